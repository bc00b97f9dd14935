// Part of the stand-in for the app's backend server: flight tickets and the saved travel people (no real backend is
// at hand). Flights, fares and refund/change rules come from data/flights.json (business 0003 list, 0004 cabins,
// 0005 rules); saved passengers and flight contacts start from data/flight_people.json and then live in memory.
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FlightsArea implements Area {

	/** "passengers" / "contacts" -> every stored record (each carries its member_id). */
	private static Map<String, List<JsonObject>> people;
	private static final AtomicInteger NEXT_ID = new AtomicInteger(10001);

	private static final String[] PASSENGER_KEYS = { "lastname", "firstname", "passenger", "card_type", "card_number",
			"sex", "birthday", "mobile", "point", "carray_name", "remark" };
	private static final String[] CONTACT_KEYS = { "name", "mobile", "card_type", "card_number", "area", "addr", "zip",
			"sex" };

	@Override
	public void register() {
		people = null;
		NEXT_ID.set(10001);
		Handlers.on(Kind.SS2, "0003/TicketListActivity", FlightsArea::flights);
		Handlers.on(Kind.SS2, "0004/TicketListActivity", FlightsArea::cabins);
		Handlers.on(Kind.SS2, "0005/TickInfoActivity", FlightsArea::rules);
		Handlers.on(Kind.SS3, Protocol.contact_getcheck, r -> list(r, "passengers"));
		Handlers.on(Kind.SS3, Protocol.contact_insert_getcheck, r -> save(r, "passengers", false));
		Handlers.on(Kind.SS3, Protocol.contact_updata_getcheck, r -> save(r, "passengers", true));
		Handlers.on(Kind.SS3, Protocol.contact_del_getcheck, r -> delete(r, "passengers"));
		Handlers.on(Kind.SS3, Protocol.contact_getContact, r -> list(r, "contacts"));
		Handlers.on(Kind.SS3, Protocol.contact_insert, r -> save(r, "contacts", false));
		Handlers.on(Kind.SS3, Protocol.contact_updata_contact, r -> save(r, "contacts", true));
		Handlers.on(Kind.SS3, Protocol.contact_del_contact, r -> delete(r, "contacts"));
	}

	// ---- flights

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The flights from dep to arr that fly on date (yyyy-MM-dd, today or later), or an error text. */
	private static Object flying(String dep, String arr, String date) {
		Date day;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			f.setLenient(false);
			day = f.parse(date == null ? "" : date);
		} catch (ParseException e) {
			return "出发日期有误";
		}
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		if (day.before(today.getTime())) {
			return "出发日期已过,请选择今天或以后的日期";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		String weekday = String.valueOf((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : Data.json("flights.json").getAsJsonObject().getAsJsonArray("flights")) {
			JsonObject f = e.getAsJsonObject();
			if (str(f, "dep").equals(dep) && str(f, "arr").equals(arr) && str(f, "days").contains(weekday)) {
				found.add(f);
			}
		}
		return found.isEmpty() ? "该日没有" + dep + "至" + arr + "的航班,请选择其他日期" : found;
	}

	/** The fares of a flight: its adult fares, cheapest first, then a child fare (paxType CHD) for each full-fare cabin. */
	private static JsonArray fares(JsonObject flight, JsonObject data) {
		JsonArray out = new JsonArray();
		List<JsonObject> child = new ArrayList<JsonObject>();
		double rate = data.get("childRate").getAsDouble();
		List<JsonObject> adult = new ArrayList<JsonObject>();
		for (JsonElement e : flight.getAsJsonArray("fares")) {
			adult.add(e.getAsJsonObject());
		}
		adult.sort((a, b) -> Integer.parseInt(str(a, "fare")) - Integer.parseInt(str(b, "fare")));
		for (JsonObject f : adult) {
			out.add(fare(f, str(f, "fare"), str(f, "discount"), "ADT"));
			if ("100".equals(str(f, "discount"))) {
				child.add(fare(f, String.valueOf(Math.round(Integer.parseInt(str(f, "fare")) * rate)), "100", "CHD"));
			}
		}
		for (JsonObject f : child) {
			out.add(f);
		}
		return out;
	}

	private static JsonObject fare(JsonObject f, String saleFare, String discount, String paxType) {
		JsonObject o = new JsonObject();
		o.addProperty("cabin", str(f, "cabin"));
		o.addProperty("saleFare", saleFare);
		o.addProperty("fare", saleFare);
		o.addProperty("discount", discount);
		o.addProperty("paxType", paxType);
		o.addProperty("seatNum", str(f, "seatNum"));
		return o;
	}

	private static JsonObject segment(JsonObject f, JsonObject data, String date) {
		JsonObject s = new JsonObject();
		s.addProperty("providerCode", str(f, "providerCode"));
		s.addProperty("flightNumber", str(f, "flightNumber"));
		s.addProperty("airlineCode", str(f, "airlineCode"));
		s.addProperty("airlineName", str(data.getAsJsonObject("airlines"), str(f, "airlineCode")));
		s.addProperty("depPostCode", str(f, "dep"));
		s.addProperty("arrPostCode", str(f, "arr"));
		s.addProperty("depDate", date);
		s.addProperty("depTime", str(f, "depTime"));
		s.addProperty("arrTime", str(f, "arrTime"));
		s.addProperty("planeModel", str(f, "planeModel"));
		s.addProperty("stops", str(f, "stops"));
		s.addProperty("flyDateTime", str(f, "flyDateTime"));
		for (Map.Entry<String, JsonElement> fee : data.getAsJsonObject("fees").entrySet()) {
			s.add(fee.getKey(), fee.getValue());
		}
		s.add("flightAirFares", fares(f, data));
		return s;
	}

	/** (0003) the flights between the condition's airports on depDate; none is a failure with its reason. */
	static String flights(Request r) {
		String dep = r.cond("depPostCode");
		String arr = r.cond("arrPostCode");
		Object found = flying(dep, arr, r.cond("depDate"));
		if (found instanceof String) {
			return Envelope.ss2Fail(r, "0001", (String) found);
		}
		JsonObject data = Data.json("flights.json").getAsJsonObject();
		JsonArray segments = new JsonArray();
		for (Object f : (List<?>) found) {
			segments.add(segment((JsonObject) f, data, r.cond("depDate")));
		}
		JsonObject q = new JsonObject();
		q.addProperty("depPortName", r.cond("depPostName") == null ? dep : r.cond("depPostName"));
		q.addProperty("arrPortName", r.cond("arrPostName") == null ? arr : r.cond("arrPostName"));
		q.add("gotoFlightSegments", segments);
		return Envelope.ss2Ok(r, "", q);
	}

	/** (0004) one flight (flightNo between the airports, flying on depDate) with its fees and every fare. */
	static String cabins(Request r) {
		Object found = flying(r.cond("depPostCode"), r.cond("arrPostCode"), r.cond("depDate"));
		if (found instanceof String) {
			return Envelope.ss2Fail(r, "0001", (String) found);
		}
		for (Object f : (List<?>) found) {
			if (str((JsonObject) f, "flightNumber").equals(r.cond("flightNo"))) {
				return Envelope.ss2Ok(r, "", segment((JsonObject) f, Data.json("flights.json").getAsJsonObject(),
						r.cond("depDate")));
			}
		}
		return Envelope.ss2Fail(r, "0002", "航班" + r.cond("flightNo") + "该日不飞,请重新查询");
	}

	/** (0005) the change/endorse/refund rules of the cabin's class (first F/A, business C/D/J, else economy). */
	static String rules(Request r) {
		String cabin = r.cond("cabinCode") == null ? "" : r.cond("cabinCode");
		String group = cabin.matches("[FA]") ? "first" : cabin.matches("[CDJ]") ? "business"
				: cabin.matches("[YBH]") ? "economy" : "discount";
		JsonObject rule = Data.json("flights.json").getAsJsonObject().getAsJsonObject("rules").getAsJsonObject(group);
		JsonObject q = new JsonObject();
		q.addProperty("airLineCode", r.cond("airLineCode"));
		q.addProperty("cabinCode", cabin);
		q.addProperty("depDate", r.cond("depDate"));
		q.addProperty("change", str(rule, "change"));
		q.addProperty("umbuchen", str(rule, "umbuchen"));
		q.addProperty("refund", str(rule, "refund"));
		return Envelope.ss2Ok(r, "", q);
	}

	// ---- saved passengers and contacts

	private static synchronized List<JsonObject> store(String kind) {
		if (people == null) {
			people = new java.util.concurrent.ConcurrentHashMap<String, List<JsonObject>>();
			JsonObject seed = Data.json("flight_people.json").getAsJsonObject();
			for (String k : new String[] { "passengers", "contacts" }) {
				List<JsonObject> l = new ArrayList<JsonObject>();
				for (JsonElement e : seed.getAsJsonArray(k)) {
					l.add(e.getAsJsonObject());
				}
				people.put(k, l);
			}
		}
		return people.get(kind);
	}

	/** True when member_id names an account (these calls carry no session, only the member). */
	private static boolean member(String memberId) {
		for (JsonElement e : Data.json("users.json").getAsJsonArray()) {
			if (str(e.getAsJsonObject(), "member_id").equals(memberId)) {
				return true;
			}
		}
		return false;
	}

	/** the member's saved passengers or contacts, as a JSON array (empty: []). */
	static synchronized String list(Request r, String kind) {
		String memberId = r.param("member_id");
		if (!member(memberId)) {
			return UsersArea.notLoggedIn();
		}
		JsonArray out = new JsonArray();
		for (JsonObject o : store(kind)) {
			if (str(o, "member_id").equals(memberId)) {
				out.add(o);
			}
		}
		return Envelope.ss3Ok("", out);
	}

	/** A refusal text for a passenger's or contact's fields, or null when they may be stored. */
	private static String refused(Request r, String kind) {
		if (!r.param("mobile", "").matches("1[3-9]\\d{9}")) {
			return "手机号码有误";
		}
		if ("contacts".equals(kind)) {
			return r.param("name", "").trim().isEmpty() ? "联系人姓名不能为空" : null;
		}
		if (r.param("lastname", "").trim().isEmpty() || r.param("firstname", "").trim().isEmpty()) {
			return "乘客姓名不能为空";
		}
		if (!r.param("passenger", "").matches("[01]")) {
			return "乘客类型有误";
		}
		if (!r.param("card_type", "").matches("[1-9]|10") || r.param("card_number", "").trim().isEmpty()) {
			return "证件信息有误";
		}
		return null;
	}

	/** stores a new record (a new contact_id) or changes the member's record contact_id. */
	static synchronized String save(Request r, String kind, boolean update) {
		String memberId = r.param("member_id");
		if (!member(memberId)) {
			return UsersArea.notLoggedIn();
		}
		String why = refused(r, kind);
		if (why != null) {
			return Envelope.ss3Object(false, why, why).toString();
		}
		JsonObject o = null;
		if (update) {
			o = find(kind, memberId, r.param("contact_id"));
			if (o == null) {
				String no = "passengers".equals(kind) ? "该乘客不存在" : "该联系人不存在";
				return Envelope.ss3Object(false, no, no).toString();
			}
		} else {
			o = new JsonObject();
			o.addProperty("contact_id", String.valueOf(NEXT_ID.getAndIncrement()));
			o.addProperty("member_id", memberId);
			o.addProperty("is_default", "0");
			store(kind).add(o);
		}
		for (String k : "passengers".equals(kind) ? PASSENGER_KEYS : CONTACT_KEYS) {
			o.addProperty(k, r.param(k, ""));
		}
		return Envelope.ss3Ok("", update ? "修改成功" : "添加成功");
	}

	private static JsonObject find(String kind, String memberId, String contactId) {
		for (JsonObject o : store(kind)) {
			if (str(o, "member_id").equals(memberId) && str(o, "contact_id").equals(contactId)) {
				return o;
			}
		}
		return null;
	}

	/** deletes the logged-in member's record contact_id. */
	static synchronized String delete(Request r, String kind) {
		String memberId = r.param("member_id");
		if (UsersArea.whoIs(memberId, r.param("session_id")) == null) {
			return UsersArea.notLoggedIn();
		}
		JsonObject o = find(kind, memberId, r.param("contact_id"));
		if (o == null) {
			String no = "passengers".equals(kind) ? "该乘客不存在" : "该联系人不存在";
			return Envelope.ss3Object(false, no, no).toString();
		}
		store(kind).remove(o);
		return Envelope.ss3Ok("", "删除成功");
	}
}
