/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.swing;

import com.flagstone.transform.Background;
import com.flagstone.transform.Movie;
import com.flagstone.transform.MovieHeader;
import com.flagstone.transform.Place2;
import com.flagstone.transform.ShowFrame;
import com.flagstone.transform.datatype.Bounds;
import com.flagstone.transform.datatype.Color;
import com.flagstone.transform.image.ImageTag;
import com.flagstone.transform.util.image.BufferedImageDecoder;
import com.flagstone.transform.util.image.ImageShape;
import com.gp.api.model.MxWidgetModel;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.client.MxWidget;
import com.gp.client.license.MxLicenseKey;
import com.gp.image.graphics.swing.MxAWTGraphics;
import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.batik.svggen.SVGGraphics2D;

/**
 * A Swing component holding one widget, which it encodes at its size as PNG, SVG, PDF or SWF.
 */
public class MxComponent extends JComponent {
	private final MxLicenseKey key;
	private MxWidget widget;

	public MxComponent(MxLicenseKey key) {
		this.key = key;
	}

	public void setStyle(MxWidgetStyle style) {
		widget = style.newComponent(key);
	}

	public void setModel(MxWidgetModel model) {
		widget.setModel(model);
	}

	/** Gives the widget encoded in the format "PNG", "SVG", "PDF" or "SWF". */
	public byte[] getBytes(String format) throws Exception {
		int width = getWidth(), height = getHeight();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (format.equals("SVG")) {
			SVGGraphics2D g = new SVGGraphics2D(
				DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
			g.setSVGCanvasSize(new Dimension(width, height));
			draw(g);
			g.stream(new OutputStreamWriter(out, "UTF-8"), true);
		} else if (format.equals("PDF")) {
			Document document = new Document(new Rectangle(width, height));
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();
			Graphics2D g = writer.getDirectContent().createGraphics(width, height);
			draw(g);
			g.dispose();
			document.close();
		} else if (format.equals("PNG") || format.equals("SWF")) {
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			draw(g);
			g.dispose();
			if (format.equals("PNG"))
				ImageIO.write(image, "png", out);
			else
				writeSWF(image, out);
		} else
			throw new IOException("Unsupported format " + format);
		return out.toByteArray();
	}

	private void draw(Graphics2D g) {
		MxAWTGraphics graphics = MxAWTGraphics.newGraphics();
		graphics.setGraphics(g);
		widget.setBounds(0, 0, getWidth(), getHeight());
		widget.draw(graphics);
	}

	/** One frame showing the image as a bitmap; sizes are in twips, 20 a pixel. */
	private static void writeSWF(BufferedImage image, ByteArrayOutputStream out) throws Exception {
		BufferedImageDecoder decoder = new BufferedImageDecoder();
		decoder.read(image);
		ImageTag bitmap = decoder.defineImage(1);
		MovieHeader header = new MovieHeader();
		header.setFrameRate(1);
		header.setFrameSize(new Bounds(0, 0, image.getWidth() * 20, image.getHeight() * 20));
		Movie movie = new Movie();
		movie.add(header);
		movie.add(new Background(new Color(255, 255, 255)));
		movie.add(bitmap);
		movie.add(new ImageShape().defineShape(2, bitmap));
		movie.add(Place2.show(2, 1, 0, 0));
		movie.add(ShowFrame.getInstance());
		movie.encodeToStream(out);
	}
}
