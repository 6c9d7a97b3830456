/*
 * Lets the user answer a question: it reads the question ID from the launching intent, lets them
 * pick up to three images shown in a four-column grid, and publishes the text with any images from
 * the release menu item. Publishing runs as a chain of callbacks: onClickRelease checks the
 * length, then compressPic, uploadImage and finally requestPublicAnswer. Without images it goes
 * straight to requestPublicAnswer. The selected paths live in mSelectPicPaths, which
 * onActivityResult refills before telling the adapter to redraw. Leaving by back or home asks for
 * confirmation first.
 */
package com.quarovo.student.ui.question

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PublishAnswerParams
import com.quarovo.student.network.gsonbean.params.UploadImgParams
import com.quarovo.student.network.gsonbean.result.CommonIdsResult
import com.quarovo.student.network.utils.UploadUtils
import com.quarovo.student.ui.auction.adapter.SelectedImageAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.BitmapUtils
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils
import com.quarovo.student.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 回答问题
 */
open class WriteAnswerActivity : BaseActivity(), View.OnClickListener {
    /** 问题ID */
    private var mQuestionId: String? = null

    /** 回答内容（去除首尾空白） */
    private var mTitleStr: String? = null

    /** 最大选图张数 */
    private val MAX_SELECT_PIC_NUM = 3

    /** 每行显示图片数目 */
    private val PER_LINE_NUM = 4

    /**
     * Bound in onCreate only after a question ID has been found, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDescriptionEt: EditText
    private lateinit var mHelpTv: TextView
    private lateinit var mSelectPicContainer: View
    private lateinit var mSelectedRecyclerView: RecyclerView
    /** 选中图片显示适配器 */
    private var mSelectedAdapter: SelectedImageAdapter? = null
    /** 已选择的图片路径 */
    private val mSelectPicPaths = ArrayList<String>()
    /** 已选择的图片URL地址 */
    private val mSelectPicUrls = ArrayList<String>()
    /** 压缩之后的图片地址 */
    private val mPicCmpPathList = ArrayList<String>()

    /**
     * Callers must put the question ID under this key; a missing or empty value closes the screen
     * at once.
     */
    companion object {
        const val KEY_QUESTION_ID = "question_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_answer)

        mQuestionId = intent.getStringExtra(KEY_QUESTION_ID)
        // Finishing here returns before any view is bound or any listener is set.
        if (TextUtils.isEmpty(mQuestionId)) {
            finish()
            return
        }

        // 初始化状态栏
        mImmersionBar.fitsSystemWindows(false).keyboardEnable(true, 32).init()

        initToolbar(R.id.toolbar)
        findViewById<TextView>(R.id.tool_bar_title).setText(R.string.write_answer)

        mDescriptionEt = findViewById(R.id.publish_answer_content_et)
        mHelpTv = findViewById(R.id.publish_answer_help_hint)
        mSelectPicContainer = findViewById(R.id.publish_answer_select_pic_view)
        mSelectedRecyclerView = findViewById(R.id.selected_view)

        mSelectPicContainer.setOnClickListener(this)
        mHelpTv.setOnClickListener(this)

        // The width-based height can only be applied once layout has run. The listener removes
        // itself so this happens on the first pass only.
        mSelectPicContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mSelectPicContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val parent = mSelectPicContainer.parent as ViewGroup
                // Sets the height of the container's parent, not the container itself. For
                // example, a 1080px-wide screen divided by 4 gives a 270px row.
                parent.layoutParams.height = mContext.resources.displayMetrics.widthPixels / PER_LINE_NUM
            }
        })

        // The adapter is given mSelectPicPaths, the cap of three and the four-column count.
        // onActivityResult changes that list in place and then calls notifyDataSetChanged.
        mSelectedAdapter = SelectedImageAdapter(mContext, mSelectPicPaths, MAX_SELECT_PIC_NUM, PER_LINE_NUM, false)
        mSelectedAdapter?.setListener(object : SelectedImageAdapter.OnImageActionListener {
            override fun onImageClick(position: Int) {
                AppLog.info(TAG, "----->onItemClick: $position")
                // Opens the preview on the current paths, starting at the tapped position.
                PageNavigator.getInstance().previewImages(this@WriteAnswerActivity, mSelectPicPaths, position, true)
            }

            override fun onImageDelete(position: Int) {
                AppLog.info(TAG, "----->onItemDelete: $position")
            }

            override fun onAddClick() {
                onClickSelectPic()
            }
        })

        mSelectedRecyclerView.layoutManager = GridLayoutManager(mContext, PER_LINE_NUM)
        mSelectedRecyclerView.adapter = mSelectedAdapter
    }

    /**
     * 打开选择图片页面
     */
    private fun onClickSelectPic() {
        // Passes the current selection and the MAX_SELECT_PIC_NUM limit to the selector.
        PageNavigator.getInstance().openImageSelector(this, mSelectPicPaths, MAX_SELECT_PIC_NUM, false)
    }

    /**
     * 检查输入数据合法性并提交
     */
    private fun onClickRelease() {
        // The length check runs on the trimmed text, so spaces around the answer don't count. A
        // nine-character answer shows the toast and stops here.
        mTitleStr = mDescriptionEt.text.toString().trim()
        if (mTitleStr!!.length < 10) {
            ToastUtils.show(mContext, R.string.publish_answer_min_length)
            return
        }

        // With images, the chain runs compress, then upload, then publish. Otherwise publishing
        // starts directly.
        if (mSelectPicPaths.size > 0) {
            compressPic()
        } else {
            requestPublicAnswer()
        }
    }

    /**
     * 图片压缩
     */
    private fun compressPic() {
        showProgressDialog(getString(R.string.processing))
        BitmapUtils(mContext).compress(mSelectPicPaths, object : BitmapUtils.CompressCallback {
            override fun onSuccess(newPathList: ArrayList<String>) {
                mPicCmpPathList.clear()
                mPicCmpPathList.addAll(newPathList)
                uploadImage()
            }

            // If compression fails, the original paths are uploaded instead, so the chain still
            // reaches the upload step.
            override fun onFailure() {
                AppLog.error(TAG, "----->cmpPathList error")
                mPicCmpPathList.clear()
                mPicCmpPathList.addAll(mSelectPicPaths)
                uploadImage()
            }
        })
    }

    /**
     * 上传图片
     */
    private fun uploadImage() {
        AppLog.info(TAG, "----->uploadImage")
        showProgressDialog(getString(R.string.uploading))
        val fileList = ArrayList<String>()
        if (mPicCmpPathList.size > 0) {
            fileList.addAll(mPicCmpPathList)
        }

        // Uploads are sent with the current user's ID and the type "answer".
        val params = UploadImgParams(requestTag)
        params.userId = App.getInstance().userManager.userId
        params.type = "answer"

        val utils = UploadUtils(mContext)
        utils.uploadImages(params, fileList, object : UploadUtils.UploadCallback {
            override fun onSuccess(urlList: ArrayList<String>) {
                AppLog.info(TAG, "----->OnUploadComplete: $urlList")
                // Clearing first means a second release attempt replaces the earlier URLs instead
                // of adding to them.
                mSelectPicUrls.clear()
                mSelectPicUrls.addAll(urlList)
                requestPublicAnswer()
            }

            // On upload failure the chain stops here: the dialog is hidden, the error is shown and
            // nothing is published.
            override fun onFailure(result: Int) {
                AppLog.info(TAG, "----->OnUploadError: $result")
                hideProgressDialog()
                ErrorMessages.showError(mContext, result)
            }
        })
    }

    /**
     * 发布回答
     */
    private fun requestPublicAnswer() {
        showProgressDialog(getString(R.string.submitting))
        val params = PublishAnswerParams(requestTag)
        params.questionId = mQuestionId
        // The content is read again from the EditText and trimmed, rather than taken from
        // mTitleStr.
        params.content = mDescriptionEt.text.toString().trim()
        // picUrlList is set only when uploads produced URLs; otherwise it keeps the
        // PublishAnswerParams default.
        if (mSelectPicUrls.size > 0) {
            params.picUrlList = mSelectPicUrls
        }
        val request = CommonRequest<CommonIdsResult>(mContext)
        request.requestWithCache(params, CommonIdsResult::class.java, object : ResponseListener<CommonIdsResult> {
            override fun onSuccess(result: CommonIdsResult?) {
                hideProgressDialog()
                // There are three outcomes. A null result shows error code 997. A status of 1
                // counts as success. Any other status shows the result's own errorCode.
                when {
                    result == null -> ErrorMessages.showError(mContext, 997)
                    result.status == 1 -> {
                        ToastUtils.show(mContext, R.string.release_success)
                        // The answer detail page opens only when the server returned an answer ID,
                        // but this screen closes either way.
                        if (!TextUtils.isEmpty(result.answerId)) {
                            PageNavigator.getInstance().openAnswerDetail(mContext, result.answerId)
                        }
                        finishActivity()
                    }
                    else -> ErrorMessages.showError(mContext, result.errorCode)
                }
            }

            override fun onError(errCode: Int) {
                AppLog.info(TAG, "----->requestPublicPost onError: $errCode")
                hideProgressDialog()
                ErrorMessages.showError(mContext, errCode)
            }
        })
    }

    private fun finishActivity() {
        finish()
        // The exit animation is set right after finish so the screen slides out to the bottom.
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.publish_answer_select_pic_view -> {
                // The selector opens at once, and the container is hidden on the main thread 500
                // ms later.
                Observable.timer(500L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
                    mSelectPicContainer.visibility = View.INVISIBLE
                })
                onClickSelectPic()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Both request codes read the "select_result" extra. For 30002 an empty or missing list
        // keeps the previous selection. For 30005 an empty list clears it.
        if (requestCode == 30002) {
            val dataList = data?.getStringArrayListExtra("select_result")
            if (dataList != null && dataList.size > 0) {
                AppLog.info(TAG, "----->dataList: $dataList")
                mSelectPicPaths.clear()
                mSelectPicPaths.addAll(dataList)
                mSelectedAdapter?.notifyDataSetChanged()
            }
        } else if (requestCode == 30005) {
            val dataList = data?.getStringArrayListExtra("select_result")
            if (dataList != null) {
                AppLog.info(TAG, "----->dataList: $dataList")
                mSelectPicPaths.clear()
                mSelectPicPaths.addAll(dataList)
                mSelectedAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode) {
            20001 -> {
                // The selector reopens only when exactly one result came back and it is granted;
                // otherwise a storage-permission hint is shown.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onClickSelectPic()
                } else {
                    AppUtils.showPermissionHint(this, getString(R.string.permission_read_external_storage))
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_release, menu)
        menu?.findItem(R.id.menu_release)?.run {
            val text = getString(R.string.menu_release)
            // The whole release title, from index 0 to its length, is coloured base_red.
            setTitle(SpannableUtils.colorize(text, resources.getColor(R.color.base_red), 0, text.length))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            // Home goes through onBackPressed, so it shows the same exit confirmation.
            android.R.id.home -> onBackPressed()
            R.id.menu_release -> onClickRelease()
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items consume the event; other items are passed to the superclass.
        return true
    }

    /**
     * super.onBackPressed is not called, so back alone never closes the screen. Only confirming
     * the dialog reaches finishActivity.
     */
    override fun onBackPressed() {
        // 弹出确认对话框
        val builder = DialogParams.Builder(getString(R.string.upload_works_exit_confirm))
        builder.setButtonListener(object : DialogButtonListener {
            override fun onConfirm(): Boolean {
                finishActivity()
                return true
            }
        })
        showInfoDialog(builder.build())
    }

}
