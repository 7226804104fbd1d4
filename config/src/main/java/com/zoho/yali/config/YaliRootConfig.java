package com.zoho.yali.config;

import java.util.Map;

public record YaliRootConfig(Map<String, YaliRootConfig.MenuItem> menuItem) {

	/**
	 * restUrl is null for a menu item that has no REST URL.
	 */
	public record MenuItem(String restUrl) {
	}

	public MenuItem menuItem(String id) {
		return menuItem.get(id);
	}

}
