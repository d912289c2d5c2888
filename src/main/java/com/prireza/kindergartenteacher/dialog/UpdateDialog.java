/*
 * Presents update notes, rendered from HTML, with an update button and an optional wait button.
 * newInstance stores the text and a force flag in the arguments Bundle, and initDialogView reads
 * them back before filling the view. A forced update hides the wait button; otherwise wait simply
 * dismisses. The update click goes to a listener that must be registered before the view is built.
 */
package com.prireza.kindergartenteacher.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseDialog;

public class UpdateDialog extends BaseDialog {
    private String mContent;
    private boolean mForceUpdate;
    private onClickListener mClickListener;


    public static UpdateDialog newInstance(String updateContent, boolean flag) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", updateContent);
        bundle.putBoolean("flag", flag);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mContent = bundle.getString("content");
            // A missing flag reads as false, so a dialog built without newInstance offers the wait
            // button.
            mForceUpdate = bundle.getBoolean("flag");
        }
        View view = inflater.inflate(R.layout.dialog_update, container);
        TextView content = (TextView) view.findViewById(R.id.dialog_update_content);
        // Markup in the notes, such as <br> or <b>, is rendered rather than shown as raw tags.
        content.setText(Html.fromHtml(mContent));
        Button wait = (Button) view.findViewById(R.id.dialog_update_wait);
        if (mForceUpdate) {
            // GONE removes the button from the layout instead of leaving an empty gap.
            wait.setVisibility(View.GONE);
        } else {
            wait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        Button once = (Button) view.findViewById(R.id.dialog_update_once);
        if (mClickListener != null) {
            once.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.OnUpdateCliclListener(v);
                }
            });
        }
        return view;
    }

    public void setOnClickListener(onClickListener listener) {
        mClickListener = listener;
    }

    public interface onClickListener {
        void OnUpdateCliclListener(View v);
    }
}
