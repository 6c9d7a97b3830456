package com.quarovo.student.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.ui.im.adapter.IMUserListAdapter;

import java.util.ArrayList;

/**
 * 选择群成员: lists the users of the extra user_list; the tapped one is returned as the result
 * extra user_info.
 */
public class SelectGroupMemberActivity extends BaseActivity {

    private ArrayList<ContactUserInfo> userList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_list);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("选择成员");
        userList = getIntent().getParcelableArrayListExtra("user_list");
        if (userList == null || userList.isEmpty()) {
            finish();
            return;
        }
        hideLoadingPager();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        IMUserListAdapter adapter = new IMUserListAdapter(mContext, userList);
        adapter.setItemClickListener(this::onMemberClick);
        recyclerView.setAdapter(adapter);
    }

    private void onMemberClick(int position, View view) {
        setResult(RESULT_OK, new Intent().putExtra("user_info", userList.get(position)));
        finish();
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
