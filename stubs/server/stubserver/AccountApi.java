// Part of the stand-in backend (see StubServer): accounts, SMS codes and sessions. Other areas
// find the user behind a token with phoneForToken.
package stubserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
		String sex = "";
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
		// mobile: "1" when the number is free to register
		server.route("user/checkmobile", r -> account(r.get("mobile")) == null
				? Reply.ok("该手机号可以注册", null) : Reply.fail("该手机号已注册"));
		// mobile, type: "1" when the number is registered
		server.route("user/checkphone", r -> account(r.get("mobile")) != null
				? Reply.ok("该手机号已注册", null) : Reply.fail("该手机号未注册"));
		// mobile, yzm, pwd, uname?
		server.route("user/register", r -> {
			String mobile = r.get("mobile");
			if (!checkCode(mobile, "register", r.get("yzm"))) {
				return Reply.fail("验证码错误");
			}
			if (r.get("pwd").isEmpty()) {
				return Reply.fail("密码不能为空");
			}
			if (!createAccount(mobile, r.get("pwd"))) {
				return Reply.fail("该手机号已注册");
			}
			account(mobile).uname = r.get("uname");
			return Reply.ok("注册成功", null);
		});
		// mobile, pwd: the session (sessionName, sessionID, token)
		server.route("user/login", r -> {
			Account account = account(r.get("mobile"));
			if (account == null || !account.password.equals(r.get("pwd"))) {
				return Reply.fail("手机号或密码错误");
			}
			Map<String, String> session = new LinkedHashMap<String, String>();
			session.put("sessionName", "PHPSESSID");
			session.put("sessionID", UUID.randomUUID().toString().replace("-", ""));
			session.put("token", newToken(account.phone));
			return Reply.ok("登录成功", session);
		});
		// mobile, yzm, newpwd
		server.route("user/resetpwd", r -> {
			Account account = account(r.get("mobile"));
			if (account == null) {
				return Reply.fail("该手机号未注册");
			}
			if (!checkCode(account.phone, "findpassword", r.get("yzm"))) {
				return Reply.fail("验证码错误");
			}
			if (r.get("newpwd").isEmpty()) {
				return Reply.fail("密码不能为空");
			}
			account.password = r.get("newpwd");
			return Reply.ok("密码重置成功", null);
		});
		// mobile, oldpwd, newpwd (no token)
		server.route("user/changepwd", r -> {
			Account account = account(r.get("mobile"));
			if (account == null || !account.password.equals(r.get("oldpwd"))) {
				return Reply.fail("原密码错误");
			}
			if (r.get("newpwd").isEmpty()) {
				return Reply.fail("密码不能为空");
			}
			account.password = r.get("newpwd");
			return Reply.ok("密码修改成功", null);
		});
		// newmobile, yzm, token: the account moves to the new number, its sessions with it
		server.route("user/changephone", r -> {
			Account account = account(phoneForToken(r.get("token")));
			if (account == null) {
				return Reply.fail(ContentApi.TOKEN_INVALID);
			}
			String newMobile = r.get("newmobile");
			if (!checkCode(newMobile, "modifyphone", r.get("yzm"))) {
				return Reply.fail("验证码错误");
			}
			if (account(newMobile) != null) {
				return Reply.fail("该手机号已注册");
			}
			movePhone(account, newMobile);
			return Reply.ok("手机号修改成功", null);
		});
		// token: the profile in data.login
		server.route("user/info", r -> {
			Account account = account(phoneForToken(r.get("token")));
			if (account == null) {
				return Reply.fail(ContentApi.TOKEN_INVALID);
			}
			Map<String, String> login = new LinkedHashMap<String, String>();
			login.put("id", account.id);
			login.put("mobile", account.phone);
			login.put("uname", account.uname);
			login.put("sex", account.sex);
			login.put("avatar", account.avatar);
			return Reply.ok("", Collections.singletonMap("login", login));
		});
		// token: the session is dropped
		server.route("user/logout", r -> dropToken(r.get("token"))
				? Reply.ok("退出成功", null) : Reply.fail(ContentApi.TOKEN_INVALID));
		// multipart token, files: the avatar, served back at data.url
		server.route("user/avatar", r -> {
			Account account = account(phoneForToken(r.get("token")));
			byte[] image = r.files.get("files");
			if (account == null) {
				return Reply.fail(ContentApi.TOKEN_INVALID);
			}
			if (image == null) {
				return Reply.fail("没有上传文件");
			}
			Map<String, String> data = new LinkedHashMap<String, String>();
			data.put("filename", storeAvatar(server, account, image));
			data.put("url", account.avatar);
			return Reply.ok("上传成功", data);
		});
		// multipart token, uname, sex, files: the profile that user/info then shows
		server.route("user/update", r -> {
			Account account = account(phoneForToken(r.get("token")));
			if (account == null) {
				return Reply.fail(ContentApi.TOKEN_INVALID);
			}
			if (r.get("uname").isEmpty() || r.get("sex").isEmpty() || r.files.get("files") == null) {
				return Reply.fail("昵称、性别和头像都不能为空");
			}
			account.uname = r.get("uname");
			account.sex = r.get("sex");
			storeAvatar(server, account, r.files.get("files"));
			return Reply.ok("修改成功", null);
		});
	}

	/** Keeps the picture as the account's avatar, served under upload/; returns its file name. */
	private static String storeAvatar(StubServer server, Account account, byte[] image) {
		String filename = "avatar" + account.id + "-" + server.uploads.size() + ".jpg";
		server.uploads.put(filename, image);
		account.avatar = StubServer.url("upload/" + filename);
		return filename;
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

	/** The last code sent to phone for sendtype, as its owner reads it in the SMS (tests). */
	public static synchronized String sentCode(String phone, String sendtype) {
		return codes.get(phone + "|" + sendtype);
	}

	static synchronized Account account(String phone) {
		return phone == null ? null : accounts.get(phone);
	}

	private static synchronized boolean dropToken(String token) {
		return tokens.remove(token) != null;
	}

	private static synchronized void movePhone(Account account, String newPhone) {
		accounts.remove(account.phone);
		for (Map.Entry<String, String> entry : tokens.entrySet()) {
			if (entry.getValue().equals(account.phone)) {
				entry.setValue(newPhone);
			}
		}
		account.phone = newPhone;
		accounts.put(newPhone, account);
	}
}
