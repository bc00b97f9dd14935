/*
 * Holds static lookup data for the recharge screens: a fixed list of card type labels, a list of
 * amount labels, two arrays that start as null, and a method that turns a QQ product display name
 * into its product code.
 */
package com.brivivan.sandlife.base;

/**
 * 话费充值  业务类型
 */
public class TypeChoose {
	 
	
	 /**
	  * Fifteen labels, each an uppercase letter and a hyphen followed by the product name.
	  */
	 public static final String[] dianKatypeList = {"Z-战网一卡通(魔兽世界)", "Z-中广网", 
         "Z-中国游戏中心", "L-鹿鼎记",  "T-天龙八部2",
         "M-魔域270点魔石", "M-魔域掉钱版", "J-91币卡", "G-光宇一卡通", "M-猫扑卡","N-诺亚传说", "W-网易充值一卡通",
         "D-地下城与勇士", "D-地下城与勇士(黑钻包月)", "T-腾讯Ｑ点"};
	
	 /**
	  * This array is not final, so callers can replace it as well as change its entries.
	  */
	 public static String[] amtTypeList = {"15元", "30元"};
	 
	 public static String[] productCategory = null;
	 public static String[] gameServer = null;
	
	 public static String getPrepaidPhonQQ(String name){
		 String rName ="";
	        if(name.equals("QQ币")){
	        	rName = "AAJSUPTXQQ";
	        }else if(name.equals("QQ会员")){
	        	rName = "AAJSUPQQFW_LTMCLUB";
	        }else if(name.equals("QQ红钻")){
	        	rName = "AAJSUPQQFW_XXQQF";
	        }else if(name.equals("QQ黄钻")){
	        	rName = "AAJSUPQQFW_XXJZGW";
	        }else if(name.equals("QQ蓝钻")){
	        	rName = "AAJSUPQQFW_XXQGAME";
	        }else if(name.equals("QQ粉钻")){
	        	rName = "AAJSUPQQFW_PETVIP";
	        }else if(name.equals("QQ紫钻")){
	        	rName = "AAJSUPQQFW_XXQQT";
	        }else if(name.equals("QQ音速")){
	        	rName = "AAJSUPQQFW_QQR2BY";
	        }else if(name.equals("QQ交友")){
	        	rName = "AATXVVCFTC_XXLOVE";
	        }else if(name.equals("腾讯QQ卡")){
	        	rName = "AATXVVQQTX";
	        }else if(name.equals("QQ华夏")){
	        	rName = "AATXVVHXFL";
	        }else if(name.equals("QQ炫舞(紫钻)")){
	        	rName = "AATXVVQQXW";
	        }else{
	        	rName = "";
	        }
	        return rName;
	    }
	 
}
