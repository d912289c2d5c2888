/*
 * Drives an expandable list for sign-in management in which each group row is a class and each
 * class has a single child row. The group row shows the class name and a "补" button that opens
 * ReplenishSignActivity with the class code. The child looks up the class's students in the map
 * keyed by class code. If the students are there, it shows the supervising teacher, the start and
 * end times and a four-column grid of students through ItemGridLayoutAdapter; otherwise it shows a
 * loading layout. Tapping a student opens StudentActivity. The list and map are held by reference,
 * so the caller can fill the map later and each getChildView reads it again.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.school.ReplenishSignActivity;
import com.prireza.kindergartenteacher.activity.school.StudentActivity;
import com.prireza.kindergartenteacher.bean.ClassListData;
import com.prireza.kindergartenteacher.bean.StudentListData;

import java.util.List;
import java.util.Map;

//签到管理的Adapter
public class SignExpandableAdapter extends BaseExpandableListAdapter {

    private List<ClassListData> mGroupDatas;//班级List
    /**
     * Keyed by class eCode. A class with no key here has no students loaded yet, and its child row
     * shows item_load.
     */
    private Map<String, List<StudentListData>> mChildDatas;//学生List
    private Context mContext;
    /**
     * Column count passed to the GridLayoutManager in initChildRecyclerView.
     */
    private int mGridNum = 4;//所显示的列数

    public SignExpandableAdapter(Context context, List<ClassListData> classList, Map<String, List<StudentListData>> studentDatas) {
        this.mContext = context;
        this.mGroupDatas = classList;//班级List
        this.mChildDatas = studentDatas;//学生List
    }

    @Override
    public int getGroupCount() {
        return mGroupDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every class has exactly one child row, which holds the whole student grid whatever the
        // number of students.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Since there is one child, childPosition is 0 and this returns the class's first student.
        // A class code missing from the map makes this throw a NullPointerException.
        String code = mGroupDatas.get(groupPosition).geteCode();
        return mChildDatas.get(code).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //分组的View
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //获得当前位置班级数据
        ClassListData classDatta = mGroupDatas.get(groupPosition);
        // Inflates only when no recycled view is passed in; otherwise it reuses the old row and
        // rebinds it below.
        if (convertView == null) {
            //获得item_sign_group
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_group, null);
        }
        //班级名称
        TextView name = (TextView) convertView.findViewById(R.id.item_sign_group_name);
        //补
        TextView sign = (TextView) convertView.findViewById(R.id.item_sign_group_sign);
        // The listener is set again on each bind so a recycled row opens the class now at this
        // groupPosition.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            //获得班级数据
            public void onClick(View v) {
                //意图跳转到 ReplenishSignActivity
                Intent intent = new Intent(mContext, ReplenishSignActivity.class);
                // The class is read from the list at click time using the captured position, and
                // its eCode is sent under "CLASSID".
                ClassListData classData = mGroupDatas.get(groupPosition);
                Bundle bundle = new Bundle();
                bundle.putString("CLASSID", classData.geteCode());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        //加载班级名称
        name.setText(classDatta.geteName());
        return convertView;
    }

    //Child的View
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        //获得班级数据
        ClassListData classData = mGroupDatas.get(groupPosition);
        // Picks the branch by whether the student map has already received this class's code.
        if (mChildDatas.containsKey(classData.geteCode())) {
            //获得item_sign_child布局
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_child, null);
            //上班老师
            TextView superName = (TextView) view.findViewById(R.id.item_sign_child_super);
            // A null or empty teacher name falls back to the not_specified string.
            superName.setText(TextUtils.isEmpty(classData.getSuperviseTacher()) ? mContext.getString(R.string.not_specified) : classData.getSuperviseTacher());
            //上班时间
            TextView startTime = (TextView) view.findViewById(R.id.item_sign_child_start);
            // Drops the last 8 characters of the time; for example, a 16-character value keeps its
            // first 8. A non-null value shorter than 8 characters throws
            // StringIndexOutOfBoundsException.
            startTime.setText(classData.getStartTime() == null ? mContext.getString(R.string.not_specified) : classData.getStartTime().substring(0, classData.getStartTime().length() - 8));
            //下班时间
            TextView endTime = (TextView) view.findViewById(R.id.item_sign_child_end);
            endTime.setText(classData.getEndTime() == null ? mContext.getString(R.string.not_specified) : classData.getEndTime().substring(0, classData.getEndTime().length() - 8));
            //加载RecyclerView
            initChildRecyclerView(view, classData.geteCode());
        } else {
            // The child view is inflated fresh on every call and convertView is ignored, because
            // the two branches use different layouts.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_load, null);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    //当前是否为空
    @Override
    public boolean isEmpty() {
        // Reports non-empty even when there are no classes.
        return false;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /*
     *加载RecyclerView
     *@param convertView：view,code：班级code
     */
    private void initChildRecyclerView(View convertView, final String code) {
        //获得item_sign_child的RecyclerView和GridLayoutManager
        RecyclerView recycler = (RecyclerView) convertView.findViewById(R.id.item_sign_child_recycler);
        // With mGridNum 4, a class of 10 students lays out as rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, mGridNum);
        //获得ItemGridLayoutAdapter的数据
        ItemGridLayoutAdapter adapter = new ItemGridLayoutAdapter(mContext, mChildDatas.get(code));
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemGridLayoutAdapter.OnClickListener() {
            //获得recycler的每个child的点击事件 position
            @Override
            public void OnItemClickLitener(View view, int position) {
                //意图跳转到 StudentActivity
                Intent intent = new Intent(mContext, StudentActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes the same map list given to the grid adapter, read again at
                // click time. The student's eCode is sent as a Serializable under "STUDENTID".
                bundle.putSerializable("STUDENTID", mChildDatas.get(code).get(position).geteCode());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
