// Part of the stand-in for the app's backend server: the service registry and dispatch. Handlers are keyed by
// kind + name: SS by apiName; SS2 by "business/tag", else tag, else business; SS3 by method; SS4 by
// "apiName/method", else apiName, else method; PATH by URL path (tried last, for any kind).
// Areas (classes of package stubserver implementing Area) are found on the class path and registered at each start.
package stubserver;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class Handlers {

	private static final Map<String, Handler> MAP = new ConcurrentHashMap<String, Handler>();

	private Handlers() {
	}

	/**
	 * Registers a handler, e.g. on(Kind.SS3, Protocol.goods_bus, MyArea::cart). Handlers of one name are asked in
	 * turn (areas in class-name order) until one answers non-null: answer null for a request that is not yours.
	 */
	public static void on(Kind kind, String name, Handler h) {
		MAP.merge(kind + ":" + name, h, (a, b) -> r -> { String s = a.handle(r); return s != null ? s : b.handle(r); });
	}

	/** The names tried for a request, in order. */
	static List<String> candidates(Request r) {
		List<String> c = new ArrayList<String>();
		switch (r.kind()) {
		case SS2:
			add(c, Kind.SS2, r.business() + "/" + r.tag(), r.business() != null && r.tag() != null);
			add(c, Kind.SS2, r.tag(), r.tag() != null);
			add(c, Kind.SS2, r.business(), r.business() != null);
			break;
		case SS3:
			add(c, Kind.SS3, r.method(), r.method() != null);
			break;
		case SS4:
			add(c, Kind.SS4, r.apiName() + "/" + r.method(), r.apiName() != null && r.method() != null);
			add(c, Kind.SS4, r.apiName(), r.apiName() != null);
			add(c, Kind.SS4, r.method(), r.method() != null);
			break;
		default:
			add(c, Kind.SS, r.apiName(), r.apiName() != null);
		}
		c.add(Kind.PATH + ":" + r.path());
		return c;
	}

	private static void add(List<String> c, Kind k, String name, boolean when) {
		if (when) {
			c.add(k + ":" + name);
		}
	}

	/** The reply to a request: sign checked, then its handler; failures in the sender's envelope. */
	static String dispatch(Request r) {
		if (!Sign.check(r)) {
			return Envelope.fail(r, Envelope.BAD_SIGN, "签名错误");
		}
		for (String key : candidates(r)) {
			Handler h = MAP.get(key);
			if (h != null) {
				try {
					String reply = h.handle(r);
					return reply == null ? "" : reply;
				} catch (Exception e) {
					e.printStackTrace();
					return Envelope.fail(r, Envelope.ERROR, "服务器内部错误");
				}
			}
		}
		return Envelope.fail(r, Envelope.UNKNOWN, "未知接口:" + r.name());
	}

	/** Finds and registers every Area of package stubserver anew, each from its data files. */
	static synchronized void loadAreas() {
		MAP.clear();
		List<String> names = new ArrayList<String>();
		try {
			URL u = Handlers.class.getResource("Handlers.class");
			if ("jar".equals(u.getProtocol())) {
				JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile();
				Enumeration<JarEntry> en = jar.entries();
				while (en.hasMoreElements()) {
					String n = en.nextElement().getName();
					if (n.startsWith("stubserver/") && n.indexOf('/', 11) < 0 && n.endsWith(".class")) {
						names.add(n.substring(11, n.length() - 6));
					}
				}
			} else {
				for (String n : new File(u.toURI()).getParentFile().list()) {
					if (n.endsWith(".class")) {
						names.add(n.substring(0, n.length() - 6));
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("stubserver: cannot list its classes", e);
		}
		Collections.sort(names);
		for (String n : names) {
			if (n.indexOf('$') >= 0) {
				continue;
			}
			try {
				Class<?> c = Class.forName("stubserver." + n, true, Handlers.class.getClassLoader());
				if (Area.class.isAssignableFrom(c) && !c.isInterface()) {
					((Area) c.getDeclaredConstructor().newInstance()).register();
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("stubserver: cannot register " + n, e);
			}
		}
	}
}
