/*
 * Asks the user to react within ten seconds, counting down on screen and closing the host activity
 * if time runs out. The look button stops the countdown and only closes the dialog; the out button
 * stops it and finishes the activity too. The timer is created with the dialog, started at the end
 * of initDialogView and cancelled in onDestroyView if still set.
 */
package com.prireza.kindergartenteacher.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseDialog;

public class CheckOnlineDialog extends BaseDialog {
    private TextView mRemindText;
    /**
     * 10000 ms total in 1000 ms steps; onTick shows whole seconds left by integer division, e.g.
     * 7999 ms left shows 7.
     */
    CountDownTimer mTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRemindText.setText(millisUntilFinished / 1000 + getActivity().getString(R.string.limit_timer_out_text));
        }

        @Override
        public void onFinish() {
            getActivity().finish();
            dismiss();
        }
    };

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_online, container);
        mRemindText = (TextView) view.findViewById(R.id.dialog_check_remind);
        Button lookBtn = (Button) view.findViewById(R.id.dialog_check_look);
        lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimer.cancel();
                // Clearing the field tells onDestroyView the countdown is already stopped.
                mTimer = null;
                dismiss();
            }
        });
        Button outBtn = (Button) view.findViewById(R.id.dialog_check_out);
        outBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimer.cancel();
                mTimer = null;
                getActivity().finish();
                dismiss();
            }
        });
        // Started last, after mRemindText is bound, because each tick writes to it.
        mTimer.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Taken down with its activity (finished or rebuilt), the dialog stops its countdown too.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }
}
