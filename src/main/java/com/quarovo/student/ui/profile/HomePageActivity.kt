/*
 * Shows one user's profile page with a collapsing header and a five-tab pager of that user's
 * content. The launching intent supplies a target user id or an art id. initValueByIntent reads it
 * and calls requestUserIntroduce, and a successful response fills userIntroduce and the tab
 * counts, then calls setupViewPager, which builds the pager and calls refreshHeader to draw the
 * header. After layout, the AppBarLayout offset listener switches the status bar, icons and
 * toolbar title between light and dark. On the viewer's own page, tapping the cover starts a
 * chain: pick, crop, compress, upload, then an edit request. Follow changes arrive through
 * EventBus, and returning shared-element transitions are remapped from the state saved in
 * onActivityReenter.
 */
package com.quarovo.student.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.ViewFactory
import com.quarovo.student.model.UserIntroduce
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.CommonResultListener
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.EditUserParams
import com.quarovo.student.network.gsonbean.params.UploadImgParams
import com.quarovo.student.network.gsonbean.params.UserIntroduceParams
import com.quarovo.student.network.gsonbean.result.CommonResult
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.network.gsonbean.result.UserIntroduceResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.network.utils.UploadUtils
import com.quarovo.student.ui.explore.CommonPostListFragment
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.word.UserWordFragment
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.BitmapUtils
import com.quarovo.student.utils.ClassifyManager
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.DensityUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ToastUtils
import com.quarovo.student.utils.UserTypeUtils
import com.yalantis.ucrop.UCrop
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener, AppBarLayout offset listener and share-dialog listener, so each
 * callback reads the same fields: userIntroduce, mTargetUserId and isMyself.
 */
class HomePageActivity : BaseActivity(), View.OnClickListener, AppBarLayout.OnOffsetChangedListener,
    ShareBottomDialog.ShareClickListener {

    /**
     * Holds intent keys and the cover's fixed 2:1 aspect ratio.
     */
    companion object {

        /**
         * Intent extra names. initValueByIntent reads the same strings as literals.
         */
        const val KEY_ART_ID = "art_id"
        const val KEY_USER_ID = "user_id"

        //封面的宽高比
        private val coverRatioX = 2
        /**
         * The ratio sets the cover height in initViews and is passed to the cropper in
         * onActivityResult. For a 1080 px screen width the cover height is 1080 * 1 / 2 = 540 px.
         */
        private val coverRatioY = 1

    }

    //状态栏高度
    private val statusBarHeight: Int = AppUtils.getStatusBarHeight(this)

    //Toolbar的高度
    private val toolbarHeight: Int by lazy {
        // Read lazily because resources are not ready while the activity is being constructed.
        resources.getDimensionPixelSize(R.dimen.actionbar_height)
    }

    //用于判断标题是否显示的偏移量
    private val showTitleOffset = (App.getInstance().paramsManager.titleOffsetBase * 60).toFloat()

    //toolbar的标题显示内容
    private lateinit var toolbarTitle: TextView

    //ScrollView中可滚动内容的布局高度
    private var scrollableContentHeight = 0

    //Toolbar
    private lateinit var toolbar: Toolbar

    //封面图片
    private lateinit var bgView: ImageView

    //头像
    private lateinit var portraitView: CircleImageView

    //职位
    private lateinit var typeIcon: ImageView

    //名称
    private lateinit var nameTv: TextView

    //性别
    private lateinit var genderView: ImageView

    //个人简介容器
    private lateinit var introduceContainer: View

    //个人简介
    private lateinit var introduceTv: TextView

    //关注
    private lateinit var attentionBtn: Button

    //拜师
    private lateinit var apprenticeBtn: Button

    //编辑信息
    private lateinit var editInfoBtn: Button

    //学生/老师等(数量的 TAG)
    private lateinit var teacherOrStudentNumTagTv: TextView

    //学生/老师等(数量)
    private lateinit var teacherOrStudentNumTv: TextView

    //关注数量
    private lateinit var followNumTv: TextView

    //粉丝/感谢数量
    private lateinit var fansNumTv: TextView

    /**
     * Zero means no art id was passed. initValueByIntent and requestUserIntroduce both test for
     * this value.
     */
    private var artId: Int = 0
    //用户ID
    private var mTargetUserId: String? = null
    //个人信息
    private var userIntroduce: UserIntroduce? = null

    //是否是自己
    private var isMyself = false

    //是否是老师
    private var isTeacher = false

    //是否是深色主题，用于切换statusBar的颜色(黑色、白色)
    private var isDarkTheme = false

    //数量
    private var allCount = 0
    /**
     * Per-tab item counts from the profile response, shown in the pager's tab titles.
     */
    private var galleryCount = 0
    private var postCount = 0
    private var articleCount = 0
    private var wordCount = 0

    /**
     * Set in onCreateOptionsMenu. changeNavigationAndStatusBarTheme swaps their icons and catches
     * the exception raised if they are used before being set.
     */
    private lateinit var shareMenuItem: MenuItem
    private lateinit var chatMenuItem: MenuItem

    /**
     * Its offset drives onOffsetChanged, and onNewIntent resets it to the expanded position.
     */
    private lateinit var appBarLayout: AppBarLayout

    //ScrollView中可滚动内容的布局容器
    private lateinit var topScrollableContentContainer: View

    /**
     * Tabs are bound to the pager in setupViewPager, which takes the titles from
     * MyPagerAdapter.getPageTitle.
     */
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    /**
     * Created on first share or copy action. It builds the share content and URLs from
     * userIntroduce.
     */
    private val shareUtil by lazy { ShareUtils(this) }

    private val shareBottomDialog by lazy {
        // The activity is both the context and the ShareClickListener, so onShareClick and
        // onOptionClick receive the dialog's choices.
        ShareBottomDialog(this, this, 3)
    }

    /**
     * Sends the follow and apprentice requests.
     */
    private val commonRequestUtils by lazy { CommonRequestUtils(this) }

    /**
     * Compresses the cropped cover and reports back through compressCallback.
     */
    private val bitmapUtils by lazy { BitmapUtils(this) }

    /**
     * Uploads the compressed cover and returns its URL list to uploadCover.
     */
    private val uploadUtils by lazy { UploadUtils(this) }

    /**
     * 返回时按reenterState重新映射共享元素
     */
    private val exitElementCallback = object : SharedElementCallback() {

        // Runs only when onActivityReenter has saved state. The bundle carries the tapped item's
        // adapter position, the image index the viewer opened on and the index it closed on.
        override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {

            reenterState?.let { bundle->
                //adapter position
                val adapterPosition = bundle.getInt("adapter_position", 0)
                //start position
                val startPosition = bundle.getInt("start_position", 0)
                //image position
                val imagePosition = bundle.getInt("selection", 0)

                AppLog.info(TAG, "----->startPosition: $startPosition, imagePosition: $imagePosition, adapterPosition: $adapterPosition")

                // If the user paged to another image in the viewer, the default shared element
                // would animate back to the first image. Both the name list and the map are
                // replaced with the view for the new image. When getExitView returns null, the
                // default mapping stays.
                if(startPosition != imagePosition) {//返回时图片位置已改变
                    val imageView = getExitView(adapterPosition, imagePosition)
                    if(imageView != null) {
                        names!!.clear()
                        names.add(ViewCompat.getTransitionName(imageView)!!)
                        sharedElements!!.clear()
                        sharedElements[ViewCompat.getTransitionName(imageView)!!] = imageView
                    }
                }

                // Cleared after one use so a later, unrelated transition does not remap with stale
                // positions.
                reenterState = null
            }
        }

        // Once the transition ends, every shared element is made VISIBLE again.
        override fun onSharedElementEnd(sharedElementNames: MutableList<String>?, sharedElements: List<View>?, sharedElementSnapshots: List<View>?) {
            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)

            sharedElements!!.forEach {
                it.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Order matters. The EventBus subscriber and exit callback are registered first. initViews
     * must run before the immersion bar, which needs the toolbar. initValueByIntent runs last
     * because it touches views and starts the profile request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createContentView(R.layout.activity_home_page)

        // Registered here and unregistered in onDestroy. While registered, onFollowEvent receives
        // FollowUserResult events on the main thread.
        EventBus.getDefault().register(this)

        ActivityCompat.setExitSharedElementCallback(this, exitElementCallback)

        initViews()

        mImmersionBar.titleBar(toolbar).keyboardEnable(false).init()

        initValueByIntent(intent)
    }

    /**
     * When the activity is reused for another profile, the header is forced back to expanded
     * (offset 0) before the new intent is read. Otherwise the new page would open collapsed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        //reset to an expanded state
        (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior.let {
            if(it is AppBarLayout.Behavior) {
                it.topAndBottomOffset = 0
            }
        }

        initValueByIntent(intent)
    }

    /**
     * user_id takes priority. If it is missing, a nonzero art_id is used and isMyself compares it
     * as a string to the logged-in art id. For example, art_id 123 gives isMyself only when
     * userManager.artId is "123". With neither extra, the page finishes before any request is
     * sent.
     */
    private fun initValueByIntent(intent: Intent?) {
        artId = intent?.getIntExtra("art_id", 0) ?: 0
        mTargetUserId = intent?.getStringExtra("user_id")

        if(mTargetUserId.isNullOrEmpty()) {
            if(artId != 0) {//使用artId，会在请求中获得userId
                isMyself = (artId.toString() == App.getInstance().userManager.artId)
            } else {//否则一定没有artId
                finish()//finish activity
                return
            }
        } else {
            isMyself = (mTargetUserId == App.getInstance().userManager.getUserId())
        }

        // INVISIBLE rather than GONE, so the header layout keeps the same size for other users'
        // pages.
        findViewById<View>(R.id.home_page_edit_cover_container).visibility = if(isMyself) View.VISIBLE else View.INVISIBLE

        requestUserIntroduce()
    }

    /**
     * Looks up every header view and sends all header taps to onClick. It also fixes the cover
     * height once the first layout pass has run.
     */
    private fun initViews() {

        initToolbar(R.id.toolbar)

        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.tool_bar_title)

        appBarLayout = findViewById(R.id.app_bar_layout)
        topScrollableContentContainer = findViewById(R.id.home_page_top_scrollable_content_container)

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        bgView = findViewById(R.id.home_page_bg_iv)

        portraitView = findViewById(R.id.portrait)
        typeIcon = findViewById(R.id.type_icon)
        nameTv = findViewById(R.id.home_page_name_tv)
        genderView = findViewById(R.id.home_page_gender_iv)

        introduceContainer = findViewById(R.id.home_page_introduce_container)
        introduceTv = findViewById(R.id.home_page_introduce_tv)

        attentionBtn = findViewById(R.id.follow_btn)
        apprenticeBtn = findViewById(R.id.apprentice_btn)

        editInfoBtn = findViewById(R.id.home_page_edit_info_btn)

        teacherOrStudentNumTagTv = findViewById(R.id.home_page_student_tag_tv)
        teacherOrStudentNumTv = findViewById(R.id.student_count)

        followNumTv = findViewById(R.id.follow_count)
        fansNumTv = findViewById(R.id.fans_count)

        bgView.setOnClickListener(this)
        portraitView.setOnClickListener(this)
        introduceContainer.setOnClickListener(this)
        attentionBtn.setOnClickListener(this)
        apprenticeBtn.setOnClickListener(this)
        editInfoBtn.setOnClickListener(this)

        findViewById<View>(R.id.student_number_view).setOnClickListener(this)
        findViewById<View>(R.id.follow_number_view).setOnClickListener(this)
        findViewById<View>(R.id.fans_number_view).setOnClickListener(this)

        // The title stays hidden until onOffsetChanged switches to the dark (collapsed) state.
        toolbarTitle.visibility = View.INVISIBLE
        toolbarTitle.maxLines = 2
        portraitView.setBorderWidth(DensityUtils.dp2px(3))
        portraitView.setBorderColor(Color.WHITE)

        //封面显示为横屏，宽度为屏幕宽度
        bgView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bgView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val params = bgView.layoutParams
                params.height = App.getInstance().paramsManager.screenWidth * coverRatioY / coverRatioX
                bgView.layoutParams = params
            }
        })

    }

    /**
     * Runs after each successful profile response and installs a fresh adapter, so the tab titles
     * show the counts just received.
     */
    private fun setupViewPager() {
        val adapter = MyPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        //一次加载5页
        viewPager.offscreenPageLimit = 5
        tabLayout.setupWithViewPager(viewPager)

        refreshHeader()

        // The offset math needs the measured header content height, which is only known after
        // layout.
        topScrollableContentContainer.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                topScrollableContentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

                scrollableContentHeight = topScrollableContentContainer.height

                AppLog.info(TAG, "----->mScrollableContentHeight: $scrollableContentHeight")

                //确保在scrollableContentHeight赋值之前，不会使用onOffsetChanged回调
                appBarLayout.addOnOffsetChangedListener(this@HomePageActivity)
            }
        })
    }

    /**
     * Renders every header field from userIntroduce and does nothing while it is null.
     * onNewIntent, updateMyInfo and setupViewPager rely on it to redraw everything.
     */
    private fun refreshHeader() {
        userIntroduce?.let {
            // userType 2 is treated as a teacher. That choice decides the count label, the
            // apprentice button, the fallback intro source and the student-count tap target.
            isTeacher = (it.userType == 2)

            val nickName = it.nickName
            val content = nickName + "\n" + getString(R.string.my_qr_code_art_id, it.artId)

            val spannableContent = SpannableString(content)
            // The second line, holding the art id, is shrunk to 65%. The span starts after the
            // name and the newline: for nickName "Ann" the span covers index 4 to the end.
            spannableContent.setSpan(RelativeSizeSpan(0.65f), (nickName?.length ?: 0) + 1, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            toolbarTitle.text = spannableContent

            updateCover()

            // The portrait URL doubles as the transition name, so the image viewer opened from
            // onClick can match it.
            ViewCompat.setTransitionName(portraitView, it.portrait)
            ImageLoader2.getInstance().loadImage(mContext, it.portrait, portraitView)
            nameTv.text = it.nickName
            // A gender value of 1 shows the male icon, and any other value shows the female icon.
            genderView.setImageResource(if(it.gender == 1) R.drawable.gender_male_icon else R.drawable.gender_female_icon)

            UserTypeUtils.setUserTypeIcon(typeIcon, it.userType, it.userId)

            // Teachers show how many students they have. Everyone else shows how many teachers
            // they have.
            teacherOrStudentNumTagTv.text = getString(if(isTeacher) R.string.mine_student else R.string.mine_teacher)
            val studentCount = if(isTeacher) it.studentCount else it.teacherCount
            teacherOrStudentNumTv.text = studentCount.toString()
            followNumTv.text = it.followCount.toString()
            fansNumTv.text = it.fansCount.toString()

            // Other users' pages get follow and apprentice actions, and the apprentice button
            // appears only for teachers. On the viewer's own page both are hidden and only the
            // edit button shows.
            if(!isMyself) {
                if (isTeacher) {
                    updateApprenticeState()
                } else {//好像不会出现这种情况
                    apprenticeBtn.visibility = View.GONE
                }

                updateFollowState()
            } else {
                attentionBtn.visibility = View.GONE
                apprenticeBtn.visibility = View.GONE
                editInfoBtn.visibility = View.VISIBLE
            }

            // If there is no introduction, the intro falls back to the category names (teachers)
            // or interest names (others) plus the city. For example, "Sketch" and "Rome" give
            // "Sketch | Rome", and either one alone is used as is. With nothing at all, the intro
            // row is hidden.
            var introduction = it.introduction
            var content2: String? = null
            if (introduction.isNullOrEmpty()) {
                val classifyNames = ClassifyManager(mContext).getClassifyNames(if (isTeacher) it.categoryList else it.interestList)
                val cityName = it.cityName

                if (!classifyNames.isNullOrEmpty() && !cityName.isNullOrEmpty()) {
                    content2 = "$classifyNames | $cityName"
                } else if (!classifyNames.isNullOrEmpty()) {
                    content2 = classifyNames
                } else if (!cityName.isNullOrEmpty()) {
                    content2 = cityName
                }
            } else {
                content2 = introduction
            }

            if (!content2.isNullOrEmpty()) {
                introduceTv.text = content2
                introduceContainer.visibility = View.VISIBLE
            } else {
                introduceContainer.visibility = View.GONE
            }

        }
    }

    /**
     * The cover falls back to the portrait when unset. The raw value is used as the transition
     * name, while the loaded image is a blurred copy from the built URL. requestEditCover also
     * calls this after a new cover is saved.
     */
    private fun updateCover() {
        val cover = userIntroduce?.cover ?: userIntroduce?.portrait
        if(!cover.isNullOrEmpty()) {
            ViewCompat.setTransitionName(bgView, cover)
            ImageLoader2.getInstance().loadBlurImage(mContext, AppUtils.buildImageUrl(cover!!), bgView)
        }
    }

    /**
     * An isMyTeacher value of 1 disables the button with the "already" label. The student count is
     * refreshed as well.
     */
    private fun updateApprenticeState() {
        if (userIntroduce?.isMyTeacher == 1) {
            apprenticeBtn.setText(R.string.teacher_detail_apprentice_already)
            apprenticeBtn.isEnabled = false
        } else {
            apprenticeBtn.setText(R.string.teacher_detail_apprentice)
            apprenticeBtn.isEnabled = true
        }

        teacherOrStudentNumTv.text = userIntroduce?.studentCount.toString()
    }

    /**
     * An isFollow value of 1 marks the button selected. The fans count is redrawn too, because
     * onFollowEvent updates both before calling here.
     */
    private fun updateFollowState() {
        if (userIntroduce?.isFollow == 1) {
            attentionBtn.setText(R.string.explore_attention_already)
            attentionBtn.isSelected = true
        } else {
            attentionBtn.setText(R.string.explore_attention_add)
            attentionBtn.isSelected = false
        }

        fansNumTv.text = userIntroduce?.fansCount.toString()
    }

    /**
     * Sends the viewer's own user id plus whichever target is known: targetArtId only when
     * nonzero, targetUserId possibly null.
     */
    private fun requestUserIntroduce() {

        val params = UserIntroduceParams(requestTag)
        params.userId = App.getInstance().userManager.getUserId()

        if(artId != 0) {
            params.targetArtId = artId.toString()
        }

        params.targetUserId = mTargetUserId

        CommonRequest<UserIntroduceResult>(mContext).requestWithCache(params, UserIntroduceResult::class.java, object : ResponseListener<UserIntroduceResult> {
            override fun onSuccess(result: UserIntroduceResult?) {
                result?.let {
                    // A status of 1 counts as success. A missing result, a non-1 status or a
                    // missing userIntroduce each show the error view with an error code.
                    if(it.status == 1) {
                        if(it.userIntroduce != null) {
                            userIntroduce = it.userIntroduce
                            // When the page was opened by art id, the target user id comes from
                            // this response. The pager fragments, follow, chat and list navigation
                            // all depend on it.
                            if(mTargetUserId.isNullOrEmpty()) mTargetUserId = userIntroduce?.userId
                            allCount = it.allCount
                            galleryCount = it.worksGalleryCount
                            postCount = it.postCount
                            articleCount = it.articleCount
                            wordCount = it.wordCount

                            // Must run after the counts are stored, because the new adapter reads
                            // them for the tab titles.
                            setupViewPager()
                        } else {
                            showErrorView()
                            ErrorMessages.showError(mContext, 997)
                        }
                    } else {
                        showErrorView()
                        ErrorMessages.showError(mContext, result?.errorCode)
                    }
                } ?: run {
                    showErrorView()
                    ErrorMessages.showError(mContext, null)
                }

                // The loading pager is hidden on every onSuccess path, but not in
                // onError.
                hideLoadingPager()
            }

            // Only the error view and message are shown on this path.
            override fun onError(code: Int) {
                AppLog.error(TAG, "----->onError: $code")
                showErrorView()
                ErrorMessages.showError(mContext, code)
            }
        })
    }

    /**
     * This only sends the request. The button and fans count change only when onFollowEvent
     * receives a matching FollowUserResult.
     */
    private fun requestFollowUser() {
        commonRequestUtils.followUser(mTargetUserId)
    }

    /**
     * Does nothing if the viewer is already this teacher's apprentice, or if requireLogin returns
     * false.
     */
    private fun requestApprentice() {
        if(userIntroduce?.isMyTeacher != 1) {//还没有拜对方为师
            if(PageNavigator.getInstance().requireLogin(mContext)) {
                showApprenticeDialog()
            }
        }
    }

    /**
     * The typed message is optional and sent with the request. The dialog closes right away
     * without waiting for the reply, and only success is reported, by a toast. Outside taps are
     * disabled, so both exits go through a button that hides the keyboard.
     */
    private fun showApprenticeDialog() {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_apprentice, null)
        val inputView = contentView.findViewById<EditText>(R.id.extra_msg_input)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(contentView)
        builder.setPositiveButton(R.string.confirm) { dialog, _ ->
            AppUtils.hideKeyboard(mContext, inputView)

            val message = inputView.text.toString()
            commonRequestUtils.requestApprentice(mTargetUserId, message, object : CommonResultListener<CommonResult> {
                override fun onSuccess(result: CommonResult?) {
                    ToastUtils.show(mContext, R.string.apprentice_send_success)
                }
            })

            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) {dialog, _->
            AppUtils.hideKeyboard(mContext, inputView)
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Part of the cover chain. Only the first compressed path is uploaded. On failure the progress
     * dialog shown by compressPic is hidden.
     */
    private val compressCallback = object : BitmapUtils.CompressCallback {
        override fun onSuccess(newPathList: ArrayList<String>) {
            if(newPathList.isNotEmpty()) {
                uploadCover(newPathList.first())
            }
        }

        override fun onFailure() {
            AppLog.error(TAG, "----->cmpPathList error")
            ToastUtils.show(mContext, R.string.process_pic_error)
            hideProgressDialog()
        }
    }

    /**
     * An empty path returns before any progress dialog is shown. Otherwise the single path is
     * compressed and the result goes to compressCallback.
     */
    private fun compressPic(path: String) {

        if(TextUtils.isEmpty(path)) {
            return
        }

        showProgressDialog(getString(R.string.processing))

        val inputPathList = arrayListOf(path)
        bitmapUtils.compressImages(inputPathList, compressCallback)
    }

    /**
     * Uploads with type "user_cover". On success the dialog is hidden and requestEditCover opens
     * its own. If the URL list is empty, the chain stops there and the cover is not changed.
     */
    private fun uploadCover(path: String) {
        showProgressDialog(getString(R.string.uploading))

        val pathList = arrayListOf(path)
        val params = UploadImgParams(requestTag)
        params.userId = App.getInstance().userManager.getUserId()
        params.type = "user_cover"
        uploadUtils.uploadImages(params, pathList, object : UploadUtils.UploadCallback {
            override fun onSuccess(urlList: ArrayList<String>) {
                hideProgressDialog()

                AppLog.info(TAG, "----->OnUploadComplete: $urlList")
                if (urlList.size > 0) {
                    requestEditCover(urlList.first())
                }
            }

            override fun onFailure(code: Int) {
                AppLog.info(TAG, "----->OnUploadError: $code")
                hideProgressDialog()
                ErrorMessages.showError(mContext, code)
            }
        })
    }

    /**
     * Saves the uploaded URL as the profile cover. On status 1 the local model and the blurred
     * cover are updated, unless the activity is finishing.
     */
    private fun requestEditCover(path: String) {
        showProgressDialog(getString(R.string.submit_ing))

        val params = EditUserParams(requestTag)
        params.userId = App.getInstance().userManager.getUserId()
        params.cover = path

        CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult::class.java, object : ResponseListener<CommonResult> {
            override fun onSuccess(result: CommonResult?) {

                hideProgressDialog()

                if(result == null) {
                    ErrorMessages.showError(mContext, 997)
                } else {
                    if(result.status == 1) {
                        AppLog.info(TAG, "----->requestEditPortrait success")
                        ToastUtils.show(mContext, R.string.edit_portrait_success)
                        if(!isFinishing) {
                            userIntroduce?.cover = path
                            updateCover()
                        }
                    } else {
                        ErrorMessages.showError(mContext, result.errorCode)
                    }
                }
            }

            override fun onError(code: Int) {
                AppLog.error(TAG, "----->onError: $code")
                hideProgressDialog()
                ErrorMessages.showError(mContext, code)
            }
        })
    }


    /**
     * When isDark is true, the status bar font, back button and menu icons use the dark variants
     * for the collapsed header. Otherwise they use the white variants for the expanded cover.
     * Exceptions are caught and only printed.
     */
    private fun changeNavigationAndStatusBarTheme(isDark: Boolean) {
        try {
            mImmersionBar.statusBarDarkFont(isDark).init()

            setCustomNavigationBackBtnColor(isDark)
            shareMenuItem.setIcon(if(isDark) R.drawable.mkd_menu_more else R.drawable.mkd_menu_more_white)
            chatMenuItem.setIcon(if(isDark) R.drawable.mkd_menu_chat else R.drawable.mkd_menu_chat_white)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The chosen image returns to onActivityResult, which starts cropping.
     */
    private fun selectPic() {
        PageNavigator.getInstance().openImageSelector(this)
    }

    /**
     * Cover tap: on the viewer's own page it asks for storage permission (request code 20001) or
     * opens the picker, and on other pages it opens the cover in the image viewer. The portrait
     * always opens in the viewer.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.home_page_bg_iv -> if(isMyself) {
                if (!AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 20001)
                } else {
                    selectPic()
                }
            } else {
                PageNavigator.getInstance().viewImage(mContext, userIntroduce?.cover, userIntroduce?.nickName, v, false, true)
            }

            R.id.portrait -> PageNavigator.getInstance().viewImage(mContext, userIntroduce?.portrait, userIntroduce?.nickName, v, false, true)

            R.id.follow_btn -> requestFollowUser()

            R.id.apprentice_btn -> requestApprentice()

            R.id.home_page_edit_info_btn -> if(isMyself) {
                if(isTeacher) {
                    PageNavigator.getInstance().openEditTeacherInfo(this)
                } else {
                    PageNavigator.getInstance().openEditStudentInfo(this)
                }
            }

            // Opens the full introduction with the whole profile object as the "introduce" extra,
            // but only after the profile has loaded.
            R.id.home_page_introduce_container -> {
                userIntroduce?.let {
                    val intent = Intent(mContext, IntroduceActivity::class.java)
                    intent.putExtra("introduce", it)
                    startActivity(intent)
                }
            }

            R.id.follow_number_view -> PageNavigator.getInstance().openFollowList(mContext, mTargetUserId)

            R.id.fans_number_view -> PageNavigator.getInstance().openFansList(mContext, mTargetUserId)

            // On the viewer's own page this opens their student list. For a teacher it opens that
            // teacher's students, along with whether the viewer is already their apprentice. For
            // anyone else it opens that user's teachers.
            R.id.student_number_view -> if(isMyself) {
                PageNavigator.getInstance().openStudentList(mContext)

            } else {
                userIntroduce?.let {
                    if(isTeacher) {
                        PageNavigator.getInstance().openStudentListOfTeacher(mContext, it.userId, it.isMyTeacher == 1)
                    } else {
                        PageNavigator.getInstance().openTeacherListOfStudent(mContext, it.userId)
                    }
                }
            }
        }
    }

    /**
     * verticalOffset is 0 when expanded and negative as the header collapses. The offset is how
     * much header content is still visible below the status bar and toolbar. For example, 900
     * content, -600 offset, 60 status bar and 150 toolbar give 90. If showTitleOffset were 120,
     * that is dark, so the title shows. Work is done only when the state flips.
     */
    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {

        val offset = (scrollableContentHeight + verticalOffset - statusBarHeight - toolbarHeight).toFloat()
        val isDark = !(offset > showTitleOffset)

        if (isDarkTheme != isDark) {
            isDarkTheme = isDark
            changeNavigationAndStatusBarTheme(isDark)
            toolbarTitle.visibility = if (isDark) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Left empty. The immersion bar is configured in onCreate once the toolbar exists.
     */
    override fun initImmersionBar() {
    }

    /**
     * The share dialog is only opened from the menu when userIntroduce is set, which the !! here
     * relies on.
     */
    override fun onShareClick(type: Int) {
        shareUtil.shareUser(userIntroduce!!, type)
    }

    /**
     * Option type 2 copies this user's page URL, built from the art id, to the clipboard. Other
     * types are ignored.
     */
    override fun onOptionClick(optionType: Int) {
        when(optionType) {

            2 -> {
                val copyUrl = shareUtil.buildTeacherUrl(userIntroduce!!.artId)
                AppUtils.copyToClipboard(mContext, copyUrl)
            }
        }
    }

    /**
     * 只更新自己的信息
     */
    private fun updateMyInfo() {
        // Copies the fields the edit screens can change from the user manager into the loaded
        // profile, then redraws the header. The cover is not copied. It is kept current by
        // requestEditCover.
        userIntroduce?.let {
            AppLog.info(TAG, "----->saveMyInfo")
            val profileUtils = App.getInstance().userManager

            it.portrait = profileUtils.portrait
            it.gender = profileUtils.gender
            it.nickName = profileUtils.nickName
            it.categoryList = profileUtils.categoryList
            it.interestList = profileUtils.interestList
            it.introduction = profileUtils.introduction
            it.cityName = profileUtils.cityName

            refreshHeader()
        }
    }

    /**
     * Delivered on the main thread. It acts only when the event is for this page's target user,
     * and it copies the event's follow flag and count before redrawing the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followResult: FollowUserResult) {
        if(mTargetUserId == followResult.followUserId) {
            userIntroduce?.let {
                it.isFollow = followResult.isFollow
                it.fansCount = followResult.followNum
            }

            updateFollowState()
        }
    }

    /**
     * Code 30002 with OK takes the first selected image to the cropper at the 2:1 cover ratio. An
     * OK crop result passes the cropped file path to compressPic. Empty or cancelled results stop
     * the chain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == 30002 && resultCode == Activity.RESULT_OK) {
            AppLog.info(TAG, "----->REQUEST_CODE_PICK return")

            val pathList = data?.getStringArrayListExtra("select_result")

            if(pathList?.isNotEmpty() == true) {
                val path = pathList[0]
                AppLog.info(TAG, "----->pick pickPath: $path")
                PageNavigator.getInstance().cropImage(this, path, coverRatioX, coverRatioY)
            }
        } else if(requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            AppLog.info(TAG, "----->REQUEST_CODE_CROP return")

            val cropResultUri = UCrop.getOutput(data!!)
            val path = cropResultUri?.path
            if (!TextUtils.isEmpty(path)) {
                compressPic(path!!)
            }
        }
    }

    /**
     * Icons start as the white variants to match the expanded header, which agrees with
     * isDarkTheme starting false.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_profile, menu)

        shareMenuItem = menu!!.findItem(R.id.menu_share)
        chatMenuItem = menu.findItem(R.id.menu_chat)

        changeNavigationAndStatusBarTheme(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            // Returns true even before the profile has loaded, in which case the tap does nothing.
            R.id.menu_share -> {
                if(userIntroduce != null) shareBottomDialog.show()
                true
            }

            R.id.menu_chat -> {
                PageNavigator.getInstance().startPrivateChat2(mContext, mTargetUserId)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Five fixed tabs in this order: all activity, works, posts, news, words. The order matches
     * getPageTitle. setupViewPager creates the adapter only after the profile response has
     * assigned mTargetUserId.
     */
    private inner class MyPagerAdapter(fm: androidx.fragment.app.FragmentManager) : androidx.fragment.app.FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): androidx.fragment.app.Fragment {

            return when (position) {
                0 -> UserAllDynamicFragment.newInstance(mTargetUserId!!)

                1 -> ProfileWorksGalleryFragment.newInstance(mTargetUserId)

                2 -> CommonPostListFragment.newInstance(1, mTargetUserId, false)

                3 -> UserNewsListFragment.newInstance(mTargetUserId)

                else -> UserWordFragment.newInstance(mTargetUserId!!)
            }
        }

        /**
         * Each title is the tab label followed by a space and its count from the profile response,
         * such as the posts label followed by " 12".
         */
        override fun getPageTitle(position: Int): CharSequence {

            return when (position) {
                0 -> getString(R.string.profile_tab_all) + " " + allCount

                1 -> getString(R.string.profile_tab_works) + " " + galleryCount

                2 -> getString(R.string.profile_tab_post) + " " + postCount

                3 -> getString(R.string.profile_tab_news) + " " + articleCount

                else -> getString(R.string.profile_tab_word) + " " + wordCount
            }
        }

        override fun getCount(): Int {
            return 5
        }

        /**
         * Returning POSITION_NONE makes the pager drop and rebuild every page on each data change
         * instead of keeping existing fragments.
         */
        override fun getItemPosition(`object`: Any): Int {
            //不能correlate Fragment
            return PagerAdapter.POSITION_NONE
        }
    }

    override fun onResume() {
        super.onResume()

        if(isMyself) {
            updateMyInfo()
        }
    }

    /**
     * Both listeners are removed before super.onDestroy so no offset or follow callback reaches a
     * destroyed activity.
     */
    override fun onDestroy() {
        appBarLayout.removeOnOffsetChangedListener(this)

        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 当前Fragment ImageView
     */
    private fun getExitView(adapterPosition: Int, imagePosition: Int): View? {

        // instantiateItem on the current position returns that tab's existing fragment. If it
        // implements ViewFactory, it builds the view for the returning image. Any exception, or a
        // fragment that cannot do this, yields null.
        try {
            viewPager.adapter?.let {
                val fragment = it.instantiateItem(viewPager, viewPager.currentItem) as Fragment

                if(fragment is ViewFactory) {
                    AppLog.info(TAG, "----->fragment: $fragment")
                    return fragment.createView(adapterPosition, imagePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Written by onActivityReenter, then read and cleared by exitElementCallback during the return
     * transition.
     */
    private var reenterState: Bundle? = null

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)

        // Only an OK result with data is kept. The extras are copied into a new bundle for
        // onMapSharedElements to read.
        if (resultCode == Activity.RESULT_OK && data != null) {
            this.reenterState = Bundle(data.extras)
        }
    }

}
