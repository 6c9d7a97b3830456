/*
 * Lets the user pick, crop, compress and upload a new image for a word, then send it as the word's
 * cover. The word arrives as a WordInfo extra and its current cover and text are shown first. The
 * image path moves through three fields, each set by one stage and read by the next: mPicPath
 * (picked, then cropped), mPicCmpPath (compressed) and mPicUrl (uploaded). Submitting runs
 * compressPic, then uploadImage, then requestUpdateWord, each started only from the previous
 * stage's success callback. Each stage shows its own progress message; only the failure paths and
 * the final server response hide the dialog.
 */
package com.quarovo.student.ui.word

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.model.WordInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.EditWordParams
import com.quarovo.student.network.gsonbean.params.UploadImgParams
import com.quarovo.student.network.gsonbean.result.WordEditResult
import com.quarovo.student.network.utils.UploadUtils
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.BitmapUtils
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ToastUtils
import com.quarovo.student.utils.UserTypeUtils
import com.quarovo.student.utils.WordTypeFormatter
import com.yalantis.ucrop.UCrop

import java.util.ArrayList

class EditWordActivity : BaseActivity() {


    /**
     * Set once in onCreate from the launching intent; reading it before then throws.
     */
    lateinit var mWordInfo: WordInfo

    /**
     * Path of the picked image, replaced by the cropped file's path after UCrop returns; set to ""
     * by delete and null if the crop gives no output.
     */
    var mPicPath: String? = null
    /**
     * Path of the compressed copy, written by mCompressCallback and read by uploadImage.
     */
    var mPicCmpPath: String? = null
    /**
     * Remote URL returned by the upload; sent as the new cover in requestUpdateWord.
     */
    var mPicUrl: String? = null
    @BindView(R.id.edit_word_content_tv)
    lateinit var mContentTv: TextView
    @BindView(R.id.edit_word_last_cover_iv)
    lateinit var mLastCoverIv: ImageView
    @BindView(R.id.word_img)
    lateinit var mWordImage: ImageView
    @BindView(R.id.delete_pic_btn)
    lateinit var mDeleteBtn: View
    @BindView(R.id.pic_view_container)
    lateinit var mPicContainer: View
    @BindView(R.id.select_pic_view)
    lateinit var mSelectPicView: View
    @BindView(R.id.tool_bar_title)
    lateinit var mToolbarTitle: TextView
    @BindView(R.id.pic_view)
    lateinit var mPicView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_word)
        ButterKnife.bind(this)

        initToolbar(R.id.toolbar)

        mToolbarTitle.setText(R.string.edit_word_title)

        // The extra is required: the !! throws if the caller did not put a WordInfo under
        // KEY_WORD_INFO.
        mWordInfo = intent.getParcelableExtra<WordInfo>(KEY_WORD_INFO)!!

        mWordImage.setOnClickListener(mClickListener)
        mDeleteBtn.setOnClickListener(mClickListener)
        mSelectPicView.setOnClickListener(mClickListener)

        AppLog.info(TAG, "----->cover:" + mWordInfo.cover)
        // The old cover goes in its own ImageView, separate from the newly picked image shown in
        // mWordImage.
        ImageLoader2.getInstance().display(mContext, AppUtils.formatImageUrl(mWordInfo.cover), mLastCoverIv)

        // Joins the sample and its formatted word type with a middle dot, e.g. sample "A" shows as
        // "A · " followed by the type label.
        mContentTv.text = mWordInfo.sample + " \u00b7 " + WordTypeFormatter().format(mContext, mWordInfo.wordType)

    }


    /**
     * TextUtils.isEmpty catches both null and the "" left by onClickDeletePic, so no upload starts
     * without a picture.
     */
    fun submit() {
        if (TextUtils.isEmpty(mPicPath)) {
            ToastUtils.show(mContext, R.string.publish_word_pic_toast)
        } else {
            compressPic()
        }
    }

    @Suppress("LiftReturnOrAssignment")
    private fun compressPic() {
        if (mPicPath == null) {
            return
        } else {
            showProgressDialog(getString(R.string.processing))

            val localPath = ArrayList<String>()
            localPath.add(mPicPath!!)
            // Only one path goes in, so the callback reads index 0 of the result list.
            BitmapUtils(mContext).compress(localPath, mCompressCallback)
        }
    }

    /**
     * Success continues the chain to uploadImage and leaves the progress dialog up; failure ends
     * it with a toast.
     */
    private val mCompressCallback = object : BitmapUtils.CompressCallback {
        override fun onSuccess(newPathList: ArrayList<String>) {
            mPicCmpPath = newPathList[0]

            uploadImage()
        }

        override fun onFailure() {
            AppLog.error(TAG, "----->cmpPathList error")
            ToastUtils.show(mContext, R.string.process_pic_error)
            hideProgressDialog()
        }

    }

    private fun uploadImage() {
        AppLog.info(TAG, "----->uploadImage")

        showProgressDialog(getString(R.string.uploading))

        val localPath = ArrayList<String>()
        // Non-null here because uploadImage is only reached from the compress success callback,
        // which sets mPicCmpPath first.
        localPath.add(mPicCmpPath!!)

        val params = UploadImgParams(requestTag)
        params.userId = App.getInstance().userManager.userId
        params.type = "font_library"
        UploadUtils(mContext).uploadImages(params, localPath, object : UploadUtils.UploadCallback {
            override fun onSuccess(urlList: ArrayList<String>) {

                AppLog.info(TAG, "----->OnUploadComplete: " + urlList.toString())

                // A single file was uploaded, so the first URL is the new cover.
                mPicUrl = urlList[0]
                AppLog.info(TAG, "----->mPicUrl: " + mPicUrl)

                requestUpdateWord()
            }

            override fun onFailure(error: Int) {
                AppLog.info(TAG, "----->OnUploadError: " + error)
                hideProgressDialog()
                ErrorMessages.showError(mContext, error)
            }

        })
    }

    /**
     * Only the cover changes; sample and wordType are sent back unchanged from mWordInfo.
     */
    fun requestUpdateWord() {
        showProgressDialog(getString(R.string.submitting))

        val params = EditWordParams(requestTag)
        params.sample = mWordInfo.sample
        params.fontType = mWordInfo.wordType
        params.cover = mPicUrl

        CommonRequest<WordEditResult>(mContext).requestWithCache(params, WordEditResult::class.java, object : ResponseListener<WordEditResult> {

            override fun onSuccess(response: WordEditResult) {
                hideProgressDialog()
                // Status 1 marks success; any other status shows the response's errorCode and
                // leaves the activity open.
                if (response.status == 1) {
                    // A minUpdateTime of zero or less completes the edit: it opens the
                    // edit-word-info page and finishes. A positive value is formatted into the
                    // hint text of a non-cancelable dialog, and tapping its button finishes the
                    // activity.
                    if (response.minUpdateTime <= 0) {
                        AppLog.info(TAG, "----->submit works success")
                        ToastUtils.show(mContext, R.string.submit_success)
                        PageNavigator.getInstance().openEditWordInfo(mContext)
                        finish()
                    } else {
                        val message = getString(R.string.edit_word_time_hint_1, response.minUpdateTime)
                        val params = DialogParams.Builder(message)
                                .positiveButton(getString(R.string.i_know))
                                .cancelable(false)
                                .title(getString(R.string.hint))
                                .buttonListener(object : DialogButtonListener {
                                    override fun onClick(): Boolean {
                                        finish()
                                        return true
                                    }
                                }).build()
                        showInfoDialog(params)
                    }
                } else {
                    ErrorMessages.showError(mContext, response.errorCode)
                }
            }

            // Transport-level failure; the progress dialog is hidden and the error code is shown.
            override fun onError(error: Int) {
                AppLog.info(TAG, "----->submit exercise onError: " + error)
                hideProgressDialog()
                ErrorMessages.showError(mContext, error)
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    /**
     * Home and submit are consumed by returning true; other items fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                finish()
            R.id.menu_submit ->
                submit()
            else ->
                return super.onOptionsItemSelected(item)
        }

        return true
    }


    private var mClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.select_pic_view ->
                if (!AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // The code 20001 must match the one checked in onRequestPermissionsResult,
                    // which opens the selector once permission is granted.
                    AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 20001)
                } else {
                    onClickSelectPic()
                }

            // Tapping the preview re-crops the current mPicPath, which after a crop is the already
            // cropped file.
            R.id.word_img ->
                gotoCrop()

            R.id.delete_pic_btn ->
                onClickDeletePic()
        }
    }


    private fun onClickSelectPic() {
        PageNavigator.getInstance().openImageSelector(this)
    }

    /**
     * Clearing the path makes submit refuse until a new image is picked; the selector is then
     * opened straight away.
     */
    private fun onClickDeletePic() {
        mPicPath = ""
        mPicView.visibility = View.GONE
        mSelectPicView.visibility = View.VISIBLE

        onClickSelectPic()
    }

    /**
     * A null path leaves the select view showing and the preview hidden.
     */
    private fun displayPic(s: String?) {
        if (s != null) {
            UserTypeUtils.loadImage(mContext, mWordImage, s)
            mSelectPicView.visibility = View.GONE
            mPicView.visibility = View.VISIBLE
        }
    }


    private fun gotoCrop() {
        PageNavigator.getInstance().cropImage(this, mPicPath, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so mPicPath keeps its earlier value.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 30002) {
                AppLog.info(TAG, "----->REQUEST_CODE_PICK return")

                var selectedPics: ArrayList<String>? = null
                if (data != null) {
                    // The selector returns its paths under "select_result"; only the first is
                    // used, and it goes straight to cropping.
                    selectedPics = data.getStringArrayListExtra("select_result")
                }

                if (selectedPics != null && selectedPics.size > 0) {
                    mPicPath = selectedPics[0]
                    AppLog.info(TAG, "----->mPicPath: " + mPicPath)
                    gotoCrop()
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                val output = UCrop.getOutput(data!!)
                // A null crop output sets mPicPath to null, so displayPic does nothing and submit
                // shows the missing-picture toast.
                mPicPath = output?.path
                AppLog.info(TAG, "----->mCropPicPath: " + mPicPath)
                displayPic(mPicPath)
            }
        }
    }

    /**
     * Only code 20001 is handled; permission counts as granted only when exactly one result came
     * back and it is PERMISSION_GRANTED.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 20001) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClickSelectPic()
            } else {
                AppUtils.showPermissionTip(this, getString(R.string.permission_read_external_storage))
            }
        }
    }

    companion object {
        /**
         * Intent extra key under which callers must pass the WordInfo to edit.
         */
        const val KEY_WORD_INFO = "word_info"
    }

}
