/*
 * Reads a project file fully into a string and parses it once to see which elements exist. The
 * fields are then filled from that: a fresh frame style, and a model built from the same text by
 * the chart model's own reader.
 */
package com.gp.design.designer;

import com.gp.api.model.MxChartModel;
import com.gp.api.styles.chart.MxChartStyle;
import com.gp.api.styles.chart.MxFrameChartStyle;
import com.gp.xml.XmlReader;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.w3c.dom.Element;

/**
 * A chart project file: <project> holding an optional <frameChart/> style and an optional
 * <model>. What a project lacks stays null.
 */
public class DxProject {
	public MxChartStyle style;
	public MxChartModel model;

	public static DxProject read(String fname) throws FileNotFoundException {
		StringBuffer text = new StringBuffer();
		Reader reader = new FileReader(fname);
		try {
			char[] buffer = new char[4096];
			// Appends blocks of up to 4096 chars until read returns -1 at end of file.
			for(int n; (n = reader.read(buffer)) != -1;)
				text.append(buffer, 0, n);
			reader.close();
		}
		catch(IOException x) {
			// Read errors become unchecked. A missing file is reported by the FileReader
			// constructor as FileNotFoundException.
			throw new RuntimeException(x);
		}
		DxProject project = new DxProject();
		Element root = XmlReader.Builtin.read(text.toString());
		// getElementsByTagName searches all descendants, so a nested frameChart counts too.
		if(root.getElementsByTagName("frameChart").getLength() > 0)
			project.style = new MxFrameChartStyle();
		if(root.getElementsByTagName("model").getLength() > 0)
			project.model = (MxChartModel)new MxChartModel().newInstance(text.toString(), XmlReader.Builtin);
		return project;
	}
}
