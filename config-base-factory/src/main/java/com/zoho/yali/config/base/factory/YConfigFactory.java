package com.zoho.yali.config.base.factory;

import com.zoho.yali.config.YaliRootConfig;
import com.zoho.yali.config.base.globalconfig.GlobalYConfigFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class YConfigFactory {

	/**
	 * Builds the menu items from menuitems.properties: one line a menu item, "id=REST URL pattern", empty for none.
	 */
	public static YaliRootConfig getConfig() {
		Properties properties = GlobalYConfigFactory.load(YConfigFactory.class, "menuitems.properties");
		Map<String, YaliRootConfig.MenuItem> menuItems = new HashMap<>();
		for(String id : properties.stringPropertyNames()) {
			String restUrl = properties.getProperty(id).trim();
			menuItems.put(id, new YaliRootConfig.MenuItem(restUrl.isEmpty() ? null : restUrl));
		}
		return new YaliRootConfig(menuItems);
	}

}
