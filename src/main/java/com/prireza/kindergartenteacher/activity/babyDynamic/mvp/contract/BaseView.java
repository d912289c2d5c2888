/*
 * View callbacks for a titled loading state, hiding it, and error messages.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.mvp.contract;

public interface BaseView {

    void showLoading(String title);

    void hideLoading();

    void showError(String msg);

}
