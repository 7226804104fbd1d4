/*
 * Checks that getConfig maps a menuitems.properties value to its REST URL and a blank value to a
 * null REST URL.
 */
package com.zoho.yali.config.base.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zoho.yali.config.YaliRootConfig;

import org.junit.jupiter.api.Test;

class YConfigFactoryTest {

	@Test
	void emptyValueHasNoRestUrl() {
		YaliRootConfig config = YConfigFactory.getConfig();
		assertEquals("/orders/${id}", config.menuItem("order").restUrl());
		assertNull(config.menuItem("home").restUrl());
	}

}
