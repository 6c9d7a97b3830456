/*
 * Central navigation helper for the app, used through a lazily created singleton. Most public
 * methods build an explicit Intent for one screen, attach string-keyed extras that the target
 * screen reads, and start it; some start the screen for a result with a fixed request code
 * instead. Many methods first call requireLogin, which starts LoginActivity itself when no user is
 * logged in and returns false so the caller can stop. Dispatcher methods turn type codes from
 * banners, store items, messages and push payloads into calls on the other navigation methods.
 * openPushResult relies on buildPushIntent to build the target, then starts it as a service or an
 * activity. The only shared state is the singleton reference and the static AppConfig topic fields
 * that the video recorder entry writes.
 */
package com.quarovo.student.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aliyun.svideo.snap.record.AliyunVideoRecorder;
import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.quarovo.student.AppConfig;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.custom.imageselect.MultiImageSelectorActivity;
import com.quarovo.student.custom.photoview.PhotoPagerActivity;
import com.quarovo.student.custom.photoview.PhotoPreviewActivity;
import com.quarovo.student.model.AnswerInfo;
import com.quarovo.student.model.Banner;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.model.CommonStoreItemInfo;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.model.MsgInfo;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.model.OfferInfo;
import com.quarovo.student.model.PoetryInfo;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.model.QuestionInfo;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.model.StoreBlockInfo;
import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.model.TransmitInfo;
import com.quarovo.student.model.VideoDetailInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.model.temp.AuctionApplyTemp;
import com.quarovo.student.network.gsonbean.result.PushResult;
import com.quarovo.student.service.CheckVersionService;
import com.quarovo.student.service.SilentUpdateService;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.PublishActivity;
import com.quarovo.student.ui.auction.ApplyAuctionActivity;
import com.quarovo.student.ui.auction.AuctionDetailActivity;
import com.quarovo.student.ui.auction.AuctionListActivity;
import com.quarovo.student.ui.auction.AuctionSessionActivity;
import com.quarovo.student.ui.auction.AuctionSettingsActivity;
import com.quarovo.student.ui.auction.BindPhoneDialogFragment;
import com.quarovo.student.ui.auction.MySubmitAuctionActivity;
import com.quarovo.student.ui.auction.OfferPriceHistoryActivity;
import com.quarovo.student.ui.auction.SubmitInfoActivity;
import com.quarovo.student.ui.auction.UploadAuctionDialogFragment;
import com.quarovo.student.ui.explore.AddUserActivity;
import com.quarovo.student.ui.explore.PostDetailActivity;
import com.quarovo.student.ui.explore.PostOfPoetryActivity;
import com.quarovo.student.ui.explore.PublishPostActivity;
import com.quarovo.student.ui.explore.PublishTransmitActivity;
import com.quarovo.student.ui.home.CommonRankListActivity;
import com.quarovo.student.ui.home.UploadWorksDialogFragment;
import com.quarovo.student.ui.im.BlackListActivity;
import com.quarovo.student.ui.im.ContactActivity;
import com.quarovo.student.ui.im.ContactUserDetailActivity;
import com.quarovo.student.ui.im.GroupDetailActivity;
import com.quarovo.student.ui.im.GroupMemberActivity;
import com.quarovo.student.ui.im.MyGroupListActivity;
import com.quarovo.student.ui.im.SelectGroupMemberActivity;
import com.quarovo.student.ui.login.CompleteInfoActivity;
import com.quarovo.student.ui.login.LoginActivity;
import com.quarovo.student.ui.login.RegisterActivity;
import com.quarovo.student.ui.login.ResetPswActivity;
import com.quarovo.student.ui.login.SMSCodeAuthActivity;
import com.quarovo.student.ui.login.SplashActivity;
import com.quarovo.student.ui.login.StartActivity;
import com.quarovo.student.ui.mine.ApplyTeacherActivity;
import com.quarovo.student.ui.mine.CustomerCenterActivity;
import com.quarovo.student.ui.mine.DealPanelActivity;
import com.quarovo.student.ui.mine.EditStudentInfoActivity;
import com.quarovo.student.ui.mine.EditTeacherInfoActivity;
import com.quarovo.student.ui.mine.EditUserInfoFieldActivity;
import com.quarovo.student.ui.mine.FieldDetailActivity;
import com.quarovo.student.ui.mine.InputFieldActivity;
import com.quarovo.student.ui.mine.StudentPanelActivity;
import com.quarovo.student.ui.mine.followfans.FollowOrFansActivity;
import com.quarovo.student.ui.mine.membership.MemberPriceActivity;
import com.quarovo.student.ui.mine.membership.MemberStateActivity;
import com.quarovo.student.ui.mine.myauction.AuctionOrderDetailActivity;
import com.quarovo.student.ui.mine.myauction.MyAuctionActivity;
import com.quarovo.student.ui.mine.myauction.SubmitExpressActivity;
import com.quarovo.student.ui.mine.myauction.selectexpress.SelectExpressActivity;
import com.quarovo.student.ui.mine.mycollection.MyCollectionActivity;
import com.quarovo.student.ui.mine.myteacher.TeacherListActivity;
import com.quarovo.student.ui.mine.wallet.MyWalletActivity;
import com.quarovo.student.ui.mine.wallet.WalletDetailInfoActivity;
import com.quarovo.student.ui.mine.wallet.WalletDetailListActivity;
import com.quarovo.student.ui.mount.MountDetailActivity;
import com.quarovo.student.ui.mount.MountHomeActivity;
import com.quarovo.student.ui.mount.MyMountActivity;
import com.quarovo.student.ui.mount.UploadMountActivity;
import com.quarovo.student.ui.msg.CommentOrLikeListActivity;
import com.quarovo.student.ui.msg.CommonMsgActivity;
import com.quarovo.student.ui.msg.MsgDetailActivity;
import com.quarovo.student.ui.msg.MsgScrollActivity;
import com.quarovo.student.ui.msg.MyFollowApplyActivity;
import com.quarovo.student.ui.news.NewsClassifyActivity;
import com.quarovo.student.ui.news.NewsDetailActivity;
import com.quarovo.student.ui.news.NewsEditorActivity;
import com.quarovo.student.ui.news.NewsListActivity;
import com.quarovo.student.ui.order.AllBuyOrderListActivity;
import com.quarovo.student.ui.payment.PayResultActivity;
import com.quarovo.student.ui.poetry.ErrorCorrectionActivity;
import com.quarovo.student.ui.poetry.PoetryAuthorActivity;
import com.quarovo.student.ui.poetry.PoetryDetailActivity;
import com.quarovo.student.ui.poetry.PoetryOfAuthorSearchActivity;
import com.quarovo.student.ui.poetry.PoetryQueryWordActivity;
import com.quarovo.student.ui.poetry.PoetrySearchActivity;
import com.quarovo.student.ui.poetry.PoetrySharePrepareActivity;
import com.quarovo.student.ui.profile.HomePageActivity;
import com.quarovo.student.ui.profile.WorksGalleryFlowActivity;
import com.quarovo.student.ui.qr.MyQRCodeActivity;
import com.quarovo.student.ui.qr.QRCaptureActivity;
import com.quarovo.student.ui.question.AnswerDetailActivity;
import com.quarovo.student.ui.question.ApplyQuestionActivity;
import com.quarovo.student.ui.question.QuestionDetailActivity;
import com.quarovo.student.ui.question.QuestionListActivity;
import com.quarovo.student.ui.question.WriteAnswerActivity;
import com.quarovo.student.ui.search.SearchActivity;
import com.quarovo.student.ui.search.SearchContainerActivity;
import com.quarovo.student.ui.search.SearchForContactActivity;
import com.quarovo.student.ui.search.SearchListActivity;
import com.quarovo.student.ui.settings.AboutUsActivity;
import com.quarovo.student.ui.settings.AccountSecurityActivity;
import com.quarovo.student.ui.settings.BindPhoneInfoActivity;
import com.quarovo.student.ui.settings.ModifyPswActivity;
import com.quarovo.student.ui.settings.NeedUpdateActivity;
import com.quarovo.student.ui.settings.ReportActivity;
import com.quarovo.student.ui.settings.SetPswActivity;
import com.quarovo.student.ui.settings.SettingActivity;
import com.quarovo.student.ui.settings.WebViewActivity;
import com.quarovo.student.ui.settings.inputphone.InputPhoneActivity;
import com.quarovo.student.ui.settings.selectarea.SelectRegionActivity;
import com.quarovo.student.ui.settings.selectcategory.SelectCategoryActivity;
import com.quarovo.student.ui.settings.selectinterest.RecmdInterestUserActivity;
import com.quarovo.student.ui.settings.selectinterest.SelectInterestActivity;
import com.quarovo.student.ui.settings.shippingaddress.EditShippingAddressActivity;
import com.quarovo.student.ui.settings.shippingaddress.ShippingAddressActivity;
import com.quarovo.student.ui.share.CommonShareChatInfo;
import com.quarovo.student.ui.share.ShareMainActivity;
import com.quarovo.student.ui.store.ExpressTraceActivity;
import com.quarovo.student.ui.store.GoodsDetailActivity;
import com.quarovo.student.ui.store.GoodsGroupActivity;
import com.quarovo.student.ui.store.GoodsOrderDetailActivity;
import com.quarovo.student.ui.store.PayActivity;
import com.quarovo.student.ui.store.PreOrderActivity;
import com.quarovo.student.ui.store.ShoppingCartActivity;
import com.quarovo.student.ui.student.StudentListActivity;
import com.quarovo.student.ui.topic.AttentionTopicListActivity;
import com.quarovo.student.ui.topic.JoinTopicListActivity;
import com.quarovo.student.ui.topic.TopicDetailActivity;
import com.quarovo.student.ui.topic.TopicListActivity;
import com.quarovo.student.ui.video.LocalVideoPlayActivity;
import com.quarovo.student.ui.video.MyBuyVideoListActivity;
import com.quarovo.student.ui.video.PublishShortVideoActivity;
import com.quarovo.student.ui.video.ShortVideoFullPlayListActivity;
import com.quarovo.student.ui.video.VideoBuyActivity;
import com.quarovo.student.ui.video.VideoDetailActivity;
import com.quarovo.student.ui.video.VideoListActivity;
import com.quarovo.student.ui.word.LatestWordActivity;
import com.quarovo.student.ui.word.MyWordActivity;
import com.quarovo.student.ui.word.PublishWordActivity;
import com.quarovo.student.ui.word.SelectWordFontActivity;
import com.quarovo.student.ui.word.WordClassifyActivity;
import com.quarovo.student.ui.word.WordDetailActivity;
import com.quarovo.student.ui.word.WordHomeActivity;
import com.quarovo.student.ui.word.WordIntroduceActivity;
import com.quarovo.student.ui.word.WordSearchActivity;
import com.quarovo.student.ui.word.WordSettingActivity;
import com.quarovo.student.ui.works.CommonCommentListActivity;
import com.quarovo.student.ui.works.InputSizeActivity;
import com.quarovo.student.ui.works.MyWorksGalleryListActivity;
import com.quarovo.student.ui.works.MyWorksGridActivity;
import com.quarovo.student.ui.works.MyWorksOrderActivity;
import com.quarovo.student.ui.works.UploadWorksActivity;
import com.quarovo.student.ui.works.WorksDetailActivity;
import com.quarovo.student.ui.works.WorksOrderDetailActivity;
import com.quarovo.student.ui.works.WorksPreOrderActivity;
import com.quarovo.student.ui.works.WorksRankActivity;
import com.quarovo.student.ui.works.WorksRecommendListActivity;
import com.quarovo.student.ui.works.WorksSellFlowActivity;
import com.yalantis.ucrop.UCrop;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;

/**
 * 导航类
 */
public class PageNavigator {
    /**
     * Tag passed to AppLog by the login, start, paid-user and poetry-author logging and by the
     * unknown-banner branch; changing it only changes how those lines are filtered in the log.
     */
    private static final String logTag = "PageNavigator";

    /**
     * Declared volatile so that a thread which reads instance outside the lock in getInstance sees
     * a fully constructed object once another thread has published it.
     */
    private static volatile PageNavigator instance;

    /**
     * The private constructor makes getInstance the only way to get a navigator. The class keeps
     * no per-instance state, so every caller shares this one object.
     */
    private PageNavigator() {
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test, inside the synchronized block, stops two threads that both saw null from each
     * creating their own instance.
     */
    public static PageNavigator getInstance() {
        if (instance == null) {
            synchronized (PageNavigator.class) {
                if (instance == null) {
                    instance = new PageNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * 发送邮件
     */
    public void sendEmail(Context context, String email, String subject, String msg, String cc) {
        // ACTION_SEND without a component is an implicit intent, so the system chooses the app
        // that handles it. Unlike dial, this method has no try/catch, so an
        // ActivityNotFoundException from startActivity reaches the caller.
        Intent send = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL and EXTRA_CC expect String arrays, so the single address is wrapped in a
        // one-element array.
        String[] emails = {email};
        send.putExtra(Intent.EXTRA_EMAIL, emails);
        send.putExtra(Intent.EXTRA_TEXT, msg);
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        // TextUtils.isEmpty treats null and "" the same way, so either value leaves out the
        // EXTRA_CC key entirely instead of sending an empty copy address.
        if (!TextUtils.isEmpty(cc)) {
            send.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        // The message/rfc822 type limits the choice to apps that declare they handle email
        // messages.
        send.setType("message/rfc822");
        context.startActivity(send);
    }

    /**
     * 检测是否已经登录
     *
     * @return 是否已经登录, true表示已经登录
     */
    public boolean requireLogin(Context context) {
        // Returns true only when the service manager reports a logged-in user. Otherwise it starts
        // LoginActivity itself and returns false, so gated callers just return. An exception
        // thrown by the lookup or by starting LoginActivity is printed and the result is false,
        // which gated callers treat the same as being logged out.
        AppLog.info(logTag, "----->checkIsLogin");
        try {
            if (App.getInstance().getServiceManager().isLoggedIn()) {
                return true;
            }

            // 如果没有登录,跳转到登录页
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检测程序是否已经启动
     */
    public boolean isAppStarted() {
        // Counts the app as started when ActivityStack has a top activity. If reading the stack
        // throws, the exception is printed and the answer is false, the same as an empty stack.
        AppLog.info(logTag, "----->checkIsStart");
        try {
            if (ActivityStack.getInstance().top() != null) {
                AppLog.info(logTag, "----->started and ok");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检测用户是否为付费用户
     */
    public boolean isPaidUser() {
        // Delegates straight to the service manager. Unlike requireLogin, there is no try/catch
        // here, so a failure in the lookup reaches the caller.
        AppLog.info(logTag, "----->checkIsPaidUser");
        return App.getInstance().getServiceManager().isPaidUser();
    }


    /***********************************************************
     * 公共部分
     ***********************************************************/
    /**
     * 打开相册选择图片
     */
    public void openImageSelector(Activity activity) {
        // The one-argument form uses request code 30002. The multi-select overloads that take no
        // code use the same value, so onActivityResult receives single-select and multi-select
        // picks under one code.
        openImageSelector(activity, 30002);
    }

    /**
     * 打开相册选择图片
     *
     * @param isSupportGif 是否支持选择GIF图片
     */
    public void openImageSelector(Activity activity, boolean isSupportGif) {
        // Same default request code as the one-argument form; only the GIF flag differs.
        openImageSelector(activity, isSupportGif, 30002);
    }

    /**
     * 打开相册选择图片
     */
    public void openImageSelector(Activity activity, int requestCode) {
        // Single-select goes through startImageSelector with mode 0, a maximum of one image, no
        // preselected paths and GIF support off.
        startImageSelector(activity, 0, 1, null, false, requestCode);
    }

    /**
     * 打开相册选择图片
     *
     * @param isSupportGif 是否支持选择GIF图片
     */
    public void openImageSelector(Activity activity, boolean isSupportGif, int requestCode) {
        // A caller that supplies its own request code has to check for that same code in
        // onActivityResult, because the selector's result is delivered under it.
        startImageSelector(activity, 0, 1, null, isSupportGif,
                           requestCode);
    }

    /**
     * 打开相册多选图片
     *
     * @param predefinePaths 已经选择了的图片的地址集合
     * @param maxImgNum      多选图片的最大数量
     */
    public void openImageSelector(Activity activity, ArrayList<String> predefinePaths,
                                  int maxImgNum) {
        // Multi-select uses mode 1 and passes maxImgNum as the selection cap. predefinePaths are
        // forwarded as the default selection. The request code is fixed at 30002, so a caller
        // cannot tell this result apart from a single-select result by code alone.
        startImageSelector(activity, 1, maxImgNum,
                           predefinePaths, false, 30002);
    }

    /**
     * 打开相册多选图片
     *
     * @param predefinePaths 已经选择了的图片的地址集合
     * @param maxImgNum      多选图片的最大数量
     * @param isSupportGif   是否支持选择GIF图片
     */
    public void openImageSelector(Activity activity, ArrayList<String> predefinePaths,
                                  int maxImgNum, boolean isSupportGif) {
        // Same as the three-argument multi-select form, except that the caller decides whether GIF
        // files can be picked.
        startImageSelector(activity, 1, maxImgNum,
                           predefinePaths, isSupportGif, 30002);
    }

    /*** 启动相册图片选择器 */
    private void startImageSelector(Activity activity, int modeType, int maxImgNum,
                                    ArrayList<String> predefinePaths, boolean isSupportGif, int requestCode) {
        // Permission guard: without READ_EXTERNAL_STORAGE the method requests it under request
        // code 20001 and returns without opening the selector. The caller has to open the selector
        // again after the grant reaches onRequestPermissionsResult; nothing here retries
        // automatically.
        if (!AppUtils.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AppUtils.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                             20001);
            return;
        }

        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式与最大可选择图片数量
        intent.putExtra("select_mode", modeType);
        intent.putExtra("max_select_count", maxImgNum);
        intent.putExtra("support_gif", isSupportGif);
        // 预先选中默认选择项
        ArrayList<String> paths = predefinePaths;
        // The default selection is attached only for a non-null, non-empty list, so the selector
        // never receives an empty default_result extra. The ArrayList is stored as a Serializable
        // extra.
        if (paths != null && paths.size() > 0) {
            intent.putExtra("default_result", paths);
        }

        // Started from the Activity, so the result comes back to that activity's onActivityResult
        // under requestCode. A fragment that calls this will not receive the result directly.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片
     *
     * @param path    裁剪的图片路径
     * @param isCrop1 是否为1:1裁剪, true:是, false:否
     */
    public void cropImage(Activity activity, String path, boolean isCrop1) {
        // true maps to a fixed 1:1 ratio. false passes 0,0, which the four-argument overload
        // treats as free-style cropping with no fixed ratio.
        if (isCrop1) {
            cropImage(activity, path, 1, 1);
        } else {
            cropImage(activity, path, 0, 0);
        }
    }

    /**
     * 裁剪图片
     *
     * @param x     x坐标系比例
     * @param y     y坐标系比例
     * @param path  裁剪的图片路径
     */
    public void cropImage(Activity activity, String path, int x, int y) {
        // UserTypeUtils.isPng decides both the output file suffix and the compression format. A
        // path it reports as PNG is written back as PNG, which keeps its alpha channel; anything
        // else is re-encoded as JPEG.
        boolean isPNG = UserTypeUtils.isPng(path);
        Uri sourceUri = Uri.fromFile(new File(path));
        // The destination is in the app's cache directory and is named by the current millisecond
        // time, so repeated crops write new files instead of overwriting one. Cache files can be
        // removed by the system, so callers should copy or upload the result rather than keep the
        // Uri.
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(),
                                                   System.currentTimeMillis() + (isPNG ? ".png" : ".jpg")));
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(isPNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        // Quality 100 keeps JPEG re-encoding at its highest setting. Bitmap compression ignores
        // the quality value for PNG.
        options.setCompressionQuality(100);
        // 依次设置三个标签页允许的手势
        options.setAllowedGestures(1, 2, 3);
        // Limits zoom to three times the fitted scale.
        options.setMaxScaleMultiplier(3f);
        // A non-positive value on either axis turns off the fixed ratio. For example, (0,0) or
        // (4,0) enables free-style cropping, while (3,2) locks the crop box to 3:2 through
        // withAspectRatio.
        if (x <= 0 || y <= 0) {
            options.setFreeStyleCropEnabled(true);
        } else {
            options.setFreeStyleCropEnabled(false);
            uCrop.withAspectRatio(x, y);
        }
        // The options have to be attached before start is called. UCrop then delivers the cropped
        // Uri to the activity's onActivityResult under its own request code, not under any of the
        // codes defined in this class.
        uCrop.withOptions(options);

        // 开始裁剪
        uCrop.start(activity);
    }

    /**
     * 预览多选图片
     */
    public void previewImages(Activity activity, ArrayList<String> subImages) {
        // Opens at index 0 with is_back_cancel true and returns under request code 30006. The
        // indexed overload returns under 30005, so a caller can tell which preview produced a
        // result.
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra("images", subImages);
        intent.putExtra("selection", 0);
        intent.putExtra("is_select_all", true);
        intent.putExtra("is_back_cancel", true);
        activity.startActivityForResult(intent, 30006);
    }

    /**
     * Shorthand for the indexed preview at position 0 with back-cancel off. Its result therefore
     * arrives under 30005, not under the 30006 used by the two-argument previewImages.
     */
    public void previewImages2(Activity activity, ArrayList<String> subImages) {
        previewImages(activity, subImages, 0, false);
    }

    /**
     * 预览多选图片
     *
     * @param selectedImages 当前选中的图片
     * @param index          当前显示图片的下标
     */
    public void previewImages(Activity activity, ArrayList<String> selectedImages, int index,
                              boolean isBackCancel) {
        // index is sent as selection and picks the image shown first. For example, index 2 with
        // three paths opens on the third one. Both preview overloads set is_select_all to true.
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra("images", selectedImages);
        intent.putExtra("selection", index);
        intent.putExtra("is_select_all", true);
        intent.putExtra("is_back_cancel", isBackCancel);
        activity.startActivityForResult(intent, 30005);
    }

    /**
     * 查看大图
     */
    public void viewImage(Context context, String url, String watermark) {
        // Delegates with isLocal false, so the url is treated as a remote image.
        viewImage(context, url, watermark, false);
    }

    /**
     * 查看大图
     *
     * @param isLocal 是否是本地图片
     */
    public void viewImage(Context context, String url, String watermark, boolean isLocal) {
        // A null or empty url returns without opening anything. Otherwise the single url is
        // wrapped in a one-element list, so PhotoPagerActivity receives the same images extra as
        // it does for a multi-image call.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // url转list 从0 开始显示
        ArrayList<String> images = new ArrayList<String>();
        images.add(url);
        viewImages(context, images, watermark, isLocal);
    }

    /**
     * 查看大图
     *
     * @param view    共享元素动画使用的View
     * @param isLocal 是否是本地图片
     */
    public void viewImage(Context context, String url, String watermark, View view, boolean isLocal,
                          boolean isShareAnimation) {
        // Same empty-url guard and wrapping as the non-animated overload. It passes adapter
        // position -1 and index 0 to the shared-element variant of viewImages.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // url转list 从0 开始显示
        ArrayList<String> images = new ArrayList<String>();
        images.add(url);
        viewImages(context, images, watermark, view, -1, 0, isLocal, isShareAnimation);
    }

    /**
     * 查看大图
     *
     * @param images  图片url
     * @param watermark 水印
     * @param isLocal 是否是本地图片
     */
    private void viewImages(Context context, ArrayList<String> images, String watermark, boolean isLocal) {
        // Private list variant reached only from the single-url viewImage. Unlike the public
        // overloads it sends no selection extra, so the pager applies whatever default it uses for
        // a missing index.
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("isLocalPic", isLocal);
        intent.putExtra("water_mask_text", watermark);

        context.startActivity(intent);
    }

    /**
     * 查看大图
     *
     * @param images  图片url
     * @param watermark 水印
     * @param index   当前显示图片在列表中的位置
     * @param isLocal 是否是本地图片
     */
    public void viewImages(Context context, ArrayList<String> images, String watermark, int index, boolean isLocal) {
        // Public list variant with a starting position: index goes into selection, for example 1
        // opens the second of the given urls.
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("selection", index);
        intent.putExtra("isLocalPic", isLocal);
        intent.putExtra("water_mask_text", watermark);

        context.startActivity(intent);
    }

    /**
     * 查看大图
     *
     * @param watermark 水印
     *
     * @param resId      列表适配器中的位置
     * @param index      当前显示图片在列表中的位置
     * @param subImages  图片url
     * @param isLocalPic 是否是本地图片
     */
    public void viewImages(Context context, ArrayList<String> subImages, String watermark,
                           View view, int resId, int index, boolean isLocalPic,
                           boolean isShareAnimation) {
        // When context is an AppCompatActivity, the start carries a scene-transition bundle built
        // from view and its transition name, and the extras include adapter_position and the
        // custom-animation flag. Any other context starts plainly and leaves those two extras out,
        // so the pager cannot map back to a list position.
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        intent.putExtra("images", subImages);
        intent.putExtra("selection", index);
        intent.putExtra("isLocalPic", isLocalPic);
        intent.putExtra("water_mask_text", watermark);
        if (context instanceof AppCompatActivity) {
            intent.putExtra("adapter_position", resId);
            intent.putExtra("isNeedCustomShareAnimation", isShareAnimation);
            // The shared element is matched by ViewCompat.getTransitionName(view), so view has to
            // be non-null and should carry the same transition name that the pager uses for its
            // image.
            context.startActivity(intent,
                                  ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) context, view,
                                                                                     ViewCompat.getTransitionName(view)).toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 打开网页
     */
    public void openWebPage(Context context, String title, String url) {
        // Delegates with a null picture url, so WebViewActivity receives a pic_url extra whose
        // value is null.
        openWebPage(context, title, url, null);
    }

    /**
     * 打开网页
     */
    public void openWebPage(Context context, String title, String url, String picUrl) {
        if (!TextUtils.isEmpty(url)) {
            String lowUrl = url.toLowerCase();
            if (!lowUrl.startsWith("http") && Patterns.WEB_URL.matcher(url).find()) {
                url = "http://" + url;
            }

            Intent intent = new Intent(context, WebViewActivity.class);
            // title and pic_url are passed through even when null. Only url is checked before this
            // point.
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("pic_url", picUrl);
            context.startActivity(intent);
        }
    }

    /**
     * 拨打电话
     */
    public void dial(final Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission. Any exception, such as there being no dialer app, is printed and swallowed.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开用户协议
     */
    public void openUserAgreement(Context context) {
        // The fixed document addresses below are passed through openWebPage. They already begin
        // with http, so no prefix is added, and each title comes from a string resource.
        openWebPage(context, context.getString(R.string.setting_about_us_user_agreement),
                    "http://docs.example/doc/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.htm");
    }

    /**
     * 打开隐私协议
     */
    public void openPrivacyPolicy(Context context) {
        openWebPage(context, context.getString(R.string.setting_about_us_user_privacy),
                    "http://docs.example/doc/%E9%9A%90%E7%A7%81%E5%A3%B0%E6%98%8E.htm");
    }

    /**
     * 打开拍卖流程
     */
    public void openAuctionFlow(Context context) {
        openWebPage(context, context.getString(R.string.auction_flow_title),
                    "http://docs.example/doc/%E6%8B%8D%E5%8D%96%E6%B5%81%E7%A8%8B.htm");
    }

    /**
     * 打开拍卖须知
     */
    public void openAuctionNotice(Context context) {
        openWebPage(context, context.getString(R.string.auction_notice_title),
                    "http://docs.example/doc/%E6%8B%8D%E5%8D%96%E9%A1%BB%E7%9F%A5.htm");
    }

    /**
     * 打开拍卖服务协议
     */
    public void openAuctionAgreement(Context context) {
        openWebPage(context, context.getString(R.string.auction_agreement_title),
                    "http://docs.example/doc/%E7%AB%9E%E6%8B%8D%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.htm");
    }

    /**
     * 打开常见问题
     */
    public void openCommonProblem(Context context) {
        // Unlike the other fixed pages, this one also passes an icon url as pic_url; the other
        // four leave it null.
        openWebPage(context, context.getString(R.string.common_problem_title),
                    "http://news.example/banner/miji/common_problem.html",
                    "http://static.example/apk_product/icon.jpg");
    }

    /**
     * 打开举报
     *
     * @param reportType 举报类型
     * @param reportedId 举报id
     */
    public void openReport(Context context, int reportType, String reportedId) {
        // report_type and reported_id are forwarded unchanged. This method does no validation of
        // either value.
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("report_type", reportType);
        intent.putExtra("reported_id", reportedId);
        context.startActivity(intent);
    }

    /**
     * 打开注册
     */
    public void openRegister(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开短信验证
     *
     * @param scene         场景类型
     * @param phone         用户手机号码
     * @param sessionKey    返回给客户端的短信验证码标识
     * @param cachePassword 缓存的密码
     */
    public void openSmsCodeAuth(Context context, int scene, String phone, String sessionKey,
                                String cachePassword) {
        // The cached password is attached only when it is non-empty, so the set_password extra is
        // absent, rather than empty, when there is nothing cached.
        Intent intent = new Intent(context, SMSCodeAuthActivity.class);
        intent.putExtra("scene_type", scene);
        intent.putExtra("phone", phone);
        intent.putExtra("code_session", sessionKey);
        if (!TextUtils.isEmpty(cachePassword)) {
            intent.putExtra("set_password", cachePassword);
        }
        context.startActivity(intent);
    }

    /**
     * 打开登录
     */
    public void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开登录并清除任务
     */
    public void openLoginClearTask(Context context) {
        // NEW_TASK together with CLEAR_TASK empties the existing task before LoginActivity starts,
        // so Back cannot return to earlier screens. NEW_TASK also lets this work from a
        // non-Activity context such as a service.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开主页并清除任务
     */
    public void openMainClearTask(Context context) {
        // Same flag set as openLoginClearTask, so MainActivity becomes the only activity in the
        // task.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开引导页并清除任务
     */
    public void openStartClearTask(Context context) {
        // 先将所有任务清除
        ActivityStack.getInstance().finishAll();

        // ActivityStack.finishAll finishes the activities the app tracks, and these flags also
        // clear the system task. Together they empty both the app's own record and the real back
        // stack before StartActivity starts.
        Intent intent = new Intent(context, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开闪屏页并清除任务
     */
    public void openSplashClearTask(Context context) {
        // 先将所有任务清除
        ActivityStack.getInstance().finishAll();

        // Same order as openStartClearTask: the tracked activities are finished first, then
        // SplashActivity starts in a cleared task.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开闪屏页并清除任务,然后打开推送指定的activity
     */
    public void openSplashWithPush(Context context, PushResult pushResult) {
        // 先将所有任务清除
        ActivityStack.getInstance().finishAll();

        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The PushResult travels as push_data, so SplashActivity receives the payload after the
        // stack has been reset. For putExtra to accept it, PushResult has to be Parcelable or
        // Serializable.
        intent.putExtra("push_data", pushResult);
        context.startActivity(intent);
    }

    /**
     * 打开完善信息
     */
    public void openCompleteInfo(Context context) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开重置密码
     *
     * @param phone      手机号
     * @param authCode   验证码
     * @param sessionKey 返回给客户端的短信验证码标识
     */
    public void openResetPassword(Context context, String phone, String sessionKey,
                                  String authCode) {
        // The parameters are in the order phone, sessionKey, authCode, while the Javadoc lists
        // authCode before sessionKey. Callers must follow the signature, because both values are
        // Strings and a swap would not fail to compile.
        Intent intent = new Intent(context, ResetPswActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code_session", sessionKey);
        intent.putExtra("auth_code", authCode);
        context.startActivity(intent);
    }

    /**
     * 打开绑定手机号
     */
    public void openBindPhone(Context context) {
        Intent intent = new Intent(context, BindPhoneInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开设置新手机号码
     */
    public void openPhoneInputForNewPhone(Context context) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        // The three phone-input methods open the same InputPhoneActivity, and scene_type is the
        // only difference between them: 3 here, 4 for changing the phone and 2 for verifying it.
        intent.putExtra("scene_type", 3);
        context.startActivity(intent);
    }

    /**
     * 打开修改手机号码
     */
    public void openPhoneInputForChange(Context context) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("scene_type", 4);
        context.startActivity(intent);
    }

    /**
     * 打开验证手机号
     */
    public void openPhoneInputForVerify(Context context) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("scene_type", 2);
        context.startActivity(intent);
    }

    /**
     * 打开设置密码
     *
     * @param phoneNumber    用户手机号码
     * @param smsCodeSession 返回给客户端的短信验证码标识
     * @param smsCode        短信验证码
     */
    public void openSetPassword(Context context, String phoneNumber, String smsCodeSession,
                                String smsCode) {
        // These extra keys (phone_number, sms_code_session, sms_code) differ from the phone,
        // code_session and auth_code keys used by openSmsCodeAuth and openResetPassword. A change
        // to one screen's keys does not carry over to the others.
        Intent intent = new Intent(context, SetPswActivity.class);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("sms_code_session", smsCodeSession);
        intent.putExtra("sms_code", smsCode);
        context.startActivity(intent);
    }

    /**
     * 打开修改密码
     */
    public void openModifyPassword(Context context) {
        Intent intent = new Intent(context, ModifyPswActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开账号与安全
     */
    public void openAccountSecurity(Context context) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开拍卖列表
     */
    public void openAuctionList(Context context) {
        Intent intent = new Intent(context, AuctionListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开拍卖详情
     *
     * @param id 拍卖id
     */
    public void openAuctionDetail(Context context, String id) {
        Intent intent = new Intent(context, AuctionDetailActivity.class);
        // auction_id is the same key buildPushIntent uses for push type 4, so a push and in-app
        // navigation open AuctionDetailActivity with the same input.
        intent.putExtra("auction_id", id);
        context.startActivity(intent);
    }

    /**
     * 打开拍卖会详情
     *
     * @param id 拍卖会id
     */
    public void openAuctionSession(Context context, String id) {
        Intent intent = new Intent(context, AuctionSessionActivity.class);
        // auction_session_id matches the key built for push type 5 in buildPushIntent.
        intent.putExtra("auction_session_id", id);
        context.startActivity(intent);
    }

    /**
     * 打开出价记录
     *
     * @param offerList 出价记录
     */
    public void openOfferHistory(Context context, ArrayList<OfferInfo> offerList) {
        Intent intent = new Intent(context, OfferPriceHistoryActivity.class);
        // putParcelableArrayListExtra requires OfferInfo to be Parcelable. The whole list is
        // carried inside the Intent, not loaded again by the history screen.
        intent.putParcelableArrayListExtra("offer_list", offerList);
        context.startActivity(intent);
    }

    /**
     * 打开作品详情
     *
     * @param id 作品id
     */
    public void openWorksDetail(Context context, String id) {
        // An empty id is ignored. openByPushType, openBanner and openByMsgDetailType pass ids
        // through without checking them, so this guard also covers those paths.
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, WorksDetailActivity.class);
            intent.putExtra("works_id", id);
            context.startActivity(intent);
        }
    }

    /**
     * 打开作品详情
     */
    private void openWorksDetailFromMsg(Context context, MsgInfo messageInfo) {
        // Sends the whole MsgInfo as well as its extra field as works_id. openByMsgDetailType uses
        // this only when the message's extra2 is non-empty; otherwise it calls openWorksDetail
        // with extra alone.
        if (messageInfo != null) {
            Intent intent = new Intent(context, WorksDetailActivity.class);
            intent.putExtra("works_id", messageInfo.extra);
            intent.putExtra("msg_info", messageInfo);
            context.startActivity(intent);
        }
    }

    /**
     * 打开预约作品
     *
     * @param id 作品id
     */
    public void openWorksPreOrder(Context context, String id) {
        // Login gate: when requireLogin returns false it has already opened LoginActivity, so this
        // method simply stops.
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, WorksPreOrderActivity.class);
        intent.putExtra("works_id", id);
        context.startActivity(intent);
    }

    /**
     * 打开卖方作品订单
     */
    public void openSellerOrders(Context context) {
        // Only the seller form of openMyWorksOrder is public. The private method takes the flag
        // and applies the same login gate.
        openMyWorksOrder(context, true);
    }

    /**
     * 打开我的作品订单
     */
    private void openMyWorksOrder(Context context, boolean isSeller) {
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, MyWorksOrderActivity.class);
        intent.putExtra("is_seller", isSeller);
        context.startActivity(intent);
    }

    /**
     * 打开全部买单商品订单
     */
    public void openBuyOrderList(Context context) {
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, AllBuyOrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开作品订单详情
     *
     * @param isSeller 是否为卖家,true:是,false:否
     * @param orderId  订单id
     */
    public void openWorksOrderDetail(Context context, String orderId, boolean isSeller) {
        // is_seller selects the seller or buyer view of the order. openByMsgDetailType passes
        // false for message types 2601, 2603 and 2605 and true for 2602 and 2604.
        Intent intent = new Intent(context, WorksOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("is_seller", isSeller);
        context.startActivity(intent);
    }

    /**
     * 打开作品排行版
     */
    public void openWorksRank(Context context) {
        Intent intent = new Intent(context, WorksRankActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开自定义排行榜
     *
     * @param title     自定义标题
     * @param queryType 查询类型
     */
    public void openCommonRankList(Context context, String title, String queryType) {
        // Without a queryType nothing opens. The title is passed through even when it is empty.
        if (!TextUtils.isEmpty(queryType)) {
            Intent intent = new Intent(context, CommonRankListActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("query_type", queryType);
            context.startActivity(intent);
        }
    }

    /**
     * 打开作品精选列表
     */
    public void openWorksRecommendList(Context context, ClassifyInfo category) {
        Intent intent = new Intent(context, WorksRecommendListActivity.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    /**
     * 打开作品橱窗
     */
    public void openWorksSellFlow(Context context, String targetUserId) {
        Intent intent = new Intent(context, WorksSellFlowActivity.class);
        // target_user_id is added only when it is non-empty. Otherwise the key is absent and the
        // screen gets no target user.
        if (!TextUtils.isEmpty(targetUserId)) {
            intent.putExtra("target_user_id", targetUserId);
        }
        context.startActivity(intent);
    }

    /**
     * 打开用户作品列表
     */
    public void openWorksGalleryFlow(Context context, String targetUserId, String galleryId) {
        Intent intent = new Intent(context, WorksGalleryFlowActivity.class);
        intent.putExtra("target_user_id", targetUserId);
        intent.putExtra("gallery_id", galleryId);
        context.startActivity(intent);
    }

    /**
     * 打开我的作品集
     */
    public void openMyWorksGalleryList(Activity activity) {
        if (!requireLogin(activity)) {
            return;
        }

        Intent intent = new Intent(activity, MyWorksGalleryListActivity.class);
        // Sends view_mode true and returns the result under request code 10011 to the activity's
        // onActivityResult.
        intent.putExtra("view_mode", true);
        activity.startActivityForResult(intent, 10011);
    }

    /**
     * 打开我的作品列表
     */
    public void openMyWorksGrid(Activity activity) {
        if (!requireLogin(activity)) {
            return;
        }

        Intent intent = new Intent(activity, MyWorksGridActivity.class);
        intent.putExtra("view_mode", true);
        // Same pattern as the gallery list, with view_mode true and request code 10014.
        activity.startActivityForResult(intent, 10014);
    }

    /**
     * 打开消息详情
     *
     * @param content 内容
     */
    private void openMsgDetail(Context context, String content) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("msg_content", content);
        context.startActivity(intent);
    }

    /**
     * 打开系统信息列表
     */
    public void openSystemMsgList(Context context) {
        Intent intent = new Intent(context, CommonMsgActivity.class);
        // CommonMsgActivity serves several message categories through msg_category: 1 here, 3 with
        // is_show_icon in openIconMsgList, and 4 in openMsgCategoryFour. The comment and like
        // lists use 5 and 6 with CommentOrLikeListActivity.
        intent.putExtra("msg_category", 1);
        context.startActivity(intent);
    }

    /**
     * 打开互动信息列表
     */
    public void openIconMsgList(Context context) {
        Intent intent = new Intent(context, CommonMsgActivity.class);
        intent.putExtra("msg_category", 3);
        intent.putExtra("is_show_icon", true);
        context.startActivity(intent);
    }

    /**
     * 打开消息类型4
     */
    public void openMsgCategoryFour(Context context) {
        Intent intent = new Intent(context, CommonMsgActivity.class);
        intent.putExtra("msg_category", 4);
        context.startActivity(intent);
    }

    /**
     * 打开评论列表
     */
    public void openCommentList(Context context) {
        Intent intent = new Intent(context, CommentOrLikeListActivity.class);
        intent.putExtra("msg_category", 5);
        context.startActivity(intent);
    }

    /**
     * 打开赞列表
     */
    public void openLikeList(Context context) {
        Intent intent = new Intent(context, CommentOrLikeListActivity.class);
        intent.putExtra("msg_category", 6);
        context.startActivity(intent);
    }

    /**
     * 打开学生信息编辑
     */
    public void openEditStudentInfo(Context context) {
        Intent intent = new Intent(context, EditStudentInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开教师信息编辑
     */
    public void openEditTeacherInfo(Context context) {
        Intent intent = new Intent(context, EditTeacherInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开修改姓名
     */
    public void openEditNameField(Activity activity) {
        Intent intent = new Intent(activity, EditUserInfoFieldActivity.class);
        // The name editor uses display_type 0 with edit_field_type 1, and the introduction editor
        // uses display_type 1 with edit_field_type 0. The current value is read from the service
        // manager and shown as the initial content.
        intent.putExtra("display_type", 0);
        intent.putExtra("edit_field_type", 1);

        intent.putExtra("content", App.getInstance().getServiceManager().getUserName());

        // The edited name comes back under 40002; the introduction editor uses 40001, and
        // onActivityResult has to tell the two apart by code.
        activity.startActivityForResult(intent, 40002);
    }

    /**
     * 打开修改介绍
     */
    public void openEditIntroField(Activity activity) {
        Intent intent = new Intent(activity, EditUserInfoFieldActivity.class);
        intent.putExtra("display_type", 1);
        intent.putExtra("edit_field_type", 0);

        intent.putExtra("content", App.getInstance().getServiceManager().getIntroduction());

        activity.startActivityForResult(intent, 40001);
    }

    /**
     * 打开信息输入
     */
    public void openIntroEditor(Activity activity, String content) {
        Intent intent = new Intent(activity, InputFieldActivity.class);
        // The title and hint come from string resources, so InputFieldActivity shows no text of
        // its own. The result comes back under 40201.
        intent.putExtra("title", activity.getString(R.string.apply_teacher_introduce));
        intent.putExtra("hint", activity.getString(R.string.apply_teacher_introduce_hint));
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, 40201);
    }

    /**
     * 打开补充说明编辑
     */
    public void openAuctionSupplementEditor(Activity activity, String content) {
        // FieldDetailActivity is shared with openWorksIntroEditor. Only the title, hint and
        // request code differ: 40101 here and 40301 there.
        Intent intent = new Intent(activity, FieldDetailActivity.class);
        intent.putExtra("title", activity.getString(R.string.apply_auction_supplement));
        intent.putExtra("hint",
                        activity.getString(R.string.apply_auction_supplement_hint));
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, 40101);
    }

    /**
     * 打开学生列表
     */
    public void openStudentList(Context context) {
        Intent intent = new Intent(context, StudentListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我的收藏夹
     */
    public void openMyCollection(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开老师列表
     */
    public void openTeacherList(Context context) {
        Intent intent = new Intent(context, TeacherListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开会员状态
     */
    public void openMemberState(Context context) {
        Intent intent = new Intent(context, MemberStateActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开关注申请页面
     */
    public void openMyFollowApply(Context context) {
        // The start is wrapped in try/catch, so a failure to open the follow-request screen is
        // printed instead of reaching the caller. openByMsgDetailType reaches this screen for type
        // 1801.
        try {
            Intent intent = new Intent(context, MyFollowApplyActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开交易交接板
     */
    public void openDealPanel(Context context) {
        Intent intent = new Intent(context, DealPanelActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开拍卖申请记录
     */
    public void openMySubmitAuction(Context context) {
        Intent intent = new Intent(context, MySubmitAuctionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我的拍卖
     */
    public void openMyAuction(Context context) {
        Intent intent = new Intent(context, MyAuctionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开学生成长板
     */
    public void openStudentPanel(Context context) {
        Intent intent = new Intent(context, StudentPanelActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开客户中心
     */
    public void openCustomerCenter(Context context) {
        Intent intent = new Intent(context, CustomerCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开设置页面
     */
    public void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开学生老师列表
     *
     * @param userId 学生id
     */
    public void openTeacherListOfStudent(Context context, String userId) {
        Intent intent = new Intent(context, TeacherListActivity.class);
        // The same TeacherListActivity that openTeacherList opens with no extras, here given
        // student_id so the list is scoped to that student.
        intent.putExtra("student_id", userId);
        context.startActivity(intent);
    }

    /**
     * 打开会员价格
     */
    public void openMemberPrice(Context context) {
        Intent intent = new Intent(context, MemberPriceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开老师的学生列表
     *
     * @param userId      老师id
     * @param isMyTeacher 是否是我的老师
     */
    public void openStudentListOfTeacher(Context context, String userId, boolean isMyTeacher) {
        Intent intent = new Intent(context, StudentListActivity.class);
        // The same StudentListActivity that openStudentList opens with no extras, here given
        // teacher_id and is_my_teacher.
        intent.putExtra("teacher_id", userId);
        intent.putExtra("is_my_teacher", isMyTeacher);
        context.startActivity(intent);
    }

    /**
     * 打开关于我们
     */
    public void openAboutUs(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开收货地址列表
     */
    public void openShippingAddressList(Context context) {
        Intent intent = new Intent(context, ShippingAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开收货地址选择
     */
    public void openShippingAddressSelect(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ShippingAddressActivity.class);
        // The same screen as openShippingAddressList, but with is_select_mode true, and started
        // for a result under the caller's own request code.
        intent.putExtra("is_select_mode", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开新建收货地址
     */
    public void openNewShippingAddress(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditShippingAddressActivity.class);
        // No shipping_address extra is sent here. openEditShippingAddress sends the existing
        // address under that key, which is the only difference between creating and editing.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开编辑收货地址
     */
    public void openEditShippingAddress(Activity activity, ShippingAddress address,
                                        int requestCode) {
        Intent intent = new Intent(activity, EditShippingAddressActivity.class);
        intent.putExtra("shipping_address", address);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开卖方拍卖详情
     *
     * @param orderId 订单id
     */
    public void openSellerAuctionOrder(Context context, String orderId) {
        Intent intent = new Intent(context, AuctionOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        // The seller and buyer auction-order methods open the same AuctionOrderDetailActivity and
        // differ only in is_seller. Message types 1202, 1204, 1205 and 1206 lead here.
        intent.putExtra("is_seller", true);
        context.startActivity(intent);
    }

    /**
     * 打开买方拍卖详情
     *
     * @param orderId 订单id
     */
    public void openBuyerAuctionOrder(Context context, String orderId) {
        Intent intent = new Intent(context, AuctionOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        // Buyer view, reached from message types 1201, 1203 and 1207.
        intent.putExtra("is_seller", false);
        context.startActivity(intent);
    }

    /**
     * 打开提交快递信息
     *
     * @param orderId   订单编号
     * @param orderType 订单类型
     */
    public void openSubmitExpress(Activity activity, String orderId, int orderType) {
        Intent intent = new Intent(activity, SubmitExpressActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", orderType);
        // The express submission result comes back under 10009; the express picker uses 10008.
        activity.startActivityForResult(intent, 10009);
    }

    /**
     * 打开选择快递信息
     */
    public void openSelectExpress(Activity activity) {
        Intent intent = new Intent(activity, SelectExpressActivity.class);
        activity.startActivityForResult(intent, 10008);
    }

    /**
     * 打开搜索
     */
    public void openSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开搜索页
     */
    public void openSearchContainer(Context context) {
        Intent intent = new Intent(context, SearchContainerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开搜索结果列表(用户)
     *
     * @param users   用户信息
     * @param keyword 关键词
     */
    public void openSearchUsers(Context context, ArrayList<SimpleUserInfo> users, String keyword) {
        Intent intent = new Intent(context, SearchListActivity.class);
        // SearchListActivity receives exactly one of three list keys, depending on the method:
        // user_list, works_list or news_list, plus the keyword.
        intent.putParcelableArrayListExtra("user_list", users);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * 打开搜索结果列表(作品)
     *
     * @param works   作品信息
     * @param keyword 关键词
     */
    public void openSearchWorks(Context context, ArrayList<WorksInfo> works, String keyword) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putParcelableArrayListExtra("works_list", works);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * 打开搜索结果列表(新闻)
     *
     * @param newsList 新闻信息
     * @param keyword  关键词
     */
    public void openSearchNews(Context context, ArrayList<NewsInfo> newsList, String keyword) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putParcelableArrayListExtra("news_list", newsList);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * 打开地区选择器
     *
     * @param parentId  请求码
     * @param regionLvl 地区类型
     */
    public void openRegionSelect(Activity activity, int parentId, int regionLvl) {
        // The parentId argument is used as the request code, and regionLvl is sent as region_type.
        Intent intent = new Intent(activity, SelectRegionActivity.class);
        intent.putExtra("region_type", regionLvl);
        activity.startActivityForResult(intent, parentId);
    }

    /**
     * 打开地区选择
     */
    public void openRegionSelectForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectRegionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开上传作品页面
     */
    public void openUploadWorks(FragmentActivity activity) {
        // A null activity returns early, because both branches below need it for the start or the
        // fragment manager.
        if (activity == null) {
            return;
        }

        // Until PrefsStore reports the upload help as shown, the help dialog fragment appears
        // instead of the upload screen. After that, the screen opens directly with a bottom
        // slide-in. This method only reads the flag.
        if (PrefsStore.getInstance(activity).isUploadWorksHelpShown()) {
            activity.startActivity(new Intent(activity, UploadWorksActivity.class));
            // overridePendingTransition has to come right after startActivity to apply to that
            // transition.
            activity.overridePendingTransition(R.anim.push_bottom_in,
                                               R.anim.common_activity_exit_anim);
        } else {
            new UploadWorksDialogFragment().show(activity.getSupportFragmentManager(),
                                                 UploadWorksDialogFragment.TAG);
        }
    }

    /**
     * 打开编辑作品
     */
    public void openEditWorks(Activity activity, WorksInfo worksInfo) {
        Intent intent = new Intent(activity, UploadWorksActivity.class);
        // Same UploadWorksActivity as openUploadWorks, but the existing WorksInfo is passed as
        // works_info, and there is no help-dialog check and no custom animation.
        intent.putExtra("works_info", worksInfo);
        activity.startActivity(intent);
    }

    /**
     * 打开作品介绍编辑
     */
    public void openWorksIntroEditor(Activity activity, String content) {
        Intent intent = new Intent(activity, FieldDetailActivity.class);
        intent.putExtra("title",
                        activity.getString(R.string.upload_works_introduce_title));
        intent.putExtra("hint",
                        activity.getString(R.string.upload_works_description_hint));
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, 40301);
    }

    /**
     * 打开作品尺寸编辑
     */
    public void openWorksSizeEditor(Activity activity, String content) {
        Intent intent = new Intent(activity, InputSizeActivity.class);
        intent.putExtra("content", content);
        // The size editor result comes back under 40302, next to 40301 for the works introduction
        // editor.
        activity.startActivityForResult(intent, 40302);
    }

    /**
     * 打开申请老师
     */
    public void openApplyTeacher(Context context) {
        Intent intent = new Intent(context, ApplyTeacherActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开申请拍卖
     */
    public void openAuctionApply(FragmentActivity activity) {
        // Two checks in order: without a bound phone only the bind-phone dialog is shown. With a
        // bound phone, the rules dialog appears until PrefsStore reports it as shown, and after
        // that openApplyAuction is called directly. There is no login check here.
        if (App.getInstance().getServiceManager().isPhoneBound()) {
            // 已绑定手机号
            if (PrefsStore.getInstance(activity).isUploadAuctionNewShown()) {
                // 已经显示过规则了,直接进入拍卖申请页
                openApplyAuction(activity);
            } else {
                // 第一次显示规则提示
                new UploadAuctionDialogFragment().show(activity.getSupportFragmentManager(),
                                                       UploadAuctionDialogFragment.logTag);
            }
        } else {
            // 未绑定手机号,显示提示框
            new BindPhoneDialogFragment().show(activity.getSupportFragmentManager(),
                                               BindPhoneDialogFragment.TAG);
        }
    }

    /**
     * 打开申请拍卖
     */
    public void openApplyAuction(Activity activity) {
        Intent intent = new Intent(activity, ApplyAuctionActivity.class);
        activity.startActivity(intent);
        // Same bottom slide-in as the other publish-style screens.
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.common_activity_exit_anim);
    }

    /**
     * 打开拍卖设置页
     */
    public void openAuctionSettings(Context context, AuctionApplyTemp auctionTemp) {
        Intent intent = new Intent(context, AuctionSettingsActivity.class);
        intent.putExtra("auction_temp", auctionTemp);
        context.startActivity(intent);
    }

    /**
     * 打开老师提交页面
     */
    public void openSubmitTeacherInfo(Context context) {
        // SubmitInfoActivity is reused for the teacher, auction, word-publish, word-edit and
        // question confirmation pages. Only the title and content string resources differ.
        Intent intent = new Intent(context, SubmitInfoActivity.class);
        intent.putExtra("title",
                        context.getString(R.string.apply_teacher_submit_info_title));
        intent.putExtra("content",
                        context.getString(R.string.apply_teacher_submit_info_content));
        context.startActivity(intent);
    }

    /**
     * 打开拍卖申请提交页面
     */
    public void openSubmitAuctionInfo(Context context) {
        Intent intent = new Intent(context, SubmitInfoActivity.class);
        intent.putExtra("title",
                        context.getString(R.string.apply_auction_submit_info_title));
        intent.putExtra("content",
                        context.getString(R.string.apply_auction_submit_info_content));
        context.startActivity(intent);
    }

    /**
     * 打开发帖
     */
    public void openPublishPost(Activity activity) {
        // Login gate, then PublishPostActivity with no extras, so no topic or poetry is
        // preselected.
        if (!requireLogin(activity)) {
            return;
        }

        activity.startActivity(new Intent(activity, PublishPostActivity.class));
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.common_activity_exit_anim);
    }

    /**
     * 打开发帖(先选话题)
     */
    public void openPublishPostSelectTopic(Activity activity) {
        if (!requireLogin(activity)) {
            return;
        }

        Intent intent = new Intent(activity, PublishPostActivity.class);
        // select_topic_first true asks the publish screen to start with topic selection; the other
        // publish variants pass topic_info or poetry_info instead.
        intent.putExtra("select_topic_first", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.common_activity_exit_anim);
    }

    /**
     * 打开发帖
     *
     * @param topic 话题信息
     */
    public void openPublishPostWithTopic(Activity activity, TopicInfo topic) {
        if (!requireLogin(activity)) {
            return;
        }

        Intent intent = new Intent(activity, PublishPostActivity.class);
        // The topic is passed as topic_info, so the post starts with that topic attached.
        intent.putExtra("topic_info", topic);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.common_activity_exit_anim);
    }

    /**
     * 打开发帖
     *
     * @param subType 诗词帖子类型
     */
    public void openPublishPostWithPoetry(Activity activity, PoetryInfo poetryInfo, int subType) {
        if (!requireLogin(activity)) {
            return;
        }

        Intent intent = new Intent(activity, PublishPostActivity.class);
        // poetry_info and poetry_post_type are both sent. subType is forwarded unchanged.
        intent.putExtra("poetry_info", poetryInfo);
        intent.putExtra("poetry_post_type", subType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.common_activity_exit_anim);
    }


    /**
     * 打开帖子详情
     */
    public void openPostDetail(Context context, String postId) {
        // An empty postId returns without opening. openBanner and openByMsgDetailType pass ids
        // unchecked, so this guard applies to them too.
        if (TextUtils.isEmpty(postId)) {
            return;
        }
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("post_id", postId);
        context.startActivity(intent);
    }

    /**
     * 打开帖子详情(来自消息)
     */
    private void openPostDetailFromMsg(Context context, MsgInfo messageInfo) {
        // No post_id is set here; the whole MsgInfo goes in as msg_info. It is used only when the
        // message's extra2 is non-empty, and there is no login or empty check.
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("msg_info", messageInfo);
        context.startActivity(intent);
    }

    /**
     * 打开帖子详情并立即评论
     */
    public void openPostDetailWithComment(Context context, String postId) {
        if (!requireLogin(context)) {
            return;
        }

        // Login-gated, unlike openPostDetail. immediate_comment true asks the detail screen to
        // open its comment input.
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("post_id", postId);
        intent.putExtra("immediate_comment", true);
        context.startActivity(intent);
    }

    /**
     * 打开关注列表
     *
     * @param userId 用户id
     */
    public void openFollowList(Context context, String userId) {
        Intent intent = new Intent(context, FollowOrFansActivity.class);
        // The follow and fans lists share FollowOrFansActivity: type 0 here, 1 for fans, each with
        // target_user_id.
        intent.putExtra("type", 0);
        intent.putExtra("target_user_id", userId);
        context.startActivity(intent);
    }

    /**
     * 打开粉丝列表
     *
     * @param userId 用户id
     */
    public void openFansList(Context context, String userId) {
        Intent intent = new Intent(context, FollowOrFansActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("target_user_id", userId);
        context.startActivity(intent);
    }

    /**
     * 打开个人主页(使用用户id)
     */
    public void openHomePageByUserId(Context context, String userId) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * 打开个人主页(使用art id)
     */
    public void openHomePageByArtId(Context context, int artId) {
        // The profile screen accepts either a String user_id or an int art_id. This overload sends
        // only art_id.
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("art_id", artId);
        context.startActivity(intent);
    }

    /**
     * 打开选择分类
     */
    public void openSelectCategory(Activity activity) {
        Intent intent = new Intent(activity, SelectCategoryActivity.class);
        // Single-choice mode 0, result under 10004 to the activity.
        intent.putExtra("select_mode", 0);
        activity.startActivityForResult(intent, 10004);
    }

    /**
     * 打开选择分类
     */
    public void openSelectCategory(Fragment fragment) {
        // The fragment overload calls fragment.startActivityForResult, so the result is delivered
        // to the fragment's onActivityResult rather than only to the host activity. getActivity
        // returns null while the fragment is detached.
        Intent intent = new Intent(fragment.getActivity(), SelectCategoryActivity.class);
        intent.putExtra("select_mode", 0);
        fragment.startActivityForResult(intent, 10004);
    }

    /**
     * 打开选择分类
     *
     * @param defaultCategoryId 已选分类id
     */
    public void openSelectCategoryMulti(Activity activity, ArrayList<Integer> defaultCategoryId) {
        Intent intent = new Intent(activity, SelectCategoryActivity.class);
        intent.putExtra("select_mode", 1);
        // Multi-choice mode 1 capped at two categories, still under 10004. The interest picker
        // caps at three, sets is_select_interest, and returns under 10005.
        intent.putExtra("max_select_num", 2);
        if (defaultCategoryId != null && defaultCategoryId.size() > 0) {
            // The default selection is attached only when the list is non-empty, as
            // putIntegerArrayListExtra under default_select.
            intent.putIntegerArrayListExtra("default_select",
                                            defaultCategoryId);
        }
        activity.startActivityForResult(intent, 10004);
    }

    /**
     * 打开选择兴趣分类
     */
    public void openSelectInterest(Activity activity, ArrayList<Integer> defaultCategoryId) {
        Intent intent = new Intent(activity, SelectCategoryActivity.class);
        intent.putExtra("is_select_interest", true);
        intent.putExtra("select_mode", 1);
        intent.putExtra("max_select_num", 3);
        if (defaultCategoryId != null && defaultCategoryId.size() > 0) {
            intent.putIntegerArrayListExtra("default_select",
                                            defaultCategoryId);
        }
        activity.startActivityForResult(intent, 10005);
    }

    /**
     * 打开选择兴趣页面
     */
    public void openSelectInterestPage(Context context) {
        // A separate SelectInterestActivity, started without a result, but with the same mode and
        // cap of three as openSelectInterest.
        Intent intent = new Intent(context, SelectInterestActivity.class);
        intent.putExtra("select_mode", 1);
        intent.putExtra("max_select_num", 3);
        context.startActivity(intent);
    }

    /**
     * 打开推荐用户
     */
    public void openRecommendUsers(Context context, ArrayList<SimpleUserInfo> recommendUser) {
        Intent intent = new Intent(context, RecmdInterestUserActivity.class);
        intent.putParcelableArrayListExtra("recmd_user",
                                           recommendUser);
        context.startActivity(intent);
    }

    /**
     * 打开新闻列表
     */
    public void openNewsList(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开分类新闻
     */
    public void openNewsClassify(Context context, String css) {
        Intent intent = new Intent(context, NewsClassifyActivity.class);
        intent.putExtra("news_classify", css);
        context.startActivity(intent);
    }

    /**
     * 打开新闻详情
     */
    public void openNewsDetail(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news_id", newsId);
        context.startActivity(intent);
    }

    /**
     * 打开新闻详情(来自消息)
     */
    private void openNewsDetailFromMsg(Context context, MsgInfo messageInfo) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("msg_info", messageInfo);
        context.startActivity(intent);
    }

    /**
     * 打开联系人列表
     */
    public void openContacts(Context context) {
        if (!requireLogin(context)) {
            return;
        }

        // Contacts and add-user both need login; searching contacts and the group list do not.
        Intent intent = new Intent(context, ContactActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开添加用户
     */
    public void openAddUser(Context context) {
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, AddUserActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开选择群成员
     *
     * @param userAry 用户信息
     */
    public void openSelectGroupMembers(Context context, ArrayList<ContactUserInfo> userAry) {
        Intent intent = new Intent(context, SelectGroupMemberActivity.class);
        // SelectGroupMemberActivity receives the candidates as a Parcelable list under user_list,
        // the same key the user search list uses.
        intent.putParcelableArrayListExtra("user_list", userAry);
        context.startActivity(intent);
    }

    /**
     * 打开搜索(联系人)
     */
    public void openSearchContact(Context context) {
        Intent intent = new Intent(context, SearchForContactActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我的群列表
     */
    public void openMyGroupList(Context context) {
        Intent intent = new Intent(context, MyGroupListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开信息
     */
    public void openMsgScroll(Context context) {
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, MsgScrollActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开私聊
     *
     * @param userId 用户id
     */
    public void startPrivateChat2(Context context, String userId) {
        // After the login gate, the chat library's startPrivateChat opens the conversation. The
        // catch covers Throwable, so Errors as well as Exceptions from the library are printed
        // instead of thrown.
        if (!requireLogin(context)) {
            return;
        }

        try {
            RongIM.getInstance().startPrivateChat(context, userId, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开群聊
     *
     * @param groupId 群id
     */
    public void startGroupChat2(Context context, String groupId) {
        if (!requireLogin(context)) {
            return;
        }

        try {
            // Same pattern as the private chat: the group chat starts through the chat library,
            // and any Throwable is printed.
            RongIM.getInstance().startGroupChat(context, groupId, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开联系人(用户)详情
     *
     * @param userId 用户id
     */
    public void openContactDetail(Context context, String userId) {
        Intent intent = new Intent(context, ContactUserDetailActivity.class);
        intent.putExtra("target_user_id", userId);
        context.startActivity(intent);
    }

    /**
     * 打开群聊详情
     *
     * @param groupId 群id
     */
    public void openGroupDetail(Context context, String groupId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        // The group id is sent under target_user_id, the same key the contact detail screen uses
        // for a user id.
        intent.putExtra("target_user_id", groupId);
        context.startActivity(intent);
    }

    /**
     * 打开群成员列表
     *
     * @param userAry 群成员列表
     */
    public void openGroupMembers(Context context, ArrayList<ContactUserInfo> userAry) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putParcelableArrayListExtra("member_list", userAry);
        context.startActivity(intent);
    }

    /**
     * 打开黑名单列表
     */
    public void openBlackList(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开支付结果
     *
     * @param payResult 支付结果
     */
    public void openPayResult(Context context, int payResult) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("pay_result", payResult);
        context.startActivity(intent);
    }

    /**
     * 打开商品群
     */
    private void openGoodsGroup(Context context, StoreBlockInfo blockInfo, boolean isToTitle) {
        // blockInfo has to be non-null. The title is set only when isToTitle is true; the public
        // two-argument overload is the only caller and passes true.
        Intent intent = new Intent(context, GoodsGroupActivity.class);
        if (isToTitle) {
            intent.putExtra("title", blockInfo.title);
        }
        intent.putExtra("display_type", blockInfo.detailType);
        intent.putExtra("group_id", blockInfo.blockId);
        context.startActivity(intent);
    }

    /**
     * 打开商品群
     */
    public void openGoodsGroup(Context context, StoreBlockInfo blockInfo) {
        openGoodsGroup(context, blockInfo, true);
    }

    /**
     * 打开商品群
     *
     * @param displayType 后台配置的显示类型
     */
    private void openGoodsGroupById(Context context, String id, int displayType) {
        // Reached from openStoreItem for item type 0, with the item's detailType as display_type.
        Intent intent = new Intent(context, GoodsGroupActivity.class);
        intent.putExtra("group_id", id);
        intent.putExtra("display_type", displayType);
        context.startActivity(intent);
    }

    /**
     * 打开商品群
     *
     * @param title 标题,为空时不设置
     */
    private void openGoodsGroupWithTitle(Context context, String id, String title) {
        // The title is added only when non-empty. openBanner passes null for banner type 5, so
        // that path opens the group with no title.
        Intent intent = new Intent(context, GoodsGroupActivity.class);
        intent.putExtra("group_id", id);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    /**
     * 打开商品详情
     *
     * @param id      商品id
     * @param groupId 群id
     */
    public void openGoodsDetail(Context context, String id, String groupId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", id);
        // group_id is added only when non-empty. openBanner passes null, and openStoreItem passes
        // the item's blockId.
        if (!TextUtils.isEmpty(groupId)) {
            intent.putExtra("group_id", groupId);
        }
        context.startActivity(intent);
    }

    /**
     * 打开卖方商品列表
     */
    public void openSellerGoodsGroup(Context context, String title, String sellerId) {
        Intent intent = new Intent(context, GoodsGroupActivity.class);
        intent.putExtra("title", title);
        // The seller listing sends is_seller and seller_id instead of group_id.
        intent.putExtra("is_seller", true);
        intent.putExtra("seller_id", sellerId);
        context.startActivity(intent);
    }

    /**
     * 打开购物车
     */
    public void openShoppingCart(Context context) {
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开预下单
     *
     * @param specText 规格
     */
    public void openPreOrder(Context context, String id, String specText, int num) {
        Intent intent = new Intent(context, PreOrderActivity.class);
        // The three goods extras are written only when id is non-empty. openEmptyPreOrder passes
        // null, so PreOrderActivity starts with none of them.
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("goods_id", id);
            intent.putExtra("goods_spec", specText);
            intent.putExtra("goods_count", num);
        }
        context.startActivity(intent);
    }

    /**
     * 打开空的预下单
     */
    public void openEmptyPreOrder(Context context) {
        // Delegates with a null id, a null spec and a count of 0, none of which reach the Intent
        // because of the id check.
        openPreOrder(context, null, null, 0);
    }

    /**
     * 打开商品订单详情
     */
    public void openGoodsOrderDetail(Context context, String orderId) {
        // Login-gated. Message types 2801 and 2802 lead here.
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * 打开支付
     *
     * @param orderId   订单id
     * @param orderType 订单类型
     */
    public void openPay(Context context, String orderId, long countTime, int orderType) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("order_id", orderId);
        // count_down is sent as a long, so the receiving screen has to read it as a long.
        intent.putExtra("count_down", countTime);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    /**
     * 打开快递追踪界面
     *
     * @param expressName 快递名
     * @param expressId   快递单号
     */
    public void openExpressTrace(Context context, String expressName, String expressId) {
        Intent intent = new Intent(context, ExpressTraceActivity.class);
        intent.putExtra("express_name", expressName);
        intent.putExtra("express_sn", expressId);
        context.startActivity(intent);
    }

    /***
     * 打开公共条目跳转
     */
    public void openStoreItem(Context context, CommonStoreItemInfo commonStoreItemInfo) {
        // Item type 0 opens a goods group by id with the item's detailType. Type 1 opens goods
        // detail with the item's blockId as the group. Any other type does nothing.
        // commonStoreItemInfo has to be non-null.
        switch (commonStoreItemInfo.type) {
            case 0:
                PageNavigator.getInstance().openGoodsGroupById(context, commonStoreItemInfo.id,
                                                               commonStoreItemInfo.detailType);
                break;
            case 1:
                PageNavigator.getInstance().openGoodsDetail(context, commonStoreItemInfo.id,
                                                            commonStoreItemInfo.blockId);
                break;
            default:
                break;
        }
    }

    /**
     * 打开话题列表
     */
    public void openTopicList(Context context) {
        Intent intent = new Intent(context, TopicListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开选择话题
     */
    public void openTopicListForResult(Activity activity) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        // view_mode true, result under 10010, back to the activity that picks a topic.
        intent.putExtra("view_mode", true);
        activity.startActivityForResult(intent, 10010);
    }

    /**
     * 打开我关注的话题
     */
    public void openAttentionTopics(Context context) {
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, AttentionTopicListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我参与的话题
     */
    public void openJoinedTopics(Context context) {
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, JoinTopicListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开话题详情
     *
     * @param topicId 话题id
     */
    public void openTopicDetail(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    /**
     * 打开视频列表
     */
    public void openVideoList(Context context) {
        Intent intent = new Intent(context, VideoListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开视频详情
     */
    public void openVideoDetail(Context context, String id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // key_video_id is the same key used for push type 8 in buildPushIntent.
        intent.putExtra("key_video_id", id);
        context.startActivity(intent);
    }

    /**
     * 打开视频购买
     */
    public void openVideoBuy(Context context, VideoDetailInfo videoDetailInfo) {
        Intent intent = new Intent(context, VideoBuyActivity.class);
        intent.putExtra("video_info", videoDetailInfo);
        context.startActivity(intent);
    }

    /**
     * 打开已购买视频列表
     */
    public void openMyBoughtVideos(Context context) {
        Intent intent = new Intent(context, MyBuyVideoListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开字首页
     */
    public void openWordHome(Context context) {
        context.startActivity(new Intent(context, WordHomeActivity.class));
    }

    /**
     * 打开最新字
     */
    public void openLatestWords(Context context) {
        // Latest words, word settings, my words and word detail are login-gated; the word home and
        // word search are not.
        if (!requireLogin(context)) {
            return;
        }
        context.startActivity(new Intent(context, LatestWordActivity.class));
    }

    /**
     * 打开设置
     */
    public void openWordSetting(Context context) {
        if (!requireLogin(context)) {
            return;
        }
        context.startActivity(new Intent(context, WordSettingActivity.class));
    }

    /**
     * 打开字搜索
     */
    public void openWordSearchDefault(Context context) {
        // Delegates with a null sample, so neither sample nor word_type is sent.
        openWordSearch(context, null, 0);
    }

    /**
     * 打开字搜索
     *
     * @param sample   正在录入的字
     * @param wordType 录入的字的字体类型
     */
    public void openWordSearch(Context context, String sample, int wordType) {
        Intent intent = new Intent(context, WordSearchActivity.class);
        // word_type is sent only together with a non-null sample. An empty string still counts as
        // present here, because the check is against null, not isEmpty.
        if (sample != null) {
            intent.putExtra("sample", sample);
            intent.putExtra("word_type", wordType);
        }
        context.startActivity(intent);
    }

    /**
     * 打开字介绍
     *
     * @param orderType 排序类型
     */
    public void openWordIntroduce(Context context, String wordName, int orderType) {
        Intent intent = new Intent(context, WordIntroduceActivity.class);
        intent.putExtra("word_name", wordName);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    /**
     * 打开我的字列表
     */
    public void openMyWords(Context context) {
        if (!requireLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, MyWordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开字分类列表
     *
     * @param wordType  字体类型
     * @param orderType 排序类型
     */
    public void openWordClassify(Context context, String userId, int wordType, int orderType) {
        Intent intent = new Intent(context, WordClassifyActivity.class);
        intent.putExtra("target_user_id", userId);
        intent.putExtra("word_type", wordType);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    /**
     * 打开字详情
     *
     * @param wordId 字Id
     */
    public void openWordDetail(Context context, String wordId) {
        if (!requireLogin(context)) {
            return;
        }

        // word_id is the same key buildPushIntent uses for push type 12. That push path has no
        // login check, while this method has one.
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putExtra("word_id", wordId);
        context.startActivity(intent);
    }

    /**
     * 打开选择字字体
     */
    public void openSelectWordFont(Activity activity) {
        Intent intent = new Intent(activity, SelectWordFontActivity.class);
        // The font pick comes back under 50001.
        activity.startActivityForResult(intent, 50001);
    }

    /**
     * 打开发布字
     */
    public void openPublishWord(Activity activity) {
        if (!requireLogin(activity)) {
            return;
        }

        activity.startActivity(new Intent(activity, PublishWordActivity.class));
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.common_activity_exit_anim);
    }

    /**
     * 打开发布字
     *
     * @param wordType 字体类型
     * @param sample   正在录入的字
     */
    public void openPublishWordWithSample(Context context, String sample, int wordType) {
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, PublishWordActivity.class);
        // Unlike openWordSearch, sample and word_type are written even when sample is null.
        intent.putExtra("sample", sample);
        intent.putExtra("word_type", wordType);
        context.startActivity(intent);
    }

    /**
     * 打开发布提交页面
     */
    public void openSubmitWordInfo(Context context) {
        Intent intent = new Intent(context, SubmitInfoActivity.class);
        intent.putExtra("title",
                        context.getString(R.string.publish_word_submit_info_title));
        intent.putExtra("content",
                        context.getString(R.string.publish_word_submit_info_content));
        context.startActivity(intent);
    }

    /**
     * 打开修改提交页面
     */
    public void openEditWordInfo(Context context) {
        Intent intent = new Intent(context, SubmitInfoActivity.class);
        intent.putExtra("title",
                        context.getString(R.string.edit_word_submit_info_title));
        intent.putExtra("content",
                        context.getString(R.string.edit_word_submit_info_content));
        context.startActivity(intent);
    }

    /**
     * 打开字典线上查看地址
     */
    public void openOnlineWordSearch(Context context, String searchWord) {
        // Uri.encode percent-encodes the search word before it is added as the query value, so
        // spaces and non-ASCII characters survive. The address already begins with http, so
        // openWebPage adds no prefix. The title is null.
        openWebPage(context, null, "http://dict.example/Index/search.html?input_word=" + Uri.encode(searchWord),
                    "http://static.example/apk_product/icon.jpg");
    }

    /**
     * 打开提问提交页面
     */
    public void openSubmitQuestionInfo(Context context) {
        Intent intent = new Intent(context, SubmitInfoActivity.class);
        intent.putExtra("title",
                        context.getString(R.string.publish_question_submit_info_title));
        intent.putExtra("content",
                        context.getString(R.string.publish_question_submit_info_content));
        context.startActivity(intent);
    }

    /**
     * 打开分享主页
     */
    public void shareToStudent(Context context, CommonShareChatInfo commonShareChatInfo) {
        // Only this share entry has its own login gate. The group, contact and search-contact
        // share methods start their screens without checking.
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, ShareMainActivity.class);
        intent.putExtra("share_info", commonShareChatInfo);
        context.startActivity(intent);
    }

    /**
     * 分享到群
     */
    public void shareToGroup(Context context, CommonShareChatInfo commonShareChatInfo) {
        Intent intent = new Intent(context, MyGroupListActivity.class);
        // The share payload is sent as share_info to the group list, the contact list and the
        // contact search, the same key the share main screen receives.
        intent.putExtra("share_info", commonShareChatInfo);
        context.startActivity(intent);
    }

    /**
     * 分享到联系人
     */
    public void shareToContact(Context context, CommonShareChatInfo commonShareChatInfo) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("share_info", commonShareChatInfo);
        context.startActivity(intent);
    }

    /**
     * 搜索联系人并发送分享
     */
    public void shareToSearchContact(Context context, CommonShareChatInfo commonShareChatInfo) {
        Intent intent = new Intent(context, SearchForContactActivity.class);
        intent.putExtra("share_info", commonShareChatInfo);
        context.startActivity(intent);
    }

    /**
     * 打开我的钱包
     */
    public void openMyWallet(Context context) {
        // getInstance() returns this same singleton, so this is the same login gate that other
        // methods call directly.
        if (!getInstance().requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开钱包明细列表
     */
    public void openWalletDetailList(Context context) {
        if (!getInstance().requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, WalletDetailListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开钱包明细
     */
    public void openWalletDetail(Context context, String walletDetailId) {
        if (!getInstance().requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, WalletDetailInfoActivity.class);
        intent.putExtra("detail_id", walletDetailId);
        context.startActivity(intent);
    }

    /**
     * 打开发布页
     */
    public void openPublishVideo(Activity activity) {
        // The publish result comes back under 10000, and the screen slides in with the alpha
        // variant of the bottom-in animation.
        activity.startActivityForResult(new Intent(activity, PublishActivity.class),
                                        10000);
        activity.overridePendingTransition(R.anim.push_bottom_in_alpha,
                                           R.anim.common_activity_exit_anim);
    }

    /**
     * 打开视频录制
     */
    public void openVideoRecorder(Activity activity) {
        // Delegates with a null topic, which clears the static topic fields.
        openVideoRecorderWithTopic(activity, null);
    }

    /**
     * 打开视频录制
     */
    public void openVideoRecorderWithTopic(Activity activity, TopicInfo topic) {
        // The static AppConfig fields carry the topic to the later recording and publishing steps.
        // They are written before the login check, so even when login fails the previous topic is
        // replaced, with empty strings for a null topic.
        if (topic == null) {
            AppConfig.primaryText = "";
            AppConfig.secondaryText = "";
        } else {
            AppConfig.primaryText = topic.topicId;
            AppConfig.secondaryText = topic.title;
        }

        if (!requireLogin(activity)) {
            return;
        }

        // Recording is started for a result under 30010. The duration values are in milliseconds:
        // max duration 60*1000 = 60000 (one minute), min duration 3*1000 = 3000, max video
        // duration 20*60*1000 = 1200000 (twenty minutes), and min video and crop durations 3000.
        // Bitrate 1024, GOP 5 and 25 fps complete the encoder settings.
        AliyunVideoRecorder.startRecordForResult(activity, 30010,
                                                 new AliyunSnapVideoParam.Builder()
                                                         .setResolutionMode(2)
                                                         .setRatioMode(2)
                                                         .setRecordMode(2)
                                                         .setBeautyStatus(false)
                                                         .setCameraType(CameraType.BACK)
                                                         .setFlashType(FlashType.AUTO)
                                                         // 是否需要录制后裁剪
                                                         .setNeedClip(false)
                                                         .setMaxDuration(60 * 1000)
                                                         .setMinDuration(3 * 1000)
                                                         .setMinVideoDuration(3 * 1000)
                                                         .setMaxVideoDuration(20 * 60 * 1000)
                                                         .setMinCropDuration(3 * 1000)
                                                         .setVideoQuality(VideoQuality.SD)
                                                         .setVideoBitrate(1024)
                                                         .setGop(5).setFrameRate(25)
                                                         .setCropMode(VideoDisplayMode.FILL)
                                                         .setSortMode(0)
                                                         .build());
    }

    /**
     * 打开短视频发布
     */
    public void openShortVideoPublish(Activity activity, String videoPath) {
        if (!requireLogin(activity)) {
            return;
        }

        // The login check runs before the path check, so a logged-out user sees the login screen
        // even when the path is empty. An empty path after a successful login does nothing.
        if (!TextUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(activity, PublishShortVideoActivity.class);
            intent.putExtra("video_path", videoPath);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开本地视频播放
     */
    public void openLocalVideoPlay(Activity activity, String videoPath) {
        // An empty path is ignored. There is no login gate for local playback.
        if (!TextUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(activity, LocalVideoPlayActivity.class);
            intent.putExtra("local_path", videoPath);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开短视频全屏播放列表
     */
    public void openShortVideoFullList(Context context, String postId, String videoId) {
        Intent intent = new Intent(context, ShortVideoFullPlayListActivity.class);
        // Both ids are forwarded as given; either one can be null.
        intent.putExtra("post_id", postId);
        intent.putExtra("video_id", videoId);
        context.startActivity(intent);
    }

    /**
     * 打开装裱主页
     */
    public void openMountHome(Context context) {
        Intent intent = new Intent(context, MountHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开上传装裱
     */
    public void openUploadMount(Activity activity) {
        if (!requireLogin(activity)) {
            return;
        }

        activity.startActivity(new Intent(activity, UploadMountActivity.class));
        // Same bottom slide-in as the other upload screens.
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.common_activity_exit_anim);
    }

    /**
     * 打开装裱详情
     */
    public void openMountDetail(Context context, String mountId) {
        Intent intent = new Intent(context, MountDetailActivity.class);
        intent.putExtra("mount_id", mountId);
        context.startActivity(intent);
    }

    /**
     * 打开我的装裱
     */
    public void openMyMount(Context context) {
        // Login-gated. openBanner (type 14 with an additional value) and message type 2004 both
        // reach this screen.
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, MyMountActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开新闻编辑
     */
    public void openNewsEditorDefault(FragmentActivity activity) {
        // Delegates with null, which starts the editor without news_info, that is, as a new
        // article.
        openNewsEditor(activity, null);
    }

    /**
     * 打开新闻编辑
     *
     * @param newsInfo 新闻信息,编辑时必须;新建时可null;
     */
    public void openNewsEditor(FragmentActivity activity, NewsInfo newsInfo) {
        // The login check comes first and the bound-phone check second. Without a bound phone,
        // only the bind-phone dialog is shown. news_info is attached only for an existing article.
        if (!requireLogin(activity)) {
            return;
        }

        if (App.getInstance().getServiceManager().isPhoneBound()) {
            // 已绑定手机号
            Intent intent = new Intent(activity, NewsEditorActivity.class);
            if (newsInfo != null) {
                intent.putExtra("news_info", newsInfo);
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_bottom_in,
                                               R.anim.common_activity_exit_anim);
        } else {
            // 未绑定手机号,显示提示框
            BindPhoneDialogFragment chooseDialogFragment = new BindPhoneDialogFragment();
            chooseDialogFragment.show(activity.getSupportFragmentManager(),
                                      BindPhoneDialogFragment.TAG);
        }
    }

    /**
     * 打开申请提问
     */
    public void openApplyQuestion(Activity activity) {
        // The null check comes before requireLogin, which would otherwise use the null activity to
        // start LoginActivity.
        if (activity == null || !requireLogin(activity)) {
            return;
        }

        activity.startActivity(new Intent(activity, ApplyQuestionActivity.class));
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.common_activity_exit_anim);
    }

    /**
     * 打开提问详情
     *
     * @param questionId 提问id
     */
    public void openQuestionDetail(Context context, String questionId) {
        // An empty questionId returns without opening; the answer detail method has the same
        // guard.
        if (TextUtils.isEmpty(questionId)) {
            return;
        }
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("question_id", questionId);
        context.startActivity(intent);
    }

    /**
     * 打开写回答
     */
    public void openWriteAnswer(Context context, String questionId) {
        if (!requireLogin(context)) {
            return;
        }

        // Login-gated, unlike the question and answer detail screens.
        Intent intent = new Intent(context, WriteAnswerActivity.class);
        intent.putExtra("question_id", questionId);
        context.startActivity(intent);
    }

    /**
     * 打开提问列表
     */
    public void openQuestionList(Context context) {
        Intent intent = new Intent(context, QuestionListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开回答详情
     *
     * @param answerId 回答id
     */
    public void openAnswerDetail(Context context, String answerId) {
        if (TextUtils.isEmpty(answerId)) {
            return;
        }
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("answer_id", answerId);
        context.startActivity(intent);
    }

    /**
     * 分享作品
     */
    public void shareWorks(Context context, WorksInfo worksInfo) {
        // A null work returns without sharing. The TransmitInfo type 1 here, like 2 to 5 in the
        // other share methods, matches the type numbers openByPushType maps back to works, post,
        // news, question and answer detail.
        if (worksInfo == null) {
            return;
        }

        TransmitInfo transmitInfo = new TransmitInfo(worksInfo.worksId, 1,
                                                     worksInfo.cover);
        transmitInfo.targetContent = worksInfo.title;
        transmitInfo.targetNickName = worksInfo.authorName;
        // For sale state 1, the price is used as the secondary line. Otherwise a descriptive
        // sub-line is built instead, and targetPrice stays unset.
        if (worksInfo.saleState == 1) {
            transmitInfo.targetPrice = worksInfo.price;
        } else {
            // The sub-line joins the category name, the size with "cm" and the year using " / ".
            // Empty parts are skipped. For example, category "Oil", size "50x70" and no year give
            // "Oil / 50x70cm". The category name is always the first part, even when it is empty.
            StringBuilder builder = new StringBuilder();
            builder.append(new ClassifyManager(context).getClassifyName(worksInfo.category));

            if (!TextUtils.isEmpty(worksInfo.size)) {
                builder.append(" / ");
                builder.append(worksInfo.size);
                builder.append("cm");
            }

            if (!TextUtils.isEmpty(worksInfo.year)) {
                builder.append(" / ");
                builder.append(worksInfo.year);
            }

            transmitInfo.targetSubContent = builder.toString();
        }

        // Every share path ends in openTransmit, so each one needs login, even though the share
        // methods do not check it themselves.
        PageNavigator.getInstance().openTransmit(context, transmitInfo);
    }

    /**
     * 分享帖子
     */
    public void sharePost(Context context, PostInfo postInfo) {
        if (postInfo == null) {
            return;
        }

        // A post that already carries a transmitInfo forwards that object unchanged instead of
        // describing itself. Otherwise a type-2 TransmitInfo is built, with the first picture, if
        // any, as the cover.
        if (postInfo.transmitInfo != null) {
            PageNavigator.getInstance().openTransmit(context, postInfo.transmitInfo);
        } else {
            String cover = null;
            if (postInfo.picList != null && postInfo.picList.size() > 0) {
                cover = postInfo.picList.get(0);
            }

            TransmitInfo transmitInfo = new TransmitInfo(postInfo.id, 2,
                                                         cover);
            transmitInfo.targetNickName = postInfo.authorName;
            transmitInfo.targetContent = postInfo.description;
            transmitInfo.targetTopicId = postInfo.topicId;
            transmitInfo.targetTopicTitle = postInfo.topicTitle;
            transmitInfo.targetVodId = postInfo.videoId;

            PageNavigator.getInstance().openTransmit(context, transmitInfo);
        }
    }

    /**
     * 分享新闻
     */
    public void shareNews(Context context, NewsInfo newsInfo) {
        if (newsInfo == null) {
            return;
        }

        // News shares use type 3, the news cover, the title as content and the author as nickname.
        TransmitInfo transmitInfo = new TransmitInfo(newsInfo.id, 3,
                                                     newsInfo.cover);
        transmitInfo.targetContent = newsInfo.title;
        transmitInfo.targetNickName = newsInfo.authorName;
        PageNavigator.getInstance().openTransmit(context, transmitInfo);
    }

    /**
     * 分享提问
     */
    public void shareQuestion(Context context, QuestionInfo questionInfo) {
        if (questionInfo == null) {
            return;
        }

        // The cover is the first image when the list is non-empty, otherwise null. The answer
        // share below uses the same rule.
        String cover = null;
        if (questionInfo.images != null && questionInfo.images.size() > 0) {
            cover = questionInfo.images.get(0);
        }

        TransmitInfo transmitInfo = new TransmitInfo(questionInfo.questionId,
                                                     4, cover);
        transmitInfo.targetContent = questionInfo.title;
        transmitInfo.targetNickName = questionInfo.authorName;
        PageNavigator.getInstance().openTransmit(context, transmitInfo);
    }

    /**
     * 分享回答
     */
    public void shareAnswer(Context context, AnswerInfo answerInfo) {
        if (answerInfo == null) {
            return;
        }

        String cover = null;
        if (answerInfo.images != null && answerInfo.images.size() > 0) {
            cover = answerInfo.images.get(0);
        }

        // Answer shares use type 5 and the answer text itself as content.
        TransmitInfo transmitInfo = new TransmitInfo(answerInfo.answerId, 5,
                                                     cover);
        transmitInfo.targetContent = answerInfo.content;
        transmitInfo.targetNickName = answerInfo.authorName;
        PageNavigator.getInstance().openTransmit(context, transmitInfo);
    }

    /**
     * 转发
     */
    private void openTransmit(Context context, TransmitInfo transmitInfo) {
        // The single login gate for all share methods. On success, PublishTransmitActivity
        // receives the built object as transmit_info.
        if (!requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, PublishTransmitActivity.class);
        intent.putExtra("transmit_info", transmitInfo);
        context.startActivity(intent);
    }

    /**
     * 打开评论列表
     *
     * @param targetId       目标对象id,使用字符串
     * @param commentTopHint 评论数量
     * @param commentTopImg  评论区头图
     * @param commentType    评论类型
     */
    public void openCommonComments(Context context, String targetId, int commentTopHint,
                                   String commentTopImg, int commentType) {
        Intent intent = new Intent(context, CommonCommentListActivity.class);
        intent.putExtra("target_id", targetId);
        // commentTopHint is sent under comment_num; the extras are keyed differently from the
        // parameter names.
        intent.putExtra("comment_num", commentTopHint);
        intent.putExtra("comment_type", commentType);
        intent.putExtra("top_img", commentTopImg);
        context.startActivity(intent);
    }

    /**
     * 打开二维码扫描界面
     */
    public void openQRCapture(Activity activity) {
        Intent intent = new Intent(activity, QRCaptureActivity.class);
        // The scan result comes back under 60001.
        activity.startActivityForResult(intent, 60001);
    }

    /**
     * 展示我的二维码
     */
    public void openMyQRCode(Context context) {
        if (!requireLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, MyQRCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开诗词搜索界面
     */
    public void openPoetrySearch(Context context) {
        Intent intent = new Intent(context, PoetrySearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开诗词搜索界面
     *
     * @param authorName 作者名
     * @param dynasty    朝代
     */
    public void openPoetryOfAuthorSearch(Context context, String authorName, String dynasty) {
        Intent intent = new Intent(context, PoetryOfAuthorSearchActivity.class);
        intent.putExtra("author_name", authorName);
        intent.putExtra("dynasty", dynasty);
        context.startActivity(intent);
    }

    /**
     * 打开诗词详情
     */
    public void openPoetryDetail(Context context, int dataId) {
        Intent intent = new Intent(context, PoetryDetailActivity.class);
        // poetry_id is an int here and in openPostOfPoetry, so the receiving screens read it as an
        // int, not a String.
        intent.putExtra("poetry_id", dataId);
        context.startActivity(intent);
    }

    /**
     * 打开诗词查字
     *
     * @param title    标题
     * @param contents 内容
     */
    public void openPoetryQueryWord(Context context, String title, ArrayList<String> contents) {
        Intent intent = new Intent(context, PoetryQueryWordActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", contents);
        context.startActivity(intent);
    }

    /**
     * 打开诗词相关帖子
     */
    public void openPostOfPoetry(Context context, int poetryId, String poetryTitle) {
        Intent intent = new Intent(context, PostOfPoetryActivity.class);
        intent.putExtra("poetry_id", poetryId);
        intent.putExtra("poetry_title", poetryTitle);
        context.startActivity(intent);
    }

    /**
     * 打开诗词纠错
     */
    public void openErrorCorrection(Context context, PoetryInfo poetryInfo) {
        if (!requireLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, ErrorCorrectionActivity.class);
        intent.putExtra("poetry_info", poetryInfo);
        context.startActivity(intent);
    }

    public void openPoetryAuthor(Context context, int authorId, String authorName, String dynasty) {
        // Logs the author id before opening, which is the only logging on a navigation path
        // besides the unknown-banner branch.
        AppLog.info(logTag, "----->author id:" + authorId);
        Intent intent = new Intent(context, PoetryAuthorActivity.class);
        intent.putExtra("author_id", authorId);
        intent.putExtra("author_name", authorName);
        intent.putExtra("dynasty", dynasty);
        context.startActivity(intent);
    }

    /**
     * 打开诗词分享准备页
     */
    public void openPoetryShare(Context context, PoetryInfo poetryInfo) {
        Intent intent = new Intent(context, PoetrySharePrepareActivity.class);
        intent.putExtra("poetry_info", poetryInfo);
        context.startActivity(intent);
    }

    /***
     * 打开强制更新
     */
    public void openNeedUpdate(Context context) {
        context.startActivity(new Intent(context, NeedUpdateActivity.class));
    }

    /*** 启动后台检测更新service */
    public void startCheckVersionService(Context context, boolean toast) {
        // On API 26 and above startForegroundService is used. The started service then has to call
        // startForeground within the system's time limit, or the system stops it with an error.
        // Below API 26 a plain startService is enough.
        Intent intent = new Intent(context, CheckVersionService.class);
        intent.putExtra("is_show_toast", toast);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /*** 启动静默更新Service */
    public void startSilentUpdateService(Context context) {
        // Same version split as the check-version service, with no extras.
        final Intent intent = new Intent(context, SilentUpdateService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 通过type与id打开页面
     *
     * @param id   页面id
     * @param type 页面type
     */
    public void openByPushType(Context context, String id, int type) {
        // The type codes match the TransmitInfo types set by the share methods: 1 works, 2 post, 3
        // news, 4 question, 5 answer. Any other value opens NeedUpdateActivity.
        switch (type) {
            case 1:
                // 打开作品浏览页
                PageNavigator.getInstance().openWorksDetail(context, id);
                break;
            case 2:
                // 打开帖子页
                PageNavigator.getInstance().openPostDetail(context, id);
                break;
            case 3:
                // 打开新闻浏览页
                PageNavigator.getInstance().openNewsDetail(context, id);
                break;
            case 4:
                // 打开提问页
                PageNavigator.getInstance().openQuestionDetail(context, id);
                break;
            case 5:
                // 打开回答页
                PageNavigator.getInstance().openAnswerDetail(context, id);
                break;
            default:
                // 未知类型,打开强制更新
                PageNavigator.getInstance().openNeedUpdate(context);
        }
    }

    /**
     * 打开Banner
     */
    public void openBanner(Context context, Banner banner) {
        // The type is compared as a string with the literal first, so a null type does not throw
        // and falls to the final else. banner itself has to be non-null. Types with no branch,
        // such as "4" or "7", are logged and open the update page.
        if ("0".equals(banner.type)) {
            // 资讯
            if (!TextUtils.isEmpty(banner.newsId)) {
                // A non-empty newsId takes priority over url. When both are empty, type 0 does
                // nothing.
                getInstance().openNewsDetail(context, banner.newsId);
            } else if (!TextUtils.isEmpty(banner.url)) {
                getInstance().openWebPage(context, banner.title, banner.url, banner.imageUrl);
            }
        } else if ("1".equals(banner.type)) {
            // 拍卖
            if (!TextUtils.isEmpty(banner.auctionId)) {
                getInstance().openAuctionDetail(context, banner.auctionId);
            }
        } else if ("2".equals(banner.type)) {
            // 用户主页
            if (!TextUtils.isEmpty(banner.userId)) {
                getInstance().openHomePageByUserId(context, banner.userId);
            }
        } else if ("3".equals(banner.type)) {
            // 排行榜
            getInstance().openWorksRank(context);
        } else if ("5".equals(banner.type)) {
            // 商品分组
            getInstance().openGoodsGroupWithTitle(context, banner.additional, null);
        } else if ("6".equals(banner.type)) {
            // 商品详情
            getInstance().openGoodsDetail(context, banner.additional, null);
        } else if ("8".equals(banner.type)) {
            // 动态详情
            getInstance().openPostDetail(context, banner.additional);
        } else if ("9".equals(banner.type)) {
            // 话题详情
            getInstance().openTopicDetail(context, banner.additional);
        } else if ("10".equals(banner.type)) {
            // 视频详情
            getInstance().openVideoDetail(context, banner.additional);
        } else if ("11".equals(banner.type)) {
            // 作品
            getInstance().openWorksDetail(context, banner.additional);
        } else if ("12".equals(banner.type)) {
            // 拍卖场次
            getInstance().openAuctionSession(context, banner.additional);
        } else if ("13".equals(banner.type)) {
            // 拍卖列表
            getInstance().openAuctionList(context);
        } else if ("14".equals(banner.type)) {
            // 装裱
            if (!TextUtils.isEmpty(banner.additional)) {
                // For type 14, any non-empty additional value opens the user's own mount list,
                // which needs login; the value itself is not passed on. An empty value opens the
                // mount home.
                getInstance().openMyMount(context);
            } else {
                getInstance().openMountHome(context);
            }
        } else {
            // Unknown banner types are logged as an error and then open the update page.
            AppLog.error(logTag, "----->unknown banner userType");
            getInstance().openNeedUpdate(context);
        }
    }

    /**
     * 按消息详情类型打开页面
     *
     * @param messageInfo 信息
     */
    public void openByMsgDetailType(Context context, MsgInfo messageInfo) {
        // Maps message detail types to screens, mostly passing extra as the id. Several codes
        // share a branch, for example 1701 and 1702 both open the profile. messageInfo has to be
        // non-null, and unlisted codes fall to the default, which shows the raw content.
        switch (messageInfo.detailType) {
            case 1701:
            case 1702:
                getInstance().openHomePageByUserId(context, messageInfo.extra);
                break;
            case 1901:
            case 1902:
                // For these codes extra is treated as a web address and title as the page title,
                // with the fixed icon as pic_url.
                getInstance().openWebPage(context, messageInfo.title, messageInfo.extra,
                                          "http://static.example/apk_product/icon.jpg");
                break;
            case 2101:
            case 2102:
            case 2105:
                getInstance().openMySubmitAuction(context);
                break;
            case 1016:
            case 2209:
            case 2210:
            case 2309:
            case 2310:
                getInstance().openAnswerDetail(context, messageInfo.extra);
                break;
            case 1001:
            case 2001:
            case 2002:
                // These codes show the message text itself, just like the default branch.
                getInstance().openMsgDetail(context, messageInfo.content);
                break;
            case 1201:
            case 1203:
            case 1207:
                getInstance().openBuyerAuctionOrder(context, messageInfo.extra);
                break;
            case 1202:
            case 1204:
            case 1205:
            case 1206:
                getInstance().openSellerAuctionOrder(context, messageInfo.extra);
                break;
            case 1011:
            case 1401:
            case 2302:
            case 2305:
                getInstance().openWorksDetail(context, messageInfo.extra);
                break;
            case 1801:
                getInstance().openMyFollowApply(context);
                break;
            case 2303:
            case 2304:
                getInstance().openPostDetail(context, messageInfo.extra);
                break;
            case 2306:
                getInstance().openNewsDetail(context, messageInfo.extra);
                break;
            case 1012:
            case 2501:
                // Uses extra3, not extra, as the image url with no watermark. An empty extra3
                // makes viewImage return without opening anything.
                getInstance().viewImage(context, messageInfo.extra3, null);
                break;
            case 2601:
            case 2603:
            case 2605:
                getInstance().openWorksOrderDetail(context, messageInfo.extra, false);
                break;
            case 2602:
            case 2604:
                getInstance().openWorksOrderDetail(context, messageInfo.extra, true);
                break;
            case 2701:
            case 2702:
            case 2703:
            case 2704:
            case 2705:
                // Wallet detail is login-gated, so a logged-out user opening these messages lands
                // on login instead.
                getInstance().openWalletDetail(context, messageInfo.extra);
                break;
            case 2801:
            case 2802:
                getInstance().openGoodsOrderDetail(context, messageInfo.extra);
                break;
            case 1013:
            case 2205:
            case 2206:
                // A non-empty extra2 sends the whole MsgInfo to the news detail screen. Otherwise
                // only the id in extra is passed. The post and works branches below follow the
                // same rule.
                if (!TextUtils.isEmpty(messageInfo.extra2)) {
                    getInstance().openNewsDetailFromMsg(context, messageInfo);
                } else {
                    getInstance().openNewsDetail(context, messageInfo.extra);
                }
                break;
            case 1014:
                getInstance().openQuestionDetail(context, messageInfo.extra);
                break;
            case 1101:
            case 1102:
            case 1103:
            case 1104:
                getInstance().openAuctionDetail(context, messageInfo.extra);
                break;
            case 1301:
            case 1303:
            case 1304:
                // Membership codes open screens that take no extras, so the message's extra is not
                // used.
                getInstance().openMemberState(context);
                break;
            case 1302:
                getInstance().openMemberPrice(context);
                break;
            case 2003:
                getInstance().openMountDetail(context, messageInfo.extra);
                break;
            case 2004:
                getInstance().openMyMount(context);
                break;
            case 2201:
            case 2202:
                if (!TextUtils.isEmpty(messageInfo.extra2)) {
                    getInstance().openPostDetailFromMsg(context, messageInfo);
                } else {
                    getInstance().openPostDetail(context, messageInfo.extra);
                }
                break;
            case 2203:
            case 2204:
                if (!TextUtils.isEmpty(messageInfo.extra2)) {
                    getInstance().openWorksDetailFromMsg(context, messageInfo);
                } else {
                    getInstance().openWorksDetail(context, messageInfo.extra);
                }
                break;
            case 2207:
                getInstance().openWordDetail(context, messageInfo.extra);
                break;
            default:
                // Unknown codes show the raw content in MsgDetailActivity instead of opening the
                // update page, unlike openByPushType and openBanner.
                getInstance().openMsgDetail(context, messageInfo.content);
        }
    }

    /**
     * 打开推送信息
     *
     * @param openDirectly true 直接打开,否则先打开主页
     */
    public void openPushResult(Context context, PushResult pushResult, boolean openDirectly) {
        // A null intent, from a null payload, an unknown type or an order extra that fails to
        // parse, means nothing happens. pushResult is only dereferenced after a non-null intent,
        // which implies it was non-null.
        final Intent intent = buildPushIntent(context, pushResult);

        if (intent != null) {
            PackageManager pm = context.getPackageManager();
            // Type 9 is the only case where buildPushIntent returns a service intent, so it is
            // resolved with queryIntentServices instead of queryIntentActivities.
            if (pushResult.transmissionType == 9) {
                // The service starts only if the package manager resolves the intent, so a missing
                // service is skipped quietly. The version split matches startCheckVersionService.
                if (pm.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                }
            } else {
                // The activity starts only if the intent resolves to an activity.
                if (pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    if (openDirectly) {
                        // A direct start uses the caller's context as is. From a non-Activity
                        // context, the intent would need FLAG_ACTIVITY_NEW_TASK, which
                        // buildPushIntent does not add.
                        context.startActivity(intent);
                    } else {
                        // When not opening directly, MainActivity with NEW_TASK goes first and the
                        // target second, so the target appears on top and Back returns to the main
                        // screen. The first intent has to carry NEW_TASK because the start uses
                        // the application context.
                        final Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent[] intents = {mainIntent, intent};
                        // startActivities launches both screens in one call, in array order, with
                        // the last one shown to the user.
                        context.getApplicationContext().startActivities(intents);
                    }
                }
            }
        }
    }

    /**
     * Turns a push payload into an intent by transmissionType, with extra as the id in most cases.
     * Types 11, 13, 14 and 15 check login and substitute LoginActivity. Unknown types and a null
     * payload return null. No task flags are set here; openPushResult decides how the intent is
     * started.
     */
    private Intent buildPushIntent(Context context, PushResult pushResult) {
        Intent oIntent = null;
        if (pushResult != null) {
            switch (pushResult.transmissionType) {
                case 1:
                    // 打开网页
                    oIntent = new Intent(context, WebViewActivity.class);
                    // The title is added only when non-empty; pic_url is the fixed icon, as in the
                    // message web-page branch.
                    if (!TextUtils.isEmpty(pushResult.title)) {
                        oIntent.putExtra("title", pushResult.title);
                    }
                    oIntent.putExtra("url", pushResult.extra);
                    oIntent.putExtra("pic_url", "http://static.example/apk_product/icon.jpg");
                    break;
                case 2:
                    // 打开新闻浏览页
                    oIntent = new Intent(context, NewsDetailActivity.class);
                    oIntent.putExtra("news_id", pushResult.extra);
                    break;
                case 3:
                    // 打开作品浏览页
                    oIntent = new Intent(context, WorksDetailActivity.class);
                    oIntent.putExtra("works_id", pushResult.extra);
                    break;
                case 4:
                    // 打开拍卖详情
                    oIntent = new Intent(context, AuctionDetailActivity.class);
                    oIntent.putExtra("auction_id", pushResult.extra);
                    break;
                case 5:
                    // 打开拍卖会
                    oIntent = new Intent(context, AuctionSessionActivity.class);
                    oIntent.putExtra("auction_session_id", pushResult.extra);
                    break;
                case 6: {
                    // 打开用户主页
                    String[] ary = pushResult.extra.replace(" ", "").split(",");
                    if (ary.length >= 1) {
                        try {
                            oIntent = new Intent(context, HomePageActivity.class);
                            oIntent.putExtra("user_id", ary[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 7:
                    // 打开帖子页
                    oIntent = new Intent(context, PostDetailActivity.class);
                    oIntent.putExtra("post_id", pushResult.extra);
                    break;
                case 8:
                    // 打开视频
                    oIntent = new Intent(context, VideoDetailActivity.class);
                    oIntent.putExtra("key_video_id", pushResult.extra);
                    break;
                case 9:
                    // 检测更新
                    oIntent = new Intent(context, CheckVersionService.class);
                    // Same extra key as startCheckVersionService, with the toast flag forced to
                    // true.
                    oIntent.putExtra("is_show_toast", true);
                    break;
                case 10:
                    // 打开话题详情
                    oIntent = new Intent(context, TopicDetailActivity.class);
                    oIntent.putExtra("topic_id", pushResult.extra);
                    break;
                case 11:
                    // 打开我的字
                    if (App.getInstance().getServiceManager().isLoggedIn()) {
                        oIntent = new Intent(context, MyWordActivity.class);
                    } else {
                        oIntent = new Intent(context, LoginActivity.class);
                    }
                    break;
                case 12:
                    // 打开字详情
                    oIntent = new Intent(context, WordDetailActivity.class);
                    oIntent.putExtra("word_id", pushResult.extra);
                    break;
                case 13:
                    // 作品订单
                    if (App.getInstance().getServiceManager().isLoggedIn()) {
                        String[] ary = pushResult.extra.replace(" ", "").split(",");

                        // Exactly two fields are required: the order id and a seller flag. For
                        // example, "A1,1" opens order A1 as the seller, and "A1,0" opens it as the
                        // buyer. "A1" alone, or a non-numeric flag that throws
                        // NumberFormatException, leaves the intent null, so nothing opens even for
                        // a logged-in user.
                        if (ary.length == 2) {
                            try {
                                // 打开作品订单
                                boolean isSeller = Integer.valueOf(ary[1]) == 1;
                                oIntent = new Intent(context, WorksOrderDetailActivity.class);
                                oIntent.putExtra("order_id", ary[0]);
                                oIntent.putExtra("is_seller", isSeller);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        oIntent = new Intent(context, LoginActivity.class);
                    }
                    break;
                case 14:
                    // 钱包明细页
                    if (App.getInstance().getServiceManager().isLoggedIn()) {
                        // The wallet and goods-order types follow the same pattern: the target
                        // when logged in, otherwise LoginActivity.
                        oIntent = new Intent(context, WalletDetailInfoActivity.class);
                        oIntent.putExtra("detail_id", pushResult.extra);
                    } else {
                        oIntent = new Intent(context, LoginActivity.class);
                    }
                    break;
                case 15:
                    // 商品订单
                    if (App.getInstance().getServiceManager().isLoggedIn()) {
                        oIntent = new Intent(context, GoodsOrderDetailActivity.class);
                        oIntent.putExtra("order_id", pushResult.extra);
                    } else {
                        oIntent = new Intent(context, LoginActivity.class);
                    }
                    break;
                case 16:
                    // 商品详情
                    oIntent = new Intent(context, GoodsDetailActivity.class);
                    oIntent.putExtra("goods_id", pushResult.extra);
                    break;
                case 17:
                    // 商品分组
                    oIntent = new Intent(context, GoodsGroupActivity.class);
                    oIntent.putExtra("group_id", pushResult.extra);
                    break;
                case 18:
                    // 打开提问页
                    oIntent = new Intent(context, QuestionDetailActivity.class);
                    oIntent.putExtra("question_id", pushResult.extra);
                    break;
                case 19:
                    // 打开回答页
                    oIntent = new Intent(context, AnswerDetailActivity.class);
                    oIntent.putExtra("answer_id", pushResult.extra);
                    break;
                default:
                    // 未知的返回为空
                    break;
            }
        }
        // The result is null for a null payload, an unknown type or a failed order parse, and
        // openPushResult does nothing in those cases.
        return oIntent;
    }
}
