/*
 * Shows one course's detail to its teacher: the teacher's portrait, name and time, the cover, the
 * introduction, the counts and the chapter list. The course id comes from the course_id intent
 * extra. When that id is missing, init ends the screen; otherwise requestCourseDetail loads the
 * course into the course field, and showCourseInfo fills the views from it. Chapter rows and the
 * image and see-exercise clicks read that same field to open the next screen. The finish-course
 * menu item goes through a confirm dialog before calling requestFinishCourse.
 */
package com.quarovo.student.ui.teacher.teach;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quarovo.common.custom.ConfirmDialog;
import com.quarovo.common.utils.DateUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ChapterInfo;
import com.quarovo.student.model.CourseInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.Listener;
import com.quarovo.student.network.gsonbean.params.CourseDetailParams;
import com.quarovo.student.network.gsonbean.result.CourseDetailResult;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;

/**
 * 教学课程
 */
public class MyTeachCourseDetailActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    /* 头像 */
    @Bind(R.id.user_portrait)
    SimpleDraweeView mTeacherImageView;

    /* 昵称 */
    @Bind(R.id.teacher_name)
    TextView mTeacherNameView;

    /* 时间 */
    @Bind(R.id.time)
    TextView mTimeView;

    /* 课程信息 */
    @Bind(R.id.image)
    SimpleDraweeView mImageView;
    @Bind(R.id.description)
    TextView mDescriptionView;
    @Bind(R.id.studying_count)
    TextView mStudyingCountView;
    @Bind(R.id.exercise_count)
    TextView mExerciseCountView;
    @Bind(R.id.chapter_container)
    LinearLayout mChapterContainer;
    @Bind(R.id.see_exercise)
    Button mBtnSeeExercise;

    /* 课程id */
    private String courseId;

    /* 本页查询的数量 */
    private final int pageSize = 20;

    /* 课程信息 */
    CourseInfo course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_my_teach_course_detail);
        // Binding happens after the layout is set and before init, so the views are bound before
        // any request can fill them.
        ButterKnife.bind(this);
        init();
    }

    /** 初始化 */
    private void init() {
        initToolbar(R.id.toolbar);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string; in either case
        // the screen finishes without sending a request.
        courseId = getIntent().getStringExtra("course_id");
        if (TextUtils.isEmpty(courseId)) {
            finish();
        } else {
            requestCourseDetail();
        }
    }

    /** 显示课程信息 */
    final void showCourseInfo() {
        // Does nothing while no course has been loaded.
        if (course != null) {
            // The portrait and the cover are set only when a URL is present; otherwise the view is
            // left as it is.
            if (!TextUtils.isEmpty(course.teacherPortrait)) {
                mTeacherImageView.setImageURI(Uri.parse(course.teacherPortrait));
            }
            mTeacherNameView.setText(course.teacherName);
            mTimeView.setText(DateUtils.formatTime(course.timestamp));
            mToolbarTitle.setText(course.title);
            mDescriptionView.setText(course.introduction);
            mExerciseCountView.setText(getString(R.string.course_exercise_count, course.exerciseCount));
            mStudyingCountView.setText(getString(R.string.course_studying_count, course.followCount));
            if (!TextUtils.isEmpty(course.cover)) {
                mImageView.setImageURI(Uri.parse(course.cover));
            }
            // With at least one exercise, the button is enabled and shows the see-exercise text.
            // With zero exercises, it is disabled and shows the publish-exercise text, so a tap on
            // it does not reach onClick.
            if (course.exerciseCount > 0) {
                mBtnSeeExercise.setEnabled(true);
                mBtnSeeExercise.setText(R.string.course_see_exercise);
            } else {
                mBtnSeeExercise.setEnabled(false);
                mBtnSeeExercise.setText(R.string.course_publish_exercise);
            }
            showChapters();
        }
    }

    /** 显示章节 */
    private void showChapters() {
        // 清空数据, 重新录入
        mChapterContainer.removeAllViews();
        // showChapters is only called from showCourseInfo after its null check, so course is set
        // here; chapters itself may still be null.
        ArrayList<ChapterInfo> chapters = course.chapters;
        if (chapters != null) {
            int count = chapters.size();
            // The container is made visible only when there is at least one chapter. With zero
            // chapters, it keeps whatever visibility it already had.
            if (count > 0) {
                mChapterContainer.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < count; i++) {
                ChapterInfo chapter = chapters.get(i);
                View v = LayoutInflater.from(this)
                        .inflate(R.layout.list_item_course_chapter, mChapterContainer, false);
                // 设置数据
                v.setTag(i);
                TextView titleView = (TextView) v.findViewById(R.id.title);
                titleView.setText(chapter.title);
                // All rows share one listener, and the index stored as each row's view tag tells
                // the listener which chapter was tapped.
                v.setOnClickListener(chapterClickListener);
                mChapterContainer.addView(v);
            }
        }
    }

    /** 查询课程详情 */
    private void requestCourseDetail() {
        CourseDetailParams params = new CourseDetailParams(getRequestTag());
        params.userId = App.getInstance().getAccountManager().getUserId();
        params.courseId = courseId;
        // The limit field carries pageSize (20) with the detail query.
        params.limit = pageSize;
        CommonRequest<CourseDetailResult> request = new CommonRequest<>(mContext);
        request.sendRequest(params, CourseDetailResult.class, new Listener<CourseDetailResult>() {
            @Override
            public void onResponse(CourseDetailResult result) {
                // Code 1 is success, and resultEmpty then decides between the content view and the
                // empty view. Any other code shows the error view and a toast with result.error.
                if (result.code == 1) {
                    if (!result.resultEmpty) {
                        showContentView();
                        // The course is stored before showCourseInfo runs, because that method
                        // reads only this field.
                        course = result.course;
                        showCourseInfo();
                    } else {
                        showEmptyView();
                    }
                } else {
                    showErrorView(result.error);
                    ToastUtils.showError(mContext, result.error);
                }
            }
        });
    }

    /** 完成该课程, 目前只记录日志 */
    final void requestFinishCourse() {
        LogUtils.d(TAG, "----->requestFinishCourse");
    }

    /** 弹出教学结束的信息框 */
    private void showConfirmDialog() {
        // The positive button dismisses the dialog first and then runs requestFinishCourse. The
        // negative callback is empty.
        showInfoDialog(R.string.course_finish_info_1, true, null, null,
                new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onPositiveClick(DialogFragment dialog) {
                        dialog.dismiss();
                        requestFinishCourse();
                    }

                    @Override
                    public void onNegativeClick(DialogFragment dialog) {

                    }
                }, null);
    }

    @OnClick({R.id.see_exercise, R.id.image})
    void onClick(View view) {
        // Both ids reach this method through the binder's click listeners; the default branch
        // ignores any other view.
        switch (view.getId()) {
            case R.id.see_exercise:
                // 查看练习的列表
                Navigator.getInstance().openCourseExercises(mContext, course.id);
                break;
            case R.id.image:
                Navigator.getInstance().openImage(mContext, course.cover, false);
                break;
            default:
                break;
        }
    }

    /** 章节数据点击事件 */
    private View.OnClickListener chapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the boxed index set in showChapters, unboxed here back to an int.
            int position = (int) view.getTag();
            // Course and index are checked again against the current chapter list, so a tap on a
            // row that no longer matches the list does nothing.
            if (course != null && course.chapters != null && position < course.chapters.size()) {
                ChapterInfo chapter = course.chapters.get(position);
                // 查询章节的视频、文章、练习的列表
                Navigator.getInstance().openChapter(mContext, chapter);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            // The finish action does not run directly; it first asks for confirmation.
            case R.id.course_finish:
                showConfirmDialog();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields before the base class's onDestroy runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
