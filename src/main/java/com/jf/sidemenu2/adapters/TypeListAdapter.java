/*
 * Lists SongInfo entries as numbered rows in a RecyclerView, using the same row layout for every
 * span count. A TreeMap from position to checked flag, reset by setData, drives edit mode. While
 * visible is true, a tap flips a flag and getCheckedNumber rebuilds the application's shared
 * editSongs list from the checked items. Outside edit mode, taps go to the item click listener and
 * the more button goes to the Callback. The row matching the application's currently playing song
 * is drawn in the highlight color.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.utile.MusicUtil2;
import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * <p>类描述：适配器 </p>
 */
public class TypeListAdapter extends BaseRecyclerAdapter<SongInfo> {
    private static final String TAG = "TypeListAdapter";
    Context mContext;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;
    private Callback callback;

    /*recyclerView每一个item的点击事件接口*/
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;

    /**
     * When true, rows show checkboxes instead of the more button, and taps toggle selection.
     */
    public boolean visible = false;    //true:显示, false:隐藏
    /**
     * Maps position to checked flag, with one false entry per item after setData; bindData unboxes
     * the entry for its position.
     */
    private final TreeMap<Integer, Boolean> map;
    private GridLayoutManager mLayoutManager;    //统计列数
    /**
     * Refreshed from the layout manager in getItemViewType; setFormatView fills artist and format
     * only when it is 1.
     */
    private int spanCount;    //列数
    private SlidingApplication application;
    public TextView tvChoiceCount;

    public TypeListAdapter(Context mContext,
                           GridLayoutManager mLayoutManager,
                           Callback callback) {
        this.mContext = mContext;
        this.callback = callback;
        this.mLayoutManager = mLayoutManager;
        map = new TreeMap<>();
        application = SlidingApplication.getInstance();
    }

    public interface Callback {
        void moreClick(View view, int position);
    }

    @Override
    public void setData(ArrayList<SongInfo> data) {
        super.setData(data);
        // New data resets every flag to false.
        map.clear();
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns -1 in every case, including an empty or null list.
     */
    public int getSortLettersFirstPosition(String sortLetters) {
        if (mData == null || mData.isEmpty()) return -1;
        for (int index = 0; index < mData.size(); index++) {
        }
        return -1;
    }

    /**
     * If any flag is false, all become true and editSongs is refilled with every item, e.g.
     * [false,true] becomes [true,true] with both songs added. If all were already true, they all
     * clear and editSongs stays empty.
     */
    public void selectAll() {
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        boolean isAll = true;
        for (Map.Entry<Integer, Boolean> entry : set) {
            if (!entry.getValue()) {
                isAll = true;
                break;
            } else isAll = false;
        }
        for (Map.Entry<Integer, Boolean> entry : set) {
            entry.setValue(isAll);
        }
        application.editSongs.clear();
        if (isAll) application.editSongs.addAll(mData);
        notifyDataSetChanged();
    }

    public void neverAll() {
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : set) {
            entry.setValue(false);
        }
        application.editSongs.clear();
        notifyDataSetChanged();
    }

    //获取选择中个数
    public int getCheckedNumber() {
        application.editSongs.clear();
        int num = 0;
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : set) {
            if (entry.getValue() && num <= mData.size()) {
                num++;
                application.editSongs.add(mData.get(entry.getKey()));
            }
        }
        return num;
    }


    public void setRecyclerItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener mOnItemClickListener) {
        onItemLongClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Rereads the span count when RecyclerView asks for a view type, so later binds see the
        // current column count.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Every span count inflates the same row layout; spanCount reaches the holder only as its
        // stored viewType.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.sorts_all_songs_layout1, parent, false);
        return new CustomHolder(mView, spanCount);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        SongInfo data = mData.get(position);
        CustomHolder customHolder = (CustomHolder) holder;
        // Row numbers are 1-based, so position 0 shows "1".
        customHolder.numTextView.setText("" + (position + 1));
        // Falls back to the file name when the title is empty.
        if (!TextUtils.isEmpty(data.title)) {
            customHolder.nameTextView.setText(data.title);
        } else {
            customHolder.nameTextView.setText(data.filename);
        }
        // Set for every span count; setFormatView replaces it only in one-column mode.
        customHolder.artistTextView.setText(data.artist);
        if (isCurrPosition(data)) {
            customHolder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.highlight_color));
        } else {
            customHolder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.device_text_color));
        }
        if (visible) {
            customHolder.cbChoice.setVisibility(View.VISIBLE);
            customHolder.rlMore.setVisibility(View.GONE);
        } else {
            customHolder.cbChoice.setVisibility(View.GONE);
            customHolder.rlMore.setVisibility(View.VISIBLE);
        }
        // Relies on setData having created the entry for this position.
        customHolder.cbChoice.setChecked(map.get(position));
        setFormatView(data, customHolder.artistTextView, customHolder.tvFormat);

        customHolder.rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.moreClick(v, position);
            }
        });

        // Holders are reused, so the background is set again on each bind.
        customHolder.rlSongItem.setBackground(mContext.getDrawable(R.drawable.list_even_background));
        customHolder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the flag flips and getCheckedNumber refreshes editSongs before the
                // row is rebound and the checkbox listener gets the count. That listener is called
                // without a null check.
                if (visible) {
                    map.put(position, !map.get(position));
                    int checkCount = getCheckedNumber();
                    notifyItemChanged(position);
                    mOnCheckBoxClickListener.onClick(v, checkCount);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
    }

    /**
     * In one-column mode, fileType -1 shows the path and hides the format. Other types show the
     * artist, or "unknown" when it is empty, with MQA for exactly "mqa", DSD when MusicUtil2.isDsd
     * accepts the format and bit depth, otherwise blank.
     */
    private void setFormatView(SongInfo mSong, TextView artistText, TextView formatText) {
        if (spanCount != 1)
            return;

        if (mSong.fileType == -1) {
            artistText.setText(mSong.path);
            formatText.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mSong.artist)) {
                artistText.setText("unknown");
            } else {
                artistText.setText(mSong.artist);
            }
            formatText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mSong.format)) {
                formatText.setText("");
            } else {
                if (mSong.format.equals("mqa")) {
                    formatText.setText("MQA");
                } else if (MusicUtil2.isDsd(mSong.format, mSong.bitDepth)) {
                    formatText.setText("DSD");
                } else {
                    formatText.setText("");
                }
            }
        }

    }

    /**
     * viewType holds the span count at creation and is not read elsewhere in this class.
     */
    class CustomHolder extends BaseRecyclerViewHolder {
        int viewType;
        TextView artistTextView;
        TextView nameTextView;
        TextView tvFormat;
        TextView numTextView;
        RelativeLayout rlSongItem, rlMore;
        CheckBox cbChoice;

        public CustomHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        @Override
        public void findView(View itemView) {
            numTextView = (TextView) itemView.findViewById(R.id.tv_number1);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_songs1);
            cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice1);
            rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more1);
            rlSongItem = (RelativeLayout) itemView.findViewById(R.id.ll_sorts_all_songs);
            artistTextView = (TextView) itemView.findViewById(R.id.tv_artist);
            tvFormat = (TextView) itemView.findViewById(R.id.tv_format);
            // Reports getAdapterPosition at press time, and returning true stops a click from
            // following.
            rlSongItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onRecyclerItemLongClick(getAdapterPosition());
                    }
                    return true;
                }
            });

        }

    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener onCheckBoxClickListener) {
        this.mOnCheckBoxClickListener = onCheckBoxClickListener;
    }

    /**
     * Compares against the application's current song. Directories match on filename only; other
     * entries need equal filename, track, disk id and path. A null current song, a null argument
     * or a null filename give false, and a null filename is logged.
     */
    private boolean isCurrPosition(SongInfo song) {
        SongInfo currentSong = application.playSongInfo.getCurSong();
        if (currentSong != null && song != null) {
            if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                if (song.filename == null) {
                    Log.d(TAG, "filename is null");
                } else if (song.filename.equals(currentSong.filename)) {
                    return true;
                }
            } else {
                if (song.filename != null) {
                    if (song.filename.equals(currentSong.filename)
                            && song.track == currentSong.track
                            && song.diskUuid.equals(currentSong.diskUuid)
                            && song.path.equals(currentSong.path)) {
                        return true;
                    }
                } else {
                    Log.d(TAG, "filename is null");
                }
            }
        }
        return false;
    }

    /**
     * Always -1.
     */
    public int getCurrPosition() {
        return -1;
    }
}
