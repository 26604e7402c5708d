/*
 * Launcher screen that filters cached newsletters or journals as the user types and remembers
 * submitted queries. The recent-search list is read from SharedPreferences in onCreate, handed to
 * the adapter, grown by addRecentSearch and written back in onPause. Tapping a row's star calls
 * onFavouriteItemClick, which updates the local cache, redraws the row and sends a favourite
 * request whose callbacks are left empty.
 */
package com.app.twoway.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;
import com.app.twoway.adapter.SearchRecyclerAdapterV3;
import com.app.twoway.data.AppPreference;
import com.app.twoway.database.Journals.JournalsHelper;
import com.app.twoway.database.ParentObJ;
import com.app.twoway.database.newsletter.NewsLetterHelper;
import com.app.twoway.listener.OnFavouriteItemClickListener;
import com.app.twoway.network.api.AppRequest;
import com.app.twoway.network.api.BaseTask;
import com.app.twoway.object.FavouriteApiDataModel;
import com.app.twoway.object.NewsLettersJsonModel;
import com.app.twoway.util.TimeUtils;
import com.app.twoway.util.UtilityFunctions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The launcher: searches the cached newsletters or journals (by the "whichClass" extra: 1
 * newsletters, 4 unarchived journals, other group journals) and keeps the recent searches.
 */
public class SearchActivity extends BaseActivity implements OnFavouriteItemClickListener, AppRequest {
    private static final String KEY_WHICH_CLASS = "whichClass";
    private static final String KEY_RECENT_SEARCHES = "recent_searches";
    /**
     * The activity types of the favourite request.
     */
    private static final int ACTIVITY_TYPE_NEWSLETTER = 1;
    private static final int ACTIVITY_TYPE_JOURNAL = 3;
    /**
     * Task id passed with the favourite request; the request callbacks here do not read it.
     */
    private static final int TASK_MARK_FAVOURITE = 1;

    private EditText mSearchEditText;
    private TextView mNoResultTextView;
    private ArrayList<String> mRecentSearchList;
    private SearchRecyclerAdapterV3 mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mSearchEditText = findViewById(R.id.edittext_search);
        mNoResultTextView = findViewById(R.id.textview_no_result);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_search);

        // The same list object goes to the adapter and is the one onPause saves, so it has to be
        // read before the adapter is built.
        mRecentSearchList = readRecentSearches();
        // Without the extra, the screen searches newsletters (1).
        mAdapter = new SearchRecyclerAdapterV3(this, mRecentSearchList, getIntent().getIntExtra(KEY_WHICH_CLASS, 1), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Filtering runs on every edit, including text placed through setSearchText.
            @Override
            public void afterTextChanged(Editable s) {
                // The adapter casts the query to String.
                mAdapter.getFilter().filter(s.toString());
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search and done keys submit. Returning true consumes the action; other
                // actions return false, so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    // The query is trimmed so surrounding spaces do not create a separate entry.
                    addRecentSearch(v.getText().toString().trim());
                    hideKeyBoard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The recent searches are saved here, which also keeps the ones removed with the cross.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // apply writes in the background, so saving does not hold up leaving the screen.
        getSharedPreferences(AppPreference.PREFERENCE_NAME, MODE_PRIVATE).edit()
                .putString(KEY_RECENT_SEARCHES, new JSONArray(mRecentSearchList).toString()).apply();
    }

    public void setSearchText(String text) {
        mSearchEditText.setText(text);
        // Places the cursor at the end of the new text.
        mSearchEditText.setSelection(text.length());
    }

    public void setNoResultFoundVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden message takes no space.
        mNoResultTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the item's favourite in the cache, shows it on the row and sends it to the server.
     */
    @Override
    public void onFavouriteItemClick(int position) {
        ParentObJ item = mAdapter.getItem(position);
        // A position with no item does nothing, and no request is sent.
        if (item == null) {
            return;
        }
        long timestamp = TimeUtils.getCurrentLocalTimeInSeconds();
        int activityType;
        // Anything that is not a newsletter is handled as a journal and sent with activity type 3.
        if (item instanceof NewsLettersJsonModel.NewsLetter) {
            NewsLetterHelper.getInstance(this).updateFavouriteStatus(item, timestamp);
            activityType = ACTIVITY_TYPE_NEWSLETTER;
        } else {
            JournalsHelper.getInstance(this).updateFavouriteStatus(item, timestamp);
            activityType = ACTIVITY_TYPE_JOURNAL;
        }
        // The row is redrawn after the cache update so the star shows the new state.
        mAdapter.notifyItemChanged(position);
        ArrayList<FavouriteApiDataModel> favouriteList = new ArrayList<>();
        // item.isFavourite is read after the cache update, so the request carries whatever value
        // the item holds at that point, with the same timestamp the cache got.
        favouriteList.add(UtilityFunctions.prepareFavouriteApiData(activityType, item.id, timestamp, item.isFavourite));
        UtilityFunctions.markItemsFavouriteStatusOnServer(this, this, favouriteList, TASK_MARK_FAVOURITE);
    }

    /**
     * The cache already holds the new mark, so the answer changes nothing on the screen.
     */
    @Override
    public <T> void onRequestStarted(BaseTask<T> baseTask) {
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> baseTask) {
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> baseTask) {
    }

    /**
     * A submitted query goes to the top of the recent searches; an older copy of it is removed.
     */
    private void addRecentSearch(String query) {
        // Empty queries are ignored. Removing first keeps a single copy: with ["a", "b"] and query
        // "b", the list becomes ["b", "a"].
        if (!TextUtils.isEmpty(query)) {
            mRecentSearchList.remove(query);
            mRecentSearchList.add(0, query);
        }
    }

    /**
     * A first run reads the default "[]" and gives an empty list.
     */
    private ArrayList<String> readRecentSearches() {
        ArrayList<String> recentSearches = new ArrayList<>();
        SharedPreferences preferences = getSharedPreferences(AppPreference.PREFERENCE_NAME, MODE_PRIVATE);
        try {
            JSONArray jsonArray = new JSONArray(preferences.getString(KEY_RECENT_SEARCHES, "[]"));
            for (int index = 0; index < jsonArray.length(); index++) {
                recentSearches.add(jsonArray.getString(index));
            }
        } catch (JSONException e) {
            // A stored value that does not parse is logged, and the list keeps whatever entries
            // were read before the failure, possibly none.
            e.printStackTrace();
        }
        return recentSearches;
    }
}
