/*
 * Shows a panel with a toolbar title and a teacher entry that opens the teacher list through
 * PageNavigator. onCreate inflates and binds the layout before initView sets the toolbar and its
 * title.
 */
package com.quarovo.student.ui.mine;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.PageNavigator;

/**
 * 学生面板.
 */
public class StudentPanelActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_panel);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.mine_student_panel_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity and is then still passed to the superclass, whose
        // return value is used.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({
            R.id.my_teacher,
    })
    void onClick(View view) {
        // The id is checked because the handler receives the tapped view; my_teacher is the only
        // id bound to it.
        if (view.getId() == R.id.my_teacher) {
            PageNavigator.getInstance().openTeacherList(mContext);
        }
    }
}
