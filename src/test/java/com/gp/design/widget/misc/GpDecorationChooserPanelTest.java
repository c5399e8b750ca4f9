/*
 * Edits a fresh MxDecorationStyle through a GpDecorationChooserPanel. It types a width into the
 * first GpIntegerField and clicks the first GpColorField, then answers the modal colour chooser
 * from a helper thread. It checks the style's width and foreColor, and that exactly one change
 * event fired. find walks the component tree to reach these widgets.
 */
package com.gp.design.widget.misc;

import static org.junit.Assert.assertEquals;

import com.gp.api.styles.MxDecorationStyle;
import com.gp.design.widget.color.GpColorField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class GpDecorationChooserPanelTest {
	/** A width typed and a colour taken reach getObject, and the colour fires a change. */
	@Test
	public void editsReachTheStyle() throws Exception {
		GpDecorationChooserPanel panel = new GpDecorationChooserPanel(true);
		panel.setObject(new MxDecorationStyle());
		// An array, so the anonymous listener can count into it.
		final int[] changes = {0};
		panel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				changes[0]++;
			}
		});
		((GpIntegerField)find(panel, GpIntegerField.class, null)).setText("3");
		// The click opens a modal colour chooser, answered from another thread.
		new Thread() {
			public void run() {
				try {
					// Polls every 100 ms until a showing window holds a JColorChooser; the loop
					// ends once its OK button has been clicked.
					for(Component ok = null; ok == null; Thread.sleep(100)) {
						Window[] windows = Window.getWindows();
						for(int i = 0; i < windows.length && ok == null; i++) {
							JColorChooser chooser = windows[i].isShowing() ? (JColorChooser)find(windows[i], JColorChooser.class, null) : null;
							if(chooser != null) {
								chooser.setColor(Color.red);
								// The OK button is found by the look and feel's own text for it,
								// so the lookup follows the current locale.
								ok = find(windows[i], JButton.class, UIManager.getString("ColorChooser.okText"));
								((JButton)ok).doClick();
							}
						}
					}
				}
				catch(InterruptedException x) {
				}
			}
		}.start();
		((GpColorField)find(panel, GpColorField.class, null)).doClick();

		// doClick returns only after the modal dialog closes, so the style already holds the
		// colour.
		MxDecorationStyle style = (MxDecorationStyle)panel.getObject();
		assertEquals(Integer.valueOf(3), style.width);
		assertEquals(Color.red, style.foreColor);
		assertEquals(1, changes[0]);
	}

	/** The first component of the type, and of the text when one is given, inside the container. */
	private static Component find(Container container, Class type, String text) {
		Component[] children = container.getComponents();
		for(int i = 0; i < children.length; i++) {
			// A text is only ever given together with JButton.class, which the cast relies on.
			if(type.isInstance(children[i]) && (text == null || text.equals(((JButton)children[i]).getText())))
				return children[i];
			// Depth-first: a child's subtree is searched before its later siblings.
			Component found = children[i] instanceof Container ? find((Container)children[i], type, text) : null;
			if(found != null)
				return found;
		}
		return null;
	}
}
