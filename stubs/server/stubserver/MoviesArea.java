// Part of the stand-in for the app's backend server: the movie business (no real backend is at hand). Cities and
// districts, films, cinemas, showings by date and seat maps come from data/movies.json; movie orders (created through
// the mall API, their seats registered through the virtual-business gateway) live in memory, unpaid.
// Other areas: MoviesArea.orders() -> every stored movie order (mo_* fields); setting mo_status "dead" frees its seats.
package stubserver;

import com.brivivan.servers.Protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MoviesArea implements Area {

	private static final List<JsonObject> ORDERS = Collections.synchronizedList(new ArrayList<JsonObject>());
	/** order_id -> {playPlanID, seatId|seatId...} once its seats are registered. */
	private static final Map<String, String[]> SEATS = new ConcurrentHashMap<String, String[]>();
	private static int sequence;

	@Override
	public void register() {
		ORDERS.clear();
		SEATS.clear();
		sequence = 0;
		Handlers.on(Kind.SS2, "0012/MovieListActivity", MoviesArea::nodes);
		Handlers.on(Kind.SS2, "0012/MovieListCinemaActivity", MoviesArea::nodes);
		Handlers.on(Kind.SS2, "0013/MovieListActivity", MoviesArea::films);
		Handlers.on(Kind.SS2, "0014/MovieListCinemaActivity", MoviesArea::cinemasOfFilm);
		Handlers.on(Kind.SS2, "0016/MovieListCinemaActivity", MoviesArea::cinemasOfDistrict);
		Handlers.on(Kind.SS2, "0024/MovieCinemaPlanOfPlayActivity", MoviesArea::cinema);
		Handlers.on(Kind.SS2, "0023/MovieCinemaPlanOfPlayActivity", MoviesArea::dates);
		Handlers.on(Kind.SS2, "0015/MovieCinemaPlanOfPlayActivity", MoviesArea::plans);
		Handlers.on(Kind.SS2, "0026/MovieCinemaPlanOfPlayActivity", MoviesArea::filmsAtCinema);
		Handlers.on(Kind.SS2, "0017/MovieChooseSeatActivity", MoviesArea::seats);
		Handlers.on(Kind.SS2, "0012/MovieChooseSeatActivity", MoviesArea::registerSeats);
		Handlers.on(Kind.SS3, Protocol.creates_orders_hi_movie, MoviesArea::createOrder);
		Handlers.on(Kind.SS3, Protocol.store_order_pay, MoviesArea::myOrders);
	}

	// ---- for other areas

	/** Every movie order, oldest first (the list itself: change an order's fields in place). */
	public static List<JsonObject> orders() {
		return ORDERS;
	}

	// ---- catalogue

	private static JsonObject data() {
		return Data.json("movies.json").getAsJsonObject();
	}

	private static List<JsonObject> list(String key) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : data().getAsJsonArray(key)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonObject find(String key, String field, String value) {
		for (JsonObject o : list(key)) {
			if (str(o, field).equals(value)) {
				return o;
			}
		}
		return null;
	}

	/** A film as the app reads it: the data's fields, the logo as an image URL. */
	private static JsonObject film(JsonObject f) {
		JsonObject out = f.deepCopy();
		out.remove("logo");
		out.addProperty("filmLogo", Images.url(str(f, "logo")));
		return out;
	}

	/** A cinema as the app reads it (the pickup-point picture as a URL, or blank). */
	private static JsonObject cinemaOut(JsonObject c) {
		JsonObject out = c.deepCopy();
		out.remove("district");
		String logo = str(c, "terminalLogo");
		out.addProperty("terminalLogo", logo.isEmpty() ? "" : Images.url(logo));
		return out;
	}

	private static JsonObject object(String key, JsonArray items) {
		JsonObject o = new JsonObject();
		o.add(key, items);
		return o;
	}

	/** queryResult of a list: {key: items}, or {} when there are none (what every screen reads as "nothing"). */
	private static String reply(Request r, String key, JsonArray items) {
		return Envelope.ss2Ok(r, "查询成功", items.size() == 0 ? new JsonObject() : object(key, items));
	}

	// ---- showings

	/**
	 * The showings still to start: each show's times on each of its next days, as
	 * {playPlanID, hallID, hallName, cinemaId, filmID, showDate "yyyy-MM-ddTHH:mm:ss", lowestPrice, version, language},
	 * in time order.
	 */
	static List<JsonObject> showings() {
		List<JsonObject> out = new ArrayList<JsonObject>();
		Date now = new Date();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat id = new SimpleDateFormat("yyyyMMdd");
		for (JsonObject s : list("shows")) {
			JsonObject hall = find("halls", "hallID", str(s, "hallID"));
			for (int d = 0; d < s.get("days").getAsInt(); d++) {
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DATE, d);
				for (JsonElement t : s.getAsJsonArray("times")) {
					String[] hm = t.getAsString().split(":");
					c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
					c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
					c.set(Calendar.SECOND, 0);
					if (!c.getTime().after(now)) {
						continue;
					}
					JsonObject p = new JsonObject();
					p.addProperty("playPlanID", "P" + str(s, "hallID") + str(s, "filmID") + id.format(c.getTime())
							+ hm[0] + hm[1]);
					p.addProperty("hallID", str(s, "hallID"));
					p.addProperty("hallName", str(hall, "hallName"));
					p.addProperty("cinemaId", str(hall, "cinemaId"));
					p.addProperty("filmID", str(s, "filmID"));
					p.addProperty("showDate", day.format(c.getTime()) + "T" + t.getAsString() + ":00");
					p.addProperty("lowestPrice", str(s, "price"));
					p.addProperty("version", s.get("version").getAsInt());
					p.addProperty("language", str(s, "language"));
					out.add(p);
				}
			}
		}
		out.sort((a, b) -> str(a, "showDate").compareTo(str(b, "showDate")));
		return out;
	}

	private static JsonObject showing(String playPlanID) {
		for (JsonObject p : showings()) {
			if (str(p, "playPlanID").equals(playPlanID)) {
				return p;
			}
		}
		return null;
	}

	private static boolean plays(String cinemaId, String filmId) {
		for (JsonObject p : showings()) {
			if (str(p, "cinemaId").equals(cinemaId) && (filmId == null || str(p, "filmID").equals(filmId))) {
				return true;
			}
		}
		return false;
	}

	// ---- queries (SandService2)

	/** 0012: networkID "0" -> the cities; a city's id -> its districts. */
	static String nodes(Request r) {
		String node = r.cond("networkID");
		JsonArray out = new JsonArray();
		if ("0".equals(node)) {
			for (JsonObject c : list("cities")) {
				JsonObject o = new JsonObject();
				o.addProperty("id", str(c, "id"));
				o.addProperty("name", str(c, "name"));
				out.add(o);
			}
			return reply(r, "city", out);
		}
		JsonObject city = find("cities", "id", node);
		if (city != null) {
			out = city.getAsJsonArray("districts");
		}
		return reply(r, "district", out);
	}

	/** 0013: every current film (not by city). */
	static String films(Request r) {
		JsonArray out = new JsonArray();
		for (JsonObject f : list("films")) {
			out.add(film(f));
		}
		return reply(r, "films", out);
	}

	/** 0014: the cinemas of a city that show a film. */
	static String cinemasOfFilm(Request r) {
		JsonObject city = find("cities", "id", r.cond("cityID"));
		Set<String> districts = new HashSet<String>();
		if (city != null) {
			for (JsonElement d : city.getAsJsonArray("districts")) {
				districts.add(str(d.getAsJsonObject(), "id"));
			}
		}
		JsonArray cinemas = new JsonArray();
		for (JsonObject c : list("cinemas")) {
			if (districts.contains(str(c, "district")) && plays(str(c, "cinemaId"), r.cond("filmID"))) {
				cinemas.add(cinemaOut(c));
			}
		}
		if (cinemas.size() == 0) {
			return reply(r, "filmPlayInfo", cinemas);
		}
		JsonObject info = new JsonObject();
		info.addProperty("filmID", r.cond("filmID"));
		info.add("cinemas", cinemas);
		JsonArray out = new JsonArray();
		out.add(info);
		return reply(r, "filmPlayInfo", out);
	}

	/** 0016: every cinema of a district (in one filmPlayInfo entry, as 0014 answers). */
	static String cinemasOfDistrict(Request r) {
		JsonArray cinemas = new JsonArray();
		for (JsonObject c : list("cinemas")) {
			if (str(c, "district").equals(r.cond("networkID"))) {
				cinemas.add(cinemaOut(c));
			}
		}
		JsonArray out = new JsonArray();
		if (cinemas.size() > 0) {
			out.add(object("cinemas", cinemas));
		}
		return reply(r, "filmPlayInfo", out);
	}

	/** 0024: one cinema's details. */
	static String cinema(Request r) {
		JsonObject c = find("cinemas", "cinemaId", r.cond("cinemaID"));
		return Envelope.ss2Ok(r, "查询成功", c == null ? new JsonObject() : cinemaOut(c));
	}

	/** 0023: the dates on which a film plays at a cinema. */
	static String dates(Request r) {
		JsonArray out = new JsonArray();
		Set<String> seen = new HashSet<String>();
		for (JsonObject p : showings()) {
			String day = str(p, "showDate").substring(0, 10);
			if (str(p, "cinemaId").equals(r.cond("cinemaID")) && str(p, "filmID").equals(r.cond("filmID"))
					&& seen.add(day)) {
				JsonObject o = new JsonObject();
				o.addProperty("showDate", day);
				out.add(o);
			}
		}
		return reply(r, "filmShowDate", out);
	}

	/** 0015: a film's showings at a cinema on a date. */
	static String plans(Request r) {
		JsonArray out = new JsonArray();
		for (JsonObject p : showings()) {
			if (str(p, "cinemaId").equals(r.cond("cinemaID")) && str(p, "filmID").equals(r.cond("filmID"))
					&& str(p, "showDate").startsWith(r.cond("showDate") + "T")) {
				JsonObject o = p.deepCopy();
				o.remove("cinemaId");
				out.add(o);
			}
		}
		return reply(r, "playPlans", out);
	}

	/** 0026: the films a cinema shows. */
	static String filmsAtCinema(Request r) {
		JsonArray out = new JsonArray();
		for (JsonObject f : list("films")) {
			if (plays(r.cond("cinemaID"), str(f, "filmID"))) {
				out.add(film(f));
			}
		}
		return reply(r, "films", out);
	}

	/** The seat ids taken in a showing by live orders. */
	private static Set<String> taken(String playPlanID) {
		Set<String> out = new HashSet<String>();
		synchronized (ORDERS) {
			for (JsonObject o : ORDERS) {
				String[] s = SEATS.get(str(o, "mo_order_id"));
				if (s != null && s[0].equals(playPlanID) && !"dead".equals(str(o, "mo_status"))) {
					out.addAll(Arrays.asList(s[1].split("\\|")));
				}
			}
		}
		return out;
	}

	/**
	 * A hall's seats for a showing, by row then column: rowNum from 1, columnNum from 0 (aisles leave gaps), rowId
	 * the row's number, columnId the seat's number in its row; seatState "0" free, "1" sold.
	 */
	static JsonArray hallSeats(JsonObject hall, String playPlanID) {
		Set<String> taken = taken(playPlanID);
		JsonArray out = new JsonArray();
		JsonArray rows = hall.getAsJsonArray("rows");
		for (int i = 0; i < rows.size(); i++) {
			String row = rows.get(i).getAsString();
			int number = 0;
			for (int j = 0; j < row.length(); j++) {
				if (row.charAt(j) == '_') {
					continue;
				}
				number++;
				String seatId = str(hall, "hallID") + "-" + (i + 1) + "-" + number;
				JsonObject s = new JsonObject();
				s.addProperty("seatId", seatId);
				s.addProperty("rowNum", i + 1);
				s.addProperty("columnNum", j);
				s.addProperty("rowId", String.valueOf(i + 1));
				s.addProperty("columnId", String.valueOf(number));
				s.addProperty("seatState", row.charAt(j) == 'o' || taken.contains(seatId) ? "1" : "0");
				out.add(s);
			}
		}
		return out;
	}

	/** 0017: a hall's seat map for a showing. */
	static String seats(Request r) {
		JsonObject p = showing(r.cond("playPlanID"));
		if (p == null || !str(p, "hallID").equals(r.cond("hallID"))) {
			return reply(r, "hallsite", new JsonArray());
		}
		return reply(r, "hallsite", hallSeats(find("halls", "hallID", str(p, "hallID")), str(p, "playPlanID")));
	}

	/**
	 * 0012 registration: the seats (seat "id|id", as many as the order's tickets) of a showing go to the order orderId
	 * of the monitor fields, while they are free and the order is live, unpaid and has none yet. A refused
	 * registration voids the order.
	 */
	static synchronized String registerSeats(Request r) {
		JsonObject order = order(r.str("orderId"));
		if (order == null || "dead".equals(str(order, "mo_status")) || !"0".equals(str(order, "mo_pay_status"))
				|| SEATS.containsKey(str(order, "mo_order_id"))) {
			return Envelope.ss2Fail(r, "2001", "订单不存在或已处理");
		}
		JsonObject p = showing(r.cond("playPlanID"));
		String seat = r.cond("seat") == null ? "" : r.cond("seat");
		List<String> wanted = Arrays.asList(seat.split("\\|"));
		Set<String> free = new HashSet<String>();
		if (p != null) {
			for (JsonElement e : hallSeats(find("halls", "hallID", str(p, "hallID")), str(p, "playPlanID"))) {
				if ("0".equals(str(e.getAsJsonObject(), "seatState"))) {
					free.add(str(e.getAsJsonObject(), "seatId"));
				}
			}
		}
		if (p == null || !free.containsAll(wanted) || new HashSet<String>(wanted).size() != wanted.size()
				|| !String.valueOf(wanted.size()).equals(str(order, "mo_num"))) {
			voidOrder(order);
			return Envelope.ss2Fail(r, "2002", "座位已售出或场次已开始");
		}
		SEATS.put(str(order, "mo_order_id"), new String[] { str(p, "playPlanID"), seat });
		return Envelope.ss2Ok(r, "座位锁定成功", "");
	}

	private static void voidOrder(JsonObject order) {
		order.addProperty("mo_status", "dead");
		order.addProperty("mo_update_time", String.valueOf(System.currentTimeMillis() / 1000));
	}

	private static JsonObject order(String orderId) {
		synchronized (ORDERS) {
			for (JsonObject o : ORDERS) {
				if (str(o, "mo_order_id").equals(orderId)) {
					return o;
				}
			}
		}
		return null;
	}

	// ---- orders (SandService3)

	/** creates_orders_hi_movie: an unpaid order of the logged-in member; the total recomputed; id == order_id. */
	static synchronized String createOrder(Request r) {
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		String num = r.param("mo_num", "");
		String price = r.param("mo_price", "");
		if (!num.matches("[1-6]") || !price.matches("\\d+(\\.\\d+)?") || !r.param("mo_phone", "").matches("1[3-9]\\d{9}")) {
			return Envelope.ss3Fail("订单信息有误");
		}
		long now = System.currentTimeMillis() / 1000;
		String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++sequence % 10000);
		JsonObject o = new JsonObject();
		o.addProperty("mo_order_id", id);
		o.addProperty("mo_sdorder_id", "");
		o.addProperty("mo_member_id", str(who, "member_id"));
		o.addProperty("mo_member_name", str(who, "userName"));
		o.addProperty("mo_mov_name", r.param("mo_mov_name", ""));
		o.addProperty("mo_cin_name", r.param("mo_cin_name", ""));
		o.addProperty("mo_hall_name", r.param("mo_hall_name", ""));
		o.addProperty("mo_num", num);
		o.addProperty("mo_selectSeats", r.param("mo_selectSeats", ""));
		o.addProperty("mo_show_time", r.param("mo_show_time", ""));
		o.addProperty("mo_play_time", r.param("mo_play_time", ""));
		o.addProperty("mo_version", r.param("mo_version", ""));
		o.addProperty("mo_language", r.param("mo_languages", ""));
		o.addProperty("mo_price", String.format("%.2f", Double.parseDouble(price)));
		o.addProperty("mo_total_money", String.format("%.2f", Integer.parseInt(num) * Double.parseDouble(price)));
		o.addProperty("mo_benefit_money", "0.00");
		o.addProperty("mo_pay_price", "0.00");
		o.addProperty("mo_phone", r.param("mo_phone", ""));
		o.addProperty("mo_contact", str(who, "nick"));
		o.addProperty("mo_logo", r.param("mo_logo", ""));
		o.addProperty("mo_remark", r.param("mo_remark", ""));
		o.addProperty("mo_source_device", "android");
		o.addProperty("mo_create_time", String.valueOf(now));
		o.addProperty("mo_update_time", String.valueOf(now));
		o.addProperty("mo_status", "active");
		o.addProperty("mo_pay_status", "0");
		o.addProperty("mo_ticket_stauts", "0");
		o.addProperty("disabled", "false");
		ORDERS.add(o);
		JsonObject data = new JsonObject();
		data.addProperty("id", id);
		data.addProperty("order_id", id);
		data.addProperty("order_notify", Protocol.front_url);
		data.addProperty("last_modify", String.valueOf(now));
		return Envelope.ss3Ok("下单成功", data);
	}

	/** store_order_pay code=movieOrders function=getOrders: the member's movie orders, newest first, by page and Size. */
	static String myOrders(Request r) {
		if (!"movieOrders".equals(r.param("code")) || !"getOrders".equals(r.param("function"))) {
			return null;
		}
		JsonObject who = UsersArea.whoIs(r.param("member_id"), r.param("session_id"));
		if (who == null) {
			return UsersArea.notLoggedIn();
		}
		List<JsonObject> mine = new ArrayList<JsonObject>();
		synchronized (ORDERS) {
			for (JsonObject o : ORDERS) {
				if (str(o, "mo_member_id").equals(str(who, "member_id")) && (r.param("order_id", "").isEmpty() || str(o, "mo_order_id").equals(r.param("order_id")))) {
					mine.add(0, o);
				}
			}
		}
		int page = r.param("page", "").matches("\\d+") ? Math.max(1, Integer.parseInt(r.param("page"))) : 1;
		int size = r.param("Size", "").matches("\\d+") ? Math.max(1, Integer.parseInt(r.param("Size"))) : 20;
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
			rows.add(mine.get(i).deepCopy());
		}
		JsonObject data = new JsonObject();
		data.addProperty("count", String.valueOf(mine.size()));
		data.add("data", rows);
		return Envelope.ss3Ok("查询成功", data);
	}
}
