/*
 * Hosts the works home screen. It sets the toolbar title and adds a single NewWorksHomeFragment to
 * the fragment container. The toolbar carries a red publish menu item that opens the image
 * selector, and the home button finishes the activity. Pending requests are cancelled by tag
 * prefix.
 */
package com.quarovo.student.ui.works;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.RequestManager;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.SpannableUtils;

public class WorksHomeActivity extends BaseActivity {
  @BindView(R.id.tool_bar_title) TextView mToolbarTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createContentView(R.layout.activity_single_fragment);
    ButterKnife.bind(this);

    initViews();
  }

  private void initViews() {
    initToolbar(R.id.toolbar);

    mToolbarTitle.setText(R.string.home_entry_works);
    FragmentManager fragmentManager = getSupportFragmentManager();
    NewWorksHomeFragment fragment = new NewWorksHomeFragment();
    // The check stops a fragment restored after recreation from being duplicated. When one already
    // exists, the new instance is simply discarded.
    if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
      fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
  }

  // 创建右上角菜单
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_publish_works, menu);
    MenuItem menuItem = menu.findItem(R.id.menu_publish_works);
    String title = getString(R.string.menu_publish_works);
    // The color span runs from 0 to the title's length, so the whole publish label is drawn in
    // base_red.
    CharSequence charSequence = SpannableUtils.createColorSpan(title, getResources().getColor(R.color.base_red), 0, title.length());
    menuItem.setTitle(charSequence);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      // 右上角发布
      case R.id.menu_publish_works:
        PageNavigator.getInstance().openImageSelector(this);
        return true;
      // The toolbar's home button closes the screen.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void cancelAllRequest() {
    AppLog.info(TAG, "----->cancelAllStartWith Request, Tag: " + getRequestTag());
    // Cancels every pending request whose tag starts with this activity's tag, not only exact
    // matches.
    RequestManager.getInstance(mContext).cancelByTagPrefix(getRequestTag());
  }
}
