/*
 * Serves registered local files over HTTP on port 8080, each under "/" plus the id given to
 * addFile. serve matches the request path against the registered ids and hands the file to
 * serveFile. serveFile answers with a full body, a byte range, a not-modified reply or an error.
 * The id-to-path map is concurrent, so files can be added while requests are served.
 */
package app.control;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StreamingWebServer extends NanoHTTPD {

	private Map<String, String> files = new ConcurrentHashMap<String, String>();

	public StreamingWebServer() throws IOException {
		super(8080);
		
	}

	@Override
	public Response serve(IHTTPSession session) {
		String uri = session.getUri();

		// Example: addFile("a1", "/x/clip.mp4") makes GET /a1 serve that file; a request matching
		// no id gets 404.
		Iterator<Map.Entry<String, String>> it = files.entrySet().iterator();
		while (it.hasNext()) {

			Map.Entry<String, String> pair = it.next();

			String filePath = pair.getValue();

			if (uri.equals("/" + pair.getKey())) {
				try {
					File file = new File(filePath);
					String mimeType = getMimeType(file.getAbsolutePath());

					// Unknown, video and audio types are passed on as a null MIME type; other
					// types keep the one looked up.
					if (mimeType == null || mimeType.contains("video") || mimeType.contains("audio")){
						return serveFile(uri, session.getHeaders(), file, null);
					}
					else {

						return serveFile(uri, session.getHeaders(), file, mimeType);
					}
					
				} catch (Exception ex) {
					// The exception is printed and the loop goes on, ending in 404 if no other id
					// matches.
					ex.printStackTrace();
				}
				
			}
		}
		
		return newFixedLengthResponse(Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found");
	}

	/**
	 * Percent-encodes the path, replaces the listed bytes, then maps the extension through
	 * MimeTypeMap; returns null when there is no extension or no known type.
	 */
	public static String getMimeType(String url) {
		String mimeType = null;

		String file = Uri.encode(url);
		String safeFile = sanitizeFileName(file);
		String extension = MimeTypeMap.getFileExtensionFromUrl(safeFile);
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			mimeType = mime.getMimeTypeFromExtension(extension);
		}
		return mimeType;
	}

	/**
	 * Replaces each of the 41 byte values in the table with an underscore; the loop bound has to
	 * match the array length.
	 */
	public static String sanitizeFileName(String name) {
		byte[] bad = new byte[] {0x22, 0x3c, 0x3e, 0x7c, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19, 0x1a, 0x1b, 0x1c, 0x1d, 0x1e, 0x1f, 0x3a, 0x2a, 0x3f, 0x5c, 0x2f};
		for (int i = 0; i < 41; i++) {
			name = name.replace((char) bad[i], '_');
		}
		return name;
	}

	private Response serveFile(String uri, Map<String, String> header, File file, String mime) {
		Response res;
		try {
			// Calculate etag
			String etag = Integer.toHexString((file.getAbsolutePath() + file.lastModified() + "" + file.length())
					.hashCode());

			// Largest chunk served when the requested range has no end
			long FILE_LIMIT = 0x5000000L;

			// Parse the requested byte range
			long startFrom = 0;
			// -1 marks a range with no end. For "bytes=10-" the empty end fails to parse, so
			// startFrom is 10 and endAt stays -1. For "bytes=-500" the dash is at index 0, so both
			// stay at their defaults.
			long endAt = -1;
			String range = header.get("range");
			if (range != null) {
				if (range.startsWith("bytes=")) {
					range = range.substring("bytes=".length());
					int minus = range.indexOf('-');
					try {
						if (minus > 0) {
							startFrom = Long.parseLong(range.substring(0, minus));
							endAt = Long.parseLong(range.substring(minus + 1));
						}
					} catch (NumberFormatException ignored) {
					}
				}
			}
			// Change return code and add Content-Range header when skipping is
			// requested
			long fileLen = file.length();

			// Example open range from 10 on a 1000-byte file: fileLen - FILE_LIMIT is negative, so
			// endAt becomes 999 and 990 bytes are served. A file larger than FILE_LIMIT read from
			// offset 0 gets FILE_LIMIT + 1 bytes.
			if (range != null && startFrom >= 0) {
				if (startFrom >= fileLen) {
					res = newFixedLengthResponse(Status.RANGE_NOT_SATISFIABLE, NanoHTTPD.MIME_PLAINTEXT, range);
					res.addHeader("Content-Range", "bytes 0-0/" + fileLen);
					res.addHeader("ETag", etag);
					return res;
				} else {
					if (endAt < 0) {
						if (startFrom >= (fileLen - FILE_LIMIT)) {
							endAt = fileLen - 1;
						} else {
							endAt = startFrom + FILE_LIMIT;
						}
					} else if (endAt >= fileLen) {
						endAt = fileLen - 1;
					}
					long newLen = endAt - startFrom + 1;

					// An end before the start gives a negative length, which is clamped to an
					// empty body.
					if (newLen < 0) {
						newLen = 0;
					}

					final long dataLen = newLen;

					// Reports the range length as the available count instead of what remains in
					// the file.
					FileInputStream fis = new FileInputStream(file) {
						@Override
						public int available() throws IOException {
							return (int) dataLen;
						}
					};
					// Moves to the range start before the response reads the stream.
					fis.skip(startFrom);

					res = newFixedLengthResponse(Status.PARTIAL_CONTENT, mime, fis, dataLen);
					res.addHeader("Content-Length", "" + dataLen);
					res.addHeader("Content-Range", "bytes " + startFrom + "-" +
							endAt + "/" + fileLen);
					res.addHeader("ETag", etag);
				}
			} else {
				// If-None-Match is honored only for requests without a Range header.
				if (etag.equals(header.get("if-none-match"))) {
					res = newFixedLengthResponse(Status.NOT_MODIFIED, mime, "");
				} else {
					res = newFixedLengthResponse(Status.OK, mime, new FileInputStream(file), fileLen);
					res.addHeader("ETag", etag);
				}
			}
		} catch (IOException ioe) {
			// Any I/O failure while opening or reading the file becomes a 403 with a plain-text
			// message.
			res = newFixedLengthResponse(Status.FORBIDDEN,
							NanoHTTPD.MIME_PLAINTEXT,
							"FORBIDDEN: Reading file failed.");
		}
		return res;
	}

	/**
	 * Registering an existing id replaces its path.
	 */
	public void addFile(String id, String path) {
		files.put(id, path);
	}
	
}
