/*
 * Applies download progress messages to the update notification's RemoteViews on the handler's
 * thread. Each message carries downloaded bytes in arg1, total bytes in arg2 and the download
 * state in obj, as sent by UpdateNotificationManager.onProgress.
 */
package com.dalsaza.umgg.update;

import android.os.Handler;
import android.os.Message;

import com.dalsaza.umgg.R;

class UpdateNotificationHandler extends Handler {

	final UpdateNotificationManager owner;

	UpdateNotificationHandler(UpdateNotificationManager manager) {
		this.owner = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:

			// MODE_NONE messages are ignored, so after a failure the notification keeps its last
			// progress.
			if ((Integer) msg.obj != ApkDownloader.MODE_NONE) {

				// A negative total, such as -1 for an unknown length, shows an indeterminate bar
				// with zero text; this branch calls no notify, so the change appears only at the
				// next notify.
				if (msg.arg2 < 0) {
					owner.notificationView.setProgressBar(R.id.download_progress, 100, 0, true);
					owner.notificationView.setTextViewText(R.id.download_precent, "当前已下载：0%");
					owner.notificationView.setTextViewText(R.id.download_size, "0M/0M");
				} else {
					owner.notificationView.setProgressBar(R.id.download_progress, msg.arg2, msg.arg1, false);
					//当前下载大小 占 文件总大小的百分比
					owner.notificationView.setTextViewText(R.id.download_precent, "当前已下载： " + ApkDownloader.formatProgress(msg.arg1, msg.arg2));
					//当前下载大小                      +文件总大小
					owner.notificationView.setTextViewText(R.id.download_size, ApkDownloader.formatSize(msg.arg1)+"/"+ApkDownloader.formatSize(msg.arg2));

					// Notification id 1 is the same id used by UpdateNotificationManager, so this
					// updates that notification in place.
					owner.notificationManager.notify(1, owner.notification);
				}
			}
		}
	}
}
