/*
 * Drives the class circle feed through its screens against the backend's circlePosts, which are
 * restored before and after every test. Helpers find rows by adapter position. In the feed,
 * position 0 is not a post, so post n sits at position n (post() reads data index position - 1).
 * The user's post list has no such offset. Most tests open the feed with openFeed, which logs in
 * and waits for the first post row; they then act through the row's buttons and popups and check
 * both the views and the backend's JSON. The tall screen set by the qualifier lets more rows be
 * laid out at once, so their holders can be found without scrolling.
 */
package com.prireza.kindergartenteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.prireza.kindergartenteacher.activity.babyDynamic.BabyDynamicActivity;
import com.prireza.kindergartenteacher.activity.babyDynamic.ImagePagerActivity;
import com.prireza.kindergartenteacher.activity.babyDynamic.MyFriendsCircleActivity;
import com.prireza.kindergartenteacher.activity.babyDynamic.ReleaseFirActivity;
import com.prireza.kindergartenteacher.activity.babyDynamic.adapter.BabyCircleAdapter;
import com.prireza.kindergartenteacher.activity.babyDynamic.adapter.viewholder.CircleViewHolder;
import com.prireza.kindergartenteacher.activity.babyDynamic.adapter.viewholder.ImageViewHolder;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FriendsCircleData;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.CommentListView;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.helper.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Baby dynamic: the class circle reached from the home tile, against the stand-in's
 * circlePosts (restored around each test): liking, commenting, publishing, deleting, pictures,
 * a user's posts, then the empty comment, the closed circle and paging to the end.
 */
@Config(qualifiers = "h1600dp")
public class CircleTest extends AppCase {
    /**
     * Static, so the copy taken from the backend's posts the first time is reused as the seed by
     * every later test in the class.
     */
    private static JsonArray seedPosts;

    /**
     * Running both before and after keeps a test's edits from reaching the next test. circleStatus
     * "0" undoes the tests that close the circle.
     */
    @Before
    @After
    public void restoreCircle() {
        // The first call comes from @Before on the first test, before any test has changed the
        // posts.
        if (seedPosts == null) {
            seedPosts = backend.data.getAsJsonArray("circlePosts").deepCopy();
        }
        // Each restore adds a fresh deep copy, so edits to the live array never reach the seed.
        backend.data.add("circlePosts", seedPosts.deepCopy());
        backend.data.addProperty("circleStatus", "0");
    }

    @Test
    public void likeIsCountedOnTheLikedPostOnly() throws Exception {
        BabyDynamicActivity feed = openFeed();
        // Row 1 is post F001; the teacher logged in as T001 appears in the praise line by name.
        like(feed, 1);
        await(() -> praise(feed, 1).contains("王老师"));
        assertTrue(hasLike("F001", "T001"));
        // the rows bound after it keep their own likers
        assertNotNull(row(feed, 2));
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // loop checks every bound row after row 1 and stops at the first one that is not bound.
        for (int position = 2; row(feed, position) != null; position++) {
            assertFalse(praise(feed, position).contains("王老师"));
        }

        // A second like on the same row takes the like back.
        like(feed, 1);
        await(() -> !praise(feed, 1).contains("王老师"));
        // the row drops the like before the server's answer
        await(() -> !hasLike("F001", "T001"));
    }

    @Test
    public void commentIsShownThenDeleted() throws Exception {
        BabyDynamicActivity feed = openFeed();
        // The comment button lives in the popup opened by the row's sns button, and it shows the
        // comment input bar.
        row(feed, 1).snsBtn.performClick();
        row(feed, 1).snsPopupWindow.getContentView().findViewById(R.id.commentBtn).performClick();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.editTextBodyLl).getVisibility());
        // Sending with an empty input only shows a toast.
        click(feed, R.id.sendIv);
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());

        type(feed, R.id.circleEt, "好可爱");
        click(feed, R.id.sendIv);
        // The new comment is shown as the name, a colon and the text, on its own line.
        await(() -> comments(feed, 1).contains("王老师: 好可爱"));

        CommentListView comments = row(feed, 1).commentList;
        // The new comment is the list's last child; tapping it opens the dialog with the delete
        // button.
        comments.getChildAt(comments.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        await(() -> !comments(feed, 1).contains("好可爱"));
        // Only the new comment goes; the seeded comment on the post stays.
        assertTrue(comments(feed, 1).contains("小明真棒"));
    }

    @Test
    public void publishedPostIsListedFirst() throws Exception {
        BabyDynamicActivity feed = openFeed();
        click(feed, R.id.action_baby_edit);
        ReleaseFirActivity release = next(feed, ReleaseFirActivity.class);
        // The feed finishes once the editor opens, and publishing starts a new feed.
        assertTrue(feed.isFinishing());

        RecyclerView pictures = (RecyclerView) release.findViewById(R.id.release_fir_recycler);
        // The first cell of the picture grid opens a content picker, which answers with a file
        // from the repository.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_release_image).performClick();
        Intent pick = shadowOf(release).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.fromFile(new File("stubs/server/img/banner1.png"));
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        type(release, R.id.release_fir_content, "春天来了");
        click(release, R.id.action_release_fir);

        // The new feed has to load again before row 1, the newest post, can be read.
        BabyDynamicActivity again = next(release, BabyDynamicActivity.class);
        loaded(again);
        CircleViewHolder first = row(again, 1);
        assertEquals("王老师", first.nameTv.getText().toString());
        assertEquals("春天来了", first.contentTv.getText().toString());
        // The backend's first post holds the one picture that was picked.
        assertEquals(1, backend.data.getAsJsonArray("circlePosts").get(0).getAsJsonObject().getAsJsonArray("PicData").size());
    }

    @Test
    public void deletedPostIsGone() throws Exception {
        BabyDynamicActivity feed = openFeed();
        assertEquals("F002", post(feed, 2));
        // Row 1 shows no delete button, while row 2, post F002, has one and is deleted.
        assertEquals(View.GONE, row(feed, 1).deleteBtn.getVisibility());
        row(feed, 2).deleteBtn.performClick();
        // Runs a little main looper time so the confirmation dialog is showing before its enter
        // button is clicked.
        later(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        // Waits until row 2 holds another post; the next seed post, F003, moves up into it.
        await(() -> !"F002".equals(post(feed, 2)));
        assertEquals("F003", post(feed, 2));
        assertEquals(null, backend.find("circlePosts", "eCode", "F002"));
    }

    @Test
    public void deletingTheLastPostEmptiesTheFeed() throws Exception {
        JsonArray posts = backend.data.getAsJsonArray("circlePosts");
        // Keeps only the second seed post, the one this teacher can delete. For example, [F001,
        // F002, F003] becomes [F002, F003] after remove(0), and the loop then leaves [F002].
        posts.remove(0);
        while (posts.size() > 1) {
            posts.remove(1);
        }
        BabyDynamicActivity feed = openFeed();
        row(feed, 1).deleteBtn.performClick();
        later(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        // One item remains, the non-post item at position 0.
        await(() -> list(feed).getAdapter().getItemCount() == 1);
    }

    @Test
    public void thumbnailOpensTheFullPicturesAtItsPosition() throws Exception {
        // thumbnails other than the full pictures, so the pager is seen to get the full ones
        for (JsonElement picture : backend.find("circlePosts", "eCode", "F001").getAsJsonArray("PicData")) {
            // Every picture of F001 gets the same thumbnail address.
            picture.getAsJsonObject().addProperty("ImgUrlMin", "http://api.school-app.example/img/portrait.png");
        }
        BabyDynamicActivity feed = openFeed();
        ViewGroup thumbnails = (ViewGroup) ((ImageViewHolder) row(feed, 1)).multiImageView.getChildAt(0);
        // F001 has two pictures; the second thumbnail is tapped.
        assertEquals(2, thumbnails.getChildCount());
        thumbnails.getChildAt(1).performClick();
        ImagePagerActivity pager = next(feed, ImagePagerActivity.class);
        // The pager receives the full pictures in their order, opens at index 1 and shows 2/2.
        assertEquals("[http://api.school-app.example/img/banner1.png, http://api.school-app.example/img/banner2.png]",
                String.valueOf(pager.getIntent().getStringArrayListExtra("imgurls")));
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
    }

    @Test
    public void avatarListsThatUsersPostsWhereALikeIsCounted() throws Exception {
        BabyDynamicActivity feed = openFeed();
        // Tapping the avatar of row 1 lists the posts of that post's author, P001.
        row(feed, 1).headIv.performClick();
        MyFriendsCircleActivity user = next(feed, MyFriendsCircleActivity.class);
        assertEquals("P001", user.getIntent().getStringExtra("userId"));
        // Half a second of main looper time runs the list's delayed load before waiting for its
        // first row.
        later(500);
        await(() -> row(user, 0) != null);
        // The author's list holds three posts, all by P001, with no leading item, so the first
        // post is at position 0.
        assertEquals(3, list(user).getAdapter().getItemCount());
        for (FriendsCircleData post : ((BabyCircleAdapter) list(user).getAdapter()).getDatas()) {
            assertEquals("P001", post.getUserId());
        }
        assertEquals("小明妈妈", row(user, 0).nameTv.getText().toString());

        // A like given here is recorded on F001, the same post as in the feed.
        like(user, 0);
        await(() -> praise(user, 0).contains("王老师"));
        assertTrue(hasLike("F001", "T001"));
        // Neither of these names appears in the backend's cleartext record.
        assertFalse(backend.cleartext.contains("MyFriendsCircle") || backend.cleartext.contains("FrieCirGive"));
    }

    @Test
    public void closedCircleShowsItsText() throws Exception {
        backend.data.addProperty("circleStatus", "1");
        // enterFeed is used instead of openFeed, because a closed circle never shows the post rows
        // that loaded() waits for.
        BabyDynamicActivity feed = enterFeed();
        later(500);
        await(() -> feed.findViewById(R.id.weikaifang_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, feed.findViewById(R.id.bodyLayout).getVisibility());
    }

    @Test
    public void loadMoreAddsOlderPostsUntilNoneAreLeft() throws Exception {
        BabyDynamicActivity feed = openFeed();
        RecyclerView list = list(feed);
        // The first page fills positions 1 to 10 after the leading item, so the count is 11.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        later(100);
        // LoadMoreData is called directly instead of through a scroll to the end; one older post
        // is left, so the count becomes 12.
        feed.LoadMoreData();
        await(() -> list.getAdapter().getItemCount() == 12);
        later(100);
        // The row at position 11 has to be scrolled into view before its holder can be read.
        list.scrollToPosition(11);
        later(100);
        // the inserted row shows the post it was inserted for
        assertEquals("新学期第一天，欢迎小朋友们", ((CircleViewHolder) list.findViewHolderForAdapterPosition(11)).contentTv.getText().toString());

        // With no older posts left, the only result is the "no new data" toast, and the count
        // stays 12.
        feed.LoadMoreData();
        await(() -> "暂时没有新数据可以加载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());

        // a closed circle answers with no posts at all: nothing is added
        backend.data.addProperty("circleStatus", "1");
        SuperRecyclerView posts = (SuperRecyclerView) feed.findViewById(R.id.recyclerView);
        // The more progress view is shown by hand, because a direct call does not show it; the
        // wait checks that the empty answer hides it again.
        posts.showMoreProgress();
        feed.LoadMoreData();
        await(() -> posts.getMoreProgressView().getVisibility() == View.GONE);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** Logs in, opens the feed from the home tile and waits for its first page. */
    private static BabyDynamicActivity openFeed() throws Exception {
        // Used by every test that needs post rows; enterFeed alone is used when none will show.
        BabyDynamicActivity feed = enterFeed();
        loaded(feed);
        return feed;
    }

    private static BabyDynamicActivity enterFeed() throws Exception {
        MainActivity main = login("teacher", "123456");
        // Waits until login has stored the user id T001, the id that likes and comments are
        // checked against in the backend.
        await(() -> "T001".equals(CommonUtil.getUserId()));
        click(main, R.id.home_baby_dynamic_rl);
        return next(main, BabyDynamicActivity.class);
    }

    private static void loaded(BabyDynamicActivity feed) throws Exception {
        // Runs half a second of main looper time for the feed's delayed load, then waits until the
        // first post row, position 1, is bound.
        later(500);
        await(() -> list(feed).getAdapter().getItemCount() > 1 && list(feed).findViewHolderForAdapterPosition(1) != null);
    }

    private static RecyclerView list(Activity feed) {
        // The SuperRecyclerView wraps the RecyclerView that holds the rows and the adapter.
        return ((SuperRecyclerView) feed.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    private static CircleViewHolder row(Activity feed, int position) {
        // Null when the row is not laid out; callers treat null as the end of the bound rows or as
        // not ready yet.
        return (CircleViewHolder) list(feed).findViewHolderForAdapterPosition(position);
    }

    private static String post(BabyDynamicActivity feed, int position) {
        // Adapter position n shows data item n - 1, because position 0 is not a post.
        return ((BabyCircleAdapter) list(feed).getAdapter()).getDatas().get(position - 1).geteCode();
    }

    private static void like(Activity feed, int position) {
        row(feed, position).snsBtn.performClick();
        // Liking and unliking both go through the popup's dig button, which toggles the teacher's
        // like.
        row(feed, position).snsPopupWindow.getContentView().findViewById(R.id.digBtn).performClick();
    }

    private static String praise(Activity feed, int position) {
        // The praise line lists the likers by name.
        return row(feed, position).praiseListView.getText().toString();
    }

    private static String comments(Activity feed, int position) {
        CircleViewHolder row = row(feed, position);
        StringBuilder text = new StringBuilder();
        // A row that is not bound gives an empty string rather than failing, so the await loops
        // keep polling.
        for (int i = 0; row != null && i < row.commentList.getChildCount(); i++) {
            text.append(((TextView) row.commentList.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    private static boolean hasLike(String post, String user) {
        // Reads the post's FabulousData list from the backend JSON, found by its eCode, and looks
        // for an entry whose UserID matches.
        for (JsonElement like : backend.find("circlePosts", "eCode", post).getAsJsonArray("FabulousData")) {
            if (like.getAsJsonObject().get("UserID").getAsString().equals(user)) {
                return true;
            }
        }
        return false;
    }
}
