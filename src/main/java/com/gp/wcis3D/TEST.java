/*
 * Loads one stored chart image file twice: as an AWT image shown in a Swing frame, and as an SWT
 * image painted on a canvas in an SWT shell. It then runs the SWT event loop until that shell is
 * disposed.
 */
package com.gp.wcis3D;

import com.gp.design.designer.chartpanel.DxPersistentImage;
import com.gp.design.designer.chartpanel.DxScannedChart;

import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class TEST 
{
	
	
	public static void main(String[] args) throws IOException, InterruptedException
	{
		File file = new File("E:\\WebCharts3D.Java2D\\5.0\\src\\gallery\\0-line-2D\\chart-a.img");
		
		//java.awt
			JLabel label = 
				new JLabel(
					new ImageIcon(
						DxScannedChart.readAWTFrom(file)
					)
				);
			
			JFrame frame = new JFrame();
			frame.setContentPane(label);
			frame.setSize(150, 150);
			frame.setVisible(true);
		
		//org.eclipse.swt
		
			final Image swtImage = DxPersistentImage.readSWTFrom(file);
			// The size is read once, and the paint listener copies the whole image unscaled to the
			// canvas origin.
			final int width = swtImage.getImageData().width;
			final int height = swtImage.getImageData().height;

			Display display = Display.getDefault(); 

		    Shell shell = new Shell(display); 
		     shell.setText("JJ");
		     shell.setSize(200, 200); 
		      
		    Composite panel = new Canvas(shell, SWT.NONE); 
		     panel.addPaintListener(new PaintListener() 
		       { 
		       public void paintControl(PaintEvent e) 
		         { 
		      	 	GC gc = e.gc; 
		            gc.drawImage(swtImage, 0, 0, width, height, 0, 0, width, height);
		         } 
		       }); 
		     // The canvas starts at the shell's outer size; ClientAreaResizer then fits it to the
		     // client area on each resize.
		     panel.setSize(shell.getSize());
		     panel.setLocation(0, 0); 
		      
		    shell.addControlListener(new ClientAreaResizer(panel, shell)); 
		     
		    // After opening, the loop below dispatches SWT events and sleeps when none are
		    // pending, so main returns only once the shell is disposed.
		    shell.open(); 
		    while (!shell.isDisposed()) if (!display.readAndDispatch()) display.sleep();
		
	}

}
