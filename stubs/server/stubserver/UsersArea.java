// Part of the stand-in for the app's backend server: user accounts (register, SMS codes, login, forgotten password,
// profile query and changes) and the login sessions the other areas check. Accounts start from data/users.json and
// then live in memory; "SMS" texts (codes, reset passwords) are written to the server's log and kept per phone.
// Other areas: UsersArea.whoIs(member_id, session_id) -> the account or null; reply UsersArea.notLoggedIn() then.
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UsersArea implements Area {

	/** How long an SMS code is valid when the request gives no timeOut, in seconds. */
	private static final int CODE_SECONDS = 300;
	private static final SecureRandom RANDOM = new SecureRandom();

	private static List<JsonObject> accounts;
	/** member_id -> the session_id of its last login. */
	private static final Map<String, String> SESSIONS = new ConcurrentHashMap<String, String>();
	/** phone -> {code, bizType, expires (ms)}. */
	private static final Map<String, String[]> CODES = new ConcurrentHashMap<String, String[]>();
	/** phone -> the last text "sent" to it. */
	private static final Map<String, String> OUTBOX = new ConcurrentHashMap<String, String>();

	@Override
	public void register() {
		accounts = null;
		SESSIONS.clear();
		CODES.clear();
		OUTBOX.clear();
		Handlers.on(Kind.SS4, "bushandler/remoteLogin", UsersArea::login);
		Handlers.on(Kind.SS4, Protocol.messageYards, UsersArea::smsCode);
		Handlers.on(Kind.SS4, Protocol.registered, UsersArea::register);
		Handlers.on(Kind.SS4, Protocol.informationModify, UsersArea::modify);
		Handlers.on(Kind.SS4, Protocol.userQuery, UsersArea::query);
	}

	// ---- for other areas

	/**
	 * The account logged in as member_id with session_id (keys userid, member_id, userName, phoneNumber, eMail,
	 * nick), or null when that is no current session: the caller then replies notLoggedIn().
	 */
	public static JsonObject whoIs(String memberId, String sessionId) {
		if (memberId == null || sessionId == null || !sessionId.equals(SESSIONS.get(memberId))) {
			return null;
		}
		return find("member_id", memberId);
	}

	/** The SandService3 reply that ends a stale session in the app (it logs out and opens the login screen). */
	public static String notLoggedIn() {
		return Envelope.ss3Fail("用户未登录!");
	}

	/** The last text the SMS stand-in "sent" to a phone (a code or a new password), or null. */
	public static String sms(String phone) {
		return OUTBOX.get(phone);
	}

	// ---- accounts

	private static synchronized List<JsonObject> accounts() {
		if (accounts == null) {
			accounts = new ArrayList<JsonObject>();
			for (JsonElement e : Data.json("users.json").getAsJsonArray()) {
				accounts.add(e.getAsJsonObject());
			}
		}
		return accounts;
	}

	private static synchronized JsonObject find(String key, String value) {
		for (JsonObject a : accounts()) {
			if (a.get(key).getAsString().equals(value)) {
				return a;
			}
		}
		return null;
	}

	/** The account a login name names: its userName, phone or e-mail. */
	private static JsonObject byLoginName(String name) {
		JsonObject a = find("userName", name);
		if (a == null) {
			a = find("phoneNumber", name);
		}
		return a != null ? a : find("eMail", name);
	}

	/** True when another account than self already uses value as login name, phone or e-mail. */
	private static boolean taken(String value, JsonObject self) {
		JsonObject a = byLoginName(value);
		return a != null && a != self;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static void send(String phone, String text) {
		OUTBOX.put(phone, text);
		System.out.println("[stubserver] SMS to " + phone + ": " + text);
	}

	/** Checks and uses up the code last sent to phone. */
	private static boolean codeOk(String phone, String code) {
		String[] c = CODES.get(phone);
		if (c == null || !c[0].equals(code) || System.currentTimeMillis() > Long.parseLong(c[2])) {
			return false;
		}
		CODES.remove(phone);
		return true;
	}

	// ---- handlers

	/** loginName/loginPwd (URL-encoded, password plain) -> result "success" and the session's identity. */
	static String login(Request r) {
		JsonObject a = byLoginName(r.decoded("loginName"));
		String pwd = r.decoded("loginPwd");
		JsonObject reply = new JsonObject();
		if (a == null || pwd == null || !Sign.md5(pwd).equalsIgnoreCase(str(a, "loginPwd"))) {
			reply.addProperty("result", "用户名或密码错误");
			return reply.toString();
		}
		String session = UUID.randomUUID().toString().replace("-", "");
		SESSIONS.put(str(a, "member_id"), session);
		reply.addProperty("result", "success");
		reply.addProperty("member_id", str(a, "member_id"));
		reply.addProperty("session_id", session);
		reply.addProperty("userid", str(a, "userid"));
		reply.addProperty("uname", str(a, "userName"));
		reply.addProperty("name", str(a, "userName"));
		return reply.toString();
	}

	/** a 6-digit code for phoneNum, valid timeOut seconds (default 300), texted to that phone. */
	static String smsCode(Request r) {
		String phone = r.param("phoneNum", "");
		if (!phone.matches("1[3-9]\\d{9}")) {
			return Envelope.ss4Fail("1001", "手机号码有误");
		}
		String userId = r.param("userId", "");
		if (!userId.isEmpty()) {
			JsonObject self = find("userid", userId);
			if (self == null) {
				return Envelope.ss4Fail("1002", "用户不存在");
			}
			if (taken(phone, self)) {
				return Envelope.ss4Fail("1003", "该手机号码已被使用");
			}
		}
		String t = r.param("timeOut", "");
		long seconds = t.matches("\\d+") ? Long.parseLong(t) : CODE_SECONDS;
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		CODES.put(phone, new String[] { code, r.param("bizType", ""),
				String.valueOf(System.currentTimeMillis() + seconds * 1000) });
		send(phone, "您的验证码是" + code + ", " + (seconds / 60) + "分钟内有效.");
		return Envelope.ss4Ok("验证码已发送,请注意查收短信", "");
	}

	/** userInfo (phone with its code, or e-mail) -> a new account. */
	static synchronized String register(Request r) {
		JsonObject in = Data.lenientObject(r.param("userInfo", ""));
		String userName = str(in, "userName");
		String phone = str(in, "phoneNumber");
		String mail = str(in, "eMail");
		if (userName.isEmpty() || str(in, "loginPwd").isEmpty()) {
			return Envelope.ss4Fail("1101", "注册信息不完整");
		}
		if (taken(userName, null) || !phone.isEmpty() && taken(phone, null)) {
			return Envelope.ss4Fail("1102", "该手机号码已注册");
		}
		if (!mail.isEmpty() && taken(mail, null)) {
			return Envelope.ss4Fail("1103", "该邮箱已注册");
		}
		if ("1".equals(str(in, "regType")) && !codeOk(phone, str(in, "shortMsgCode"))) {
			return Envelope.ss4Fail("1104", "验证码错误或已过期");
		}
		int n = accounts().size() + 100001;
		JsonObject a = new JsonObject();
		a.addProperty("userid", "U" + n);
		a.addProperty("member_id", String.valueOf(n));
		a.addProperty("userName", userName);
		a.addProperty("phoneNumber", phone);
		a.addProperty("eMail", mail);
		a.addProperty("nick", str(in, "nick"));
		a.addProperty("loginPwd", str(in, "loginPwd").toLowerCase());
		accounts().add(a);
		return Envelope.ss4Ok("注册成功", "");
	}

	/** queryInfo {userId} -> data {nick, eMail, phoneNumber}. */
	static String query(Request r) {
		JsonObject a = find("userid", str(Data.lenientObject(r.param("queryInfo", "")), "userId"));
		if (a == null) {
			return Envelope.ss4Fail("1201", "用户不存在");
		}
		JsonObject data = new JsonObject();
		data.addProperty("nick", str(a, "nick"));
		data.addProperty("eMail", str(a, "eMail"));
		data.addProperty("phoneNumber", str(a, "phoneNumber"));
		return Envelope.ss4Ok("查询成功", data);
	}

	/** bizType 01 e-mail, 02 phone (with its code), 03 nickname, 04 password, 05 forgotten password. */
	static synchronized String modify(Request r) {
		String bizType = r.param("bizType", "");
		JsonObject info = Data.lenientObject(r.param("bizInfo", ""));
		if ("05".equals(bizType)) {
			JsonObject a = byLoginName(str(info, "username"));
			String phone = r.param("phoneNumber", "");
			if (a == null) {
				return Envelope.ss4Fail("1301", "用户不存在");
			}
			if (!phone.equals(str(a, "phoneNumber"))) {
				return Envelope.ss4Fail("1302", "接收手机号码与帐户不符");
			}
			String pwd = String.format("%08d", RANDOM.nextInt(100000000));
			a.addProperty("loginPwd", Sign.md5(pwd));
			send(phone, "您的登录密码已重置为" + pwd + ", 请登录后修改.");
			return Envelope.ss4Ok("密码已重置", "");
		}
		JsonObject a = find("userid", r.param("userId", ""));
		if (a == null) {
			return Envelope.ss4Fail("1201", "用户不存在");
		}
		if ("01".equals(bizType)) {
			String mail = str(info, "eMail");
			if (taken(mail, a)) {
				return Envelope.ss4Fail("1103", "该邮箱已注册");
			}
			a.addProperty("eMail", mail);
		} else if ("02".equals(bizType)) {
			String phone = str(info, "phoneNum");
			if (taken(phone, a)) {
				return Envelope.ss4Fail("1003", "该手机号码已被使用");
			}
			if (!codeOk(phone, str(info, "shortMsgCode"))) {
				return Envelope.ss4Fail("1104", "验证码错误或已过期");
			}
			a.addProperty("phoneNumber", phone);
		} else if ("03".equals(bizType)) {
			a.addProperty("nick", str(info, "nick"));
		} else if ("04".equals(bizType)) {
			if (!Sign.md5(str(info, "oldPwd")).equalsIgnoreCase(str(a, "loginPwd"))) {
				return Envelope.ss4Fail("1304", "原密码错误");
			}
			a.addProperty("loginPwd", Sign.md5(str(info, "newPwd")));
		} else {
			return Envelope.ss4Fail("1306", "未知的修改类型");
		}
		return Envelope.ss4Ok("修改成功", "");
	}
}
