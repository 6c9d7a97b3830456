package com.quarovo.student.ui.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.explore.PostTestBase;
import com.quarovo.student.ui.profile.HomePageActivity;
import com.quarovo.student.ui.search.SearchContainerActivity;
import com.quarovo.student.ui.student.StudentListActivity;
import com.quarovo.student.ui.teacher.category.CategoryTeacherActivity;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Teachers by category, a teacher's student list and the dropdown filters of the works search. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherTest extends PostTestBase {

    /** Teachers by category (CategoryTeacherActivity: nothing in the app opens it) with the search menu. */
    @Test
    public void teachersByCategoryAndSearch() {
        MainActivity main = main();
        new CommonRequestUtils(main).requestCategory(r -> { });
        waitFor("the categories", () -> ClassifyManager.getCachedClassifies(main) != null);
        CategoryTeacherActivity teachers = Robolectric.buildActivity(CategoryTeacherActivity.class).setup().get();
        waitFor("the 楷书 teachers", () -> visibleTexts(teachers).contains("王墨"));
        assertFalse(visibleTexts(teachers).contains("李石"));
        click(teachers.getWindow().getDecorView(), "隶书");
        waitFor("the 隶书 teachers", () -> visibleTexts(teachers).contains("李石"));
        shadowOf(teachers).clickMenuItem(R.id.menu_search);
        assertEquals("SearchActivity", started());
    }

    @Test
    public void aTeachersStudentsFromHisHomePage() {
        String student = addUser("13900001101", "学生甲");
        store().toggle("student", student, "2");
        MainActivity main = main();
        PageNavigator.getInstance().openHomePageByUserId(main, "2");
        HomePageActivity home = next(main);
        waitFor("the profile", () -> visibleTexts(home).contains("篆刻山人"));
        home.findViewById(R.id.student_number_view).performClick();
        StudentListActivity students = next(home);
        waitFor("the students", () -> visibleTexts(students).contains("学生甲"));
        click(students.getWindow().getDecorView(), "学生甲");
        assertEquals(student, shadowOf(students).getNextStartedActivity().getStringExtra("user_id"));

        PageNavigator.getInstance().openStudentListOfTeacher(main, "1", false);
        StudentListActivity none = next(main);
        waitFor("the empty list", () -> visibleTexts(none).contains(none.getString(R.string.student_list_empty_title)));
    }

    private static void addWorks(String title, String category, int sell, long price) {
        JsonObject w = new JsonObject();
        w.addProperty("author_id", "2");
        w.addProperty("title", title);
        w.addProperty("cover", "files/seed-w1_300x400.png");
        w.addProperty("category1", category);
        w.addProperty("is_sell", sell);
        w.addProperty("price", price);
        store().insert("works", "zp_id", w);
    }

    @Test
    public void worksSearchFiltersByCategoryAndSale() {
        addWorks("临池楷书", "1", 0, 0);
        addWorks("临池隶书", "4", 1, 80000);
        addWorks("临池行书", "2", 1, 30000);
        MainActivity main = main();
        new CommonRequestUtils(main).requestCategory(r -> { });
        waitFor("the categories", () -> ClassifyManager.getCachedClassifies(main) != null);
        PageNavigator.getInstance().openSearchContainer(main);
        SearchContainerActivity search = next(main);
        EditText input = search.findViewById(R.id.tool_bar_search_et);
        input.setText("临池");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        waitFor("the works", () -> visibleTexts(search).contains("临池楷书"));

        click(search.getWindow().getDecorView(), "所有作品");
        click(search.getWindow().getDecorView(), "500-1000元");
        waitFor("the works on sale at 500-1000", () -> !visibleTexts(search).contains("临池楷书"));
        assertTrue(visibleTexts(search).contains("临池隶书"));
        assertFalse(visibleTexts(search).contains("临池行书"));

        click(search.getWindow().getDecorView(), "所有类别");
        click(search.getWindow().getDecorView(), "行书");
        waitFor("no 行书 at 500-1000", () -> visibleTexts(search).contains("暂无作品"));
        assertFalse(visibleTexts(search).contains("临池行书"));
    }
}
