package com.prireza.kindergartenteacher.activity.babyDynamic.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyData;

import java.util.List;

/**
 * 评论列表：每条评论一行（getChildAt(i)即第i条）。
 * 一级评论显示“ReplyNick: ReplyCom”，二级回复显示“ReplyNane 回复 UserComName: ReplyCom”。
 */
public class CommentListView extends LinearLayout {
    private List<ReplyData> mDatas;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<ReplyData> getDatas() {
        return mDatas;
    }

    public void setDatas(List<ReplyData> datas) {
        mDatas = datas;
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            addView(getView(i));
        }
    }

    private View getView(final int position) {
        ReplyData item = mDatas.get(position);
        int nameColor = ContextCompat.getColor(getContext(), R.color.circle_name);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (item.getComeCodedata() == null) {
            appendName(builder, item.getReplyNick(), nameColor);
        } else {
            appendName(builder, item.getReplyNane(), nameColor);
            builder.append(" ").append(getContext().getString(R.string.circle_reply_to)).append(" ");
            appendName(builder, item.getUserComName(), nameColor);
        }
        builder.append(": ").append(item.getReplyCom() == null ? "" : item.getReplyCom());

        TextView textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.circle_text));
        textView.setPadding(0, 4, 0, 4);
        textView.setText(builder);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return textView;
    }

    private static void appendName(SpannableStringBuilder builder, String name, int color) {
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
