/*
 * Stores an Integer as the field's text and converts on every get and set.
 */
package com.gp.design.widget.misc;

import javax.swing.JTextField;

/**
 * A text field holding a whole number.
 */
public class GpIntegerField extends JTextField {
	public GpIntegerField(int value) {
		setIntegerObject(Integer.valueOf(value));
	}

	/** The number in the field, or null when its text is no whole number. */
	public Integer getIntegerObject() {
		try {
			// trim lets surrounding spaces pass: " 42 " gives 42, while "" or "4.2" gives null.
			return Integer.valueOf(getText().trim());
		}
		catch(NumberFormatException x) {
			return null;
		}
	}

	public void setIntegerObject(Integer value) {
		// null clears the field.
		setText(value == null ? "" : value.toString());
	}
}
