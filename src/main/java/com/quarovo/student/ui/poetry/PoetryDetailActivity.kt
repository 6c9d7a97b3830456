package com.quarovo.student.ui.poetry

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.google.gson.annotations.SerializedName
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.databinding.ActivityPoetryDetailBinding
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PoetryDetailParams
import com.quarovo.student.network.gsonbean.result.CommonResult
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator

/**
 * 诗词详情
 */
class PoetryDetailActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val KEY_POETRY_ID = "poetry_id"
    }

    /**
     * PoetryLibrary/info 的返回：诗词、相关帖子数和对应的书法作品
     */
    class DetailResult : CommonResult() {
        @SerializedName("poetry_info")
        var poetryInfo: PoetryInfo? = null
        @SerializedName("post_num")
        var postNum = 0
        @SerializedName("works_info")
        var worksInfo: WorksInfo? = null
    }

    private lateinit var mBinding: ActivityPoetryDetailBinding
    private var mPoetryId = 0
    private var mPoetryInfo: PoetryInfo? = null
    private var mWorksInfo: WorksInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPoetryDetailBinding.inflate(layoutInflater)
        createContentView(mBinding.root)
        mPoetryId = intent.getIntExtra(KEY_POETRY_ID, 0)
        if (mPoetryId == 0) {
            finish()
            return
        }
        initToolbar(R.id.toolbar)
        for (view in arrayOf(mBinding.author, mBinding.worksCard, mBinding.write, mBinding.picture,
                mBinding.queryWord, mBinding.errorCorrection, mBinding.shareBtn, mBinding.postNumContainer)) {
            view.setOnClickListener(this)
        }
        requestDetail()
    }

    private fun requestDetail() {
        val params = PoetryDetailParams(requestTag)
        params.poetryId = mPoetryId
        CommonRequest<DetailResult>(mContext).requestWithCache(params, DetailResult::class.java, object : ResponseListener<DetailResult> {
            override fun onSuccess(result: DetailResult?) {
                hideLoadingPager()
                if (result != null && result.status == 1 && result.poetryInfo != null) {
                    mPoetryInfo = result.poetryInfo
                    mWorksInfo = result.worksInfo
                    showDetail(result)
                } else {
                    ErrorMessages.showError(mContext, result?.errorCode)
                    showErrorView()
                }
            }

            override fun onError(errorCode: Int) {
                AppLog.error(TAG, "----->onError: $errorCode")
                ErrorMessages.showError(mContext, errorCode)
                showErrorView()
            }
        })
    }

    private fun showDetail(result: DetailResult) {
        val poetry = result.poetryInfo!!
        mBinding.toolbar.toolBarTitle.text = poetry.title
        mBinding.title.text = poetry.title
        mBinding.author.text = getString(R.string.poetry_dynasty_format, poetry.dynasty) + " " + poetry.authorName
        mBinding.content.text = poetry.content?.paragraphs?.joinToString(separator = "\n")
        ImageLoader2.getInstance().loadImage(mContext, AppUtils.toCoverUrl(poetry.cover), mBinding.bg)
        mBinding.postNum.text = result.postNum.toString()
        // 没有对应作品时不显示作品卡片
        val works = result.worksInfo
        if (works == null) {
            mBinding.worksCard.visibility = View.GONE
        } else {
            mBinding.worksCard.visibility = View.VISIBLE
            mBinding.worksName.text = works.title
            mBinding.worksAuthor.text = works.authorName
        }
    }

    override fun onClick(v: View?) {
        val poetry = mPoetryInfo ?: return
        when (v?.id) {
            R.id.author -> PageNavigator.getInstance().openPoetryAuthor(mContext, 0, poetry.authorName, poetry.dynasty)
            R.id.works_card -> PageNavigator.getInstance().openWorksDetail(mContext, mWorksInfo?.worksId)
            // 原创（文字卡）和配图（图片卡）帖子
            R.id.write -> PageNavigator.getInstance().openPublishPostWithPoetry(this, poetry, 1)
            R.id.picture -> PageNavigator.getInstance().openPublishPostWithPoetry(this, poetry, 2)
            R.id.query_word -> PageNavigator.getInstance().openPoetryQueryWord(mContext, poetry.title, poetry.content?.paragraphs)
            R.id.error_correction -> PageNavigator.getInstance().openErrorCorrection(mContext, poetry)
            R.id.share_btn -> PageNavigator.getInstance().openPoetryShare(mContext, poetry)
            R.id.post_num_container -> PageNavigator.getInstance().openPostOfPoetry(mContext, mPoetryId, poetry.title)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
