package com.gp.design.lnf;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The designer's look and feel: Metal under the designer's name.
 */
public class MxLookAndFeel extends MetalLookAndFeel {
	public String getName() {
		return "Designer";
	}
}
