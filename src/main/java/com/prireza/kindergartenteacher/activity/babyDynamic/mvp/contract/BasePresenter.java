/*
 * Empty marker type that presenter contracts such as CircleContract.Presenter extend.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.mvp.contract;

public interface BasePresenter {
}
