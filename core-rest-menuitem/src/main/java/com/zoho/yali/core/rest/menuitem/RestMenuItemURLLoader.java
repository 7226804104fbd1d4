/*
 * Registers each configured menu item's REST URL in URLPatternTree, mapped back to the menu item's
 * name, and collects servlet filter patterns that cover those URLs. The patterns list is static,
 * so it accumulates across calls and is returned as it is.
 */
package com.zoho.yali.core.rest.menuitem;

import com.zoho.yali.config.YaliRootConfig;
import com.zoho.yali.config.base.factory.YConfigFactory;
import com.zoho.yali.core.rest.api.URLPatternTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

class RestMenuItemURLLoader {

	private static final List<String> patterns = new ArrayList<>();
	
	private static final Logger OUT = Logger.getLogger(RestMenuItemURLLoader.class.getName());
	
	public static final String MENU_ITEM = "$menuitem";
	
	public static List<String> insertPatternsIntoTree() {
		YaliRootConfig config = YConfigFactory.getConfig();
		
		if(config.menuItem().keySet().isEmpty()) {
			OUT.warning("Rest menu item module has been added to use rest-api. But no menu item configuration is present. Hence, cannot perform initialization of rest urls for menu item.");
		} else {			
			for(String menuItem : config.menuItem().keySet()) {
				if(config.menuItem(menuItem).restUrl() != null) {
					String pattern = config.menuItem(menuItem).restUrl();
					
					// Replace ${name} placeholders with wildcards
					String replacedPattern = pattern.replaceAll("\\$\\{[a-zA-Z0-9_-]*}", "*");
					
					// The check uses the form with placeholders turned into stars, and a path
					// already present makes configuration fail with an exception.
					if(URLPatternTree.hasPath(replacedPattern)) {
						throw new IllegalArgumentException(String.format("Duplicate URL found \"%s\" in menu item: \"%s\"", pattern, menuItem));
					}
					
					addPattern(replacedPattern);
					
					Map<String, String> menuItemMap = new HashMap<>();
					menuItemMap.put(MENU_ITEM, menuItem);
					
					// The tree receives the original pattern with its placeholder names, not the
					// starred form.
					URLPatternTree.insert(pattern, menuItemMap);
				}
			}
		}
		
		return patterns;
	}
	
	private static void addPattern(String replacedPattern) {
		String pattern = replacedPattern;
		if(replacedPattern.contains("*")) {
			pattern = replacedPattern.substring(0, replacedPattern.indexOf("*")+1);
		}
		
		if(!patterns.contains(pattern)) {			
			patterns.add(pattern);
		}
	}
	
}
