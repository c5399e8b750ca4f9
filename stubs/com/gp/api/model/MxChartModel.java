/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.model;

import com.gp.xml.XmlReader;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Rows of labelled numbers, as XML: <model><row label="East">10 20 30</row>...</model>
 */
public class MxChartModel extends MxWidgetModel {
	/** The row labels, Strings. */
	public final ArrayList labels = new ArrayList();
	/** The row values, one double[] a row. */
	public final ArrayList rows = new ArrayList();

	/** Reads every row element of the XML, wherever it stands. */
	public MxWidgetModel newInstance(String xml, XmlReader reader) {
		MxChartModel model = new MxChartModel();
		NodeList list = reader.read(xml).getElementsByTagName("row");
		for (int i = 0; i < list.getLength(); i++) {
			Element row = (Element) list.item(i);
			String[] numbers = row.getTextContent().trim().split("\\s+");
			double[] values = new double[numbers.length];
			for (int j = 0; j < numbers.length; j++)
				values[j] = Double.parseDouble(numbers[j]);
			model.labels.add(row.getAttribute("label"));
			model.rows.add(values);
		}
		return model;
	}

	public String toString() {
		StringBuffer xml = new StringBuffer("<model>");
		for (int i = 0; i < rows.size(); i++) {
			xml.append("<row label=\"").append(labels.get(i)).append("\">");
			double[] values = (double[]) rows.get(i);
			for (int j = 0; j < values.length; j++)
				xml.append(j == 0 ? "" : " ").append(values[j]);
			xml.append("</row>");
		}
		return xml.append("</model>").toString();
	}
}
