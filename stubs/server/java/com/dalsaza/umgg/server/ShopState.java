// Part of the shop server stand-in: the server's state in memory, seeded from shop-data.json.
package com.dalsaza.umgg.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopState {

	/** The start page that getStartPage hands out; changed through setStartPage. */
	public JsonObject startPage;

	static ShopState load() throws IOException {
		ShopState state = new ShopState();
		JsonObject data = JsonParser.parseReader(new InputStreamReader(
				ShopState.class.getClassLoader().getResourceAsStream("shop-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		state.startPage = data.getAsJsonObject("startPage");
		return state;
	}

	/** A new start page picture: its name and sequence number change, so the app knows it is new. */
	public void setStartPage(String picNm, String picType) {
		startPage.addProperty("picNm", picNm);
		startPage.addProperty("picFile", picNm + ".png");
		startPage.addProperty("picType", picType);
		startPage.addProperty("sqNum", String.valueOf(Integer.parseInt(startPage.get("sqNum").getAsString()) + 1));
	}

	/** A picture named <name>.png: a plain square in a colour made from the name. */
	byte[] image(String file) throws IOException {
		if (!file.endsWith(".png")) {
			return null;
		}
		int hash = file.hashCode();
		return solidPng(48, (hash >> 16) & 0xff, (hash >> 8) & 0xff, hash & 0xff);
	}

	static byte[] solidPng(int size, int r, int g, int b) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < size; y++) {
			raw.write(0);
			for (int x = 0; x < size; x++) {
				raw.write(r);
				raw.write(g);
				raw.write(b);
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		DeflaterOutputStream deflate = new DeflaterOutputStream(zipped);
		deflate.write(raw.toByteArray());
		deflate.close();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		writeInt(header, size);
		writeInt(header, size);
		header.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(png, "IHDR", header.toByteArray());
		chunk(png, "IDAT", zipped.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		writeInt(out, data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
