/*
 * Lets the user change the account password by entering the old and the new one. Text changes from
 * both fields are combined so the confirm button is enabled only while both pass
 * AppUtils.isValidPassword. Confirm or the keyboard's done key runs local checks, then sends both
 * passwords, encrypted with EncryptUtils, to the server. On success the encrypted new password is
 * written to PrefsStore and the screen closes. On a rejection both fields are cleared for another
 * try.
 */
package com.quarovo.student.ui.settings;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ModifyPswParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.Disposables;
import com.quarovo.student.utils.EncryptUtils;
import com.quarovo.student.utils.PrefsStore;
import com.quarovo.student.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ModifyPswActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;
    @BindView(R.id.old_psw) EditText mOldPswEditText;
    @BindView(R.id.new_psw) EditText mNewPswEditText;
    @BindView(R.id.display_psw_checkbox) ImageView mDisplayPswCheckBox;
    @BindView(R.id.display_psw_text) TextView mDisplayPswTextView;
    @BindView(R.id.action_confirm) Button mBtnConfirm;

    private Observable<CharSequence> oldPswObservable;
    private Observable<CharSequence> newPswObservable;
    private Disposable disposable;

    private boolean passwordVisible = false;
    private String oldPsw;
    private String newPsw;
    /**
     * Kept so the value written to PrefsStore on success is the same encrypted string that was
     * sent as passwordNew.
     */
    private String encryptedNewPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposables.dispose(disposable);
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(getString(R.string.modify_psw));

        // Starts disabled; only the combined text stream in observeInputs turns it on.
        mBtnConfirm.setEnabled(false);
        //将软键盘上的 完成 按钮，设置为与 确定 按钮一样的效果
        mNewPswEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppLog.info(TAG, "----->IME_ACTION_DONE");
                    validateAndSubmit();
                    return true;
                }
                return false;
            }
        });

        // textChanges emits the current text as soon as it is subscribed, and skip(1) drops that
        // value, so each stream emits only after a real edit. With combineLatest this keeps the
        // button disabled until both fields have been edited at least once.
        oldPswObservable = RxTextView.textChanges(mOldPswEditText).skip(1L);
        newPswObservable = RxTextView.textChanges(mNewPswEditText).skip(1L);
        observeInputs();
    }

    /**
     * When checked, the toggle icon is marked selected and its label turns red; otherwise the
     * label is light gray. Both fields switch together between visible and masked password input
     * types.
     */
    private void setPasswordVisible(boolean checked) {
        mDisplayPswCheckBox.setSelected(checked);
        int color;
        if (checked) {
            color = getResources().getColor(R.color.text_color_red);
        } else {
            color = getResources().getColor(R.color.text_color_gray_light);
        }
        mDisplayPswTextView.setTextColor(color);

        if (checked) {
            mOldPswEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mNewPswEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mOldPswEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mNewPswEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can reset the cursor, so each field's cursor is put back after
        // its last character.
        mOldPswEditText.setSelection(mOldPswEditText.getText().toString().length());
        mNewPswEditText.setSelection(mNewPswEditText.getText().toString().length());
    }

    private void observeInputs() {
        // combineLatest recomputes validity from the latest text of both fields whenever either
        // one changes. onNext mirrors the result into the button's enabled state.
        Observable.combineLatest(oldPswObservable, newPswObservable, (oldPsw, newPsw) -> validateInputs(oldPsw, newPsw))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean result) {
                        mBtnConfirm.setEnabled(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so after it the button no longer follows the
                        // inputs.
                        AppLog.error(TAG, "----->onError: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static Boolean validateInputs(CharSequence oldPsw, CharSequence newPsw) throws Exception {
        // Appending an empty string turns the CharSequence into a String for the validator.
        boolean oldValid = AppUtils.isValidPassword(oldPsw + "");
        boolean newValid = AppUtils.isValidPassword(newPsw + "");
        return oldValid && newValid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.action_confirm, R.id.display_view})
    void onClick(View view) {
        switch (view.getId()) {
        case R.id.action_confirm:
            validateAndSubmit();
            break;
        case R.id.display_view:
            passwordVisible = !passwordVisible;
            setPasswordVisible(passwordVisible);
            break;
        default: break;
        }
    }

    /**
     * Runs from both the confirm button and the keyboard's done key. The done key works even while
     * the button is disabled, so these checks do not depend on validateInputs.
     */
    private void validateAndSubmit() {
        AppUtils.hideSoftInput(mContext, mOldPswEditText);
        // Values are trimmed, so leading or trailing spaces never reach the server, and a field
        // holding only spaces counts as empty.
        oldPsw = mOldPswEditText.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsw)) {
            ToastUtils.show(mContext, R.string.prompt_old_psw);
            return;
        }
        newPsw = mNewPswEditText.getText().toString().trim();
        if (TextUtils.isEmpty(newPsw)) {
            ToastUtils.show(mContext, R.string.prompt_new_psw);
            return;
        }
        // The trimmed new password must be 6 to 20 characters long: 5 is rejected, 6 and 20 pass,
        // and 21 is rejected.
        if (newPsw.length() < 6 || newPsw.length() > 20) {
            ToastUtils.show(mContext, R.string.password_format_hint);
            return;
        }
        // Reusing the old password is refused, and only the new field is cleared, so the old entry
        // stays for the retry.
        if (oldPsw.equals(newPsw)) {
            ToastUtils.show(mContext, R.string.password_same);
            mNewPswEditText.setText("");
            return;
        }
        requestModifyPsw();
    }

    /**
     * The progress dialog opened here is hidden in both callbacks before any message is shown.
     */
    private void requestModifyPsw() {
        showProgressDialog(getString(R.string.submitting));
        ModifyPswParams params = new ModifyPswParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.password = EncryptUtils.encrypt(oldPsw);
        encryptedNewPsw = EncryptUtils.encrypt(newPsw);
        params.passwordNew = encryptedNewPsw;
        new CommonRequest<>(mContext).requestWithCache(params, CommonResult.class,
                new ResponseListener<CommonResult>() {
            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }

            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                // A null result is reported through ErrorMessages with a fixed code, the same way
                // a failed request is.
                if (null == result) {
                    ErrorMessages.showError(mContext, 999);
                    return;
                }

                // Status 1 is the success case. Any other status is a rejection whose errorCode
                // picks the message, and 20102 gets the old-password-wrong text.
                if (1 == result.status) {
                    ToastUtils.show(mContext, R.string.modify_psw_success);
                    PrefsStore store = PrefsStore.getInstance(mContext);
                    // refresh password
                    store.setPassword(encryptedNewPsw);
                    finish();
                } else {
                    if (20102 == result.errorCode) {
                        ToastUtils.show(mContext, R.string.modify_psw_error_old_wrong);
                    } else {
                        ErrorMessages.showError(mContext, result.errorCode);
                    }
                    // After a rejection both fields are cleared and focus returns to the old
                    // password, so the whole entry starts over.
                    mOldPswEditText.setText("");
                    mNewPswEditText.setText("");
                    mOldPswEditText.requestFocus();
                }
            }
        });
    }

}
