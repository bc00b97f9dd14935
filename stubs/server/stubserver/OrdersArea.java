// Part of the stand-in for the app's backend server: the personal centre's order lists (store_order_pay:
// lifeOrders by order_type or one order_id, allOrders = every live unpaid order of the user, canceOrders of a life,
// e-voucher or movie order). Orders stay in the areas that take them (RechargeArea, VouchersArea, BusArea,
// MoviesArea, ShopArea); the coach, movie and shop lists and details are those areas' own answers.
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OrdersArea implements Area {

	@Override
	public void register() {
		Handlers.on(Kind.SS3, Protocol.store_order_pay, OrdersArea::orders);
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** lifeOrders getOrders/canceOrders, allOrders getOrders, movieOrders canceOrders; anything else is not ours. */
	static String orders(Request r) {
		String code = r.param("code", "");
		String function = r.param("function", "");
		boolean ours = "lifeOrders".equals(code) && ("getOrders".equals(function) || "canceOrders".equals(function))
				|| "allOrders".equals(code) && "getOrders".equals(function)
				|| "movieOrders".equals(code) && "canceOrders".equals(function);
		if (!ours) {
			return null;
		}
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		String member = str(who, "member_id");
		if ("canceOrders".equals(function)) {
			return cancel(code, member, r.param("order_id", ""));
		}
		return "allOrders".equals(code) ? unpaid(r, member) : life(r, member);
	}

	/** The member's life orders (bills, top-ups, e-vouchers), newest first. */
	private static List<JsonObject> lifeOf(String member) {
		List<JsonObject> all = new ArrayList<JsonObject>(RechargeArea.orders(member));
		all.addAll(VouchersArea.orders(member));
		all.sort(Comparator.comparingLong((JsonObject o) -> seconds(str(o, "createtime"))).reversed());
		return all;
	}

	/** the member's life orders of one order_type, page by page; with order_id just that order. */
	static String life(Request r, String member) {
		String one = r.param("order_id", "");
		String type = r.param("order_type", "");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject o : lifeOf(member)) {
			if (one.isEmpty() ? str(o, "order_type").equals(type) : str(o, "order_id").equals(one)) {
				rows.add(o);
			}
		}
		return page(r, rows, !one.isEmpty());
	}

	/** every live unpaid order of the member, of any kind, newest first ({createtime, order_id, order_type...}). */
	static String unpaid(Request r, String member) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject o : lifeOf(member)) {
			add(rows, o, str(o, "order_type"), "order_id", "createtime", "pay_status", "status", "total_amount");
		}
		for (JsonObject o : BusArea.orders(member)) {
			add(rows, o, str(o, "order_type"), "order_id", "createtime", "pay_status", "status", "final_amount");
		}
		synchronized (MoviesArea.orders()) {
			for (JsonObject o : MoviesArea.orders()) {
				if (str(o, "mo_member_id").equals(member)) {
					add(rows, o, "movie", "mo_order_id", "mo_create_time", "mo_pay_status", "mo_status", "mo_total_money");
				}
			}
		}
		List<JsonObject> shop = ShopArea.orders(member);
		synchronized (shop) {
			for (JsonObject o : shop) {
				JsonObject copy = o.deepCopy();
				if (str(copy, "createtime").isEmpty()) {
					copy.addProperty("createtime", String.valueOf(shopTime(str(o, "orderTime"))));
				}
				add(rows, copy, "b2c", "orderNo", "createtime", "pay_status", "status", "baseAmount");
			}
		}
		rows.sort(Comparator.comparingLong((JsonObject o) -> seconds(str(o, "createtime"))).reversed());
		if (rows.isEmpty()) {
			// MyNoPayOrderActivity reads a count of null as "no orders" and shows its hint.
			JsonObject data = new JsonObject();
			data.add("count", JsonNull.INSTANCE);
			data.add("data", JsonNull.INSTANCE);
			return Envelope.ss3Ok("", data);
		}
		return page(r, rows, false);
	}

	/** Adds o, when live and unpaid, as an unpaid-list row of that type; keys: id, time, pay, status, amount. */
	private static void add(List<JsonObject> rows, JsonObject o, String type, String... keys) {
		if (!"active".equals(str(o, keys[3])) || !"0".equals(str(o, keys[2]))) {
			return;
		}
		JsonObject row = new JsonObject();
		row.addProperty("order_type", type);
		row.addProperty("order_id", str(o, keys[0]));
		row.addProperty("createtime", str(o, keys[1]));
		row.addProperty("pay_status", str(o, keys[2]));
		row.addProperty("status", str(o, keys[3]));
		row.addProperty("total_amount", str(o, keys[4]));
		rows.add(row);
	}

	/** {count, data}: the page asked for (page, Size), or all rows when one order was asked for by id. */
	private static String page(Request r, List<JsonObject> rows, boolean whole) {
		String p = r.param("page", "1");
		String s = r.param("Size", "20");
		int page = whole || !p.matches("[1-9]\\d{0,5}") ? 1 : Integer.parseInt(p);
		int size = !s.matches("[1-9]\\d{0,5}") ? 20 : Integer.parseInt(s);
		if (whole) {
			size = Math.max(size, rows.size());
		}
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
			out.add(rows.get(i).deepCopy());
		}
		JsonObject data = new JsonObject();
		data.addProperty("count", String.valueOf(rows.size()));
		data.add("data", out);
		return Envelope.ss3Ok("", data);
	}

	/** a live unpaid life, e-voucher or movie order of this member becomes void ("dead"). */
	static synchronized String cancel(String code, String member, String orderId) {
		JsonObject o = null;
		String prefix = "movieOrders".equals(code) ? "mo_" : "";
		List<JsonObject> mine = new ArrayList<JsonObject>();
		if ("movieOrders".equals(code)) {
			synchronized (MoviesArea.orders()) {
				for (JsonObject m : MoviesArea.orders()) {
					if (str(m, "mo_member_id").equals(member)) {
						mine.add(m);
					}
				}
			}
		} else {
			mine = lifeOf(member);
		}
		for (JsonObject m : mine) {
			if (str(m, prefix + "order_id").equals(orderId)) {
				o = m;
			}
		}
		if (o == null || "dead".equals(str(o, prefix + "status"))) {
			return Envelope.ss3Fail("订单不存在");
		}
		if (!"0".equals(str(o, prefix + "pay_status"))) {
			return Envelope.ss3Fail("订单已支付,不能取消");
		}
		o.addProperty(prefix + "status", "dead");
		o.addProperty("movieOrders".equals(code) ? "mo_update_time" : "last_modify",
				String.valueOf(System.currentTimeMillis() / 1000));
		return Envelope.ss3Ok("取消成功", "取消成功");
	}

	/** A time stamp in seconds (the areas keep seconds or milliseconds). */
	private static long seconds(String t) {
		if (!t.matches("\\d{1,18}")) {
			return 0;
		}
		long v = Long.parseLong(t);
		return v > 100000000000L ? v / 1000 : v;
	}

	/** A shop order's orderTime (yyyyMMddHHmmss) in seconds. */
	private static long shopTime(String orderTime) {
		try {
			return new SimpleDateFormat("yyyyMMddHHmmss").parse(orderTime).getTime() / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}
}
