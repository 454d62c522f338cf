/*
 * Binds a list of CDInfoItem entries to search-result rows. Each row shows the CD's name, its path
 * in the second text line, and a cover loaded through GlideApp. The constructor stores the
 * caller's list reference directly; getList and getItem expose it, and getItemCount reads its
 * current size, so changes to that list appear after a notify call.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.utile.StringUtil;
import com.sollenex.protocol.CDInfoItem;

import java.util.ArrayList;

public class CDFileAdapter extends RecyclerView.Adapter<CDFileAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CDInfoItem> list;
    public RequestOptions options;

    public CDFileAdapter(Context context, ArrayList<CDInfoItem> list) {
        this.context = context;
        this.list = list;
        options = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .placeholder(R.mipmap.large_album_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public ArrayList<CDInfoItem> getList() {
        return list;
    }

    /**
     * Returns null instead of throwing for out-of-range positions, such as -1 or list.size().
     */
    public CDInfoItem getItem(int position) {
        if (position >= 0 && position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_song_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CDInfoItem item = list.get(position);
        holder.tvSongName.setText(item.getCd_name());
        holder.tvSongArtist.setText(item.getCd_path());
        // An empty album field goes straight to the default cover. Otherwise
        // StringUtil.getImageUrl builds a URL with an empty second argument, and an empty result
        // also falls back to the default. Only the URL load applies options, which supply the
        // placeholder and disk caching.
        if (TextUtils.isEmpty(item.getCd_album())) {
            GlideApp.with(context).load(R.mipmap.large_album_default).into(holder.imageView);
        } else{
            String imageUrl = StringUtil.getImageUrl(item.getCd_album(), "");
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideApp.with(context).load(imageUrl).apply(options).into(holder.imageView);
            } else {
                GlideApp.with(context).load(R.mipmap.large_album_default).into(holder.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rAllView;
        ImageView imageView;
        TextView tvSongName;
        TextView tvSongArtist;

        public ViewHolder(View itemView) {
            super(itemView);
            rAllView = (RelativeLayout) itemView.findViewById(R.id.rl_song_item1);
            imageView = (ImageView) itemView.findViewById(R.id.iv_song_img);
            tvSongName = (TextView) itemView.findViewById(R.id.tv_song_name);
            tvSongArtist = (TextView) itemView.findViewById(R.id.tv_song_artist);
        }
    }

}
