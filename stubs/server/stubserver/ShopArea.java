// Part of the stand-in for the app's backend server: the mall (SandService3, routed by method). Catalogue, sellers,
// delivery options and earlier orders come from data/shop.json, regions from data/shop_regions.json; each member's
// cart, addresses, favourites, orders, return requests and uploaded pictures then live in memory.
// Other areas: ShopArea.orders(member_id) -> that member's shop orders (the list itself, newest last).
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ShopArea implements Area {

	private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() / 1000);
	/** member_id -> cart lines {goods_id, product_id, quantity}, in the order added. */
	private static final Map<String, List<JsonObject>> CARTS = new ConcurrentHashMap<String, List<JsonObject>>();
	/** member_id -> addresses as the app reads them. */
	private static final Map<String, List<JsonObject>> ADDRESSES = new ConcurrentHashMap<String, List<JsonObject>>();
	/** member_id -> favourite goods ids, in the order added. */
	private static final Map<String, List<String>> FAVOURITES = new ConcurrentHashMap<String, List<String>>();
	/** member_id -> orders (the data's earlier orders first). */
	private static Map<String, List<JsonObject>> orders;
	/** Return requests, as received. */
	private static final List<JsonObject> RETURNS = Collections.synchronizedList(new ArrayList<JsonObject>());
	/** image_id -> the uploaded picture's bytes. */
	private static final Map<String, byte[]> PICTURES = new ConcurrentHashMap<String, byte[]>();

	@Override
	public void register() {
		CARTS.clear();
		ADDRESSES.clear();
		FAVOURITES.clear();
		orders = null;
		RETURNS.clear();
		PICTURES.clear();
		Handlers.on(Kind.SS3, Protocol.goods_APIName_GoodsList, ShopArea::categories);
		Handlers.on(Kind.SS3, Protocol.goods_APIName_Goods, ShopArea::goods);
		Handlers.on(Kind.SS3, Protocol.goods_APIName_Detail, ShopArea::detail);
		Handlers.on(Kind.SS3, Protocol.add_good_bus, ShopArea::addToCart);
		Handlers.on(Kind.SS3, Protocol.goods_bus, ShopArea::cart);
		Handlers.on(Kind.SS3, Protocol.update_good_bus, ShopArea::changeQuantity);
		Handlers.on(Kind.SS3, Protocol.remove_good_bus, ShopArea::removeFromCart);
		Handlers.on(Kind.SS3, Protocol.contact_delivery, ShopArea::addresses);
		Handlers.on(Kind.SS3, Protocol.add_contact_delivery, ShopArea::addAddress);
		Handlers.on(Kind.SS3, Protocol.update_contact_delivery, ShopArea::updateAddress);
		Handlers.on(Kind.SS3, Protocol.del_contact_delivery, ShopArea::deleteAddress);
		Handlers.on(Kind.SS3, Protocol.order_seller_ship, ShopArea::deliveryOptions);
		Handlers.on(Kind.SS3, Protocol.creates_orders, ShopArea::createOrders);
		Handlers.on(Kind.SS3, Protocol.coach_orders_order_pay, ShopArea::payBatch);
		Handlers.on(Kind.SS3, Protocol.store_order_pay, ShopArea::myOrders);
		Handlers.on(Kind.SS3, Protocol.store_open_favorite, ShopArea::favourite);
		Handlers.on(Kind.SS3, Protocol.store_open_doDelFavorite, ShopArea::unfavourite);
		Handlers.on(Kind.SS3, Protocol.store_open_listFavorite, ShopArea::favourites);
		Handlers.on(Kind.PATH, "/photo", ShopArea::upload);
	}

	// ---- for other areas

	/** A member's shop orders (keys orderNo, orderTime, baseAmount, pay_status, ship_status, status, items...). */
	public static List<JsonObject> orders(String memberId) {
		return ordersOf(memberId);
	}

	// ---- catalogue

	private static JsonObject data() {
		return Data.json("shop.json").getAsJsonObject();
	}

	private static List<JsonObject> list(String key) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : data().getAsJsonArray(key)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	private static JsonObject find(String key, String field, String value) {
		for (JsonObject o : list(key)) {
			if (str(o, field).equals(value)) {
				return o;
			}
		}
		return null;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static String money(double v) {
		return String.format("%.2f", v);
	}

	private static int number(String s, int def) {
		return s != null && s.trim().matches("-?\\d+") ? Integer.parseInt(s.trim()) : def;
	}

	/** the children of cat_id (0 = top level); a category with children has a non-blank cat_path. */
	static String categories(Request r) {
		String parent = r.param("cat_id", "0");
		List<JsonObject> all = list("categories");
		JsonArray out = new JsonArray();
		for (JsonObject c : all) {
			if (!str(c, "parent_id").equals(parent)) {
				continue;
			}
			boolean hasChildren = false;
			for (JsonObject d : all) {
				hasChildren |= str(d, "parent_id").equals(str(c, "cat_id"));
			}
			JsonObject row = new JsonObject();
			row.addProperty("cat_id", str(c, "cat_id"));
			row.addProperty("cat_path", hasChildren ? path(all, c) : "");
			row.addProperty("cat_name", str(c, "cat_name"));
			row.addProperty("p_order", str(c, "p_order"));
			out.add(row);
		}
		return Envelope.ss3Ok("", out);
	}

	/** ",<top id>,...,<id>," for a category. */
	private static String path(List<JsonObject> all, JsonObject c) {
		String p = str(c, "cat_id") + ",";
		String parent = str(c, "parent_id");
		while (!"0".equals(parent) && !parent.isEmpty()) {
			p = parent + "," + p;
			String up = "";
			for (JsonObject d : all) {
				if (str(d, "cat_id").equals(parent)) {
					up = str(d, "parent_id");
				}
			}
			parent = up;
		}
		return "," + p;
	}

	/** True when the goods' category is cat or lies under it ("" = every category). */
	private static boolean under(String goodsCat, String cat) {
		if (cat.isEmpty()) {
			return true;
		}
		List<JsonObject> all = list("categories");
		String c = goodsCat;
		while (!c.isEmpty() && !"0".equals(c)) {
			if (c.equals(cat)) {
				return true;
			}
			String up = "";
			for (JsonObject d : all) {
				if (str(d, "cat_id").equals(c)) {
					up = str(d, "parent_id");
				}
			}
			c = up;
		}
		return false;
	}

	/**
	 * goods of cat_id (and its sub-categories) whose name holds goods_key, one page of page_size. price_extent
	 * "1" sorts by price (cheapest first); otherwise order buy_count-1 lists the least sold first, and anything else
	 * (buy_count-0, or no order) the best sold first. data {total (pages), item_total, goods[]}.
	 */
	static String goods(Request r) {
		String cat = r.param("cat_id", "");
		String key = r.param("goods_key", "").trim();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject g : list("goods")) {
			if (under(str(g, "cat_id"), cat) && str(g, "name").contains(key)) {
				found.add(g);
			}
		}
		Comparator<JsonObject> bySales = Comparator.comparingInt(g -> number(str(g, "buy_count"), 0));
		if ("1".equals(r.param("price_extent"))) {
			found.sort(Comparator.comparingDouble(g -> Double.parseDouble(str(g, "price"))));
		} else if ("buy_count-1".equals(r.param("order"))) {
			found.sort(bySales);
		} else {
			found.sort(bySales.reversed());
		}
		int size = Math.max(1, number(r.param("page_size"), 20));
		int page = Math.max(1, number(r.param("page_no"), 1));
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			JsonObject g = found.get(i);
			JsonObject row = new JsonObject();
			for (String k : new String[] { "goods_id", "seller_id", "bn", "name", "price", "mktprice" }) {
				row.addProperty(k, str(g, k));
			}
			row.addProperty("store", str(g, "store"));
			row.addProperty("small_pic", Images.url("goods_" + str(g, "goods_id") + "_s.png"));
			rows.add(row);
		}
		JsonObject data = new JsonObject();
		data.addProperty("total", String.valueOf((found.size() + size - 1) / size));
		data.addProperty("item_total", found.size());
		data.add("goods", rows);
		return Envelope.ss3Ok("", data);
	}

	/** The products of a goods: {product_id, spec_info, store, price}; a goods without spec has one, "<id>00". */
	private static List<JsonObject> products(JsonObject g) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		JsonObject spec = g.getAsJsonObject("spec");
		if (spec == null) {
			JsonObject p = new JsonObject();
			p.addProperty("product_id", str(g, "goods_id") + "00");
			p.addProperty("spec_info", "");
			p.addProperty("store", number(str(g, "store"), 0));
			p.addProperty("price", str(g, "price"));
			out.add(p);
			return out;
		}
		JsonArray groups = spec.getAsJsonArray("groups");
		int n = 1;
		for (JsonElement e : spec.getAsJsonArray("products")) {
			JsonObject src = e.getAsJsonObject();
			StringBuilder info = new StringBuilder();
			JsonArray values = src.getAsJsonArray("values");
			for (int i = 0; i < values.size(); i++) {
				info.append(i == 0 ? "" : "、").append(str(groups.get(i).getAsJsonObject(), "spec_name")).append("：")
						.append(values.get(i).getAsString());
			}
			JsonObject p = new JsonObject();
			p.addProperty("product_id", str(g, "goods_id") + String.format("%02d", n++));
			p.addProperty("spec_info", info.toString());
			p.addProperty("store", number(str(src, "store"), 0));
			p.addProperty("price", str(src, "price"));
			out.add(p);
		}
		return out;
	}

	private static JsonObject product(JsonObject g, String productId) {
		for (JsonObject p : products(g)) {
			if (str(p, "product_id").equals(productId)) {
				return p;
			}
		}
		return null;
	}

	/** one goods with its pictures, spec groups and products (objects keyed by id, no arrays at the top). */
	static String detail(Request r) {
		JsonObject g = find("goods", "goods_id", r.param("goods_id", ""));
		if (g == null) {
			return Envelope.ss3Fail("商品不存在或已下架");
		}
		JsonObject d = new JsonObject();
		for (String k : new String[] { "goods_id", "seller_id", "bn", "name", "description", "brief", "price", "mktprice" }) {
			d.addProperty(k, str(g, k));
		}
		int store = 0;
		JsonObject products = new JsonObject();
		for (JsonObject p : products(g)) {
			store += p.get("store").getAsInt();
			JsonObject price = new JsonObject();
			JsonObject current = new JsonObject();
			current.addProperty("current_price", str(p, "price"));
			JsonObject mkt = new JsonObject();
			mkt.addProperty("price", str(g, "mktprice"));
			price.add("price", current);
			price.add("mktprice", mkt);
			JsonObject q = new JsonObject();
			q.addProperty("product_id", str(p, "product_id"));
			q.addProperty("store", str(p, "store"));
			q.addProperty("spec_info", str(p, "spec_info"));
			q.add("price", price);
			products.add(str(p, "product_id"), q);
		}
		d.addProperty("store", String.valueOf(store));
		JsonObject images = new JsonObject();
		for (int i = 1; i <= 2; i++) {
			String name = "goods_" + str(g, "goods_id") + "_" + i;
			JsonObject img = new JsonObject();
			img.addProperty("small_pic", Images.url(name + "_s.png"));
			img.addProperty("middle_pic", Images.url(name + "_m.png"));
			img.addProperty("large_pic", Images.url(name + "_l.png"));
			img.addProperty("image_id", name);
			img.addProperty("attach_id", String.valueOf(i));
			images.add(String.valueOf(i), img);
		}
		d.add("images", images);
		JsonObject spec = g.getAsJsonObject("spec");
		if (spec != null) {
			JsonObject groups = new JsonObject();
			for (JsonElement e : spec.getAsJsonArray("groups")) {
				JsonObject src = e.getAsJsonObject();
				JsonObject options = new JsonObject();
				int n = 1;
				for (JsonElement v : src.getAsJsonArray("values")) {
					JsonObject o = new JsonObject();
					o.addProperty("spec_value", v.getAsString());
					options.add(str(src, "spec_id") + n++, o);
				}
				JsonObject group = new JsonObject();
				group.addProperty("spec_name", str(src, "spec_name"));
				group.add("option", options);
				groups.add(str(src, "spec_id"), group);
			}
			d.add("spec", groups);
		}
		d.add("product", products);
		return Envelope.ss3Ok("", d);
	}

	// ---- cart

	private static List<JsonObject> cartOf(String memberId) {
		return CARTS.computeIfAbsent(memberId, k -> Collections.synchronizedList(new ArrayList<JsonObject>()));
	}

	private static JsonObject line(List<JsonObject> cart, String goodsId, String productId) {
		for (JsonObject l : cart) {
			if (str(l, "goods_id").equals(goodsId) && str(l, "product_id").equals(productId)) {
				return l;
			}
		}
		return null;
	}

	/** cart {goods:{num, goods_id, product_id ("" = the only product), ...}} added to the member's cart. */
	static String addToCart(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		JsonObject in = Data.lenientObject(r.param("cart", "")).getAsJsonObject("goods");
		JsonObject g = in == null ? null : find("goods", "goods_id", str(in, "goods_id"));
		if (g == null) {
			return Envelope.ss3Fail("商品不存在或已下架");
		}
		List<JsonObject> ps = products(g);
		String productId = str(in, "product_id");
		if (productId.isEmpty() && ps.size() == 1) {
			productId = str(ps.get(0), "product_id");
		}
		JsonObject p = product(g, productId);
		if (p == null) {
			return Envelope.ss3Fail("请选择商品规格");
		}
		int num = number(str(in, "num"), 0);
		if (num < 1) {
			return Envelope.ss3Fail("购买数量有误");
		}
		List<JsonObject> cart = cartOf(str(who, "member_id"));
		synchronized (cart) {
			JsonObject l = line(cart, str(g, "goods_id"), productId);
			int had = l == null ? 0 : l.get("quantity").getAsInt();
			if (had + num > p.get("store").getAsInt()) {
				return Envelope.ss3Fail("库存不足");
			}
			if (l == null) {
				l = new JsonObject();
				l.addProperty("goods_id", str(g, "goods_id"));
				l.addProperty("product_id", productId);
				cart.add(l);
			}
			l.addProperty("quantity", had + num);
			return Envelope.ss3Ok("加入购物车成功", String.valueOf(count(cart)));
		}
	}

	private static int count(List<JsonObject> cart) {
		int n = 0;
		for (JsonObject l : cart) {
			n += l.get("quantity").getAsInt();
		}
		return n;
	}

	/** The cart's lines by seller, sellers in the data's order: seller_id -> [{line, goods, product}]. */
	private static Map<String, List<JsonObject[]>> bySeller(List<JsonObject> cart) {
		Map<String, List<JsonObject[]>> out = new LinkedHashMap<String, List<JsonObject[]>>();
		for (JsonObject s : list("sellers")) {
			for (JsonObject l : new ArrayList<JsonObject>(cart)) {
				JsonObject g = find("goods", "goods_id", str(l, "goods_id"));
				JsonObject p = g == null ? null : product(g, str(l, "product_id"));
				if (p != null && str(g, "seller_id").equals(str(s, "seller_id"))) {
					out.computeIfAbsent(str(s, "seller_id"), k -> new ArrayList<JsonObject[]>()).add(new JsonObject[] { l, g, p });
				}
			}
		}
		return out;
	}

	/** [] for an empty cart, else {items_count, subtotal, <seller_id>: {object:{subtotal, goods[]}, seller_info}}. */
	static String cart(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		List<JsonObject> cart = cartOf(str(who, "member_id"));
		Map<String, List<JsonObject[]>> sellers = bySeller(cart);
		if (sellers.isEmpty()) {
			return Envelope.ss3Ok("", new JsonArray());
		}
		JsonObject data = new JsonObject();
		data.addProperty("items_count", "");
		data.addProperty("subtotal", "");
		int items = 0;
		double total = 0;
		for (Map.Entry<String, List<JsonObject[]>> e : sellers.entrySet()) {
			JsonArray goods = new JsonArray();
			double subtotal = 0;
			for (JsonObject[] x : e.getValue()) {
				int q = x[0].get("quantity").getAsInt();
				double price = Double.parseDouble(str(x[2], "price"));
				JsonObject p = new JsonObject();
				p.addProperty("name", str(x[1], "name"));
				p.addProperty("weight", "0");
				p.addProperty("product_id", str(x[2], "product_id"));
				p.addProperty("subtotal", money(price * q));
				p.addProperty("thumbnail", Images.url("goods_" + str(x[1], "goods_id") + "_s.png"));
				p.addProperty("goods_id", str(x[1], "goods_id"));
				p.addProperty("seller_id", e.getKey());
				p.addProperty("spec_info", str(x[2], "spec_info"));
				p.addProperty("store", str(x[2], "store"));
				p.addProperty("quantity", String.valueOf(q));
				JsonObject buy = new JsonObject();
				buy.addProperty("buy_price", str(x[2], "price"));
				p.add("price", buy);
				JsonArray ps = new JsonArray();
				ps.add(p);
				JsonObject objItems = new JsonObject();
				objItems.add("products", ps);
				JsonObject item = new JsonObject();
				item.add("obj_items", objItems);
				goods.add(item);
				subtotal += price * q;
				items += q;
			}
			JsonObject object = new JsonObject();
			object.addProperty("subtotal", money(subtotal));
			object.add("goods", goods);
			JsonObject s = find("sellers", "seller_id", e.getKey());
			JsonObject info = new JsonObject();
			info.addProperty("seller_id", e.getKey());
			info.addProperty("short_name", str(s, "short_name"));
			info.addProperty("seller_name", str(s, "seller_name"));
			JsonObject block = new JsonObject();
			block.add("object", object);
			block.add("seller_info", info);
			data.add(e.getKey(), block);
			total += subtotal;
		}
		data.addProperty("items_count", String.valueOf(items));
		data.addProperty("subtotal", money(total));
		return Envelope.ss3Ok("", data);
	}

	/** The cart line modify_quantity {"goods_<goods_id>_<product_id>":{"quantity":n}} names, with n; or null. */
	private static Object[] modified(Request r, List<JsonObject> cart) {
		for (Map.Entry<String, JsonElement> e : Data.lenientObject(r.param("modify_quantity", "")).entrySet()) {
			String[] k = e.getKey().split("_", 3);
			JsonObject l = k.length == 3 ? line(cart, k[1], k[2]) : null;
			if (l != null) {
				return new Object[] { l, e.getValue().isJsonObject() ? number(str(e.getValue().getAsJsonObject(), "quantity"), -1) : -1 };
			}
		}
		return null;
	}

	/** a cart line's new quantity (1 up to the stock). */
	static String changeQuantity(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		List<JsonObject> cart = cartOf(str(who, "member_id"));
		synchronized (cart) {
			Object[] m = modified(r, cart);
			if (m == null) {
				return Envelope.ss3Fail("购物车中没有该商品");
			}
			JsonObject l = (JsonObject) m[0];
			int q = (Integer) m[1];
			JsonObject p = product(find("goods", "goods_id", str(l, "goods_id")), str(l, "product_id"));
			if (q < 1) {
				return Envelope.ss3Fail("购买数量有误");
			}
			if (q > p.get("store").getAsInt()) {
				return Envelope.ss3Fail("库存不足");
			}
			l.addProperty("quantity", q);
			return Envelope.ss3Ok("更新成功", "");
		}
	}

	/** one cart line (modify_quantity names it), or all of them with type=all. */
	static String removeFromCart(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		List<JsonObject> cart = cartOf(str(who, "member_id"));
		synchronized (cart) {
			if ("all".equals(r.param("type"))) {
				cart.clear();
				return Envelope.ss3Ok("删除成功", "");
			}
			Object[] m = modified(r, cart);
			if (m == null) {
				return Envelope.ss3Fail("购物车中没有该商品");
			}
			cart.remove(m[0]);
			return Envelope.ss3Ok("删除成功", "");
		}
	}

	// ---- addresses

	private static List<JsonObject> regions() {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : Data.json("shop_regions.json").getAsJsonObject().getAsJsonArray("data")) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	/** A region and its parents, top first. */
	private static List<JsonObject> regionPath(String id) {
		List<JsonObject> all = regions();
		List<JsonObject> path = new ArrayList<JsonObject>();
		String at = id;
		while (at != null && !at.isEmpty()) {
			JsonObject found = null;
			for (JsonObject g : all) {
				if (str(g, "region_id").equals(at)) {
					found = g;
				}
			}
			if (found == null) {
				break;
			}
			path.add(0, found);
			at = str(found, "p_region_id");
		}
		return path;
	}

	/** The region id an area value names: a region id, or its names run together ("北京北京市朝阳区"); or null. */
	private static String regionId(String area) {
		if (area == null) {
			return null;
		}
		for (JsonObject g : regions()) {
			String id = str(g, "region_id");
			StringBuilder names = new StringBuilder();
			for (JsonObject p : regionPath(id)) {
				names.append(str(p, "local_name"));
			}
			if (id.equals(area) || names.toString().equals(area)) {
				return id;
			}
		}
		return null;
	}

	private static List<JsonObject> addressesOf(String memberId) {
		return ADDRESSES.computeIfAbsent(memberId, k -> Collections.synchronizedList(new ArrayList<JsonObject>()));
	}

	/** Why an address's fields cannot be kept, or null; the region is set into a. */
	private static String fill(JsonObject a, Request r, String regionId) {
		String name = r.param("name", "").trim();
		if (name.isEmpty()) {
			return "收货人不能为空";
		}
		if (regionId == null) {
			return "请选择地区";
		}
		if (r.param("addr", "").trim().isEmpty()) {
			return "详细地址不能为空";
		}
		if (!r.param("mobile", "").matches("1[3-9]\\d{9}")) {
			return "手机号码有误";
		}
		if (!r.param("zip", "").isEmpty() && !r.param("zip").matches("\\d{6}")) {
			return "邮编有误";
		}
		List<JsonObject> path = regionPath(regionId);
		a.addProperty("name", name);
		a.addProperty("lastname", name.substring(0, 1));
		a.addProperty("firstname", name.substring(1));
		a.addProperty("area", regionId);
		a.addProperty("province", path.size() > 0 ? str(path.get(0), "local_name") : "");
		a.addProperty("city", path.size() > 1 ? str(path.get(1), "local_name") : "");
		a.addProperty("country", path.size() > 2 ? str(path.get(2), "local_name") : "");
		a.addProperty("addr", r.param("addr", "").trim());
		a.addProperty("zip", r.param("zip", ""));
		a.addProperty("tel", r.param("tel", ""));
		a.addProperty("mobile", r.param("mobile", ""));
		return null;
	}

	/** the member's addresses, the default one first. */
	static String addresses(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		JsonArray out = new JsonArray();
		List<JsonObject> mine = new ArrayList<JsonObject>(addressesOf(str(who, "member_id")));
		mine.sort(Comparator.comparing(a -> "1".equals(str(a, "def_addr")) ? 0 : 1));
		for (JsonObject a : mine) {
			out.add(a.deepCopy());
		}
		return Envelope.ss3Ok("", out);
	}

	/** (member_id only, no session) a new address; a member's first one is the default. */
	static String addAddress(Request r) {
		if (r.param("member_id", "").isEmpty() || "null".equals(r.param("member_id"))) {
			return Envelope.ss3Fail("用户不存在");
		}
		JsonObject a = new JsonObject();
		String refused = fill(a, r, regionId(r.param("area")));
		if (refused != null) {
			return Envelope.ss3Fail(refused);
		}
		List<JsonObject> mine = addressesOf(r.param("member_id"));
		a.addProperty("addr_id", String.valueOf(NEXT.incrementAndGet()));
		a.addProperty("member_id", r.param("member_id"));
		a.addProperty("def_addr", mine.isEmpty() ? "1" : "0");
		mine.add(a);
		return Envelope.ss3Ok("", "添加成功");
	}

	private static JsonObject address(String memberId, String addrId) {
		for (JsonObject a : addressesOf(memberId)) {
			if (str(a, "addr_id").equals(addrId)) {
				return a;
			}
		}
		return null;
	}

	/** an address's new fields; area is a region id or the region's names. */
	static String updateAddress(Request r) {
		JsonObject a = address(r.param("member_id", ""), r.param("addr_id", ""));
		if (a == null) {
			return Envelope.ss3Fail("地址不存在");
		}
		JsonObject changed = a.deepCopy();
		String refused = fill(changed, r, regionId(r.param("area")));
		if (refused != null) {
			return Envelope.ss3Fail(refused);
		}
		for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
			a.add(e.getKey(), e.getValue());
		}
		return Envelope.ss3Ok("", "修改成功");
	}

	/** removes an address; the default passes to the next one. */
	static String deleteAddress(Request r) {
		List<JsonObject> mine = addressesOf(r.param("member_id", ""));
		JsonObject a = address(r.param("member_id", ""), r.param("addr_id", ""));
		if (a == null) {
			return Envelope.ss3Fail("地址不存在");
		}
		mine.remove(a);
		if ("1".equals(str(a, "def_addr")) && !mine.isEmpty()) {
			mine.get(0).addProperty("def_addr", "1");
		}
		return Envelope.ss3Ok("", "删除成功");
	}

	// ---- orders

	/** per seller in the cart (the cart's order), its delivery options {dt_id, dt_name, money, detail, seller_id}. */
	static String deliveryOptions(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		JsonObject data = new JsonObject();
		for (String seller : bySeller(cartOf(str(who, "member_id"))).keySet()) {
			JsonArray options = new JsonArray();
			for (JsonElement e : find("sellers", "seller_id", seller).getAsJsonArray("delivery")) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				o.addProperty("seller_id", seller);
				options.add(o);
			}
			data.add(seller, options);
		}
		if (data.size() == 0) {
			return Envelope.ss3Fail("购物车为空");
		}
		return Envelope.ss3Ok("", data);
	}

	private static synchronized Map<String, List<JsonObject>> allOrders() {
		if (orders == null) {
			orders = new ConcurrentHashMap<String, List<JsonObject>>();
			for (JsonObject o : list("orders")) {
				JsonArray items = new JsonArray();
				int seq = 1;
				for (JsonElement e : o.getAsJsonArray("items")) {
					JsonObject i = e.getAsJsonObject().deepCopy();
					i.addProperty("orderNo", str(o, "orderNo"));
					i.addProperty("purchPrice", str(i, "sellingPrice"));
					i.addProperty("small_pic", Images.url("goods_" + str(i, "goods_id") + "_s.png"));
					i.addProperty("seqid", String.valueOf(seq++));
					i.addProperty("updateTime", str(o, "orderTime"));
					items.add(i);
				}
				double base = number(str(o, "freight"), 0);
				for (JsonElement e : items) {
					base += Double.parseDouble(str(e.getAsJsonObject(), "sellingPrice"))
							* number(str(e.getAsJsonObject(), "count"), 0);
				}
				JsonObject copy = o.deepCopy();
				copy.add("items", items);
				copy.addProperty("baseAmount", money(base));
				copy.addProperty("updateTime", str(o, "orderTime"));
				copy.addProperty("merID", str(o, "seller_id"));
				ordersOf(orders, str(o, "member_id")).add(copy);
			}
		}
		return orders;
	}

	private static List<JsonObject> ordersOf(Map<String, List<JsonObject>> all, String memberId) {
		return all.computeIfAbsent(memberId, k -> Collections.synchronizedList(new ArrayList<JsonObject>()));
	}

	private static List<JsonObject> ordersOf(String memberId) {
		return ordersOf(allOrders(), memberId);
	}

	private static JsonObject order(String memberId, String orderNo) {
		for (JsonObject o : ordersOf(memberId)) {
			if (str(o, "orderNo").equals(orderNo)) {
				return o;
			}
		}
		return null;
	}

	/**
	 * one unpaid order per seller from the member's cart, each with the delivery shipping_id picks for that
	 * seller (its first option when none), sharing a batch number; the cart is emptied.
	 */
	static synchronized String createOrders(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		String member = str(who, "member_id");
		if (r.param("ship_name", "").isEmpty() || r.param("ship_addr", "").isEmpty() || r.param("ship_mobile", "").isEmpty()) {
			return Envelope.ss3Fail("请填写收货地址");
		}
		List<JsonObject> cart = cartOf(member);
		Map<String, List<JsonObject[]>> sellers = bySeller(cart);
		if (sellers.isEmpty()) {
			return Envelope.ss3Fail("购物车为空");
		}
		JsonObject chosen = Data.lenientObject(r.param("shipping_id", ""));
		long now = System.currentTimeMillis();
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now));
		String batch = "B" + time + (NEXT.incrementAndGet() % 1000);
		JsonObject sellerOrders = new JsonObject();
		double total = 0;
		for (Map.Entry<String, List<JsonObject[]>> e : sellers.entrySet()) {
			JsonObject s = find("sellers", "seller_id", e.getKey());
			JsonObject dt = null;
			for (JsonElement d : s.getAsJsonArray("delivery")) {
				if (dt == null || str(d.getAsJsonObject(), "dt_id").equals(str(chosen, e.getKey()))) {
					dt = d.getAsJsonObject();
				}
			}
			String orderNo = time + String.format("%04d", NEXT.incrementAndGet() % 10000);
			JsonArray items = new JsonArray();
			double amount = number(str(dt, "money"), 0);
			int seq = 1;
			for (JsonObject[] x : e.getValue()) {
				JsonObject i = new JsonObject();
				i.addProperty("orderNo", orderNo);
				i.addProperty("goods_id", str(x[1], "goods_id"));
				i.addProperty("name", str(x[1], "name"));
				i.addProperty("count", str(x[0], "quantity"));
				i.addProperty("sellingPrice", str(x[2], "price"));
				i.addProperty("purchPrice", str(x[2], "price"));
				i.addProperty("small_pic", Images.url("goods_" + str(x[1], "goods_id") + "_s.png"));
				i.addProperty("seqid", String.valueOf(seq++));
				i.addProperty("updateTime", time);
				items.add(i);
				amount += Double.parseDouble(str(x[2], "price")) * x[0].get("quantity").getAsInt();
			}
			JsonObject o = new JsonObject();
			o.addProperty("orderNo", orderNo);
			o.addProperty("member_id", member);
			o.addProperty("order_batch_bn", batch);
			o.addProperty("orderTime", time);
			o.addProperty("createtime", String.valueOf(now / 1000));
			o.addProperty("baseAmount", money(amount));
			o.addProperty("pay_status", "0");
			o.addProperty("ship_status", "0");
			o.addProperty("status", "active");
			o.addProperty("seller_id", e.getKey());
			o.addProperty("merID", e.getKey());
			o.addProperty("shipping_id", str(dt, "dt_id"));
			o.addProperty("shipping", str(dt, "dt_name"));
			o.addProperty("freight", str(dt, "money"));
			for (String k : new String[] { "ship_name", "ship_mobile", "ship_tel", "ship_addr", "ship_zip", "ship_area" }) {
				o.addProperty(k, r.param(k, ""));
			}
			o.addProperty("ship_time", "");
			o.addProperty("currencyType", r.param("currency", "CNY"));
			o.addProperty("updateTime", time);
			o.add("items", items);
			ordersOf(member).add(o);
			JsonObject so = new JsonObject();
			so.addProperty("order_id", orderNo);
			so.addProperty("member_id", member);
			so.addProperty("createtime", String.valueOf(now / 1000));
			so.addProperty("seller_name", str(s, "seller_name"));
			so.addProperty("total_amount", money(amount));
			sellerOrders.add(e.getKey(), so);
			total += amount;
		}
		cart.clear();
		JsonObject data = new JsonObject();
		data.addProperty("order_batch_bn", batch);
		data.addProperty("total", money(total));
		data.add("seller_orders", sellerOrders);
		return Envelope.ss3Ok("", data);
	}

	/** For a batch (one order is PayArea's): the batch's unpaid live orders as one payment. */
	static String payBatch(Request r) {
		String batch = r.param("order_batch_bn", "");
		if (batch.isEmpty()) {
			return null;
		}
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		JsonArray ids = new JsonArray();
		double total = 0;
		for (JsonObject o : ordersOf(str(who, "member_id"))) {
			if (str(o, "order_batch_bn").equals(batch) && "0".equals(str(o, "pay_status")) && "active".equals(str(o, "status"))) {
				ids.add(str(o, "orderNo"));
				total += Double.parseDouble(str(o, "baseAmount"));
			}
		}
		if (ids.size() == 0) {
			return Envelope.ss3Fail("订单不存在或已支付");
		}
		JsonObject d = new JsonObject();
		d.add("order_id", ids);
		d.addProperty("total_amount", money(total));
		d.addProperty("pay_notify", Protocol.front_url);
		d.addProperty("sdorder_id", "SD" + batch);
		d.addProperty("payment_id", String.valueOf(NEXT.incrementAndGet()));
		return Envelope.ss3Ok("", d);
	}

	/** (code=goodsOrders) getOrders (a page, or the one order_id), canceOrders, reshipOrders. */
	static String myOrders(Request r) {
		if (!"goodsOrders".equals(r.param("code"))) {
			return null;
		}
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		String member = str(who, "member_id");
		String function = r.param("function", "");
		if ("canceOrders".equals(function)) {
			JsonObject o = order(member, r.param("order_id", ""));
			if (o == null || !"active".equals(str(o, "status"))) {
				return Envelope.ss3Fail("订单不存在");
			}
			if (!"0".equals(str(o, "pay_status"))) {
				return Envelope.ss3Fail("订单已支付，不能取消");
			}
			o.addProperty("status", "dead");
			return Envelope.ss3Ok("取消成功", "取消成功");
		}
		if ("reshipOrders".equals(function)) {
			JsonObject o = order(member, r.param("order_id", ""));
			if (o == null || !"active".equals(str(o, "status"))) {
				return Envelope.ss3Fail("订单不存在");
			}
			if (!"1".equals(str(o, "pay_status"))) {
				return Envelope.ss3Fail("订单未支付，不能退货");
			}
			String image = r.param("image_file", "null");
			if (!"null".equals(image) && !PICTURES.containsKey(image)) {
				return Envelope.ss3Fail("图片不存在，请重新上传");
			}
			JsonObject ret = new JsonObject();
			for (String k : new String[] { "order_id", "title", "content", "image_file", "product_bn", "product_name", "product_nums" }) {
				ret.addProperty(k, r.param(k, ""));
			}
			ret.addProperty("member_id", member);
			RETURNS.add(ret);
			return Envelope.ss3Ok("提交成功", "提交成功");
		}
		if (!"getOrders".equals(function)) {
			return Envelope.ss3Fail("未知的订单操作");
		}
		String one = r.param("order_id", "");
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject o : ordersOf(member)) {
			if ("active".equals(str(o, "status")) && (one.isEmpty() || str(o, "orderNo").equals(one))) {
				mine.add(0, o);
			}
		}
		int size = Math.max(1, number(r.param("Size"), 20));
		int page = Math.max(1, number(r.param("page"), 1));
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
			rows.add(mine.get(i).deepCopy());
		}
		JsonObject data = new JsonObject();
		data.addProperty("count", mine.size());
		data.addProperty("page", page);
		data.addProperty("size", size);
		data.add("data", rows);
		return Envelope.ss3Ok("查询成功", data);
	}

	/** The return requests received, oldest first (copies). */
	public static List<JsonObject> returns() {
		synchronized (RETURNS) {
			return new ArrayList<JsonObject>(RETURNS);
		}
	}

	// ---- favourites

	private static List<String> favouritesOf(String memberId) {
		return FAVOURITES.computeIfAbsent(memberId, k -> Collections.synchronizedList(new ArrayList<String>()));
	}

	private static JsonObject favReply(String text) {
		JsonObject d = new JsonObject();
		d.addProperty("succ", "true");
		d.addProperty("data", text);
		d.addProperty("last_modify", String.valueOf(System.currentTimeMillis() / 1000));
		return d;
	}

	/** goods_id into the member's favourites. */
	static String favourite(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		String id = r.param("goods_id", "");
		if (find("goods", "goods_id", id) == null) {
			return Envelope.ss3Fail("商品不存在或已下架");
		}
		List<String> mine = favouritesOf(str(who, "member_id"));
		synchronized (mine) {
			if (mine.contains(id)) {
				return Envelope.ss3Fail("商品已经收藏!");
			}
			mine.add(id);
		}
		return Envelope.ss3Ok("", favReply("收藏成功"));
	}

	/** goods_id out of the member's favourites. */
	static String unfavourite(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		if (!favouritesOf(str(who, "member_id")).remove(r.param("goods_id", ""))) {
			return Envelope.ss3Fail("该商品未收藏");
		}
		return Envelope.ss3Ok("", favReply("取消成功"));
	}

	/** all the member's favourites in one reply; [] when there are none. */
	static String favourites(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		JsonArray rows = new JsonArray();
		for (String id : new ArrayList<String>(favouritesOf(str(who, "member_id")))) {
			JsonObject g = find("goods", "goods_id", id);
			if (g != null) {
				JsonObject row = new JsonObject();
				for (String k : new String[] { "bn", "goods_id", "name", "price" }) {
					row.addProperty(k, str(g, k));
				}
				row.addProperty("small_pic", Images.url("goods_" + id + "_s.png"));
				rows.add(row);
			}
		}
		if (rows.size() == 0) {
			return Envelope.ss3Ok("", new JsonArray());
		}
		JsonObject data = new JsonObject();
		data.addProperty("count", String.valueOf(rows.size()));
		data.add("goods_info", rows);
		return Envelope.ss3Ok("", data);
	}

	// ---- return pictures

	/** a multipart post with the picture under "images" -> {"data":{"image_id"}}; other posts are not ours. */
	static String upload(Request r) {
		byte[] body = r.bytes();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int eol = text.indexOf("\r\n");
		if (!text.startsWith("--") || eol < 0 || !text.contains("name=\"images\"")) {
			return null;
		}
		String boundary = text.substring(0, eol);
		int part = text.indexOf("name=\"images\"");
		int start = text.indexOf("\r\n\r\n", part) + 4;
		int end = text.indexOf("\r\n" + boundary, start);
		if (start < 4 || end < start) {
			return Envelope.ss3Fail("上传的文件有误");
		}
		byte[] picture = new byte[end - start];
		System.arraycopy(body, start, picture, 0, picture.length);
		String id = "IMG" + NEXT.incrementAndGet();
		PICTURES.put(id, picture);
		JsonObject d = new JsonObject();
		d.addProperty("image_id", id);
		return Envelope.ss3Ok("上传成功", d);
	}
}
