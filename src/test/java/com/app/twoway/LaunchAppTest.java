/*
 * Boots the application under Robolectric, checks that the package's launch intent opens
 * SearchActivity, builds that activity through its full setup and prints an indented outline of
 * its visible views. Before each test a TwoWayServer is started on port 0 and stopped afterwards.
 * Its actual port goes into AppPreference as the REST address, so requests from the screen go to
 * that server.
 */
package com.app.twoway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.twoway.activity.SearchActivity;
import com.app.twoway.data.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.TwoWayServer;

/**
 * Starts the app as its launcher does, against the server stand-in, and prints what the screen
 * shows. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAppTest {
    private TwoWayServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = TwoWayServer.start(0);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void launcherActivityStartsWithItsResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof TwoWayApp);
        // This is set before the activity is built, so setup already sees the local server's
        // address.
        AppPreference.getInstance(context).setServerAddress("http://127.0.0.1:" + mServer.getPort() + "/rest/");

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SearchActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible in one
        // call.
        Activity activity = Robolectric.buildActivity(SearchActivity.class, launch).setup().get();

        StringBuilder screen = new StringBuilder();
        describe(activity.getWindow().getDecorView(), "", screen);
        System.out.println("Screen of " + activity.getLocalClassName() + ":\n" + screen);
        assertTrue(screen.toString().contains("EditText"));
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint instead, so an unfilled search box still shows up as
            // an EditText line.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            out.append(indent).append(view instanceof EditText ? "EditText" : "Text")
                    .append(": ").append(text).append('\n');
        } else if (!(view instanceof ViewGroup)) {
            out.append(indent).append(view.getClass().getSimpleName()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
