/*
 * Reads a whole stream into a UTF-8 string and always closes the stream, even when reading throws.
 */
package com.dalsaza.umgg.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流工具类
 */
public class StreamUtil {

	/**
	 * 读取输入流的全部内容（UTF-8），读完后关闭输入流
	 */
	public static String streamToString(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
		} finally {
			is.close();
		}
		// Decoding once after all bytes are collected keeps intact the multi-byte characters that
		// are split across 4096-byte reads.
		return baos.toString("UTF-8");
	}
}
