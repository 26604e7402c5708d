/*
 * Runs EventsHelper's resend of stored RSVP answers against a TwoWayServer listening on loopback,
 * with AppPreference pointed at it. setUp stores two events, only one marked "PENDING AUTO
 * SUBMIT", and raises the offline-submit flag. Each test then calls
 * sendOfflineSubmittedEventAttendStatus and idles the main looper until an outcome shows. With the
 * server up, the flag must clear and the server must hold only event 7's answer. With the server
 * stopped, the flag must stay raised.
 */
package com.app.twoway.database.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.twoway.data.AppPreference;
import com.app.twoway.database.ParentObJ;
import com.app.twoway.network.api.AppRequest;
import com.app.twoway.network.api.BaseTask;
import com.app.twoway.object.EventJsonModel;
import com.app.twoway.util.UtilityFunctions;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.TwoWayServer;

/**
 * The resend of PENDING AUTO SUBMIT RSVPs, against the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsHelperServerTest {
    private TwoWayServer mServer;
    private Context mContext;
    private AppPreference mPreference;
    private EventsHelper mHelper;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, which getPort then reports.
        mServer = TwoWayServer.start(0);
        mContext = RuntimeEnvironment.getApplication();
        mPreference = AppPreference.getInstance(mContext);
        mPreference.setServerAddress("http://127.0.0.1:" + mServer.getPort() + "/rest/");
        // A new singleton for this context, holding nothing from an earlier test.
        EventsHelper.resetInstance();
        mHelper = EventsHelper.getInstance(mContext);
        ArrayList<EventJsonModel.Event> updated = new ArrayList<>();
        updated.add(event(7, "Attending", "PENDING AUTO SUBMIT"));
        // Event 8 is already "SUBMITTED" and must not be resent. The single-entry check in the
        // first test depends on this.
        updated.add(event(8, "Not Attending", "SUBMITTED"));
        EventJsonModel.EventResponse response = new EventJsonModel.EventResponse();
        response.data = new EventJsonModel.EventData();
        response.data.events = new EventJsonModel.Events();
        response.data.events.updated = updated;
        mHelper.insertEvents(response);
        mPreference.setIsOfflineSumbitEventAttendStatus(true);
    }

    @After
    public void tearDown() {
        // Stopping the server and dropping the singleton keeps neither alive into the next test.
        // The second test stops the server a second time here.
        mServer.stop();
        EventsHelper.resetInstance();
    }

    @Test
    public void pendingStatusesReachServerAndClearTheFlag() throws Exception {
        mHelper.sendOfflineSubmittedEventAttendStatus();
        // Idles until the flag clears. idleOrFail ends the test if 10 s pass first.
        for (long end = System.currentTimeMillis() + 10000; mPreference.isOfflineSumbitEventAttendStatus(); ) {
            idleOrFail(end);
        }
        // The server's state is JSON whose "rsvp" object maps event ids, as strings, to the answer
        // received.
        JSONObject rsvp = new JSONObject(mServer.state()).getJSONObject("rsvp");
        assertEquals(1, rsvp.length());
        assertEquals("Attending", rsvp.getString("7"));
    }

    @Test
    public void flagStaysWhenServerIsDown() throws Exception {
        // With the server stopped before the resend, its request cannot connect.
        mServer.stop();
        mHelper.sendOfflineSubmittedEventAttendStatus();
        // Requests go out in order, so once a later request has failed the resend has failed too.
        final boolean[] laterFailed = {false};
        ArrayList<ParentObJ> items = new ArrayList<>();
        items.add(event(7, null, null));
        // The listener records only failure; start and completion are ignored.
        UtilityFunctions.markNewItemsAsViewedOnServer(mContext, new AppRequest() {
            @Override
            public <T> void onRequestStarted(BaseTask<T> task) {
            }

            @Override
            public <T> void onRequestCompleted(BaseTask<T> task) {
            }

            @Override
            public <T> void onRequestFailed(BaseTask<T> task) {
                laterFailed[0] = true;
            }
        }, items);
        // Waits up to 10 s for the later request to fail.
        for (long end = System.currentTimeMillis() + 10000; !laterFailed[0]; ) {
            idleOrFail(end);
        }
        assertTrue(mPreference.isOfflineSumbitEventAttendStatus());
    }

    private static EventJsonModel.Event event(int id, String rsvpStatus, String submitStatus) {
        EventJsonModel.Event event = new EventJsonModel.Event();
        event.id = id;
        event.rsvp_status = rsvpStatus;
        event.rsvp_submit_status = submitStatus;
        // One day (86400 s) after now, in epoch seconds.
        event.eventTimestamp = System.currentTimeMillis() / 1000 + 86400;
        return event;
    }

    private static void idleOrFail(long end) throws InterruptedException {
        // Runs whatever is queued on the main looper, where request results arrive. The 10 ms
        // sleep gives background threads time to progress between rounds.
        shadowOf(Looper.getMainLooper()).idle();
        if (System.currentTimeMillis() > end) {
            fail("no answer in time");
        }
        Thread.sleep(10);
    }
}
