/*
 * Shows a teacher's introduction card: name, gender, portrait, student, follow and fan counts,
 * city, category, introduction and achievements, plus apprentice and follow buttons. initViews
 * reads the target user ID from the arguments, throttles the two buttons and requests the
 * introduction through a callback handed this fragment; showUserInfo renders whatever
 * userIntroduce holds. The portrait and move-right taps check userIntroduce for null and do
 * nothing before it is loaded. While the stored teacher-guide flag is unset, the first render
 * shows a guide button, sets the flag and schedules a 500 ms timer callback.
 */
package com.quarovo.student.ui.profile.teacher;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovo.common.utils.CategoryFormatter;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.custom.guide.TourGuide;
import com.quarovo.student.model.UserIntroduce;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.UserIntroduceParams;
import com.quarovo.student.network.gsonbean.result.UserIntroduceResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.utils.ClientIdPrefs;
import com.quarovo.student.utils.Navigator;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TeacherIntroduceFragment extends BaseFragment {

	@Bind(R.id.fti_portrait_iv)
	SimpleDraweeView mPortraitView;
	@Bind(R.id.fti_name_tv)
	TextView mNameView;
	@Bind(R.id.fti_gender_iv)
	ImageView mGenderView;
	@Bind(R.id.fti_apprentice_btn)
	Button mApprenticeBtn;
	@Bind(R.id.fti_guide_location_btn)
	View mGuideLocationBtn;
	@Bind(R.id.fti_follow_btn)
	Button mFollowBtn;
	@Bind(R.id.fti_student_cnt_tv)
	TextView mStudentCntView;
	@Bind(R.id.fti_follow_cnt_tv)
	TextView mFollowCntView;
	@Bind(R.id.fti_fans_cnt_tv)
	TextView mFansCntView;
	@Bind(R.id.fti_city_tv)
	TextView mCityView;
	@Bind(R.id.fti_category_tv)
	TextView mCategoryView;
	@Bind(R.id.fti_introduce_tv)
	TextView mIntroduceView;
	@Bind(R.id.fti_achievement_tv)
	TextView mAchievementView;
	/**
	 * Non-null only while a guide is attached; the guide button handler cleans it up and nulls it.
	 */
	public TourGuide tutorialGuide;

	String targetUserId;
	CommonRequestUtils requestUtils;
	UserIntroduce userIntroduce;

	private boolean isMyself;
	/**
	 * Becomes true on the first showGuideIfNeeded call either way, so the stored flag is read at
	 * most once per fragment instance.
	 */
	private boolean guideShown;

	public static TeacherIntroduceFragment newInstance(String targetUserId) {
		LogUtils.debug("TAG", "----->newInstance userId: " + targetUserId);
		TeacherIntroduceFragment fragment = new TeacherIntroduceFragment();
		Bundle bundle = new Bundle();
		bundle.putString("user_id", targetUserId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_teacher_introduce, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		targetUserId = getArguments().getString("user_id");
		// Case-insensitive comparison with the logged-in ID; decides whether the buttons and the
		// move-right action treat this as the viewer's own profile.
		isMyself = App.getInstance().getAccountManager().getUserId().equalsIgnoreCase(targetUserId);
		requestUtils = new CommonRequestUtils(mContext);
		// throttleFirst passes the first click and drops any other within the next 2000 ms, so one
		// tap sends at most one apprentice or follow action.
		RxView.clicks(mApprenticeBtn).throttleFirst(2000L, TimeUnit.MILLISECONDS)
				.subscribe(new ApprenticeClickListener(this));
		RxView.clicks(mFollowBtn).throttleFirst(2000L, TimeUnit.MILLISECONDS)
				.subscribe(new FollowClickListener(this));
		// 请求用户简介
		requestUserIntroduce();
	}

	@OnClick(value = {R.id.fti_guide_location_btn,
					  R.id.fti_portrait_iv,
					  R.id.fti_move_right_action_ll,
					  R.id.fti_send_message_ll,
					  R.id.fti_view_profile_ll
	})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.fti_portrait_iv:
				if(userIntroduce != null) {
					Navigator.getInstance().viewImage(mContext, userIntroduce.portrait, false);
				}
				break;
			// Hides the guide button even when no guide is attached.
			case R.id.fti_guide_location_btn:
				if(tutorialGuide != null) {
					LogUtils.debug(TAG, "----->mTutorialHandler cleanUp");
					tutorialGuide.cleanUp();
					tutorialGuide = null;
				}
				mGuideLocationBtn.setVisibility(View.GONE);
				break;
			case R.id.fti_send_message_ll:
				Navigator.getInstance().openSendMessage(mContext, targetUserId);
				break;
			case R.id.fti_view_profile_ll:
				Navigator.getInstance().openUserProfile(mContext, targetUserId);
				break;
			// The viewer's own card opens their own page; otherwise the teacher page opens, with
			// isMyTeacher == 1 passed as true.
			case R.id.fti_move_right_action_ll:
				if(isMyself) {
					Navigator.getInstance().openMyPage(mContext);
				}else if(userIntroduce != null) {
					Navigator.getInstance().openTeacherPage(mContext, userIntroduce.userId, userIntroduce.isMyTeacher == 1);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 展示用户信息
	 */
	final void showUserInfo() {
		if(userIntroduce != null) {
			String displayName = userIntroduce.realName;
			// Falls back to the nickname when the real name is null or empty.
			if(TextUtils.isEmpty(displayName)) {
				displayName = userIntroduce.nickName;
			}
			mNameView.setText(displayName);
			// Gender 1 picks the male icon; any other value, including 0, shows the female one.
			mGenderView.setImageResource(userIntroduce.gender == 1
					? R.drawable.ic_gender_male : R.drawable.ic_gender_female);
			// A bad or null portrait value throws inside this block, is caught and only logged, so
			// the rest of the card still fills in.
			try {
				mPortraitView.setImageURI(Uri.parse(userIntroduce.portrait));
			}catch (Exception e) {
				e.printStackTrace();
			}

			// Counts are concatenated to strings because passing an int to setText would be taken
			// as a string resource ID.
			mStudentCntView.setText("" + userIntroduce.studentCount);
			mFollowCntView.setText("" + userIntroduce.followCount);
			mFansCntView.setText("" + userIntroduce.fansCount);
			updateApprenticeButton();
			updateFollowButton();

			mCityView.setText(userIntroduce.cityName);
			mCategoryView.setText(CategoryFormatter.formatCategory(mContext, userIntroduce.category));
			// A missing introduction shows the hint_who_teacher string instead.
			String introduce = getString(R.string.hint_who_teacher);
			if(!TextUtils.isEmpty(userIntroduce.introduction)) {
				introduce = userIntroduce.introduction;
			}
			mIntroduceView.setText(introduce);
			mAchievementView.setText(userIntroduce.achievement);
			showGuideIfNeeded();
		}
	}

	/**
	 * 展示指引
	 */
	private void showGuideIfNeeded() {
		if (!guideShown) {
			// The flag is written before the timer fires, so the guide is not offered again even
			// if the timer callback never runs.
			guideShown = ClientIdPrefs.getInstance(mContext).isTeacherGuideShown();
			if(!guideShown) {
				guideShown = true;
				mGuideLocationBtn.setVisibility(View.VISIBLE);
				ClientIdPrefs.getInstance(mContext).setTeacherGuideShown();
				// The callback fires once, 500 ms later, on the main thread.
				Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
						.subscribe(new GuideTimerCallback(this));
			}
		}
	}

	/**
	 * 更新拜师按钮
	 */
	private void updateApprenticeButton() {
		// Already apprenticed (isMyTeacher == 1) gives a disabled button; the own-profile check
		// below forces disabled either way.
		if(userIntroduce.isMyTeacher == 1) {
			mApprenticeBtn.setText(R.string.apprentice_already);
			mApprenticeBtn.setEnabled(false);
		}else {
			mApprenticeBtn.setText(R.string.apprentice);
			mApprenticeBtn.setEnabled(true);
		}
		mStudentCntView.setText("" + userIntroduce.studentCount);
		if(isMyself) {
			mApprenticeBtn.setEnabled(false);
		}
	}

	/**
	 * 更新关注按钮
	 */
	final void updateFollowButton() {
		// Follow state is shown through selection rather than enabling, so only the viewer's own
		// profile disables the button here.
		if(userIntroduce.isFollow == 1) {
			mFollowBtn.setText(R.string.followed);
			mFollowBtn.setSelected(true);
		}else {
			mFollowBtn.setText(R.string.follow);
			mFollowBtn.setSelected(false);
		}
		mFansCntView.setText("" + userIntroduce.fansCount);
		if(isMyself) {
			mFollowBtn.setEnabled(false);
		}
	}

	/**
	 * 请求老师简介
	 */
	private void requestUserIntroduce() {
		UserIntroduceParams params = new UserIntroduceParams(getRequestTag());
		params.userId = App.getInstance().getAccountManager().getUserId();
		params.targetUserId = targetUserId;
		new CommonRequest<UserIntroduceResult>(mContext)
				.request(params, UserIntroduceResult.class,
						new UserIntroduceCallback(this));
	}

	/**
	 * 拜师点击
	 */
	final void onApprenticeClick() {
		// Acts only when not yet apprenticed and checkLogin passes; userIntroduce must already be
		// loaded at this point.
		if(userIntroduce.isMyTeacher != 1 && Navigator.getInstance().checkLogin(mContext)) {
			if(Navigator.getInstance().isAccountBound()) {
				showApprenticeDialog();
			}else {
				// Without a bound account an info dialog is shown instead, with its callback
				// holding this fragment.
				showInfoDialog(R.string.apprentice_info, true, getString(R.string.skip_binding),
						null, new ApprenticeDialogCallback(this), null);
			}
		}
	}

	/**
	 * 显示拜师弹窗
	 */
	private void showApprenticeDialog() {
		//自定义Dialog布局
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_apprentice_layout, null);
		// The remark field is handed to the confirm listener so its text can be read when Send is
		// pressed.
		final EditText remarkEdit = (EditText) view.findViewById(R.id.dal_remark_edit);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setView(view);
		builder.setPositiveButton(R.string.send,
				new ApprenticeConfirmListener(this, remarkEdit));
		builder.setNegativeButton(R.string.cancel,
				new ApprenticeCancelListener(this));
		Dialog dialog = builder.create();
		// Outside taps are ignored; the back key can still cancel since only touch-outside is
		// disabled.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 关注用户
	 */
	final void followUser() {
		// Follows the profile owner; the reply returns through FollowCallback with this fragment.
		requestUtils.followUser(targetUserId, new FollowCallback(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

}
