/*
 * Builds preview images for the folder named by args[0], which must be given, and then renders a
 * sample frame chart through ExImageServer. The window is handed to startServer before it gets its
 * content and is shown. The Runnable prints the server's counters once the start has been tried.
 * Edits in the decoration editor are printed as they happen.
 */
import com.gp.api.model.MxSampleChartModel;
import com.gp.api.styles.MxDecorationStyle;
import com.gp.api.styles.chart.MxFrameChartStyle;
import com.gp.api.swing.MxComponent;
import com.gp.design.designer.chartpanel.DxChartGalleryBuilder;
import com.gp.design.widget.misc.GpDecorationChooserPanel;
import com.gp.wcis3D.ExImageServer;

import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The library parts: builds the previews of a folder, starts the image server inside a window on
 * port 8803, and shows the decoration style editor in that window.
 */
public class Example {
	public static void main(String[] args) {
		DxChartGalleryBuilder.build(args[0]);
		System.out.println("Previews written in " + args[0]);

		MxComponent chart = new MxComponent(null);
		chart.setStyle(new MxFrameChartStyle());
		chart.setModel(new MxSampleChartModel(2, 5));
		chart.setBounds(0, 0, 400, 300);
		// Server messages go to standard output with auto-flush. The chart gets a style, a model
		// and bounds before it is passed in.
		ExImageServer.init(chart, new PrintWriter(System.out, true), System.in);

		JFrame frame = new JFrame("Example");
		ExImageServer.startServer(frame, 8803, new Runnable() {
			public void run() {
				// The default instance is checked for null, and in that case only the running flag
				// is printed.
				ExImageServer server = ExImageServer.getDefaultInstance();
				System.out.println("Running: " + ExImageServer.isRunning() + (server == null ? "" :
					", connections " + server.active_connections() + ", images " + server.cached_images()
					+ ", cache bytes " + server.cache_memory()));
			}
		});

		final GpDecorationChooserPanel editor = new GpDecorationChooserPanel(true);
		editor.setObject(new MxDecorationStyle());
		editor.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Prints the edited style's toString after every change event.
				System.out.println(editor.getObject());
			}
		});
		frame.setContentPane(editor);
		// pack sizes the frame to the editor's preferred size before it is made visible.
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}
}
