// Part of the stand-in backend (see StubServer): an answer, with helpers for the app's JSON
// shape {"status":"1"|"0","message":...,"data":...}, HTML pages and placeholder images.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Reply {
	public final int status;
	public final String contentType;
	public final byte[] body;

	public Reply(int status, String contentType, byte[] body) {
		this.status = status;
		this.contentType = contentType;
		this.body = body;
	}

	public static Reply json(Object value) {
		return new Reply(200, "application/json; charset=utf-8",
				JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect)
						.getBytes(StandardCharsets.UTF_8));
	}

	/** {"status":"1","message":message,"data":data}; data is left out when null. */
	public static Reply ok(String message, Object data) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("status", "1");
		map.put("message", message);
		if (data != null) {
			map.put("data", data);
		}
		return json(map);
	}

	/** {"status":"0","message":message} */
	public static Reply fail(String message) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("status", "0");
		map.put("message", message);
		return json(map);
	}

	public static Reply text(String text) {
		return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	public static Reply html(String title, String body) {
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
				+ "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
		return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	public static Reply notFound() {
		return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	/** A placeholder image: one solid colour, chosen by the name. */
	public static Reply png(String name) {
		int rgb = (name.hashCode() & 0x7F7F7F) + 0x404040;
		int width = 64, height = 36;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			raw.write(0);
			for (int x = 0; x < width; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8 & 0xFF);
				raw.write(rgb & 0xFF);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		byte[] buf = new byte[65536];
		int n = deflater.deflate(buf);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
				.put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(png, "IDAT", java.util.Arrays.copyOf(buf, n));
		chunk(png, "IEND", new byte[0]);
		return new Reply(200, "image/png", png.toByteArray());
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(typeBytes);
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
