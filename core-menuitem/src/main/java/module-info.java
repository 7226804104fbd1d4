/**
 * Declares the menu-item module, which exports no packages and requires none.
 */
module com.zoho.yali.core.menuitem {
}
