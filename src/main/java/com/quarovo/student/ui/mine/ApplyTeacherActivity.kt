/*
 * Collects a teacher application (real name, ID card number, gender, city, teaching categories and
 * a self-introduction) and submits it in two network steps. On creation it asks the server whether
 * the user may apply. It warns in a non-cancelable dialog when the user's works count is below the
 * required minimum, and a network failure there offers a retry or leaving. City, categories and
 * introduction come back from other screens through onActivityResult and are kept in fields, while
 * name and ID card are read from the inputs only at submit time. Submitting runs checkInput, then
 * an ID card check request, and only if that succeeds the application request, which opens the
 * submitted-info page and closes this one.
 */
package com.quarovo.student.ui.mine

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.model.ClassifyInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.ApplyTeacherParams
import com.quarovo.student.network.gsonbean.params.VerifyApplyTeacherParams
import com.quarovo.student.network.gsonbean.params.VerifyIdCardParams
import com.quarovo.student.network.gsonbean.result.CommonResult
import com.quarovo.student.network.gsonbean.result.VerifyApplyTeacherResult
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AuctionStatusUtils
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils
import com.quarovo.student.utils.ToastUtils
import com.quarovo.student.utils.ValidateUtil

class ApplyTeacherActivity : BaseActivity() {

    @BindView(R.id.name_et)
    lateinit var mNameInput: EditText
    @BindView(R.id.id_card_et)
    lateinit var mIdCardInput: EditText
    @BindView(R.id.gender_tv)
    lateinit var mGenderTextView: TextView
    @BindView(R.id.gender_iv)
    lateinit var mGenderImageView: ImageView
    @BindView(R.id.city_tv)
    lateinit var mCityView: TextView
    @BindView(R.id.category_tv)
    lateinit var mCategoryView: TextView
    @BindView(R.id.introduce_tv)
    lateinit var mIntroduceView: TextView
    @BindView(R.id.tool_bar_title)
    lateinit var mToolbarTitle: TextView
    /**
     * Filled by checkInput from the text inputs just before submission, then sent unchanged by
     * both verifyIdCard and requestApplyTeacher.
     */
    private var mName: String? = null
    private var mIdCard: String? = null
    /**
     * 1 selects the male icon and text, and any other value shows female. It starts at 1 and is
     * changed only by the gender dialog, which writes 1 or 0.
     */
    private var mGender = 1
    /**
     * Set from the region picker result as the second comma-separated part; an empty or null value
     * blocks submission in checkInput.
     */
    private var mCityName: String? = null
    /**
     * Category ids from the last non-empty multi-select result; passed to the picker as the
     * current selection and sent as categoryList.
     */
    private val mSelectCategoryList = ArrayList<Int>()
    /**
     * Introduction text from the editor result; it must be non-empty and at least the configured
     * minimum length before submission.
     */
    private var mIntroduce: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_teacher)
        ButterKnife.bind(this)
        init()
    }

    private fun init() {
        initToolbar(R.id.toolbar)
        mToolbarTitle.text = getString(R.string.apply_teacher_title)
        // The initial gender display uses the same mapping as the gender dialog, so the screen
        // matches mGender before the user picks.
        mGenderImageView.setImageResource(if (mGender == 1) R.drawable.gender_male_icon else R.drawable.gender_female_icon)
        mGenderTextView.text = AuctionStatusUtils.getGenderText(mContext, mGender)
        // The eligibility check starts right away, behind a progress dialog.
        verify()
    }

    private fun verify() {
        showProgressDialog(R.string.progress_dialog_handing)
        val params = VerifyApplyTeacherParams(requestTag)
        CommonRequest<VerifyApplyTeacherResult>(mContext).requestWithCache(params, VerifyApplyTeacherResult::class.java, object : ResponseListener<VerifyApplyTeacherResult?> {
            override fun onSuccess(item: VerifyApplyTeacherResult?) {
                if (item != null && item.status == 1) {
                    if (isFinishing) {
                        return
                    }
                    // Example: worksCount 2 against minWorksCount 5 shows the notice with 5 filled
                    // into the message; equal counts show nothing.
                    if (item.worksCount < item.minWorksCount) {
                        val builder = DialogParams.Builder(getString(R.string.dialog_apply_teacher_works_not_enough, item.minWorksCount))
                        builder.setTitle(getString(R.string.hint))
                        builder.setShowNegative(false)
                        builder.setPositiveText(getString(R.string.i_know))
                        builder.setCancelable(false)
                        showInfoDialog(builder.build())
                    }
                }
                hideProgressDialog()
            }

            override fun onError(error: Int) {
                if (isFinishing) {
                    return
                }
                hideProgressDialog()
                // On a connection failure, confirm re-runs verify, so the check repeats until it
                // succeeds or the user takes the negative button, which finishes the activity.
                val builder = DialogParams.Builder(getString(R.string.not_connect_error))
                builder.setPositiveText(getString(R.string.retry))
                builder.setCancelable(false)
                builder.setListener(object : DialogButtonListener {
                    override fun onConfirm(): Boolean {
                        verify()
                        return true
                    }

                    override fun onNegativeClick(): Boolean {
                        finish()
                        return true
                    }
                })
                showInfoDialog(builder.build())
            }
        })
    }

    /**
     * First submit step: sends the name and ID card stored by checkInput. Only a status of 1 moves
     * on to requestApplyTeacher, which keeps the progress dialog up for it, while any other status
     * or a null result hides the dialog and shows a toast.
     */
    private fun verifyIdCard() {
        showProgressDialog(getString(R.string.submit_ing))
        val params = VerifyIdCardParams(requestTag)
        params.realName = mName
        params.idCard = mIdCard
        CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult::class.java, object : ResponseListener<CommonResult?> {
            override fun onSuccess(item: CommonResult?) {
                if (item != null && item.status == 1) {
                    if (isFinishing) {
                        return
                    }
                    requestApplyTeacher()
                } else {
                    hideProgressDialog()
                    ToastUtils.showToast(mContext, "实名认证未通过")
                }
            }

            override fun onError(error: Int) {
                hideProgressDialog()
                ErrorMessages.showError(mContext, error)
            }
        })
    }

    @OnClick(R.id.gender_container, R.id.city_container, R.id.category_container, R.id.introduce_container)
    fun onClick(view: View) {
        when (view.id) {
            R.id.gender_container -> showGenderDialog()
            // onActivityResult matches request code 10001 for the region result; it also reads
            // category results under 10004 and introduction text under 40201.
            R.id.city_container -> PageNavigator.getInstance().openRegionSelect(this, 10001, 1)
            R.id.category_container -> PageNavigator.getInstance().openSelectCategoryMulti(this, mSelectCategoryList)
            R.id.introduce_container -> PageNavigator.getInstance().openIntroEditor(this, mIntroduce)
            else -> {

            }
        }
    }

    private fun showGenderDialog() {
        val builder = AlertDialog.Builder(mContext)
                .setTitle(R.string.edit_teacher_info_gender)
        val genderList = resources.getStringArray(R.array.edit_information_gender_list)
        // Maps mGender to a list index: 1 goes to the first entry and anything else to the second.
        // The choice maps back the same way, with index 0 giving 1 and any other index giving 0.
        val position = if (mGender == 1) 0 else 1
        builder.setSingleChoiceItems(genderList, position, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, which: Int) {
                di.dismiss()
                mGender = if (which == 0) 1 else 0
                mGenderImageView.setImageResource(if (mGender == 1) R.drawable.gender_male_icon else R.drawable.gender_female_icon)
                mGenderTextView.text = AuctionStatusUtils.getGenderText(mContext, mGender)
            }
        })
        builder.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each block checks its own request code and RESULT_OK, so a cancelled picker leaves the
        // fields as they were.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            val selectedRegionStr = data!!.getStringExtra("selected_region")
            mCityName = splitCity(selectedRegionStr!!)
            mCityView.text = mCityName
        }
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            val selectedCategory: ArrayList<ClassifyInfo> = data!!.getParcelableArrayListExtra("selected_category")
            if (selectedCategory != null) {
                val selectIds = ArrayList<Int>()
                var selectedName = ""
                for (i in selectedCategory.indices) {
                    val tag: ClassifyInfo = selectedCategory[i]
                    // Names are joined with 、 between them and none after the last, so A, B, C
                    // become "A、B、C"; the ids are collected in the same order.
                    selectedName += if (i == selectedCategory.lastIndex) tag.name else tag.name + "、"
                    selectIds.add(tag.id)
                }
                // An empty selection changes nothing, so the earlier categories and label stay.
                if (selectedCategory.isNotEmpty()) {
                    mCategoryView.text = selectedName
                    mSelectCategoryList.clear()
                    mSelectCategoryList.addAll(selectIds)
                    AppLog.info(TAG, "----->selectedCategory: $selectedName")
                    AppLog.info(TAG, "----->selectIds: $selectIds")
                }
            }
        }
        if (requestCode == 40201 && resultCode == Activity.RESULT_OK) {
            // The returned content replaces mIntroduce even when empty; checkInput then rejects an
            // empty one.
            mIntroduce = data!!.getStringExtra("content")
            mIntroduceView.text = mIntroduce
        }
    }

    // Returns the second comma-separated part of the region string, trimmed
    private fun splitCity(areaStr: String): String {
        // Example: "Guangdong, Shenzhen, Nanshan" gives "Shenzhen"; a string with no comma, or an
        // empty string, gives "".
        try {
            if (!TextUtils.isEmpty(areaStr)) {
                val names = areaStr.split(",")
                if (names.size > 1) {
                    // The trim predicate strips spaces and every character below them.
                    return names[1].trim { it <= ' ' }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun onClickSubmit() {
        if (checkInput()) {
            verifyIdCard()
        }
    }

    private fun checkInput(): Boolean {
        // The checks run in this order and stop at the first failure with a toast. Reading the
        // name and ID card here is what fills mName and mIdCard for the two requests.
        AppUtils.hideKeyboard(mContext, mNameInput)
        mName = mNameInput.text.toString().trim()
        if (!ValidateUtil.isLegalName(mName)) {
            ToastUtils.showToast(mContext, "请输入正确的姓名")
            return false
        }
        mIdCard = mIdCardInput.text.toString().trim()
        if (!ValidateUtil.isLegalIdCard(mIdCard)) {
            ToastUtils.showToast(mContext, "请输入正确的身份证号")
            return false
        }
        if (TextUtils.isEmpty(mCityName)) {
            ToastUtils.showToast(mContext, R.string.apply_teacher_city_hint)
            return false
        }
        if (mSelectCategoryList.size < 1) {
            ToastUtils.showToast(mContext, R.string.apply_teacher_category_hint)
            return false
        }
        if (TextUtils.isEmpty(mIntroduce)) {
            ToastUtils.showToast(mContext, R.string.apply_teacher_introduce_hint)
            return false
        }
        // Past the previous check mIntroduce is non-empty, and the integer resource works as an
        // inclusive minimum length.
        if (mIntroduce!!.length < resources.getInteger(R.integer.min_apply_artist_introduce_length)) {
            ToastUtils.showToast(mContext, R.string.apply_teacher_introduce_min_length_hint)
            return false
        }
        return true
    }

    /**
     * Second submit step, reached only after the ID card check passes; it sends every collected
     * field plus the current user id.
     */
    private fun requestApplyTeacher() {
        showProgressDialog(getString(R.string.submit_ing))
        val params = ApplyTeacherParams(requestTag)
        params.userId = App.getInstance().userManager.userId
        params.realName = mName
        params.idCard = mIdCard
        params.gender = mGender
        params.city = mCityName
        params.introduce = mIntroduce
        params.categoryList = mSelectCategoryList
        CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult::class.java, object : ResponseListener<CommonResult?> {
            override fun onSuccess(item: CommonResult?) {
                hideProgressDialog()
                if (item != null && item.status == 1) {
                    AppLog.info(TAG, "----->requestApplyTeacher success")
                    PageNavigator.getInstance().openSubmitTeacherInfo(mContext)
                    finish()
                } else {
                    // A status other than 1 reports the server's errorCode; a null result falls
                    // back to code 0.
                    ErrorMessages.showError(mContext, if (item != null) item.errorCode else 0)
                }
            }

            override fun onError(error: Int) {
                AppLog.info(TAG, "----->requestApplyTeacher onError: $error")
                hideProgressDialog()
                ErrorMessages.showError(mContext, error)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        val publishItem = menu.findItem(R.id.menu_submit)
        val title = getString(R.string.menu_submit)
        // Colors the whole submit title, from index 0 to its length, with base_red.
        val highlightTitle = SpannableUtils.colorSpan(title, resources.getColor(R.color.base_red), 0, title.length)
        publishItem.title = highlightTitle
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_submit -> {
                // Submit runs validation and, if it passes, the request chain; super is still
                // called afterwards for every item.
                onClickSubmit()
            }
            android.R.id.home -> {
                // Up navigation shows the same exit confirmation as the back key instead of
                // closing directly.
                showInfoDialog(R.string.apply_teacher_exit_confirm)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Shows the exit confirmation without calling super, so this method does not finish the
        // activity.
        showInfoDialog(R.string.apply_teacher_exit_confirm)
    }

}
