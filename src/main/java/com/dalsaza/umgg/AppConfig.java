/*
 * Holds global compile-time switches; only the debug flag is defined.
 */
package com.dalsaza.umgg;

/**
 * 全局配置文件
 */
public final class AppConfig {

	public static final boolean DEBUG = true;				// 是否为调试模式

}
