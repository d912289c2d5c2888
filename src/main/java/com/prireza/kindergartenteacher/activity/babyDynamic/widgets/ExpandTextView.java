package com.prireza.kindergartenteacher.activity.babyDynamic.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;

/**
 * 可折叠的正文：超过MAX_LINES行时只显示MAX_LINES行，下面“全文”/“收起”切换，切换时通知监听者
 */
public class ExpandTextView extends LinearLayout {
    public static final int MAX_LINES = 6;
    private TextView contentText;
    private TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        super(context);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        contentText = new TextView(getContext());
        contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.circle_text));
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        textPlus = new TextView(getContext());
        textPlus.setTextColor(ContextCompat.getColor(getContext(), R.color.circle_name));
        textPlus.setVisibility(GONE);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpand(!isExpand);
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand);
                }
            }
        });
        addView(contentText);
        addView(textPlus);
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(isExpand ? R.string.circle_collapse : R.string.circle_full_text);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setText(final CharSequence content) {
        contentText.setText(content);
        setExpand(isExpand);
        // 排版后才知道行数：超过MAX_LINES行才显示“全文”
        contentText.post(new Runnable() {
            @Override
            public void run() {
                textPlus.setVisibility(contentText.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            }
        });
    }

    public CharSequence getText() {
        return contentText.getText();
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
