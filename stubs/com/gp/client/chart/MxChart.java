/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.client.chart;

import com.gp.api.model.MxChartModel;
import com.gp.api.model.MxWidgetModel;
import com.gp.api.styles.chart.MxChartStyle;
import com.gp.client.MxWidget;
import com.gp.client.license.MxLicenseKey;
import com.gp.image.graphics.swing.MxAWTGraphics;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A plain framed bar chart: one group of bars a column, one bar a row, in the row's colour.
 */
public class MxChart extends MxWidget {
	private static final Color[] COLORS = {
		new Color(0x4F81BD), new Color(0xC0504D), new Color(0x9BBB59), new Color(0x8064A2)};
	private final MxLicenseKey key;
	public MxChartStyle style;
	public MxChartModel model;

	public MxChart(MxLicenseKey key) {
		this.key = key;
	}

	public void setModel(MxWidgetModel model) {
		this.model = (MxChartModel) model;
	}

	public MxWidgetModel getModel() {
		return model;
	}

	public void draw(MxAWTGraphics graphics) {
		Graphics2D g = graphics.getGraphics();
		g.setColor(Color.white);
		g.fillRect(x, y, width, height);
		g.setColor(Color.gray);
		g.drawRect(x, y, width - 1, height - 1);

		// The largest value and the longest row set the scale.
		int rowCount = model.rows.size(), columnCount = 0;
		double max = 0;
		for (int r = 0; r < rowCount; r++) {
			double[] values = (double[]) model.rows.get(r);
			columnCount = Math.max(columnCount, values.length);
			for (int c = 0; c < values.length; c++)
				max = Math.max(max, values[c]);
		}
		if (max <= 0)
			return;
		int margin = Math.max(2, Math.min(width, height) / 10);
		int plotHeight = height - 2 * margin;
		// Each column group takes one slot a row plus one slot of space.
		double slot = (width - 2 * margin) / (double) (columnCount * (rowCount + 1));
		for (int r = 0; r < rowCount; r++) {
			double[] values = (double[]) model.rows.get(r);
			g.setColor(COLORS[r % COLORS.length]);
			for (int c = 0; c < values.length; c++) {
				int barHeight = (int) (Math.max(0, values[c]) / max * plotHeight);
				int left = x + margin + (int) ((c * (rowCount + 1) + r + 0.5) * slot);
				g.fillRect(left, y + height - margin - barHeight, Math.max(1, (int) slot), barHeight);
			}
		}
		g.setColor(Color.darkGray);
		g.drawLine(x + margin, y + height - margin, x + width - margin, y + height - margin);
	}
}
