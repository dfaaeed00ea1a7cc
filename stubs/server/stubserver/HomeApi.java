// Part of the stand-in backend (see StubServer): Home feed, hospitals, departments, doctors and search.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeApi {

	/** Items of each kind in the home feed and in each group of the combined search. */
	static final int FEED_ARTICLES = 4, FEED_VIDEOS = 2, PREVIEW = 3;

	/** Search types: the app's group name, the route, the data.json list, then the fields the app shows. */
	static final String[][] TYPES = {
			{ "观点", "viewpoint", "articles", "title", "abstract2" },
			{ "名医", "doctor", "doctors", "user_name", "title", "hospital_name", "department", "special_field" },
			{ "医院", "hospital", "hospitals", "title", "address" },
			{ "科室", "department", "departments", "dname" },
			{ "视频", "video", "videos", "name" } };

	static void register(StubServer server) {
		server.route("index/home", r -> {
			List<Object> feed = new ArrayList<Object>();
			feed.add(group("type", "名医观点", list(server, "articles").subList(0, FEED_ARTICLES)));
			feed.add(group("type", "名医视频", list(server, "videos").subList(0, FEED_VIDEOS)));
			return Reply.ok("", feed);
		});
		server.route("hospital/area", r -> Reply.ok("", server.data.getJSONArray("areas")));
		server.route("department/lists", r -> Reply.ok("", server.data.getJSONArray("departments")));
		server.route("doctor/lists", r -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject doctor : list(server, "doctors")) {
				if (("0".equals(r.get("ph")) || r.get("ph").equals(doctor.getString("hospitalid")))
						&& ("0".equals(r.get("pd")) || r.get("pd").equals(doctor.getString("departmentid")))) {
					found.add(doctor);
				}
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("count", String.valueOf(found.size()));
			data.put("data2", r.page(found, 20));
			return Reply.ok("", data);
		});
		server.route("search/all", r -> {
			List<Object> groups = new ArrayList<Object>();
			for (String[] type : TYPES) {
				List<JSONObject> found = search(server, type, r.get("keyword"));
				groups.add(result(type[0], found, found.subList(0, Math.min(PREVIEW, found.size()))));
			}
			return Reply.ok("", groups);
		});
		for (final String[] type : TYPES) {
			server.route("search/" + type[1], r -> {
				List<JSONObject> found = search(server, type, r.get("keyword"));
				List<Object> groups = new ArrayList<Object>();
				groups.add(result(type[0], found, r.page(found, 20)));
				return Reply.ok("", groups);
			});
		}
	}

	/** Items of one kind whose shown fields hold the keyword; departments with their sub-departments. */
	static List<JSONObject> search(StubServer server, String[] type, String keyword) {
		List<JSONObject> items = list(server, type[2]);
		if (type[2].equals("departments")) {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject top : items) {
				all.add(department(top, top.getString("id")));
				for (int i = 0; i < top.getJSONArray("sub").size(); i++) {
					all.add(department(top.getJSONArray("sub").getJSONObject(i), top.getString("id")));
				}
			}
			items = all;
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject item : items) {
			for (int f = 3; f < type.length; f++) {
				if (item.getString(type[f]).contains(keyword)) {
					found.add(item);
					break;
				}
			}
		}
		return found;
	}

	/** A department as a search item; its page is that of its first-level department. */
	static JSONObject department(JSONObject department, String topId) {
		JSONObject item = new JSONObject();
		item.put("id", department.getString("id"));
		item.put("dname", department.getString("dname"));
		item.put("url", StubServer.url("page/department/" + topId));
		return item;
	}

	static Map<String, Object> result(String tname, List<JSONObject> found, List<JSONObject> items) {
		Map<String, Object> group = group("tname", tname, items);
		group.put("num", String.valueOf(found.size()));
		return group;
	}

	static Map<String, Object> group(String nameKey, String name, List<JSONObject> items) {
		Map<String, Object> group = new LinkedHashMap<String, Object>();
		group.put(nameKey, name);
		group.put("data2", items);
		return group;
	}

	static List<JSONObject> list(StubServer server, String key) {
		JSONArray array = server.data.getJSONArray(key);
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; i < array.size(); i++) {
			items.add(array.getJSONObject(i));
		}
		return items;
	}
}
