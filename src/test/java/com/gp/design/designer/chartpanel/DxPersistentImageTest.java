/*
 * Writes a 5 x 2 ARGB image with one opaque pixel through DxPersistentImage and reads it back as
 * AWT and as SWT. It checks that the colour and size survive, and that transparent pixels come
 * back as TRANSPARENT_COLOR or through the SWT mask.
 */
package com.gp.design.designer.chartpanel;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import org.eclipse.swt.graphics.ImageData;
import org.junit.Test;

public class DxPersistentImageTest {
	/** An opaque and a transparent pixel survive the file, read as AWT and as SWT, whose rows
	 * of 5 pixels are 15 bytes padded to 16. */
	@Test
	public void writtenImageReadsBackWithItsColours() throws Exception {
		BufferedImage image = new BufferedImage(5, 2, BufferedImage.TYPE_INT_ARGB);
		// Every other pixel stays 0, which is fully transparent.
		image.setRGB(1, 1, 0xFF102030);
		File file = File.createTempFile("preview", ".img");
		file.deleteOnExit();
		DxPersistentImage.writeImage(image, file);

		int[] pixels = new int[10];
		new PixelGrabber(DxScannedChart.readAWTFrom(file), 0, 0, 5, 2, pixels, 0, 5).grabPixels();
		// Index 6 is row 1, column 1 at a scan width of 5.
		assertEquals(0xFF102030, pixels[6]);
		assertEquals(DxPersistentImage.TRANSPARENT_COLOR, pixels[0]);

		ImageData read = DxPersistentImage.readSWTFrom(file).getImageData();
		assertEquals(5, read.width);
		assertEquals(2, read.height);
		// SWT's getPixel carries no alpha, so only the RGB part is compared.
		assertEquals(0x102030, read.getPixel(1, 1));
		// SWT keeps the marker colour's pixels as a transparency mask.
		assertEquals(0, read.getTransparencyMask().getPixel(0, 0));
		assertEquals(1, read.getTransparencyMask().getPixel(1, 1));

		// Converting in memory, without the file, keeps the colour too.
		ImageData converted = DxPersistentImage.getSWTImage(image).getImageData();
		assertEquals(0x102030, converted.getPixel(1, 1));
		// The transparent pixel reads 0 here.
		assertEquals(0, converted.getPixel(0, 0));
	}
}
