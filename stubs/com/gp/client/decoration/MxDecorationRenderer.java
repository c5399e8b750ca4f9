/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.client.decoration;

import com.gp.api.styles.MxStandardConstants.Decoration;
import com.gp.image.graphics.swing.MxAWTGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

/**
 * Draws a decoration: the shape filled with the background colour and outlined with the
 * foreground colour in the style's dash and width.
 */
public class MxDecorationRenderer {
	private final Decoration style;
	private final int width;

	/** A null width is drawn as width 1. */
	public MxDecorationRenderer(Decoration style, Integer width) {
		this.style = style;
		this.width = width == null ? 1 : width.intValue();
	}

	/** A null shape is the rectangle, inset by half the outline so that all of it shows. */
	public void paint(MxAWTGraphics graphics, int x, int y, int w, int h,
		Color fore, Color back, Shape shape) {
		Graphics2D g = graphics.getGraphics();
		if (shape == null)
			shape = new Rectangle2D.Float(x + width / 2f, y + width / 2f, w - width, h - width);
		if (back != null) {
			g.setColor(back);
			g.fill(shape);
		}
		if (fore == null || style == null || style == Decoration.none)
			return;
		float[] dash = null;
		if (style == Decoration.dashed)
			dash = new float[] {width * 6f, width * 3f};
		else if (style == Decoration.dotted)
			dash = new float[] {width, width * 2f};
		Stroke stroke = g.getStroke();
		g.setColor(fore);
		g.setStroke(new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f));
		g.draw(shape);
		g.setStroke(stroke);
	}
}
