package com.zoho.yali.core.rest.api;

import java.util.HashMap;
import java.util.Map;

/**
 * REST URL patterns, one node a "/" component; filled at start-up, only read after.
 */
public final class URLPatternTree {

	private static final String WILDCARD = "*";

	private static final Node ROOT = new Node();

	private static final class Node {
		private final Map<String, Node> children = new HashMap<>();
		private Map<String, String> resource;
	}

	// Each ${name} placeholder becomes "*" and adds name -> its component index to the resource.
	public static void insert(String pattern, Map<String, String> resource) {
		String[] components = pattern.split("/");
		Node node = ROOT;
		for(int i = 0; i < components.length; i++) {
			String component = components[i];
			if(component.startsWith("${") && component.endsWith("}")) {
				resource.put(component.substring(2, component.length() - 1), String.valueOf(i));
				component = WILDCARD;
			}
			node = node.children.computeIfAbsent(component, key -> new Node());
		}
		node.resource = resource;
	}

	public static boolean hasPath(String path) {
		Node node = ROOT;
		for(String component : path.split("/")) {
			node = node.children.get(component);
			if(node == null) {
				return false;
			}
		}
		return node.resource != null;
	}

	// A literal component wins over "*"; null where no pattern matches the whole URL.
	public static Map<String, String> fetchResourceByURL(String url) {
		return fetch(ROOT, url.split("/"), 0);
	}

	private static Map<String, String> fetch(Node node, String[] components, int index) {
		if(node == null) {
			return null;
		}
		if(index == components.length) {
			return node.resource;
		}
		Map<String, String> resource = fetch(node.children.get(components[index]), components, index + 1);
		return (resource != null) ? resource : fetch(node.children.get(WILDCARD), components, index + 1);
	}

}
