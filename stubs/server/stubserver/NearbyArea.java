// Part of the stand-in for the app's backend server: the nearby-merchants services (raw SandService calls):
// mobileinitial (merchant types, cities and their areas) and querymerchant (the merchant search), over data/merchants.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NearbyArea implements Area {

	@Override
	public void register() {
		Handlers.on(Kind.SS, "mobileinitial", NearbyArea::init);
		Handlers.on(Kind.SS, "querymerchant", NearbyArea::query);
	}

	/** {msgcode "0", MerchantType [...], city [{city, region [...]}]}. */
	static String init(Request r) {
		JsonObject data = Data.json("merchants.json").getAsJsonObject();
		JsonObject o = new JsonObject();
		o.addProperty("msgcode", "0");
		o.addProperty("msg", "");
		o.add("MerchantType", data.get("MerchantType"));
		o.add("city", data.get("city"));
		o.addProperty("count", String.valueOf(data.getAsJsonArray("city").size()));
		return o.toString();
	}

	/**
	 * Filters by city, area (the merchant's region), merchanttype (exact) and merchantname (part of the short, site
	 * or full name); with a radius, by distance in metres from lati/longi, nearest first. Pages by pagenow/pagesize;
	 * count is the number of pages. The map asks for one page of 100 and cannot take an empty merchant array (the
	 * app reads [] as null), so an empty answer to such a request is a failure with a message.
	 */
	static String query(Request r) {
		int pagenow;
		int pagesize;
		try {
			pagenow = Integer.parseInt(r.param("pagenow", ""));
			pagesize = Integer.parseInt(r.param("pagesize", ""));
		} catch (NumberFormatException e) {
			return Envelope.ssFail("1", "分页参数错误");
		}
		if (pagenow < 1 || pagesize < 1) {
			return Envelope.ssFail("1", "分页参数错误");
		}
		String city = r.param("city", "");
		String area = r.param("area", "");
		String type = r.param("merchanttype", "");
		String name = r.param("merchantname", "");
		String radius = r.param("radius", "");
		double lati = 0;
		double longi = 0;
		double limit = -1;
		if (!radius.isEmpty()) {
			try {
				limit = Double.parseDouble(radius);
				lati = Double.parseDouble(r.param("lati", ""));
				longi = Double.parseDouble(r.param("longi", ""));
			} catch (NumberFormatException e) {
				return Envelope.ssFail("2", "定位信息有误，请重新定位");
			}
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : Data.json("merchants.json").getAsJsonObject().getAsJsonArray("merchant")) {
			JsonObject m = e.getAsJsonObject();
			if (!city.isEmpty() && !city.equals(m.get("city").getAsString())
					|| !area.isEmpty() && !area.equals(m.get("region").getAsString())
					|| !type.isEmpty() && !type.equals(m.get("merchanttype").getAsString())
					|| !name.isEmpty() && !(m.get("merchantshortname").getAsString().contains(name)
							|| m.get("sitename").getAsString().contains(name)
							|| m.get("merchantname").getAsString().contains(name))
					|| limit >= 0 && distance(lati, longi, m) > limit) {
				continue;
			}
			found.add(m);
		}
		if (limit >= 0) {
			final double la = lati;
			final double lo = longi;
			found.sort(Comparator.comparingDouble(m -> distance(la, lo, m)));
		}
		if (found.isEmpty() && pagesize >= 100) {
			return Envelope.ssFail("3", "该范围内没有找到商户");
		}
		JsonArray page = new JsonArray();
		for (int i = (pagenow - 1) * pagesize; i < Math.min(found.size(), pagenow * pagesize); i++) {
			page.add(found.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("msgcode", "0");
		o.addProperty("msg", "");
		o.addProperty("count", (found.size() + pagesize - 1) / pagesize);
		o.add("merchant", page);
		return o.toString();
	}

	/** Metres from a point to a merchant (haversine). */
	static double distance(double lat1, double lng1, JsonObject m) {
		double lat2 = m.get("lat").getAsDouble();
		double lng2 = m.get("longi").getAsDouble();
		double p1 = Math.toRadians(lat1);
		double p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
