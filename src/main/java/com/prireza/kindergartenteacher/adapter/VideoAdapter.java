/*
 * Binds video schedule cards: name, open weekdays in Chinese and up to three open-close windows.
 * When either role flag is "1", every card is white. Otherwise, cards whose toDay is "False" are
 * grey. paramsWeek and paramsTime turn the raw fields into display strings and return an empty
 * string for missing input.
 */
package com.prireza.kindergartenteacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.bean.VideoData;

import java.util.List;

public class VideoAdapter extends BaseAdapter<VideoData> {

    /**
     * Set only by the four-argument constructor. With the two-argument constructor both stay null,
     * and cards are coloured only by getToDay.
     */
    private String mIsAdamin;
    private String mIsSale;

    public VideoAdapter(Context context, List<VideoData> data) {
        super(context, data);
    }

    public VideoAdapter(Activity activity, List<VideoData> mData, String adamin, String sale) {
        this(activity, mData);
        this.mIsAdamin = adamin;
        this.mIsSale = sale;
    }

    @Override
    public int setItemResource(int resource) {
        return R.layout.item_video;
    }

    @Override
    public void bindViewData(BaseViewHolder viewHolder, int position) {
        VideoData data = getDataByPosition(position);
        //放像管理的名称
        viewHolder.setText(R.id.item_video_name, data.geteName());
        StringBuffer temp = new StringBuffer();
        temp.append(data.getOpenTime1());
        temp.append("\t-\t");
        temp.append(data.getOpenTime2());
        //放像管理的周
        viewHolder.setText(R.id.item_video_open_week, this.paramsWeek(data.geteWeek()));
        // An unset window, either null, empty, or "0:0:0" on both ends, shows as an empty line.
        viewHolder.setText(R.id.item_video_time_one, this.paramsTime(data.getOpen1(), data.getClose1()));
        viewHolder.setText(R.id.item_video_time_two, this.paramsTime(data.getOpen2(), data.getClose2()));
        viewHolder.setText(R.id.item_video_time_tree, this.paramsTime(data.getOpen3(), data.getClose3()));
        CardView cardView = (CardView) viewHolder.itemView.findViewById(R.id.item_video_card);
        if ("1".equals(mIsAdamin) || "1".equals(mIsSale)) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_white));
        } else {
            //判断是否为今天
            if ("False".equals(data.getToDay())) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_gray));
            } else {
                cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_white));
            }
        }
    }

    //把数字装换为中文
    private String paramsWeek(String week) {
        StringBuffer temp = new StringBuffer();
        if (!TextUtils.isEmpty(week)) {
            // Removes the "|" separators, then maps each digit. For example, "1|3|7" becomes
            // "周一、三、日开放". A character outside 1 to 7 adds only a "、".
            String repStr = week.replace("|", "");
            temp.append("周");
            for (int i = 0; i < repStr.length(); i++) {
                String day = repStr.substring(i, i + 1);
                switch (day) {
                    case "1":
                        temp.append("一");
                        break;
                    case "2":
                        temp.append("二");
                        break;
                    case "3":
                        temp.append("三");
                        break;
                    case "4":
                        temp.append("四");
                        break;
                    case "5":
                        temp.append("五");
                        break;
                    case "6":
                        temp.append("六");
                        break;
                    case "7":
                        temp.append("日");
                        break;
                }
                temp.append("、");
            }
            // Removes the trailing "、". If the input held only "|" characters, nothing was
            // appended, so this removes "周" and the result is just "开放".
            temp.deleteCharAt(temp.length() - 1);
            temp.append("开放");
        } else {
            temp.append("");
        }
        return temp.toString();

    }

    //把开始和结束时间拼接为字符串
    private String paramsTime(String start, String end) {
        StringBuffer temp = new StringBuffer();
        //判断开始和结束时间是否为空
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // For example, "8:0:0" and "9:30:0" give "8:0:0-9:30:0". If only one side is "0:0:0",
            // it is still shown.
            if (start.equals("0:0:0") && end.equals("0:0:0")) {
                temp.append("");
            } else {
                temp.append(start).append("-").append(end);
            }
        } else {
            temp.append("");
        }
        return temp.toString();
    }
}
