package com.gp.design.designer.chartpanel;

import com.gp.api.model.MxChartModel;
import com.gp.api.styles.chart.MxChartStyle;
import com.gp.client.MxWidget;
import com.gp.client.chart.MxChart;
import com.gp.client.license.MxLicenseKey;
import com.gp.client.swing.MxFileFilter;
import com.gp.design.designer.DxLicenseKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/** Will create a chart for each project in the gallery.
**/

public class DxChartGalleryBuilder {
	/**
	 * One client license from the internal key is shared by every gallery chart and by
	 * DxBuilderPanelOLD.
	 */
	final static MxLicenseKey licenseKey=MxLicenseKey.newClientLicense(DxLicenseKey.internal);

	
	public static ArrayList scan() {
		// The gallery directory is resolved against the working directory.
		return scan(new File("gallery"),true);
	}
	
	/** Builds and saves the cached preview image of every project found under the given directory.
	*/
	public static void build(String src) {
		ArrayList charts=scan(new File(src),true);
		for(int i=0;i<charts.size();i++) {
			// scan returns charts mixed with one-level lists from subdirectories, and the lists
			// are expanded here.
			if(charts.get(i) instanceof ArrayList)
				build((ArrayList)charts.get(i));
			else
				build(charts.get(i));
		}
	}
	private static void build(ArrayList arr) {
		for(int i=0;i<arr.size();i++)
			build(arr.get(i));
	}
	private static void build(Object value) {
		DxScannedChart chart=(DxScannedChart)value;
		chart.buildCache=true;
		chart.buildPreview();
		chart.saveCachedImage();
	}
	/** Construct a chart with the internal license key; for the purpose of building a gallery.
	*/
	protected final static MxWidget newComponent(MxChartStyle style, MxChartModel model) {
		MxChart ret=new MxChart(licenseKey);
		ret.style=style;
		ret.model=model;
		return ret;
	}
	
	/** Found the project files in the given directory; subdirectories are scanned one level deep when recursive.
	*/
	private static final ArrayList scan(File dirF, boolean recursive) {
		SortedSet array=new TreeSet();
		String[] fnames=dirF.list();
		// Unlike the panel's scan, a missing or unreadable directory throws here.
		if(fnames==null) throw new RuntimeException("Cannot locate gallery files in "+dirF.getAbsolutePath());
		for(int i=0;i<fnames.length;i++)
			array.add(fnames[i]);
		ArrayList ret=new ArrayList();
		for(Iterator i=array.iterator();i.hasNext();) {
			String nn=i.next().toString();
			File ff=new File(dirF,nn);
			if(ff.isDirectory()) {
				if(recursive) {
					// With recursive false, deeper directories are skipped, and subdirectories
					// with no projects are left out.
					ArrayList a=scan(ff, false);
					if(a.size()>0) {
						ret.add(a);
					}
				}
			}
			else if(MxFileFilter.WCP.accept(ff)) {
				ret.add(new DxScannedChart(ff.getAbsolutePath()));
			}
		}
		return ret;
	}
}
