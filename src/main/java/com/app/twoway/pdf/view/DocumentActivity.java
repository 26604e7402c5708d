/*
 * Displays a PDF with MuPDF in a paged ReaderView, and adds a thumbnail grid, in-document search,
 * a notes dialog and a dialog to keep or remove the local copy. onCreate reads any saved state,
 * clears the shared SearchTaskResult unless a search is being resumed, reads the intent extras,
 * opens the file into core, loads the database record and then builds the UI. When core cannot be
 * opened, createUI wires none of the reader controls and sets a "fileNotFound" result for the
 * caller. The state shared across methods is core, mDocView, the static SearchTaskResult,
 * mTopBarMode and mButtonsVisible. Many methods return early when core is null.
 */
package com.app.twoway.pdf.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;
import com.app.twoway.activity.BaseActivity;
import com.app.twoway.data.AppConstant;
import com.app.twoway.data.FirebaseAnalyticsConstant;
import com.app.twoway.database.document.DocumentHelper;
import com.app.twoway.listener.OnItemClickRecyclerView;
import com.app.twoway.network.api.AppRequest;
import com.app.twoway.network.api.BaseTask;
import com.app.twoway.network.api.RequestApi;
import com.app.twoway.object.DocumentJsonModel;
import com.app.twoway.util.NetworkUtil;
import com.app.twoway.util.UtilityFunctions;

import java.util.Locale;

import org.json.JSONArray;

public class DocumentActivity extends BaseActivity implements AppConstant, FirebaseAnalyticsConstant, OnItemClickRecyclerView, AppRequest {
    /**
     * Null when the file failed to open or after onDestroy. Page-count and search code checks it
     * before use.
     */
    private MuPDFCore core;
    private String docPath;
    private String docFileName;
    private String docTitle;
    private String docUniqueId;
    private String docNotes;
    /**
     * Drives the back-press result and is saved across recreation. It changes only from saved
     * state and from the download dialog.
     */
    private boolean docDownloaded;
    private ReaderView mDocView;
    private View mButtonsView;
    private boolean mButtonsVisible = true;
    /**
     * Comes from the intent or saved state and chooses the download dialog's label. getIntentData
     * runs after the saved-state read, so the intent value replaces the saved one.
     */
    private boolean isDocDownloaded;
    /**
     * True once a search runs and false after searchModeOff. It is saved so that recreation keeps
     * the highlighted result and skips the automatic intent search.
     */
    private boolean isInSearchMode;
    private RecyclerView mPdfRecycler;
    private ImageView mGridButton;
    private ImageView mSearchButton,mNotesButton;
    private ImageButton mSearchBack, mSearchFwd, mSearchClose;
    private EditText mSearchText;
    private DocumentJsonModel.Document mDocument;
    private ViewAnimator mTopBarSwitcher;
    private LinearLayout mBottomBar;
    private TextView mPageNumberView;
    private SearchTask mSearchTask;
    private Dialog noteDialog,mDownloadDialog;
    private TopBarMode mTopBarMode = TopBarMode.Main;
    enum TopBarMode {Main, Search, More}
    /**
     * Column counts for the thumbnail grid in portrait and landscape.
     */
    private int GRID_COLUMN_PORTRAIT = 3;
    private int GRID_COLUMN_LANDSCAPE = 5;

    /**
     * A failed open deletes the local file named docFileName and leaves core null, which createUI
     * then treats as a missing file. Out-of-memory is only logged, and core stays null in that
     * case too.
     */
    private void openFile() {
        try {
            core = new MuPDFCore(docPath);
        } catch (Exception e) {
            deleteDownloadedDoc(docFileName);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Each missing extra defaults to an empty string or false. Without any extras the fields keep
     * their previous values.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            docPath = getIntent().getExtras().getString("document_path", "");
            docFileName = getIntent().getExtras().getString("document_file_name", "");
            docTitle = getIntent().getExtras().getString("title", "");
            docUniqueId = getIntent().getExtras().getString("doc_id", "");
            docNotes = getIntent().getExtras().getString("doc_notes", "");
            isDocDownloaded = getIntent().getExtras().getBoolean("isDownloaded", false);
        }
    }

    private void checkPdfFileForCorruption() {
        openFile();

    }

    /**
     * Saved flags are read first so that SearchTaskResult is cleared only for a fresh open. This
     * stops a highlight left from another document from carrying over. core must exist before
     * createUI, because createUI chooses between the reader and the not-found view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            isInSearchMode = savedInstanceState.getBoolean("isInSearchMode", false);
            isDocDownloaded = savedInstanceState.getBoolean("isDocDownloaded", false);
            docDownloaded = isDocDownloaded;
        }
        if (!isInSearchMode) {
            SearchTaskResult.set(null);
        }
        getIntentData();
        checkPdfFileForCorruption();
        getDocumentData();
        createUI();

        // Logs an analytics "document_read" event with the file name as the item name.
        Bundle bundle = new Bundle();
        bundle.putString("item_name", docFileName);
        eventAnalytic(bundle, "document_read");

    }

    /**
     * Parses doc_id as an integer id and fetches the local record. A null result only means
     * hitDocumentsReadApi does nothing.
     */
    private void getDocumentData() {
        mDocument = DocumentHelper.getInstance(this).getDocument(Integer.valueOf(docUniqueId));
    }

    /**
     * Sends the read mark to the server only when the record is still unread (read_status 0) and
     * the device is online. The id goes as a one-element JSON array.
     */
    private void hitDocumentsReadApi() {
        if (mDocument != null && mDocument.read_status == 0) {
            if (NetworkUtil.getConnectivity(this, false)) {
                JSONArray docIds = new JSONArray();
                docIds.put(String.valueOf(mDocument.id));
                RequestApi.getInstance().markReadOrUnreadRequest(this, this, 5, docIds, "", 0, 1);
            }
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    /**
     * Requests are told apart by their tag. When the mark-read URL succeeds, the local record is
     * also marked read so the call is not repeated.
     */
    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        String url = task.getTag().toString();
        if (url.contains(URL_FOR_MARK_READ)) {
            DocumentHelper.getInstance(this).markAsRead(mDocument);
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {

    }

    /**
     * The overlay of buttons is inflated and bound first, because the listeners and setGrid below
     * use its fields. Everything inside the core check needs an opened document.
     */
    public void createUI() {
        mButtonsView = getLayoutInflater().inflate(R.layout.activity_document_v3, null);
        makeButtonsView();

        if (core != null) {
            hitDocumentsReadApi();
            setGridBasedOnOrientation();
            // ReaderView is subclassed to keep the page label in step and to toggle the overlay.
            // Taps hide the overlay only in Main mode, so the search bar stays up while searching,
            // but any document motion hides it.
            mDocView = new ReaderView(this) {
                @Override
                protected void onMoveToChild(int i) {
                    if (core == null) {
                        return;
                    }
                    // The index is zero-based, so child 0 of a 12-page file shows "1 / 12".
                    mPageNumberView.setText(String.format(Locale.ROOT, "%d / %d", i + 1, core.countPages()));
                    super.onMoveToChild(i);
                }

                @Override
                protected void onTapMainDocArea() {
                    if (!mButtonsVisible) {
                        showButtons();
                    } else {
                        if (mTopBarMode == TopBarMode.Main) {
                            hideButtons();
                        }
                    }
                }

                @Override
                protected void onDocMotion() {
                    hideButtons();
                }
            };
            mDocView.setTotalPageCount(core.countPages());
            mDocView.setAdapter(new PageAdapter(this, core));
            mDocView.setLinksEnabled(true);
            // A hit is stored in the static SearchTaskResult, which the page views read to draw
            // highlights. The view then jumps to that page and re-lays its children so the
            // highlight appears.
            mSearchTask = new SearchTask(this, core) {
                @Override
                protected void onTextFound(SearchTaskResult result) {
                    SearchTaskResult.set(result);
                    // Ask the ReaderView to move to the resulting page
                    mDocView.setDisplayedViewIndex(result.pageNumber);
                    // Make the ReaderView act on the change to SearchTaskResult
                    mDocView.resetupChildren();
                }
            };
            mSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchModeOn();
                }
            });
            mGridButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStateForDocView(false);
                }
            });
            mNotesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null note shows a toast instead of an empty dialog.
                    if(TextUtils.isEmpty(docNotes)){
                        showToastShort(getResources().getString(R.string.no_notes_added));
                    }
                    else{
                        openNoteDialog();
                    }
                }
            });
            mSearchClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchModeOff();
                }
            });

            // Search invoking buttons are disabled while there is no text specified
            mSearchBack.setEnabled(false);
            // Both arrows start greyed out with RGB 128,128,128. setButtonEnabled switches them
            // between white and grey as text appears.
            mSearchFwd.setEnabled(false);
            mSearchBack.setColorFilter(Color.argb(255, 128, 128, 128));
            mSearchFwd.setColorFilter(Color.argb(255, 128, 128, 128));

            // React to interaction with the text widget
            mSearchText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Any non-empty text enables both arrows. A stored result is dropped once the text
                // no longer equals the text it was found for, so an old highlight never sits
                // beside a new query.
                public void afterTextChanged(Editable s) {
                    boolean haveText = s.toString().length() > 0;
                    setButtonEnabled(mSearchBack, haveText);
                    setButtonEnabled(mSearchFwd, haveText);

                    // Remove any previous search results
                    if (SearchTaskResult.get() != null && !mSearchText.getText().toString().equals(SearchTaskResult.get().txt)) {
                        SearchTaskResult.set(null);
                        mDocView.resetupChildren();
                    }
                }
            });

            //React to Done button on keyboard
            mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                // The keyboard's Done action searches forward. Returning false lets the default
                // handling continue.
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE)
                        search(1);
                    return false;
                }
            });

            mSearchText.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of Enter starts a search, so the matching key-up does not
                    // start a second one.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                        search(1);
                    return false;
                }
            });

            //React to search invoking buttons
            mSearchBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    search(-1);
                }
            });

            mSearchFwd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    search(1);
                }
            });
        } else {
            // The result tells the caller the file was missing or corrupt, and the no_file_found
            // message is shown under the overlay.
            Intent i = new Intent();
            i.putExtra("fileNotFound", true);
            setResult(RESULT_OK, i);
            mButtonsView.findViewById(R.id.no_file_found).setVisibility(View.VISIBLE);
        }
        // Views added later are drawn on top, so the document container goes in first and the
        // button overlay covers it. The reader opens at page index 0 until restored state or an
        // intent search moves it.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.WHITE);
        frameLayout.setFitsSystemWindows(true);
        if (mDocView != null) {
            ViewGroup outerView = (ViewGroup) View.inflate(this, R.layout.linear_layout, null);
            ViewGroup parent = outerView.findViewById(R.id.layout_container);
            parent.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            parent.addView(mDocView);
            frameLayout.addView(parent);
            mDocView.setDisplayedViewIndex(0);
        }
        frameLayout.addView(mButtonsView);
        setContentView(frameLayout);
        if (!isInSearchMode) {
            // Posting defers the intent-driven search until this creation pass has finished and
            // the content view is set. It is skipped on a recreation that is already in search
            // mode.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    searchTextInFile();

                }
            });
        }
    }

    /**
     * The column count follows the current orientation. Any other orientation value sets no grid.
     */
    private void setGridBasedOnOrientation() {
        int orientation = UtilityFunctions.getCurrentDeviceOrientation(getResources());
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setGrid(GRID_COLUMN_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setGrid(GRID_COLUMN_LANDSCAPE);
        }
    }


    /**
     * Each cell's width is the usable width split evenly. For example, a 1080-pixel screen with 24
     * pixels of padding on each side gives 1032 / 3 = 344 per thumbnail in portrait. mBottomBar
     * must already be bound by makeButtonsView because it feeds the padding.
     */
    private void setGrid(int noOfColumns) {

        mPdfRecycler = mButtonsView.findViewById(R.id.pdf_grid_view);
        UtilityFunctions.setRecyclerViewPaddingForDocActionBar(this,mPdfRecycler,mBottomBar);
        int recyclerWidth = (int) getDeviceWidth() - (mPdfRecycler.getPaddingLeft() + mPdfRecycler.getPaddingRight());
        int imageWidth = recyclerWidth / noOfColumns;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, noOfColumns);
        mPdfRecycler.setLayoutManager(gridLayoutManager);
        GridRecyclerAdapter gridRecyclerAdapter = new GridRecyclerAdapter(this, core, this, imageWidth);
        mPdfRecycler.setAdapter(gridRecyclerAdapter);
    }

    /**
     * Rebuilds the grid with the new column count and a fresh adapter, and resizes any note or
     * download dialog that is showing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (core != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setGrid(GRID_COLUMN_PORTRAIT);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setGrid(GRID_COLUMN_LANDSCAPE);
            }
        }
        checkStateForNoteDialog();
        checkStateForDownloadDialog();
    }

    /**
     * Tapping a thumbnail jumps the reader to that page. Because the grid is visible at that
     * point, the toggle switches back to the reader.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.PreviewPageFrameLayout) {
            if (mDocView != null) {
                mDocView.setDisplayedViewIndex(position);
                changeStateForDocView(false);
            }
        }
    }

    /**
     * Toggles between the grid and the reader. With forceChange true it can only return to the
     * reader and never opens the grid, which lets a search always show its page.
     */
    private void changeStateForDocView(boolean forceChange) {
        if (mPdfRecycler.getVisibility() == View.GONE) {
            if (!forceChange) {
                findViewById(R.id.layout_container).setVisibility(View.GONE);
                mPdfRecycler.setVisibility(View.VISIBLE);
                mGridButton.setImageResource(R.drawable.ic_doc_full_v3);
            }
        } else {
            mPdfRecycler.setVisibility(View.GONE);
            findViewById(R.id.layout_container).setVisibility(View.VISIBLE);
            mGridButton.setImageResource(R.drawable.ic_doc_grid_v3);
        }

    }

    private void searchTextInFile() {
        boolean isFromSearch = false;
        // Also treated as a search launch when recreation restored search mode, although createUI
        // only posts this call when that flag is false.
        if (getIntent().getExtras().getBoolean("is_from_search", false) || isInSearchMode) {
            isFromSearch = true;
        }
        String searchText = getIntent().getExtras().getString("search_text", "");
        // page_number is one-based, so 4 gives index 3, and a missing extra gives -1.
        int pageNo = getIntent().getExtras().getInt("page_number", 0) - 1;
        if (isFromSearch && !TextUtils.isEmpty(searchText)) {
            // Setting the text runs the TextWatcher, which enables the arrow buttons before the
            // search starts.
            mSearchText.setText(searchText);
            if (mDocView != null) {
                mDocView.setDisplayedViewIndex(pageNo);
            }

            // The search begins forward from the page just displayed.
            search(searchText, 1);
        }
    }


    /**
     * The page index goes to activity preferences rather than to the bundle, under a key built
     * from the file name. The bundle gets the flags that onCreate reads back. Nothing is saved
     * when the file failed to open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (docFileName != null && mDocView != null) {
            outState.putString("FileName", docFileName);
            setReadingPageNumber(mDocView.getDisplayedViewIndex());
            outState.putBoolean("isDocDownloaded", docDownloaded);
            outState.putBoolean("isInSearchMode", isInSearchMode);

        }
    }

    /**
     * This runs after onCreate, so it replaces the index 0 set in createUI with the page stored
     * under "page" plus the file name, or 0 if none is stored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        if (mDocView != null) {
            mDocView.setDisplayedViewIndex(prefs.getInt("page" + docFileName, 0));
        }
    }

    /**
     * One preference key per file name, so different documents keep separate positions.
     */
    private void setReadingPageNumber(int lastReadingPosition) {
        SharedPreferences.Editor edit = getPreferences(MODE_PRIVATE).edit();
        edit.putInt("page" + docFileName, lastReadingPosition);
        edit.putBoolean("rotated", true);
        edit.apply();
    }

    /**
     * Stops any running search so it does not keep working while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mSearchTask != null) {
            mSearchTask.stop();
        }
    }

    /**
     * Each page view's bitmaps are released before core is destroyed. Nulling core makes any late
     * callback that checks it return early.
     */
    @Override
    public void onDestroy() {
        if (mDocView != null) {
            mDocView.applyToChildren(new ReaderView.ViewMapper() {
                void applyToView(View view) {
                    ((PageView) view).releaseBitmaps();
                }
            });
        }
        if (core != null)
            core.onDestroy();
        core = null;
        super.onDestroy();
    }

    private void setButtonEnabled(ImageButton button, boolean enabled) {
        button.setEnabled(enabled);
        button.setColorFilter(enabled ? Color.WHITE : Color.argb(255, 128, 128, 128));
    }

    /**
     * Does nothing without a document or when the overlay is already visible. Passing false lets
     * setBottomBarVisiblity choose the direction from the bar's current alpha. Search mode also
     * refocuses the field and raises the keyboard.
     */
    private void showButtons() {
        if (core == null) {
            return;
        }
        if (!mButtonsVisible) {
            mButtonsVisible = true;
            setBottomBarVisiblity(false);
            // Update page number text
            int index = mDocView.getDisplayedViewIndex();
            updatePageNumView(index);
            if (mTopBarMode == TopBarMode.Search) {
                mSearchText.requestFocus();
                showKeyboard();
            }
        }
    }

    /**
     * Passing true always slides the bars out and also drops the keyboard.
     */
    private void hideButtons() {
        if (mButtonsVisible) {
            mButtonsVisible = false;
            setBottomBarVisiblity(true);
            hideKeyboard();
        }
    }

    /**
     * Entering search mode shows the search bar (switcher) and puts the keyboard on the field.
     * Calling it again while already searching does nothing.
     */
    private void searchModeOn() {
        if (mTopBarMode != TopBarMode.Search) {
            mTopBarMode = TopBarMode.Search;
            //Focus on EditTextWidget
            mSearchText.requestFocus();
            showKeyboard();
            mTopBarSwitcher.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag is cleared in every case. Clearing the text, the stored result and the highlights
     * happens only when the top bar was in Search mode.
     */
    private void searchModeOff() {
        isInSearchMode = false;
        if (mTopBarMode == TopBarMode.Search) {
            mTopBarMode = TopBarMode.Main;
            mSearchText.getText().clear();
            hideKeyboard();
            SearchTaskResult.set(null);
            mTopBarSwitcher.setVisibility(View.GONE);
            mDocView.resetupChildren();
        }
    }

    private void updatePageNumView(int index) {
        if (core == null) {
            return;
        }
        mPageNumberView.setText(String.format(Locale.ROOT, "%d / %d", index + 1, core.countPages()));
    }

    /**
     * Binds the overlay's views to fields and installs the toolbar as the action bar with a back
     * arrow and the document title. The label starts at "1 / N" only when core opened.
     */
    private void makeButtonsView() {
        mPageNumberView = mButtonsView.findViewById(R.id.pageNumber);
        if (core != null) {
            mPageNumberView.setText(String.format(Locale.ROOT, "%d / %d", 1, core.countPages()));
        }
        mSearchButton = mButtonsView.findViewById(R.id.search_button);
        mGridButton = mButtonsView.findViewById(R.id.grid_button);
        mNotesButton=mButtonsView.findViewById(R.id.note_button);
        mTopBarSwitcher = mButtonsView.findViewById(R.id.switcher);
        mSearchBack = mButtonsView.findViewById(R.id.searchBack);
        mSearchFwd = mButtonsView.findViewById(R.id.searchForward);
        mSearchClose = mButtonsView.findViewById(R.id.searchClose);
        mSearchText = mButtonsView.findViewById(R.id.searchText);
        mBottomBar = mButtonsView.findViewById(R.id.action_bar);
        Toolbar toolbar = mButtonsView.findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_green_v3));
        TextView docName=mButtonsView.findViewById(R.id.title);
        docName.setText(docTitle);
    }
    /**
     * A new dialog is built on each open. The field keeps it so that a rotation can resize it.
     * Back cancels it, but touching outside does not.
     */
    private void openNoteDialog() {
        noteDialog = new Dialog(this, R.style.CustomDialogTheme);
        noteDialog.setContentView(R.layout.dialog_note);
        noteDialog.setCancelable(true);
        noteDialog.setCanceledOnTouchOutside(false);
        setDimensionsForNoteDialog();
        TextView notestext = noteDialog.findViewById(R.id.note_text);
        notestext.setText(docNotes);
        View doneLayout = noteDialog.findViewById(R.id.layout_action_done);
        TextView done = doneLayout.findViewById(R.id.textview_user_action);
        done.setText(getString(R.string.done));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noteDialog.cancel();
            }
        });
        noteDialog.show();
    }
    /**
     * Sizes the note box as a share of the screen: 95% wide and 35% tall in portrait, 60% and 70%
     * in landscape. A 1000 by 2000 pixel portrait screen gives 950 by 700.
     */
    private void setDimensionsForNoteDialog() {
        int widthNoteDialog = (int) ((getDeviceWidth() / 100) * 95);
        int heightNoteDialog = (int) ((getDeviceHeight() / 100) * 35);
        int orientation = UtilityFunctions.getCurrentDeviceOrientation(getResources());
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            widthNoteDialog = (int) ((getDeviceWidth() / 100) * 60);
            heightNoteDialog = (int) ((getDeviceHeight() / 100) * 70);

        }
        FrameLayout frameLayoutContainer = noteDialog.findViewById(R.id.frame_layout_container);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthNoteDialog, heightNoteDialog);
        frameLayoutContainer.setLayoutParams(layoutParams);
    }

    /**
     * Re-applies the size for the new orientation, only while the dialog is open.
     */
    private void checkStateForNoteDialog() {
        if (noteDialog != null && noteDialog.isShowing()) {
            setDimensionsForNoteDialog();
        }
    }
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchText, 0);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        }
    }

    /**
     * Always returns to the reader so the hit is visible. The current page and the last hit's page
     * (-1 when none) are passed so that repeated presses continue from the last match. This path
     * runs only from controls wired when core exists, so mSearchTask is set.
     */
    private void search(int direction) {
        changeStateForDocView(true);
        hideKeyboard();
        isInSearchMode = true;

        int displayPage = mDocView != null ? mDocView.getDisplayedViewIndex() : 0;
        SearchTaskResult r = SearchTaskResult.get();
        int searchPage = r != null ? r.pageNumber : -1;
        mSearchTask.go(mSearchText.getText().toString(), direction, displayPage, searchPage);
    }

    /**
     * Same as the method above but searches for a given string, and it checks mSearchTask because
     * it can be reached when the file failed to open.
     */
    private void search(String value, int direction) {
        hideKeyboard();
        isInSearchMode = true;
        int displayPage = mDocView != null ? mDocView.getDisplayedViewIndex() : 0;
        SearchTaskResult r = SearchTaskResult.get();
        int searchPage = r != null ? r.pageNumber : -1;
        if (mSearchTask != null)

            mSearchTask.go(value, direction, displayPage, searchPage);

    }

    /**
     * alwaysHide slides the bottom bar down by its own height and fades the top views out.
     * Otherwise the call toggles: a fully opaque bottom bar means it is shown, so everything
     * slides away, with the switcher moved up by the toolbar height plus its own. Any other alpha
     * brings the bars back. All animations last 500 ms. The fullscreen flag is added when hiding
     * and cleared when showing.
     */
    public void setBottomBarVisiblity(boolean alwaysHide) {

        // findViewById checks the view itself first, so this returns mBottomBar when that bar
        // carries the action_bar id.
        View bottomView = mBottomBar.findViewById(R.id.action_bar);

        View topView = mButtonsView.findViewById(R.id.layout_toolbar);

        View layoutTop = mButtonsView.findViewById(R.id.switcher);

        if (alwaysHide) {
            bottomView.animate().translationY(bottomView.getHeight()).alpha(0.0f)
                    .setDuration(500);
            topView.animate().translationY(0).alpha(0.0f)
                    .setDuration(500);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


            layoutTop.animate().translationY(0).alpha(0.0f)
                    .setDuration(500);

        } else {
            if (bottomView.getAlpha() == 1) {
                bottomView.animate().translationY(bottomView.getHeight()).alpha(0.0f)
                        .setDuration(500);
                topView.animate().translationY(-topView.getHeight()).alpha(0.0f)
                        .setDuration(500);

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // For example, a 150-pixel toolbar and a 120-pixel switcher move the switcher up
                // by 270 pixels, clearing both.
                layoutTop.animate().translationY(-(topView.getHeight() + layoutTop.getHeight())).alpha(0.0f).setDuration(500);

                hideKeyBoard();


            } else {
                bottomView.animate()
                        .translationY(0)
                        .alpha(1.0f)
                        .setDuration(500);
                topView.animate().translationY(0).alpha(1.0f).setDuration(500);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                layoutTop.animate().translationY(0).alpha(1.0f)
                        .setDuration(500);

            }
        }

    }

    /**
     * The search key hides the overlay when search is already showing. Otherwise it shows the
     * overlay and enters search mode.
     */
    @Override
    public boolean onSearchRequested() {
        if (mButtonsVisible && mTopBarMode == TopBarMode.Search) {
            hideButtons();
        } else {
            showButtons();
            searchModeOn();
        }
        return super.onSearchRequested();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_documents, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The document menu opens the keep-or-remove dialog, using the current downloaded flag.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.doc_menu) {
            showDialogToDownloadDocument(isDocDownloaded, docFileName);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The label and the action both depend on isDownloaded. Removing deletes the file, sets the
     * database status to 0, reports fileNotFound and closes the reader. Keeping sets the status to
     * 1 and, only when the document is open, sets both flags so that back press reports it.
     * Otherwise it shows a network error.
     */
    public void showDialogToDownloadDocument(final boolean isDownloaded, final String filename) {
        mDownloadDialog = new Dialog(this, R.style.CustomDialogTheme);
        mDownloadDialog.setContentView(R.layout.dialog_document_download);
        mDownloadDialog.setCanceledOnTouchOutside(false);
        UtilityFunctions.showDialogAtBottom(mDownloadDialog);
        UtilityFunctions.setDocumentDownloadDialogDimensions(this,mDownloadDialog);
        String downloadContent;
        if (isDownloaded) {
            downloadContent = getString(R.string.remove_from_device);
        } else {
            downloadContent = getString(R.string.make_available_offline);
        }
        TextView docAvailable = mDownloadDialog.findViewById(R.id.dialog_option);
        docAvailable.setText(downloadContent);

        mDownloadDialog.findViewById(R.id.dialog_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDownloaded) {
                    docDownloaded = false;
                    deleteDownloadedDoc(filename);
                    int id = Integer.parseInt(docUniqueId);
                    DocumentHelper.getInstance(DocumentActivity.this).updateDownloadStatus(id, 0);
                    Intent intent = new Intent();
                    intent.putExtra("fileNotFound", true);
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    int id = Integer.parseInt(docUniqueId);
                    DocumentHelper.getInstance(DocumentActivity.this).updateDownloadStatus(id, 1);
                    if (core != null) {
                        showToastShort(getResources().getString(R.string.file_downloaded));
                        docDownloaded = true;
                        isDocDownloaded = true;
                    } else {
                        showNetworkError();
                    }

                    mDownloadDialog.cancel();
                }
            }
        });
        View cancleLayout = mDownloadDialog.findViewById(R.id.layout_action_cancel);
        TextView cancle = cancleLayout.findViewById(R.id.textview_user_action);
        cancle.setText(getString(R.string.cancle));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownloadDialog.cancel();
            }
        });
        mDownloadDialog.show();
    }
    /**
     * Re-applies the shared download-dialog sizing after rotation, only while it is showing.
     */
    private void checkStateForDownloadDialog() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            UtilityFunctions.setDocumentDownloadDialogDimensions(this, mDownloadDialog);
        }
    }

    /**
     * Records this document through the base activity's opened-document list and reports
     * fileDownloaded to the caller.
     */
    private void downloadDoc() {
        setListOfOpenedDocument(null,true,docUniqueId);
        arraylistToJsonString();
        Intent i = new Intent();
        i.putExtra("fileDownloaded", true);
        setResult(RESULT_OK, i);
    }
    /**
     * A document marked as downloaded finishes with the fileDownloaded result and skips the
     * default back handling. Otherwise every saved page position for this activity is cleared
     * before the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (docDownloaded) {
            downloadDoc();
            finish();
        } else {
            SharedPreferences.Editor edit = getPreferences(MODE_PRIVATE).edit();
            edit.clear();
            edit.apply();
            super.onBackPressed();
        }

    }
}
