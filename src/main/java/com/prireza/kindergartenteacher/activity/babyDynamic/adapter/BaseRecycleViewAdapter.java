package com.prireza.kindergartenteacher.activity.babyDynamic.adapter;

import android.support.v7.widget.RecyclerView;

import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FriendsCircleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈列表适配器的基类：持有动态数据datas（初始为空）和所在的RecyclerView。
 * setDatas只替换数据，由调用者自己通知刷新。
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<FriendsCircleData> datas = new ArrayList<>();
    protected RecyclerView recyclerView;

    public List<FriendsCircleData> getDatas() {
        return datas;
    }

    public void setDatas(List<FriendsCircleData> datas) {
        this.datas = datas;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
