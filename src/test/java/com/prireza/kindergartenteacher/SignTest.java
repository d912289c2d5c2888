/*
 * Checks the sign register, the batch sign screen and sign history, logging in as the teacher
 * before opening each screen. Before every test, a class C901 with four students in known sign
 * states is added once to the shared backend data. Screens are laid out at 480 by 1600 so more
 * rows get views. cell returns null and text returns an empty string for rows not yet there, so
 * await conditions can poll them. Failures are made by swapping the ClassStudent route, which is
 * put back afterwards.
 */
package com.prireza.kindergartenteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.school.ReplenishSignActivity;
import com.prireza.kindergartenteacher.activity.school.SignActivity;
import com.prireza.kindergartenteacher.activity.school.SignHistoryActivity;
import com.prireza.kindergartenteacher.activity.school.StudentActivity;
import com.prireza.kindergartenteacher.bean.ClassListData;
import com.prireza.kindergartenteacher.bean.StudentListData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.Backend;

/** Sign register, batch sign-in/out and sign history, against the stand-in. */
public class SignTest extends AppCase {
    /** Own class C901: T900 and T901 not signed, T902 signed in, T903 signed out. */
    @Before
    public void ownClass() {
        // Guards against adding C901 again, since backend is a static field whose data outlives
        // each test.
        if (backend.find("classes", "eCode", "C901") == null) {
            backend.data.getAsJsonArray("classes").add(new JsonParser().parse(
                    "{eName:'签到测试班',eCode:'C901',StartTime:'08:00:00',EndTime:'17:00:00',SuperviseTacher:'王芳'}"));
            JsonArray students = backend.data.getAsJsonArray("students");
            for (int i = 0; i < 4; i++) {
                // "0012".charAt(i) gives '0' for T900 and T901, '1' for T902 and '2' for T903,
                // matching the states above.
                students.add(new JsonParser().parse("{eName:'测试" + i + "',eCode:'T90" + i
                        + "',ClassCode:'C901',StudentPic:'',Follow:'0',SignType:'" + "0012".charAt(i) + "'}"));
            }
        }
    }

    @Test
    public void signingTwoInShowsThemSignedAndRecordsIt() throws Exception {
        final SignActivity sign = register();
        final ExpandableListView classes = (ExpandableListView) sign.findViewById(R.id.sign_expandable_elv);
        // g is C901's group index, found by code so the order of the other classes does not
        // matter.
        int g = group(classes);
        // The group row's sign button opens the batch sign screen for that class.
        cellOf(classes, g).findViewById(R.id.item_sign_group_sign).performClick();
        final ReplenishSignActivity replenish = next(sign, ReplenishSignActivity.class);
        // A row 3 means all four students are shown.
        await(() -> cell(replenish, R.id.sign_recycler, 3) != null);
        cell(replenish, R.id.sign_recycler, 0).performClick();
        cell(replenish, R.id.sign_recycler, 1).performClick();
        replenish.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // The submit is done once the second student's SignType reads "1", signed in like T902.
        await(() -> "1".equals(replenish.getData().get(1).getSignType()));
        String signedIn = sign.getString(R.string.sign_register);
        assertEquals(signedIn, text(cell(replenish, R.id.sign_recycler, 0), R.id.item_replenish_sign_type));
        assertEquals(signedIn, text(cell(replenish, R.id.sign_recycler, 1), R.id.item_replenish_sign_type));
        // Row 3, left untouched, shows not_sign_register on this tab.
        assertEquals(sign.getString(R.string.not_sign_register), text(cell(replenish, R.id.sign_recycler, 3), R.id.item_replenish_sign_type));

        // The register: the class's photos open each student's card, and its history holds the sign-in.
        classes.performItemClick(cellOf(classes, g), g, 0);
        await(() -> cell(sign, R.id.item_sign_child_recycler, 3) != null);
        for (int i = 0; i < 2; i++) {
            cell(sign, R.id.item_sign_child_recycler, i).findViewById(R.id.item_sign_grid_topimg).performClick();
            final StudentActivity student = next(sign, StudentActivity.class);
            // Each card must show the student as signed in, and row 0 of the history must be that
            // sign-in.
            await(() -> signedIn.equals(((TextView) student.findViewById(R.id.student_sign_type)).getText().toString()));
            click(student, R.id.student_see_history);
            final SignHistoryActivity history = next(student, SignHistoryActivity.class);
            await(() -> signedIn.equals(text(cell(history, R.id.history_recycle, 0), R.id.item_sign_type)));
        }
    }

    @Test
    public void historyShowsRecordsNewestFirstAndOpensThePhoto() throws Exception {
        login("teacher", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignHistoryActivity.class).putExtra("STUDENTID", "S001");
        // After login, the history screen is built directly for S001.
        final SignHistoryActivity history = Robolectric.buildActivity(SignHistoryActivity.class, intent).setup().get();
        await(() -> cell(history, R.id.history_recycle, 2) != null);
        View newest = cell(history, R.id.history_recycle, 0);
        // Row 0 is the latest record: a sign-out at the given time with 36.6℃.
        assertEquals("2026-12-17 16:45:12", text(newest, R.id.item_sign_time));
        assertEquals("36.6℃", text(newest, R.id.item_sign_temperature));
        assertEquals(history.getString(R.string.sign_out), text(newest, R.id.item_sign_type));
        // Row 2 has no temperature and shows the not_temperature text.
        assertEquals(history.getString(R.string.not_temperature), text(cell(history, R.id.history_recycle, 2), R.id.item_sign_temperature));
        newest.findViewById(R.id.item_sign_screenshot).performClick();
        later(0);
        // The photo opens in a fragment tagged SignHistoryAdapter on the platform fragment
        // manager.
        assertNotNull(history.getFragmentManager().findFragmentByTag("SignHistoryAdapter"));
    }

    @Test
    public void onlyStudentsNotInTheTabsStateArePickedAndNoneIsRefused() throws Exception {
        login("teacher", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplenishSignActivity.class).putExtra("CLASSID", "C901");
        final ReplenishSignActivity replenish = Robolectric.buildActivity(ReplenishSignActivity.class, intent).setup().get();
        await(() -> cell(replenish, R.id.sign_recycler, 3) != null);
        // On the default sign-in tab T902 is already signed in, so tapping row 2 leaves its tick
        // hidden.
        cell(replenish, R.id.sign_recycler, 2).performClick();
        assertEquals(View.INVISIBLE, tick(replenish, 2));
        replenish.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        later(0);
        // Submitting with nobody picked gives the remind_sign_selectd_err warning.
        assertEquals(replenish.getString(R.string.remind_sign_selectd_err),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_warning_text)).getText().toString());
        // Select all ticks T903, who is signed out, but still skips T902.
        click(replenish, R.id.sign_all_select);
        assertEquals(View.VISIBLE, tick(replenish, 3));
        assertEquals(View.INVISIBLE, tick(replenish, 2));

        // Sign-out tab: the signed-out student can't be picked, the signed-in one can.
        click(replenish, R.id.replenish_out_sign_rbtn);
        final String signedOut = replenish.getString(R.string.sign_out);
        // Waits for the tab switch, seen in row 3's state text.
        await(() -> signedOut.equals(text(cell(replenish, R.id.sign_recycler, 3), R.id.item_replenish_sign_type)));
        cell(replenish, R.id.sign_recycler, 3).performClick();
        cell(replenish, R.id.sign_recycler, 2).performClick();
        assertEquals(View.INVISIBLE, tick(replenish, 3));
        assertEquals(View.VISIBLE, tick(replenish, 2));
    }

    @Test
    public void eachClassKeepsItsOwnStudentsAfterAFailedPageWhenLoadedTogetherAndDuringARefresh() throws Exception {
        final SignActivity sign = register();
        final ExpandableListView classes = (ExpandableListView) sign.findViewById(R.id.sign_expandable_elv);
        int g = group(classes);
        // 大一班 (group 0, two pages): its second page fails, then it and C901 load at once.
        Backend.Route students = failSecondPages();
        // The toast count taken before expanding tells when the failure's toast has been shown.
        int toasts = ShadowToast.shownToastCount();
        toggle(classes, 0);
        await(() -> ShadowToast.shownToastCount() > toasts);
        backend.route("ClassStudent", students);
        // Collapses 大一班, expands C901, then expands 大一班 again, so both classes load at the same
        // time.
        toggle(classes, 0);
        toggle(classes, g);
        toggle(classes, 0);
        // C901's first student must be T900, and 大一班's twelfth must be S012 from its second page.
        await(() -> "T900".equals(code(classes, g, 0)) && "S012".equals(code(classes, 0, 11)));
        assertEquals("T903", code(classes, g, 3));

        // A class expanded while a refresh is pending: the refresh still brings the new class.
        JsonArray all = backend.data.getAsJsonArray("classes");
        // C902 goes into a copy so the original array can be restored.
        JsonArray withNew = all.deepCopy();
        withNew.add(new JsonParser().parse("{eName:'新班',eCode:'C902',StartTime:'08:00:00',EndTime:'17:00:00'}"));
        backend.data.add("classes", withNew);
        try {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) sign.findViewById(R.id.sign_swipe);
            refresh(swipe);
            // Expands group 1 while the refresh is still running.
            toggle(classes, 1);
            // Done when the new class has joined the groups and the swipe has stopped.
            await(() -> classes.getExpandableListAdapter().getGroupCount() == all.size() + 1 && !swipe.isRefreshing());
        } finally {
            backend.data.add("classes", all);
        }
    }

    @Test
    public void aFailedPageOfTheReloadStillReloadsTheWholeClassNextTime() throws Exception {
        login("teacher", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplenishSignActivity.class).putExtra("CLASSID", "C001");
        final ReplenishSignActivity replenish = Robolectric.buildActivity(ReplenishSignActivity.class, intent).setup().get();
        // A row 11 means all 12 students of C001 are shown.
        await(() -> cell(replenish, R.id.sign_recycler, 11) != null);
        Backend.Route students = failSecondPages();
        try {
            // Ticking the last student and submitting makes the screen reload the class, whose
            // second page now fails.
            cell(replenish, R.id.sign_recycler, 11).performClick();
            replenish.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
            // Only page one's 10 students come back, along with the reget_data_fail toast.
            await(() -> replenish.getData().size() == 10 && replenish.getString(R.string.reget_data_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            backend.route("ClassStudent", students);
        }
        cell(replenish, R.id.sign_recycler, 9).performClick();
        replenish.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // The next submit must load all 12 again, with S012 last, and not only the missing page.
        await(() -> replenish.getData().size() == 12 && "S012".equals(replenish.getData().get(11).geteCode()));
    }

    /** Logs in and opens the sign register from the home tile, once its classes are in. */
    private static SignActivity register() throws Exception {
        MainActivity main = login("teacher", "123456");
        click(main, R.id.home_sign_rl);
        final SignActivity sign = next(main, SignActivity.class);
        // group returns -1 until C901 is in the adapter.
        await(() -> group((ExpandableListView) sign.findViewById(R.id.sign_expandable_elv)) >= 0);
        return sign;
    }

    /** Makes the stand-in refuse every class's second page of students; answers its own route. */
    private static Backend.Route failSecondPages() {
        // The one-element array lets the lambda call the route returned by this same backend.route
        // call, which is the one it replaced.
        final Backend.Route[] students = new Backend.Route[1];
        // page defaults to 1; page 2 gets reply(101), and every other request goes to the previous
        // route.
        students[0] = backend.route("ClassStudent", r -> r.getInt("page", 1) == 2 ? Backend.reply(101) : students[0].handle(r));
        // Callers pass this back to backend.route to undo the failure.
        return students[0];
    }

    /** Taps the group's row, which expands or collapses it. */
    private static void toggle(ExpandableListView classes, int group) {
        // The flat position counts the rows of expanded groups above, so it stays right after a
        // group opens.
        classes.performItemClick(cellOf(classes, group), classes.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
    }

    /** The code of the group's i-th student as the register holds it (throws while not loaded). */
    private static String code(ExpandableListView classes, int group, int i) {
        return ((StudentListData) classes.getExpandableListAdapter().getChild(group, i)).geteCode();
    }

    /** The register's group of class C901, or -1 while the classes aren't in. */
    private static int group(ExpandableListView classes) {
        // Rechecks the adapter on each pass, so it returns -1 while there is none.
        for (int i = 0; classes.getExpandableListAdapter() != null && i < classes.getExpandableListAdapter().getGroupCount(); i++) {
            if ("C901".equals(((ClassListData) classes.getExpandableListAdapter().getGroup(i)).geteCode())) {
                return i;
            }
        }
        return -1;
    }

    private static View cellOf(ExpandableListView classes, int group) {
        layout(classes.getRootView());
        // getChildAt counts from the first visible row, so the flat position is shifted by
        // getFirstVisiblePosition.
        return classes.getChildAt(classes.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)) - classes.getFirstVisiblePosition());
    }

    /** Row i of the screen's list, laid out, or null. */
    private static View cell(Activity screen, int list, int i) {
        // Lays out the whole window before looking for the holder.
        layout(screen.getWindow().getDecorView());
        RecyclerView recycler = (RecyclerView) screen.findViewById(list);
        RecyclerView.ViewHolder holder = recycler == null ? null : recycler.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        View view = row == null ? null : row.findViewById(id);
        // A missing row or view gives "", so waits can compare without throwing.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static int tick(Activity screen, int i) {
        // Returns the visibility of row i's selection mark and throws if the row has no view yet.
        return cell(screen, R.id.sign_recycler, i).findViewById(R.id.item_replenish_selected).getVisibility();
    }

    private static void layout(View root) {
        // 1600 pixels high, twice the height SchoolTest uses, so longer lists get more of their
        // rows laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }
}
