// Part of the stand-in for the app's backend server: checks the signs the app's senders compute, with the keys the
// backend shares with the app (Protocol). SandService3/SandService4 signs are exact and a wrong one is refused;
// SandService2's sign is rebuilt as far as its JSON allows and a mismatch is only logged; SandService signs nothing.
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

final class Sign {

	private Sign() {
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder b = new StringBuilder();
			for (byte x : d) {
				b.append(String.format("%02x", x & 0xff));
			}
			return b.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** SS3/SS4: md5(md5(S) + key), S = the signed fields with '&' and '=' removed, then "!@" -> "=", "!*" -> "&". */
	static String expected(String signed, String key) {
		String s = signed.replace("&", "").replace("=", "").replace("!@", "=").replace("!*", "&");
		return md5(md5(s) + key);
	}

	/** True when the request may be answered. */
	static boolean check(Request r) {
		switch (r.kind()) {
		case SS3:
			return expected(r.signed, Protocol.goods_md5String).equalsIgnoreCase(r.sign);
		case SS4:
			return expected(r.signed, Protocol.goods_md5StringLi).equalsIgnoreCase(r.sign);
		case SS2:
			String got = r.str("sign");
			String want = ss2(r);
			if (want == null || !want.equalsIgnoreCase(got)) {
				System.out.println("[stubserver] SS2 sign not matched (accepted): " + r.name());
			}
			return true;
		default:
			return true;
		}
	}

	/**
	 * SS2's sign input rebuilt: the envelope fields up to responseCode as k=v, "&monitorFiled=" + Protocol.monitorFiled
	 * + urlPinZhuang and the screen's fields (mid, apiName, business...) as k=v, then "&queryCondition=" or
	 * "&busiRegister=" + that value's text as sent, "&" + md5(Protocol.md5String). Exact while no value held '&'/'='
	 * (the app turned those into ','/':' in the JSON). Null if the JSON lacks the parts.
	 */
	private static String ss2(Request r) {
		String text = r.jsonText();
		String condKey = r.register() ? "busiRegister" : "queryCondition";
		String after = r.register() ? ",\"merReserved\":" : ",\"signType\":";
		int a = text.indexOf("\"" + condKey + "\":");
		int b = text.lastIndexOf(after);
		if (a < 0 || b < a) {
			return null;
		}
		String cond = text.substring(a + condKey.length() + 3, b);
		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
			String k = e.getKey();
			if (k.equals(condKey)) {
				break;
			}
			if (k.equals("monitorFiled")) {
				s.append("&monitorFiled=").append(Protocol.monitorFiled).append(Protocol.urlPinZhuang.replace("\"", ""));
				continue;
			}
			JsonElement v = e.getValue();
			s.append(s.length() == 0 ? "" : "&").append(k).append('=')
					.append(v.isJsonPrimitive() ? v.getAsString() : v.toString());
		}
		s.append('&').append(condKey).append('=').append(cond).append('&').append(md5(Protocol.md5String));
		return md5(s.toString());
	}
}
