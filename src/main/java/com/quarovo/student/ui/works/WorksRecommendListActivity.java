/*
 * Hosts a single WorksRecommendFlowFragment under a toolbar whose options menu lists the cached
 * categories. onCreate reads the starting category from the intent, sets the title, and adds the
 * fragment unless the fragment manager already holds one. Opening the filter item marks the
 * current category in its submenu, and choosing any other item looks that id up as a category,
 * updates the title and tells the fragment to reload.
 */
package com.quarovo.student.ui.works;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ClassifyManager;

import java.util.List;

public class WorksRecommendListActivity extends BaseActivity {

    /**
     * May be null, in which case the filter submenu gets no added entries.
     */
    private List<ClassifyInfo> categories;
    /**
     * Null when the intent carries no category; the title then falls back to the default string.
     */
    private ClassifyInfo category;
    private WorksRecommendFlowFragment flowFragment;
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);
        setupContent();
    }

    private void setupContent() {
        categories = ClassifyManager.getCachedClassifies(mContext);
        Intent intent = getIntent();
        if (intent != null) {
            category = intent.getParcelableExtra("category");
        }
        initToolbar(R.id.toolbar);
        updateTitle();

        flowFragment = (WorksRecommendFlowFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // After the activity is recreated, the fragment manager returns the restored fragment, so
        // a second one is not added on top of it.
        if (flowFragment == null) {
            flowFragment = WorksRecommendFlowFragment.newInstance(category, false);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, flowFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void updateTitle() {
        String title = getString(R.string.works_flow_title);
        // With a category, its name is formatted into a separate title string; otherwise the plain
        // title is used.
        if (category != null) {
            title = getString(R.string.recommend_classify_works_title,
                    category.name);
        }
        mToolbarTitle.setText(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_works_filter, menu);
        if (categories == null)
            return true;
        MenuItem subMenuItem = menu.findItem(R.id.menu_works_filter);
        subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS); // show always filter menu item
        // The extra entry has id 0 and order 0, and each category uses its own id as the item id
        // and i + 1 as its order, so categories follow it in list order.
        subMenuItem.getSubMenu().add(0, 0, 0, "全部");
        for (int i = 0; i < categories.size(); i++) {
            ClassifyInfo info = categories.get(i);
            SubMenu subMenu = subMenuItem.getSubMenu();
            subMenu.add(0, info.id, i + 1, info.name);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else {
            if (id == R.id.menu_works_filter) {
                // Id 0 is used when no category is set, which matches the extra entry added in
                // onCreateOptionsMenu.
                int subMenuId = 0;
                if (category != null) {
                    subMenuId = category.id;
                }
                AppLog.info(TAG, "----->subMenu Size:" + item.getSubMenu().size());
                for (int i = 0; i < item.getSubMenu().size(); i++) {
                    MenuItem subItem = item.getSubMenu().getItem(i);
                    AppLog.info(TAG, "----->itemId:" + subItem.getItemId());
                    // Only the entry matching the current category is made checkable and checked;
                    // every other entry is made non-checkable so no stale check mark remains.
                    if (subItem.getItemId() == subMenuId) {
                        subItem.setCheckable(true);
                        subItem.setChecked(true);
                    } else {
                        subItem.setCheckable(false);
                    }
                }
            } else {
                // Every other item id is treated as a category id, including the extra entry with
                // id 0; the lookup result replaces the category and is passed to the fragment.
                ClassifyManager classifyManager = new ClassifyManager(mContext);
                category = classifyManager.getClassifyInfo(id);
                updateTitle();
                flowFragment.setCategory(category);
            }
        }
        return true;
    }

}
