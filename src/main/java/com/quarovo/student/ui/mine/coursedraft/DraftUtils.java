/*
 * Keeps the current user's course drafts in an in-memory list and mirrors each change to SPUtils
 * storage under the key "course_draft_list". The constructor opens storage with the user id from
 * App and loads the saved list at once, so a new instance already holds the drafts. Each mutator
 * changes the list first and then calls saveDrafts with the whole list, so storage is rewritten
 * rather than patched. Exceptions are printed and swallowed, so callers see no error.
 */
package com.quarovo.student.ui.mine.coursedraft;

import android.content.Context;

import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.SPUtils;
import com.quarovo.student.App;
import com.quarovo.student.model.CourseDraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DraftUtils implements Comparator<CourseDraft> {
    private static final String TAG = DraftUtils.class.getSimpleName();
    private Context context;
    private SPUtils spUtils;
    /**
     * Public and returned as-is by getDrafts, so a caller that keeps the reference sees later
     * loads and edits.
     */
    public ArrayList<CourseDraft> drafts = new ArrayList<>();

    public DraftUtils(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // Storage is opened with the user id read once here, so this instance keeps using that
        // user's storage even if the current user changes later.
        spUtils = new SPUtils(context, App.getInstance().getUserManager().getUserId());
        loadDraft();
    }

    public ArrayList<CourseDraft> getDrafts() {
        return drafts;
    }

    public void loadDraft() {
        LogUtils.debug(TAG, "----->loadDraft");
        // Cleared before reading, so a missing, empty or unreadable saved list leaves drafts empty
        // instead of holding entries from an earlier load.
        drafts.clear();

        try {
            List<CourseDraft> list = spUtils.getList("course_draft_list", CourseDraft.class);
            if (null != list && list.size() > 0) {
                drafts.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveDrafts(ArrayList<CourseDraft> drafts) {
        try {
            LogUtils.debug(TAG, "----->saveDraft: " + drafts.toString());
            spUtils.saveList("course_draft_list", drafts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addDraft(CourseDraft draft) {
        try {
            // The log line reads draft.title before the add, so a null draft throws here, is
            // caught, and nothing is added or saved.
            LogUtils.debug(TAG, "----->addDraft: " + draft.title);
            // Index 0 puts the newest draft first: with [A, B], adding C gives [C, A, B].
            drafts.add(0, draft);

            saveDrafts(drafts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteDraft(int position) {
        try {
            LogUtils.debug(TAG, "----->deleteDraft position: " + position);
            // An out-of-range position throws IndexOutOfBoundsException, which is caught before
            // saveDrafts runs, so storage is left unchanged.
            drafts.remove(position);

            saveDrafts(drafts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearDraft() {
        try {
            LogUtils.debug(TAG, "----->clearDraft");
            drafts.clear();

            saveDrafts(drafts);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDraft(int position, CourseDraft draft) {
        try {
            LogUtils.debug(TAG, "----->updateDraft position: " + position + ", title: " + draft.title);
            // 移到最前面
            drafts.remove(position);
            // addDraft re-inserts at index 0 and saves, so with [A, B, C] and position 2 the
            // result is [C', A, B]. If remove throws, addDraft is skipped and nothing is saved.
            addDraft(draft);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按编辑时间升序排列(小->大)
    public int compareByEditTime(CourseDraft draft1, CourseDraft draft2) {
        // Returns -1, 0 or 1 by direct comparison: lastEditTime 5 against 9 gives -1, and 9
        // against 9 gives 0.
        return (draft1.lastEditTime < draft2.lastEditTime) ? -1
                : ((draft1.lastEditTime == draft2.lastEditTime) ? 0 : 1);
    }

    @Override
    public int compare(CourseDraft draft1, CourseDraft draft2) {
        // Lets a DraftUtils be passed wherever a Comparator<CourseDraft> is taken, ordering drafts
        // oldest edit first.
        return compareByEditTime(draft1, draft2);
    }
}
