/**
 * Exports the pattern tree so other modules can register and match REST URLs.
 */
module com.zoho.yali.core.rest.api {
	exports com.zoho.yali.core.rest.api;
}
