package com.dalsaza.umgg.update;

/**更新模块使用的常用key
 *
 */
public interface UpdateKeys {

	/**
	 * The literal values are the keys themselves, spellings like "timeRecoard" and the capital in
	 * "UserOperCount" included. Editing a value changes the key, not just the constant.
	 */
	final static String KEY_UPDATE_INFO = "updateInfo";
	
	/**{@link UpdateInfo#appUrl}*/
	final static String KEY_APP_URL = "appUrl";
	/**{@link UpdateInfo#updateSelect}*/
	final static String KEY_UPGRADE_SELECT = "upgradeSelect";
	/**{@link UpdateInfo#appVersion}*/
	final static String KEY_APP_VERSION = "appVersion";
	/**{@link UpdateInfo#updateContent}*/
	final static String KEY_UPGRADE_CONTENT = "upgradeContent";
	/**{@link UpdateInfo#timeRecord}*/
	final static String KEY_TIME_RECORD = "timeRecoard";
	/**{@link UpdateInfo#timeUserOper}*/
	final static String KEY_TIME_USER_OPER = "timeUserOper";
	/**{@link UpdateInfo#updateNextTime}*/
	final static String KEY_UPDATA_NEXT_TIME = "updataNextTime";
	/**{@link UpdateInfo#userOperCount}*/
	final static String KEY_USER_OPER_COUNT = "UserOperCount";

}
