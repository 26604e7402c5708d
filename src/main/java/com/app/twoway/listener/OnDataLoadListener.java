/*
 * A single callback that carries a type string when loading finishes.
 */
package com.app.twoway.listener;

public interface OnDataLoadListener {
    void onDataLoaded(String type);
}
