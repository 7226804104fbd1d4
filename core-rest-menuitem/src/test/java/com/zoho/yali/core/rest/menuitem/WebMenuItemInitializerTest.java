/*
 * Runs an embedded Jetty server with WebMenuItemInitializer registered and a "*.do" servlet that
 * echoes its servlet path and its id and item parameters. It then checks over HTTP how REST URLs
 * reach that servlet. Afterwards it expects a second call to
 * RestMenuItemURLLoader.insertPatternsIntoTree to fail with a duplicate-URL error.
 */
package com.zoho.yali.core.rest.menuitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;

class WebMenuItemInitializerTest {

	private static int port;

	/**
	 * Returns the body on 200 and otherwise the status code as text, so each assertion compares a
	 * single string.
	 */
	private static String get(String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
		if(connection.getResponseCode() != 200) {
			return String.valueOf(connection.getResponseCode());
		}
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	// The loader and the tree load once a JVM, so start-up, routing and the duplicate check run in order here.
	@Test
	void startsUpAndRoutesRestUrls() throws Exception {
		// Port 0 lets the system pick a free port, which is read back after start.
		Server server = new Server(new InetSocketAddress("localhost", 0));
		ServletContextHandler context = new ServletContextHandler();
		context.addServletContainerInitializer(new WebMenuItemInitializer());
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
				response.getWriter().print(request.getServletPath() + " " + request.getParameter("id") + " " + request.getParameter("item"));
			}
		}), "*.do");
		server.setHandler(context);
		server.start();
		try {
			port = server.getURI().getPort();
			// Expects %26 in the path to reach the servlet as the single item value "a&b".
			assertEquals("/orderitem.do 42 a&b", get("/orders/42/items/a%26b"));
			assertEquals("404", get("/orders/42/lines"));
			assertEquals("500", get("/orders/*"));
		} finally {
			server.stop();
		}

		// Runs after the server stops, with the patterns still in the static tree, so inserting
		// them again must clash.
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, RestMenuItemURLLoader::insertPatternsIntoTree);
		assertEquals(true, e.getMessage().startsWith("Duplicate URL found"));
	}

}
