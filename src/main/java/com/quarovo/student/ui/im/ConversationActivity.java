package com.quarovo.student.ui.im;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;

/**
 * 聊天界面: hosts MyConversationFragment for the conversation of the intent data
 * rong://com.quarovo.student/conversation/&lt;private|group&gt;?targetId=..[&amp;title=..], which RongIM's
 * startPrivateChat/startGroupChat send. The fragment sets the activity title (the title parameter,
 * else the user's or group's name), shown in the toolbar.
 */
public class ConversationActivity extends BaseActivity {

    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        initToolbar(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.tool_bar_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.conversation_container, new MyConversationFragment()).commit();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
