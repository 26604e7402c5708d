/*
 * Runs at each process start: it records the application instance for static access, configures
 * the shared image loader with a default display setup, builds the three display option sets that
 * the static getters return, and prepares the PDF library's resources. Every getter returns null
 * until onCreate has run.
 */
package com.app.twoway;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

/**
 * The application: sets up the image loader, the display options its lists share and the PDF
 * library's resources.
 */
public class TwoWayApp extends Application {
    private static TwoWayApp mApp;
    private static DisplayImageOptions mUserDisplayOption;
    private static DisplayImageOptions mNewsletterDisplayOption;
    private static DisplayImageOptions mJournalDisplayOption;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        // The loader is a process-wide singleton, so it is configured only when it has not been
        // initialised yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(buildDisplayOption()).build());
        }
        mUserDisplayOption = buildDisplayOption();
        mNewsletterDisplayOption = buildDisplayOption();
        mJournalDisplayOption = buildDisplayOption();
        PDFBoxResourceLoader.init(this);
    }

    /**
     * Each call builds a new options object: one placeholder for loading, an empty URI and a
     * failure, memory and disk caching, and 32-bit ARGB bitmaps, so a 100 by 100 image takes
     * 40,000 bytes in memory.
     */
    private DisplayImageOptions buildDisplayOption() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_comment_placeholder)
                .showImageForEmptyUri(R.drawable.ic_comment_placeholder)
                .showImageOnFail(R.drawable.ic_comment_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public static TwoWayApp getApp() {
        return mApp;
    }

    public static DisplayImageOptions getmUserDisplayOption() {
        return mUserDisplayOption;
    }

    public static DisplayImageOptions getmNewsletterDisplayOption() {
        return mNewsletterDisplayOption;
    }

    public static DisplayImageOptions getmJournalDisplayOption() {
        return mJournalDisplayOption;
    }
}
