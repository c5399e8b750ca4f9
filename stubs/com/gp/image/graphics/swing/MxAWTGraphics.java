/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.image.graphics.swing;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Wraps the Graphics2D that the engine's widgets and renderers draw on.
 */
public class MxAWTGraphics {
	private Graphics2D graphics;

	public static MxAWTGraphics newGraphics() {
		return new MxAWTGraphics();
	}

	public void setGraphics(Graphics2D graphics) {
		this.graphics = graphics;
	}

	public Graphics2D getGraphics() {
		return graphics;
	}

	public void setAntialiasing(boolean on) {
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			on ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
	}
}
