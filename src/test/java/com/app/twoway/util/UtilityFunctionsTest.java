/*
 * Unit tests for the UtilityFunctions helpers under Robolectric, with a BaseActivity built in
 * setUp as the host for views, intents, dialogs and the content provider. Image tests either swap
 * the ImageLoader's downloader for one that records each URI and returns the 3x2 PNG in mPng, or
 * serve that PNG from a loopback HttpServer; await and awaitFetch idle the main looper until a
 * load shows. Database-backed helpers get their rows through insert, and started activities are
 * read back one at a time with next. tearDown destroys the loader singleton so no test sees a
 * loader another test configured.
 */
package com.app.twoway.util;

import static com.app.twoway.database.baseFleet.BaseAndFleetTable.*;
import static com.app.twoway.database.contentprovider.TwoWayContentProvider.*;
import static com.app.twoway.database.navigation_item.NavigationItemTable.*;
import static com.app.twoway.database.users.UserDetailsTable.*;
import static com.app.twoway.util.UtilityFunctions.*;
import static com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;
import com.app.twoway.TwoWayApp;
import com.app.twoway.activity.BaseActivity;
import com.app.twoway.activity.EventActivity;
import com.app.twoway.activity.FullImageActivity;
import com.app.twoway.activity.SearchActivity;
import com.app.twoway.data.AppConstant;
import com.app.twoway.data.AppPreference;
import com.app.twoway.database.ParentObJ;
import com.app.twoway.database.document.DocumentTable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilityFunctionsTest implements AppConstant {

    /** Image fetches, each answered with a 3x2 PNG. */
    private final List<String> mFetched = Collections.synchronizedList(new ArrayList<>());
    /**
     * Bytes of the 3x2 PNG written in setUp; both image paths serve them, so any loaded bitmap
     * here is 3 pixels wide.
     */
    private final ByteArrayOutputStream mPng = new ByteArrayOutputStream();
    /**
     * Portrait activity that most tests use as context, view host and source of started intents.
     */
    private BaseActivity mHost;

    @Before
    public void setUp() throws Exception {
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", mPng);
        // setup() drives the activity through create, start and resume, so its window and views
        // exist before any helper runs.
        mHost = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** For images at fixed addresses: the loader answers them without the network. */
    private void fakeImageNetwork() {
        // ImageLoader is a singleton, and init leaves an already configured one as it is, so it is
        // destroyed first for the new downloader to take effect.
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication())
                .imageDownloader(new BaseImageDownloader(RuntimeEnvironment.getApplication()) {
                    @Override
                    protected InputStream getStreamFromNetwork(String uri, Object extra) {
                        // Every URI is answered with the same PNG, whatever it names, and recorded
                        // for awaitFetch.
                        mFetched.add(uri);
                        return new ByteArrayInputStream(mPng.toByteArray());
                    }
                }).build());
    }

    @After
    public void tearDown() {
        // Leaves the singleton unconfigured so the next test does not inherit this one's
        // downloader.
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void textNumberAndDateHelpers() {
        assertTrue(isEmailValid("crew@mail.example.org"));
        assertFalse(isEmailValid("crew@mail"));
        assertTrue(isPhoneNumberValid("+44 20 7946"));
        assertFalse(isPhoneNumberValid("020-7946"));
        assertEquals("JUL", getMonthInString("07"));
        assertEquals(7, getMonthOfYear("jul"));
        // The day loses its leading zero and the month number 07 becomes JUL.
        assertEquals("5 JUL 2010", getDate(mHost, "05.07.2010"));
        // Unparsable or null input falls back to zero rather than throwing.
        assertEquals(0, parseInt("x"));
        assertEquals(0f, parseFloat(null), 0f);
        assertEquals(12L, parseLong("12"));
        // Rounded to one decimal: 3.14159 gives 3.1.
        assertEquals("3.1", getFormatedValue(3.14159));
        assertTrue(randomString().matches("[0-9A-Z]{6}"));
        // Strips the leading "file-" from the name.
        assertEquals("a.pdf", removeFilePrefix("file-a.pdf"));
        assertTrue(hasEventEndTime(1));
        assertFalse(hasEventEndTime(0));
        assertEquals("FFI", getAppName());
        // The colour name "Red" maps to the app's light_red resource.
        assertEquals(mHost.getColor(R.color.light_red), getColor(mHost.getResources(), "Red"));
        assertEquals(1, getAppVersion(mHost));
        // The span covers characters 0 to 4 and carries the bold style passed in.
        assertEquals(Typeface.BOLD, getSpannableString("Crew", 0, 4, 0, Typeface.BOLD).getSpans(0, 4, StyleSpan.class)[0].getStyle());
        Resources res = mHost.getResources();
        assertEquals(res.getConfiguration().orientation, getCurrentDeviceOrientation(res));
        assertEquals(res.getDimensionPixelOffset(R.dimen.dp_12), getDimensionInPixels(mHost, R.dimen.dp_12));
    }

    @Test
    public void datesNeedThreeDotPartsBlankTextIsEmptySizesUseBinaryUnits() {
        // Only a dot-separated date is parsed; a dashed date or null gives an empty string.
        assertEquals("", getDate(mHost, "05-07-2010"));
        assertEquals("", getDate(mHost, null));
        assertTrue(isEmpty(null));
        assertTrue(isEmpty("  "));
        // Text that trims to "null" also counts as empty, while "nil" does not.
        assertTrue(isEmpty(" null "));
        assertFalse(isEmpty("nil"));
        assertEquals("0", byteToMegabyteConversion("abc"));
        assertEquals("512 B", byteToMegabyteConversion("512"));
        // Units are binary: 1000000 / 1024 = 976.5625, shown to one decimal as 976.6 KB; 512 stays
        // in bytes and a non-number gives "0".
        assertEquals("976.6 KB", byteToMegabyteConversion("1000000"));
    }

    @Test
    public void handOffsToOtherApps() {
        ShadowPackageManager pm = shadowOf(mHost.getPackageManager());
        // The telephony feature must be present for makeCall to start a dial intent.
        pm.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        makeCall(mHost, "123");
        assertEquals(Uri.parse("tel:123"), next().getData());

        sendSms(mHost, "123", "Hi");
        Intent sms = next();
        // The number goes in the sms: data and the text in the sms_body extra.
        assertEquals("sms:123 Hi", sms.getData() + " " + sms.getStringExtra("sms_body"));

        openUrlInBrowser(mHost, Uri.parse("https://crew.example/"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        Intent mailTo = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@domain.com", null));
        // Both resolvers are registered under the mailto query that the chooser below is built
        // from, so it can list them.
        pm.addResolveInfoForIntent(mailTo, app("com.mail.one"));
        pm.addResolveInfoForIntent(mailTo, app("com.mail.two"));
        sendMail(mHost, "a@b.org", "Hello");
        Intent chooser = next();
        // The first mail app becomes the chooser's main intent, addressed through EXTRA_EMAIL, and
        // the rest go in EXTRA_INITIAL_INTENTS.
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.mail.one a@b.org", first.getPackage() + " " + first.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("com.mail.two", ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getPackage());

        // checkPlayServices returns false in this environment.
        assertFalse(checkPlayServices(mHost));
    }

    @Test
    public void mailWithoutMailAppsGoesToAnyHandlerNoPhoneToasts() {
        sendMail(mHost, "a@b.org", "Hello");
        // With no mail app found, the chooser wraps a plain ACTION_SEND with no package, so any
        // handler may take it.
        Intent source = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, source.getAction());
        assertNull(source.getPackage());

        shadowOf(mHost.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        makeCall(mHost, "123");
        // Without telephony, nothing is started and a toast says calling is not supported.
        assertNull(shadowOf(mHost).getNextStartedActivity());
        assertEquals(mHost.getString(R.string.not_support_calling), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileSectionsFromStoredUserBaseFleetAndRank() throws Exception {
        fakeImageNetwork();
        // The profile layout supplies the section views the helpers look up by id.
        mHost.setContentView(R.layout.layout_user_profile);
        AppPreference.getInstance(mHost).setUserId(7);
        // COLUMN_IS_URI 1 with a full photo address lets one of the picture loads below fetch that
        // stored address instead of a name on the CDN.
        insert(CONTENT_URI_USER_DETAILS, COLUMN_USER_ID, 7, COLUMN_IS_URI, 1,
                COLUMN_PHOTO, "http://127.0.0.1/me.png", COLUMN_STREET1, "1 Runway Rd", COLUMN_CITY, "Leeds");
        // Base and fleet rows share id 1 and are told apart by COLUMN_TYPE.
        insert(CONTENT_URI_BASE_FLEET, COLUMN_BASE_FLEET_ID, 1, COLUMN_NAME, "LHR", COLUMN_TYPE, TYPE_BASE);
        insert(CONTENT_URI_BASE_FLEET, COLUMN_BASE_FLEET_ID, 1, COLUMN_NAME, "A320", COLUMN_TYPE, TYPE_FLEET);
        insert(CONTENT_URI_BASE_FLEET, COLUMN_BASE_FLEET_ID, 4, COLUMN_NAME, "Captain", COLUMN_TYPE, TYPE_RANK);
        List<Integer> taps = new ArrayList<>();

        addTextView(mHost, Arrays.asList("Chair"));
        // addTextView adds one row to the union role layout and reveals its title.
        assertEquals(1, ((LinearLayout) mHost.findViewById(R.id.linear_layout_union_role)).getChildCount());
        assertEquals(View.VISIBLE, mHost.findViewById(R.id.union_title).getVisibility());
        addUserRoles(mHost, Arrays.asList("Rep"), (v, p) -> taps.add(p));
        // Role rows hide their label, so rows reports the value alone.
        assertEquals(Arrays.asList("Rep"), rows(R.id.layout_union_role));
        setUserSubGroupDetail(mHost, new String[]{"A", "B"});
        // Subgroup names are joined with a comma and a space.
        assertEquals("A, B", text(mHost.findViewById(R.id.textview_subgroup_data)));

        // No rank row has id 5, so the name is an empty string.
        assertEquals("", getRankName(mHost, 5));
        setJobDetailsForVersion3(mHost, (v, p) -> taps.add(p), 1, 1, 2, "05.07.2010", "12", "C1",
                getRankName(mHost, 4));
        // Base id 1 and fleet id 1 resolve to LHR and A320, rank 4 to Captain, and the hire date
        // passes through getDate.
        assertEquals(Arrays.asList("Code: C1", "Position: Captain", "Base: LHR", "Equipment 1: A320", "Hire date: 5 JUL 2010", "Seniority: 12"),
                rows(R.id.layout_user_job_details));
        ((RecyclerView) mHost.findViewById(R.id.layout_user_job_details).findViewById(R.id.recycler_view_user_detail)).getChildAt(2).performClick();
        // Clicking the third row passes its position, 2, to the listener.
        assertEquals(Arrays.asList(2), taps);

        setUserDetailsForVersion3(mHost, null, "0700", "", "", "w@crew.org", "Nights");
        // Empty values are left out, and the remaining rows come in the helper's order: work email
        // before mobile, though mobile was passed first.
        assertEquals(Arrays.asList("Work email: w@crew.org", "Mobile: 0700"), rows(R.id.layout_user_contact_details));
        assertEquals("Nights", text(mHost.findViewById(R.id.notes)));
        setAddressDetailsForVersion3(mHost, null);
        // Passed null, the address rows come from the stored row for user 7.
        assertEquals(Arrays.asList("Street: 1 Runway Rd", "City: Leeds"), rows(R.id.layout_user_address_details));

        setUserDetailsForVersion3(mHost, null, "", "", "", "", "");
        // With every contact value empty, the whole section is hidden.
        assertEquals(View.GONE, mHost.findViewById(R.id.layout_user_contact_details).getVisibility());
        setUserSubGroupDetail(mHost, null);
        assertEquals(View.GONE, mHost.findViewById(R.id.layout_user_subgroup_details).getVisibility());

        // The loader holds views weakly: keep them, or a collected view cancels its load.
        ImageView own = new ImageView(mHost), member = new ImageView(mHost);
        loadUserPic(mHost, own, "p.png", 7);
        loadUserPicForMembersSection(mHost, member, "p.png", 7);
        // Between them, the two calls fetch the stored photo address and IMAGECDNURL plus the
        // name.
        awaitFetch("http://127.0.0.1/me.png", IMAGECDNURL + "p.png");
        // Each view ends up with the 3-wide PNG, so the widths sum to 6; a view without a bitmap
        // counts -1.
        await(() -> width(own) + width(member) == 6);
        assertEquals(6, width(own) + width(member));
    }

    @Test
    public void htmlInWebViewWithWrapperAndLinks() throws Exception {
        fakeImageNetwork();
        // With EventActivity as host the page is wrapped and DOM storage stays off.
        EventActivity event = Robolectric.buildActivity(EventActivity.class).setup().get();
        WebView webView = new WebView(event);
        loadDataInWebView(event, webView, "<p>Hi</p>");
        // The fragment is wrapped in html and body tags with zero margin and padding.
        assertEquals("<html><body style='margin:0;padding:0;'><p>Hi</p></body></html>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertFalse(webView.getSettings().getDomStorageEnabled());
        // Takes no view, yet the zoom lands on webView loaded above.
        setFontInWebView(150);
        assertEquals(150, webView.getSettings().getTextZoom());

        // An image address, even with a query string, is taken over and opened in
        // FullImageActivity.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1/a.jpg?w=1"));
        Intent image = shadowOf(event).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), image.getComponent().getClassName());
        // Other web links are handed to a viewing app.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://crew.example/page");
        assertEquals(Uri.parse("https://crew.example/page"), shadowOf(event).getNextStartedActivity().getData());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:a@b.org");
        // A mailto link starts nothing.
        assertNull(shadowOf(event).getNextStartedActivity());

        // Started from the captured intent, FullImageActivity shows one image and fetches that
        // same address.
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, image).setup().get();
        assertEquals(1, ((LinearLayout) full.findViewById(R.id.layout_images)).getChildCount());
        awaitFetch("http://127.0.0.1/a.jpg?w=1");

        // A BaseActivity host with no active network gets the raw fragment, DOM storage on, and
        // links that open nothing.
        shadowOf(mHost.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        WebView plain = new WebView(mHost);
        loadDataInWebView(mHost, plain, "<p>Hi</p>");
        assertEquals("<p>Hi</p>", shadowOf(plain).getLastLoadDataWithBaseURL().data);
        assertTrue(plain.getSettings().getDomStorageEnabled());
        shadowOf(plain).getWebViewClient().shouldOverrideUrlLoading(plain, "https://crew.example/page");
        assertNull(shadowOf(mHost).getNextStartedActivity());
    }

    @Test
    public void imagesShownOrTheirPlaceholders() throws Exception {
        // The loader as TwoWayApp sets it up, fetching from a cdn on loopback.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Port 0 picked a free port, and the cdn base is built from it.
        String cdn = "http://127.0.0.1:" + server.getAddress().getPort() + "/cdn/";
        server.createContext("/cdn/", exchange -> {
            // substring(5) drops "/cdn/", so the recorded URL is the full address the loader asked
            // for.
            mFetched.add(cdn + exchange.getRequestURI().getPath().substring(5));
            // The length is the PNG's byte count, so the body is sent in full.
            exchange.sendResponseHeaders(200, mPng.size());
            exchange.getResponseBody().write(mPng.toByteArray());
            exchange.close();
        });
        server.start();
        ImageView shown = new ImageView(mHost);
        // A name on the cdn base loads asynchronously, and await polls until the 3-wide bitmap
        // shows.
        displayImage(shown, cdn, "a.png", TwoWayApp.getmUserDisplayOption());
        await(() -> width(shown) == 3);
        assertEquals(3, width(shown));

        ImageView empty = new ImageView(mHost);
        displayImage(empty, cdn, "");
        // An empty name shows the comment placeholder at once, with no fetch.
        assertEquals(((BitmapDrawable) mHost.getDrawable(R.drawable.ic_comment_placeholder)).getBitmap().getWidth(), width(empty));

        CardView card = new CardView(mHost);
        checkForGroupImage(card, new ImageView(mHost), cdn, "", TwoWayApp.getmUserDisplayOption());
        // With no group image name, the card is hidden.
        assertEquals(View.GONE, card.getVisibility());
        ImageView logo = new ImageView(mHost);
        // A name makes the card visible again and loads the logo into the image view.
        checkForGroupImage(card, logo, cdn, "logo.png", TwoWayApp.getmUserDisplayOption());
        assertEquals(View.VISIBLE, card.getVisibility());
        // Fetches without any view to show it in.
        loadImage(cdn, "warm.png");
        awaitFetch(cdn + "logo.png", cdn + "warm.png");
        await(() -> width(logo) == 3);
        assertEquals(3, width(logo));
        // loadImage keeps what it fetched, so showing it later fetches nothing.
        await(() -> !findCachedBitmapsForImageUri(cdn + "warm.png", ImageLoader.getInstance().getMemoryCache()).isEmpty());
        ImageView warm = new ImageView(mHost);
        displayImage(warm, cdn, "warm.png");
        // Shown from the memory cache without waiting, and the server saw only one request for it.
        assertEquals(3, width(warm));
        assertEquals(1, Collections.frequency(mFetched, cdn + "warm.png"));
        server.stop(0);

        // Tinting a drawable resource returns a drawable.
        assertNotNull(getColouredIcon(Color.RED, R.drawable.ic_going_selected_v3));
    }

    @Test
    public void paddingsAndDialogSizes() {
        // Static fields shared across tests; zeroed before the padding helpers run.
        LIST_VIEW_PADDING = 0;
        LIST_VIEW_PADDING_FOR_LOAD_MORE = 0;
        FrameLayout root = new FrameLayout(mHost);
        // child lays each view out at its height with a bottom margin, so the helpers can read
        // both.
        View footer = child(root, 40, 0);
        View loadMore = child(root, 30, 8);
        View actionBar = child(root, 50, 5);
        ListView list = new ListView(mHost);
        RecyclerView recycler = new RecyclerView(mHost);
        RecyclerView docs = new RecyclerView(mHost);
        setListViewPadding(list, footer);
        setListViewPaddingForLoadMoreView(recycler, loadMore);
        setRecyclerViewPaddingForDocActionBar(mHost, docs, actionBar);
        // Lets delayed main-looper work run; the paddings are only expected after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(40, list.getPaddingBottom());
        // Load-more padding is height plus margin, 30 + 8 = 38, and the action bar's height of 50
        // and margin of 5 lead to 60.
        assertEquals(38, recycler.getPaddingBottom());
        assertEquals(60, docs.getPaddingBottom());

        Dialog dialog = new Dialog(mHost);
        dialog.setContentView(R.layout.dialog_document_download);
        View container = dialog.findViewById(R.id.frame_layout_container);
        // Bottom gravity is set on the dialog's window.
        showDialogAtBottom(dialog);
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        setDocumentDownloadDialogDimensions(mHost, dialog);
        // The portrait width is 95 percent of the device width, cut to int: a 400 px device would
        // give 380.
        assertEquals((int) (mHost.getDeviceWidth() / 100.0f * 95), container.getLayoutParams().width);
        // The qualifier only affects activities built afterwards, hence the new land activity.
        RuntimeEnvironment.setQualifiers("+land");
        BaseActivity land = Robolectric.buildActivity(BaseActivity.class).setup().get();
        setDocumentDownloadDialogDimensions(land, dialog);
        // In landscape the download dialog narrows to 60 percent, while the sort dialog stays at
        // 95.
        assertEquals((int) (land.getDeviceWidth() / 100.0f * 60), container.getLayoutParams().width);
        setDocumentSortDialogDimensions(land, dialog);
        assertEquals((int) (land.getDeviceWidth() / 100.0f * 95), container.getLayoutParams().width);

        TextView text = new TextView(mHost);
        setText(text, "");
        // Empty text hides the view, and non-empty text shows it again.
        assertEquals(View.GONE, text.getVisibility());
        setText(text, "Crew");
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Crew", text(text));
    }

    @Test
    public void subGroupTagsShowCountAndDialog() {
        LinearLayout tags = new LinearLayout(mHost);
        // How many tag widths plus right margins fit across the device.
        int slots = (int) mHost.getDeviceWidth() / (getDimensionInPixels(mHost, R.dimen.subgroup_tag_width)
                + getDimensionInPixels(mHost, R.dimen.subgroup_tag_margin_right));
        // Two more codes than slots, so one slot must give way to a count.
        String[] codes = new String[slots + 2];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = "G" + i;
        }
        setSubGroupTagData(mHost, tags, String.join(",", codes), 0);
        assertEquals(slots, tags.getChildCount());
        assertEquals("G0", tag(tags, 0));
        // The last slot shows "+3": slots - 1 codes fit, and (slots + 2) - (slots - 1) = 3 are
        // left over.
        assertEquals("+3", tag(tags, slots - 1));

        tags.getChildAt(slots - 1).findViewById(R.id.textview_subgroup_tag).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the count opens a dialog listing every code, not only the hidden ones.
        assertEquals(codes.length, ((RecyclerView) dialog.findViewById(R.id.filter_label)).getAdapter().getItemCount());
        dialog.findViewById(R.id.btn_submit).performClick();
        // Submit dismisses the dialog.
        assertFalse(dialog.isShowing());

        setSubGroupTagData(mHost, tags, "G0,G1", 0);
        // A second call replaces the earlier tags rather than adding to them, and two codes fit
        // without a count.
        assertEquals(2, tags.getChildCount());
        setSubGroupTagData(mHost, tags, "", 0);
        // An empty string hides the tag layout.
        assertEquals(View.GONE, tags.getVisibility());
    }

    @Test
    public void onlyChangedSubGroupsRaiseTheAlertThatRestartsTheApp() {
        // A null list raises no alert.
        compareSubGroupData(mHost, null);
        updateSubGroupDataInPreferences(mHost, new String[]{"1", "2"});
        compareSubGroupData(mHost, new String[]{"1", "2"});
        assertNull(ShadowDialog.getLatestDialog());
        // Values equal to the stored ones raise no alert and leave the changed flag false.
        assertFalse(AppPreference.getInstance(mHost).isUserSubGroupDataChanged());
        compareSubGroupData(mHost, new String[]{"1", "3"});
        // A differing value sets the flag and shows the alert.
        assertTrue(AppPreference.getInstance(mHost).isUserSubGroupDataChanged());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(mHost.getString(R.string.sub_group_update_msg), text(alert.findViewById(R.id.text_title)));
        alert.findViewById(R.id.textview_okay).performClick();
        assertFalse(alert.isShowing());
        // Okay dismisses the alert and starts SearchActivity.
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void progressTextForEveryRequestUrl() {
        // Each case pairs a request URL with its progress string; a third entry is the navigation
        // item key whose stored name can replace that string.
        Object[][] cases = {{URL_FOR_CONTACT_LIST, R.string.loading_contacts, KEY_CONTACTS},
                {URL_FOR_DOCUMENT_LIST, R.string.loading_document, KEY_DOCUMENTS},
                {URL_FOR_NEWS_LETTER_LIST, R.string.loading_newsletter, KEY_NEWSLETTERS},
                {URL_FOR_DESTINATIONS_LIST, R.string.loading_destinations, KEY_DESTINATIONS},
                {URL_FOR_JOURENALS_LIST, R.string.loading_journals, KEY_JOURNALS},
                {URL_FOR_EMERGENCY_LIST, R.string.loading_emergency, KEY_EMERGENCY},
                {URL_FOR_EVENT_REQUEST_LIST + "?page=2", R.string.loading_events, KEY_EVENTS},
                {URL_FOR_BRANDING_GUIDLINES, R.string.loading_guidlines}, {URL_FOR_EVENT_CHECKLIST, R.string.loading_checklist},
                {URL_FOR_EMERGENCY_SAMPLE_STATEMENT, R.string.loading_sample_statement}, {URL_FOR_BASE_FLEET_LIST, R.string.loading_base_fleet},
                {URL_FOR_BOARD_STAFF_LIST, R.string.loading_board_staff}, {URL_FOR_USER_REPORT_LIST, R.string.loading_user_reports},
                {URL_FOR_REPORT_TYPES, R.string.loading_report_attribute}, {URL_FOR_GET_REPORT2, R.string.loading_report_type},
                {URL_FOR_COMMITIES_LIST, R.string.loading_committees}};
        TextView progress = new TextView(mHost);
        for (Object[] c : cases) {
            // Checked before the key's navigation row exists, so the fixed string is used; the
            // event URL still matches with "?page=2" appended.
            assertEquals(mHost.getString((int) c[1]), progress(progress, (String) c[0]));
            if (c.length > 2) {
                insert(CONTENT_URI_NAVIGATION_ITEM, COLUMN_ITEM_KEY, c[2], COLUMN_ITEM_NAME, "Crew " + c[2]);
                // Once a navigation item carries the key, the text becomes "Loading " plus its
                // name plus an ellipsis; the rows stay inserted for later cases.
                assertEquals("Loading Crew " + c[2] + "…", progress(progress, (String) c[0]));
            }
        }
        // An unknown URL leaves the text as it was.
        assertEquals(text(progress), progress(progress, BASE_URL + "unknown"));
    }

    @Test
    public void newsletterLabelRsvpButtonsDocListAndTempFiles() {
        ParentObJ item = new ParentObJ();
        item.label_details.label_name = "DUMMY";
        item.label_details.color_code = "#FF0000";
        TextView label = new TextView(mHost);
        setLabelTextForNewsletter(item, mHost, label);
        // The label name DUMMY is replaced by the newsletter_single string, and the colour code
        // parses to red.
        assertEquals(mHost.getString(R.string.newsletter_single), text(label));
        assertEquals(Color.RED, label.getCurrentTextColor());
        item.label_details.label_name = "Crew news";
        item.label_details.color_code = "red-ish";
        setLabelTextForNewsletter(item, mHost, label);
        assertEquals("Crew news", text(label));
        // An unparsable colour code falls back to green_light.
        assertEquals(mHost.getColor(R.color.green_light), label.getCurrentTextColor());

        TextView going = new TextView(mHost), cantGo = new TextView(mHost), maybe = new TextView(mHost);
        int selected = mHost.getColor(R.color.event_rsvp_selected_text_color);
        int unselected = mHost.getColor(R.color.event_rsvp_unselected_text_color);
        updateEventRsvpStatus(mHost, going, cantGo, maybe, "3");
        // Status "3" selects only the third button.
        assertEquals(Arrays.asList(unselected, unselected, selected),
                Arrays.asList(going.getCurrentTextColor(), cantGo.getCurrentTextColor(), maybe.getCurrentTextColor()));
        setEventRsvpStatus(mHost, going, cantGo, maybe);
        // setEventRsvpStatus resets the maybe button to the unselected colour.
        assertEquals(unselected, maybe.getCurrentTextColor());

        insert(CONTENT_URI_DOCUMNET, DocumentTable.COLUMN_DOCUMENT_ID, 1);
        // Ids with a DocumentTable row and non-numeric entries are kept in order, so 2 and 3 are
        // dropped.
        assertEquals(Arrays.asList("1", "x"), getFinalDocList(new String[]{"1", "x", "2", "3"}, mHost));

        // Temp files need mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File temp = getTempFile(mHost);
        assertTrue(temp.exists());
        // getTempFile uses a fixed name, while getFileToKeepImage adds digits before the
        // extension.
        assertEquals("tmp_avatar_.jpg", temp.getName());
        assertTrue(getFileToKeepImage(mHost).getName().matches("tmp_avatar_\\d+\\.jpg"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Unmounted storage gives null.
        assertNull(getTempFile(mHost));
    }

    private Intent next() {
        // Each call consumes one started intent, so calls must follow the order in which
        // activities were started.
        return shadowOf(mHost).getNextStartedActivity();
    }

    private static ResolveInfo app(String packageName) {
        // A ResolveInfo naming only a package, which is all the chooser assertions read.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        return info;
    }

    private void insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        // The arguments alternate column name and value, and each value is stored as its String
        // form, so ints go in as text.
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        mHost.getContentResolver().insert(uri, values);
    }

    /** A shown profile section's rows, "label: value", or the value alone where the label is hidden. */
    private List<String> rows(int sectionId) {
        View section = mHost.findViewById(sectionId);
        // A hidden section fails here rather than yielding an empty list.
        assertEquals(View.VISIBLE, section.getVisibility());
        RecyclerView recycler = section.findViewById(R.id.recycler_view_user_detail);
        // RecyclerView creates row views only on layout, so it is measured and laid out at 2000 px
        // square first.
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        recycler.measure(size, size);
        recycler.layout(0, 0, 2000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView label = recycler.getChildAt(i).findViewById(R.id.textview_detail_label);
            TextView value = recycler.getChildAt(i).findViewById(R.id.textview_detail_value);
            rows.add((label.getVisibility() == View.VISIBLE ? label.getText() + ": " : "") + value.getText());
        }
        return rows;
    }

    private String progress(TextView progress, String url) {
        updateProgressText(mHost, progress, url);
        return text(progress);
    }

    private View child(FrameLayout root, int height, int bottomMargin) {
        View view = new View(mHost);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.bottomMargin = bottomMargin;
        root.addView(view, params);
        // Laid out directly, so the view reports its height without a layout pass of root.
        view.layout(0, 0, 10, height);
        return view;
    }

    private static String tag(LinearLayout tags, int index) {
        return text(tags.getChildAt(index).findViewById(R.id.textview_subgroup_tag));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int width(ImageView view) {
        // -1 marks a view that has no bitmap drawable yet.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    /** Idles the main looper until done (at most 5 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 passes of 10 ms; it returns quietly on timeout, so callers assert again
        // afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void awaitFetch(String... uris) throws InterruptedException {
        await(() -> mFetched.containsAll(Arrays.asList(uris)));
        // Fails with the list of fetched URIs as the message when some never arrived.
        assertTrue(mFetched.toString(), mFetched.containsAll(Arrays.asList(uris)));
    }
}
