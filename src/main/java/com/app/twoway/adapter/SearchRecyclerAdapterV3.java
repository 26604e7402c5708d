/*
 * Backs a search screen that works in two modes, picked by the length of the last published query.
 * When the query is blank it shows a header row followed by the saved recent searches. Otherwise
 * it shows newsletters or journals whose title or description contains the query, sorted by date,
 * with each match highlighted. The Filter is the only path that switches modes: performFiltering
 * builds the list from mOriginalItemList, and publishResults stores the mode, replaces mFilterList
 * and redraws. The context is cast to SearchActivity and BaseActivity, so it must be both.
 */
package com.app.twoway.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;
import com.app.twoway.TwoWayApp;
import com.app.twoway.activity.BaseActivity;
import com.app.twoway.activity.JournalDetailActivity;
import com.app.twoway.activity.NewsletterDetailActivity;
import com.app.twoway.activity.SearchActivity;
import com.app.twoway.data.AppConstant;
import com.app.twoway.data.BaseViewHolder;
import com.app.twoway.database.Journals.JournalsHelper;
import com.app.twoway.database.ParentObJ;
import com.app.twoway.database.newsletter.NewsLetterHelper;
import com.app.twoway.listener.OnFavouriteItemClickListener;
import com.app.twoway.object.JournalsJsonModel;
import com.app.twoway.object.NewsLettersJsonModel;
import com.app.twoway.util.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;

public class SearchRecyclerAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, AppConstant {

    private static final int TYPE_RECENT_SEARCH = 2;
    private static final int TYPE_SEARCH_ITEM = 3;
    private static final int TYPE_HEADER = 1;
    /**
     * Number of characters kept before the first match when highlight cuts a long text. A match at
     * index 35 keeps the text from index 15, and a match at index 8 keeps it from 0.
     */
    private static final int HIGHLIGHT_TEXT_START_INDEX = 20;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * A value of 1 loads unarchived newsletters and uses the newsletter row layout. A value of 4
     * loads unarchived journals, and any other value loads group journals; both of these use the
     * journal row layout.
     */
    private int mWhichClass;
    /**
     * Holds the same ArrayList object as the first mFilterList, not a copy, and is never
     * reassigned afterwards.
     */
    private ArrayList<ParentObJ> mOriginalItemList;
    private ArrayList<ParentObJ> mFilterList;
    private ArrayList<String> mRecentSearchArrayList;
    /**
     * Zero means recent-search mode. Otherwise it holds the untrimmed length of the query and is
     * also the length of each highlight span.
     */
    private int mRecentSearchStringLength;
    /**
     * The last non-blank query. A blank query leaves the previous value in place.
     */
    private String mRecentSearchString;
    private Resources mResources;
    private OnFavouriteItemClickListener mOnFavouriteItemClickListener;

    public SearchRecyclerAdapterV3(Context context, ArrayList<String> recentSearchArrayList, int whichClass,
                                   OnFavouriteItemClickListener onFavouriteItemClickListener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mWhichClass = whichClass;
        mRecentSearchArrayList = recentSearchArrayList;
        mFilterList = new ArrayList<>();
        if (whichClass == 1) {
            mFilterList.addAll(NewsLetterHelper.getInstance(mContext).getmUnArchiveItems().getValues());
        } else if(whichClass==4){
            mFilterList.addAll(JournalsHelper.getInstance(context).getmUnArchiveJournals().getValues());
        }
        else {
            mFilterList.addAll(JournalsHelper.getInstance(context).getmUnarchiveGroupJournals().getValues());
        }
        // Aliases the list rather than copying it, so sorting mFilterList while it points here
        // reorders this list too.
        mOriginalItemList = mFilterList;
        mResources= context.getResources();
        mOnFavouriteItemClickListener=onFavouriteItemClickListener;
    }

    /**
     * Reads the filtered list in either mode and returns null for any position outside it.
     */
    public ParentObJ getItem(int position) {
        if (mFilterList != null && position >= 0 && position < mFilterList.size()) {
            return mFilterList.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (mRecentSearchStringLength == 0) {
            if (mRecentSearchArrayList != null && mRecentSearchArrayList.size() > 0) {
                if (position == 0) {
                    return TYPE_HEADER;
                } else {
                    return TYPE_RECENT_SEARCH;
                }
            }
        } else if (mFilterList != null && mFilterList.size() > 0) {
            return TYPE_SEARCH_ITEM;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Three saved searches give four rows because the header is counted. A search with no
        // results gives zero rows.
        if (mRecentSearchStringLength == 0) {
            if (mRecentSearchArrayList != null && mRecentSearchArrayList.size() > 0) {
                return mRecentSearchArrayList.size() + 1;
            }
        } else if (mFilterList != null && mFilterList.size() > 0) {
            return mFilterList.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = mLayoutInflater.inflate(R.layout.recent_search_header_layout, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_RECENT_SEARCH) {
            View view = mLayoutInflater.inflate(R.layout.recent_search_item_layout, parent, false);
            return new RecentSearchViewHolder(view);
        } else if (viewType == TYPE_SEARCH_ITEM) {
            View view;
            if (mWhichClass == 1) {
                view = mLayoutInflater.inflate(R.layout.item_search_list_layout, parent, false);
            } else {
                view = mLayoutInflater.inflate(R.layout.item_search_list_journals, parent, false);
            }
            return new ItemViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder instanceof HeaderViewHolder) {
            } else if (holder instanceof RecentSearchViewHolder) {
                ((RecentSearchViewHolder) holder).recentSearchTextView.setText(mRecentSearchArrayList.get(position - 1));
            } else {
                ParentObJ parentObJ = mFilterList.get(position);
                ItemViewHolder vh = ((ItemViewHolder) holder);
                vh.layoutSearchItem.setTag(position);
                vh.imageViewStar.setTag(position);
                vh.title.setText(highlight(parentObJ.title));
                // The timestamp is in seconds, so it is multiplied by 1000 to get milliseconds.
                vh.feedsDate.setText(TimeUtils.getEventDate(mResources, parentObJ.dateTimeStamp * 1000L, false).toUpperCase());
                vh.description.setText(highlight(parentObJ.description_notags));
                // A newsletter shows its label and issue highlights. A journal hides the label and
                // shows its group name in the same issue_highlight view.
                if (parentObJ instanceof NewsLettersJsonModel.NewsLetter) {
                    vh.label.setVisibility(View.VISIBLE);
                    vh.setLabelForNewsletter(parentObJ, mContext);
                    updateView(vh, IMAGECDNURL + "newsletter/thumb_", parentObJ.image, parentObJ.issue_highlights,
                            TwoWayApp.getmNewsletterDisplayOption(), parentObJ);
                } else {
                    vh.label.setVisibility(View.GONE);
                    updateView(vh, IMAGECDNURL + "journal/thumb_", parentObJ.image, (parentObJ.group_name), TwoWayApp.getmJournalDisplayOption(), parentObJ);
                }
            }
        }
    }

    /**
     * Passes the image, attachment, favourite, read-state and subgroup updates to the
     * BaseViewHolder helpers. The issue_highlight argument holds either the newsletter highlights
     * or the journal group name.
     */
    private void updateView(ItemViewHolder vh, String image_base_url, String image, String issue_highlight, DisplayImageOptions displayImageOptions, ParentObJ parentObJ) {
        vh.checkForImage(image_base_url, image, displayImageOptions);
        vh.checkForAttachment(parentObJ, mContext);
        vh.checkForFavourite(parentObJ);
        vh.issue_highlight.setText(issue_highlight);
        vh.checkForReadUnread(parentObJ);
        vh.checkForSubGroupTagData(mContext, parentObJ);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<ParentObJ> filteredItemList = new ArrayList<>();
                // The blank check trims the query, but the match below does not, so leading or
                // trailing spaces stay part of the substring that must appear.
                int mLength = TextUtils.getTrimmedLength(constraint);
                if (mLength == 0) {
                    if (mOriginalItemList != null) {
                        results.count = mOriginalItemList.size();
                        // A blank query returns the original list object itself.
                        results.values = mOriginalItemList;
                    }
                } else {
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalItemList.size(); i++) {
                        ParentObJ obj = mOriginalItemList.get(i);
                        // Both sides are lowercased, so matching ignores case, but unlike
                        // highlight it does not remove accents. An item that matches in both
                        // fields is still added only once.
                        if ((obj.description_notags != null && obj.description_notags.toLowerCase().contains(constraint.toString()))
                                || (obj.title != null && obj.title.toLowerCase().contains(constraint.toString()))) {
                            filteredItemList.add(obj);
                        }
                    }
                    results.count = filteredItemList.size();
                    results.values = filteredItemList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The mode is set here on the UI thread, with the list that it shows, so the count
                // and view types never change before the adapter is notified.
                if (TextUtils.getTrimmedLength(constraint) == 0) {
                    mRecentSearchStringLength = 0;
                } else {
                    mRecentSearchStringLength = constraint.length();
                    mRecentSearchString = (String) constraint;
                }
                if (results != null && results.values != null) {
                    mFilterList = (ArrayList<ParentObJ>) results.values;
                    // The sort is done in place. When the query was blank, this reorders
                    // mOriginalItemList itself.
                    Collections.sort(mFilterList, ParentObJ.dateComparator);
                    notifyDataSetChanged();
                    ((SearchActivity) mContext).setNoResultFoundVisibility(mFilterList.size() == 0);
                }
            }
        };
    }

    // Cuts the text to start a little before the first match and marks every match of the search string.
    private CharSequence highlight(String string) {
        if (string == null) {
            return "";
        }
        // Accents are removed from the text and from the query, for example "é" becomes "e", so
        // an accented query marks its match too. Indices from this string are applied to the
        // original, which only lines up while normalizing keeps the length unchanged.
        String afterNormalization = Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
        String query = Normalizer.normalize(mRecentSearchString, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
        // This is the position of the first match in the accent-free, lowercased text.
        int index = afterNormalization.toLowerCase().indexOf(query);
        if (index != -1) {
            index = (index - HIGHLIGHT_TEXT_START_INDEX < 0) ? 0 : index - HIGHLIGHT_TEXT_START_INDEX;
            // The cut is taken from the original text, so the returned text keeps its accents and
            // case.
            string = string.substring(index, string.length());
            afterNormalization = Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
            // After the cut, the text is normalized and searched again so that the indices refer
            // to the shortened string.
            index = afterNormalization.toLowerCase().indexOf(query);
        }
        if (index < 0) {
            // Text with no match is returned whole, without any span.
            return string;
        }

        final Spannable spannable = new SpannableString(string);
        while (index >= 0) {
            int mStart = Math.min(index, string.length());
            // The span length comes from the typed query length rather than the normalized query
            // length, and it is clamped to the end of the text.
            int mEnd = Math.min(index + mRecentSearchStringLength, string.length());
            spannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, R.color.search_highlight_bg_color)),
                    mStart, mEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts where this span ends, so overlapping matches are not marked.
            // Searching for "aa" in "aaa" marks only the first two letters.
            index = afterNormalization.indexOf(query, mEnd);
        }
        return spannable;
    }

    /**
     * onBindViewHolder sets nothing on the header, so it shows whatever text its layout gives it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.recent_search_header);
        }
    }

    /**
     * The cross icon and the whole row share this one handler, which tells them apart by view id.
     */
    class RecentSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView recentSearchTextView;
        ImageView crossImageView;

        public RecentSearchViewHolder(View itemView) {
            super(itemView);
            recentSearchTextView = itemView.findViewById(R.id.recent_search_name);
            crossImageView = itemView.findViewById(R.id.recent_search_cross_image);
            crossImageView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int clickedPosition = getAdapterPosition();
            // A second tap before the next layout after a change has no position.
            if (clickedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() == R.id.recent_search_cross_image) {
                // One is subtracted for the header row. Removing the last saved search drops the
                // count to zero, so the header disappears as well.
                mRecentSearchArrayList.remove(clickedPosition - 1);
                notifyDataSetChanged();
            } else {
                ((BaseActivity) mContext).hideKeyBoard();
                ((SearchActivity) mContext).setSearchText(mRecentSearchArrayList.get(clickedPosition - 1));
                // The box is filled before the filter runs, and the filter later switches to
                // search mode in publishResults.
                getFilter().filter(mRecentSearchArrayList.get(clickedPosition - 1));
            }
        }
    }

    /**
     * Title, description, star and the update helpers come from BaseViewHolder. The description
     * view is always made visible here.
     */
    class ItemViewHolder extends BaseViewHolder implements View.OnClickListener {
        LinearLayout layoutSearchItem;

        public ItemViewHolder(View view) {
            super(view);
            layoutSearchItem = view.findViewById(R.id.layout_search_item);
            description.setVisibility(View.VISIBLE);
            layoutSearchItem.setOnClickListener(this);
            imageViewStar.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.layout_search_item:
                    // The position comes from the tag set in onBindViewHolder and indexes the list
                    // as it was at the last publish.
                    ParentObJ parentObj = mFilterList.get((Integer) view.getTag());
                    if (parentObj instanceof NewsLettersJsonModel.NewsLetter) {
                        // A newsletter is opened with an Intent carrying its extras. A journal
                        // gets the same keys in a Bundle that is passed to switchActivityWithData.
                        Intent intent = new Intent(mContext, NewsletterDetailActivity.class);
                        NewsLettersJsonModel.NewsLetter item = (NewsLettersJsonModel.NewsLetter) parentObj;
                        intent.putExtra("key_id", item.id);
                        intent.putExtra("documents_list", item.documents);
                        intent.putExtra("is_news_feed_item", true);
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).overridePendingTransition(R.anim.bottom_to_top, R.anim.stay);
                    } else {
                        Bundle bundle = new Bundle();
                        JournalsJsonModel.JournalObject item = (JournalsJsonModel.JournalObject) parentObj;
                        bundle.putInt("key_id", item.id);
                        bundle.putBoolean("is_news_feed_item", true);
                        bundle.putString("documents_list", item.documents);
                        ((BaseActivity) mContext).switchActivityWithData(JournalDetailActivity.class, bundle);
                        ((BaseActivity) mContext).overridePendingTransition(R.anim.bottom_to_top, R.anim.stay);
                    }
                    ((BaseActivity) mContext).hideKeyBoard();
                    break;
                case R.id.imageview_star:
                    // The listener receives a position in the filtered, date-sorted list, which
                    // differs from the item's position in mOriginalItemList once a query narrows
                    // or reorders the results.
                    int position = (Integer) view.getTag();
                    if (mOnFavouriteItemClickListener != null) {
                        mOnFavouriteItemClickListener.onFavouriteItemClick(position);
                    }
                    break;
            }
        }
    }
}
