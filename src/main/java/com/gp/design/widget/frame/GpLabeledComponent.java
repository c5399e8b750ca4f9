/*
 * Pairs a JLabel with a component and places lists of pairs by absolute bounds. addTo puts both
 * into a container, layout sets their bounds, and getPreferredSize reports the size layout fills.
 * The bounds hold only while no layout manager resets them. The list must not be empty, because
 * layout divides by its length.
 */
package com.gp.design.widget.frame;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A component with a label before it. A list of them forms rows: the labels in a column as wide
 * as the widest, the components in a column beside it.
 */
public class GpLabeledComponent {
	private static final int GAP = 4;
	private final JLabel label;
	private final JComponent component;

	public GpLabeledComponent(String text, JComponent component) {
		this.label = new JLabel(text);
		this.component = component;
	}

	public static void addTo(Container container, GpLabeledComponent[] list) {
		for(int i = 0; i < list.length; i++) {
			container.add(list[i].label);
			// Label, then its component, so the container's children alternate.
			container.add(list[i].component);
		}
	}

	/** Shares the given height evenly between the rows. */
	public static void layout(GpLabeledComponent[] list, int x, int y, int width, int height) {
		int labelWidth = getLabelWidth(list);
		// For 3 rows in 100 pixels: (100 - 2 * 4) / 3 = 30 each. The leftover 2 pixels stay blank
		// at the bottom.
		int rowHeight = (height - GAP * (list.length - 1)) / list.length;
		for(int i = 0; i < list.length; i++) {
			list[i].label.setBounds(x, y, labelWidth, rowHeight);
			// The component takes the whole width right of the label column and the gap.
			list[i].component.setBounds(x + labelWidth + GAP, y, width - labelWidth - GAP, rowHeight);
			y += rowHeight + GAP;
		}
	}

	/** The widest label and component beside each other, and the rows at their preferred heights. */
	public static Dimension getPreferredSize(GpLabeledComponent[] list) {
		// Starts with the n - 1 gaps between rows.
		Dimension size = new Dimension(0, GAP * (list.length - 1));
		for(int i = 0; i < list.length; i++) {
			Dimension c = list[i].component.getPreferredSize();
			size.width = Math.max(size.width, c.width);
			// Each row is as tall as the taller of its label and component.
			size.height += Math.max(c.height, list[i].label.getPreferredSize().height);
		}
		// For labels up to 60 wide and components up to 100, the width is 164.
		size.width += getLabelWidth(list) + GAP;
		return size;
	}

	private static int getLabelWidth(GpLabeledComponent[] list) {
		int width = 0;
		for(int i = 0; i < list.length; i++)
			width = Math.max(width, list[i].label.getPreferredSize().width);
		return width;
	}
}
