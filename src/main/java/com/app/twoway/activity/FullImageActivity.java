/*
 * Builds a vertical stack of image views at run time, one for each URL in the intent extra keyed
 * by the IMAGECDNURL constant, and hands each view to the shared image loading helper.
 */
package com.app.twoway.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.twoway.R;
import com.app.twoway.data.AppConstant;
import com.app.twoway.util.UtilityFunctions;

import java.util.ArrayList;

/**
 * Shows the images whose full URLs come in the IMAGECDNURL string-array-list extra, one under
 * the other.
 */
public class FullImageActivity extends BaseActivity implements AppConstant {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        LinearLayout layoutImages = (LinearLayout) findViewById(R.id.layout_images);
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra(IMAGECDNURL);
        // A missing extra leaves the layout empty.
        if (imageUrls != null) {
            for (String url : imageUrls) {
                ImageView imageView = new ImageView(this);
                // The width matches the parent and the height wraps, so adjusting the bounds lets
                // the height follow the image's aspect ratio.
                imageView.setAdjustViewBounds(true);
                layoutImages.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                UtilityFunctions.displayImage(imageView, "", url);
            }
        }
    }
}
