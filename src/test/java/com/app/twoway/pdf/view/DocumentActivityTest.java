/*
 * Drives DocumentActivity under Robolectric on a five-page PDF written with PdfBox in setUp.
 * "alpha", ignoring case, appears on pages 1, 3 and 5. Tests start the activity through start(),
 * act through views, touches, menus and key events, then read the "n / 5" label, SearchTaskResult,
 * toasts, dialogs, the result intent and the document row. Search results arrive from another
 * thread, so await polls with main-looper idles. setUp points AppPreference at a loopback address
 * and stores a row for document 7. Only the last test starts a TwoWayServer.
 */
package com.app.twoway.pdf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;
import com.app.twoway.data.AppPreference;
import com.app.twoway.database.contentprovider.TwoWayContentProvider;
import com.app.twoway.database.document.DocumentHelper;
import com.app.twoway.database.document.DocumentTable;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.TwoWayServer;

/**
 * The PDF reader, started with the extras DocumentActivity reads, on a five-page PDF made here.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {
    /**
     * Hits for "alpha" fall on indexes 0, 2 and 4. The search tests depend on exactly these
     * positions.
     */
    private static final String[] PAGES = {"Alpha one", "beta two", "alpha three", "gamma four", "alpha five"};
    private Context mContext;
    private File mPdf;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        // Nothing may leave loopback, even when a test reads an unread document.
        AppPreference.getInstance(mContext).setServerAddress("http://127.0.0.1:1/rest/");
        mPdf = new File(mContext.getFilesDir(), "doc.pdf");
        PDDocument document = new PDDocument();
        for (String text : PAGES) {
            PDPage page = new PDPage();
            document.addPage(page);
            // Each page gets its own content stream, closed before the next page is added and
            // before saving.
            PDPageContentStream stream = new PDPageContentStream(document, page);
            stream.beginText();
            stream.setFont(PDType1Font.HELVETICA, 24);
            stream.newLineAtOffset(72, 700);
            stream.showText(text);
            stream.endText();
            stream.close();
        }
        // Saving writes the file the intent points to. Closing releases the document.
        document.save(mPdf);
        document.close();
        insertDocument(1);
    }

    @Test
    public void readsPagesByTapSwipeGridAndSearch() throws Exception {
        DocumentActivity activity = start(intent()).get();
        // Pages are labelled from 1, so index 0 shows "1 / 5".
        assertEquals("1 / 5", label(activity));
        View bar = activity.findViewById(R.id.action_bar);
        // A tap hides the bars (alpha 0) and a second tap shows them again. touch idles long
        // enough for the fade to finish.
        touch(reader(activity), 0);
        assertEquals(0f, bar.getAlpha(), 0);
        touch(reader(activity), 0);
        assertEquals(1f, bar.getAlpha(), 0);
        // A 150-pixel drag to the left moves to the next page.
        touch(reader(activity), -150);
        assertEquals("2 / 5", label(activity));

        activity.findViewById(R.id.grid_button).performClick();
        idle();
        RecyclerView grid = activity.findViewById(R.id.pdf_grid_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The thumbnail at position 3 must have rendered an image. Tapping it hides the grid and
        // opens page 4.
        View thumbnail = grid.findViewHolderForAdapterPosition(3).itemView;
        assertNotNull(((ImageView) thumbnail.findViewById(R.id.preview_page_image)).getDrawable());
        thumbnail.performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("4 / 5", label(activity));

        activity.findViewById(R.id.search_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.switcher).getVisibility());
        EditText searchText = activity.findViewById(R.id.searchText);
        // The upper-case query still matches. From page 4, Done searches forward to page 5,
        // searchBack returns to page 3, and Enter searches forward to page 5 again.
        searchText.setText("ALPHA");
        searchText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitLabel(activity, "5 / 5");
        activity.findViewById(R.id.searchBack).performClick();
        awaitLabel(activity, "3 / 5");
        searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        awaitLabel(activity, "5 / 5");
    }

    @Test
    public void searchFromIntentStartsAtItsPage() throws Exception {
        // With a search text, page_number 2 opens index 2, "alpha three", shown as "3 / 5".
        DocumentActivity activity = start(intent().putExtra("is_from_search", true)
                .putExtra("search_text", "alpha").putExtra("page_number", 2)).get();
        awaitLabel(activity, "3 / 5");
    }

    @Test
    public void noteButtonShowsNotesOrSaysThereAreNone() {
        // A notes extra is shown in a dialog. Without one, a toast says there are none.
        start(intent().putExtra("doc_notes", "Read by Friday")).get().findViewById(R.id.note_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Read by Friday", ((TextView) dialog.findViewById(R.id.note_text)).getText().toString());

        DocumentActivity activity = start(intent()).get();
        activity.findViewById(R.id.note_button).performClick();
        assertEquals(activity.getString(R.string.no_notes_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuKeepsTheFileForBackOrRemovesIt() {
        DocumentActivity activity = start(intent()).get();
        assertNotNull(((Toolbar) activity.findViewById(R.id.app_bar)).getMenu().findItem(R.id.doc_menu));
        // Without isDownloaded, the option offers to keep the file. Clicking stores download
        // status 1, and Back then finishes with fileDownloaded set.
        TextView option = menuOption(activity);
        assertEquals(activity.getString(R.string.make_available_offline), option.getText().toString());
        option.performClick();
        assertEquals(activity.getString(R.string.file_downloaded), ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloadStatus());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("fileDownloaded", false));

        // With isDownloaded, the option removes the file. That deletes the PDF, stores status 0
        // and finishes with fileNotFound. setUp writes the file again for each test.
        activity = start(intent().putExtra("isDownloaded", true)).get();
        option = menuOption(activity);
        assertEquals(activity.getString(R.string.remove_from_device), option.getText().toString());
        option.performClick();
        assertFalse(mPdf.exists());
        assertEquals(0, downloadStatus());
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("fileNotFound", false));
    }

    @Test
    public void readingPageSurvivesRotationAndRecreate() {
        ActivityController<DocumentActivity> controller = start(intent());
        reader(controller.get()).setDisplayedViewIndex(3);
        // The landscape qualifier takes effect on configurationChange, and the grid is then
        // expected to have 5 columns.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        RecyclerView grid = controller.get().findViewById(R.id.pdf_grid_view);
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // After recreate, the page index set before rotation (3, shown as "4 / 5") must still be
        // current.
        controller.recreate();
        idle();
        assertEquals("4 / 5", label(controller.get()));
        assertEquals(3, reader(controller.get()).getDisplayedViewIndex());
    }

    @Test
    public void unopenableFileGivesFileNotFound() throws Exception {
        File bad = new File(mContext.getFilesDir(), "bad.pdf");
        FileOutputStream out = new FileOutputStream(bad);
        // Bytes that cannot open as a PDF. The activity must report fileNotFound, show
        // no_file_found and delete the file.
        out.write("not a pdf".getBytes("UTF-8"));
        out.close();
        DocumentActivity activity = start(intent().putExtra("document_path", bad.getPath())
                .putExtra("document_file_name", "bad.pdf")).get();
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("fileNotFound", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_file_found).getVisibility());
        assertFalse(bad.exists());
    }

    @Test
    public void searchGoesPageByPageAndStopsAtEitherEnd() throws Exception {
        DocumentActivity activity = start(intent()).get();
        activity.findViewById(R.id.search_button).performClick();
        ((EditText) activity.findViewById(R.id.searchText)).setText("alpha");
        // With no previous hit the search starts on the page shown.
        activity.findViewById(R.id.searchBack).performClick();
        // Backward search from index 0 finds index 0, and the next backward step finds nothing.
        // Forward steps then find 2 and 4, and a further step finds nothing. The label and the
        // last result both stay on index 4.
        awaitHit(0);
        activity.findViewById(R.id.searchBack).performClick();
        awaitNotFound(activity);
        activity.findViewById(R.id.searchForward).performClick();
        awaitHit(2);
        activity.findViewById(R.id.searchForward).performClick();
        awaitHit(4);
        activity.findViewById(R.id.searchForward).performClick();
        awaitNotFound(activity);
        assertEquals("5 / 5", label(activity));
        assertEquals(4, SearchTaskResult.get().pageNumber);
    }

    @Test
    public void pageIndexIsKeptWithinTheDocument() {
        DocumentActivity activity = start(intent()).get();
        // Dragging right on the first page stays there. Index 99 is held to the last page and −1
        // to the first. Dragging left on the last page stays on index 4.
        touch(reader(activity), 150);
        assertEquals("1 / 5", label(activity));
        reader(activity).setDisplayedViewIndex(99);
        assertEquals("5 / 5", label(activity));
        touch(reader(activity), -150);
        assertEquals(4, reader(activity).getDisplayedViewIndex());
        reader(activity).setDisplayedViewIndex(-1);
        assertEquals("1 / 5", label(activity));
    }

    @Test
    public void unreadDocumentIsMarkedReadOnServerThenLocally() throws Exception {
        // A server on any free port, with an unread row inserted before the activity starts, so
        // opening triggers marking the document read.
        TwoWayServer server = TwoWayServer.start(0);
        try {
            AppPreference.getInstance(mContext).setServerAddress("http://127.0.0.1:" + server.getPort() + "/rest/");
            insertDocument(0);
            start(intent());
            // Waits until the local row reads 1. The server's state must then record document 7
            // with value 1 under key "5".
            await(() -> DocumentHelper.getInstance(mContext).getDocument(7).read_status == 1);
            JSONObject read = new JSONObject(server.state()).getJSONObject("read");
            assertEquals(1, read.getJSONObject("5").getInt("7"));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    private Intent intent() {
        // doc_id "7" matches the row setUp inserts.
        return new Intent(mContext, DocumentActivity.class).putExtra("document_path", mPdf.getPath())
                .putExtra("document_file_name", "doc.pdf").putExtra("title", "Doc").putExtra("doc_id", "7");
    }

    private void insertDocument(int readStatus) {
        ContentValues values = new ContentValues();
        values.put(DocumentTable.COLUMN_DOCUMENT_ID, 7);
        values.put(DocumentTable.COLUMN_READ_STATUS, readStatus);
        mContext.getContentResolver().insert(TwoWayContentProvider.CONTENT_URI_DOCUMNET, values);
    }

    private int downloadStatus() {
        // Reads download status from the first row the query returns.
        Cursor cursor = mContext.getContentResolver().query(TwoWayContentProvider.CONTENT_URI_DOCUMNET,
                new String[]{DocumentTable.COLUMN_DOWNLOAD_STATUS}, null, null, null);
        cursor.moveToFirst();
        int status = cursor.getInt(0);
        cursor.close();
        return status;
    }

    private static ActivityController<DocumentActivity> start(Intent intent) {
        // setup() takes the activity through create, start and resume. The idle afterwards runs
        // posted work and animations.
        ActivityController<DocumentActivity> controller = Robolectric.buildActivity(DocumentActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static TextView menuOption(DocumentActivity activity) {
        // The menu item opens a dialog. Its option view is looked up in the newest dialog.
        shadowOf(activity).clickMenuItem(R.id.doc_menu);
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option);
    }

    private static ReaderView reader(Activity activity) {
        // The reader is the first child of layout_container.
        return (ReaderView) ((ViewGroup) activity.findViewById(R.id.layout_container)).getChildAt(0);
    }

    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.pageNumber)).getText().toString();
    }

    /**
     * A tap when dx is 0, else a drag sideways by dx pixels.
     */
    private static void touch(View view, float dx) {
        // The events share a down time, with the move at +50 ms and the up at +100 ms, all at y
        // 200 from x 160.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 160, 200, 0));
        if (dx != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 160 + dx, 200, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 160 + dx, 200, 0));
        idle();
    }

    /**
     * Also runs the bars' 500 ms animations to their end.
     */
    private static void idle() {
        // idleFor advances the looper clock by 1 s, past the 500 ms animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Searches run on their own thread and report on the main one.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Checks the condition, fails after 20 s, and otherwise idles the main looper so results
        // posted there arrive, sleeping 10 ms each round.
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void awaitLabel(Activity activity, String label) throws Exception {
        await(() -> label.equals(label(activity)));
    }

    private static void awaitHit(int page) throws Exception {
        await(() -> SearchTaskResult.get() != null && SearchTaskResult.get().pageNumber == page);
    }

    private static void awaitNotFound(Activity activity) throws Exception {
        await(() -> activity.getString(R.string.text_not_found).equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toast keeps the next awaitNotFound from matching this same toast.
        ShadowToast.reset();
    }
}
