/*
 * List-view adapter over string labels with one selected index. getView shows iv_check only on the
 * row at selectPosition, and setSelect moves that index and redraws the rows. Row views are reused
 * through a ViewHolder kept in each view's tag.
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
 * Rows of sample rates with a check mark on the selected one.
 */
public class SampleRateAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    /**
     * Starts at 0, so the first row is marked until setSelect runs; an index outside the list
     * marks no row.
     */
    private int selectPosition = 0;

    public SampleRateAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sample_rate_layout, parent, false);
            holder = new ViewHolder();
            holder.ivCheck = convertView.findViewById(R.id.iv_check);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set both ways on every bind, because a recycled view may still carry the mark from the
        // row it showed before; GONE also takes the icon out of the layout.
        holder.ivCheck.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);
        holder.tvName.setText(list.get(position));
        return convertView;
    }

    public void setSelect(int position) {
        this.selectPosition = position;
        // Redraws the visible rows so the old mark is cleared and the new one appears.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView ivCheck;
        TextView tvName;
    }
}
