package com.quarovo.student.ui.mine;

import android.content.Intent;
import android.os.Bundle;

/**
 * 修改昵称(edit_field_type 1)或简介(edit_field_type 0), 返回 content.
 * display_type 0 单行, 1 多行; InputFieldActivity 的 display_type 正好相反.
 */
public class EditUserInfoFieldActivity extends InputFieldActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        boolean isName = intent.getIntExtra("edit_field_type", 0) == 1;
        intent.putExtra("title", isName ? "修改昵称" : "修改简介");
        intent.putExtra("hint", isName ? "请输入昵称" : "请输入个人简介");
        intent.putExtra("display_type", intent.getIntExtra("display_type", 0) == 0 ? 1 : 0);
        super.onCreate(savedInstanceState);
    }
}
