/*
 * Extends Metal's tree UI with a folder icon painted in code. It draws a small tab above a filled
 * body and an outline. An open folder adds a lighter inner band with its own outline.
 */
package com.gp.design.lnf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.metal.MetalTreeUI;

/**
 * The designer's tree look.
 */
public class MxlTreeUI extends MetalTreeUI {
	/** A 16 x 16 folder, closed, or open with its front flap folded down. */
	public static class TreeIcon implements Icon {
		private final boolean closed;

		public TreeIcon(boolean closed) {
			this.closed = closed;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(new Color(0xE8C060));
			g.fillRect(x + 1, y + 2, 6, 2);
			g.fillRect(x + 1, y + 4, 14, 10);
			g.setColor(Color.darkGray);
			// drawRect covers width + 1 by height + 1 pixels, so 13 x 9 outlines the 14 x 10 fill
			// exactly, as 11 x 5 does for the 12 x 6 band.
			g.drawRect(x + 1, y + 4, 13, 9);
			if(!closed) {
				// The open flap: a lighter band over the lower half.
				g.setColor(new Color(0xF8E0A0));
				g.fillRect(x + 3, y + 8, 12, 6);
				g.setColor(Color.darkGray);
				g.drawRect(x + 3, y + 8, 11, 5);
			}
		}

		public int getIconWidth() {
			return 16;
		}

		public int getIconHeight() {
			return 16;
		}
	}
}
