package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The timetable and the weekly menu: SchoolCurriculumType and SchoolCurriculumAdd (okhttp GETs,
 * read with org.json, "reason" a string) keep each class's week under data.json's "timetables"
 * (class code → its days, Monday first); SchoolMenu/ answers the week's "menu".
 */
class Course {
    static void register(Backend b) {
        b.route("SchoolCurriculumType", r -> {
            if (r.get("ClassID") == null) {
                return reason("101");
            }
            JsonObject reply = reason("100");
            JsonArray week = b.data.getAsJsonObject("timetables").getAsJsonArray(r.get("ClassID"));
            reply.add("data", week == null ? new JsonArray() : week);
            return reply;
        });
        // Keeps days 1.. up to the last one with content, at least Monday to Friday; a week sent
        // all blank leaves the class without a timetable.
        b.route("SchoolCurriculumAdd", r -> {
            if (r.get("ClassID") == null) {
                return reason("101");
            }
            int last = 0;
            for (int day = 1; day <= 7; day++) {
                for (int slot = 1; slot <= 5; slot++) {
                    String content = r.get("Content" + day + "_" + slot);
                    if (content != null && !content.trim().isEmpty()) {
                        last = day;
                    }
                }
            }
            JsonArray week = new JsonArray();
            for (int day = 1; last > 0 && day <= Math.max(5, last); day++) {
                JsonObject one = new JsonObject();
                one.addProperty("eWeek", String.valueOf(day));
                for (int slot = 1; slot <= 5; slot++) {
                    String content = r.get("Content" + day + "_" + slot);
                    one.addProperty("Content" + slot, content == null ? "" : content);
                }
                week.add(one);
            }
            b.data.getAsJsonObject("timetables").add(r.get("ClassID"), week);
            return reason("100");
        });
        b.route("SchoolMenu", r -> {
            JsonArray menu = b.data.getAsJsonArray("menu");
            JsonElement[] days = new JsonElement[menu.size()];
            for (int i = 0; i < days.length; i++) {
                days[i] = menu.get(i);
            }
            return Backend.reply(100, days);
        });
    }

    private static JsonObject reason(String reason) {
        JsonObject reply = new JsonObject();
        reply.addProperty("reason", reason);
        return reply;
    }
}
