/*
 * Screen where a student writes a question title, an optional description and up to three
 * pictures, then publishes the question. Typing in the title feeds the search fragment's keyword
 * and enables the add-description button, which swaps the search area for the description area for
 * good. Publishing from the menu runs a chain in which each stage starts the next from its
 * callback: title checks, picture compression, upload, then the publish request, with the progress
 * dialog text changed at each stage. The activity owns mSelectPicPaths, which the grid adapter
 * shows and the picker and preview results replace in place. mPicCmpPathList and mSelectPicUrls
 * carry results from one stage to the next.
 */
package com.quarovo.student.ui.question

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChanges
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PublishQuestionParams
import com.quarovo.student.network.gsonbean.params.UploadImgParams
import com.quarovo.student.network.gsonbean.result.CommonResult
import com.quarovo.student.network.utils.UploadUtils
import com.quarovo.student.ui.auction.adapter.SelectedImageAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.BitmapUtils
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.Disposables
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils
import com.quarovo.student.utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.regex.Pattern

class ApplyQuestionActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mTitleEt: EditText
    private lateinit var mQuestionHint: ImageView
    private lateinit var mDescriptionEt: EditText
    private lateinit var mAddDescriptionTv: TextView
    private lateinit var mSearchContainer: View
    private lateinit var mDescriptionContainer: View
    private lateinit var mSelectedRecyclerView: RecyclerView
    /**
     * Holds the title-text subscription so onDestroy can dispose it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Nullable because it is removed and cleared once the description area is shown; later uses go
     * through a null check or a safe call and then do nothing.
     */
    private var mSearchFragment : QuestionSearchFragment? = null

    /**
     * Set to the trimmed title in onClickRelease and read later by requestPublicQuestion, so the
     * publish request sends the title that passed the checks.
     */
    private var mTitleStr: String? = null
    private var mSelectedAdapter: SelectedImageAdapter? = null
    /**
     * Passed to both the adapter and the image selector, so the grid and the picker agree on the
     * limit.
     */
    private val MAX_SELECT_PIC_NUM = 3
    private val PER_LINE_NUM = 3
    /**
     * This same list instance is handed to the adapter, so updates must clear and refill it and
     * then notify the adapter; assigning a new list would leave the grid showing stale paths.
     */
    private val mSelectPicPaths = ArrayList<String>()
    /**
     * Upload input: the compressed paths, or the original paths if compression failed.
     */
    private val mPicCmpPathList = ArrayList<String>()
    /**
     * URLs returned by the upload; cleared on the no-picture path so URLs from an earlier attempt
     * are not sent again.
     */
    private val mSelectPicUrls = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_question)
        mImmersionBar.fitsSystemWindows(false).init()

        initToolbar(R.id.toolbar)
        val titleTv = findViewById<TextView>(R.id.tool_bar_title)
        titleTv.setText(R.string.apply_question_title)

        // The non-null cast throws if the layout has no fragment with this id.
        mSearchFragment = supportFragmentManager.findFragmentById(R.id.apply_question_search_fragment) as QuestionSearchFragment
        mTitleEt = findViewById(R.id.apply_question_title_et) as EditText
        mQuestionHint = findViewById(R.id.apply_question_question_hint_iv) as ImageView
        mDescriptionEt = findViewById(R.id.apply_question_content_et) as EditText
        mAddDescriptionTv = findViewById(R.id.apply_question_add_description_tv) as TextView

        mSearchContainer = findViewById(R.id.apply_question_search_container)
        mDescriptionContainer = findViewById(R.id.apply_question_description_container)
        mSelectedRecyclerView = findViewById(R.id.selected_view) as RecyclerView

        mQuestionHint.setOnClickListener(this)
        mAddDescriptionTv.setOnClickListener(this)

        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the
        // button state is set right away. The hint icon is hidden once any text is typed and is
        // not shown again if the title is cleared.
        mDisposable = mTitleEt.textChanges().subscribe(Consumer { charSequence ->
            if (charSequence != null && charSequence.isNotEmpty()) {
                mQuestionHint.visibility = View.GONE
            }

            // After the fragment has been removed this is a no-op.
            mSearchFragment?.mKeyWord = charSequence.toString()
            // Example: "abc" enables the add-description button, "ab" disables it.
            mAddDescriptionTv.isEnabled = charSequence != null && charSequence.length >= 3
        })

        mSelectedAdapter = SelectedImageAdapter(mContext, mSelectPicPaths, MAX_SELECT_PIC_NUM, PER_LINE_NUM, false)
        mSelectedAdapter?.setListener(object : SelectedImageAdapter.OnImageActionListener {
            override fun onImageClick(position: Int) {
                AppLog.info(TAG, "----->onItemClick: $position")
                PageNavigator.getInstance().previewImages(this@ApplyQuestionActivity, mSelectPicPaths, position, true)
            }

            // Deleting a picture only logs here.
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
     * Also called again when the storage permission is granted.
     */
    private fun onClickSelectPic() {
        PageNavigator.getInstance().openImageSelector(this, mSelectPicPaths, MAX_SELECT_PIC_NUM, false)
    }

    private fun onClickRelease() {
        mTitleStr = mTitleEt.text.toString().trim()

        // The trimmed title must be at least 10 characters; for example, a 9-character title gets
        // the minimum-length toast and nothing is sent.
        if (mTitleStr!!.length >= 10) {
            // The title has to end with an ASCII or a full-width question mark
            val pattern = Pattern.compile("(\\?$|？$)")
            // find() with the end anchor only matches a final mark, so "Why is it?" passes and
            // "Why? it is" fails.
            val matcher = pattern.matcher(mTitleStr!!)

            if (!matcher.find()) {
                ToastUtils.showToast(mContext, R.string.apply_question_title_end_with_question_mark)
                return
            }

            // With pictures the chain goes through compression and upload; without them it goes
            // straight to the publish request.
            if (mSelectPicPaths.size > 0) {
                compressPic()
            } else {
                mSelectPicUrls.clear()
                requestPublicQuestion()
            }
        } else {
            ToastUtils.showToast(mContext, R.string.apply_question_title_min_length)
        }
    }

    /**
     * A failed compression falls back to the original paths, so the upload still goes ahead.
     */
    private fun compressPic() {
        showProgressDialog(getString(R.string.processing))
        BitmapUtils(mContext).compressImages(mSelectPicPaths, object : BitmapUtils.CompressCallback {
            override fun onSuccess(newPathList: ArrayList<String>) {
                mPicCmpPathList.clear()
                mPicCmpPathList.addAll(newPathList)
                uploadImage()
            }

            override fun onFailure() {
                AppLog.error(TAG, "----->cmpPathList error")
                mPicCmpPathList.clear()
                mPicCmpPathList.addAll(mSelectPicPaths)
                uploadImage()
            }
        })
    }

    private fun uploadImage() {
        AppLog.info(TAG, "----->uploadImage")
        // Replaces the compression dialog's text. An upload failure hides the dialog and stops the
        // chain, so nothing is published.
        showProgressDialog(getString(R.string.uploading))
        val filePaths = ArrayList<String>()

        if (mPicCmpPathList.size > 0) {
            filePaths.addAll(mPicCmpPathList)
        }

        // requestTag ties the request to this screen.
        val param = UploadImgParams(requestTag)
        param.userId = App.getInstance().userManager.userId
        param.type = "question"
        UploadUtils(mContext).uploadImages(param, filePaths, object : UploadUtils.UploadCallback {
            override fun onSuccess(urlList: ArrayList<String>) {
                AppLog.info(TAG, "----->OnUploadComplete: " + urlList.toString())
                mSelectPicUrls.clear()
                mSelectPicUrls.addAll(urlList)
                requestPublicQuestion()
            }

            override fun onFailure(errorCode: Int) {
                AppLog.info(TAG, "----->OnUploadError: $errorCode")
                hideProgressDialog()
                ErrorMessages.showError(mContext, errorCode)
            }
        })
    }

    private fun requestPublicQuestion() {
        showProgressDialog(getString(R.string.submitting))

        val param = PublishQuestionParams(requestTag)
        param.title = mTitleStr
        param.content = mDescriptionEt.text.toString().trim()
        // picUrlList is left unset when there are no pictures.
        if (mSelectPicUrls.size > 0) {
            param.picUrlList = mSelectPicUrls
        }

        val request = CommonRequest<CommonResult>(mContext)
        request.requestWithCache(param, CommonResult::class.java, object : ResponseListener<CommonResult> {
            override fun onSuccess(result: CommonResult?) {
                hideProgressDialog()

                // A null result is reported as error 997.
                if (result == null) {
                    ErrorMessages.showError(mContext, 997)
                } else {
                    // Only status 1 counts as success; the screen then opens the
                    // submitted-question page and closes itself.
                    if (result.status == 1) {
                        ToastUtils.showToast(mContext, R.string.submit_success)
                        PageNavigator.getInstance().openSubmitQuestionInfo(mContext)
                        finishActivity()
                    } else {
                        ErrorMessages.showError(mContext, result.errorCode)
                    }
                }
            }

            override fun onError(error: Int) {
                AppLog.info(TAG, "----->requestPublicPost onError: $error")
                hideProgressDialog()
                ErrorMessages.showError(mContext, error)
            }
        })
    }

    private fun finishActivity() {
        finish()
        // No enter animation and a slide-down exit for this screen.
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the help page on writing a question.
            R.id.apply_question_question_hint_iv -> PageNavigator.getInstance().openWebPage(mContext, null, "http://info.example/question/how_to_write_question.html")
            // A one-way switch with no path back to the search area. commitAllowingStateLoss lets
            // the removal run even after the state has been saved, and nulling the field stops the
            // title watcher from feeding the removed fragment.
            R.id.apply_question_add_description_tv -> {
                mSearchContainer.visibility = View.GONE
                if (mSearchFragment != null) {
                    supportFragmentManager.beginTransaction().remove(mSearchFragment!!).commitAllowingStateLoss()
                    mSearchFragment = null
                }

                mDescriptionContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored and leave the current selection as it is.
        if (Activity.RESULT_OK == resultCode) {
            var dataList: ArrayList<String>? = null
            when (requestCode) {
                // Returned from the image picker
                30002 -> {
                    AppLog.info(TAG, "----->REQUEST_CODE_PICK return")
                    dataList = data?.getStringArrayListExtra("select_result")

                    // An empty picker result is ignored and keeps the previous pictures.
                    if (dataList != null && dataList.size > 0) {
                        AppLog.info(TAG, "----->dataList: $dataList")
                        mSelectPicPaths.clear()
                        mSelectPicPaths.addAll(dataList)
                        mSelectedAdapter?.notifyDataSetChanged()
                    }
                }
                // Returned from the image preview
                30005 -> {
                    AppLog.info(TAG, "----->REQUEST_CODE_PREVIEW return")
                    dataList = data?.getStringArrayListExtra("select_result")

                    // Unlike the picker case, an empty preview result is accepted and clears all
                    // pictures.
                    if (dataList != null) {
                        AppLog.info(TAG, "----->dataList: $dataList")
                        mSelectPicPaths.clear()
                        mSelectPicPaths.addAll(dataList)
                        mSelectedAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permission request for reading external storage
        if (requestCode == 20001) {
            // Only exactly one granted result retries the picker; anything else shows the
            // permission-denied prompt.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClickSelectPic()
            } else {
                AppUtils.showPermissionDenied(this, getString(R.string.permission_read_external_storage))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_release, menu)

        val menuItem = menu?.findItem(R.id.menu_release)
        val str = getString(R.string.menu_release)
        val color = resources.getColor(R.color.base_red)

        if (menuItem != null) {
            menuItem.title = SpannableUtils.colorText(str, color, 0, str.length)
        }

        // Returning true makes the menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                // Routes the toolbar's up button through the exit confirmation.
                onBackPressed()
            }
            R.id.menu_release -> {
                onClickRelease()
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        // Reached for the handled items, which are consumed here.
        return true
    }

    override fun onDestroy() {
        // Disposed before super so the watcher stops before the views are torn down.
        Disposables.dispose(mDisposable)
        super.onDestroy()
    }

    /**
     * Back never closes the screen directly; only confirming the dialog finishes it.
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
