/*
 * Base for dialog fragments that cannot be cancelled by the user, with no title bar and a
 * transparent window background. The content view is whatever the subclass's initDialogView
 * returns.
 */
package com.prireza.kindergartenteacher.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog的基类
 */

public abstract class BaseDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With setCancelable(false), the back key and taps outside do not close the dialog, so it
        // must be dismissed from code.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window changes are made before the subclass view is returned, because
        // requestWindowFeature only takes effect before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = initDialogView(inflater,container,savedInstanceState);
        return view;
    }



    /**
     * 初始化view
     */
    public abstract View initDialogView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

}
