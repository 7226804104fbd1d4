/**
 * Exports the factory; the transitive requirement gives callers the config types it returns.
 */
module com.zoho.yali.config.base.factory {
	requires transitive com.zoho.yali.config;
	requires com.zoho.yali.config.base;
	exports com.zoho.yali.config.base.factory;
}
