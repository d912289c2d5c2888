/*
 * Fragment that shows one CourseData entry: initialized reads it from the arguments and puts its
 * five contents into the five bound text views.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.widget.TextView;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.bean.CourseData;

public class CourseFragment extends BaseFragment {
    @Bind(R.id.course_morning)
    protected TextView mMorningText;

    @Bind(R.id.course_morning_two)
    protected TextView mMorningTextTwo;

    @Bind(R.id.course_afternoon)
    protected TextView mAfternoonText;

    @Bind(R.id.course_afternoon_two)
    protected TextView mAfternoonTextTwo;

    @Bind(R.id.course_outside_text)
    protected TextView mOutsideText;

    private CourseData mCourseData;


    @Override
    public int setLayout() {
        return R.layout.fragment_course;
    }

    @Override
    public void initialized() {
        super.initialized();
        // The fragment needs arguments holding a CourseData under "DATA"; contents 1 and 2 go to
        // the two morning views, 3 and 4 to the afternoon views and 5 to the outside text.
        mCourseData = (CourseData) getArguments().getSerializable("DATA");
        mMorningText.setText(mCourseData.getContent1());
        mMorningTextTwo.setText(mCourseData.getContent2());
        mAfternoonText.setText(mCourseData.getContent3());
        mAfternoonTextTwo.setText(mCourseData.getContent4());
        mOutsideText.setText(mCourseData.getContent5());
    }
}
