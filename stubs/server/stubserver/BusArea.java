// Part of the stand-in for the app's backend server: coach tickets. Stations and their daily timetable (seats,
// prices) come from data/bus.json; orders start from data/bus_orders.json and then live in memory.
// Other areas: BusArea.orders(member_id) and BusArea.order(order_id) give the stored coach orders (23 fields).
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusArea implements Area {

	private static List<JsonObject> orders;
	private static int seq;

	@Override
	public void register() {
		orders = null;
		seq = 0;
		Handlers.on(Kind.SS4, "bushandler/queryVBusList", BusArea::search);
		Handlers.on(Kind.SS4, "bushandler/submitThirdPartyInsOrder", BusArea::place);
		Handlers.on(Kind.SS3, Protocol.store_order_pay, BusArea::storeOrders);
	}

	// ---- for other areas

	/** This member's coach orders, newest first. */
	public static synchronized List<JsonObject> orders(String memberId) {
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject o : all()) {
			if (o.get("member_id").getAsString().equals(memberId)) {
				mine.add(0, o);
			}
		}
		return mine;
	}

	/** The coach order with this id, or null. */
	public static synchronized JsonObject order(String orderId) {
		for (JsonObject o : all()) {
			if (o.get("order_id").getAsString().equals(orderId)) {
				return o;
			}
		}
		return null;
	}

	// ---- data

	private static synchronized List<JsonObject> all() {
		if (orders == null) {
			orders = new ArrayList<JsonObject>();
			for (JsonElement e : Data.json("bus_orders.json").getAsJsonArray()) {
				orders.add(e.getAsJsonObject());
			}
		}
		return orders;
	}

	private static JsonObject bus() {
		return Data.json("bus.json").getAsJsonObject();
	}

	private static JsonObject station(JsonObject bus, String id) {
		for (JsonElement e : bus.getAsJsonArray("stations")) {
			if (e.getAsJsonObject().get("stationId").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** True when date (yyyy-MM-dd) is between today and the last presale day. */
	private static boolean onSale(JsonObject bus, String date) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar last = Calendar.getInstance();
		last.add(Calendar.DATE, bus.get("presaleDays").getAsInt());
		String today = f.format(new Date());
		return date.matches("\\d{4}-\\d{2}-\\d{2}") && date.compareTo(today) >= 0
				&& date.compareTo(f.format(last.getTime())) <= 0;
	}

	/** Seats sold on a departure (its flightOnlineDetailId) by orders not void. */
	private static synchronized int sold(String busCode) {
		int n = 0;
		for (JsonObject o : all()) {
			if (o.get("buscode").getAsString().equals(busCode) && !"dead".equals(o.get("status").getAsString())) {
				n += Integer.parseInt(o.get("ticketnums").getAsString());
			}
		}
		return n;
	}

	/** One departure as BusInfo reads it: carId-yyyyMMdd is its flightOnlineDetailId. */
	private static JsonObject departure(JsonObject bus, JsonObject line, String date) {
		JsonObject st = station(bus, line.get("stationId").getAsString());
		String id = line.get("carId").getAsString() + "-" + date.replace("-", "");
		JsonObject d = new JsonObject();
		d.addProperty("carId", line.get("carId").getAsString());
		d.addProperty("endStation", line.get("endStation").getAsString());
		d.addProperty("beginTime", line.get("beginTime").getAsString());
		d.addProperty("ticketNum", String.valueOf(Math.max(0, line.get("seats").getAsInt() - sold(id))));
		d.addProperty("endCity", line.get("endCity").getAsString());
		d.addProperty("onlineStatus", "1");
		d.addProperty("beginDate", date);
		d.addProperty("abordAddress", st.get("address").getAsString());
		d.addProperty("carType", line.get("carType").getAsString());
		d.addProperty("startCity", bus.get("startCity").getAsString());
		d.addProperty("startStation", st.get("name").getAsString());
		d.addProperty("arrvieProvince", line.get("arrvieProvince").getAsString());
		d.addProperty("timeLimmit", "false");
		d.addProperty("fullPrice", line.get("fullPrice").getAsString());
		d.addProperty("flightOnlineDetailId", id);
		return d;
	}

	/** The departure a flightOnlineDetailId names, while on sale; else null. */
	private static JsonObject departure(JsonObject bus, String id) {
		int dash = id == null ? -1 : id.lastIndexOf('-');
		if (dash < 0 || !id.substring(dash + 1).matches("\\d{8}")) {
			return null;
		}
		String d = id.substring(dash + 1);
		String date = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6);
		for (JsonElement e : bus.getAsJsonArray("lines")) {
			if (e.getAsJsonObject().get("carId").getAsString().equals(id.substring(0, dash)) && onSale(bus, date)) {
				return departure(bus, e.getAsJsonObject(), date);
			}
		}
		return null;
	}

	// ---- handlers

	/** stationId ("" = all), arriveReionName, takeDate -> flightInfoList ([] when none), by departure time. */
	static String search(Request r) {
		JsonObject bus = bus();
		String stationId = r.param("stationId", "");
		String city = r.param("arriveReionName", "");
		String date = r.param("takeDate", "");
		List<JsonObject> found = new ArrayList<JsonObject>();
		if (onSale(bus, date)) {
			for (JsonElement e : bus.getAsJsonArray("lines")) {
				JsonObject line = e.getAsJsonObject();
				if ((stationId.isEmpty() || line.get("stationId").getAsString().equals(stationId))
						&& line.get("endCity").getAsString().equals(city)) {
					found.add(departure(bus, line, date));
				}
			}
		}
		found.sort((a, b) -> a.get("beginTime").getAsString().compareTo(b.get("beginTime").getAsString()));
		JsonArray list = new JsonArray();
		for (JsonObject d : found) {
			list.add(d);
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("responseCode", Envelope.OK);
		reply.add("flightInfoList", list);
		return reply.toString();
	}

	/** a new unpaid order of the logged-in member; the amount is recomputed and the seats taken. */
	static synchronized String place(Request r) {
		JsonObject user = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (user == null) {
			return Envelope.ss4Fail("1401", "用户未登录,");
		}
		JsonObject d = departure(bus(), r.param("buscode"));
		if (d == null) {
			return Envelope.ss4Fail("1402", "该班次不存在或已停售,");
		}
		String n = r.param("ticketnums", "");
		int count = n.matches("[1-5]") ? Integer.parseInt(n) : 0;
		if (count == 0) {
			return Envelope.ss4Fail("1403", "购票数量须为1至5张,");
		}
		int left = Integer.parseInt(d.get("ticketNum").getAsString());
		if (count > left) {
			return Envelope.ss4Fail("1404", "余票不足(剩余" + left + "张),");
		}
		String card = r.param("card_id", "");
		if (r.param("name", "").trim().isEmpty() || !r.param("mobile", "").matches("1[3-9]\\d{9}")
				|| !card.matches("\\d{15}|\\d{17}[\\dXx]")) {
			return Envelope.ss4Fail("1405", "联系人信息有误,");
		}
		boolean insured = !r.param("insuredCertTypes", "").isEmpty();
		int amount = count * Integer.parseInt(d.get("fullPrice").getAsString()) + (insured ? 3 * count : 0);
		if (!String.valueOf(amount).equals(r.param("final_amount"))) {
			return Envelope.ss4Fail("1406", "订单金额有误,");
		}
		long now = System.currentTimeMillis();
		String id = new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", 5001 + seq++);
		JsonObject o = new JsonObject();
		o.addProperty("order_id", id);
		o.addProperty("member_id", user.get("member_id").getAsString());
		o.addProperty("buscode", d.get("flightOnlineDetailId").getAsString());
		o.addProperty("ticketnums", String.valueOf(count));
		o.addProperty("final_amount", String.valueOf(amount));
		o.addProperty("payed", "0");
		o.addProperty("status", "active");
		o.addProperty("pay_status", "0");
		o.addProperty("tickets_status", "0");
		o.addProperty("pay_time", "");
		o.addProperty("createtime", String.valueOf(now));
		o.addProperty("last_modified", String.valueOf(now));
		o.addProperty("sdorder_id", "");
		o.addProperty("jyid", "");
		o.addProperty("getticketcode", "");
		o.addProperty("name", r.param("name"));
		o.addProperty("mobile", r.param("mobile"));
		o.addProperty("tel", "");
		o.addProperty("ship_email", "");
		o.addProperty("ship_status", "0");
		o.addProperty("order_batch_bn", "");
		o.addProperty("order_type", "coach");
		o.addProperty("mark_text", d.get("startCity").getAsString() + "-" + d.get("endCity").getAsString() + " ("
				+ count + "张)," + d.get("beginDate").getAsString() + " " + d.get("beginTime").getAsString());
		o.addProperty("card_id", card);
		o.addProperty("insured", insured ? "1" : "0");
		all().add(o);
		JsonObject data = new JsonObject();
		data.addProperty("id", id);
		data.addProperty("createtime", String.valueOf(now));
		return Envelope.ss4Ok("下单成功", data);
	}

	/** store_order_pay: coachOrders/getOrders, and reshipOrders for a coach order; else not ours. */
	static String storeOrders(Request r) {
		String function = r.param("function", "");
		boolean list = "coachOrders".equals(r.param("code")) && "getOrders".equals(function);
		JsonObject target = "reshipOrders".equals(function) ? order(r.param("order_id", "")) : null;
		if (!list && target == null) {
			return null;
		}
		JsonObject user = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (user == null) {
			return UsersArea.notLoggedIn();
		}
		String member = user.get("member_id").getAsString();
		return list ? list(r, member) : reship(r, member, target);
	}

	/** this member's coach orders, page by page ({count, data}); with order_id only that order. */
	static String list(Request r, String member) {
		List<JsonObject> mine = orders(member);
		String one = r.param("order_id", "");
		if (!one.isEmpty()) {
			mine.removeIf(o -> !o.get("order_id").getAsString().equals(one));
		}
		String p = r.param("page", "1");
		String s = r.param("Size", "20");
		int page = p.matches("\\d+") && !p.equals("0") ? Integer.parseInt(p) : 1;
		int size = s.matches("\\d+") && !s.equals("0") ? Integer.parseInt(s) : 20;
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
			rows.add(mine.get(i));
		}
		JsonObject data = new JsonObject();
		data.addProperty("count", String.valueOf(mine.size()));
		data.add("data", rows);
		return Envelope.ss3Ok("", data);
	}

	/** a refund request of a paid order whose tickets are not issued yet, recorded once on the order. */
	static synchronized String reship(Request r, String member, JsonObject o) {
		if (!o.get("member_id").getAsString().equals(member)) {
			return Envelope.ss3Fail("订单不存在");
		}
		if ("dead".equals(o.get("status").getAsString()) || !"1".equals(o.get("pay_status").getAsString())
				|| !"0".equals(o.get("tickets_status").getAsString())) {
			return Envelope.ss3Fail("该订单当前状态不能申请退款");
		}
		if (o.has("reship")) {
			return Envelope.ss3Fail("该订单已申请退款,请耐心等待客服处理");
		}
		JsonObject req = new JsonObject();
		req.addProperty("reship_id", "R" + o.get("order_id").getAsString());
		req.addProperty("title", r.param("title", ""));
		req.addProperty("content", r.param("content", ""));
		req.addProperty("time", String.valueOf(System.currentTimeMillis()));
		o.add("reship", req);
		return Envelope.ss3Ok("", req);
	}
}
