// Part of the stand-in for the app's backend server: one request as the app's senders post it. The body is read
// as UTF-8 and never percent-decoded; values are unescaped the app's way ("!@" -> "=", "!*" -> "&").
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {

	private static final String MALL_PREFIX = "apiName=mobileshop&";

	private final String path;
	private final byte[] bytes;
	private final String body;
	private Kind kind = Kind.SS;
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	/** SS3/SS4: the body part the sign covers, and the sign received. */
	String signed;
	String sign;
	/** SS2: the json field as sent, and parsed. */
	private String jsonText;
	private JsonObject json;

	Request(String path, byte[] bytes) {
		this.path = path;
		this.bytes = bytes;
		this.body = new String(bytes, StandardCharsets.UTF_8);
		int j = body.indexOf("&json=");
		if (body.startsWith("apiName=") && j > 0) {
			kind = Kind.SS2;
			params.put("apiName", body.substring("apiName=".length(), j));
			jsonText = body.substring(j + "&json=".length());
			params.put("json", jsonText);
			json = Data.lenientObject(jsonText);
			return;
		}
		boolean mall = body.startsWith(MALL_PREFIX);
		String rest = mall ? body.substring(MALL_PREFIX.length()) : body;
		int s4 = rest.lastIndexOf("&mobilesign=");
		int s3 = rest.lastIndexOf("&sign=");
		if (s4 >= 0 && rest.indexOf('&', s4 + 1) < 0) {
			kind = Kind.SS4;
			signed = rest.substring(0, s4);
			sign = rest.substring(s4 + "&mobilesign=".length());
		} else if (s3 >= 0 && rest.indexOf('&', s3 + 1) < 0
				&& (mall || rest.startsWith("app_id=") || rest.contains("&app_id="))) {
			kind = Kind.SS3;
			signed = rest.substring(0, s3);
			sign = rest.substring(s3 + "&sign=".length());
		} else {
			mall = false;
			rest = body;
		}
		for (String pair : rest.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int e = pair.indexOf('=');
			String k = e < 0 ? pair : pair.substring(0, e);
			String v = e < 0 ? "" : pair.substring(e + 1);
			if (!params.containsKey(k)) {
				params.put(k, v.replace("!@", "=").replace("!*", "&"));
			}
		}
		if (mall && !params.containsKey("apiName")) {
			params.put("apiName", "mobileshop");
		}
	}

	public Kind kind() {
		return kind;
	}

	/** The URL path the app posted to, e.g. "/server", "/version". */
	public String path() {
		return path;
	}

	/** The body as UTF-8 text, exactly as posted. */
	public String body() {
		return body;
	}

	public byte[] bytes() {
		return bytes;
	}

	/** Every form field in the order posted (values unescaped). SS2: apiName and json. */
	public Map<String, String> params() {
		return Collections.unmodifiableMap(params);
	}

	/** A form field's value (unescaped, not percent-decoded), or null. */
	public String param(String name) {
		return params.get(name);
	}

	public String param(String name, String def) {
		String v = params.get(name);
		return v == null ? def : v;
	}

	/** A form field percent-decoded (for values the app URL-encodes, e.g. UserLoginActivity's loginName/loginPwd). */
	public String decoded(String name) {
		String v = params.get(name);
		if (v == null) {
			return null;
		}
		try {
			return URLDecoder.decode(v, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The apiName field (SS3: "mobileshop" from the prefix, unless signed fields hold one). */
	public String apiName() {
		return params.get("apiName");
	}

	/** The method field (SS3's routing name; SS4 usually). */
	public String method() {
		return params.get("method");
	}

	/** SS2: the json field as sent (null for other kinds). */
	public String jsonText() {
		return jsonText;
	}

	/** SS2: the json field, parsed leniently keeping key order (empty object if it could not be read). */
	public JsonObject json() {
		return json == null ? new JsonObject() : json;
	}

	/** SS2: a top-level json value as text (objects/arrays as JSON text), or null. */
	public String str(String key) {
		JsonElement e = json().get(key);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** SS2: the screen tag (the json's apiName). */
	public String tag() {
		return str("apiName");
	}

	/** SS2: the business code, e.g. "0001". */
	public String business() {
		return str("business");
	}

	/** SS2: bizApiCode; "...02" (or a busiRegister field) is a registration, else a query. */
	public String bizApiCode() {
		return str("bizApiCode");
	}

	public boolean register() {
		return json().has("busiRegister") || (bizApiCode() != null && bizApiCode().endsWith("02"));
	}

	/** SS2: queryCondition (or busiRegister) as an object; a string holding JSON is parsed; else empty. */
	public JsonObject condition() {
		JsonElement e = json().get(register() ? "busiRegister" : "queryCondition");
		if (e != null && e.isJsonObject()) {
			return e.getAsJsonObject();
		}
		if (e != null && e.isJsonPrimitive()) {
			return Data.lenientObject(e.getAsString());
		}
		return new JsonObject();
	}

	/** SS2: one condition value as text, or null. */
	public String cond(String key) {
		JsonElement e = condition().get(key);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		return e instanceof JsonPrimitive ? e.getAsString() : e.toString();
	}

	/** A short name for logs and failure messages. */
	public String name() {
		switch (kind) {
		case SS2:
			return business() + "/" + tag();
		case SS3:
			return method();
		case SS4:
			return method() == null ? apiName() : apiName() + "/" + method();
		default:
			return apiName() == null ? path : apiName();
		}
	}
}
