/*
 * Hosts the poetry home screen by inflating its view-binding layout and using the binding root as
 * the content view.
 */
package com.quarovo.student.ui.poetry

import android.os.Bundle
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.databinding.ActivityPoetryHomeBinding

class PoetryHomeActivity : BaseActivity() {

    private lateinit var binding: ActivityPoetryHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPoetryHomeBinding.inflate(layoutInflater)
        val viewRoot = binding.root
        setContentView(viewRoot)
    }
}
