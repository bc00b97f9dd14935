// Part of the stand-in for the app's backend server: e-vouchers (SandService3 vouchers_type_List, vouchers_List,
// vouchers_Place). Categories and vouchers come from data/vouchers.json; a purchase is an unpaid life order of
// order_type "coupon" kept in memory (orders(member)), which the order lists (OrdersArea) show.
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VouchersArea implements Area {

	private static final List<JsonObject> ORDERS = Collections.synchronizedList(new ArrayList<JsonObject>());

	@Override
	public void register() {
		ORDERS.clear();
		Handlers.on(Kind.SS3, Protocol.vouchers_type_List, VouchersArea::types);
		Handlers.on(Kind.SS3, Protocol.vouchers_List, VouchersArea::list);
		Handlers.on(Kind.SS3, Protocol.vouchers_Place, VouchersArea::place);
	}

	// ---- for other areas

	/** This member's e-voucher orders (the stored objects, oldest first; keys as a life order's). */
	public static List<JsonObject> orders(String member) {
		List<JsonObject> mine = new ArrayList<JsonObject>();
		synchronized (ORDERS) {
			for (JsonObject o : ORDERS) {
				if (o.get("member_id").getAsString().equals(member)) {
					mine.add(o);
				}
			}
		}
		return mine;
	}

	// ---- catalogue

	private static JsonObject data() {
		return Data.json("vouchers.json").getAsJsonObject();
	}

	private static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** the voucher categories [{cat_id, cat_path, is_leaf, cat_name, parent_id}]. */
	static String types(Request r) {
		return Envelope.ss3Ok("", data().getAsJsonArray("categories"));
	}

	/** {cav_info: the vouchers on sale of category cat_id (blank: all)}. */
	static String list(Request r) {
		String cat = r.param("cat_id", "").trim();
		JsonArray out = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("vouchers")) {
			JsonObject v = e.getAsJsonObject();
			if ((cat.isEmpty() || s(v, "cat_id").equals(cat)) && onSale(v)) {
				out.add(v);
			}
		}
		JsonObject d = new JsonObject();
		d.add("cav_info", out);
		return Envelope.ss3Ok("", d);
	}

	private static boolean onSale(JsonObject v) {
		long now = System.currentTimeMillis() / 1000;
		return "true".equals(s(v, "marketable")) && !"true".equals(s(v, "disabled"))
				&& Long.parseLong(s(v, "start_time")) <= now && now < Long.parseLong(s(v, "end_time"));
	}

	private static JsonObject voucher(String id) {
		for (JsonElement e : data().getAsJsonArray("vouchers")) {
			if (s(e.getAsJsonObject(), "id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** num of voucher id for the logged-in member, sent to mobile: an unpaid "coupon" order. */
	static synchronized String place(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		JsonObject v = voucher(r.param("id", ""));
		String num = r.param("num", "").trim();
		String mobile = r.param("mobile", "").trim();
		if (v == null || !onSale(v)) {
			return Envelope.ss3Fail("该电子券已下架");
		}
		if (!num.matches("[1-9]\\d{0,5}")) {
			return Envelope.ss3Fail("购买数量有误");
		}
		if (Integer.parseInt(num) > Integer.parseInt(s(v, "max_num"))) {
			return Envelope.ss3Fail("每人限购" + s(v, "max_num") + "张");
		}
		if (Integer.parseInt(num) > Integer.parseInt(s(v, "store"))) {
			return Envelope.ss3Fail("库存不足");
		}
		if (!mobile.matches("1[3-9]\\d{9}")) {
			return Envelope.ss3Fail("手机号码有误");
		}
		String total = new BigDecimal(s(v, "price")).multiply(new BigDecimal(num)).setScale(2).toPlainString();
		JsonObject o = RechargeArea.lifeOrder(who, "coupon", total);
		o.addProperty("company_name", s(v, "name"));
		o.addProperty("account_basis", mobile);
		o.addProperty("account_name", "");
		o.addProperty("account_date", "");
		o.addProperty("region_name", "");
		o.addProperty("payment_type", "");
		o.addProperty("mark_text", s(v, "coupon_bn"));
		o.addProperty("num", num);
		ORDERS.add(o);
		JsonObject d = new JsonObject();
		for (String k : new String[] { "order_id", "total_amount", "last_modify", "order_notify" }) {
			d.add(k, o.get(k));
		}
		return Envelope.ss3Ok("下单成功", d);
	}
}
