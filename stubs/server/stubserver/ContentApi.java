// Part of the stand-in backend (see StubServer): Viewpoints, videos, bills and consultations.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentApi {

	/** The text the app looks for (R.string.token_string_status) in the body of a 200 answer. */
	static final String TOKEN_INVALID = "token无效";

	private static StubServer server;
	/** Phone to the ids of the videos bought, in the order bought. */
	private static final Map<String, Set<String>> bought = new HashMap<String, Set<String>>();
	private static final Map<String, List<JSONObject>> bills = new HashMap<String, List<JSONObject>>();
	/** Phone to that user's copy of data.json's consultations. */
	private static final Map<String, List<JSONObject>> consultations = new HashMap<String, List<JSONObject>>();
	private static int tradeCount;

	static void register(StubServer stubServer) {
		server = stubServer;
		server.route("viewpoint/channels", r -> Reply.ok("", server.data.getJSONArray("channels")));
		server.route("viewpoint/lists", r -> {
			List<Object> articles = new ArrayList<Object>();
			for (Object article : server.data.getJSONArray("articles")) {
				if (r.get("catid").equals(((JSONObject) article).getString("catid"))) {
					articles.add(article);
				}
			}
			return Reply.ok("", page(articles, r));
		});
		server.route("video/lists", r -> Reply.ok("", page(server.data.getJSONArray("videos"), r)));
		server.route("video/detail", ContentApi::detail);
		server.route("video/play", ContentApi::play);
		server.route("video/buy", ContentApi::buyPage);
		server.route("video/bought", ContentApi::boughtList);
		server.route("order/lists", ContentApi::billList);
		server.route("consult/lists", ContentApi::consultationList);
		server.route("consult/evaluate", ContentApi::evaluate);
	}

	/** Drops the state kept in memory. */
	static synchronized void reset() {
		bought.clear();
		bills.clear();
		consultations.clear();
		tradeCount = 0;
	}

	/**
	 * Records that the user bought the video and adds its paid bill: the billing service's part,
	 * which the stand-in does not rebuild (its pay page records nothing). False when there is no
	 * such user or video, or it is free or bought already.
	 */
	public static synchronized boolean markBought(String phone, String videoId) {
		JSONObject video = video(videoId);
		if (AccountApi.account(phone) == null || video == null
				|| "0.00".equals(video.getString("vprice")) || !boughtBy(phone).add(videoId)) {
			return false;
		}
		JSONObject bill = new JSONObject(true);
		bill.put("id", String.valueOf(++tradeCount));
		bill.put("trade_no", String.format("V%d%04d", System.currentTimeMillis() / 1000, tradeCount));
		bill.put("subject", video.getString("name"));
		bill.put("fee", video.getString("vprice"));
		bill.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
		bill.put("paystatus", "1");
		billsOf(phone).add(0, bill);
		return true;
	}

	/** video/buy/id/{id}/token/{token}: the pay page; paying is the billing service's, so it records nothing. */
	private static synchronized Reply buyPage(Request r) {
		if (AccountApi.phoneForToken(r.get("token")) == null) {
			return Reply.fail(TOKEN_INVALID);
		}
		JSONObject video = video(r.get("id"));
		return video == null ? Reply.notFound() : Reply.html("支付",
				"<p>" + video.getString("name") + "</p><p>￥" + video.getString("vprice")
						+ "</p><p>支付由支付服务完成，完成后请点击“完成支付”。</p>");
	}

	/** video/bought/.../token/{token}: the videos the user bought, newest first. */
	private static synchronized Reply boughtList(Request r) {
		String phone = AccountApi.phoneForToken(r.get("token"));
		if (phone == null) {
			return Reply.fail(TOKEN_INVALID);
		}
		List<Object> videos = new ArrayList<Object>();
		for (String id : boughtBy(phone)) {
			videos.add(0, video(id));
		}
		return Reply.ok("", page(videos, r));
	}

	/** order/lists/.../paid/{1|0}/token/{token}: the user's bills, newest first. */
	private static synchronized Reply billList(Request r) {
		String phone = AccountApi.phoneForToken(r.get("token"));
		if (phone == null) {
			return Reply.fail(TOKEN_INVALID);
		}
		List<Object> found = new ArrayList<Object>();
		for (JSONObject bill : billsOf(phone)) {
			if (r.get("paid").isEmpty() || r.get("paid").equals(bill.getString("paystatus"))) {
				found.add(bill);
			}
		}
		return Reply.ok("", page(found, r));
	}

	/** consult/lists/.../reply/{all|1|0}/token/{token}: the user's consultations. */
	private static synchronized Reply consultationList(Request r) {
		String phone = AccountApi.phoneForToken(r.get("token"));
		if (phone == null) {
			return Reply.fail(TOKEN_INVALID);
		}
		String reply = r.get("reply");
		List<Object> found = new ArrayList<Object>();
		for (JSONObject item : consultationsOf(phone)) {
			if (reply.isEmpty() || "all".equals(reply) || reply.equals(replied(item) ? "1" : "0")) {
				found.add(item);
			}
		}
		return Reply.ok("", page(found, r));
	}

	/** video/detail/id/{id}/token/{token}: the video and, for the token's user, whether it is bought. */
	private static synchronized Reply detail(Request r) {
		String token = r.get("token");
		String phone = AccountApi.phoneForToken(token);
		if (!token.isEmpty() && phone == null) {
			return Reply.fail(TOKEN_INVALID);
		}
		JSONObject video = video(r.get("id"));
		if (video == null) {
			return Reply.notFound();
		}
		JSONObject data = new JSONObject(true);
		data.putAll(video);
		boolean isBought = phone != null && boughtBy(phone).contains(video.getString("id"));
		data.put("buy", isBought ? "1" : "0");
		data.put("buyurl", StubServer.url("api/video/buy/id/" + video.getString("id") + "/token/" + token));
		// the page that plays it only for a free or bought video; otherwise the locked page
		String play = "api/video/play/id/" + video.getString("id");
		data.put("url", StubServer.url(isBought || "0.00".equals(video.getString("vprice"))
				? play + "/token/" + token : play));
		return Reply.ok("", data);
	}

	/** video/play/id/{id}[/token/{token}]: the player page, or the locked page when not paid for. */
	private static synchronized Reply play(Request r) {
		JSONObject video = video(r.get("id"));
		if (video == null) {
			return Reply.notFound();
		}
		String phone = AccountApi.phoneForToken(r.get("token"));
		if ("0.00".equals(video.getString("vprice"))
				|| phone != null && boughtBy(phone).contains(video.getString("id"))) {
			return Reply.html(video.getString("name"), "<video controls width=\"100%\" poster=\""
					+ video.getString("img_url") + "\"></video><p>" + video.getString("abstract2") + "</p>");
		}
		return Reply.html(video.getString("name"), "<p>￥" + video.getString("vprice")
				+ "，购买后观看</p><p>" + video.getString("abstract2") + "</p>");
	}

	/** consult/evaluate/id/{id}/cent/{n}/cent2/{n}/memo/{text}/token/{token}; the text is one encoded segment. */
	private static synchronized Reply evaluate(Request r) {
		String phone = AccountApi.phoneForToken(r.get("token"));
		if (phone == null) {
			return Reply.fail(TOKEN_INVALID);
		}
		String memo = r.get("memo").trim();
		int cent = r.getInt("cent", -1);
		int cent2 = r.getInt("cent2", -1);
		for (JSONObject item : consultationsOf(phone)) {
			if (!item.getString("id").equals(r.get("id"))) {
				continue;
			}
			if (!replied(item)) {
				return Reply.fail("医生还未回复，暂不能评价");
			}
			if (!"0".equals(item.getString("qcent")) || !"0".equals(item.getString("qcent2"))) {
				return Reply.fail("已经评价过了");
			}
			if (cent < 1 || cent > 5 || cent2 < 1 || cent2 > 5 || memo.isEmpty()) {
				return Reply.fail("请给出1到5分的评分和留言");
			}
			item.put("qcent", String.valueOf(cent));
			item.put("qcent2", String.valueOf(cent2));
			item.put("qcomment", memo);
			return Reply.ok("评价成功", null);
		}
		return Reply.fail("没有这条咨询");
	}

	/** {"count": all items, "data2": the page}; pageno counts from 0. */
	private static JSONObject page(List<Object> items, Request r) {
		JSONObject data = new JSONObject(true);
		data.put("count", String.valueOf(items.size()));
		data.put("data2", r.page(items, 20));
		return data;
	}

	private static JSONObject video(String id) {
		return server.find("videos", id);
	}

	private static boolean replied(JSONObject consultation) {
		String date = consultation.getString("qreplydate");
		return date != null && !date.isEmpty() && !"0".equals(date);
	}

	private static Set<String> boughtBy(String phone) {
		return bought.computeIfAbsent(phone, p -> new LinkedHashSet<String>());
	}

	private static List<JSONObject> billsOf(String phone) {
		return bills.computeIfAbsent(phone, p -> new ArrayList<JSONObject>());
	}

	private static List<JSONObject> consultationsOf(String phone) {
		return consultations.computeIfAbsent(phone, p -> {
			List<JSONObject> copies = new ArrayList<JSONObject>();
			for (Object template : server.data.getJSONArray("consultations")) {
				copies.add(new JSONObject(new LinkedHashMap<String, Object>((JSONObject) template)));
			}
			return copies;
		});
	}
}
