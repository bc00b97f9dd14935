/*
 * Drives the app from its launcher entry with Launcher.launch, then checks which screen it settles
 * on. launch resolves the MAIN/LAUNCHER activity and starts it. It then keeps starting each
 * activity the app opens, stopping after twenty idle rounds or fifteen seconds, and returns the
 * top one. The cases cover the default landing on the bus search, a newer server version diverting
 * to the update screen, and the bus search's back button opening the tabbed services home.
 */
package com.brivivan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.BusSerachActivity;
import com.brivivan.bus.activity.HomeActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UpdateAppActivity;
import com.brivivan.sandlife.biz.CityListBiz;
import com.brivivan.sandlife.po.CityPo;
import com.brivivan.sandlife.widget.MenuHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubhost.Launcher;

public class StartTest extends AppTest {

	@Test
	public void launcherLandsOnBusSearchWithTheServersCitiesStored() throws Exception {
		Activity landed = Launcher.launch();

		assertEquals(BusSerachActivity.class, landed.getClass());
		assertEquals("长途客票", field(landed, R.id.titlebar_title_txt));
		StringBuilder names = new StringBuilder();
		// The city names come from the app's local store through CityListBiz, not from the screen.
		// This checks what launch left stored.
		for (CityPo city : new CityListBiz(RuntimeEnvironment.getApplication()).getAllCity()) {
			names.append(city.getCity_name()).append(' ');
		}
		// Passing the joined names as the message prints every stored city when either name is
		// missing.
		assertTrue(names.toString(), names.toString().contains("北京") && names.toString().contains("上海"));
	}

	@Test
	public void aNewerVersionOnTheServerOpensTheUpdateOffer() throws Exception {
		serverDataWith("version.json", "\"1.0\"", "\"9.9\"");
		Activity landed = Launcher.launch();

		assertEquals(UpdateAppActivity.class, landed.getClass());
		assertTrue(texts(landed), texts(landed).contains("升级版本9.9"));
	}

	@Test
	public void theBusSearchsBackButtonOpensTheServicesHome() throws Exception {
		Activity landed = Launcher.launch();
		assertEquals(View.VISIBLE, landed.findViewById(R.id.titlebar_back_btn).getVisibility());

		Activity services = click(landed, R.id.titlebar_back_btn);
		assertEquals(MenuHomeActivity.class, services.getClass());
		// The services home is a TabActivity, so the check compares the class named by its current
		// tab's intent with HomeActivity.
		assertEquals(HomeActivity.class.getName(), currentTab((TabActivity) services).getComponent().getClassName());
	}
}
