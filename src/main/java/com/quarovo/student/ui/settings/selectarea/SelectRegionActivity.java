/*
 * Runs a step-by-step region picker: each tap reported through onRegionSelected records the region
 * and either stacks the next level's list fragment or, at the last level, returns the chosen
 * names. currentLevel and selectedRegions move together: each forward step adds one region and
 * raises the level by one, and onBackPressed undoes exactly one step. region_type from the
 * launching intent sets how many levels run before the result is sent.
 */
package com.quarovo.student.ui.settings.selectarea;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.RegionSelectListener;
import com.quarovo.student.model.RegionInfo;

import java.util.ArrayList;

/**
 * @file SelectRegionActivity
 *
 * @brief 选择地区界面
 */
public class SelectRegionActivity extends BaseActivity implements RegionSelectListener {
    /** 标题 */
    private TextView titleView;
    /** 当前级别 */
    private int currentLevel = 0;

    /** 已选地区列表 */
    private ArrayList<RegionInfo> selectedRegions = new ArrayList<>();
    /** 地区深度，默认到区级别结束 */
    private int regionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_region);

        if (savedInstanceState != null) {
            // The picks made so far are not kept across recreation, so the restored lists are
            // dropped and the flow starts again from the province list.
            getSupportFragmentManager().popBackStackImmediate(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        initViews();
    }

    /**
     * @method initViews
     * @description 初始化View
     */
    private void initViews() {
        initToolbar(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tool_bar_title);
        titleView.setText(getString(R.string.select_region_title));

        // The default of 2 runs three levels: province at level 0, city at level 1, and the
        // district pick at level 2 fails currentLevel < regionType, which ends the flow.
        regionType = getIntent().getIntExtra("region_type", 2);

        // The province list becomes the first back-stack entry, which is why onBackPressed treats
        // a count of 1 as nothing left to undo.
        showFragment(new ProvinceFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes without setResult, so the caller gets no selected_region extra.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @method updateTitle
     * @description 更新标题
     */
    private void updateTitle() {
        // With no picks yet the default title is shown; otherwise the title is the most recently
        // chosen region's name.
        if (selectedRegions == null || selectedRegions.size() <= 0) {
            titleView.setText(getString(R.string.select_region_title));
            return;
        }

        // 设置标题
        RegionInfo info = selectedRegions.get(selectedRegions.size() - 1);

        titleView.setText(info.name);
    }

    /**
     * @method showFragment
     * @description 显示Fragment
     */
    private void showFragment(Fragment fragment) {
        // onRegionSelected adds the pick before calling here, so the new list is titled with the
        // name of the region it belongs to.
        updateTitle();
        // 切换Fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // add rather than replace keeps the earlier lists underneath, so popping the back stack
        // shows the previous level again with its rows still loaded.
        ft.add(R.id.select_region_container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onRegionSelected(int position, RegionInfo info) {
        // 更新选择状态
        selectedRegions.add(info);

        // switch Fragment
        if (currentLevel < regionType) {
            // With regionType 1, picking a province shows cities; the city pick then meets
            // currentLevel 1 < 1 as false and returns "province,city".
            if (currentLevel == 0) {
                // 显示城市列表，并加载数据
                showFragment(CityFragment.newInstance(info.rid));
            } else if (currentLevel == 1) {
                // 显示区列表，并加载数据
                showFragment(DistrictFragment.newInstance(info.rid));
            }
            // Raised only on a forward step, so after n picks currentLevel equals the number of
            // fragments stacked above the province list.
            currentLevel++;
        } else {
            // 最后一级选择完成，返回以逗号分隔的地区名称

            Intent intent = getIntent();
            int size = selectedRegions.size();
            RegionInfo regionInfo;
            String regionName = "";
            // Joins names with commas and none after the last: picks A, B, C give "A,B,C", and a
            // single pick A gives "A".
            for (int i = 0; i < size; i++) {
                regionInfo = selectedRegions.get(i);
                if (i < size - 1) {
                    regionName += regionInfo.name + ",";
                } else {
                    regionName += regionInfo.name;
                }
            }
            // The launching intent is reused as the result, so its own extras, such as
            // region_type, travel back along with selected_region.
            intent.putExtra("selected_region", regionName);

            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // The first entry is the province list; only entries above it are popped, and each pop
        // undoes one forward step.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
            currentLevel--;
            // Removing the last pick together with decrementing the level restores the state from
            // before that pick, and the title falls back to the previous region.
            selectedRegions.remove(selectedRegions.size() - 1);
            updateTitle();
        } else {
            finish();
        }
    }
}
