/*
 * Exercises the recharge screens, and each path ends at the payment app's install check. The paths
 * are phone top-up through the recharge menu's tabs, the coin and game-card tabs, bill payment by
 * typed or scanned barcode, and the oil-card order. The @Before login and the orders helper tie
 * each test to member 100001's records in RechargeArea. Several tests expect that store to stay
 * empty, since only the oil-card path here stores an order. tile and tab open screens as a user
 * would, from the home grid and from the menu's tab buttons. frame builds a camera preview buffer
 * so the scan test can push a barcode through CaptureActivity's preview callback.
 */
package com.brivivan.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.BarcodeActivity;
import com.brivivan.bus.activity.BillDetailsActivity;
import com.brivivan.bus.activity.HomeActivity;
import com.brivivan.bus.activity.MobilePhoneDetailsActivity;
import com.brivivan.bus.activity.OilCardTopupActivity;
import com.brivivan.bus.activity.OrderPaymentActivity;
import com.brivivan.bus.activity.PrepaidPhonPointCardActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.widget.MenuPrepaidPhoneActivity;
import com.brivivan.zxing.CaptureActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubhost.Launcher;
import stubserver.RechargeArea;

/** Phone top-up, QQ, game cards, oil card and bills, with the stand-in server up. */
public class RechargeTest extends AppTest {

	/**
	 * This is a fragment of the install prompt, matched with contains, that marks reaching the
	 * payment check.
	 */
	private static final String NOT_INSTALLED = "没有安装最新杉德安全支付控件";

	@Before
	public void loggedIn() throws Exception {
		login("13800138000");
	}

	/**
	 * Returns the recharge orders RechargeArea holds under member 100001; a list of zero orders
	 * means nothing was stored.
	 */
	private static List<JsonObject> orders() {
		return RechargeArea.orders("100001");
	}

	/** The app's start, then a tile of the home grid as the server switched it on: the screen it opens. */
	private static Activity tile(String label) throws Exception {
		// The tile is found by its label on the home grid. Its click only records an intent, and
		// follow turns that intent into the opened screen.
		HomeActivity home = home();
		tile(home, label).performClick();
		return Launcher.follow(home);
	}

	/** The screen a tab of the recharge menu shows once its button is pressed (the host's TabHost only records it). */
	private static Activity tab(Activity menu, int button) throws Exception {
		// The tab button only switches the TabActivity's current tab. That tab's intent is then
		// started by hand and followed, which gives the screen it shows.
		menu.findViewById(button).performClick();
		return Launcher.follow(Launcher.start(currentTab((TabActivity) menu)));
	}

	@Test
	public void phoneNumberShowsOperatorAndCityThenThePaymentCheck() throws Exception {
		Activity menu = tile("充值");
		assertTrue(menu instanceof MenuPrepaidPhoneActivity);
		// radio_button0 is the phone tab that holds the number field and the look-up button.
		Activity mobile = tab(menu, R.id.radio_button0);
		// The full eleven-digit number passes the format check. Its details screen then shows the
		// city, the carrier and the 50.00 yuan default amount.
		type(mobile, R.id.Mobile_Contactmobilephone_EditText_Mobile, "13800138000");
		Activity details = click(mobile, R.id.MobilePhone_Button_ShouJi);
		assertTrue(details instanceof MobilePhoneDetailsActivity);
		String seen = texts(details);
		assertTrue(seen, seen.contains("北京") && seen.contains("中国移动") && seen.contains("50.00 元"));
		click(details, R.id.MobileDetails_Button_PrepaidPhone);
		assertTrue(dialog().contains(NOT_INSTALLED));
		// Stopping at the install check stores no recharge order.
		assertTrue(orders().isEmpty());
	}

	@Test
	public void qqCoinsAndGameCardsReachThePaymentCheck() throws Exception {
		Activity menu = open(MenuPrepaidPhoneActivity.class);
		// The same menu is reused. radio_button1 opens the coin top-up form, where only the
		// account number is filled.
		Activity qq = tab(menu, R.id.radio_button1);
		type(qq, R.id.QQPREPAIDP_EditText_QQhaoma, "10001");
		click(qq, R.id.QQPREPAIDP_OK);
		assertTrue(dialog().contains(NOT_INSTALLED));

		Activity game = tab(menu, R.id.radio_button2);
		assertTrue(game instanceof PrepaidPhonPointCardActivity);
		// Both account fields and both game-account fields, entries and confirmations, get the
		// same value so every matching check passes.
		for (int id : new int[] { R.id.PPpointcard_EditText_Account, R.id.PPpointcard_EditText_OKAccount,
				R.id.PPpointcard_EditText_Diabloiii, R.id.PPpointcard_EditText_OkDiabloiii }) {
			type(game, id, "player01");
		}
		// Clearing the dialogs from the first tab means the next assertion can only be met by a
		// prompt raised by this click.
		ShadowDialog.reset();
		click(game, R.id.PPpointcard_OK);
		assertTrue(dialog().contains(NOT_INSTALLED));
		assertTrue(orders().isEmpty());
	}

	@Test
	public void billFoundByTypedBarcode() throws Exception {
		Activity barcode = tile("生活缴费");
		assertTrue(barcode instanceof BarcodeActivity);
		// The institution picker's default entry already shows when the screen opens.
		assertTrue(texts(barcode).contains("上海自来水市南公司"));
		type(barcode, R.id.Barcode_EditText_barCode, "8800123456789012");
		// The typed amount equals the bill's 45.80. The details screen echoes that amount together
		// with the billing period.
		type(barcode, R.id.Barcode_EditText_Jine, "45.80");
		Activity bill = click(barcode, R.id.Barcode_Button_Barcode);
		assertTrue(bill instanceof BillDetailsActivity);
		String seen = texts(bill);
		assertTrue(seen, seen.contains("张三") && seen.contains("45.80 元") && seen.contains("201412"));
		click(bill, R.id.BillDetails_OK);
		assertTrue(dialog().contains(NOT_INSTALLED));
	}

	@Test
	public void thePickedInstitutionsOwnPayModeShows() throws Exception {
		Activity barcode = open(BarcodeActivity.class);
		click(barcode, R.id.Barcode_Relativelayout_Type2);
		// Item 1 is the institution whose mode is by account number. The button text and the
		// visible account row follow from that choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 上海自来水浦东公司: by account number only
		assertEquals("户号缴费", field(barcode, R.id.Barcode_Button_BarcodeUIDs));
		assertEquals(View.VISIBLE, barcode.findViewById(R.id.Barcode_LinearLaout02).getVisibility());
	}

	@Test
	public void billFoundByScannedBarcode() throws Exception {
		// The controller is kept so the barcode screen can be paused and resumed around the scan,
		// as the system would do.
		ActivityController<BarcodeActivity> screen = Robolectric.buildActivity(BarcodeActivity.class).setup();
		Launcher.follow(screen.get());
		// The camera permission is granted before the capture screen opens, so it can use the
		// camera.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		CaptureActivity capture = (CaptureActivity) click(screen.get(), R.id.BarcodeToPay_Button);
		// Pausing the barcode screen mirrors it going behind the capture screen; the resume below
		// brings it back with the result.
		screen.pause();
		// Nothing lays out the preview surface here, so surfaceCreated is called by hand to let
		// the capture screen set up its camera. The private camera field is then read by
		// reflection.
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		// The frame is sized from the preview size the camera reports, so the decoder receives a
		// buffer of the expected length.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// On a portrait screen the barcode is drawn turned, matching the preview's rotation
		// relative to the screen.
		shadowOf(camera).invokePreviewCallback(frame("6600112233445566", size.width, size.height,
				capture.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT));
		// await polls until the capture screen finishes, which it does once the frame has been
		// decoded.
		await(capture::isFinishing);
		// On resume the scan result reaches the barcode screen, and its field must then hold the
		// encoded digits.
		screen.resume();
		assertEquals("6600112233445566",
				field(screen.get(), R.id.Barcode_EditText_barCode));
	}

	/** An NV21 camera frame showing a CODE 128 barcode upright to the screen (turned for a portrait screen). */
	private static byte[] frame(String code, int width, int height, boolean portrait) throws Exception {
		// For portrait the matrix is encoded with width and height swapped, so after the quarter
		// turn below it fills the width × height frame.
		BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, portrait ? height : width,
				portrait ? width : height);
		// NV21 is a full-size luminance plane followed by interleaved chroma at half that size.
		// For example, 640 × 480 gives 307200 + 153600 = 460800 bytes.
		byte[] nv21 = new byte[width * height * 3 / 2];
		// A fill of 128 leaves the chroma neutral grey. Only the luminance plane is overwritten
		// below.
		java.util.Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// In portrait, frame pixel (x, y) reads matrix column height-1-y and row x, which
				// is a quarter turn. BitMatrix.get takes x first.
				boolean dark = portrait ? m.get(height - 1 - y, x) : m.get(x, y);
				// Dark modules get luminance 0 and light ones 255, written only into the first
				// width*height bytes.
				nv21[x + y * width] = (byte) (dark ? 0 : 255);
			}
		}
		return nv21;
	}

	@Test
	public void oilCardOrderReachesThePaymentCheckAndIsStoredUnpaid() throws Exception {
		// The oil-card tile opens the top-up screen only while the server has it switched on.
		Activity oil = tile("油卡充值");
		assertTrue(oil instanceof OilCardTopupActivity);
		Activity pay = placeOilCardOrder(oil);
		assertTrue(pay instanceof OrderPaymentActivity);
		click(pay, R.id.BusOrder_payment_bt_submit);
		assertTrue(dialog().contains(NOT_INSTALLED));
		// The only stored order holds the card number, 200.00, pay_status 0 and registered 1, and
		// its id shows on the payment screen.
		JsonObject order = orders().get(0);
		assertEquals("9030123456789012", order.get("account_basis").getAsString());
		assertEquals("200.00", order.get("total_amount").getAsString());
		assertEquals("0", order.get("pay_status").getAsString());
		assertEquals("1", order.get("registered").getAsString());
		assertTrue(texts(pay).contains(order.get("id").getAsString()));
	}

	@Test
	public void refusals() throws Exception {
		Activity mobile = open(com.brivivan.bus.activity.MobilePhoneAnalyticalActivity.class);
		// Seven digits are too short for a phone number, so the look-up is refused before any
		// request.
		type(mobile, R.id.Mobile_Contactmobilephone_EditText_Mobile, "1380013");
		click(mobile, R.id.MobilePhone_Button_ShouJi);
		assertTrue(dialog().contains("手机号码有误"));

		Activity oil = open(OilCardTopupActivity.class);
		// An empty card field is refused before the two entries are compared.
		click(oil, R.id.Oilcardtopup_Button_Ok);
		assertTrue(dialog().contains("充值卡号不能为空"));
		type(oil, R.id.Oilcardtopup_EditText_Card, "123456789012");
		// The card number and its confirmation differ only in the last digit.
		type(oil, R.id.Oilcardtopup_EditText_Card_Comfirm, "123456789013");
		click(oil, R.id.Oilcardtopup_Button_Ok);
		assertTrue(dialog().contains("卡号不一致,请重新输入"));

		Activity barcode = open(BarcodeActivity.class);
		type(barcode, R.id.Barcode_EditText_barCode, "8800123456789012");
		// A non-numeric amount is rejected first. The valid 40.00 that follows then fails against
		// the bill's 45.80.
		type(barcode, R.id.Barcode_EditText_Jine, "4x.80");
		click(barcode, R.id.Barcode_Button_Barcode);
		assertTrue(dialog().contains("金额不合法"));
		type(barcode, R.id.Barcode_EditText_Jine, "40.00");
		click(barcode, R.id.Barcode_Button_Barcode);
		assertTrue(dialog().contains("缴费金额与账单金额不符"));
		// None of the refusals stores a recharge order.
		assertTrue(orders().isEmpty());
	}
}

