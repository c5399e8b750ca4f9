/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.styles.chart;

/**
 * The style of a framed chart, the one chart the stand-in draws.
 */
public class MxFrameChartStyle extends MxChartStyle {
}
