package com.brivivan.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.*;
import com.brivivan.sandlife.base.BaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubhost.Launcher;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersWalkTmpTest extends AppTest {
	static void type(Activity a, int id, String t) { ((TextView) a.findViewById(id)).setText(t); }
	static Activity row(Activity s, int list, int i) throws Exception {
		ListView rows = (ListView) s.findViewById(list);
		rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
		return Launcher.follow(s);
	}
	@Test
	public void walk() throws Exception {
		Launcher.launch();
		BaseActivity.setCurrentUser(null);
		Activity pc = open(PersonalCenterActivity.class);
		Activity login = click(pc, R.id.PersonalCenter_My_Order);
		System.out.println("WALK after my order not logged: " + login.getClass());
		type(login, R.id.Landing_EditText_UserName, "13800138000");
		type(login, R.id.Landing_EditText_UserPsd, "12345678");
		Activity after = click(login, R.id.Landing_Button_Ok);
		System.out.println("WALK after login: " + after.getClass());
		Activity oil = open(OilCardTopupActivity.class);
		type(oil, R.id.Oilcardtopup_EditText_Card, "123456789012");
		type(oil, R.id.Oilcardtopup_EditText_Card_Comfirm, "123456789012");
		type(oil, R.id.Oilcardtopup_EditText_CardName, "王小明");
		type(oil, R.id.Oilcardtopup_EditText_CardPhone, "13800138000");
		type(oil, R.id.Oilcardtopup_EditText_Amt, "200");
		click(oil, R.id.Oilcardtopup_Button_Ok);
		pc = open(PersonalCenterActivity.class);
		Activity my = click(pc, R.id.PersonalCenter_My_Order);
		System.out.println("WALK my: " + my.getClass());
		Launcher.picture(my, "/tmp/o12/my_order.png");
		Activity fuel = click(my, R.id.MyOrder_youka_card);
		Launcher.picture(fuel, "/tmp/o12/fuel.png");
		System.out.println("WALK fuel: " + texts(fuel));
		Activity d = row(fuel, R.id.my_phone_List, 0);
		Launcher.picture(d, "/tmp/o12/detail.png");
		System.out.println("WALK detail: " + d.getClass() + texts(d));
		Activity mob = click(my, R.id.MyOrder_cellular_phone_replenishing);
		System.out.println("WALK mobile: " + texts(mob));
		Activity again = click(my, R.id.MyOrder_youka_card);
		System.out.println("WALK fuel again: " + texts(again));
		Activity np = click(pc, R.id.PersonalCenter_My_NO_Pay_Order);
		Launcher.picture(np, "/tmp/o12/nopay.png");
		System.out.println("WALK nopay: " + np.getClass() + texts(np));
		// vouchers from the home grid
		HomeActivity.type = false;
		HomeActivity home = (HomeActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		for (int i = 0; i < 100 && !HomeActivity.type; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
		GridView grid = (GridView) home.findViewById(R.id.main_gridview);
		Activity v = null;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View t = grid.getAdapter().getView(i, null, grid);
			if (Launcher.visibleTexts(t).contains("电子券")) { t.performClick(); v = Launcher.follow(home); }
		}
		System.out.println("WALK vouchers: " + v.getClass() + texts(v));
		Launcher.picture(v, "/tmp/o12/vouchers.png");
		v.findViewById(R.id.Vouchers_Type_List_Button).performClick();
		Launcher.picture(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getOwnerActivity() == null ? v : v, "/tmp/o12/vdialog.png");
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		Launcher.follow(v);
		Activity vd = row(v, R.id.Vouchers_Lista_ListView, 0);
		type(vd, R.id.VouchersDetail_EditText_Num, "1");
		type(vd, R.id.VouchersDetail_EditText_MobileNumber, "13800138000");
		Launcher.picture(vd, "/tmp/o12/vdetail.png");
		Activity top = click(vd, R.id.VouchersDetail_Button_Ok);
		System.out.println("WALK after buy: " + top.getClass() + texts(top));
		np = open(MyNoPayOrderActivity.class);
		System.out.println("WALK nopay2: " + texts(np));
		Activity cd = row(np, R.id.my_no_pay_List, 0);
		Launcher.picture(cd, "/tmp/o12/coupon.png");
		System.out.println("WALK coupon: " + cd.getClass() + texts(cd));
		Activity back = click(cd, R.id.cancle_order);
		System.out.println("WALK after cancel: " + back.getClass() + " finishing=" + cd.isFinishing());
	}
}
