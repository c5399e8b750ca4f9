/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.client;

import com.gp.api.model.MxWidgetModel;
import com.gp.image.graphics.swing.MxAWTGraphics;

/**
 * Something the engine draws in given bounds from its model.
 */
public abstract class MxWidget {
	protected int x, y, width, height;

	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public abstract void setModel(MxWidgetModel model);

	public abstract MxWidgetModel getModel();

	/** Draws the widget within its bounds. */
	public abstract void draw(MxAWTGraphics graphics);
}
