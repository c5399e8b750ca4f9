/*
 * Shows a list of chart widgets as a grid of three columns, drawn at half scale, and keeps one
 * chart selected through a single-selection ListSelectionModel. Charts are appended by addChart or
 * add, and a chart's list index is also its grid cell, read left to right and then top to bottom.
 * paintComponent lays out and draws every widget on each paint and outlines the selected one.
 * Mouse clicks and arrow keys map back to an index with the same cell arithmetic and go through
 * setSelectedIndex, which repaints. A mouse press takes focus so that later key presses reach the
 * component.
 */
package com.gp.design.designer.chartpanel;

import com.gp.api.model.MxWidgetModel;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.client.MxWidget;
import com.gp.image.graphics.swing.MxAWTGraphics;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;

public class DxMultiChartComponent extends JComponent {

	private ListSelectionModel selectionModel = new DefaultListSelectionModel();
	private final ArrayList widgets;
    private final MxAWTGraphics mxGraphics;

    public DxMultiChartComponent() {
        widgets = new ArrayList();
        mxGraphics = MxAWTGraphics.newGraphics();
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// enableEvents makes AWT deliver key and mouse events to processKeyEvent and
		// processMouseEvent even when no listeners are attached.
		enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
	}
	
	public void addChart(MxWidgetStyle style, MxWidgetModel chartModel) {
		// Each new widget goes to the end of the list, so its index is also its cell in the grid
		// drawn by paintComponent.
		MxWidget chartWidget = style.newComponent(DxChartGalleryBuilder.licenseKey);
		chartWidget.setModel(chartModel);
		widgets.add(chartWidget);
	}
	
	public void add(MxWidget widget){
		widgets.add(widget);
	}

	public int getSelectedIndex() {
		// getMinSelectionIndex gives -1 when nothing is selected, and the other methods treat -1
		// as no selection.
		return selectionModel.getMinSelectionIndex();
	}

	public MxWidget getSelectedWidget() {
		return (getSelectedIndex() ==  -1 ? null : (MxWidget)widgets.get(getSelectedIndex()));
	}
	public void reset() {
		widgets.clear();
		// Neither step repaints, so the caller must repaint to drop the old charts from view.
		selectionModel.clearSelection();
	}


	public ListSelectionModel getSelectionModel() {
		return selectionModel;
	}
	
	public void setSelectionModel(ListSelectionModel selectionModel) {
		// The constructor put only the default model in single-selection mode; a replacement keeps
		// whatever mode it has, and getSelectedIndex still reads its lowest index.
		this.selectionModel = selectionModel;
	}

	/**
	 * Any key press with nothing selected selects the first chart, if there is one. LEFT and RIGHT step by one
	 * within the list. UP and DOWN step by a row of three and only when that index exists.
	 */
	protected void processKeyEvent(KeyEvent e) {
		int selectedIndex = getSelectedIndex();
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			if (selectedIndex == -1) {
				if (widgets.size() > 0)
					setSelectedIndex(0);
			} else {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_LEFT :
						if (selectedIndex > 0)
							setSelectedIndex(selectedIndex - 1);
						break;
					case KeyEvent.VK_UP :
						if (selectedIndex > 2)
							setSelectedIndex(selectedIndex - 3);
						break;
					case KeyEvent.VK_RIGHT :
						if (selectedIndex < widgets.size() - 1)
							setSelectedIndex(selectedIndex + 1);
						break;
					case KeyEvent.VK_DOWN :
						// Index i moves down only if i + 3 is still in the list: with 7 charts,
						// index 3 goes to 6 but index 4 stays.
						if (selectedIndex < widgets.size() - 3)
							setSelectedIndex(selectedIndex + 3);
						break;
				}
			}
		}
	}

	public boolean isFocusable() {
		return true;
	}

	protected void processMouseEvent(MouseEvent e) {
		// Taking focus on a press lets the arrow keys work after the user clicks a chart.
		if (e.getID() == MouseEvent.MOUSE_PRESSED)
			requestFocus();
		if (e.getID() == MouseEvent.MOUSE_CLICKED) {
			
			if (widgets.size() == 0)
	            return;
		
			Insets insets = getInsets();
	
			int column = 3;
			// The row count rounds up: 7 charts give 7 / 3 = 2 full rows plus 1 partial row, so 3
			// rows.
			int row = (widgets.size() % column == 0 ? 0 : 1)
					+ widgets.size() / column;
	
			// Cell sizes here are in device pixels; paintComponent works at half scale and doubles
			// them.
			int width = (getWidth() - insets.right - insets.left) / column;
			int height = (getHeight() - insets.top - insets.bottom) / row;
			int x = insets.left * 2;
			int y = insets.top * 2;
	
			// Cell index is column + row * 3, matching the order paintComponent lays the widgets
			// out. A click right of the third column or on an empty cell selects nothing.
			int cell = (e.getX() - x) / width;
			int index = cell + ((e.getY() - y) / height) * column;
			if (cell < column && index < widgets.size())
				setSelectedIndex(index);
		}
	}

	public void setSelectedIndex(int selectedIndex) {
		if (getSelectedIndex() != selectedIndex) {
			// Repaints only when the index actually changes.
			selectionModel.setSelectionInterval(selectedIndex, selectedIndex);
			repaint();
		}
	}

	public void resetSelection() {
		selectionModel.clearSelection();
		repaint();
	}

	public Insets getInsets() {
		// The fixed insets ignore any border and feed the layout in both painting and click
		// handling.
		return new Insets(2, 2, 4, 4);
	}

	protected void paintComponent(Graphics graphics) {
		if (widgets.size() == 0)
            return;
		MxWidget chartWidget = null;

		graphics.setColor(new Color(243,248,246));
		graphics.fillRect(0, 0, getWidth(), getHeight());

		Graphics2D graphics2d = (Graphics2D) graphics;
        mxGraphics.setGraphics(graphics2d);
        // At half scale every coordinate below is doubled: a cell 100 device pixels wide is drawn
        // as 200 units and still appears 100 pixels wide.
        graphics2d.scale(0.5, 0.5);
		Insets insets = getInsets();

		int column = 3;
		int row = (widgets.size() % column == 0 ? 0 : 1)
				+ widgets.size() / column;

		int width = (getWidth() - insets.right - insets.left) / column;
		int height = (getHeight() - insets.top - insets.bottom) / row;
		int x = insets.left * 2;
		int y = insets.top * 2;
		
		int selected = getSelectedIndex();

		for (int i = 0; i < widgets.size(); i++) {
			chartWidget = (MxWidget) widgets.get(i);
			// Each chart sits 8 units inside its cell and is 17 units smaller than the doubled
			// cell, leaving room for the selection outline.
			chartWidget.setBounds(x+8, y+8, width*2-17, height*2-17);
			chartWidget.draw(mxGraphics);

			if (i == selected) {
                mxGraphics.setAntialiasing(false);
                graphics2d.setColor(Color.blue);
				// The selected cell gets a blue outline plus two light gray strips along its right
				// and bottom edges.
				graphics2d.drawRect(x, y, width*2-1, height*2-1);
				graphics2d.setColor(Color.lightGray);				
				graphics2d.fillRect(x + 2*width+1, y + 4, 4, height*2);
				graphics2d.fillRect(x + 4, y + 2*height+1, width*2, 4);
			}

			// After the third chart of a row, x returns to the left edge and y moves down by one
			// doubled row height.
			if (i % column == column - 1) {
				y += height*2;
				x = insets.left * 2;
			} else
				x += width*2;
				
		}
        // Undoes the half scale so the Graphics is back at its original scale for the rest of
        // Swing's painting.
        graphics2d.scale(2d,2d);
	}
}
