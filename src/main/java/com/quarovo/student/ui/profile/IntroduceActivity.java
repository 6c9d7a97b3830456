package com.quarovo.student.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.UserIntroduce;
import com.quarovo.student.utils.AuctionStatusUtils;
import com.quarovo.student.utils.ClassifyManager;

/**
 * 用户简介: 主页资料的全部内容
 */
public class IntroduceActivity extends BaseActivity {

    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("简介");
        container = findViewById(R.id.introduce_container);

        UserIntroduce introduce = (UserIntroduce) getIntent().getSerializableExtra("introduce");
        if (introduce == null) {
            finish();
            return;
        }
        // 老师显示擅长类别, 其他用户显示兴趣
        boolean isTeacher = introduce.userType == 2;
        addRow("昵称", introduce.nickName);
        addRow("ID", introduce.artId);
        addRow("性别", AuctionStatusUtils.getGenderText(mContext, introduce.gender));
        addRow("城市", introduce.cityName);
        addRow(isTeacher ? "擅长" : "兴趣", new ClassifyManager(mContext).getClassifyNames(isTeacher ? introduce.categoryList : introduce.interestList));
        addRow("简介", TextUtils.isEmpty(introduce.introduction) ? getString(R.string.introduce_empty) : introduce.introduction);
    }

    private void addRow(String key, String value) {
        View row = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_detail_info, container, false);
        ((TextView) row.findViewById(R.id.left_tv)).setText(key);
        ((TextView) row.findViewById(R.id.right_tv)).setText(value);
        container.addView(row);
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
