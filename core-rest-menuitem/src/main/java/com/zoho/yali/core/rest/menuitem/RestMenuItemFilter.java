/*
 * Routes a REST request to a menu item. The path is rebuilt from the servlet path and path info,
 * then looked up in URLPatternTree. When the match carries a menu-item entry, the request is
 * forwarded to that item's URL, with the other matched entries as query parameters. Requests with
 * no such match pass down the filter chain unchanged, and a path with a lone star segment is
 * rejected.
 */
package com.zoho.yali.core.rest.menuitem;

import com.zoho.yali.config.base.globalconfig.GlobalYConfigFactory;
import com.zoho.yali.core.rest.api.URLPatternTree;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

final class RestMenuItemFilter implements Filter {

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpServletRequest = (HttpServletRequest) request;
		
		String url = httpServletRequest.getServletPath();
		
		if(httpServletRequest.getPathInfo() != null) {
			url += httpServletRequest.getPathInfo();
		}
		
		// Because the path starts with a slash, components[0] is empty, so in "/orders/42" the
		// value "42" sits at index 2; these are the indices the matched entries point to.
		String[] components = url.split("/");
		
		for(String component : components) {
			if(component.trim().equals("*")) {
				throw new IllegalArgumentException("The url contains a single star that is not allowed in rest.");
			}
		}
		
		Map<String, String> map = URLPatternTree.fetchResourceByURL(url);
		
		if((map==null)
				|| (!map.containsKey(RestMenuItemURLLoader.MENU_ITEM))
				) {
			Logger.getLogger(RestMenuItemFilter.class.getName()).log(Level.FINE, "No matching url pattern found for this url in rest menu-item. Hence, redirecting to subsequent filters or servlets following the specified pattern.");

			chain.doFilter(request, response);
			return;
		}

		// Each non-menu-item entry maps a parameter name to the index of its path component
		StringBuilder dynamicParam = new StringBuilder();

		for(String key : map.keySet()) {
			if(key.equals(RestMenuItemURLLoader.MENU_ITEM)) {
				continue;
			}
			
			if (dynamicParam.length() > 0) {
				dynamicParam.append("&");
			}

			dynamicParam.append(key).append("=").append(URLEncoder.encode(components[Integer.parseInt(map.get(key))], StandardCharsets.UTF_8.name()));
		}
		
		String menuItemId = map.get(RestMenuItemURLLoader.MENU_ITEM);

		String menuItemURLExtension = GlobalYConfigFactory.getGlobalConfig().getString("menuitem-url-extension");

		Objects.requireNonNull(menuItemURLExtension,"Global configuration key \"menuitem-url-extension\" must be configured to forward the request to execute the menu item ["+menuItemId+"]");
		
		// With menu item "viewOrder", extension "do" and entry id=2 on "/orders/42", the target is
		// "/viewOrder.do?id=42"; with no entries, no question mark is added.
		String menuItemURL = "/"+menuItemId+"."+menuItemURLExtension+ ((dynamicParam.length()==0)?dynamicParam.toString():("?"+dynamicParam));

		request.getRequestDispatcher(menuItemURL).forward(request, response);
	}

}
