/*
 * Stores an AWT image as a deflate-compressed file of raw RGB bytes, reads such a file back as an
 * SWT image, and also converts a BufferedImage to an SWT image directly. The file holds width and
 * height as two big-endian 16-bit values, then three bytes per pixel in row order. Pixels with
 * zero alpha are written as the TRANSPARENT_COLOR marker, and both SWT paths set that same value
 * as the image's transparent pixel. readSWTFrom and the AWT reader in DxScannedChart depend on
 * this exact layout.
 */
package com.gp.design.designer.chartpanel;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Display;

public class DxPersistentImage {

	/**
	 * This is the marker RGB value written for fully transparent pixels; readers compare against
	 * it to restore transparency.
	 */
	static final int TRANSPARENT_COLOR = 0x00123456;

	public static void writeImage(Image image, File file) throws IOException {
		OutputStream outputStream =
			new BufferedOutputStream(
				new DeflaterOutputStream(
					new BufferedOutputStream(new FileOutputStream(file)),
					new Deflater(Deflater.BEST_SPEED)));

		int width = image.getWidth(null);
		int height = image.getHeight(null);
		// Only the low 16 bits of each dimension are stored, so width and height must not exceed
		// 65535.
		outputStream.write((width >> 8) & 0xFF);
		outputStream.write(width & 0xFF);
		outputStream.write((height >> 8) & 0xFF);
		outputStream.write(height & 0xFF);

		try {
			PixelGrabber pixelGrabber =
				new PixelGrabber(image, 0, 0, width, height, true);
			pixelGrabber.grabPixels();
			Object objectPixels = pixelGrabber.getPixels();
			if (objectPixels instanceof byte[])
				throw new RuntimeException("Unsupported iamge type");
			write((int[]) objectPixels, outputStream);
		} catch (InterruptedException exception) {
			throw new RuntimeException(exception);
		} finally {
			// Closing the outer stream also finishes the deflater, which writes the remaining
			// compressed data.
			outputStream.close();
		}
	}

	private static void write(int[] pixels, OutputStream outputStream)
		throws IOException {
		for (int i = 0; i < pixels.length; i++)
			if ((pixels[i] & 0xFF000000) != 0x00000000) {
				outputStream.write((pixels[i] >> 16) & 0xFF);
				outputStream.write((pixels[i] >> 8) & 0xFF);
				outputStream.write(pixels[i] & 0xFF);
			} else {
					outputStream.write((TRANSPARENT_COLOR >>16) & 0xFF);
					outputStream.write((TRANSPARENT_COLOR >>8) & 0xFF);
					outputStream.write(TRANSPARENT_COLOR & 0xFF);
			}
	}

	public static org.eclipse.swt.graphics.Image getSWTImage(BufferedImage image) {
		int width = image.getWidth();
		int height = image.getHeight();
		ImageData imageData =
			new ImageData(
				width,
				height,
				24,
				new PaletteData(0xFF0000, 0x00FF00, 0x0000FF));
		
		imageData.transparentPixel = TRANSPARENT_COLOR;
		byte []buffer = imageData.data;
		
		int []objectPixels = new int[width*height];
		image.getRGB(0, 0, width, height, objectPixels, 0, width);
		
		
		for (int index = 0; index < height; index++) {
			// Each SWT scanline starts at a multiple of bytesPerLine, which may include padding
			// beyond width * 3.
			int indexLine = index*(imageData.bytesPerLine);
			for (int indexX = 0; indexX < width; indexX++) {
				int intPixel = objectPixels[indexX+index*width];
				// With depth 24 the shifts are 16, 8 and 0, which write the red, green and blue
				// bytes of each pixel in that order.
				for (int shift = imageData.depth-8; shift >= 0; shift -= 8)
   		           buffer[indexLine++] = (byte)(0xFF & (intPixel >>shift));
			}
		}
		
		return new org.eclipse.swt.graphics.Image(Display.getDefault(), imageData);
	}
	public static org.eclipse.swt.graphics.Image readSWTFrom(File file) throws IOException {
		InputStream inputStream = new BufferedInputStream(
				new InflaterInputStream(
					new BufferedInputStream(
			        new FileInputStream(file)),
			        new Inflater()));
		
		try {
			// Rebuilds the 16-bit width and height from the two header byte pairs written by
			// writeImage.
			int width = (inputStream.read() << 8) | inputStream.read();
			int height = (inputStream.read() << 8) | inputStream.read();

			ImageData imageData =
				new ImageData(
					width,
					height,
					24,
					new PaletteData(0xFF0000, 0x00FF00, 0x0000FF));
			imageData.transparentPixel = TRANSPARENT_COLOR;
			// The file's rows are width*3 bytes with no padding; each goes to the start of its
			// scanline, which SWT pads to bytesPerLine.
			for (int index = 0; index < height; index++)
				inputStream.read(imageData.data, index*imageData.bytesPerLine, width*3);
			return new org.eclipse.swt.graphics.Image(Display.getDefault(), imageData);
		} finally {
			inputStream.close();
		}
	}
}
