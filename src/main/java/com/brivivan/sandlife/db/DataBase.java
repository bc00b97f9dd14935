/*
 * Wraps one SQLite database file on Android: it builds seven tables and their seed rows on first
 * open, rebuilds one table on a version change, and offers thin helpers to insert, query, update,
 * delete and run raw SQL against any table by name. Every helper gets its connection from
 * getWritableDatabase, which opens the file on demand and runs the create or upgrade callback
 * first when needed. Helpers that return a cursor leave the connection open for the caller to read
 * and close the cursor. Update, delete and the two find methods close the connection after their
 * work, so the next call reopens it. The two find methods map result columns onto a plain class by
 * reflection, matching column names to field names and calling setters.
 */
package com.brivivan.sandlife.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper so the platform decides, from the version stored in the file, whether
 * onCreate(db) or onUpgrade runs before the first connection is handed out.
 */
public class DataBase extends SQLiteOpenHelper {

	/**
	 * Written into the file after creation or upgrade; a file stored at version 1 and opened with
	 * this value 2 calls onUpgrade(db, 1, 2).
	 */
	public static final int DATABASE_VERSION = 2;
	/**
	 * File name in the app's database directory, used by the one-argument constructor.
	 */
	private static final String DATABASE_NAME = "sandshenghuo.db";

	public DataBase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Lets a caller pick the file, cursor factory and version; a different name gives a separate
	 * file, and a higher version triggers onUpgrade on that file.
	 */
	public DataBase(Context context, String name, SQLiteDatabase.CursorFactory factory,
					int version) {
		super(context, name, factory, version);
	}

	/**
	 * Runs once, when the file has no tables yet; the helper wraps it in a transaction, so if any
	 * statement throws, no table or row is kept and the next open tries again. SQLite does not
	 * enforce the lengths in these column types, so varchar(10) still stores longer text.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建城市列表
		String CityList = "CREATE TABLE CityList (id INTEGER PRIMARY KEY AUTOINCREMENT,letter varchar(10),city_name varchar(100),remark varchar(5));";
		/** **机场代码 */
		String AirportCode = "CREATE TABLE AirportCode (id INTEGER PRIMARY KEY AUTOINCREMENT,Airportword TEXT(100),City TEXT(100),Airport TEXT(100),Province TEXT(100),Judgment TEXT(100),Citypin TEXT(100));";
		/** 信息列表 */
		String SystemPreferences = "CREATE TABLE SystemPreferences (id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT(200),value TEXT(500));";
		/** 图片 */
		String Image = "CREATE TABLE Image (id INTEGER PRIMARY KEY AUTOINCREMENT,ImagePath varchar(200),Images  BLOB(65535),IsDown INTEGER)";
		/** 首页的开关 */
		String HomeSwitch = "CREATE TABLE HomeSwitch (id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT(200),ImageName TEXT(200),commed TEXT(200), switchSettings TEXT(200));";
		/** 用户 */
		String User = "CREATE TABLE User (id INTEGER PRIMARY KEY AUTOINCREMENT,UserID varchar(200),UserName  varchar(200),UserPsd varchar(200),falg  varchar(200))";
		/** 历史记录 */
		String Record = "CREATE TABLE Record(ID INTEGER PRIMARY KEY AUTOINCREMENT,UserId varchar(200),OrderId  varchar(200),OrderType  varchar(200),ChargingUnitName varchar(200),BillMonth varchar(200),BillCode varchar(200),ChargingUnit varchar(200),OrderAmt varchar(200),Phone varchar(200),CityOperators varchar(200),MerchantsName varchar(200),OrderTime varchar(200),PrivData varchar(200),StatusCode varchar(200))";
		// 创建表
		db.execSQL(CityList);
		db.execSQL(AirportCode);
		db.execSQL(SystemPreferences);
		db.execSQL(Image);
		db.execSQL(HomeSwitch);
		db.execSQL(User);
		db.execSQL(Record);
		// These inserts list no columns, so each VALUES list must supply every column in declared
		// order, id first; adding a column to a CREATE statement without updating its inserts
		// makes creation fail. The User row gets id 1, UserID '1', blank UserName and UserPsd, and
		// falg 'false'.
		db.execSQL("INSERT INTO User VALUES (1,'1',' ',' ','false');");
		// Seeds one preferences row with key initialize and value '0', stored as text.
		db.execSQL("INSERT INTO SystemPreferences VALUES (1,'initialize','0');");
		// Seven HomeSwitch rows follow with ids 1 to 7, each holding a display name, an image file
		// name, a code in commed and 'true' in switchSettings.
		db.execSQL("INSERT INTO HomeSwitch VALUES (1,'飞机票','sand_airicket.png','NO00001','true');");
		db.execSQL("INSERT INTO HomeSwitch VALUES (2,'充值','sand_prepaidphone.png','NO00002','true');");
		db.execSQL("INSERT INTO HomeSwitch VALUES (3,'周边生活','sand_surrounding.png','NO00003','true');");
		db.execSQL("INSERT INTO HomeSwitch VALUES (4,'优惠劵','sand_coupon.png','NO00004','true');");
		db.execSQL("INSERT INTO HomeSwitch VALUES (5,'生活杉德','sand_life.png','NO00005','true');");
		db.execSQL("INSERT INTO HomeSwitch VALUES (6,'杉德特惠','sand_preferential.png','NO00006','true');");
		db.execSQL("INSERT INTO HomeSwitch VALUES (7,'电影票','sand_movie.png','NO00007','true');");
		// Ids are given as quoted text, but the INTEGER PRIMARY KEY column converts '1' to the
		// integer 1. Because ids are set explicitly up to 150, AUTOINCREMENT records 150 as the
		// highest used, so a later insert without an id gets 151. After the id come the code,
		// city, airport name, province, Judgment ('0' in every row here) and the city in pinyin.
		db.execSQL("INSERT INTO AirportCode VALUES ('1','AKA','安康','五里铺机场','陕西','0','ankang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('2','AKU','阿克苏','温宿机场','新疆','0','akesu');");
		db.execSQL("INSERT INTO AirportCode VALUES ('3','AQG','安庆','大龙山机场','安徽','0','anqing');");
		db.execSQL("INSERT INTO AirportCode VALUES ('4','AYN','安阳','安阳机场','河南','0','anyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('5','BAV','包头','二里半机场','内蒙古','0','baotou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('6','BHY','北海','福城机场','广西','0','beihai');");
		db.execSQL("INSERT INTO AirportCode VALUES ('7','BPX','昌都','昌都马草机场','西藏','0','changdou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('8','BSD','保山','保山机场','云南','0','baoshan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('9','CAN','广州','白云国际机场','广东','0','guangzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('10','CGD','常德','桃花机场','湖南','0','changde');");
		db.execSQL("INSERT INTO AirportCode VALUES ('11','CGO','郑州','新郑国际机场','河南','0','zhengzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('12','CGQ','长春','龙嘉国际机场','吉林','0','changchun');");
		db.execSQL("INSERT INTO AirportCode VALUES ('13','CHG','朝阳','朝阳机场','辽宁','0','chaoyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('14','CHW','酒泉','酒泉机场','甘肃','0','jiuquan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('15','CIF','赤峰','玉龙国际机场','内蒙古','0','chifeng');");
		db.execSQL("INSERT INTO AirportCode VALUES ('16','CIH','长治','王村机场','山西','0','changzhi');");
		db.execSQL("INSERT INTO AirportCode VALUES ('17','CKG','重庆','江北国际机场','重庆','0','chongqing');");
		db.execSQL("INSERT INTO AirportCode VALUES ('18','CNI','长海','大长山岛机场','辽宁','0','changhai');");
		db.execSQL("INSERT INTO AirportCode VALUES ('19','CSX','长沙','黄花国际机场','湖南','0','changsha');");
		db.execSQL("INSERT INTO AirportCode VALUES ('20','CTU','成都','双流国际机场','四川','0','chengdu');");
		db.execSQL("INSERT INTO AirportCode VALUES ('21','CZX','常州','奔牛机场','江苏','0','changzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('22','DAT','大同','怀仁机场','山西','0','datong');");
		db.execSQL("INSERT INTO AirportCode VALUES ('23','DAX','达州','河市机场','四川','0','dazhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('24','DDG','丹东','浪头机场','辽宁','0','dandong');");
		db.execSQL("INSERT INTO AirportCode VALUES ('25','DIG','香格里拉','迪庆机场','云南','0','xianggelila');");
		db.execSQL("INSERT INTO AirportCode VALUES ('26','DLC','大连','周水子国际机场','辽宁','0','dalian');");
		db.execSQL("INSERT INTO AirportCode VALUES ('27','DLU','大理','大理机场','云南','0','dali');");
		db.execSQL("INSERT INTO AirportCode VALUES ('28','DNH','敦煌','敦煌机场','甘肃','0','guohuang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('29','DOY','东营','东营机场','山东','0','dongying');");
		db.execSQL("INSERT INTO AirportCode VALUES ('30','DYG','张家界','荷花机场','湖南','0','zhangjiajie');");
		db.execSQL("INSERT INTO AirportCode VALUES ('31','ENH','恩施','许家坪机场','湖北','0','enshi');");
		db.execSQL("INSERT INTO AirportCode VALUES ('32','ENY','延安','二十里铺机场','陕西','0','yanan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('33','FUG','阜阳','西关机场','安徽','0','fuyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('34','FOC','福州','长乐国际机场','福建','0','fujian');");
		db.execSQL("INSERT INTO AirportCode VALUES ('35','FYN','富蕴','可可托托海机场','新疆','0','fuwen');");
		db.execSQL("INSERT INTO AirportCode VALUES ('36','GHN','广汉','广汉机场','四川','0','guanghan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('37','GOQ','格尔木','格尔木机场','青海','0','geermu');");
		db.execSQL("INSERT INTO AirportCode VALUES ('38','HAK','海口','美兰国际机场','海南','0','haikou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('39','HEK','黑河','黑河机场','黑龙江','0','heihe');");
		db.execSQL("INSERT INTO AirportCode VALUES ('40','HET','呼和浩特','白塔机场','内蒙古','0','huhehaote');");
		db.execSQL("INSERT INTO AirportCode VALUES ('41','HFE','合肥','骆岗机场','安徽','0','hefei');");
		db.execSQL("INSERT INTO AirportCode VALUES ('42','HGH','杭州','萧山国际机场','浙江','0','hangzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('43','HJJ','怀化','芷江机场','湖南','0','huaihua');");
		db.execSQL("INSERT INTO AirportCode VALUES ('44','HIA','淮安','涟水机场','江苏','0','huaian');");
		db.execSQL("INSERT INTO AirportCode VALUES ('45','HLD','海拉尔','东山机场','内蒙古','0','hailaer');");
		db.execSQL("INSERT INTO AirportCode VALUES ('46','HLH','乌兰浩特','乌兰浩特机场','内蒙古','0','wulanhaote');");
		db.execSQL("INSERT INTO AirportCode VALUES ('47','HMI','哈密','哈密机场','新疆','0','hami');");
		db.execSQL("INSERT INTO AirportCode VALUES ('48','HNY','衡阳','衡阳机场','湖南','0','hengyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('49','HRB','哈尔滨','阎家岗国际机场','黑龙江','0','haerbin');");
		db.execSQL("INSERT INTO AirportCode VALUES ('50','HSN','舟山','普陀山机场','浙江','0','zhoushan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('51','HTN','和田','和田机场','新疆','0','hetian');");
		db.execSQL("INSERT INTO AirportCode VALUES ('52','HYN','黄岩','路桥机场','浙江','0','huangyan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('53','HZG','汉中','西关机场','陕西','0','hanzhong');");
		db.execSQL("INSERT INTO AirportCode VALUES ('54','INC','银川','河东机场','宁夏','0','yinchuan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('55','IQM','且末','且末机场','新疆','0','qiemo');");
		db.execSQL("INSERT INTO AirportCode VALUES ('56','IQN','庆阳','西峰镇机场','甘肃','0','qingyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('57','NAY','北京','南苑机场','北京','0','beijing');");
		db.execSQL("INSERT INTO AirportCode VALUES ('58','NAY','北京','首都国际机场','北京','0','beijing');");
		db.execSQL("INSERT INTO AirportCode VALUES ('59','RLK','巴彦淖尔','天吉泰机场','内蒙古','0','bayannaoer');");
		db.execSQL("INSERT INTO AirportCode VALUES ('60','KOW','赣州','黄金机场','江西','0','ganzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('61','KWL','桂林','两江国际机场','广西','0','guilin');");
		db.execSQL("INSERT INTO AirportCode VALUES ('62','KWE','贵阳','龙洞堡机场','贵州','0','guiyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('63','CAN','广州','白云国际机场','广东','0','guangzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('64','TXN','黄山','屯溪机场','安徽','0','huangshan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('65','JDZ','景德镇','罗家机场','江西','0','jingdezheng');");
		db.execSQL("INSERT INTO AirportCode VALUES ('66','JGN','嘉峪关','嘉峪关机场','甘肃','0','jiayuguan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('67','JGS','井冈山','井冈山机场','江西','0','jinggangshan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('68','JIL','吉林','二台子机场','吉林','0','jilin');");
		db.execSQL("INSERT INTO AirportCode VALUES ('69','JIU','九江','庐山机场','江西','0','jiujiang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('70','JMU','佳木斯','东郊机场','黑龙江','0','jiamusi');");
		db.execSQL("INSERT INTO AirportCode VALUES ('71','JNZ','锦州','小岭子机场','辽宁','0','jingzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('72','JUZ','衢州','衢州机场','浙江','0','chouzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('73','JZH','九寨沟','黄龙机场','四川','0','jiuzaigou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('74','SHS','荆州','沙机场','湖北','0','jingzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('75','TNA','济南','遥墙国际机场','山东','0','jinan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('76','KCA','库车','库车机场','新疆','0','kuche');");
		db.execSQL("INSERT INTO AirportCode VALUES ('77','KHG','喀什','喀什机场','新疆','0','kashi');");
		db.execSQL("INSERT INTO AirportCode VALUES ('78','KHN','南昌','昌北机场','江西','0','nanchang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('79','KMG','昆明','巫家坝国际机场','云南','0','kunming');");
		db.execSQL("INSERT INTO AirportCode VALUES ('80','KRL','库尔勒','库尔勒机场','新疆','0','kuerle');");
		db.execSQL("INSERT INTO AirportCode VALUES ('81','KRY','克拉玛依','克拉玛依机场','新疆','0','kelamayi');");
		db.execSQL("INSERT INTO AirportCode VALUES ('82','LCX','连城','连城机场','福建','0','liancheng');");
		db.execSQL("INSERT INTO AirportCode VALUES ('83','LHW','兰州','中川机场','甘肃','0','lanzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('84','LJG','丽江','丽江机场','云南','0','lijiang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('85','LNJ','临沧','临沧机场','云南','0','linfeng');");
		db.execSQL("INSERT INTO AirportCode VALUES ('86','LUM','潞西','芒机场','云南','0','liuxi');");
		db.execSQL("INSERT INTO AirportCode VALUES ('87','LXA','拉萨','贡嘎机场','西藏','0','lasa');");
		db.execSQL("INSERT INTO AirportCode VALUES ('88','LYA','洛阳','北郊机场','河南','0','luoyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('89','LYG','连云港','白塔埠机场','江苏','0','lianyungang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('90','LYI','临沂','临沂机场','山东','0','linyi');");
		db.execSQL("INSERT INTO AirportCode VALUES ('91','LZH','柳州','白莲机场','广西','0','liuzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('92','LZO','泸州','萱田机场','四川','0','luzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('93','MDG','牡丹江','海浪机场','黑龙江','0','mudanjiang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('94','MIG','绵阳','南郊机场','四川','0','jingyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('95','MXZ','梅州','梅县机场','广东','0','meizhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('96','NAO','南充','高坪机场','四川','0','meichong');");
		db.execSQL("INSERT INTO AirportCode VALUES ('97','NGB','宁波','栎社机场','浙江','0','ningbo');");
		db.execSQL("INSERT INTO AirportCode VALUES ('98','NKG','南京','禄口国际机场','江苏','0','nanjing');");
		db.execSQL("INSERT INTO AirportCode VALUES ('99','NNG','南宁','吴墟机场','广西','0','nanning');");
		db.execSQL("INSERT INTO AirportCode VALUES ('100','NNY','南阳','姜营机场','河南','0','nanyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('101','NTG','南通','兴东机场','江苏','0','nantong');");
		db.execSQL("INSERT INTO AirportCode VALUES ('102','PZI','攀枝花','保安营机场','四川','0','pangzhihua');");
		db.execSQL("INSERT INTO AirportCode VALUES ('103','JJN','泉州','晋江机场','福建','0','quanzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('104','NDG','齐齐哈尔','三家子机场','黑龙江','0','qiqihaer');");
		db.execSQL("INSERT INTO AirportCode VALUES ('105','TAO','青岛','流亭国际机场','山东','0','qingdao');");
		db.execSQL("INSERT INTO AirportCode VALUES ('106','SHA','上海','虹桥机场','上海','0','shanghai');");
		db.execSQL("INSERT INTO AirportCode VALUES ('107','PVG','上海','浦东国际机场','上海','0','shanghai');");
		db.execSQL("INSERT INTO AirportCode VALUES ('108','SHE','沈阳','桃仙机场','辽宁','0','shenyang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('109','SHP','山海关','秦皇岛机场','河北','0','shanhaiguan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('110','SJW','石家庄','正定机场','河北','0','shijiazhuang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('111','SWA','汕头','外砂机场','广东','0','shantou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('112','SYM','思茅','思茅机场','云南','0','simiao');");
		db.execSQL("INSERT INTO AirportCode VALUES ('113','SYX','三亚','凤凰国际机场','海南','0','sanya');");
		db.execSQL("INSERT INTO AirportCode VALUES ('114','SZX','深圳','宝安国际机场','广东','0','shenzhen');");
		db.execSQL("INSERT INTO AirportCode VALUES ('115','TCG','塔城','塔城机场','新疆','0','tachen');");
		db.execSQL("INSERT INTO AirportCode VALUES ('116','TEN','铜仁','大兴机场','贵州','0','tongren');");
		db.execSQL("INSERT INTO AirportCode VALUES ('117','TGO','通辽','通辽机场','内蒙古','0','tongliao');");
		db.execSQL("INSERT INTO AirportCode VALUES ('118','TNH','通化','通化机场','吉林','0','tonghua');");
		db.execSQL("INSERT INTO AirportCode VALUES ('119','TSN','天津','滨海国际机场','天津','0','tianjing');");
		db.execSQL("INSERT INTO AirportCode VALUES ('120','TYN','太原','武宿机场','山西','0','taiyuan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('121','URC','乌鲁木齐','地窝铺国际机场','新疆','0','wumuluqi');");
		db.execSQL("INSERT INTO AirportCode VALUES ('122','WEF','潍坊','文登机场','山东','0','weifang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('123','WEH','威海','大水泊机场','山东','0','weihai');");
		db.execSQL("INSERT INTO AirportCode VALUES ('124','WNZ','温州','永强机场','浙江','0','weizhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('125','WUA','乌海','乌海机场','内蒙古','0','wuhai');");
		db.execSQL("INSERT INTO AirportCode VALUES ('126','WUH','武汉','天河国际机场','湖北','0','wuhan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('127','WUS','武夷山','武夷山机场','福建','0','wuyishan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('128','WUX','无锡','无锡机场','江苏','0','wuxi');");
		db.execSQL("INSERT INTO AirportCode VALUES ('129','WUZ','梧州','长州岛机场','广西','0','wuzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('130','WXN','万县','万县机场','四川','0','wanshan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('131','JHG','西双版纳','景洪机场','云南','0','xishuangbanna');");
		db.execSQL("INSERT INTO AirportCode VALUES ('132','XFN','襄樊','刘集机场','湖北','0','xiangfan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('133','XIC','西昌','青山机场','四川','0','xichan');");
		db.execSQL("INSERT INTO AirportCode VALUES ('134','XIL','锡林浩特','锡林浩特','内蒙古','0','xilinhaote');");
		db.execSQL("INSERT INTO AirportCode VALUES ('135','XIY','西安','咸阳国际机场','陕西','0','xian');");
		db.execSQL("INSERT INTO AirportCode VALUES ('136','XMN','厦门','高崎国际机场','福建','0','shamen');");
		db.execSQL("INSERT INTO AirportCode VALUES ('137','XNN','西宁','曹家堡机场','青海','0','xining');");
		db.execSQL("INSERT INTO AirportCode VALUES ('138','XUZ','徐州','观音机场','江苏','0','xuzhou');");
		db.execSQL("INSERT INTO AirportCode VALUES ('139','UYN','榆林','西沙机场','陕西','0','yulin');");
		db.execSQL("INSERT INTO AirportCode VALUES ('140','YBP','宜宾','菜坝机场','四川','0','yibin');");
		db.execSQL("INSERT INTO AirportCode VALUES ('141','YNZ','盐城','盐城机场','江苏','0','yancheng');");
		db.execSQL("INSERT INTO AirportCode VALUES ('142','YIH','宜昌','三峡机场','湖北','0','yibing');");
		db.execSQL("INSERT INTO AirportCode VALUES ('143','YIN','伊宁','伊宁机场','新疆','0','yining');");
		db.execSQL("INSERT INTO AirportCode VALUES ('144','YIW','义乌','义乌机场','浙江','0','yiwu');");
		db.execSQL("INSERT INTO AirportCode VALUES ('145','YNJ','延吉','朝阳川机场','吉林','0','yanji');");
		db.execSQL("INSERT INTO AirportCode VALUES ('146','YNT','烟台','莱山机场','山东','0','yantai');");
		db.execSQL("INSERT INTO AirportCode VALUES ('147','ZAT','昭通','昭通机场','云南','0','zhaotong');");
		db.execSQL("INSERT INTO AirportCode VALUES ('148','ZHA','湛江','湛江机场','广东','0','zhanjiang');");
		db.execSQL("INSERT INTO AirportCode VALUES ('149','ZUH','珠海','三灶机场','广东','0','zhuhai');");
		db.execSQL("INSERT INTO AirportCode VALUES ('150','ZYI','遵义','遵义机场','贵州','0','zhunyi');");
	}

	/**
	 * Called with the old and new version when the stored version is lower than the one passed to
	 * the constructor. Only CityList is dropped and recreated, empty, with the schema onCreate
	 * uses; every other table keeps its rows, so data from the old version survives.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("更新数据库表----------------------------------------"
				+ oldVersion + "---" + newVersion);
		// IF EXISTS keeps the drop from failing when CityList is missing, so the CREATE that
		// follows always runs on a free name.
		db.execSQL("DROP TABLE IF EXISTS CityList");
		String CityList = "CREATE TABLE CityList (id INTEGER PRIMARY KEY AUTOINCREMENT,letter varchar(10),city_name varchar(100),remark varchar(5));";
		db.execSQL(CityList);
	}

	/**
	 * 打开可写数据库
	 */
	public boolean onCreate() {
		// An overload rather than the platform callback: calling it opens the file at once, so
		// onCreate(db) or onUpgrade runs now rather than on the first helper call. It returns true
		// whenever no exception is thrown.
		SQLiteDatabase db = getWritableDatabase();
		return true;
	}

	/**
	 * 插入语句
	 */
	public long insert(String tableName, ContentValues values) {
		// Passes null as the null-column hack, so values must hold at least one column; the
		// platform returns the new row id, or -1 when the insert fails, rather than throwing. The
		// connection stays open.
		SQLiteDatabase db = getWritableDatabase();
		return db.insert(tableName, null, values);
	}

	/**
	 * 查询语句
	 */
	public Cursor query(String tableName, String[] projection, String selection,
						String[] selectionArgs, String groupBy, String having,
						String sortOrder) {
		SQLiteDatabase db = getWritableDatabase();
		// SQLiteQueryBuilder puts tableName into the FROM clause as given, and selectionArgs fill
		// the ? marks in selection in order. The connection stays open because the returned cursor
		// reads its rows from it; the caller must close the cursor.
		SQLiteQueryBuilder sb = new SQLiteQueryBuilder();
		sb.setTables(tableName);
		Cursor c = sb.query(db, projection, selection, selectionArgs, groupBy,
				having, sortOrder);
		return c;
	}

	/**
	 * 更新语句
	 */
	public int update(String tableName, ContentValues values, String selection,
					  String[] selectionArgs) {
		// count stays 0 when opening or updating throws an SQLException, so a 0 result can mean no
		// matching row or a failed update. On success the connection is closed and the next helper
		// call reopens it.
		int count = 0;
		try {
			SQLiteDatabase db = getWritableDatabase();
			// Returns how many rows matched selection; a null selection updates every row.
			count = db.update(tableName, values, selection, selectionArgs);
			db.close();
		} catch (android.database.SQLException e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * 删除语句
	 */
	public int delete(String tableName, String selection,
					  String[] selectionArgs) {
		// Unlike update, an SQLException here reaches the caller, and the connection is closed
		// only when the delete completes. A null selection removes every row of the table.
		int d = 0;
		SQLiteDatabase db = getWritableDatabase();
		d = db.delete(tableName, selection, selectionArgs);
		db.close();
		return d;
	}

	/**
	 * 查询语句 返回游标
	 */
	public Cursor queryObject(String sql, String[] selectionArgs) {
		// Runs any SELECT text with ? marks bound from selectionArgs as strings; the open cursor
		// goes to the caller, who must close it, and the connection stays open for it.
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = db.rawQuery(sql, selectionArgs);
		return c;
	}

	/**
	 * 执行语句
	 */
	public void execObject(String sql, Object[] selectionArgs) {
		// Bind values fill the ? placeholders in order. A SQLException is printed and passed
		// on to the caller.
		SQLiteDatabase db = getWritableDatabase();
		try {
			// execSQL is for statements that return no rows, such as INSERT, UPDATE or CREATE; a
			// SELECT belongs in queryObject or getCount.
			db.execSQL(sql, selectionArgs);
		} catch (android.database.SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Reads the first column of the first row as a long, so the SQL should return one number;
	 * SELECT COUNT(*) FROM User gives 1 right after creation because of the seeded user row. An
	 * empty result gives 0. The cursor is closed here, the connection is not.
	 */
	public long getCount(String sql, String[] selectionArgs) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = db.rawQuery(sql, selectionArgs);
		long count = 0;
		if (c.moveToFirst()) {
			count = c.getLong(0);
		}
		c.close();
		return count;
	}

	/**
	 * 删除表
	 */
	private void dropTable(String tableName) {
		SQLiteDatabase db = getWritableDatabase();
		// The table name is joined into the text because identifiers cannot be bound as ?
		// parameters; any SQLException is printed and swallowed, so the caller gets no signal of
		// failure.
		String sql = "DROP TABLE IF EXISTS " + tableName;
		try {
			db.execSQL(sql);
		} catch (android.database.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询所有数据，按字段名通过 setter 填充对象
	 */
	public List findAll(Class cls, String sql, String[] selectionArgs) {
		// Builds one new instance per row through the class's no-argument constructor, which must
		// be reachable by reflection or the read fails.
		List list = new ArrayList();
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					Object obj = cls.newInstance();
					// Only fields declared in cls itself are mapped, not inherited ones;
					// serialVersionUID is skipped, and a field without a same-named column in the
					// result keeps its default.
					Field[] fields = cls.getDeclaredFields();
					for (Field field : fields) {
						String attributeName = field.getName();
						if (attributeName.equals("serialVersionUID")) {
						} else {
							if (cursor.getColumnIndex(attributeName) == -1) {
								continue;
							}
							// The setter name comes from the field name: field userName leads to
							// setUserName taking the field's exact type. The lookup covers only
							// cls's own methods and runs before the type check, so a missing
							// setter throws even for a field whose type is later ignored;
							// setAccessible is not called, so invoking a private setter also
							// throws.
							Method method = cls.getDeclaredMethod("set"
									+ attributeName.substring(0, 1)
									.toUpperCase()
									+ attributeName.substring(1), new Class[]{field
									.getType()});
							// Class.toString gives int for the primitive and class
							// java.lang.Integer or class java.lang.String for the boxed types,
							// hence the equals and endsWith tests. Fields of any other type, such
							// as long or boolean, are not filled.
							if (field.getType().toString().equals("int")
									|| field.getType().toString()
									.endsWith("Integer")) {
								method.invoke(
										obj,
										new Object[]{cursor.getInt(cursor
												.getColumnIndex(attributeName))});
							} else if (field.getType().toString()
									.endsWith("String")) {
								method.invoke(
										obj,
										new Object[]{cursor.getString(cursor
												.getColumnIndex(attributeName))});
							}
						}
					}
					list.add(obj);
				}
			} catch (Exception e) {
				// Any reflection or cursor error stops the whole read and is rethrown unchecked,
				// so the caller never gets a partial list.
				e.printStackTrace();
				throw new RuntimeException(e);
			} finally {
				// Runs whether mapping succeeded or failed, closing both the cursor and the
				// connection.
				cursor.close();
				db.close();
			}
		}
		// An empty result gives an empty list, not null.
		return list;
	}

	/**
	 * 查询单个对象，多行时以最后一行为准
	 */
	public Object findByObject(Class cls, String sql, String[] selectionArgs) {
		Object obj = null;
		SQLiteDatabase db = getWritableDatabase();
		try {
			// One instance is made before the query and every row writes into it, so later rows
			// overwrite earlier values field by field; with no rows the fresh instance comes back
			// with its defaults.
			obj = cls.newInstance();
		} catch (Exception e1) {
			// If construction fails, obj stays null and null is returned: with no rows nothing
			// touches it, and with rows the first setter call on null throws and is caught below.
			e1.printStackTrace();
		}
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					Field[] fields = cls.getDeclaredFields();
					for (Field field : fields) {
						String attributeName = field.getName();
						if (attributeName.equals("serialVersionUID")) {
						} else {
							if (cursor.getColumnIndex(attributeName) == -1) {
								continue;
							}
							Method method = cls.getDeclaredMethod("set"
									+ attributeName.substring(0, 1)
									.toUpperCase()
									+ attributeName.substring(1), new Class[]{field
									.getType()});
							if (field.getType().toString().equals("int")
									|| field.getType().toString()
									.endsWith("Integer")) {
								method.invoke(
										obj,
										new Object[]{cursor.getInt(cursor
												.getColumnIndex(attributeName))});
							} else if (field.getType().toString()
									.endsWith("String")) {
								method.invoke(
										obj,
										new Object[]{cursor.getString(cursor
												.getColumnIndex(attributeName))});
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Unlike findAll, a mapping error is not rethrown; the caller gets null, the same
				// result as a failed construction.
				obj = null;
			} finally {
				cursor.close();
				db.close();
			}
		}
		return obj;
	}

}
