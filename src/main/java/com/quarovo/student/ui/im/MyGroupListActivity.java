package com.quarovo.student.ui.im;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.UserManager;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.UserTeacherListParams;
import com.quarovo.student.network.gsonbean.result.MyGroupResult;
import com.quarovo.student.ui.im.adapter.IMUserListAdapter;
import com.quarovo.student.ui.im.custom.ShareMessageFactory;
import com.quarovo.student.ui.share.CommonShareChatInfo;
import com.quarovo.student.ui.share.ShareDetailDialogFragment;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;

/**
 * 我的群: a group's id is its teacher's user id, so the groups are the user's teachers and, for a
 * teacher, his own group. With the extra share_info a tap shares into the group.
 */
public class MyGroupListActivity extends BaseActivity {

    private ArrayList<ContactUserInfo> groupList = new ArrayList<>();
    private IMUserListAdapter adapter;
    private CommonShareChatInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_list);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("我的群");
        shareInfo = getIntent().getParcelableExtra("share_info");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new IMUserListAdapter(mContext, groupList, true);
        adapter.setItemClickListener(this::onGroupClick);
        recyclerView.setAdapter(adapter);
        loadGroups();
    }

    private void loadGroups() {
        UserManager userManager = App.getInstance().getServiceManager();
        UserTeacherListParams params = new UserTeacherListParams(getRequestTag());
        params.userId = userManager.getUserId();
        params.studentId = userManager.getUserId();
        params.limit = 10000;
        new CommonRequest<MyGroupResult>(mContext).requestWithCache(params, MyGroupResult.class,
                new ResponseListener<MyGroupResult>() {
                    @Override
                    public void onSuccess(MyGroupResult result) {
                        hideLoadingPager();
                        if (result.status != 1) {
                            ErrorMessages.showError(mContext, result.errorCode);
                            return;
                        }
                        groupList.clear();
                        // 老师自己的群
                        if (userManager.getUserType() == 2) {
                            ContactUserInfo self = new ContactUserInfo();
                            self.userId = userManager.getUserId();
                            self.nickName = userManager.getNickname();
                            self.portrait = userManager.getPortraitUrl();
                            self.userType = 2;
                            groupList.add(self);
                        }
                        groupList.addAll(result.groupList);
                        adapter.notifyDataSetChanged();
                        if (groupList.isEmpty()) {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        showErrorView();
                        ErrorMessages.showError(mContext, errorCode);
                    }
                });
    }

    private void onGroupClick(int position, View view) {
        ContactUserInfo group = groupList.get(position);
        if (shareInfo == null) {
            PageNavigator.getInstance().startGroupChat2(mContext, group.userId);
            return;
        }
        shareInfo.targetId = group.userId;
        shareInfo.targetName = getString(R.string.conversation_group_title_format, group.nickName);
        shareInfo.targetPortrait = group.portrait;
        shareInfo.conversationType = Conversation.ConversationType.GROUP;
        ShareDetailDialogFragment dialogFragment = ShareDetailDialogFragment.newInstance(shareInfo);
        dialogFragment.setShareListener(info -> sendShare());
        dialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Sends the share into the chosen group, then closes the share picker and opens the group chat.
     */
    private void sendShare() {
        final String groupId = shareInfo.targetId;
        ShareMessageFactory messageFactory = new ShareMessageFactory();
        Message message = Message.obtain(groupId, Conversation.ConversationType.GROUP,
                messageFactory.createMessage(shareInfo));
        RongIM.getInstance().sendMessage(message, messageFactory.getTypeLabel(mContext, shareInfo.type), "",
                new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(Message message, int i) {
                    }

                    @Override
                    public void onCanceled(Message message) {
                    }

                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        ActivityStack.getInstance().finishPrevious();
                        PageNavigator.getInstance().startGroupChat2(mContext, groupId);
                        finish();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        AppLog.error(TAG, "----->share onError: " + errorCode);
                        ToastUtils.show(mContext, getString(R.string.share_result_failed, errorCode));
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
