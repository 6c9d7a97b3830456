/*
 * Hosts a WordHomeFragment under a red toolbar and red status bar, with a search action in the
 * menu. initContent adds the fragment only once. The options menu maps the home arrow to finish
 * and the search item to the default word search page.
 */
package com.quarovo.student.ui.word;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.PageNavigator;

public class WordHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_single_fragment_for_dark_theme);
        initContent();
    }

    private void initContent() {
        initToolbar(R.id.toolbar);
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.base_red));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored a fragment into the
        // container, so the early return stops a second one being stacked on it; the toolbar is
        // set up before this check either way.
        if (fragmentManager.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();

        WordHomeFragment fragment = new WordHomeFragment();
        ft.add(R.id.fragment_container, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initImmersionBar() {
        // The bars are red with light status bar text, and the navigation bar is white.
        mImmersionBar
                .fitsSystemWindows(true)
                .barColor(R.color.base_red)
                .navigationBarColor(R.color.base_white)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    protected boolean toolBarIsLightStyle() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            case R.id.menu_search:
                PageNavigator.getInstance().openWordSearchDefault(mContext);
                result = true;
                break;
            // Any other menu item goes to the base class.
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
