/*
 * Shows a modal dialog that wraps a DxBuilderPanel together with Ok/Finish, Cancel and Prev/Next
 * buttons, and returns the widget the panel produced. Open builds the dialog and panel, attaches
 * one listener to both Ok and Cancel, and blocks in setVisible until that listener disposes the
 * dialog. It then reads the result stored on the panel. Layout is manual: doLayout places the
 * buttons in a row at the bottom right and the builder panel fills the space above.
 * BuilderPanelBorder is shared with the other builder panels.
 */
package com.gp.design.designer.chartpanel;

import com.gp.client.MxWidget;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;

public class DxBuilderDialog extends JPanel {
	/**
	 * Stays null unless Ok/Finish is pressed, so Cancel or closing the window makes Open return
	 * null.
	 */
	private MxWidget retval = null;
	private final JButton ok =new JButton("Ok");
	private final JButton cancel =new JButton("Cancel");
	private JButton prev,next;
	private final DxBuilderPanel panel;
	
	public static MxWidget Open(JComponent parent) {
		// The top-level ancestor must be a JFrame; any other window type makes this cast throw
		// ClassCastException.
		return Open((JFrame)parent.getTopLevelAncestor(),true);
	}
	private static MxWidget Open(JFrame parent, boolean intro) {
		final JDialog newDialog=new JDialog(parent);
		final DxBuilderDialog panel=new DxBuilderDialog(intro);
		// One listener serves both buttons: only Ok copies the panel's widget, and either button
		// closes the dialog.
		ActionListener al=new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(e.getSource()==panel.ok) {
					panel.retval=panel.panel.getWidget();
				}
				newDialog.dispose();
			}
		};
		panel.ok.addActionListener(al);
		panel.cancel.addActionListener(al);
		
		newDialog.setContentPane(panel);
		newDialog.pack();
		// Modality makes setVisible below block until dispose, which is why retval can be read
		// right after it.
		newDialog.setModal(true);
		
		// Without a parent, centres on the screen.
		if(parent==null)
			newDialog.setLocationRelativeTo(null);
		else {
			// Centres over the parent, e.g. a parent at (100,50) sized 800x600 and a 400x300
			// dialog give (300,200).
			Point pTL=parent.getLocationOnScreen();
			Dimension pS=parent.getSize();
			newDialog.setLocation(
				pTL.x+(pS.width-newDialog.getWidth())/2,
				pTL.y+(pS.height-newDialog.getHeight())/2);
		}
		newDialog.setVisible(true);
		
		return panel.retval;
	}

	
	private DxBuilderDialog(boolean intro) throws HeadlessException {
		// Sizes are set explicitly because doLayout only moves the buttons; Ok takes Cancel's size
		// so all gaps match.
		cancel.setSize(cancel.getPreferredSize());
		ok.setSize(cancel.getSize());
		
		if(intro) {
			ok.setText("Finish");
			add(prev=new JButton("<< Prev"));
			add(next=new JButton(">> Next"));
			// Prev and Next share the wider of their two preferred widths.
			Dimension ns=prev.getPreferredSize();
			ns.width=Math.max(ns.width, next.getPreferredSize().width);
			prev.setSize(ns);
			next.setSize(ns);
			panel=new DxBuilderPanel(ok, next, prev);
		}
		else {
			panel=null;
		}
		panel.setBorder(BuilderPanelBorder);
		add(panel);
			 
		
		add(ok);
		add(cancel);
	}

	public void doLayout() {
		Insets ins=getInsets();
		int rHS=getWidth()-ins.right;
		int rVS=getHeight()-ins.bottom;
		// The row starts 1.5 button heights above the bottom, and each button sits one Cancel
		// width plus 10 pixels further left; e.g. rHS 590 and width 80 put Cancel at x=510 and Ok
		// at 420.
		cancel.setLocation(rHS-cancel.getWidth(),rVS-(cancel.getHeight()*3/2));
		ok.setLocation(rHS-cancel.getWidth()*2-10,rVS-(cancel.getHeight()*3/2));
		if(prev!=null) {
			prev.setLocation(rHS-cancel.getWidth()*3-20,rVS-(cancel.getHeight()*3/2));
			next.setLocation(rHS-cancel.getWidth()*4-30,rVS-(cancel.getHeight()*3/2));
		}
		
		panel.setBounds(ins.left, ins.right, rHS-ins.left, rVS-ins.top-cancel.getHeight()*2);
	}

	public Dimension getPreferredSize() {
		Insets ins=getInsets();
		Dimension ds=panel.getPreferredSize();
		Dimension us=new Dimension(
				ins.left+ins.right,
				ins.top+ins.bottom
			);
		us.width+=ds.getWidth();
		// Two Cancel heights are reserved for the button row, the same amount doLayout subtracts
		// from the panel.
		us.height+=ds.getHeight()+cancel.getHeight()*2;
		return us;
	}

	public Insets getInsets() {
		// The bottom inset is zero because the button row supplies the bottom margin.
		return new Insets(10,10,0,10);
	}
	/** Thin etched border shared by the builder panels.
	*/
	final public static Border BuilderPanelBorder =new Border() {
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			// One-pixel lines, light grey on top and left and white on bottom and right, matching
			// the 1-pixel insets.
			g.setColor(Color.lightGray);
			g.drawLine(x, y, x+width-1, y);
			g.drawLine(x, y, x, y+height-1);
			g.setColor(Color.white);
			g.drawLine(x, y+height-1, x+width-1, y+height-1);
			g.drawLine(x+width-1, y, x+width-1, y+height-1);
		}
		public Insets getBorderInsets(Component c) {
			return new Insets(1,1,1,1);
		}
		public boolean isBorderOpaque() {
			return false;
		}		
	};
	public static void main(String []args) throws IllegalAccessException, UnsupportedLookAndFeelException, InstantiationException, ClassNotFoundException {
		// Installs the project's look and feel and opens the dialog with no parent, so it is
		// centred on screen.
		UIManager.installLookAndFeel("WebCharts3D","com.gp.design.lnf.MxLookAndFeel");
		UIManager.setLookAndFeel("com.gp.design.lnf.MxLookAndFeel");
		DxBuilderDialog.Open(null,true);
	}
}
