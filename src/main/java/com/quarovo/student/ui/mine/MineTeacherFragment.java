/*
 * Shows the signed-in user's teacher profile page: name, portrait, and student, follow and fan
 * counts, plus entries that open other screens through Navigator. Views are bound in onCreateView,
 * and initData fills the name and portrait once and, on first run, starts a two-step tour guide
 * over two marker views. refreshUserInfo then redraws the profile from App's UserInfo on every
 * onResume and onTabShow. All taps go through onClick, which switches on the view id; the share
 * entry opens a context menu whose two items go to ShareUtils, and onTabHide cancels requests made
 * through requestUtils.
 */
package com.quarovo.student.ui.mine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.UserInfo;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.TabVisibilityListener;
import com.quarovo.student.custom.guide.Overlay;
import com.quarovo.student.custom.guide.Pointer;
import com.quarovo.student.custom.guide.ToolTip;
import com.quarovo.student.custom.guide.TourGuide;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.mine.share.ShareUtils;
import com.quarovo.student.utils.ClientIdPrefs;
import com.quarovo.student.utils.Navigator;

public class MineTeacherFragment extends BaseFragment implements TabVisibilityListener {

	@Bind(R.id.name_view)
	TextView                 mNameView;
	@Bind(R.id.portrait)
	SimpleDraweeView         mPortrait;
	@Bind(R.id.student_count_tv)
	TextView                 mStdCntTv;
	@Bind(R.id.follow_count_tv)
	TextView                 mFollowCntTv;
	@Bind(R.id.fans_count_tv)
	TextView                 mFansCntTv;
	@Bind(R.id.guide_teach_location_btn)
	View mGuideTeachLocationBtn;
	@Bind(R.id.guide_student_location_btn)
	View                     mGuideStudentLocationBtn;
	@Bind(R.id.share_view)
	View                     mShareView;
	/**
	 * Non-null only while the first-run guide is on screen; onClick checks it to decide whether
	 * the two guide shadow buttons advance the guide or navigate.
	 */
	public TourGuide         tourGuide;
	private boolean          guideShown;
	/**
	 * URL of the last portrait handed to mPortrait, compared in refreshUserInfo so the same image
	 * is not loaded again.
	 */
	private String           portraitUrl;
	private CommonRequestUtils requestUtils;
	private ShareUtils       shareUtils;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine_teacher, container, false);

		// Binding must come before the two calls below, because registerForContextMenu and
		// initData both read bound fields that are null until now.
		ButterKnife.bind(this, view);

		// Registering lets onClick open the share menu on a plain tap through showContextMenu,
		// with onCreateContextMenu supplying the items.
		registerForContextMenu(mShareView);

		initData();
		return view;
	}

	private void refreshUserInfo() {
		LogUtils.log(TAG, "----->refreshUserInfoUI");
		UserInfo userInfo = App.getInstance().getUserInfo();
		mNameView.setText(userInfo.getName());
		try {
			String imgUrl = userInfo.getPortraitUrl();
			// The portrait is reloaded only when the URL differs from the one last loaded.
			// An empty URL keeps the current image.
			if (!TextUtils.isEmpty(imgUrl) && !imgUrl.equals(portraitUrl)) {
				mPortrait.setImageURI(Uri.parse(imgUrl));
				portraitUrl = imgUrl;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Concatenation turns each count into text; passing the int directly would select
		// TextView.setText(int), which reads it as a string resource id. A student count of 12
		// shows as 12.
		mStdCntTv.setText("" + userInfo.getStudentCount());
		mFollowCntTv.setText("" + userInfo.getFollowCount());
		mFansCntTv.setText("" + userInfo.getFansCount());
	}

	private void initData() {
		shareUtils = new ShareUtils(mContext);
		requestUtils = new CommonRequestUtils(mContext);
		// 初始化头像
		UserInfo userInfo = App.getInstance().getUserInfo();
		mNameView.setText(userInfo.getName());
		// Recording the URL here means the refreshUserInfo in the following onResume finds it
		// unchanged and does not load it again.
		portraitUrl = userInfo.getPortraitUrl();
		// Any failure from parsing or loading the URL is printed and swallowed, so the guide check
		// below still runs.
		try {
			mPortrait.setImageURI(Uri.parse(portraitUrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 未显示过指引时显示指引
		guideShown = ClientIdPrefs.getInstance(mContext).isGuideShown();
		// The guide appears at most once, as long as the stored flag stays set.
		if (!guideShown) {
			showGuide();
		}
	}

	private void showGuide() {
		// 显示
		mGuideTeachLocationBtn.setVisibility(View.VISIBLE);
		mGuideStudentLocationBtn.setVisibility(View.VISIBLE);
		// 创建动画
		Animation enterAnimation = new AlphaAnimation(0f, 1f);
		// Both fades last 600 ms, and setFillAfter keeps the overlay at its end alpha instead of
		// snapping back when the animation ends.
		enterAnimation.setDuration(600);
		enterAnimation.setFillAfter(true);
		Animation exitAnimation = new AlphaAnimation(1f, 0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);
		// 创建对象，配置，并控制
		Pointer mPointer = new Pointer();
		mPointer.setColor(getResources().getColor(R.color.guide_color));
		mPointer.setGravity(Gravity.CENTER);
		Overlay mOverlay = new Overlay();
		mOverlay.setBackgroundColor(getResources().getColor(R.color.guide_background_color));
		mOverlay.setEnterAnimation(enterAnimation);
		mOverlay.setExitAnimation(exitAnimation);
		ToolTip mToolTip = new ToolTip();
		mToolTip.setDescription(getString(R.string.guide_student));
		mToolTip.setBackgroundColor(getResources().getColor(R.color.guide_tool_tip));
		mToolTip.setTextColor(getResources().getColor(R.color.guide_tool_tip_text));
		mToolTip.setGravity(Gravity.RIGHT | Gravity.TOP);
		mToolTip.setShadow(true);
		// The first step points at the teach marker using the guide_student text, and onClick
		// starts the second step. The shown flag is saved right after the guide starts, so leaving
		// in the middle of the tour does not bring it back.
		tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click).setPointer(mPointer).setToolTip(mToolTip).setOverlay(mOverlay).playOn(mGuideTeachLocationBtn);
		// 更新指引状态
		ClientIdPrefs.getInstance(mContext).setGuideShown();
	}

	@OnClick({
			R.id.portrait, R.id.teacher, R.id.student, R.id.student_course, R.id.student_order, R.id.student_wallet, R.id.guide_shadow_teach_btn, R.id.student_settings, R.id.fans, R.id.follow, R.id.teach_course, R.id
			.teach_order, R.id.teach_income, R.id.guide_shadow_student_btn, R.id.share_view, R.id.teach_settings_tv, R.id.teach_help_tv, R.id.teach_feedback_tv})
	public void onClick(View view) {
		// The default label comes first, but every case label is still checked, so default only
		// catches ids that have no case.
		switch (view.getId()) {
		default:
			break;
		// 照片点击
		case R.id.portrait:
			UserInfo userInfo = App.getInstance().getUserInfo();
			// Opens the URL currently in UserInfo, which may be newer than the one mPortrait last
			// loaded.
			Navigator.getInstance().openImage(mContext, userInfo.getPortraitUrl(), false);
			break;
		case R.id.teacher:
			Navigator.getInstance().openTeacher(mContext);
			break;
		case R.id.student:
			Navigator.getInstance().openStudent(mContext);
			break;
		// 学习课程
		case R.id.student_course:
			Navigator.getInstance().openStudentCourse(mContext, App.getInstance().getUserInfo().getUserId());
			break;
		// 学习订单
		case R.id.student_order:
			Navigator.getInstance().openStudentOrder(mContext, App.getInstance().getUserInfo().getUserId());
			break;
		// 学习钱包
		case R.id.student_wallet:
			Navigator.getInstance().openStudentWallet(mContext);
			break;
		case R.id.guide_shadow_teach_btn:
			// 如果指引是显示的
			if (tourGuide != null) {
				// Step two of the guide: the same TourGuide is cleaned up and replayed on the
				// student marker with the guide_teacher text. The break inside the if keeps this
				// tap from also navigating.
				tourGuide.cleanUp();
				ToolTip mToolTip = new ToolTip();
				mToolTip.setDescription(getString(R.string.guide_teacher));
				mToolTip.setBackgroundColor(getResources().getColor(R.color.guide_tool_tip));
				mToolTip.setTextColor(getResources().getColor(R.color.guide_tool_tip_text));
				mToolTip.setGravity(Gravity.RIGHT | Gravity.TOP);
				mToolTip.setShadow(true);
				tourGuide.setToolTip(mToolTip).playOn(mGuideStudentLocationBtn);
				break;
			}
			// With no guide active, the button opens its screen.
			Navigator.getInstance().openShadowTeach(mContext);
			break;
		// 学习设置
		case R.id.student_settings:
			Navigator.getInstance().openStudentSettings(mContext);
			break;
		// 粉丝
		case R.id.fans:
			Navigator.getInstance().openFans(mContext);
			break;
		// 关注
		case R.id.follow:
			Navigator.getInstance().openFollow(mContext);
			break;
		// 创作课程
		case R.id.teach_course:
			Navigator.getInstance().openTeachCourse(mContext);
			break;
		// 销售订单
		case R.id.teach_order:
			Navigator.getInstance().openTeachOrder(mContext);
			break;
		// 销售收入
		case R.id.teach_income:
			Navigator.getInstance().openTeachIncome(mContext);
			break;
		case R.id.guide_shadow_student_btn:
			// 如果指引是显示的
			if (tourGuide != null) {
				// Final guide step: removes the overlay, hides both markers and clears tourGuide,
				// so later taps on either shadow button navigate instead.
				tourGuide.cleanUp();
				mGuideTeachLocationBtn.setVisibility(View.GONE);
				mGuideStudentLocationBtn.setVisibility(View.GONE);
				tourGuide = null;
				break;
			}
			Navigator.getInstance().openShadowStudent(mContext);
			break;
		// 创作设置
		case R.id.teach_settings_tv:
			Navigator.getInstance().openTeachSettings(mContext);
			break;
		// 创作帮助
		case R.id.teach_help_tv:
			Navigator.getInstance().openTeachHelp(mContext);
			break;
		// 创作意见与反馈
		case R.id.teach_feedback_tv:
			Navigator.getInstance().openTeachFeedback(mContext);
			break;
		case R.id.share_view:
			// Shows the menu registered in onCreateView, so a tap has the same result as a long
			// press.
			view.showContextMenu();
			break;
		}
	}

	@Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getActivity().getMenuInflater();
		inflater.inflate(R.menu.share, menu);
	}

	@Override public boolean onContextItemSelected(MenuItem item) {
		// Items handled here return true to consume the selection; any other item is passed to the
		// superclass, which decides the result.
		boolean result = true;
		switch (item.getItemId()) {
		// 分享到朋友圈
		case R.id.share_to_timeline:
			shareUtils.shareToWeChatTimeline();
			break;
		// 分享到微信好友
		case R.id.share_to_wechat:
			shareUtils.shareToWeChatSession();
			break;
		default:
			result = super.onContextItemSelected(item);
		}
		return result;
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields, so nothing may call refreshUserInfo or showGuide after
		// this point.
		ButterKnife.unbind(this);
	}

	@Override public void onResume() {
		super.onResume();
		LogUtils.log(TAG, "----->onResume");
		// 刷新用户信息
		refreshUserInfo();
	}

	@Override public void onPause() {
		super.onPause();
		LogUtils.log(TAG, "----->onPause");
	}

	@Override public void onTabShow() {
		LogUtils.log(TAG, "----->onTabShow");
		// 刷新用户信息
		refreshUserInfo();
	}

	@Override public void onTabHide() {
		LogUtils.log(TAG, "----->onTabHide");
		// Relies on initData having created requestUtils during onCreateView.
		requestUtils.cancelRequests();
	}
}
