package com.app.twoway.object;

/**
 * One item of the navigation drawer with its unread count.
 */
public class NavigationDrawerItems {
    private int label;

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }
}
