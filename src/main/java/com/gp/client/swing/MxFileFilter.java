/*
 * Filters on extension and lets every folder through. WCP is one shared instance for .wcp
 * projects.
 */
package com.gp.client.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser's filter by file extension; folders pass so that they can be browsed.
 */
public class MxFileFilter extends FileFilter {
	/** Chart projects. */
	public static final MxFileFilter WCP = new MxFileFilter(".wcp", "Chart projects (*.wcp)");

	private final String extension, description;

	public MxFileFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File f) {
		// Only the name is lower-cased, so "Chart.WCP" passes for ".wcp".
		return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
	}

	public String getDescription() {
		return description;
	}
}
