/*
 * A single callback that receives the clicked view and its adapter position.
 */
package com.app.twoway.listener;

import android.view.View;

public interface OnItemClickRecyclerView {
    void onItemClick(View view, int position);
}
