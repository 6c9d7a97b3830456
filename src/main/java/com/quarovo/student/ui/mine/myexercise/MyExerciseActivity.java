/*
 * Shows the signed-in user's exercises as a divided vertical list, fetched from the server in
 * pages of limit items. initViews binds the list, adapter and scroll listener, then requests the
 * first page at offset 0. Each load-more scroll raises offset by limit and requests again. Page
 * results go to MyExerciseListListener, which is given this activity. Row taps open the exercise
 * detail, and answer-sheet taps open that exercise's answer sheet.
 */
package com.quarovo.student.ui.mine.myexercise;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.listener.ChapterActionListener;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.StudentExercise;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.MyExerciseListParams;
import com.quarovo.student.network.gsonbean.result.ExerciseListResult;
import com.quarovo.student.utils.Navigator;
import com.quarovo.student.utils.StudentExerciseUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * 我的练习列表
 */
public class MyExerciseActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    MyExerciseAdapter adapter;

    /**
     * Start index of the next page to request: 0 at first, then 20, 40 and so on as load-more
     * raises it by limit.
     */
    int offset;

    /**
     * Page size sent with every request and also the step added to offset, so pages neither
     * overlap nor skip items.
     */
    private final int limit = 20;

    /**
     * List handed to the adapter when it is created in initViews.
     */
    ArrayList<StudentExercise> exercises = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_my_exercise_list);
        // Binding has to run before initViews, which reads mToolbarTitle and mRecyclerView right
        // away.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.my_exercise));

        // mLoadingPager may be null here, so the empty-state title is set only when it exists.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.my_exercise_empty_title);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        HorizontalDividerItemDecoration.Builder builder =
                new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(R.color.gray_cedcd8));
        builder.size(getResources().getDimensionPixelSize(R.dimen.divider_height));
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = builder.build(false);
        mRecyclerView.addItemDecoration(horizontalDividerItemDecoration);

        adapter = new MyExerciseAdapter(mContext, exercises);
        adapter.setListener(adapterListener);
        mRecyclerView.setAdapter(adapter);

        // Scrolling that triggers onLoadMore advances offset and fetches the next page.
        mRecyclerView.addOnScrollListener(scrollListener);

        // First fetch, with offset still 0.
        requestExerciseList();
    }

    @SuppressWarnings("unchecked")
    final void requestExerciseList() {
        LogUtils.debug(TAG, "----->requestMyExerciseList");
        MyExerciseListParams params = new MyExerciseListParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.offset = offset;
        params.limit = limit;
        // The response is parsed as ExerciseListResult and passed to MyExerciseListListener, which
        // holds this activity.
        new CommonRequest<>(mContext).sendRequest(params, ExerciseListResult.class,
                new MyExerciseListListener(this));
    }

    private ChapterActionListener adapterListener = new ChapterActionListener() {
        @Override
        public void onItemClick(@NonNull String exerciseId) {
            Navigator.getInstance().toExerciseDetail(MyExerciseActivity.this, exerciseId);
        }

        @Override
        public void onAnswerSheetClick(@NonNull StudentExercise studentExercise) {
            String exerciseId = studentExercise.exerciseId;
            // mContext is cast to RxAppCompatActivity, so it must be one. exerciseId fills two
            // arguments. Whether analysis is shown depends on analysisOpenState.
            Navigator.getInstance().toAnswerSheet((RxAppCompatActivity) mContext, exerciseId, getResources()
                            .getString(R.string.exercise_answer_sheet), exerciseId,
                    StudentExerciseUtils.isAnalysisOpen(studentExercise.analysisOpenState),
                    studentExercise.titles);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button closes the screen. Every item, Up included, is still passed to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() {
        @Override
        public void onLoadMore() {
            // Moves to the next page before fetching; for example, offset 20 becomes 40.
            offset += limit;
            requestExerciseList();
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the superclass finishes destruction.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
