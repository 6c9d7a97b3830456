/*
 * Lets the user pick open days of the week and a start and end time, then returns them to the
 * caller as intent extras. Three clickable rows open either a multi-choice day dialog or a 24-hour
 * time picker. The day dialog writes straight into mCheckDays and rebuilds mOpenDayStr on each
 * tick. The time picker fills the start or end string depending on mIsSelectStartTime, which
 * onClick sets just before opening it. The done menu item checks all three values, and only if
 * they pass does it set RESULT_OK with the three keys and finish.
 */
package com.quarovo.student.ui.mount

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.utils.FormatUtils
import com.quarovo.student.utils.TimeUtils
import com.quarovo.student.utils.ToastUtils
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

open class SelectOpenTimeActivity : BaseActivity(), View.OnClickListener {

    @BindView(R.id.mount_select_open_time_day_container)
    lateinit var mDayContainer: View
    @BindView(R.id.mount_select_open_time_day_tv)
    lateinit var mDayTv: TextView

    @BindView(R.id.mount_select_open_time_start_time_container)
    lateinit var mStartTimeContainer: View
    @BindView(R.id.mount_select_open_time_start_time_tv)
    lateinit var mStartTimeTv: TextView

    @BindView(R.id.mount_select_open_time_end_time_container)
    lateinit var mEndTimeContainer: View
    @BindView(R.id.mount_select_open_time_end_time_tv)
    lateinit var mEndTimeTv: TextView

    @BindView(R.id.tool_bar_title)
    lateinit var mToolbarTitle: TextView

    /**
     * Tells the shared time picker callback which field to fill, so it must be set before
     * showSelectTimeDialog runs.
     */
    private var mIsSelectStartTime: Boolean = true
    /**
     * Seven flags, where index 0 is day number 1. Passing this array back as the checked items
     * restores earlier ticks when the dialog reopens.
     */
    private var mCheckDays = booleanArrayOf(false, false, false, false, false, false, false)
    /**
     * An empty string means the value is not chosen yet, and onClickDone rejects it.
     */
    private var mStartTimeStr = ""
    private var mEndTimeStr = ""
    private var mOpenDayStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_open_time)
        ButterKnife.bind(this)
        initToolbar(R.id.toolbar)
        mToolbarTitle.text = getString(R.string.mount_select_open_time_title)
        mDayContainer.setOnClickListener(this)
        mStartTimeContainer.setOnClickListener(this)
        mEndTimeContainer.setOnClickListener(this)
    }

    private fun refreshDayUI() {
        // Build a comma separated list of checked day numbers (1-based)
        var checkDayStr = ""
        // For example, ticks at indices 0, 2 and 4 give "1,3,5". No ticks give "", which
        // onClickDone reports as no day chosen.
        mCheckDays.forEachIndexed { index, isCheck ->
            if (isCheck) {
                checkDayStr = if (TextUtils.isEmpty(checkDayStr)) "${index + 1}" else "$checkDayStr,${index + 1}"
            }
        }
        mOpenDayStr = checkDayStr
        mDayTv.text = FormatUtils.formatDayText(mOpenDayStr)
    }

    private fun showPickDayDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.mount_select_open_time_day)
        // The button has no listener of its own and only closes the dialog, because each tick is
        // already saved by the item listener.
        builder.setPositiveButton(R.string.confirm, null)

        builder.setMultiChoiceItems(TimeUtils.DAY_NAMES, mCheckDays, { _, which, isChecked ->
            mCheckDays[which] = isChecked
            refreshDayUI()
        })
        builder.show()
    }

    private fun showSelectTimeDialog() {
        val timePickerDialog = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute, second ->
                    val timeStr = "${if (hourOfDay < 10) "0$hourOfDay" else hourOfDay}:${if (minute < 10) "0$minute" else minute}"
                    if (mIsSelectStartTime) {
                        mStartTimeStr = timeStr
                        mStartTimeTv.text = mStartTimeStr
                    } else {
                        mEndTimeStr = timeStr
                        mEndTimeTv.text = mEndTimeStr
                    }
                } ,true)

        timePickerDialog.show(supportFragmentManager, TAG)
    }

    private fun onClickDone() {
        if (TextUtils.isEmpty(mOpenDayStr)) {
            ToastUtils.show(mContext, R.string.mount_select_open_time_day_hint)
            return
        }

        if (TextUtils.isEmpty(mStartTimeStr)) {
            ToastUtils.show(mContext, getString(R.string.mount_select_open_time_start_time_hint))
            return
        }

        if (TextUtils.isEmpty(mEndTimeStr)) {
            ToastUtils.show(mContext, getString(R.string.mount_select_open_time_end_time_hint))
            return
        }

        // Compares the two "HH:mm" strings character by character. "09:30" against "10:00" passes,
        // while an equal time or a later start is rejected. A range that crosses midnight, such as
        // "22:00" to "02:00", is therefore refused.
        if (mStartTimeStr.compareTo(mEndTimeStr) >= 0) {
            ToastUtils.show(mContext, getString(R.string.mount_select_open_time_time_error_hint))
            return
        }

        val data = Intent()
        data.putExtra(KEY_OPEN_DAY, mOpenDayStr)
        data.putExtra(KEY_START_TIME, mStartTimeStr)
        data.putExtra(KEY_END_TIME, mEndTimeStr)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mount_select_open_time_day_container -> showPickDayDialog()
            R.id.mount_select_open_time_start_time_container -> {
                mIsSelectStartTime = true
                showSelectTimeDialog()
            }
            R.id.mount_select_open_time_end_time_container -> {
                mIsSelectStartTime = false
                showSelectTimeDialog()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation closes the screen without calling setResult here, so the caller
            // receives none of the extras.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_done -> {
                onClickDone()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Keys under which onClickDone returns its result: the day value is the comma-separated list
     * of day numbers, and both times are "HH:mm".
     */
    companion object {
        const val KEY_START_TIME = "start_time"
        const val KEY_END_TIME = "end_time"
        const val KEY_OPEN_DAY = "open_day"
    }
}
