/*
 * Holds server endpoints, merchant and signing settings, common message fields and API name
 * constants as mutable static fields shared by the whole program. Endpoint URLs are built from
 * host when the class initializes and keep those strings afterwards, so after host changes setUrl
 * must be called to rebuild them. host is read from the system property brivivan.server when that
 * property is set.
 */
package com.brivivan.servers;

/**
 * 接口协议常量
 */
public class Protocol {

	// 服务器地址(可用系统属性 brivivan.server 指定)
	public static String host = System.getProperty("brivivan.server", "http://127.0.0.1:18089");

	// true 测试环境, false 生产环境
	public static boolean typeUrl = true;

	/**
	 * Each URL is host plus a fixed path; setUrl repeats the same paths, so a path change has to
	 * be made in both places.
	 */
	public static String app_server_url = host + "/server";
	public static String app_img_url = host + "/img";
	public static String app_check_version_url = host + "/version";
	public static String app_citylist_url = host + "/citylist";
	public static String app_bus_url = host + "/bus";
	public static String photo_url = host + "/photo";
	public static String front_url = host + "/notify";

	/**
	 * Reassigns the seven URL fields from the current host, e.g. host "X" gives app_bus_url
	 * "X/bus"; no other field depends on host.
	 */
	public static void setUrl() {
		app_server_url = host + "/server";
		app_img_url = host + "/img";
		app_check_version_url = host + "/version";
		app_citylist_url = host + "/citylist";
		app_bus_url = host + "/bus";
		photo_url = host + "/photo";
		front_url = host + "/notify";
	}

	// 支付插件最低版本
	public static int sandpayApkVersion = 1;
	// 客服电话
	public static String CustomerService = "4000000000";

	// 商户号
	public static String merId = "888000000000001";
	/**
	 * A second merchant number kept beside merId.
	 */
	public static String bus_merId = "888000000000002";

	// 密钥
	public static String md5String = "testkey-virtual";
	/**
	 * Further signing keys kept beside md5String, one per field name.
	 */
	public static String goods_md5String = "testkey-mall";
	public static String goods_md5StringLi = "testkey-user";
	public static String good_app_id = "testapp";

	// 报文公共字段
	public static String version = "1.0";
	public static String charset = "UTF-8";
	public static String accessChannelNo = "01";
	public static String accessType = "01";
	public static String commType = "01";
	public static String deviceType = "01";
	public static String channelVerInfo = "1.0";
	public static String accessVerInfo = "1.0";
	public static String deviceVerInfo = "1.0";
	/**
	 * Replies are asked for as JSON, and signType names MD5 as the signing method.
	 */
	public static String retDataType = "json";
	public static String tranAttribute = "01";
	public static String retCode = "";
	public static String responseCode = "";
	public static String merReserved = "";
	public static String signType = "MD5";
	/**
	 * monitorFiled holds an empty JSON object as text.
	 */
	public static String monitorFiled = "{}";
	public static String urlPinZhuang = "";

	// 虚拟业务 查询 / 注册
	public static String mobileAnalytical = "0003000700000001";
	/**
	 * The two virtual-business codes are numeric strings, unlike the named constants that follow.
	 */
	public static String mobileRegRecharge = "0003000700000002";
	/**
	 * From here on each constant holds its own field name as its value, so renaming a field leaves
	 * what is sent unchanged while editing the string changes it.
	 */
	public static String aipBussQuery = "aipBussQuery";
	public static String aipNameMobileRegRecharge = "aipNameMobileRegRecharge";
	public static String apiTicketQuery = "apiTicketQuery";

	// 商城
	public static String get_des = "get_des";
	public static String get_rsa = "get_rsa";
	public static String coach_xuni_order_pay = "coach_xuni_order_pay";
	public static String pay_bus_order = "pay_bus_order";
	public static String pay_orders_hi_movie = "pay_orders_hi_movie";
	public static String movie_order = "movie_order";
	public static String bill_xiadan = "bill_xiadan";
	public static String goods_APIName_GoodsList = "goods_APIName_GoodsList";
	public static String goods_APIName_Goods = "goods_APIName_Goods";
	public static String goods_APIName_Detail = "goods_APIName_Detail";
	public static String add_good_bus = "add_good_bus";
	public static String update_good_bus = "update_good_bus";
	public static String remove_good_bus = "remove_good_bus";
	public static String goods_bus = "goods_bus";
	public static String order_seller_ship = "order_seller_ship";
	public static String creates_orders = "creates_orders";
	public static String creates_orders_hi_movie = "creates_orders_hi_movie";
	public static String coach_orders_order_pay = "coach_orders_order_pay";
	public static String store_order_pay = "store_order_pay";
	public static String store_open_favorite = "store_open_favorite";
	public static String store_open_listFavorite = "store_open_listFavorite";
	public static String store_open_doDelFavorite = "store_open_doDelFavorite";
	public static String contact_delivery = "contact_delivery";
	public static String add_contact_delivery = "add_contact_delivery";
	public static String update_contact_delivery = "update_contact_delivery";
	public static String del_contact_delivery = "del_contact_delivery";
	public static String contact_getContact = "contact_getContact";
	public static String contact_insert = "contact_insert";
	public static String contact_del_contact = "contact_del_contact";
	public static String contact_updata_contact = "contact_updata_contact";
	public static String contact_getcheck = "contact_getcheck";
	public static String contact_insert_getcheck = "contact_insert_getcheck";
	public static String contact_del_getcheck = "contact_del_getcheck";
	public static String contact_updata_getcheck = "contact_updata_getcheck";
	public static String vouchers_type_List = "vouchers_type_List";
	public static String vouchers_List = "vouchers_List";
	public static String vouchers_Place = "vouchers_Place";
	// 图片上传
	public static String apiName = "apiName";

	// 用户/版本/城市
	public static String updateVer = "updateVer";
	/**
	 * updateVer and APiupdateVer are distinct constants with different values; the same holds for
	 * registered and apiNameRegistered.
	 */
	public static String APiupdateVer = "APiupdateVer";
	public static String apiNameCityList = "apiNameCityList";
	public static String goods_Login = "goods_Login";
	public static String orderToCreate = "orderToCreate";
	public static String informationModify = "informationModify";
	public static String userQuery = "userQuery";
	public static String messageYards = "messageYards";
	public static String apiNameMessageYards = "apiNameMessageYards";
	public static String registered = "registered";
	public static String apiNameRegistered = "apiNameRegistered";

	// 下单
	public static String barCodeOrderToCreate = "barCodeOrderToCreate";
	public static String pointCardOrderToCreate = "pointCardOrderToCreate";
	public static String qQbiOrderToCreate = "qQbiOrderToCreate";
	/**
	 * One order-creation API name per recharge kind: bar code, point card, QQ coins and mobile.
	 */
	public static String mobileOrderToCreate = "mobileOrderToCreate";
}
