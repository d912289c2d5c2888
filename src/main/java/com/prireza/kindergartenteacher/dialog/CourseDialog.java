/*
 * Shows a title, a message and two buttons, each forwarding its click to a separately registered
 * listener. Title and message come from the two-argument constructor; either left null keeps the
 * layout's own text. Listeners must be set before the view is built, since initDialogView attaches
 * click handlers only for listeners present at that moment, and those handlers never dismiss the
 * dialog themselves.
 */
package com.prireza.kindergartenteacher.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseDialog;

public class CourseDialog extends BaseDialog {
    private String mTitle, mContent;
    private TextView mContentView;
    private onClickListener mClickListener;
    private onClickListener1 mClickListener1;

    public CourseDialog() {
    }

    /**
     * Values are kept only in fields, not in the arguments Bundle, so an instance recreated
     * through the empty constructor shows the layout's default texts.
     */
    @SuppressLint("ValidFragment")
    public CourseDialog(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_course, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_warning);
        mContentView = (TextView) view.findViewById(R.id.dialog_warning_text);
        if (mTitle != null) {
            title.setText(mTitle);
        }
        if (mContent != null) {
            mContentView.setText(mContent);
        }
        Button enter = (Button) view.findViewById(R.id.dialog_enter);
        if (mClickListener != null) {
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.OnEnterCliclListener(v);
                }
            });
        }
        // This second button is the one wired to onClickListener1.
        Button cancel = (Button) view.findViewById(R.id.dialog);
        if (mClickListener1 != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener1.OnEnterCliclListener1(v);
                }
            });
        }
        return view;
    }

    public void setOnClickListener(onClickListener listener) {
        mClickListener = listener;
    }

    public interface onClickListener {
        void OnEnterCliclListener(View v);
    }

    /**
     * Like setOnClickListener, this has no effect on a view that is already built.
     */
    public void setOnClickListener1(onClickListener1 listener) {
        mClickListener1 = listener;
    }

    public interface onClickListener1 {
        void OnEnterCliclListener1(View v);
    }
}
