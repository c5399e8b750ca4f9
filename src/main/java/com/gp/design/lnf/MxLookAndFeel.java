package com.gp.design.lnf;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The designer's look and feel, which draws as Metal does.
 */
public class MxLookAndFeel extends MetalLookAndFeel {
}
