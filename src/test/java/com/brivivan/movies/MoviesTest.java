/*
 * Drives the movie tabs under Robolectric, where each tab is an ActivityGroup and the screen under
 * test is its current child. shown() reads that child after Launcher.follow, and row() clicks a
 * list position and returns what the parent group shows next. rows() joins a list's rows into one
 * string with "|", so whole lists can be compared at once. The shadows in @Config let child
 * screens reach their group through getParent(), which row() depends on. State that outlives a
 * test, namely the chosen city and CustomView.mapOfRow, is set back or cleared before it is relied
 * on.
 */
package com.brivivan.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.MovieChooseSeatActivity;
import com.brivivan.bus.activity.MovieCinemaPlanOfPlayActivity;
import com.brivivan.bus.activity.MovieCinemaPlanOfPlay_CinemaActivity;
import com.brivivan.bus.activity.MovieDetailInfoActivity;
import com.brivivan.bus.activity.MovieDetailOfCinemaActivity;
import com.brivivan.bus.activity.Movie_cinemaGroupActivity;
import com.brivivan.bus.activity.Movie_movieGroupActivity;
import com.brivivan.bus.activity.Movie_orderGroupActivity;
import com.brivivan.bus.activity.MyMovieOrderActivity;
import com.brivivan.bus.activity.OrderPaymentActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.widget.CustomView;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.Launcher;

/** Films, cinemas, showings, seats and movie orders, each tab's screens run as the tab would run them. */
@Config(shadows = { ShadowChildActivity.class, ShadowChildActivity.Group.class })
public class MoviesTest extends AppTest {

	/** The screen a tab's group shows, once the server has answered. */
	private static Activity shown(ActivityGroup group) throws Exception {
		// The current child is read again after following, because following may bring in a
		// different screen.
		Launcher.follow(group.getLocalActivityManager().getCurrentActivity());
		return group.getLocalActivityManager().getCurrentActivity();
	}

	private static Activity tab(Class<? extends ActivityGroup> group) throws Exception {
		return shown((ActivityGroup) open(group));
	}

	private static Activity row(Activity screen, int listId, int position) throws Exception {
		ListView lv = (ListView) screen.findViewById(listId);
		// No row view is passed, only the position, used as both position and id. The next screen
		// is read through the clicked screen's parent, so that screen must run inside an
		// ActivityGroup.
		lv.performItemClick(null, position, position);
		return shown((ActivityGroup) screen.getParent());
	}

	private static String rows(Activity screen, int listId) {
		ListView lv = (ListView) screen.findViewById(listId);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row is drawn afresh, trimmed and followed by "|". Rows A and B give "A|B|", and
			// an empty list gives an empty string.
			s.append(Launcher.visibleTexts(lv.getAdapter().getView(i, null, lv)).trim()).append('|');
		}
		return s.toString();
	}

	/** Film tab: the first film, its cinemas in the city, the first cinema's showings, the first showing's seats. */
	private static Activity seatPage() throws Exception {
		Activity detail = row(tab(Movie_movieGroupActivity.class), R.id.Movie_listView_movieList, 0);
		detail.findViewById(R.id.Movie_detail_order).performClick();
		Activity plan = row(shown(Movie_movieGroupActivity.group), R.id.Movie_list_cinema_lv, 0);
		// Cleared so that the wait below sees only the seat map this page builds, not one left by
		// an earlier page.
		CustomView.mapOfRow = null;
		Activity seats = row(plan, R.id.Movie_cinema_plan_lv, hallOne(plan));
		// Waits until the map holds five rows of seats.
		await(() -> CustomView.mapOfRow != null && CustomView.mapOfRow.size() == 5);
		return seats;
	}

	/** The first showing listed in 1号厅 (by the time of day, the first may be in the IMAX hall). */
	private static int hallOne(Activity plan) {
		// If no showing is in 1号厅, the index runs past the end of the array and an
		// ArrayIndexOutOfBoundsException is thrown.
		String[] shows = rows(plan, R.id.Movie_cinema_plan_lv).split("\\|");
		int i = 0;
		while (!shows[i].contains("1号厅")) {
			i++;
		}
		return i;
	}

	private static Button seat(int row, int column) {
		// Rows are keyed by their number as a string, and columns are positions in that row's
		// button list.
		return CustomView.mapOfRow.get(String.valueOf(row)).get(column);
	}

	/** Picks seats (row, column pairs), submits, and returns the toast; the seats are then unpicked. */
	private static String submit(Activity seats, int... rowColumn) throws Exception {
		// The reset means a submit that raises no toast returns null, which the last rule case in
		// seatRulesRefuse expects.
		ShadowToast.reset();
		for (int i = 0; i < rowColumn.length; i += 2) {
			seat(rowColumn[i], rowColumn[i + 1]).performClick();
		}
		seats.findViewById(R.id.Movie_choose_seat_bt_submit).performClick();
		for (int i = 0; i < rowColumn.length; i += 2) {
			// A second click on each seat toggles it back, leaving the page clear for the next
			// call.
			seat(rowColumn[i], rowColumn[i + 1]).performClick();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void filmsOfACityAndAFilmsDetails() throws Exception {
		Activity films = tab(Movie_movieGroupActivity.class);
		assertTrue(texts(films).contains("星际远航"));
		films.findViewById(R.id.titlebar_title_city).performClick();
		// Menu item 1 is the city that inBeijing checks for. The finally block picks item 0 again.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		try {
			inBeijing(films);
		} finally { // the city is kept for later visits
			films.findViewById(R.id.titlebar_title_city).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		}
	}

	private static void inBeijing(Activity films) throws Exception {
		assertEquals("北京", field(films, R.id.titlebar_title_city));

		// The right title button brings up the film list, and its visibility is checked before its
		// rows are read.
		films.findViewById(R.id.titlebar_right_ibtn).performClick();
		assertEquals(View.VISIBLE, films.findViewById(R.id.Movie_listView_movieList).getVisibility());
		assertTrue(rows(films, R.id.Movie_listView_movieList).contains("老城故事\n刘洋\n张伟,孙丽\n7.0"));

		Activity detail = row(films, R.id.Movie_listView_movieList, 1);
		assertTrue(detail instanceof MovieDetailInfoActivity);
		assertTrue(texts(detail).contains("刘洋\n主演:\n张伟,孙丽\n类型:\n剧情\n片长:\n105分钟"));
		detail.findViewById(R.id.Movie_detail_order).performClick();
		Activity cinemas = shown(Movie_movieGroupActivity.group);
		// Only one cinema in this city shows the film.
		assertEquals("朝阳影城|", rows(cinemas, R.id.Movie_list_cinema_lv));

	}

	@Test
	public void cinemasOfADistrictAndACinemasProgramme() throws Exception {
		tab(Movie_movieGroupActivity.class);
		Activity cinemas = tab(Movie_cinemaGroupActivity.class);
		assertEquals("星光影城(徐汇店)|光明电影院|", rows(cinemas, R.id.Movie_list_cinema_lv));
		cinemas.findViewById(R.id.titlebar_right_btn).performClick();
		// Item 1 of the district menu narrows the list to one cinema, and following reloads the
		// screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		cinemas = Launcher.follow(cinemas);
		assertEquals("人民影院|", rows(cinemas, R.id.Movie_list_cinema_lv));

		Activity cinema = row(cinemas, R.id.Movie_list_cinema_lv, 0);
		assertTrue(cinema instanceof MovieDetailOfCinemaActivity);
		assertTrue(texts(cinema).contains("人民影院\n地址:\n南京东路200号\n地铁:\n2号线南京东路站\n公交:\n20路"));
		cinema.findViewById(R.id.Movie_detail_cinema_bt_park).performClick();
		assertTrue(texts(cinema).contains("暂无该影院此项相关信息"));
		cinema.findViewById(R.id.Movie_detail_cinema_bt_ticket).performClick();
		Activity programme = shown(Movie_cinemaGroupActivity.group);
		assertTrue(programme instanceof MovieCinemaPlanOfPlay_CinemaActivity);
		assertTrue(texts(programme).contains("老城故事"));
		assertTrue(rows(programme, R.id.Movie_cinema_plan_lv).contains("国语\n2D\n1号厅\n30"));
	}

	@Test
	public void showingsOfADate() throws Exception {
		Activity detail = row(tab(Movie_movieGroupActivity.class), R.id.Movie_listView_movieList, 0);
		detail.findViewById(R.id.Movie_detail_order).performClick();
		Activity cinemas = shown(Movie_movieGroupActivity.group);
		assertEquals("星光影城(徐汇店)|东方影城|", rows(cinemas, R.id.Movie_list_cinema_lv));
		Activity plan = row(cinemas, R.id.Movie_list_cinema_lv, 0);
		assertTrue(plan instanceof MovieCinemaPlanOfPlayActivity);
		assertTrue(texts(plan).contains("漕溪北路100号5楼"));
		// The date strip's second child is the next date. Its text is the prefix that every
		// showing's showDate must carry.
		TextView second = (TextView) ((android.view.ViewGroup) plan.findViewById(R.id.Movie_cinema_plan_lt_dateContainer)).getChildAt(1);
		second.performClick();
		plan = Launcher.follow(plan);
		assertEquals("10:00\n国语\n2D\n1号厅\n35|12:00\n英语\n3D IMAX\nIMAX厅\n80|14:30\n国语\n2D\n1号厅\n35|"
				+ "19:30\n国语\n2D\n1号厅\n35|21:00\n英语\n3D IMAX\nIMAX厅\n80|23:50\n国语\n2D\n1号厅\n35|",
				rows(plan, R.id.Movie_cinema_plan_lv));
		ListView lv = (ListView) plan.findViewById(R.id.Movie_cinema_plan_lv);
		for (int i = 0; i < lv.getCount(); i++) {
			// For a label D, showDate must start with D followed by "T", the separator in ISO
			// date-time text.
			assertTrue(((JSONObject) lv.getItemAtPosition(i)).getString("showDate").startsWith(second.getText() + "T"));
		}
	}

	@Test
	public void seatsOrderedThenListedUnpaidAndTaken() throws Exception {
		login("13800138000");
		Activity seats = seatPage();
		assertTrue(seats instanceof MovieChooseSeatActivity);
		assertTrue(texts(seats).contains("星光影城(徐汇店)1号厅荧幕\n第 1 排"));
		// Two adjacent seats in row 4. The payment screen then shows 70.0, which is 35 each, and
		// the order list shows 70.00.
		seat(4, 2).performClick();
		seat(4, 3).performClick();
		seats.findViewById(R.id.Movie_choose_seat_bt_submit).performClick();
		Dialog phone = ShadowDialog.getLatestDialog();
		((EditText) phone.findViewById(R.id.BusOrder_dialog_editText)).setText("13900001111");
		phone.findViewById(R.id.BusOrder_bt_confirm_check).performClick();
		Activity pay = shown(Movie_movieGroupActivity.group);
		assertTrue(pay instanceof OrderPaymentActivity);
		assertTrue(texts(pay).contains("70.0"));

		// Reopens the showing list that the group keeps under the id movieCinemaPlanOfPlay, then
		// the same hall's seats. The booked pair must now be disabled while their neighbour stays
		// free.
		MovieCinemaPlanOfPlayActivity plan = (MovieCinemaPlanOfPlayActivity) Movie_movieGroupActivity.group
				.getLocalActivityManager().getActivity("movieCinemaPlanOfPlay");
		CustomView.mapOfRow = null;
		row(plan, R.id.Movie_cinema_plan_lv, hallOne(plan));
		await(() -> CustomView.mapOfRow != null && CustomView.mapOfRow.size() == 5);
		assertFalse(seat(4, 2).isEnabled());
		assertFalse(seat(4, 3).isEnabled());
		assertTrue(seat(4, 1).isEnabled());

		Activity orders = tab(Movie_orderGroupActivity.class);
		assertTrue(orders instanceof MyMovieOrderActivity);
		String listed = rows(orders, R.id.my_phone_List);
		assertTrue(listed.startsWith("星际远航\n未支付\n张数:\n2\n70.00"));
		// A new movie screen's order tab lists each order once, as the first visit did.
		assertEquals(listed, rows(tab(Movie_orderGroupActivity.class), R.id.my_phone_List));
	}

	@Test
	public void seatRulesRefuse() throws Exception {
		// Starts logged out, so the first submit asks for a login.
		BaseActivity.setCurrentUser(null);
		Activity seats = seatPage();
		seats.findViewById(R.id.Movie_choose_seat_bt_submit).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(dialog().contains("您还没有登录"));
		ask.findViewById(R.id.BusOrder_bt_confirm_check).performClick();
		// Confirming the dialog queues the login screen.
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		login("13800138000");
		BaseActivity.getRefresh(seats); // back from the login screen: the seat page's onResume

		// Seven seats exceed the limit of six. (1,0) and (2,0) are in different rows, and (1,0)
		// with (1,2) leaves a gap. (3,1) with (3,2) is refused for stranding a single seat. (2,0)
		// and (2,1) pass every rule, so no toast appears and the phone dialog opens.
		assertEquals("抱歉,一次最多只能订购6张", submit(seats, 5, 0, 5, 1, 5, 2, 5, 3, 5, 4, 5, 5, 5, 6));
		assertEquals("请选择同排座位!", submit(seats, 1, 0, 2, 0));
		assertEquals("请选择相邻座位!", submit(seats, 1, 0, 1, 2));
		assertEquals("请不要遗留单个座位！", submit(seats, 3, 1, 3, 2));
		assertEquals(null, submit(seats, 2, 0, 2, 1));
		Dialog phone = ShadowDialog.getLatestDialog();
		((EditText) phone.findViewById(R.id.BusOrder_dialog_editText)).setText("1390000");
		phone.findViewById(R.id.BusOrder_bt_confirm_check).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.isShowing());
	}
}
