/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.model;

/**
 * A chart model of sample numbers, each computed from its row and column.
 */
public class MxSampleChartModel extends MxChartModel {
	public MxSampleChartModel() {
		this(3, 4);
	}

	public MxSampleChartModel(int rowCount, int columnCount) {
		for (int r = 0; r < rowCount; r++) {
			double[] values = new double[columnCount];
			for (int c = 0; c < columnCount; c++)
				values[c] = 10 + (r * 7 + c * 13) % 30;
			labels.add("Row " + (r + 1));
			rows.add(values);
		}
	}
}
