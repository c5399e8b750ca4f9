/*
 * Registers each .ttf file of the "Fonts" folder with the local graphics environment when built,
 * then acts as an in-memory map from name to image bytes. memory keeps the total length of the
 * stored images. gc drops the earliest inserted images until the total fits cacheSize. Every
 * method holds the same lock, so the map and the total agree across the connection threads using
 * it.
 */
package com.gp.image.server;

import com.gp.api.jsp.MxServerProperties;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The image server's downstream: it loads the fonts of the "Fonts" folder and keeps rendered
 * images in memory by name, oldest first.
 */
public class IcImageServer {
	public final MxServerProperties properties;
	/**
	 * Insertion-ordered; putting a name again keeps its first position.
	 */
	private final LinkedHashMap images = new LinkedHashMap();
	private long memory;

	public IcImageServer(MxServerProperties properties) {
		this.properties = properties;
		Object fonts = properties.folders.get("Fonts");
		// With no Fonts entry, or a path listFiles cannot list, no font is loaded.
		File[] files = fonts == null ? null : new File((String)fonts).listFiles();
		for(int i = 0; files != null && i < files.length; i++) {
			if(files[i].getName().toLowerCase().endsWith(".ttf")) {
				try {
					GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(Font.createFont(Font.TRUETYPE_FONT, files[i]));
				}
				catch(Exception x) {
					// A file that is no font, or cannot be read, is left out.
				}
			}
		}
	}

	public synchronized byte[] getImage(String name) {
		return (byte[])images.get(name);
	}

	public synchronized void putImage(String name, byte[] image) {
		byte[] old = (byte[])images.put(name, image);
		// Replacing a 300-byte image with a 500-byte one adds 200.
		memory += image.length - (old == null ? 0 : old.length);
	}

	public synchronized int getImageCount() {
		return images.size();
	}

	public synchronized long getMemorySize() {
		return memory;
	}

	/** Drops the oldest images while they take more than cacheSize bytes; 0 keeps all. */
	public synchronized void gc() {
		// For cacheSize 1000 and images of 600, 300 and 400 bytes (1300), the 600 is dropped
		// first, leaving 700, and the loop stops.
		for(Iterator i = images.values().iterator(); properties.cacheSize > 0 && memory > properties.cacheSize && i.hasNext();) {
			memory -= ((byte[])i.next()).length;
			i.remove();
		}
	}

	public synchronized void destroy() {
		images.clear();
		// The total is reset along with the map.
		memory = 0;
	}
}
