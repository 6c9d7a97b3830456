/*
 * Lets the user edit a poem's title, author and paragraphs and submit only the parts that changed
 * as a correction. onCreate reads a PoetryInfo from the launching intent, then initViews fills the
 * title and author fields and builds one EditText per paragraph inside contentContainer. Tapping
 * submit runs buildChangeParams, which compares each field with poetryInfo, and then
 * requestChange, which posts the result and shows a thank-you dialog that closes the screen.
 * Paragraph fields are matched to the original paragraphs by their child index, so the order of
 * the container's children must follow the order of the paragraphs.
 */
package com.quarovo.student.ui.poetry

import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.databinding.ActivityErrorCorrectionBinding
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PoetryErrorCorrectionParams
import com.quarovo.student.network.gsonbean.result.CommonResult
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import org.wordpress.android.util.DisplayUtils
import org.wordpress.android.util.ToastUtils

class ErrorCorrectionActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Intent extra key, where the caller must put a Parcelable PoetryInfo.
         */
        const val KEY_POETRY_INFO = "poetry_info"
    }

    private lateinit var binding: ActivityErrorCorrectionBinding
    /**
     * Assigned only after the null check in onCreate, and initViews and buildChangeParams both
     * read it.
     */
    private lateinit var poetryInfo: PoetryInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityErrorCorrectionBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val poetryInfo: PoetryInfo? = intent.getParcelableExtra(KEY_POETRY_INFO)
        // Finishing and returning before initViews means the lateinit poetryInfo is never read
        // while it is unset.
        if (poetryInfo == null) {
            finish()
            return
        }
        this.poetryInfo = poetryInfo
        initViews()
    }

    private fun initViews() {
        mImmersionBar.fitsSystemWindows(false).init()
        initToolbar(R.id.toolbar)
        binding.toolbar.toolBarTitle.text = "纠错"
        binding.submitBtn.setOnClickListener(this)
        binding.titleEt.setText(poetryInfo.title)
        binding.authorEt.setText(poetryInfo.authorName)
        // Clearing the container first keeps child i lined up with paragraph i.
        binding.contentContainer.removeAllViews()
        val paragraphs = poetryInfo.content?.paragraphs
        paragraphs?.let {
            val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            val marginBottom = DisplayUtils.dpToPx(mContext, 10)
            val paddingLessMargin = DisplayUtils.dpToPx(mContext, 10)
            // addView appends in order, so the index is not needed: four paragraphs become
            // children 0 to 3.
            paragraphs.forEachIndexed { _, s ->
                val editText = EditText(mContext)
                editText.setTextAppearance(mContext, R.style.ErrorCorrectionContentStyle)
                editText.setText(s)
                editText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                editText.setPadding(paddingLessMargin, paddingLessMargin, paddingLessMargin, paddingLessMargin)
                editText.setBackgroundResource(R.drawable.search_edit_background)
                // Each field fills the width and gets a horizontal margin from the dimen resource
                // and 10dp of space below it.
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.leftMargin = padding
                params.rightMargin = padding
                params.bottomMargin = marginBottom
                binding.contentContainer.addView(editText, params)
            }
        }
    }

    // Collects the edited fields; returns null when nothing differs from the original poetry.
    private fun buildChangeParams(): PoetryErrorCorrectionParams? {
        var hasModify = false
        val params = PoetryErrorCorrectionParams(requestTag)
        params.poetryId = poetryInfo.id
        // The title is only trimmed, while the author and paragraphs also go through
        // AppUtils.normalizeText before they are compared.
        val title = binding.titleEt.text.toString().trim()
        // A field that only gained outer spaces trims back to the original and does not count as a
        // change.
        if (poetryInfo.title != title) {
            hasModify = true
            params.title = title
        }
        val authorName = AppUtils.normalizeText(binding.authorEt.text.toString().trim())
        if (poetryInfo.authorName != authorName) {
            hasModify = true
            params.authorName = authorName
        }
        val container = binding.contentContainer
        // Child i is compared with paragraph i.
        for (i in 0 until container.childCount) {
            val et: EditText = container.getChildAt(i) as EditText
            val paragraph = AppUtils.normalizeText(et.text.toString().trim())
            val content = poetryInfo.content
            if (content?.paragraphs?.get(i) != paragraph) {
                AppLog.info(TAG, "----->" + content?.paragraphs?.get(i) + "---" + paragraph)
                hasModify = true
                // Only paragraphs that differ are stored under their index, and unchanged ones are
                // left out of the request.
                params.paragraphs[i] = paragraph
            }
        }
        // When nothing changed, a toast is shown and null stops the submit before any request is
        // made.
        if (!hasModify) {
            ToastUtils.showToast(mContext, "未做任何修改")
            return null
        }
        return params
    }

    private fun requestChange(params: PoetryErrorCorrectionParams) {
        CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult::class.java, object : ResponseListener<CommonResult> {
            override fun onSuccess(item: CommonResult?) {
                // A status of 1 counts as success, and any other status or a null item shows the
                // error for item's errorCode.
                if (item?.status == 1) {
                    val dialogBuilder = DialogParams.Builder("我们已收到您的反馈，谢谢！")
                    // With cancel and touch-outside turned off, the single button is the only way
                    // out, and it finishes the activity.
                    dialogBuilder.setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setShowTitle(false)
                            .setShowNegativeButton(false).setButtonListener(object : DialogButtonListener {
                                override fun onButtonClick() : Boolean {
                                    finish()
                                    return true
                                }
                            })
                    showInfoDialog(dialogBuilder.build())
                } else {
                    ErrorMessages.showError(mContext, item?.errorCode)
                }
            }

            // Request failures show the message for the failing errorCode.
            override fun onError(errorCode: Int) {
                AppLog.error(TAG, "----->onError: $errorCode")
                ErrorMessages.showError(mContext, errorCode)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.submit_btn -> {
                // 校验内容，
                val params = buildChangeParams()
                // A null result means the no-change toast has already been shown.
                params?.let {
                    requestChange(it)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button closes the screen without submitting.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
