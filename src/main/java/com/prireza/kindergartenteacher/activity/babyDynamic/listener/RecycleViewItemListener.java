package com.prireza.kindergartenteacher.activity.babyDynamic.listener;

/**
 * Click and long-click callbacks for list items, both keyed by the item's position.
 */
public interface RecycleViewItemListener {
    /**
     * Item dian ji shi jian
     *
     * @param position
     */
    void onItemClick(int position);

    /**
     * Item chang an shi jian
     * @param position
     */
    boolean onItemLongClick(int position);
}
