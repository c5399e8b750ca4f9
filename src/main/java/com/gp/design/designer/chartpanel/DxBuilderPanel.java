/*
 * Wires the dialog's ok, next and prev buttons to the inherited preview. Ok tracks whether
 * anything is selected. Next and Prev feed synthetic arrow-key presses into the preview, so they
 * move exactly as the keys would, including stopping at either end.
 */
package com.gp.design.designer.chartpanel;

import com.gp.client.MxWidget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The builder panel driven by the dialog's buttons: Next and Prev step the preview's selection
 * as the right and left arrow keys do, and ok is enabled only while a chart is selected.
 */
public class DxBuilderPanel extends DxBuilderPanelOLD {
	public DxBuilderPanel(final JButton ok, JButton next, JButton prev) {
		// Starts disabled; only the selection listener turns it on.
		ok.setEnabled(false);
		preview.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// -1 means no selection, so clearing the selection disables ok again.
				ok.setEnabled(preview.getSelectedIndex() != -1);
			}
		});
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				step(KeyEvent.VK_RIGHT);
			}
		});
		prev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				step(KeyEvent.VK_LEFT);
			}
		});
	}

	private void step(int key) {
		// processKeyEvent handles the press at once instead of queueing it, so the selection has
		// already moved when doClick returns. The event has no modifiers and is stamped with the
		// current time.
		preview.processKeyEvent(new KeyEvent(preview, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	public MxWidget getWidget() {
		return preview.getSelectedWidget();
	}
}
