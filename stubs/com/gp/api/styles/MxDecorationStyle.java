/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.styles;

import java.awt.Color;

/**
 * The outline style, colours and width of a chart element's decoration.
 */
public class MxDecorationStyle {
	public MxStandardConstants.Decoration style = MxStandardConstants.Decoration.solid;
	public Color foreColor = Color.black;
	public Color backColor = Color.white;
	public Integer width = Integer.valueOf(1);

	public String toString() {
		return style + " " + foreColor + " " + backColor + " width " + width;
	}
}
