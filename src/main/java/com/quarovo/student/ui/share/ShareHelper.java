/*
 * Turns app content into shares: posts, topics, users, news, auction items and sessions, works,
 * videos, word samples, questions, answers, framing shops and plain links. A share goes either to
 * an in-app chat card or through the wxApi, qqShare and weiboShare clients that each instance
 * holds. Each public method takes a type code. Code 5 fills a CommonShareChatInfo for
 * PageNavigator; other codes mostly load a cover through ImageLoader, and the callback's
 * ...WithBitmap method builds the title, description and link from the matching build...Url
 * method. These end in runDispatchOnUiThread, or runShareOnUiThread for video content, which map
 * codes 0 to 4 onto one client call each. Poster methods draw fixed-pixel layouts on a new Canvas,
 * then either save the bitmap to the album or write a JPEG for dispatchShareFile.
 */
package com.quarovo.student.ui.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.model.AnswerInfo;
import com.quarovo.student.model.AuctionDetailInfo;
import com.quarovo.student.model.AuctionSessionInfo;
import com.quarovo.student.model.MountInfo;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.model.QuestionInfo;
import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.model.UserIntroduce;
import com.quarovo.student.model.VideoDetailInfo;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.qq.QqApi;
import com.quarovo.student.share.WeiboShareHelper;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.FileUtils;
import com.quarovo.student.utils.ImageLoader;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.WordTypeFormatter;
import com.quarovo.student.wxapi.WXApi;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

/**
 * Bound to one Activity for its whole life. String lookups, the three share clients and the
 * UI-thread dispatch all use it, and dispatch is dropped once that activity is finishing.
 */
public class ShareHelper {

    private static final String TAG = "ShareHelper";
    private Activity activity;
    private WXApi wxApi;
    private QqApi qqShare;
    private WeiboShareHelper weiboShare;
    /**
     * Passed as the callback to every qqShare call, both the image shares and the news shares.
     */
    private IUiListener uiListener = new EmptyUiListener();


    /**
     * The activity must be assigned before the clients are built, because each client is created
     * from this.activity.
     */
    public ShareHelper(Activity activity) {
        super();
        this.activity = activity;
        wxApi = new WXApi(this.activity);
        qqShare = new QqApi(this.activity);
        weiboShare = new WeiboShareHelper(this.activity);
    }

    /**
     * 分享应用
     */
    public void shareApp(int type) {
        // Uses the bundled app icon, decoded locally, so no download is needed. The fixed icon URL
        // goes in the imgUrl slot because the QQ branches of the dispatcher take an image URL
        // while the others take the bitmap.
        try {
            String title = activity.getString(R.string.share_friend_msg_title);
            String des = activity.getString(R.string.share_friend_msg_desc);
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon);
            runDispatchOnUiThread(title, des, buildAppUrl(), bitmap,
                    "http://static.example/apk_product/app-icon.jpg", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享网页链接
     */
    public void shareUrl(String title, String des, String imgUrl, int type) {
        // An empty imgUrl aborts every type, including the in-app chat card of type 5.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // Type 5 builds an in-app chat card; its type value 10 marks a plain web link. An empty
        // title is replaced by a fixed label.
        if (type == 5) {
            CommonShareChatInfo chatInfo = new CommonShareChatInfo();
            if (TextUtils.isEmpty(title)) {
                chatInfo.title = "青松阁网页";
            } else {
                chatInfo.title = title;
            }
            chatInfo.desc = des;
            chatInfo.imgUrl = imgUrl;
            chatInfo.type = 10;
            PageNavigator.getInstance().shareToStudent(activity, chatInfo);
        } else {
            try {
                // Nothing is shared until ImageLoader hands a bitmap to the lambda. The catch only
                // covers exceptions thrown while starting the load, not failures inside the
                // callback.
                ImageLoader.INSTANCE.loadBitmap(activity, imgUrl,
                        (bitmap) -> shareUrlWithBitmap(title, des, imgUrl, type, bitmap), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void shareUrlWithBitmap(String title, String des, String imgUrl, int type, Bitmap bitmap) {
        String appName = activity.getString(R.string.share_friend_msg_title);
        // The app title string fills the description slot, and the caller's des argument lands in
        // the detailUrl slot, so des becomes the link the share opens.
        runDispatchOnUiThread(title, appName, des, bitmap, imgUrl, type);
    }

    /**
     * 分享作品卡片
     */
    public void sharePost(final PostInfo postInfo, int type) {
        // A null post returns before either branch runs.
        if (postInfo == null) {
            return;
        }

        if (type == 5) {
            CommonShareChatInfo chatInfo = new CommonShareChatInfo();
            chatInfo.id = postInfo.id;
            chatInfo.title = postInfo.description;
            chatInfo.desc = postInfo.authorName;
            // The chat card uses the first picture. Without pictures, imgUrl stays unset on the
            // card.
            if (postInfo.picList != null && postInfo.picList.size() > 0) {
                chatInfo.imgUrl = postInfo.picList.get(0);
            }
            chatInfo.type = 2;
            PageNavigator.getInstance().shareToStudent(activity, chatInfo);
        } else {
            try {
                String imgUrl;
                // External shares fall back to the fixed app icon URL, so a bitmap is always
                // requested even for posts without pictures.
                if (postInfo.picList != null && postInfo.picList.size() > 0) {
                    imgUrl = postInfo.picList.get(0);
                } else {
                    imgUrl = "http://static.example/apk_product/app-icon.jpg";
                }

                ImageLoader.INSTANCE.loadBitmap(activity, imgUrl,
                        (bitmap) -> sharePostWithBitmap(postInfo, type, bitmap), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sharePostWithBitmap(PostInfo postInfo, int type, Bitmap bitmap) {
        // A non-empty videoId marks a video post. It decides both the fallback title resource and
        // which dispatcher is used.
        boolean isVideoPost = !TextUtils.isEmpty(postInfo.videoId);
        String title = postInfo.description;
        // Only an empty description is replaced, by a template filled with the author name.
        // formatShareText is then applied to either text.
        if (TextUtils.isEmpty(title)) {
            int strId;
            if (isVideoPost) {
                strId = R.string.share_post_title_for_video;
            } else {
                strId = R.string.share_post_title;
            }
            title = activity.getString(strId, postInfo.authorName);
        }
        title = AppUtils.formatShareText(title);
        String des = activity.getString(R.string.share_friend_msg_title);
        // The URL handed on for QQ is the first picture or an empty string, even when the bitmap
        // came from the fallback icon URL. The error log records that case.
        String imgUrl = "";
        if (postInfo.picList != null && postInfo.picList.size() > 0) {
            imgUrl = postInfo.picList.get(0);
        } else {
            AppLog.error(TAG, "----->imgList null ");
        }
        // Video posts go through runShareOnUiThread, so type 0 becomes a wxApi.shareVideo call
        // instead of a webpage share.
        if (isVideoPost) {
            runShareOnUiThread(title, des, buildPostUrl(postInfo), bitmap, imgUrl, type);
        } else {
            runDispatchOnUiThread(title, des, buildPostUrl(postInfo), bitmap, imgUrl, type);
        }
    }

    /**
     * 构建作品卡片的跳转地址
     */
    public String buildPostUrl(PostInfo postInfo) {
        // The post id is appended directly to a fixed path. There is no null check here, unlike
        // buildNewsUrl.
        return "https://www.site.example/share/cards_detail/cards_id/" + postInfo.id;
    }

    /**
     * 分享话题
     */
    public void shareTopic(final TopicInfo topicInfo, int type) {
        // Both branches require a non-null topic, so a null topic does nothing for any type.
        if (type == 5 && topicInfo != null) {
            CommonShareChatInfo chatInfo = new CommonShareChatInfo();
            chatInfo.id = topicInfo.topicId;
            // The chat card title uses topic_title_format, a different template from the
            // share_topic_title used for external shares.
            String title = activity.getString(R.string.topic_title_format, topicInfo.title);
            chatInfo.title = title;
            chatInfo.desc = topicInfo.content;
            chatInfo.imgUrl = topicInfo.cover;
            chatInfo.type = 5;
            PageNavigator.getInstance().shareToStudent(activity, chatInfo);
        } else if (topicInfo != null) {
            try {
                ImageLoader.INSTANCE.loadBitmap(activity, topicInfo.cover,
                        (bitmap) -> shareTopicWithBitmap(topicInfo, type, bitmap), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void shareTopicWithBitmap(TopicInfo topicInfo, int type, Bitmap bitmap) {
        String title = activity.getString(R.string.share_topic_title, topicInfo.title);
        // Titles starting with "临" switch to the share_topic_tie_title template and pass the title
        // without that first character. For example, "临" followed by X passes only X.
        if (topicInfo.title.startsWith("临")) {
            title = activity.getString(R.string.share_topic_tie_title, topicInfo.title.substring(1));
        }
        // The formatted content becomes the description. If it comes back empty, the app title
        // string is used instead.
        String des = AppUtils.formatShareText(topicInfo.content);
        if (TextUtils.isEmpty(des)) {
            des = activity.getString(R.string.share_friend_msg_title);
        }
        runDispatchOnUiThread(title, des, buildTopicUrl(topicInfo), bitmap, topicInfo.cover, type);
    }

    /**
     * 构建话题的跳转地址
     */
    public String buildTopicUrl(TopicInfo topicInfo) {
        return "https://www.site.example/share/ShareTopic?topic_id=" + topicInfo.topicId;
    }

    /**
     * 分享老师
     */
    public void shareUser(final UserIntroduce user, int type) {
        if (user != null) {
            if (type == 5) {
                CommonShareChatInfo chatInfo = new CommonShareChatInfo();
                chatInfo.id = user.userId;
                chatInfo.title = user.nickName;
                String categoryOrInterest = "";
                ClassifyManager classifyManager = new ClassifyManager(activity);
                // Users with userType 2 show their category names; any other userType shows
                // interest names. Both lookups go through a ClassifyManager created on each call.
                if (user.userType == 2) {
                    categoryOrInterest = classifyManager.getClassifyNames(user.categoryList);
                } else {
                    categoryOrInterest = classifyManager.getClassifyNames(user.interestList);
                }
                chatInfo.desc = categoryOrInterest;
                chatInfo.imgUrl = user.portrait;
                // userType is copied onto the card, and also logged, next to the category or
                // interest text it selected.
                chatInfo.userType = user.userType;
                AppLog.info(TAG, "----->userType:" + user.userType);
                chatInfo.type = 4;
                PageNavigator.getInstance().shareToStudent(activity, chatInfo);
            } else {
                try {
                    ImageLoader.INSTANCE.loadBitmap(activity, user.portrait,
                            (bitmap) -> shareUserWithBitmap(user, type, bitmap), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void shareUserWithBitmap(UserIntroduce user, int type, Bitmap bitmap) {
        // The title fills share_teacher_title with the nickname. The link is built from
        // user.artId, not user.userId.
        runDispatchOnUiThread(activity.getString(R.string.share_teacher_title, user.nickName),
                AppUtils.formatShareText(user.introduction), buildTeacherUrl(user.artId), bitmap, user.portrait, type);
    }

    /**
     * 构建老师的跳转地址
     */
    public String buildTeacherUrl(String userId) {
        // The id is appended directly to the site root path.
        return "https://www.site.example/" + userId;
    }

    /**
     * 分享资讯
     */
    public void shareNews(final NewsInfo newsInfo, int type) {
        // A null news item returns before either branch.
        if (newsInfo == null) {
            return;
        }

        if (type == 5) {
            CommonShareChatInfo chatInfo = new CommonShareChatInfo();
            chatInfo.id = newsInfo.id;
            chatInfo.title = newsInfo.title;
            // The chat card shows the news source as its description, not the content.
            chatInfo.desc = newsInfo.source;
            chatInfo.imgUrl = newsInfo.cover;
            chatInfo.type = 7;
            PageNavigator.getInstance().shareToStudent(activity, chatInfo);
        } else {
            try {
                ImageLoader.INSTANCE.loadBitmap(activity, newsInfo.cover,
                        (bitmap) -> shareNewsWithBitmap(newsInfo, type, bitmap), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void shareNewsWithBitmap(NewsInfo newsInfo, int type, Bitmap bitmap) {
        // Only the title passes through formatShareText; the content is used raw. An empty content
        // falls back to the app title string.
        String title = AppUtils.formatShareText(newsInfo.title);
        String des = newsInfo.content;
        if (TextUtils.isEmpty(des)) {
            des = activity.getString(R.string.share_friend_msg_title);
        }
        runDispatchOnUiThread(title, des, buildNewsUrl(newsInfo), bitmap, newsInfo.cover, type);
    }

    /**
     * 构建资讯的跳转地址
     */
    public String buildNewsUrl(NewsInfo newsInfo) {
        // The only build method here that accepts null; it returns an empty string in that case.
        if (newsInfo != null) {
            return "http://information.site.example/index.html?information_id=" + newsInfo.id;
        } else {
            return "";
        }
    }

    /**
     * 分享拍品
     */
    public void shareAuction(final AuctionDetailInfo auctionDetailInfo, int type) {
        if (auctionDetailInfo != null) {
            if (type == 5) {
                CommonShareChatInfo chatInfo = new CommonShareChatInfo();
                chatInfo.id = auctionDetailInfo.id;
                chatInfo.title = auctionDetailInfo.title;
                chatInfo.desc = auctionDetailInfo.authorName;
                if (auctionDetailInfo.imgs != null && auctionDetailInfo.imgs.size() > 0) {
                    chatInfo.imgUrl = auctionDetailInfo.imgs.get(0);
                }
                chatInfo.type = 3;
                PageNavigator.getInstance().shareToStudent(activity, chatInfo);
            } else {
                try {
                    // Uses the first image when there is one, otherwise the fixed app icon URL.
                    // This load, like the one in shareWorksGallery, passes true as the last
                    // loadBitmap argument; the other loads pass false.
                    String imgUrl = (auctionDetailInfo.imgs != null && auctionDetailInfo.imgs.size() > 0)
                            ? auctionDetailInfo.imgs.get(0) : "http://static.example/apk_product/app-icon.jpg";
                    ImageLoader.INSTANCE.loadBitmap(activity, imgUrl, (bitmap) -> shareAuctionWithBitmap(auctionDetailInfo, type, bitmap), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void shareAuctionWithBitmap(AuctionDetailInfo auctionDetailInfo, int type, Bitmap bitmap) {
        // The title template takes the author name and the description is a fixed resource. The
        // item's own title is used only on the chat card.
        String title = activity.getString(R.string.share_auction_title, auctionDetailInfo.authorName);
        String des = activity.getString(R.string.share_auction_desc);
        String detailUrl = buildAuctionUrl(auctionDetailInfo);
        // When the item has no images, an empty string goes to the QQ branches and the case is
        // logged, while the bitmap still comes from the fallback URL.
        String imgUrl = "";
        ArrayList<String> imgList = auctionDetailInfo.imgs;
        if (imgList != null && imgList.size() > 0) {
            imgUrl = imgList.get(0);
        } else {
            AppLog.error(TAG, "----->imgList null ");
        }
        runDispatchOnUiThread(title, des, detailUrl, bitmap, imgUrl, type);
    }

    /**
     * 构建拍品的跳转地址
     */
    public String buildAuctionUrl(AuctionDetailInfo auctionDetailInfo) {
        // The item id is appended directly to a fixed path, with no null check.
        return "https://www.site.example/share/auction_detail/auction_id/" + auctionDetailInfo.id;
    }

    /**
     * 分享专场
     */
    public void shareAuctionSession(final AuctionSessionInfo auctionSessionInfo, int type) {
        if (auctionSessionInfo != null) {
            if (type == 5) {
                // Auction session cards carry no description.
                CommonShareChatInfo chatInfo = new CommonShareChatInfo();
                chatInfo.id = auctionSessionInfo.id;
                chatInfo.title = auctionSessionInfo.title;
                chatInfo.imgUrl = auctionSessionInfo.cover;
                chatInfo.type = 6;
                PageNavigator.getInstance().shareToStudent(activity, chatInfo);
            } else {
                try {
                    ImageLoader.INSTANCE.loadBitmap(activity, auctionSessionInfo.cover, (bitmap) -> shareAuctionSessionWithBitmap(auctionSessionInfo, type, bitmap), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void shareAuctionSessionWithBitmap(AuctionSessionInfo auctionSessionInfo, int type, Bitmap bitmap) {
        // The session title is used as is and the description is always the app title string.
        String des = activity.getString(R.string.share_friend_msg_title);
        runDispatchOnUiThread(auctionSessionInfo.title, des, buildAuctionSessionUrl(auctionSessionInfo), bitmap, auctionSessionInfo.cover, type);
    }

    /**
     * 构建专场的跳转地址
     */
    public String buildAuctionSessionUrl(AuctionSessionInfo auctionSessionInfo) {
        // The session id is appended as a query value.
        return "https://www.site.example/share/ShareSpecial?special_id=" + auctionSessionInfo.id;
    }

    /**
     * 分享作品
     */
    public void shareWorks(WorksInfo worksInfo, int type, boolean isMyWorks) {
        if (worksInfo != null) {
            // Three routes: type 5 sends a chat card, type 6 draws a poster saved to the album,
            // and any other code shares a link with the cover bitmap.
            if (type == 5) {
                CommonShareChatInfo chatInfo = new CommonShareChatInfo();
                chatInfo.id = worksInfo.worksId;
                chatInfo.title = worksInfo.title;
                chatInfo.desc = worksInfo.authorName;
                chatInfo.imgUrl = worksInfo.cover;
                chatInfo.type = 1;
                PageNavigator.getInstance().shareToStudent(activity, chatInfo);
            } else if (type == 6) {
                shareWorksPoster(worksInfo);
            } else {
                try {
                    ImageLoader.INSTANCE.loadBitmap(activity, worksInfo.cover, (bitmap) -> shareWorksWithBitmap(isMyWorks, worksInfo, type, bitmap), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void shareWorksWithBitmap(boolean isMyWorks, WorksInfo worksInfo, int type, Bitmap bitmap) {
        String title;
        // Own works use a template with the title only; other people's works also fill in the
        // author name.
        if (isMyWorks) {
            title = activity.getString(R.string.share_my_works_title, worksInfo.title);
        } else {
            title = activity.getString(R.string.share_works_title, worksInfo.title, worksInfo.authorName);
        }
        // The introduction is formatted and falls back to the app title string when empty.
        String des = AppUtils.formatShareText(worksInfo.introduction);
        if (TextUtils.isEmpty(des)) {
            des = activity.getString(R.string.share_friend_msg_title);
        }
        runDispatchOnUiThread(title, des, buildWorksUrl(worksInfo), bitmap, worksInfo.cover, type);
    }

    /**
     * 创建作品分享的海报
     */
    public void shareWorksPoster(final WorksInfo worksInfo) {
        if (worksInfo == null) {
            return;
        }

        try {
            // The poster is drawn inside the load callback, once the cover bitmap is available.
            ImageLoader.INSTANCE.loadBitmap(activity, worksInfo.cover, (bitmap) -> drawWorksPoster(worksInfo, bitmap), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawWorksPoster(WorksInfo worksInfo, Bitmap bitmap) {
        // Width and height come from AppUtils.getImageSize on the cover URL, not from the loaded
        // bitmap. These numbers alone decide the layout and scaling.
        int[] widthAndHeight = AppUtils.getImageSize(worksInfo.cover);
        int picWidth = widthAndHeight[0];
        int picHeight = widthAndHeight[1];
        // 根据长宽比例计算是横版还是竖版
        boolean isLandscape;
        // Landscape means width over height above 3/2, tested by integer cross-multiplication. For
        // 1200x600, 2400 > 1800 gives landscape; for 900x600, 1800 > 1800 is false, so an exact
        // 3:2 picture is drawn as portrait.
        if (picWidth * 2 > picHeight * 3) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }

        int imageWidth;
        int imageHeight;
        int qrExtraHeight;
        // Landscape fixes the height at 840 and scales the width: 1200x600 gives 1200*840/600 =
        // 1680. Portrait fixes the width at 1035: 800x1000 gives 1035000/800 = 1293 after integer
        // truncation. qrExtraHeight reserves the footer, 285 when the QR code sits beside the text
        // and 510 when it sits below.
        if (isLandscape) {
            imageHeight = 840;
            imageWidth = picWidth * imageHeight / picHeight;
            qrExtraHeight = 285;
        } else {
            imageWidth = 1035;
            imageHeight = picHeight * imageWidth / picWidth;
            qrExtraHeight = 510;
        }
        int logoTopMargin = 66;
        int topAreaHeight = 225;
        // A 45 px margin is added on each side. The height stacks a 225 px header, the image and
        // the footer. The examples give 1770x1350 for landscape and 1125x2028 for portrait.
        int canvasWidth = 45 * 2 + imageWidth;
        int canvasHeight = topAreaHeight + imageHeight + qrExtraHeight;
        // RGB_565 has no alpha channel and uses half the memory of ARGB_8888. The background fill
        // covers every pixel.
        Bitmap canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(ContextCompat.getColor(activity, R.color.base_gray_bg_color));

        // 画logo
        Bitmap logoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.works_cover_logo);
        int logoWidth = 282;
        int logoHeight = 93;

        // Centers the 282 px logo; in the portrait example that is (1125-282)/2 = 421. Despite the
        // name, logoSrcRect is the destination, and the null source draws the whole logo scaled
        // into it.
        int logoLeft = (canvasWidth - logoWidth) / 2;
        Rect logoSrcRect = new Rect(logoLeft, logoTopMargin, logoLeft + logoWidth, logoTopMargin + logoHeight);
        canvas.drawBitmap(logoBitmap, null, logoSrcRect, null);
        // Each decoded resource is used for one draw only, so it is recycled at once.
        if (!logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }

        // 画作品大图
        int coverLeft = 45;
        int coverTop = topAreaHeight;
        // The cover bitmap is stretched into the computed box whatever its own pixel size, so the
        // aspect ratio is set by getImageSize.
        Rect coverSrcRect = new Rect(coverLeft, coverTop, coverLeft + imageWidth, coverTop + imageHeight);
        RectF coverDst = new RectF(coverSrcRect);
        canvas.drawBitmap(bitmap, null, coverDst, null);

        // 画作品名称
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(48);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Line height is descent minus ascent. The title baseline sits 60 px below the image
        // bottom plus one line height.
        float titleFontHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        AppLog.info(TAG, "----->titleFontHeight:" + titleFontHeight);
        int titleX = coverLeft;
        float titleY = coverTop + imageHeight + 60 + titleFontHeight;
        canvas.drawText(worksInfo.title, titleX, titleY, textPaint);

        // 画作者姓名
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(42);
        float authorFontHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        AppLog.info(TAG, "----->authorFontHeight:" + authorFontHeight);
        int authorX = titleX;
        // The author baseline sits one author line height plus 30 px below the title baseline.
        float authorY = titleY + authorFontHeight + 30;
        String author = "作者：" + worksInfo.authorName;
        canvas.drawText(author, authorX, authorY, textPaint);

        // 画分割线(只有竖版才有)
        int endLineY = 0;
        // Only the portrait layout draws the divider. It is as wide as the measured author text
        // and sits 45 px below the author baseline. endLineY stays 0 in landscape, where it is
        // never read.
        if (!isLandscape) {
            Rect bound = new Rect();
            textPaint.getTextBounds(author, 0, author.length(), bound);
            int authorWidth = bound.width();
            int lineLeft = authorX;
            int lineRight = lineLeft + authorWidth;
            endLineY = (int) (authorY + 45);
            canvas.drawLine(lineLeft, endLineY, lineRight, endLineY + 1, textPaint);
        }

        // 画二维码
        Bitmap qrBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_qr);
        int qrWidthHeight = 150;
        int marginRight = 45;
        int qrLeft = marginRight;
        // Landscape puts the 150 px QR code at the right margin and centers it vertically in the
        // footer. For the 1350 px example: 1065 + (285-150)/2 = 1132. Portrait puts it at the left
        // margin, 45 px below the divider.
        if (isLandscape) {
            qrLeft = canvasWidth - marginRight - qrWidthHeight;
        }
        int qrTop;
        if (isLandscape) {
            qrTop = (canvasHeight - qrExtraHeight) + (qrExtraHeight - qrWidthHeight) / 2;
        } else {
            qrTop = endLineY + 45;
        }
        RectF qrSrcRect = new RectF(qrLeft, qrTop, qrLeft + qrWidthHeight, qrTop + qrWidthHeight);
        canvas.drawBitmap(qrBitmap, null, qrSrcRect, null);
        if (!qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }

        // 画扫描二维码的提示文案
        textPaint.setTextSize(36);
        textPaint.setColor(activity.getResources().getColor(R.color.text_color_gray));
        if (isLandscape) {
            // With right alignment, the x given later marks the right end of the text in
            // landscape.
            textPaint.setTextAlign(Paint.Align.RIGHT);
        }
        String scanToolDes = activity.getString(R.string.works_detail_share_qr_hint);

        Rect bound = new Rect();
        textPaint.getTextBounds(scanToolDes, 0, scanToolDes.length(), bound);
        int scanToolDesWidth = bound.width();
        int scanToolDesX;
        if (isLandscape) {
            // Landscape ends the hint 30 px left of the QR code; portrait starts it 30 px right of
            // the QR code's right edge.
            scanToolDesX = (int) (qrLeft - 30);
        } else {
            scanToolDesX = (int) (qrSrcRect.right + 30);
        }

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;

        int desTranslateX = scanToolDesX;
        // The origin is moved so that two lines of hint text end 15 px above the QR code's bottom.
        // The canvas is never restored, since nothing is drawn after the layout.
        float desTranslateY = qrSrcRect.bottom - fontHeight * 2 - 15;


        canvas.translate(desTranslateX, desTranslateY);
        // The layout width is twice the measured width of the hint.
        StaticLayout scanToolDesLayout = new StaticLayout(scanToolDes, textPaint, scanToolDesWidth * 2,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, false);

        scanToolDesLayout.draw(canvas);
        // The poster is only saved to the album; it is not handed to any share client.
        BitmapUtils.saveToAlbum(activity, canvasBitmap);
    }

    /**
     * 构建作品的跳转地址
     */
    public String buildWorksUrl(WorksInfo worksInfo) {
        // The works id is appended directly to a fixed path.
        return "https://www.site.example/share/works_detail/works_id/" + worksInfo.worksId;
    }

    /**
     * 分享好作品推荐
     */
    public void shareRecommendWorks(String recommendId, int type) {
        try {
            String title = activity.getString(R.string.share_recommend_works_title);
            String des = activity.getString(R.string.share_friend_msg_title);
            String detailUrl = buildRecommendWorksUrl(recommendId);
            // A bundled drawable supplies the bitmap and a fixed URL covers the QR branches, so
            // nothing is downloaded.
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mkd_recommend);
            runDispatchOnUiThread(title, des, detailUrl, bitmap,
                    "http://static.example/apk_product/app-recommend.jpg", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建好作品推荐的跳转地址
     */
    public String buildRecommendWorksUrl(String recommendId) {
        // Builds the same path as buildWorksUrl, here from recommendId.
        return "https://www.site.example/share/works_detail/works_id/" + recommendId;
    }

    /**
     * 分享视频
     */
    public void shareVideo(final VideoDetailInfo video, int type) {
        if (video != null) {
            if (type == 5) {
                CommonShareChatInfo chatInfo = new CommonShareChatInfo();
                chatInfo.id = video.id;
                chatInfo.title = video.title;
                chatInfo.desc = video.videoIntroduction;
                chatInfo.imgUrl = video.cover;
                // Video cards use the video introduction as their description.
                chatInfo.type = 8;
                PageNavigator.getInstance().shareToStudent(activity, chatInfo);
            } else {
                try {
                    ImageLoader.INSTANCE.loadBitmap(activity, video.cover, (bitmap) -> shareVideoWithBitmap(video, type, bitmap), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void shareVideoWithBitmap(VideoDetailInfo video, int type, Bitmap bitmap) {
        // Goes through runShareOnUiThread, so type 0 sends a wxApi video share. The introduction
        // is formatted for every type.
        runShareOnUiThread(video.title, AppUtils.formatShareText(video.videoIntroduction),
                buildVideoUrl(video), bitmap, video.cover, type);
    }

    /**
     * 构建视频的跳转地址
     */
    public String buildVideoUrl(VideoDetailInfo videoDetailInfo) {
        // The video id is appended as the video_series_id query value.
        return "https://www.site.example/share/ShareVideo?video_series_id=" + videoDetailInfo.id;
    }

    /**
     * 分享作品集
     */
    public void shareWorksGallery(String userId, WorksGalleryInfo worksGalleryInfo, int type) {
        // A null gallery or type 5 does nothing; galleries have no chat card.
        if (worksGalleryInfo != null && type != 5) {
            try {
                ImageLoader.INSTANCE.loadBitmap(activity, worksGalleryInfo.cover,
                        (bitmap) -> shareWorksGalleryWithBitmap(worksGalleryInfo, userId, type, bitmap), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void shareWorksGalleryWithBitmap(WorksGalleryInfo worksGalleryInfo, String userId, int type, Bitmap bitmap) {
        // Wraps the gallery title in a fixed prefix and brackets: X becomes 作品集 - [X].
        String title = ("作品集 - [" + worksGalleryInfo.title + "]");
        String des = activity.getString(R.string.share_friend_msg_title);
        runDispatchOnUiThread(title, des, buildWorksGalleryUrl(userId, worksGalleryInfo), bitmap, worksGalleryInfo.cover, type);
    }

    public String buildWorksGalleryUrl(String userId, WorksGalleryInfo worksGalleryInfo) {
        // Both ids are substituted as %s query values, in user then gallery order.
        return String.format("https://www.site.example/share/ShareGatherWorksList?user_id=%s&gather_id=%s", userId, worksGalleryInfo.worksGalleryId);
    }

    /**
     * 分享字帖海报
     */
    public void shareWord(WordInfo wordInfo, int type) {
        if (wordInfo != null) {
            if (type == 5) {
                CommonShareChatInfo chatInfo = new CommonShareChatInfo();
                chatInfo.id = wordInfo.id;
                // The chat title is the sample, a middle dot and the type name from
                // WordTypeFormatter. The description fills word_home_cards_author.
                String wordClassifyStr = new WordTypeFormatter().getTypeName(activity, wordInfo.wordType);
                chatInfo.title = wordInfo.sample + " · " + wordClassifyStr;
                chatInfo.desc = activity.getString(R.string.word_home_cards_author, wordInfo.author);
                chatInfo.imgUrl = wordInfo.cover;
                chatInfo.type = 0;
                PageNavigator.getInstance().shareToStudent(activity, chatInfo);
            } else {
                try {
                    // Non-chat types draw the poster inside the cover load callback, then dispatch
                    // it as a file.
                    ImageLoader.INSTANCE.loadBitmap(activity, wordInfo.cover, (bitmap) -> drawWordPoster(wordInfo, type, bitmap), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void drawWordPoster(WordInfo wordInfo, int type, Bitmap bitmap) {
        // 750x1070 canvas. The top 750x750 square gets the cover stretched into it, and a 320 px
        // red band below holds the text.
        Bitmap canvasBitmap = Bitmap.createBitmap(750, 1070, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(Color.WHITE);

        RectF wordDest = new RectF(0, 0, 750, 750);
        canvas.drawBitmap(bitmap, null, wordDest, null);
        Paint rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(activity.getResources().getColor(R.color.base_red));
        canvas.drawRect(0, 750, 750, 1070, rectPaint);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(36);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The sample baseline is 750 + 50 + one bold line height, with the sample wrapped in 【】.
        float titleFontHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        AppLog.info(TAG, "----->titleFontHeight:" + titleFontHeight);
        float titleX = 30;
        float sampleY = titleFontHeight + 750 + 50;
        String sample = "【" + wordInfo.sample + "】";
        canvas.drawText(sample, titleX, sampleY, textPaint);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(28);
        float normalFontHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        AppLog.info(TAG, "----->normalFontHeight:" + normalFontHeight);
        WordTypeFormatter wordTypeFormatter = new WordTypeFormatter();
        String classifyStr = activity.getString(R.string.word_home_cards_classify, wordTypeFormatter.getTypeName(activity, wordInfo.wordType));
        // The type line sits one regular line height plus 30 px below the sample; the author line
        // is a further line height plus 25 px down.
        float textY = sampleY + normalFontHeight + 30;
        canvas.drawText(classifyStr, titleX, textY, textPaint);
        String authorStr = this.activity.getString(R.string.word_home_cards_author, wordInfo.author);
        textY = textY + normalFontHeight + 25;
        canvas.drawText(authorStr, titleX, textY, textPaint);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes the icon at a quarter of its size before it is scaled into a 30
        // px square at x 30 to 60.
        options.inSampleSize = 4;
        Bitmap logoBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.app_icon, options);
        float logoHeightWidth = 30;
        // The logo row starts 40 px below the author baseline.
        textY = textY + 40;
        RectF logoDest = new RectF(titleX, textY, 60, textY + logoHeightWidth);
        canvas.drawBitmap(logoBitmap, null, logoDest, null);
        if (!logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }

        String defaultToolDes = this.activity.getString(R.string.word_share_logo_hint);
        textPaint.setTextSize(24);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int toolTextX = 70;
        // Puts the text's vertical middle on the logo's middle, textY + 15: half the line height
        // is added and the bottom metric subtracted.
        float toolTextY = logoHeightWidth / 2.0F + textY + (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;
        canvas.drawText(defaultToolDes, toolTextX, toolTextY, textPaint);

        // 画扫描二维码的提示文案
        String scanToolDes = this.activity.getString(R.string.word_share_qr_hint);
        Rect bound = new Rect();
        textPaint.getTextBounds(scanToolDes, 0, scanToolDes.length(), bound);
        int scanToolDesWidth = bound.width();
        // Right-aligns the hint at x 720, leaving 30 px of the 750 px width, on the logo row's
        // baseline.
        canvas.drawText(scanToolDes, 720 - scanToolDesWidth, toolTextY, textPaint);

        // 画二维码
        Bitmap qrBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.app_qr);
        int qrHeightWidth = 156;
        int qrTopMargin = 20;
        // The left edge 720 - (w+156)/2 puts the QR center at 720 - w/2, the hint's center,
        // provided the decoded QR is 156 px wide. For w = 200, left = 542. Its bottom sits 20 px
        // above the logo row.
        canvas.drawBitmap(qrBitmap, 720 - (scanToolDesWidth + qrHeightWidth) / 2, textY - qrTopMargin - qrHeightWidth, null);
        if (!qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        // Every word poster writes the same word.jpg and overwrites the last one. The file is
        // dispatched only when writeBytes returns true.
        String destPath = FileUtils.getShareImageDir() + "word.jpg";
        byte[] bitmapData = BitmapUtils.toBytes(canvasBitmap);
        if (FileUtils.writeBytes(destPath, bitmapData)) {
            dispatchShareFile(destPath, type);
        }
    }

    /**
     * 分享汉字字典海报
     */
    public void shareWordPoster(int type) {
        // Resources and colors come from the application context; the logo hint string comes from
        // the activity.
        Context context = App.getAppContext();
        int mWidth = 750;
        int mHeight = 1224;
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
        Canvas mCanvas = new Canvas(bitmap);
        int bgColor = context.getResources().getColor(R.color.base_red);
        mCanvas.drawColor(bgColor);

        // The 418x140 heading image starts at x 166, which centers it: 166 + 418 + 166 = 750.
        int topTextMarginTop = 90;
        int topTextMarginLeft = 166;
        int topTextHeight = 140;
        int topTextWidth = 418;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled false the resources decode at their stored pixel size instead of being
        // density-scaled. Each is still fitted into its box when drawn.
        options.inScaled = false;
        Bitmap topText = BitmapFactory.decodeResource(context.getResources(), R.drawable.word_share_all_top_text, options);
        Rect topTextSrc = new Rect(topTextMarginLeft, topTextMarginTop, topTextMarginLeft + topTextWidth, topTextMarginTop + topTextHeight);
        RectF topTextDest = new RectF(topTextSrc);
        mCanvas.drawBitmap(topText, null, topTextDest, null);
        if (!topText.isRecycled()) {
            topText.recycle();
        }

        // The 550 px square also centers horizontally: 100 + 550 + 100 = 750.
        int fontMarginTop = 250;
        int fontMarginLeft = 100;
        int fontWidth = 550;
        int fontHeight = 550;
        Bitmap fontBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.word_share_all_font, options);
        Rect fontSrc = new Rect(fontMarginLeft, fontMarginTop, fontMarginLeft + fontWidth, fontMarginTop + fontHeight);
        RectF fontDest = new RectF(fontSrc);
        mCanvas.drawBitmap(fontBitmap, null, fontDest, null);
        if (!fontBitmap.isRecycled()) {
            fontBitmap.recycle();
        }

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // Center alignment makes x = 375 the middle of both lines. The second baseline is 875 plus
        // one line height, one line and 10 px below the first at 865.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28);
        float fontHeight1 = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        String textLine1 = "艺术家们齐参与，建立当代书法字典";
        mCanvas.drawText(textLine1, mWidth / 2, 865, textPaint);
        String textLine2 = "\"自出新意，不践古人\"";
        mCanvas.drawText(textLine2, mWidth / 2, 875 + fontHeight1, textPaint);

        int grayAreaLeft = 0;
        int grayAreaTop = 950;
        int grayAreaWidth = mWidth;
        Paint grayPaint = new Paint();
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(Color.WHITE);
        // Fills white from y 950 to the bottom, full width, as the footer.
        mCanvas.drawRect(grayAreaLeft, grayAreaTop, grayAreaWidth, mHeight, grayPaint);

        int grayTextSpaceHeight = 30;
        int grayTextX = grayTextSpaceHeight;
        textPaint.setColor(context.getResources().getColor(R.color.text_color_gray));
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Recomputed after the color and alignment change; the size is still 28, so the value
        // stays the same.
        fontHeight1 = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        // The first footer baseline is 100 px plus one line height below the footer top; the
        // second is a line height plus 6 px further down.
        float grayTextY = grayAreaTop + fontHeight1 + 100;
        String grayTextLine1 = "我在青松阁发现了字库功能，";
        mCanvas.drawText(grayTextLine1, grayTextX, grayTextY, textPaint);
        String grayTextLine2 = "想邀请您一起来写字入库。";
        mCanvas.drawText(grayTextLine2, grayTextX, grayTextY + fontHeight1 + 6, textPaint);

        BitmapFactory.Options optionsIcon = new BitmapFactory.Options();
        optionsIcon.inSampleSize = 4;
        optionsIcon.inScaled = false;
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon, options);
        // The logo sits at x 30 to 60 and y 1164 to 1194, leaving 30 px above the bottom edge at
        // 1224.
        float logoBottom = 1194;
        float logoTop = logoBottom - grayTextSpaceHeight;
        RectF logoDest = new RectF(grayTextSpaceHeight, logoTop, 60, logoBottom);
        mCanvas.drawBitmap(logoBitmap, null, logoDest, null);
        if (!logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }

        String defaultToolDes = activity.getString(R.string.word_share_logo_hint);
        textPaint.setTextSize(24);
        textPaint.setColor(Color.BLACK);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Same centering as drawWordPoster, on the logo middle at y 1179.
        float toolTextY = logoBottom - grayTextSpaceHeight / 2.0F + (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;
        int toolTextX = 70;
        mCanvas.drawText(defaultToolDes, toolTextX, toolTextY, textPaint);

        // 画扫描二维码的提示文案
        String scanToolDes = context.getString(R.string.word_share_qr_hint);
        Rect bound = new Rect();
        textPaint.getTextBounds(scanToolDes, 0, scanToolDes.length(), bound);
        int scanToolDesWidth = bound.width();
        mCanvas.drawText(scanToolDes, 720 - scanToolDesWidth, toolTextY, textPaint);

        // 画二维码
        Bitmap qrBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_qr);
        int qrHeightWidth = 156;
        int qrTopMargin = 20;
        // Centered over the hint as in drawWordPoster. Its bottom is 20 px above logoTop 1164, so
        // a 156 px code starts at y 988.
        mCanvas.drawBitmap(qrBitmap, 720 - (scanToolDesWidth + qrHeightWidth) / 2, logoTop - qrTopMargin - qrHeightWidth, null);
        if (!qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        String destPath = FileUtils.getShareImageDir() + "word.jpg";
        byte[] bitmapData = BitmapUtils.toBytes(bitmap);
        if (FileUtils.writeBytes(destPath, bitmapData)) {
            dispatchShareFile(destPath, type);
        }
    }

    /**
     * 分享单个汉字字典海报
     */
    public void shareSingleWord(String charWord, int wordType, int shareType) {
        // The single-character chat card carries no id and no image. Its title joins a fixed
        // prefix, the character and its type name.
        if (shareType == 5) {
            CommonShareChatInfo chatInfo = new CommonShareChatInfo();
            chatInfo.title = "求字 | " + charWord + " · " + new WordTypeFormatter().getTypeName(activity, wordType);
            chatInfo.desc = "求大神赐墨，写字入库！";
            chatInfo.type = 9;
            PageNavigator.getInstance().shareToStudent(activity, chatInfo);
        } else {

            // 750x1070 red canvas. Text columns and the sample boxes fill the top; a white footer
            // starts at 808.
            int mWidth = 750;
            int mHeight = 1070;
            Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
            Canvas mCanvas = new Canvas(bitmap);
            int bgColor = activity.getResources().getColor(R.color.base_red);
            mCanvas.drawColor(bgColor);

            int topTextMarginTop = 80;
            int topTextMarginRight = 50;
            int topTextHeight = 296;
            int topTextWidth = 60;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap topText = BitmapFactory.decodeResource(activity.getResources(), R.drawable.word_share_single_right_text, options);
            // Places the 60x296 vertical text image against the right edge with a 50 px margin: x
            // 640 to 700, y 80 to 376.
            Rect topTextSrc = new Rect(mWidth - topTextWidth - topTextMarginRight, topTextMarginTop, mWidth - topTextMarginRight, topTextMarginTop + topTextHeight);
            RectF topTextDest = new RectF(topTextSrc);
            mCanvas.drawBitmap(topText, null, topTextDest, null);
            if (!topText.isRecycled()) {
                topText.recycle();
            }


            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(28);

            // The width of one character is the step between the columns drawn by drawLines.
            float txtWidth = textPaint.measureText("墨");

            // Each array entry becomes one row of a vertical column. charWord takes a single row
            // between the quote marks, whatever its length.
            String[] txtLists = new String[]{"请", "您", "写", "下", "\"", charWord, "\"", "字", "的", "范",
                    "本", "创", "作", "字", "帖", "，"};
            // The first column is centered on x = 600 minus one character width. The second sits
            // one character width plus 20 px further left. Both start at y 80.
            float left = 600 - txtWidth;
            int top = topTextMarginTop;
            drawLines(txtLists, textPaint, mCanvas, new Point((int) left, top));

            String[] txtLists2 = new String[]{"下", "载", "青", "松", "阁", "A", "P", "P", "即", "可",
                    "写", "字", "入", "库", "。"};
            int cardDownX = (int) (left - txtWidth - 20.0f);
            int cardDownY = topTextMarginTop;
            drawLines(txtLists2, textPaint, mCanvas, new Point(cardDownX, cardDownY));

            int sampleMargin = 55;
            int sampleHeightWidth = 370;
            Bitmap sampleBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.word_share_single_word_sample, options);
            // The sample background fills a 370 px square at 55 to 425 on both axes.
            Rect sampleSrc = new Rect(sampleMargin, sampleMargin, sampleMargin + sampleHeightWidth, sampleMargin + sampleHeightWidth);
            RectF sampleDest = new RectF(sampleSrc);
            mCanvas.drawBitmap(sampleBitmap, null, sampleDest, null);
            if (!sampleBitmap.isRecycled()) {
                sampleBitmap.recycle();
            }

            textPaint.setTextSize(218);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.BLACK);
            float sampleWidth = textPaint.measureText(charWord);
            AppLog.info(TAG, "----->sampleWidth: " + sampleWidth);
            // Centers the measured width inside the square. For a width of 218: (370-218)/2 + 55 =
            // 131.
            float sampleDrawX = (sampleHeightWidth - sampleWidth) / 2 + sampleMargin;
            // This baseline puts the glyph's middle at y 240, which is 55 + 370/2, the square's
            // center.
            float sampleDrawY = 240 + (-textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent) / 2;
            mCanvas.drawText(charWord, sampleDrawX, sampleDrawY, textPaint);

            int emptyBgMarginTop = 435;
            int emptyBgHeight = 370;
            int emptyBgWidth = sampleHeightWidth;
            Bitmap emptyBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.word_share_single_word_empty, options);
            // The empty box sits below the sample, at x 55 to 425 and y 435 to 805.
            Rect emptyBgSrc = new Rect(sampleMargin, emptyBgMarginTop, sampleMargin + emptyBgWidth, emptyBgMarginTop + emptyBgHeight);
            RectF emptyBgDest = new RectF(emptyBgSrc);
            mCanvas.drawBitmap(emptyBitmap, null, emptyBgDest, null);
            if (!emptyBitmap.isRecycled()) {
                emptyBitmap.recycle();
            }


            int grayAreaLeft = 0;
            int grayAreaTop = 808;
            int grayAreaWidth = mWidth;
            Paint grayPaint = new Paint();
            grayPaint.setStyle(Paint.Style.FILL);
            grayPaint.setColor(Color.WHITE);
            mCanvas.drawRect(grayAreaLeft, grayAreaTop, grayAreaWidth, mHeight, grayPaint);

            textPaint.setColor(activity.getResources().getColor(R.color.text_color_gray));
            textPaint.setTextSize(28);
            int grayTextSpaceHeight = 30;
            int grayTextX = grayTextSpaceHeight;
            float fontHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
            float grayTextY = grayAreaTop + fontHeight + 100;
            String grayTextLine1 = "我在青松阁发现了字库功能，";
            mCanvas.drawText(grayTextLine1, grayTextX, grayTextY, textPaint);

            String grayTextLine2 = "想请您赐予墨宝。";
            mCanvas.drawText(grayTextLine2, grayTextX, grayTextY + fontHeight + 6, textPaint);

            BitmapFactory.Options optionsIcon = new BitmapFactory.Options();
            optionsIcon.inSampleSize = 4;
            optionsIcon.inScaled = false;
            Bitmap logoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon, options);
            // The logo sits at y 1010 to 1040; the QR code below is placed so its bottom lands at
            // 990.
            float logoBottom = 1040;
            float logoTop = logoBottom - grayTextSpaceHeight;
            RectF logoDest = new RectF(grayTextSpaceHeight, logoTop, 60, logoBottom);
            mCanvas.drawBitmap(logoBitmap, null, logoDest, null);
            if (!logoBitmap.isRecycled()) {
                logoBitmap.recycle();
            }

            String defaultToolDes = activity.getString(R.string.word_share_logo_hint);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(24);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float toolTextY = logoBottom - grayTextSpaceHeight / 2.0F + (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;
            int toolTextX = 70;
            mCanvas.drawText(defaultToolDes, toolTextX, toolTextY, textPaint);

            // 画扫描二维码的提示文案
            String scanToolDes = activity.getString(R.string.word_share_qr_hint);
            Rect bound = new Rect();
            textPaint.getTextBounds(scanToolDes, 0, scanToolDes.length(), bound);
            int scanToolDesWidth = bound.width();
            mCanvas.drawText(scanToolDes, 720 - scanToolDesWidth, toolTextY, textPaint);

            // 画二维码
            Bitmap qrBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_qr);
            int qrHeightWidth = 156;
            int qrTopMargin = 20;
            mCanvas.drawBitmap(qrBitmap, 720 - (scanToolDesWidth + qrHeightWidth) / 2, logoTop - qrTopMargin - qrHeightWidth, null);
            if (!qrBitmap.isRecycled()) {
                qrBitmap.recycle();
            }
            String destPath = FileUtils.getShareImageDir() + "word.jpg";
            byte[] bitmapData = BitmapUtils.toBytes(bitmap);
            if (FileUtils.writeBytes(destPath, bitmapData)) {
                // Dispatches with shareType; wordType only picks the type name.
                dispatchShareFile(destPath, shareType);
            }
        }
    }

    /**
     * A null bitmap returns at once. Otherwise the bitmap is written to qr.jpg and dispatched only
     * if the write succeeds.
     */
    public void shareQrCode(Bitmap bitmap, int type) {
        if (bitmap == null) {
            return;
        }
        String destPath = FileUtils.getShareImageDir() + "qr.jpg";
        byte[] bitmapData = BitmapUtils.toBytes(bitmap);
        if (FileUtils.writeBytes(destPath, bitmapData)) {
            dispatchShareFile(destPath, type);
        }
    }

    public void sharePoetry(Bitmap bitmap, int type) {
        if (bitmap == null) return;
        // Type 32 saves the bitmap to the album without writing a file. Every other code writes
        // poetry.jpg and dispatches it.
        if (type == 32) {
            BitmapUtils.saveToAlbum(activity, bitmap);
        } else {
            String destPath = FileUtils.getShareImageDir() + "poetry.jpg";
            byte[] bitmapData = BitmapUtils.toBytes(bitmap);
            if (FileUtils.writeBytes(destPath, bitmapData)) {
                dispatchShareFile(destPath, type);
            }
        }
    }

    public void shareQuestion(final QuestionInfo questionInfo, int type) {
        if (questionInfo != null) {
            String title = questionInfo.title;
            // The title is formatted before branching, so the chat card and external shares use
            // the same text.
            title = AppUtils.formatShareText(title);
            String desc = "等你来回答！";
            // An answerNum of zero or less keeps the invitation text. For 3, desc becomes 共有3个回答。
            if (questionInfo.answerNum > 0) {
                desc = "共有" + questionInfo.answerNum + "个回答。";
            }
            if (type == 5) {
                CommonShareChatInfo chatInfo = new CommonShareChatInfo();
                chatInfo.id = questionInfo.questionId;
                chatInfo.title = title;
                chatInfo.desc = desc;
                if (questionInfo.images != null && questionInfo.images.size() > 0) {
                    chatInfo.imgUrl = questionInfo.images.get(0);
                }
                chatInfo.type = 11;
                PageNavigator.getInstance().shareToStudent(activity, chatInfo);
            } else {
                final String titleStr = title;
                final String desStr = desc;
                // With images, the first one is loaded before sharing. Without images, the bundled
                // icon and the fixed icon URL are shared at once.
                if (questionInfo.images != null && questionInfo.images.size() > 0) {
                    try {
                        ImageLoader.INSTANCE.loadBitmap(activity, questionInfo.images.get(0), (bitmap) -> shareQuestionWithBitmap(titleStr, desStr, questionInfo, type, bitmap), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon);
                    runDispatchOnUiThread(titleStr, desStr, buildQuestionUrl(questionInfo), bitmap,
                            "http://static.example/apk_product/app-icon.jpg", type);
                }
            }
        }
    }

    private void shareQuestionWithBitmap(String titleStr, String desStr, QuestionInfo questionInfo, int type, Bitmap bitmap) {
        // Only reached from the branch that checked images is non-empty, so get(0) has an element.
        runDispatchOnUiThread(titleStr, desStr, buildQuestionUrl(questionInfo), bitmap, questionInfo.images.get(0), type);
    }

    public String buildQuestionUrl(QuestionInfo questionInfo) {
        return "https://www.site.example/share/question_detail/question_id/" + questionInfo.questionId;
    }

    /**
     * 分享回答
     */
    public void shareAnswer(final String questionTitle, final AnswerInfo answerInfo, int type) {
        if (answerInfo != null) {
            // Joins the question title, a dash, the author name and a suffix. A question "T" by
            // "N" gives T-N的回答, which is then formatted. desc is the raw content.
            String title = questionTitle + "-" + answerInfo.authorName + "的回答";
            title = AppUtils.formatShareText(title);
            String desc = answerInfo.content;
            if (type == 5) {
                CommonShareChatInfo chatInfo = new CommonShareChatInfo();
                chatInfo.id = answerInfo.answerId;
                chatInfo.title = title;
                chatInfo.desc = desc;
                if (answerInfo.images != null && answerInfo.images.size() > 0) {
                    chatInfo.imgUrl = answerInfo.images.get(0);
                }
                chatInfo.type = 12;
                PageNavigator.getInstance().shareToStudent(activity, chatInfo);
            } else {
                if (answerInfo.images != null && answerInfo.images.size() > 0) {
                    try {
                        final String titleStr = title;
                        final String desStr = desc;
                        ImageLoader.INSTANCE.loadBitmap(activity, answerInfo.images.get(0), (bitmap) -> shareAnswerWithBitmap(titleStr, desStr, answerInfo, type, bitmap), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon);
                    runDispatchOnUiThread(title, desc, buildAnswerUrl(answerInfo), bitmap,
                            "http://static.example/apk_product/app-icon.jpg", type);
                }
            }
        }
    }

    private void shareAnswerWithBitmap(String title, String desc, AnswerInfo answerInfo, int type, Bitmap bitmap) {
        // Only reached when images is non-empty; the first image URL goes to the QR branches.
        runDispatchOnUiThread(title, desc, buildAnswerUrl(answerInfo), bitmap, answerInfo.images.get(0), type);
    }

    public String buildAnswerUrl(AnswerInfo answerInfo) {
        return "https://www.site.example/share/answer_detail/answer_id/" + answerInfo.answerId;
    }

    /**
     * 分享装裱店
     */
    public void shareMount(final MountInfo mountInfo, int type) {
        if (mountInfo != null) {
            // The title gets the fixed 装裱 prefix. The description joins province, city, region and
            // detail address with no separators.
            String title = "装裱 | " + mountInfo.name;
            title = AppUtils.formatShareText(title);
            String desc = mountInfo.province + mountInfo.city + mountInfo.region + mountInfo.detailAddress;
            if (type == 5) {
                CommonShareChatInfo chatInfo = new CommonShareChatInfo();
                chatInfo.id = mountInfo.mountId;
                chatInfo.title = title;
                chatInfo.desc = desc;
                if (mountInfo.storePicList != null && mountInfo.storePicList.size() > 0) {
                    chatInfo.imgUrl = mountInfo.storePicList.get(0);
                }
                chatInfo.type = 13;
                PageNavigator.getInstance().shareToStudent(activity, chatInfo);
            } else {
                if (mountInfo.storePicList != null && mountInfo.storePicList.size() > 0) {
                    try {
                        final String titleStr = title;
                        final String desStr = desc;
                        ImageLoader.INSTANCE.loadBitmap(activity, mountInfo.storePicList.get(0), (bitmap) -> shareMountWithBitmap(titleStr, desStr, mountInfo, type, bitmap), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon);
                    runDispatchOnUiThread(title, desc, buildMountUrl(mountInfo), bitmap,
                            "http://static.example/apk_product/app-icon.jpg", type);
                }
            }
        }
    }

    private void shareMountWithBitmap(String title, String desc, MountInfo mountInfo, int type, Bitmap bitmap) {
        // Only reached when storePicList is non-empty, so its first URL is used.
        runDispatchOnUiThread(title, desc, buildMountUrl(mountInfo), bitmap, mountInfo.storePicList.get(0), type);
    }

    public String buildMountUrl(MountInfo mountInfo) {
        return "https://www.site.example/share/mountingCompanyInfo/id/" + mountInfo.mountId;
    }

    /**
     * 将文字逐个自上而下排成一列绘制
     */
    private void drawLines(String[] txtLists, Paint textPaint, Canvas mCanvas, Point point) {
        // fontHeight holds the top metric, which is negative, and fontAscen holds bottom, so
        // -fontHeight + fontAscen is the full line height. Row i's baseline is y + (i+1) times
        // that height: with a height of 37 and y 80, the first baseline is at 117 and the
        // sixteenth at 672.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.top;
        float fontAscen = fontMetrics.bottom;
        int len = txtLists.length;
        for (int i = 0; i < len; i++) {
            String txt = txtLists[i];
            mCanvas.drawText("" + txt, point.x, point.y + (i + 1) * (-fontHeight + fontAscen), textPaint);
        }
    }

    /**
     * 分享构建好的bitmap文件
     */
    private void dispatchShareFile(String filePath, int type) {
        // File shares cover codes 0 to 4; other codes do nothing. The last branch decodes the
        // written file back into a Bitmap because weiboShare.shareImage takes a bitmap, not a
        // path.
        if (type == 0) {
            //分享到微信好友
            wxApi.shareLocalImage(filePath, false);
        } else if (type == 1) {
            //分享朋友圈
            wxApi.shareLocalImage(filePath, true);
        } else if (type == 2) {
            //分享到QQ好友
            qqShare.shareImage(filePath, false, uiListener);
        } else if (type == 3) {
            //分享到QQ空间
            qqShare.shareImage(filePath, true, uiListener);
        } else if (type == 4) {
            //分享到微博
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            weiboShare.shareImage(bitmap);
        }
    }

    /**
     * 在主线程中按分享类型发起分享，微信好友以视频方式分享
     */
    private void runShareOnUiThread(final String title, final String des, final String detailUrl,
                                    final Bitmap bitmap, final String imgUrl, final int type) {
        // Runs only while the activity exists and is not finishing; otherwise the share is dropped
        // silently. It differs from runDispatchOnUiThread only in code 0.
        try {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> dispatchShareByType(type, title, des, detailUrl, bitmap, imgUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按分享类型发起分享，微信好友以视频方式分享
     */
    private void dispatchShareByType(int type, String title, String des, String detailUrl, Bitmap bitmap, String imgUrl) {
        // The QQ branches receive the image URL; the wxApi and weiboShare branches receive the
        // bitmap. Codes outside 0 to 4 do nothing.
        if (type == 0) {
            //分享到微信好友
            wxApi.shareVideo(title, des, detailUrl, bitmap, false);
        } else if (type == 1) {
            //分享朋友圈
            wxApi.shareWebpage(title, des, detailUrl, bitmap, true);
        } else if (type == 2) {
            //分享到QQ好友
            qqShare.shareNews(title, des, detailUrl, imgUrl, false, uiListener);
        } else if (type == 3) {
            //分享到QQ空间
            qqShare.shareNews(title, des, detailUrl, imgUrl, true, uiListener);
        } else if (type == 4) {
            //分享到微博
            weiboShare.shareWebpage(title, des, detailUrl, bitmap);
        }
    }

    /**
     * 在主线程中按分享类型以网页方式发起分享
     */
    private void runDispatchOnUiThread(final String title, final String des, final String detailUrl, final Bitmap bitmap, final String imgUrl, final int type) {
        // Posts to the activity's UI thread, so share clients run there whichever thread calls
        // this, including load callbacks. Nothing is sent once the activity is finishing.
        try {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> dispatchShareDirect(type, title, des, detailUrl, bitmap, imgUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按分享类型以网页方式发起分享
     */
    private void dispatchShareDirect(int type, String title, String des, String detailUrl, Bitmap bitmap, String imgUrl) {
        // Code 0 shares a webpage here, where dispatchShareByType shares a video; the other codes
        // match.
        if (type == 0) {
            //分享到微信好友
            wxApi.shareWebpage(title, des, detailUrl, bitmap, false);
        } else if (type == 1) {
            //分享朋友圈
            wxApi.shareWebpage(title, des, detailUrl, bitmap, true);
        } else if (type == 2) {
            //分享到QQ好友
            qqShare.shareNews(title, des, detailUrl, imgUrl, false, uiListener);
        } else if (type == 3) {
            //分享到QQ空间
            qqShare.shareNews(title, des, detailUrl, imgUrl, true, uiListener);
        } else if (type == 4) {
            //分享到微博
            weiboShare.shareWebpage(title, des, detailUrl, bitmap);
        }
    }

    /**
     * 构建应用下载的跳转地址
     */
    public String buildAppUrl() {
        // A fixed download link that carries the app's package name as a query value.
        return "http://a.app.qq.com/o/simple.jsp?pkgname=com.quarovo.student";
    }
}
