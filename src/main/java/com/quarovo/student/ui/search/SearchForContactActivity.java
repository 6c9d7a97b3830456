/*
 * Lets the user search for users by keyword and pick one result, either to open a private chat or,
 * when the launching intent carries a share_info parcel, to share that content with the picked
 * user. Typing only toggles the clear button; a request runs only from the keyboard's search
 * action or the search button, both going through submitSearch to searchUsers. Results are written
 * into the same contactList instance given to the adapter, so notifyDataSetChanged redraws them.
 * In share mode a tap fills shareInfo with the picked user and opens a confirm dialog whose
 * listener sends the message and then opens the chat.
 */
package com.quarovo.student.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.SearchParams;
import com.quarovo.student.network.gsonbean.result.SearchUserForContactResult;
import com.quarovo.student.ui.im.adapter.IMUserListAdapter;
import com.quarovo.student.ui.im.custom.ShareMessageFactory;
import com.quarovo.student.ui.share.CommonShareChatInfo;
import com.quarovo.student.ui.share.ShareDetailDialogFragment;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.Disposables;
import com.quarovo.student.utils.PageNavigator;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

public class SearchForContactActivity extends BaseActivity {

	@BindView(R.id.tool_bar_search_et)
	EditText mSearchEt;
	@BindView(R.id.tool_bar_search_clear)
	View mClearBtn;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	private IMUserListAdapter adapter;
	private Disposable searchDisposable;
	/**
	 * Last submitted query, already trimmed and non-empty; set only by submitSearch just before
	 * searchUsers reads it.
	 */
	private String keyword;

	/**
	 * True exactly when the intent carried a share_info extra; decides whether tapping a result
	 * shares or opens a chat.
	 */
	private boolean isShareMode;
	private CommonShareChatInfo shareInfo;

	/**
	 * Handed to the adapter once; searchUsers clears and refills this same instance rather than
	 * replacing it, so row positions in the adapter match indexes here.
	 */
	private ArrayList<ContactUserInfo> contactList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createContentView(R.layout.activity_search_for_contact);
		// Binding has to happen before initView, which dereferences mSearchEt, mClearBtn and
		// mRecyclerView.
		ButterKnife.bind(this);
		this.initView();
	}

	private void initView() {
		this.initToolbar(R.id.toolbar);
		// Nothing has been searched yet, so the loading pager stays hidden until searchUsers shows
		// it.
		this.hideLoadingPager();
		this.setupSearchInput();

		// The base class's loading pager can be null here; the empty-state title is set only when
		// it exists.
		if (mLoadingPager != null) {
			mLoadingPager.setEmptyTitle(R.string.search_empty_title);
		}

		Intent intent = getIntent();
		shareInfo = intent.getParcelableExtra("share_info");
		isShareMode = shareInfo != null;

		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

		// The click listener is a field initialized with the activity, so it is already non-null
		// here.
		adapter = new IMUserListAdapter(mContext, contactList);
		adapter.setItemClickListener(itemClickListener);
		mRecyclerView.setAdapter(adapter);
	}

	private void setupSearchInput() {
		mSearchEt.setHint(getString(R.string.search_user_hint));
		mSearchEt.requestFocus();
		AppUtils.showKeyboard(this, mSearchEt);
		// The keyboard's search key submits; the subscription that follows only toggles the clear
		// button, skips the current text RxTextView emits on subscribe, and is disposed in
		// onDestroy.
		mSearchEt.setOnEditorActionListener(this::onEditorAction);

		// 监听输入
		searchDisposable = RxTextView.textChanges(mSearchEt)
				.skip(1)
				.subscribe(this::updateClearButton);
	}

	/**
	 * Consumes only IME_ACTION_SEARCH; returning false for other actions leaves their default
	 * handling in place.
	 */
	private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			this.submitSearch();
			return true;
		}
		return false;
	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space in the toolbar; e.g. typing "a" shows
	 * it, deleting back to "" hides it.
	 */
	private void updateClearButton(final CharSequence text) throws Exception {
		int visibility = AppUtils.isNotEmpty(text.toString()) ? View.VISIBLE : View.INVISIBLE;
		mClearBtn.setVisibility(visibility);
	}

	private void submitSearch() {
		// Whitespace-only input such as "   " trims to "" and is ignored, leaving keyword and the
		// current results unchanged.
		String key = mSearchEt.getText().toString().trim();
		if (!TextUtils.isEmpty(key)) {
			keyword = key;
			// Dropping focus and the keyboard before the request lets the result list use the full
			// screen.
			mSearchEt.clearFocus();
			AppUtils.hideKeyboard(mContext, mSearchEt);
			this.searchUsers();
		}
	}

	private void searchUsers() {
		showLoadingView();
		SearchParams params = new SearchParams(getRequestTag());
		// Each search asks for at most 200 users for the current keyword.
		params.limit = 200;
		params.keyword = keyword;
		params.type = 1;
		CommonRequest<SearchUserForContactResult> request = new CommonRequest<>(mContext);
		request.requestGetWithCallback(params, SearchUserForContactResult.class, new ResponseListener<SearchUserForContactResult>() {
			@Override
			public void onSuccess(SearchUserForContactResult result) {
				// The loading pager is hidden on every success path, including null and failed
				// results, before the error or empty view is chosen.
				hideLoadingPager();
				// A missing body is reported with the fixed code 997 and the error view; old
				// results are not cleared.
				if (result == null) {
					ErrorMessages.showError(mContext, 997);
					showErrorView();
					return;
				}

				if (result.status == 1) {
					// Clearing first means an empty result also removes the previous query's rows
					// instead of leaving them under the empty view.
					contactList.clear();
					ArrayList<ContactUserInfo> dataList = result.userList;
					if (dataList != null && dataList.size() > 0) {
						contactList.addAll(dataList);
					} else {
						showEmptyView();
					}
					// Runs in both branches so the screen reflects the cleared list even when no
					// users came back.
					adapter.notifyDataSetChanged();
				} else {
					ErrorMessages.showError(mContext, result.errorCode);
					showErrorView();
				}
			}

			@Override
			public void onError(int errorCode) {
				// Request-level failures keep the previous contactList as it was and only switch
				// to the error view.
				ErrorMessages.showError(mContext, errorCode);
				showErrorView();
			}
		});
	}

	private ItemClickListener itemClickListener = new ItemClickListener() {
		@Override
		public void onItemClick(int position, View view) {
			// position indexes contactList directly, which works because the adapter was built on
			// this same list.
			ContactUserInfo userInfo = contactList.get(position);
			// Share mode writes the picked user into the shared shareInfo object; a later tap on
			// another user overwrites these target fields before the dialog reads them.
			if (isShareMode) {
				// 分享给联系人
				shareInfo.targetId = userInfo.userId;
				shareInfo.targetName = userInfo.nickName;
				shareInfo.targetUserType = userInfo.userType;
				shareInfo.targetPortrait = userInfo.portrait;
				shareInfo.conversationType = Conversation.ConversationType.PRIVATE;
				showShareDialog();
			} else {
				ActivityStack.getInstance().finishPrevious();
				PageNavigator.getInstance().startPrivateChat2(mContext, userInfo.userId);
				finish();
			}
		}
	};

	/**
	 * The dialog gets the filled shareInfo; confirming calls shareDetailListener.onShare.
	 */
	private void showShareDialog() {
		ShareDetailDialogFragment fragment = ShareDetailDialogFragment.newInstance(shareInfo);
		fragment.setShareListener(shareDetailListener);
		fragment.show(getSupportFragmentManager(), TAG);
	}

	/**
	 * onShare builds the message from the activity's shareInfo field, not from its info argument.
	 */
	ShareDetailDialogFragment.ShareConfirmListener shareDetailListener = new ShareDetailDialogFragment.ShareConfirmListener() {
		@Override
		public void onShare(CommonShareChatInfo info) {
			// Target id and type are copied into finals before the asynchronous send so the
			// callbacks use the values from send time even if shareInfo changes meanwhile.
			final String targetId = shareInfo.targetId;
			final Conversation.ConversationType type = shareInfo.conversationType;
			final ShareMessageFactory messageFactory = new ShareMessageFactory();
			MessageContent messageContent;
			messageContent = messageFactory.createMessage(shareInfo);
			// The label for the share type is passed to sendMessage alongside the message.
			String label = messageFactory.getTypeLabel(mContext, shareInfo.type);
			Message message = Message.obtain(shareInfo.targetId, shareInfo.conversationType, messageContent);
			// Navigation happens only in onSuccess; onError shows an error message and the other
			// callbacks do nothing.
			RongIM.getInstance().sendMessage(message, label, "", new IRongCallback.ISendMediaMessageCallback() {
				@Override
				public void onAttached(Message message) {

				}

				@Override
				public void onSuccess(Message message) {
					ActivityStack.getInstance().finishPrevious();
					ActivityStack.getInstance().finishPrevious();

					// Chooses the chat screen from the captured type; any other type is only
					// logged, and this screen still finishes.
					if (Conversation.ConversationType.GROUP == type) {
						PageNavigator.getInstance().startGroupChat2(mContext, targetId);
					} else if (Conversation.ConversationType.PRIVATE == type) {
						PageNavigator.getInstance().startPrivateChat2(mContext, targetId);
					} else {
						AppLog.error(TAG, "----->unknown conversation userType");
					}

					finish();
				}

				@Override
				public void onError(Message message, RongIMClient.ErrorCode errorCode) {
					AppLog.error(TAG, "----->send share message error: " + errorCode);
					// Every send failure shows code 997 regardless of the client's error code;
					// this screen stays open so the user can try again.
					ErrorMessages.showError(mContext, 997);
				}

				@Override
				public void onProgress(Message message, int i) {

				}

				@Override
				public void onCanceled(Message message) {

				}
			});
		}
	};

	@OnClick({R.id.tool_bar_search_clear, R.id.tool_bar_search_btn})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.tool_bar_search_clear:
				// Emptying the text fires the text-change subscription, which hides the clear
				// button; current results are kept.
				mSearchEt.setText("");
				break;
			case R.id.tool_bar_search_btn:
				// The toolbar button takes the same path as the keyboard search action.
				submitSearch();
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The keyboard is hidden before finishing so it does not stay up over the previous
			// screen.
			AppUtils.hideKeyboard(mContext, mSearchEt);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the text-change subscription so it no longer calls back into this activity's
		// views.
		Disposables.dispose(searchDisposable);
	}
}
