/*
 * Operates a DxBuilderPanel only through its three buttons, as a user would. It selects the second
 * tree row, checks that ok follows the preview's selection, and follows Next and Prev through the
 * category's charts by their models' labels. The chart data is read relative to the working
 * directory.
 */
package com.gp.design.designer.chartpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gp.api.model.MxChartModel;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import org.junit.Test;

public class DxBuilderPanelTest {
	/** A category of ../wizard selected, Next and Prev pick its charts and Finish takes one. */
	@Test
	public void picksAChartOfTheSelectedCategory() {
		JButton ok = new JButton("Finish"), next = new JButton(">> Next"), prev = new JButton("<< Prev");
		DxBuilderPanel panel = new DxBuilderPanel(ok, next, prev);
		// The panel's first child is a scroll pane around the category tree.
		JTree tree = (JTree)((JScrollPane)panel.getComponent(0)).getViewport().getView();
		// Row 0 is the root, so row 1 is the first category.
		assertEquals("2-compare", tree.getPathForRow(1).getLastPathComponent().toString());
		// Next with no charts shown, then a click right of the third column, select nothing.
		next.doClick();
		assertFalse(ok.isEnabled());
		tree.setSelectionRow(1);
		panel.preview.setSize(300, 120);
		panel.preview.processMouseEvent(new MouseEvent(panel.preview, MouseEvent.MOUSE_CLICKED, 0, 0, 299, 60, 1, false));
		assertFalse(ok.isEnabled());

		next.doClick();
		// With a category shown, Next selects its first chart.
		assertTrue(ok.isEnabled());
		assertEquals(Arrays.asList(new String[] {"East", "West"}), ((MxChartModel)panel.getWidget().getModel()).labels);
		// Next stops at the last of the category's three charts.
		for(int i = 0; i < 3; i++)
			next.doClick();
		// The last chart has three labels, so the extra presses stayed on it.
		assertEquals(3, ((MxChartModel)panel.getWidget().getModel()).labels.size());
		prev.doClick();
		// Prev steps back one chart from the last.
		assertEquals("2025", ((MxChartModel)panel.getWidget().getModel()).labels.get(0));
	}
}
