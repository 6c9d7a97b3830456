package com.quarovo.student.ui.mine;

/**
 * 编辑老师资料: 与学生相同, 兴趣换成擅长类别
 */
public class EditTeacherInfoActivity extends EditStudentInfoActivity {

    @Override
    protected boolean isTeacher() {
        return true;
    }
}
