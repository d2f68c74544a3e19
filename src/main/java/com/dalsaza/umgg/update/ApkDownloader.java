/*
 * Downloads the update APK over HTTP on a background thread into one fixed file on external
 * storage, reports progress to two DownloadListener instances, and signals completion only after
 * the file's signatures match the installed app. startDownload clears the shared counters, shows
 * the start notification, makes UpdateNotificationManager the secondary listener and starts
 * DownloadRunnable, which calls prepareApkFile and then downloadFile. totalSize, downloadedSize,
 * reportedPercent and resumePosition are instance state written by the download thread and read
 * back by run. The primary listener must be set before startDownload, because both listeners are
 * called without null checks. Static helpers format sizes and percentages for display, and
 * installApk launches the system installer.
 */
package com.dalsaza.umgg.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

/**更新文件下载器，拥有一个更新文件主下载监听器和一个更新文件从下载监听器。
 *  主下载监听器{@link DownloadListener}：用于在本地主UI上显示更新文件的下载进度；
 *  从下载监听器{@link DownloadListener}：用于在手机通知栏目上显示更新文件的下载进度。
 * <ul>
 * <li>静态常量{@link #APP_DIR_NAME}：程序目录名字
 * <li>静态常量{@link #APP_NAME}：程序名字
 * <li>静态常量{@link #SIZE_FORMAT}：DecimalFormat实例
 * <li>{@link #primaryListener}：{@link DownloadListener}实例，向主ui进程发消息
 * <li>{@link #secondaryListener}：{@link DownloadListener}实例，向通知栏发消息
 * <li>{@link #url}：下载地址
 * <li>{@link #appDir}：程序目录
 * <li>{@link #apkFile}：apk文件
 * </ul>
 */
@SuppressLint("HandlerLeak")
public class ApkDownloader {

	/** 空闲状态 */
	public static final int MODE_NONE = 0;
	/** 下载状态 */
	public static final int MODE_DOWNLOADING = 1;
	/** 1M */
	public static final int BYTES_PER_MB = 1048576;
	/** 1k */
	public static final int BYTES_PER_KB = 1024;
	private static final String TAG = "UpdateSoftwareManager";
	
	private Context context;
	private static ApkDownloader instance;
	
	/**程序目录名字*/
	private static final String APP_DIR_NAME = "com.dalsaza.umgg";
	/**程序名字*/
	private static final String APP_NAME = "umgg";
	/**Format*/
	static final DecimalFormat SIZE_FORMAT = new DecimalFormat("0.##");

	private String url;
	private DownloadListener primaryListener;
	private DownloadListener secondaryListener;

	//应用程序保存存储卡的目录
	private File appDir = null;
	//保存更新文件
	private File apkFile = null;

	/**
	 * Content length from the last HTTP 200 response; it stays 0 when the server answers with any
	 * other status, and getContentLength gives -1 when the length is unknown.
	 */
	int totalSize = 0;
	/**
	 * Last notification percentage step; downloadFile advances it in tens to throttle updates to
	 * the secondary listener.
	 */
	int reportedPercent = 0;
	/**
	 * Bytes written so far in the current download; listeners receive it cast to int.
	 */
	long downloadedSize = 0;
	/**
	 * Byte offset sent in a Range request header when above 0; startDownload sets it to 0.
	 */
	int resumePosition = 0;

	public ApkDownloader(Context context) {
		this.context = context;
	}
	/**
	 * Lazily builds one shared downloader and keeps the first caller's context for all later
	 * callers; the second check inside the lock stops a thread that waited on the lock from
	 * replacing an instance built in the meantime.
	 */
	public static ApkDownloader getInstance(Context context){
		if(instance == null){
			synchronized (ApkDownloader.class) {
				if (instance == null) {
					instance = new ApkDownloader(context);
				}
			}
		}
		return instance;
	}

	/** 更新文件下载监听器 */
	public interface DownloadListener {
		/**更新下载进度的变化
		 * @param downloaded      已下载大小
		 * @param total                更新文件总大小
		 * @param stat                  下载状态
		 */
		void onProgress(int downloaded, int total, int stat);
		/**更新文件下载完成
		 * @param filePath          下载完成后更新文件路径
		 */
		void onComplete(String filePath);
	}

	public String getUrl() {
		return url;
	}

	/**设置下载地址
	 * @param url                更新文件下载地址
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public DownloadListener getPrimaryListener() {
		return primaryListener;
	}

	/**主UI线程监听
	 * @param primaryListener
	 */
	public void setPrimaryListener(DownloadListener primaryListener) {
		this.primaryListener = primaryListener;
	}

	public DownloadListener getSecondaryListener() {
		return secondaryListener;
	}

	/**后台下载进度监听
	 * @param secondaryListener
	 */
	public void setSecondaryListener(DownloadListener secondaryListener) {
		this.secondaryListener = secondaryListener;
	}

	/**开始下载
	 * @param httpUrl                更新文件下载地址
	 */
	public void startDownload(String httpUrl) {
		// Counters are cleared first so that the progress or percentage step of an earlier run
		// does not carry into this download.
		totalSize = 0;
		reportedPercent = 0;
		downloadedSize = 0;
		resumePosition = 0;
		this.setUrl(httpUrl);
		// The notification has to exist before any progress arrives, because
		// UpdateNotificationManager writes progress into the views created here.
		UpdateNotificationManager.getInstance(context).showStartNotification();
		this.setSecondaryListener(UpdateNotificationManager.getInstance(context));
		// Network I/O runs off the calling thread, so both listeners are called from this new
		// thread.
		new Thread(new DownloadRunnable()).start();
	}

	public class DownloadRunnable implements Runnable{
		@Override
		public void run() {
			try {
				File file = prepareApkFile();

				if(file != null){
					long downloadSize = downloadFile(getUrl(), prepareApkFile());
					// Success needs all three conditions: a non-empty download, a byte count equal
					// to the advertised Content-Length, and matching signatures. For example,
					// 3000000 of 3000000 bytes with matching signatures completes, while 2900000
					// bytes falls to the else branch.
					if((downloadSize > 0) && (downloadSize == ApkDownloader.this.totalSize)
							&& matchesInstalledSignature(context, apkFile.getAbsolutePath())){	
						Log.i("upDateRunnable","downloadSize="+downloadSize);
						// Sends the finished size to the notification once more before onComplete
						// replaces its text.
						secondaryListener.onProgress((int) downloadSize, ApkDownloader.this.totalSize, ApkDownloader.MODE_DOWNLOADING);
						//下载成功
						primaryListener.onComplete(apkFile.getAbsolutePath());
						//后台下载成功
						secondaryListener.onComplete(apkFile.getAbsolutePath());
						// Reset after completion so the shared instance starts clean on the next
						// call.
						totalSize = 0;
						reportedPercent = 0;
						downloadedSize = 0;
						resumePosition = 0;
					}else {
						//异常中断时，显示
						primaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_NONE);
						secondaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_NONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**准备保存更新文件
	 * @return
	 */
	public File prepareApkFile() {
		// Local variable that stays null when external storage is not mounted; run then skips the
		// download entirely.
		File apkFile = null;
		//判断手机是否插入了SD卡，或者有外部存储器
		boolean isSDCardExists = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if(isSDCardExists){
			//创建一个自己的目录
			appDir = new File(Environment.getExternalStorageDirectory(), APP_DIR_NAME);

			if (!appDir.exists()) {
				appDir.mkdirs();
			}
			// Sets the apkFile field that run later uses for the signature check and the
			// completion path; the file name is fixed, so each download overwrites the previous
			// one.
			this.apkFile = new File(appDir.getPath(), APP_NAME + ".apk");

			apkFile = this.apkFile;
		}
		return apkFile;
	}

	/**
	 * Returns true only when the package manager can parse the file at path as an APK; any
	 * exception counts as invalid.
	 */
	public static boolean isArchiveValid(Context context, String path) {

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES); //根据手机APK路劲获取APP的信息

			return packageInfo != null;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Compares the signer set of the APK at path with that of the installed app; missing or empty
	 * signatures on either side, or any exception, give false.
	 */
	private static boolean matchesInstalledSignature(Context context, String path) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed == null || installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Set comparison ignores order and duplicates, so signers [A, B] match [B, A], but [A]
			// does not match [A, B].
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**下载更新文件
	 * @param url                          更新文件下载地址
	 * @param destFile                   保存文件路径
	 * @return
	 * @throws Exception
	 */
	public long downloadFile(String url, File destFile) throws Exception {
		int resCode;
		InputStream input = null;
		FileOutputStream output = null;
		HttpURLConnection httpConnection = null;

		try {
			URL updateUrl = new URL(url);

			httpConnection = (HttpURLConnection) updateUrl.openConnection();

			// With resumePosition 1024 the header becomes bytes=1024-; with 0 no header is sent
			// and the whole file is requested.
			if (resumePosition > 0) {
				//指定resume下载使用RANGE域，指定下载offset
				httpConnection.setRequestProperty("RANGE", "bytes=" + resumePosition + "-"); 
			}

			// 设置连接超时为5秒
			httpConnection.setConnectTimeout(5000);

			// 设置读取超时为20秒
			httpConnection.setReadTimeout(20000);

			// Only HTTP 200 continues. Any other status reports MODE_NONE to both listeners and
			// returns the bytes counted so far without opening the file.
			if(httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
				totalSize = httpConnection.getContentLength();
				Log.i("upDateRunnable","updateTotalSize="+totalSize);

				this.primaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_DOWNLOADING);
				this.secondaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_DOWNLOADING);
			}else{
				this.primaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_NONE);
				this.secondaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_NONE);	
				return downloadedSize;
			}

			input = httpConnection.getInputStream();
			// append is false, so destFile is truncated and written from the start.
			output = new FileOutputStream(destFile, false);
			byte[] buffer = new byte[4096];
			while (true) {
				resCode = input.read(buffer);
				// read returns -1 at end of stream, which ends the loop.
				if (resCode <= 0) {    
					break;
				}
				output.write(buffer, 0, resCode);
				// The UI listener receives every chunk of up to 4096 bytes; only the notification
				// is throttled.
				downloadedSize += resCode;

				//当前下载大小
				this.primaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_DOWNLOADING);

				// 通知栏每增加10%才刷新一次
				if (reportedPercent != 0 && ((int) ((downloadedSize * 100) / totalSize) - 10) <= reportedPercent) {

					// Inside the throttled range, a finished download is still sent so the
					// notification shows the full size.
					if (downloadedSize == totalSize) {	
						Log.i("updateDebug","走到这了吗？totalSize="+downloadedSize+"updateTotalSize="+totalSize);
						secondaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_DOWNLOADING);
					}

				} else {
					// Reached on the first chunk, while reportedPercent is 0, and whenever the
					// percentage exceeds reportedPercent by more than 10. For example, with a
					// total of 1000 bytes the first chunk reports and sets the step to 10; at 21
					// percent, 21 minus 10 is greater than 10, so it reports and the step becomes
					// 20; at 30 percent, 20 is not greater than 20, so it is skipped.
					reportedPercent += 10;
					secondaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_DOWNLOADING);
				}
				input = httpConnection.getInputStream();
			}
		} catch (Exception e) {
			// Connection, timeout and read errors end up here: both listeners get MODE_NONE and
			// the partial byte count is returned instead of an exception.
			this.primaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_NONE);
			this.secondaryListener.onProgress((int) downloadedSize, totalSize, ApkDownloader.MODE_NONE);
			
			e.printStackTrace();
		} finally {
			// Releases the connection first and then both streams; an exception thrown by close
			// leaves the method.
			if (httpConnection != null) {
				httpConnection.disconnect();
			}

			if (input != null) {
				input.close();
			}

			if (output != null) {
				output.close();
			}
		}

		return downloadedSize;	
	}

	/**安装更新文件
	 * @param path
	 * @return
	 */
	public boolean installApk(String path) {
		boolean f = false;
		Intent intent = new Intent(Intent.ACTION_VIEW);

		File apkfile = new File(path);
		// Starts the installer only for an existing, non-empty regular file whose signatures match
		// the installed app; otherwise returns false without launching anything.
		if (apkfile != null && apkfile.length() > 0 && apkfile.exists() && apkfile.isFile()
				&& matchesInstalledSignature(context, path)) {
			intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
			// Needed when starting an activity from a context that is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			f = true;
		}

		return f;
	}

	/**获得更新文件下载百分比
	 * @param progress
	 * @param max
	 * @return
	 */
	public static String formatProgress(long progress, long max) {
		// A progress of 512 with a max of 2048 gives "25%". Progress above max is capped at
		// "100%", and a non-positive value on either side gives "0%". The value is truncated, so
		// 999 of 1000 gives "99%".
		int p = 0;
		if (progress > 0 && max > 0) {
			if (progress > max) {
				p = 100;
			} else {
				p = (int) ((double) progress / max * 100);
			}
		}
		StringBuilder sb = new StringBuilder(16);
		sb.append(p).append("%");
		return sb.toString();
	}

	/**获得更新文件的大小
	 * @param total
	 * @return
	 */
	public static CharSequence formatSize(long total) {
		// Uses the largest unit reached, with up to two decimals: 1572864 gives "1.5M", 1048576
		// gives "1M", 1536 gives "1.5K", 500 gives "500B", and zero or below gives "0M".
		if (total <= 0) {
			return "0M";
		}
		if (total >= BYTES_PER_MB) {
			StringBuilder sb = new StringBuilder(16);
			return sb.append(SIZE_FORMAT.format((double) total / BYTES_PER_MB)).append("M");
		} else if (total >= BYTES_PER_KB) {
			StringBuilder sb = new StringBuilder(16);
			return sb.append(SIZE_FORMAT.format((double) total / BYTES_PER_KB)).append("K");
		} else {
			StringBuilder sb = new StringBuilder(String.valueOf(total));
			return sb.append("B").toString();
		}
	}
}
