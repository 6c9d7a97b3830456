/*
 * Lets the user choose categories or interests from a two-column grid and returns the choice to
 * the launching screen. Intent extras set the submit mode, the texts, the default ids and the
 * maximum count. Categories come from the ClassifyManager cache or, when the cache is empty, from
 * a network request whose result is cached. Both paths fill categoryList, which the adapter holds,
 * and then call applyDefaultSelection. Submitting puts the id-sorted selection into the launching
 * intent and finishes with RESULT_OK; with nothing selected a hint toast is shown instead.
 */
package com.quarovo.student.ui.settings.selectcategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CategoryParams;
import com.quarovo.student.network.gsonbean.result.CategoryResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.SpannableUtils;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryActivity extends BaseActivity {

    /**
     * ButterKnife sets these fields in onCreate; they stay null until bind runs.
     */
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.category_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shared with the adapter by reference and filled only after the adapter exists, so every fill
     * must be followed by applyDefaultSelection.
     */
    private ArrayList<ClassifyInfo> categoryList = new ArrayList<>();
    private CategoryMultiSelectAdapter adapter;
    // 选择模式：0 时选中即提交，否则通过完成菜单提交
    private int selectMode;
    private String titleText;
    private String hintText;
    private String exitConfirmText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_select_category);
        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        Intent intent = getIntent();
        // A missing extra gives 0, which is the submit-on-tap mode.
        selectMode = intent.getIntExtra("select_mode", 0);
        // Only changes the three texts; the data and behaviour are the same.
        boolean isSelectInterest = intent.getBooleanExtra("is_select_interest", false);
        if (isSelectInterest) {
            titleText = getString(R.string.select_interest_title);
            hintText = getString(R.string.select_interest_hint);
            exitConfirmText = getString(R.string.select_interest_exit_confirm);
        } else {
            titleText = getString(R.string.select_category_title);
            hintText = getString(R.string.select_category_hint);
            exitConfirmText = getString(R.string.select_category_exit_confirm);
        }
        // Null when the extra is absent; the adapter then applies no defaults.
        ArrayList<Integer> defaultSelectIds = intent.getIntegerArrayListExtra("default_select");
        AppLog.info(TAG, "----->defaultSelectIds: " + defaultSelectIds);
        // Without the extra, only one item can be selected.
        int maxSelectCount = intent.getIntExtra("max_select_num", 1);

        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(titleText);
        // Density is cast to int before multiplying, so 2.75 gives 2*10=20px vertically and
        // 20*3/2=30px horizontally.
        int padding = (int) App.getInstance().getSessionHolder().getDensity() * 10;
        mRecyclerView.setPadding(padding * 3 / 2, padding, padding * 3 / 2, padding);
        mRecyclerView.setHasFixedSize(true);
        // 方向默认为vertical, 不需要设置
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager );
        adapter = new CategoryMultiSelectAdapter(mContext, categoryList, maxSelectCount, defaultSelectIds);
        adapter.setHasStableIds(true);
        adapter.setOnSelectionChangedListener(adapterListener);
        mRecyclerView.setAdapter(adapter);

        // A non-empty cache avoids the request entirely; the loading pager is hidden right away.
        List<ClassifyInfo> categoryCache = ClassifyManager.getCachedClassifies(mContext);
        if (null != categoryCache && categoryCache.size() > 0) {
            categoryList.addAll(categoryCache);
            adapter.applyDefaultSelection();
            hideLoadingPager();
        } else {
            requestCategories();
        }

    }

    /**
     * Only mode 0 acts here, and on every tap, deselecting included. A tap that empties the
     * selection therefore shows the hint instead of finishing.
     */
    private CategoryMultiSelectAdapter.OnSelectionChangedListener adapterListener = new CategoryMultiSelectAdapter.OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(List<ClassifyInfo> selectList) {
            if (selectMode == 0) {
                // 选中即提交
                submitSelection();
            }
        }
    };

    /**
     * Treats status 1 as success. A null result or an empty list shows code 997, and any other
     * status shows the server's errorCode. The list is cached before display so the next visit can
     * skip the request; clear then addAll replaces whatever was shown.
     */
    private void requestCategories() {
        CategoryParams params = new CategoryParams(getRequestTag());
        new CommonRequest<>(mContext).requestWithCache(params, CategoryResult.class, new ResponseListener<CategoryResult>() {
            @Override
            public void onSuccess(CategoryResult result) {
                hideLoadingPager();
                if (null == result) {
                    showErrorView();
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    AppLog.info(TAG, "----->requestCategory success");
                    if (null != result.categoryList && result.categoryList.size() > 0) {
                        ClassifyManager.saveClassifies(mContext, result.categoryList);
                        categoryList.clear();
                        categoryList.addAll(result.categoryList);
                        adapter.applyDefaultSelection();
                    } else {
                        showErrorView();
                        ErrorMessages.showError(mContext, 997);
                    }
                } else {
                    showErrorView();
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.info(TAG, "----->requestCategory onError: " + errorCode);
                showErrorView();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    /**
     * Reuses the launching intent as the result, so its original extras go back to the caller
     * along with the selection.
     */
    private void submitSelection() {
        ArrayList<ClassifyInfo> selectedList = adapter.getSelectedItems();
        if (null != selectedList && selectedList.size() > 0) {
            Intent intent = getIntent();
            intent.putExtra("selected_category", selectedList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(mContext, hintText);
        }
    }

    /**
     * Mode 0 has no done item because taps submit directly; other modes add the done item with its
     * whole title coloured red.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (selectMode == 0) {
            return super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_done, menu);
            MenuItem item = menu.findItem(R.id.menu_done);
            String menuTitle = getString(R.string.menu_done);
            item.setTitle(SpannableUtils.getColoredText(menuTitle, getResources().getColor(R.color.base_red), 0, menuTitle.length()));
            return true;
        }
    }

    /**
     * Home closes without setting a result; the done item runs the same submission as a tap does
     * in mode 0.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_done:
                submitSelection();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
