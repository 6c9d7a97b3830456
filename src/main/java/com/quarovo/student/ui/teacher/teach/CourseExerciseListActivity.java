/*
 * Lists the exercises of one course in a RecyclerView with pull-to-refresh and paging on scroll.
 * init sets the title and the empty-page text, reads the course id (finishing when it is missing),
 * and wires the divider, the adapter over the shared exercises list, the scroll listener and the
 * refresh listener. It then requests the first page. Each request sends the current offset and
 * cursor with a fixed page size, and the response goes to ExerciseListCallback. The item, refresh,
 * scroll and callback objects are each given this activity, and offset, cursor, exercises and
 * exerciseAdapter are left package-visible.
 */
package com.quarovo.student.ui.teacher.teach;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.common.listener.ChapterActionListener;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.StudentExercise;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.CourseExerciseListParams;
import com.quarovo.student.network.gsonbean.result.ExerciseListResult;
import com.quarovo.student.ui.teacher.teach.adapter.ExerciseListAdapter;

import java.util.ArrayList;

public class CourseExerciseListActivity extends BaseActivity {
    /**
     * Sent as the limit of every page request.
     */
    private final int pageSize = 20;

    /**
     * offset and cursor start at Java's default of 0, so the first request asks for the beginning
     * of the list.
     */
    int offset;
    int cursor;
    ExerciseListAdapter exerciseAdapter;
    @Bind(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    private String courseId;
    ArrayList<StudentExercise> exercises = new ArrayList<>();

    /**
     * Created when the activity object is constructed, before onCreate, and each one holds this
     * activity.
     */
    private ChapterActionListener adapterItemListener = new ExerciseItemListener(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new ExerciseRefreshListener(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.ac_course_exercise_list);
        ButterKnife.bind(this);
        init();
    }

    @Override protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void init() {
        initToolbar(R.id.toolbar);

        mToolbarTitle.setText(R.string.title_activity_course_exercise_list);

        // mLoadingPager can be null, and only then is the empty title skipped.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.empty_exercise);
        }

        courseId = getIntent().getStringExtra("course_id");
        // Without a course id the activity finishes before the list is wired, so no request is
        // sent.
        if (TextUtils.isEmpty(courseId)) {
            finish();
            return;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(R.color.color_eee));
        builder.size(getResources().getDimensionPixelSize(R.dimen.divider_height_normal));
        HorizontalDividerItemDecoration itemDecoration = builder.build(false);
        mRecyclerView.addItemDecoration(itemDecoration);

        exerciseAdapter = new ExerciseListAdapter(mContext, exercises);
        exerciseAdapter.setListener(adapterItemListener);
        mRecyclerView.setAdapter(exerciseAdapter);
        mRecyclerView.addOnScrollListener(scrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // Requests the first page with offset 0 and cursor 0.
        loadExercises();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes the activity.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    final void loadExercises() {
        CourseExerciseListParams params = new CourseExerciseListParams(getRequestTag());
        params.userId = App.getInstance().getCurrentUser().getUserId();
        params.courseId = courseId;
        params.offset = offset;
        params.limit = pageSize;
        params.cursor = cursor;

        new CommonRequest<ExerciseListResult>(mContext).request(params, ExerciseListResult.class, new ExerciseListCallback(this));
    }

    /**
     * Field initializers run at construction, so this listener already exists when init adds it,
     * even though it is declared at the end of the class.
     */
    OnRecyclerScrollListener scrollListener = new ExerciseScrollListener(this);
}
