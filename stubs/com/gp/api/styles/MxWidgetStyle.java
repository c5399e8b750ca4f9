/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.styles;

import com.gp.client.MxWidget;
import com.gp.client.license.MxLicenseKey;

/**
 * The look of a widget; it makes widgets of its kind.
 */
public abstract class MxWidgetStyle {
	/** Makes a widget of this style whose model is an empty model of its kind. */
	public abstract MxWidget newComponent(MxLicenseKey key);
}
