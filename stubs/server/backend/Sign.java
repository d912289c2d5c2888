package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in part of the stand-in: classes, their students and each student's state, batch
 * sign-in/sign-out, and each student's sign records (data.json key "signs", one record per event,
 * each with the StudentCode it belongs to).
 */
class Sign {

    static void register(Backend b) {
        // The classes with their teachers and hours. StartTime/EndTime go out as a time of day in
        // the server's "HH:mm:ss.fffffff" form, whose last 8 characters the sign register cuts off.
        b.route("ClassList", r -> {
            List<JsonElement> classes = new ArrayList<>();
            for (JsonElement item : b.data.getAsJsonArray("classes")) {
                JsonObject c = item.getAsJsonObject().deepCopy();
                for (String key : new String[]{"StartTime", "EndTime"}) {
                    if (c.has(key) && !c.get(key).isJsonNull()) {
                        String time = c.get(key).getAsString();
                        c.addProperty(key, time.substring(time.lastIndexOf(' ') + 1) + ".0000000");
                    }
                }
                classes.add(c);
            }
            return Backend.reply(100, classes.toArray(new JsonElement[0]));
        });

        // One page of a class's students, each with its current state; Follow is never null.
        b.route("ClassStudent", r -> {
            JsonArray students = new JsonArray();
            for (JsonElement item : b.data.getAsJsonArray("students")) {
                JsonObject s = item.getAsJsonObject();
                if (s.has("ClassCode") && s.get("ClassCode").getAsString().equals(r.get("ClassCode"))) {
                    students.add(withState(s));
                }
            }
            return Backend.reply(100, Backend.page(students, r.getInt("page", 1)));
        });

        // Signs every listed student in ("1") or out ("2") now, and records it in their history.
        b.route("SignStudent", r -> {
            String codes = r.get("StudentCodeAll");
            String type = r.get("SignType");
            if (codes == null || codes.isEmpty() || !("1".equals(type) || "2".equals(type))) {
                return Backend.reply(101);
            }
            String now = Backend.now();
            for (String code : codes.split(",")) {
                JsonObject student = b.find("students", "eCode", code.trim());
                if (student == null) {
                    continue;
                }
                student.addProperty("SignType", type);
                student.addProperty("SignTime", now);
                JsonObject record = new JsonObject();
                record.addProperty("StudentCode", student.get("eCode").getAsString());
                record.addProperty("eCode", Backend.newCode());
                record.addProperty("eTime", now);
                record.addProperty("SignType", type);
                record.addProperty("Temperature", "");
                record.addProperty("ImgUrl_1", "");
                record.addProperty("ImgUrl_2", "");
                signs(b).add(record);
            }
            return Backend.reply(100);
        });

        // One page of a student's sign records, newest first.
        b.route("SchoolSign", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement item : signs(b)) {
                if (item.getAsJsonObject().get("StudentCode").getAsString().equals(r.get("StudentCode"))) {
                    mine.add(item.getAsJsonObject());
                }
            }
            // Stable, so records made in the same second keep the newest (added last) first.
            List<JsonObject> newestFirst = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                newestFirst.add(mine.get(i));
            }
            newestFirst.sort((x, y) -> y.get("eTime").getAsString().compareTo(x.get("eTime").getAsString()));
            JsonArray records = new JsonArray();
            for (JsonObject record : newestFirst) {
                records.add(record);
            }
            return Backend.reply(100, Backend.page(records, r.getInt("page", 1)));
        });

        // The student with its latest state, as a one-item page.
        b.route("StudentInfo", r -> {
            JsonObject student = b.find("students", "eCode", r.get("StudentCode"));
            if (student == null) {
                return Backend.reply(101);
            }
            JsonArray one = new JsonArray();
            one.add(withState(student));
            return Backend.reply(100, Backend.page(one, 1));
        });
    }

    private static JsonArray signs(Backend b) {
        if (!b.data.has("signs")) {
            b.data.add("signs", new JsonArray());
        }
        return b.data.getAsJsonArray("signs");
    }

    /** A copy of the student whose state fields are never null (the client switches on them). */
    private static JsonObject withState(JsonObject student) {
        JsonObject s = student.deepCopy();
        for (String key : new String[]{"SignType", "Follow"}) {
            if (!s.has(key) || s.get(key).isJsonNull()) {
                s.addProperty(key, "0");
            }
        }
        return s;
    }
}
