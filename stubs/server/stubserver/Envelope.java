// Part of the stand-in for the app's backend server: the reply envelopes each of the app's senders reads.
// SandService3 (mall): {rsp:"succ"|"fail", res, data} - res always present; SandService4: {mesgcode, mesg, data};
// SandService2: the request's envelope fields echoed + responseCode, retCode, rspMsg, queryResult;
// SandService (raw): {msgcode, msg} around the handler's own fields.
// data/queryResult: a JsonElement is put as is, a String as a JSON string, anything else through Gson.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class Envelope {

	/** Success code of SandService2 and SandService4 replies. */
	public static final String OK = "0000";
	/** Failure codes the stand-in itself uses. */
	public static final String UNKNOWN = "9001";
	public static final String BAD_SIGN = "9002";
	public static final String ERROR = "9999";

	/** SS2 envelope fields echoed from the request's json. */
	private static final String[] SS2_ECHO = { "version", "charset", "accessChannelNo", "accessType", "commType",
			"deviceType", "bizApiCode", "tranAttribute", "business", "traceNo" };

	private Envelope() {
	}

	public static JsonElement tree(Object data) {
		if (data == null) {
			return new JsonPrimitive("");
		}
		if (data instanceof JsonElement) {
			return (JsonElement) data;
		}
		if (data instanceof String) {
			return new JsonPrimitive((String) data);
		}
		return Data.GSON.toJsonTree(data);
	}

	// ---- SandService3 (mall)

	public static JsonObject ss3Object(boolean succ, String res, Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("rsp", succ ? "succ" : "fail");
		o.addProperty("res", res == null ? "" : res);
		o.add("data", tree(data));
		return o;
	}

	public static String ss3Ok(String res, Object data) {
		return ss3Object(true, res, data).toString();
	}

	public static String ss3Fail(String res) {
		return ss3Object(false, res, "").toString();
	}

	// ---- SandService4 (user, bus, start)

	public static JsonObject ss4Object(String mesgcode, String mesg, Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("mesgcode", mesgcode);
		o.addProperty("mesg", mesg == null ? "" : mesg);
		o.add("data", tree(data));
		return o;
	}

	public static String ss4Ok(String mesg, Object data) {
		return ss4Object(OK, mesg, data).toString();
	}

	public static String ss4Fail(String mesgcode, String mesg) {
		return ss4Object(mesgcode, mesg, "").toString();
	}

	// ---- SandService2 (virtual-business gateway)

	public static JsonObject ss2Object(Request r, String code, String msg, Object queryResult) {
		JsonObject o = new JsonObject();
		JsonObject in = r.json();
		for (String k : SS2_ECHO) {
			JsonElement v = in.get(k);
			if (v != null && v.isJsonPrimitive()) {
				o.add(k, v);
			}
		}
		JsonElement mon = in.get("monitorFiled");
		if (mon != null && mon.isJsonObject()) {
			o.add("monitorFiled", mon);
		}
		o.addProperty("responseCode", code);
		o.addProperty("retCode", code);
		o.addProperty("rspMsg", msg == null ? "" : msg);
		o.add("queryResult", tree(queryResult));
		return o;
	}

	public static String ss2Ok(Request r, String msg, Object queryResult) {
		return ss2Object(r, OK, msg, queryResult).toString();
	}

	public static String ss2Fail(Request r, String code, String msg) {
		return ss2Object(r, code, msg, "").toString();
	}

	// ---- SandService (raw merchant calls): success msgcode is "0"

	public static String ssFail(String msgcode, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("msgcode", msgcode);
		o.addProperty("msg", msg == null ? "" : msg);
		return o.toString();
	}

	/** A failure in the envelope of the request's sender. */
	public static String fail(Request r, String code, String msg) {
		switch (r.kind()) {
		case SS2:
			return ss2Fail(r, code, msg);
		case SS3:
			return ss3Fail(msg);
		case SS4:
			return ss4Fail(code, msg);
		default:
			return ssFail(code, msg);
		}
	}
}
