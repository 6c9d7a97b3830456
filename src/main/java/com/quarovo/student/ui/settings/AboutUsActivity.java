package com.quarovo.student.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppInfoUtils;
import com.quarovo.student.utils.PageNavigator;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;
    @BindView(R.id.about_us_version_tv) TextView mVersionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about_us);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText("关于我们");
        mVersionTv.setText(AppInfoUtils.getVersionName(mContext));
    }

    @OnClick({R.id.about_us_user_agreement, R.id.about_us_user_privacy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_us_user_agreement:
                PageNavigator.getInstance().openUserAgreement(mContext);
                break;
            case R.id.about_us_user_privacy:
                PageNavigator.getInstance().openPrivacyPolicy(mContext);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
