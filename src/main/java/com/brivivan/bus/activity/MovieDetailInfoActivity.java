/*
 * Shows the film held in the application object: its poster, shortened director and actor lists,
 * first tag as genre, running time, release date and synopsis. The toolbar back button and the
 * order text do not finish this screen. Each hands an intent and an id to
 * Movie_movieGroupActivity.skipForActivity, for the film list or the cinema list screen.
 */
package com.brivivan.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.MovieInfo;
import com.brivivan.sandlife.wheel.BMapApiDemoApp;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.sandlife.widget.WebImageView;

import org.json.JSONArray;

public class MovieDetailInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private WebImageView iv_photo;
	private Button bt_left;
	private TextView tv_order, tv_director, tv_actors, tv_kind, tv_length,
			tv_releaseDate, tv_contentTip;
	private MovieInfo info;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_detail);
		getRefresh(this);
		Cache.add(this);
		// The shared MovieInfo must be set before this activity starts, because its getters are
		// used right away below.
		info = ((BMapApiDemoApp) getApplication()).getMovieInfo();
		String kind = null;
		String directores = info.getFilmDirector();
		String actores = info.getFilmActor();
		// The tag list is a JSON array string, and only the first object's "name" is shown as the
		// genre. If the array is malformed or empty, the exception is only logged and kind stays
		// null.
		try {
			kind = new JSONArray(info.getTagList()).getJSONObject(0)
					.getString("name");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toolbar toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText(info.getFilmName());
		bt_left = Toolbar.getToolbarButton(0);
		iv_photo = (WebImageView) this.findViewById(R.id.Movie_detail_photo);
		// Gives the view a background drawable before asking it to load the film logo URL.
		iv_photo.setBackgroundResource(R.drawable.placeholder_loading);
		iv_photo.setImageWithURL(info.getFilmLogo());
		tv_order = (TextView) this.findViewById(R.id.Movie_detail_order);
		tv_director = (TextView) this.findViewById(R.id.Movie_detail_director);
		tv_actors = (TextView) this.findViewById(R.id.Movie_detail_actors);
		tv_kind = (TextView) this.findViewById(R.id.Movie_detail_kind);
		tv_length = (TextView) this.findViewById(R.id.Movie_detail_length);
		tv_releaseDate = (TextView) this
				.findViewById(R.id.Movie_detail_releaseDate);
		tv_contentTip = (TextView) this
				.findViewById(R.id.Movie_detail_contentTip);
		bt_left.setVisibility(View.VISIBLE);
		bt_left.setOnClickListener(this);
		tv_order.setOnClickListener(this);
		// Lists of 10 or more characters are cut to their first 10 and followed by six dots. For
		// example, a 15-character actor list shows characters 0 to 9 plus "......", while a
		// 9-character one is shown whole.
		tv_director.setText((directores.length() >= 10) ? (directores
				.substring(0, 10) + "......") : directores);
		tv_actors.setText((actores.length() >= 10) ? (actores.substring(0, 10) + "......")
				: actores);
		tv_kind.setText(kind);
		tv_length.setText(info.getPlayTime() + "分钟");
		tv_releaseDate.setText(info.getFilmShowDate());
		tv_contentTip.setText(info.getFilmIntroduction());
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_back_btn:
			Intent intent = new Intent(this, MovieListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Back goes through the group activity with an id and CLEAR_TOP rather than calling
			// finish().
			Movie_movieGroupActivity.skipForActivity("movieList", intent);
			break;
		case R.id.Movie_detail_order:
			Intent intent1 = new Intent(this, MovieListCinemaActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Movie_movieGroupActivity.skipForActivity("movieListCinema", intent1);
			break;
		default:
			break;
		}
	}
}
