/*
 * Shows a numbered list of songs and marks one row as the current one with an animated
 * AudioColumnView. setData replaces the list contents, and setSelect records which position is
 * current and whether it is playing or paused. Both redraw every row, and onBindViewHolder starts,
 * stops or hides the animation from those two values.
 */
package com.jf.sidemenu2.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.widget.AudioColumnView;
import com.sollenex.protocol.Song;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.RvViewHolder> {

    private static String TAG = "RvAdapter";

    /**
     * setData copies the caller's songs into this list, so later changes to the caller's list do
     * not show until setData is called again.
     */
    private List<Song> mList = new ArrayList<>();

    private OnRecyclerItemClickListener onItemClickListener;

    /**
     * -1 matches no position, so no row shows the animation until setSelect is called.
     */
    private int selectPosition = -1;
    /**
     * Any value other than 1 and 2, such as this starting 3, shows the selected row's animation
     * view without starting or stopping it.
     */
    private int state = 3;
    private SlidingApplication application = SlidingApplication.getInstance();

    /**
     * A null list empties the adapter instead of failing.
     */
    public void setData(List<Song> list) {
        if (list == null) {
            mList.clear();
            notifyDataSetChanged();
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_list_item, null, false);
        return new RvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RvViewHolder holder, final int position) {
        Song song = mList.get(position);
        if (TextUtils.isEmpty(song.getName())) {
            holder.nameTextView.setText("unknown");
        } else {
            holder.nameTextView.setText(song.getName());
        }
        if (TextUtils.isEmpty(song.getArtist())) {
            holder.artistTextView.setText("unknown");
        } else {
            holder.artistTextView.setText(song.getArtist());
        }
        // Serial numbers count from one, so position 0 shows "1".
        holder.tvSerialNumber.setText("" + (position + 1));
        if (selectPosition == position) {
            holder.mAudioColumnView.setVisibility(View.VISIBLE);
            // 1: paused, 2: playing
            if (state == 1) {
                holder.mAudioColumnView.stop();
            } else if (state == 2) {
                holder.mAudioColumnView.start();
            }
        } else {
            // Stops as well as hides, because a recycled holder may still be animating from the
            // row it showed before.
            holder.mAudioColumnView.stop();
            holder.mAudioColumnView.setVisibility(View.GONE);
        }
        // The listener is called without a null check, so setRecyclerItemClickListener must be
        // called before rows can be tapped.
        holder.mRelativeLayout.setOnClickListener(view -> onItemClickListener.onRecyclerItemClick(position));
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * state uses the same codes as onBindViewHolder; the whole list is rebound because the
     * previously selected row also has to lose its animation.
     */
    public void setSelect(int position, int state) {
        this.selectPosition = position;
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RvViewHolder extends RecyclerView.ViewHolder {

        TextView tvSerialNumber;
        TextView nameTextView;
        TextView artistTextView;
        AudioColumnView mAudioColumnView;
        RelativeLayout mRelativeLayout;

        RvViewHolder(View itemView) {
            super(itemView);
            tvSerialNumber = itemView.findViewById(R.id.tv_serial_number);
            nameTextView = itemView.findViewById(R.id.tv_name_play_list);
            artistTextView = itemView.findViewById(R.id.tv_artist_play_list);
            mAudioColumnView = itemView.findViewById(R.id.acv);
            mRelativeLayout = itemView.findViewById(R.id.rl_play_list_item);
        }
    }

}
