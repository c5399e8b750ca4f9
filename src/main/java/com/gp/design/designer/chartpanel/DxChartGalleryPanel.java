package com.gp.design.designer.chartpanel;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * The gallery of chart previews.
 */
public class DxChartGalleryPanel extends JPanel {
	/** A chart that is not selected has a blank margin of 4 pixels. */
	public static final Border UnSelectedBorder = BorderFactory.createEmptyBorder(4, 4, 4, 4);
}
