package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The account part of the stand-in: log in (a fresh open_id/token_id a login), the school, the
 * user, the newest published app version (data.json key "app") and its APK file, the portrait,
 * the password, log out, and the SMS code / retrieved password, which go to data.json key
 * "outbox" (one message an entry: Tel, Text, and Code or Password) instead of a phone.
 */
class Account {

    static void register(Backend b) {
        // The APK the newest version's Address points at (a small zip standing in for it).
        String address = b.data.getAsJsonObject("app").get("Address").getAsString();
        b.keepFile(address.substring(b.data.get("base").getAsString().length()), apk());

        // UserName and the upper-case MD5 UserPass must match an account; 107 otherwise.
        b.route("Login", r -> {
            JsonObject account = b.find("accounts", "UserName", r.get("UserName"));
            if (account == null || !account.get("UserPass").getAsString().equals(r.get("UserPass"))) {
                return Backend.reply(107);
            }
            String openId = Backend.newCode();
            String tokenId = Backend.newCode();
            b.logins.put(openId, account);
            b.tokens.put(openId, tokenId);
            JsonObject login = new JsonObject();
            login.addProperty("open_id", openId);
            login.addProperty("token_id", tokenId);
            for (String key : new String[]{"UserCode", "IsAdmin", "Salesman", "ClassCode"}) {
                login.add(key, account.get(key));
            }
            return Backend.reply(100, login);
        });

        b.route("School", r -> Backend.reply(100, b.data.getAsJsonObject("school")));

        // The logged-in account, its password left out.
        b.route("User", r -> {
            JsonObject user = r.account.deepCopy();
            user.remove("UserPass");
            return Backend.reply(100, user);
        });

        // The newest published version; the app goes on when eCode is not above its versionCode.
        b.route("AppDown", r -> Backend.reply(100, b.data.getAsJsonObject("app")));

        // Keeps the uploaded JPEG (Base64 with line breaks) as the account's portrait; 101 without one.
        b.route("EditImg", r -> {
            String image = r.get("ImgBase64");
            if (image == null || image.trim().isEmpty()) {
                return Backend.reply(101);
            }
            byte[] bytes = Base64.getMimeDecoder().decode(image);
            r.account.addProperty("PortraitUrl", b.keepFile("img/portrait_" + Backend.newCode() + ".jpg", bytes));
            return Backend.reply(100);
        });

        // OldPass must be the account's password (103 otherwise); NewPass replaces it.
        b.route("EditPass", r -> {
            if (!r.account.get("UserPass").getAsString().equals(r.get("OldPass"))) {
                return Backend.reply(103);
            }
            r.account.addProperty("UserPass", r.get("NewPass"));
            return Backend.reply(100);
        });

        // Ends this login: its open_id/token_id are answered 201 from now on.
        b.route("Exit", r -> {
            b.logins.remove(r.get("open_id"));
            b.tokens.remove(r.get("open_id"));
            return Backend.reply(100);
        });

        // A six-digit code for a registered phone (102 for another), sent to the outbox.
        b.route("SmsTel", r -> {
            String tel = r.get("UserTel");
            if (b.find("accounts", "Tel", tel) == null) {
                return Backend.reply(102);
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            JsonObject sms = new JsonObject();
            sms.addProperty("Tel", tel);
            sms.addProperty("Code", code);
            sms.addProperty("Text", "您的验证码是" + code);
            outbox(b).add(sms);
            return Backend.reply(100);
        });

        // SerialNum must be the last code sent to the phone and not used yet (106 otherwise); the
        // account then gets a new six-digit password, sent to the outbox.
        b.route("RetrievePassword", r -> {
            String tel = r.get("UserTel");
            JsonObject sent = null;
            for (JsonElement item : outbox(b)) {
                JsonObject sms = item.getAsJsonObject();
                if (sms.get("Tel").getAsString().equals(tel) && sms.has("Code")) {
                    sent = sms;
                }
            }
            JsonObject account = b.find("accounts", "Tel", tel);
            if (account == null || sent == null || sent.has("Used") || !sent.get("Code").getAsString().equals(r.get("SerialNum"))) {
                return Backend.reply(106);
            }
            sent.addProperty("Used", true);
            String password = String.format("%06d", new Random().nextInt(1000000));
            account.addProperty("UserPass", md5(password));
            JsonObject sms = new JsonObject();
            sms.addProperty("Tel", tel);
            sms.addProperty("Password", password);
            sms.addProperty("Text", "您的新密码是" + password);
            outbox(b).add(sms);
            return Backend.reply(100);
        });
    }

    private static JsonArray outbox(Backend b) {
        return b.data.getAsJsonArray("outbox");
    }

    /** Upper-case hex MD5, as the app sends passwords. */
    static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }

    /** A zip of some 40 KB, so that a download reports several steps. */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] content = new byte[40000];
            new Random(1).nextBytes(content);
            zip.write(content);
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
