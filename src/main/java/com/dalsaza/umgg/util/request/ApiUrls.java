/*
 * Builds the app's server addresses as string constants by appending a fixed path segment to one
 * of two base URLs from AppConstants. The fields at the top join a segment to wapBaseUrl to
 * address H5 web pages, and all fields below that block join one to runBaseUrl to address request
 * actions. No separator is added, so each value is exactly the base string followed by the
 * segment. All fields are static and set once when the class initialises, so each value holds the
 * base URL as it was read at that moment.
 */
package com.dalsaza.umgg.util.request;

import com.dalsaza.umgg.util.AppConstants;

/**
 * Holds only static String fields and no methods, so callers read a constant such as
 * ApiUrls.getBanner directly and pass it on as the request URL. Only getHomeList lacks final, so
 * code can reassign it at runtime while every other field stays fixed. Some segments differ from
 * their field names (setFeedback uses "setFeekback"), so trace a server call by the segment
 * string, not the field name.
 */
public class ApiUrls {
	
	// ----------------------------H5页面----------------------------
	// 领取红包页面url
	public static final String rebate = AppConstants.wapBaseUrl + "rebate";
	// 关于页面URL
	public static final String about = AppConstants.wapBaseUrl + "about";
	// 会员协议URL
	public static final String agreement = AppConstants.wapBaseUrl + "agreement";
	// 邀请收入URL
	public static final String income = AppConstants.wapBaseUrl + "income";
	// 购物红包URL
	public static final String purchase = AppConstants.wapBaseUrl + "purchase";
	// 销售红包URL
	public static final String saleGoods = AppConstants.wapBaseUrl + "sale-goods";
	// 区域联盟URL
	public static final String management = AppConstants.wapBaseUrl + "management";
	// 销售点URL
	public static final String sellPoint = AppConstants.wapBaseUrl + "sell-point";
	// 社会达人数URL
	public static final String societyDuce = AppConstants.wapBaseUrl + "society-duce";
	// 购物红包规则
	public static final String whatRebate = AppConstants.wapBaseUrl + "what-rebate";
	// 邀请规则
	public static final String whatShare = AppConstants.wapBaseUrl + "what-share";
	// 圈子规则
	public static final String circle = AppConstants.wapBaseUrl + "circle";
	// 等级介绍
	public static final String GRADE_INTRODUCE_URL = AppConstants.wapBaseUrl + "grade-introduce";
	// ----------------------------H5页面----------------------------

	// 用户登录
	public static final String userLogin = AppConstants.runBaseUrl + "userLogin";
	//本机登录
	public static final String localLogin = AppConstants.runBaseUrl + "localLogin";
	// 获取验证码
	public static final String getVerifyCode = AppConstants.runBaseUrl + "getVerifyCode";
	// 用户注册
	public static final String userRegister = AppConstants.runBaseUrl + "userReginster";
	// 设置密码
	public static final String setPassword = AppConstants.runBaseUrl + "setPassword";
	// 首页
	public static String getHomeList = AppConstants.runBaseUrl + "getHomeList";
	// 品牌推荐
	public static final String getBrandRecommendList = AppConstants.runBaseUrl + "getBrandRecommendList";
	// 标签首页
	public static final String getTopicHotList = AppConstants.runBaseUrl + "getTopicHotList";
	// 标签商品列表
	public static final String getTopicGoodsList = AppConstants.runBaseUrl + "getTopicGoodsList";
	// 首页banner
	public static final String getBanner = AppConstants.runBaseUrl + "getBanner";
	// 限时购列表
	public static final String getNewProductsList = AppConstants.runBaseUrl + "getNewProductsList";
	// 9块9
	public static final String getRebateList = AppConstants.runBaseUrl + "getRebateList";
	// 品牌首页
	public static final String getBrandList = AppConstants.runBaseUrl + "getBrandList";
	// 推荐热词
	public static final String getKeyword = AppConstants.runBaseUrl + "getKeyword";
	// 获取联想词
	public static final String getRelatedword = AppConstants.runBaseUrl + "getRelatedword";
	// *获取优选商品
	public static final String getPreferredShare = AppConstants.runBaseUrl + "getPreferredShare";
	// 保存分享内容、分享文案
	public static final String setShareStatistics = AppConstants.runBaseUrl + "setShareStatistics";
	// *获取晒单分享图
	public static final String getReportShare = AppConstants.runBaseUrl + "getReportShare";
	// 品牌详情
	public static final String getBrandDetail = AppConstants.runBaseUrl + "getBrandDetail";
	// 商品详情
	public static final String getProductPicture = AppConstants.runBaseUrl + "getProductPicture";
	// *店铺信息
	public static final String getShopInfo = AppConstants.runBaseUrl + "getShopInfo";
	// *获取晒图分享参数
	public static final String getReportImage = AppConstants.runBaseUrl + "getReportImage";
	// *获取消息中心的消息信息
	public static final String getMessage = AppConstants.runBaseUrl + "getMessage";
	// *修改店铺名称
	public static final String changeShopName = AppConstants.runBaseUrl + "changeShopName";
	// *修改店铺简介
	public static final String changeShopIntroduction = AppConstants.runBaseUrl + "changeShopIntroduction";
	// *修改店铺微信
	public static final String changeShopWeiXin = AppConstants.runBaseUrl + "changeShopWeiXin";
	// *修改店铺电话
	public static final String changeShopPhone = AppConstants.runBaseUrl + "changeShopPhone";
	// *修改店铺邮编
	public static final String changeShopCode = AppConstants.runBaseUrl + "changeShopCode";
	// *上传图像
	public static final String setImage = AppConstants.runBaseUrl + "setImage";
	// *添加、编辑分组
	public static final String addShopGroup = AppConstants.runBaseUrl + "addShopGroup";
	// *获取店铺商品分组
	public static final String getShopGroup = AppConstants.runBaseUrl + "getShopGroup";
	// *删除店铺分组
	public static final String deleteShopGroup = AppConstants.runBaseUrl + "deleteShopGroup";
	// *修改店铺商品分组
	public static final String changeShopGroup = AppConstants.runBaseUrl + "changeShopGroup";
	// *保存分组排序
	public static final String sequenceShopGroup = AppConstants.runBaseUrl + "sequenceShopGroup";
	// 添加商品到商店
	public static final String addProductToShop = AppConstants.runBaseUrl + "addProductToShop";
	// *上架商品lists
	public static final String getManageProduct = AppConstants.runBaseUrl + "getManageProduct";
	// *商品上下架
	public static final String getProductUpOrDown = AppConstants.runBaseUrl + "getProductUpOrDown";
	// *删除商品
	public static final String deleteProduct = AppConstants.runBaseUrl + "deleteProduct";
	// *添加商品到分组
	public static final String addProductToGroup = AppConstants.runBaseUrl + "addProductToGroup";
	// *获取分组商品
	public static final String getProductFromGroup = AppConstants.runBaseUrl + "getProductFromGroup";
	// *店铺综合数据
	public static final String getShopIntegrateData = AppConstants.runBaseUrl + "getShopIntegrateData";
	// *销售数据
	public static final String getShopSaleData = AppConstants.runBaseUrl + "getShopSaleData";
	// *自定义编辑
	public static final String getShopEditorData = AppConstants.runBaseUrl + "getShopEditorData";
	// *自定义编辑保存
	public static final String setShopEditorData = AppConstants.runBaseUrl + "setShopEditorData";
	// *获取商学院轮播
	public static final String getNewsBanner = AppConstants.runBaseUrl + "getNewsBanner";
	// *获取商学院列表
	public static final String getNewsList = AppConstants.runBaseUrl + "getNewsList";
	// *所有订单列表
	public static final String getOrderList = AppConstants.runBaseUrl + "getOrderList";
	// *订单详情
	public static final String getOrderDetail = AppConstants.runBaseUrl + "getOrderDetail";
	// *添加退货申请
	public static final String getOrderReturn = AppConstants.runBaseUrl + "getOrderReturn";
	// 获取地址列表
	public static final String getAddressList = AppConstants.runBaseUrl + "getAddressList";
	// 增加地址
	public static final String addAddress = AppConstants.runBaseUrl + "addAddress";
	// 编辑地址
	public static final String changeAddress = AppConstants.runBaseUrl + "changeAddress";
	// 删除地址
	public static final String deleteAddress = AppConstants.runBaseUrl + "deleteAddress";
	// *获取地区列表
	public static final String getDistrictList = AppConstants.runBaseUrl + "getDistrictList";
	// *保存意见反馈
	public static final String setFeedback = AppConstants.runBaseUrl + "setFeekback";
	// *获取有没有新版本
	public static final String getAppUpdate = AppConstants.runBaseUrl + "getAppUpdate";
	// *获取启动页数据
	public static final String getStartPage = AppConstants.runBaseUrl + "getStartPage";
	// *获取物流信息
	public static final String getLogisticsMessage = AppConstants.runBaseUrl + "getLogisticsMessage";
	// *订单状态设置
	public static final String setOrderStatus = AppConstants.runBaseUrl + "setOrderStatus";
	// *获取余额
	public static final String getBalance = AppConstants.runBaseUrl + "getBalance";
	// *保存客户端推送设置
	public static final String setPush = AppConstants.runBaseUrl + "setPush";
	// *获取商品详情
	public static final String getGoodsDetail = AppConstants.runBaseUrl + "getGoodsDetail";
	// 按手机号确定用户
	public static final String accountByMobile = AppConstants.runBaseUrl + "accountByMobile";
	// *我的钱包-账户明细记录
	public static final String detailsRecode = AppConstants.runBaseUrl + "detailsRecode";
	// *我的钱包-获取提现明细记录
	public static final String getWithdrawalDetails = AppConstants.runBaseUrl + "getWithdrawalDetails";
	// 获取买家信息
	public static final String getBuyersMessage = AppConstants.runBaseUrl + "getBuyersMessage";
	// 获取物流公司
	public static final String getLogisticsCompany = AppConstants.runBaseUrl + "getLogisticsCompany";
	// 订单发货
	public static final String goodsDelivery = AppConstants.runBaseUrl + "goodsDelivery";
	// 新增商品-正向流程
	public static final String addGoodsToShop = AppConstants.runBaseUrl + "addGoodsToShop";
	// 获取物流模版
	public static final String getFreightTemplateList = AppConstants.runBaseUrl + "getFreightTemplateList";

	// *获取用户银行信息
	public static final String getUserBank = AppConstants.runBaseUrl + "getUserBank";
	// *获取用户证件及信息
	public static final String getPapersInfo = AppConstants.runBaseUrl + "getPapersInfo";
	// 添加私人/商业信息
	public static final String addPapersInfo = AppConstants.runBaseUrl + "addPapersInfo";
	// 通过用户名称和userid去查询银行卡信息
	public static final String getUserBankAndUserID = AppConstants.runBaseUrl + "getUserBankAndUserID";
	// 通过名称判断银行卡类型
	public static final String autoGetBankType = AppConstants.runBaseUrl + "autoGetBankType";
	// 添加银行卡信息
	public static final String addUserBankList = AppConstants.runBaseUrl + "addUserBankList";
	// 用户提现
	public static final String addWithdrawalRecode = AppConstants.runBaseUrl + "addWithdrawalRecode";
	// 获取用户银行卡信息
	public static final String getUserBankList = AppConstants.runBaseUrl + "getUserBankList";
	// 删除银行卡信息
	public static final String deleteUserBank = AppConstants.runBaseUrl + "deleteUserBank";
}
