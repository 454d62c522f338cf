/*
 * Shows Song items in a RecyclerView whose layout follows the GridLayoutManager's span count. One
 * column inflates a row with artist and format text, and more columns inflate a tile that shrinks
 * while pressed. A TreeMap from position to checked flag, rebuilt by setData, tracks selection
 * while the public visible flag puts the list in edit mode, where a tap toggles a flag and reports
 * the new count. Outside edit mode, taps go to the item click listener and the more button goes to
 * the Callback. Cover images load through Glide with shared request options.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.utile.MusicUtil2;
import com.jf.utile.StringUtil;
import com.sollenex.protocol.Song;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * <p>类描述：适配器 </p>
 */
public class StyleSongsAdapter extends BaseRecyclerAdapter<Song> {
    private static final String TAG = "SongsAdapter";
    private Context context;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;
    private Callback callback;

    /*recyclerView每一个item的点击事件接口*/
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;

    /**
     * When true, bound rows show the checkbox and hide the more button, and item taps toggle
     * selection instead of opening; the change shows only once rows are rebound.
     */
    public boolean visible = false;    //true:显示, false:隐藏
    /**
     * Maps position to checked flag. setData puts one false entry per item, so keys run from 0 to
     * size-1, and bindData unboxes map.get(position) assuming that entry exists.
     */
    private final TreeMap<Integer, Boolean> map;
    private GridLayoutManager mLayoutManager;    //统计列数
    /**
     * Copied from the layout manager in getItemViewType. onCreateRecyclerViewHolder, findView and
     * setFormatView read it afterwards to choose the one-column or grid form.
     */
    private int spanCount;    //列数
    public ArrayList<Song> list;
    private SlidingApplication application;
    public RequestOptions options;
    private int defaultImg;

    /**
     * The layout manager is kept so the span count can be reread on every view type query; context
     * is used for inflating and for Glide.
     */
    public StyleSongsAdapter(Context mContext,
                             GridLayoutManager mLayoutManager,
                             Callback callback) {
        this.context = mContext;
        this.callback = callback;
        this.mLayoutManager = mLayoutManager;
        map = new TreeMap<>();
        application = SlidingApplication.getInstance();
        defaultImg = R.mipmap.large_album_default;
        // The memory cache stays on, the disk cache keeps both source and transformed images, and
        // the default album image shows while loading and when a load fails.
        options = new RequestOptions().skipMemoryCache(false)
                .dontAnimate().fitCenter()
                .placeholder(defaultImg)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Receives taps on an item's more button together with the position captured at bind time.
     */
    public interface Callback {
        void moreClick(View view, int position);
    }

    @Override
    public void setData(ArrayList<Song> data) {
        super.setData(data);
        // Drops every old flag so a new list starts with nothing checked, with one false entry per
        // index.
        map.clear();

        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }

        notifyDataSetChanged();
    }

    //关联搜索
    public int getSortLettersFirstPosition(String sortLetters) {
        if (mData == null || mData.isEmpty()) return -1;

        for (int index = 0; index < mData.size(); index++) {
            if (TextUtils.isEmpty(mData.get(index).getSortFirstLetter())) {
                //pass:空的 sortKey
                return -1;
            }
            if (mData.get(index).getSortFirstLetter().equals(sortLetters)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Toggles between all and none. If any flag is false, every flag becomes true, e.g.
     * [true,false,true] turns to [true,true,true]. Only when all are true are they cleared, e.g.
     * [true,true] to [false,false]. An empty map stays empty, and the shared editSongs list is
     * emptied either way.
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
        notifyDataSetChanged();
    }

    /**
     * Unchecks every position and empties the shared editSongs list before redrawing.
     */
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
            }
        }
        return num;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for the view type before it creates a holder, so reading the span
        // count here lets onCreateRecyclerViewHolder see the current column count; the type itself
        // passes through unchanged.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // One column gets the row layout with artist and format text; any other count gets the
        // grid tile layout.
        if (spanCount == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.songs_item_layout1, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.songs_item_layout3, parent, false);
        }
        return new CustomHolder(itemView);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        CustomHolder customHolder = (CustomHolder) holder;
        final Song mSong = mData.get(position);
        // isCurrPosition always returns false, so every name gets device_text_color.
        if (isCurrPosition(mSong)) {
            customHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.highlight_color));
        } else {
            customHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }
        if (visible) {
            customHolder.cbChoice.setVisibility(View.VISIBLE);
            customHolder.rlMore.setVisibility(View.GONE);
        } else {
            customHolder.cbChoice.setVisibility(View.GONE);
            customHolder.rlMore.setVisibility(View.VISIBLE);
        }
        // Needs the entry that setData created for this position; a missing entry would fail when
        // unboxed.
        customHolder.cbChoice.setChecked(map.get(position));
        customHolder.nameTextView.setText(mSong.getName());
        String imgUrl = StringUtil.getImageUrl(mSong.getAlbumImage(), mSong.getPath());
        Log.i(TAG, "imageUrl = " + imgUrl);
        // A song without the picture flag, or with an empty URL, loads the default image directly
        // and skips the shared options.
        if (!mSong.isHavePic() || TextUtils.isEmpty(imgUrl)) {
            Log.i(TAG, "Constant.NO_URL  mSong.getName()=" + mSong.getName());
            GlideApp.with(context)
                    .load(defaultImg)
                    .into(customHolder.imageView);
        } else {
            GlideApp.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(customHolder.imageView);
        }
        customHolder.rlMore.setOnClickListener(view -> {
            callback.moreClick(view, position);
        });
        // Only the one-column layout has artist and format views; the null checks cover the grid
        // layout, whose findView branch leaves them unset.
        if (spanCount == 1 && customHolder.artistTextView != null && customHolder.tvFormat != null) {
            setFormatView(mSong, customHolder.artistTextView, customHolder.tvFormat);
        }
        //编辑模式下点击切换选中状态，否则回调条目点击
        customHolder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the flag flips, the count is recomputed, and only this row is
                // rebound before the checkbox listener receives the count. That listener is called
                // without a null check, so it must be set before edit mode is used.
                if (visible) {
                    map.put(position, !map.get(position));
                    int checkCount = getCheckedNumber();
                    Log.i(TAG, "checkedNumber = " + checkCount);
                    notifyItemChanged(position);
                    mOnCheckBoxClickListener.onClick(v, checkCount);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
    }

    /**
     * Fills the one-column subtitle. Songs of music type -1 show their path with the format
     * hidden. Others show the artist, or "unknown" when it is empty, plus a badge: MQA for exactly
     * "mqa", DSD when MusicUtil2.isDsd accepts the format and bit depth, otherwise blank. Nothing
     * happens when spanCount is not 1.
     */
    private void setFormatView(Song mSong, TextView artistText, TextView formatText) {
        if (spanCount != 1) {

        }else

        if (mSong.getMusicType() == -1) {
            artistText.setText(mSong.getPath());
            formatText.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mSong.getArtist())) {
                artistText.setText("unknown");
            } else {
                artistText.setText(mSong.getArtist());
            }
            formatText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mSong.getFormat())) {
                formatText.setText("");
            } else {
                if (mSong.getFormat().equals("mqa")) {
                    formatText.setText("MQA");
                } else if (MusicUtil2.isDsd(mSong.getFormat(), mSong.getBitDepth())) {
                    formatText.setText("DSD");
                } else {
                    formatText.setText("");
                }
            }
        }
    }

    /**
     * Clearing Glide's request on a recycled image view cancels any pending load, so an old cover
     * cannot land on the view after it is reused for another song.
     */
    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CustomHolder) {
            ImageView imageView = ((CustomHolder) holder).imageView;
            if (imageView != null) {
                GlideApp.with(context).clear(imageView);
            }
        }
    }

    class CustomHolder extends BaseRecyclerViewHolder {
        ImageView imageView;
        TextView nameTextView;
        RelativeLayout rlSongItem, rlMore;
        CheckBox cbChoice;
        TextView tvFormat;
        TextView artistTextView;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {
            // Picks the id set that matches the layout inflated for the current span count.
            if (spanCount == 1) {
                imageView = (ImageView) itemView.findViewById(R.id.iv_songs1);
                nameTextView = (TextView) itemView.findViewById(R.id.tv_songs1);
                cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice1);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item1);
                rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more1);
                artistTextView = (TextView) itemView.findViewById(R.id.tv_artist);
                tvFormat = (TextView) itemView.findViewById(R.id.tv_format);
            } else {
                imageView = (ImageView) itemView.findViewById(R.id.iv_songs);
                nameTextView = (TextView) itemView.findViewById(R.id.tv_songs);
                cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item);
                rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
                // Shrinks the tile to 80% while pressed and restores it on release or cancel.
                // Returning false lets the click and long-click listeners still receive the touch.
                rlSongItem.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            rlSongItem.setScaleX((float) 0.8);
                            rlSongItem.setScaleY((float) 0.8);
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            rlSongItem.setScaleX((float) 1.0);
                            rlSongItem.setScaleY((float) 1.0);
                        }
                        return false;
                    }
                });
            }
            // Uses getAdapterPosition at the moment of the press rather than a bound position.
            // Returning true consumes the event so no click follows.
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

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener mOnItemClickListener) {
        onItemLongClickListener = mOnItemClickListener;
    }

    /**
     * Always false, so no row is highlighted.
     */
    private boolean isCurrPosition(Song mSong) {
        return false;
    }

    public int getCurrPosition() {
        return -1;
    }
}
