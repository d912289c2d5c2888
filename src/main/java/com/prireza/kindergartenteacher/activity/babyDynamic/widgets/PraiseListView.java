/*
 * Shows a list of FabulousData entries as one line of comma-separated nicknames in a TextView, and
 * each nickname is a tappable span that reports its list index. setDatas builds the spanned text
 * and installs the link movement method. A tap on a name reaches NameSpan.onClick, which passes
 * the index to the listener set through setOnItemClickListener. The listener is read at click
 * time, so it can be set before or after the data.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FabulousData;
import com.prireza.kindergartenteacher.activity.babyDynamic.spannable.ISpanClick;

import java.util.List;

/**
 * 点赞列表：点赞人的昵称，逗号隔开，每个昵称可点击
 */
public class PraiseListView extends TextView {
    /**
     * The list last passed to setDatas, kept as given, so an index reported by a click refers into
     * it.
     */
    private List<FabulousData> datas;
    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<FabulousData> getDatas() {
        return datas;
    }

    public void setDatas(List<FabulousData> datas) {
        this.datas = datas;
        // A null list gives empty text, which clears earlier names. For entries "A" and "B" the
        // text is "A, B", with spans over [0,1) and [3,4). The separator goes before every name
        // but the first, so it never leads or trails.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                int start = builder.length();
                builder.append(datas.get(i).getFabulousNick());
                // EXCLUSIVE_EXCLUSIVE stops the span from growing over the ", " appended after it,
                // so the separator is never clickable.
                builder.setSpan(new NameSpan(i), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
        // Without LinkMovementMethod the TextView does not send touches to ClickableSpans, and
        // taps on names would do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 点击了第position个点赞人
     */
    public interface OnItemClickListener extends ISpanClick {
    }

    /**
     * One span per name, holding that name's index in datas.
     */
    private class NameSpan extends ClickableSpan {
        private final int position;

        NameSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            // Taps made before any listener is set are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws names in the circle_name colour with no underline, replacing the default link
            // look.
            ds.setColor(ContextCompat.getColor(getContext(), R.color.circle_name));
            ds.setUnderlineText(false);
        }
    }
}
