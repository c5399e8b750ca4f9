/*
 * Keeps a Color and paints it as a swatch inside the button. A click reaches the listeners only
 * through the overridden fireActionPerformed, which asks the chooser first.
 */
package com.gp.design.widget.color;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * A button showing a colour. A click opens a colour chooser, and the action listeners are told
 * only when a colour is taken there.
 */
public class GpColorField extends JButton {
	private Color color;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
		repaint();
	}

	protected void fireActionPerformed(ActionEvent e) {
		Color taken = JColorChooser.showDialog(this, "Color", color);
		// null means the dialog was cancelled: the colour stays and no listener is told.
		if(taken != null) {
			setColor(taken);
			super.fireActionPerformed(e);
		}
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if(color != null) {
			g.setColor(color);
			// Leaves 4 pixels on each side, so a 30 x 20 button gets a 22 x 12 swatch.
			g.fillRect(4, 4, getWidth() - 8, getHeight() - 8);
		}
	}
}
