package com.app.twoway.object;

/**
 * One item of the navigation drawer with its unread count.
 */
public class NavigationDrawerItems {
    private String title;
    private int label;

    public NavigationDrawerItems(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }
}
