/*
 * Integer codes passed as Message.what between background requests and screen handlers, grouped by
 * feature: registration, login, merchants and payments, flights, movie and bus tickets, contacts,
 * shopping cart, orders, versions and user details. Most values are multiples of 110, and an
 * _ERROR code is usually its request code plus 110; for example, ELECTRICITY_ORDER is 13530 and
 * ELECTRICITY_ORDER_ERROR is 13640. Several names share a value, such as USER_LANDING and
 * BUSY_QQSELECT at 440.
 */
package com.brivivan.sandlife.base;

/**
 * Java rejects duplicate case labels in one switch, so a handler that switches on these codes can
 * list only one name from each group of equal values.
 */
public class HanderConstant {

	/** ————————————————启动页———————————————— **/
	/** 注册时发送验证码 **/
	public static final int REGISTER_MESSAGE_YARDS = 220;
	/** 发送验证码后需要返回的数据 **/
	public static final int REGISTER_MESSAGE_YARDS_DATA = 330;
	/** 注册成功 **/
	public static final int REGISTER_SUCCESS = 110;
	/**
	 * DISPACTCHING 3300 and DISPACTCHING_ERROR 3410 follow the plus-110 pairing.
	 */
	public static final int DISPACTCHING = 3300;
	public static final int DISPACTCHING_ERROR = 3410;
	/** ————————————————公共协议————————————— **/

	/**
	 * 服务器返回的失败
	 **/
	public final static int SELECT_ERROR = 1210;

	/**
	 * —--------------------用户登录相关-------------------
	 */
	/** 用户登录 */
	public final static int USER_LANDING = 440;
	/** 用户登录返回的结果 */
	public final static int USER_ERROR = 2310;

	/** 重置密码 */
	public final static int RESET_PWD = 17160;

	/** 重置密码错误返回的结果 */
	public final static int RESET_PWD_ERROR = 17270;

	/** 请求完发送验证码 */
	public final static int REVEIVE_CODE = 5720;
	/**
	 * Error partner of REVEIVE_CODE above: 5720 + 110 = 5830.
	 */
	public final static int REVEIVE_CODE_ERROR= 5830;
	

	/*** ——------------------------商家协议------------------------ ****/

	public static final int BUSY_QQSELECT = 440;
	/**
	 * BUSY_QQSELECT just above is 440, the same number as USER_LANDING, so a handler that receives
	 * 440 gets the same what for both.
	 */
	public static final int QQ_ORDER = 14190;
	public static final int QQ_ORDER_ERROR = 14300;
	/**
	 * QQSELECT_REG_ORDER 550 and PointCard_REG_ORDER 1650 are the order-submission codes of the
	 * two flows; their register counterparts below are 1430 and 1760.
	 */
	public final static int QQSELECT_REG_ORDER = 550;// 提交订单
	public final static int PointCard_REG_ORDER = 1650;// 积分卡提交订单

	public final static int QQSELECT_REG_REGISTER = 1430;// 对账提交订单

	public final static int PointCard_REG_REGISTER = 1760;// 积分卡提交订单

	public static final int ELECTRICITY_ORDER = 13530;
	public static final int ELECTRICITY_ORDER_ERROR = 13640;
	/**
	 * 17380 and 17490 are also the values of UPDATE_NICKNAME and UPDATE_NICKNAME_ERROR.
	 */
	public static final int OILCARD_PLACEODER = 17380;
	public static final int OILCARD_REG_RECHARGE = 17490;
	public static final int WATER_ORDER = 13310;
	public static final int WATER_ORDER_ERROR = 13420;
	public static final int PHONE_EXCHANGE_ORDER = 13970;
	public static final int PHONE_EXCHANGE_ORDER_ERROR = 14080;
	public static final int GAS_ORDER = 13750;
	public static final int GAS_ORDER_ERROR = 13860;
	/**
	 * The three mobile recharge steps use consecutive multiples of 110: 880, 990 and 1100 are 8, 9
	 * and 10 times 110.
	 */
	public static final int MOBILE_REG_RECHARGE = 880;// 提交充值
	public static final int MOBILE_REG_ANALYTICAL = 990;// 解析处理
	public static final int MOBILE_REG_ORDER = 1100;// 订单处理
	public static final int TICKET_QUERY = 1320;
	public static final int BUSY_BOOKING = 660;
	public final static int BUSY_REGISTER = 770;// 注册回调

	public final static int PointCard_BUSY_SELECT = 1540;// 积分卡提交订单
	public static final int TICKET_INFO = 3960;
	public static final int TICKET_INFO_ERROR = 4070;
	public static final int CREATEORDER = 3740;
	public static final int CREATEORDER_ERROR = 3850;
	// 根据商家名字的查询
	public static final int SHOP_SERARCH = 16280;
	/**
	 * Error partner of SHOP_SERARCH: 16280 + 110 = 16390.
	 */
	public static final int SHOP_SERARCH_ERROE = 16390;
	public final static int UPDATE_ERROR = 2970;

	/** ----------------------- 机票 ------------------------------------ */
	public static final int FLIGHT_INFO_ERROR = 4620;
	public static final int FLIGHT_CONTACTS = 4180;

	public final static int FLIGHT_UPDATA_CONTACT = 6160;
	public final static int FLIGHT_UPDATA_CONTACT_ERROR = 6270;

	public final static int FLIGHT_CONTACT = 5940;

	public final static int FLIGHT_CONTACT_ERROR = 6050;

	public final static int FLIGHT_PASSENAGER = 6380;
	public final static int FLIGHT_PASSENAGER_ERROR = 6490;
	public final static int FLIGHT_PASSENAGER_UPDATA = 6600;
	public final static int FLIGHT_PASSENAGER_UPDATA_ERROR = 6710;
	/**
	 * DEL_PASSENGER (16500/16610) and DELETE_PASSENGER (16940/17050) are different numbers, so a
	 * handler has to match the pair its request sends.
	 */
	public static final int DEL_PASSENGER = 16500;
	public static final int DEL_PASSENGER_ERROR = 16610;

	public static final int FLIGHT_CONTACTS_TW = 7260;
	public static final int FLIGHT_CONTACTS_TW_ERROR = 7370;

	/**
	 * Cinema and area queries use 9570/9680 and 9790/9900, each error code 110 above its request.
	 */
	public static final int MOVIELIST_CINEMAS = 9570;
	public static final int MOVIELIST_CINEMAS_ERROR = 9680;
	public static final int MOVIELIST_AREAS = 9790;
	public static final int MOVIELIST_AREAS_ERROR = 9900;

	public final static int FLIGHT_PASSENAGER_UP = 6820;
	public final static int FLIGHT_PASSENAGER_UPERROR = 6930;
	public static final int FLIGHT_PASSENAGER_TW = 7040;
	public static final int FLIGHT_PASSENAGER_TW_ERROR = 7150;

	// —----------------------------------票务 -----------------
	// —--------------------1)得到 城市
	public static final int MOVIELIST_CITIES = 4730;
	public static final int MOVIELIST_CITIES_ERROR = 4840;

	public static final int MOVIELIST_CINEMA_SEAT_STATE = 11990;
	public static final int MOVIELIST_CINEMA_SEAT_STATE_ERROR = 12100;

	public static final int MOVIELIST_CINEMA_PLAY = 10890;
	public static final int MOVIELIST_CINEMA_PLAY_ERROR = 11000;

	public static final int BUS_ORDER_SUBMIT = 7480;
	public static final int BUS_ORDER_SUBMIT_ERROR = 7590;

	public static final int BUS_SERACHE = 4950;
	public static final int BUS_SERACHE_ERROR = 5060;

	public static final int BUS_TICKET_ORDER = 14630;
	public static final int BUS_TICKET_ORDER_ERROR = 14740;

	public static final int MOVIE_TICKET_ORDER = 14850;
	public static final int MOVIE_TICKET_ORDER_ERROR = 14960;

	public static final int GAME_ORDER = 14410;
	public static final int GAME_ORDER_ERROR = 14520;

	public final static int DELETE_PASSENGER = 16940;
	public final static int DELETE_PASSENGER_ERROR = 17050;

	public static final int MOVIELIST_MOVIES = 8360;
	/**
	 * MOVIELIST_MOVIES_ERROR is 8690, which is 330 above MOVIELIST_MOVIES 8360 and the same number
	 * as SHOP_BUS_ADD.
	 */
	public static final int MOVIELIST_MOVIES_ERROR = 8690;

	/**
	 * SHOP_LIST and SHOP_DETAIL share the single error code SHOP_ERROR 2200.
	 */
	public static final int SHOP_LIST = 1980;
	public static final int SHOP_DETAIL = 2090;
	public static final int SHOP_ERROR = 2200;
	/**
	 * The barcode payment steps run 4290, 4400 and 4510, each 110 above the last.
	 */
	public static final int BARCODE_AREA = 4290;
	public static final int BARCODE_INSTITUTIONS = 4400;
	public static final int BARCODE_PLACEODER = 4510;

	public static final int VOUCHERS_LIST = 3630;
	public static final int VOUCHERS_TYPE_LIST = 3520;

	// 添加常用联系人
	public static final int ADD_CONTANCT_LIST = 3080;
	public static final int ADD_CONTANCT_LIST_ERROR = 3190;

	public static final int UPDATA_DELIVERY_ERROR = 9020;

	public static final int CONTANCT_LIST = 2640;
	public static final int CONTANCT_LIST_ERROR = 2750;

	public static final int UPDATE_LIST = 2860;

	// 更新联系人信息及查询联系人信息
	// 得到后台数据去更新联系人
	public static final int UPDATA_CONTACTT = 9130;
	public static final int UPDATA_CONTACTT_ERROR = 9240;
	// 要删除的联系人
	public static final int DELETE_CONTACTT = 9350;
	public static final int DELETE_CONTACTT_ERROR = 9460;

	// 再次查询联系人列表
	public static final int CONTANCT_LIST_TWICE = 5170;
	/**
	 * CONTANCT_LIST_TWICE 5170 and its error 5280 are separate from CONTANCT_LIST 2640 and 2750,
	 * so a repeat list query arrives under its own what.
	 */
	public static final int CONTANCT_LIST_TWICE_ERRROR = 5280;
	// 定义系统出现错误
	public static final int CONTANCT_LIST_TERRROR = 5390;
	public static final int CONTANCT_TERRROR = 5500;
	// 刷新listview的数据
	public static final int BUS_REFRESH_LISVIEWTDATA = 5610;

	// 获取商品类别列表商品列表回调
	public static final int GOODS_LIST = 1870;
	/**
	 * GOODS_LIST is 1870 and its error code is 8800; 1980, the plus-110 value, is already
	 * SHOP_LIST.
	 */
	public static final int GOODS_LIST_ERROR = 8800;

	public static final int SHOP_BUS = 2420;
	public static final int SHOP_BUS_ERROE = 2530;
	/**
	 * SHOP_BUS_ADD 8690 matches MOVIELIST_MOVIES_ERROR, and its own error code, 8910, is 220 above
	 * it.
	 */
	public static final int SHOP_BUS_ADD = 8690;
	public static final int SHOP_BUS_ADD_ERROR = 8910;
	public static final int SHOP_BUS_ORDER = 10230;
	public static final int SHOP_BUS_ORDER_ERROR = 10340;

	public static final int TW_GOOD_LIST = 8470;
	public static final int TW_GOOD_LIST_ERROR = 8580;

	public final static int FAVOURITE_SHOP = 7700;

	public final static int FAVOURITE_SHOP_ERROR = 7810;
	public final static int FAVOURITE_SHOP_LIST = 7920;

	public final static int FAVOURITE_SHOP_LIST_ERROR = 8030;
	public final static int FAVOURITE_DEL_SHOP = 8140;

	public final static int FAVOURITE_DEL_SHOP_ERROR = 8250;
	public static final int MOVIE_CREATE_ORDER = 12210;

	public static final int MOVIE_CREATE_ORDER_ERROR = 12320;
	// 定位
	public static final int SURROUNDING_INITIALIZE_THE = 11550;
	public static final int SURROUNDING_THE_DATA = 11766;

	// 订单查询
	public static final int MOBILE_ORDER_SERARCH = 11110;
	public static final int MOBILE_ORDER_SERARCH_ERROR = 11220;
	public static final int SHOP_ORDER_SERARCH = 10670;
	public static final int SHOP_ORDER_SERARCH_ERROR = 10780;
	public static final int SHOP_CANCLE_SERARCH = 11330;
	public static final int SHOP_CANCLE_SERARCH_ERROR = 11440;
	// 订单撤销
	public static final int MOBILE_CANCLE = 13090;
	public static final int MOBILE_CANCLE_ORDER = 13200;
	// 购物车下单
	public static final int SHOP_BUS_PAY_ORDER = 15290;
	public static final int SHOP_BUS_PAY_ORDER_ERROR = 15400;

	/**
	 * VERSION_NEW_VERSION 15950, VERSION_SAME_AS_OLD 16060 and VERSION_ERROR 16170 are distinct
	 * values, so a handler can branch on each result.
	 */
	public final static int VERSION_ERROR = 16170;
	public final static int VERSION_NEW_VERSION = 15950;
	public final static int VERSION_SAME_AS_OLD = 16060;
	public final static int REMOVE_BUS = 16720;
	public final static int REMOVE_BUS_ERROR = 16830;
	/**
	 * UPDATA_BUS 17600 and UPDATA_BUS_ERROR 17710 equal UPDATE_EMAIL and UPDATE_EMAIL_ERROR.
	 */
	public final static int UPDATA_BUS = 17600;
	public final static int UPDATA_BUS_ERROR = 17710;

	public final static int VISUAL_BUS_ORDER = 15510;
	public final static int VISUAL_BUS_ORDER_ERROR = 15620;

	/** 商圈返回结果 */
	public final static int SHOP_APP_BUS = 10450;
	public final static int SHOP_APP_BUS_ERROR = 10560;

	/** 电影的接口 ***/
	/** 得到详情影院 **/
	public final static int MOVIELIST_DETAIL_CINEMA = 10010;
	public final static int MOVIELIST_DETAIL_CINEMA_ERROR = 10120;
	/** 得到影院的日期和值 **/
	public final static int MOVIE_CINEMA_PLAYDATE = 12870;
	public final static int MOVIE_CINEMA_PLAYDATE_ERROR = 12980;

	public final static int MOVIE_REGISTER_ORDER = 12430;
	public final static int MOVIE_REGISTER_ORDER_ERROR = 12540;

	public final static int MOVIE_PAYMENT_ORDER = 12650;
	public final static int MOVIE_PAYMENT_ORDER_ERROR = 12760;

	/**
	 * UPDATE_NICKNAME and its error code reuse 17380 and 17490 from the oil-card constants.
	 */
	public static final int UPDATE_NICKNAME = 17380;
	public static final int UPDATE_NICKNAME_ERROR = 17490;
	public static final int UPDATE_PHONE = 17820;
	public static final int UPDATE_PHONE_ERROR = 17930;

	/**
	 * Same values as UPDATA_BUS and UPDATA_BUS_ERROR.
	 */
	public static final int UPDATE_EMAIL = 17600;
	public static final int UPDATE_EMAIL_ERROR = 17710;
	public static final int UPDATE_PASSWORD = 182040;
	public static final int UPDATE_PASSWORD_ERROR = 18150;
	/**
	 * GET_CHECKCODE 18260 and its error 18370 follow the plus-110 pairing.
	 */
	public static final int GET_CHECKCODE = 18260;
	public static final int GET_CHECKCODE_ERROR = 18370;

	// 用户含有返回的信息
	public static final int QUERY_USERINFO = 17160;
	/**
	 * QUERY_USERINFO 17160 and QUERY_USERINFO_ERROR 17270 equal RESET_PWD and RESET_PWD_ERROR in
	 * the login group.
	 */
	public static final int QUERY_USERINFO_ERROR = 17270;

	// 不同城市的电影
	public final static int GET_FILM_LIST = 18480;
	public final static int GET_FILM_LIST_ERROR = 18590;
	// 用户登录后的未付款订单
	public final static int MY_NO_PAY_ORDER = 18700;
	/**
	 * MY_NO_PAY_ORDER 18700 and its error 18810 are 170 and 171 times 110.
	 */
	public final static int MY_NO_PAY_ORDER_ERROR = 18810;

	// 取消订单后
	public final static int MY_DETAIL_NO_PAY = 19030;
	public final static int MY_DETAIL_NO_PAY_ERROR = 19140;
	// 取消收藏的订单
	public final static int FAV_SHOP_CANCLE = 15070;
	public final static int FAV_SHOP_CANCLE_ERROR = 15180;
	
	public final static int GET_3DES=15730;
	public final static int GET_RSA=15840;
	
	
	/** 退换货*/
	public final static int SHOP_RESHIP=11770;
	/**
	 * SHOP_RESHIP 11770 and SHOP_RESHIP_ORDER 11880 sit 110 apart.
	 */
	public final static int SHOP_RESHIP_ORDER=11880;

	/**主页切换**/
	public static final int HOME_SWITCH=18920;
	
	
}
