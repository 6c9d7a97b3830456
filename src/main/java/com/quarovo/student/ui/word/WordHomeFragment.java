package com.quarovo.student.ui.word;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WordHomeParams;
import com.quarovo.student.network.gsonbean.result.WordHomeResult;
import com.quarovo.student.ui.word.adapter.WordGridAdapter;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.WordTypeFormatter;

import java.util.ArrayList;

/**
 * 字库首页: the word count of each font (a tap opens that font's words), the latest words, my words
 * and the upload entry.
 */
public class WordHomeFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mTypeContainer;
    private final ArrayList<WordInfo> latestList = new ArrayList<>();
    private WordGridAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_home, container, false);
        mTypeContainer = view.findViewById(R.id.word_home_type_container);
        view.findViewById(R.id.word_home_latest_btn).setOnClickListener(this);
        view.findViewById(R.id.word_home_my_word_btn).setOnClickListener(this);
        view.findViewById(R.id.word_home_upload_btn).setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new WordGridAdapter(getActivity(), latestList, null);
        adapter.setOnItemClickListener((position, item) ->
                PageNavigator.getInstance().openWordDetail(mContext, ((WordInfo) item).id));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestWordHome();
    }

    private void requestWordHome() {
        WordHomeParams params = new WordHomeParams(getRequestTag());
        new CommonRequest<WordHomeResult>(mContext).requestWithCache(params, WordHomeResult.class,
                new ResponseListener<WordHomeResult>() {
                    @Override
                    public void onSuccess(WordHomeResult result) {
                        hideLoadingPager();
                        if (result.status != 1) {
                            ErrorMessages.showError(mContext, result.errorCode);
                            return;
                        }
                        showHome(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        ErrorMessages.showError(mContext, errorCode);
                        showErrorView();
                    }
                });
    }

    private void showHome(WordHomeResult result) {
        // Font types 1 to 5 in WordTypeFormatter's order: zhuan, li, kai, xing, cao.
        int[] counts = {result.zhuanNum, result.liNum, result.kaiNum, result.xingNum, result.caoNum};
        WordTypeFormatter formatter = new WordTypeFormatter();
        mTypeContainer.removeAllViews();
        for (int i = 0; i < counts.length; i++) {
            final int wordType = i + 1;
            TextView typeView = new TextView(mContext);
            typeView.setPadding(16, 16, 16, 16);
            typeView.setText(formatter.getWordTypeName(mContext, wordType) + " " + counts[i]);
            typeView.setOnClickListener(v -> PageNavigator.getInstance().openWordClassify(mContext, null, wordType, 0));
            mTypeContainer.addView(typeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        latestList.clear();
        if (result.latestWordList != null) {
            latestList.addAll(result.latestWordList);
        }
        adapter.notifyDataSetChanged();
        adapter.hideAll();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.word_home_latest_btn) {
            PageNavigator.getInstance().openLatestWords(mContext);
        } else if (id == R.id.word_home_my_word_btn) {
            PageNavigator.getInstance().openMyWords(mContext);
        } else if (id == R.id.word_home_upload_btn) {
            // The author name and city are set once before the first upload.
            if (!App.getInstance().getServiceManager().hasWordSetting()) {
                PageNavigator.getInstance().openWordSetting(mContext);
            } else {
                PageNavigator.getInstance().openPublishWord(getActivity());
            }
        }
    }
}
