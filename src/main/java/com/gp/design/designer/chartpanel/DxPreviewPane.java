/*
 * Paints one MxWidget at 1/factor scale. Each paint copies the Graphics, scales it down, and lays
 * the widget out over the inner area in coordinates factor times larger. It then draws the widget
 * through one MxAWTGraphics wrapper that is kept across paints.
 */
package com.gp.design.designer.chartpanel;

import com.gp.client.MxWidget;
import com.gp.image.graphics.swing.MxAWTGraphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * Shows one chart widget drawn scaled down by a factor, as DxMultiChartComponent does with 2.
 */
public class DxPreviewPane extends JComponent {
	private final int factor;
	private final MxAWTGraphics mxGraphics = MxAWTGraphics.newGraphics();
	private MxWidget widget;

	public DxPreviewPane(int factor) {
		this.factor = factor;
	}

	public void setWidget(MxWidget widget) {
		this.widget = widget;
		// Repaints so the new widget shows; a null widget paints nothing.
		repaint();
	}

	/** 140 x 100 inside the border. */
	public Dimension getPreferredSize() {
		Insets insets = getInsets();
		// With a 2-pixel border this gives 144 x 104.
		return new Dimension(140 + insets.left + insets.right, 100 + insets.top + insets.bottom);
	}

	protected void paintComponent(Graphics graphics) {
		if (widget == null)
			return;
		Insets insets = getInsets();
		// A copy, so the scale does not stay on the caller's Graphics; it is disposed at the end.
		Graphics2D graphics2d = (Graphics2D) graphics.create();
		mxGraphics.setGraphics(graphics2d);
		// The widget is laid out in coordinates factor times larger than the pixels.
		graphics2d.scale(1d / factor, 1d / factor);
		// For factor 2, insets 4 and a 148 x 108 pane, the bounds are 8, 8, 280, 200, which the
		// scale draws at 4, 4, 140, 100.
		widget.setBounds(insets.left * factor, insets.top * factor,
			(getWidth() - insets.left - insets.right) * factor,
			(getHeight() - insets.top - insets.bottom) * factor);
		widget.draw(mxGraphics);
		graphics2d.dispose();
	}
}
