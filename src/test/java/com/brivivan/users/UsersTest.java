package com.brivivan.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.BusSerachActivity;
import com.brivivan.bus.activity.PersonalCenterActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.bus.activity.UserRegistActivity;
import com.brivivan.bus.activity.User_ForgetPasswordActivity;
import com.brivivan.bus.activity.User_UpdateEmailActivity;
import com.brivivan.bus.activity.User_UpdateNickNameActivity;
import com.brivivan.bus.activity.User_UpdatePasswordActivity;
import com.brivivan.bus.activity.User_UpdatePhoneActivity;
import com.brivivan.bus.activity.User_UpdateUserInfoActivity;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.po.UserLoginResultPo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubhost.Launcher;
import stubserver.UsersArea;

/** Register, log in/out, reset and change password, profile, personal centre; the stand-in server up. */
public class UsersTest extends AppTest {

	@Before
	public void loggedOut() {
		BaseActivity.setCurrentUser(null);
		BaseActivity.basePhoneNumber = "";
	}

	/**
	 * Launcher.start builds and resumes just this activity. Unlike launch, it does not follow
	 * activities the screen then opens; those stay queued for next().
	 */
	private static Activity screen(Class<? extends Activity> c) throws Exception {
		return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), c));
	}

	private static void tap(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		answered();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Robolectric removes and returns the oldest recorded activity start, or null when none is
	 * pending.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The pattern is built from the count, e.g. "6" gives \d{6}. The first such run in UsersArea's
	 * text for that phone is returned. The assertTrue makes a missing code fail here rather than
	 * as a wrong login later.
	 */
	private static String sms(String phone, String digits) {
		Matcher m = Pattern.compile("\\d{" + digits + "}").matcher(UsersArea.sms(phone));
		assertTrue(m.find());
		return m.group();
	}

	/**
	 * Submits the form and returns the screen without checking the outcome, so callers assert
	 * success or the refusal dialog themselves.
	 */
	private static UserLoginActivity login(String name, String pwd) throws Exception {
		UserLoginActivity a = (UserLoginActivity) screen(UserLoginActivity.class);
		type(a, R.id.Landing_EditText_UserName, name);
		type(a, R.id.Landing_EditText_UserPsd, pwd);
		tap(a, R.id.Landing_Button_Ok);
		return a;
	}

	@Test
	public void registerByPhoneWithSmsCode() throws Exception {
		// "135" plus the first eight digits of System.nanoTime() gives an eleven-digit number that
		// differs from run to run. For example, 12345678901234 gives 13512345678.
		String phone = "135" + String.valueOf(System.nanoTime()).substring(0, 8);
		Activity reg = screen(UserRegistActivity.class);
		type(reg, R.id.Registered_editText_phoneNumber, phone);
		tap(reg, R.id.Registered_Button_verificationCode);
		assertTrue(dialog().contains("验证码已发送"));
		type(reg, R.id.Registered_editText_psd01, "pass1234");
		type(reg, R.id.Registered_editText_psd02, "pass1234");
		type(reg, R.id.Registered_editText_eMail, phone + "@example.com");
		// The code is taken from the text the server sent after the send-code tap above.
		type(reg, R.id.Registered_editText_verificationCode, sms(phone, "6"));
		tap(reg, R.id.Registered_Button_OK);
		assertEquals("注册成功", toast());
		assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
		login(phone, "pass1234");
		assertEquals(phone, BaseActivity.getCurrentUser().getUname());
	}

	@Test
	public void loginCarriesTheSessionAndRemembersTheName() throws Exception {
		UserLoginActivity a = (UserLoginActivity) screen(UserLoginActivity.class);
		type(a, R.id.Landing_EditText_UserName, "13800138000");
		type(a, R.id.Landing_EditText_UserPsd, "12345678");
		a.findViewById(R.id.Landing_CheckBox).performClick();
		tap(a, R.id.Landing_Button_Ok);
		assertEquals("用户登录成功", toast());
		UserLoginResultPo me = BaseActivity.getCurrentUser();
		assertEquals("U100001", me.getUserid());
		assertNotNull(UsersArea.whoIs(me.getMember_id(), me.getSession_id()));
		// A fresh login screen that prefills the name shows that ticking the checkbox made the app
		// keep it.
		Activity again = screen(UserLoginActivity.class);
		assertEquals("13800138000", field(again, R.id.Landing_EditText_UserName));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		login("13800138000", "wrong-pass");
		assertTrue(dialog().contains("用户名或密码错误"));
		assertNull(BaseActivity.getCurrentUser());
	}

	@Test
	public void forgottenPasswordIsResetAndTexted() throws Exception {
		Activity a = screen(User_ForgetPasswordActivity.class);
		type(a, R.id.Forget_et_login_name, "13700000005");
		type(a, R.id.Forget_et_phone, "13700000005");
		tap(a, R.id.Forget_bt_update);
		assertEquals("密码已重置,请您注意查收短信", toast());
		// The reset password is the eight-digit run in the text sent to that phone. Logging in
		// with it proves the server applied the reset.
		login("13700000005", sms("13700000005", "8"));
		assertEquals("U100005", BaseActivity.getCurrentUser().getUserid());
	}

	@Test
	public void nicknameAndEmailChangesShowInTheProfile() throws Exception {
		login("13700000001", "12345678");
		Activity nick = screen(User_UpdateNickNameActivity.class);
		type(nick, R.id.user_update_nickname_ed_name, "阿王");
		tap(nick, R.id.titlebar_right_btn);
		assertEquals("昵称已修改", toast());
		Activity mail = screen(User_UpdateEmailActivity.class);
		type(mail, R.id.user_update_email_ed_address, "awang@example.com");
		tap(mail, R.id.titlebar_right_btn);
		assertEquals("邮箱已修改", toast());
		Activity info = screen(User_UpdateUserInfoActivity.class);
		// answered() is called before reading, as tap does after a click. visibleTexts then
		// collects the text views that are VISIBLE, skipping any hidden subtree.
		answered();
		String seen = Launcher.visibleTexts(info.getWindow().getDecorView());
		assertTrue(seen, seen.contains("昵称: 阿王") && seen.contains("邮箱: awang@example.com"));
	}

	@Test
	public void phoneChangeNeedsTheTextedCode() throws Exception {
		login("13700000001", "12345678");
		Activity a = screen(User_UpdatePhoneActivity.class);
		type(a, R.id.user_update_phone_ed_number, "13700000011");
		tap(a, R.id.user_update_phone_bt_checkCode);
		assertEquals("验证码已发送,请注意查收", toast());
		// The code is read from the text sent to the new number, not to the logged-in user's old
		// one.
		type(a, R.id.user_update_phone_et_checkCode, sms("13700000011", "6"));
		tap(a, R.id.titlebar_right_btn);
		assertEquals("号码已修改", toast());
	}

	@Test
	public void passwordChangeChecksTheOldOne() throws Exception {
		login("chen@example.com", "12345678");
		Activity a = screen(User_UpdatePasswordActivity.class);
		type(a, R.id.user_update_password_et_old, "not-it-at-all");
		type(a, R.id.user_update_password_et_pwd, "newpass99");
		type(a, R.id.user_update_password_et_confirm, "newpass99");
		tap(a, R.id.titlebar_right_btn);
		assertTrue(toast().startsWith("修改密码失败"));
		// Only the old password is retyped; the new and confirm fields keep their values from the
		// refused attempt.
		type(a, R.id.user_update_password_et_old, "12345678");
		tap(a, R.id.titlebar_right_btn);
		assertEquals("密码已修改", toast());
		// Dropping the current user makes the next step a real login, so it proves the server now
		// accepts the new password.
		BaseActivity.setCurrentUser(null);
		login("chen@example.com", "newpass99");
		assertNotNull(BaseActivity.getCurrentUser());
	}

	@Test
	public void personalCentreShowsTheUserAndLogsOut() throws Exception {
		login("13800138000", "12345678");
		Activity pc = screen(PersonalCenterActivity.class);
		assertTrue(Launcher.visibleTexts(pc.getWindow().getDecorView()).contains("当前用户: 13800138000"));
		// A plain performClick suffices: the check only reads the intent the click recorded.
		pc.findViewById(R.id.PersonalCenter_layout_currentUser).performClick();
		assertEquals(User_UpdateUserInfoActivity.class.getName(), next().getComponent().getClassName());
		tap(pc, R.id.titlebar_right_btn);
		assertEquals("注销成功", toast());
		assertNull(BaseActivity.getCurrentUser());
		assertTrue(Launcher.visibleTexts(pc.getWindow().getDecorView()).contains("当前用户: 未知"));
		// With nobody logged in, My Order redirects to the login screen instead of the orders.
		pc.findViewById(R.id.PersonalCenter_My_Order).performClick();
		assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void busSearchTitleBarLogsOut() throws Exception {
		login("13800138000", "12345678");
		Activity bus = screen(BusSerachActivity.class);
		tap(bus, R.id.titlebar_right_btn);
		assertNull(BaseActivity.getCurrentUser());
	}

	@Test
	public void loginAndRegistrationRefuseBadInput() throws Exception {
		// Each step leaves earlier fields filled, so each tap fails at the next check in turn:
		// empty account, phone format, password length, then the mismatched confirmation.
		login("", "12345678");
		assertTrue(dialog().contains("账户不能为空"));
		Activity reg = screen(UserRegistActivity.class);
		type(reg, R.id.Registered_editText_phoneNumber, "12345");
		tap(reg, R.id.Registered_Button_OK);
		assertTrue(dialog().contains("手机号码输入有误"));
		type(reg, R.id.Registered_editText_phoneNumber, "13512345678");
		type(reg, R.id.Registered_editText_psd01, "short");
		tap(reg, R.id.Registered_Button_OK);
		assertTrue(dialog().contains("密码必须是8~24位"));
		type(reg, R.id.Registered_editText_psd01, "pass1234");
		type(reg, R.id.Registered_editText_psd02, "pass12345");
		tap(reg, R.id.Registered_Button_OK);
		assertTrue(dialog().contains("两次密码不一致"));
		// Null means none of the refused submissions, the login included, started another
		// activity.
		assertNull(next());
	}
}
