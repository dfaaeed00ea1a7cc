// Part of the stand-in backend (see StubServer): accounts, SMS codes and sessions. Other areas
// find the user behind a token with phoneForToken.
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountApi {

	/** One registered user. */
	static class Account {
		final String id;
		String phone;
		String password;
		String uname = "";
		String avatar = "";

		Account(String id, String phone, String password) {
			this.id = id;
			this.phone = phone;
			this.password = password;
		}
	}

	private static final Map<String, Account> accounts = new HashMap<String, Account>();
	private static final Map<String, String> tokens = new HashMap<String, String>();
	/** The last SMS code sent, by phone and sendtype ("phone|sendtype"). */
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Random random = new Random();

	static void register(StubServer server) {
		// mobile, sendtype, countrycode?: a new code, sent back in data (the app compares it itself)
		server.route("user/sendsms", r -> {
			if (r.get("mobile").isEmpty() || r.get("sendtype").isEmpty()) {
				return Reply.fail("手机号或类型为空");
			}
			return Reply.ok("验证码发送成功", newCode(r.get("mobile"), r.get("sendtype")));
		});
	}

	/** Drops the state kept in memory. */
	static synchronized void reset() {
		accounts.clear();
		tokens.clear();
		codes.clear();
	}

	/** Registers a user (for tests and the other areas' set-up); false when the phone is taken. */
	public static synchronized boolean createAccount(String phone, String password) {
		if (accounts.containsKey(phone)) {
			return false;
		}
		accounts.put(phone, new Account(String.valueOf(1000 + accounts.size()), phone, password));
		return true;
	}

	/** Starts a session for the user and returns its token. */
	public static synchronized String newToken(String phone) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, phone);
		return token;
	}

	/** The phone of the user a token belongs to, or null when the token is unknown or dropped. */
	public static synchronized String phoneForToken(String token) {
		return token == null ? null : tokens.get(token);
	}

	/** Makes a new 6-digit SMS code for the phone and purpose (sendtype) and keeps it. */
	static synchronized String newCode(String phone, String sendtype) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + "|" + sendtype, code);
		return code;
	}

	/** True when code is the last SMS code sent to phone for sendtype (e.g. "appointment"). */
	public static synchronized boolean checkCode(String phone, String sendtype, String code) {
		String sent = codes.get(phone + "|" + sendtype);
		return sent != null && sent.equals(code);
	}

	static synchronized Account account(String phone) {
		return accounts.get(phone);
	}
}
