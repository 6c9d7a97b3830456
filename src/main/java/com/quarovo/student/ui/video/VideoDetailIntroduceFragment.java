package com.quarovo.student.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.model.VideoDetailInfo;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.ToastUtils;

/**
 * 视频详情-简介：标题、价格、课时数、简介，收藏和购买
 */
public class VideoDetailIntroduceFragment extends BaseFragment {

    private VideoDetailInfo mVideoInfo;

    public static VideoDetailIntroduceFragment newInstance(VideoDetailInfo videoInfo) {
        VideoDetailIntroduceFragment fragment = new VideoDetailIntroduceFragment();
        fragment.mVideoInfo = videoInfo;
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_detail_introduce, container, false);
        if (mVideoInfo == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.title_view)).setText(mVideoInfo.title);
        ((TextView) view.findViewById(R.id.content_view)).setText(mVideoInfo.videoIntroduction);
        TextView countView = view.findViewById(R.id.sub_title_view);
        countView.setText(getString(R.string.video_list_item_class_count,
                mVideoInfo.chapterList == null ? 0 : mVideoInfo.chapterList.size()));
        TextView priceView = view.findViewById(R.id.price_view);
        View buyBtn = view.findViewById(R.id.buy_btn);
        // 免费课程不显示购买
        if (mVideoInfo.price > 0) {
            priceView.setText(getString(R.string.video_price_format, PriceFormatter.formatPrice(mVideoInfo.price)));
            buyBtn.setOnClickListener(v -> PageNavigator.getInstance().openVideoBuy(mContext, mVideoInfo));
        } else {
            priceView.setText(R.string.free);
            buyBtn.setVisibility(View.GONE);
        }
        TextView collectBtn = view.findViewById(R.id.collect_btn);
        collectBtn.setOnClickListener(v -> new CommonRequestUtils(mContext).collectVideo(mVideoInfo.id,
                (collect, collectNum, hint) -> {
                    collectBtn.setText(collect == 1 ? R.string.has_collect : R.string.collect);
                    ToastUtils.showToast(mContext, collect == 1 ? R.string.favor_success : R.string.favor_cancel_success);
                }));
        return view;
    }
}
