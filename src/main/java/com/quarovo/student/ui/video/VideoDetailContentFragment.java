package com.quarovo.student.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.model.VideoChapterInfo;
import com.quarovo.student.model.VideoDetailInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.GetVideoUrlParams;
import com.quarovo.student.network.gsonbean.result.GetVideoUrlResult;
import com.quarovo.student.ui.video.adapter.VideoDetailContentAdapter;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

/**
 * 视频详情-目录：分集列表，点击取播放地址后交给VideoDetailActivity播放
 */
public class VideoDetailContentFragment extends BaseFragment {

    private VideoDetailInfo mVideoInfo;
    private VideoDetailContentAdapter adapter;
    private int selectedPosition;

    public static VideoDetailContentFragment newInstance(VideoDetailInfo videoInfo) {
        VideoDetailContentFragment fragment = new VideoDetailContentFragment();
        fragment.mVideoInfo = videoInfo;
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.single_recyclerview, container, false);
        if (mVideoInfo == null || mVideoInfo.chapterList == null) {
            return recyclerView;
        }
        adapter = new VideoDetailContentAdapter(mContext, mVideoInfo.chapterList, null);
        // 收费课程标出可试看的分集
        adapter.setShowTrial(mVideoInfo.price > 0);
        adapter.setOnItemClickListener((position, item) -> requestChapterUrl(position, (VideoChapterInfo) item));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * 播放完成后还有下一集时切到目录页
     */
    public boolean shouldShowContentOnComplete() {
        return mVideoInfo != null && mVideoInfo.chapterList != null
                && selectedPosition < mVideoInfo.chapterList.size() - 1;
    }

    private void requestChapterUrl(final int position, final VideoChapterInfo chapterInfo) {
        if (!PageNavigator.getInstance().requireLogin(mContext)) {
            return;
        }
        showProgressDialog();
        GetVideoUrlParams params = new GetVideoUrlParams(getRequestTag());
        params.chapterId = chapterInfo.id;
        new CommonRequest<GetVideoUrlResult>(mContext).requestWithCache(params, GetVideoUrlResult.class, new ResponseListener<GetVideoUrlResult>() {
            @Override
            public void onSuccess(GetVideoUrlResult result) {
                hideProgressDialog();
                if (result.status == 1) {
                    if (getActivity() instanceof VideoDetailActivity) {
                        chapterInfo.video_url = result.videoUrl;
                        ((VideoDetailActivity) getActivity()).playChapter(chapterInfo);
                        selectedPosition = position;
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }
}
