/*
 * Gives a chart project file a preview image for AWT and SWT. It loads the image from a cached
 * .img file next to the project when that file is newer, and otherwise renders the project's
 * chart. Rendering reads the project once into a widget, then paints it through one DxPreviewPane
 * that all instances share through a static field. When buildCache is set, a freshly rendered
 * preview is written with DxPersistentImage. Later reads decode that file either to an SWT image
 * or, through readAWTFrom, to an AWT image. Each preview is kept in a field after its first load.
 */
package com.gp.design.designer.chartpanel;

import com.gp.api.model.MxSampleChartModel;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.api.styles.chart.MxFrameChartStyle;
import com.gp.client.MxWidget;
import com.gp.design.designer.DxProject;
import com.gp.xml.XmlReader;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class DxScannedChart {

    private MxWidget widget;
	private final File projectFile;
	private final File previewFile;
	private Image awtPreview;
	private org.eclipse.swt.graphics.Image swtPreview;
    /**
     * When true, a preview that had to be rendered is also written to the cache file.
     */
    public boolean buildCache = false;
    private static volatile DxPreviewPane renderer;

	public DxScannedChart(String projectPath) {
        buildCache = false;
        projectFile = new File(projectPath);
		int extPoint = projectPath.lastIndexOf('.');
		previewFile =
			new File((extPoint == -1 ? projectPath : projectPath.substring(0, extPoint)) + ".img");
	}

	
	public Image getAWTImage() {
		if (awtPreview != null)
			return awtPreview;
		awtPreview = loadCachedAWTImage();
		if (awtPreview != null)
			return awtPreview;
		// buildPreview always leaves a BufferedImage in awtPreview, which saveCachedImage writes
		// and getSWTImage casts.
		buildPreview();
		if (buildCache)
			saveCachedImage();
		return awtPreview;
	}
	

	public org.eclipse.swt.graphics.Image getSWTImage() {
		if (swtPreview != null)
			return swtPreview;
		swtPreview = loadCachedSWTImage();
		if (swtPreview != null)
			return swtPreview;
		buildPreview();
		if (buildCache)
			saveCachedImage();
		// The conversion works on the BufferedImage that buildPreview has just stored.
		swtPreview = DxPersistentImage.getSWTImage((BufferedImage)awtPreview);
		return swtPreview;
	}	
	
	public void buildPreview() {
        // The preview takes the size of the shared renderer, so every preview has the same size.
        awtPreview = new BufferedImage(getRenderer().getWidth(), getRenderer().getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics backGraphics = awtPreview.getGraphics();        
        backGraphics.setColor(new Color(0xf3f8f6));
        backGraphics.fillRect(0, 0, getRenderer().getWidth(), getRenderer().getHeight());        
        // The shared pane is pointed at this chart before painting, replacing whatever widget it
        // last drew.
        getRenderer().setWidget(getWidget());
        getRenderer().paintComponent(backGraphics);
        backGraphics.dispose();
	}

	public void saveCachedImage() {
		try {
			DxPersistentImage.writeImage(awtPreview, previewFile);
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	private Image loadCachedAWTImage() {
		Image image = null;
		if (previewFile.exists()
			&& previewFile.lastModified() > projectFile.lastModified()) {
				try {
					image = readAWTFrom(previewFile);
				} catch (IOException exception) {
					exception.printStackTrace();
				}
		}
		return image;
	}



	public static Image readAWTFrom(File file) throws IOException {
		InputStream inputStream = new BufferedInputStream(
				new InflaterInputStream(
						new BufferedInputStream(new FileInputStream(file)),
						new Inflater()));

		try {
			int width = (inputStream.read() << 8) | inputStream.read();
			int height = (inputStream.read() << 8) | inputStream.read();

		
			int number;
			int byteCounter = 0;
			int colorIndex = 0;
			int []objectPixels = new int[width*height];
		
			while ((number = inputStream.read()) != -1) {
				// byteCounter << 3 gives shifts of 16, 8 and 0, so the bytes 0x10, 0x20 and 0x30
				// build 0x102030.
				objectPixels[colorIndex] |=  (number << (16-(byteCounter << 3)));
				byteCounter++;
				if (byteCounter == 3) {
					// Pixels other than the marker get full alpha, giving 0xFF102030 in the
					// example; marker pixels keep alpha 0 and show as transparent.
					if (objectPixels[colorIndex] != DxPersistentImage.TRANSPARENT_COLOR)
						objectPixels[colorIndex] |=  0xFF000000;
					colorIndex++;
					byteCounter = 0;
				}
			}
			return Toolkit.getDefaultToolkit().createImage(
					new MemoryImageSource(width, height, objectPixels, 0, width));
		} finally {
			inputStream.close();
		}
	}

	private org.eclipse.swt.graphics.Image loadCachedSWTImage() {
		org.eclipse.swt.graphics.Image image = null;
		if (previewFile.exists()
			&& previewFile.lastModified() > projectFile.lastModified()) {
			try {
				image = DxPersistentImage.readSWTFrom(previewFile);
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return image;
	}


	public MxWidget getWidget() {
        if (widget == null) {
            MxWidgetStyle style =null;
            DxProject project = null;
            try {
                project = DxProject.read(projectFile.getAbsolutePath());
            } catch (FileNotFoundException exception) {
                throw new RuntimeException(exception);
            }
            // A project without a style falls back to a frame chart style; below, a project
            // without a model gets sample data.
            style = (project.style == null? new MxFrameChartStyle(): project.style);
            widget = style.newComponent(DxChartGalleryBuilder.licenseKey);
			if (project.model != null)
				widget.setModel(widget.getModel().newInstance(project.model.toString(), XmlReader.Builtin));
			else
				widget.setModel(new MxSampleChartModel());
        }
        return widget;
	}
    
    
    public static DxPreviewPane getRenderer(){
        // This is double-checked locking: the volatile field lets the unsynchronized first check
        // see only a fully set-up pane.
        if (renderer == null)
        synchronized (DxScannedChart.class) {
            if (renderer == null) {
                // Set up in full before it is published, so no other thread sees it unsized.
                DxPreviewPane pane = new DxPreviewPane(2);
                pane.setBorder(DxChartGalleryPanel.UnSelectedBorder);
                pane.setSize(pane.getPreferredSize().width, pane.getPreferredSize().height);
                renderer = pane;
            }
        }
        
        return renderer;
    }    
}
