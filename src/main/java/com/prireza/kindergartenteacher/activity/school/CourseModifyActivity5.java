/*
 * Edit screen for a grid of 25 text fields, five groups of five, spread over the pages of a view
 * flipper. initialized takes eCode and five CourseData objects from the intent extras and copies
 * their contents into the fields. The previous and next buttons flip pages, and submit asks for
 * confirmation in a dialog. On confirm a background thread sends all 25 values with token, open
 * id, time stamp and eCode; a reply whose reason is "100" opens CourseActivity for the same eCode
 * and closes this screen, while a network error shows a toast.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.bean.CourseData;
import com.prireza.kindergartenteacher.dialog.CourseDialog;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CourseModifyActivity5 extends BaseActivity {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.course_modify_viewflipper)
    protected ViewFlipper mViewFlipper;
    /**
     * Each run of five indices shares one suffix: indices 0-4 hold the _1 fields, 5-9 the _2
     * fields, up to 20-24 for the _5 fields.
     */
    @Bind({R.id.Content1_1, R.id.Content2_1, R.id.Content3_1, R.id.Content4_1, R.id.Content5_1, R.id.Content1_2, R.id.Content2_2, R.id.Content3_2, R.id.Content4_2, R.id.Content5_2, R.id.Content1_3, R.id.Content2_3, R.id.Content3_3, R.id.Content4_3, R.id.Content5_3, R.id.Content1_4, R.id.Content2_4, R.id.Content3_4, R.id.Content4_4, R.id.Content5_4, R.id.Content1_5, R.id.Content2_5, R.id.Content3_5, R.id.Content4_5, R.id.Content5_5})
     protected EditText[] ContentText1;

    private List<CourseData> mCourseData = new ArrayList<CourseData>();
    /**
     * Holds the five CourseData objects from the extras; entry j supplies the j-th field of every
     * group in setConentText.
     */
    private CourseData[] courseData1;
    /**
     * Rebuilt on every getMap call.
     */
    private Map<String, String> map;
    /**
     * Identifier from the extras; sent as ClassID and handed back to CourseActivity on success.
     */
    private String eCode;

    @Override
    public int setLayout() {
        return R.layout.activity_course_modify5;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        courseData1 = new CourseData[5];
        // A missing bundle or a wrongly typed extra is caught and printed, and setConentText still
        // runs with whatever entries were filled.
        try {
            Bundle bundle = this.getIntent().getExtras();
            eCode = bundle.getString("eCode");
            courseData1[0] = (CourseData) bundle.getSerializable("mCourseData1");
            courseData1[1] = (CourseData) bundle.getSerializable("mCourseData2");
            courseData1[2] = (CourseData) bundle.getSerializable("mCourseData3");
            courseData1[3] = (CourseData) bundle.getSerializable("mCourseData4");
            courseData1[4] = (CourseData) bundle.getSerializable("mCourseData5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setConentText();
    }

    private void initToolbar() {
        mToolbar.setTitle(this.getString(R.string.course_modify));
        this.setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseModifyActivity5.this.finish();
            }
        });
    }

    /**
     * One handler for three buttons, told apart by id; previous and next only change the flipper
     * page and send nothing.
     */
    @OnClick({R.id.course_last_button, R.id.course_submit_button, R.id.course_next_button})
    public void sayHi(Button button) {
        switch (button.getId()) {
            case R.id.course_last_button:
                mViewFlipper.showPrevious();
                break;
            case R.id.course_next_button:
                mViewFlipper.showNext();
                break;
            case R.id.course_submit_button:
                // Sending starts only from the dialog's first callback; the second callback just
                // dismisses the dialog.
                final CourseDialog dialog = new CourseDialog("修改课程提示", "是否确认修改课程");
                dialog.show(getFragmentManager(), "");
                dialog.setOnClickListener(new CourseDialog.onClickListener() {
                    @Override
                    public void OnEnterCliclListener(View v) {
                        // The request is built and sent on this new thread through downloadRun.
                        new Thread(downloadRun).start();
                    }
                });
                dialog.setOnClickListener1(new CourseDialog.onClickListener1() {
                    @Override
                    public void OnEnterCliclListener1(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    //------------------------------------------线程开始--------------------------------------------//
    Runnable downloadRun = new Runnable() {
        @Override
        public void run() {
            addCourse();
        }
    };

    //-----------------------------------修改课程---------------------------------------//
    public void addCourse() {
        // getMap supplies the 25 field values keyed ContentX_Y, and the fixed keys are added after
        // them; id 100 is the value MyStringCallback switches on, so both must change together.
        OkHttpUtils
                .get()
                .url(Api.COURSE_ADD_URL)
                .params(getMap())
                .addParams("token_id", BaseApplication.getTokenId())
                .addParams("open_id", BaseApplication.getOpenId())
                .addParams("eTime", Api.getTimeStamp())
                .addParams("ClassID", eCode)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * Handles only request id 100; any other id is ignored by both methods.
     */
    public class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failure shows the network message; the user stays on this screen.
            switch (id) {
                case 100:
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 100:
                    JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                    // Success means a reply that parses as JSON with the reason string "100"; any
                    // other reply, or one that does not parse, leaves the screen open with no
                    // message.
                    if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                        // Opens CourseActivity with the same eCode and finishes this screen, so
                        // back does not return to the edit form.
                        Intent intent = new Intent(CourseModifyActivity5.this, CourseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("eCode", eCode);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Fills the 25 fields from courseData1: block k (indices 5k to 5k+4) takes content k+1 of
     * entries 0 to 4 in turn, e.g. index 7 gets courseData1[2].getContent2(). All five blocks run
     * in the first pass of the outer loop, because each inner loop leaves i at the start of the
     * next block: 0, 5, 10, 15, 20, then 25.
     */
    public void setConentText() {
        for (int i = 0; i <= ContentText1.length; i++) {
            if (i == 0) {
                for (int j = 0; j <= 4; j++) {
                    // Every courseData1 entry must be non-null when this runs.
                    ContentText1[j].setText(courseData1[j].getContent1());
                    i++;
                }
            }
            if (i == 5) {
                for (int j = 0; j <= 4; j++) {
                    ContentText1[i].setText(courseData1[j].getContent2());
                    i++;
                }
            }
            if (i == 10) {
                for (int j = 0; j <= 4; j++) {
                    ContentText1[i].setText(courseData1[j].getContent3());
                    i++;
                }
            }
            if (i == 15) {
                for (int j = 0; j <= 4; j++) {
                    ContentText1[i].setText(courseData1[j].getContent4());
                    i++;
                }
            }
            if (i == 20) {
                for (int j = 0; j <= 4; j++) {
                    ContentText1[i].setText(courseData1[j].getContent5());
                    i++;
                }
            }
        }
    }

    //------------------------------------获取数据------------------------------------//
    public Map<String, String> getMap() {
        // Builds a fresh map of the 25 field texts, keyed by the matching id name, walking the
        // array in the same blocks of five as setConentText: index i maps to ContentX_Y with X =
        // i%5+1 and Y = i/5+1, e.g. index 13 becomes Content4_3.
        map = new HashMap<String, String>();
        String[] Content1 = new String[]{"Content1_1", "Content2_1", "Content3_1", "Content4_1", "Content5_1"};
        String[] Content2 = new String[]{"Content1_2", "Content2_2", "Content3_2", "Content4_2", "Content5_2"};
        String[] Content3 = new String[]{"Content1_3", "Content2_3", "Content3_3", "Content4_3", "Content5_3"};
        String[] Content4 = new String[]{"Content1_4", "Content2_4", "Content3_4", "Content4_4", "Content5_4"};
        String[] Content5 = new String[]{"Content1_5", "Content2_5", "Content3_5", "Content4_5", "Content5_5"};
        for (int i = 0; i <= ContentText1.length; i++) {
            if (i == 0) {
                for (int j = 0; j <= 4; j++) {
                    map.put(Content1[j], ContentText1[i].getText().toString());
                    i++;
                }
            }
            if (i == 5) {
                for (int j = 0; j <= 4; j++) {
                    map.put(Content2[j], ContentText1[i].getText().toString());
                    i++;
                }
            }
            if (i == 10) {
                for (int j = 0; j <= 4; j++) {
                    map.put(Content3[j], ContentText1[i].getText().toString());
                    i++;
                }
            }
            if (i == 15) {
                for (int j = 0; j <= 4; j++) {
                    map.put(Content4[j], ContentText1[i].getText().toString());
                    i++;
                }
            }
            if (i == 20) {
                for (int j = 0; j <= 4; j++) {
                    map.put(Content5[j], ContentText1[i].getText().toString());
                    i++;
                }
            }
        }
        // The 25 keys are all different, so the returned map ends with 25 entries.
        return map;
    }
}
