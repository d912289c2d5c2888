/*
 * Walks the account flows through real activities under Robolectric: it builds screens, types and
 * clicks through inherited helpers, and checks the intents they start, their toasts and dialogs,
 * and what they write to preferences. The inherited backend object is shared state; tests read and
 * edit its data (accounts, outbox, app version), replace a route or drop a login, and put back the
 * route and version they change in finally blocks. Tests that change an account work on per-name
 * copies made by own, so the teacher account keeps its credentials for the others. The private
 * helpers poll with await until an asynchronous result appears.
 */
package com.prireza.kindergartenteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;
import com.prireza.kindergartenteacher.activity.StartActivity;
import com.prireza.kindergartenteacher.activity.babyDynamic.BabyDynamicActivity;
import com.prireza.kindergartenteacher.activity.center.AboutActivity;
import com.prireza.kindergartenteacher.activity.center.ResetActivity;
import com.prireza.kindergartenteacher.activity.center.SettingActivity;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.lore.RecipesActivity;
import com.prireza.kindergartenteacher.activity.lore.SystemNewActivity;
import com.prireza.kindergartenteacher.activity.parentsInteraction.ParentsInteractionActivity;
import com.prireza.kindergartenteacher.activity.school.CampusActivity;
import com.prireza.kindergartenteacher.activity.school.ClassesActivity;
import com.prireza.kindergartenteacher.activity.school.CourseClassListActivity;
import com.prireza.kindergartenteacher.activity.school.SignActivity;
import com.prireza.kindergartenteacher.activity.school.TaskActivity;
import com.prireza.kindergartenteacher.activity.school.VideoActivity;
import com.prireza.kindergartenteacher.activity.starts.LoginActivity;
import com.prireza.kindergartenteacher.activity.starts.RetrieveActivity;
import com.prireza.kindergartenteacher.helper.StorageHelper;
import com.prireza.kindergartenteacher.service.UpdateService;
import com.tencent.stat.StatConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;

/**
 * Start, log in, retrieve the password, the main screen, home, "Me", about/update, log out,
 * change the password and an expired login, through the real screens against the backend stand-in;
 * then the error paths they rest on.
 */
public class AccountTest extends AppCase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    private static String text(int id) {
        return app().getString(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** This class's own account (teacher's copy with its name and phone), its password set to 123456. */
    private static void own(String name, String tel) {
        JsonObject account = backend.find("accounts", "UserName", name);
        // Copies the teacher account only the first time a name is seen; later calls reuse the
        // copy already in the backend data.
        if (account == null) {
            // deepCopy keeps edits to the copy off the shared teacher record.
            account = backend.find("accounts", "UserName", "teacher").deepCopy();
            account.addProperty("UserName", name);
            account.addProperty("UserCode", name);
            account.addProperty("Tel", tel);
            backend.data.getAsJsonArray("accounts").add(account);
        }
        // Overwritten on every call, so a password changed by an earlier run is reset for this
        // one.
        account.addProperty("UserPass", "E10ADC3949BA59ABBE56E057F20F883E");
    }

    /** The newest message the stand-in "sent" to the phone that holds the key (Code or Password). */
    private static String sms(String tel, String key) {
        // Keeps overwriting found, so the last matching entry in outbox order wins; the result is
        // null when none matches.
        String found = null;
        for (JsonElement item : backend.data.getAsJsonArray("outbox")) {
            JsonObject sms = item.getAsJsonObject();
            if (sms.get("Tel").getAsString().equals(tel) && sms.has(key)) {
                found = sms.get(key).getAsString();
            }
        }
        return found;
    }

    private static Intent started(final Activity from) throws Exception {
        // A one-slot array, because the lambda can only capture effectively final locals but must
        // hand the intent back.
        final Intent[] intent = new Intent[1];
        // Polls until the activity has started something; getNextStartedActivity also removes that
        // intent, so each call returns a new start.
        await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** The view of the dialog the activity shows under the tag. */
    private static View dialog(final Activity activity, final String tag) throws Exception {
        // Waits for both the fragment and its view, since the view exists only after the fragment
        // has been added and created.
        await(() -> activity.getFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static <T extends Activity> T open(MainActivity main, final int id, Class<T> screen) throws Exception {
        await(() -> main.findViewById(id) != null);
        click(main, id);
        return next(main, screen);
    }

    /** Picks the file from the album through the portrait's popup, and waits until the upload spinner closes. */
    private static void upload(MainActivity main, String file) throws Exception {
        click(main, R.id.center_topimage);
        // Child 1 of the popup rows is the album entry; child 0 would be the camera.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.popup_items);
        items.getChildAt(1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // Answers the album request as the picker would, with OK and the file's Uri.
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file).getAbsoluteFile())));
        final Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog);
        // The spinner closing marks the end of the upload, whether it was accepted or refused.
        await(() -> !spinner.isShowing());
    }

    @Test
    public void startOpensMainWhenLoggedInAndThePushedScreen() throws Exception {
        // Marks the user as logged in, so start skips the login screen.
        prefs().edit().putBoolean("state", true).commit();
        Intent main = started(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A TYPE extra of 1003 must route to ClassesActivity with FLAG true instead of the main
        // screen.
        Intent push = new Intent(app(), StartActivity.class).putExtra("TYPE", "1003");
        Intent notices = started(Robolectric.buildActivity(StartActivity.class, push).setup().get());
        assertEquals(ClassesActivity.class.getName(), notices.getComponent().getClassName());
        assertTrue(notices.getBooleanExtra("FLAG", false));
    }

    @Test
    public void offlineStartShowsTheNetworkPanelAndCloses() throws Exception {
        // No active network makes start show its network panel and finish without opening
        // anything.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.startpage_network).getVisibility());
        await(start::isFinishing);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    // A failed update check goes on to log in; a denied permission stops at its dialog
    @Test
    public void startGoesOnWhenTheUpdateCheckFailsAndStopsAtADeniedPermission() throws Exception {
        // Saves the current AppDown route and swaps in one answering with Backend.reply(101); the
        // finally puts the saved route back for later tests.
        Backend.Route update = backend.route("AppDown", r -> Backend.reply(101));
        try {
            Intent login = started(Robolectric.buildActivity(StartActivity.class).setup().get());
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        } finally {
            backend.route("AppDown", update);
        }
        // With the camera denied, start asks for it, which shows up as a started
        // request-permissions intent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        // Feeds the denial straight to the callback, as the permission screen would on refusal.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        dialog(start, "");
        // A real sleep plus later(4000) let delayed steps run before checking that nothing was
        // started.
        Thread.sleep(4000);
        later(4000);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void loginOpensMainAndRemembersAccountAndPassword() throws Exception {
        login("teacher", "123456");
        // The school name is kept in its own preferences file, not the default one.
        assertEquals("阳光幼儿园", app().getSharedPreferences("SchoolName", Context.MODE_PRIVATE).getString("SchoolName", null));
        // A new LoginActivity must refill both fields from what the last login saved.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("teacher", ((TextView) again.findViewById(R.id.login_account)).getText().toString());
        assertEquals("123456", ((TextView) again.findViewById(R.id.login_password)).getText().toString());
    }

    @Test
    public void retrievePasswordBySmsCode() throws Exception {
        own("kt_retrieve", "13800000031");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_reset);
        final RetrieveActivity retrieve = next(login, RetrieveActivity.class);
        // Must match the Tel given to own, since that is where the code is sent.
        type(retrieve, R.id.reset_phone, "13800000031");
        click(retrieve, R.id.center_getsms);
        await(() -> text(R.string.vali_sms_success).equals(toast()));
        // The SMS button is disabled once the code has been sent.
        assertFalse(retrieve.findViewById(R.id.center_getsms).isEnabled());
        // Reads the code the backend put in the outbox for this phone.
        type(retrieve, R.id.reset_vali, sms("13800000031", "Code"));
        click(retrieve, R.id.reset_enter);
        await(retrieve::isFinishing);
        assertEquals(text(R.string.password_sms_success), toast());
        // The new password arrives as the Password entry of a later outbox message to the same
        // phone.
        login("kt_retrieve", sms("13800000031", "Password"));
    }

    @Test
    public void mainShowsSchoolTabsAndStoresCircleIdentity() throws Exception {
        MainActivity main = login("teacher", "123456");
        assertEquals("阳光幼儿园", ((TextView) main.findViewById(R.id.title_text)).getText().toString());
        TabLayout tabs = main.findViewById(R.id.tab_main_tl);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我", tabs.getTabAt(1).getText().toString());
        final SharedPreferences circle = app().getSharedPreferences("UserId", Context.MODE_PRIVATE);
        // Awaited, since the UserId preferences may be written after the main screen exists.
        await(() -> "T001".equals(circle.getString("UserId", null)));
        assertEquals("王老师", circle.getString("eName", null));
        assertFalse(backend.cleartext.contains("FriendsCircle"));
        assertFalse(JPushInterface.isPushStopped(app()));
    }

    @Test
    public void homeRollsTheBannerShowsTheDotAndOpensEachTile() throws Exception {
        final MainActivity main = login("teacher", "123456");
        await(() -> main.findViewById(R.id.baby_hongdian).getVisibility() == View.VISIBLE);
        RollPagerView roll = main.findViewById(R.id.home_roll_vp);
        final ViewPager pager = (ViewPager) roll.getChildAt(0);
        await(() -> pager.getAdapter() != null);
        // The roll's second child, its indicator, must hold two children.
        assertEquals(2, ((ViewGroup) roll.getChildAt(1)).getChildCount());
        int page = pager.getCurrentItem();
        // Advancing 3000 ms must move the banner exactly one page.
        later(3000);
        assertEquals(page + 1, pager.getCurrentItem());
        // tiles and screens are parallel arrays: clicking tiles[i] must start screens[i].
        int[] tiles = {R.id.home_campus_rl, R.id.home_class_rl, R.id.home_video_rl, R.id.home_sign_rl, R.id.home_couse_rl,
                R.id.home_task_rl, R.id.home_recipes_rl, R.id.home_stort_rl, R.id.home_childedu_rl, R.id.home_rear_rl,
                R.id.parents_interaction_ig, R.id.home_baby_dynamic_rl};
        // Three tiles share SystemNewActivity, so only their extras tell them apart.
        Class<?>[] screens = {CampusActivity.class, ClassesActivity.class, VideoActivity.class, SignActivity.class,
                CourseClassListActivity.class, TaskActivity.class, RecipesActivity.class, SystemNewActivity.class,
                SystemNewActivity.class, SystemNewActivity.class, ParentsInteractionActivity.class, BabyDynamicActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            // Each click's intent is taken off the queue, so the next loop sees only its own
            // start.
            Intent intent = started(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (tiles[i] == R.id.home_childedu_rl) {
                assertEquals("120000051", intent.getStringExtra("NEWCODE"));
            }
        }
    }

    // A refused upload closes the spinner and says why
    @Test
    public void meShowsTheUserAndReplacesThePortrait() throws Exception {
        own("kt_me", "13800000032");
        final MainActivity main = login("kt_me", "123456");
        await(() -> main.findViewById(R.id.center_phone) != null
                && "13800000032".equals(((TextView) main.findViewById(R.id.center_phone)).getText().toString()));
        assertEquals("王老师", ((TextView) main.findViewById(R.id.center_nick)).getText().toString());
        // Captured before both uploads; only the accepted one must change it.
        String before = backend.find("accounts", "UserName", "kt_me").get("PortraitUrl").getAsString();

        upload(main, "stubs/server/img/none.png");
        assertEquals(text(R.string.defect_err), toast());
        upload(main, "stubs/server/img/student.png");
        assertEquals(text(R.string.replace_pic_sucess), toast());
        assertFalse(before.equals(backend.find("accounts", "UserName", "kt_me").get("PortraitUrl").getAsString()));
    }

    // The camera and the album ask for what they check, and open once all of it is granted
    @Test
    public void portraitOpensTheCameraOrAlbumOnlyWithTheirPermissions() throws Exception {
        final MainActivity main = login("teacher", "123456");
        // Denies both, so every picker has to ask first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drops starts queued during login, so the next reads see only this test's requests.
        shadowOf(main).clearNextStartedActivities();
        // FileProvider keeps the folders of the JVM's first test that used it; each test has its own here.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        // A private static field: setAccessible lifts the access check and get(null) reads it
        // without an instance.
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        // {item: camera 0 or album 1, the answer to the first permission asked}, the others granted
        int[][] answers = {{0, PackageManager.PERMISSION_DENIED}, {0, PackageManager.PERMISSION_GRANTED}, {1, PackageManager.PERMISSION_GRANTED}};
        for (int[] answer : answers) {
            click(main, R.id.center_topimage);
            ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.popup_items)).getChildAt(answer[0]).performClick();
            // The first start after picking an item must be the permission request.
            Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
            // Both camera and album must request write storage among their names.
            String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            assertTrue(Arrays.asList(names).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            // A new int array is all zeros, which equals PERMISSION_GRANTED, so only results[0]
            // carries the row's answer.
            int[] results = new int[names.length];
            results[0] = answer[1];
            shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            // Expected action: none when the first answer was denied, image capture for the
            // camera, get-content for the album; for example row {0, DENIED} must start nothing.
            assertEquals(answer[1] != PackageManager.PERMISSION_GRANTED ? null : answer[0] == 0 ? MediaStore.ACTION_IMAGE_CAPTURE
                    : Intent.ACTION_GET_CONTENT, opened == null ? null : opened.intent.getAction());
        }
    }

    @Test
    public void aboutChecksForAnUpdateAndDownloadsIt() throws Exception {
        final AboutActivity about = open(login("teacher", "123456"), R.id.center_about, AboutActivity.class);
        // The label is the version string followed by the version name 1.0.
        assertEquals(text(R.string.version) + "1.0", ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());
        assertEquals(StatConfig.getMid(app()), ((TextView) about.findViewById(R.id.about_mid)).getText().toString());
        click(about, R.id.about_update_rl);
        // The first check, with the backend app eCode unchanged, must end in the look_update_text
        // toast.
        await(() -> text(R.string.look_update_text).equals(toast()));

        // Mounts external storage before the update flow, which writes under StorageHelper's app
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Raising the backend's eCode to 2 makes the next check offer an update; the finally
        // restores 1.
        backend.data.getAsJsonObject("app").addProperty("eCode", "2");
        try {
            click(about, R.id.about_update_rl);
            dialog(about, "ApplicationHelper").findViewById(R.id.dialog_update_once).performClick();
            // The dialog's button starts UpdateService, and the test then runs that exact intent
            // itself.
            Intent download = shadowOf(about).getNextStartedService();
            // flags 0 and startId 1; the download runs on the service's own thread, so the install
            // intent is awaited.
            Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
            Intent install = started(about);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The apk must land in the app folder as xtkj_2017.apk with more than 40000 bytes.
            assertTrue(new File(StorageHelper.getAppDirectoryPath() + "/xtkj_2017.apk").length() > 40000);
            // Once the download has started, the update dialog must be gone.
            assertNull(about.getFragmentManager().findFragmentByTag("ApplicationHelper"));
        } finally {
            backend.data.getAsJsonObject("app").addProperty("eCode", "1");
        }
    }

    @Test
    public void logoutEndsTheLoginAndOpensLogin() throws Exception {
        MainActivity main = login("teacher", "123456");
        // Read before logout, which must remove this open id from the backend logins.
        String openId = prefs().getString("open", null);
        SettingActivity setting = open(main, R.id.center_setting, SettingActivity.class);
        click(setting, R.id.setting_out_btn);
        next(setting, LoginActivity.class);
        assertFalse(prefs().getBoolean("state", true));
        assertFalse(backend.logins.containsKey(openId));
        assertTrue(JPushInterface.isPushStopped(app()));
        // Logout also finishes the main screen behind settings.
        assertTrue(main.isFinishing());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        own("kt_reset", "13800000033");
        SettingActivity setting = open(login("kt_reset", "123456"), R.id.center_setting, SettingActivity.class);
        click(setting, R.id.setting_reset_btn);
        ResetActivity reset = next(setting, ResetActivity.class);
        type(reset, R.id.reset_oldpass_et, "123456");
        type(reset, R.id.reset_newpass_et, "654321");
        type(reset, R.id.reset_enterpass_et, "654321");
        click(reset, R.id.reset_enter_btn);
        dialog(reset, "ResetActivity").findViewById(R.id.dialog_enter).performClick();
        next(reset, LoginActivity.class);
        assertFalse(prefs().getBoolean("state", true));
        // The saved password is removed, so it must be typed again at login.
        assertNull(prefs().getString("pass", null));
        // The new password must now log in.
        login("kt_reset", "654321");
    }

    @Test
    public void expiredLoginLeadsToLogin() throws Exception {
        MainActivity main = login("teacher", "123456");
        SettingActivity setting = open(main, R.id.center_setting, SettingActivity.class);
        click(setting, R.id.setting_reset_btn);
        ResetActivity reset = next(setting, ResetActivity.class);
        // Dropping this session on the backend makes the next authenticated request come back as
        // expired.
        backend.logins.remove(prefs().getString("open", null));
        type(reset, R.id.reset_oldpass_et, "123456");
        // New and confirm fields match, so the local checks pass and the request reaches the
        // backend.
        type(reset, R.id.reset_newpass_et, "1");
        type(reset, R.id.reset_enterpass_et, "1");
        click(reset, R.id.reset_enter_btn);
        View expired = dialog(reset, "ApiStatus");
        assertEquals(text(R.string.token_err), ((TextView) expired.findViewById(R.id.dialog_warning_text)).getText().toString());
        // Confirming the expired dialog must open login and finish the main screen too.
        expired.findViewById(R.id.dialog_enter).performClick();
        next(reset, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordDoNotLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account, "teacher");
        // An empty password is rejected locally, so its toast is checked at once without waiting.
        click(login, R.id.login_submit);
        assertEquals(text(R.string.login_prompt), toast());
        type(login, R.id.login_password, "12345");
        click(login, R.id.login_submit);
        // A wrong password needs a backend round trip, hence the await.
        await(() -> "帐号或密码错误，请重新输入".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // state stays false, so nothing was remembered as logged in.
        assertFalse(prefs().getBoolean("state", false));
    }

    @Test
    public void newPasswordNeedsAllFieldsAndTheSameConfirmation() throws Exception {
        // Built alone, without logging in first, since only the local checks are reached.
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class).setup().get();
        type(reset, R.id.reset_oldpass_et, "123456");
        type(reset, R.id.reset_newpass_et, "654321");
        click(reset, R.id.reset_enter_btn);
        assertEquals(text(R.string.password_err), toast());
        // 654322 differs from 654321 by one digit, which is enough for the mismatch message.
        type(reset, R.id.reset_enterpass_et, "654322");
        click(reset, R.id.reset_enter_btn);
        assertEquals(text(R.string.password_look_err), toast());
        // Neither failure got as far as the confirm dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
