// Part of the stand-in backend (see StubServer): Appointments and their photos.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AppointmentApi {

	/** The sendtype the booking screen asks its SMS code for. */
	static final String SENDTYPE = "appointment";

	private static StubServer server;
	/** Every appointment booked, oldest first. */
	private static final List<JSONObject> appointments = new ArrayList<JSONObject>();
	private static int uploadCount;

	static void register(StubServer s) {
		server = s;
		// multipart, file part "files": kept in the server's uploads, served under upload/
		s.route("appointment/upload", r -> {
			byte[] bytes = r.files.get("files");
			if (bytes == null || bytes.length == 0) {
				return Reply.fail("没有上传图片");
			}
			String name = "appt" + (++uploadCount) + "_" + r.fileNames.get("files");
			server.uploads.put(name, bytes);
			JSONObject data = new JSONObject();
			data.put("url", StubServer.url("upload/" + name));
			data.put("filename", name);
			return Reply.ok("上传成功", data);
		});
		// doctorid, name, mobile, yzm, disease, memo, n, filename1..n (no token: the user is the
		// one whose phone is mobile)
		s.route("appointment/submit", r -> {
			if (!AccountApi.checkCode(r.get("mobile"), SENDTYPE, r.get("yzm"))) {
				return Reply.fail("验证码错误");
			}
			JSONObject doctor = server.find("doctors", r.get("doctorid"));
			if (doctor == null) {
				return Reply.fail("医生不存在");
			}
			String now = String.valueOf(System.currentTimeMillis() / 1000);
			JSONObject a = new JSONObject(true);
			a.put("id", String.valueOf(appointments.size() + 1));
			a.put("adoctorid", doctor.getString("user_id"));
			a.put("doctor_name", doctor.getString("user_name"));
			a.put("aname", r.get("name"));
			a.put("aphone", r.get("mobile"));
			a.put("adisease", r.get("disease"));
			a.put("amemo", r.get("memo"));
			a.put("adate", now);
			a.put("astatus", "0");
			a.put("astatus_text", "待处理");
			List<String> files = new ArrayList<String>();
			for (int i = 1; i <= r.getInt("n", 0); i++) {
				if (!r.get("filename" + i).isEmpty()) {
					files.add(r.get("filename" + i));
				}
			}
			JSONArray log = new JSONArray();
			log.add(logEntry("1", now, "0", "已提交", "预约已提交，等待医生处理"));
			a.put("files", files);
			a.put("log", log);
			appointments.add(a);
			return Reply.ok("预约成功", null);
		});
		// token, pagesize, pageno (from 0): the user's appointments, newest first, with the total
		s.route("appointment/lists", r -> {
			String phone = AccountApi.phoneForToken(r.get("token"));
			if (phone == null) {
				return Reply.fail("token过期");
			}
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (int i = appointments.size() - 1; i >= 0; i--) {
				if (phone.equals(appointments.get(i).getString("aphone"))) {
					mine.add(appointments.get(i));
				}
			}
			JSONArray page = new JSONArray();
			for (JSONObject a : r.page(mine, 10)) {
				page.add(information(a));
			}
			JSONObject data = new JSONObject();
			data.put("count", String.valueOf(mine.size()));
			data.put("data2", page);
			return Reply.ok("", data);
		});
		// token, id: one of the user's appointments with its images and log
		s.route("appointment/detail", r -> {
			String phone = AccountApi.phoneForToken(r.get("token"));
			if (phone == null) {
				return Reply.fail("token过期");
			}
			JSONObject a = null;
			for (JSONObject each : appointments) {
				if (each.getString("id").equals(r.get("id")) && phone.equals(each.getString("aphone"))) {
					a = each;
				}
			}
			if (a == null) {
				return Reply.fail("预约不存在");
			}
			JSONArray information = new JSONArray();
			information.add(information(a));
			JSONArray images = new JSONArray();
			for (Object file : a.getJSONArray("files")) {
				JSONObject image = new JSONObject();
				image.put("id", String.valueOf(images.size() + 1));
				image.put("imgurl", StubServer.url("upload/" + file));
				images.add(image);
			}
			JSONObject data = new JSONObject();
			data.put("data_information", information);
			data.put("data_image", images);
			data.put("data_log", a.getJSONArray("log"));
			return Reply.ok("", data);
		});
	}

	/** Drops the state kept in memory. */
	static void reset() {
		appointments.clear();
		uploadCount = 0;
	}

	/** The appointment's fields as the app's list and detail read them (no files, no log). */
	private static JSONObject information(JSONObject a) {
		JSONObject info = new JSONObject(true);
		for (Map.Entry<String, Object> e : a.entrySet()) {
			if (!e.getKey().equals("files") && !e.getKey().equals("log")) {
				info.put(e.getKey(), e.getValue());
			}
		}
		return info;
	}

	/** A log line; ldate is in Unix seconds, as the app formats it. */
	private static JSONObject logEntry(String id, String ldate, String lstatus, String lstatusText,
			String lmemo) {
		JSONObject entry = new JSONObject(true);
		entry.put("id", id);
		entry.put("ldate", ldate);
		entry.put("lstatus", lstatus);
		entry.put("lstatus_text", lstatusText);
		entry.put("lmemo", lmemo);
		return entry;
	}
}
