/*
 * Starts ExImageServer on a port found free and fetches the chart in four formats over HTTP,
 * checking each body for its marker. It also checks the cache count and a 404 for .gif, and that
 * the port is closed after stopServer. A second test starts on a busy port and expects the printed
 * failure, a stopped server, and afterStart still run.
 */
package com.gp.wcis3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import org.junit.Test;

public class ExImageServerTest {
	/** The chart comes back in the four formats, which the cache then holds. */
	@Test
	public void servesTheChartInEachFormat() throws Exception {
		// Binding port 0 picks a free port, which is closed again so the server can take it.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		ExImageServer.launch(".", port);
		try {
			String[] names = {"png", "swf", "pdf", "svg"};
			String[] signatures = {"\u0089PNG", "WS", "%PDF", "<svg"};
			for(int i = 0; i < names.length; i++) {
				HttpURLConnection c = (HttpURLConnection)new URL("http://127.0.0.1:" + port + "/chart." + names[i]).openConnection();
				assertEquals(200, c.getResponseCode());
				// ISO-8859-1 maps each byte to one char, so binary bodies can be searched for
				// their marker.
				String body = new String(c.getInputStream().readAllBytes(), "ISO-8859-1");
				assertTrue(names[i], body.contains(signatures[i]));
			}
			// One cache entry per format.
			assertEquals(4, ExImageServer.getDefaultInstance().cached_images());
			HttpURLConnection c = (HttpURLConnection)new URL("http://127.0.0.1:" + port + "/chart.gif").openConnection();
			assertEquals(404, c.getResponseCode());
		}
		finally {
			ExImageServer.stopServer();
		}
		try {
			// Connecting must fail once the server socket is closed.
			new Socket("127.0.0.1", port).close();
			fail("the port is still open");
		}
		catch(IOException closed) {
		}
	}

	/** A port in use is reported, leaves the server stopped, and afterStart still runs. */
	@Test
	public void reportsAPortInUse() throws Exception {
		ServerSocket busy = new ServerSocket(0);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Messages go to a buffer so the failure text can be checked; no chart or input stream is
		// given.
		ExImageServer.init(null, new PrintWriter(printed, true), null);
		final boolean[] ran = {false};
		ExImageServer.startServer(null, busy.getLocalPort(), new Runnable() {
			public void run() {
				ran[0] = true;
			}
		});
		// afterStart may run on another thread, so this waits up to 10 seconds for it.
		for(int i = 0; i < 100 && !ran[0]; i++)
			Thread.sleep(100);
		// Released only after the attempt, so the port was busy throughout.
		busy.close();
		assertTrue(ran[0]);
		assertFalse(ExImageServer.isRunning());
		assertTrue(printed.toString(), printed.toString().contains("Cannot open port " + busy.getLocalPort()));
	}
}
