// Part of the stand-in for the app's backend server: phone top-up, QQ, game cards, oil card and utility bills
// (SandService2 business 0001 0002 0007 0008 0020 0021 3015, queries and registrations; SandService3 bill_xiadan).
// The catalogue is data/recharge.json; orders live in memory, unpaid, under the logged-in user (orders(member)).
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class RechargeArea implements Area {

	private static final List<JsonObject> ORDERS = Collections.synchronizedList(new ArrayList<JsonObject>());
	private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() / 1000 * 100);

	@Override
	public void register() {
		ORDERS.clear();
		Handlers.on(Kind.SS2, "0001", RechargeArea::phone);
		Handlers.on(Kind.SS2, "0007", r -> product(r, "qq", "qq"));
		Handlers.on(Kind.SS2, "0008", r -> product(r, "game", "game"));
		Handlers.on(Kind.SS2, "0020", RechargeArea::areas);
		Handlers.on(Kind.SS2, "0021", RechargeArea::institutions);
		Handlers.on(Kind.SS2, "0002", RechargeArea::bill);
		Handlers.on(Kind.SS2, "3015", r -> registered(r, "fulecard", "amount"));
		Handlers.on(Kind.SS3, Protocol.bill_xiadan, RechargeArea::placeOrder);
	}

	// ---- for other areas (order lists, payment)

	/** Every recharge and bill order, oldest first (keys as MyBaseOrderActivity reads them). */
	public static List<JsonObject> all() {
		return ORDERS;
	}

	/** This member's recharge and bill orders, newest first. */
	public static List<JsonObject> orders(String member) {
		List<JsonObject> mine = new ArrayList<JsonObject>();
		synchronized (ORDERS) {
			for (JsonObject o : ORDERS) {
				if (o.get("member_id").getAsString().equals(member)) {
					mine.add(0, o);
				}
			}
		}
		return mine;
	}

	/** The order with this order_id (== id), or null. */
	public static JsonObject order(String orderId) {
		synchronized (ORDERS) {
			for (JsonObject o : ORDERS) {
				if (o.get("order_id").getAsString().equals(orderId)) {
					return o;
				}
			}
		}
		return null;
	}

	// ---- catalogue

	private static JsonObject catalogue() {
		return Data.json("recharge.json").getAsJsonObject();
	}

	private static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
	}

	/** yuan text ("50.00 ", "100") -> fen text, or null when it is no amount above zero. */
	static String fen(String yuan) {
		try {
			BigDecimal v = new BigDecimal(yuan.trim());
			return v.signum() > 0 && v.scale() <= 2 ? v.movePointRight(2).toBigInteger().toString() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String yuan(String fen) {
		return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
	}

	/** A product of a list ("qq", "game") by code, or null. */
	private static JsonObject product(String list, String cata) {
		for (JsonElement e : catalogue().getAsJsonArray(list)) {
			if (s(e.getAsJsonObject(), "productCata").equals(cata)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Why this product and amount (fen) cannot be sold, or null. */
	private static String refuseProduct(String list, String cata, String amountFen) {
		JsonObject p = product(list, cata);
		if (p == null) {
			return "暂不支持该充值产品";
		}
		for (JsonElement a : p.getAsJsonArray("amounts")) {
			if (fen(a.getAsString()).equals(amountFen)) {
				return null;
			}
		}
		return "该产品没有此充值金额";
	}

	// ---- SandService2 queries

	/** 0001: number analysis (operator and city of a number's segment), else the registration of a phone order. */
	static String phone(Request r) {
		if (r.register()) {
			return registered(r, "mobile", "rechargeAmt");
		}
		String number = s(r.condition(), "phoneNumber");
		if (!number.matches("1[3-9]\\d{9}")) {
			return Envelope.ss2Fail(r, "2001", "手机号码有误");
		}
		String refused = refusePhoneAmount(s(r.condition(), "amount"));
		if (refused != null) {
			return Envelope.ss2Fail(r, "2002", refused);
		}
		JsonObject phone = catalogue().getAsJsonObject("phone");
		String operators = longest(phone.getAsJsonArray("operators"), number, "operators");
		String city = longest(phone.getAsJsonArray("cities"), number, "city");
		if (operators == null || city == null) {
			return Envelope.ss2Fail(r, "2003", "暂不支持该号段");
		}
		JsonObject q = new JsonObject();
		q.addProperty("phoneNumber", number);
		q.addProperty("city", city);
		q.addProperty("operators", operators);
		return Envelope.ss2Ok(r, "", q);
	}

	private static String refusePhoneAmount(String amountFen) {
		for (JsonElement a : catalogue().getAsJsonObject("phone").getAsJsonArray("amounts")) {
			if (fen(a.getAsString()).equals(amountFen.trim())) {
				return null;
			}
		}
		return "充值金额有误";
	}

	/** The value of the row whose prefix is the longest one the number starts with, or null. */
	private static String longest(JsonArray rows, String number, String key) {
		String best = null;
		int len = -1;
		for (JsonElement e : rows) {
			String p = s(e.getAsJsonObject(), "prefix");
			if (number.startsWith(p) && p.length() > len) {
				best = s(e.getAsJsonObject(), key);
				len = p.length();
			}
		}
		return best;
	}

	/** 0007 / 0008: a product (productCata) and amount (fen) may be sold; else the registration of its order. */
	static String product(Request r, String list, String orderType) {
		if (r.register()) {
			return registered(r, orderType, "rechargeAmt");
		}
		String refused = refuseProduct(list, s(r.condition(), "productCata"), s(r.condition(), "amount").trim());
		return refused == null ? Envelope.ss2Ok(r, "", "") : Envelope.ss2Fail(r, "2101", refused);
	}

	/** 0020: provinces and their cities that have institutions of a business type (busiType). */
	static String areas(Request r) {
		String busiType = s(r.condition(), "busiType");
		JsonArray provinces = new JsonArray();
		for (JsonElement e : catalogue().getAsJsonArray("institutions")) {
			JsonObject i = e.getAsJsonObject();
			if (!s(i, "busiType").equals(busiType)) {
				continue;
			}
			JsonObject province = null;
			for (JsonElement p : provinces) {
				if (s(p.getAsJsonObject(), "provinceId").equals(s(i, "provinceId"))) {
					province = p.getAsJsonObject();
				}
			}
			if (province == null) {
				province = new JsonObject();
				province.addProperty("provinceId", s(i, "provinceId"));
				province.addProperty("provinceName", s(i, "provinceName"));
				province.add("cityList", new JsonArray());
				provinces.add(province);
			}
			boolean listed = false;
			for (JsonElement c : province.getAsJsonArray("cityList")) {
				listed |= s(c.getAsJsonObject(), "cityId").equals(s(i, "cityId"));
			}
			if (!listed) {
				JsonObject city = new JsonObject();
				city.addProperty("cityId", s(i, "cityId"));
				city.addProperty("cityName", s(i, "cityName"));
				province.getAsJsonArray("cityList").add(city);
			}
		}
		if (provinces.size() == 0) {
			return Envelope.ss2Fail(r, "2201", "该缴费业务暂未开通");
		}
		JsonObject q = new JsonObject();
		q.add("billBaseData", provinces);
		return Envelope.ss2Ok(r, "", q);
	}

	/** 0021: the institutions of a business type in one city, with their pay modes and time rules. */
	static String institutions(Request r) {
		JsonObject c = r.condition();
		JsonArray list = new JsonArray();
		for (JsonElement e : catalogue().getAsJsonArray("institutions")) {
			JsonObject i = e.getAsJsonObject();
			if (s(i, "busiType").equals(s(c, "busiType")) && s(i, "provinceId").equals(s(c, "provinceId"))
					&& s(i, "cityId").equals(s(c, "cityId"))) {
				JsonObject out = new JsonObject();
				for (String k : new String[] { "payComname", "agencyNo", "speDes", "status", "paystartDate", "payType",
						"speStatus", "payendDate" }) {
					out.addProperty(k, s(i, k));
				}
				list.add(out);
			}
		}
		if (list.size() == 0) {
			return Envelope.ss2Fail(r, "2301", "该地区暂无缴费单位");
		}
		JsonObject q = new JsonObject();
		q.add("payCommInfos", list);
		return Envelope.ss2Ok(r, "", q);
	}

	/** The bill of an institution (companyId) by barcode / account (billKey) and mode (payType 1/2/3), or null. */
	private static JsonObject findBill(String companyId, String billKey, String payType) {
		for (JsonElement e : catalogue().getAsJsonArray("bills")) {
			JsonObject b = e.getAsJsonObject();
			if (s(b, "companyId").equals(companyId) && s(b, "billKey").equals(billKey)
					&& s(b, "payType").equals(payType)) {
				return b;
			}
		}
		return null;
	}

	/** 0002: a bill by barcode (payType 1, with its amount), account (2) or prepaid account (3, amount typed). */
	static String bill(Request r) {
		if (r.register()) {
			return registered(r, null, "payAmount");
		}
		JsonObject c = r.condition();
		String payType = s(c, "payType");
		String amount = s(c, "payAmount").trim();
		JsonObject b = findBill(s(c, "companyId"), s(c, "billKey").trim(), payType);
		if (b == null) {
			return Envelope.ss2Fail(r, "2401", "1".equals(payType) ? "未查询到该条码的账单" : "未查询到该户号的账单");
		}
		if ("1".equals(payType) && !amount.equals(s(b, "payAmount"))) {
			return Envelope.ss2Fail(r, "2402", "缴费金额与账单金额不符");
		}
		if ("3".equals(payType) && !amount.matches("[1-9]\\d*")) {
			return Envelope.ss2Fail(r, "2403", "金额不合法");
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("payAmount", "3".equals(payType) ? amount : s(b, "payAmount"));
		detail.addProperty("billDate", s(b, "billDate"));
		detail.addProperty("customerName", s(b, "customerName"));
		JsonArray details = new JsonArray();
		details.add(detail);
		JsonObject q = new JsonObject();
		q.addProperty("billKey", s(b, "billKey"));
		q.addProperty("companyId", s(b, "companyId"));
		q.add("detailInfo", details);
		return Envelope.ss2Ok(r, "", q);
	}

	/**
	 * A registration (busiRegister) of a placed order (orderId) with the gateway: the order must exist, be of this
	 * kind (null: any bill kind) and the amount (fen, under amountKey) must be its total. It stays unpaid.
	 */
	static synchronized String registered(Request r, String orderType, String amountKey) {
		JsonObject o = order(s(r.json(), "orderId"));
		if (o == null || (orderType != null ? !orderType.equals(s(o, "order_type"))
				: !catalogue().getAsJsonObject("billTypes").toString().contains("\"" + s(o, "order_type") + "\""))) {
			return Envelope.ss2Fail(r, "2501", "订单不存在");
		}
		if (!s(r.condition(), amountKey).trim().equals(fen(s(o, "total_amount")))) {
			return Envelope.ss2Fail(r, "2502", "充值金额与订单金额不符");
		}
		o.addProperty("registered", "1");
		o.addProperty("notify_url", s(r.json(), "notifyUrl"));
		JsonObject q = new JsonObject();
		q.addProperty("regId", "REG" + s(o, "order_id"));
		q.addProperty("regTime", String.valueOf(System.currentTimeMillis() / 1000));
		return Envelope.ss2Ok(r, "", q);
	}

	// ---- SandService3 bill_xiadan

	/** Places an order of the logged-in user after the checks of its kind; it is stored unpaid. */
	static String placeOrder(Request r) {
		JsonObject user = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (user == null) {
			return UsersArea.notLoggedIn();
		}
		String type = r.param("order_type", "");
		String basis = r.param("account_basis", "").trim();
		String total = fen(r.param("total_amount", ""));
		JsonObject mark = new JsonObject();
		if (!r.param("mark_text", "").trim().isEmpty()) {
			mark = Data.lenientObject(r.param("mark_text"));
		}
		String refused = null;
		if (total == null) {
			refused = "充值金额有误";
		} else if ("mobile".equals(type)) {
			refused = !basis.matches("1[3-9]\\d{9}") ? "手机号码有误" : refusePhoneAmount(total);
		} else if ("qq".equals(type)) {
			String cata = null;
			for (JsonElement e : catalogue().getAsJsonArray("qq")) {
				if (s(e.getAsJsonObject(), "productName").equals(r.param("company_name", ""))) {
					cata = s(e.getAsJsonObject(), "productCata");
				}
			}
			refused = !basis.matches("[1-9]\\d{4,11}") ? "QQ号码有误" : refuseProduct("qq", cata, total);
		} else if ("game".equals(type)) {
			refused = basis.isEmpty() ? "充值账号不能为空" : refuseProduct("game", s(mark, "productCata"), total);
		} else if ("fulecard".equals(type)) {
			JsonObject oil = catalogue().getAsJsonObject("oil");
			if (!basis.matches(s(oil, "cardPrefix") + "\\d{" + (Integer.parseInt(s(oil, "cardDigits"))
					- s(oil, "cardPrefix").length()) + "}")) {
				refused = "加油卡号有误";
			} else if (r.param("account_name", "").trim().isEmpty()) {
				refused = "充值卡号姓名不能为空";
			} else if (!s(mark, "mobile").matches("1[3-9]\\d{9}")) {
				refused = "手机号码输入有误";
			} else if (new BigDecimal(total).compareTo(new BigDecimal(fen(s(oil, "maxAmount")))) > 0) {
				refused = "充值金额有误";
			}
		} else if (catalogue().getAsJsonObject("billTypes").toString().contains("\"" + type + "\"")) {
			String mode = "barcode".equals(r.param("payment_type")) ? "1"
					: "accnum".equals(r.param("payment_type")) ? "2" : "3";
			JsonObject b = findBill(s(mark, "companyId"), basis, mode);
			if (b == null) {
				refused = "未查询到该账单";
			} else if (!"3".equals(mode) && !total.equals(s(b, "payAmount"))) {
				refused = "缴费金额与账单金额不符";
			}
		} else {
			refused = "未知的订单类型";
		}
		if (refused != null) {
			return Envelope.ss3Fail(refused);
		}
		return Envelope.ss3Ok("", store(r, user, type, total));
	}

	private static JsonObject store(Request r, JsonObject user, String type, String totalFen) {
		JsonObject o = lifeOrder(user, type, yuan(totalFen));
		for (String k : new String[] { "account_basis", "account_date", "account_name", "company_name", "mark_text",
				"region_name", "payment_type" }) {
			o.addProperty(k, r.param(k, "").trim());
		}
		o.addProperty("num", "1");
		o.addProperty("registered", "0");
		ORDERS.add(o);
		JsonObject d = new JsonObject();
		for (String k : new String[] { "id", "order_id", "last_modify", "total_amount", "order_notify" }) {
			d.add(k, o.get(k));
		}
		return d;
	}

	/** A new unpaid life order of this member (numbered with the recharge orders), as the app's order lists read it. */
	static JsonObject lifeOrder(JsonObject user, String type, String total) {
		String id = String.valueOf(NEXT.incrementAndGet());
		String now = String.valueOf(System.currentTimeMillis() / 1000);
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		o.addProperty("order_id", id);
		o.addProperty("member_id", s(user, "member_id"));
		o.addProperty("username", s(user, "userName"));
		o.addProperty("order_type", type);
		o.addProperty("total_amount", total);
		o.addProperty("final_amount", total);
		o.addProperty("cost", total);
		o.addProperty("payed", "0.00");
		o.addProperty("currency", "CNY");
		o.addProperty("createtime", now);
		o.addProperty("last_modify", now);
		o.addProperty("status", "active");
		o.addProperty("pay_status", "0");
		o.addProperty("ship_status", "0");
		o.addProperty("receive_status", "0");
		o.addProperty("receive_time", "");
		o.addProperty("paytime", "");
		o.addProperty("sdorder_id", "");
		o.addProperty("disabled", "false");
		o.addProperty("source_device", "android");
		o.addProperty("order_notify", Protocol.front_url);
		return o;
	}
}
