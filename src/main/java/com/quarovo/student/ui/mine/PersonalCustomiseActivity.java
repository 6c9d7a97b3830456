/*
 * Shows a screen where the user types a requirement and submits it, together with their user id,
 * in a server request. onCreate inflates and binds the layout, then initView sets up the toolbar,
 * watches the text field and sizes the image once layout has finished. The submit button is
 * enabled only while the field holds text. Tapping it hides the keyboard and calls
 * submitRequirement, which checks the text again before sending. The text subscription is stored
 * in mDisposable and released in onDestroy.
 */
package com.quarovo.student.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.PersonalCustomiseParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.DisposableUtils;
import com.quarovo.student.utils.MetricUtils;
import com.quarovo.student.utils.ToastUtils;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

/**
 * 个人定制.
 */
public class PersonalCustomiseActivity extends BaseActivity {

    /**
     * tool_bar_title
     */
    @BindView(R.id.tool_bar_title)
    TextView mToolBarTitle;
    /**
     * 滚动view
     */
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    /**
     * 图片
     */
    @BindView(R.id.image)
    ImageView mImageView;
    /**
     * 需求
     */
    @BindView(R.id.requirement)
    EditText mRequireEditText;
    /**
     * 提交
     */
    @BindView(R.id.submit)
    Button mSubmitBtn;

    /**
     * 输入事件
     */
    private Observable<CharSequence> mInputObservable;

    /**
     * Set in onSubscribe of the text-change observer and disposed in onDestroy, so that the stream
     * stops toggling mSubmitBtn once the activity is gone.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_customise);
        // Must come after setContentView, because the bound fields are looked up in the inflated
        // layout; initView then relies on them being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mImmersionBar.fitsSystemWindows(false).init();
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(R.string.personal_customise_title);

        // 监听输入
        mInputObservable = RxTextView.textChanges(mRequireEditText);
        // Must run after mInputObservable is assigned, because observeInputs combines that field
        // and would otherwise receive null.
        observeInputs();

        // 配置图片布局
        mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the height change below cannot start
                // another layout pass that runs this code again.
                mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                // The height is two thirds of the screen width, multiplied before the integer
                // division; for a 1080 px wide screen this gives 1080 * 2 / 3 = 720 px.
                layoutParams.height = new MetricUtils(mContext).getScreenWidth() * 2 / 3;
                mImageView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 监听输入.
     */
    private void observeInputs() {
        AppLog.info(TAG, "----->combineLatestEvents");
        // Both sources are the same text stream, so each text change yields one Boolean;
        // combineLatest emits only after both have produced a value.
        Observable.combineLatest(mInputObservable, mInputObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence v1, CharSequence v2) throws Exception {
                return isRequirementFilled(v1, v2);
            }

            private Boolean isRequirementFilled(CharSequence charSequence1, CharSequence charSequence2) {
                // Only the first value decides the result: an empty or null text gives false, and
                // any text such as "a" gives true.
                return !TextUtils.isEmpty(charSequence1);
            }
        }).subscribeWith(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept here so onDestroy can dispose it.
                mDisposable = d;
            }

            @Override
            public void onNext(Boolean enable) {
                AppLog.info(TAG, "----->onNext: " + enable);
                updateSubmitButton(enable);
            }

            @Override
            public void onComplete() {
                AppLog.info(TAG, "----->onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the button keeps whatever state it last had.
                AppLog.error(TAG, "----->onError: " + e);
            }

            private void updateSubmitButton(Boolean enabled) {
                if (enabled) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden before finish, so it does not stay on screen after this activity
        // closes.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(mContext, mRequireEditText);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 点击提交.
     */
    @OnClick(R.id.submit)
    public void onClick() {
        AppUtils.hideKeyboard(mContext, mRequireEditText);
        submitRequirement();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops further onNext calls from reaching mSubmitBtn after the views are
        // released.
        DisposableUtils.dispose(mDisposable);
    }

    /**
     * 提交需求.
     */
    private void submitRequirement() {
        String requirement = mRequireEditText.getText().toString();
        // The empty check is repeated here even though the button is disabled for empty text, so
        // an empty request is never built.
        if (TextUtils.isEmpty(requirement)) {
            ToastUtils.show(mContext, R.string.common_content_empty);
            return;
        }
        PersonalCustomiseParams params = new PersonalCustomiseParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.content = requirement;
        CommonRequest<CommonResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult item) {
                // A status of 1 shows the success toast and closes the screen. Any other status
                // shows the failure toast and keeps the screen open with the text still in place,
                // so the user can resend.
                if (item.status == 1) {
                    ToastUtils.show(mContext, R.string.personal_customise_submit_success);
                    finish();
                } else {
                    ToastUtils.show(mContext, R.string.personal_customise_submit_failed);
                }
            }

            @Override
            public void onError(int errorCode) {
                // A request failure shows the same failure toast as a non-1 status and leaves the
                // screen open.
                AppLog.error(TAG, "----->onError: " + errorCode);
                ToastUtils.show(mContext, R.string.personal_customise_submit_failed);
            }
        });
    }
}
