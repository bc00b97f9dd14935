// Part of the stand-in for the app's backend server: the picture host behind the image URLs its replies carry
// (host + "/images/<name>"). Each name gets a small plain PNG, made in memory: 160x160, one solid colour taken from
// the name, so different pictures look different (well within the app's 80 KB / 400x400 limits).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Images {

	static final int SIZE = 160;

	private Images() {
	}

	/** The URL under which the stand-in serves a picture of that name. */
	public static String url(String name) {
		return com.brivivan.servers.Protocol.host + "/images/" + name;
	}

	static byte[] png(String name) throws IOException {
		int h = name.hashCode();
		// mid-tone colours, readable under dark or light text
		int r = 64 + ((h >>> 16) & 0x7f), g = 64 + ((h >>> 8) & 0x7f), b = 64 + (h & 0x7f);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			byte[] row = new byte[1 + SIZE * 3];
			for (int x = 0; x < SIZE; x++) {
				row[1 + 3 * x] = (byte) r;
				row[2 + 3 * x] = (byte) g;
				row[3 + 3 * x] = (byte) b;
			}
			for (int y = 0; y < SIZE; y++) {
				z.write(row);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		d.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream i = new DataOutputStream(ihdr);
		i.writeInt(SIZE);
		i.writeInt(SIZE);
		i.write(new byte[] { 8, 2, 0, 0, 0 }); // 8-bit RGB, no interlace
		chunk(d, "IHDR", ihdr.toByteArray());
		chunk(d, "IDAT", raw.toByteArray());
		chunk(d, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
