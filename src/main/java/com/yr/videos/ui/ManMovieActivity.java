/*
 * A category screen. It reads "col" and "title" from the intent, maps known titles to a movie type
 * in DataManager, and shows the title in the toolbar, or the app name when no title is given. It
 * then adds a HomePagerFragment for that column into man_movie_layout and logs an analytics event.
 * The back arrow returns through onBackPressed.
 */
package com.yr.videos.ui;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.yr.videos.R;
import com.yr.videos.manager.DataManager;
import com.yr.videos.ui.fragment.HomePagerFragment;

public class ManMovieActivity extends BaseActivityAZJ {

  private String column;
  private String title;

  @BindView(R.id.tv_web_title)
  protected TextView mTitleView;

  @Override
  protected void initAllViews() {

  }

  @Override
  protected void initAllDatum() {
    // title is read only when "col" is present; without it both fields stay null, the app name is
    // shown, and a null column is passed to the fragment.
    if (this.getIntent().hasExtra("col")) {
      column = this.getIntent().getStringExtra("col");
      title = this.getIntent().getStringExtra("title");
    }
    if (!TextUtils.isEmpty(title)) {
      // Titles other than the four listed leave DataManager's movie type unchanged.
      switch (title) {
        case "热门网剧":
          DataManager.getInstance().setMovieType(6);
          break;
        case "高清影院":
          DataManager.getInstance().setMovieType(11);
          break;
        case "男人影院":
          DataManager.getInstance().setMovieType(5);
          break;
        case "欧美大片":
          DataManager.getInstance().setMovieType(8);
          break;
      }
    }
    mTitleView.setText(TextUtils.isEmpty(title) ? getString(R.string.videos_res_string_app_name) : title);
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    HomePagerFragment homePagerFragment = HomePagerFragment.newScheduleInstance(0, "", "", "", column, "男人影院");
    fragmentTransaction.add(R.id.man_movie_layout, homePagerFragment);
    // commitAllowingStateLoss lets the commit proceed even after state has been saved, and in that
    // case the fragment is not part of the saved state.
    fragmentTransaction.commitAllowingStateLoss();
    // The event name is built from the column: "12" gives "rec_movie_12", and a null column gives
    // "rec_movie_null".
    MobclickAgent.onEvent(this, "rec_movie_" + column);
  }

  @OnClick(R.id.tool_bar_arrow)
  void onBack(View view) {
    onBackPressed();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.man_movie_layout;
  }
}
