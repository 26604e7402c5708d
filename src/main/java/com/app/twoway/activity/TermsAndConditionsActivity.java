package com.app.twoway.activity;

/**
 * Named only by UtilityFunctions.loadDataInWebView, whose HTML wrapper it gets.
 */
public class TermsAndConditionsActivity extends BaseActivity {
}
