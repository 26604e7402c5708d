/*
 * A single callback that receives the list position of a clicked favourite item.
 */
package com.app.twoway.listener;

public interface OnFavouriteItemClickListener {
    void onFavouriteItemClick(int position);
}
