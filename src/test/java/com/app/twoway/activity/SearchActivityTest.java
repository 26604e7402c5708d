/*
 * Drives SearchActivity under Robolectric over newsletter and journal rows inserted straight
 * through TwoWayContentProvider. A TwoWayServer runs on loopback, and its port is set as the REST
 * address before each test. Queries are typed or submitted in the search field, then the list is
 * polled until its rows match, because filtering finishes on another thread and posts back to the
 * main looper. Rows are read after forcing a 320 by 4000 layout, so each adapter position has a
 * bound view holder. Checks cover recent searches, matching and highlight spans, sub-group tags
 * and their dialog, favourites in the cache and on the server, detail screens and journal
 * ordering.
 */
package com.app.twoway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;
import com.app.twoway.data.AppPreference;
import com.app.twoway.database.contentprovider.TwoWayContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import stubserver.TwoWayServer;

/**
 * The search screen from the launcher, over newsletters and journals put into the cache through
 * the provider, with the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private TwoWayServer mServer;
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps server state, such as favourites, from carrying over
        // between tests.
        mServer = TwoWayServer.start(0);
        mContext = RuntimeEnvironment.getApplication();
        // This is written before any activity starts, so every request from the screen reaches
        // this test's server.
        AppPreference.getInstance(mContext).setServerAddress("http://127.0.0.1:" + mServer.getPort() + "/rest/");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void searchScreenJob() throws Exception {
        // Newsletter 1 has five sub-group codes, more than a row shows. Newsletter 3 is archived
        // and must never appear. Newsletter 4 matches neither "fuel" nor "news".
        newsletter(1, "Fuel price update", "The fuel price rises", 1000, 0, "A1,B2,C3,D4,E5");
        newsletter(2, "Roster news", "New roster for fuel crews", 3000, 0, null);
        newsletter(3, "Archived fuel notes", "Old", 4000, 1, null);
        newsletter(4, "Union meeting", "Meeting at noon", 2000, 0, null);

        // Submitted queries are kept across starts as recent searches, newest first.
        ActivityController<SearchActivity> first = start(1);
        submit(first.get(), "fuel");
        submit(first.get(), "news");
        // The first activity is fully destroyed, so the second one can only get the recent
        // searches from storage that outlives it.
        first.pause().stop().destroy();
        SearchActivity activity = start(1).get();
        // Position 0 is the header row, so recent entries start at position 1, with "news" first
        // because it was submitted last.
        eventually(Arrays.asList("Recent searches", "news", "fuel"), () -> rowTexts(activity));

        // The cross removes one; a tap searches it.
        row(activity, 1).findViewById(R.id.recent_search_cross_image).performClick();
        // Only "news" is gone, so "fuel" now sits at position 1.
        eventually(Arrays.asList("Recent searches", "fuel"), () -> rowTexts(activity));
        // Tapping the entry fills the field with its text and runs the search.
        row(activity, 1).performClick();
        assertEquals("fuel", ((EditText) activity.findViewById(R.id.edittext_search)).getText().toString());
        // Title or text holds the query, newest first, archived left out; each match highlighted.
        eventually(Arrays.asList("Roster news", "Fuel price update"), () -> rowTexts(activity));
        // Row 0 is "Roster news" (time stamp 3000, newer than 1000), and only its description
        // holds the query. Row 1's title keeps its own capital "Fuel" inside the highlight.
        assertEquals(Collections.singletonList("fuel"), marks(row(activity, 0), R.id.textview_description));
        assertEquals(Collections.singletonList("Fuel"), marks(row(activity, 1), R.id.textview_title));
        assertEquals(Collections.singletonList("fuel"), marks(row(activity, 1), R.id.textview_description));
        // Once there are hits, the no-result view must stay hidden.
        assertFalse(noResultShown(activity));

        // A row with more sub-groups than fit shows "+N", which opens the sub-group dialog.
        ViewGroup tags = row(activity, 1).findViewById(R.id.layout_subgroup_tags);
        // With five codes, three tags are shown, followed by "+2" for the other 5 − 3 = 2, so the
        // container holds exactly four children.
        assertEquals(Arrays.asList("A1", "B2", "C3", "+2"), tagTexts(tags));
        // Child 3 is the "+2" tag, and a click on its text view opens the dialog.
        tags.getChildAt(3).findViewById(R.id.textview_subgroup_tag).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's list shows all five codes in the order they were stored, not just the
        // hidden ones.
        RecyclerView subGroups = dialog.findViewById(R.id.filter_label);
        assertEquals(Arrays.asList("A1", "B2", "C3", "D4", "E5"), texts(subGroups, R.id.textview_subgroup_name));
        // The submit button closes the dialog.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());

        // The star toggles the favourite in the cache and on the row, and tells the server.
        row(activity, 1).findViewById(R.id.imageview_star).performClick();
        // The cache is read straight through the provider, so this checks the stored value and not
        // only the icon.
        assertEquals(1, favouriteStatus(TwoWayContentProvider.CONTENT_URI_NEWSLETTER, "id", 1));
        assertEquals(android.R.drawable.btn_star_big_on, starResId(activity, 1));
        // The server update is asynchronous, so its JSON state is polled. The check matches raw
        // text, so key order and spacing in that JSON matter.
        eventually(true, () -> mServer.state().contains("\"favourites\":{\"1\":{\"1\":"));
        row(activity, 1).findViewById(R.id.imageview_star).performClick();
        assertEquals(0, favouriteStatus(TwoWayContentProvider.CONTENT_URI_NEWSLETTER, "id", 1));
        assertEquals(android.R.drawable.btn_star_big_off, starResId(activity, 1));
        // A second tap leaves the inner favourites object empty instead of removing its key.
        eventually(true, () -> mServer.state().contains("\"favourites\":{\"1\":{}"));

        // A tap opens the detail screen, which shows the item.
        row(activity, 1).performClick();
        // Under Robolectric the tap only records the intent, so the detail activity is then built
        // by hand from that intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        NewsletterDetailActivity newsletterDetail = Robolectric.buildActivity(NewsletterDetailActivity.class, detail).setup().get();
        assertEquals("Fuel price update", ((TextView) newsletterDetail.findViewById(R.id.textview_detail_title)).getText().toString());
        // The detail page loads the stored HTML, so the <p> wrapper added by newsletter() shows up
        // here, unlike in the list rows.
        assertTrue(webData(newsletterDetail).contains("<p>The fuel price rises</p>"));

        // Nothing found shows the no-result view.
        type(activity, "zzz");
        // A non-blank query with no hits shows the no-result view.
        eventually(true, () -> noResultShown(activity));
        // The list is also empty, with no recent-searches header for a non-blank query.
        assertEquals(Collections.emptyList(), rowTexts(activity));

        // Journals: a tap opens the journal's detail screen.
        journal(10, 0, "Fuel journal", "Journal on fuel", "900", 0);
        SearchActivity journals = start(4).get();
        // The whole query, space included, is found in the title "Fuel journal" even though the
        // case differs.
        type(journals, "fuel journal");
        eventually(Collections.singletonList("Fuel journal"), () -> rowTexts(journals));
        row(journals, 0).performClick();
        detail = shadowOf(journals).getNextStartedActivity();
        // Like newsletters, the journal detail screen is built from the recorded intent.
        JournalDetailActivity journalDetail = Robolectric.buildActivity(JournalDetailActivity.class, detail).setup().get();
        assertEquals("Fuel journal", ((TextView) journalDetail.findViewById(R.id.textview_detail_title)).getText().toString());
        assertTrue(webData(journalDetail).contains("<p>Journal on fuel</p>"));
    }

    @Test
    public void queryOfSpacesShowsRecentSearchesAndResubmittedQueryMovesToTop() throws Exception {
        newsletter(1, "Fuel price update", "The fuel price rises", 1000, 0, null);
        SearchActivity activity = start(1).get();
        submit(activity, "fuel");
        submit(activity, "news");
        // Submitting "fuel" again does not add a duplicate; it moves the entry ahead of "news".
        submit(activity, "fuel");
        type(activity, "fuel");
        eventually(Collections.singletonList("Fuel price update"), () -> rowTexts(activity));
        // A query of only spaces counts as empty, so the screen goes back to recent searches and
        // does not search for spaces.
        type(activity, "   ");
        // The header plus two entries make three rows, the count checked once more below.
        eventually(Arrays.asList("Recent searches", "fuel", "news"), () -> rowTexts(activity));
        // The filter's own work, done off the UI thread, leaves the shown rows as they are until
        // its result is published.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.recyclerview_search)).getAdapter();
        // performFiltering is protected in Filter, so reflection is needed to reach it.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        // This runs on the test thread and only computes results; publishResults is never called,
        // so the adapter has to keep its three recent-search rows.
        performFiltering.invoke(((Filterable) adapter).getFilter(), "fuel");
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void matchingIgnoresCaseNotAccentsWhileHighlightingIgnoresBoth() throws Exception {
        // Newsletter 20 has the accent in its title, and newsletter 21 has it only in its
        // description.
        newsletter(20, "Café opening", "Coffee for crews", 100, 0, null);
        newsletter(21, "Cafe menu", "Menu of the café", 200, 0, null);
        SearchActivity activity = start(1).get();

        // "CAFÉ" finds both rows: case is ignored, and the accent matches "Café" in 20's title and
        // "café" in 21's description. Row 0 is 21 because 200 is newer than 100.
        type(activity, "CAFÉ");
        eventually(Arrays.asList("Cafe menu", "Café opening"), () -> rowTexts(activity));
        assertEquals(Collections.singletonList("café"), marks(row(activity, 0), R.id.textview_description));
        // The highlight keeps the text's own case, "Café", not the query's "CAFÉ".
        assertEquals(Collections.singletonList("Café"), marks(row(activity, 1), R.id.textview_title));

        // Without the accent, only "Cafe menu" matches, through its title, because matching keeps
        // accents and "Café opening" drops out.
        type(activity, "cafe");
        eventually(Collections.singletonList("Cafe menu"), () -> rowTexts(activity));
        assertEquals(Collections.singletonList("Cafe"), marks(row(activity, 0), R.id.textview_title));
        // In the row that did match, highlighting ignores accents and also marks "café" in the
        // description.
        assertEquals(Collections.singletonList("café"), marks(row(activity, 0), R.id.textview_description));
    }

    @Test
    public void lateMatchIsShownFromTwentyCharactersBeforeIt() throws Exception {
        // "fuel" starts at index 51 here, so the row should show the text from index 31, "t month
        // onwards the fuel levy rises.", cut mid-word and with nothing added.
        String text = "Crews should note that from next month onwards the fuel levy rises.";
        newsletter(1, "Levy", text, 1000, 0, null);
        newsletter(2, "Fuel levy", "Fuel levy rises by a tenth.", 900, 0, null);
        SearchActivity activity = start(1).get();
        type(activity, "fuel");
        // "Levy" comes first because its time stamp of 1000 is newer than 900.
        eventually(Arrays.asList("Levy", "Fuel levy"), () -> rowTexts(activity));
        CharSequence cut = ((TextView) row(activity, 0).findViewById(R.id.textview_description)).getText();
        assertEquals(text.substring(text.indexOf("fuel") - 20), cut.toString());
        // The match is still highlighted after the cut, so span positions are taken relative to
        // the shortened text.
        assertEquals(Collections.singletonList("fuel"), marks(row(activity, 0), R.id.textview_description));
        // A match at index 0 leaves no 20 characters before it, so the whole text is shown uncut.
        assertEquals("Fuel levy rises by a tenth.", ((TextView) row(activity, 1).findViewById(R.id.textview_description)).getText().toString());
    }

    @Test
    public void journalsAreUnarchivedOrGroupJournalsNewestFirst() throws Exception {
        // Journal time stamps are strings. The expected order 10000, 950, 900 is numeric, where
        // string order would put "10000" last.
        journal(10, 0, "Plain log 900", "x", "900", 0);
        journal(11, 2, "Group log 10000", "x", "10000", 0);
        journal(12, 2, "Group log 950", "x", "950", 0);
        journal(13, 2, "Archived log", "x", "20000", 1);
        // 3000000000 is larger than the int maximum of 2147483647, so ordering must handle values
        // beyond 32 bits. This row is expected first.
        journal(14, 2, "Group log 2065", "x", "3000000000", 0);
        SearchActivity unarchived = start(4).get();
        type(unarchived, "log");
        // whichClass 4 lists the unarchived journals of group ids 0 and 2, newest first, and
        // leaves out the archived one at 20000.
        eventually(Arrays.asList("Group log 2065", "Group log 10000", "Group log 950", "Plain log 900"), () -> rowTexts(unarchived));
        SearchActivity group = start(2).get();
        type(group, "log");
        // whichClass 2 drops the group 0 journal and keeps the same order for the rest.
        eventually(Arrays.asList("Group log 2065", "Group log 10000", "Group log 950"), () -> rowTexts(group));
    }

    /**
     * The text is stored twice: wrapped in <p> as the HTML the detail page loads, and bare in the
     * column whose text the rows show.
     */
    private void newsletter(int id, String title, String text, long timestamp, int archive, String subGroups) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("desc", "<p>" + text + "</p>");
        values.put("description_without_html_tag", text);
        values.put("time_stamp", timestamp);
        values.put("is_archive", archive);
        // A null subGroups stores a null column, which the rows in these tests show without tags.
        values.put("airline_group_codes", subGroups);
        mContext.getContentResolver().insert(TwoWayContentProvider.CONTENT_URI_NEWSLETTER, values);
    }

    private void journal(int id, int groupId, String title, String text, String timestamp, int archive) {
        ContentValues values = new ContentValues();
        values.put("journal_id", id);
        values.put("journal_group_id", groupId);
        values.put("title", title);
        values.put("desc", "<p>" + text + "</p>");
        values.put("description_without_html_tag", text);
        // Journals take their time stamp as a String, unlike newsletters' long, which the ordering
        // test relies on.
        values.put("time_stamp", timestamp);
        values.put("is_archive", archive);
        mContext.getContentResolver().insert(TwoWayContentProvider.CONTENT_URI_JOURNAL, values);
    }

    /**
     * The row must exist, or moveToFirst fails the assertion; try-with-resources closes the cursor
     * either way.
     */
    private int favouriteStatus(Uri uri, String idColumn, int id) {
        try (Cursor cursor = mContext.getContentResolver().query(uri, new String[]{"favourite_status"},
                idColumn + " = ?", new String[]{String.valueOf(id)}, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(0);
        }
    }

    /**
     * Each call builds and fully sets up a new activity. The controller is returned so a caller
     * can drive later lifecycle steps, as the first test does.
     */
    private static ActivityController<SearchActivity> start(int whichClass) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("whichClass", whichClass);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    private static void submit(SearchActivity activity, String query) {
        EditText search = activity.findViewById(R.id.edittext_search);
        search.setText(query);
        // Submitting through the search editor action is how these tests add recent searches;
        // type() only sets the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void type(SearchActivity activity, String query) {
        ((EditText) activity.findViewById(R.id.edittext_search)).setText(query);
    }

    private static boolean noResultShown(SearchActivity activity) {
        return activity.findViewById(R.id.textview_no_result).getVisibility() == View.VISIBLE;
    }

    /**
     * The filter works on its own thread and posts to the main looper, so this waits for it.
     */
    private static <T> void eventually(T expected, Supplier<T> actual) throws InterruptedException {
        // The poll gives up after 5 seconds. The looper is idled before the first check, so
        // results that are already posted are applied at once.
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!expected.equals(actual.get()) && System.currentTimeMillis() < end) {
            // Sleeping 10 ms gives the filter thread time to finish before the main looper is
            // drained again.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This runs after the wait too, so a timeout fails with the expected and actual values.
        assertEquals(expected, actual.get());
    }

    /**
     * An exact 320 by 4000 layout is tall enough for every row in these tests. Without it,
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        return list;
    }

    private static View row(SearchActivity activity, int position) {
        RecyclerView list = layout(activity.findViewById(R.id.recyclerview_search));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each row's title, recent search or header text, in list order.
     */
    private static List<String> rowTexts(SearchActivity activity) {
        // The layout is forced again on each call, so rows bound after a new filter result have
        // view holders.
        RecyclerView list = layout(activity.findViewById(R.id.recyclerview_search));
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // Each row adds whichever of these three views it contains, so the header adds "Recent
            // searches" and a result row adds its title.
            for (int id : new int[]{R.id.textview_title, R.id.recent_search_name, R.id.recent_search_header}) {
                if (row.findViewById(id) != null) {
                    texts.add(((TextView) row.findViewById(id)).getText().toString());
                }
            }
        }
        return texts;
    }

    private static List<String> texts(RecyclerView list, int textViewId) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Every row of the given list must contain textViewId, or the cast fails.
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            texts.add(((TextView) row.findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    private static List<String> tagTexts(ViewGroup tags) {
        List<String> texts = new ArrayList<>();
        for (int index = 0; index < tags.getChildCount(); index++) {
            // Each child holds its own textview_subgroup_tag, so one id is looked up per child.
            texts.add(((TextView) tags.getChildAt(index).findViewById(R.id.textview_subgroup_tag)).getText().toString());
        }
        return texts;
    }

    /**
     * Returns the text under each BackgroundColorSpan in getSpans order; plain text with no spans
     * gives an empty list.
     */
    private static List<String> marks(View row, int textViewId) {
        CharSequence text = ((TextView) row.findViewById(textViewId)).getText();
        List<String> marks = new ArrayList<>();
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            for (BackgroundColorSpan span : spanned.getSpans(0, spanned.length(), BackgroundColorSpan.class)) {
                marks.add(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
            }
        }
        return marks;
    }

    private static int starResId(SearchActivity activity, int position) {
        ImageView star = row(activity, position).findViewById(R.id.imageview_star);
        // The drawable's source resource id shows the star's state without comparing images.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    private static String webData(BaseActivity activity) {
        WebView webView = activity.findViewById(R.id.webview_detail_content);
        // The data from the last loadDataWithBaseURL call is the HTML that the detail screen
        // loaded.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}
