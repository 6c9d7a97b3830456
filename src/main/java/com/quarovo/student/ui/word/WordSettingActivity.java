/*
 * Collects an author name and, for some users, a city, checks them on the device, and then posts
 * them to the server. On success it opens the publish page, stores the new name in the
 * UserManager, broadcasts it locally and closes. onCreate binds the views and then runs initViews,
 * which reads the user type and stored city to set nameEditable and cityRequired and to choose
 * which rows are visible. Taps go through onClick. The city row opens a region picker whose answer
 * comes back through onActivityResult into city. The finish button runs submitSettings, which
 * reads all three flags and city.
 */
package com.quarovo.student.ui.word;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.UserManager;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WordSettingParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;
import com.quarovo.student.utils.ValidateUtil;
import com.quarovo.student.utils.AppUtils;

/**
 * 完善信息
 */

public class WordSettingActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;

    @BindView(R.id.word_setting_name_et) EditText mNameEt;

    @BindView(R.id.word_setting_sync_container) View mSyncContainer;

    @BindView(R.id.word_setting_checkbox) ImageView mCheckBox;

    @BindView(R.id.word_setting_city_container) View mCityContainer;

    @BindView(R.id.word_setting_city_tv) TextView mCityTv;

    /**
     * Set to false only for user type 2; when false, needSyncName is left out of the request.
     */
    private boolean nameEditable = true;

    /**
     * True only when the user is not type 2 and has no stored city; submitSettings then refuses to
     * send until a region has been picked.
     */
    private boolean cityRequired = false;

    /**
     * Flipped by each tap on the sync row, and the checkbox's selected state mirrors it; it starts
     * true, so the checkbox starts checked.
     */
    private boolean syncName = true;

    private UserManager user;

    /**
     * Stays null until the region picker returns OK, and is sent as it stands even when no city is
     * required.
     */
    private String city;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_setting);
        // Binding has to happen before initViews, because initViews uses the @BindView fields that
        // binding fills.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.word_setting_title));
        mCheckBox.setSelected(syncName);

        user = App.getInstance().getServiceManager();
        // A type-2 user gets the account name prefilled, the sync and city rows hidden, and
        // nameEditable cleared.
        if (user.getUserType() == 2) {
            mNameEt.setText(user.getName());
            mSyncContainer.setVisibility(View.GONE);
            mCityContainer.setVisibility(View.GONE);
            nameEditable = false;
        } else {
            // For other users the city row stays visible only when no city is stored yet.
            if (TextUtils.isEmpty(user.getCity())) {
                cityRequired = true;
            } else {
                mCityContainer.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({ R.id.word_setting_city_container, R.id.word_setting_container,
            R.id.word_setting_sync_container, R.id.word_setting_finish_btn }) void onClick(View view) {
        switch (view.getId()) {
            case R.id.word_setting_container:
                // 点击空白处关闭键盘
                AppUtils.hideKeyboard(mContext, mNameEt);
                view.requestFocus();
                break;

            case R.id.word_setting_city_container:
                // The region picker is started with request code 10001 and argument 1, and its
                // pick arrives in onActivityResult.
                PageNavigator.getInstance().openRegionSelect(this, 10001, 1);
                break;

            case R.id.word_setting_sync_container:
                syncName = !syncName;
                mCheckBox.setSelected(syncName);
                break;

            case R.id.word_setting_finish_btn:
                submitSettings();
                break;
        }
    }

    private void submitSettings() {
        final String name = mNameEt.getText().toString().trim();
        // After trimming, an empty or one-character name is rejected, so at least two characters
        // are needed.
        if (TextUtils.isEmpty(name) || name.length() == 1) {
            ToastUtils.showToast(mContext, R.string.word_setting_author_toast_hint);
            return;
        }

        // Each character is tested on its own: "张三" passes, while "张3" fails at index 1 and the
        // loop stops there.
        boolean isAllChinese = true;
        for (int i = 0; i < name.length(); i++) {
            if (!ValidateUtil.INSTANCE.isContainChinese(name.substring(i, i + 1))) {
                isAllChinese = false;
                break;
            }
        }

        if (!isAllChinese) {
            ToastUtils.showToast(mContext, R.string.word_setting_author_chinese_toast_hint);
            return;
        }

        if (cityRequired && TextUtils.isEmpty(city)) {
            ToastUtils.showToast(mContext, R.string.word_setting_city_toast_hint);
            return;
        }

        showProgressDialog();
        WordSettingParams params = new WordSettingParams(getRequestTag());
        params.name = name;
        params.city = city;
        // For type-2 users needSyncName keeps whatever default WordSettingParams gives it.
        if (nameEditable) {
            params.needSyncName = syncName ? 1 : 0;
        }
        // Both callbacks hide the progress dialog first, so it never stays up after a reply or an
        // error.
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override public void onSuccess(CommonResult result) {
                hideProgressDialog();
                // Only status 1 counts as success; any other status shows the error code, and the
                // screen stays open so the user can retry.
                if (result.status == 1) {
                    PageNavigator.getInstance().openPublishWord(WordSettingActivity.this);
                    App.getInstance().getServiceManager().setName(name);
                    // Screens listening for the WORD_SETTING action get the saved name in the
                    // "name" extra.
                    Intent intent = new Intent("com.quarovo.student.WORD_SETTING");
                    intent.putExtra("name", name);
                    BroadcastHelper.getInstance(mContext).sendLocalIntent(intent);
                    finish();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override public void onError(int errorCode) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A cancelled picker, or any result other than OK, keeps the previous city; otherwise
            // the "selected_region" extra is formatted and then both stored and shown.
            city = data.getStringExtra("selected_region");
            city = AppUtils.formatRegionName(city);
            mCityTv.setText(city);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes the screen without sending anything.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
