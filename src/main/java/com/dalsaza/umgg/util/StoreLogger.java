/*
 * Static logger over android.util.Log that prefixes each message with the calling thread, source
 * file, line and method, found from the current stack trace. Each entry point first creates the
 * private instance if it is missing, which resets the public tag to DEFAULT_TAG and sets prefix.
 * getCallerInfo needs that instance to recognise and skip this class's own frames. LOG_LEVEL is
 * VERBOSE and DEBUG_ENABLED is true, so every level check passes.
 */
package com.dalsaza.umgg.util;

import android.util.Log;

/**
 * 日志管理
 */
public class StoreLogger {
	private static final boolean DEBUG_ENABLED = true;
	private static StoreLogger instance;
	private static final int LOG_LEVEL = Log.VERBOSE;
	private static final String DEFAULT_TAG = "SYStore";
	private static String prefix;
	/**
	 * Public and writable, but the first logging call overwrites it with DEFAULT_TAG, so a value
	 * set before that call is lost.
	 */
	public static String tag = "TAG";

	/**
	 * 私有，不可外部实例化
	 */
	private StoreLogger(String tag) {
		prefix = tag;
	}
	
	private static String getCallerInfo() {
		String info = null;

		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		if (stack != null) {
			for (StackTraceElement element : stack) {
				// Skips native frames, Thread's getStackTrace frames and every StoreLogger frame,
				// so the first frame left is the code that called the logger.
				if (!element.isNativeMethod()
						&& !element.getClassName().equals(Thread.class.getName())
						&& !element.getClassName().equals(instance.getClass().getName())) {
					info = prefix + "[ " + Thread.currentThread().getName() + ": "
							+ element.getFileName() + ":" + element.getLineNumber() + " "
							+ element.getMethodName() + " ]";
					return info;
				}
			}
		}
		return info;
	}
	
	/**
	 * 输出info日志
	 */
	public static void info(Object info) {
		if (LOG_LEVEL <= Log.INFO && DEBUG_ENABLED) {
			if(instance == null){
				tag = DEFAULT_TAG;
				instance = new StoreLogger(tag);
			}
			String callerInfo = getCallerInfo();
			if (callerInfo != null) {
				Log.i(tag, callerInfo + " - " + info);
			} else {
				// Without caller info the message is logged alone, and toString is called on it,
				// so the argument must not be null on this path.
				Log.i(tag, info.toString());
			}
		}
	}

	public static void debug(Object debug) {
		if (LOG_LEVEL <= Log.DEBUG && DEBUG_ENABLED) {
			if(instance == null){
				tag = DEFAULT_TAG;
				instance = new StoreLogger(tag);
			}
			String callerInfo = getCallerInfo();
			if (callerInfo != null) {
				Log.d(tag, callerInfo + " - " + debug);
			} else {
				Log.d(tag, debug.toString());
			}
		}
	}

	/**
	 * 输出verbose日志
	 * 
	 * @param verbose
	 */
	public static void verbose(Object verbose) {
		if (LOG_LEVEL <= Log.VERBOSE && DEBUG_ENABLED) {
			if(instance == null){
				tag = DEFAULT_TAG;
				instance = new StoreLogger(tag);
			}
			String callerInfo = getCallerInfo();
			if (callerInfo != null) {
				Log.v(tag, callerInfo + " - " + verbose);
			} else {
				Log.v(tag, verbose.toString());
			}
		}
	}

	public static void warn(Object warn) {
		if (LOG_LEVEL <= Log.WARN && DEBUG_ENABLED) {
			if(instance == null){
				tag = DEFAULT_TAG;
				instance = new StoreLogger(tag);
			}
			String callerInfo = getCallerInfo();
			if (callerInfo != null) {
				Log.w(tag, callerInfo + " - " + warn);
			} else {
				Log.w(tag, warn.toString());
			}
		}
	}

	public static void error(Object error) {
		if (LOG_LEVEL <= Log.ERROR && DEBUG_ENABLED) {
			if(instance == null){
				tag = DEFAULT_TAG;
				instance = new StoreLogger(tag);
			}
			String callerInfo = getCallerInfo();
			if (callerInfo != null) {
				Log.e(tag, callerInfo + " - " + error);
			} else {
				Log.e(tag, error.toString());
			}

		}
	}

	public static void logException(Exception e) {
		if (LOG_LEVEL <= Log.ERROR && DEBUG_ENABLED) {
			if(instance == null){
				tag = DEFAULT_TAG;
				instance = new StoreLogger(tag);
			}
			// Logs the fixed text "error" with the exception's stack trace and does no caller
			// lookup.
			Log.e(tag, "error", e);
		}
	}
	
	public static void logError(String message, Throwable throwable) {
		if (LOG_LEVEL <= Log.ERROR && DEBUG_ENABLED) {
			if(instance == null){
				tag = DEFAULT_TAG;
				instance = new StoreLogger(tag);
			}
			String callerInfo = getCallerInfo();

			// Passing the throwable as Log.e's third argument puts its stack trace after the
			// message.
			Log.e(tag, "{Thread:" + Thread.currentThread().getName() + "}[" + prefix + callerInfo + ":] " + message + "\n", throwable);
		}

	}

}
