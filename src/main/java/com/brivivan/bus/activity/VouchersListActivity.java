/*
 * Lists vouchers by category and opens the detail screen for the one tapped. On create it requests
 * the category list, and the static handler parses that reply into an "全部" entry followed by the
 * server's categories. The handler then sets the picker's label and names and chains a voucher
 * request for the first entry. A voucher reply is parsed into models that replace the list's
 * adapter, and picking a category in the dialog re-requests vouchers for that category's id. All
 * state sits in static fields shared by the activity, its static handler and its listeners, so the
 * category fields stay null until the first category reply arrives.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivan.model.vouchers.VouchersListModel;
import com.brivivan.model.vouchers.VouchersListTypeModel;
import com.brivivan.sandlife.adapter.VouchersListAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物卷列表
 */
public class VouchersListActivity extends BaseActivity
{
	/**
	 * Static so the static handler can update them; the button label shows the name of the chosen
	 * category.
	 */
	private static Button vouchers_Type_List_Button;//购物卷类型下拉布局
	private static ListView vouchers_Lista_ListView;//购物卷列表显示
	
	/**
	 * Replaced as a whole by each voucher reply; the item click indexes it by row position, so it
	 * must be the same list the adapter shows.
	 */
	private static ArrayList<VouchersListModel> vouchersListModels;//购物卷实体类对象
	private static VouchersListModel vouchersListModel;
	
	/**
	 * Index 0 always holds the "全部" entry with an empty cat_id, and later entries follow the
	 * server's order.
	 */
	private static ArrayList<VouchersListTypeModel> vouchersListPos;//购物卷实体分类类对象
	private static VouchersListTypeModel vouchersListPo;
	/**
	 * vouchersTypeArray holds the category names in the same order as vouchersListPos, for the
	 * choice dialog; vouchersTypeS is the selected name, used to find the checked row.
	 */
	private static String vouchersTypeArray[];
	private static String vouchersTypeS;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucherslista_ctivity);
		
		getRefresh(VouchersListActivity.this);
		Cache.add(VouchersListActivity.this);
		init();
		businessLogic();
	}
	
	private void init()
	{
		vouchers_Type_List_Button = (Button) findViewById(R.id.Vouchers_Type_List_Button);
		vouchers_Lista_ListView = (ListView) findViewById(R.id.Vouchers_Lista_ListView);

		vouchers_Type_List_Button.setOnClickListener(onClickListener);
	}
	
	private void businessLogic()
	{
		BaseActivity.getToolbar(this).setToolbarCentreText("抵用卷列表");
		showProgressDialog(myActivity, "请稍等...");
		// cat_id is sent empty; the answer arrives as VOUCHERS_TYPE_LIST on the handler, which
		// then chains the voucher request.
		String[] url = 
			{
				"&cat_id=",
				"&task=" + TimeUtil.getDateTimeYMDHMS()
			};
		SandService3.sendProtocol(Protocol.vouchers_type_List, url, null);
		
		vouchers_Lista_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				TextView view = (TextView) arg1.findViewById(R.id.VouchersList_Item_Text_Id);
				// arg2 is the tapped row's position, which lines up with vouchersListModels
				// because the adapter was built from that list.
				vouchersListModel = vouchersListModels.get(arg2);
				
				//跳转
				Intent intent = new Intent(myActivity, VouchersDetailActivity.class);
				
				Bundle bundle = new Bundle();
				// The key must match what VouchersDetailActivity reads with getSerializableExtra.
				bundle.putSerializable("vouchersListModel", vouchersListModel);		        
				intent.putExtras(bundle);
		        
				startActivity(intent);
				
				
			}
		});
	}

	// 获取消息
	public static Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The progress dialog is dismissed for every message, including codes the switch does
			// not handle.
			BaseActivity.dismissDialog();
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null)
			{
				JSONArray jsonArray;
				switch (msg.what)
				{
				case HanderConstant.SELECT_ERROR:
					if (msg.getData() != null)
					{
						String orderError = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(orderError, false, false);
					}
					break;
				case HanderConstant.VOUCHERS_TYPE_LIST:
					String json = msg.getData().getString("VOUCHERS_TYPE_LIST");//抵用卷类型列表
					vouchersListPos = new ArrayList<VouchersListTypeModel>();
					try
					{
						// A JSONException here or in the loop leaves vouchersListPos holding only
						// what was added before the failure. The earlier names and label are kept,
						// and the catch's break skips the voucher request.
						jsonArray = new JSONArray(json);
						int iSize = jsonArray.length();
						vouchersListPo = new VouchersListTypeModel();//用于第一个选择全部的
						// All fields are empty, so choosing this entry sends "&cat_id=" with no
						// value.
						vouchersListPo.setCat_id("");
						vouchersListPo.setCat_path("");
						vouchersListPo.setIs_leaf("");
						vouchersListPo.setCat_name("全部");
						vouchersListPo.setParent_id("");
						
						vouchersListPos.add(vouchersListPo);
						for (int i = 0; i < iSize; i++)
						{
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							vouchersListPo = new VouchersListTypeModel();
							vouchersListPo.setCat_id(jsonObj.getString("cat_id"));
							vouchersListPo.setCat_path(jsonObj.getString("cat_path"));
							vouchersListPo.setIs_leaf(jsonObj.getString("is_leaf"));
							vouchersListPo.setCat_name(jsonObj.getString("cat_name"));
							vouchersListPo.setParent_id(jsonObj.getString("parent_id"));
							
							vouchersListPos.add(vouchersListPo);
						}
						//初始化类型显示
						vouchersTypeS = vouchersListPos.get(0).getCat_name();
						// The selection resets to index 0 on each category reply. With two server
						// categories, for example, the array becomes {"全部", first name, second
						// name}.
						vouchers_Type_List_Button.setText(vouchersListPos.get(0).getCat_name());
						vouchersTypeArray = new String[vouchersListPos.size()];
						for (int j = 0; j < vouchersListPos.size(); j++)
						{
							vouchersTypeArray[j] = vouchersListPos.get(j).getCat_name();
						}

					} catch (JSONException e)
					{
						e.printStackTrace();
						break;
					}
					//抵用卷列表
					showProgressDialog(myActivity, "请稍等...");
					// Index 0 is always the "全部" entry, so this chained request always sends an
					// empty cat_id.
					String[] url = 
						{
							"&cat_id=" + vouchersListPos.get(0).getCat_id(),
							"&task=" + TimeUtil.getDateTimeYMDHMS()
						};
					SandService3.sendProtocol(Protocol.vouchers_List, url, null);
					break;
					
				case HanderConstant.VOUCHERS_LIST://抵用卷列表
					String jsontt = msg.getData().getString("VOUCHERS_LIST");
					try
					{
						// The reply is an object whose "cav_info" field holds the voucher array;
						// its text is taken with getString and parsed again as an array.
						JSONObject jsonOb = new JSONObject(jsontt.toString());
						// Filled in a local list and assigned only after every entry parses, so a
						// bad entry leaves the previous list and adapter in place.
						ArrayList<VouchersListModel> models = new ArrayList<VouchersListModel>();
						jsonArray = new JSONArray(jsonOb.getString("cav_info"));
						int iSize = jsonArray.length();
						for (int i = 0; i < iSize; i++)
						{
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							vouchersListModel = new VouchersListModel();
							vouchersListModel.setDes(jsonObj.getString("des"));
							vouchersListModel.setStore(jsonObj.getString("store"));
							vouchersListModel.setDma(jsonObj.getString("dma"));
							vouchersListModel.setMax_num(jsonObj.getString("max_num"));
							vouchersListModel.setCost(jsonObj.getString("cost"));
							vouchersListModel.setImage_id(jsonObj.getString("image_id"));
							vouchersListModel.setMarketable(jsonObj.getString("marketable"));
							vouchersListModel.setCat_id(jsonObj.getString("cat_id"));
							vouchersListModel.setId(jsonObj.getString("id"));
							vouchersListModel.setPrice(jsonObj.getString("price"));
							vouchersListModel.setEnd_time(jsonObj.getString("end_time"));
							vouchersListModel.setName(jsonObj.getString("name"));
							vouchersListModel.setStart_time(jsonObj.getString("start_time"));
							vouchersListModel.setSeller_id(jsonObj.getString("seller_id"));
							vouchersListModel.setCoupon_bn(jsonObj.getString("coupon_bn"));
							vouchersListModel.setDisabled(jsonObj.getString("disabled"));
							vouchersListModel.setAdv(jsonObj.getString("adv"));
							vouchersListModel.setMktprice(jsonObj.getString("mktprice"));
							
							models.add(vouchersListModel);
						}
						vouchersListModels = models;
						vouchers_Lista_ListView.setAdapter(new VouchersListAdapter(myActivity, vouchersListModels));

					} catch (JSONException e2)
					{
						e2.printStackTrace();
					}
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	
	private View.OnClickListener onClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.Vouchers_Type_List_Button:
				// Before the first category reply the array is null and the tap does nothing.
				if (vouchersTypeArray == null)
					break;
				int listsubscript = 0;
				// Finds the row to pre-check by comparing names. With duplicate names the last
				// match wins, and no match leaves row 0 checked.
				for (int i = 0; i < vouchersTypeArray.length; i++)
				{
					if (vouchersTypeS.equals(vouchersTypeArray[i].toString()))
						listsubscript = i;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
				builder.setTitle("请选择类型!");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setSingleChoiceItems(vouchersTypeArray, listsubscript, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// which indexes vouchersListPos directly, relying on the dialog's names
						// and the list sharing the same order.
						vouchersTypeS = vouchersListPos.get(which).getCat_name();
						vouchers_Type_List_Button.setText(vouchersListPos.get(which).getCat_name());
						//重新请求列表数据
						showProgressDialog(myActivity, "请稍等...");
						String[] url = 
							{
								"&cat_id=" + vouchersListPos.get(which).getCat_id(),
								"&task=" + TimeUtil.getDateTimeYMDHMS()
							};
						SandService3.sendProtocol(Protocol.vouchers_List, url, null);
						dialog.dismiss();
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				break;
			}
		}
	};
	
}
