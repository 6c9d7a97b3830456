/*
 * Shows one course. The course id comes from the launching intent, and the exercises appear in a
 * two-column grid. A header shows the teacher, cover, introduction, counts, chapters and the
 * follow and exercise buttons, all filled from courseInfo. courseInfo, exercises, offset and
 * cursor are package-visible state: refreshView and the two request methods read them, and each
 * request hands this activity to its callback object. bindViews has to run before refreshView,
 * because bindCourseInfo and the button updaters use the header views it looks up. Returning from
 * the upload screen with an OK result marks the course as exercised locally.
 */
package com.quarovo.student.ui.student.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.listener.ChapterActionListener;
import com.quarovo.common.utils.DateUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.MetricUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ChapterInfo;
import com.quarovo.student.model.CourseInfo;
import com.quarovo.student.model.StudentExercise;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.CourseDetailParams;
import com.quarovo.student.network.gsonbean.params.CourseExerciseListParams;
import com.quarovo.student.network.gsonbean.result.CourseDetailResult;
import com.quarovo.student.network.gsonbean.result.ExerciseListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.student.course.adapter.CourseDetailAdapter;
import com.quarovo.student.ui.student.course.adapter.CourseSpaceDecoration;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;

/**
 * 命题详情
 * 
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.toolbar_title)
	TextView mToolbarTitle;
	@Bind(R.id.recyclerview)
	RecyclerView mRecyclerView;

	// bind views
	SimpleDraweeView teacherAvatar;
	TextView teacherNameText;
	TextView timeText;
	SimpleDraweeView coverImage;
	TextView introText;
	TextView followCountText;
	TextView exerciseCountText;
	LinearLayout chapterContainer;
	Button exerciseButton;
	Button followButton; // 关注按钮
	TextView emptyView;

	/**
	 * Set once in initViews from the "course_id" extra; a null or empty value closes the screen
	 * before any list setup runs.
	 */
	private String courseId;
	/**
	 * Null until assigned; refreshView does nothing while it is null.
	 */
	CourseInfo courseInfo;
	CourseDetailAdapter adapter;
	private CommonRequestUtils requestUtils; // 网络请求工具类

	// request params
	int offset;
	/**
	 * Sent with offset on every exercise-list request; requestExercises only reads these two
	 * values and never changes them.
	 */
	int cursor;
	/**
	 * Used as the limit for both the detail request and each exercise page, so both ask for 20
	 * items per call.
	 */
	private final int pageSize = 20;

	/**
	 * Given to the adapter on each refreshView; its size decides whether the empty label is shown.
	 */
	ArrayList<StudentExercise> exercises = new ArrayList<>();
	/**
	 * Created when the field is initialised with this activity, and attached to the recycler view
	 * in initViews.
	 */
	OnRecyclerScrollListener scrollListener = new CourseScrollListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置内容视图
		createContentView(R.layout.activity_course_detail);
		// Binding must come before initViews, which uses mRecyclerView straight away.
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		// 设置工具栏
		initToolbar(R.id.toolbar);
		// 初始化工具类
		requestUtils = new CommonRequestUtils(mContext);
		// 获取命题ID
		Intent testIntent = getIntent();
		courseId = testIntent.getStringExtra("course_id"); // 获取命题ID
		// The early return skips all recycler setup, so nothing later runs against a missing id.
		if (TextUtils.isEmpty(courseId)) {
			ToastUtils.show(this, getString(R.string.can_not_get_course_details));
			this.finish(); // 结束当前Activity
			return;
		}
		// 设置布局管理器
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		// 添加网格的上下左右间隔
		int midSpace = new MetricUtils(mContext).dpToPx(8.0F);
		int verSpace = new MetricUtils(mContext).dpToPx(10.0F);
		mRecyclerView.addItemDecoration(new CourseSpaceDecoration(midSpace, verSpace));
		// 设置滚动监听器
		mRecyclerView.addOnScrollListener(scrollListener);
		// 构造Adapter
		adapter = new CourseDetailAdapter(new ArrayList<StudentExercise>(0));
		// 设置Item的点击监听器
		adapter.setItemClickListener(itemClickListener);
		// 设置Adapter
		mRecyclerView.setAdapter(adapter);

		// 监听视图树的布局改变
		mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CourseLayoutListener(this));

	}

	// 判断是否已经登录，若未登录提示登录
	final boolean checkLogin() {
		// Only the not-logged-in case opens the dialog; either way the caller gets the current
		// login state back.
		boolean isLogin = Navigator.getInstance().isLogin();
		if (!isLogin) {
			// 显示提示对话框
			showInfoDialog(R.string.tips, true,
					getString(R.string.you_have_not_logged_in_please_log_in_first), null,
					new LoginPositiveListener(this), new LoginNegativeListener(this));
		}
		return isLogin;
	}

	// 绑定视图
	final void bindViews() {
		// Looks the header views up on the activity with findViewById; each cast assumes the
		// layout declares that view type.
		teacherAvatar = (SimpleDraweeView) findViewById(R.id.image_teacher_avatar);
		teacherNameText = (TextView) findViewById(R.id.text_teacher_name);
		timeText = (TextView) findViewById(R.id.text_time);
		coverImage = (SimpleDraweeView) findViewById(R.id.image_course_cover);
		introText = (TextView) findViewById(R.id.text_introduction);
		chapterContainer = (LinearLayout) findViewById(R.id.layout_chapter_container);
		followCountText = (TextView) findViewById(R.id.text_follow_count);
		exerciseCountText = (TextView) findViewById(R.id.text_exercise_count);
		exerciseButton = (Button) findViewById(R.id.button_exercise);
		followButton = (Button) findViewById(R.id.button_follow);
		emptyView = (TextView) findViewById(R.id.text_empty_view);
		// 设置点击监听器
		exerciseButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		coverImage.setOnClickListener(this);
		teacherAvatar.setOnClickListener(this);
	}

	final void refreshView() {
		// Also keeps bindCourseInfo and renderChapters from reading a null course.
		if (courseInfo == null) {
			return;
		}
		// 设置工具栏标题
		mToolbarTitle.setText(courseInfo.title);
		// 设置Adapter的数据
		adapter.setData(exercises);
		// 绑定视图
		bindCourseInfo();
	}

	// 绑定命题详情信息到页面
	private void bindCourseInfo() {
		if (courseInfo != null) {
			// Images are set only for non-empty URLs, so a blank field leaves whatever the image
			// view already shows.
			if (!TextUtils.isEmpty(courseInfo.teacherPortrait)) {
				teacherAvatar.setImageURI(Uri.parse(courseInfo.teacherPortrait));
			}
			teacherNameText.setText(courseInfo.teacherName); // 导师姓名
			timeText.setText(DateUtils.formatDate(courseInfo.timestamp)); // 时间戳
			introText.setText(courseInfo.introduction); // 命题描述
			if (!TextUtils.isEmpty(courseInfo.cover)) {
				coverImage.setImageURI(Uri.parse(courseInfo.cover)); // 设置封面图片
			}
			updateExerciseButton();
			updateFollowButton();
			// 设置空提示性视图的隐藏显示
			if (exercises != null) {
				// INVISIBLE keeps the label's space in the layout; the label shows only when the
				// list holds zero exercises.
				emptyView.setVisibility(exercises.size() == 0 ? View.VISIBLE : View.INVISIBLE);
			}
		}
		// 处理命题章节
		renderChapters();
	}

	// 更新关注数量和关注按钮状态
	final void updateFollowButton() {
		// followCount fills the format string, so a count of 12 puts 12 into the follow label.
		followCountText.setText(getString(R.string.format_students_follow, courseInfo.followCount)); // 设置关注的人数
		// isFollow is an int flag: only 1 counts as followed, and any other value, 0 included,
		// shows the follow label.
		if (courseInfo.isFollow == 1) {
			// 已关注
			followButton.setText(R.string.unfollow); // 设置按钮文字
			followButton.setSelected(true); // 按钮选择为真
		} else {
			// 未关注
			followButton.setText(R.string.attention);
			followButton.setSelected(false);
		}
	}

	// 更新【我要做  和  已完成按钮】
	private void updateExerciseButton() {
		exerciseCountText.setText(getString(R.string.format_do_it, courseInfo.exerciseCount));// X个人做了此题
		// Only isExercise == 1 shows the completed label and disables the button.
		if (courseInfo.isExercise == 1) {
			exerciseButton.setText(R.string.completed);
			exerciseButton.setEnabled(false); // 按钮不可点击
		} else {
			exerciseButton.setText(R.string.i_will_do);
			exerciseButton.setSelected(false);
		}
	}

	// 处理每一个章节
	private void renderChapters() {
		// Clearing first lets renderChapters run again without duplicating rows.
		chapterContainer.removeAllViews(); // 移除所有子视图
		// 遍历每一个章节
		ArrayList<ChapterInfo> chapters = courseInfo.chapters;
		if (chapters != null) {
			final int count = chapters.size();
			// The container is only ever made visible here; with zero or null chapters its
			// visibility is left as it was.
			if (count > 0) {
				// 显示视图
				chapterContainer.setVisibility(View.VISIBLE);
			}
			// Every row shares chapterClickListener; the row's chapter index, stored as its tag,
			// is the only per-row data attached to it.
			for (int index = 0; index < count; index++) {
				// 获取章节信息
				ChapterInfo chapterInfo = chapters.get(index);
				// 加载章节布局
				View view = LayoutInflater.from(this).inflate(R.layout.include_course_chapter,
						chapterContainer, false);
				// 保存数据到Tag
				view.setTag(index); // 保存章节索引到View的Tag
				// 初始化视图
				final TextView chapterTitleText = (TextView) view
						.findViewById(R.id.text_chapter_title);
				chapterTitleText.setText(chapterInfo.title); // 设置标题
				// 设置点击事件监听器
				view.setOnClickListener(chapterClickListener);
				// 将视图添加到容器
				chapterContainer.addView(view);
			}
		}
	}

	// 请求命题详情
	final void requestCourseDetail() {
		// Unlike requestExercises, this sends no offset or cursor, only the page size as limit.
		CourseDetailParams params = new CourseDetailParams(getRequestTag());
		params.userId = App.getInstance().getUser().getUserId();
		params.courseId = courseId;
		params.limit = pageSize;

		// 发起请求
		new CommonRequest<>(mContext).request(params, CourseDetailResult.class, new CourseDetailCallback(this));
	}

	// 请求练习列表
	final void requestExercises() {
		// Same user and course as the detail request, plus the current offset and cursor, so
		// repeated calls with unchanged fields send identical parameters.
		CourseExerciseListParams params = new CourseExerciseListParams(getRequestTag());
		params.userId = App.getInstance().getUser().getUserId();
		params.courseId = courseId;
		params.offset = offset;
		params.limit = pageSize;
		params.cursor = cursor;

		// 发起请求
		new CommonRequest<>(mContext).request(params, ExerciseListResult.class, new ExerciseListCallback(this));
	}

	private void onFollowClick() {
		// 发送关注请求
		if (courseInfo.isFollow == 1) {
			unfollowCourse();
		} else {
			followCourse();
		}
	}

	// 关注命题
	private void followCourse() {
		requestUtils.follow(courseId, new FollowCourseCallback(this));
	}

	// 取消关注命题
	private void unfollowCourse() {
		requestUtils.unfollow(courseId, new UnfollowCourseCallback(this));
	}

	/**
	 * ************************************* 按钮点击事件 ****************************************
	 */

	// 章节点击监听器
	private View.OnClickListener chapterClickListener = new ChapterClickListener(this);

	// Item点击事件监听器
	private ChapterActionListener itemClickListener = new CourseItemClickListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_course_cover:
				// 打开图片预览
				if (courseInfo != null) {
					String url = courseInfo.cover;
					Navigator.getInstance().openImage(mContext, url, false);
				}
				break;

			// Starts the upload screen with request code 10007, which onActivityResult matches.
			case R.id.button_exercise:
				// 我要做
				Navigator.getInstance().openUploadExercise(this, courseInfo, 10007);
				break;

			case R.id.button_follow:
				onFollowClick();
				break;

			case R.id.image_teacher_avatar:
				Navigator.getInstance().openTeacherHome(mContext, courseInfo.teacherId);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 10007 counts: the course is marked exercised and the count
		// goes up by one, e.g. from 5 to 6, without asking the server again.
		if (requestCode == 10007
				&& resultCode == Activity.RESULT_OK) {
			LogUtils.debug(TAG, "----->REQUEST_CODE_UPLOAD_EXERCISE return");
			// 更新Button
			courseInfo.isExercise = 1;
			courseInfo.exerciseCount++;
			updateExerciseButton();
		}
	}

	/**
	 * 监听工具栏上按钮的点击事件
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's home button closes the screen and reports the item as handled; any other
		// item goes to the superclass.
		boolean result = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		// 返回结果
		return result;
	}

	/**
	 * *****************************************************************************************
	 * ****************************************** Life Line周期
	 * ******************************************
	 * *****************************************************************************************
	 */

	@Override
	protected void onDestroy() {
		// Unbinding before super.onDestroy nulls the two ButterKnife fields; the header fields set
		// by bindViews are not touched.
		ButterKnife.unbind(this);
		// 调用父类方法
		super.onDestroy();
	}

}
