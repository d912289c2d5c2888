/*
 * Base fragment that inflates the subclass's layout in onCreateView and then calls initialized,
 * which binds ButterKnife views. Subclasses that override initialized should call super first, so
 * bound fields are set before they are used.
 */
package com.prireza.kindergartenteacher.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment的基类
 */

public abstract class BaseFragment extends Fragment {
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(setLayout(), container, false);
        // initialized runs after mView is assigned, so the bind call has a view to work on.
        initialized();
        return mView;
    }

    /**
     * 子类实现，设置Fragment的layout
     *
     * @return 返回Fragment的layout
     */
    public abstract int setLayout();

    /**
     * 子类实现，Fragment的初始化操作
     */
    public void initialized() {
        ButterKnife.bind(this, mView);
    }
}
