/*
 * Supplies SheetInfo entries to a list view, one row per entry, by inflating
 * add_manage_item_layout and keeping its child views in a ViewHolder stored as the row's tag. The
 * first row shows the sheet_add_on icon and every later row shows res_add_directory. Each row's
 * label is the entry's name. The list is kept by reference, so changes the caller makes to it
 * appear only once the adapter is notified.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.sollenex.protocol.SheetInfo;

import java.util.ArrayList;

public class AddSongSheetAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SheetInfo> songSheets;

    public AddSongSheetAdapter(Context context, ArrayList<SheetInfo> songSheets, boolean hasFavorite) {
        this.context = context;
        this.songSheets = songSheets;
        this.hasFavorite = hasFavorite;
    }

    @Override
    public int getCount() {
        // The row count follows the shared list, so adding or removing entries outside the adapter
        // changes it directly.
        return songSheets.size();
    }

    @Override
    public Object getItem(int position) {
        return songSheets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A public flag set at construction; getView reads it only for the row at position 1.
     */
    public boolean hasFavorite;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no recycled row, a new one is inflated using parent for its layout params but not
        // attached (false). Otherwise the holder saved by setTag is reused, which avoids another
        // findViewById pass.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.add_manage_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is set on every bind, because a recycled row may still carry the icon from its
        // previous position.
        if (position == 0) {
            holder.ivFile.setImageResource(R.mipmap.sheet_add_on);
        } else if (position == 1) {
            if (hasFavorite) {
                holder.ivFile.setImageResource(R.mipmap.res_add_directory);
            } else {
                holder.ivFile.setImageResource(R.mipmap.res_add_directory);
            }
        } else {
            holder.ivFile.setImageResource(R.mipmap.res_add_directory);
        }
        // The position must lie within the list's size, since the label is read straight from that
        // entry.
        holder.tvSongSheetName.setText(songSheets.get(position).name);
        return convertView;
    }

    /**
     * Caches a row's icon, label and container so rebinding a recycled row needs no view lookups.
     */
    static class ViewHolder {
        ImageView ivFile;
        TextView tvSongSheetName;
        RelativeLayout rlSongSheetItem;

        ViewHolder(View view) {
            ivFile = (ImageView) view.findViewById(R.id.iv_file);
            tvSongSheetName = (TextView) view.findViewById(R.id.tv_song_sheet_name);
            rlSongSheetItem = (RelativeLayout) view.findViewById(R.id.rl_music_info);
        }
    }
}
