/*
 * Adds every byte read through any instance to one static counter.
 */
package com.gp.image.servlet;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes that the server receives.
 */
public class IcInputStream extends FilterInputStream {
	public static long bytes_received;

	public IcInputStream(InputStream in) {
		super(in);
	}

	public int read() throws IOException {
		int b = super.read();
		// -1 marks end of stream and is not counted.
		if(b != -1)
			bytes_received++;
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int n = super.read(b, off, len);
		// Only positive counts are added.
		if(n > 0)
			bytes_received += n;
		return n;
	}
}
