/*
 * Holds the image server's settings in public fields with defaults: port, named folders, cache
 * limit and kind, and collector interval. newInstance returns a fresh set of defaults each time.
 */
package com.gp.api.jsp;

import java.io.File;
import java.util.HashMap;

/**
 * The settings of the image server.
 */
public class MxServerProperties {
	/** Where rendered images are kept. */
	public static final class Cache {
		/**
		 * The constructor is private, so these two are the only values and compare by identity.
		 */
		public static final Cache MEMORY = new Cache();
		public static final Cache FILE = new Cache();

		private Cache() {
		}
	}

	/** The server's folders by name: "Fonts" holds the font files, "Images" the cached images. */
	public static class Folders extends HashMap {
		public void define(String name, String path) {
			put(name, path);
		}

		/** Makes the image folder (by default "images") when it is missing. */
		public void checkImageDirectory() {
			// With no "Images" entry, the relative path "images" is resolved against the working
			// directory.
			File dir = new File(containsKey("Images") ? (String)get("Images") : "images");
			if(!dir.isDirectory() && !dir.mkdirs())
				throw new IllegalStateException("Cannot create the image folder " + dir.getAbsolutePath());
		}
	}

	public int PORT = 8802;
	public final Folders folders = new Folders();
	/** The most bytes of images the cache keeps; 0 keeps all. */
	public long cacheSize = 0;
	public Cache cache = Cache.MEMORY;
	/** Milliseconds between two passes of the server's garbage collector. */
	public long gcInterval = 60000;

	public static MxServerProperties newInstance() {
		return new MxServerProperties();
	}
}
