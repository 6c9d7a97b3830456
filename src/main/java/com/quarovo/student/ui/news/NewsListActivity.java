/*
 * Hosts a NewsListFragment under a toolbar titled with the news title string. It adds a menu
 * action that opens the news editor and an up action that closes the screen. ButterKnife binds the
 * views before initViews uses mToolbarTitle.
 */
package com.quarovo.student.ui.news;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.SpannableUtils;

public class NewsListActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_single_fragment);
        // Binding has to follow createContentView so the toolbar title view exists.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.news_title);
        // commitAllowingStateLoss lets the fragment add commit even after state has been saved,
        // accepting that the add may be missing from that saved state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new NewsListFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write_article, menu);
        MenuItem item = menu.findItem(R.id.menu_write_article);
        String content = getString(R.string.menu_write_article);
        // Draws the whole menu title in base_red.
        item.setTitle(SpannableUtils.getColoredText(content, getResources().getColor(R.color.base_red), 0, content.length()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_write_article :
                PageNavigator.getInstance().openNewsEditorDefault(this);
                return true;
            case android.R.id.home :
                finish();
                return true;
            default :
                return super.onOptionsItemSelected(item);
        }
    }
}
