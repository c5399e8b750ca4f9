/*
 * Keeps a composite filling its shell: each resize event it receives sets the composite's bounds
 * to the shell's current client area.
 */
package com.gp.wcis3D;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

class ClientAreaResizer extends ControlAdapter
{
	private final Composite panel;
	private final Shell shell;
	
	ClientAreaResizer(Composite panel, Shell shell)
	{
		super();
		this.panel = panel;
		this.shell = shell;
	}
	
	public void controlResized(ControlEvent e)
	{
		panel.setBounds(shell.getClientArea());
	}
}
