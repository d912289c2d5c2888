/*
 * Click callback for a span, reporting the clicked position.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.spannable;

public interface ISpanClick {

    void onClick(int position);

}
