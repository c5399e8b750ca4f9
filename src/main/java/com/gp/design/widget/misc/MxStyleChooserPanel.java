/*
 * Holds the edited object in a plain field and its change listeners in the inherited listenerList.
 * The protected fireChangedEvent notifies all of them.
 */
package com.gp.design.widget.misc;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A panel that edits one style object and tells its change listeners of edits.
 */
public class MxStyleChooserPanel extends JPanel {
	private Object object;

	public void setObject(Object obj) {
		// Keeps the reference as given and fires no event.
		object = obj;
	}

	public Object getObject() {
		return object;
	}

	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
	}

	protected void fireChangedEvent() {
		ChangeListener[] listeners = (ChangeListener[])listenerList.getListeners(ChangeListener.class);
		// One event with this panel as source is shared by every listener.
		ChangeEvent e = new ChangeEvent(this);
		for(int i = 0; i < listeners.length; i++)
			listeners[i].stateChanged(e);
	}
}
