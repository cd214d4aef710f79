/*
 * A lazily created single instance that reads a whole stream into bytes or writes bytes out.
 */
package hu.normevel.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

	private static StreamUtils instance = null;

	public static StreamUtils getInstance() {
		if (instance == null) {
			instance = new StreamUtils();
		}
		return instance;
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public byte[] loadContentFromStream(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Reads in chunks of 8192 bytes.
		byte[] buffer = new byte[8192];
		try {
			int readed;
			// read returns -1 only at the end of the stream.
			while ((readed = is.read(buffer)) != -1) {
				bos.write(buffer, 0, readed);
			}
		} finally {
			// The stream is closed even when a read throws.
			is.close();
		}
		return bos.toByteArray();
	}

	public void saveContentToStream(OutputStream os, byte[] content, boolean close) throws IOException {
		os.write(content);
		os.flush();
		// With close false, the caller keeps the stream open for further writes.
		if (close) {
			os.close();
		}
	}
}
