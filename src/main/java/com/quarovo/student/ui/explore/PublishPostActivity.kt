package com.quarovo.student.ui.explore

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.model.TopicInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PublishPostParams
import com.quarovo.student.network.gsonbean.params.UploadImgParams
import com.quarovo.student.network.gsonbean.result.CommonResult
import com.quarovo.student.network.utils.UploadUtils
import com.quarovo.student.ui.auction.adapter.SelectedImageAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.BitmapUtils
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ToastUtils

/**
 * 发帖：文字加最多9张图片，可以带一个话题，或者关联一首诗词。
 * 有图片时先压缩、上传，再发帖。
 */
class PublishPostActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mContentEt: EditText
    private lateinit var mTopicTv: TextView
    private lateinit var mSelectedRecyclerView: RecyclerView
    private var mSelectedAdapter: SelectedImageAdapter? = null

    private val MAX_SELECT_PIC_NUM = 9
    private val PER_LINE_NUM = 3
    private val mSelectPicPaths = ArrayList<String>()
    private val mPicCmpPathList = ArrayList<String>()
    private val mSelectPicUrls = ArrayList<String>()

    private var mTopicInfo: TopicInfo? = null
    private var mPoetryInfo: PoetryInfo? = null
    private var mPoetryPostType = 0
    private var mContentStr: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_post)

        initToolbar(R.id.toolbar)
        findViewById<TextView>(R.id.tool_bar_title).setText(R.string.menu_release)

        mContentEt = findViewById(R.id.publish_post_content_et)
        mTopicTv = findViewById(R.id.publish_post_topic_tv)
        mSelectedRecyclerView = findViewById(R.id.selected_view)
        mTopicTv.setOnClickListener(this)

        mTopicInfo = intent.getParcelableExtra("topic_info")
        mPoetryInfo = intent.getParcelableExtra("poetry_info")
        mPoetryPostType = intent.getIntExtra("poetry_post_type", 0)
        showTopic()

        val poetryTv = findViewById<TextView>(R.id.publish_post_poetry_tv)
        // A post about a poetry shows the poetry's title and takes no topic.
        if (mPoetryInfo != null) {
            poetryTv.visibility = View.VISIBLE
            poetryTv.text = "《${mPoetryInfo!!.title}》"
            mTopicTv.visibility = View.GONE
        } else {
            poetryTv.visibility = View.GONE
        }

        mSelectedAdapter = SelectedImageAdapter(mContext, mSelectPicPaths, MAX_SELECT_PIC_NUM, PER_LINE_NUM, false)
        mSelectedAdapter?.setListener(object : SelectedImageAdapter.OnImageActionListener {
            override fun onImageClick(position: Int) {
                PageNavigator.getInstance().previewImages(this@PublishPostActivity, mSelectPicPaths, position, true)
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

        // 先选话题
        if (intent.getBooleanExtra("select_topic_first", false)) {
            PageNavigator.getInstance().openTopicListForResult(this)
        }
    }

    private fun showTopic() {
        mTopicTv.text = if (mTopicInfo == null) "选择话题" else getString(R.string.topic_title_format, mTopicInfo!!.title)
    }

    private fun onClickSelectPic() {
        PageNavigator.getInstance().openImageSelector(this, mSelectPicPaths, MAX_SELECT_PIC_NUM, false)
    }

    /**
     * A post needs text or at least one picture.
     */
    private fun onClickRelease() {
        mContentStr = mContentEt.text.toString().trim()
        if (mContentStr.isNullOrEmpty() && mSelectPicPaths.isEmpty()) {
            ToastUtils.show(mContext, "请输入帖子内容")
            return
        }
        AppUtils.hideKeyboard(mContext, mContentEt)
        if (mSelectPicPaths.size > 0) {
            compressPic()
        } else {
            mSelectPicUrls.clear()
            requestPublishPost()
        }
    }

    private fun compressPic() {
        showProgressDialog(getString(R.string.processing))
        BitmapUtils(mContext).compressImages(mSelectPicPaths, object : BitmapUtils.CompressCallback {
            override fun onSuccess(newPathList: ArrayList<String>) {
                mPicCmpPathList.clear()
                mPicCmpPathList.addAll(newPathList)
                uploadImage()
            }

            // Compression errors fall back to the original files.
            override fun onFailure() {
                mPicCmpPathList.clear()
                mPicCmpPathList.addAll(mSelectPicPaths)
                uploadImage()
            }
        })
    }

    private fun uploadImage() {
        showProgressDialog(getString(R.string.uploading))
        val param = UploadImgParams(requestTag)
        param.userId = App.getInstance().userManager.userId
        param.type = UploadImgParams.TYPE_POST
        UploadUtils(mContext).uploadImages(param, ArrayList(mPicCmpPathList), object : UploadUtils.UploadCallback {
            override fun onSuccess(urlList: ArrayList<String>) {
                mSelectPicUrls.clear()
                mSelectPicUrls.addAll(urlList)
                requestPublishPost()
            }

            override fun onFailure(errorCode: Int) {
                hideProgressDialog()
                ErrorMessages.showError(mContext, errorCode)
            }
        })
    }

    private fun requestPublishPost() {
        showProgressDialog(getString(R.string.submitting))
        val param = PublishPostParams(requestTag)
        param.content = mContentStr
        if (mSelectPicUrls.size > 0) {
            param.picUrlList = mSelectPicUrls
        }
        param.topicId = mTopicInfo?.topicId
        mPoetryInfo?.let {
            param.poetryId = it.id
            param.poetryPostType = mPoetryPostType
        }
        CommonRequest<CommonResult>(mContext).requestWithCache(param, CommonResult::class.java, object : ResponseListener<CommonResult> {
            override fun onSuccess(result: CommonResult?) {
                hideProgressDialog()
                if (result != null && result.status == 1) {
                    ToastUtils.showToast(mContext, R.string.release_success)
                    finishActivity()
                } else {
                    ErrorMessages.showError(mContext, result?.errorCode ?: 997)
                }
            }

            override fun onError(error: Int) {
                hideProgressDialog()
                ErrorMessages.showError(mContext, error)
            }
        })
    }

    private fun finishActivity() {
        finish()
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.publish_post_topic_tv) {
            PageNavigator.getInstance().openTopicListForResult(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            // 选择的话题
            10010 -> {
                mTopicInfo = data?.getParcelableExtra("topic_info")
                showTopic()
            }
            // Picker and preview both return the whole selection.
            30002, 30005 -> {
                val dataList = data?.getStringArrayListExtra("select_result")
                if (dataList != null) {
                    mSelectPicPaths.clear()
                    mSelectPicPaths.addAll(dataList)
                    mSelectedAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 20001) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClickSelectPic()
            } else {
                AppUtils.showPermissionDenied(this, getString(R.string.permission_read_external_storage))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_release, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_release -> onClickRelease()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Leaving asks for confirmation.
     */
    override fun onBackPressed() {
        val builder = DialogParams.Builder(getString(R.string.upload_works_exit_confirm))
        builder.setPositiveListener(object : DialogButtonListener {
            override fun onConfirm(): Boolean {
                finishActivity()
                return true
            }
        })
        showInfoDialog(builder.build())
    }
}
