/*
 * Looks up one cached newsletter by the id from the intent, then shows its title in a text view
 * and its HTML description through the shared web view loader.
 */
package com.app.twoway.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.twoway.R;
import com.app.twoway.database.newsletter.NewsLetterHelper;
import com.app.twoway.object.NewsLettersJsonModel;
import com.app.twoway.util.UtilityFunctions;

/**
 * Shows the title and the content of the newsletter whose id is the "key_id" extra.
 */
public class NewsletterDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        // A missing extra gives id 0; when the helper returns null, the screen keeps its empty
        // layout.
        NewsLettersJsonModel.NewsLetter newsLetter = NewsLetterHelper.getInstance(this).getNewsLetter(getIntent().getIntExtra("key_id", 0));
        if (newsLetter != null) {
            ((TextView) findViewById(R.id.textview_detail_title)).setText(newsLetter.title);
            UtilityFunctions.loadDataInWebView(this, (WebView) findViewById(R.id.webview_detail_content), newsLetter.description);
        }
    }
}
