/*
 * Drives the home screen of the teacher app. On initialized it creates the user and school models,
 * registers itself as the school model's result callback, starts the school request on a new
 * thread and separately checks the friends-circle endpoint for a red-dot flag. onSuccess collects
 * the non-empty image URLs from the first school record: more than one fills the auto-playing
 * pager, one is shown as a single image, none leaves only the fallback image view. Each click
 * handler starts one activity; the three that open SystemNewActivity pass a code and a title in
 * the extras. The @Bind fields are filled by HomeFragment$$ViewBinder.
 */
package com.prireza.kindergartenteacher.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.babyDynamic.BabyDynamicActivity;
import com.prireza.kindergartenteacher.activity.lore.RecipesActivity;
import com.prireza.kindergartenteacher.activity.lore.SystemNewActivity;
import com.prireza.kindergartenteacher.activity.parentsInteraction.ParentsInteractionActivity;
import com.prireza.kindergartenteacher.activity.school.CampusActivity;
import com.prireza.kindergartenteacher.activity.school.ClassesActivity;
import com.prireza.kindergartenteacher.activity.school.CourseClassListActivity;
import com.prireza.kindergartenteacher.activity.school.SignActivity;
import com.prireza.kindergartenteacher.activity.school.TaskActivity;
import com.prireza.kindergartenteacher.activity.school.VideoActivity;
import com.prireza.kindergartenteacher.adapter.RollViewPagerAdapter;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.bean.SchoolData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.prireza.kindergartenteacher.helper.ImageUtils;
import com.prireza.kindergartenteacher.model.SchoolModel;
import com.prireza.kindergartenteacher.model.UserModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResultCallback so that SchoolModel can hand back the school request result through
 * onSuccess and onFail.
 */
public class HomeFragment extends BaseFragment implements ResultCallback<BaseData<SchoolData>> {
    @Bind(R.id.home_roll_vp)
    protected RollPagerView mRollView;

    @Bind(R.id.visibility_image)
    protected ImageView visibility_image;
    @Bind(R.id.baby_hongdian)
    protected ImageView visibility_baby_hongdian;
    /**
     * Created in initViewPager over mImageList itself, so later additions to the list show up
     * after notifyDataSetChanged.
     */
    private RollViewPagerAdapter mImageAdapter;
    /**
     * Milliseconds between automatic page turns, handed to setPlayDelay.
     */
    private static int DELAY = 3000;

    /**
     * Replaced in onSuccess by the first record of the response; the empty instance from
     * initialized is only a placeholder until then.
     */
    protected SchoolData mSchoolData;

    /**
     * Shared by checkImage, onSuccess and the pager adapter; it is only appended to here.
     */
    private List<String> mImageList = new ArrayList<>();

    private UserModel mUser;
    private SchoolModel mSchool;

    /**
     * Lets getData run on a separate thread started from initialized.
     */
    Runnable downloadRun = new Runnable() {
        @Override
        public void run() {
            getData();
        }
    };

    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initialized() {
        super.initialized();
        mUser = new UserModel(getActivity());
        mSchoolData = new SchoolData();
        mSchool = new SchoolModel(getActivity());
        // The callback is registered before the loading thread starts, so the result always has a
        // listener to reach.
        mSchool.setResultCallbackListener(this);
        new Thread(downloadRun).start();
        // Runs independently of the school request and only affects the red-dot view.
        getBabyDynamicDot();
    }

    private void getData() {
        mSchool.getSchool();
    }

    /**
     * Appends each of imgUrl through imgUrl4 that TextUtils.isEmpty reports as non-empty, then
     * refreshes the adapter; for example, with only imgUrl and imgUrl2 set, two URLs are added.
     */
    public void checkImage(SchoolData data) {
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            mImageList.add(data.getImgUrl());
        }
        if (!TextUtils.isEmpty(data.getImgUrl1())) {
            mImageList.add(data.getImgUrl1());
        }
        if (!TextUtils.isEmpty(data.getImgUrl2())) {
            mImageList.add(data.getImgUrl2());
        }
        if (!TextUtils.isEmpty(data.getImgUrl3())) {
            mImageList.add(data.getImgUrl3());
        }
        if (!TextUtils.isEmpty(data.getImgUrl4())) {
            mImageList.add(data.getImgUrl4());
        }

        mImageAdapter.notifyDataSetChanged();
    }

    private void initViewPager(List<String> list) {

        // The adapter keeps a reference to list, which is why callers pass mImageList rather than
        // a copy.
        mImageAdapter = new RollViewPagerAdapter(mRollView, getActivity(), list);

        mRollView.setPlayDelay(DELAY);
        // Each slide transition is animated over 500 milliseconds.
        mRollView.setAnimationDurtion(500);
        mRollView.setAdapter(mImageAdapter);
        // ColorPointHintView draws the current page's dot in white and the others in gray.
        mRollView.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.GRAY));
        mImageAdapter.notifyDataSetChanged();
    }

    /*校园简介
        *
        *
        * */
    @OnClick(R.id.home_campus_rl)
    protected void gotoCampus(View view) {
        startActivity(new Intent(getActivity(), CampusActivity.class));
    }

    /*班级圈
            *
            *
            * */
    @OnClick(R.id.home_class_rl)
    protected void gotClass(View view) {
        startActivity(new Intent(getActivity(), ClassesActivity.class));
    }

    /*监控视频圈
                *
                *
                * */
    @OnClick(R.id.home_video_rl)
    protected void gotVideo(View view) {
        startActivity(new Intent(getActivity(), VideoActivity.class));
    }
    /*签到页面*/
    @OnClick(R.id.home_sign_rl)
    protected void gotoSign(View view) {
        startActivity(new Intent(getActivity(), SignActivity.class));
    }
   /*课程页面*/
   @OnClick(R.id.home_couse_rl)
   protected void gotoCourse(View view) {
       Intent courseIntent =new Intent(getActivity(), CourseClassListActivity.class);
       startActivity(courseIntent);
   }
    /*区域任务*/
    @OnClick(R.id.home_task_rl)
    protected void gotoTask(View view) {
        startActivity(new Intent(getActivity(), TaskActivity.class));
    }
    /*食谱*/
    @OnClick(R.id.home_recipes_rl)
    protected void gotoRecipes(View view) {
        Intent recipesIntent =new Intent(getActivity(), RecipesActivity.class);
        startActivity(recipesIntent);
    }
    /*故事*/
    @OnClick(R.id.home_stort_rl)
    protected void gotoStory(View view) {
        Intent storyIntent =new Intent(getActivity(), SystemNewActivity.class);
        Bundle bundle=new Bundle();
        // Story, early education and parenting all open SystemNewActivity; only the NEWCODE value
        // and the NEWNAME title taken from string resources differ between them.
        bundle.putString("NEWCODE","120000053");
        bundle.putString("NEWNAME",getString(R.string.story));
        storyIntent.putExtras(bundle);
        startActivity(storyIntent);
    }
    /*早教*/
    @OnClick(R.id.home_childedu_rl)
    protected void gotoChildedu(View view) {
        Intent eduIntent =new Intent(getActivity(), SystemNewActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("NEWCODE","120000051");
        bundle.putString("NEWNAME",getString(R.string.education));
        eduIntent.putExtras(bundle);
        startActivity(eduIntent);
    }
    /*后教*/
    @OnClick(R.id.home_rear_rl)
    protected void gotoRear(View view) {
        Intent parentIntent =new Intent(getActivity(), SystemNewActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("NEWCODE","120000052");
        bundle.putString("NEWNAME",getString(R.string.parenting));
        parentIntent.putExtras(bundle);
        startActivity(parentIntent);
    }

    /*互动页面*/
    @OnClick(R.id.parents_interaction_ig)
    protected void interaction(View view) {
        startActivity(new Intent(getActivity(), ParentsInteractionActivity.class));
    }
    /*宝宝动态*/
    @OnClick(R.id.home_baby_dynamic_rl)
    protected void babyDdynamic(View view) {
        startActivity(new Intent(getActivity(), BabyDynamicActivity.class));
    }

    @Override
    public void onSuccess(BaseData<SchoolData> data) {
        // Only element 0 of the returned array is read, so the response must hold at least one
        // record.
        mSchoolData = data.getData()[0];
        // This path reads imgUrl1 through imgUrl5 and skips any that are null or empty.
        if (!TextUtils.isEmpty(mSchoolData.getImgUrl1())) {
            mImageList.add(mSchoolData.getImgUrl1());
        }
        if (!TextUtils.isEmpty(mSchoolData.getImgUrl2())) {
            mImageList.add(mSchoolData.getImgUrl2());
        }
        if (!TextUtils.isEmpty(mSchoolData.getImgUrl3())) {
            mImageList.add(mSchoolData.getImgUrl3());
        }
        if (!TextUtils.isEmpty(mSchoolData.getImgUrl4())) {
            mImageList.add(mSchoolData.getImgUrl4());
        }
        if (!TextUtils.isEmpty(mSchoolData.getImgUrl5())) {
            mImageList.add(mSchoolData.getImgUrl5());
        }
        // Null when no URL was collected; it is only used in the single-image case.
        String image = mImageList.isEmpty() ? null : mImageList.get(0);
        // Example: two URLs go to the rolling pager; exactly one hides the pager and shows that
        // image decoded from the network; zero hides the pager and shows the image view with
        // whatever it already holds.
        if (mImageList.size() > 1) {
            initViewPager(mImageList);
        } else {
            mRollView.setVisibility(View.GONE);
            visibility_image.setVisibility(View.VISIBLE);
            if (mImageList.size() == 1) {
                visibility_image.setImageBitmap(ImageUtils.decodeUriAsBitmapFromNet(image));
            }
            if (mImageList.size() == 0) {
                mRollView.setVisibility(View.GONE);
                visibility_image.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onFail(BaseData<SchoolData> data) {
        // A null result carries no reason, so nothing is shown; otherwise ApiStatus.networkToast
        // displays the server's reason.
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
 /*获取宝宝动态是否有红点*/
    public void getBabyDynamicDot() {
        // The request is built and sent from a new thread rather than from initialized's caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url= Api.FRIENDS_CIRCLE_URL;
                // The request is posted with the session token and open id from BaseApplication,
                // the current timestamp and InfoTime set to "0".
                OkHttpUtils.post()
                        .url(url)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("InfoTime","0")
                        .id(100)
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Request id 100 tags this call, so both callbacks act only when
                                // they receive that id.
                                switch (id) {
                                    case 100:
                                        e.printStackTrace();
                                        Log.i("ssss",e.toString());
                                        break;
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                switch (id) {
                                    case 100:
                                        // parseToJSONObj yields null for a body it cannot parse,
                                        // and the method then stops without changing the view.
                                        JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                        if(jsonObj==null){
                                            return;
                                        }
                                        // The red-dot check continues only when the reason field
                                        // equals the string "100".
                                        if(jsonObj.optString("reason").equals("100")){
                                            try {
                                                // Takes the first entry of the Data array; a missing
                                                // or empty array raises JSONException, which is
                                                // caught below and leaves the dot unchanged.
                                                JSONObject firstData = jsonObj.getJSONArray("Data").getJSONObject(0);
                                                firstData.optString("eCode");
                                                Log.i("ssss....1",firstData.optString("eCode"));
                                                // Shows the red dot when the newest eCode differs
                                                // from the one returned by CommonUtil.getBaByeCODE;
                                                // this path only ever makes the dot visible and
                                                // never hides it.
                                                if(!CommonUtil.getBaByeCODE().equals(firstData.optString("eCode"))){
                                                    visibility_baby_hongdian.setVisibility(View.VISIBLE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                }
                            }

                        });
            }
        }).start();
    }
}
