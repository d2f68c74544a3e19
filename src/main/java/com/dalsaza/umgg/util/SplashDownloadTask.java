/*
 * Background thread that copies the bytes at a URL unchanged into the first splash file in
 * SplashCacheLoader's folder, with 3 second connect and read timeouts; errors are printed and the
 * thread ends.
 */
package com.dalsaza.umgg.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class SplashDownloadTask extends Thread {

	private final String url;
	SplashDownloadTask(String splashUrl) {
		url = splashUrl;
	}

	@Override
	public void run() {
		URLConnection urlConnection = null;
		InputStream in = null;
		BufferedOutputStream out = null;
		try {
			urlConnection = new URL(url).openConnection();
			urlConnection.setConnectTimeout(3000);
			urlConnection.setReadTimeout(3000);
			urlConnection.connect();
			in = urlConnection.getInputStream();

			out = new BufferedOutputStream(new FileOutputStream(
					new File(SplashCacheLoader.splashDirectory.toString(), "splash_imgfirst")), 2048);

			byte[ ] b = new byte[1024];
			int len = 0;
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while((len = in.read(b)) != -1) {
				out.write(b, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		// No Runnable was passed to this Thread, so Thread.run does nothing here.
		super.run();
	}

}
