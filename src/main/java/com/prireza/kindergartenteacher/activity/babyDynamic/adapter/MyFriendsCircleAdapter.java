package com.prireza.kindergartenteacher.activity.babyDynamic.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FriendsCircleData;

import java.util.List;

/**
 * 某个用户的动态列表：与宝宝动态的行一样（点赞、评论、删除、看图），但没有头部，第i行就是第i条动态
 */
public class MyFriendsCircleAdapter extends BabyCircleAdapter {

    public MyFriendsCircleAdapter(List<FriendsCircleData> mFriendsCircleDataList, Activity context) {
        super(mFriendsCircleDataList, context);
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 父类的行号含一个头部
        super.onBindViewHolder(holder, position + HEADVIEW_SIZE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
