/*
 * Adds every byte written through any instance to one static counter.
 */
package com.gp.image.servlet;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts the bytes that the server sends.
 */
public class IcOutputStream extends FilterOutputStream {
	public static long bytes_sent;

	public IcOutputStream(OutputStream out) {
		super(out);
	}

	public void write(int b) throws IOException {
		out.write(b);
		bytes_sent++;
	}

	public void write(byte[] b, int off, int len) throws IOException {
		// Passes the slice to the wrapped stream in one call instead of byte by byte through
		// write(int).
		out.write(b, off, len);
		bytes_sent += len;
	}
}
