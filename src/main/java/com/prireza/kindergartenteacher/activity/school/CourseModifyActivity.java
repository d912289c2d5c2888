/*
 * Edits a course grid of five rows and up to seven day columns and submits the edited grid to the
 * server. On start it reads a class code and up to seven CourseData objects from the launching
 * intent, then copies their five content values into the bound EditText grid. The buttons move a
 * view flipper back and forth or open a confirmation dialog. Confirming starts a thread that reads
 * every grid cell into a parameter map and sends it with session values. A response whose reason
 * is "100" opens CourseActivity for the same class code and closes this screen.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class CourseModifyActivity extends BaseActivity {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.item_course_sunday)
    protected LinearLayout item_course_sunday;
    @Bind(R.id.item_course_saturday)
    protected LinearLayout item_course_saturday;
    @Bind(R.id.course_modify_viewflipper)
    protected ViewFlipper mViewFlipper;
    /**
     * Index (K-1)*7 + (D-1) holds cell ContentD_K, which lets setConentText and getMap step
     * through the grid with a stride of 7.
     */
    @Bind({ R.id.Content1_1, R.id.Content2_1, R.id.Content3_1, R.id.Content4_1, R.id.Content5_1, R.id.Content6_1, R.id.Content7_1, R.id.Content1_2, R.id.Content2_2, R.id.Content3_2, R.id.Content4_2, R.id.Content5_2, R.id.Content6_2, R.id.Content7_2, R.id.Content1_3, R.id.Content2_3, R.id.Content3_3, R.id.Content4_3, R.id.Content5_3, R.id.Content6_3, R.id.Content7_3, R.id.Content1_4, R.id.Content2_4, R.id.Content3_4, R.id.Content4_4, R.id.Content5_4, R.id.Content6_4, R.id.Content7_4, R.id.Content1_5, R.id.Content2_5, R.id.Content3_5, R.id.Content4_5, R.id.Content5_5, R.id.Content6_5, R.id.Content7_5 })
    protected EditText[] ContentText;
    /**
     * The six-column view of the same cells, with a stride of 6; filled only when exactly the
     * first six CourseData slots are present.
     */
    @Bind({R.id.Content1_1,R.id.Content2_1,R.id.Content3_1,R.id.Content4_1,R.id.Content5_1,R.id.Content6_1,R.id.Content1_2,R.id.Content2_2,R.id.Content3_2,R.id.Content4_2,R.id.Content5_2,R.id.Content6_2,R.id.Content1_3,R.id.Content2_3,R.id.Content3_3,R.id.Content4_3,R.id.Content5_3,R.id.Content6_3,R.id.Content1_4,R.id.Content2_4,R.id.Content3_4,R.id.Content4_4,R.id.Content5_4,R.id.Content6_4,R.id.Content1_5,R.id.Content2_5,R.id.Content3_5,R.id.Content4_5,R.id.Content5_5,R.id.Content6_5})
    protected EditText[] ContentText6;
    @Bind({R.id.Content1_1,R.id.Content2_1,R.id.Content3_1,R.id.Content4_1,R.id.Content5_1,R.id.Content1_2,R.id.Content2_2,R.id.Content3_2,R.id.Content4_2,R.id.Content5_2,R.id.Content1_3,R.id.Content2_3,R.id.Content3_3,R.id.Content4_3,R.id.Content5_3,R.id.Content1_4,R.id.Content2_4,R.id.Content3_4,R.id.Content4_4,R.id.Content5_4,R.id.Content1_5,R.id.Content2_5,R.id.Content3_5,R.id.Content4_5,R.id.Content5_5})
    protected EditText[] ContentText1;
    /**
     * Class code from the launching intent; sent as ClassID and passed on to CourseActivity after
     * a successful save.
     */
    private String eCode;
    private List<CourseData> mCourseData = new ArrayList<CourseData>();
    /**
     * Slot j holds the intent extra "mCourseData" + (j+1) or null, and slot j supplies column j of
     * the grid.
     */
    private CourseData[] courseData1;
    //请求参数
    private Map<String,String> map;
    @Override
    public int setLayout() {
        return R.layout.activity_course_modify;
    }

    /**
     * Runs the base setup before the toolbar and fields are used, then reads the extras, and only
     * then fills the grid, which needs courseData1 populated.
     */
    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        // Allocated before the try so setConentText can always index it, even when reading the
        // extras throws.
        courseData1 = new CourseData[7];
        try
        {
            // With no extras, bundle is null and the next line throws into the catch below,
            // leaving eCode null and every slot null.
            Bundle bundle = getIntent().getExtras();
            eCode = bundle.getString("eCode");
            // Each extra is fetched once for the null check and again for the cast; a missing
            // extra leaves its slot null.
            if (bundle.getSerializable("mCourseData1") != null) {
                courseData1[0] = ((CourseData)bundle.getSerializable("mCourseData1"));
            }
            if (bundle.getSerializable("mCourseData2") != null) {
                courseData1[1] = ((CourseData)bundle.getSerializable("mCourseData2"));
            }
            if (bundle.getSerializable("mCourseData3") != null) {
                courseData1[2] = ((CourseData)bundle.getSerializable("mCourseData3"));
            }
            if (bundle.getSerializable("mCourseData4") != null) {
                courseData1[3] = ((CourseData)bundle.getSerializable("mCourseData4"));
            }
            if (bundle.getSerializable("mCourseData5") != null) {
                courseData1[4] = ((CourseData)bundle.getSerializable("mCourseData5"));
            }
            if (bundle.getSerializable("mCourseData6") != null) {
                courseData1[5] = ((CourseData)bundle.getSerializable("mCourseData6"));
            }
            if (bundle.getSerializable("mCourseData7") != null) {
                courseData1[6] = ((CourseData)bundle.getSerializable("mCourseData7"));
            }
        }catch (Exception e) {

            // A failure stops the remaining extras from being read, so later slots stay null and
            // the screen still opens.
            e.printStackTrace();
        }

        // Whether any cells are filled depends on which slots were set above; see setConentText.
        setConentText();
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.course_modify));
        // The toolbar must be the support action bar before getSupportActionBar returns it for the
        // up-arrow setting.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation (up) arrow simply closes this screen without saving.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @OnClick({R.id.course_last_button, R.id.course_submit_button, R.id.course_next_button})
    public void sayHi(Button button) {
        // One handler serves all three buttons, chosen by the clicked view's id.
        switch (button.getId())
        {
            case R.id.course_last_button:
                // Moves the flipper one child back.
                mViewFlipper.showPrevious();
                break;
            case R.id.course_submit_button:
                // Saving waits for confirmation: the dialog gets two listeners, one that starts
                // the upload and one that only dismisses.
                final CourseDialog dialog = new CourseDialog("修改课程提示", "是否确认修改课程");
                dialog.show(getFragmentManager(), "");
                dialog.setOnClickListener(new CourseDialog.onClickListener() {
                    @Override
                    public void OnEnterCliclListener(View view) {
                        // A new Thread is made on each confirmation, so confirming again sends the
                        // course again.
                        Thread thread = new Thread(downloadRun);
                        thread.start();
                    }
                });
                dialog.setOnClickListener1(new CourseDialog.onClickListener1() {
                    @Override
                    public void OnEnterCliclListener1(View view) {
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.course_next_button:
                // Moves the flipper one child forward.
                mViewFlipper.showNext();
                break;
        }
    }
        /**
         * Built when the activity is constructed and shared by every upload thread; it only calls
         * addCourse.
         */
        Runnable downloadRun = new Runnable() {

        @Override
        public void run() {
        addCourse();
        }

    };

     /*
     *课程新增
     */
    public void addCourse() {

        // Sends the 35 grid values from getMap plus token, open id, timestamp and the class code
        // as query parameters of a GET; id 100 is the tag the callback's switches use to recognize
        // this request.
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
     * Inner class so the callbacks can use eCode, start activities and finish this screen.
     */
    public class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id)
        {
            // Only requests tagged 100 are handled; any other id is ignored.
            switch (id)
            {
                case 100:
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id)
        {
            switch (id)
            {
                case 100:
                    // A response that fails to parse leaves jsonObj null and the screen stays open
                    // with no message.
                    JSONObject jsonObj= CommonUtil.parseToJSONObj(response);
                    if(jsonObj!=null)
                    {
                        // Only reason "100" counts as success; any other reason, or a missing one,
                        // which optString returns as an empty string, changes nothing on screen.
                        if(jsonObj.optString("reason").equals("100"))
                        {
                            // The class code is handed to CourseActivity so it can show the same
                            // class, then this screen closes.
                            Intent intent = new Intent(CourseModifyActivity.this, CourseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("eCode", eCode);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            CourseModifyActivity.this.finish();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Fills the grid only when slots 0 to 5 are all set: with slot 6 null it fills the six-column
     * array, with slot 6 set the seven-column array; if any of slots 0 to 5 is null nothing is
     * filled.
     */
    public void setConentText()
    {
        //少于7列
        if(courseData1[6]==null && courseData1[0]!= null && courseData1[1]!= null && courseData1[2]!= null
                && courseData1[3]!= null && courseData1[4]!= null && courseData1[5]!= null)
        {
            // The outer loop runs only once: each block advances i by 6, so i goes 0, 6, 12, 18,
            // 24, 30 in one pass, and the outer i++ then makes 31, which ends the loop. Every if
            // therefore depends on the block before it leaving i at the next row start.
            for (int i = 0; i <= ContentText6.length; i++)
            {
                if(i==0)
                {
                    // Row 1 uses j as the index because i is still 0; i only advances to 6 here so
                    // the row 2 block fires next.
                    for (int j = 0; j <= 5; j++)
                    {
                        ContentText6[j].setText(courseData1[j].getContent1());
                        i++;
                    }
                }
                if(i==6)
                {
                    for (int j = 0; j <= 5; j++)
                    {
                        // Cell i receives column j's value for this row, e.g. with i = 8 and j = 2
                        // the third column's Content2 goes to Content3_2.
                        ContentText6[i].setText(courseData1[j].getContent2());
                        i++;
                    }
                }
                if(i==12)
                {
                    for (int j = 0; j <= 5; j++)
                    {
                        ContentText6[i].setText(courseData1[j].getContent3());
                        i++;
                    }
                }
                if(i==18)
                {
                    for (int j = 0; j <= 5; j++)
                    {
                        ContentText6[i].setText(courseData1[j].getContent4());
                        i++;
                    }
                }
                if(i==24)
                {
                    for (int j = 0; j <= 5; j++)
                    {
                        ContentText6[i].setText(courseData1[j].getContent5());
                        i++;
                    }
                }
            }
        }
        //7列
        if(courseData1[6]!=null && courseData1[0]!= null && courseData1[1]!= null && courseData1[2]!= null
                && courseData1[3]!= null && courseData1[4]!= null && courseData1[5]!= null)
        {
            // Same single-pass scheme with a stride of 7: i moves 0, 7, 14, 21, 28, 35, and the
            // outer i++ makes 36, which ends the loop.
            for (int i = 0; i <= ContentText.length; i++)
            {
                if(i==0)
                {
                    for (int j = 0; j <= 6; j++)
                    {
                        ContentText[j].setText(courseData1[j].getContent1());
                        i++;
                    }
                }
                if(i==7)
                {
                    for (int j = 0; j <= 6; j++)
                    {
                        // E.g. at i = 9, j = 2: slot 2's Content2 is written to cell Content3_2.
                        ContentText[i].setText(courseData1[j].getContent2());
                        i++;
                    }
                }
                if(i==14)
                {
                    for (int j = 0; j <= 6; j++)
                    {
                        ContentText[i].setText(courseData1[j].getContent3());
                        i++;
                    }
                }
                if(i==21)
                {
                    for (int j = 0; j <= 6; j++)
                    {
                        ContentText[i].setText(courseData1[j].getContent4());
                        i++;
                    }
                }
                if(i==28)
                {
                    for (int j = 0; j <= 6; j++)
                    {
                        ContentText[i].setText(courseData1[j].getContent5());
                        i++;
                    }
                }
            }
        }
    }
    //课程参数
    public Map<String, String> getMap() {

        // A new map on every call, so values from an earlier submit never carry over.
        map = new HashMap<>();
        // Entry j of the array for row K names cell Content(j+1)_K, the same order ContentText
        // uses for that row.
        String[] Content1 = {"Content1_1","Content2_1","Content3_1","Content4_1","Content5_1","Content6_1","Content7_1"};
        String[] Content2 = {"Content1_2","Content2_2","Content3_2","Content4_2","Content5_2","Content6_2","Content7_2"};
        String[] Content3 = {"Content1_3","Content2_3","Content3_3","Content4_3","Content5_3","Content6_3","Content7_3"};
        String[] Content4 = {"Content1_4","Content2_4","Content3_4","Content4_4","Content5_4","Content6_4","Content7_4"};
        String[] Content5 = {"Content1_5","Content2_5","Content3_5","Content4_5","Content5_5","Content6_5","Content7_5"};

        // Same single pass as the seven-column fill: i advances by 7 per row from 0 to 35 and the
        // outer i++ then ends the loop, giving all 35 cells.
        for (int i = 0; i <= ContentText.length; i++)
        {
            if(i==0)
            {
                for (int j = 0; j <= 6; j++)
                {
                    map.put(Content1[j], ContentText[i].getText().toString());
                    i++;
                }
            }
            if(i==7)
            {
                for (int j = 0; j <= 6; j++)
                {
                    // E.g. with i = 9 and j = 2 the key "Content3_2" gets the text of
                    // ContentText[9], the cell of that name.
                    map.put(Content2[j], ContentText[i].getText().toString());
                    i++;
                }
            }
            if(i==14)
            {
                for (int j = 0; j <= 6; j++)
                {
                    map.put(Content3[j], ContentText[i].getText().toString());
                    i++;
                }
            }
            if(i==21)
            {
                for (int j = 0; j <= 6; j++)
                {
                    map.put(Content4[j], ContentText[i].getText().toString());
                    i++;
                }
            }
            if(i==28)
            {
                for (int j = 0; j <= 6; j++)
                {
                    map.put(Content5[j], ContentText[i].getText().toString());
                    i++;
                }
            }
        }
        // Keys are the cell names and values the raw text, empty for blank cells; addCourse sends
        // every entry.
        return map;
    }
}
