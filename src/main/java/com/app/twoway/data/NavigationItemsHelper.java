/*
 * A lazily created singleton owning one list. getList returns that live list, so the drawer items
 * are filled and read through the same object.
 */
package com.app.twoway.data;

import com.app.twoway.object.NavigationDrawerItems;

import java.util.ArrayList;

/**
 * Holds the navigation drawer's items, in drawer order.
 */
public class NavigationItemsHelper {
    private static NavigationItemsHelper mHelper;
    private ArrayList<NavigationDrawerItems> mList = new ArrayList<>();

    public static NavigationItemsHelper getInstance() {
        if (mHelper == null) {
            mHelper = new NavigationItemsHelper();
        }
        return mHelper;
    }

    public ArrayList<NavigationDrawerItems> getList() {
        return mList;
    }
}
