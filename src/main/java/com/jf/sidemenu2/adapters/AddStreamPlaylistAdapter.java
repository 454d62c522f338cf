/*
 * Supplies PlaylistInfo entries to a list view, one row per playlist, by inflating
 * add_manage_item_layout and keeping its views in a ViewHolder stored as the row's tag. Row 0
 * shows the sheet_add_on icon and all other rows show icon_pop_playlist. Each row is labelled with
 * the playlist's title. The adapter reads the caller's list directly, so edits to that list show
 * only after the adapter is told the data changed.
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
import com.jf.sidemenu2.models.PlaylistInfo;

import java.util.ArrayList;

public class AddStreamPlaylistAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PlaylistInfo> playlists;

    public AddStreamPlaylistAdapter(Context context, ArrayList<PlaylistInfo> playlists, boolean hasFavorite) {
        this.context = context;
        this.playlists = playlists;
        this.hasFavorite = hasFavorite;
    }

    @Override
    public int getCount() {
        // The count is the live size of the caller's list; the list is never copied.
        return playlists.size();
    }

    @Override
    public Object getItem(int position) {
        return playlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A public flag supplied by the constructor; getView looks at it only when binding position 1.
     */
    public boolean hasFavorite;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when no recycled view is offered, and its holder is
        // attached with setTag. A reused row returns that same holder from getTag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.add_manage_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is reassigned on each bind, so a recycled row never keeps the icon of the
        // position it last showed.
        if (position == 0) {
            holder.ivFile.setImageResource(R.mipmap.sheet_add_on);
        } else if (position == 1) {
            if (hasFavorite) {
                holder.ivFile.setImageResource(R.mipmap.icon_pop_playlist);
            } else {
                holder.ivFile.setImageResource(R.mipmap.icon_pop_playlist);
            }
        } else {
            holder.ivFile.setImageResource(R.mipmap.icon_pop_playlist);
        }
        // The row text is the playlist title at this position, which must be below getCount.
        holder.tvSongSheetName.setText(playlists.get(position).title);
        return convertView;
    }

    /**
     * Holds the looked-up icon, text and container views so recycled rows skip findViewById.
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
