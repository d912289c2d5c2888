/*
 * Static helpers for an Android app: storing and reading values in private SharedPreferences
 * files, turning JSON text into JSONObject, JSONArray and Map forms, formatting and shifting
 * dates, checking connectivity and app version, dimming buttons while touched or focused, building
 * order numbers, resizing HTML images and running a shell ping. The saveSession overloads,
 * removeSession, clearUserData and getSession all work on the same "userInfo" file. The getters
 * near the end read separate files named "mStamp", "UserId" and "babyEcode" through
 * BaseApplication.getContext(). Most parsing and formatting helpers catch their checked exceptions
 * and fall back to null, empty, zero or the unchanged input instead of throwing.
 */
package com.prireza.kindergartenteacher.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.prireza.kindergartenteacher.base.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CommonUtil {

    //向SharedPreferences写session
    public static void saveSession(Context context, String tag, int set){
        // Mode 0 is MODE_PRIVATE; every overload writes to this one "userInfo" file, so saving a
        // tag as an int and later as a String replaces the earlier value.
        SharedPreferences user = context.getSharedPreferences("userInfo", 0);
        SharedPreferences.Editor edit = user.edit();
        edit.putInt(tag, set);
        // commit() writes synchronously on the calling thread, and its boolean result is ignored,
        // so a failed write goes unreported.
        edit.commit();
    }


    /**
     * 获取当前时间
     */
    public static String getCurrentDate(String dateFormat) {
        // Uses the default locale and time zone of the device; with "yyyy-MM-dd" the result looks
        // like "2015-08-26".
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String currentDate = formatter.format(curDate);
        return currentDate;
    }




    public static void saveSession(Context context, String tag, float set){
        SharedPreferences user = context.getSharedPreferences("userInfo", 0);
        SharedPreferences.Editor edit = user.edit();
        edit.putFloat(tag, set);
        edit.commit();
    }

    public static void saveSession(Context context, String tag, long set){
        SharedPreferences user = context.getSharedPreferences("userInfo", 0);
        SharedPreferences.Editor edit = user.edit();
        edit.putLong(tag, set);
        edit.commit();
    }

    public static void saveSession(Context context, String tag, boolean set){
        SharedPreferences user = context.getSharedPreferences("userInfo", 0);
        SharedPreferences.Editor edit = user.edit();
        edit.putBoolean(tag, set);
        edit.commit();
    }
    /**
     * Passing a null value to putString is treated by SharedPreferences as removing the tag.
     */
    public static void saveSession(Context context, String tag, String set){
        SharedPreferences user = context.getSharedPreferences("userInfo", 0);
        SharedPreferences.Editor edit = user.edit();
        edit.putString(tag, set);
        edit.commit();
    }

    /**
     * 清除有关用户的登陆信息
     * @param context
     * @param tags  字符串数组， 代表要清除哪些字段
     */
    public static void removeSession(Context context, String[] tags){
        SharedPreferences user = context.getSharedPreferences("userInfo", 0);
        SharedPreferences.Editor edit = user.edit();
        // All removals go into one editor and are applied by a single commit, so either the whole
        // batch is written or none of it; an empty array changes nothing.
        for(String s: tags){
            edit.remove(s);
        }
        edit.commit();
    }

    /**
     * 清除与用户登陆有关的信息
     * @param context
     */
    public static void clearUserData(Context context){
        SharedPreferences user = context.getSharedPreferences("userInfo", 0);
        SharedPreferences.Editor edit = user.edit();
        // Clears every key in "userInfo", not just login-related ones, because the whole file is
        // wiped.
        edit.clear();
        edit.commit();
        // The separate "zsj_cookie" preferences file is emptied as well.
        SharedPreferences sh = context.getSharedPreferences("zsj_cookie", 0);
        sh.getString("zsj_cookie", "");
        sh.edit().clear().commit();

    }

    //获取session
    public static SharedPreferences getSession(Context context){
        // Callers must read each tag with the getter that matches how it was saved, since
        // SharedPreferences throws ClassCastException on a type mismatch.
        SharedPreferences user = context.getSharedPreferences("userInfo", 0);
        return user;
    }

    public static void regionSharedPreferences(Context context, String name, String region)
    {
        // Unlike the session helpers, the file name comes from the caller, and the value is always
        // stored under the key "region" in that file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
        SharedPreferences.Editor sharedata = sharedPreferences.edit();
        sharedata.putString("region", region);
        sharedata.commit();
    }
    public static String getRegionSharedPreferences(Context context, String name)
    {
        SharedPreferences sh = context.getSharedPreferences(name, 0);
        // Returns "" when no region has been stored in the named file.
        String region = sh.getString("region","");
        return region;
    }


    //获取当前版本的版本号
    public static  String getAPPver(Context context){
        // Starts as "" so a failed lookup returns an empty string, whereas getAppVersion returns
        // null in the same case.
        String now_version = "";
        PackageManager manager;
        PackageInfo info = null;
        manager = context.getPackageManager();

        try {
            // Flags 0 ask for no extra package details; only versionName is used.
            info = manager.getPackageInfo(context.getPackageName(), 0);
            now_version = info.versionName;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return now_version;
    }

    //把String转换为JSONObject对象
    public static JSONObject parseToJSONObj(String str){
        try {
            // Malformed text yields null instead of an exception, so callers must check for null.
            JSONObject jobj = new JSONObject(str);
            return jobj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //把String转换为JSONArray
    public static JSONArray parseToJSONArray(String str){
        try {
            // Text that is not a valid JSON array, including a JSON object, yields null.
            JSONArray jarr = new JSONArray(str);
            return jarr;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String mapToJSON(Map map){
        JSONObject jsonObject = null;
        try {
            jsonObject=new JSONObject(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static Map<String, Object> jsonStrToMap(String jsonStr) {
        Map<String, Object> map = new HashMap<String, Object>();
        // 最外层解析
        try{
            // Only the top level is copied: nested objects and arrays stay as JSONObject and
            // JSONArray values, and text that fails to parse leaves the map empty.
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 将JSONArray转换为List
     */
    public static List<Map<String, Object>> convertJSONArr2List(JSONArray jsonArr) {
        // A null array gives an empty list rather than null.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (jsonArr != null) {
            // 将jsonArr中的每个JSONObject转换成Map，并放入list
            for (int i = 0; i < jsonArr.length(); i++) {
                // 遍历JSONObject
                JSONObject jsonObj = jsonArr.optJSONObject(i);
                // Like jsonStrToMap, each element's keys are copied one level deep, so nested
                // values keep their JSON types.
                Iterator<String> it = jsonObj.keys();
                Map<String, Object> map = new HashMap<String, Object>();
                while (it.hasNext()) {
                    String key = it.next();
                    map.put(key, jsonObj.opt(key));
                }
                list.add(map);
            }
        }
        return list;
    }




    //将exceptionGroup字符串转换为String数组,  exceptionGroup的格式为 **value1**value2**value3**
    public static String[] getEG(String str){
        // Null, empty and one-character input return an empty array. Example: "**a**b**" loses its
        // leading and trailing "**" to become "a**b", which splits into ["a", "b"].
        if(str!=null && str.length()>1){
            StringBuffer sb = new StringBuffer(str);
            if(str.startsWith("**"))
                sb.delete(0, 2);
            if(sb.toString().endsWith("**"))
                sb.setLength(sb.length()-2);
            // Each asterisk is escaped because split takes a regular expression in which "*" is a
            // quantifier.
            String[] strArr = sb.toString().split("\\*\\*");
            return strArr;
        }else
            return new String[0];

    }

    /**
     *
     * @param milSecond ： 毫秒
     * @return    根据毫秒时间转成年月日
     */
    public static String milsecToDate(long milSecond){
        // Delegates with the full date-and-time pattern, so -1 still yields an empty string here.
        return milsecToDate(milSecond, "yyyy-MM-dd HH:mm:ss");

    }

    /**
     *
     * @param milSecond ： 毫秒
     * @param diffFormat  格式，如：
     *                    "yyyy-MM-dd"
     */
    public static String milsecToDate(long milSecond, String diffFormat){
        // -1 works as a "no time" marker; every other value, including 0, is formatted in the
        // default time zone.
        DateFormat dataFormate = new SimpleDateFormat(diffFormat);
        // 值为-1时返回空字符串
        return (milSecond==-1)?"":dataFormate.format(new Date(milSecond));

    }

    public static long getLongTime(String timeString){
        // The text must match "yyyy-MM-dd HH:mm:ss" at its start and is read in the default time
        // zone; when parsing fails the method returns 0.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0L;
        try {
            time=df.parse(timeString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 比较日期
     * @return boolean toDate是否大于或等于srcDate
     */
    public static boolean compareDate(String toDate, String srcDate){
        // Both strings need at least three numeric parts separated by "-", otherwise
        // NumberFormatException or ArrayIndexOutOfBoundsException is thrown; ty, tm and td come
        // from toDate, and sy, sm and sd from srcDate.
        String[] sDateItems = toDate.split("-");
        String[] tDateItems = srcDate.split("-");
        int ty = Integer.valueOf(sDateItems[0]),
                tm =  Integer.valueOf(sDateItems[1]),
                td= Integer.valueOf(sDateItems[2]),
                sy = Integer.valueOf(tDateItems[0]),
                sm = Integer.valueOf(tDateItems[1]),
                sd = Integer.valueOf(tDateItems[2]);
        // Compares year, then month, then day, and the last term makes equal dates return true.
        // Example: "2015-08-26" against "2015-08-25" is true through the third term, and
        // "2015-8-26" equals "2015-08-26" because the parts are compared as numbers.
        return ty>sy || (ty==sy && tm>sm) ||(ty==sy && tm==sm && td>sd) || (ty==sy && tm==sm && td==sd);
    }

    /**
     *
     * @param dateStr  日期格式为  2015-08-26
     * @param day ： 天数
     * @return  返回dayStr表示的时间日期加上day天后的时间日期
     */
    public static String dateAddDay(String dateStr, long day){
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long time =0L;
        try {
            time=format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A day counts as 86,400,000 ms and day is a long, so the product is computed in long
        // arithmetic. Example: "2015-08-26" with day 3 gives "2015-08-29", and a negative day
        // moves backwards.
        time +=day*24*60*60*1000;
        return format.format(new Date(time));
    }

    /**
     *
     * @param date  日期
     * @param day ： 天数
     * @return  返回date表示的时间日期加上day天后的时间日期
     */
    public static String dateAddDay(Date date, long day){
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long time =date.getTime();
        // The output pattern drops the time of day, so only the shifted calendar date is returned.
        time +=day*24*60*60*1000;
        return format.format(new Date(time));
    }


    /**
     * 格式化日期，把2002-05-08格式化为2002年05月08日
     * @param timeStr 时间字符串，格式为yyyy-MM-dd
     * @return 返回格式化好的时间字符串
     */
    public static String fmtYMDDate(String timeStr){
        SimpleDateFormat fromfmt = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat tofmt = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            // Text that does not parse is returned unchanged, and anything after the leading date
            // is ignored.
            timeStr = tofmt.format(fromfmt.parse(timeStr));
        } catch (ParseException e) {
        }
        return timeStr;
    }


    /**
     * 格式化时间字符串，保留年月日部分
     * @param timeStr 时间字符串
     * @return 保留年月日部分的时间字符串
     */
    public static String fmtDateTime2Date(String timeStr){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing with the date-only pattern reads just the leading date, so "2015-08-26
            // 10:00:00" becomes "2015-08-26"; unparseable text comes back unchanged.
            timeStr = sdf.format(sdf.parse(timeStr));

        } catch (ParseException e) {

        }
        return timeStr;
    }

    /**
     * 查看网络状态
     * @param context
     * @return false为未连接网络，true为已连接网络
     */
    public static boolean  netWorkStatus(Context context){

        // A null context, a missing ConnectivityManager or no active network all fall through to
        // false.
        if( context != null ){

            ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mNetworkInfo = null;
            if( mConnectivityManager != null ){

                mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if( mNetworkInfo != null ){

                    // isAvailable reports that connectivity is possible, not that a connection is
                    // up; isNetworkAvailable below also requires the CONNECTED state.
                    return mNetworkInfo.isAvailable();
                }
            }
        }

        return false;
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */

    public static String getAppVersion(Context ctx) {
        // Stays null when the package info cannot be read, unlike getAPPver, which returns "".
        String version = null;

        PackageManager packageManager = ctx.getPackageManager();

        try {
            PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(),0);
            if(packInfo==null) return version;
            version =packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }



    public static void lightButtons(Activity activity){
        // Searches the whole window from its decor view, and each Button and ImageButton found
        // gets new listeners that replace any touch or focus listener it already had.
        for(View button : getAllChildViews(activity) )
        {
            button.setOnTouchListener(new touchListener());
            button.setOnFocusChangeListener(new focusChangeListener());

        }
    }

    /**
     * Same as above, but limited to the subtree under v, which may itself be a button.
     */
    public static void lightButtons(View v){
        for(View button : getAllChildViews(v) )
        {
            button.setOnTouchListener(new touchListener());
            button.setOnFocusChangeListener(new focusChangeListener());
        }
    }

    /**
     * Dims a view with BT_SELECTED on press and restores it with BT_NOT_SELECTED on release or
     * cancel. An ImageView with a drawable, such as an ImageButton, gets the filter on its image;
     * any other view gets it on its background. Returning false on every path leaves the event
     * unconsumed, so normal click handling still runs.
     */
    public static class touchListener implements
            View.OnTouchListener{

        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if(v instanceof ImageView) {
                    ImageView iv = (ImageView) v;
                    if(iv.getDrawable() != null) {
                        iv.getDrawable().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
                        // Returns early so the background is not filtered as well.
                        return false;
                    }
                }
                v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
            } else {
                // Other actions, such as ACTION_MOVE, leave the filter as it is.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if(v instanceof ImageView) {
                        ImageView iv = (ImageView) v;
                        if(iv.getDrawable() != null) {
                            iv.getDrawable().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
                            return false;
                        }
                    }
                    v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
                }
            }
            return false;
        }
    }

    /**
     * Mirrors the touch listener for focus: gaining focus dims and losing focus restores, with the
     * same choice between drawable and background.
     */
    public static class focusChangeListener implements View.OnFocusChangeListener{

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                if(v instanceof ImageView) {
                    ImageView iv = (ImageView) v;
                    if(iv.getDrawable()!=null) {
                        iv.getDrawable().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
                        return;
                    }
                }
                v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
            }else
            {
                if(v instanceof ImageView) {
                    ImageView iv = (ImageView) v;
                    if(iv.getDrawable()!=null) {
                        iv.getDrawable().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
                        return;
                    }
                }

                v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
            }
        }
    }


    /**
     * Depth-first search that collects Button and ImageButton views and still descends into every
     * child, so a button nested several layouts deep is found.
     */
    private static List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                if (viewchild instanceof Button || viewchild instanceof ImageButton)
                    allchildren.add(viewchild);
                //再次 调用本身（递归）
                allchildren.addAll(getAllChildViews(viewchild));
            }
        } else if (view instanceof Button || view instanceof ImageButton
                ) {
            allchildren.add(view);
        }

        return allchildren;
    }
    private static List<View> getAllChildViews(Activity act)
    {
        // The decor view is the top-level view of the window, so the search covers the whole
        // window.
        View view = act.getWindow().getDecorView();
        return getAllChildViews(view);
    }

    /**
     * A 4x5 ColorMatrix in row-major order: R, G and B are each scaled by 0.8 and raised by 15,
     * and alpha is scaled by 0.8. Example: red 200 becomes 200*0.8+15 = 175 and alpha 255 becomes
     * 204, which gives a darker, slightly see-through pressed look.
     */
    public final static float[] BT_SELECTED = new float[]{
            0.8f, 0, 0, 0, 15,
            0, 0.8f, 0, 0, 15,
            0, 0, 0.8f, 0, 15,
            0, 0, 0, 0.8f, 0};
    /**
     * The identity matrix, which leaves every channel unchanged and so undoes the pressed filter.
     */
    public final static float[] BT_NOT_SELECTED = new float[] { 1, 0, 0,
            0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };


    /**
     * 生成订单号
     */
    public static  String genOrderNum(){

        // Produces a 14-digit timestamp down to the second in the default time zone.
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Random rad = new Random();
        // nextInt gives 0 to 999,999,999, and shorter results get random digits appended (not
        // zeros in front) until there are nine, so the number is always 23 digits. Example: 4321
        // gains five more random digits.
        String num = rad.nextInt(1000000000)+"";
        for(int i=num.length(); i<9; i++){
            num=num+rad.nextInt(10);
        }

        return df.format(new Date()) + num;

    }


    //用于设置webview中图片在保持原始比例的同时，使其宽度适配屏幕
    public static String getNewContent(String htmltext){
        // Jsoup.parse wraps fragments in html, head and body elements, and doc.toString returns
        // that whole document rather than just the original fragment.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            // Overwrites any width or height attributes the image already had.
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    //网络可用返回true，不可用返回false
    public static boolean isNetworkAvailable(Context context) {
        // Needs both isConnected and the CONNECTED state; unlike netWorkStatus, the context is
        // dereferenced without a null check.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()
                    && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取mStamp
     */
    public static String getmStamp(){
        // Reads the "mStamp" file through the context from BaseApplication.getContext(), returning
        // "" when nothing is stored.
        SharedPreferences mySharedPreferences= BaseApplication.getContext().getSharedPreferences("mStamp",
                Activity.MODE_PRIVATE);
        String mStamp = mySharedPreferences.getString("mStamp", "");
        return  mStamp;
    }

    /**
     * 获取UserId
     */
    public static String getUserId(){
        // The name, portrait and gender getters below read other keys from this same "UserId"
        // file.
        SharedPreferences mySharedPreferences= BaseApplication.getContext().getSharedPreferences("UserId",
                Activity.MODE_PRIVATE);
        String userId = mySharedPreferences.getString("UserId", "");
        return  userId;
    }

    /**
     * 获取名字
     */
    public static String geteName(){
        SharedPreferences mySharedPreferences= BaseApplication.getContext().getSharedPreferences("UserId",
                Activity.MODE_PRIVATE);
        String eName = mySharedPreferences.getString("eName", "");
        return  eName;
    }

    /**
     * 获取头像URL
     */
    public static String getPortraitUrl(){
        SharedPreferences mySharedPreferences= BaseApplication.getContext().getSharedPreferences("UserId",
                Activity.MODE_PRIVATE);
        String portraitUrl = mySharedPreferences.getString("PortraitUrl", "");
        return  portraitUrl;
    }

    /**
     * 获取性别代码
     */
    public static String getUserGender(){
        SharedPreferences mySharedPreferences= BaseApplication.getContext().getSharedPreferences("UserId",
                Activity.MODE_PRIVATE);
        String userGender = mySharedPreferences.getString("UserGender", "");
        return  userGender;
    }

    /**
     * 获取宝贝信息eCode
     */
    public static String getBaByeCODE(){
        // The eCode is kept in its own "babyEcode" file rather than in "UserId".
        SharedPreferences mySharedPreferences= BaseApplication.getContext().getSharedPreferences("babyEcode",
                Activity.MODE_PRIVATE);
        String eCode = mySharedPreferences.getString("eCode", "");
        return  eCode;
    }




    /**
     * 用ping命令判断是否能连接到host，输出写入stringBuffer
     */
    public static boolean ping(String host, int pingCount, StringBuffer stringBuffer) {
        Runtime r = Runtime.getRuntime();
        String command = "ping -c "+ pingCount +" " + host;
        Process process = null;
        BufferedReader in = null;
        String line = "";
        boolean isSuccess = false;
        try {
            //执行命令并等待执行结果
            process = r.exec(command);
            if (null == process) {
                Log.e("e", "ping fail:process is null.");
                append(stringBuffer, "ping fail:process is null.");
                return false;
            }
            in= new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Reading standard output to the end before waitFor keeps the child process from
            // stalling on a full output pipe.
            while ((line = in.readLine()) != null) {
                Log.i("i", line);
                append(stringBuffer, line);
            }
            int status = process.waitFor();
            // Only exit status 0 counts as success; any other status returns false.
            if (status == 0) {
                Log.i("i", "exec cmd success:"+command);
                append(stringBuffer, "exec cmd success:" + command);
                isSuccess = true;
            } else {
                Log.e("e", "exec cmd fail.");
                append(stringBuffer, "exec cmd fail.");
                isSuccess = false;
            }
            Log.i("i", "exec finished.");
            append(stringBuffer, "exec finished.");
        } catch (IOException e) {
            // An IOException or an interruption leaves isSuccess false and writes nothing more to
            // stringBuffer.
            Log.e("e", ""+e);
        } catch (InterruptedException e) {
            Log.e("e", ""+e);
        } finally {
            Log.i("i", "ping exit.");
            // The finally block also runs after the early return above, so the process is always
            // destroyed and the reader closed.
            if (null != process) {
                process.destroy();
            }
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                Log.e("e", ""+e);
            }
        }
        return isSuccess;
    }

    private static void append(StringBuffer stringBuffer, String text) {
        // A null buffer is allowed and just skips the output; each appended text ends with a
        // newline.
        if (null != stringBuffer) {
            stringBuffer.append(text + "\n");
        }
    }
}
