/*
 * Wraps the school-side server calls (school info, tasks, activities, notices, timetable, classes,
 * students, sign-ins, cameras, and publishing activities and notices) and reports each outcome
 * through the onSuccess/onFail callbacks inherited from BaseModel. Each method hands an Api
 * request to Api.baseRequestAction with an anonymous subscriber bound to getActivity(). That
 * subscriber sends a response whose reason equals ApiStatus.REQUEST_OK to onSuccess and any other
 * response to onFail. Publishing an activity with pictures is the one multi-step flow: it uploads
 * every image first and shares the imgUrls and mNum fields between the upload callbacks, then
 * sends the activity once all uploads have answered.
 */
package com.prireza.kindergartenteacher.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseModel;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.base.BaseSubscriber;
import com.prireza.kindergartenteacher.base.ProgressSubscriber;
import com.prireza.kindergartenteacher.bean.ActivitysData;
import com.prireza.kindergartenteacher.bean.BasicDetailsData;
import com.prireza.kindergartenteacher.bean.ClassListData;
import com.prireza.kindergartenteacher.bean.CourseData;
import com.prireza.kindergartenteacher.bean.ImageData;
import com.prireza.kindergartenteacher.bean.NotifyData;
import com.prireza.kindergartenteacher.bean.SchoolData;
import com.prireza.kindergartenteacher.bean.SignHistoryData;
import com.prireza.kindergartenteacher.bean.StudentData;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.bean.VideoData;
import com.prireza.kindergartenteacher.helper.Base64Helper;
import com.prireza.kindergartenteacher.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BaseData is the response envelope every callback here receives; listeners get the whole
 * envelope, not the unwrapped data.
 */
public class SchoolModel extends BaseModel<BaseData> {

    /**
     * Image URLs returned by the uploads of the current activity release, in the order the upload
     * responses arrive; cleared at the start of each release that has pictures.
     */
    List<String> imgUrls = new ArrayList<>();

    /**
     * Number of image-upload responses received so far for the current release; compared against
     * the picture count to decide when every upload has answered.
     */
    private int mNum = 0;

    public SchoolModel(Context context) {
        super(context);
    }


    /**
     * Unlike the other queries, this takes no arguments: it reads the open id and token from
     * BaseApplication and adds a fresh timestamp from Api.getTimeStamp().
     */
    public void getSchool() {
        Api.baseRequestAction(Api.getInstance().GetSchool
                (
                        BaseApplication.getOpenId(),
                        BaseApplication.getTokenId(),
                        Api.getTimeStamp()
                ), new BaseSubscriber<BaseData<SchoolData>>(getActivity()) {
            @Override
            public void onNext(BaseData<SchoolData> baseData) {
                // There is no null check here, so the envelope must be non-null when onNext runs.
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    SchoolModel.this.onSuccess(baseData);
                } else {
                    SchoolModel.this.onFail(baseData);
                }
            }

            // Once the subscriber reaches handleCompleted, onFail(null) is also sent, so a
            // listener can see a null onFail after the success or failure already reported from
            // onNext. Every BaseSubscriber in this class repeats this hook.
            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取学校信息
     *
     * @param openId
     * @param tokenId
     * @param num
     */
    public void getSchoolInfo(String openId, String tokenId, int num) {
        // Paged query: num is passed straight to the server, and the result arrives as
        // BasePagesData wrapping BasicDetailsData.
        Api.baseRequestAction(Api.getInstance().getSchoolInfo(openId, tokenId, num), new BaseSubscriber<BaseData<BasePagesData<BasicDetailsData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<BasicDetailsData>> basePagesDataBaseData) {
                // A null envelope falls to the else branch, so onFail receives null, the same
                // argument the completion hook sends.
                if (basePagesDataBaseData != null && ApiStatus.REQUEST_OK == basePagesDataBaseData.getReason()) {
                    SchoolModel.this.onSuccess(basePagesDataBaseData);
                } else {
                    SchoolModel.this.onFail(basePagesDataBaseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取学校任务列表
     *
     * @param openId
     * @param tokenId
     * @param num
     */
    public void getSchoolTask(String openId, String tokenId, int num) {
        // Same BasicDetailsData page type as getSchoolInfo, so a listener cannot tell the two
        // apart by result type alone.
        Api.baseRequestAction(Api.getInstance().getSchoolTask(openId, tokenId, num), new BaseSubscriber<BaseData<BasePagesData<BasicDetailsData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<BasicDetailsData>> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    SchoolModel.this.onSuccess(baseData);
                } else {
                    SchoolModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }


    /**
     * 获取活动列表
     *
     * @param openId
     * @param tokenId
     * @param num
     */
    public void getSchoolActivittys(String openId, String tokenId, int num) {
        // Paged list of ActivitysData; num is forwarded unchanged.
        Api.baseRequestAction(Api.getInstance().getSchoolActivitys(openId, tokenId, num), new BaseSubscriber<BaseData<BasePagesData<ActivitysData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<ActivitysData>> basePagesDataBaseData) {
                if (basePagesDataBaseData != null && ApiStatus.REQUEST_OK == basePagesDataBaseData.getReason()) {
                    SchoolModel.this.onSuccess(basePagesDataBaseData);
                } else {
                    SchoolModel.this.onFail(basePagesDataBaseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取通知列表
     *
     * @param openId
     * @param tokenId
     * @param num
     */
    public void getSchoolNotifys(String openId, String tokenId, int num) {
        // Paged list of NotifyData; num is forwarded unchanged.
        Api.baseRequestAction(Api.getInstance().getSchoolNotifys(openId, tokenId, num), new BaseSubscriber<BaseData<BasePagesData<NotifyData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<NotifyData>> basePagesDataBaseData) {
                if (basePagesDataBaseData != null && ApiStatus.REQUEST_OK == basePagesDataBaseData.getReason()) {
                    SchoolModel.this.onSuccess(basePagesDataBaseData);
                } else {
                    SchoolModel.this.onFail(basePagesDataBaseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取课程表
     *
     * @param openId
     * @param tokenId
     */
    public void getSchoolCourse(String openId, String tokenId) {
        // Not paged: the timetable comes back as a single CourseData envelope.
        Api.baseRequestAction(Api.getInstance().getSchoolCourse(openId, tokenId), new BaseSubscriber<BaseData<CourseData>>(getActivity()) {
            @Override
            public void onNext(BaseData<CourseData> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    SchoolModel.this.onSuccess(baseData);
                } else {
                    SchoolModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取班级列表
     *
     * @param openId
     * @param tokenId
     */
    public void getClassList(String openId, String tokenId) {
        // Not paged: returns ClassListData, whose ids can then be passed as classId to
        // getStudentList.
        Api.baseRequestAction(Api.getInstance().getClassList(openId, tokenId), new BaseSubscriber<BaseData<ClassListData>>(getActivity()) {
            @Override
            public void onNext(BaseData<ClassListData> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    SchoolModel.this.onSuccess(baseData);
                } else {
                    SchoolModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取学生列表
     *
     * @param openId
     * @param tokenId
     * @param classId
     * @param page
     */
    public void getStudentList(String openId, String tokenId, String classId, int page) {
        // Pages through the students of one class, with classId and page forwarded as given.
        Api.baseRequestAction(Api.getInstance().getStudentList(openId, tokenId, classId, page), new BaseSubscriber<BaseData<BasePagesData<StudentListData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<StudentListData>> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    SchoolModel.this.onSuccess(baseData);
                } else {
                    SchoolModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取学生详细信息
     *
     * @param openId
     * @param tokenId
     * @param studentId
     */
    public void getStudentInfo(String openId, String tokenId, String studentId) {
        // Looks up one student by studentId; the result is still wrapped in BasePagesData.
        Api.baseRequestAction(Api.getInstance().getStudentInfo(openId, tokenId, studentId), new BaseSubscriber<BaseData<BasePagesData<StudentData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<StudentData>> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    SchoolModel.this.onSuccess(baseData);
                } else {
                    SchoolModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取学生签到信息
     *
     * @param openId
     * @param tokenId
     * @param page
     * @param studentId
     */
    public void getSchoolSignHistory(String openId, String tokenId, int page, String studentId) {
        // The argument order differs between the two methods: this one takes page before
        // studentId, and the Api call matches that order.
        Api.baseRequestAction(Api.getInstance().getStudentSignHistory(openId, tokenId, page, studentId), new BaseSubscriber<BaseData<BasePagesData<SignHistoryData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<SignHistoryData>> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    SchoolModel.this.onSuccess(baseData);
                } else {
                    SchoolModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 签到
     *
     * @param openId
     * @param tokenId
     */
    public void onSignStudent(String openId, String tokenId, Map<String, Boolean> students, String signType) {
        // Only the map keys are used as student ids; the Boolean values are not read. The ids are
        // joined with commas in entrySet iteration order, for example keys "12" and "15" give
        // "12,15", and an empty map gives "".
        String ids;

        // 以逗号拼接学生 id
        StringBuilder idBuilder = new StringBuilder();
        // i counts entries from 1, so only the first key is appended without a leading comma.
        int i = 1;
        for (Map.Entry<String, Boolean> entry : students.entrySet()) {
            if (i == 1) {
                idBuilder.append(entry.getKey());
            } else {
                idBuilder.append("," + entry.getKey());
            }
            i++;
        }
        ids = idBuilder.toString();

        // A ProgressSubscriber overrides next and has no completion hook, so unlike the
        // BaseSubscriber calls this reports exactly one outcome per response.
        Api.baseRequestAction(Api.getInstance().onSignStudent(openId, tokenId, ids, signType), new ProgressSubscriber<BaseData>(getActivity()) {
            @Override
            public void next(BaseData data) {
                if (data != null && ApiStatus.REQUEST_OK == data.getReason()) {
                    SchoolModel.this.onSuccess(data);
                } else {
                    SchoolModel.this.onFail(data);
                }
            }
        });
    }

    /**
     * 发布活动
     *
     * @param openId
     * @param tokenId
     * @param params
     * @param imgList
     */
    public void onReleaseActivity(final String openId, final String tokenId, final Map<String, String> params, final List<Uri> imgList) {
        // With pictures, the activity is sent only after every upload has answered, from inside
        // the last upload callback; with none, it is sent right away.
        if (imgList.size() > 0) {
            // 每次发布重新计数
            mNum = 0;
            imgUrls.clear();
            for (Uri uri : imgList) {
                // Each picture is decoded from its Uri and Base64-encoded on the calling thread
                // before its upload request is made.
                Bitmap bitmap = ImageHelper.getBitmapFormUri(getActivity(), uri);
                String imgStr = Base64Helper.bitmapToBase64(bitmap);
                // All uploads are started at once inside the loop, so their responses can come
                // back in any order.
                Api.baseRequestAction(Api.getInstance().onUploadImage(openId, tokenId, "1", imgStr), new ProgressSubscriber<BaseData<ImageData>>(getActivity()) {
                    @Override
                    public void next(BaseData<ImageData> baseData) {
                        // Failed uploads are counted too, so a rejected picture still lets the
                        // release go ahead once the count is reached.
                        SchoolModel.this.mNum++;
                        if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                            // Only the first element of the returned data array supplies the URL.
                            SchoolModel.this.imgUrls.add(baseData.getData()[0].getImgUrl());
                        }
                        // 所有图片上传结束后再发布活动
                        if (SchoolModel.this.mNum >= imgList.size()) {
                            for (int i = 0; i < SchoolModel.this.imgUrls.size(); i++) {
                                // Keys are numbered from 1 in arrival order and written into the
                                // caller's params map, which is then passed on.
                                params.put("ImgUrl" + (i + 1), SchoolModel.this.imgUrls.get(i));
                            }
                            SchoolModel.this.onReleaseActivity(openId, tokenId, params);
                        }
                    }
                });
            }
        } else {
            // No pictures: params is sent exactly as the caller built it.
            onReleaseActivity(openId, tokenId, params);
        }
    }

    /**
     * Sends the activity fields in params as given; the overload with pictures calls this once the
     * image URLs have been added.
     */
    public void onReleaseActivity(String openId, String tokenId, Map<String, String> params) {
        // Prints the open id and the whole params map to standard output before the request is
        // made.
        System.out.println("openId = [" + openId + "], params = [" + params + "]");
        Api.baseRequestAction(Api.getInstance().onReleaseActivity(openId, tokenId, params), new BaseSubscriber<BaseData>(getActivity()) {
            @Override
            public void onNext(BaseData baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    SchoolModel.this.onSuccess(baseData);
                } else {
                    SchoolModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 发布通知
     *
     * @param openId
     * @param tokenId
     * @param params
     */
    public void onReleaseNotify(String openId, String tokenId, Map<String, String> params) {
        // params is forwarded unchanged; unlike activities, notices have no image upload step.
        Api.baseRequestAction(Api.getInstance().onReleaseNotify(openId, tokenId, params), new BaseSubscriber<BaseData>(getActivity()) {
            @Override
            public void onNext(BaseData baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    SchoolModel.this.onSuccess(baseData);
                } else {
                    SchoolModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取监控列表
     *
     * @param openId
     * @param tokenId
     * @param page
     */
    public void getCamera(String openId, String tokenId, int page) {
        // Paged list of VideoData entries for the monitoring cameras; page is forwarded unchanged.
        Api.baseRequestAction(Api.getInstance().getCamera(openId, tokenId, page), new BaseSubscriber<BaseData<BasePagesData<VideoData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<VideoData>> basePagesDataBaseData) {
                if (null != basePagesDataBaseData && ApiStatus.REQUEST_OK == basePagesDataBaseData.getReason()) {
                    SchoolModel.this.onSuccess(basePagesDataBaseData);
                } else {
                    SchoolModel.this.onFail(basePagesDataBaseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                SchoolModel.this.onFail(null);
            }
        });
    }
}
