/*
 * Sends the app's small one-shot server actions and routes each reply to where the rest of the app
 * reads it. These include following, liking, collecting, deleting, marking messages read, fetching
 * counters and auth codes, registering, loading categories and fetching chat user info. Each
 * public method fills a params object with the target id and, often, the current user id from the
 * service manager, then hands it to a fresh CommonRequest bound to the stored context.
 * Delete-style calls share executeRequestWithProgress, which checks login, shows a dialog and
 * reports back a list position. Like calls share executeLikeRequest, which tags the reply with a
 * numeric like type and the target id. Replies reach callers through listeners and callbacks, the
 * EventBus, a local broadcast, or local storage in the service manager, preferences and database.
 */
package com.quarovo.student.network.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.db.entity.User;
import com.quarovo.student.db.utils.UserInfoRepository;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.model.SimpleWordInfo;
import com.quarovo.student.model.UserCount;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.PostRequest;
import com.quarovo.student.network.base.StatusCallback;
import com.quarovo.student.network.base.SuccessWithCodeListener;
import com.quarovo.student.network.base.PositionListener;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.gsonbean.params.AnswerDeleteParams;
import com.quarovo.student.network.gsonbean.params.ApprenticeTeacherParams;
import com.quarovo.student.network.gsonbean.params.AuthCodeParams;
import com.quarovo.student.network.gsonbean.params.CancelCollectWorksParams;
import com.quarovo.student.network.gsonbean.params.CancelWorksOrderParams;
import com.quarovo.student.network.gsonbean.params.CategoryParams;
import com.quarovo.student.network.gsonbean.params.ChangePhoneParams;
import com.quarovo.student.network.gsonbean.params.CheckCodeParams;
import com.quarovo.student.network.gsonbean.params.CollectNewsParams;
import com.quarovo.student.network.gsonbean.params.CollectVideoParams;
import com.quarovo.student.network.gsonbean.params.CollectWordParams;
import com.quarovo.student.network.gsonbean.params.CollectWorksParams;
import com.quarovo.student.network.gsonbean.params.CommentWordParams;
import com.quarovo.student.network.gsonbean.params.ConfirmReceiptWorksParams;
import com.quarovo.student.network.gsonbean.params.DeleteAnswerCommentParams;
import com.quarovo.student.network.gsonbean.params.DeleteNewsCommentParams;
import com.quarovo.student.network.gsonbean.params.DeletePostCommentParams;
import com.quarovo.student.network.gsonbean.params.DeleteWorksCommentParams;
import com.quarovo.student.network.gsonbean.params.DeleteWorksParams;
import com.quarovo.student.network.gsonbean.params.EditUserParams;
import com.quarovo.student.network.gsonbean.params.FollowApplyDeleteParams;
import com.quarovo.student.network.gsonbean.params.FollowTopicParams;
import com.quarovo.student.network.gsonbean.params.FollowUserParams;
import com.quarovo.student.network.gsonbean.params.GetIMUserInfoParams;
import com.quarovo.student.network.gsonbean.params.LikeAnswerCommentParams;
import com.quarovo.student.network.gsonbean.params.LikeAnswerParams;
import com.quarovo.student.network.gsonbean.params.LikeNewsCommentParams;
import com.quarovo.student.network.gsonbean.params.LikePostCommentParams;
import com.quarovo.student.network.gsonbean.params.LikePostParams;
import com.quarovo.student.network.gsonbean.params.LikeWorksCommentParams;
import com.quarovo.student.network.gsonbean.params.LikeWorksParams;
import com.quarovo.student.network.gsonbean.params.MsgGroupReadParams;
import com.quarovo.student.network.gsonbean.params.MsgUnreadCountParams;
import com.quarovo.student.network.gsonbean.params.MyMsgDeleteParams;
import com.quarovo.student.network.gsonbean.params.MyMsgReadParams;
import com.quarovo.student.network.gsonbean.params.PostDeleteParams;
import com.quarovo.student.network.gsonbean.params.RegisterParams;
import com.quarovo.student.network.gsonbean.params.UserCountParams;
import com.quarovo.student.network.gsonbean.result.AuthCodeResult;
import com.quarovo.student.network.gsonbean.result.CategoryResult;
import com.quarovo.student.network.gsonbean.result.CommonCollectResult;
import com.quarovo.student.network.gsonbean.result.CommonLikeResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.FollowTopicResult;
import com.quarovo.student.network.gsonbean.result.FollowUserResult;
import com.quarovo.student.network.gsonbean.result.IMUserListResult;
import com.quarovo.student.network.gsonbean.result.MsgUnreadCountResult;
import com.quarovo.student.network.gsonbean.result.UserCountResult;
import com.quarovo.student.network.gsonbean.result.WordCommentResult;
import com.quarovo.student.network.gsonbean.result.WorksOptionsResult;
import com.quarovo.student.ui.im.callback.ContactInfoCallback;
import com.quarovo.student.ui.im.callback.UserListCallback;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PrefsStore;
import com.quarovo.student.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only the context and the request tag fixed at construction, so one instance can serve many
 * calls; every call builds its own CommonRequest and its own params object.
 */
public class CommonRequestUtils {

    /**
     * Serves as the log tag in every AppLog call here and as the fallback request tag when the
     * context is not a BaseActivity.
     */
    private static final String TAG = "CommonRequestUtils";

    /**
     * Used for login checks, string resources, error messages and, when it is a BaseActivity,
     * progress dialogs, the loading pager and the error view.
     */
    private Context context;
    /**
     * Passed to most params constructors. likePost and likeWorks append the target id to it, and
     * the message-read and counter requests use the fixed "request_persist_tag" instead.
     */
    private String requestTag;

    public CommonRequestUtils(Context context) {
        // Only a BaseActivity can supply its own tag. Any other context, such as a service, makes
        // requests from this instance carry TAG.
        if (context instanceof BaseActivity) {
            requestTag = ((BaseActivity) context).getRequestTag();
        } else {
            requestTag = TAG;
        }

        this.context = context;
    }

    /**
     * 申请老师(弟子)
     * @param teacherId
     * @param extraMsg
     * @param listener
     */
    public void requestApprentice(String teacherId, String extraMsg, final CommonResultListener listener) {
        // When requireLogin returns false the method returns at once: no params are built, nothing
        // is sent and the listener is never called. The same guard opens most write actions in
        // this class.
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        ApprenticeTeacherParams params = new ApprenticeTeacherParams(requestTag);
        // The id of the signed-in user, read at call time from the service manager rather than
        // cached in this object.
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.teacherId = teacherId;
        // Null and "" both leave extraMsg at whatever default the params object gives it, so an
        // empty note is never sent as an empty string.
        if (!TextUtils.isEmpty(extraMsg)) {
            params.extraMsg = extraMsg;
        }

        // The caller's listener is handed straight to the request, so this method adds no handling
        // of its own on success or failure.
        new CommonRequest<>(context).requestWithSuccessListener(params, listener);
    }

    /**
     * 关注用户
     * @param whoId 要关注的用户id
     */
    public void followUser(final String whoId) {
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        // Only the target id is supplied by the caller; the follower id is always the current
        // user.
        FollowUserParams params = new FollowUserParams(requestTag);
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.whoId = whoId;

        // No callback is taken: the only way a caller learns the outcome is by subscribing to
        // FollowUserResult on the EventBus.
        new CommonRequest<>(context).requestWithErrorToast(params, FollowUserResult.class,
                result -> postFollowUserEvent(result));
    }

    /**
     * Posts the server's result object unchanged to the default EventBus, where any subscriber for
     * FollowUserResult receives it.
     */
    private static void postFollowUserEvent(FollowUserResult result) {
        EventBus.getDefault().post(result);
    }

    /**
     * 关注/取消关注专题
     * @param topicId 专题id
     * @param callback callback
     */
    public void followTopic(final String topicId, final StatusCallback callback) {
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        // One call toggles the follow state; the reply tells which state the topic ended in.
        FollowTopicParams params = new FollowTopicParams(requestTag);
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.topicId = topicId;

        // The reply's fields are unpacked into the StatusCallback instead of posting the raw
        // result.
        new CommonRequest<>(context).requestWithErrorToast(params, FollowTopicResult.class,
                result -> notifyFollowTopic(callback, result));
    }

    /**
     * A null callback is allowed; the request is still sent and its result dropped. isFollow,
     * followNum and followTopicId all come from the server reply.
     */
    private static void notifyFollowTopic(StatusCallback callback, FollowTopicResult result) {
        if (callback != null) {
            callback.onSuccess(result.isFollow, result.followNum, result.followTopicId);
        }
    }

    /**
     * 点赞/取消点赞主评贴子
     * @param postId 贴子id
     */
    public void likePost(final String postId) {
        // Appending postId gives each post's like request its own tag, for example requestTag
        // "Main" and post "p7" give "Mainp7".
        LikePostParams params = new LikePostParams(requestTag + postId);
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.postId = postId;

        // No listener is passed, so the result goes to the EventBus and not to a listener.
        executeLikeRequest(params, 2, postId, null);
    }

    /**
     * 点赞/取消点赞评论
     * @param commentId 评论id
     * @param commentType 评论类型：1->作品评论；2->贴子评论；3->资讯评论；4->答疑评论
     * @param listener listener
     */
    public void likeComment(final String commentId, int commentType, SuccessWithCodeListener listener) {
        // Maps the caller's comment type to a helper, and each helper passes its own like type on.
        // So 1 gives 4, 2 gives 5, 3 gives 6 and 4 gives 7. For example likeComment("c1", 3, l)
        // reaches executeLikeRequest with type 6 and id "c1".
        switch (commentType) {
            case 1:
                likeWorksComment(commentId, listener);
                break;
            case 2:
                likePostComment(commentId, listener);
                break;
            case 3:
                likeNewsComment(commentId, listener);
                break;
            case 4:
                likeAnswerComment(commentId, listener);
                break;
            default:
                // Any other type throws at once, before the login check or any request, so callers
                // must pass 1 to 4.
                throw new IllegalArgumentException("unknown commentType: " + commentType);
        }
    }

    /**
     * 点赞/取消点赞
     * @param commentId commentId
     */
    private void likePostComment(final String commentId, SuccessWithCodeListener listener) {
        // Comment-like params get only the comment id; unlike likePost and likeWorks, no user id
        // is set here.
        LikePostCommentParams params = new LikePostCommentParams(requestTag);
        params.commentId = commentId;

        // Like type 5 marks a post comment in the tagged result.
        executeLikeRequest(params, 5, commentId, listener);
    }

    /**
     * 点赞/取消点赞
     * @param commentId commentId
     */
    private void likeWorksComment(final String commentId, SuccessWithCodeListener listener) {
        LikeWorksCommentParams params = new LikeWorksCommentParams(requestTag);
        params.commentId = commentId;

        // Like type 4 marks a works comment in the tagged result.
        executeLikeRequest(params, 4, commentId, listener);
    }

    /**
     * 点赞/取消点赞
     * @param commentId commentId
     */
    private void likeNewsComment(final String commentId, SuccessWithCodeListener listener) {
        LikeNewsCommentParams params = new LikeNewsCommentParams(requestTag);
        params.commentId = commentId;

        // Like type 6 marks a news comment in the tagged result.
        executeLikeRequest(params, 6, commentId, listener);
    }

    /**
     * 点赞/取消点赞
     * @param commentId commentId
     */
    private void likeAnswerComment(final String commentId, SuccessWithCodeListener listener) {
        LikeAnswerCommentParams params = new LikeAnswerCommentParams(requestTag);
        params.commentId = commentId;

        // Like type 7 marks an answer comment in the tagged result.
        executeLikeRequest(params, 7, commentId, listener);
    }

    /**
     * 点赞/取消点赞作品
     * @param worksId 作品id
     */
    public void likeWorks(final String worksId) {
        // As in likePost, the works id is appended to the tag so each work's like request is
        // tagged apart.
        LikeWorksParams params = new LikeWorksParams(requestTag + worksId);
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.worksId = worksId;

        // Like type 1 with no listener, so the tagged result goes to the EventBus only.
        executeLikeRequest(params, 1, worksId, null);
    }

    /**
     * 删除作品
     * @param worksId worksId
     * @param position 当前位置
     * @param listener listener
     */
    public void deleteWorks(final String worksId, final int position, final PositionListener listener) {
        // No user id is set on these params; only the works id is sent.
        DeleteWorksParams params = new DeleteWorksParams(requestTag);
        params.worksId = worksId;

        // The shared helper does the login check, shows the "deleting" dialog and, on status 1,
        // hands position back to the listener.
        executeRequestWithProgress(params, context.getString(R.string.deleting), position, listener);
    }

    /**
     * 删除贴子
     * @param postId 贴子id
     * @param position 当前位置
     * @param listener listener
     */
    public void deletePost(final String postId, final int position, final PositionListener listener) {
        PostDeleteParams params = new PostDeleteParams(requestTag);
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.postId = postId;

        executeRequestWithProgress(params, context.getString(R.string.deleting), position, listener);
    }

    /**
     * 删除评论
     * @param postOrWorksId postId or worksId or newsId or answerId
     * @param commentId commentId
     * @param commentType 评论类型：1->作品评论；2->贴子评论；3->资讯评论；4->答疑评论
     * @param position 当前位置
     * @param listener listener
     */
    public void deleteComment(String postOrWorksId, final String commentId,
                              int commentType, final int position, final PositionListener listener) {
        // postOrWorksId is the parent item's id and lands in whichever parent field the chosen
        // params type has: worksId for 1, postId for 2, newsId for 3 and answerId for 4.
        switch (commentType) {
            case 1:
                deleteWorksComment(postOrWorksId, commentId, position, listener);
                break;
            case 2:
                deletePostComment(postOrWorksId, commentId, position, listener);
                break;
            case 3:
                deleteNewsComment(postOrWorksId, commentId, position, listener);
                break;
            case 4:
                deleteAnswerComment(postOrWorksId, commentId, position, listener);
                break;
            default:
                // Unknown types throw before any dialog or request, just as in likeComment.
                throw new IllegalArgumentException("unknown commentType: " + commentType);
        }

    }

    /**
     * 删除评论
     * @param postId postId
     * @param commentId commentId
     * @param position 当前位置
     * @param listener listener
     */
    private void deletePostComment(String postId,
                                 final String commentId,
                                 final int position, final PositionListener listener) {
        // Parent post id and comment id are both sent; neither is checked for null here.
        DeletePostCommentParams params = new DeletePostCommentParams(requestTag);
        params.postId = postId;
        params.commentId = commentId;

        executeRequestWithProgress(params, context.getString(R.string.deleting), position, listener);
    }

    /**
     * 删除评论
     * @param worksId worksId
     * @param commentId commentId
     * @param position 当前位置
     * @param listener listener
     */
    private void deleteWorksComment(String worksId,
                                 final String commentId,
                                 final int position, final PositionListener listener) {
        // Same shape as the post case, but the parent id goes into worksId.
        DeleteWorksCommentParams params = new DeleteWorksCommentParams(requestTag);
        params.worksId = worksId;
        params.commentId = commentId;

        executeRequestWithProgress(params, context.getString(R.string.deleting), position, listener);
    }

    /**
     * 删除评论
     * @param newsId newsId
     * @param commentId commentId
     * @param position 当前位置
     * @param listener listener
     */
    private void deleteNewsComment(String newsId,
                                 final String commentId,
                                 final int position, final PositionListener listener) {
        // Same shape again, with the parent id in newsId.
        DeleteNewsCommentParams params = new DeleteNewsCommentParams(requestTag);
        params.newsId = newsId;
        params.commentId = commentId;

        executeRequestWithProgress(params, context.getString(R.string.deleting), position, listener);
    }

    /**
     * 删除评论
     * @param answerId answerId
     * @param commentId commentId
     * @param position 当前位置
     * @param listener listener
     */
    private void deleteAnswerComment(String answerId,
                                 final String commentId,
                                 final int position, final PositionListener listener) {
        // Same shape again, with the parent id in answerId.
        DeleteAnswerCommentParams params = new DeleteAnswerCommentParams(requestTag);
        params.answerId = answerId;
        params.commentId = commentId;

        executeRequestWithProgress(params, context.getString(R.string.deleting), position, listener);
    }

    /**
     * 删除答疑帖子
     * @param answerId answerId
     * @param position 当前位置
     * @param listener listener
     */
    public void deleteAnswer(String answerId, final int position, final PositionListener listener) {
        // Deletes the answer post itself rather than one of its comments, through the same
        // progress-and-position helper.
        AnswerDeleteParams params = new AnswerDeleteParams(requestTag);
        params.answerId = answerId;

        executeRequestWithProgress(params, context.getString(R.string.deleting), position, listener);
    }

    /**
     * 点赞/取消点赞答疑
     * @param answerId 答疑id
     * @param listener listener
     */
    public void likeAnswer(String answerId, SuccessWithCodeListener listener) {
        // Only the answer id is set; the user id is not added to these params.
        LikeAnswerParams params = new LikeAnswerParams(requestTag);
        params.answerId = answerId;

        // Like type 3 marks an answer. Because a listener is passed, a non-null one gets the
        // result and the EventBus gets nothing.
        executeLikeRequest(params, 3, answerId, listener);
    }

    /**
     * 收藏作品
     * @param zpId 作品id
     * @param listener listener
     */
    public void collectWorks(final String zpId, final CommonResultListener<WorksOptionsResult> listener) {
        // Collecting requires login; without it the listener is never called.
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        CollectWorksParams params = new CollectWorksParams(requestTag);
        // The works id travels in a field named zpId, the name the params class uses.
        params.zpId = zpId;

        // The typed listener receives the WorksOptionsResult object directly, with no unpacking
        // here.
        new CommonRequest<>(context).requestWithErrorToast(params, WorksOptionsResult.class, listener);
    }

    /**
     * 取消收藏作品
     * @param zpId 作品id
     * @param listener listener
     */
    public void cancelCollectWorks(final String zpId, final CommonResultListener<WorksOptionsResult> listener) {
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        // Collect and cancel are separate requests here, unlike the toggle-style collectVideo and
        // collectNews, but both reply with WorksOptionsResult.
        CancelCollectWorksParams params = new CancelCollectWorksParams(requestTag);
        params.zpId = zpId;

        new CommonRequest<>(context).requestWithErrorToast(params, WorksOptionsResult.class, listener);
    }

    /**
     * 收藏/取消收藏视频
     * @param videoId 视频id
     * @param listener listener
     */
    public void collectVideo(final String videoId, final SuccessWithCodeListener listener) {
        // Logged before the login check, so the attempt is recorded even when the user is not
        // signed in.
        AppLog.info(TAG, "----->collectVideo videoId: " + videoId);

        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        CollectVideoParams params = new CollectVideoParams(requestTag);
        params.videoId = videoId;

        // The video id passed to the listener is the one captured from this call, not a field of
        // the response.
        new CommonRequest<>(context).requestWithErrorToast(params, CommonCollectResult.class,
                result -> notifyCollectVideo(listener, videoId, result));
    }

    /**
     * A null listener is allowed; isCollect and collectNum come from the reply and the id from the
     * original call.
     */
    private static void notifyCollectVideo(SuccessWithCodeListener listener, String videoId,
                                           CommonCollectResult result) {
        if (listener != null) {
            listener.onSuccess(result.isCollect, result.collectNum, videoId);
        }
    }

    /**
     * 收藏/取消收藏资讯
     * @param newsId 资讯id
     * @param listener listener
     */
    public void collectNews(final String newsId, final SuccessWithCodeListener listener) {
        // Same pattern as collectVideo: log, login check, then a toggle request for one news item.
        AppLog.info(TAG, "----->collectNews newsId: " + newsId);

        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        CollectNewsParams params = new CollectNewsParams(requestTag);
        params.newsId = newsId;

        new CommonRequest<>(context).requestWithErrorToast(params, CommonCollectResult.class,
                result -> notifyCollectNews(listener, newsId, result));
    }

    /**
     * Like notifyCollectVideo, this reports the id the caller supplied together with the server's
     * collect state and count.
     */
    private static void notifyCollectNews(SuccessWithCodeListener listener, String newsId,
                                          CommonCollectResult result) {
        if (listener != null) {
            listener.onSuccess(result.isCollect, result.collectNum, newsId);
        }
    }

    /**
     * 评论生词
     * @param word word
     * @param commentStatus 评论的状态值
     */
    public void commentWord(final String word, final int commentStatus) {
        // Word comments also require login; without it nothing is posted to the EventBus.
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        CommentWordParams params = new CommentWordParams(requestTag);
        // The word and its status are paired and added as the only entry of commentValueArray, so
        // each call sends exactly one word.
        SimpleWordInfo wordInfo = new SimpleWordInfo(word, commentStatus);
        params.commentValueArray.add(wordInfo);

        // This path uses a hand-written ResponseListener so the status check and the error display
        // are done here instead of inside the request helper.
        new CommonRequest<>(context).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                // On status 1, the result posted to the EventBus is built from the word and status
                // passed in, not from the response.
                if (result.status == 1) {
                    // Status 1 is the only success value checked for; any other status falls to
                    // the error branch.
                    WordCommentResult commentResult = new WordCommentResult(word, commentStatus);
                    EventBus.getDefault().post(commentResult);
                } else {
                    // The server's errorCode is shown to the user and no event is posted, so
                    // subscribers only ever see successful word comments.
                    ErrorMessages.showError(context, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                // Transport or request failures are logged and shown; no event is posted for them
                // either.
                AppLog.error(TAG, "----->onError: " + errorCode);

                ErrorMessages.showError(context, errorCode);
            }
        });
    }

    /**
     * 收藏/取消收藏生词
     * @param wordId 生词id
     * @param listener listener
     */
    public void collectWord(final String wordId, final SuccessWithCodeListener listener) {
        AppLog.info(TAG, "----->collectWord wordId: " + wordId);

        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        // Toggle request like collectVideo, carrying only the word id.
        CollectWordParams params = new CollectWordParams(requestTag);
        params.wordId = wordId;

        new CommonRequest<>(context).requestWithErrorToast(params, CommonCollectResult.class,
                result -> notifyCollectWord(listener, wordId, result));
    }

    /**
     * The listener receives the id from the call plus the collect state and count from the reply;
     * a null listener is skipped.
     */
    private static void notifyCollectWord(SuccessWithCodeListener listener, String wordId,
                                          CommonCollectResult result) {
        if (listener != null) {
            listener.onSuccess(result.isCollect, result.collectNum, wordId);
        }
    }

    /**
     * 删除消息
     * @param msgId 消息id
     * @param position 当前位置
     * @param listener listener
     */
    public void deleteMsg(final String msgId, final int position, final PositionListener listener) {
        // Both the current user id and the message id are sent; the outcome reaches the caller
        // only as the position on success.
        MyMsgDeleteParams params = new MyMsgDeleteParams(requestTag);
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.msgId = msgId;

        executeRequestWithProgress(params, context.getString(R.string.deleting), position, listener);
    }

    /**
     * 删除我的申请
     * @param studentId 申请id
     * @param position 当前位置
     * @param listener listener
     */
    public void deleteFollowApply(final String studentId, final int position,
                                  final PositionListener listener) {
        FollowApplyDeleteParams params = new FollowApplyDeleteParams(requestTag);
        params.userId = App.getInstance().getServiceManager().getUserId();
        // The id of the application to delete travels in the studentId field of the params.
        params.studentId = studentId;

        executeRequestWithProgress(params, context.getString(R.string.deleting), position, listener);
    }

    /**
     * 设置消息已读
     * @param msgId 消息id
     */
    public void setMsgRead(final String msgId) {
        // No login check here, unlike the delete calls, so the request is built even for a
        // signed-out session.
        AppLog.info(TAG, "----->requestSetMsgRead: " + msgId);

        // The fixed tag "request_persist_tag" is used instead of requestTag, so this request does
        // not carry the activity's tag.
        MyMsgReadParams params = new MyMsgReadParams("request_persist_tag");
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.msgId = msgId;

        // On success the reply is only logged; any failure is left to requestWithSuccessListener's
        // own handling.
        new CommonRequest<>(context).requestWithSuccessListener(params,
                result -> logMsgRead(result));
    }

    /**
     * The result is ignored; the method exists only to log success.
     */
    private static void logMsgRead(CommonResult result) {
        AppLog.info(TAG, "----->requestSetMsgRead success");

        // ignore result
    }

    /**
     * 设置消息分类组外显状态为已读
     * @param msgType 消息分类组类别
     */
    public void setMsgGroupRead(final int msgType) {
        // Logs the group type before the local update, so the log shows every attempt.
        AppLog.info(TAG, "----->requestSetMsgGroupRead: " + msgType);

        // 立即更新本地缓存数据
        App.getInstance().getServiceManager().markMsgGroupRead(msgType);

        // Built only after the local cache was updated above, so the cache shows the group as read
        // even if this request then fails; nothing here reverts it.
        MsgGroupReadParams params = new MsgGroupReadParams("request_persist_tag");
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.msgType = msgType;

        // The cast to CommonResult gives the lambda's argument the type logMsgGroupRead expects.
        new CommonRequest<>(context).requestWithSuccessListener(params,
                result -> logMsgGroupRead((CommonResult) result));
    }

    /**
     * Logging only; the server reply is not used.
     */
    private static void logMsgGroupRead(CommonResult result) {
        AppLog.info(TAG, "----->requestSetMsgGroupRead success");

        // ignore result
    }

    /**
     * 获取新增数目的统计
     */
    public void requestNewCount() {
        AppLog.info(TAG, "----->requestNewCount");

        // Uses the fixed persistent tag and no login check, as the message-read calls do.
        UserCountParams params = new UserCountParams("request_persist_tag");
        params.userId = App.getInstance().getServiceManager().getUserId();

        // The cast gives the lambda its CommonResultListener target type; requestSilently takes no
        // other callback from this method.
        new CommonRequest<>(context).requestSilently(params, UserCountResult.class,
                (CommonResultListener<UserCountResult>) result -> handleUserCount(result));
    }

    private static void handleUserCount(UserCountResult result) {
        AppLog.info(TAG, "----->requestNewCount success");

        UserCount userCount = result.userCount;
        // A reply without a userCount saves nothing and reports nothing; otherwise the four counts
        // are saved in the order teacher, student, follow, fans.
        if (userCount != null) {
            App.getInstance().getServiceManager().saveUserCount(userCount.teacherCount,
                    userCount.studentCount, userCount.followCount,
                    userCount.fansCount);
        }
    }

    /**
     * 获取未读消息统计
     */
    public void requestMsgUnreadCount() {
        AppLog.info(TAG, "----->requestMsgUnreadCount");

        // Same fixed tag and silent request as requestNewCount; no caller callback is taken.
        MsgUnreadCountParams params = new MsgUnreadCountParams("request_persist_tag");
        params.userId = App.getInstance().getServiceManager().getUserId();

        // The reply goes only to handleMsgUnreadCount; callers read the counts later from the
        // service manager.
        new CommonRequest<>(context).requestSilently(params, MsgUnreadCountResult.class,
                (CommonResultListener<MsgUnreadCountResult>) result -> handleMsgUnreadCount(result));

    }

    /**
     * Not static because it needs the instance's context to build the broadcast helper.
     */
    private void handleMsgUnreadCount(MsgUnreadCountResult result) {
        AppLog.info(TAG, "----->requestMsgUnreadCount success");

        // 保存数据
        App.getInstance().getServiceManager().saveMsgUnreadCount(result.msgSystemUnreadCnt,
                result.msgApplyUnreadCnt, result.msgTeacherUnreadCnt,
                result.msgAuctionUnreadCnt, result.msgCommentUnreadCnt,
                result.msgLikeUnreadCnt);

        // 发通知
        if (App.getInstance().getServiceManager().hasUnreadMsg()) {
            // hasUnreadMsg is asked only after the six counts are saved, and the broadcast is sent
            // only when it returns true. With all counts at zero nothing is sent.
            BroadcastHelper helper = BroadcastHelper.getInstance(context);
            // Receivers must register for this exact action string on the local broadcast channel
            // to hear about new messages.
            helper.sendLocalBroadcast("com.quarovo.student.ACTION_HAS_UPDATE_MSG");
        }
    }

    /**
     * 更换手机号
     * @param phone phone
     * @param codeSession codeSession
     * @param code code
     * @param listener listener
     */
    public void changePhone(final String phone, String codeSession, String code,
                               final CommonResultListener<CommonResult> listener) {
        // No login check; the current user id, the new phone, the code session and the code are
        // all sent together.
        ChangePhoneParams params = new ChangePhoneParams(requestTag);
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.phone = phone;
        params.codeSession = codeSession;
        params.code = code;

        // The phone passed in is captured so it can be stored once the server accepts the change.
        new CommonRequest<>(context).requestWithSuccessListener(params, result -> onPhoneChanged(phone, listener,
                        result));
    }

    /**
     * Stores the new phone in the service manager and as the saved login name before telling the
     * listener, so the listener already sees both updated.
     */
    private void onPhoneChanged(String phone, CommonResultListener listener, CommonResult result) {
        // 保存手机号
        App.getInstance().getServiceManager().savePhone(phone);

        // 保存最新的登录账户
        PrefsStore.getInstance(context).setUsername(phone);

        listener.onSuccess(result);
    }

    /**
     * 校验验证码
     * @param type type
     * @param phone phone
     * @param codeSession codeSession
     * @param code code
     * @param listener listener
     */
    public void checkCode(final int type, final String phone, String codeSession, String code,
                            final CommonResultListener listener) {
        // The caller's type, phone, code session and code are sent as given with the current user
        // id; the listener is passed on unchanged.
        CheckCodeParams params = new CheckCodeParams(requestTag);
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.type = type;
        params.phone = phone;
        params.codeSession = codeSession;
        params.code = code;

        new CommonRequest<>(context).requestWithSuccessListener(params, listener);
    }

    /**
     * 请求登录、注册或重置密码的验证码
     * @param type 1:登录 | 2:注册 | 3:重置密码
     * @param phoneNumber 手机号
     */
    private void requestAuthCode(int type, final String phoneNumber, final CommonResultListener<AuthCodeResult> listener) {
        // type comes only from the three public wrappers below: 1 for login, 2 for register, 3 for
        // reset.
        AuthCodeParams params = new AuthCodeParams(requestTag);
        params.phoneNumber = phoneNumber;
        params.type = type;

        new CommonRequest<>(context).requestWithErrorToast(params, AuthCodeResult.class, listener);
    }

    /**
     * 请求登录验证码
     * @param phoneNumber 手机号
     */
    public void requestLoginCode(final String phoneNumber, final CommonResultListener<AuthCodeResult> listener) {
        // Login code request, type 1.
        requestAuthCode(1, phoneNumber, listener);
    }

    /**
     * 请求注册验证码
     * @param phoneNumber 手机号
     */
    public void requestRegisterCode(final String phoneNumber, final CommonResultListener<AuthCodeResult> listener) {
        // Register code request, type 2.
        requestAuthCode(2, phoneNumber, listener);
    }

    /**
     * 请求重置密码验证码
     * @param phoneNumber 手机号
     */
    public void requestResetCode(final String phoneNumber, final CommonResultListener<AuthCodeResult> listener) {
        // Reset-password code request, type 3.
        requestAuthCode(3, phoneNumber, listener);
    }

    /**
     * 注册
     * @param bundle [phoneNumber, pswEncode, codeSession, authCode]
     * @param listener 注册结果监听器
     */
    public void register(Bundle bundle, final CommonResultListener<CommonResult> listener) {
        // The dialog is shown only for a BaseActivity context; both onSuccess and onError hide it
        // again under the same check.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.showProgressDialog(context.getString(R.string.register_ing));
        }

        // Bundle.getString returns null for a missing key, so an incomplete bundle sends null
        // fields rather than failing here.
        final String phoneNumber = bundle.getString("phoneNumber");
        final String password = bundle.getString("pswEncode");
        String codeSession = bundle.getString("codeSession");
        String authCode = bundle.getString("authCode");

        RegisterParams params = new RegisterParams(requestTag);
        // The phone number is used as the user name.
        params.userName = phoneNumber;
        params.password = password;
        params.codeSession = codeSession;
        params.code = authCode;

        new CommonRequest<>(context).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                // The dialog is hidden first, before any branch, so it closes whether the reply is
                // null, a success or a failure.
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.hideProgressDialog();
                }

                // A null reply is reported with code 997 and ends the call; the listener is not
                // told.
                if (result == null) {
                    ErrorMessages.showError(context, 997);
                    return;
                }

                if (result.status == 1) {
                    // 保存注册的账户
                    PrefsStore.getInstance(context).saveCredentials(phoneNumber, password);

                    // The listener may be null; registration and saved credentials still go ahead.
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                } else {
                    // Non-success status shows the server's error code and leaves saved
                    // credentials unchanged.
                    ErrorMessages.showError(context, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);

                // Request failures hide the same dialog and show the failure code.
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.hideProgressDialog();
                }

                ErrorMessages.showError(context, errorCode);
            }
        });
    }

    /**
     * 设置兴趣爱好
     * @param interestList 类目id数组
     * @param listener listener
     */
    public void editInterests(ArrayList<Integer> interestList,
                               final CommonResultListener<CommonResult> listener) {
        // The whole interest list replaces the user's interests in one request; the list object is
        // the caller's own.
        EditUserParams params = new EditUserParams(requestTag);
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.interestList = interestList;

        // interestList is captured so the same list can be saved locally after the server accepts
        // it.
        new CommonRequest<>(context).requestWithErrorToast(params, CommonResult.class,
                result -> onInterestsEdited(interestList, listener, result));
    }

    /**
     * Saves the interests only after success, so a failed request leaves the local list as it was;
     * a null listener is skipped.
     */
    private static void onInterestsEdited(ArrayList interestList,
                                          CommonResultListener listener,
                                          CommonResult result) {
        AppLog.info(TAG, "----->requestEditCategory success");

        // 保存兴趣爱好
        App.getInstance().getServiceManager().saveInterestList(interestList);

        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    /**
     * 请求分类
     * @param callback callback
     */
    public void requestCategory(final CommonResultListener<CategoryResult> callback) {
        // No login check and no progress dialog; the params carry only the request tag.
        CategoryParams params = new CategoryParams(requestTag);

        new CommonRequest<>(context).requestWithCache(params, CategoryResult.class, new ResponseListener<CategoryResult>() {
            @Override
            public void onSuccess(CategoryResult result) {
                // The loading pager is hidden on every onSuccess path before the reply is checked.
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.hideLoadingPager();
                }

                // A null reply shows code 997 and the error view; the callback is not called.
                if (result == null) {
                    ErrorMessages.showError(context, 997);

                    if (context instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) context;
                        baseActivity.showErrorView();
                    }
                    return;
                }

                if (result.status == 1) {
                    AppLog.info(TAG, "----->requestCategory success");

                    // Null or empty category lists count as failure. Only a list with at least one
                    // entry is saved through ClassifyManager and then given to the callback, in
                    // that order.
                    if (result.categoryList != null && result.categoryList.size() > 0) {
                        ClassifyManager.saveClassifies(context, result.categoryList);

                        callback.onSuccess(result);
                    } else {
                        ErrorMessages.showError(context, 997);

                        if (context instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) context;
                            baseActivity.showErrorView();
                        }
                    }
                } else {
                    // Non-success status shows the server's error code and the error view.
                    ErrorMessages.showError(context, result.errorCode);

                    if (context instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) context;
                        baseActivity.showErrorView();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                // Failures show the code and the error view; this branch leaves the loading pager
                // untouched.
                AppLog.info(TAG, "----->requestCategory onError: " + errorCode);

                ErrorMessages.showError(context, errorCode);

                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.showErrorView();
                }
            }
        });
    }

    /**
     * 请求联系人信息
     * @param contactId contactId
     * @param callback callback
     */
    public void requestContactUserInfo(final String contactId, final ContactInfoCallback callback) {
        // A one-element list is built so the single contact id fits the list-based params.
        ArrayList<String> userIdList = new ArrayList<>();
        userIdList.add(contactId);

        GetIMUserInfoParams params = new GetIMUserInfoParams(requestTag);
        params.userIdList = userIdList;
        // Type 1 asks for user ids, as in requestUserList; requestGroupUser uses 2.
        params.type = 1;

        new CommonRequest<>(context).requestWithErrorToast(params, IMUserListResult.class,
                result -> handleContactUserInfo(callback, result));
    }

    /**
     * Only the first entry is used even if the server returns more.
     */
    private static void handleContactUserInfo(ContactInfoCallback callback, IMUserListResult result) {
        AppLog.info(TAG, "----->onSuccess requestContactUserInfo: ");

        ArrayList<ContactUserInfo> userInfoList = result.userInfoList;
        if (userInfoList != null && userInfoList.size() > 0) {
            // 保存或更新用户信息
            ContactUserInfo userInfo = userInfoList.get(0);
            // The current time is stored with the user record when it is saved.
            long timestamp = System.currentTimeMillis();
            User user = new User(userInfo.userId, userInfo.nickName, userInfo.portrait,
                    userInfo.userType, timestamp);
            App.getInstance().getDbHelper().saveUser(user);

            // The callback gets the network record after it has been written to the database.
            callback.onGetDBUserInfo(userInfo);
        } else {
            // An empty or missing list is only logged; the callback is never called, so callers
            // must not wait on it.
            AppLog.error(TAG, "----->error requestContactUserInfo");
        }
    }

    /**
     * 请求用户信息
     * @param userIdList userIdList
     * @param callback callback
     */
    public void requestUserList(List<String> userIdList, final UserListCallback callback) {
        // The caller's list is sent as given with type 1; no copy is made here.
        GetIMUserInfoParams params = new GetIMUserInfoParams(requestTag);
        params.userIdList = userIdList;
        params.type = 1;

        new CommonRequest<>(context).requestWithErrorToast(params, IMUserListResult.class,
                result -> handleUserList(callback, result));
    }

    /**
     * Every entry becomes a User with one shared timestamp, and all are written in a single
     * saveUsers call.
     */
    private static void handleUserList(UserListCallback callback, IMUserListResult result) {
        AppLog.info(TAG, "----->onSuccess requestContactUserInfo: ");

        ArrayList<ContactUserInfo> userInfoList = result.userInfoList;
        if (userInfoList != null && userInfoList.size() > 0) {
            // 保存或更新用户信息
            UserInfoRepository dbHelper = App.getInstance().getDbHelper();

            ArrayList<User> userArrayList = new ArrayList<>();
            long timestamp = System.currentTimeMillis();
            for (ContactUserInfo item : userInfoList) {
                User user = new User(item.userId, item.nickName, item.portrait,
                        item.userType, timestamp);
                userArrayList.add(user);
            }
            dbHelper.saveUsers(userArrayList);

            // Unlike the contact case, a null callback is allowed here.
            if (callback != null) {
                callback.onGetUserList(userInfoList);
            }
        } else {
            // The same log text as the contact path is used here, so the log does not tell the two
            // failures apart.
            AppLog.error(TAG, "----->error requestContactUserInfo");
        }
    }

    /**
     * 请求群组成员
     */
    public void requestGroupUser(String groupId, final UserListCallback callback) {
        // The group id goes into userIdList; type 2 marks that list as holding a group rather than
        // users.
        ArrayList<String> userIdList = new ArrayList<>();
        userIdList.add(groupId);

        GetIMUserInfoParams params = new GetIMUserInfoParams(requestTag);
        params.userIdList = userIdList;
        params.type = 2;

        new CommonRequest<>(context).requestWithErrorToast(params, IMUserListResult.class,
                result -> handleGroupUser(callback, result));
    }

    /**
     * Handles the group reply just as handleUserList does, saving every member with one timestamp
     * before calling back.
     */
    private static void handleGroupUser(UserListCallback callback, IMUserListResult result) {
        AppLog.info(TAG, "----->onSuccess requestGroupUser: ");

        ArrayList<ContactUserInfo> userInfoList = result.userInfoList;
        if (userInfoList != null && userInfoList.size() > 0) {
            // 保存或更新用户信息
            UserInfoRepository dbHelper = App.getInstance().getDbHelper();

            ArrayList<User> userArrayList = new ArrayList<>();
            long timestamp = System.currentTimeMillis();
            for (ContactUserInfo item : userInfoList) {
                User user = new User(item.userId, item.nickName, item.portrait,
                        item.userType, timestamp);
                userArrayList.add(user);
            }
            dbHelper.saveUsers(userArrayList);

            if (callback != null) {
                callback.onGetUserList(userInfoList);
            }
        } else {
            // Empty or missing member lists are only logged and the callback is never called.
            AppLog.error(TAG, "----->error requestGroupUser");
        }
    }

    /**
     * 取消作品订单
     * @param orderId orderId
     * @param position position
     * @param listener listener
     */
    public void cancelWorksOrder(final String orderId, int position, final PositionListener listener) {
        // Uses executeRequest, so the dialog shows the generic processing text instead of
        // "deleting".
        CancelWorksOrderParams params = new CancelWorksOrderParams(requestTag);
        params.orderId = orderId;

        executeRequest(params, position, listener);
    }

    /**
     * 确认收货
     * @param orderId orderId
     * @param listener listener
     */
    public void confirmWorksReceipt(final String orderId, final CommonResultListener<CommonResult> listener) {
        // Login is checked here, not in a helper, because this call uses requestWithErrorToast
        // directly.
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        ConfirmReceiptWorksParams params = new ConfirmReceiptWorksParams(requestTag);
        params.orderId = orderId;

        // The caller's typed listener receives the CommonResult as it comes back.
        new CommonRequest<>(context).requestWithErrorToast(params, CommonResult.class, listener);
    }

    /**
     * Passing null progress makes the helper fall back to R.string.processing.
     */
    private void executeRequest(PostRequest params, int position, PositionListener listener) {
        executeRequestWithProgress(params, null, position, listener);
    }

    /**
     * Runs in order: login check, optional dialog, request, then dialog hidden and either position
     * reported or error shown. A signed-out user gets no dialog and no callback.
     */
    private void executeRequestWithProgress(final PostRequest params, String progress, final int position,
                                            final PositionListener listener) {
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;

            // TextUtils.isEmpty treats null and "" alike, so both pick the processing text.
            if (TextUtils.isEmpty(progress)) {
                baseActivity.showProgressDialog(context.getString(R.string.processing));
            } else {
                baseActivity.showProgressDialog(progress);
            }
        }

        new CommonRequest<>(context).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.hideProgressDialog();
                }

                // A null reply is shown as code 997 and the listener is not called.
                if (result == null) {
                    ErrorMessages.showError(context, 997);
                    return;
                }

                // Status 1 returns only the original position, not the reply. For example
                // deleteWorks("w1", 3, l) ends with l.onHandlePosition(3).
                if (result.status == 1) {
                    if (listener != null) {
                        listener.onHandlePosition(position);
                    }
                } else {
                    // Any other status shows the server's error code and leaves the listener
                    // uncalled.
                    ErrorMessages.showError(context, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                // Request failures are logged, the dialog is hidden and the code is shown; the
                // listener is not called.
                AppLog.error(TAG, "----->onError: " + errorCode);

                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.hideProgressDialog();
                }

                ErrorMessages.showError(context, errorCode);
            }
        });
    }

    /**
     * Every like path funnels here, so the single login check covers posts, works, answers and all
     * four comment kinds.
     */
    private void executeLikeRequest(PostRequest params, final int likeType, final String likeId,
                                    final SuccessWithCodeListener listener) {
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return;
        }

        // The type and id are captured at call time so the reply can be tagged once it arrives.
        new CommonRequest<>(context).requestWithErrorToast(params, CommonLikeResult.class,
                result -> notifyLike(likeType, likeId, listener, result));
    }

    /**
     * Tags the result with the like type and target id before handing it on, so whoever gets the
     * result can tell which item it is about. With a listener, only the listener is told and
     * the EventBus is not posted to; without one, only the EventBus receives the result.
     */
    private static void notifyLike(int likeType, String likeId, SuccessWithCodeListener listener, CommonLikeResult result) {
        // The result object is changed in place. For example likePost("p9") ends with likeType 2
        // and targetId "p9" before it is posted.
        result.likeType = likeType;
        result.targetId = likeId;

        if (listener != null) {
            // The listener gets the like state and count from the reply and the id from the call.
            listener.onSuccess(result.isLike, result.likeNum, likeId);
        } else {
            EventBus.getDefault().post(result);
        }
    }
}
