/*
 * Covers the timetable, weekly recipe and parents interaction screens reached from the home
 * screen, against the shared backend. Timetable tests mostly skip the class list: timetable()
 * writes a week for a class code into the backend and builds CourseActivity for that code. The
 * toolbar item then opens an editor, and save() submits it, confirms its dialog and returns the
 * reopened timetable. The helpers tabs() and page() wait for the tabs and the page fragments,
 * which only appear once the data is loaded.
 */
package com.prireza.kindergartenteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.lore.RecipesActivity;
import com.prireza.kindergartenteacher.activity.parentsInteraction.ParentsInteractionActivity;
import com.prireza.kindergartenteacher.activity.school.CourseActivity;
import com.prireza.kindergartenteacher.activity.school.CourseClassListActivity;
import com.prireza.kindergartenteacher.activity.school.CourseModifyActivity;
import com.prireza.kindergartenteacher.activity.school.CourseModifyActivity5;
import com.prireza.kindergartenteacher.dialog.CourseDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Calendar;

/** Timetable (class list, week view, editors), weekly recipes and parents interaction, on the stand-in. */
public class CourseTest extends AppCase {

    @Test
    public void aClassOpensItsTimetable() throws Exception {
        MainActivity main = login("teacher", "123456");
        click(main, R.id.home_couse_rl);
        CourseClassListActivity list = next(main, CourseClassListActivity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.class_list_recycle);
        // Rows are added only after the list loads, and the first two rows are needed before the
        // first one is read.
        await(() -> rows.getChildCount() >= 2);
        assertEquals("大一班", text(rows.getChildAt(0), R.id.item_classlist_content));
        rows.getChildAt(0).performClick();
        CourseActivity course = next(list, CourseActivity.class);
        assertEquals(5, tabs(course, R.id.tab_course_tl));
        // Tab 0 is the first day, and tab 4 shows the fifth slot in its outside text.
        assertEquals("语言：小兔子乖乖", text(page(course, R.id.tab_course_vp, 0), R.id.course_morning));
        assertEquals("种植园", text(page(course, R.id.tab_course_vp, 4), R.id.course_outside_text));
        assertFalse(backend.cleartext.contains("SchoolCurriculumType"));
    }

    @Test
    public void anEditedSlotShowsAfterSaving() throws Exception {
        // Every slot of K5 holds its day and slot number: day 3, slot 2 reads "3-2".
        CourseActivity course = timetable("K5", 5);
        assertEquals(5, tabs(course, R.id.tab_course_tl));
        course.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        // A five-day week opens the five-day editor, CourseModifyActivity5, filled with the
        // current slots.
        CourseModifyActivity5 modify = next(course, CourseModifyActivity5.class);
        assertEquals("3-2", ((TextView) modify.findViewById(R.id.Content3_2)).getText().toString());
        type(modify, R.id.Content3_2, "绘本阅读");
        course = save(modify);
        assertEquals(5, tabs(course, R.id.tab_course_tl));
        // Day 3, slot 2 is shown on page 2 in the second morning field; day 5, slot 5, which was
        // not edited, keeps "5-5".
        assertEquals("绘本阅读", text(page(course, R.id.tab_course_vp, 2), R.id.course_morning_two));
        assertEquals("5-5", text(page(course, R.id.tab_course_vp, 4), R.id.course_outside_text));
    }

    @Test
    public void aClassWithoutTimetableGetsOne() throws Exception {
        final CourseActivity none = timetable("K0", 0);
        // A class with no week shows the course_visible_rl view and no tabs.
        await(() -> none.findViewById(R.id.course_visible_rl).getVisibility() == View.VISIBLE);
        none.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        // The empty week opens the general editor, the same one a seven-day week gets below.
        CourseModifyActivity modify = next(none, CourseModifyActivity.class);
        type(modify, R.id.Content2_1, "早操");
        CourseActivity course = save(modify);
        assertEquals(5, tabs(course, R.id.tab_course_tl));
        // Filling only day 2, slot 1 still gives five tabs after saving, and the text shows on
        // page 1.
        assertEquals("早操", text(page(course, R.id.tab_course_vp, 1), R.id.course_morning));
    }

    @Test
    public void aSevenDayWeekHasSevenTabsAndTheSevenDayEditor() throws Exception {
        CourseActivity course = timetable("K7", 7);
        assertEquals(7, tabs(course, R.id.tab_course_tl));
        // Page 6 shows day 7, slot 1.
        assertEquals("7-1", text(page(course, R.id.tab_course_vp, 6), R.id.course_morning));
        course.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        CourseModifyActivity modify = next(course, CourseModifyActivity.class);
        assertEquals("6-3", ((TextView) modify.findViewById(R.id.Content6_3)).getText().toString());
        assertEquals("7-5", ((TextView) modify.findViewById(R.id.Content7_5)).getText().toString());
    }

    @Test
    public void recipesShowTheWeekTodayChosenEmptySnacksHidden() throws Exception {
        MainActivity main = login("teacher", "123456");
        click(main, R.id.home_recipes_rl);
        RecipesActivity recipes = next(main, RecipesActivity.class);
        assertEquals(5, tabs(recipes, R.id.tab_recipes_tl));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Tab 0 is Monday. A weekday maps to DAY_OF_WEEK - 2, so Wednesday (4) gives 2 and Friday
        // (6) gives 4; Saturday and Sunday select the last tab, 4.
        assertEquals(day == Calendar.SUNDAY || day == Calendar.SATURDAY ? 4 : day - 2,
                ((TabLayout) recipes.findViewById(R.id.tab_recipes_tl)).getSelectedTabPosition());
        View monday = page(recipes, R.id.tab_recipes_vp, 0);
        assertEquals("牛奶、鸡蛋、小馒头", text(monday, R.id.recipes_morning));
        assertEquals("苹果", text(monday, R.id.early));
        assertEquals("饼干", text(monday, R.id.snack));
        assertEquals("周一多喝水", text(monday, R.id.recipes_remarks_text));
        View tuesday = page(recipes, R.id.tab_recipes_vp, 1);
        // On Tuesday, and on Wednesday below, one of the two snack rows is hidden together with
        // its divider line.
        assertEquals(View.GONE, tuesday.findViewById(R.id.early_linear).getVisibility());
        assertEquals(View.GONE, tuesday.findViewById(R.id.early__line).getVisibility());
        assertEquals(View.VISIBLE, tuesday.findViewById(R.id.snack_linear).getVisibility());
        View wednesday = page(recipes, R.id.tab_recipes_vp, 2);
        assertEquals(View.VISIBLE, wednesday.findViewById(R.id.early_linear).getVisibility());
        assertEquals(View.GONE, wednesday.findViewById(R.id.snack_linear).getVisibility());
        assertEquals(View.GONE, wednesday.findViewById(R.id.snack_line).getVisibility());
    }

    @Test
    public void parentsInteractionOpensItsScreen() throws Exception {
        MainActivity main = login("teacher", "123456");
        click(main, R.id.parents_interaction_ig);
        // Only checks that the parents interaction screen is the one started.
        next(main, ParentsInteractionActivity.class);
    }

    /** Logs in, gives the class code a week of the given days ("day-slot" in each slot) and opens its timetable. */
    private static CourseActivity timetable(String code, int days) throws Exception {
        // Login is run for its session; the returned main screen is not used, because the
        // timetable is built directly from an eCode extra.
        login("teacher", "123456");
        JsonArray week = new JsonArray();
        for (int day = 1; day <= days; day++) {
            JsonObject one = new JsonObject();
            one.addProperty("eWeek", String.valueOf(day));
            for (int slot = 1; slot <= 5; slot++) {
                one.addProperty("Content" + slot, day + "-" + slot);
            }
            week.add(one);
        }
        // Replaces any week already stored under the code, so each test sees only the week it
        // wrote. A count of 0 stores an empty week.
        backend.data.getAsJsonObject("timetables").add(code, week);
        return Robolectric.buildActivity(CourseActivity.class,
                new Intent().putExtra("eCode", code)).setup().get();
    }

    /** Submits the editor, confirms its dialog and answers the timetable it reopens. */
    private static CourseActivity save(Activity modify) throws Exception {
        // The editor shows a confirmation CourseDialog first; saving goes ahead only after its
        // enter button is clicked.
        click(modify, R.id.course_submit_button);
        final FragmentManager fragments = modify.getFragmentManager();
        // The dialog is added after the submit is handled, so the test waits until a CourseDialog
        // is found under the tag the editor gives it.
        await(() -> fragments.findFragmentByTag("") instanceof CourseDialog);
        ((CourseDialog) fragments.findFragmentByTag("")).getDialog().findViewById(R.id.dialog_enter).performClick();
        // The editor starts a new CourseActivity, which loads the saved week again.
        return next(modify, CourseActivity.class);
    }

    private static int tabs(Activity activity, int id) throws Exception {
        final TabLayout tabs = (TabLayout) activity.findViewById(id);
        // Tabs are added only after the data loads, so a count of 0 means not yet.
        await(() -> tabs.getTabCount() > 0);
        return tabs.getTabCount();
    }

    /** The view of the pager's page at the index, made current. */
    private static View page(Activity activity, int pager, int index) throws Exception {
        ViewPager viewPager = (ViewPager) activity.findViewById(pager);
        viewPager.setCurrentItem(index);
        // The adapter's getItem must return the fragment the pager shows; otherwise that
        // fragment's view would never be set, and the wait would time out.
        final Fragment fragment = ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(index);
        await(() -> fragment.getView() != null);
        return fragment.getView();
    }

    private static String text(View parent, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
