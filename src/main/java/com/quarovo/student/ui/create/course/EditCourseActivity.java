/*
 * Edits a course draft passed in the intent: it lists the draft's chapters under a header, adds
 * chapters returned from another screen and deletes them through a long-press context menu. It
 * records added and removed chapters so their local cover and audio files can be deleted later. It
 * also keeps lists of local files to send: coverList for images and audioList, filled by
 * collectAudioPaths, for chapter audio. uploadImages and uploadAudios send them, and
 * requestReleaseCourse posts the course built from the cover, chapterCoverList and
 * chapterAudioList fields. Network, dialog and deletion results go to small listener objects that
 * each receive this activity.
 */
package com.quarovo.student.ui.create.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.listener.ChapterActionListener;
import com.quarovo.common.utils.FileUtils;
import com.quarovo.common.utils.ImageLoader;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.views.ContextMenuRecyclerView;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ChapterDraft;
import com.quarovo.student.model.CourseDraft;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.ReleaseCourseParams;
import com.quarovo.student.network.gsonbean.params.UploadAudioParams;
import com.quarovo.student.network.gsonbean.params.UploadImgParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.ui.create.adapter.ChapterAdapter;
import com.quarovo.student.ui.mine.coursedraft.DraftUtils;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.Navigator;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditCourseActivity extends BaseActivity {
    @Bind(R.id.toolbar_title) TextView mToolbarTitle;
    @Bind(R.id.chapter) RecyclerView mChapterRecyclerView;
    @Bind(R.id.add_chapter) Button mAddChapterBtn;
    private ChapterAdapter adapter;
    private UploadUtils uploadUtils;
    private BitmapUtils bitmapUtils;
    DraftUtils draftUtils;
    /**
     * Stays null when the "course_draft" extra is missing, and then none of the list or header
     * setup runs.
     */
    CourseDraft draft;
    /**
     * -1 when the intent has no position or no draft was passed.
     */
    int draftPosition = -1;
    /**
     * After initViews this is the same list object as draft.chapterList, so adding or removing
     * chapters here changes the draft as well.
     */
    ArrayList<ChapterDraft> chapters = new ArrayList<>();
    /**
     * Chapters added in this session; deleteAddedResources deletes their cover and audio files.
     */
    private ArrayList<ChapterDraft> addedChapters = new ArrayList<>();
    /**
     * Chapters deleted from the list in this session; deleteRemovedResources deletes their files.
     */
    private ArrayList<ChapterDraft> removedChapters = new ArrayList<>();
    /**
     * Local image paths to upload: the course cover first, then each non-empty chapter cover.
     */
    private ArrayList<String> coverList = new ArrayList<>();
    /**
     * Read by index in buildChapterDrafts, where entry i becomes chapter i's cover.
     */
    ArrayList<String> chapterCoverList = new ArrayList<>();
    /**
     * Filled only by collectAudioPaths and copied for upload by uploadAudios.
     */
    private ArrayList<String> audioList = new ArrayList<>();
    /**
     * Consumed in order by buildChapterDrafts, one entry for each chapter whose audio file exists.
     */
    ArrayList<String> chapterAudioList = new ArrayList<>();
    private ChapterActionListener chapterListener = new ChapterActionCallback(this);
    private ImageView coverImageView;
    private TextView titleTextView;
    private TextView introTextView;
    private TextView editTextView;
    String cover; // 封面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局文件
        setContentView(R.layout.activity_edit_course);
        // 绑定诸如ButterKnife之类的View注入框架
        ButterKnife.bind(this);
        // 初始化布局控件
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.course_edit);
        uploadUtils = new UploadUtils(mContext);
        bitmapUtils = new BitmapUtils(mContext);
        draftUtils = new DraftUtils(mContext);
        Intent intent = getIntent();
        draft = (CourseDraft) intent.getParcelableExtra("course_draft");
        if(draft == null) {
            LogUtils.error(TAG, "----->mCourseDraft null");
        } else {
            draftPosition = intent.getIntExtra("draft_position", -1);
            LogUtils.debug(TAG, "----->mPosition: " + draftPosition);
            // Shares the draft's list rather than copying it.
            chapters = draft.chapterList;
            refreshCoverList();
            mChapterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mChapterRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                    color(getResources().getColor(R.color.separator_color)).size(getResources().getDimensionPixelSize(R.dimen.separator_height)).build());
            adapter = new ChapterAdapter(mContext, chapters);
            adapter.setChapterActionListener(chapterListener);
            mChapterRecyclerView.setAdapter(adapter);
            // Enables the long-press menu handled by onCreateContextMenu and
            // onContextItemSelected.
            registerForContextMenu(mChapterRecyclerView);
            mChapterRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        }
    }

    /**
     * Rebuilds from scratch, so no stale entry survives a deletion. The course cover is added even
     * when empty, chapter covers only when non-empty. Example: course cover K and chapter covers
     * a, empty, c give [K, a, c].
     */
    private void refreshCoverList() {
        // 用于上传图片
        coverList.clear();
        coverList.add(draft.cover);
        for (ChapterDraft chapter : chapters) {
            if(!TextUtils.isEmpty(chapter.cover)) {
                coverList.add(chapter.cover);
            }
        }
    }

    /**
     * Header views are looked up here instead of through the binder; findViewById returns null for
     * views not yet in the hierarchy, so this has to run after they are laid out.
     */
    final void initHeader() {
        coverImageView = (ImageView) findViewById(R.id.cover);
        titleTextView = (TextView) findViewById(R.id.title);
        introTextView = (TextView) findViewById(R.id.desc);
        editTextView = (TextView) findViewById(R.id.edit);
        editTextView.setOnClickListener(new EditClickListener(this));
        ImageLoader.displayImage(mContext, coverImageView, draft.cover);
        titleTextView.setText(draft.title);
        introTextView.setText(draft.introduce);
    }

    @OnClick({R.id.add_chapter})
    void onClick(View view) {
        switch(view.getId()) {
            case R.id.add_chapter:
                openChapterAdd();
                break;
        }
    }

    /**
     * Uploads a copy of coverList, so later edits to coverList do not change the list given to the
     * upload.
     */
    final void uploadImages() {
        LogUtils.debug(TAG, "----->uploadPicList");
        showProgressDialog(getString(R.string.upload_start));
        final ArrayList<String> picPathList = new ArrayList<>();
        if(coverList != null && coverList.size() > 0) {
            picPathList.addAll(coverList);
        }
        UploadImgParams params = new UploadImgParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.type = "user_course";
        uploadUtils.uploadImages(params, picPathList, new ImageUploadCallback(this));
    }

    /**
     * audioList changes only in collectAudioPaths, so that should run first for the upload to
     * match the current chapters.
     */
    final void uploadAudios() {
        LogUtils.debug(TAG, "----->uploadAudioList");
        showProgressDialog(getString(R.string.upload_audio_start));
        // 上传
        final ArrayList<String> audioPathList = new ArrayList<>();
        if(audioList != null && audioList.size() > 0) {
            audioPathList.addAll(audioList);
        }
        UploadAudioParams params = new UploadAudioParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.type = "user_course";
        uploadUtils.uploadAudios(params, audioPathList, new AudioUploadCallback(this));
    }

    /**
     * Keeps only chapters whose audio path is non-empty and names an existing file, and returns
     * whether any were found. Example: three chapters with only the second file present give one
     * entry and true.
     */
    final boolean collectAudioPaths() {
        // 清空音频文件列表
        audioList.clear();
        for(int i = 0; i < chapters.size(); i++) {
            // This local draft shadows the course draft field inside the loop.
            ChapterDraft draft = chapters.get(i);
            // 添加音频
            if(!TextUtils.isEmpty(draft.audio)) {
                File file = new File(draft.audio);
                if(file.exists()) {
                    audioList.add(draft.audio);
                }
            }
        }
        return audioList.size() > 0 ? true : false;
    }

    /**
     * Builds the release payload per chapter. Covers are read from chapterCoverList by chapter
     * index. Audio is read from chapterAudioList in order, advancing only for chapters whose
     * audio file exists. Example: audio on chapters 0 and 2 with uploaded [A, B] gives chapter 0 A,
     * chapter 1 none and chapter 2 B.
     */
    private ArrayList<ChapterDraft> buildChapterDrafts() {
        ArrayList<ChapterDraft> chapterList = new ArrayList<>();
        int totalSize = chapterAudioList.size();
        // audioIndex advances independently of i; the bound check in the loop stops it at
        // totalSize, so a short list leaves later chapters without audio.
        int audioIndex = 0;
        for(int i = 0; i < chapters.size(); i++) {
            ChapterDraft chapterDraft = new ChapterDraft();
            ChapterDraft originalDraft = chapters.get(i);
            chapterDraft.title = originalDraft.title;
            chapterDraft.introduce = originalDraft.introduce;
            try {
                // Throws when chapterCoverList is shorter than chapters; the catch leaves that
                // chapter's cover unset and the loop goes on.
                chapterDraft.cover = chapterCoverList.get(i);
            } catch(Exception e) {
                e.printStackTrace();
            }
            try {
                // Uses the same non-empty and file-exists test as collectAudioPaths, so chapters
                // match audio entries in the same order.
                if(!TextUtils.isEmpty(originalDraft.audio) && new File(originalDraft.audio).exists()) {
                    if (audioIndex < totalSize) {
                        chapterDraft.audio = chapterAudioList.get(audioIndex);
                        audioIndex++;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            ArrayList<String> picList = new ArrayList<>();
            // picList always gets exactly one entry, the cover, even when that cover was left
            // unset.
            picList.add(chapterDraft.cover);
            chapterDraft.picList = picList;
            ArrayList<String> descList = new ArrayList<>();
            descList.add(originalDraft.introduce);
            chapterDraft.descList = descList;
            chapterList.add(chapterDraft);
        }
        return chapterList;
    }

    /**
     * Reads cover, chapterCoverList and chapterAudioList, so those must be filled before this is
     * called.
     */
    final void requestReleaseCourse() {
        LogUtils.debug(TAG, "----->requestReleaseCourse");
        showProgressDialog(getString(R.string.course_saving));
        ReleaseCourseParams params = new ReleaseCourseParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.title = draft.title;
        params.introduction = draft.introduce;
        params.cover = cover;
        params.chapterList = buildChapterDrafts();
        // CommonResult.class is passed as the expected result type, and ReleaseCourseCallback
        // receives the outcome.
        new CommonRequest<>(mContext).request(params, CommonResult.class, new ReleaseCourseCallback(this));
    }

    private void openChapterAdd() {
        Navigator.getInstance().openAddChapter(this);
    }

    /**
     * Example: menu position 3 removes chapters[2]. Position 0 gives index -1, so get throws
     * before anything is recorded, the catch swallows it and nothing changes.
     */
    private void deleteChapter(int index) {
        try {
            LogUtils.debug(TAG, "----->deleteChapter: " + index);
            // 列表中创建课程与章节的index位置为0，因此这里要减去1
            index = index - 1;
            // Recorded before removal so the chapter's files can still be found later.
            removedChapters.add(chapters.get(index));
            chapters.remove(index);
            adapter.notifyDataSetChanged();
            // Rebuilds coverList so the removed chapter's cover is no longer uploaded.
            refreshCoverList();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    final void deleteRemovedResources() {
        for (ChapterDraft chapter : removedChapters) {
            FileUtils.deleteFile(chapter.cover);
            FileUtils.deleteFile(chapter.audio);
        }
    }

    final void deleteAddedResources() {
        for (ChapterDraft chapter : addedChapters) {
            FileUtils.deleteFile(chapter.cover);
            FileUtils.deleteFile(chapter.audio);
        }
    }

    /**
     * Runs DeleteResourceObservable on the io scheduler, delays its emissions by 500 ms and
     * delivers them to DeleteResourceSubscriber on the main thread, so file deletion stays off the
     * UI thread while the progress dialog shows.
     */
    final void deleteCourseResource() {
        LogUtils.debug(TAG, "----->deleteCourseResource");
        showProgressDialog(getString(R.string.compress_start));
        // 异步删除课程资源文件
        Observable.create(new DeleteResourceObservable(this)).subscribeOn(Schedulers.io()).delay(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteResourceSubscriber(this));
    }

    /**
     * Deletes the course cover, every chapter cover and each non-empty audio path, and returns
     * true. The first exception stops the loop and gives false.
     */
    final boolean deleteAllResources() {
        try {
            FileUtils.deleteFile(draft.cover);
            for(ChapterDraft chapter : chapters) {
                FileUtils.deleteFile(chapter.cover);
                if (!TextUtils.isEmpty(chapter.audio)) {
                    FileUtils.deleteFile(chapter.audio);
                }
            }
            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 10005, logged as the add-chapter request, with RESULT_OK is handled;
        // any other result leaves the lists unchanged.
        if(requestCode == 10005) {
            if (resultCode == RESULT_OK) {
                LogUtils.debug(TAG, "----->REQUEST_CODE_ADD_CHAPTER return");
                ChapterDraft chapterDraft = (ChapterDraft) intent.getParcelableExtra("chapter_draft");
                if (chapterDraft != null) {
                    LogUtils.debug(TAG, "----->title: " + chapterDraft.title);
                    LogUtils.debug(TAG, "----->introduce: " + chapterDraft.introduce);
                    LogUtils.debug(TAG, "----->cover: " + chapterDraft.cover);
                    chapters.add(chapterDraft);
                    addedChapters.add(chapterDraft);
                    adapter.notifyDataSetChanged();
                    if(!TextUtils.isEmpty(chapterDraft.cover)) {
                        // Appending matches what refreshCoverList would build, since the new
                        // chapter is also last in chapters.
                        coverList.add(chapterDraft.cover);
                    }
                }
            }
        }
    }

    private void confirmDeleteCourse() {
        // Only the confirm action has a listener; cancelling just closes the dialog.
        showInfoDialog(R.string.confirm_delete_course, true, null, null, new DeleteCourseDialogListener(this), null);
    }

    private void confirmExit() {
        // Offers "save and exit" and "exit now", each handled by its own listener built with this
        // activity.
        showInfoDialog(R.string.confirm_exit_edit_course, true, getString(R.string.save_and_exit), getString(R.string.exit_now), new ExitPositiveListener(this), new ExitNegativeListener(this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.context_delete_course, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        switch(item.getItemId()) {
            case R.id.action_delete:
                // position comes from the ContextMenuRecyclerView menu info and goes to
                // deleteChapter unchanged, which then adjusts it for the header.
                ContextMenuRecyclerView.RecyclerViewContextMenuInfo info = (ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo();
                deleteChapter(info.position);
                break;
            default:
                result = super.onContextItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_course, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch(item.getItemId()) {
            case android.R.id.home:
                    confirmExit();
                break;
            case R.id.action_delete_course_resource:
                confirmDeleteCourse();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit confirmation as the home button.
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the superclass tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
