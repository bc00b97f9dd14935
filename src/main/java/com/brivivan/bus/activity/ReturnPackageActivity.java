/*
 * Shows an order and lets the user file a return request for it, with an optional uploaded photo
 * for shop orders. onCreate reads the launching intent's extras: either one of three serialized
 * order types picked by businessType, or a shop order whose item thumbnails feed a Gallery.
 * Picking a photo writes a 210x210 thumbnail to a fixed file on external storage, and the upload
 * button sends that file through UploadUtil, whose callbacks post to the instance handler, which
 * stores the returned image_id. Save builds query fragments and sends them through SandService3,
 * while gallery selections are debounced on worker threads and hand image URLs to the static
 * Handler through the static url list.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.BusTicketOrder;
import com.brivivan.sandlife.po.MobileOrder;
import com.brivivan.sandlife.po.MoviesOrder;
import com.brivivan.sandlife.po.ShopBusOrderSearch;
import com.brivivan.sandlife.util.LoadImageTask;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.UploadUtil;
import com.brivivan.sandlife.widget.ImageAdapter;
import com.brivivan.sandlife.widget.TimeExchange;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UploadUtil reports through initUpload, onUploadProcess and onUploadDone; each of these only
 * posts a message, and the instance handler then updates the progress bar or image_id.
 */
public class ReturnPackageActivity extends BaseActivity implements View.OnClickListener,UploadUtil.OnUploadProcessListener
{
	private RelativeLayout relativeLayout;
	private Button uploadButton;
	private Button btnSave;
	private Button btnExit;
	private ImageView imageView;
	/**
	 * Stays null until onActivityResult stores a picked path; the upload button refuses to start
	 * while it is null.
	 */
	private String picPath = null;
	/**
	 * Built once at class load from Protocol.photo_url, so it is shared by every instance.
	 */
	private static String requestURL = Protocol.photo_url + "?apiName=msaddimage";
	/**
	 * Codes 1, 2, 4 and 5 are read only by the instance handler, and TO_SELECT_PHOTO is the
	 * request code matched in onActivityResult. The static Handler gives 0 and 1 other meanings,
	 * which is harmless because the two handlers never receive each other's messages.
	 */
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	public static final int TO_SELECT_PHOTO = 3;
	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	private static final String TAG = "uploadImage";
	private TextView uploadImageResult;
	private TextView returnPackage_TextView_OrderId;
	private TextView returnPackage_TextView_OrderTime;
	private TextView returnPackage_TextView_Amt;
	private TextView returnPackage_TextView_State;
	private ProgressDialog progressDialog;
	private ProgressBar progressBar;
	MobileOrder mobile;	
	BusTicketOrder busTicketOrder;
	MoviesOrder moviesorder;
	/**
	 * Static, so it outlives the activity; case 0 of the static Handler depends on the shop branch
	 * of onCreate having set it.
	 */
	public static ImageAdapter imageAdapter;
	private static Gallery images_ga;
	ShopBusOrderSearch.Data data;
	List<ShopBusOrderSearch.Data.Items> list1;
	ShopBusOrderSearch.Data.Items item;
	/**
	 * Pending large-image URLs: the gallery worker adds to it and the static Handler drains it,
	 * both inside synchronized (url).
	 */
	private static List<String> url = new ArrayList<String>();
	/**
	 * Last selected gallery position, written by the selection listener and compared by the worker
	 * after its one-second sleep.
	 */
	private static int num = 0;
	/**
	 * Thumbnail URLs for the current shop order, one per item and in item order, so a gallery
	 * position indexes it directly.
	 */
	private static List<String> urls = new ArrayList<String>();
	private EditText ider_content;
	JSONObject goodidjsonObj ;
	JSONObject nameobject ;
	JSONObject countobject ;
	/**
	 * Set by a successful upload and reset to null when the reply cannot be parsed; only the shop
	 * branch of Save sends it.
	 */
	String image_id;
	
	/**
	 * Every message, whatever its code, first closes the progress dialog opened before a request
	 * is sent.
	 */
	public static Handler Handler = new Handler() {
		public void handleMessage(Message msg) {
			ReturnPackageActivity.dismissDialog();
			if (msg.getData() != null) {
				switch (msg.what) {					
					case HanderConstant.SHOP_RESHIP: //提交订单	
						String json = msg.getData().getString("json");
						showAlertDialog("提交成功，请耐心等待客服处理", true, true);
						break;
					case HanderConstant.SHOP_RESHIP_ORDER: //顾客订单提交失败
						String jsonerror = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(jsonerror, false, false);
						break;
					case 0: 
						imageAdapter.notifyDataSetChanged();
						break;
					case 1:
						// Holding the lock stops the gallery worker from adding URLs mid-loop;
						// clearing afterwards means a later selection does not start the same
						// downloads again.
						synchronized (url) {
							for (int i = 0; i < url.size(); i++) {
								new LoadImageTask().execute(url.get(i));
							}
							url.clear();
						}
						break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Carries the photo upload flow: starting it, tracking progress and reading the result.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
				case TO_UPLOAD_FILE:
					toUploadFile();
					break;
				case UPLOAD_FILE_DONE: // 上传文件成功
					// The reply must be JSON with data.image_id; a missing key, bad JSON or a null
					// reply all land in the catch, which clears image_id and shows a toast.
					String info = (String) msg.obj;
					try
					{
						JSONObject JS = new JSONObject(info);
						image_id = JS.getJSONObject("data").getString("image_id");
					}
					catch (Exception e)
					{
						e.printStackTrace();
						image_id = null;
						Toast.makeText(ReturnPackageActivity.this, "上传失败", Toast.LENGTH_LONG).show();
					}
					break;
				case UPLOAD_INIT_PROCESS:
					// arg1 is the total size from initUpload, which later UPLOAD_IN_PROCESS counts
					// are measured against.
					progressBar.setMax(msg.arg1);
					break;

				case UPLOAD_IN_PROCESS:
					progressBar.setProgress(msg.arg1);
					break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_package);
		initView();
		getRefresh(this);
		 Cache.add(this);
		BaseActivity.getToolbar(this).setToolbarCentreText("售货服务");
		// Bundle.getInt returns 0 when the extra is absent, so a missing flag takes the mobile,
		// bus or movie path.
		if(getIntent().getExtras().getInt("Virtualproduct")==0) {
			// Hiding the picker and the progress bar means only shop orders can attach a photo.
			relativeLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			String businessTypetype=getIntent().getExtras().getString("businessType");
			// businessType "01", "02" and "03" choose the serialized type; any other value leaves
			// the labels at their layout defaults.
			if(businessTypetype.equals("01")){
				mobile = (MobileOrder)getIntent().getExtras().getSerializable("Serializable");
				returnPackage_TextView_OrderId.setText(mobile.getOrder_id());
				// createtime must be a numeric string of epoch time, or parseLong throws
				// NumberFormatException.
				Long l = Long.parseLong(mobile.getCreatetime());
				returnPackage_TextView_OrderTime.setText(TimeUtil.getLongToTime(l));
				returnPackage_TextView_Amt.setText(MoneyUtil.getCurrency(mobile.getTotal_amount()));				
				// Checked in order: dead status first, then unpaid, then receive_status 0, and
				// only otherwise the success label.
				if(mobile.getStatus().equals("dead")) {
					returnPackage_TextView_State.setText("已废弃");
				}else if(mobile.getPay_status().equals("0")) {
					returnPackage_TextView_State.setText("未支付");
				}else if(mobile.getReceive_status().equals("0")) {
					returnPackage_TextView_State.setText("业务处理中");
				}else {
					returnPackage_TextView_State.setText("缴费成功");
				}			
			}
			if(businessTypetype.equals("02")){
				busTicketOrder = (BusTicketOrder)getIntent().getExtras().getSerializable("Serializable");
				returnPackage_TextView_OrderId.setText(busTicketOrder.getOrder_id());
				Long l = Long.parseLong(busTicketOrder.getCreatetime());
				returnPackage_TextView_OrderTime.setText(TimeUtil.getLongToTime(l));
				returnPackage_TextView_Amt.setText(MoneyUtil.getCurrency(busTicketOrder.getPayed()));				
				returnPackage_TextView_State.setText("等待出票");
			}
			if(businessTypetype.equals("03")){
				moviesorder = (MoviesOrder) getIntent().getExtras().getSerializable("Serializable");
				returnPackage_TextView_OrderId.setText(moviesorder.getMo_order_id());
				// Movie orders show their update time, not a creation time.
				Long l = Long.parseLong(moviesorder.getMo_update_time());
				returnPackage_TextView_OrderTime.setText(TimeUtil.getLongToTime(l));
				returnPackage_TextView_Amt.setText(MoneyUtil.getCurrency(moviesorder.getMo_price()));				
				returnPackage_TextView_State.setText("等待出票");
			}			
		}else {
			// Without a shop extra, this branch shows nothing and list1 stays null.
			if(getIntent().getExtras().getSerializable("shop")!=null&&!getIntent().getExtras().getSerializable("shop").equals("")) {
				data = (ShopBusOrderSearch.Data)getIntent().getExtras().getSerializable("shop");
				// The displayed id comes from the first item, while Save sends data.getOrderNo().
				returnPackage_TextView_OrderId.setText(data.getItems().get(0).getOrderNo());
				returnPackage_TextView_OrderTime.setText(TimeExchange.getStringTime(data.getOrderTime()));
				returnPackage_TextView_Amt.setText(MoneyUtil.getCurrency(data.getBaseAmount()));				
				if(data.getPay_status().equals("0")) {
					returnPackage_TextView_State.setText("未支付");
				}else {
					returnPackage_TextView_State.setText("已支付");
				}			
				// The "list" extra holds the item list as its first element, which is cast back to
				// the item type.
				ArrayList<Parcelable> list = getIntent().getExtras().getParcelableArrayList("list");
				list1 = (List<ShopBusOrderSearch.Data.Items>) (list.get(0));
				// urls is static, so it is emptied first; otherwise a previous screen's thumbnails
				// would precede this order's.
				urls.clear();
				for (int i = 0; i < list1.size(); i++) {
					urls.add(list1.get(i).getSmall_pic());
				}				
				imageAdapter = new ImageAdapter(urls, myActivity);
				imageAdapter.notifyDataSetChanged();
				images_ga.setAdapter(imageAdapter);				
				images_ga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
					{
						// Recording the position before starting the worker lets the worker notice
						// a newer selection.
						num = arg2;
						GalleryWhetherStop();
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			}
		}
	}
	
	// 创建商品json串
	private JSONObject CreateGoodidJson() {
		// Keys are item indices as strings; two items with goods ids 7 and 9 give {"0":7,"1":9}.
		// Needs list1, which only the shop branch of onCreate sets.
		goodidjsonObj = new JSONObject();		
		for (int i = 0; i < list1.size(); i++) {				
			try {
				String t = String.valueOf(i);
				goodidjsonObj.put(t, list1.get(i).getGoods_id());
			} catch (JSONException e) {				
				e.printStackTrace();
			}			
		}			
		return goodidjsonObj;
	}

	// 创建名称json串
	private JSONObject CreateNameJson() {
		// Same index keys as the goods-id object, so entries for one item line up across all three
		// objects.
		nameobject = new JSONObject();		
		for (int i = 0; i < list1.size(); i++) {
			try {
				String t = String.valueOf(i);
				nameobject.put(t, list1.get(i).getName());
			} catch (JSONException e) {				
				e.printStackTrace();
			}
		}			
		return nameobject;
	}

	// 创建数量json串
	private JSONObject CreateCountJson() {
		// Counts, keyed the same way; for example {"0":2,"1":1}.
		countobject = new JSONObject();		
		for (int i = 0; i < list1.size(); i++) {				
			try {
				String t = String.valueOf(i);
				countobject.put(t, list1.get(i).getCount());
			} catch (JSONException e) {				
				e.printStackTrace();
			}					
		}		
		return countobject;
	}
	
	// 初始化页面控件
	private void initView() {
		// Must run before onCreate fills labels or reads the gallery, because every view field
		// starts null.
		relativeLayout = (RelativeLayout) findViewById(R.id.selecImage);		
		uploadButton = (Button) findViewById(R.id.uploadImage);
		btnSave = (Button) findViewById(R.id.btnSave);		
		btnExit = (Button) findViewById(R.id.btnExit);
		relativeLayout.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		btnSave.setOnClickListener(this);		
		btnExit.setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.imageVie);
		images_ga = (Gallery) findViewById(R.id.Gal);
		uploadImageResult = (TextView) findViewById(R.id.uploadImageResult);
		returnPackage_TextView_OrderId = (TextView) findViewById(R.id.ReturnPackage_TextView_OrderId);
		returnPackage_TextView_OrderTime = (TextView) findViewById(R.id.ReturnPackage_TextView_OrderTime);
		returnPackage_TextView_Amt = (TextView) findViewById(R.id.ReturnPackage_TextView_Amt);
		returnPackage_TextView_State = (TextView) findViewById(R.id.ReturnPackage_TextView_State);
		// Separate from the dialog opened by showProgressDialog; only the upload flow shows and
		// dismisses this one.
		progressDialog = new ProgressDialog(this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		ider_content = (EditText)findViewById(R.id.ider_content);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// getRefresh runs on every resume as well as once in onCreate.
		getRefresh(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.selecImage: //选择图片
				Intent intent = new Intent(ReturnPackageActivity.this, SelectPicActivity.class);
				startActivityForResult(intent, TO_SELECT_PHOTO);
				break;
			case R.id.uploadImage: //上传图片				
				if (picPath != null){
					// Starts the upload through the handler instead of calling toUploadFile
					// directly; the upload then reads the resized file, not picPath.
					handler.sendEmptyMessage(TO_UPLOAD_FILE);
				}
				else{
					Toast.makeText(this, "上传的文件路径出错", Toast.LENGTH_LONG).show();
				}				
				break;
			case R.id.btnSave: //商品退货
				// With no logged-in user, the login screen opens and no request is sent.
				if (BaseActivity.getCurrentUser() == null) {					
					Intent intent1 = new Intent(myActivity, UserLoginActivity.class);
					myActivity.startActivity(intent1);					
				} else {
					// The first order with a non-empty id wins, checked as shop, mobile, bus,
					// movie; onCreate fills at most one of them.
					if(data != null && data.getOrderNo() != null && !data.getOrderNo().equals("")) {
						String Id = BaseActivity.getCurrentUser().getMember_id();
						String sessionId = BaseActivity.getCurrentUser().getSession_id();
						// Each entry is a ready "&key=value" fragment. A null image_id becomes the
						// text null through string concatenation, and each JSON object is added
						// through its toString.
						String[] url = {"&member_id=" + Id,"&session_id=" + sessionId,
								"&task=" + TimeUtil.getDateTimeYMDHMS(),"&code=goodsOrders","&function=reshipOrders",
								"&order_id=" + data.getOrderNo(),"&title=退货","&image_file=" + image_id,
								"&product_bn=" + CreateGoodidJson(),"&product_name=" + CreateNameJson(),
								"&product_nums=" + CreateCountJson(),"&content=" + ider_content.getText().toString() };
						// The dialog opened here is closed by the static Handler's first step when
						// a reply message arrives.
						showProgressDialog(myActivity, "加载中..........");
						SandService3.sendProtocol(Protocol.store_order_pay, url,"reshipOrders");				
					} else if(mobile != null && mobile.getOrder_id() != null && !mobile.getOrder_id().equals("")) {
						String Id = BaseActivity.getCurrentUser().getMember_id();
						String sessionId = BaseActivity.getCurrentUser().getSession_id();
						// Non-shop orders send empty image and product fields.
						String[] url = {"&member_id=" + Id,"&session_id=" + sessionId,
								"&task=" + TimeUtil.getDateTimeYMDHMS(),"&code=goodsOrders","&function=reshipOrders",
								"&order_id=" + mobile.getOrder_id(),"&title=退货","&image_file=",
								"&product_bn=","&product_name=","&product_nums=","&content=" + ider_content.getText().toString()};
						showProgressDialog(myActivity, "加载中..........");
						SandService3.sendProtocol(Protocol.store_order_pay, url,"reshipOrders");
					} else if(busTicketOrder != null && busTicketOrder.getOrder_id() != null && !busTicketOrder.getOrder_id().equals("")) {
						String Id = BaseActivity.getCurrentUser().getMember_id();
						String sessionId = BaseActivity.getCurrentUser().getSession_id();
						String[] url = {"&member_id=" + Id,"&session_id=" + sessionId,
								"&task=" + TimeUtil.getDateTimeYMDHMS(),"&code=goodsOrders","&function=reshipOrders",
								"&order_id=" + busTicketOrder.getOrder_id(),"&title=退货","&image_file=",
								"&product_bn=","&product_name=","&product_nums=","&content=" + ider_content.getText().toString()};
						showProgressDialog(myActivity, "加载中..........");
						SandService3.sendProtocol(Protocol.store_order_pay, url,"reshipOrders");
					} else if(moviesorder != null && moviesorder.getMo_order_id() != null && !moviesorder.getMo_order_id().equals("")) {
						String Id = BaseActivity.getCurrentUser().getMember_id();
						String sessionId = BaseActivity.getCurrentUser().getSession_id();
						String[] url = {"&member_id=" + Id,"&session_id=" + sessionId,
								"&task=" + TimeUtil.getDateTimeYMDHMS(),"&code=goodsOrders","&function=reshipOrders",
								"&order_id=" + moviesorder.getMo_order_id(),"&title=退货","&image_file=",
								"&product_bn=","&product_name=","&product_nums=","&content=" + ider_content.getText().toString()};
						showProgressDialog(myActivity, "加载中..........");
						SandService3.sendProtocol(Protocol.store_order_pay, url,"reshipOrders");						
					}		
				}				
				break;
			case R.id.btnExit: //返回
				// Clearing the static lists here keeps the next launch from starting with this
				// order's URLs.
				if (list1 != null && list1.size() > 0) {
					list1.clear();
				}
				if (urls != null && urls.size() > 0) {
					urls.clear();
				}
				if (url != null && url.size() > 0) {
					url.clear();
				}
				myActivity.finish();				
				break;	
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any other result, such as a cancelled picker, leaves picPath and the preview unchanged.
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO)
		{
			try
			{
				picPath = data.getStringExtra("photo_path");
				// ARGB_4444 halves the memory per pixel compared with ARGB_8888, and the purgeable
				// flags let the decoded pixels be reclaimed.
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inPurgeable=true;
	    		opts.inInputShareable=true;
	    		opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
				Bitmap bitmap = BitmapFactory.decodeFile(picPath,opts);
				// Fixed path, overwritten on each pick; toUploadFile reads this same file.
				FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/faceImage1.jpg");
				try {
					// Scales and centre-crops to 210x210, so the preview and the upload use the
					// same small image.
					bitmap = ThumbnailUtils.extractThumbnail(bitmap, 210, 210);
					// PNG is lossless, so Android ignores the quality value 50.
					bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
					out.flush();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The preview shows the thumbnail, not the full decoded photo.
				imageView.setImageBitmap(bitmap);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onUploadDone(int responseCode, String message)
	{
		// Closes the upload dialog before the result is parsed on the handler.
		progressDialog.dismiss();
		Message msg = Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		msg.arg1 = responseCode;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	private void toUploadFile()
	{
		uploadImageResult.setText("正在上传中...");
		progressDialog.setMessage("正在上传文件...");
		progressDialog.show();
		String fileKey = "images";
		UploadUtil uploadUtil = UploadUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(this); // 设置监听器监听上传状态		
		Map<String, String> params = new HashMap<String, String>();
		// These form fields go along with the file part named by fileKey.
		params.put("orderId", "11111");
		params.put("apiName", "msaddimage");
		uploadUtil.uploadFile(Environment.getExternalStorageDirectory()+ "/faceImage1.jpg", fileKey, requestURL, params);
	}

	@Override
	public void onUploadProcess(int uploadSize)
	{
		Message msg = Message.obtain();
		msg.what = UPLOAD_IN_PROCESS;
		msg.arg1 = uploadSize;
		handler.sendMessage(msg);
	}

	@Override
	public void initUpload(int fileSize)
	{
		Message msg = Message.obtain();
		msg.what = UPLOAD_INIT_PROCESS;
		msg.arg1 = fileSize;
		handler.sendMessage(msg);
	}
	
	// 点击手机的返回按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts on the first press only, with the same cleanup as the exit button, then still
		// returns the superclass result.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (list1 != null && list1.size() > 0) {
				list1.clear();
			}
			if (urls != null && urls.size() > 0) {
				urls.clear();
			}
			if (url != null && url.size() > 0) {
				url.clear();
			}
			myActivity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 获取大图url方法（大图下载之前）
	private static void GalleryWhetherStop() {
		// Debounce: the worker saves num, sleeps one second, and acts only if no newer selection
		// came. Selecting 3 and then 4 within a second makes the first worker quit; the second
		// queues urls[4], then urls[3], then urls[5].
		Runnable runnable = new Runnable() {
			public void run() {
				try {					
					int i = num;
					Thread.sleep(1000);					
					if (i == num) {
						synchronized (url) {
							url.add(urls.get(num));
							// Neighbours are added only inside the list: at position 0 there is no
							// previous entry, and at the last position no next one.
							if (num != 0 && urls.get(num - 1) != null) {
								url.add(urls.get(num - 1));
							}
							if (num != urls.size() - 1
									&& urls.get(num + 1) != null) {
								url.add(urls.get(num + 1));
							}
						}
						Message m = new Message();
						m.what = 1;
						// Hands off to case 1 of the static Handler, which starts the downloads.
						Handler.sendMessage(m);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Starts a new thread for each selection; outdated threads end after their sleep without
		// doing anything.
		new Thread(runnable).start();
	}

}
