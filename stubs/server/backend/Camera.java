package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;

/**
 * The class cameras: Camera/ pages the "cameras" of the data file (eName, MonitorIP, eWeek,
 * Open1..Close3, OpenTime1/2), each with ToDay worked out from today's weekday against eWeek
 * ("1|3|5", 1 being Monday and 7 Sunday): "True" when today is one of its days, else "False".
 * The stream itself comes from the camera-control service, not from here; stime/ is in Backend.
 */
class Camera {
    static void register(Backend b) {
        b.route("Camera", r -> {
            String today = String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
            JsonArray cameras = new JsonArray();
            for (JsonElement stored : b.data.getAsJsonArray("cameras")) {
                JsonObject camera = stored.getAsJsonObject().deepCopy();
                boolean open = Arrays.asList(camera.get("eWeek").getAsString().split("\\|")).contains(today);
                camera.addProperty("ToDay", open ? "True" : "False");
                cameras.add(camera);
            }
            return Backend.reply(100, Backend.page(cameras, r.getInt("page", 1)));
        });
    }
}
