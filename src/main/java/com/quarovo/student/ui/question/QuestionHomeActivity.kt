/*
 * Hosts the question home screen: it sets the toolbar title, puts a QuestionHomeFragment into the
 * container once, and offers a red-titled menu action that opens the question application page.
 */
package com.quarovo.student.ui.question

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils

open class QuestionHomeActivity : BaseActivity() {

    private lateinit var mToolbarTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContentView(R.layout.activity_single_fragment)
        init()
    }

    private fun init() {
        initToolbar(R.id.toolbar)
        mToolbarTitle = findViewById(R.id.tool_bar_title)
        mToolbarTitle.setText(R.string.home_entry_question)

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is empty, which avoids two stacked copies.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, QuestionHomeFragment())
                    .commitAllowingStateLoss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_apply_question, menu)
        val menuItem = menu.findItem(R.id.menu_apply_question)
        val menuTitle = getString(R.string.apply_question_title)
        // The colour span runs over the whole title, from index 0 to its length.
        menuItem.title = SpannableUtils.getColoredText(menuTitle, resources.getColor(R.color.base_red), 0, menuTitle.length)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_apply_question -> {
                PageNavigator.getInstance().openApplyQuestion(this)
            }
        }
        // Returns true for every item, including ids that neither branch handles.
        return true
    }
}
