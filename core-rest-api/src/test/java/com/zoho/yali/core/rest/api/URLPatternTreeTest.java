/*
 * Tests the shared static pattern tree: placeholder indexes written into the resource map,
 * literal-over-wildcard matching that backtracks, and hasPath on the stored "*" form.
 */
package com.zoho.yali.core.rest.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class URLPatternTreeTest {

	/**
	 * Copies into a HashMap because insert writes the placeholder indexes into this same map.
	 */
	private static Map<String, String> insert(String pattern, String menuItem) {
		Map<String, String> resource = new HashMap<>(Map.of("$menuitem", menuItem));
		URLPatternTree.insert(pattern, resource);
		return resource;
	}

	@Test
	void matchesPatternsByComponent() {
		Map<String, String> item = insert("/orders/${id}/items/${item}", "item");
		insert("/orders/${id}/lines", "lines");
		insert("/orders/new/items", "newItems");

		// Splitting on "/" leaves an empty first component, so id sits at index 2 and item at
		// index 4.
		assertEquals(Map.of("$menuitem", "item", "id", "2", "item", "4"), item);
		assertEquals("item", URLPatternTree.fetchResourceByURL("/orders/42/items/7").get("$menuitem"));
		assertEquals("newItems", URLPatternTree.fetchResourceByURL("/orders/new/items").get("$menuitem"));
		// The literal "new" branch has no lines child, so matching falls back to the "*" branch.
		assertEquals("lines", URLPatternTree.fetchResourceByURL("/orders/new/lines").get("$menuitem"));
		assertNull(URLPatternTree.fetchResourceByURL("/orders/42/items"));
		assertNull(URLPatternTree.fetchResourceByURL("/orders/42/items/7/more"));

		assertTrue(URLPatternTree.hasPath("/orders/*/items/*"));
		assertFalse(URLPatternTree.hasPath("/orders/*"));
	}

}
