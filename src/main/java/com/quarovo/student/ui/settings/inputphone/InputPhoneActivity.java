/*
 * Shows a phone-number entry screen whose title, tips and submit action come from a scene object
 * chosen by the "scene_type" int extra. onCreate binds the views and then runs setupScene, which
 * builds the scene through SceneFactory and finishes the activity if none is returned. As the user
 * edits the field, Next is enabled only while AppUtils.isPhoneNumber accepts the text. The Done
 * key and the Next button both go through submitPhone, which checks the number again and passes
 * the trimmed value to scene.requestAuthCode with autoJump true. The text-change subscription is
 * disposed in onDestroy.
 */
package com.quarovo.student.ui.settings.inputphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.ui.settings.inputphone.scene.InputPhoneScene;
import com.quarovo.student.ui.settings.inputphone.scene.SceneFactory;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.Disposables;
import com.quarovo.student.utils.ToastUtils;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Description：输入手机页面
 */
public class InputPhoneActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields in onCreate, so they are null before bind runs.
     */
    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;
    @BindView(R.id.phone_number) EditText mPhoneNumEditText;
    @BindView(R.id.tips_view) TextView mTipsView;
    @BindView(R.id.action_next) Button mBtnNext;

    private InputPhoneScene scene;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_input_phone);
        // This must run before setupScene, because setupScene reads the bound views.
        ButterKnife.bind(this);
        setupScene();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposables.dispose(disposable);
    }

    private void setupScene() {
        // A missing extra gives -1, which goes to SceneFactory like any other value. A null scene
        // ends the activity just below.
        int sceneType = getIntent().getIntExtra("scene_type", -1);


        scene = SceneFactory.createScene(mContext, sceneType);
        if (scene == null) {
            // 页面不需要继续执行
            AppLog.error(TAG, "----->mScene null");
            finish();
            // Returning here skips the toolbar, listener and subscription setup, so disposable
            // stays null.
            return;
        }

        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(scene.getTitle());

        String tips = scene.getTips();
        // ForgotPswScene and RegisterScene return null tips, so in those scenes the tips view
        // keeps the text from the layout.
        if (!TextUtils.isEmpty(tips)) {
            mTipsView.setText(tips);
        }

        // Next stays disabled until onPhoneChanged sees text that AppUtils.isPhoneNumber
        // accepts.
        mBtnNext.setEnabled(false);

        mPhoneNumEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppLog.info(TAG, "----->IME_ACTION_DONE");
                    submitPhone();
                    return true;
                }
                return false;
            }
        });

        // skip(1) drops the first emission, which carries the field's current text at subscribe
        // time. Next therefore stays disabled until the user actually edits.
        disposable = RxTextView.textChanges(mPhoneNumEditText).skip(1L).subscribe((Consumer<CharSequence>) this::onPhoneChanged);
    }

    private void onPhoneChanged(CharSequence changed) throws Exception {
        // The text is checked as typed, without the trim that submitPhone applies.
        boolean enable = AppUtils.isPhoneNumber("" + changed);
        mBtnNext.setEnabled(enable);
    }


    @OnClick(R.id.action_next)
    public void onClick(View v) {
        if (v.getId() == R.id.action_next) {
            submitPhone();
        }
    }

    /**
     * Both the Done key and the Next button call this, so the isPhoneNumber check is repeated
     * here. An empty or invalid trimmed value is rejected.
     */
    private void submitPhone() {
        // The keyboard is hidden before validation, so it closes even when the number is rejected.
        AppUtils.hideSoftInput(mContext, mPhoneNumEditText);
        String phone = mPhoneNumEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !AppUtils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, R.string.prompt_phone);
            return;
        }
        // autoJump true makes the bind, change and forgot-password scenes open the SMS code page
        // once the code request succeeds.
        scene.requestAuthCode(phone, true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home/up item closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
