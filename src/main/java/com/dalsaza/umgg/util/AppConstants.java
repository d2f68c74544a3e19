/*
 * Holds the app's shared constant values: string keys, numeric flags and codes, item-type strings
 * and base endpoint strings, plus one debug switch read and written through a static setter and
 * getter. Most members are static final and fixed at compile time. debugEnabled, runBaseUrl,
 * apiGroupBaseUrl, wapBaseUrl, TYPE_STRING_ONE, TYPE_STRING_TWO, apiGroupUrl and apiJsonPath are
 * static but not final, so any code can reassign them and every later reader sees the new value.
 * Several constants share one value, so comparing by value cannot tell them apart.
 */
package com.dalsaza.umgg.util;

public class AppConstants {
    public static final String PLATFORM_ANDROID = "android";
    public static final String START_PAGE_ACTIVITY = "com_cmall_familyhas_api_APiStartPage";

    public static final String APP_DIR = "/app";
    public static final String APP_PHOTO_DIR = "/appphoto";

    // UDID HEADER标志
    public static final int TYPE_NONE = 0;
    /**
     * These are plain ints 0, 1 and 2, and FLAG_OFF and FLAG_ON below reuse 0 and 1, so an int on
     * its own does not show which group it belongs to.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    // 是否登录
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    public static final String EMPTY_TEXT = "";
    public static final String SPACE_TEXT = " ";
    public static final String DEFAULT_URL = "http://www.sina.com";

    // 微信支付
    public static final String CODE_TWO = "2";
    /**
     * CODE_TWO and this constant are Strings, whereas CODE_ZERO and the STATUS values below are
     * ints, so the first pair compares with equals and the second with ==.
     */
    public static final String CODE_THREE = "3";

    public static final String SHOP_INFO_KEY = "key_shop_infor";

    // 返回码及订单状态
    public static final int CODE_ZERO = 0;
    public static final int STATUS_SIX = 6;
    public static final int STATUS_SEVEN = 7;
    public static final int STATUS_EIGHT = 8;
    public static final int STATUS_NINE = 9;
    public static final int STATUS_THREE = 3;

    public static final int MAX_COUNT = 100;

    public static final String TOTAL_MONEY_KEY = "total_money";
    public static final String CHOICE_KEY = "choice";
    public static final String NUMBER_KEY = "Number";
    public static final String ID_KEY = "Id";

    // 默认模式
    public static final int DEFAULT_MODE = 0;

    // 文字与链接Item
    public static final String ITEM_TYPE_FOUR = "4";
    // 图文文字Item
    public static final String ITEM_TYPE_FIVE = "5";
    // 单个图片与链接项目Item
    public static final String ITEM_TYPE_SIX = "6";
    // 底部水平排列Item
    public static final String ITEM_TYPE_SEVEN = "7";
    // 任意商品布局
    public static final String ITEM_TYPE_EIGHT = "8";
    // 添加即将上架商品
    public static final String ITEM_TYPE_NINE = "9";
    // 添加即将上架商品
    public static final String ITEM_TYPE_TEN = "10";
    // 商品红点标示
    public static final String ITEM_TYPE_ELEVEN = "11";
    // 楼层下面排列
    public static final String ITEM_TYPE_TWELVE = "12";
    // 楼层左右结构
    public static final String ITEM_TYPE_THIRTEEN = "13";
    // 新房详情
    public static final String STATE_ONE = "1";
    //周边
    public static final String STATE_TWO = "2";
    // 租房
    public static final String STATE_THREE = "3";

    public static final String KIND_ONE = "1";
    public static final String KIND_TWO = "2";
    public static final String KIND_THREE = "3";
    public static final String KIND_FOUR = "4";
    public static final String KIND_FIVE = "5";

    // 特色服务
    public static final String LEVEL_ONE = "1";
    public static final String LEVEL_THREE = "3";
    public static final String LEVEL_FIVE = "5";

    // 银行卡类型名称id
    public static final String CARD_TYPE_USER_ID_KEY = "CardTypeUserId";
    // 个人用的KEY
    public static final String CARD_NAME_KEY = "cardname";
    public static final String USER_NAME_KEY = "username";
    public static final String CARD_NUM_KEY = "cardnum";
    public static final String CARD_USER_ID_KEY = "carduserid";
    // 银行卡类型名称id
    public static final String CARD_TYPE_BANK_ID_KEY = "CardTypeBankId";
    // 公司用的KEY
    public static final String BANK_USER_NAME_KEY = "bankusername";
    /**
     * Company keys are upper case, unlike the lower-case personal keys above, and the manager keys
     * add a MANAGER_ prefix. String keys match case-sensitively, so each must be spelled exactly
     * alike wherever it is written and read.
     */
    public static final String BANK_NAME_KEY = "BANKNAME";
    public static final String BANK_NUM_KEY = "BANKNUM";
    public static final String BANK_TYPE_KEY = "BANKTYPE";
    public static final String BANK_ID_KEY = "BANKID";

    // 管理银行卡的KEY
    public static final String MANAGER_BANK_NAME_KEY = "MANAGER_BANKNAME";
    public static final String MANAGER_BANK_NUM_KEY = "MANAGER_BANKNUM";
    public static final String MANAGER_BANK_TYPE_KEY = "MANAGER_BANKTYPE";
    public static final String MANAGER_BANK_ID_KEY = "MANAGER_BANKID";
    public static final String CARD_USER_NAME_KEY = "cardusername";

    /**
     * Five consecutive ints from 1034 to 1038, each named after its own value, so changing a value
     * means renaming its constant too.
     */
    public static final int REQUEST_CODE_1034 = 1034;
    public static final int REQUEST_CODE_1035 = 1035;
    public static final int REQUEST_CODE_1036 = 1036;
    public static final int REQUEST_CODE_1037 = 1037;
    public static final int REQUEST_CODE_1038 = 1038;

    public static final String ORDER_CODE_KEY = "orderCode";
    public static final String EXPRESS_CODE_KEY = "expressCode";

    // 图文文字Item
    public static final String ITEM_TYPE_ONE = "1";
    // 单个图片与链接项目Item
    public static final String ITEM_TYPE_TWO = "2";
    // 文字与链接Item
    public static final String ITEM_TYPE_THREE = "3";
    public static final String EMPTY_VALUE = "";
    /**
     * ONE_TEXT equals ITEM_TYPE_ONE, STATE_ONE, KIND_ONE, LEVEL_ONE and TYPE_STRING_ONE, and
     * TEN_TEXT equals ITEM_TYPE_TEN, so String.equals on a value cannot tell which constant
     * produced it.
     */
    public static final String ZERO_TEXT = "0";
    public static final String ONE_TEXT = "1";
    public static final String TEN_TEXT = "10";

    // 分享的内容名
    public static final String URL_KEY = "URL";
    public static final String TITLE_KEY = "TITLE";
    public static final String FLAG_KEY = "FLAG";
    public static final String SHARE_ENTITY_KEY = "SHARE_ENTITY";

    public static final String TOPIC_CODE_KEY = "TOPIC_CODE";
    public static final String TOPIC_NAME_KEY = "TOPIC_NAME";
    public static final String TOPIC_IMG_URL_KEY = "TOPIC_IMGURL";

    public static final String GOODS_CODE_KEY = "GOODS_CODE";
    public static final String GOODS_NAME_KEY = "GOODS_NAME";
    public static final String GOODS_LINK_TYPE_KEY = "GOODS_LINK_TYPE";
    public static final String GOODS_GOODS_TYPE_KEY = "GOODS_GOODS_TYPE";

    /**
     * PLATFORM_TDH and PRODUCT_TDH hold the same string, so either one passes an equals check
     * against the other.
     */
    public static final String PLATFORM_TDH = "tdh";
    public static final String PRODUCT_TDH = "tdh";

    /**
     * Public and non-final, so code can write it directly as well as through setDebugEnabled. The
     * setter assigns it through the class name because its parameter has the same name and shadows
     * the field.
     */
    public static boolean debugEnabled = false;

    // 当前是否开启Debug
    public static void setDebugEnabled(boolean debugEnabled) {
        AppConstants.debugEnabled = debugEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    // 统一的入口地址(动态接口)
    public static String runBaseUrl = "http://run.shop.example/mob/entry/";

    // 新商城入口
    public static String apiGroupBaseUrl = "http://api-group.shop.example/";

    // 分享资源
    public static String wapBaseUrl = "http://wap.beta.shop.example/app/";

    public static String TYPE_STRING_ONE = "1";
    public static String TYPE_STRING_TWO = "2";

    /**
     * Starts with the same value as apiGroupBaseUrl but is a separate field, so reassigning one
     * leaves the other unchanged. apiJsonPath has no leading slash and apiGroupUrl ends with one,
     * so concatenating the two gives a single separator.
     */
    public static String apiGroupUrl = "http://api-group.shop.example/";
    public static String apiJsonPath = "cgroup/jsonapi/";

}
