/*
 * Loads a named properties resource through a given class's loader into a Properties object. The
 * global settings come from global.properties, read once when this class initializes, and every
 * getGlobalConfig call hands out that same instance.
 */
package com.zoho.yali.config.base.globalconfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public final class GlobalYConfigFactory {

	/**
	 * An UncheckedIOException here fails class initialization, so every later use of this class
	 * fails too.
	 */
	private static final GlobalYConfig GLOBAL_CONFIG = new GlobalYConfig(load(GlobalYConfigFactory.class, "global.properties"));

	public record GlobalYConfig(Properties properties) {

		public String getString(String key) {
			return properties.getProperty(key);
		}
	}

	public static GlobalYConfig getGlobalConfig() {
		return GLOBAL_CONFIG;
	}

	// Read through the factory's class loader; a missing file gives no settings.
	public static Properties load(Class<?> factory, String name) {
		Properties properties = new Properties();
		try(InputStream in = factory.getClassLoader().getResourceAsStream(name)) {
			if(in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read settings file " + name, e);
		}
		return properties;
	}

}
