/*
 * Holds one home recommendation entry. Gson fills whichever single objects and lists appear in the
 * JSON, and every field whose key is missing stays null. It is a GoodsOrderItem, so it can be
 * placed wherever that type is expected.
 */
package com.quarovo.student.model.temp;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.model.Banner;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.model.QuestionAndAnswerInfo;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.model.SimpleVideoInfo;
import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.model.WorksDetailInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.List;

public class HomeRecommendInfo implements GoodsOrderItem {

    @SerializedName("banner") public Banner bannerInfo;//广告.

    @SerializedName("topic_info") public TopicInfo topicInfo;//帖子
    @SerializedName("cards_info") public PostInfo postInfo;//说文.

    @SerializedName("information_info") public NewsInfo newsInfo;//资讯.
    @SerializedName("video_info") public SimpleVideoInfo videoInfo;//视频.
    @SerializedName("font_info") public WordInfo wordInfo;//字库.

    @SerializedName("works_info") public WorksInfo worksInfo;//作品.

    @SerializedName("information_list") public List<NewsInfo> informationList;//资讯列表.
    @SerializedName("video_list") public List<SimpleVideoInfo> videoList;//视频列表.
    @SerializedName("font_list") public List<WordInfo> wordList;//字库推荐列表.
    @SerializedName("pmzuopin_list") public List<AuctionInfo> auctionList;//拍卖预告列表.
    @SerializedName("question_answer_info") public QuestionAndAnswerInfo questionAnswerInfo;//问答.
    public List<CommonRankContainerInfo> rankList;//榜单列表.

    /**
     * The single hot-comment work is a WorksInfo, while the list holds WorksDetailInfo, so their
     * elements are not the same type.
     */
    @SerializedName("hot_comment_works_info") public WorksInfo hotCommentWorksInfo;//最热评论作品.
    @SerializedName("hot_comment_works_list") public List<WorksDetailInfo> hotCommentWorksList;//最热评论作品列表.

    @SerializedName("recommend_people") public List<SimpleUserInfo> recommendUserList;//推荐关注.
}
