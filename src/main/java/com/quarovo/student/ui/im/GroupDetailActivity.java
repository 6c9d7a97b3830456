/*
 * Shows the details of a group chat. On creation it reads the group id from the intent, asks
 * ConversationTools for the group's notification status to set the do-not-disturb switch, and
 * requests the group's users from the server. The reply is split into a teacher, taken as the last
 * user, and the remaining members. The teacher fills the header and category labels, while the
 * members fill a five-column grid. groupUserList backs the grid, the see-all page and item taps,
 * and targetUserId is passed to every server and conversation call.
 */
package com.quarovo.student.ui.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.custom.switchbutton.SwitchButton;
import com.quarovo.student.db.entity.User;
import com.quarovo.student.db.utils.UserInfoRepository;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.GetIMUserInfoParams;
import com.quarovo.student.network.gsonbean.result.IMUserListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.im.adapter.GroupUserAdapter;
import com.quarovo.student.ui.im.utils.ConversationTools;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;
import com.quarovo.student.utils.UserTypeUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class GroupDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.portrait)
    ImageView mPortraitView;
    @BindView(R.id.type_icon)
    ImageView mTypeIconView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.label_container)
    LinearLayout mLabelContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_text)
    TextView mEmptyView;
    @BindView(R.id.see_all_container)
    View mSeeAllView;
    @BindView(R.id.switch_not_disturb)
    SwitchButton mSwitchNotDisturb;

    private CommonRequestUtils commonRequestUtils;
    /**
     * Created in setupViews; showCategoryLabels uses it to turn each category id into label text.
     */
    private ClassifyManager classifyManager;

    /**
     * Members shown in the grid, never including the teacher. loadGroupUsers clears and refills it
     * in place, so it stays the same object that setupViews handed to GroupUserAdapter and that
     * item taps index into.
     */
    private ArrayList<ContactUserInfo> groupUserList = new ArrayList<>();
    /**
     * Set to the last user of a successful reply and null before that. While it is null,
     * refreshViews and the portrait click do nothing.
     */
    private ContactUserInfo teacher;
    /**
     * Group id from the intent extra target_user_id; used by the user request and by every
     * conversation call.
     */
    private String targetUserId;

    private GroupUserAdapter groupUserAdapter;
    /**
     * Grid positions index into groupUserList, so they count members only, never the teacher.
     */
    private ItemClickListener itemClickListener = (position, view) ->
            openUserProfile(position, view);

    /**
     * Forwards the switch's new state to ConversationTools for this group. A checked switch
     * matches the DO_NOT_DISTURB status that loadNotifyStatus reads back.
     */
    private CompoundButton.OnCheckedChangeListener notDisturbListener = new CompoundButton
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isChecked) {
                ConversationTools.setNotification(mContext,
                        Conversation.ConversationType.GROUP, targetUserId, true);
            } else {
                ConversationTools.setNotification(mContext,
                        Conversation.ConversationType.GROUP, targetUserId, false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_group_detail);
        // Binding must come before setupViews, which uses the bound views straight away.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);

        commonRequestUtils = new CommonRequestUtils(mContext);
        classifyManager = new ClassifyManager(mContext);

        targetUserId = getIntent().getStringExtra("target_user_id");
        AppLog.info(TAG, "----->mTargetUserId: " + targetUserId);
        if (TextUtils.isEmpty(targetUserId)) {
            AppLog.error(TAG, "----->mTargetUserId null");
            finish();
        }

        mSwitchNotDisturb.setOnCheckedChangeListener(notDisturbListener);

        mRecyclerView.setHasFixedSize(true);
        // Five avatars per row; for example, 12 members fill two full rows and two cells of a
        // third.
        final int spanCount = 5;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets groupUserList while it is still empty; loadGroupUsers fills it later.
        groupUserAdapter = new GroupUserAdapter(mContext, groupUserList);
        groupUserAdapter.setListener(itemClickListener);
        mRecyclerView.setAdapter(groupUserAdapter);

        // Both results arrive through callbacks, which update the switch and the grid
        // independently of each other.
        loadNotifyStatus();
        loadGroupUsers();
    }

    /**
     * Fills the header from teacher and chooses between the grid, the empty text and the see-all
     * link by member count. Nothing changes until teacher has been set.
     */
    private void refreshViews() {
        if (teacher != null) {
            mToolbarTitle.setText(getString(R.string.conversation_group_title_format, teacher
                    .nickName));
            mNameView.setText(getString(R.string.group_detail_teacher_format, teacher.nickName));
            UserTypeUtils.setTypeIcon(mTypeIconView, teacher.userType, teacher.userId);
            ImageLoader2.Companion.getInstance().loadImage(mContext, teacher.portrait, mPortraitView);
            showCategoryLabels(teacher.categoryList);

            int groupUserSize = groupUserList.size();
            if (groupUserSize > 0) {
                // See-all appears only above ten members: 11 members show it, 10 hide it.
                final int overSize = 10;
                if (groupUserSize > overSize) {
                    mSeeAllView.setVisibility(View.VISIBLE);
                } else {
                    mSeeAllView.setVisibility(View.GONE);
                }
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // With no members, for example when the reply held only the teacher, the empty
                // text replaces the grid.
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the label row from category ids. A null list returns early and leaves the old
     * labels in place, while an empty list clears them.
     */
    private void showCategoryLabels(ArrayList<Integer> categoryList) {
        if (categoryList == null) {
            return;
        }
        mLabelContainer.removeAllViews();
        for (int i = 0; i < categoryList.size(); i++) {
            Integer id = categoryList.get(i);
            String name = classifyManager.getClassifyName(id);
            TextView labelView = (TextView) LayoutInflater.from(this).inflate(R.layout
                    .item_category_label, mLabelContainer, false);
            labelView.setText(name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelView
                    .getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // Every label after the first gets a 30-pixel left margin, so three labels sit at gaps
            // of 0, 30 and 30 from their neighbours.
            int marginLeft = (i == 0) ? 0 : 30;
            layoutParams.setMargins(marginLeft, 0, 0, 0);
            mLabelContainer.addView(labelView, layoutParams);
        }
    }

    /**
     * Requests this group's users with the group id as the only entry in the id list. On success
     * it splits the reply into teacher and members, refreshes the page and caches every returned
     * user in the local database.
     */
    private void loadGroupUsers() {
        ArrayList<String> userIdList = new ArrayList<>();
        userIdList.add(targetUserId);

        GetIMUserInfoParams params = new GetIMUserInfoParams(getRequestTag());
        params.userIdList = userIdList;
        params.type = 2;
        new CommonRequest<>(mContext).requestGetWithCallback(params, IMUserListResult.class, new
                ResponseListener<IMUserListResult>() {
                    @Override
                    public void onSuccess(IMUserListResult result) {
                        // The loading pager is hidden on every reply, including null and error
                        // replies; transport failures arrive in onError instead.
                        hideLoadingPager();
                        if (result == null) {
                            // This is the same code that an empty user list gets below, so both
                            // cases show the same message.
                            final Integer error = 997;
                            ErrorMessages.showError(mContext, error);
                            showErrorView();
                        } else if (1 == result.status) {
                            ArrayList<ContactUserInfo> userList = result.userInfoList;
                            // An empty list is treated as an error rather than an empty group,
                            // because at least one user is needed to act as the teacher.
                            if (userList == null || userList.size() <= 0) {
                                final Integer error = 997;
                                ErrorMessages.showError(mContext, error);
                                showErrorView();
                                return;
                            }
                            AppLog.info(TAG, "----->onSuccess queryGroupUser: " + userList.size());
                            UserInfoRepository userInfoRepository = App.getInstance()
                                    .getDbHelper();
                            // Built from the full list before the teacher is removed, so the
                            // teacher is cached too, and all entries share one timestamp.
                            ArrayList<User> groupUserList2 = new ArrayList<>();
                            long millis = System.currentTimeMillis();
                            for (ContactUserInfo user : userList) {
                                groupUserList2.add(new User(user.userId, user.nickName, user
                                        .portrait, user.userType, millis));
                            }
                            // The last entry is the teacher. For a reply of 4 users, index 3
                            // becomes teacher and the other 3 become members.
                            int teacherIndex = userList.size() - 1;
                            teacher = userList.get(teacherIndex);
                            // remove teacher
                            userList.remove(teacherIndex);

                            // Cleared and refilled rather than replaced, so it stays the object
                            // passed to GroupUserAdapter. Views are refreshed before
                            // notifyDataSetChanged, and caching to the database comes last.
                            groupUserList.clear();
                            if (userList.size() > 0) {
                                groupUserList.addAll(userList);
                            }
                            AppLog.info(TAG, "----->mGroupUserList size: " + groupUserList.size());
                            refreshViews();
                            groupUserAdapter.notifyDataSetChanged();
                            userInfoRepository.saveUsers(groupUserList2);
                        } else {
                            // When status is not 1, the server's errorCode selects the message
                            // shown.
                            ErrorMessages.showError(mContext, result.errorCode);
                            showErrorView();
                        }
                    }

                    @Override
                    public void onError(int status) {
                        AppLog.error(TAG, "----->onError: " + status);
                        // The failure status itself selects the message shown.
                        ErrorMessages.showError(mContext, status);
                        showErrorView();
                    }
                });
    }

    /**
     * The position comes from the grid and indexes groupUserList.
     */
    private void openUserProfile(int position, View view) {
        ContactUserInfo userInfo = groupUserList.get(position);
        PageNavigator.getInstance().openHomePageByUserId(mContext, userInfo.userId);
    }

    /**
     * Handles the three clickable views. Portrait and see-all do nothing until a load has filled
     * teacher or the members.
     */
    @OnClick({R.id.portrait, R.id.see_all_container, R.id.clear_msg_history})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.portrait:
                if (teacher != null) {
                    PageNavigator.getInstance().openHomePageByUserId(mContext, teacher.userId);
                }
                break;
            case R.id.see_all_container:
                // Passes only the members, without the teacher, and only when there is at least
                // one.
                if (groupUserList != null && groupUserList.size() > 0) {
                    PageNavigator.getInstance().openGroupMembers(mContext, groupUserList);
                }
                break;
            case R.id.clear_msg_history:
                showClearHistoryDialog();
                break;
            default:
        }
    }

    /**
     * Asks for confirmation first; clearHistory runs only from the dialog's confirm button.
     */
    private void showClearHistoryDialog() {
        DialogParams.Builder builder = new DialogParams.Builder(getString(R.string
                .confirm_clear_history));
        builder.setConfirmListener(new DialogButtonListener() {
            @Override
            public boolean onConfirm() {
                clearHistory();
                return true;
            }
        });
        showInfoDialog(builder.build());
    }

    private void clearHistory() {
        AppLog.info(TAG, "----->clearHistory");
        // Clears the stored messages of this group conversation and reports the outcome with a
        // toast.
        ConversationTools.clearMessages2(mContext, Conversation.ConversationType.GROUP, targetUserId,
                new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The result is cast to Boolean and only logged; the success toast shows
                        // whatever its value.
                        handleClearSuccess((Boolean) object);
                    }

                    public void handleClearSuccess(Boolean object) {
                        AppLog.info(TAG, "----->onSuccess clearHistory: " + object);
                        ToastUtils.show(mContext, R.string.clear_history_success);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        AppLog.error(TAG, "----->onError clearHistory: " + e);
                        ToastUtils.show(mContext, R.string.clear_history_failed);
                    }
                });
    }

    /**
     * Reads this group's notification status and sets the switch without animation. On error the
     * switch keeps its current state.
     */
    private void loadNotifyStatus() {
        ConversationTools.getNotificationStatus(mContext,
                Conversation.ConversationType.GROUP, targetUserId, new RongIMClient
                        .ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleNotifyStatus((Conversation.ConversationNotificationStatus) object);
                    }

                    public void handleNotifyStatus(Conversation.ConversationNotificationStatus
                                                           status) {
                        AppLog.info(TAG, "----->onSuccess getNotifyStatus: " + status);
                        // Any status other than DO_NOT_DISTURB leaves the switch off.
                        if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                            mSwitchNotDisturb.setCheckedImmediately(true);
                        } else {
                            mSwitchNotDisturb.setCheckedImmediately(false);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        AppLog.error(TAG, "----->onError getNotifyStatus: " + e);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the page; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
