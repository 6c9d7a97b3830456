/*
 * Shows a full-width dialog at the bottom of the screen for writing a main comment or a reply on a
 * target of one of four types, then submits it. newInstance stores the target id, type and hint as
 * arguments. Callers open it with attachOrShowFragment or a showReplyComment overload, which set
 * the reply fields first. onCreateDialog reads the arguments and restores any saved draft; the
 * send button builds typed params, sends them, posts the returned comment to EventBus and closes.
 * The draft map is written to ReadStateStore for the current user on every dismiss or cancel.
 */
package com.quarovo.student.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.model.CommonCommentInfo
import com.quarovo.student.model.MsgInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.BaseCommentParams
import com.quarovo.student.network.gsonbean.params.CommentAnswerParams
import com.quarovo.student.network.gsonbean.params.CommentNewsParams
import com.quarovo.student.network.gsonbean.params.CommentPostParams
import com.quarovo.student.network.gsonbean.params.CommentWorksParams
import com.quarovo.student.network.gsonbean.result.CommonCommentResult
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.CommentUtil
import com.quarovo.student.utils.SPSetting
import com.quarovo.student.utils.ReadStateStore
import com.quarovo.student.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class CommonWriteCommentFragment : DialogFragment(), TextWatcher, View.OnClickListener {

    /**
     * 评论请求的标识
     */
    private val requestTag = "javaClass"
    /**
     * 底部点击输入区域的展示标志
     */
    private val tag = "javaClass"
    /**
     * 主评论输入缓存的key
     */
    private val defaultKey = "-1"
    /**
     * Draft texts keyed by dataKey: defaultKey for the main comment, or the answered comment's id
     * for a reply. The whole map is loaded from and written back to ReadStateStore, so entries
     * from earlier sessions stay alongside the current one.
     */
    private val data = HashMap<String, String>()
    /**
     * 数据对应的HashMap中的key
     */
    private var dataKey: String? = defaultKey

    /**
     * 评论发送到哪个作品
     */
    private lateinit var targetId: String
    /**
     * 作品的评论类型
     */
    private var commentType: Int = 0

    /**
     * 输入框的hint
     */
    private lateinit var mainHint: String
    /**
     * 回复评论时候的hint
     */
    private var replyHint: String? = null
    /**
     * Id of the comment being answered, sent as replyCommentId; null for a main comment.
     */
    private var replyCommentId: String? = null

    private var replyUserName: String? = null
    /**
     * Stays 1 until a reply sets it. It is read only when building the event for a reply.
     */
    private var replyUserType: Int = 1
    private lateinit var editText: EditText
    private lateinit var sendView: View
    /**
     * Its checked state is kept in SPSetting and sent as isTransmit: 1 when checked, 0 otherwise.
     */
    private lateinit var convertCb: CheckBox

    /**
     * Thread root sent with the request; for a reply to a reply it is the root, not the clicked
     * comment.
     */
    private var parentId: String? = null
    private var discussUserId: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        val dialog = Dialog(activity, R.style.MyBottomDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.comment_layout)
        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        editText = dialog.findViewById(R.id.input_comment)
        sendView = dialog.findViewById(R.id.send_btn)
        convertCb = dialog.findViewById(R.id.convert_cb)
        val prefsStore = SPSetting.getInstance(context)
        // Restores the last checkbox choice, and each toggle writes it straight back, so the
        // choice carries over to later dialogs.
        convertCb.isChecked = prefsStore.isSelectConvertComment
        convertCb.setOnCheckedChangeListener({ _, isChecked ->
            SPSetting.getInstance(context).isSelectConvertComment = isChecked
        })

        sendView.setOnClickListener(this)
        editText.addTextChangedListener(this)

        // The lateinit fields must be set before focusInputDelayed runs, because getSpKey reads
        // commentType and targetId. A missing target_id or main_hint argument throws here.
        val bundle = arguments!!
        targetId = bundle.getString("target_id")!!
        commentType = bundle.getInt("comment_type")
        mainHint = bundle.getString("main_hint")!!

        focusInputDelayed()
        return dialog
    }

    override fun onDestroyView() {
        editText.removeTextChangedListener(this)
        super.onDestroyView()
    }

    /**
     * 焦点延迟获得
     */
    private fun focusInputDelayed() {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        initHintAndContent()
        // The 300 ms delay gives the dialog window time to show before focus and keyboard are
        // requested. The check skips this if the fragment was removed (sent or dismissed) meanwhile.
        Handler().postDelayed(
                object : Runnable {
                    override fun run() {
                        if (isAdded) {
                            editText.requestFocus()
                            AppUtils.showSoftKeyboard(activity, editText)
                        }
                    }
                },
                300
        )
    }

    /**
     * Puts the target id in the field that fits the type: 1 works, 2 post, 3 news, 4 answer. Any
     * other type gives null, and requestComment then sends nothing.
     */
    private fun buildCommentParams(): BaseCommentParams? {
        var params: BaseCommentParams? = null
        when (commentType) {
            1 -> {
                val commentParams = CommentWorksParams(requestTag)
                commentParams.worksId = targetId
                params = commentParams
            }
            2 -> {
                val commentParams = CommentPostParams(requestTag)
                commentParams.postId = targetId
                params = commentParams
            }
            3 -> {
                val commentParams = CommentNewsParams(requestTag)
                commentParams.newsId = targetId
                params = commentParams
            }
            4 -> {
                val commentParams = CommentAnswerParams(requestTag)
                commentParams.answerId = targetId
                params = commentParams
            }
        }
        return params
    }

    @Synchronized
    private fun showDialog(manager: FragmentManager) {
        // Any exception from show is printed and swallowed, so the dialog just does not appear.
        try {
            show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Clearing the reply fields lets an instance used for a reply be reused for a main comment.
     * replyUserName and replyUserType keep their old values, but they are only read for replies.
     */
    fun attachOrShowFragment(fragmentManager: FragmentManager) {
        parentId = null
        discussUserId = null
        dataKey = defaultKey
        replyCommentId = null
        replyHint = null
        showDialog(fragmentManager)
    }

    fun showReplyComment(fragmentManager: FragmentManager, commentInfo: CommonCommentInfo) {
        // Replies hang under a top-level comment. Example: answering main comment 42 gives
        // parentId 42. Answering reply 57, whose parentId is 42, also gives parentId 42, while
        // replyCommentId and dataKey become 57.
        parentId = (if (CommentUtil.instance.isMainComment(commentInfo)) commentInfo.id else commentInfo.parentId)
        discussUserId = commentInfo.userId
        dataKey = commentInfo.id
        replyCommentId = commentInfo.id
        replyUserName = commentInfo.nickName
        replyUserType = commentInfo.userType
        replyHint = App.getInstance().getString(R.string.comment_reply_format, commentInfo.nickName)
        showDialog(fragmentManager)
    }


    /**
     * extra2 is taken as the thread root and extra3 as the answered comment. dataKey is null, so
     * this reply starts empty and its text is not kept as a draft.
     */
    fun showReplyComment(fragmentManager: FragmentManager, msgInfo: MsgInfo) {
        parentId = msgInfo.extra2
        discussUserId = msgInfo.userId
        dataKey = null
        replyCommentId = msgInfo.extra3
        replyUserName = msgInfo.title
        replyUserType = msgInfo.userType
        replyHint = App.getInstance().getString(R.string.comment_reply_format, msgInfo.title)
        showDialog(fragmentManager)
    }

    /**
     * Types 1 to 4 have a prefix here; any other type throws. This runs while the dialog is being
     * created.
     */
    private fun getSpKey(): String {
        val prefix: String
        when (commentType) {
            1 -> prefix = "works"
            2 -> prefix = "post"
            3 -> prefix = "news"
            4 -> prefix = "answer"
            else -> throw Exception("unknown comment type")
        }
        // Example: type 2 and target "88" give "post_88".
        return "${prefix}_$targetId"
    }

    /**
     * 初始化hint和内容
     */
    private fun initHintAndContent() {
        val spKey = getSpKey()

        val ms = App.getInstance().userManager
        val pref = ReadStateStore(context, ms.userId)
        val spMap = pref.lastEditCommentContent
        // If the stored map already has this target's key, every stored entry is loaded. Otherwise
        // only an empty entry for the key is added, and later saves include it.
        if (spMap != null && spMap.containsKey(spKey)) {
            data.putAll(spMap)
        } else {
            data[spKey] = ""
        }

        editText.hint = replyHint ?: mainHint;
        // With a null dataKey or no draft, comment is null and the field is cleared. A found draft
        // puts the cursor after its last character.
        val comment = data[dataKey]
        editText.setText(comment)
        comment?.let {
            editText.setSelection(it.length)
        }
        // Focus and keyboard are asked for here at once, and again after the delay in
        // focusInputDelayed.
        editText.requestFocus()
        AppUtils.showSoftKeyboard(context, editText)
    }

    /**
     * 清除缓存内容并隐士输入框
     */
    private fun deleteCacheAndHide() {
        // Order matters. The draft and the field are cleared before dismissing, because dismissal
        // runs saveUncommitContent, which would otherwise store the sent text back as a draft.
        deleteCache()
        hideComment()
    }

    /**
     * 保存未提交的内容
     */
    private fun saveUncommitContent() {
        val comment = editText.text.toString()
        // With a null dataKey the text is not stored, but the map is still written. An empty field
        // stores "" instead of removing the key.
        if (dataKey != null) {
            data[dataKey!!] = comment
        }


        val ms = App.getInstance().userManager
        val pref = ReadStateStore(context, ms.userId)
        pref.setLastEditCommentContent(data)
    }

    /**
     * 删除当前输入的缓存内容
     */
    private fun deleteCache() {
        // Only the current key's entry is removed; other drafts in the map stay.
        data.remove(dataKey)
        editText.setText(null)
    }

    @Synchronized private fun hideComment() {
        // Allowing state loss lets the dialog close even when the network result arrives after the
        // host has saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * 显示上传数据的进度条
     */
    private fun showProgressDialog2(msg: String?) {
        // A host that is not a BaseActivity gets no progress indicator; the same check guards
        // hiding it.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showProgressDialog(msg)
        }
    }

    /**
     * 隐藏上传进度条
     */
    private fun hideProgressDialog2() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideProgressDialog()
        }
    }

    private fun requestComment(msg: String?) {
        // Text that is only whitespace shows a toast and sends nothing. afterTextChanged also
        // disables the send button for such text.
        if (msg == null || msg.isBlank()) {
            ToastUtils.showToast(context, R.string.comment_input_empty)
            return
        }
        val params = buildCommentParams()
        if (params != null) {
            showProgressDialog2(getString(R.string.submit_ing))
            params.content = msg
            params.parentId = parentId
            params.discussUserId = discussUserId
            params.replyCommentId = replyCommentId
            // The reply fields are copied as they are, so a main comment sends parentId,
            // discussUserId and replyCommentId as null.
            params.isTransmit = if (convertCb.isChecked) 1 else 0;
            sendCommentRequest(params)
        }
    }

    private fun sendCommentRequest(params: BaseCommentParams) {
        val commonRequest = CommonRequest<CommonCommentResult>(context)
        commonRequest.requestWithCache(params, CommonCommentResult::class.java,
                object : ResponseListener<CommonCommentResult> {
                    override fun onSuccess(commentResult: CommonCommentResult?) {
                        hideProgressDialog2()
                        // Only status 1 counts as success: the returned comment is published, the
                        // draft is cleared and the dialog closes. Any other status, or a null
                        // result, shows the error for its code and leaves the dialog open with the
                        // text.
                        if (commentResult != null && commentResult.status == 1) {
                            ToastUtils.showToast(context, R.string.comment_success)
                            val commentInfo = commentResult.commentInfo
                            if (commentInfo != null) {
                                postCommentEvent(commentInfo)
                            }
                            deleteCacheAndHide()
                        } else {
                            ErrorMessages.showError(context, commentResult?.errorCode)
                        }
                    }

                    // The progress indicator is hidden, but the dialog stays open with the text,
                    // so it can be sent again.
                    override fun onError(errorCode: Int) {
                        AppLog.error(tag, "----->onError: $errorCode")
                        hideProgressDialog2()
                        ErrorMessages.showError(context, errorCode)
                    }
                })
    }

    private fun postCommentEvent(commentInfo: CommonCommentInfo) {
        val commentInsert = buildCommentInsert(commentInfo, CommentUtil.instance.isMainComment(commentInfo))
        EventBus.getDefault().post(commentInsert)
    }


    /**
     * Changes and returns the server's object. It adds the target and type, and takes avatar, name
     * and user type from the current user. Main comments get type 0; replies get type 1 plus the
     * answered user's name and type. Both get a divider.
     */
    private fun buildCommentInsert(commentInfo: CommonCommentInfo, isMainComment: Boolean): CommonCommentInfo {
        commentInfo.targetId = targetId
        commentInfo.commentType = commentType

        val userManager = App.getInstance().userManager
        commentInfo.authorPortrait = userManager.authorPortrait
        commentInfo.nickName = userManager.nickName
        commentInfo.userType = userManager.userType

        if (isMainComment) {
            commentInfo.type = 0
            commentInfo.hasDivider = true
        } else {
            commentInfo.type = 1
            commentInfo.hasDivider = true
            commentInfo.discussNickName = replyUserName
            commentInfo.discussUserType = replyUserType
            AppLog.info(tag, "----->mReplyUserName: " + replyUserName)
            AppLog.info(tag, "----->mReplyUserType: " + replyUserType)
        }
        return commentInfo
    }

    private fun onDialogHide() {
        // Runs from both onDismiss and onCancel, so the draft is saved whether the dialog closes
        // after sending, by a touch outside it or by the back key.
        saveUncommitContent()
        AppUtils.hideSoftKeyboard(activity, editText)

    }

    override fun onDismiss(dialog: DialogInterface) {
        onDialogHide()
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        onDialogHide()
        super.onCancel(dialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.send_btn -> {
                requestComment(editText.text.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Enables send only when the text has a non-whitespace character.
        sendView.isEnabled = s.isNullOrBlank().not()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {
        fun newInstance(targetId: String, commentType: Int): CommonWriteCommentFragment {
            // Uses the give_opinions string as the main hint.
            val default_main_hint = App.getInstance().getString(R.string.give_opinions)
            return newInstance(targetId, commentType, default_main_hint)
        }

        fun newInstance(targetId: String, commentType: Int, mainHint: String): CommonWriteCommentFragment {
            val fragment = CommonWriteCommentFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onCreateDialog.
            bundle.putString("target_id", targetId)
            bundle.putInt("comment_type", commentType)
            bundle.putString("main_hint", mainHint)
            fragment.arguments = bundle
            return fragment
        }
    }
}
