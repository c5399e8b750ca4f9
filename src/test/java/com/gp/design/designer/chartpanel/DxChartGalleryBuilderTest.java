/*
 * Checks DxChartGalleryBuilder and DxScannedChart on temporary copies of the ../gallery projects.
 * The first test expects build to write an .img preview beside projects at the top and one folder
 * down, skip a folder two levels down, and throw with a message for a missing folder. The second
 * test expects a chart to read its cache only when the cache is newer than its project. Otherwise
 * the chart renders at the renderer's width and, with buildCache set, writes that image back to
 * the cache file.
 */
package com.gp.design.designer.chartpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class DxChartGalleryBuilderTest {
	/**
	 * Projects that must get previews, as paths in the copy without extension.
	 */
	private static final String[] PROJECTS = {"0-line-2D/chart-a", "0-line-2D/chart-b", "1-bar-2D/chart-a", "sample"};

	/** Every project one level deep gets its preview at the renderer's size. */
	@Test
	public void buildsAPreviewBesideEachProject() throws Exception {
		File dir = Files.createTempDirectory("gallery").toFile();
		copy(new File("../gallery"), dir);
		// One category nested a level deeper, to check that build does not reach it.
		copy(new File("../gallery/0-line-2D"), new File(dir, "0-line-2D/deeper"));
		DxChartGalleryBuilder.build(dir.getPath());

		for(int i = 0; i < PROJECTS.length; i++)
			assertEquals(DxScannedChart.getRenderer().getWidth(),
				DxScannedChart.readAWTFrom(new File(dir, PROJECTS[i] + ".img")).getWidth(null));
		assertFalse(new File(dir, "0-line-2D/deeper/chart-a.img").exists());
		try {
			// A folder that does not exist must throw.
			DxChartGalleryBuilder.build(new File(dir, "missing").getPath());
			fail();
		}
		catch(RuntimeException x) {
			assertEquals(true, x.getMessage().startsWith("Cannot locate gallery files"));
		}
	}

	/** A cache newer than its project is read; an older one is rendered again and saved. */
	@Test
	public void takesTheCacheOnlyWhenNewerThanTheProject() throws Exception {
		File dir = Files.createTempDirectory("cache").toFile();
		File project = new File(dir, "chart.wcp"), cache = new File(dir, "chart.img");
		Files.write(project.toPath(), "<project/>".getBytes());
		DxPersistentImage.writeImage(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), cache);
		// 2000 ms after the project, so the cache counts as newer.
		cache.setLastModified(project.lastModified() + 2000);

		DxScannedChart chart = new DxScannedChart(project.getPath());
		// Width 3 is the cached image's, so the cache was read instead of rendered, for AWT and
		// for SWT alike.
		assertEquals(3, chart.getAWTImage().getWidth(null));
		assertEquals(3, chart.getSWTImage().getBounds().width);

		// Now the project is newer, so the cache is stale.
		project.setLastModified(cache.lastModified() + 2000);
		chart = new DxScannedChart(project.getPath());
		chart.buildCache = true;
		int width = DxScannedChart.getRenderer().getWidth();
		assertEquals(width, chart.getAWTImage().getWidth(null));
		// The fresh render has replaced the 3-pixel image in the cache file.
		assertEquals(width, DxScannedChart.readAWTFrom(cache).getWidth(null));
	}

	/** Copies the projects of a folder and of its subfolders. */
	private static void copy(File from, File to) throws IOException {
		to.mkdirs();
		File[] files = from.listFiles();
		// Folders recurse and only .wcp files are copied, so no previews are carried over.
		for(int i = 0; i < files.length; i++)
			if(files[i].isDirectory())
				copy(files[i], new File(to, files[i].getName()));
			else if(files[i].getName().endsWith(".wcp"))
				Files.copy(files[i].toPath(), new File(to, files[i].getName()).toPath());
	}
}
