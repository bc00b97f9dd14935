/*
 * Shows one cinema's details from the CinemaInfo and MovieInfo held in the application object. The
 * "origin" extra picks the toolbar title, whether the schedule button is visible, and which group
 * activity and screen the back button returns to. The card, parking and ticket-pickup buttons
 * reuse one panel, switching between the introduction text and the pickup image. When a field is
 * blank, the panel shows a fixed no-information message instead.
 */
package com.brivivan.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.CinemaInfo;
import com.brivivan.sandlife.po.MovieInfo;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.wheel.BMapApiDemoApp;
import com.brivivan.sandlife.widget.NetworkImageView;
import com.brivivan.sandlife.widget.Toolbar;

public class MovieDetailOfCinemaActivity extends BaseActivity implements
		View.OnClickListener {
	private NetworkImageView iv_positionOfticket;
	private Button bt_back, bt_ticket, bt_card, bt_park, bt_positionOfticket;
	private TextView tv_title, tv_address, tv_subway, tv_bus, tv_introduction;
	private String origin;
	private CinemaInfo cinemaInfo;
	private MovieInfo movieInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_detail_cinema);
		getRefresh(this);
		Cache.add(this);
		Intent intent = this.getIntent();// 获取跳转来源
		movieInfo = ((BMapApiDemoApp) this.getApplication()).getMovieInfo();
		cinemaInfo = ((BMapApiDemoApp) this.getApplication()).getCinemaInfo();
		Toolbar toolbar = new Toolbar(myActivity);
		// origin must be non-null, since equals is called on it here and in the back handler; only
		// two values are recognised.
		origin = intent.getStringExtra("origin");
		tv_title = (TextView) this.findViewById(R.id.Movie_detail_cinema_tv_title);
		tv_address = (TextView) this
				.findViewById(R.id.Movie_detail_cinema_tv_address);
		tv_subway = (TextView) this
				.findViewById(R.id.Movie_detail_cinema_tv_subway);
		tv_bus = (TextView) this.findViewById(R.id.Movie_detail_cinema_tv_bus);
		tv_introduction = (TextView) this
				.findViewById(R.id.Movie_detail_cinema_tv_introduction);
		iv_positionOfticket = (NetworkImageView) this
				.findViewById(R.id.Movie_detail_cinema_iv_photo);
		bt_back = Toolbar.getToolbarButton(0);
		bt_ticket = (Button) this.findViewById(R.id.Movie_detail_cinema_bt_ticket);
		bt_card = (Button) this.findViewById(R.id.Movie_detail_cinema_bt_card);
		bt_park = (Button) this.findViewById(R.id.Movie_detail_cinema_bt_park);
		bt_positionOfticket = (Button) this
				.findViewById(R.id.Movie_detail_cinema_bt_ticket_position);
		tv_title.setText(cinemaInfo.getCinemaName());
		// Blank address, subway and bus fields show a fixed "unknown" text instead of an empty
		// line.
		tv_address.setText((StringUtil.isBlank(cinemaInfo.getCinemaAddress())) ? "未知"
				: cinemaInfo.getCinemaAddress());
		tv_subway.setText((StringUtil.isBlank(cinemaInfo.getSubway())) ? "未知" : cinemaInfo
				.getSubway());
		tv_bus.setText((StringUtil.isBlank(cinemaInfo.getBus())) ? "未知" : cinemaInfo
				.getBus());
		tv_introduction.setText(cinemaInfo.getCinemaDescribe());
		bt_back.setVisibility(View.VISIBLE);
		bt_back.setOnClickListener(this);
		bt_ticket.setOnClickListener(this);
		bt_card.setOnClickListener(this);
		bt_park.setOnClickListener(this);
		bt_positionOfticket.setOnClickListener(this);
		// With MovieCinemaPlanOfPlayActivity as origin, the title is the film name and the ticket
		// button is hidden. With MovieListCinemaOfCopyOneActivity, the title is the cinema name,
		// and any other origin leaves the title unset.
		if (origin.equals("MovieCinemaPlanOfPlayActivity")) {
			toolbar.setToolbarCentreText(movieInfo.getFilmName());
			bt_ticket.setVisibility(View.GONE);
		} else if (origin.equals("MovieListCinemaOfCopyOneActivity")) {
			toolbar.setToolbarCentreText(cinemaInfo.getCinemaName());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		String id = "";
		switch (view.getId()) {
		case R.id.Movie_detail_cinema_bt_ticket:// 演出计划
			id = "movieCinemaPlanOfPlay_Cinema";
			// Opens MovieCinemaPlanOfPlay_CinemaActivity in the cinema group, passing this class's
			// name as its origin extra.
			intent = new Intent(this, MovieCinemaPlanOfPlay_CinemaActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("origin", "MovieDetailOfCinemaActivity");
			Movie_cinemaGroupActivity.skipForActivity(id, intent);
			break;
		case R.id.Movie_detail_cinema_bt_card:// 一卡通
			// Card and parking both force the text view visible, hide the pickup image, and
			// replace a blank field with the no-information message.
			if (!tv_introduction.isShown()) {
				tv_introduction.setVisibility(View.VISIBLE);
			}
			tv_introduction
					.setText((StringUtil.isBlank(cinemaInfo.getVisaCard())) ? "暂无该影院此项相关信息"
							: cinemaInfo.getVisaCard());
			iv_positionOfticket.setVisibility(View.GONE);
			break;
		case R.id.Movie_detail_cinema_bt_park:// 停车
			if (!tv_introduction.isShown()) {
				tv_introduction.setVisibility(View.VISIBLE);
			}
			tv_introduction.setText((StringUtil.isBlank(cinemaInfo.getPark())) ? "暂无该影院此项相关信息"
					: cinemaInfo.getPark());
			iv_positionOfticket.setVisibility(View.GONE);
			break;
		case R.id.Movie_detail_cinema_bt_ticket_position:// 取票处
			// Without a pickup-image URL, only the message text is shown. Otherwise the text is
			// hidden, and the image is loaded from the URL and made visible.
			if (StringUtil.isBlank(cinemaInfo.getTerminalLogo())) {
				tv_introduction.setVisibility(View.VISIBLE);
				tv_introduction.setText("暂无该影院此项相关信息");
			} else {
				tv_introduction.setVisibility(View.GONE);
				iv_positionOfticket.setRemoteUrl(cinemaInfo.getTerminalLogo());
				iv_positionOfticket.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.titlebar_back_btn:
			// Back returns to the screen named by origin, so an unrecognised origin makes this
			// button do nothing.
			if (origin.equals("MovieCinemaPlanOfPlayActivity")) {
				id = "movieCinemaPlanOfPlay";
				intent = new Intent(this, MovieCinemaPlanOfPlayActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Passes MovieListCinemaActivity as the origin of the schedule screen it reopens.
				intent.putExtra("origin", "MovieListCinemaActivity");
				Movie_movieGroupActivity.skipForActivity(id, intent);
			} else if (origin.equals("MovieListCinemaOfCopyOneActivity")) {
				id = "movieListCinemaOfCopyOne";
				intent = new Intent(this, MovieListCinemaOfCopyOneActivity.class);
				// This path sends no origin extra; instead it records this screen as the origin on
				// the shared MovieInfo before skipping back.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				((BMapApiDemoApp) myActivity.getApplication()).getMovieInfo()
						.setOrgin("MovieDetailOfCinemaActivity");
				Movie_cinemaGroupActivity.skipForActivity(id, intent);
			}
			break;
		default:
			break;
		}
	}
}
