package com.gp.wcis3D;

import com.gp.api.jsp.MxServerProperties;
import com.gp.api.model.MxSampleChartModel;
import com.gp.api.styles.chart.MxFrameChartStyle;
import com.gp.api.swing.MxComponent;
import com.gp.image.server.IcImageServer;
import com.gp.image.servlet.IcInputStream;
import com.gp.image.servlet.IcOutputStream;

import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
* Class <code>ExImageServer</code> is basically a wrapper class, 
* designed to help starting and stop the image server.
*/
public class ExImageServer
{
	//==========================================
	public static boolean isInsideDesigner = true;
	public static boolean preload = true;

	public static MxComponent target;

	public static String HTTP = "HTTP/1.1";

	public static boolean TRACE = false;
	public static boolean PROFILE = false;

	

	private static ExImageServer anInst;
	public static PrintWriter out;	
	public static InputStream in;

	//==========================================

	

	public IcImageServer cache;
	public ExServerDaemon daemon;
	
	private Thread monitor;

	//==========================================


	public static ExImageServer getDefaultInstance()
	{
		return anInst;
	}

	
	/**
	* Launch the image scanner server. This method opens a socket, and listens
	* to a port for HTTP requests.
	*
	* @param	fontFolder	The folder containing all true type font files.
	*               The server must be able to read the files.
	*/
	public static void launch(String fontFolder)
	{
		// Uses port 8802 by default.
		launch(fontFolder, 8802);
	}
	

	/**
	* Launch the image scanner server. This method opens a socket, and listens
	* to a port for HTTP requests.
	*
	* @param	fontFolder	The folder containing all true type font files.
	*               The server must be able to read the files.
	* @param	port	The port to listen.
	*/
	public static void launch(String fontFolder, int port)
	{
		//--------
		// JUST LOAD A SAMPLE CHART FOR DEMO
		//--------

		MxComponent component = new MxComponent(null);
		component.setStyle(new MxFrameChartStyle());
		component.setModel(new MxSampleChartModel(2, 5));
		component.setBounds(0, 0, 400, 300);


		//--------
		// GET SERVER PROPERTIES SUPPLIED BY USER
		//--------
		
		MxServerProperties p = MxServerProperties.newInstance();
		p.PORT = port;
		p.folders.define("Fonts", fontFolder);
    
     	//-------- 
     	// LAUNCH
     	//--------

		launch(p, component);
	}


	public static void main(String[] args)
	{
		isInsideDesigner = false;
		// The font folder defaults to the current directory.
		launch((args.length == 0) ? "." : args[0]);
	}

	//==========================================

	public static void launch(MxServerProperties p, MxComponent target)
	{
		anInst = new ExImageServer();

	    //--------
	    // INIT
	    //--------
		
		init(
			target, 
			new PrintWriter(System.out), 
			System.in
		);
		
		// The static init above must come first, because welcome() prints to out.
		anInst.init(p);
  
  		anInst.welcome();

		//--------
		// START THE SERVER
		//--------

		anInst.start();
	}


	public static void init(MxComponent target, PrintWriter out, InputStream in)
	{
		ExImageServer.target = target;
		ExImageServer.out = out;
		ExImageServer.in = in;
	}

	//=============================================

	public static void startServer(final JFrame owner, int port, final Runnable afterStart /* may be null */)
	{
		// Returns without effect while an instance is registered. out must already be set through
		// init(...), because welcome() prints to it.
		if(anInst != null) // already running?
			return;

		anInst = new ExImageServer();
		MxServerProperties p = MxServerProperties.newInstance();
		p.PORT = port;
		
		anInst.init(p);
		anInst.welcome();

		invoke(owner,
			new Runnable()
			{
				public void run()
				{
					anInst.start();
				}
			},
			afterStart
		);
	}


	//=============================================

	// Runs the start task on a background thread, then hands the follow-up task to the event thread.
	private static void invoke(JFrame owner, final Runnable beforeStart, final Runnable afterStart)
	{
		new Thread()
		{
			public void run()
			{
				if(beforeStart != null)
					beforeStart.run();

				ExImageServer server = anInst;
				// A failing start() clears anInst through stopServer, which is why the instance is
				// re-read and checked for null. A recorded daemon error is printed, the server
				// stopped, and a one-second pause taken before afterStart runs.
				if(server != null && server.daemon.error != null)
					server.abort(
						server.daemon.error.code,
						server.daemon.error.msg
					);
				// afterStart runs whether or not the start succeeded.
				if(afterStart != null)
				{
					if(SwingUtilities.isEventDispatchThread())
						afterStart.run();
					else
						SwingUtilities.invokeLater(afterStart);
				}
			}
		}.start();
	}


	//=============================================

	public static void stopServer()
	{
		if(anInst == null) // not running?
			return;

		anInst.stop();
		// Clearing the instance makes isRunning() false and lets startServer create a new one.
		anInst = null;
	}


	//============================================

	public static boolean isRunning()
	{
		return anInst != null;
	}

	
	//============================================

	private void welcome()
	{
		out.println("WebCharts3D Image Server v5.0");

		out.print("Copyright (C) Example Corp. 1998-");
		out.print(new SimpleDateFormat("yyyy").format(new Date()));
		out.println(". All rights reserved.\n");
		out.flush();
	}


	private void init(MxServerProperties p)
	{
		//-----
		// INITIALIZE THE DOWNSTREAM
		//-----
		
		cache = new IcImageServer(p);

	    // Caching is forced to memory with size 0, whatever the supplied properties say.
	    cache.properties.cacheSize = 0;
		cache.properties.cache = MxServerProperties.Cache.MEMORY;

	    if(cache.properties.cache == MxServerProperties.Cache.FILE)
			cache.properties.folders.checkImageDirectory();
		
		//------
		// INITIALIZE THE UPSTREAM
		//------

		daemon = new ExServerDaemon(cache.properties.PORT);
	}


	//============================================

	private void abort(int code, String msg1)
	{
		abort(code, msg1, null);
	}


	//============================================

	private void abort(int code, String msg1, String msg2)
	{
		IEB(code, 'F', msg1);

		if(msg2 != null) // 2 messages found?
			IEB(code, 'R', msg2);

		// stopServer stops whichever instance is registered in anInst.
		try { stopServer(); }
		catch(Exception ignorable) {};

		try { Thread.sleep(1000); } catch(Exception ignorable) {}
	}


	//============================================

	private synchronized void start()
	{
		try
		{
			// These counters are static, so every start resets the totals shared by all instances.
			IcInputStream.bytes_received = 0;
			IcOutputStream.bytes_sent = 0;

		  	daemon.start();

			//----------
			// KICKS OFF A THREAD TO BE THE GC MONITOR
			//----------

			if(cache.properties.gcInterval > 0)
			{
				// The monitor thread exists only when gcInterval is positive; it sleeps gcInterval
				// milliseconds between passes.
				monitor = new Thread()
				{
					public void run()
					{
						monitor();
					}
				};
				monitor.start();
			}

			//-----
			// PROCESS ONE IMAGE FOR EVERY SUPPORTED FORMAT
			//-----

			if(preload)
			{
				// Renders the target once in each format before announcing startup. A failure in
				// any of them ends up in the catch below, and the start is abandoned.
				console("Starting .");

				target.getBytes("PNG");
				console(".");

				target.getBytes("SWF");
				console(".");

				target.getBytes("PDF");
				console(".");

				target.getBytes("SVG");
				console(".\n\n");
			}
		}
		catch(Exception ex)
		{
			// On failure the stack trace is printed, the server is stopped, and "Server started"
			// is never printed.
			logErrorMessage(ex, null);
			stopServer();
			
			return;
		}
		
		console("Server started ".concat(new Date() + " " + "on port " + cache.properties.PORT + "\n"));
	}


	//============================================

	private synchronized void stop()
	{

		if (daemon != null)
		      daemon.stop();

		// destroy the thread monitor
		if(monitor != null)
		{
		      Thread mt = monitor;
		      // The field is cleared before the interrupt, so the monitor loop sees null when its
		      // sleep is cut short and exits.
		      monitor = null;
		      mt.interrupt();
		}
		monitor = null;
	
		//----------
		// CLEAN UP CACHE
		//----------

		if(cache != null)
			cache.destroy();

		try { Thread.sleep(200); } catch(InterruptedException x) {}

    
		//----------
		// LOG SERVER STOP TIME
		//----------
	
		IEB(4097, 'I', "Server stopped ".concat(new Date() + ""));
	}

    //============================================

	private void console(final String msg)
	{
		// Standalone, output goes straight to out; inside the designer the print is queued on the
		// Swing event thread.
		if(!isInsideDesigner) { // standalone server?
			out.print(msg);
			out.flush();
		}

		else
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						if (out != null) out.print(msg);
						out.flush();
						Thread.yield();
					}
				});
	}


	//============================================
	
	final void monitor()
	{
		// Runs until stop() clears monitor; an interrupt only ends the current sleep.
		while(monitor != null)
		{
			daemon.gc();
			cache.gc();

			try { Thread.sleep(cache.properties.gcInterval); }

			catch(InterruptedException ignorable) {}
		}
	}

	//============================================
	// WRITE ERROR MESSAGES TO CONSOLE WITHOUT STACK TRACE
	//============================================

	public void logErrorMessage(String msg, String errorComment)
	{
		IEB(2000, 'E', msg, errorComment);
	}

	//============================================
	// WRITE ERROR MESSAGES TO CONSOLE WITH STACK TRACE
	//============================================

	public void logErrorMessage(Exception ex, String errorComment)
	{	
		logErrorMessage(ex.getMessage(), errorComment);

		ex.printStackTrace(out);
		out.flush();
	}

	//============================================

	public int active_connections()
	{
		return daemon.getConnectionCount();
	}

	//============================================

	public int cached_images()
	{
		return cache.getImageCount();
	}

	//============================================

	public long cache_memory()
	{
		return cache.getMemorySize();
	}

	//============================================

	public static void IEB(int errorCode, char errorLevel, String errorMessage)
	{
		// Only the message text is printed; the code and level do not appear in the output.
		out.println(errorMessage);
		out.flush();
	}

	//============================================

	public static void IEB(int errorCode, char errorLevel, String errorMessage, 
		String errorComment)
	{
		 out.println(errorMessage);
		 out.println(errorComment);
		 out.flush();
	}
	
}
