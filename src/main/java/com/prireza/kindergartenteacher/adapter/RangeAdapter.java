/*
 * Lets the user pick recipients from an expandable list in which each group is a class with a
 * checkbox and its single child row holds a grid of that class's students. Class picks live in
 * mSelectClass and student picks in mSelectStudent, both keyed by eCode and seeded from the lists
 * given to the constructor. The student map is handed to each RangeGridAdapter, which reads it to
 * draw selection marks, while this adapter's click handler toggles its entries. getSelectedClass
 * and getSelectedStudent copy the current picks into new lists.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.bean.ClassListData;
import com.prireza.kindergartenteacher.bean.StudentListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择范围适配器
 */
public class RangeAdapter extends BaseExpandableListAdapter {
    
    /**
     * This is the column count of each child grid of students.
     */
    private int mGridNum = 4;
    /**
     * When false, getGroupView hides the class checkboxes; isShowCheckbox changes this flag.
     */
    private boolean isShowCheckBox = true;
    private Context mContext;
    private List<ClassListData> mGroupDatas;
    /**
     * Indexed in step with mGroupDatas, so entry i holds the students of class i.
     */
    private List<List<StudentListData>> mChildDatas;
    /**
     * Keyed by eCode, so two entries that share a code count as one pick and only the later one is
     * kept.
     */
    private Map<String, ClassListData> mSelectClass = new HashMap<String, ClassListData>();
    private Map<String, StudentListData> mSelectStudent = new HashMap<String, StudentListData>();
    
    public RangeAdapter(Context context, List<ClassListData> groupDatas, List<List<StudentListData>> childDatas, List<ClassListData> selectClass, List<StudentListData> selectStudent) {
        this.mContext = context;
        this.mGroupDatas = groupDatas;
        this.mChildDatas = childDatas;
        
        if (selectClass != null) {
            for (ClassListData cla : selectClass) {
                mSelectClass.put(cla.geteCode(), cla);
            }
        }
        if (selectStudent != null) {
            for (StudentListData stu : selectStudent) {
                mSelectStudent.put(stu.geteCode(), stu);
            }
        }
    }
    
    /**
     * notifyDataSetInvalidated makes the list rebuild its rows, so checkbox visibility follows the
     * new flag.
     */
    public void isShowCheckbox(boolean flag) {
        this.isShowCheckBox = flag;
        notifyDataSetInvalidated();
    }
    
    /**
     * The order follows HashMap iteration, not the order of selection or of the groups. An empty
     * selection gives an empty list.
     */
    public List<ClassListData> getSelectedClass() {
        List<ClassListData> listDatas = new ArrayList<ClassListData>();
        for (Map.Entry<String, ClassListData> entry : mSelectClass.entrySet()) {
            listDatas.add(entry.getValue());
        }
        return listDatas;
    }
    
    public List<StudentListData> getSelectedStudent() {
        List<StudentListData> listData = new ArrayList<StudentListData>();
        for (Map.Entry<String, StudentListData> entry : mSelectStudent.entrySet()) {
            listData.add(entry.getValue());
        }
        return listData;
    }
    
    /**
     * Only the map is emptied here; no notify call is made.
     */
    public void clearSelectClass() {
        mSelectClass.clear();
    }
    
    public void clearSelectStudent() {
        mSelectStudent.clear();
    }
    
    @Override
    public int getGroupCount() {
        return mGroupDatas.size();
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every class has exactly one child row, the grid holding all of its students, whatever
        // the class size.
        return 1;
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return mGroupDatas.get(groupPosition);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildDatas.get(groupPosition).get(childPosition);
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ClassListData classData = mGroupDatas.get(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_group_range, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.item_select_class_name);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.item_selected_class);
        title.setText(classData.geteName());
        // detach the listener of a recycled view so resetting the state does not change the selection
        checkBox.setOnCheckedChangeListener(null);
        // The checked state is reset and then set from mSelectClass only when checkboxes are
        // shown, so a hidden checkbox stays unchecked.
        checkBox.setChecked(false);
        if (isShowCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            if (mSelectClass.containsKey(classData.geteCode())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The listener is attached after the state is set, so only user toggles change
        // mSelectClass. It is attached even when the checkbox is hidden.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSelectClass.put(classData.geteCode(), classData);
                } else {
                    mSelectClass.remove(classData.geteCode());
                }
            }
        });
        return convertView;
    }
    
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_range_grid, null);
        }
        RecyclerView recycler = (RecyclerView) convertView.findViewById(R.id.item_range_recycler);
        // A new layout manager and a new RangeGridAdapter are created every time the row is bound,
        // including for recycled views, so the grid always shows the current group.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, mGridNum);
        // The shared map is passed in, not a copy, so the grid reads the current selections
        // directly.
        final RangeGridAdapter adapter = new RangeGridAdapter(mContext, mChildDatas.get(groupPosition), mSelectStudent);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        
        adapter.setOnItemClickListener(new RangeGridAdapter.OnClickListener() {
            @Override
            public void OnItemClickLitener(View view, int position) {
                StudentListData student = mChildDatas.get(groupPosition).get(position);
                // A tap toggles the student: a code not yet in the map is added and a present one
                // is removed. Tapping the same student twice leaves the map as it was.
                if (!mSelectStudent.containsKey(student.geteCode())) {
                    mSelectStudent.put(student.geteCode(), student);
                } else {
                    mSelectStudent.remove(student.geteCode());
                }
                // This redraws the grid so each selection marker matches the map again.
                adapter.notifyDataSetChanged();
            }
        });
        return convertView;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list treats children as not selectable; student picks go through the grid's own
        // click listener instead.
        return false;
    }
}
