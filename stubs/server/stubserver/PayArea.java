// Part of the stand-in for the app's backend server: the payment-data calls (a payment serial for an unpaid order,
// and whether a coach order may be paid). Orders are read from the areas that store them (BusArea,
// MoviesArea, RechargeArea, ShopArea). Nothing here marks an order paid: only the payment app could, and it is
// not installed.
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PayArea implements Area {

	/** order code -> {sdorder_id, payment_id}: one payment serial per order, kept while it stays unpaid. */
	private static final Map<String, String[]> SERIALS = new ConcurrentHashMap<String, String[]>();
	private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() / 1000);

	@Override
	public void register() {
		SERIALS.clear();
		Handlers.on(Kind.SS3, Protocol.coach_xuni_order_pay, r -> pay(r, "lifeOrders"));
		Handlers.on(Kind.SS3, Protocol.pay_bus_order, r -> pay(r, "coachOrders"));
		Handlers.on(Kind.SS3, Protocol.pay_orders_hi_movie, r -> pay(r, "movieOrders"));
		Handlers.on(Kind.SS3, Protocol.movie_order, r -> pay(r, "movieOrders"));
		Handlers.on(Kind.SS3, Protocol.coach_orders_order_pay, PayArea::payShop);
		Handlers.on(Kind.SS4, "verifyOrder", PayArea::verifyOrder);
	}

	/** Payment data of one unpaid order of the user: pay_notify, sdorder_id, payment_id, order_id, amount, time. */
	private static String pay(Request r, String code) {
		if (UsersArea.whoIs(r.param("member_id"), r.param("session_id")) == null) {
			return UsersArea.notLoggedIn();
		}
		JsonObject o = order(code, r.param("member_id"), r.param("order_id", ""));
		String refused = refusal(o);
		if (refused != null) {
			return Envelope.ss3Fail(refused);
		}
		JsonObject d = serial(code, o);
		d.addProperty("order_id", first(o, "order_id", "mo_order_id", "orderNo"));
		d.addProperty("total_amount", first(o, "total_amount", "final_amount", "mo_total_money", "baseAmount").trim());
		d.addProperty("last_modify", first(o, "last_modify", "createtime", "mo_create_time", "mo_update_time"));
		return Envelope.ss3Ok("", d);
	}

	/** A shop order's payment (one order by order_id; a batch of several is the shop area's to answer). */
	private static String payShop(Request r) {
		if (!r.param("order_batch_bn", "").isEmpty()) {
			return null;
		}
		if (UsersArea.whoIs(r.param("member_id"), r.param("session_id")) == null) {
			return UsersArea.notLoggedIn();
		}
		JsonObject o = order("goodsOrders", r.param("member_id"), r.param("order_id", ""));
		String refused = refusal(o);
		if (refused != null) {
			return Envelope.ss3Fail(refused);
		}
		JsonObject d = serial("goodsOrders", o);
		d.addProperty("order_id", first(o, "orderNo", "order_id"));
		d.addProperty("total_amount", first(o, "baseAmount", "total_amount", "final_amount").trim());
		return Envelope.ss3Ok("", d);
	}

	/** Why an order cannot be paid, or null when it can. */
	private static String refusal(JsonObject o) {
		if (o == null) {
			return "订单不存在";
		}
		if ("dead".equals(first(o, "status", "mo_status"))) {
			return "订单已作废";
		}
		if (!"0".equals(first(o, "pay_status", "mo_pay_status"))) {
			return "订单已支付";
		}
		return null;
	}

	/** The order's payment serial and the notify URL the payment host would call (no '&', '=' or quotes). */
	private static JsonObject serial(String code, JsonObject o) {
		String id = first(o, "order_id", "mo_order_id", "orderNo");
		String[] s = SERIALS.computeIfAbsent(code + "/" + id,
				k -> new String[] { "SD" + NEXT.incrementAndGet(), String.valueOf(NEXT.incrementAndGet()) });
		String notify = first(o, "order_notify");
		JsonObject d = new JsonObject();
		d.addProperty("pay_notify", notify.isEmpty() ? Protocol.front_url : notify);
		d.addProperty("sdorder_id", s[0]);
		d.addProperty("payment_id", s[1]);
		return d;
	}

	/** Bus (SandService4 verifyOrder at app_bus_url): a coach order may be paid while it is live and unpaid. */
	private static String verifyOrder(Request r) {
		String refused = refusal(BusArea.order(r.param("orderCode", "")));
		return refused == null ? Envelope.ss4Ok("", "") : Envelope.ss4Fail("1501", refused);
	}

	/** The member's order of this kind (life, coach, movie, goods) from the area that stores it, or null. */
	static JsonObject order(String code, String memberId, String orderId) {
		JsonObject o = null;
		if ("lifeOrders".equals(code)) {
			o = RechargeArea.order(orderId);
			for (JsonObject v : VouchersArea.orders(memberId)) {
				if (o == null && v.get("order_id").getAsString().equals(orderId)) {
					o = v;
				}
			}
		} else if ("coachOrders".equals(code)) {
			o = BusArea.order(orderId);
		} else if ("movieOrders".equals(code)) {
			for (JsonObject m : MoviesArea.orders()) {
				if (m.get("mo_order_id").getAsString().equals(orderId)) {
					o = m;
				}
			}
		} else if ("goodsOrders".equals(code)) {
			for (JsonObject g : ShopArea.orders(memberId)) {
				if (g.get("orderNo").getAsString().equals(orderId)) {
					o = g;
				}
			}
		}
		return o != null && first(o, "member_id", "mo_member_id").equals(memberId) ? o : null;
	}

	/** The first non-blank of these keys as text, or "". */
	private static String first(JsonObject o, String... keys) {
		for (String k : keys) {
			JsonElement v = o.get(k);
			if (v != null && v.isJsonPrimitive() && !v.getAsString().trim().isEmpty()) {
				return v.getAsString();
			}
		}
		return "";
	}
}
