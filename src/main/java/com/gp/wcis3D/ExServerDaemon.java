/*
 * start opens the port and runs an accept loop on its own thread, and each connection is served on
 * a thread of its own. serve reads one request line, skips the headers, writes one reply and
 * closes the socket. Images come from the default ExImageServer's cache, keyed by upper-case
 * format, and are rendered from target on the first miss. Open sockets sit in connections, which
 * getConnectionCount, gc and stop share under its lock. stop closing the server socket is what
 * ends the accept loop.
 */
package com.gp.wcis3D;

import com.gp.image.server.IcImageServer;
import com.gp.image.servlet.IcInputStream;
import com.gp.image.servlet.IcOutputStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The image server's upstream: answers HTTP GET /name.png, .swf, .pdf or .svg with
 * ExImageServer.target in that format, each connection on a thread of its own.
 */
public class ExServerDaemon implements Runnable
{
	/** Why the daemon could not start. */
	public static class Error
	{
		public final int code;
		public final String msg;

		Error(int code, String msg)
		{
			this.code = code;
			this.msg = msg;
		}
	}

	/**
	 * Parallel to TYPES: index i of one pairs with index i of the other.
	 */
	private static final String[] EXTENSIONS = {"png", "swf", "pdf", "svg"};
	private static final String[] TYPES = {"image/png", "application/x-shockwave-flash", "application/pdf", "image/svg+xml"};

	/**
	 * Stays null unless start fails to open the port.
	 */
	public Error error;
	private final int port;
	private ServerSocket server;
	/**
	 * Raw list of Sockets, guarded by synchronizing on the list itself.
	 */
	private final ArrayList connections = new ArrayList();

	public ExServerDaemon(int port)
	{
		this.port = port;
	}

	/** Opens the port and accepts on a thread of its own; a port that cannot be opened is recorded in error. */
	public void start() throws IOException
	{
		try { server = new ServerSocket(port); }
		catch(IOException x)
		{
			// The reason is kept in error as well as thrown, so it can still be read after the
			// exception.
			error = new Error(4098, "Cannot open port " + port + ": " + x.getMessage());
			throw new IOException(error.msg);
		}
		// start returns once the port is open; accepting continues on the new thread.
		new Thread(this).start();
	}

	public void run()
	{
		try
		{
			while(true)
			{
				// Blocks until a client connects; once stop closes the socket it throws, which
				// ends the loop.
				final Socket connection = server.accept();
				// Listed before its thread starts, so stop can close it even while it is being
				// served.
				synchronized(connections) { connections.add(connection); }
				new Thread()
				{
					public void run()
					{
						serve(connection);
					}
				}.start();
			}
		}
		catch(IOException closed) {} // stop() closed the server socket
	}

	private void serve(Socket connection)
	{
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(new IcInputStream(connection.getInputStream()), "ISO-8859-1"));
			OutputStream out = new IcOutputStream(connection.getOutputStream());
			String line = in.readLine();
			// "GET /chart.png HTTP/1.1" splits into GET, /chart.png and HTTP/1.1; a connection
			// closed at once gives an empty array.
			String[] request = line == null ? new String[0] : line.split(" ");
			// The headers are read and not used.
			while(line != null && line.length() > 0)
				line = in.readLine();
			// Anything other than GET with a path, including an empty request, gets 405.
			if(request.length < 2 || !request[0].equals("GET"))
			{
				reply(out, "405 Method Not Allowed", "text/plain", "Method Not Allowed".getBytes());
				return;
			}
			// Lower-casing lets /Chart.PNG match png. Only the ending counts, so "/chart.png?x=1"
			// falls through to 404.
			String name = request[1].toLowerCase();
			for(int i = 0; i < EXTENSIONS.length; i++)
			{
				if(name.endsWith("." + EXTENSIONS[i]))
				{
					String format = EXTENSIONS[i].toUpperCase();
					IcImageServer cache = ExImageServer.getDefaultInstance().cache;
					// The key is the format, not the path, so /a.png and /b.png get the same
					// bytes.
					byte[] image = cache.getImage(format);
					if(image == null)
						cache.putImage(format, image = ExImageServer.target.getBytes(format));
					reply(out, "200 OK", TYPES[i], image);
					return;
				}
			}
			reply(out, "404 Not Found", "text/plain", "Not Found".getBytes());
		}
		catch(Exception x)
		{
			// Errors are printed only when TRACE is set; otherwise the client just sees the
			// connection close.
			if(ExImageServer.TRACE)
				x.printStackTrace();
		}
		finally
		{
			// Always closed, so getConnectionCount stops counting it and gc can drop it.
			try { connection.close(); } catch(IOException ignorable) {}
		}
	}

	private static void reply(OutputStream out, String status, String type, byte[] body) throws IOException
	{
		// Content-Length and Connection: close tell the client where the body ends and that the
		// socket will close.
		out.write((ExImageServer.HTTP + " " + status + "\r\nContent-Type: " + type
			+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
		out.write(body);
		out.flush();
	}

	/** The connections open now. */
	public int getConnectionCount()
	{
		// Closed sockets stay listed until gc, so they are skipped here.
		int count = 0;
		synchronized(connections)
		{
			for(Iterator i = connections.iterator(); i.hasNext();)
				if(!((Socket)i.next()).isClosed())
					count++;
		}
		return count;
	}

	/** Forgets the connections that have finished. */
	public void gc()
	{
		synchronized(connections)
		{
			for(Iterator i = connections.iterator(); i.hasNext();)
				if(((Socket)i.next()).isClosed())
					i.remove();
		}
	}

	/** Closes the server socket and every connection. */
	public void stop()
	{
		// Closing the server socket makes accept throw, which ends run.
		try { if(server != null) server.close(); } catch(IOException ignorable) {}
		synchronized(connections)
		{
			for(Iterator i = connections.iterator(); i.hasNext();)
				try { ((Socket)i.next()).close(); } catch(IOException ignorable) {}
			// Emptied so the count drops to zero.
			connections.clear();
		}
	}
}
