/*
 * Row holder for newsletter and journal lists. The constructor looks up every view once, and each
 * check method sets one part of the row from an item: the image, the attachment icon, the star,
 * the title weight and the sub-group tags. Because holders are reused between items, these methods
 * set the shown state and the hidden state alike.
 */
package com.app.twoway.data;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;
import com.app.twoway.database.ParentObJ;
import com.app.twoway.util.UtilityFunctions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The views of one newsletter or journal row and how they show the item's state.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView feedsDate;
    public TextView description;
    public TextView label;
    public TextView issue_highlight;
    public ImageView imageViewStar;
    public ImageView imageViewImage;
    public ImageView imageViewAttachment;
    public LinearLayout layoutSubGroupTags;

    public BaseViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.textview_title);
        feedsDate = itemView.findViewById(R.id.textview_date);
        description = itemView.findViewById(R.id.textview_description);
        label = itemView.findViewById(R.id.textview_label);
        issue_highlight = itemView.findViewById(R.id.textview_issue_highlight);
        imageViewStar = itemView.findViewById(R.id.imageview_star);
        imageViewImage = itemView.findViewById(R.id.imageview_image);
        imageViewAttachment = itemView.findViewById(R.id.imageview_attachment);
        layoutSubGroupTags = itemView.findViewById(R.id.layout_subgroup_tags);
    }

    public void setLabelForNewsletter(ParentObJ parentObJ, Context context) {
        UtilityFunctions.setLabelTextForNewsletter(parentObJ, context, label);
    }

    /**
     * No image hides the image view, so nothing is requested.
     */
    public void checkForImage(String baseUrl, String image, DisplayImageOptions displayImageOptions) {
        if (TextUtils.isEmpty(image)) {
            imageViewImage.setVisibility(View.GONE);
        } else {
            // Made visible again because a reused holder may have hidden it for an earlier item.
            imageViewImage.setVisibility(View.VISIBLE);
            // The options passed in decide the placeholder and caching for this list.
            UtilityFunctions.displayImage(imageViewImage, baseUrl, image, displayImageOptions);
        }
    }

    public void checkForAttachment(ParentObJ parentObJ, Context context) {
        // Null or empty documents hide the icon.
        imageViewAttachment.setVisibility(TextUtils.isEmpty(parentObJ.documents) ? View.GONE : View.VISIBLE);
    }

    public void checkForFavourite(ParentObJ parentObJ) {
        // Only the value 1 shows the lit star; any other value shows it unlit.
        imageViewStar.setImageResource(parentObJ.isFavourite == 1 ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /**
     * An unread item has a bold title.
     */
    public void checkForReadUnread(ParentObJ parentObJ) {
        // Only 0 counts as unread. Passing a null typeface keeps the default family and changes
        // only the style.
        title.setTypeface(null, parentObJ.read_status == 0 ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * The tags share the row's width less what the thumbnail and the star take.
     */
    public void checkForSubGroupTagData(Context context, ParentObJ parentObJ) {
        // The reserved width is read from a dimension resource and passed in pixels, so the space
        // left for tags is whatever remains of the row.
        UtilityFunctions.setSubGroupTagData(context, layoutSubGroupTags, parentObJ.airline_group_codes,
                UtilityFunctions.getDimensionInPixels(context, R.dimen.search_item_reserved_width));
    }
}
