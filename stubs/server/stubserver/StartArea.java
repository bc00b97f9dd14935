// Part of the stand-in for the app's backend server: the services the app's start uses (all SandService4):
// the version check (data/version.json), the city list (data/citylist.json) and the home grid's switches
// (data/homeswitch.json).
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StartArea implements Area {

	@Override
	public void register() {
		Handlers.on(Kind.SS4, Protocol.APiupdateVer, StartArea::version);
		Handlers.on(Kind.SS4, Protocol.apiNameCityList, StartArea::cityList);
		Handlers.on(Kind.SS4, "interfacefindand", StartArea::homeSwitch);
	}

	/**
	 * useVer against the current version of the app's project (pjtType, verType): older -> respCode ver0002 with
	 * chkResult {version, updContent, apkPath}; otherwise ver0003.
	 */
	static String version(Request r) {
		String useVer = r.param("useVer", "").trim();
		if (useVer.isEmpty()) {
			return Envelope.ss4Fail("0001", "版本号不能为空");
		}
		JsonObject project = null;
		for (JsonElement e : Data.json("version.json").getAsJsonArray()) {
			JsonObject p = e.getAsJsonObject();
			if (p.get("pjtType").getAsString().equals(r.param("pjtType"))
					&& p.get("verType").getAsString().equals(r.param("verType"))) {
				project = p;
			}
		}
		if (project == null) {
			return Envelope.ss4Fail("0002", "未知的项目类型");
		}
		String current = project.get("version").getAsString();
		JsonObject data = new JsonObject();
		if (compareVersions(useVer, current) < 0) {
			JsonObject chk = new JsonObject();
			chk.addProperty("version", current);
			chk.addProperty("updContent", project.get("updContent").getAsString());
			chk.addProperty("apkPath", Protocol.host + project.get("apkPath").getAsString());
			data.addProperty("respCode", "ver0002");
			data.add("chkResult", chk);
		} else {
			data.addProperty("respCode", "ver0003");
			data.addProperty("chkResult", "");
		}
		return Envelope.ss4Ok("版本检查成功", data);
	}

	/** Dotted versions compared part by part, numerically where both parts are numbers. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0";
			String q = i < y.length ? y[i] : "0";
			int c;
			if (p.matches("\\d+") && q.matches("\\d+")) {
				c = Long.compare(Long.parseLong(p), Long.parseLong(q));
			} else {
				c = p.compareTo(q);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * The app's stored list time against the data's: older -> updateFlag "1", the data's time and the whole list
	 * grouped by the pinyin's first letter ({cityFirstLetter, cityNameList: [[remark ("1" = hot), name]...]});
	 * else updateFlag "0".
	 */
	static String cityList(Request r) {
		JsonObject data = Data.json("citylist.json").getAsJsonObject();
		String time = data.get("time").getAsString();
		String sent = r.param("time", "");
		JsonObject reply = new JsonObject();
		reply.addProperty("code", "000000");
		if (!sent.matches("\\d{14}") || sent.compareTo(time) < 0) {
			List<JsonObject> cities = new ArrayList<JsonObject>();
			for (JsonElement e : data.getAsJsonArray("cities")) {
				cities.add(e.getAsJsonObject());
			}
			cities.sort(Comparator.comparing((JsonObject c) -> c.get("pinyin").getAsString()));
			JsonArray list = new JsonArray();
			JsonObject group = null;
			for (JsonObject c : cities) {
				String letter = c.get("pinyin").getAsString().substring(0, 1).toUpperCase();
				if (group == null || !group.get("cityFirstLetter").getAsString().equals(letter)) {
					group = new JsonObject();
					group.addProperty("cityFirstLetter", letter);
					group.add("cityNameList", new JsonArray());
					list.add(group);
				}
				JsonArray item = new JsonArray();
				item.add(c.get("hot").getAsBoolean() ? "1" : "0");
				item.add(c.get("name").getAsString());
				group.getAsJsonArray("cityNameList").add(item);
			}
			reply.addProperty("updateFlag", "1");
			reply.addProperty("time", time);
			reply.add("cityList", list);
		} else {
			reply.addProperty("updateFlag", "0");
			reply.addProperty("time", time);
		}
		return reply.toString();
	}

	/** The home grid's tiles with their on/off states. */
	static String homeSwitch(Request r) {
		return Envelope.ss4Ok("查询成功", Data.json("homeswitch.json"));
	}
}
