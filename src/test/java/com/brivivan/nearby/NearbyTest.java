/*
 * Drives the nearby-merchant screens from the home grid: the list with paging, city and area
 * filters and name search, the map with markers by type, and the details page. The @Before step
 * resets four static fields by reflection. The @After step clears the two system properties that
 * one test sets to move the device's position. Helpers open the list from the home tile, read its
 * rows without footers, pick an item from a button's menu and collect a map view's ImageView
 * children as markers.
 */
package com.brivivan.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.HomeActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.SurroundDetailsAcivity;
import com.brivivan.bus.activity.SurroundingActivity;
import com.brivivan.bus.activity.SurroundingMapActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.Launcher;

/** Nearby merchants (list, map, details) from the home grid's tile, with the stand-in server up. */
public class NearbyTest extends AppTest {

	/** A fresh process: these screens keep their mode, adapter and last merchants in statics. */
	@Before
	public void freshProcess() throws Exception {
		// The list's mode flag is set to false and its adapter to null, and the map's merchants
		// and pop are set to null.
		reset(SurroundingActivity.class, "flag", false);
		reset(SurroundingActivity.class, "surroundingListAdapter", null);
		reset(SurroundingMapActivity.class, "merchants", null);
		reset(SurroundingMapActivity.class, "pop", null);
	}

	private static void reset(Class<?> c, String name, Object value) throws Exception {
		// Reflection reaches the field even if it is private. For a boolean field, Field.set
		// unboxes the Boolean passed in.
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	@After
	public void deviceBack() {
		// Clears the position set by mapFarFromAnyMerchantSaysSo, so later tests use the default
		// fix again.
		System.clearProperty("brivivan.lat");
		System.clearProperty("brivivan.lng");
	}

	/** From the app's start: the home grid (its tab under this host), tile 周边生活, then the first fix's lists. */
	private static Activity nearby() throws Exception {
		HomeActivity home = home();
		tile(home, "周边生活").performClick();
		Activity list = Launcher.follow(home);
		assertTrue(list instanceof SurroundingActivity);
		return list;
	}

	private static List<String> rows(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.Surrounding_ListView);
		List<String> rows = new ArrayList<String>();
		// The adapter's count includes footer views, so they are subtracted and only merchant rows
		// are collected.
		for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			rows.add(Launcher.visibleTexts(lv.getAdapter().getView(i, null, lv)));
		}
		return rows;
	}

	private static Activity pick(Activity screen, int button, int item) throws Exception {
		screen.findViewById(button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return Launcher.follow(screen);
	}

	@Test
	public void listNearTheFixPagesByScrollThenByCityAndArea() throws Exception {
		Activity list = nearby();
		List<String> page1 = rows(list);
		assertEquals(page1.toString(), 10, page1.size());
		assertTrue(page1.get(0), page1.get(0).startsWith("新世界城(人民广场店)"));
		ListView lv = (ListView) list.findViewById(R.id.Surrounding_ListView);
		// Selecting row 9, the last of the first page, and laying the list out at 480 by 800 puts
		// the list at its end. That loads the next page, growing 10 rows to 13.
		lv.setSelection(9);
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		Launcher.follow(list);
		assertEquals(13, rows(list).size());
		assertFalse(rows(list).toString().contains("东方明珠"));

		// The switch button changes the list to city-wide, with 上海市 as the city and 10 rows again.
		// Area item 2 leaves 3 rows, and city item 1 leaves 4 rows in 苏州.
		click(list, R.id.Surrounding_Button_QieHuan);
		assertEquals("上海市", field(list, R.id.Surrounding_Button_City));
		assertEquals(10, rows(list).size());
		pick(list, R.id.Surrounding_Button_Area, 2);
		assertEquals(3, rows(list).size());
		assertTrue(rows(list).toString().contains("久光百货(静安寺店)"));
		pick(list, R.id.Surrounding_Button_City, 1);
		assertEquals(4, rows(list).size());
		assertTrue(rows(list).get(0).contains("苏州"));
	}

	@Test
	public void aLaterVisitStartsNearbyAfterTheCityWideList() throws Exception {
		// The last visit left the list city-wide, but a new visit must start near the fix again,
		// with the button offering 找全城.
		click(nearby(), R.id.Surrounding_Button_QieHuan);
		Activity again = nearby();
		assertEquals("找全城", field(again, R.id.Surrounding_Button_QieHuan));
		assertTrue(rows(again).toString(), rows(again).get(0).startsWith("新世界城(人民广场店)"));
	}

	@Test
	public void nameSearchAndARowsDetails() throws Exception {
		Activity list = nearby();
		click(list, R.id.titlebar_back_btn);
		((EditText) list.findViewById(R.id.Surrounding_EditText_Search)).setText("生煎");
		click(list, R.id.Surrounding_EditText_SearchImg);
		List<String> found = rows(list);
		assertEquals(1, found.size());
		ListView lv = (ListView) list.findViewById(R.id.Surrounding_ListView);
		// The row is clicked through its own view rather than through the ListView.
		lv.getAdapter().getView(0, null, lv).performClick();
		Activity details = Launcher.follow(list);
		assertTrue(details instanceof SurroundDetailsAcivity);
		String shown = texts(details);
		assertTrue(shown, shown.contains("小杨生煎(南京东路店)\n上海小杨生煎餐饮管理有限公司\n餐饮美食\n上海上海市黄浦区南京东路188号"));
		// The details map must show exactly one marker, for this merchant.
		assertEquals(1, markers(details, R.id.Surround_Details_BmapView).size());
	}

	@Test
	public void emptySearchIsRefused() throws Exception {
		Activity list = nearby();
		click(list, R.id.titlebar_back_btn);
		click(list, R.id.Surrounding_EditText_SearchImg);
		assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(10, rows(list).size());
	}

	private static List<View> markers(Activity screen, int map) {
		// Only direct ImageView children count as markers, so a popup group added to the map is
		// left out.
		ViewGroup view = (ViewGroup) screen.findViewById(map);
		List<View> markers = new ArrayList<View>();
		for (int i = 0; i < view.getChildCount(); i++) {
			if (view.getChildAt(i) instanceof ImageView) {
				markers.add(view.getChildAt(i));
			}
		}
		return markers;
	}

	@Test
	public void mapShowsMarkersByTypeAndAPopupOpensDetails() throws Exception {
		Activity map = click(nearby(), R.id.titlebar_right_btn);
		assertTrue(map instanceof SurroundingMapActivity);
		// The device's own place, then the 13 merchants within 1000 m.
		assertEquals(14, markers(map, R.id.bmapView).size());
		// Type menu item 5 is 酒店住宿, which leaves three markers. The second one is clicked to open
		// its popup.
		map = pick(map, R.id.Surrounding_Map_TextView_Type, 5);
		assertEquals("酒店住宿", field(map, R.id.Surrounding_Map_TextView_Type));
		List<View> hotels = markers(map, R.id.bmapView);
		assertEquals(3, hotels.size());
		hotels.get(1).performClick();
		ViewGroup mapView = (ViewGroup) map.findViewById(R.id.bmapView);
		// The popup is the map's last child, and its first child opens the details page.
		ViewGroup popup = (ViewGroup) mapView.getChildAt(mapView.getChildCount() - 1);
		popup.getChildAt(0).performClick();
		Activity details = Launcher.follow(map);
		assertTrue(details instanceof SurroundDetailsAcivity);
		assertTrue(texts(details), texts(details).contains("酒店住宿"));
	}

	@Test
	public void mapFarFromAnyMerchantSaysSo() throws Exception {
		Activity list = nearby();
		// These properties are read as the device position, and the dialog asserts that no
		// merchant is in range there.
		System.setProperty("brivivan.lat", "39.9087");
		System.setProperty("brivivan.lng", "116.3975");
		Activity map = click(list, R.id.titlebar_right_btn);
		assertTrue(map instanceof SurroundingMapActivity);
		assertTrue(dialog().contains("该范围内没有找到商户"));
		// Type menu item 1 must show the second entry of the type list that the map was started
		// with.
		String type = ((SurroundingMapActivity) map).getIntent().getStringArrayExtra("merchantTypeLsit")[1];
		assertEquals(type, field(pick(map, R.id.Surrounding_Map_TextView_Type, 1), R.id.Surrounding_Map_TextView_Type));
	}
}
