package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * The friends circle ("宝宝动态"): the feed with the logged-in user's part, one user's posts,
 * likes, comments and replies, deleting, publishing. Posts live in data.json under circlePosts
 * (newest first, in the shape the app reads: PicData, FabulousData, ReplyData with ReplyCommdate);
 * circleStatus "1" closes the circle. A user's id is the account's UserCode.
 */
class Circle {

    static void register(Backend b) {
        b.route("FriendsCircle", r -> {
            JsonObject reply = user(r.account);
            reply.addProperty("FriCirStatus", b.data.get("circleStatus").getAsString());
            if ("1".equals(b.data.get("circleStatus").getAsString())) {
                reply.addProperty("reason", 100);
                reply.add("Data", new JsonArray());
                return reply;
            }
            return page(b, r, reply, null);
        });
        b.route("MyFriendsCircle", r -> {
            String userId = r.get("QueryUserID");
            JsonObject reply = new JsonObject();
            reply.addProperty("Gender", gender(b, userId));
            return page(b, r, reply, userId);
        });
        b.route("FrieCirGive", r -> {
            JsonObject post = post(b, r.get("FriCirCode"));
            if (post == null) {
                return Backend.replyAs("Data", 510);
            }
            JsonArray likes = post.getAsJsonArray("FabulousData");
            removeBy(likes, "UserID", id(r.account));
            if ("0".equals(r.get("eType"))) {
                JsonObject like = new JsonObject();
                like.addProperty("eCode", Backend.newCode());
                like.addProperty("FabulousNick", r.account.get("Nick").getAsString());
                like.addProperty("FabulousImg", r.account.get("PortraitUrl").getAsString());
                like.addProperty("UserID", id(r.account));
                likes.add(like);
            }
            return Backend.replyAs("Data", 100);
        });
        b.route("FrieCirGiveList", r -> {
            JsonObject post = post(b, r.get("FriCirCode"));
            if (post == null) {
                return Backend.replyAs("Data", 510);
            }
            JsonObject reply = Backend.replyAs("Data", 100);
            for (JsonElement item : post.getAsJsonArray("FabulousData")) {
                JsonObject like = item.getAsJsonObject();
                JsonObject liker = new JsonObject();
                liker.add("eCode", like.get("eCode"));
                liker.add("UserNick", like.get("FabulousNick"));
                liker.add("UserID", like.get("UserID"));
                reply.getAsJsonArray("Data").add(liker);
            }
            return reply;
        });
        // GET adds a comment on the post FriCirCode; POST deletes the comment ReplyCode from it.
        b.route("FrieCirReply", r -> {
            JsonObject post = post(b, r.get("FriCirCode"));
            if (post == null) {
                return Backend.replyAs("Data", 310);
            }
            JsonArray comments = post.getAsJsonArray("ReplyData");
            if ("GET".equals(r.method)) {
                JsonObject comment = new JsonObject();
                comment.addProperty("ReplyNick", r.account.get("Nick").getAsString());
                comment.addProperty("ReplyImg", r.account.get("PortraitUrl").getAsString());
                comment.addProperty("ReplyCom", r.get("ReplyCom"));
                comment.addProperty("ReplyTime", Backend.now());
                comment.addProperty("ReplyCode", Backend.newCode());
                comment.addProperty("ReplyUserID", id(r.account));
                comment.addProperty("ReplyID", id(r.account));
                comment.add("ReplyCommdate", new JsonArray());
                comments.add(comment);
            } else if (!removeBy(comments, "ReplyCode", r.get("ReplyCode"))) {
                return Backend.replyAs("Data", 310);
            }
            return comments(post);
        });
        // GET adds a reply under the comment FriCirCode of the post FriCirID, to the user CommID;
        // POST deletes the reply ReplyCode from under it.
        b.route("FriCirComReply", r -> {
            JsonObject post = post(b, r.get("FriCirID"));
            JsonObject parent = post == null ? null : findIn(post.getAsJsonArray("ReplyData"), "ReplyCode", r.get("FriCirCode"));
            if (parent == null) {
                return Backend.replyAs("Data", 310);
            }
            JsonArray replies = parent.getAsJsonArray("ReplyCommdate");
            if ("GET".equals(r.method)) {
                String to = r.get("CommID");
                String toName = "";
                String toImg = "";
                if (to != null && to.equals(parent.get("ReplyUserID").getAsString())) {
                    toName = parent.get("ReplyNick").getAsString();
                    toImg = parent.get("ReplyImg").getAsString();
                } else {
                    JsonObject other = findIn(replies, "ReplyUserID", to);
                    if (other != null) {
                        toName = other.get("ReplyNane").getAsString();
                        toImg = other.get("ReplyPortraitUrl").getAsString();
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("ComeCodedata", parent.get("ReplyCode").getAsString());
                reply.addProperty("UserComPortraitUrl", toImg);
                reply.addProperty("UserComName", toName);
                reply.addProperty("UserComID", to);
                reply.addProperty("ReplyPortraitUrl", r.account.get("PortraitUrl").getAsString());
                reply.addProperty("ReplyNane", r.account.get("Nick").getAsString());
                reply.addProperty("ReplyUserID", id(r.account));
                reply.addProperty("ReplyCom", r.get("ReplyCom"));
                reply.addProperty("ReplyTime", Backend.now());
                reply.addProperty("ReplyCode", Backend.newCode());
                replies.add(reply);
            } else if (!removeBy(replies, "ReplyCode", r.get("ReplyCode"))) {
                return Backend.replyAs("Data", 310);
            }
            return comments(post);
        });
        b.route("FrieCirDelete", r -> {
            JsonObject post = post(b, r.get("FriCirCode"));
            if (post == null || !post.get("UserId").getAsString().equals(id(r.account))) {
                return Backend.replyAs("Data", 310);
            }
            removeBy(b.data.getAsJsonArray("circlePosts"), "eCode", r.get("FriCirCode"));
            return Backend.replyAs("Data", 100);
        });
        // Content and the uploaded pictures' ImgUrl1..n (from UpImg/).
        b.route("FrieCirRelease", r -> {
            JsonObject post = new JsonObject();
            post.addProperty("eCode", Backend.newCode());
            post.addProperty("eTime", Backend.now());
            post.addProperty("Content", r.get("Content") == null ? "" : r.get("Content"));
            post.addProperty("UserNick", r.account.get("Nick").getAsString());
            post.addProperty("UserImg", r.account.get("PortraitUrl").getAsString());
            post.addProperty("UserId", id(r.account));
            post.addProperty("Gender", r.account.get("Gender").getAsString());
            JsonArray posts = b.data.getAsJsonArray("circlePosts");
            long newest = posts.size() == 0 ? 0 : posts.get(0).getAsJsonObject().get("InfoTime").getAsLong();
            post.addProperty("InfoTime", String.valueOf(Math.max(System.currentTimeMillis() / 1000, newest + 1)));
            JsonArray pictures = new JsonArray();
            for (int i = 1; r.get("ImgUrl" + i) != null; i++) {
                JsonObject picture = new JsonObject();
                picture.addProperty("ImgUrl", r.get("ImgUrl" + i));
                picture.addProperty("ImgUrlMin", r.get("ImgUrl" + i));
                picture.addProperty("eCode", Backend.newCode());
                pictures.add(picture);
            }
            post.add("PicData", pictures);
            post.add("FabulousData", new JsonArray());
            post.add("ReplyData", new JsonArray());
            JsonArray newestFirst = new JsonArray();
            newestFirst.add(post);
            newestFirst.addAll(posts);
            b.data.add("circlePosts", newestFirst);
            return Backend.replyAs("Data", 100);
        });
    }

    private static String id(JsonObject account) {
        return account.get("UserCode").getAsString();
    }

    /** The logged-in user's part of the FriendsCircle reply. */
    private static JsonObject user(JsonObject account) {
        JsonObject reply = new JsonObject();
        reply.addProperty("FriendsCircleUserNick", account.get("Nick").getAsString());
        reply.addProperty("FriendsCircleUserId", id(account));
        reply.addProperty("FriendsCircleUserImg", account.get("PortraitUrl").getAsString());
        reply.addProperty("Gender", account.get("Gender").getAsString());
        return reply;
    }

    private static String gender(Backend b, String userId) {
        JsonObject account = b.find("accounts", "UserCode", userId);
        if (account != null) {
            return account.get("Gender").getAsString();
        }
        JsonObject post = b.find("circlePosts", "UserId", userId);
        return post == null ? "" : post.get("Gender").getAsString();
    }

    /**
     * A page of posts (of one user when userId is set) older than InfoTime ("0": the newest);
     * 510 when none are left. Each post says whether the caller liked it (Fabulous).
     */
    private static JsonObject page(Backend b, Backend.Request r, JsonObject reply, String userId) {
        long before = "0".equals(r.get("InfoTime")) || r.get("InfoTime") == null ? Long.MAX_VALUE : Long.parseLong(r.get("InfoTime"));
        JsonArray data = new JsonArray();
        for (JsonElement item : b.data.getAsJsonArray("circlePosts")) {
            JsonObject post = item.getAsJsonObject();
            if (data.size() < Backend.PAGE_SIZE && post.get("InfoTime").getAsLong() < before
                    && (userId == null || userId.equals(post.get("UserId").getAsString()))) {
                JsonObject copy = post.deepCopy();
                boolean liked = findIn(post.getAsJsonArray("FabulousData"), "UserID", id(r.account)) != null;
                copy.addProperty("Fabulous", liked ? "1" : "0");
                data.add(copy);
            }
        }
        if (data.size() == 0) {
            return Backend.replyAs("Data", 510);
        }
        reply.addProperty("reason", 100);
        reply.add("Data", data);
        return reply;
    }

    /** The post's comment list: 100 with Data, or 510 when it has none. */
    private static JsonObject comments(JsonObject post) {
        JsonArray comments = post.getAsJsonArray("ReplyData");
        JsonObject reply = Backend.replyAs("Data", comments.size() == 0 ? 510 : 100);
        reply.add("Data", comments.deepCopy());
        return reply;
    }

    private static JsonObject post(Backend b, String code) {
        return code == null ? null : b.find("circlePosts", "eCode", code);
    }

    private static JsonObject findIn(JsonArray list, String key, String value) {
        for (JsonElement item : list) {
            JsonObject object = item.getAsJsonObject();
            if (value != null && object.has(key) && value.equals(object.get(key).getAsString())) {
                return object;
            }
        }
        return null;
    }

    private static boolean removeBy(JsonArray list, String key, String value) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject object = it.next().getAsJsonObject();
            if (value != null && object.has(key) && value.equals(object.get(key).getAsString())) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
