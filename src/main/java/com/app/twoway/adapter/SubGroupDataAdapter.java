/*
 * Shows one text row per subgroup name. The adapter starts empty and gets its names only from
 * onDataChanged, which copies them into its own list.
 */
package com.app.twoway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;

import java.util.ArrayList;

public class SubGroupDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mSubGroupList;

    public SubGroupDataAdapter(Context context) {
        mContext = context;
        mSubGroupList = new ArrayList<>();
    }

    /**
     * Returns null for any position outside the list.
     */
    public String getItem(int position) {
        if (mSubGroupList != null && position >= 0 && position < mSubGroupList.size()) {
            return mSubGroupList.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subgroup_data, parent, false);
        return new SubGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SubGroupViewHolder vh = (SubGroupViewHolder) holder;
        vh.subGroupName.setText(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mSubGroupList.size();
    }

    /**
     * A null argument is ignored and leaves the old rows in place. An empty list clears every row.
     */
    public void onDataChanged(ArrayList<String> subGroupList) {
        if (subGroupList != null) {
            mSubGroupList.clear();
            mSubGroupList.addAll(subGroupList);
            notifyDataSetChanged();
        }
    }

    public class SubGroupViewHolder extends RecyclerView.ViewHolder {

        private TextView subGroupName;

        public SubGroupViewHolder(View itemView) {
            super(itemView);
            subGroupName = itemView.findViewById(R.id.textview_subgroup_name);
        }
    }
}
