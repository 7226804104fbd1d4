/**
 * Declares the REST menu-item module, which needs servlet, logging, configuration and REST API
 * modules, and exports its package.
 */
module com.zoho.yali.core.rest.menuitem {
	requires java.servlet;
	requires java.logging;
	requires com.zoho.yali.config.base.factory;
	requires com.zoho.yali.config.base;
	requires com.zoho.yali.core.menuitem;
	requires com.zoho.yali.core.rest.api;
	requires com.zoho.yali.config;
	exports com.zoho.yali.core.rest.menuitem;
}
