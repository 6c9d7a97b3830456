/*
 * Runs the launch screen. It shows the last downloaded splash image, refreshes the splash image
 * list and the category list in the background, tries an automatic login, and then gates entry to
 * the main screen behind a one-time agreement dialog. Control runs from loadCategories through
 * checkClientIdAndAutoLogin and a 300 ms timer into autoLoginIfPossible. Every login outcome, and
 * the case with auto login disabled, ends in showUserAgreementDialog, which either enters
 * MainActivity or, on decline, ends the process. If the dialog cannot be shown, a pending flag
 * makes onPostResume try again.
 */
package com.quarovo.student.ui.login;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.CommonDialogFragment;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.common.base.PageListener;
import com.quarovo.student.custom.MyClickableSpan;
import com.quarovo.student.custom.SpannableTouchTextView;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CategoryParams;
import com.quarovo.student.network.gsonbean.params.SplashImageListParams;
import com.quarovo.student.network.gsonbean.result.CategoryResult;
import com.quarovo.student.network.gsonbean.result.PushResult;
import com.quarovo.student.network.gsonbean.result.SplashImageListResult;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.LoginUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PrefsStore;
import com.quarovo.student.utils.SplashManager;
import com.quarovo.student.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity {

  /**
   * Bound by ButterKnife in onCreate; it shows the cached splash image when one exists, and
   * otherwise keeps its layout content.
   */
  @BindView(R.id.splash_bg_iv)
  ImageView mBgIv;

  @BindView(R.id.guide_view)
  View mGuideView;

  /**
   * Created in initViews before loadCategories runs, because the login chain reads it in
   * autoLoginIfPossible and in the failure callback.
   */
  private LoginUtils loginUtils;

  /**
   * Set when showing the agreement dialog throws; onPostResume clears it and tries again, so the
   * launch is not stuck without a dialog while back is swallowed.
   */
  private boolean mAgreementDialogPending;

  /**
   * Listener passed to loginUtils.autoLogin. Each of its three callbacks ends in
   * showUserAgreementDialog, so the launch goes on whatever the login outcome; the logs mark them
   * as success, failure and cancel.
   */
  private PageListener autoLoginListener = new PageListener() {
    @Override
    public void onPageSelected(int selection) {
      AppLog.info(TAG, "----->autoLogin onLoginSuccess");
      showUserAgreementDialog();
    }

    @Override
    public void onPageRemoved(int selection) {
      // Failure path, as the toast shows: the session is restored through loginUtils before
      // continuing, since the launch still proceeds to the agreement step.
      AppLog.info(TAG, "----->autoLogin onLoginFailed: " + selection);
      ToastUtils.show(mContext, R.string.login_failed);
      loginUtils.restoreUserSession();
      showUserAgreementDialog();
    }

    @Override
    public void onRefresh() {
      AppLog.info(TAG, "----->autoLogin onLoginCancel");
      showUserAgreementDialog();
    }
  };


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // Binding must come before initViews, which writes into mBgIv.
    ButterKnife.bind(this);
    initViews();
  }

  @Override
  protected void initImmersionBar() {
    if (mImmersionBar != null) {
      mImmersionBar
              .fitsSystemWindows(false)
              .navigationBarColor(android.R.color.black)
              .init();
    }
  }

  /**
   * Order matters here. The cached image is shown first so the screen has content at once, while
   * the list request only downloads images for later launches. loginUtils must exist before
   * loadCategories can start the login chain.
   */
  private void initViews() {
    // 添加启动图片
    showSplashImage();
    // 请求启动图片列表
    requestSplashImages();
    initPlaceholder();

    loginUtils = new LoginUtils(mContext);

    loadCategories();
  }

  private void initPlaceholder() {

  }

  /**
   * Reads the URI that SplashManager reports as already downloaded; a null URI or any exception
   * leaves the background unchanged, so a broken cache never stops startup.
   */
  private void showSplashImage() {
    try {
      SplashManager manager = new SplashManager(mContext);
      Uri uri = manager.getDownloadedImageUri();
      if (uri != null) {
        mBgIv.setImageURI(uri);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Back is swallowed; this screen is left through the navigation methods below or by declining
   * the agreement.
   */
  @Override
  public void onBackPressed() {
    // 拦截按键
  }

  /**
   * Final gate of the launch. When the privacy flag is already stored it goes straight to
   * enterApp; otherwise it builds a message with two tappable titles and shows an agree or decline
   * dialog.
   */
  private void showUserAgreementDialog() {
    if (!PrefsStore.getInstance(mContext).hasPrivacyAgreed()) {
      StringBuilder builder = new StringBuilder();
      String agreement = "请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向你提供作品上传、内容分享等服务，" +
              "我们需要收集你的设备信息、操作日志等个人信息。\n你可阅读";
      builder.append(agreement);

      String plat = "《用户协议》";
      // Span offsets come from the builder length just before each append. If the preamble is N
      // characters, the first six-character title spans N to N+6, the one-character joiner
      // follows, and the second title spans N+7 to N+13.
      int platStart = builder.length();
      builder.append(plat);
      String and = "和";
      builder.append(and);
      String mcht = "《隐私政策》";
      int mchtStart = builder.length();
      builder.append(mcht);
      String protocol = "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
      builder.append(protocol);

      SpannableString spannable = new SpannableString(builder.toString());

      MyClickableSpan platSpan = new MyClickableSpan() {
        @Override
        public void onClick(View v) {
          PageNavigator.getInstance().openWebPage(mContext, null,
                  "http://docs.example/doc/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.htm");
        }
      };
      MyClickableSpan mchtSpan = new MyClickableSpan() {
        @Override
        public void onClick(View v) {
          PageNavigator.getInstance().openWebPage(mContext, null,
                  "http://docs.example/doc/%E9%9A%90%E7%A7%81%E5%A3%B0%E6%98%8E.htm");
        }
      };

      // EXCLUSIVE_EXCLUSIVE keeps each span from growing when text is inserted at its edges, so
      // the ranges stay exactly on the bracketed titles.
      spannable.setSpan(platSpan, platStart,
              platStart + plat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(mchtSpan, mchtStart,
              mchtStart + mcht.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      // No message is set on the params; the spannable text is put on the message view once the
      // dialog has been created.
      DialogParams.Builder dialogBuilder = new DialogParams.Builder(null);
      dialogBuilder.setTitle("用户协议和隐私政策")
              .setNegativeText("暂不使用")
              .setPositiveText("同意")
              .setButtonListener(new DialogButtonListener() {
                @Override
                public boolean onPositiveClick() {
                  // The flag is stored before leaving, so later launches take the else branch and
                  // skip the dialog.
                  PrefsStore.getInstance(mContext).markPrivacyAgreed();
                  enterApp();
                  return true;
                }

                @Override
                public boolean onNegativeClick() {
                  // Declining ends the whole process, not only this activity.
                  System.exit(0);
                  return true;
                }
              });
      // Showing a fragment can throw, for example after the activity state has been saved; the
      // catch sets the pending flag so onPostResume shows the dialog again.
      try {
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(dialogBuilder.build());
        // The message view only exists after the dialog is created, so the spannable text is
        // applied from that callback.
        dialog.setOnDialogCreated(di -> setDialogText(dialog, spannable, di));
        dialog.show(getSupportFragmentManager(), CommonDialogFragment.DIALOG_TAG);
      } catch (Exception e) {
        e.printStackTrace();
        mAgreementDialogPending = true;
      }
    } else {
      enterApp();
    }
  }

  /**
   * Puts the spannable on the dialog's message view and installs a SpannableTouchTextView touch
   * listener that is built from the same text.
   */
  private static void setDialogText(CommonDialogFragment dialog,
      SpannableString text, DialogInterface di) {
    TextView tv = dialog.getMessageView();
    tv.setOnTouchListener(new SpannableTouchTextView(text));
    tv.setText(text);
  }

  private void enterApp() {
    finishToMainActivity();
  }

  /**
   * Chooses the next screen from the started flag: MainActivity when it is set, StartActivity
   * otherwise.
   */
  public void hideGuideView() {
    AppLog.error(TAG, "----->hideGuideView");
    if (PrefsStore.getInstance(mContext).hasStarted()) {
      finishToMainActivity();
    } else {
      PrefsStore.getInstance(mContext).hasStarted();
      goToStartActivity();
    }
  }


  /**
   * 加载分类，有分类就自动登录
   */
  private void loadCategories() {
    // With cached categories, login starts at once and the refresh runs with autoLogin false.
    // Without them, login waits until the category request answers.
    boolean requestCategory = true;
    List<ClassifyInfo> classifies = ClassifyManager.getCachedClassifies(mContext);
    if (classifies != null && classifies.size() > 0) {
      requestCategory = false;
      checkClientIdAndAutoLogin();
    }
    // 检查分類
    requestCategory(requestCategory);
  }


  /**
   * autoLogin is true only when there was no category cache. In that case login waits for the
   * category request to finish.
   */
  private void requestCategory(boolean autoLogin) {
    CommonRequest<CategoryResult> request = new CommonRequest<>(mContext);
    CategoryParams params = new CategoryParams("request_persist_tag");
    request.requestWithCache(params, CategoryResult.class, new ResponseListener<CategoryResult>() {
      @Override
      public void onSuccess(CategoryResult result) {
        // Login continues after a null result, a server error or success alike, so a failed
        // category fetch does not stall the launch; only status 1 updates the stored categories.
        if (result == null) {
          ErrorMessages.showError(mContext, 997);
        } else if (result.status == 1) {
          AppLog.info(TAG, "----->requestCategory success");
          ClassifyManager.saveClassifies(mContext, result.categoryList);
        } else {
          ErrorMessages.showError(mContext, result.errorCode);
        }
        if (autoLogin) {
          checkClientIdAndAutoLogin();
        }
      }

      @Override
      public void onError(int code) {
        AppLog.info(TAG, "----->requestCategory onError: " + code);
        ErrorMessages.showError(mContext, code);
        if (autoLogin) {
          checkClientIdAndAutoLogin();
        }
      }
    });
  }

  /**
   * 请求启动图列表数据，下载所有启动图
   */
  private void requestSplashImages() {
    CommonRequest<SplashImageListResult> request = new CommonRequest<>(mContext);
    SplashImageListParams params = new SplashImageListParams("request_persist_tag");
    request.requestWithCache(params, SplashImageListResult.class, new ResponseListener<SplashImageListResult>() {
      @Override
      public void onSuccess(SplashImageListResult result) {
        // Only status 1 hands the list to SplashManager for downloading; the images appear on a
        // later launch through showSplashImage.
        if (result.status == 1) {
          AppLog.info(TAG, "----->requestSplashImageList success");
          // Built on the application context, so the manager is not tied to this activity, which
          // finishes soon after.
          SplashManager manager = new SplashManager(mContext.getApplicationContext());
          manager.analysisDownloadSplashImages(result.splashImageList);
        }
      }

      @Override
      public void onError(int code) {
        AppLog.info(TAG, "----->requestSplashImageList onError: " + code);
      }
    });
  }

  /**
   * 延时300ms开始登录
   */
  @SuppressLint("CheckResult")
  private void delayAutoLogin() {
    // Emits once after 300 ms on the main thread, so autoLoginIfPossible can show the dialog
    // directly.
    Observable.timer(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe((Consumer<Long>) this::autoLoginIfPossible);
  }

  /**
   * The timer value is ignored. When auto login is not enabled, the login step is skipped and the
   * launch goes straight to the agreement gate.
   */
  private void autoLoginIfPossible(Long aLong) throws Exception {
    boolean autoLoginEnabled = loginUtils.isAutoLoginEnabled();
    if (autoLoginEnabled) {
      AppLog.info(TAG, "----->autoLogin");
      loginUtils.autoLogin("request_persist_tag", autoLoginListener);
    } else {
      showUserAgreementDialog();
    }
  }

  /**
   * 有推送客户端id时先绑定，再延时自动登录
   */
  private void checkClientIdAndAutoLogin() {
    AppLog.info(TAG, "----->checkClientIdAndAutoLogin");
    // The push client id is bound to the session only when one is stored; the delayed login starts
    // in both cases.
    String cid = PrefsStore.getInstance(mContext).getPushClientId();
    if (!TextUtils.isEmpty(cid)) {
      App.getInstance().getSessionHolder().bindClientId(cid);
    }
    delayAutoLogin();
  }

  private void startMainActivity() {
    Intent intent = new Intent(mContext, MainActivity.class);
    // A push payload that came with the launch intent is passed on unchanged under the same key.
    PushResult pushResult = getIntent().getParcelableExtra("push_data");
    if (pushResult != null) {
      intent.putExtra("push_data", pushResult);
    }
    startActivity(intent);
  }

  private void finishToMainActivity() {
    startMainActivity();
    // The fade replaces the default transition, and finish removes the splash from the back stack
    // so back from the main screen does not return here.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    finish();
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    // The flag is cleared before retrying, so each resume tries once and a new failure can set it
    // again.
    if (mAgreementDialogPending) {
      mAgreementDialogPending = false;
      showUserAgreementDialog();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void goToStartActivity() {
    // AppUtils.clear runs before StartActivity is started; like finishToMainActivity, this path
    // fades and finishes the splash.
    AppUtils.clear(this);
    startActivity(new Intent(mContext, StartActivity.class));
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    finish();
  }
}
