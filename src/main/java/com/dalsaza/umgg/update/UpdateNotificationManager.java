/*
 * Shows the APK download in the status bar as the secondary DownloadListener of ApkDownloader.
 * showStartNotification must run first, because it creates the notification, the manager and the
 * custom views that onProgress and onComplete later use. onProgress may run on the download
 * thread, so it only posts a message to UpdateNotificationHandler, which edits the views and
 * re-notifies. onComplete switches the tap action to the package installer for the downloaded
 * file. Every notify uses id 1, so each call replaces the previous notification.
 */
package com.dalsaza.umgg.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.RemoteViews;

import com.dalsaza.umgg.R;

import java.io.File;

public class UpdateNotificationManager implements ApkDownloader.DownloadListener {

	private static final String TAG = "UpdateSoftwareNoticeManager";
	private static UpdateNotificationManager instance;
	private Context context;
	NotificationManager notificationManager = null;
	Notification notification = null;
	private Intent intent = null;
	private PendingIntent pendingIntent = null;
	RemoteViews notificationView;
	int lastProgress = 0;

	/**
	 * Handler() binds to the Looper of the thread that constructs this object, so the instance
	 * must be built on a thread with a Looper, such as the main thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler progressHandler = new UpdateNotificationHandler(this);

	public static UpdateNotificationManager getInstance(Context context) {
		if (instance == null) {
			// Locks on ApkDownloader.class, the same lock that ApkDownloader.getInstance uses.
			synchronized (ApkDownloader.class) {
				if (instance == null) {
					instance = new UpdateNotificationManager(context);
				}
			}
		}
		return instance;
	}

	public UpdateNotificationManager(Context context) {
		this.context = context;
	}
	public void showStartNotification(){
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		intent = new Intent();
		// Wraps an empty Intent, so tapping the notification during the download opens nothing in
		// particular.
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";
		notification.setLatestEventInfo(context, "天地绘", "0%", pendingIntent);
		// The first notify shows the standard layout; the custom view set below appears only at
		// the next notify, from the progress handler.
		notificationManager.notify(1, notification);

		notificationView = new RemoteViews(context.getPackageName(),R.layout.update_notification);
		notificationView.setTextViewText(R.id.tvnow, "天地绘正在下载...");
		notificationView.setProgressBar(R.id.download_progress, 100, 0, false);
		notification.contentView = notificationView;
	}
	@Override
	public void onComplete(String path) {
		//交给系统去处理我们的apk安装activity
		Uri uri = Uri.fromFile(new File(path));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");

		// Replaces the tap action with an ACTION_VIEW of the APK, so tapping the notification
		// opens the installer.
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.defaults = Notification.DEFAULT_SOUND;

		notification.setLatestEventInfo(context, "天地绘", "下载完成,点击安装。", pendingIntent);
		notificationManager.notify(1, notification);
	}

	@Override
	public void onProgress(int downloaded, int total, int stat) {
		// Packs state into obj and the two sizes into arg1 and arg2 under what 0, which is the
		// format UpdateNotificationHandler reads.
		progressHandler.sendMessage(progressHandler.obtainMessage(0, downloaded, total, stat));
	}

}
