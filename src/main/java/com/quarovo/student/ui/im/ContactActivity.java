/*
 * Shows the signed-in user's follow list as a sorted list split by letter, with a side bar index.
 * In share mode it also sends a shared item to the contact picked. onCreate binds the views and
 * calls initView. initView reads the optional "share_info" extra, builds the adapter over userList
 * with a search header and a count footer, wires the side bar to scrollToSection and calls
 * loadContacts last. A row click either opens a private chat or fills shareInfo and shows a
 * confirm dialog, whose listener sends the message and then opens the chat.
 */
package com.quarovo.student.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.MySideBar;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.FollowListParams;
import com.quarovo.student.network.gsonbean.result.ContactListResult;
import com.quarovo.student.ui.im.adapter.ContactAdapter;
import com.quarovo.student.ui.im.custom.ShareMessageFactory;
import com.quarovo.student.ui.im.utils.ContactLetterComparator;
import com.quarovo.student.ui.share.CommonShareChatInfo;
import com.quarovo.student.ui.share.ShareDetailDialogFragment;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import io.rong.imkit.RongIM;
import io.rong.imkit.tools.CharacterParser;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 好友列表
 */
public class ContactActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.side_bar)
    MySideBar mSideBar;
    @BindView(R.id.group_big_tag)
    public TextView mBigTagView;

    /**
     * The same list object goes to the adapter and is read by position in itemClickListener, so
     * loadContacts refills it in place with clear and addAll.
     */
    private ArrayList<ContactUserInfo> userList = new ArrayList<>();
    private ContactAdapter adapter;
    private View searchView;
    private TextView footerCountView;
    private ContactLetterComparator userComparator;
    private CharacterParser characterParser;
    /**
     * True only when the intent carries a "share_info" extra; it picks the toolbar title, the
     * search page the header opens and what a row click does.
     */
    private boolean isShareMode;
    /**
     * Comes from the intent; in share mode a row click writes the chosen contact into its target
     * fields before the confirm dialog reads it.
     */
    private CommonShareChatInfo shareInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing extra gives null, which leaves isShareMode false and the screen in plain
        // contact-list mode.
        shareInfo = getIntent().getParcelableExtra("share_info");
        if (null != shareInfo) {
            isShareMode = true;
        }
        initToolbar(R.id.toolbar);

        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.contact_list_empty_title);
        }

        if (isShareMode) {
            mToolbarTitle.setText(R.string.share_main_find_contact);
        } else {
            mToolbarTitle.setText(R.string.contact_list_title);
        }
        userComparator = new ContactLetterComparator();
        characterParser = CharacterParser.getInstance();
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Change animations are turned off so notifyDataSetChanged redraws rows without the
        // cross-fade on changed items. The cast is guarded because the animator may not be a
        // SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        // Header and footer are inflated before the adapter is built; createFooterView also sets
        // footerCountView, which the load callback writes to.
        View header = createHeaderView();
        View footer = createFooterView();
        adapter = new ContactAdapter(mContext, userList, header, footer);
        adapter.setListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
        mSideBar.setTextView(mBigTagView);
        mSideBar.setOnTouchingLetterChangedListener(letter -> {
            scrollToSection(letter);
        });
        // Loading starts last, after the adapter and footer exist, because its callbacks notify
        // the adapter and set the footer text.
        loadContacts();
    }

    /**
     * Asks the adapter for the first list index of the touched letter's section, converts it with
     * toAdapterPosition and scrolls there. A result of -1 means no contact has that letter, so the
     * list stays put. Any exception from the conversion or the scroll is printed and ignored.
     */
    private void scrollToSection(String letter) {
        int firstSectionIndex = adapter.getPositionForSection(letter.charAt(0));
        if (firstSectionIndex != -1) {
            try {
                int position = adapter.toAdapterPosition(firstSectionIndex);
                mRecyclerView.scrollToPosition(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate
                (R.layout.header_contact_list, mRecyclerView, false);
        searchView = headerView.findViewById(R.id.search_view);
        searchView.setOnClickListener(this::onSearchClick);
        return headerView;
    }

    private void onSearchClick(View view) {
        if (isShareMode) {
            PageNavigator.getInstance().shareToSearchContact(mContext, shareInfo);
        } else {
            PageNavigator.getInstance().openSearchContact(mContext);
        }
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(mContext).inflate
                (R.layout.footer_contact_list, mRecyclerView, false);
        footerCountView = footerView.findViewById(R.id.contact_cnt);
        return footerView;
    }

    /**
     * Gives each contact a section letter taken from the first character of
     * characterParser.getSelling of its nickname. If that character, uppercased, is A to Z it
     * becomes the letter; anything else gives "#". For example, a spelling starting with "m" gives
     * "M" and one starting with "3" gives "#". Locale.ROOT keeps the uppercasing independent of
     * the device language.
     */
    private void computeLetters() {
        for (ContactUserInfo userInfo : userList) {
            String selling = characterParser.getSelling(userInfo.nickName);
            String letter = selling.substring(0, 1).toUpperCase(Locale.ROOT);
            if (letter.matches("[A-Z]")) {
                userInfo.letter = letter.toUpperCase();
            } else {
                userInfo.letter = "#";
            }
        }
    }

    private void loadContacts() {
        // Asks for the current account's follow list in a single page: offset and cursor 0, limit
        // 10000.
        FollowListParams params = new FollowListParams(getRequestTag());
        params.targetUserId = App.getInstance().getAccountManager().getUserId();
        params.limit = 10000;
        params.offset = 0;
        params.cursor = 0;

        new CommonRequest<ContactListResult>(mContext).requestWithCache(params,
                ContactListResult.class, new ResponseListener<ContactListResult>() {
                    @Override
                    public void onSuccess(ContactListResult result) {
                        hideLoadingPager();
                        // A null result shows the error view together with the fixed code 997.
                        if (result == null) {
                            showErrorView();
                            ErrorMessages.showError(mContext, 997);
                            return;
                        }

                        if (result.status == 1) {
                            List<ContactUserInfo> data = result.userList;
                            // With status 1, a non-empty list replaces userList, gets its letters,
                            // is sorted and redrawn. A null or empty list only clears userList, so
                            // the footer below still shows 0.
                            if (data != null && data.size() > 0) {
                                AppLog.info(TAG, "----->userList size: " + data.size());
                                userList.clear();
                                userList.addAll(data);
                                // Letters are set before the sort, so each entry already carries
                                // its letter when userComparator orders the list.
                                computeLetters();
                                Collections.sort(userList, userComparator);
                                adapter.notifyDataSetChanged();
                            } else {
                                AppLog.info(TAG, "----->data size 0");
                                userList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // The footer shows the final count, for example 25 after a 25-entry
                            // response. The return keeps the success path away from the error view
                            // below.
                            footerCountView.setText(getString(R.string.contact_list_cnt_format,
                                    userList.size()));
                            return;
                        }
                        // Any status other than 1 shows the error view with the server's
                        // errorCode.
                        showErrorView();
                        ErrorMessages.showError(mContext, result.errorCode);
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        showErrorView();
                        ErrorMessages.showError(mContext, errorCode);
                    }
                });
    }

    /**
     * show share to contact friend confirm dialog fragment
     */
    private void showShareDialog() {
        ShareDetailDialogFragment dialogFragment = ShareDetailDialogFragment.newInstance(shareInfo);
        dialogFragment.setShareListener(shareListener);
        dialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Sends the shared content to the target stored in shareInfo. The info argument is not read;
     * the fields filled by itemClickListener are used instead.
     */
    ShareDetailDialogFragment.ShareConfirmListener shareListener = new ShareDetailDialogFragment.ShareConfirmListener() {
        @Override
        public void onShare(CommonShareChatInfo info) {
            // Target id and conversation type are copied into finals first because the send
            // callback runs later and uses them to choose which chat to open.
            final String targetId = shareInfo.targetId;
            final Conversation.ConversationType conversationType = shareInfo.conversationType;
            ShareMessageFactory messageFactory = new ShareMessageFactory();
            // ShareMessageFactory turns shareInfo into the IM message body. getTypeLabel gives the
            // text passed as the second sendMessage argument, next to an empty third argument.
            MessageContent messageContent = messageFactory.createMessage(shareInfo);

            String notificationLabel = messageFactory.getTypeLabel(mContext, shareInfo.type);
            Message message = Message.obtain(shareInfo.targetId, shareInfo.conversationType, messageContent);
            RongIM.getInstance().sendMessage(message, notificationLabel, "",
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
                            // Only a successful send calls ActivityStack.finishPrevious, opens a
                            // group or private chat by the captured type and then finishes this
                            // screen.
                            ActivityStack.getInstance().finishPrevious();
                            if (Conversation.ConversationType.GROUP == conversationType) {
                                PageNavigator.getInstance().startGroupChat2(mContext, targetId);
                            } else if (Conversation.ConversationType.PRIVATE == conversationType) {
                                PageNavigator.getInstance().startPrivateChat2(mContext, targetId);
                            } else {
                                AppLog.error(TAG, "----->unknown conversation userType");
                            }
                            finish();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }
    };

    private ContactAdapter.ItemClickListener itemClickListener = new ContactAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The position is used directly as an index into userList. In share mode the contact
            // becomes the private-chat target in shareInfo and the confirm dialog opens. Otherwise
            // a private chat with the contact opens and this screen finishes.
            ContactUserInfo userInfo = userList.get(position);
            if (isShareMode) {
                shareInfo.targetId = userInfo.userId;
                shareInfo.targetName = userInfo.nickName;
                shareInfo.targetUserType = userInfo.userType;
                shareInfo.targetPortrait = userInfo.portrait;
                shareInfo.conversationType = Conversation.ConversationType.PRIVATE;
                showShareDialog();
            } else {
                PageNavigator.getInstance().startPrivateChat2(mContext, userInfo.userId);
                finish();
            }
        }
    };

    /**
     * The toolbar's home button closes the screen; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
