/*
 * Shows one user's profile card: portrait, name, gender, teacher, follow and fan counts, city,
 * introduction and a follow button. newInstance stores the target id. createContentView binds the
 * views, then setupViews reads the id, checks whether the viewer is that same user, hooks the
 * follow button through a throttled click stream and requests the profile. The loaded data is kept
 * in userIntroduce: bindUserInfo and updateFollowState turn it into view state, and onClick reads
 * the portrait from it. followUser sends a follow request whose result goes to FollowCallback.
 */
package com.quarovo.student.ui.profile.student;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.model.UserIntroduce;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.UserIntroduceParams;
import com.quarovo.student.network.gsonbean.result.UserIntroduceResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.utils.Navigator;

import java.util.concurrent.TimeUnit;

public class StudentIntroduceFragment extends BaseFragment {

    /**
     * True when the signed-in user's id matches the shown id, ignoring case. While true, the
     * follow button stays disabled.
     */
    private boolean isSelf;
    @Bind(R.id.mPortraitView)
    SimpleDraweeView mPortraitView;
    @Bind(R.id.mNameView)
    TextView mNameView;
    @Bind(R.id.mGenderView)
    ImageView mGenderView;
    @Bind(R.id.mBtnFollow)
    Button mBtnFollow;
    @Bind(R.id.mFollowCntView)
    TextView mFollowCntView;
    @Bind(R.id.mTeacherCntView)
    TextView mTeacherCntView;
    @Bind(R.id.mFansCntView)
    TextView mFansCntView;
    @Bind(R.id.mCityView)
    TextView mCityView;
    @Bind(R.id.mIntroduceView)
    TextView mIntroduceView;

    String targetUserId;
    private CommonRequestUtils requestUtils;
    /**
     * Null until a profile is stored. onClick and bindUserInfo check it for null, but
     * updateFollowState expects it to be set.
     */
    UserIntroduce userIntroduce;

    /**
     * setupViews reads the "user_id" key through getArguments(), so the fragment has to be built
     * here.
     */
    public static StudentIntroduceFragment newInstance(String userId) {
        LogUtils.debug("TAG", "----->newInstance userId: "+userId);
        StudentIntroduceFragment fragment = new StudentIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_student_introduce, container, false);
        ButterKnife.bind(this, root);

        // Setup runs straight after binding, so mBtnFollow and the other fields are already set
        // when setupViews uses them.
        setupViews();

        return root;
    }

    private void setupViews() {
        Bundle bd = getArguments();
        targetUserId = bd.getString("user_id");

        // getUserId() is the receiver of equalsIgnoreCase, so it must not be null. A null
        // targetUserId simply gives false.
        isSelf = App.getInstance().getUserManager().getUserId().equalsIgnoreCase(targetUserId);

        requestUtils = new CommonRequestUtils(mContext);
        // throttleFirst passes the first click and drops any others during the next 2000 ms. For
        // example, taps at 0, 500 and 2100 ms reach FollowClickObserver at 0 and 2100.
        RxView.clicks(mBtnFollow).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(new FollowClickObserver(this));

        requestUserIntroduce();
    }

    /**
     * The portrait opens the image viewer only once userIntroduce is loaded. The three layouts
     * need only targetUserId, so they navigate even before the profile arrives.
     */
    @OnClick({R.id.mPortraitView, R.id.mTeacherLayout, R.id.mFollowLayout, R.id.mFansLayout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.mPortraitView:
                if (userIntroduce != null) {
                    Navigator.getInstance().viewImage(mContext, userIntroduce.portrait, false);
                }
                break;
            case R.id.mFollowLayout:
                Navigator.getInstance().startFollowListActivity(mContext, targetUserId);
                break;
            case R.id.mFansLayout:
                Navigator.getInstance().startFansListActivity(mContext, targetUserId);
                break;
            case R.id.mTeacherLayout:
                Navigator.getInstance().startTeacherListActivity(mContext, targetUserId);
                break;
        }
    }

    /**
     * The result of the follow request goes to FollowCallback together with this fragment.
     */
    final void followUser(String userId) {
    requestUtils.follow(userId, new FollowCallback(this));
    }

    final void bindUserInfo() {
        // Does nothing while no profile has been stored.
        if(userIntroduce != null) {
            mNameView.setText(userIntroduce.nickName);
            // A gender code of 1 picks the male icon; every other value shows the female icon.
            mGenderView.setImageResource(userIntroduce.gender == 1 ? R.drawable.ic_user_male : R.drawable.ic_user_female);
            // Uri.parse throws on a null portrait. The catch absorbs that, so the remaining fields
            // are still filled.
            try {
                mPortraitView.setImageURI(Uri.parse(userIntroduce.portrait));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Joining with "" turns the argument into a String, so setText never treats a number
            // as a resource id.
            mTeacherCntView.setText(userIntroduce.teacherCount+"");
            mFollowCntView.setText(userIntroduce.followCount+"");
            mFansCntView.setText(userIntroduce.fansCount+"");
            updateFollowState();
            mCityView.setText(userIntroduce.cityName);
            String defStr = getString(R.string.label_intro_default);
            // A null or empty introduction is replaced by the default label.
            String introduce = TextUtils.isEmpty(userIntroduce.introduction) ? defStr : userIntroduce.introduction;
            mIntroduceView.setText(introduce);
        }
    }

    /**
     * An isFollow value of 1 shows the unfollow label with the button selected; any other value
     * shows the follow label unselected. The fans count is rewritten here as well, so calling this
     * alone refreshes both after userIntroduce changes.
     */
    final void updateFollowState() {
        if(userIntroduce.isFollow == 1) {
            mBtnFollow.setText(R.string.label_unfollow_ta);
            mBtnFollow.setSelected(true);
        }else {
            mBtnFollow.setText(R.string.label_follow_ta);
            mBtnFollow.setSelected(false);
        }
        mFansCntView.setText(userIntroduce.fansCount+"");
        //禁用关注按钮
        if(isSelf) {
            // The button is disabled on the viewer's own profile. No code here ever enables it
            // again.
            mBtnFollow.setEnabled(false);
        }
    }

    /**
     * Sends the viewer's id and the target id. UserIntroduceCallback receives the result together
     * with this fragment.
     */
    private void requestUserIntroduce() {
        UserIntroduceParams params = new UserIntroduceParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.targetUserId = targetUserId;
        new CommonRequest<UserIntroduceResult>(mContext).request(params, UserIntroduceResult.class, new UserIntroduceCallback(this));
    }

    @Override
    public void onDestroyView() {
        // After unbind the view fields are null, so bindUserInfo must not run until the view is
        // bound again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
