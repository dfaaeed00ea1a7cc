// Part of the stand-in backend (see StubServer): one request, with its parameters from the
// path (key/value segments after controller/action), the query string, a form body or a
// multipart body.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
	public final String method;
	/** The path without its leading "/", decoded. */
	public final String path;
	/** The query string as sent (still encoded), or null when there was none. */
	public final String query;
	public final Map<String, String> params = new HashMap<String, String>();
	/** Multipart file parts: field name to bytes, and to the file name sent. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	public final Map<String, String> fileNames = new HashMap<String, String>();

	Request(HttpExchange exchange) throws IOException {
		method = exchange.getRequestMethod();
		path = StubServer.path(exchange.getRequestURI());
		if (path.startsWith("api/")) {
			// split before decoding, so that an encoded "/" stays inside its segment
			String[] parts = exchange.getRequestURI().getRawPath().substring(1).split("/", -1);
			for (int i = 3; i + 1 < parts.length; i += 2) {
				params.put(decodeSegment(parts[i]), decodeSegment(parts[i + 1]));
			}
		}
		query = exchange.getRequestURI().getRawQuery();
		readForm(query);
		byte[] body = StubServer.readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			readMultipart(body, type.substring(type.indexOf("boundary=") + 9));
		} else if (body.length > 0) {
			readForm(new String(body, StandardCharsets.UTF_8));
		}
	}

	/** A path segment's %xx decoded as UTF-8 ("+" is a plus in a path). */
	private static String decodeSegment(String segment) {
		return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	/** A parameter, or "" when it was not sent. */
	public String get(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	public int getInt(String name, int fallback) {
		try {
			return Integer.parseInt(get(name));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** Page pageno (from 0) of pagesize items (fallbackSize when not sent); empty past the end. */
	public <T> List<T> page(List<T> items, int fallbackSize) {
		int size = Math.max(1, getInt("pagesize", fallbackSize));
		int from = Math.min(items.size(), Math.max(0, getInt("pageno", 0)) * size);
		return new ArrayList<T>(items.subList(from, Math.min(items.size(), from + size)));
	}

	private void readForm(String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private void readMultipart(byte[] body, String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (fileName != null) {
				files.put(name, bytes);
				fileNames.put(name, fileName);
			} else if (name != null) {
				params.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static String attribute(String headers, String name) {
		String key = " " + name + "=\"";
		int start = headers.indexOf(key);
		if (start < 0) {
			key = ";" + name + "=\"";
			start = headers.indexOf(key);
		}
		if (start < 0) {
			return null;
		}
		start += key.length();
		return headers.substring(start, headers.indexOf('"', start));
	}
}
