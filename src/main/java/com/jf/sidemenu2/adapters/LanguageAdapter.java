/*
 * Shows a list of language names with a check mark on the one selected row; setSelect moves the
 * mark and redraws, and getSelect reads it back. Rows are recycled through a ViewHolder stored as
 * the view's tag.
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

public class LanguageAdapter extends BaseAdapter {

    public List<String> list;
    private Context context;
    /**
     * Starts at 0, so the first entry is checked until setSelect is called.
     */
    private int selectPosition = 0;

    public LanguageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns no item and id 0 for every row; the row text comes from the public list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.language_layout, parent, false);
            holder = new ViewHolder();
            holder.ivCheck = convertView.findViewById(R.id.iv_language_check);
            holder.tvLanguage = convertView.findViewById(R.id.tv_language_settings);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the visibility because a recycled row may still carry the check mark
        // of another position.
        if (selectPosition == position) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        holder.tvLanguage.setText(list.get(position));
        return convertView;
    }

    public void setSelect(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return selectPosition;
    }

    static class ViewHolder {
        ImageView ivCheck;
        TextView tvLanguage;
    }
}
