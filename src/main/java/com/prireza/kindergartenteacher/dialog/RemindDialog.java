/*
 * Single-button version of the title-and-message dialog: text comes from the two-argument
 * constructor and the confirm button forwards clicks to a registered listener. A null title or
 * message keeps the layout's text, and the listener is hooked up only if set before initDialogView
 * runs; the handler does not dismiss the dialog.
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

public class RemindDialog extends BaseDialog {
    private String mTitle, mContent;
    private TextView mContentView;
    private onClickListener mClickListener;

    public RemindDialog() {
    }

    /**
     * Title and message live only in fields, so a copy rebuilt through the empty constructor loses
     * them.
     */
    @SuppressLint("ValidFragment")
    public RemindDialog(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remind, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_warning);
        mContentView = (TextView) view.findViewById(R.id.dialog_warning_text);
        if (mTitle != null) {
            title.setText(mTitle);
        }
        if (mContent != null) {
            mContentView.setText(mContent);
        }
        Button enter = (Button) view.findViewById(R.id.dialog_enter);
        // With no listener, the button gets no click handler and taps do nothing here.
        if (mClickListener != null) {
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.OnEnterCliclListener(v);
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
}
