package com.quarovo.student.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.student.model.VideoCommentInfo;
import com.quarovo.student.model.VideoDetailInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CommentVideoParams;
import com.quarovo.student.network.gsonbean.params.VideoCommentListParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.VideoCommentListResult;
import com.quarovo.student.ui.video.adapter.VideoDetailCommentAdapter;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 视频详情-评价：评价列表，头部显示评价数和评价按钮（星级加文字）
 */
public class VideoDetailCommentFragment extends BaseFragment {

    private VideoDetailInfo mVideoInfo;
    private VideoDetailCommentAdapter adapter;
    private ArrayList<VideoCommentInfo> comments = new ArrayList<>();
    private VideoCommentInfo myComment;
    private TextView countView;

    public static VideoDetailCommentFragment newInstance(VideoDetailInfo videoInfo) {
        VideoDetailCommentFragment fragment = new VideoDetailCommentFragment();
        fragment.mVideoInfo = videoInfo;
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        View header = inflater.inflate(R.layout.header_video_detail_comment, null, false);
        countView = header.findViewById(R.id.title_tv);
        header.findViewById(R.id.handle_btn).setOnClickListener(v -> showCommentDialog());
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VideoDetailCommentAdapter(mContext, comments, header);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mVideoInfo != null && comments.isEmpty()) {
            loadComments();
        }
    }

    private OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() {
        @Override
        public void onLoadMore() {
            if (mOffset > 0) {
                loadComments();
            }
        }
    };

    private void loadComments() {
        VideoCommentListParams params = new VideoCommentListParams(getRequestTag());
        params.videoId = mVideoInfo.id;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        new CommonRequest<VideoCommentListResult>(mContext).requestWithCache(params, VideoCommentListResult.class, new ResponseListener<VideoCommentListResult>() {
            @Override
            public void onSuccess(VideoCommentListResult result) {
                hideLoadingPager();
                scrollListener.resetLoadMore();
                if (result.status == 1) {
                    if (mOffset == 0) {
                        comments.clear();
                        myComment = result.myCommentInfo;
                        countView.setText(getString(R.string.comment_list_title_format, result.commentCount));
                    }
                    comments.addAll(result.videoCommentList);
                    mOffset += result.videoCommentList.size();
                    adapter.notifyDataSetChanged();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideLoadingPager();
                scrollListener.resetLoadMore();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    /**
     * 已评价过的带出之前的星级和内容
     */
    private void showCommentDialog() {
        if (mVideoInfo == null || !PageNavigator.getInstance().requireLogin(mContext)) {
            return;
        }
        VideoCommentDialogFragment dialog = VideoCommentDialogFragment.newInstance(myComment);
        dialog.setListener(this::submitComment);
        dialog.show(getChildFragmentManager(), VideoCommentDialogFragment.logTag);
    }

    private void submitComment(final VideoCommentDialogFragment dialog, VideoCommentInfo commentInfo) {
        showProgressDialog();
        CommentVideoParams params = new CommentVideoParams(getRequestTag());
        params.videoId = mVideoInfo.id;
        params.star = (int) commentInfo.star;
        params.content = commentInfo.content;
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (result.status == 1) {
                    ToastUtils.showToast(mContext, R.string.comment_success);
                    dialog.dismissAllowingStateLoss();
                    mOffset = 0;
                    loadComments();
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
