package me.leefeng.lfrecyclerview;

/**
 * Stand-in for me.leefeng:lfrecyclerview (not served), written from its callers:
 * a tap or a long press on a row of an LFRecyclerView, given the row's adapter position.
 */
public interface OnItemClickListener {
    void onClick(int position);

    void onLongClick(int position);
}
