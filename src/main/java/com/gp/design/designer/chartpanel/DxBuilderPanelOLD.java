/*
 * Builds a table of contents from a wizard directory and previews charts for the selected entry.
 * Each subdirectory becomes a category node holding its project files, and each top-level project
 * file becomes a node of its own. Every node carries a TreeNodeUserObject, which may load a
 * DxProject and turn it into a chart widget. When a node is selected, the preview is cleared and
 * refilled with one chart for each child that has a project. The tree takes the left third of the
 * panel, and the preview and a message area share the right side.
 */
package com.gp.design.designer.chartpanel;

import com.gp.api.model.MxSampleChartModel;
import com.gp.api.styles.chart.MxChartStyle;
import com.gp.api.styles.chart.MxFrameChartStyle;
import com.gp.client.MxWidget;
import com.gp.client.swing.MxFileFilter;
import com.gp.design.designer.DxProject;
import com.gp.design.lnf.MxlTreeUI;
import com.gp.xml.XmlReader;

import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

/** A panel with 3 parts :
	* a visual table of content,
	* a preview,
	* a message area
*/
public class DxBuilderPanelOLD extends JPanel implements TreeSelectionListener {
	private final JTree tree;
	private final JScrollPane treeView;
	/**
	 * This is reset and refilled on every selection change.
	 */
	protected DxMultiChartComponent preview=new DxMultiChartComponent();
	private JComponent message=new JLabel("SADADSASDAD");
	
	public DxBuilderPanelOLD() {
		DefaultMutableTreeNode root=new DefaultMutableTreeNode("Root");
		// Projects are read from a wizard directory relative to the working directory. If the
		// directory is missing, scanCategories returns without reading anything.
		scanCategories(root, new File("../wizard"));
		tree=new JTree(root);
		// The root is hidden, so the categories and top-level projects appear as the first level.
		tree.setShowsRootHandles(false);
		tree.setRootVisible(false);
		DefaultTreeCellRenderer tcr=new DefaultTreeCellRenderer();
        tcr.setLeafIcon(null);
        tcr.setOpenIcon(new MxlTreeUI.TreeIcon(false));
        tcr.setClosedIcon(new MxlTreeUI.TreeIcon(true));

        tree.setCellRenderer(tcr);
		// A single click expands or collapses a category.
		tree.setToggleClickCount(1);

		treeView=new JScrollPane(tree);
		add(treeView);
		add(preview);
		add(message);
		// Single selection makes getLastSelectedPathComponent the one selected node.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(this);
		treeView.setBorder(DxBuilderDialog.BuilderPanelBorder);
		message.setBorder(DxBuilderDialog.BuilderPanelBorder);
		preview.setBorder(DxBuilderDialog.BuilderPanelBorder);
	}
	
	public void doLayout() {
		Insets ins=getInsets();
		int rHS=getWidth()-ins.left-ins.right;
		int rVS=getHeight()-ins.top-ins.bottom;
		
		// Example: width 600 with no insets gives the tree 200 pixels, and the preview starts at
		// x=204 and is 396 wide.
		treeView.setBounds(ins.left,ins.top,rHS/3,rVS);
		preview.setLocation(ins.left+rHS/3+4, ins.top);
		preview.setSize(getWidth()-ins.right-preview.getX(),rVS*2/3);
		
		// The message area sits 4 pixels below the preview and runs down to the bottom inset.
		message.setLocation(preview.getX(),preview.getY()+preview.getHeight()+4);
		message.setSize(
			preview.getWidth(),
			getHeight()-ins.bottom-message.getY());
	}
	public Dimension getPreferredSize() {
		Insets ins=getInsets();
		Dimension ds=new Dimension(ins.left+ins.right,ins.top+ins.bottom);
		Dimension lf=treeView.getPreferredSize();
		Dimension rg=preview.getPreferredSize();
		Dimension ft=message.getPreferredSize();
		
		ds.width+=lf.width+ Math.max(rg.width, ft.width);
		ds.height+=Math.max(lf.height,rg.height+ft.height);
		return new Dimension(600,350);
	}
	/** Shows the charts of the selected node's children in the preview.
	*/
	public void valueChanged(TreeSelectionEvent tse) {
		DefaultMutableTreeNode selNode=(DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
		// Null when the selection is cleared; the early return leaves the preview unchanged.
		if(selNode==null) return;
		preview.reset();

		for(int i=0;i<selNode.getChildCount();i++) {
			// Every child must hold a TreeNodeUserObject. Children without a project give a null
			// widget and are skipped, so selecting a project node, which has no children, leaves
			// an empty preview.
			TreeNodeUserObject udo=(TreeNodeUserObject)((DefaultMutableTreeNode)selNode.getChildAt(i)).getUserObject();
			if(udo!=null && udo.getWidget()!=null) {
				preview.add(udo.getWidget());
			}
		}
		preview.repaint();
	}

	/** used to describe node in a visual TOC.
	*/
	private static class TreeNodeUserObject implements Comparable {
		/**
		 * Receives one AttrSet per setScript call.
		 */
		private final ArrayList list=new ArrayList();
		/**
		 * toString is the tree label and fname the sort key; both scan methods pass the file name
		 * for both.
		 */
		final String toString, fname;
		DxProject project;
		
		public TreeNodeUserObject(String toString, String fname) {
			this.toString=toString;
			this.fname=fname;
		}
		public String toString() { return toString; }
		public void setProject(String fname) {
			try {
				project=DxProject.read(fname);
			}
			catch(FileNotFoundException x) {
				// A missing project file becomes an unchecked exception, which ends the tree build
				// in the constructor.
				throw new RuntimeException(x);
			}
		}
		public int compareTo(Object o) {
			TreeNodeUserObject t=(TreeNodeUserObject)o;
			// Ordering is a case-sensitive lexicographic comparison of the file names.
			return fname.compareTo(t.fname);
		}
		/** Builds a chart from the project, using a sample model when the project has none.
		*/
		public MxWidget getWidget() {
			if(project==null) return null;
			MxChartStyle style=project.style==null? new MxFrameChartStyle():project.style;
			MxWidget ret=style.newComponent(DxChartGalleryBuilder.licenseKey);
			
			if(project.model!=null) {
				// The project's model text is parsed into a new instance of the widget's own model
				// type.
				ret.setModel(ret.getModel().newInstance(project.model.toString(),XmlReader.Builtin));
			}
			else {
				ret.setModel(new MxSampleChartModel());
			}
			
			return ret;
		}

		/** Reads the script file line by line; the lines are not interpreted yet.
		*/
		public void setScript(File f) {
			AttrSet attributes=new AttrSet();
			
			try {
				// A missing script throws FileNotFoundException, which is wrapped here, so each
				// project inside a category needs its matching .scp file.
				LineNumberReader lnr=new LineNumberReader(new FileReader(f));
				String line;
				while((line=lnr.readLine())!=null) {
				} //while
				lnr.close();
			}
			catch(IOException x) { 
				throw new RuntimeException(x);
			}
			list.add(attributes);
		}
	}
	private static class AttrSet {
	}
	
	/** Found the project files in the given directory and inserts a node for each under the given node.
	*/
	private static final void scan(DefaultMutableTreeNode 	node, File dirF) {
		// The TreeSet sorts the names; list() returns null when dirF is not a readable directory.
		SortedSet array=new TreeSet();
		String[] fnames=dirF.list();
		if(fnames==null) return;
		for(int i=0;i<fnames.length;i++)
			array.add(fnames[i]);

		for(Iterator i=array.iterator();i.hasNext();) {
			String nn=i.next().toString();
			File ff=new File(dirF,nn);
			if(ff.isDirectory())
				continue;
			if(!MxFileFilter.WCP.accept(ff))
				continue;
			TreeNodeUserObject udo=new TreeNodeUserObject(nn, nn);	
			udo.setProject(ff.getAbsolutePath());
			// The text after the last dot is swapped, e.g. bar.wcp becomes bar.scp.
			String script=nn.substring(0,nn.lastIndexOf('.'))+".scp";
			udo.setScript(new File(dirF, script));
			insert(node, new DefaultMutableTreeNode(udo));
		}
	}
	/** Retrieve file structure into swing Model for use with a visual TOC.
	*/
	private static final void scanCategories(DefaultMutableTreeNode 	node, File dirF) {
		// Only the top level is read here. Directories become category nodes filled by scan, one
		// level deep, and project files become nodes. Other files are ignored.
		SortedSet array=new TreeSet();
		String[] fnames=dirF.list();
		if(fnames==null) return;
		for(int i=0;i<fnames.length;i++)
			array.add(fnames[i]);

		for(Iterator i=array.iterator();i.hasNext();) {
			String nn=i.next().toString();
			TreeNodeUserObject udo=new TreeNodeUserObject(nn, nn);
			DefaultMutableTreeNode dmtn=new DefaultMutableTreeNode(udo);
			File ff=new File(dirF,nn);
			if(ff.isDirectory()) {
				scan(dmtn, ff);
				// A category is inserted even when it contains no projects.
				insert(node, dmtn);
			}
			else if(MxFileFilter.WCP.accept(ff)) {
				udo.setProject(ff.getAbsolutePath());
				insert(node, dmtn);
			}
			else if(ff.getName().equalsIgnoreCase("toc.txt")) {
			}
		}
	}
	private static void insert(DefaultMutableTreeNode root, DefaultMutableTreeNode child) {
		// A parent with no children just gets the child appended. Otherwise the position is
		// searched using TreeNodeUserObject.compareTo, so every child must carry one.
		int left=0, right=root.getChildCount()-1;
		
		//Binary search into non-empty array
		if(right==-1) {
			root.add(child);
			return;
		}
		TreeNodeUserObject obj=getUserObject(child);
		for(;left<right;) {
			int i=(left + right) >> 1;
			if(obj.compareTo(getUserObject(root.getChildAt(i)))>0) {
				left=i+1;
			}
			else {
				right=i-1;
			}
		}
		root.insert(child, left+1);
	}
	private static TreeNodeUserObject getUserObject(TreeNode node) {
		// Assumes a DefaultMutableTreeNode whose user object is a TreeNodeUserObject; anything
		// else fails the cast.
		return (TreeNodeUserObject)((DefaultMutableTreeNode)node).getUserObject();
	}
}
