/*
 * Describes the server's HTTP endpoints so Retrofit can build the proxy that Api hands out. Every
 * endpoint but downApp is a form-encoded POST: each @Field name becomes a form key, and most
 * endpoints identify the caller with open_id and token_id. Gson parses each reply into BaseData,
 * wrapping BasePagesData where a list is fetched by page number. Only getTimeStamp and downApp
 * return a Call that the caller executes itself; every other method returns an Observable that
 * sends its request only once subscribed.
 */
package com.prireza.kindergartenteacher.api;

import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.ActivitysData;
import com.prireza.kindergartenteacher.bean.AppInfoData;
import com.prireza.kindergartenteacher.bean.BasicDetailsData;
import com.prireza.kindergartenteacher.bean.ClassListData;
import com.prireza.kindergartenteacher.bean.CourseData;
import com.prireza.kindergartenteacher.bean.DetilData;
import com.prireza.kindergartenteacher.bean.ImageData;
import com.prireza.kindergartenteacher.bean.LoginData;
import com.prireza.kindergartenteacher.bean.NotifyData;
import com.prireza.kindergartenteacher.bean.RecipesData;
import com.prireza.kindergartenteacher.bean.SchoolData;
import com.prireza.kindergartenteacher.bean.SignHistoryData;
import com.prireza.kindergartenteacher.bean.StudentData;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.bean.TimerStampData;
import com.prireza.kindergartenteacher.bean.UserData;
import com.prireza.kindergartenteacher.bean.VideoData;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiServer {

    /**
     * Api.getTimeStamp passes the local Unix time as eTime and gets back a BaseData whose data is
     * an array of TimerStampData; it reads only the first element's interval and adds it to local
     * time. The plain Call return type lets that method use a bare Retrofit with no RxJava call
     * adapter and run the request synchronously with execute, so the caller's thread waits for the
     * reply.
     */
    @POST("stime/")
    @FormUrlEncoded
    Call<BaseData<TimerStampData>> getTimeStamp(@Field("eTime") String now_time);

    /**
     * 获取验证码
     *
     * @param SerialNum
     * @param UserTel
     * @param eType
     * @return
     */
    @POST("SmsTel/")
    @FormUrlEncoded
    Observable<BaseData> GetValiSms(@Field("eKey") String SerialNum,
                                    @Field("UserTel") String UserTel,
                                    @Field("eType") String eType);

    /**
     * Sends eKey, UserName, UserPass, eType and eTime and returns the LoginData inside BaseData.
     * With RxJavaCallAdapterFactory.create(), as Api uses, the returned Observable runs the
     * request synchronously on whatever thread subscribes, which is why Api.baseRequestAction
     * subscribes on the IO scheduler. All five arguments are Strings, so swapping two of them
     * still compiles but sends each value under the wrong key.
     */
    @POST("Login/")
    @FormUrlEncoded
    Observable<BaseData<LoginData>> Login(@Field("eKey") String eKey,
                                          @Field("UserName") String UserName,
                                          @Field("UserPass") String UserPass,
                                          @Field("eType") String eType,
                                          @Field("eTime") String eTime
    );
    //下载Url
    @GET
    Call<ResponseBody> downApp(@Url String url);


    /**
     * Here eType comes before eKey, the reverse of GetValiSms and Login, so a caller copying
     * arguments from those methods must swap them; the compiler cannot catch the mix-up because
     * both are Strings. Unlike most endpoints it sends neither open_id nor token_id, and its reply
     * wraps AppInfoData in BaseData.
     */
    @FormUrlEncoded
    @POST("AppDown/")
    Observable<BaseData<AppInfoData>> getAppUpdate(@Field("eType") String eType,
                                                   @Field("eKey") String eKey);

    /**
     * Posts only open_id and token_id, with no eTime, and returns UserData. The relative path
     * resolves to the same address as Api.USER_URL, which holds BASE_URL plus "User/"; the two are
     * written separately, so changing one does not change the other.
     */
    @POST("User/")
    @FormUrlEncoded
    Observable<BaseData<UserData>> GetUser(@Field("open_id") String open_id,
                                           @Field("token_id") String token_id);

    @POST("School/")
    @FormUrlEncoded
    Observable<BaseData<SchoolData>> GetSchool(@Field("open_id") String open_id,
                                               @Field("token_id") String token_id,
                                               @Field("eTime") String eTime);

    /**
     * 首页系统消息列表
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param index    页码
     * @param eType    系统消息类
     */
    @FormUrlEncoded
    @POST("SysNews_2/")
    Observable<BaseData<BasePagesData<BasicDetailsData>>> getSystemNews(@Field("open_id") String open_id,
                                                                        @Field("token_id") String token_id,
                                                                        @Field("page") int index,
                                                                        @Field("NewsCode") String eType);
    /*退出登录*/
    @POST("Exit/")
    @FormUrlEncoded
    Observable<BaseData> Out(@Field("open_id") String open_id);

    /**
     * 婴幼儿寄语
     *
     * @param open_id
     * @param token_id
     * @param eTime
     * @param eCode
     * @param NewsCode
     */
    @POST("SysNewsInfo/")
    @FormUrlEncoded
    Observable<BaseData<DetilData>> getDetilNews(@Field("open_id") String open_id,
                                                 @Field("token_id") String token_id,
                                                 @Field("eTime") String eTime,
                                                 @Field("eCode") String eCode,
                                                 @Field("NewsCode") String NewsCode
    );


    /**
     * 获取学生信息
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param StudentCode   学生编号
     */
    @POST("StudentInfo/")
    @FormUrlEncoded
    Observable<BaseData<BasePagesData<StudentData>>> getStudentInfo(@Field("open_id") String open_id,
                                                                     @Field("token_id") String token_id,
                                                                     @Field("StudentCode") String StudentCode);

    /**
     * 获取班级列表
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     */
    @POST("ClassList/")
    @FormUrlEncoded
    Observable<BaseData<ClassListData>> getClassList(@Field("open_id") String open_id,
                                                     @Field("token_id") String token_id);

    /**
     * 获取班级学生列表
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param ClassCode   班级编号
     */
    @POST("ClassStudent/")
    @FormUrlEncoded
    Observable<BaseData<BasePagesData<StudentListData>>> getStudentList(@Field("open_id") String open_id,
                                                                        @Field("token_id") String token_id,
                                                                        @Field("ClassCode") String ClassCode,
                                                                        @Field("page") int index);

    /**
     * 学生签到
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param StudentCodeAll  学生编号
     * @param SignType  签到类型
     */
    @POST("SignStudent/")
    @FormUrlEncoded
    Observable<BaseData> onSignStudent(@Field("open_id") String open_id,
                                       @Field("token_id") String token_id,
                                       @Field("StudentCodeAll") String StudentCodeAll,
                                       @Field("SignType") String SignType);
    /**
     * 获取详情
     *
     * @param open_id
     * @param token_id
     * @param TaskCode
     * @param eTime
     * @param eCode
     */
    @POST("{SchoolTaskInfo}/")
    @FormUrlEncoded
    Observable<BaseData<DetilData>> getShcoolInfoAndTaskCode(@Path("SchoolTaskInfo") String type, @Field("open_id") String open_id,
                                                             @Field("token_id") String token_id,
                                                             @Field("eTime") String eTime,
                                                             @Field("eCode") String eCode,
                                                             @Field("TaskCode") String TaskCode
    );

    /**
     * 获取家园任务列表
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param index    页码
     */
    @FormUrlEncoded
    @POST("SchoolTask/")
    Observable<BaseData<BasePagesData<BasicDetailsData>>> getSchoolTask(@Field("open_id") String open_id,
                                                                        @Field("token_id") String token_id,
                                                                        @Field("page") int index);

    /**
     * 获取学校介绍列表
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param index    页码
     */
    @FormUrlEncoded
    @POST("SchoolInfo/")
    Observable<BaseData<BasePagesData<BasicDetailsData>>> getSchoolInfo(@Field("open_id") String open_id,
                                                                        @Field("token_id") String token_id,
                                                                        @Field("page") int index);


    /**
     * 获取晨检记录
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param index    页码
     */
    @FormUrlEncoded
    @POST("SchoolSign/")
    Observable<BaseData<BasePagesData<SignHistoryData>>> getStudentSignHistory(@Field("open_id") String open_id,
                                                                               @Field("token_id") String token_id,
                                                                               @Field("page") int index,
                                                                               @Field("StudentCode") String StudentCode);

    /**
     * 编辑密码
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param OldPass  旧密码
     * @param NewPass  新密码
     */
    @FormUrlEncoded
    @POST("EditPass/")
    Observable<BaseData> onEditPassword(@Field("open_id") String open_id,
                                        @Field("token_id") String token_id,
                                        @Field("OldPass") String OldPass,
                                        @Field("NewPass") String NewPass

    );

    /**
     * 编辑图片
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param ImgBase64  图片Base64数据
     * @param eType    图片类型
     */
    @FormUrlEncoded
    @POST("EditImg/")
    Observable<BaseData> onReplacePicture(@Field("open_id") String open_id,
                                          @Field("token_id") String token_id,
                                          @Field("ImgBase64") String ImgBase64,
                                          @Field("eType") String eType);

    /**
     * 上传图片
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param ImgBase64  图片Base64数据
     * @param eType    图片类型
     */
    @FormUrlEncoded
    @POST("UpImg/")
    Observable<BaseData<ImageData>> onUploadImage(@Field("open_id") String open_id,
                                                  @Field("token_id") String token_id,
                                                  @Field("eType") String eType,
                                                  @Field("ImgBase64") String ImgBase64);

    /**
     * 通知公告
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param index    页码
     */
    @FormUrlEncoded
    @POST("SchoolNotice/")
    Observable<BaseData<BasePagesData<NotifyData>>> getSchoolNotifys(@Field("open_id") String open_id,
                                                                      @Field("token_id") String token_id,
                                                                      @Field("page") int index);

    /**
     * 发布公告
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param map    参数集
     */
    @FormUrlEncoded
    @POST("NoticeRelease/")
    Observable<BaseData<BasePagesData<VideoData>>> onReleaseNotify(@Field("open_id") String open_id,
                                                                    @Field("token_id") String token_id,
                                                                    @FieldMap Map<String, String> map);

    /**
     * 班级活动
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param index    页码
     */
    @FormUrlEncoded
    @POST("SchoolActivity/")
    Observable<BaseData<BasePagesData<ActivitysData>>> getSchoolActivitys(@Field("open_id") String open_id,
                                                                           @Field("token_id") String token_id,
                                                                           @Field("page") int index);

    /**
     * 发布活动
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param map    参数集
     */
    @FormUrlEncoded
    @POST("ClassActivity/")
    Observable<BaseData<BasePagesData<VideoData>>> onReleaseActivity(@Field("open_id") String open_id,
                                                                      @Field("token_id") String token_id,
                                                                      @FieldMap Map<String, String> map);

    /**
     * 幼儿园摄像头
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     * @param index    页码
     */
    @FormUrlEncoded
    @POST("Camera/")
    Observable<BaseData<BasePagesData<VideoData>>> getCamera(@Field("open_id") String open_id,
                                                              @Field("token_id") String token_id,
                                                              @Field("page") int index);
    /**
     * 幼儿周食谱
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     */
    @FormUrlEncoded
    @POST("SchoolMenu/")
    Observable<BaseData<RecipesData>> getSchoolMenu(@Field("open_id") String open_id,
                                                    @Field("token_id") String token_id);

    /**
     * 获取学校课程表
     *
     * @param open_id  用户编号
     * @param token_id ToKen值
     */
    @FormUrlEncoded
    @POST("SchoolCurriculum/")
    Observable<BaseData<CourseData>> getSchoolCourse(@Field("open_id") String open_id,
                                                    @Field("token_id") String token_id);

    //安全密码找回短信
    @FormUrlEncoded
    @POST("RetrievePassword/")
    Observable<BaseData> RetrievePassword(@Field("UserTel") String UserTel,
                                          @Field("eKey") String eKey,
                                          @Field("SerialNum") String SerialNum,
                                          @Field("eType") String eType);
}
