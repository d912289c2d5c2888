/*
 * Drives the school screens end to end under Robolectric against the backend, logging in as the
 * teacher in every test. Tests edit backend.data, which the static helpers share, and most of them
 * put the original array back in a finally block so later tests see the seeded records. Screens
 * are reached by clicking home tiles and taking the started activity with next, then laid out at
 * 480 by 800 so lists create the rows that the text and click helpers read. Publishing is checked
 * through the warning dialog that answers each submit, and pickers hand their result back by hand.
 */
package com.prireza.kindergartenteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.lore.BasicDetailsActivity;
import com.prireza.kindergartenteacher.activity.lore.SystemNewActivity;
import com.prireza.kindergartenteacher.activity.school.ActivityDetailsActivity;
import com.prireza.kindergartenteacher.activity.school.CampusActivity;
import com.prireza.kindergartenteacher.activity.school.ClassesActivity;
import com.prireza.kindergartenteacher.activity.school.ReleaseActivity;
import com.prireza.kindergartenteacher.activity.school.SelectRangeActivity;
import com.prireza.kindergartenteacher.activity.school.SignActivity;
import com.prireza.kindergartenteacher.activity.school.SignHistoryActivity;
import com.prireza.kindergartenteacher.activity.school.StudentActivity;
import com.prireza.kindergartenteacher.activity.school.TaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import backend.Backend;

/**
 * Campus, tasks, articles and their detail screen, the class circle (two pages
 * listed once each), publishing an activity and a notice, the student card; then the publish
 * screen's checks (an empty class pick).
 */
public class SchoolTest extends AppCase {

    @Test
    public void campusListPagesAndOpensDetail() throws Exception {
        MainActivity main = login("teacher", "123456");
        click(main, R.id.home_campus_rl);
        final CampusActivity campus = next(main, CampusActivity.class);
        final RecyclerView list = campus.findViewById(R.id.campus_recycle);
        // The first page brings 10 rows, and scrolling to the end loads a second page of 2, so 12
        // rows in all; row 10 is the eleventh record.
        awaitRows(list, 10);
        loadMore(list, 12);
        assertEquals("园所介绍11", text(list, 10, R.id.item_campus_title));
        // page 3 is empty and ends paging, which holds when the list is scrolled to its end again
        list.scrollBy(0, 100000);
        // The footer sits at position 12, after the 12 data rows, and must still read the end
        // message a second later.
        later(1000);
        await(() -> "已经没有数据了".equals(text(list, 12, R.id.item_foot_remid)));
        later(1000);
        await(() -> "已经没有数据了".equals(text(list, 12, R.id.item_foot_remid)));
        // It must keep that message after scrolling up and back down to the end.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        assertEquals("已经没有数据了", text(list, 12, R.id.item_foot_remid));
        // Row 0 must send code I001 under the SchoolInfoCode extra and show its title and body.
        assertDetail(campus, list, 0, "SchoolInfoCode", "I001", "园所介绍1", "第1篇园所介绍的正文");
    }

    @Test
    public void taskRefreshKeepsRowsAndCodesTogether() throws Exception {
        MainActivity main = login("teacher", "123456");
        click(main, R.id.home_task_rl);
        TaskActivity tasks = next(main, TaskActivity.class);
        RecyclerView list = tasks.findViewById(R.id.task_recycle);
        awaitRows(list, 3);
        // A deep copy of the first task with a new code and title goes in front, so after the
        // refresh every old row moves down by one.
        JsonArray all = backend.data.getAsJsonArray("schoolTasks");
        JsonObject task = all.get(0).getAsJsonObject().deepCopy();
        task.addProperty("eCode", "K900");
        task.addProperty("Title", "新任务");
        task.addProperty("Content", "<p>新任务正文</p>");
        JsonArray withNew = new JsonArray();
        withNew.add(task);
        withNew.addAll(all);
        backend.data.add("schoolTasks", withNew);
        try {
            refresh(tasks.findViewById(R.id.task_swipe));
            // The 3 old rows plus the new one; row 0 must now open K900, showing that the codes
            // behind the rows moved along with them.
            awaitRows(list, 4);
            assertDetail(tasks, list, 0, "TaskCode", "K900", "新任务", "新任务正文");
        } finally {
            // Restores the original tasks for the other tests sharing the backend.
            backend.data.add("schoolTasks", all);
        }
    }

    @Test
    public void articlesOfTheChosenKindOpenTheirDetail() throws Exception {
        // the time service answers with no interval: requests go with the local time
        Backend.Route stime = backend.route("stime", r -> Backend.reply(101));
        try {
            MainActivity main = login("teacher", "123456");
            click(main, R.id.home_rear_rl);
            SystemNewActivity articles = next(main, SystemNewActivity.class);
            RecyclerView list = articles.findViewById(R.id.systemnew_recycle);
            awaitRows(list, 2);
            // Row 1, the second article, must open N522.
            assertDetail(articles, list, 1, "mNewCode", "N522", "育儿文章2", "育儿文章2的正文");
        } finally {
            backend.route("stime", stime);
        }
    }

    @Test
    public void classCircleListsActivitiesAndNotices() throws Exception {
        MainActivity main = login("teacher", "123456");
        click(main, R.id.home_class_rl);
        ClassesActivity classes = next(main, ClassesActivity.class);
        // The activity tab is the one checked when the screen opens.
        assertTrue(((RadioButton) classes.findViewById(R.id.class_activity_rbtn)).isChecked());
        awaitText(classes, "班级活动1");
        // A refresh that brings no activities leaves no row of the old ones.
        JsonArray all = backend.data.getAsJsonArray("schoolActivities");
        // An empty array makes the refresh return no activities.
        backend.data.add("schoolActivities", new JsonArray());
        try {
            refresh(classes.findViewById(R.id.activitys_swipe));
            // A count of 0 means the adapter holds only its footer, and no holder at position 1
            // shows that no old row stayed.
            awaitRows(classes.findViewById(R.id.activitys_recycle), 0);
            assertNull(((RecyclerView) classes.findViewById(R.id.activitys_recycle)).findViewHolderForAdapterPosition(1));
        } finally {
            backend.data.add("schoolActivities", all);
        }
        click(classes, R.id.class_notify_rbtn);
        awaitText(classes, "通知1：明天请带好水杯。");
        // Recreated (a rotation), the screen keeps its one notices list.
        Intent flag = new Intent(classes, ClassesActivity.class).putExtra("FLAG", true);
        // recreate() destroys and rebuilds the screen as a configuration change would; exactly one
        // fragment may then sit in class_fragment, not one per creation.
        ClassesActivity notices = Robolectric.buildActivity(ClassesActivity.class, flag).setup().recreate().get();
        awaitText(notices, "通知2：明天请带好水杯。");
        assertEquals(1, notices.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.class_fragment).count());
    }

    @Test
    public void activitiesOfTwoPagesAreListedOnceEach() throws Exception {
        assertTwoPagesListedOnce("schoolActivities", "Title", R.id.class_activity_rbtn, R.id.activitys_recycle, R.id.activity_theme_text);
    }

    @Test
    public void noticesOfTwoPagesAreListedOnceEach() throws Exception {
        assertTwoPagesListedOnce("schoolNotices", "NoticeCon", R.id.class_notify_rbtn, R.id.nitify_recycle, R.id.notify_content);
    }

    @Test
    public void publishedActivityIsListedAndOpens() throws Exception {
        MainActivity main = login("teacher", "123456");
        // release goes through the class circle's menu to reach the publish screen.
        ReleaseActivity release = release(classes(main));
        type(release, R.id.release_activity_title, "春游");
        type(release, R.id.release_activity_name, "王芳");
        type(release, R.id.release_activity_phone, "13800000001");
        type(release, R.id.release_activity_content, "去公园");
        pickFirstClass(release);
        // The first class in the picker is 大一班.
        assertEquals("大一班", str(release, R.id.release_activity_range));
        // DatePicker months count from 0, so month 4, day 1 is later shown as 2026-05-01.
        date(release, R.id.release_activity_start_time, 2026, 4, 1);
        date(release, R.id.release_activity_end_time, 2026, 4, 3);
        layout(release);
        RecyclerView pictures = release.findViewById(R.id.release_activity_recycler);
        // Tapping the first picture cell must start a content picker, which the test answers with
        // a file URI of a local PNG.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_release_image).performClick();
        Intent pick = shadowOf(release).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.fromFile(new File("stubs/server/img/student.png").getAbsoluteFile());
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // the server refuses the first try; the second sends its one picture
        JsonArray classList = backend.data.getAsJsonArray("classes");
        // Emptying classes makes the first try end in the defect_err toast, and the array is put
        // back before the second try.
        backend.data.add("classes", new JsonArray());
        release.onOptionsItemSelected(new RoboMenuItem(R.id.action_enter));
        await(() -> release.getString(R.string.defect_err).equals(ShadowToast.getTextOfLatestToast()));
        backend.data.add("classes", classList);
        submit(release, "活动发布成功");

        ClassesActivity classes = classes(main);
        awaitText(classes, "春游");
        RecyclerView list = classes.findViewById(R.id.activitys_recycle);
        // The trailing space is part of the shown text.
        assertEquals("2026-05-01 ", text(list, 0, R.id.activity_start_text));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityDetailsActivity detail = next(classes, ActivityDetailsActivity.class);
        awaitText(detail, "春游");
        assertEquals("大一班", str(detail, R.id.activitydetails_class));
        assertTrue(web(detail).contains("去公园"));
        // Splitting on /img/up_ gives two parts only when the path occurs once, so the retry must
        // not have attached the picture twice.
        assertEquals(2, web(detail).split("/img/up_").length);
        // The activity's request name must not appear in backend.cleartext.
        assertFalse(backend.cleartext.contains("ActivityInfo"));
    }

    @Test
    public void publishedNoticeReachesChosenStudentAndIsListed() throws Exception {
        MainActivity main = login("teacher", "123456");
        ReleaseActivity release = release(classes(main));
        ((ViewPager) release.findViewById(R.id.release_viewpager)).setCurrentItem(1);
        type(release, R.id.release_notify_content, "下午接孩子");
        click(release, R.id.release_notify_range);
        SelectRangeActivity range = next(release, SelectRangeActivity.class);
        awaitClasses(range);
        // 大一班 has two pages of students; the second class must still hold its own students.
        ((ExpandableListView) range.findViewById(R.id.select_range_list)).expandGroup(1);
        layout(range);
        // findViewById returns the first name in the tree, which, with only group 1 expanded, is
        // that class's first student.
        assertEquals("小宇", str(range, R.id.item_replenish_name));
        range.findViewById(R.id.item_replenish_ll).performClick();
        choose(release, range);
        assertEquals("小宇", str(release, R.id.release_notify_range));
        submit(release, "通知发布成功");
        // The stored notice must name the picked student, S013.
        assertEquals("S013", backend.find("schoolNotices", "NoticeCon", "下午接孩子").get("StudentCode").getAsString());

        ClassesActivity classes = classes(main);
        click(classes, R.id.class_notify_rbtn);
        awaitText(classes, "下午接孩子");
    }

    @Test
    public void studentCardFromSignRegister() throws Exception {
        MainActivity main = login("teacher", "123456");
        click(main, R.id.home_sign_rl);
        final SignActivity sign = next(main, SignActivity.class);
        final ExpandableListView classes = sign.findViewById(R.id.sign_expandable_elv);
        // Waits for at least one class before clicking.
        await(() -> classes.getExpandableListAdapter() != null && classes.getExpandableListAdapter().getGroupCount() > 0);
        layout(sign);
        // Clicking the first list row expands class 0's students.
        classes.performItemClick(classes.getChildAt(0), 0, classes.getItemIdAtPosition(0));
        // Layout runs inside the wait, since photo cells only exist once the rows are laid out.
        await(() -> {
            layout(sign);
            return sign.findViewById(R.id.item_sign_grid_topimg) != null;
        });
        sign.findViewById(R.id.item_sign_grid_topimg).performClick();
        StudentActivity student = next(sign, StudentActivity.class);
        // The student code sent to the card is looked up in backend students to get the expected
        // name and phone.
        String code = (String) student.getIntent().getExtras().getSerializable("STUDENTID");
        JsonObject record = backend.find("students", "eCode", code);
        awaitText(student, record.get("eName").getAsString());
        assertEquals(View.VISIBLE, student.findViewById(R.id.student_scroll).getVisibility());
        assertEquals(record.get("GuardianTel").getAsString(), str(student, R.id.student_guardian_phone));
        click(student, R.id.student_see_history);
        SignHistoryActivity history = next(student, SignHistoryActivity.class);
        // The history screen must receive the same code.
        assertEquals(code, history.getIntent().getExtras().getSerializable("STUDENTID"));
    }

    @Test
    public void publishChecksEachFieldInTurnAndTheDates() throws Exception {
        MainActivity main = login("teacher", "123456");
        ReleaseActivity release = release(classes(main));
        // Each step fills one field and expects the next missing field's message, in the screen's
        // order: title, contact, phone, range, start, end, content.
        submit(release, "请输入标题");
        type(release, R.id.release_activity_title, "运动会");
        submit(release, "联系人不能为空");
        type(release, R.id.release_activity_name, "王芳");
        submit(release, "联系电话不能为空");
        type(release, R.id.release_activity_phone, "13800000001");
        submit(release, "请选择发布范围");
        // Confirming the picker with nothing chosen leaves the range unset, and nothing is stored.
        choose(release, range(release));
        submit(release, "请选择发布范围");
        assertNull(backend.find("schoolActivities", "Title", "运动会"));
        pickFirstClass(release);
        submit(release, "请选择开始时间");
        // Tapping the end date before any start date gives a toast.
        click(release, R.id.release_activity_end_time);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        date(release, R.id.release_activity_start_time, 2026, 4, 10);
        submit(release, "请选择结束时间");
        // May 9 ends before May 10, so it is refused with a toast and the end time stays unset.
        date(release, R.id.release_activity_end_time, 2026, 4, 9);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        submit(release, "请选择结束时间");
        // An end on the same day as the start is accepted.
        date(release, R.id.release_activity_end_time, 2026, 4, 10);
        submit(release, "内容不能为空");

        ((ViewPager) release.findViewById(R.id.release_viewpager)).setCurrentItem(1);
        release.onOptionsItemSelected(new RoboMenuItem(R.id.action_enter));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(release, R.id.release_notify_content, "明天放假");
        release.onOptionsItemSelected(new RoboMenuItem(R.id.action_enter));
        assertEquals("请选择发布范围", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Puts a page of records before the named list's own, so the class circle's tab has two pages,
     * and checks that it shows page 1 once and reaches the last record by loading more.
     */
    private static void assertTwoPagesListedOnce(String key, String field, int tab, int recycler, int text) throws Exception {
        JsonArray all = backend.data.getAsJsonArray(key);
        JsonArray withPage = new JsonArray();
        // PAGE_SIZE copies of the first record, coded P1 upward, fill page 1, so the original
        // records start on page 2.
        for (int i = 1; i <= Backend.PAGE_SIZE; i++) {
            JsonObject record = all.get(0).getAsJsonObject().deepCopy();
            record.addProperty("eCode", "P" + i);
            record.addProperty(field, "第一页" + i);
            withPage.add(record);
        }
        withPage.addAll(all);
        backend.data.add(key, withPage);
        try {
            ClassesActivity classes = classes(login("teacher", "123456"));
            click(classes, tab);
            RecyclerView list = classes.findViewById(recycler);
            // awaitRows waits for an exact count, so a page listed twice would never match; with 3
            // original records, for example, the list must reach PAGE_SIZE + 3 rows.
            awaitRows(list, Backend.PAGE_SIZE);
            loadMore(list, withPage.size());
            list.scrollToPosition(withPage.size() - 1);
            // The last row must show the last original record's field.
            assertEquals(all.get(all.size() - 1).getAsJsonObject().get(field).getAsString(), text(list, withPage.size() - 1, text));
        } finally {
            backend.data.add(key, all);
        }
    }

    private static SelectRangeActivity range(ReleaseActivity release) throws Exception {
        click(release, R.id.release_activity_range);
        SelectRangeActivity range = next(release, SelectRangeActivity.class);
        // Waits for at least two classes, since tests expand group 1.
        awaitClasses(range);
        return range;
    }

    private static void pickFirstClass(ReleaseActivity release) throws Exception {
        SelectRangeActivity range = range(release);
        layout(range);
        // Taps the first class entry found after layout.
        range.findViewById(R.id.item_selected_class).performClick();
        choose(release, range);
    }

    private static ClassesActivity classes(MainActivity main) throws Exception {
        click(main, R.id.home_class_rl);
        return next(main, ClassesActivity.class);
    }

    private static ReleaseActivity release(ClassesActivity classes) throws Exception {
        classes.onOptionsItemSelected(new RoboMenuItem(R.id.action_release));
        ReleaseActivity release = next(classes, ReleaseActivity.class);
        later(100);
        return release;
    }

    /** Submits the current tab and checks the message of the reminder that answers, then closes it. */
    private static void submit(final ReleaseActivity release, String message) throws Exception {
        release.onOptionsItemSelected(new RoboMenuItem(R.id.action_enter));
        // Also requires the dialog to be showing and to hold the warning text view, so a dismissed
        // earlier dialog is not read.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_warning_text) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_warning_text)).getText().toString());
        // Pressing dialog_enter dismisses the dialog before the next step.
        dialog.findViewById(R.id.dialog_enter).performClick();
        later(100);
    }

    /** Confirms the picker and hands its answer back to the publish screen. */
    private static void choose(ReleaseActivity release, SelectRangeActivity range) {
        range.onOptionsItemSelected(new RoboMenuItem(R.id.action_enter));
        assertTrue(range.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself; receiveResult
        // matches the picker's own intent to the publish screen's request and replays the code and
        // data.
        shadowOf(release).receiveResult(range.getIntent(), shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
    }

    private static void date(ReleaseActivity release, int id, int year, int month, int day) {
        click(release, id);
        // Clicking the field shows a DatePickerDialog, taken as the latest dialog; its positive
        // button applies the date.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
    }

    private static void assertDetail(Activity from, RecyclerView list, int row, String key, String code, String title, String body) throws Exception {
        // Scroll first, then lay out, so the row has a view holder to click.
        list.scrollToPosition(row);
        layout(from);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        BasicDetailsActivity detail = next(from, BasicDetailsActivity.class);
        // The detail screen gets the row's code under the given extra key.
        assertEquals(code, detail.getIntent().getExtras().getSerializable(key));
        assertEquals(title, str(detail, R.id.basicdetails_title));
        assertTrue(web(detail).contains(body));
    }

    /** The HTML the screen's WebView was given, once it has been. */
    private static String web(Activity screen) throws Exception {
        final WebView web = screen.findViewById(R.id.basicdetails_web);
        // Waits until loadDataWithBaseURL has been called; ActivityDetailsActivity uses the same
        // basicdetails_web id.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static void awaitRows(final RecyclerView list, final int rows) throws Exception {
        // BaseAdapter adds a footer row after the data.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 1);
    }

    /** Scrolls the list to its end, which asks for the next page, and waits for its rows. */
    private static void loadMore(RecyclerView list, int rows) throws Exception {
        // Lays out first so there are rows to scroll past; the large scroll reaches the end.
        layout((Activity) list.getContext());
        list.scrollBy(0, 100000);
        later(1000);
        awaitRows(list, rows);
    }

    private static void awaitClasses(SelectRangeActivity range) throws Exception {
        final ExpandableListView list = range.findViewById(R.id.select_range_list);
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() >= 2);
    }

    /** Waits until some view of the screen shows the text. */
    private static void awaitText(final Activity screen, final String text) throws Exception {
        await(() -> {
            // Lays out on each poll, since list rows only get views once laid out.
            layout(screen);
            ArrayList<View> found = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    private static String str(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(RecyclerView list, int row, int id) {
        layout((Activity) list.getContext());
        // Throws if the row has no holder yet, so callers lay out or scroll first.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Lays the screen out at phone size, so lists create their rows. */
    private static void layout(Activity screen) {
        View view = screen.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
