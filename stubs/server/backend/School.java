package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;

/**
 * School information and the class circle: campus introduction, tasks, articles,
 * class activities and notices, publishing both, and picture upload (UpImg/, shared with the
 * baby-dynamic editor). Lists live in data.json under schoolInfo, schoolTasks, sysNews,
 * schoolActivities and schoolNotices, newest first.
 */
class School {

    static void register(Backend b) {
        b.route("SchoolInfo", r -> Backend.reply(100, Backend.page(b.data.getAsJsonArray("schoolInfo"), r.getInt("page", 1))));
        b.route("SchoolInfoInfo", r -> detail(b, "schoolInfo", r.get("eCode")));
        b.route("SchoolTask", r -> Backend.reply(100, Backend.page(b.data.getAsJsonArray("schoolTasks"), r.getInt("page", 1))));
        b.route("SchoolTaskInfo", r -> detail(b, "schoolTasks", r.get("eCode")));
        b.route("SysNews_2", r -> {
            JsonArray news = new JsonArray();
            for (JsonElement item : b.data.getAsJsonArray("sysNews")) {
                if (item.getAsJsonObject().get("NewsCode").getAsString().equals(r.get("NewsCode"))) {
                    news.add(item);
                }
            }
            return Backend.reply(100, Backend.page(news, r.getInt("page", 1)));
        });
        b.route("SysNewsInfo", r -> detail(b, "sysNews", r.get("eCode")));
        b.route("SchoolActivity", r -> Backend.reply(100, Backend.page(b.data.getAsJsonArray("schoolActivities"), r.getInt("page", 1))));
        b.route("ActivityInfo", r -> {
            JsonObject activity = b.find("schoolActivities", "eCode", r.get("ActivityCode"));
            return activity == null ? Backend.reply(101) : Backend.reply(100, activity);
        });
        b.route("UpImg", r -> {
            if (empty(r.get("ImgBase64"))) {
                return Backend.reply(101);
            }
            String code = Backend.newCode();
            JsonObject image = new JsonObject();
            image.addProperty("eCode", code);
            image.addProperty("ImgUrl", b.keepFile("img/up_" + code + ".jpg", Base64.getMimeDecoder().decode(r.get("ImgBase64"))));
            return Backend.reply(100, image);
        });
        b.route("ClassActivity", r -> {
            for (String key : new String[]{"ClassCode", "Title", "Content", "SignUp1", "SignUp2", "ContactName"}) {
                if (empty(r.get(key))) {
                    return Backend.reply(101);
                }
            }
            StringBuilder names = new StringBuilder();
            for (String code : r.get("ClassCode").split(",")) {
                JsonObject cls = b.find("classes", "eCode", code);
                if (cls == null) {
                    return Backend.reply(101);
                }
                names.append(names.length() == 0 ? "" : ",").append(cls.get("eName").getAsString());
            }
            StringBuilder content = new StringBuilder(r.get("Content"));
            String cover = "";
            for (int i = 1; r.get("ImgUrl" + i) != null; i++) {
                content.append("<p><img src=\"").append(r.get("ImgUrl" + i)).append("\"></p>");
                cover = i == 1 ? r.get("ImgUrl1") : cover;
            }
            JsonObject activity = new JsonObject();
            activity.addProperty("eCode", Backend.newCode());
            activity.addProperty("Title", r.get("Title"));
            activity.addProperty("ClassName", names.toString());
            activity.addProperty("SignUpNum", "0");
            activity.addProperty("SignUp1", day(r.get("SignUp1")));
            activity.addProperty("SignUp2", day(r.get("SignUp2")));
            activity.addProperty("Content", content.toString());
            activity.addProperty("ImgUrl", cover);
            activity.addProperty("eTime", Backend.now());
            activity.addProperty("Author", r.account.get("eName").getAsString());
            activity.addProperty("IsSignUp", "0");
            activity.addProperty("ContactName", r.get("ContactName"));
            activity.addProperty("ContactTel", r.get("ContactTel"));
            activity.addProperty("ClassCode", r.get("ClassCode"));
            addFirst(b, "schoolActivities", activity);
            return Backend.reply(100);
        });
        b.route("SchoolNotice", r -> Backend.reply(100, Backend.page(b.data.getAsJsonArray("schoolNotices"), r.getInt("page", 1))));
        b.route("NoticeRelease", r -> {
            if (empty(r.get("StudentCode")) || empty(r.get("NoticeCon"))) {
                return Backend.reply(101);
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("eCode", Backend.newCode());
            notice.addProperty("NoticeCon", r.get("NoticeCon"));
            notice.addProperty("eTime", Backend.now());
            notice.addProperty("Author", r.account.get("eName").getAsString());
            notice.addProperty("StudentCode", r.get("StudentCode"));
            addFirst(b, "schoolNotices", notice);
            return Backend.reply(100);
        });
    }

    /** The body of one item of a list, as bean.DetilData reads it: eCode and eContent. */
    private static JsonObject detail(Backend b, String list, String code) {
        JsonObject item = b.find(list, "eCode", code == null ? "" : code);
        if (item == null) {
            return Backend.reply(101);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("eCode", code);
        detail.addProperty("eContent", item.get("Content").getAsString());
        return Backend.reply(100, detail);
    }

    /** The app's date picker sends "yyyy-M-d"; the lists hold "yyyy-MM-dd HH:mm:ss". */
    private static String day(String date) throws ParseException {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
        in.setLenient(false);
        return new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(in.parse(date));
    }

    private static void addFirst(Backend b, String list, JsonObject item) {
        JsonArray items = new JsonArray();
        items.add(item);
        items.addAll(b.data.getAsJsonArray(list));
        b.data.add(list, items);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
