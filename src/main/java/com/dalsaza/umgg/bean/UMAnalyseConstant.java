/*
 * Defines string codes for pages and custom events, used for analytics. They are constants in an
 * interface, so they are implicitly public, static and final, and any implementing class can use
 * them unqualified. Page keys run from 1001 to 1060, and 1016 to 1020 cover share screens for each
 * mobile platform. Event keys reuse 1001 to 1003, so a code alone does not tell a page from an
 * event.
 */
package com.dalsaza.umgg.bean;

/**
 * The values are Strings, so compare them with equals rather than ==. Declaration order does not
 * follow numeric order: for example, 1055 is declared before 1054.
 */
public interface UMAnalyseConstant {

	/************ 自定义事件：Android ****************/
	// 商品图文分享
	public static final String UMPAGEKEY_ANDROID_IMAGETEXTSHARE = "1016";
	/**
	 * The Android enlarged-browse code for image-text sharing, numbered right after its parent
	 * code 1016.
	 */
	public static final String UMPAGEKEY_ANDROID_IMAGETEXTSHARE_ENLARGEBROWSE = "1017";

	/************ 自定义事件：ios ****************/
	// 商品拼图分享
	public static final String UMPAGEKEY_IOS_PUZZLESHARE = "1018";
	/**
	 * Follows the same pattern as the Android pair: 1019 comes right after the 1018 puzzle-share
	 * code.
	 */
	public static final String UMPAGEKEY_IOS_PUZZLESHARE_ENLARGEBROWSE = "1019";

	
	/**
	 * Sits under no platform heading and continues the numbering after the iOS pair.
	 */
	public static final String UMPAGEKEY_PUZZLESHARE_PREVIEW = "1020";

	
	
	
	
	
	// 闪屏
	public static final String UMPAGEKEY_SPLASH = "1001";

	// 指引
	public static final String UMPAGEKEY_GUIDE = "1002";

	// 首页导航
	public static final String UMEVENTKEY_MAINPAGE_NAVIGATION_STOCK = "1001";
	/**
	 * The event keys 1001 to 1003 share their values with the splash, guide and stock page keys,
	 * so the page-or-event context must travel with the code.
	 */
	public static final String UMEVENTKEY_MAINPAGE_NAVIGATION_NEWS = "1002";
	public static final String UMEVENTKEY_MAINPAGE_NAVIGATION_STORE = "1003";

	// 行情
	public static final String UMPAGEKEY_STOCK = "1003";
	// 默认搜索
	public static final String UMPAGEKEY_SEARCH_DEFAULT = "1004";
	// 搜索结果
	public static final String UMPAGEKEY_SEARCHRESULT_COMMODITY = "1005";
	/**
	 * Brand results get their own code, 1006, next to 1005 for commodity results.
	 */
	public static final String UMPAGEKEY_SEARCHRESULT_BRAND = "1006";

	// 商品详情
	public static final String UMPAGEKEY_DETAIL_COMMODITY = "1007";
	// 相片浏览
	public static final String UMPAGEKEY_PHOTOBROWSE = "1008";
	/**
	 * Enlarged photo browsing uses 1009, separate from plain photo browsing at 1008.
	 */
	public static final String UMPAGEKEY_PHOTOBROWSE_ENLARGE = "1009";

	// 系统介绍
	public static final String UMPAGEKEY_INTRODUCESYSTEM = "1010";

	// 品牌详情
	public static final String UMPAGEKEY_DETAIL_BRAND = "1011";
	// 品牌故事
	public static final String UMPAGEKEY_BRANDSTORY = "1012";

	// 返利
	public static final String UMPAGEKEY_REBATE = "1013";
	/**
	 * 1014 and 1015 sit under the rebate heading together with 1013.
	 */
	public static final String UMPAGEKEY_PREFERREDSHARE = "1014";
	public static final String UMPAGEKEY_PREFERREDSHARE_ENLARGEPHOTOBROWSE = "1015";

	// 首页行情
	public static final String UMPAGEKEY_LIST_BRANDRECOMMEND = "1021";
	/**
	 * 1021 and 1022 both belong to the home-page market heading.
	 */
	public static final String UMPAGEKEY_LIST_HOTTOPIC = "1022";
	// 我的商铺
	public static final String UMPAGEKEY_SHOP = "1023";
	// 消息
	public static final String UMPAGEKEY_MSG = "1024";
	// 管理商品
	public static final String UMPAGEKEY_MANAGECOMMODITY = "1025";
	// 审核分类
	public static final String UMPAGEKEY_CHECKCLASSIFY = "1026";
	// 编辑商品
	public static final String UMPAGEKEY_EDITCOMMODITY = "1027";
	// 添加相片
	public static final String UMPAGEKEY_ADDPHOTO = "1028";
	// 选择相册
	public static final String UMPAGEKEY_SELECTALBUM = "1029";
	// 预览相片
	public static final String UMPAGEKEY_PREVIEWPHOTO = "1030";
	// 剪切相片
	public static final String UMPAGEKEY_CUTPHOTO = "1031";
	// 商铺消息
	public static final String UMPAGEKEY_SHOP_MSG = "1032";
	// 修改名称
	public static final String UMPAGEKEY_SHOP_RENAME = "1033";
	// 二维码名片
	public static final String UMPAGEKEY_SHOP_LINKTWODIMENSIONCODE = "1034";
	// 店招介绍
	public static final String UMPAGEKEY_SHOP_SIGNAGE = "1035";
	// 介绍商铺
	public static final String UMPAGEKEY_SHOP_INTRODUCE = "1036";
	// 电话
	public static final String UMPAGEKEY_TELEPHONE = "1037";
	// 修改电话
	public static final String UMPAGEKEY_TELEPHONE_MODIFY = "1038";
	// WECHATID
	public static final String UMPAGEKEY_WECHATID = "1039";
	// 管理订单
	public static final String UMPAGEKEY_MANAGEORDER = "1040";
	// 售后服务
	public static final String UMPAGEKEY_AFTERSALESSERVICE = "1041";
	// 售后服务详情
	public static final String UMPAGEKEY_DETAIL_AFTERSALESSERVICE = "1042";
	// 订单详情
	public static final String UMPAGEKEY_DETAIL_ORDER = "1043";
	// 物流详情
	public static final String UMPAGEKEY_DETAIL_LOGISTICS = "1044";
	// 商铺数据
	public static final String UMPAGEKEY_SHOPDATA = "1045";
//	 设置 
	public static final String UMPAGEKEY_SETTING = "1046";
	//功能介绍
	public static final String UMPAGEKEY_INTRODUCE_FUNCTION = "1047";
	//行情介绍
	public static final String UMPAGEKEY_INTRODUCE_STOCK = "1048";
	//商铺介绍
	public static final String UMPAGEKEY_INTRODUCE_SHOP = "1049";
	// 咨询介绍
	public static final String UMPAGEKEY_INTRODUCE_NEWS = "1050";
	// 微社区介绍
	public static final String UMPAGEKEY_INTRODUCE_MICROCOMMUNE = "1051";
	// 返利介绍
	public static final String UMPAGEKEY_INTRODUCE_REBATE = "1052";
	//消息提醒
	public static final String UMPAGEKEY_SETMSG = "1053";
	//关于我们
	public static final String UMPAGEKEY_ABOUTUS = "1055";
	//意见反馈
	public static final String UMPAGEKEY_FEEDBACK = "1054";
	//咨询列表
	public static final String UMPAGEKEY_NEWS = "1056";
	//文章详情
	public static final String UMPAGEKEY_ARTICLEDETAILS = "1057";
	//投稿
	public static final String UMPAGEKEY_CONTRIBUTE = "1058";
	//话题详情
	public static final String UMPAGEKEY_DETAIL_TOPIC = "1059";
	//咨询详情
	public static final String UMPAGEKEY_DETAIL_NEWS = "1060";
}
