/*
 * List-view adapter over history strings. Each row shows its word, and a tap on the row's delete
 * icon calls Callback.deleteClick with that word rather than with a position. The adapter never
 * changes the list itself; the callback's owner removes the word and refreshes. Row views are
 * reused through a ViewHolder in the tag.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.sidemenu2.R;

import java.util.List;

/**
 * Rows of past search words, each with a delete button that hands its word to the callback.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Called from the click listener with no null check, so it must be non-null by the time a
     * delete icon is tapped.
     */
    private Callback callback;

    public SearchHistoryAdapter(Context context, List<String> list, Callback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
            holder = new ViewHolder();
            holder.tvHistory = convertView.findViewById(R.id.tv_history);
            holder.ivDelete = convertView.findViewById(R.id.iv_delete_history);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured at bind time for the listener, so the callback gets the text the row was
        // showing, whatever its position is later.
        final String history = list.get(position);
        holder.tvHistory.setText(history);
        // A new listener replaces the old one on each bind, so a recycled view never reports the
        // word of the row it showed before.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.deleteClick(history);
            }
        });
        return convertView;
    }

    public interface Callback {
        void deleteClick(String history);
    }

    static class ViewHolder {
        TextView tvHistory;
        ImageView ivDelete;
    }
}
