/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.styles.chart;

import com.gp.api.model.MxChartModel;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.client.MxWidget;
import com.gp.client.chart.MxChart;
import com.gp.client.license.MxLicenseKey;

/**
 * The style of a chart.
 */
public abstract class MxChartStyle extends MxWidgetStyle {
	public MxWidget newComponent(MxLicenseKey key) {
		MxChart chart = new MxChart(key);
		chart.style = this;
		chart.model = new MxChartModel();
		return chart;
	}
}
