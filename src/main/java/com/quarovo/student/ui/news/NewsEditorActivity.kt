/*
 * Provides a rich-text news editor screen: a title field plus an Aztec visual editor, filled from
 * an intent extra or from the user's saved draft. Picking a picture runs a chain: permission
 * check, image selector result, insertion of a scaled preview with the local path as src,
 * compression, upload, and finally swapping that src for the returned URL. Only one pending upload
 * is tracked at a time, through the attributes, attributePredicate and uploadImagePaths fields
 * that the upload callbacks and the retry dialog share. Releasing checks the title, content and
 * image URLs, rewrites the HTML into paragraph form and posts it, while leaving the screen offers
 * to save or discard the draft.
 */
package com.quarovo.student.ui.news

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.editor.GlideImageLoader
import com.quarovo.student.model.NewsInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PublishNewsParams
import com.quarovo.student.network.gsonbean.params.UploadNewsImgParams
import com.quarovo.student.network.gsonbean.result.CommonIdsResult
import com.quarovo.student.network.utils.UploadUtils
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.BitmapUtils
import com.quarovo.student.utils.CommonUtil
import com.quarovo.student.utils.GuideUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SPUserSettings
import com.quarovo.student.utils.SpannableUtils
import com.quarovo.student.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.wordpress.android.util.ImageUtils
import org.wordpress.aztec.Aztec
import org.wordpress.aztec.AztecAttributes
import org.wordpress.aztec.AztecExceptionHandler
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.ITextFormat
import org.wordpress.aztec.demo.MediaToolbarGalleryButton
import org.wordpress.aztec.plugins.IMediaToolbarButton
import org.wordpress.aztec.toolbar.AztecToolbar
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener
import org.wordpress.aztec.util.AztecLog
import org.xml.sax.Attributes
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Acts as its own Aztec image-tap, media-deleted and toolbar listener and handles the storage
 * permission result; several of these callbacks have empty bodies.
 */
class NewsEditorActivity : BaseActivity(),
        ActivityCompat.OnRequestPermissionsResultCallback,
        AztecText.OnImageTappedListener,
        AztecText.OnMediaDeletedListener,
        IAztecToolbarClickListener {

    companion object {
        /**
         * Intent extra key under which a NewsInfo to edit may be passed; when it is absent,
         * onCreate falls back to the saved draft.
         */
        const val KEY_NEWS_INFO = "news_info"
        /**
         * Checked before the selector opens: the gallery button proceeds only while
         * imageCountInArticle() is below this value, so with 19 images one more can be added and
         * with 20 none.
         */
        const val MAX_IMAGES_COUNT = 20
    }

    private lateinit var mTitleEt: EditText

    private lateinit var aztec: Aztec

    /**
     * Per-user preferences, created in onCreate with the current user id, holding the unsent draft
     * that is read on start, written by the save choice on exit and cleared after release or
     * discard.
     */
    private lateinit var mUserSP: SPUserSettings
    /**
     * 上次编辑内容
     */
    private var newsInfo: NewsInfo? = null

    private lateinit var mUploadUtils: UploadUtils// 自己封装的图片上传类

    /**
     * Matches the editor element of the image currently being uploaded by its generated id; set in
     * insertMediaAndUpload and read by the upload callback and the retry dialog, so each newly
     * inserted image replaces it.
     */
    private var attributePredicate: AztecText.AttributePredicate? = null
    /**
     * Attributes of that same pending image, whose src is swapped for the uploaded URL on success.
     */
    private var attributes: AztecAttributes? = null

    /**
     * Assigned only in onActivityResult, from the first selected path.
     */
    private lateinit var mediaPath: String //用户从本地相册选择的图片地址

    /**
     * Built lazily, so it is only created once an image is compressed.
     */
    private val bitmapUtils: BitmapUtils by lazy {
        BitmapUtils(this@NewsEditorActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_editor)
        mImmersionBar.fitsSystemWindows(false).keyboardEnable(true, 18).init()
        mUploadUtils = UploadUtils(this@NewsEditorActivity)

        initToolbar(R.id.toolbar)
        findViewById<TextView>(R.id.tool_bar_title).setText(R.string.news_editor_title)
        mTitleEt = findViewById<EditText>(R.id.news_editor_title_et)
        val content = findViewById<AztecText>(R.id.aztec)
        val toolbar = findViewById<AztecToolbar>(R.id.formatting_toolbar)

        // This logger ignores every message and exception Aztec reports to it.
        content.setExternalLogger(object : AztecLog.ExternalLogger {
            override fun logException(tr: Throwable, message: String) {
            }
            override fun logException(tr: Throwable) {
            }
            override fun log(message: String) {
            }
        })
        val mediaToolbarButton = MediaToolbarGalleryButton(toolbar)
        mediaToolbarButton.setMediaToolbarButtonClickListener(object : IMediaToolbarButton.IMediaToolbarClickListener {
            override fun onClick(view: View) {
                // Counting happens before the permission check, so a full article shows the limit
                // toast without asking for storage access.
                if (imageCountInArticle() < MAX_IMAGES_COUNT) {
                    if (!CommonUtil.checkPermission(this@NewsEditorActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // The answer arrives in onRequestPermissionsResult, which opens the
                        // selector when access is granted.
                        CommonUtil.requestPermission(this@NewsEditorActivity, Manifest.permission.READ_EXTERNAL_STORAGE, 20001)
                    } else {
                        onClickSelectPic()
                    }
                } else {
                    ToastUtils.show(mContext, getString(R.string.news_editor_max_images_hint, MAX_IMAGES_COUNT))
                }
            }
        })
        // Wires the visual editor to the toolbar, loads images through GlideImageLoader, registers
        // this activity for taps and deletions, and adds the gallery button as a plugin.
        aztec = Aztec.with(content, toolbar, this@NewsEditorActivity)
                .setImageGetter(GlideImageLoader(this@NewsEditorActivity))
                .setOnImageTappedListener(this@NewsEditorActivity)
                .setOnMediaDeletedListener(this@NewsEditorActivity)
                .addPlugin(mediaToolbarButton)

        // Crash logging accepts every throwable; it is turned off again in onDestroy.
        aztec.getVisualEditor().enableCrashLogging(object : AztecExceptionHandler.ExceptionHandlerHelper {
            override fun shouldLog(ex: Throwable): Boolean {
                return true
            }
        })
        aztec.visualEditor.setCalypsoMode(true)

        mUserSP = SPUserSettings(mContext, App.getInstance().userManager.userId)
        // The intent extra takes priority; the saved draft is used only when no NewsInfo was
        // passed.
        var info = intent.getParcelableExtra<NewsInfo>(KEY_NEWS_INFO)
        if (info == null) info = mUserSP.lastEditNewsContent
        newsInfo = info
        if (newsInfo != null) {
            mTitleEt.setText(newsInfo!!.title)

            // The title is copied as it is, but HTML is loaded into the editor only when it is
            // non-empty.
            if (!TextUtils.isEmpty(newsInfo!!.htmlContent)) {
                aztec.visualEditor.fromHtml(newsInfo!!.htmlContent)
            }
        }

        // Shows the guide anchored to the title field 500 ms after creation, on the main thread.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        GuideUtils.show(mContext, mTitleEt)
                    }
                })
    }

    /**
     * 得到文中的图片数
     */
    private fun imageCountInArticle(): Int {
        // Counts by sliding a 4-character window over the editor HTML and adding 1 for each window
        // equal to "<img"; for "<p><img src=a><img src=b></p>" two windows match, giving 2. The
        // match is case-sensitive.
        val html = aztec.visualEditor.toHtml()
        if (TextUtils.isEmpty(html)) {
            return 0
        } else {
            val imgTag = "<img"
            val count = html.windowed(4) { if (it == imgTag) 1 else 0 }.sum()
            AppLog.debug(TAG, "----->imgCount:$count")
            return count
        }
    }

    /**
     * 发布前的检查工作
     */
    private fun onClickRelease() {
        val title = mTitleEt.text.toString().trim()
        // The title is trimmed, then passed through CommonUtil.trimText, and release stops if the
        // result is empty.
        val titleOk = CommonUtil.trimText(title)

        if (TextUtils.isEmpty(titleOk)) {
            ToastUtils.show(mContext, R.string.news_editor_title_empty_hint)
            return
        }

        // This first reading only checks for empty content; the text that is sent is read again
        // after the image loop.
        var content = aztec.visualEditor.toPlainHtml()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, R.string.news_editor_content_empty_hint)
            return
        }

        // Selects elements that carry a src attribute, whatever its value.
        val srcAttrMatcher = object : AztecText.AttributePredicate {
            override fun matches(attrs: Attributes): Boolean {
                return attrs.getIndex("src") > -1
            }
        }
        val elementAttributes = aztec.getVisualEditor().getAllElementAttributes(srcAttrMatcher)
        // At least one such element is needed before release can go on.
        if (elementAttributes.isEmpty()) {
            ToastUtils.show(mContext, R.string.news_editor_min_images_hint)
            return
        }

        // Each src, lowercased, must start with "http". An image still uploading keeps its local
        // file path as src, so it stops the release here, as does a missing src; the style value
        // is set on each attribute set before that check.
        for (attr in elementAttributes) {
            attr.setValue("style", "max-width:100%")
            val srcAttr = attr.getValue("src")?.lowercase()

            AppLog.debug(TAG, "----->:$attr")

            if (srcAttr != null && srcAttr.startsWith("http")) {
                continue
            } else {
                ToastUtils.show(mContext, R.string.news_editor_images_src_error_hint)
                return
            }
        }

        // Read again after the loop; this is the HTML that the dialog transforms and sends.
        content = aztec.visualEditor.toPlainHtml()

        AppLog.debug(TAG, "----->plain content:$content")

        val builder = DialogParams.Builder(getString(R.string.news_editor_sure_to_release))
                .setPositiveButton(getString(R.string.menu_release))
                .setListener(object : DialogButtonListener {

                    override fun onPositiveClick(): Boolean {

                        // The cover is the src of the first element in the list above, which the
                        // loop already required to start with http.
                        val imgUrl = elementAttributes[0].getValue("src")

                        // 注意替换顺序
                        content = content.replace("<hr>", "</p><hr><p>")
                        // Content that doesn't already open with a paragraph gets a leading "<p>".
                        if (!content.startsWith("<p>")) {
                            content = "<p>${content}"
                        }
                        // "a<br>b" becomes "<p>a</p><p>b".
                        content = content.replace("<br>", "</p><p>")
                        // Traced together, "x<br>y<hr>z" becomes "x<br>y</p><hr><p>z", then
                        // "<p>x<br>y</p><hr><p>z", then "<p>x</p><p>y</p><hr><p>z"; a spaced
                        // "max-width: 100%" is then compacted to the form set on the attributes.
                        content = content.replace("max-width: 100%", "max-width:100%")
                        AppLog.debug(TAG, "----->content:$content")

                        releaseArticle(titleOk, content, imgUrl)
                        return true
                    }
                })
        showInfoDialog(builder.build())
    }

    /**
     * Posts the title, HTML and cover URL through CommonRequest.requestWithCache while a progress
     * dialog is shown.
     */
    private fun releaseArticle(title: String, content: String, cover: String) {

        AppLog.debug(TAG, "----->content:$content")
        showProgressDialog(R.string.submit_ing)
        val params = PublishNewsParams(requestTag)
        params.title = title
        params.content = content
        params.cover = cover
        val request = CommonRequest<CommonIdsResult>(mContext)
        request.requestWithCache(params, CommonIdsResult::class.java, object : ResponseListener<CommonIdsResult> {
            override fun onSuccess(result: CommonIdsResult?) {
                hideProgressDialog()
                // Only status 1 counts as success; it clears the draft, opens the news detail when
                // an id came back, and closes the editor.
                if (result != null && result.status == 1) {
                    ToastUtils.show(mContext, R.string.release_success)
                    mUserSP.clearLastEditNewsContent()

                    if (!TextUtils.isEmpty(result.newsId)) {
                        PageNavigator.getInstance().openNewsDetail(mContext, result.newsId)
                    }

                    finishActivity()
                } else {
                    // A null result passes a null error code to ErrorMessages.
                    ErrorMessages.showError(mContext, result?.errorCode)
                }
            }

            override fun onError(errorCode: Int) {
                ErrorMessages.showError(mContext, errorCode)
                hideProgressDialog()
            }
        })
    }

    private fun onClickSelectPic() {
        // The chosen paths come back in onActivityResult.
        PageNavigator.getInstance().openImageSelector(this@NewsEditorActivity, true)
    }

    override fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int) {
    }

    /**
     * Called when media is deleted from the editor
     */
    override fun onMediaDeleted(attrs: AztecAttributes) {
    }

    /**
     * Inserts the picked image into the editor and starts uploading it
     */
    private fun insertImageAndUpload(imageBitmap: Bitmap?, path: String) {
        // Downscales the decoded picture so its longest side fits the editor's maximum image
        // width, then shows it as a drawable while the file itself is uploaded.
        val bitmap = ImageUtils.getScaledBitmapAtLongestSide(imageBitmap, aztec.visualEditor.maxImagesWidth)

        // The pair holds the random id used to find this element later and the attributes, whose
        // src is still the local path.
        val pair = generateAttributesForMedia(path, false)

        val attrs = pair.second

        val drawable = BitmapDrawable(resources, bitmap)

        // Insertion comes before insertMediaAndUpload, whose predicate finds the element by the id
        // placed in these attributes.
        aztec.visualEditor.insertImage(drawable, attrs)

        insertMediaAndUpload(pair.first, pair.second)
    }

    /**
     * This function generates a random id for the media and attributes which are needed to display the media in AztecText
     *
     * @param path file path of the media to be inserted
     * @param isVideo whether the media is a video
     * @return a pair of id and attributes
     */
    private fun generateAttributesForMedia(path: String, isVideo: Boolean): Pair<String, AztecAttributes> {
        // A random id from 0 up to, but not including, Int.MAX_VALUE, as a decimal string.
        val id = Random().nextInt(Int.MAX_VALUE).toString()

        val attrs = AztecAttributes()
        attrs.setValue("src", path)
        attrs.setValue("id", id)
        // uploading=true marks the element until uploadImage removes it after a successful upload.
        attrs.setValue("uploading", "true")
        attrs.setValue("style", "max-width:100%")

        // The only caller in this activity passes false.
        if (isVideo) {
            attrs.setValue("video", "true")
        }

        return Pair(id, attrs)
    }

    /**
     * Remembers the media's id and attributes, then compresses and uploads it
     *
     * @param id         id of the media to upload.
     * @param attributes attributes needed to display in AztecText.
     */
    private fun insertMediaAndUpload(id: String, attributes: AztecAttributes) {

        // Captures id so that later updates and removals act only on the element inserted with it.
        attributePredicate = object : AztecText.AttributePredicate {
            override fun matches(attrs: Attributes): Boolean {
                return (attrs.getValue("id") == id)
            }
        }
        this.attributes = attributes

        // The list is reset to this image alone, so compression and retries work on one file.
        uploadImagePaths.clear()
        uploadImagePaths.add(attributes.getValue("src"))

        // Compression and upload go on through compressCallback; refreshText runs once
        // compressImage returns.
        compressImage()

        aztec.visualEditor.refreshText()
    }

    /**
     * Original local paths of the pending image; the retry dialog uploads these again, not the
     * compressed copies.
     */
    private val uploadImagePaths = ArrayList<String>()

    // 上传前的压缩任务
    private fun compressImage() {
        showProgressDialog(getString(R.string.processing))
        bitmapUtils.compressImages(uploadImagePaths, compressCallback)
    }

    /**
     * When compression fails, the original paths are uploaded instead, so that failure does not
     * stop the upload.
     */
    private val compressCallback = object : BitmapUtils.Callback {
        override fun onSuccess(newPathList: ArrayList<String>) {
            uploadImage(newPathList)
        }

        override fun onError() {
            AppLog.error(TAG, "----->cmpPathList error")
            uploadImage(uploadImagePaths)
        }
    }

    private fun uploadImage(preUploadPathList: ArrayList<String>) {
        AppLog.debug(TAG, "----->uploadImage")

        showProgressDialog(getString(R.string.uploading), false)

        val params = UploadNewsImgParams(requestTag)
        val files = preUploadPathList

        AppLog.debug(TAG, "---->file paths: $files")

        // Both outcomes hide the progress dialog, and failures lead to the retry dialog.
        mUploadUtils.uploadImages(params, files, object : UploadUtils.UploadCallback {
            override fun onSuccess(urlList: ArrayList<String>) {
                AppLog.debug(TAG, "----->OnUploadComplete: $urlList")
                hideProgressDialog()
                // Only the first URL is used, mapped through CommonUtil.getSrcPicUrl; the
                // uploading flag is removed and the element found by id gets the new attributes.
                // An empty list is handled like a failure.
                if (urlList.size > 0) {
                    attributes?.setValue("src", CommonUtil.getSrcPicUrl(urlList[0]))
                    attributes?.removeAttribute(attributes!!.getIndex("uploading"))

                    aztec.visualEditor.updateElementAttributes(attributePredicate!!, attributes!!)

                    aztec.visualEditor.refreshText()
                } else {
                    showRetryDialog()
                }
            }

            override fun onFailure(errorCode: Int) {
                AppLog.debug(TAG, "----->OnUploadError: $errorCode")
                hideProgressDialog()
                ErrorMessages.showError(mContext, errorCode)
                // After the error is shown, the user can retry or drop the image.
                showRetryDialog()
            }
        })
    }

    private fun showRetryDialog() {
        val builder = DialogParams.Builder(getString(R.string.news_editor_upload_image_failed))
                .setListener(object : DialogButtonListener {
                    override fun onPositiveClick(): Boolean {
                        // A retry uses the original paths and skips compression.
                        uploadImage(uploadImagePaths)
                        return true
                    }

                    override fun onNegativeClick(): Boolean {
                        // Declining removes the element whose id matches the pending image.
                        aztec.visualEditor.removeMedia(attributePredicate!!)
                        return true
                    }
                })
        showInfoDialog(builder.build())
    }

    /**
     * Handles the picture returned by the image selector.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 30002: result of the image selector
        if (resultCode == Activity.RESULT_OK && requestCode == 30002) {
            AppLog.debug(TAG, "----->REQUEST_CODE_PICK return")
            // Only the first path of the "select_result" list is used.
            val pathList = data?.getStringArrayListExtra("select_result")
            if (pathList != null && pathList.size > 0) {
                mediaPath = pathList[0]
                AppLog.debug(TAG, "----->mPicPath: $mediaPath")

                val options = BitmapFactory.Options()
                options.inDensity = 160
                // decodeFile returns null for a file it cannot decode, in which case nothing is
                // inserted.
                val bitmap = BitmapFactory.decodeFile(mediaPath, options)
                bitmap?.let {
                    insertImageAndUpload(it, mediaPath)
                }
            }
        }
        // super runs for every result, including the ones not handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 20001: read external storage permission request
        if (requestCode == 20001) {
            // Exactly one granted result opens the selector; anything else shows the permission
            // tip.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClickSelectPic()
            } else {
                CommonUtil.requestPermissionTip(this@NewsEditorActivity, getString(R.string.permission_read_external_storage))
            }
        }
    }

    override fun onToolbarMediaButtonClicked(): Boolean {
        return false
    }

    override fun onToolbarFormatButtonClicked(format: ITextFormat, isKeyboardShortcut: Boolean) {
    }

    override fun onToolbarHeadingButtonClicked() {
    }

    override fun onToolbarHtmlButtonClicked() {
    }

    override fun onToolbarCollapseButtonClicked() {
    }

    override fun onToolbarListButtonClicked() {
    }

    override fun onToolbarExpandButtonClicked() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_release, menu)
        val item = menu.findItem(R.id.menu_release)
        val title = getString(R.string.menu_release)
        // Colors the whole release title, characters 0 to its length, with base_red.
        item.title = SpannableUtils.colorize(title, resources.getColor(R.color.base_red), 0, title.length)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_release -> onClickRelease()
            android.R.id.home -> onBackPressed()
            else -> {
            }
        }
        // Every item is reported as handled, even those that fall into the empty branch.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the enableCrashLogging call made in onCreate.
        aztec.visualEditor.disableCrashLogging()
    }

    private fun finishActivity() {
        finish()
        // 0 gives no enter animation for the screen being returned to, while the editor leaves
        // with push_bottom_out.
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    override fun onBackPressed() {
        val title = mTitleEt.text.toString().trim()
        // The draft is stored from toHtml, while release sends toPlainHtml.
        val content = aztec.visualEditor.toHtml()
        // When both are empty, the draft is cleared and the screen closes without asking.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            mUserSP.clearLastEditNewsContent()
            finishActivity()
        } else {
            val builder = DialogParams.Builder(getString(R.string.news_editor_exit_hint))
                    .setPositiveButton(getString(R.string.save))
                    .setNegativeButton(getString(R.string.not_save))
                    .setListener(object : DialogButtonListener {
                        override fun onPositiveClick(): Boolean {
                            // Reuses the NewsInfo loaded at start, so any other fields it carried
                            // stay on the object that is saved.
                            if (newsInfo == null) {
                                newsInfo = NewsInfo()
                            }
                            newsInfo!!.title = title
                            newsInfo!!.htmlContent = content
                            mUserSP.lastEditNewsContent = newsInfo
                            finishActivity()
                            return true
                        }

                        override fun onNegativeClick(): Boolean {
                            // Discarding also removes any draft saved earlier.
                            mUserSP.clearLastEditNewsContent()
                            finishActivity()
                            return true
                        }
                    })
            showInfoDialog(builder.build())
        }
    }
}
