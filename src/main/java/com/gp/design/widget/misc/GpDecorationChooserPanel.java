/*
 * Edits a decoration style using a combo box of decoration choices, two color fields and an
 * integer width field, each shown with a label, plus an optional square preview at the right.
 * setObject copies a style's fields into the controls while the listeners are detached. getObject
 * writes the controls back into the object held by the superclass and returns it. Any edit to a
 * control repaints the preview, which draws from the live control values. Only color-field actions
 * also fire the superclass change event.
 */
package com.gp.design.widget.misc;

import com.gp.api.styles.MxDecorationStyle;
import com.gp.api.styles.MxStandardConstants;
import com.gp.api.styles.primitives.MxConstants;
import com.gp.client.decoration.MxDecorationRenderer;
import com.gp.design.widget.color.GpColorField;
import com.gp.design.widget.frame.GpLabeledComponent;
import com.gp.image.graphics.swing.MxAWTGraphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A panel containing a box group for defining decoration style parameters. 
 * All decoration style parameters, including line style, 
 * foreground color, background color, and line width can be set using
 * this panel.
 * <p><br><br>
 * Using this panel, a user can define an instance of {@link MxDecorationStyle}. 
 * Swing-based applications can reuse this panel as is,
 * without any modification. 
 *
 */
public class GpDecorationChooserPanel extends MxStyleChooserPanel
      implements ItemListener, ActionListener, DocumentListener {
  /**
   * Filled from the choices of the Decoration constants class; getObject and the preview cast the
   * selected item back to MxStandardConstants.Decoration.
   */
  private final JComboBox styles;
  private final GpColorField foreColor;
  private final GpColorField backColor;
  private final GpIntegerField width;
  /**
   * Null when the panel is built without a preview; every use checks for null first.
   */
  private final JPanel sample;
  /**
   * Filled once in the constructor; the same array is used by addTo, doLayout and
   * getPreferredSize.
   */
  private final GpLabeledComponent[] list = new GpLabeledComponent[4];

  //====================================================

  /**
   * Constructor. 
   * 
   * @param sample
   *    <code>true</code> if a sample chart element should be shown along with this dialog,
   *    <code>false</code> otherwise.
   */
  public GpDecorationChooserPanel(boolean sample) {
    super();

    styles = new JComboBox(MxConstants.getChoices(MxStandardConstants.Decoration.class));
    foreColor = new GpColorField();
    backColor = new GpColorField();
    width = new GpIntegerField(1);

    // The preview is added as a child here, but doLayout gives it its position and size.
    if (sample) {
      this.sample = new Sample(this);
      add(this.sample);
    } else {
      this.sample = null;
    }

    list[0] = new GpLabeledComponent("Style:", styles);
    list[1] = new GpLabeledComponent("Foreground:", foreColor);
    list[2] = new GpLabeledComponent("Background:", backColor);
    list[3] = new GpLabeledComponent("Width:", width);

    GpLabeledComponent.addTo(this, list);
    // Listeners are attached only after every control and the preview field are set, since
    // update() reads the sample field.
    hookup();
  }

  //====================================================

  private void hookup() {
    styles.addItemListener(this);
    foreColor.addActionListener(this);
    backColor.addActionListener(this);
    width.getDocument().addDocumentListener(this);
  }

  /**
   * Removes exactly the four listeners hookup adds, so setObject can change the controls without a
   * repaint or change event for each field.
   */
  private void unhook() {
    styles.removeItemListener(this);
    foreColor.removeActionListener(this);
    backColor.removeActionListener(this);
    width.getDocument().removeDocumentListener(this);
  }

  //====================================================

  public void doLayout() {
    Insets insets = getInsets();
    // The preview is a square whose side is the inner height, and the rows get the remaining width
    // minus a 4-pixel gap. For example, a 300x80 panel with 5-pixel insets gives rows
    // 300-5-5-(4+70)=216 wide and a 70x70 preview at x=300-70-5=225.
    int height = getHeight() - insets.top - insets.bottom;

    GpLabeledComponent.layout(list, insets.left, insets.top,
                              getWidth() - insets.left - insets.right - (sample != null ? 4 + height : 0),
                              height);

    if (sample != null) {
      sample.setSize(height, height);
      sample.setLocation(getWidth() - height - insets.right, insets.top);
    }
  }

  public Dimension getPreferredSize() {
    Insets insets = getInsets();
    Dimension size = GpLabeledComponent.getPreferredSize(list);

    if (sample != null) {
      // Reserves a square preview as wide as the rows' preferred height, plus 8 pixels. For
      // example, rows of 200x60 become 268 wide before the insets are added.
      size.width += size.height + 8;
    }

    size.width += insets.left + insets.right;
    size.height += insets.top + insets.bottom;

    return size;
  }

  //====================================================

  public void itemStateChanged(ItemEvent e) {
    update();
  }

  /**
   * Only the two color fields reach this method; they repaint first and then notify the
   * superclass's listeners.
   */
  public void actionPerformed(ActionEvent e) {
    update();
    super.fireChangedEvent();
  }

  /**
   * Every keystroke that inserts or removes text in the width field repaints the preview, but no
   * change event is fired.
   */
  public void insertUpdate(DocumentEvent e) {
    update();
  }

  public void removeUpdate(DocumentEvent e) {
    update();
  }

  public void changedUpdate(DocumentEvent e) {
    update();
  }

  private void update() {
    if (sample != null) {
      sample.repaint();
    }
  }

  //====================================================

  /**
   * Set the decoration style represented by this panel. 
   * 
   * @param obj
   *         an instance of {@link MxDecorationStyle}
   * 
   * @see #getObject 
   */
  public void setObject(Object obj) {
    // The superclass stores the object before the fields are read, so getObject later modifies
    // this same instance; a non-MxDecorationStyle argument fails at the casts below.
    super.setObject(obj);
    unhook();

    styles.setSelectedItem(((MxDecorationStyle) obj).style);
    foreColor.setColor(((MxDecorationStyle) obj).foreColor);
    backColor.setColor(((MxDecorationStyle) obj).backColor);
    width.setIntegerObject(((MxDecorationStyle) obj).width);

    // An explicit repaint is needed because the listeners that would normally trigger one are
    // detached here.
    if (sample != null) {
      sample.repaint();
    }

    hookup();
  }

  /**
   * Get the decoration style represented by this panel.
   * 
   * @return an instance of {@link MxDecorationStyle}
   * @see #setObject
   */
  public Object getObject() {
    ((MxDecorationStyle) super.getObject()).width = width.getIntegerObject();
    ((MxDecorationStyle) super.getObject()).foreColor = foreColor.getColor();
    ((MxDecorationStyle) super.getObject()).backColor = backColor.getColor();
    ((MxDecorationStyle) super.getObject()).style =
          (MxStandardConstants.Decoration) styles.getSelectedItem();

    // Returns the superclass's object after all four fields have been written into it.
    return super.getObject();
  }

  //====================================================

  private static class Sample extends JPanel {
    /**
     * Created once per preview and pointed at each paint's Graphics2D in paintComponent.
     */
    private final MxAWTGraphics mxGraphics;
    /**
     * The chooser's private controls are read on each paint, so the preview shows unsaved edits,
     * not the stored style.
     */
    private final GpDecorationChooserPanel chooser;

    public Sample(GpDecorationChooserPanel chooser) {
      this.chooser = chooser;
      mxGraphics = MxAWTGraphics.newGraphics();

      setBackground(Color.white);
      setBorder(new LineBorder(Color.lightGray));
    }

    public void paintComponent(Graphics g) {
      Insets insets = getInsets();
		// Clears only the area inside the border before the decoration is drawn over it.
		g.setColor(Color.white);
		g.fillRect(insets.left, insets.top,
					getWidth() - insets.left - insets.right,
					getHeight() - insets.top - insets.bottom);
					
			// Rebinds the wrapper to this paint's Graphics, since Swing may pass a different one
			// each time.
			mxGraphics.setGraphics((Graphics2D) g);
       
       // A new renderer is built on each paint from the current style selection and width.
       MxDecorationRenderer renderer = 
       	new MxDecorationRenderer(
       		(MxStandardConstants.Decoration) chooser.styles.getSelectedItem(),
       		chooser.width.getIntegerObject()
       	);
       	
	// Draws over the whole inner area using the foreground and background colors from the
	// chooser's fields.
	renderer.paint(mxGraphics, 
		insets.left, 
		insets.top, 
		getWidth() - insets.left - insets.right,
		getHeight() - insets.top - insets.bottom,
		chooser.foreColor.getColor(), 
		chooser.backColor.getColor(), 
		null
	);
    }
  }
}
