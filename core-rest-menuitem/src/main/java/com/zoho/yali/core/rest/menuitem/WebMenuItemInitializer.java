/*
 * At container startup, loads the menu-item REST patterns once per class load, since the static
 * flag is set, and registers RestMenuItemFilter on them in each starting context.
 */
package com.zoho.yali.core.rest.menuitem;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.DispatcherType;
import javax.servlet.FilterRegistration;
import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;

public class WebMenuItemInitializer implements ServletContainerInitializer {
	private static boolean initialized = false;
	
	private static List<String> patternList;

	private static final String REST_MENU_ITEM_FILTER = "rest-menuitem-filter";

	@Override
	public void onStartup(Set<Class<?>> c, ServletContext ctx) {
		if(!initialized) {
			try {
				patternList = RestMenuItemURLLoader.insertPatternsIntoTree();
			} catch (RuntimeException e) {
				Logger.getLogger(WebMenuItemInitializer.class.getName()).log(Level.SEVERE, "Exception occurred while processing the rest menu-item configuration." ,e);
				// A configuration error stops the whole JVM instead of letting it start without
				// REST routes.
				System.exit(1);
			}
			initialized = true;
		}
		
		FilterRegistration.Dynamic restMenuItemFilter = ctx.addFilter(REST_MENU_ITEM_FILTER, new RestMenuItemFilter());

		if(!patternList.isEmpty()) {
			// Only REQUEST dispatches match, so the filter's own forward to the menu item URL does
			// not pass through it again; true places this mapping after those from the deployment
			// descriptor.
			restMenuItemFilter.addMappingForUrlPatterns(EnumSet.of(DispatcherType.REQUEST), true, patternList.toArray(new String[]{}));
		}
	}

}
