/*
 * Sets the conversation layout and then immediately sends the user to the splash screen through
 * PageNavigator's clear-task navigation.
 */
package com.quarovo.student.ui.im;

import android.os.Bundle;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.PageNavigator;

public class MultiNotifyTempActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        PageNavigator.getInstance().openSplashClearTask(mContext);
    }

}
