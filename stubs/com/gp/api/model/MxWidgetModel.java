/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.model;

import com.gp.xml.XmlReader;

/**
 * The data of a widget. toString() gives its XML, which newInstance reads back.
 */
public abstract class MxWidgetModel {
	/** Builds a new model of this kind from XML text. */
	public abstract MxWidgetModel newInstance(String xml, XmlReader reader);
}
