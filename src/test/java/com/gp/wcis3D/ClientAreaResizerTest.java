/*
 * Attaches a ClientAreaResizer to a shell's control events and resizes the shell to 300 x 250.
 * After the pending events are handled, it expects the canvas bounds to equal the client area.
 */
package com.gp.wcis3D;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class ClientAreaResizerTest {
	/** After the shell is resized, the canvas covers its client area. */
	@Test
	public void canvasFollowsTheClientArea() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		Canvas canvas = new Canvas(shell, 0);
		shell.addControlListener(new ClientAreaResizer(canvas, shell));
		shell.open();
		shell.setSize(300, 250);
		while(display.readAndDispatch());
		assertEquals(shell.getClientArea(), canvas.getBounds());
		shell.dispose();
	}
}
