/*
 * Turns JSON text from the server or from bundled assets into app objects. Goods come from
 * data.goods, either as an array mapped by Gson (list) or as an object whose members are named
 * "0", "1" and so on (listgood). Order search results are built field by field through the
 * ShopBusOrderSearch builders, from getBean down through getDatas, getData, getItemses and
 * getItems. handleJson and handleJsonArray flatten any object into string maps and share the
 * static itemMap and itemCount. Nothing here clears itemMap, so successive calls add to it and
 * overwrite entries with the same position and key.
 */
package com.brivivan.sandlife.JsonParse;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Good;
import com.brivivan.sandlife.po.ShopBusOrderSearch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonParse {
    public static final String ENCODING = "UTF-8";
    private static Context context;

    private static Map<String, String> infoMap = new HashMap<String, String>();//视图数据

    /**
     * Flattened values of array elements, keyed by element position and field name; only
     * handleJsonArray writes to it.
     */
    private static Map<GsonParse.Index, String> itemMap = new HashMap<GsonParse.Index, String>();//子项数据

    /**
     * Map key pairing an array position with a field name; equals and hashCode both use exactly
     * these two fields, so two separately built keys with the same values find the same entry.
     */
    public static class Index {
        public Index(){

        };
        public Index(int pos, String key){
            this.pos = pos;
            this.key = key;
        };
        private int pos = 0;
        private String key = new String();

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((key == null) ? 0 : key.hashCode());
            result = prime * result + pos;
            return result;
        }
        /**
         * Equal when pos matches and the other key's text equals this key; the other key must not
         * be null here, while hashCode tolerates a null key.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj == this) return true;
            if (!(obj instanceof Index)) return false;//也包括 null

            return ((Index)obj).pos == pos && ((Index)obj).key.equals(key);
        }

        public int getPos() {
            return pos;
        }
        public void setPos(int pos) {
            this.pos = pos;
        }
        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }

    };

    /**
     * Length of the array that handleJsonArray visited last, nested arrays included; an outer
     * array of 3 whose first element holds an array of 2 leaves it at 2.
     */
    public static int itemCount = 0;

    /**
     * Expects {"data":{"goods":[...]}}; the array is mapped by Gson into a LinkedList of Good and
     * then copied into a new ArrayList. A missing or mistyped data or goods node throws
     * JSONException, which is printed, and the empty list is returned; exceptions raised by Gson
     * itself are not caught here.
     */
    public static List<Good> list(String str){

        List<Good> list=new ArrayList<Good>();
        Type listType = new TypeToken<LinkedList<Good>>(){}.getType();
        try{
            Gson gson = new Gson();
            JSONObject jsonObj= new JSONObject(str);// 使用这个构造方法

            JSONObject json=jsonObj.getJSONObject("data");
            JSONArray a=json.getJSONArray("goods");

            String jsonThreads= a.toString();

            LinkedList<Good> sis= gson.fromJson(jsonThreads, listType);

            Iterator<Good> it=sis.iterator();
            while(it.hasNext()){
                Good	 s=it.next();
                list.add(s);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }

        return list;

    }

    public static void handleJson(JSONObject json, Map<String, String> maps){

        if(null != json && null != maps){
            Iterator<String> keyis = json.keys();
            while(keyis.hasNext()){
                String key = keyis.next();

                // optJSONArray gives null for any value that is not an array, so nested objects
                // and scalars alike are stored as their string form.
                JSONArray jsonArray = json.optJSONArray(key);

                if(null == jsonArray){
                    maps.put(key, json.optString(key));
                }else{
                    // Array values go to the shared itemMap, not to the maps argument.
                    handleJsonArray(jsonArray, itemMap);
                }

            }
        }
    }

    /**
     * Reads data.goods as an object whose members are named by position; a missing member throws
     * JSONException, which is printed, and the goods parsed before it are returned.
     */
    public static List<Good> listgood(String json,int count){
        List<Good> list=new ArrayList<Good>();
        Good	     s;
        try
        {
            JSONObject jsonObject=new JSONObject(json);
            //取数据
            JSONObject shop=jsonObject.getJSONObject("data");
            JSONObject businfo = shop.getJSONObject("goods");
            // The bound is inclusive, so count 2 reads members "0", "1" and "2" and returns three
            // goods.
            for(int i=0;i<=count;i++){
                String   jsonthrc=businfo.get(i+"").toString();
                Gson   gson = new Gson();
                s = gson.fromJson(jsonthrc , Good.class);
                list.add(s);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Records each scalar field of each element under Index(position, key) and recurses into
     * array-valued fields. The return value is itemCount after the walk, which is the length of
     * the last array visited rather than always this one.
     */
    private static int handleJsonArray(JSONArray jsonArray, Map<GsonParse.Index, String> maps){

        if(null != jsonArray){
            itemCount=jsonArray.length();
            // The limit is copied into a local so that nested calls, which overwrite itemCount, do
            // not change how many elements this loop visits.
            for(int i=0,limit=itemCount; i<limit; ++i){
                // Each element must be a JSON object: any other kind makes the cast throw, and a
                // null element fails at keys().
                JSONObject json = (JSONObject) jsonArray.opt(i);

                Iterator<String> keyis = json.keys();
                while(keyis.hasNext()){
                    String key = keyis.next();
                    JSONArray jArray = json.optJSONArray(key);
                    if(null != jArray){
                        handleJsonArray(jArray, itemMap);
                    }else{
                        // Nested elements are keyed by their own position, so a nested field whose
                        // position and name match an outer field replaces that entry.
                        GsonParse.Index index = new GsonParse.Index(i, key);
                        itemMap.put(index, json.optString(key));
                    }

                }
            }

        }
        return itemCount;
    }
    /**
     * Returns null for a null input; a missing count, page or size becomes 0 through optInt.
     */
    public static ShopBusOrderSearch getBean(JSONObject json){
        return null == json ? null : new ShopBusOrderSearch.Builder()
                .setCount(json.optInt("count"))
                .setPage(json.optInt("page"))
                .setSize(json.optInt("size"))
                .setDatas(getDatas(json))
                .getBean();
    }
    public static List<ShopBusOrderSearch.Data> getDatas(JSONObject json){
        JSONArray jsonArray  = json.optJSONArray("data");
        // Without a "data" array the result is null rather than empty; elements that are not
        // objects become null entries through getData.
        if(null == jsonArray) return null;
        int len = jsonArray.length();
        List<ShopBusOrderSearch.Data> result = new ArrayList<ShopBusOrderSearch.Data>();
        JSONObject innerJSONObj = null;
        for(int i = 0; i < len; i++){
            innerJSONObj = jsonArray.optJSONObject(i);
            result.add(getData(innerJSONObj));
        }
        return result;

    }
    /**
     * Missing string fields become empty strings through optString; the nested "items" array is
     * converted by getItemses.
     */
    private static ShopBusOrderSearch.Data getData(JSONObject json){
        return null == json ? null : new ShopBusOrderSearch.Data.Builder()
                .setShip_mobile(json.optString("ship_mobile"))
                .setUpdateTime(json.optString("updateTime"))
                .setMerID(json.optString("merID"))
                .setShip_name(json.optString("ship_name"))
                .setOrderTime(json.optString("orderTime"))
                .setCurrencyType(json.optString("currencyType"))
                .setPay_status(json.optString("pay_status"))
                .setBaseAmount(json.optString("baseAmount"))
                .setOrderNo(json.optString("orderNo"))
                .setShip_status(json.optString("ship_status"))
                .setShip_tel(json.optString("ship_tel"))
                .setShip_addr(json.optString("ship_addr"))
                .setShip_zip(json.optString("ship_zip"))
                .setShip_time(json.optString("ship_time"))
                .setItems(getItemses(json))
                .getData();
    }
    /**
     * Same shape as getDatas: null when "items" is absent or not an array, and null entries for
     * elements that are not objects.
     */
    private static List<ShopBusOrderSearch.Data.Items> getItemses(JSONObject json){
        JSONArray jsonArray  = json.optJSONArray("items");
        if(null == jsonArray) return null;
        int len = jsonArray.length();
        List<ShopBusOrderSearch.Data.Items> result = new ArrayList<ShopBusOrderSearch.Data.Items>();
        JSONObject innerJSONObj = null;
        for(int i = 0; i < len; i++){
            innerJSONObj = jsonArray.optJSONObject(i);
            result.add(getItems(innerJSONObj));
        }
        return result;

    }
    private static ShopBusOrderSearch.Data.Items getItems(JSONObject json){
        return null == json ? null : new ShopBusOrderSearch.Data.Items.Builder()
                .setSellingPrice(json.optString("sellingPrice"))
                .setSeqid(json.optString("seqid"))
                .setOrderNo(json.optString("orderNo"))
                .setCount(json.optString("count"))
                .setUpdateTime(json.optString("updateTime"))
                .setPurchPrice(json.optString("purchPrice"))
                .setGoods_id(json.optString("goods_id"))
                .setName(json.optString("name"))
                .setSmall_pic(json.optString("small_pic"))
                .getItems();
    }




    /**
     * Reads a whole asset as UTF-8 text through the context the start screen keeps in Cache. Any
     * failure is printed and yields "".
     */
    public static String getFromAssets(String fileName)
    {
        String result = "";
        InputStream in = null;
        try
        {
            // The context is whatever Cache holds at call time; if it is null, the exception is
            // caught below and "" is returned.
            context = Cache.getmContext();
            in = context.getAssets().open(fileName);

            int lenght = in.available();

            byte[] buffer = new byte[lenght];

            in.read(buffer);

            result = EncodingUtils.getString(buffer, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
