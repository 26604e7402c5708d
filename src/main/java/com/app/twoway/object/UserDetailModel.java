package com.app.twoway.object;

/**
 * One row of a profile section: its label, its value and what a tap on it does.
 */
public class UserDetailModel {
    public String attributeName;
    public String attributeValue;
    public String attributeType;
}
