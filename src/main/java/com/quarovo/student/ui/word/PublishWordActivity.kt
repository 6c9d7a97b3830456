package com.quarovo.student.ui.word

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.SubmitWordParams
import com.quarovo.student.network.gsonbean.params.UploadImgParams
import com.quarovo.student.network.gsonbean.result.CommonResult
import com.quarovo.student.network.utils.UploadUtils
import com.quarovo.student.utils.BitmapUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ToastUtils
import com.quarovo.student.utils.UserTypeUtils
import com.quarovo.student.utils.WordTypeFormatter
import com.yalantis.ucrop.UCrop
import java.util.ArrayList

/**
 * 上传字: the character, its font (picked in SelectWordFontActivity) and a cropped picture;
 * compressed, uploaded, then applied with "FontLibrary/fontLibraryApply".
 */
class PublishWordActivity : BaseActivity() {
    private lateinit var mSampleEt: EditText
    private lateinit var mFontTv: TextView
    private lateinit var mWordImage: ImageView
    private lateinit var mPicView: View
    private lateinit var mSelectPicView: View
    private var mWordType = 0
    private var mPicPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_word)
        initToolbar(R.id.toolbar)
        mSampleEt = findViewById<EditText>(R.id.publish_word_sample_et)
        mFontTv = findViewById<TextView>(R.id.publish_word_font_tv)
        mWordImage = findViewById<ImageView>(R.id.word_img)
        mPicView = findViewById<View>(R.id.pic_view)
        mSelectPicView = findViewById<View>(R.id.select_pic_view)

        mSampleEt.setText(intent.getStringExtra("sample"))
        setWordType(intent.getIntExtra("word_type", 0))
        mFontTv.setOnClickListener { PageNavigator.getInstance().openSelectWordFont(this) }
        mSelectPicView.setOnClickListener { PageNavigator.getInstance().openImageSelector(this) }
        mWordImage.setOnClickListener { PageNavigator.getInstance().cropImage(this, mPicPath, true) }
        findViewById<View>(R.id.delete_pic_btn).setOnClickListener {
            mPicPath = ""
            mPicView.visibility = View.GONE
            mSelectPicView.visibility = View.VISIBLE
        }
    }

    private fun setWordType(wordType: Int) {
        mWordType = wordType
        mFontTv.text = if (wordType > 0) WordTypeFormatter().format(mContext, wordType) else getString(R.string.word_font_all)
    }

    private fun submit() {
        val sample = mSampleEt.text.toString().trim()
        if (TextUtils.isEmpty(sample) || mWordType <= 0 || TextUtils.isEmpty(mPicPath)) {
            ToastUtils.show(mContext, R.string.publish_word_pic_toast)
            return
        }
        showProgressDialog(getString(R.string.processing))
        BitmapUtils(mContext).compress(arrayListOf(mPicPath!!), object : BitmapUtils.CompressCallback {
            override fun onSuccess(newPathList: ArrayList<String>) {
                uploadImage(newPathList[0], sample)
            }

            override fun onFailure() {
                hideProgressDialog()
                ToastUtils.show(mContext, R.string.process_pic_error)
            }
        })
    }

    private fun uploadImage(path: String, sample: String) {
        showProgressDialog(getString(R.string.uploading))
        val params = UploadImgParams(requestTag)
        params.userId = App.getInstance().userManager.userId
        params.type = "font_library"
        UploadUtils(mContext).uploadImages(params, arrayListOf(path), object : UploadUtils.UploadCallback {
            override fun onSuccess(urlList: ArrayList<String>) {
                requestSubmitWord(urlList[0], sample)
            }

            override fun onFailure(error: Int) {
                hideProgressDialog()
                ErrorMessages.showError(mContext, error)
            }
        })
    }

    private fun requestSubmitWord(cover: String, sample: String) {
        showProgressDialog(getString(R.string.submitting))
        val params = SubmitWordParams(requestTag)
        params.cover = cover
        params.sample = sample
        params.fontType = mWordType
        CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult::class.java, object : ResponseListener<CommonResult> {
            override fun onSuccess(response: CommonResult) {
                hideProgressDialog()
                if (response.status == 1) {
                    ToastUtils.show(mContext, R.string.submit_success)
                    PageNavigator.getInstance().openSubmitWordInfo(mContext)
                    finish()
                } else {
                    ErrorMessages.showError(mContext, response.errorCode)
                }
            }

            override fun onError(error: Int) {
                hideProgressDialog()
                ErrorMessages.showError(mContext, error)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_submit -> submit()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == 30002) {
            // The picked picture goes straight to cropping.
            val selected = data.getStringArrayListExtra("select_result")
            if (selected != null && selected.size > 0) {
                mPicPath = selected[0]
                PageNavigator.getInstance().cropImage(this, mPicPath, true)
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            mPicPath = UCrop.getOutput(data)?.path
            if (mPicPath != null) {
                UserTypeUtils.loadImage(mContext, mWordImage, mPicPath)
                mSelectPicView.visibility = View.GONE
                mPicView.visibility = View.VISIBLE
            }
        } else if (requestCode == 50001) {
            setWordType(data.getIntExtra("word_type", 0))
        }
    }
}
