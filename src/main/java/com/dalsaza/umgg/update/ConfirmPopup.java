/*
 * Builds a full-width text popup that doubles as the download's progress display. The constructor
 * registers the popup as the ApkDownloader singleton's primary listener and starts the download.
 * Each callback is then posted to a main-looper Handler, so text changes and dismissal run on the
 * UI thread. The constructor never shows the window; the caller must do that.
 */
package com.dalsaza.umgg.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Download popup of the update: starts ApkDownloader on the given url, shows its progress, and on
 * completion closes and hands the apk to the installer; a download that ends without an apk closes it too.
 */
public class ConfirmPopup extends PopupWindow implements ApkDownloader.DownloadListener {

	private final Activity activity;
	private final TextView progressText;
	/**
	 * Bound to the main looper, so callbacks from the downloader touch the TextView only on the UI
	 * thread, whatever thread the downloader calls them on.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * @param blocking when true, taps on the popup are taken and do nothing
	 */
	public ConfirmPopup(Activity activity, String url, boolean blocking) {
		super(new TextView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.activity = activity;
		// The content view is the TextView created in the super call, so this cast always
		// succeeds.
		progressText = (TextView) getContentView();
		progressText.setText(ApkDownloader.formatProgress(0, 0));
		if (blocking) {
			progressText.setOnClickListener(new ButtonClickListener(this));
		}
		ApkDownloader downloader = ApkDownloader.getInstance(activity.getApplicationContext());
		// The listener is registered before startDownload, so no early progress or completion call
		// is missed.
		downloader.setPrimaryListener(this);
		downloader.startDownload(url);
	}

	/** The window's soft input mode. */
	public void setDisplayMode(int mode) {
		setSoftInputMode(mode);
	}

	@Override
	public void onProgress(final int downloaded, final int total, final int stat) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				progressText.setText(ApkDownloader.formatProgress(downloaded, total));
				if (stat == ApkDownloader.MODE_NONE) {
					// the download ended without an apk to install (failed, or its signature refused)
					dismiss();
				}
			}
		});
	}

	@Override
	public void onComplete(final String filePath) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Dismissing first closes the popup before installApk hands the file to the
				// installer.
				dismiss();
				ApkDownloader.getInstance(activity.getApplicationContext()).installApk(filePath);
			}
		});
	}
}
