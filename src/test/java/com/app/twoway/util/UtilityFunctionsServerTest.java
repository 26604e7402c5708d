/*
 * Drives the UtilityFunctions mark requests (read and unread, mark all, viewed, favourite) against
 * a TwoWayServer on loopback and checks the JSON state that server keeps. setUp starts the server
 * on a free port and points AppPreference at its /rest/ address. Each test sends through
 * mRecorder, which collects completed tasks in mCompleted and fails the test on any failed
 * request. awaitCompleted idles the main looper until enough tasks have arrived, and state then
 * reads one part of the server's current state.
 */
package com.app.twoway.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.app.twoway.R;
import com.app.twoway.activity.BaseActivity;
import com.app.twoway.data.AppPreference;
import com.app.twoway.database.ParentObJ;
import com.app.twoway.network.api.AppRequest;
import com.app.twoway.network.api.BaseTask;
import com.app.twoway.object.EventJsonModel;
import com.app.twoway.object.FavouriteApiDataModel;
import com.app.twoway.object.NewsLettersJsonModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.TwoWayServer;

/**
 * The marks UtilityFunctions sends, against the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityFunctionsServerTest {
    private TwoWayServer mServer;
    private Context mContext;
    /**
     * Filled in completion order, and tests index it, so the order in which requests finish
     * matters to the favourite test.
     */
    private final ArrayList<BaseTask<?>> mCompleted = new ArrayList<>();
    private final AppRequest mRecorder = new AppRequest() {
        @Override
        public <T> void onRequestStarted(BaseTask<T> task) {
        }

        @Override
        public <T> void onRequestCompleted(BaseTask<T> task) {
            mCompleted.add(task);
        }

        @Override
        public <T> void onRequestFailed(BaseTask<T> task) {
            // Turns a request failure into an immediate test failure naming the task's tag,
            // instead of a ten-second wait in awaitCompleted.
            fail("request failed: " + task.getTag());
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server bind any free port; getPort then reports the one chosen.
        mServer = TwoWayServer.start(0);
        mContext = RuntimeEnvironment.getApplication();
        // Set before any helper is called, so the requests go to this server rather than a
        // configured address.
        AppPreference.getInstance(mContext).setServerAddress("http://127.0.0.1:" + mServer.getPort() + "/rest/");
    }

    @After
    public void tearDown() {
        // Each test starts its own server, so stopping it here keeps one test's marks out of the
        // next.
        mServer.stop();
    }

    @Test
    public void readThenUnreadMarkReachesServer() throws Exception {
        UtilityFunctions.sendReadUnreadRequest(mContext, mRecorder, 0, 12, 1, true, false);
        UtilityFunctions.sendReadUnreadRequest(mContext, mRecorder, 0, 12, 1, false, false);
        // Both requests must complete before the state is read; the later unread mark is expected
        // to leave 0 under "1" then "12".
        awaitCompleted(2);
        assertEquals(0, state("read").getJSONObject("1").getInt("12"));
    }

    @Test
    public void offlineReadMarkShowsDialogUnlessSyncing() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the helper treats the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);

        // With the last flag true, the offline helper shows no dialog.
        UtilityFunctions.sendReadUnreadRequest(activity, mRecorder, 0, 12, 1, true, true);
        assertNull(ShadowDialog.getLatestDialog());
        UtilityFunctions.sendReadUnreadRequest(activity, mRecorder, 0, 12, 1, true, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.internet_connection_mark_content),
                ((TextView) dialog.findViewById(R.id.text_sub_title)).getText().toString());
        // Nothing was sent, so the read part is still empty; no completion is awaited because no
        // request started.
        assertEquals(0, state("read").length());
    }

    @Test
    public void markAllAsReadSendsTheMapChosenByReadStatus() throws Exception {
        SortedListHashMap<Integer, ParentObJ> newsletters = map(4);
        SortedListHashMap<Integer, ParentObJ> feedback = map(5, 6);
        // readStatus 0 picks the feedback map and marks it unread; reqCode is the item type.
        UtilityFunctions.sendMarkAllAsReadRequest(mContext, mRecorder, 5, 0, newsletters, feedback, map(9));
        awaitCompleted(1);
        JSONObject read = state("read");
        assertEquals(1, read.length());
        // Only the chosen map's ids 5 and 6 are sent, each at 0, under the key "5"; the
        // newsletters map and map(9) leave no trace.
        assertEquals("{\"5\":0,\"6\":0}", read.getJSONObject("5").toString());
    }

    @Test
    public void newItemsAreMarkedViewedByType() throws Exception {
        ArrayList<ParentObJ> items = new ArrayList<>();
        items.add(item(new NewsLettersJsonModel.NewsLetter(), 4));
        items.add(item(new EventJsonModel.Event(), 7));
        items.add(item(new NewsLettersJsonModel.NewsLetter(), 9));
        UtilityFunctions.markNewItemsAsViewedOnServer(mContext, mRecorder, items);
        awaitCompleted(1);
        // Items are grouped by kind, with the two NewsLetter ids under "1" in list order and the
        // Event id under "2", all as strings.
        assertEquals("{\"1\":[\"4\",\"9\"],\"2\":[\"7\"]}", state("viewed").toString());
    }

    @Test
    public void favouriteMarkIsStoredAndItsAnswerRead() throws Exception {
        ArrayList<FavouriteApiDataModel> favourites = new ArrayList<>();
        favourites.add(UtilityFunctions.prepareFavouriteApiData(2, 40, 1700000000L, 1));
        favourites.add(UtilityFunctions.prepareFavouriteApiData(2, 41, 1700000001L, 0));
        UtilityFunctions.markItemsFavouriteStatusOnServer(mRecorder, mContext, favourites, 0);
        // Any other answer type reads as false.
        ArrayList<ParentObJ> viewed = new ArrayList<>();
        viewed.add(item(new EventJsonModel.Event(), 40));
        UtilityFunctions.markNewItemsAsViewedOnServer(mContext, mRecorder, viewed);
        awaitCompleted(2);
        // Only the entry sent with 1 is stored, its id mapped to the long it was given; 41, sent
        // with 0, leaves no key.
        assertEquals("{\"40\":1700000000}", state("favourites").getJSONObject("2").toString());
        // Assumes the favourite request finishes first: index 0 is its task, and index 1 is the
        // viewed task, whose answer is of another type.
        assertTrue(UtilityFunctions.getStatusOfMarkFavouriteApiResponse(mCompleted.get(0)));
        assertFalse(UtilityFunctions.getStatusOfMarkFavouriteApiResponse(mCompleted.get(1)));
    }

    private static ParentObJ item(ParentObJ item, int id) {
        // Sets the id on the object passed in, so one call numbers an item of any ParentObJ
        // subclass.
        item.id = id;
        return item;
    }

    private static SortedListHashMap<Integer, ParentObJ> map(int... ids) {
        // Keys each item by its own id, so map(5, 6) holds items 5 and 6.
        SortedListHashMap<Integer, ParentObJ> map = new SortedListHashMap<>();
        for (int id : ids) {
            map.put(id, item(new ParentObJ(), id));
        }
        return map;
    }

    private JSONObject state(String part) throws Exception {
        // Parses the server's whole state on each call, so every read sees what has arrived so
        // far.
        return new JSONObject(mServer.state()).getJSONObject(part);
    }

    private void awaitCompleted(int count) throws InterruptedException {
        // Ten-second limit; each pass idles the main looper so completion callbacks posted to it
        // can run and fill mCompleted.
        long end = System.currentTimeMillis() + 10000;
        while (mCompleted.size() < count) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            Thread.sleep(10);
        }
    }
}
