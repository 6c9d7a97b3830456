/*
 * Shows one written word with a header and a three-column grid of samples of it, loaded from the
 * server in one request and filtered locally by font type. newInstance packs the word and an order
 * value into arguments. After the view is bound, setupViews reads them, builds the header (title,
 * dictionary link, invite and upload buttons, one tag per font type), attaches the grid adapter
 * and starts loadWordList. The list wordInfos holds the last full result, while tag clicks only
 * pass a font type to the adapter's filter. Pull-to-refresh repeats the same load.
 */
package com.quarovo.student.ui.word;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.databinding.HeaderWordIntroduceBinding;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.SearchWordParams;
import com.quarovo.student.network.gsonbean.result.WordListResult;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.word.adapter.WordGridFilterAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.MetricUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.List;

public class WordIntroduceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Font-type labels keyed 0 to 5. Being static, every instance shares it, and each setupViews
     * writes the same keys again. createHeader turns each entry into one tag, in key order.
     */
    private static final SparseArray<String> fontTypeNames = new SparseArray<>();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private Unbinder unbinder;
    private String wordName;

    /**
     * Full, unfiltered result of the last successful non-empty load. Its size drives the total
     * count and decides whether a failure shows the error view.
     */
    private ArrayList<WordInfo> wordInfos = new ArrayList<>();
    private WordGridFilterAdapter adapter;
    private ShareHelper shareHelper;
    private ShareOptionsDialog shareDialog;
    private int orderType;
    private HeaderWordIntroduceBinding headerBinding;

    /**
     * Key of the highlighted tag. Starting at 0 makes the first tag, key 0, selected before any
     * click.
     */
    private int selectedFontType = 0;

    public static WordIntroduceFragment newInstance(String wordName, int orderType) {
        Bundle args = new Bundle();
        // These keys must match the ones setupViews reads back from the arguments.
        args.putString("word_name", wordName);
        args.putInt("order_type", orderType);
        WordIntroduceFragment fragment = new WordIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Filled before createHeader runs, since the tags are built from these entries.
        fontTypeNames.append(0, getString(R.string.word_font_all));
        fontTypeNames.append(1, getString(R.string.word_font_zhuan));
        fontTypeNames.append(2, getString(R.string.word_font_li));
        fontTypeNames.append(3, getString(R.string.word_font_kai));
        fontTypeNames.append(4, getString(R.string.word_font_xing));
        fontTypeNames.append(5, getString(R.string.word_font_cao));

        shareHelper = new ShareHelper(getActivity());
        shareDialog = new ShareOptionsDialog(mContext, shareListener, 1);

        // initialize params
        wordName = getArguments().getString("word_name", null);
        orderType = getArguments().getInt("order_type");

        mRecyclerView.setHasFixedSize(true);
        // Three samples per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations keeps rebound grid cells from cross-fading when items
        // update.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
        // createHeader sets the title from wordName, so the arguments have to be read before this
        // point. The finished header view is handed to the adapter.
        adapter = new WordGridFilterAdapter(mContext, createHeader());
        adapter.setOnItemClickListener(itemClickListener);
        adapter.hideAll();
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The first load runs here; later loads come only from pull-to-refresh.
        loadWordList();
    }

    private View createHeader() {
        // Inflated against the RecyclerView without attaching, so it gets that parent's layout
        // params but is added by the adapter instead.
        headerBinding = HeaderWordIntroduceBinding.inflate(LayoutInflater.from(mContext), mRecyclerView, false);
        // Uniform auto-sizing shrinks the word's text to fit its box, so a long entry still shows
        // whole.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(headerBinding.wordTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // text
        headerBinding.wordTextView.setText(wordName);
        // All three views route to onClick, which switches on view ids, so their ids have to match
        // its case constants.
        headerBinding.dicTextView.setOnClickListener(this);
        headerBinding.inviteButton.setOnClickListener(this);
        headerBinding.uploadButtonBinding.getRoot().setOnClickListener(this);

        // tags
        LinearLayout.LayoutParams lp;
        MetricUtils mu = new MetricUtils(mContext);
        // Padding and height are converted from dp to pixels once, outside the loop, and reused
        // for every tag.
        int padding = mu.dpToPx(10f);
        int minHeight = mu.dpToPx(25f);
        for (int i = 0; i < fontTypeNames.size(); i++) {
            TextView tag = new TextView(mContext);
            // The tag stores the font-type key as an Integer, which updateTagSelection and
            // onTagClick cast back.
            tag.setTag(fontTypeNames.keyAt(i));
            tag.setOnClickListener(tagClickListener);
            tag.setGravity(Gravity.CENTER);
            tag.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_dark));
            tag.setPadding(padding, 0, padding, 0);
            // The dimension is already in pixels, so the size is set in PX units to avoid scaling
            // it twice.
            tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_normal));
            tag.setMinHeight(minHeight);
            tag.setText(fontTypeNames.valueAt(i));
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerBinding.classifyContainer.addView(tag, lp);
        }
        // Highlights the tag matching selectedFontType as soon as the tags exist.
        updateTagSelection();

        return headerBinding.getRoot();
    }

    private void updateTotalCount() {
        // Counts all loaded samples, not only those passing the current filter.
        int count = wordInfos.size();
        String text = mContext.getString(R.string.word_introduce_total_count_text, count, wordName);
        int numSize = String.valueOf(count).length();
        // Enlarges the digits of the count by the given factor. For a count of 25, numSize is 2
        // and the span starts at the first "25" in the formatted text. When the helper returns
        // null, the unscaled text is shown instead.
        SpannableString spannableString = SpannableUtils.createScaledSpan(text, 1.2857143f, text.indexOf(String.valueOf(count)), numSize, true);
        if (spannableString != null) {
            headerBinding.introduceTextView.setText(spannableString);
        } else {
            headerBinding.introduceTextView.setText(text);
        }
    }

    private void updateTagSelection() {
        int count = headerBinding.classifyContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = headerBinding.classifyContainer.getChildAt(i);
            // Every child was created in createHeader with an Integer tag, so this cast holds for
            // each of them.
            int fontType = (int) view.getTag();
            if (fontType == selectedFontType) {
                view.setBackgroundResource(R.drawable.common_tag_bg);
            } else {
                // Resource 0 clears the background of unselected tags.
                view.setBackgroundResource(0);
            }
        }
    }

    private void loadWordList() {
        SearchWordParams params = new SearchWordParams(getRequestTag());
        // One request with offset 0 and a limit of 10000 fetches the whole list in one go; font
        // filtering then happens locally.
        params.offset = 0;
        params.limit = 10000;
        params.sample =wordName;
        // Font type 0, the key of the first tag, is requested whichever tag is selected.
        params.fontType = 0;
        new CommonRequest<WordListResult>(mContext).requestGetWithCallback(params, WordListResult.class,
                new ResponseListener<WordListResult>() {
                    @Override
                    public void onSuccess(WordListResult wordListResult) {
                        // The refresh spinner and loading page are both cleared before the status
                        // is checked, so neither stays up after a response.
                        mSwipeRefreshLayout.setRefreshing(false);
                        hideLoadingPager();
                        // Status 1 marks success; any other value is handled as an error carrying
                        // its own code.
                        if (wordListResult.status == 1) {
                            List<WordInfo> wordList = wordListResult.wordList;
                            if (wordList != null && wordList.size() > 0) {
                                AppLog.info(TAG, "----->wordList size: " + wordList.size());

                                // Replaces rather than appends, so a refresh does not duplicate
                                // items.
                                wordInfos.clear();
                                wordInfos.addAll(wordList);
                                adapter.setWords(wordInfos);
                            } else {
                                AppLog.info(TAG, "----->data size 0");
                            }
                            updateTotalCount();
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                            ErrorMessages.showError(mContext, wordListResult.errorCode);
                            // With data already on screen, a failed refresh only shows the message
                            // and keeps the old grid.
                            if (wordInfos.size() == 0) {
                                showErrorView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        mSwipeRefreshLayout.setRefreshing(false);
                        hideLoadingPager();
                        ErrorMessages.showError(mContext, errorCode);
                        if (wordInfos.size() == 0) {
                            showErrorView();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.word_introduce_dic_tv:
                // 查字典
                PageNavigator.getInstance().openOnlineWordSearch(mContext, wordName);
                break;
            case R.id.word_introduce_invite_btn:
                // 邀请大家上传
                shareDialog.show();
                break;
            case R.id.word_introduce_upload_btn:
                // 上传作品
                if (!App.getInstance().getServiceManager().hasWordSetting()) {
                    // Without a word setting, the user is sent to set one up instead of
                    // publishing.
                    PageNavigator.getInstance().openWordSetting(mContext);
                } else {
                    PageNavigator.getInstance().openPublishWord(getActivity());
                }
                break;
            default:
                break;
        }
    }

    private View.OnClickListener tagClickListener = view -> onTagClick(view);

    private void onTagClick(View view) {
        int fontType = (int)view.getTag();
        // Clicking the already selected tag does nothing. Otherwise the highlight moves and the
        // adapter filters by the key as text, for example "3".
        if (fontType != selectedFontType) {
            selectedFontType = fontType;
            updateTagSelection();
            adapter.getFilter().filter(String.valueOf(fontType));
        }
    }

    private BaseAdapter.ItemClickListener<WordInfo> itemClickListener = (position, wordInfo) -> onItemClick(position, wordInfo);

    private void onItemClick(int position, WordInfo wordInfo) {
        // Opens the detail page by the sample's id.
        PageNavigator.getInstance().openWordDetail(mContext,wordInfo.id);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> onRefresh();

    private void onRefresh() {
        AppLog.info(TAG, "----->onRefresh");
        loadWordList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; views must not be touched after this.
        unbinder.unbind();
    }

    private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int type) {
            // Shares only when a word name was passed in.
            if (!TextUtils.isEmpty(wordName)) {
                shareHelper.shareSingleWord(wordName, 0, type);
            }
        }

        @Override
        public void onOptionClick(int type) {

        }
    };
}
