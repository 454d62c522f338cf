/*
 * Binds the rows of a multi-type RecyclerView list of browsed directories. Each MultipleItem
 * carries a directory (dir), and optionally either the content fetched for it (entries plus a
 * collection with a size) or a plain message. convert picks a branch from the item's view type:
 * playlist and track rows fill fixed numbered slots, genre rows fill numbered text views split
 * over two rows, and single-track, plain-entry and message rows fill one set of views each. Every
 * tap goes to the StreamOnItemClickListener given through setRecyclerItemClickListener. Track rows
 * call isCurrentPlay, which uses getStreamIndex and the stored audio-quality level to pick one
 * stream URL and compares it with the application's current song to decide on highlighting.
 */
package com.jf.sidemenu2.adapters;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.StreamOnItemClickListener;
import com.jf.sidemenu2.models.MultipleItem;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.AirableApi.been.ContributorsBean;
import com.sollenex.AirableApi.been.ImagesBean;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.AirableApi.been.StreamsBean;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

/**
 * The base class is BaseMultiItemQuickAdapter, so each MultipleItem's own item type selects both
 * the layout inflated for its holder and the branch convert takes. A new row kind therefore needs
 * an addItemType call in the constructor and a case in convert with the same number, and the two
 * numbering lists must stay in step.
 */
public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    private static final String TAG = "MultipleItemQuickAdapte";

    /**
     * Stays null until setRecyclerItemClickListener is called. Every click handler reads this
     * field at the moment of the tap, not at bind time, so a listener set after rows were bound
     * still gets their clicks. Taps made while it is null are only logged.
     */
    private StreamOnItemClickListener onItemClickListener;

    /**
     * Load image options.
     */
    public RequestOptions options;
    /**
     * Circle-crop image options, used instead of options when the section title is "Artists" or
     * "Similar artists". Like options it is public and shared by every row, so replacing it after
     * construction changes all later image loads.
     */
    public RequestOptions options2;

    /**
     * The given list becomes the adapter's data. The constructor only registers which layout each
     * view type inflates and builds the two image option sets; no view is touched until the base
     * adapter calls convert.
     */
    public MultipleItemQuickAdapter(List<MultipleItem> data) {
        super(data);

        // view types: 1 playlists, 3 tracks, 4 genres, 5 common entry, 6 single track, 7 message
        addItemType(1, R.layout.stream_content_playlist);
        // The numbers given to addItemType are the only link between a MultipleItem's type and its
        // layout. Each case in convert looks views up by ids that exist in its own layout, so
        // pairing a number with a different layout makes getView return foreign views or null, and
        // the casts and setVisibility calls then fail.
        addItemType(3, R.layout.stream_content_tracks);
        addItemType(4, R.layout.stream_content_genres);
        addItemType(5, R.layout.stream_content_common);
        addItemType(6, R.layout.stream_content_track);
        addItemType(7, R.layout.stream_content_message);

        options = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .fitCenter();
        // options ends up holding the value built here: a Glide transform that rounds the corners
        // with a 5-pixel radius, the default album artwork as both placeholder and error image,
        // and DiskCacheStrategy.ALL, so both the downloaded and the transformed image are kept in
        // the disk cache.
        options = RequestOptions.bitmapTransform(new RoundedCorners(5)).placeholder(R.mipmap.large_album_default).error(R.mipmap.large_album_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        options2 = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .fitCenter();
        // options2 likewise ends up holding this circle-crop variant, with the same placeholder,
        // error image and disk cache strategy as options. Artist pictures and album covers
        // therefore fall back to the same default artwork while loading or after a failed load.
        options2 = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.large_album_default).error(R.mipmap.large_album_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Called by the base adapter whenever a holder is bound to a position, including when a
     * scrolled-off holder is reused for another item. Values set through helper stay on those
     * reused views until they are overwritten. For that reason the slot-based branches first hide
     * every slot they may fill and then show only the ones the current item needs. item and helper
     * are final so the anonymous click handlers can capture them.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MultipleItem item) {
        // The view type is the number registered in the constructor for this item's layout. A type
        // with no case here binds nothing, and the holder keeps whatever its views showed before.
        switch (helper.getItemViewType()) {
            // Playlist row: a section header with the directory title, an optional view-all link,
            // and up to ten cards. Each card has a cover, a title, a caption and a function
            // button, filled from the first ten fetched entries in order.
            case 1:
                helper.setText(R.id.tv_title, item.getDir().getTitle());
                // The link depends on the collection size, not on how many entries were fetched.
                // When the content or its collection is missing, neither visibility branch runs,
                // and the link views keep the state the layout or the previous binding left.
                if(item.getSubDirContent() != null && item.getSubDirContent().getCollection() != null){
                    // The link appears only when the collection holds more than ten items, which
                    // is the number of card slots. A size of 10 hides the link, its container, its
                    // label and its arrow; a size of 11 shows all four.
                    if(item.getSubDirContent().getCollection().getSize() > 10){
                        ((RelativeLayout)helper.getView(R.id.rl_view_all)).setVisibility(View.VISIBLE);
                        ((RelativeLayout)helper.getView(R.id.rl_right)).setVisibility(View.VISIBLE);
                        ((TextView)helper.getView(R.id.tv_view_all)).setVisibility(View.VISIBLE);
                        ((ImageView)helper.getView(R.id.iv_more)).setVisibility(View.VISIBLE);

                        // Registered again on every bind, so the handler always captures the
                        // current item. The directory itself, not one of its entries, is passed to
                        // onRecyclerViewAllClick.
                        helper.setOnClickListener(R.id.rl_view_all, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i(TAG, "you click track 1");
                                if (onItemClickListener != null) {
                                    onItemClickListener.onRecyclerViewAllClick(item.getDir());
                                }
                            }
                        });
                    }else {
                        ((RelativeLayout)helper.getView(R.id.rl_view_all)).setVisibility(View.GONE);
                        ((RelativeLayout)helper.getView(R.id.rl_right)).setVisibility(View.GONE);
                        ((TextView)helper.getView(R.id.tv_view_all)).setVisibility(View.GONE);
                        ((ImageView)helper.getView(R.id.iv_more)).setVisibility(View.GONE);
                    }
                }

                // Cards are laid out only when at least one entry was fetched. With null or empty
                // entries, the ten card slots skip both the reset below and the filling, and keep
                // whatever visibility and content they had.
                if(item.getSubDirContent() != null && item.getSubDirContent().getEntries() != null
                        && item.getSubDirContent().getEntries().size() > 0){
                    // After these logs, all ten card containers are hidden before the loop. A
                    // reused holder that last showed ten cards for another section then shows only
                    // as many as this one has: with three entries, slots 4 to 10 stay hidden.
                    Log.i(TAG, "album num = " + item.getSubDirContent().getEntries().size());
                    Log.i(TAG, "album title = " + item.getDir().getTitle());

                    ((RelativeLayout)helper.getView(R.id.rl_content_1)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_content_2)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_content_3)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_content_4)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_content_5)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_content_6)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_content_7)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_content_8)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_content_9)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_content_10)).setVisibility(View.GONE);

                    // Index i is both the entry position and the zero-based slot number, so entry
                    // 0 fills slot 1 (rl_content_1, iv_image_1, tv_title_1, tv_caption_1,
                    // btn_funtion1_click). With fourteen entries the loop stops after i = 9, and
                    // entries 10 to 13 do not appear in this row.
                    for (int i = 0; i < item.getSubDirContent().getEntries().size(); i ++){
                        if (i >= 10){// only the first 10 entries are shown
                            break;
                        }
                        // Each slot's views have their own ids, so every case repeats the same
                        // binding steps with that slot's ids and a literal entry index. A change
                        // to how one card behaves has to be repeated in all ten cases to keep the
                        // cards alike.
                        switch (i){
                            case 0:
                                // Makes the first card visible again after the reset. Every later
                                // step in this case reads entry 0, which exists because the loop
                                // reaches i = 0 only when the list is non-empty.
                                helper.setVisible(R.id.rl_content_1, true);

                                // The handler looks entry 0 up in the item when tapped instead of
                                // holding the entry object, so it sees the item's entry list as it
                                // is at click time. It passes that entry with the directory URL to
                                // onRecyclerItemClick.
                                helper.setOnClickListener(R.id.rl_content_1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 1");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(0), item.getDir().getUrl());
                                        }
                                    }
                                });
                                // The card's function button sends only the entry, through
                                // onPlaylistFunctionClick. The handler is attached even when the
                                // rules below hide the button; a view with visibility GONE is not
                                // laid out and receives no taps.
                                helper.setOnClickListener(R.id.btn_funtion1_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 1");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(0));
                                        }
                                    }
                                });

                                // Sets the function button's visibility in three steps. An empty
                                // or null entry URL hides it. An entry of type "personal" shows it
                                // only when its size is above zero. Any other entry with a URL
                                // shows it. For example, a "personal" entry with a URL and size 0
                                // has no button, while an entry with a URL and no type has one.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(0).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion1_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(0).getType() != null && item.getSubDirContent().getEntries().get(0).getType().equals("personal")){
                                    // The size is compared with zero, so a negative size counts
                                    // like an empty one and also hides the button. The type test
                                    // is an exact, case-sensitive comparison with "personal".
                                    if (item.getSubDirContent().getEntries().get(0).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion1_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion1_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    Log.i(TAG, "get(0).getUrl() IS Null hide btn funtion 1");
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion1_click)).setVisibility(View.VISIBLE);
                                }

                                // Cover selection for the first card. When images is null or
                                // empty, no load is requested and the cover view is left as it is.
                                List<ImagesBean> images1 = item.getSubDirContent().getEntries().get(0).getImages();
                                if (images1 != null && images1.size() > 0){
                                    String url = "";
                                    // With three or more images the third one (index 2) is used,
                                    // otherwise the first. Two images therefore give index 0, and
                                    // five give index 2.
                                    if (images1.size() >= 3){
                                        url = images1.get(2).getUrl();
                                    }else {
                                        url = images1.get(0).getUrl();
                                    }
                                    // Only a non-empty URL starts a Glide request. Glide's into
                                    // also clears any earlier request aimed at the same ImageView,
                                    // so a slow load started for a previous item does not land on
                                    // this card later.
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "1Cover url = " + url);
                                        // Artist sections are recognised only by the exact
                                        // directory titles "Artists" and "Similar artists",
                                        // compared case-sensitively. The directory title must be
                                        // non-null here, because equals is called on it.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Log.i(TAG, "iv_image_1 load = " + url);
                                            // Ordinary covers use the rounded-corner options.
                                            // Glide.with(mContext) ties the request to the context
                                            // held by the base adapter.
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_1));
                                        }else {
                                            Log.i(TAG, "iv_image_1 aritist load = " + url);
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion1_click)).setVisibility(View.GONE);
                                            // Artist pictures are cropped to a circle, and the
                                            // card's function button is hidden. This overrides the
                                            // visibility chosen above. It happens only when a
                                            // cover URL was found, because it sits inside that
                                            // check.
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_1));
                                        }
                                    }
                                }
                                // The title text is replaced only when the entry has a non-empty
                                // title; otherwise the text view keeps its current text.
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(0).getTitle())){
                                    helper.setText(R.id.tv_title_1, item.getSubDirContent().getEntries().get(0).getTitle());
                                }
                                // The caption's source depends on the section kind. Ordinary
                                // sections use the entry's caption or its artist; artist sections
                                // build the caption from the entry's roles.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    // The caption falls back in order: the entry's own caption,
                                    // then the title of its artist when the artist is present and
                                    // its title is non-empty, then an empty string. An entry with
                                    // an empty caption and artist title "X" shows "X".
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(0).getCaption())){
                                        helper.setText(R.id.tv_caption_1, item.getSubDirContent().getEntries().get(0).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(0).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(0).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_1, item.getSubDirContent().getEntries().get(0).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_1, "");
                                    }
                                }else {
                                    // In artist sections, roles is a list of string lists. The
                                    // second string of each inner list is shown, joined by commas.
                                    // A null roles list clears the caption instead.
                                    if (item.getSubDirContent().getEntries().get(0).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(0).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Each inner list adds its element at index 1 only when it
                                        // holds at least two strings. Null or shorter inner lists
                                        // add nothing but still advance index, because the
                                        // increment sits outside the check.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                // Whether a comma follows depends only on position
                                                // within roles: each added string gets a trailing
                                                // comma unless it comes from the last position. For
                                                // [[x, A], [y, B]] the caption is "A,B"; for [[x,
                                                // A], [y]] it is "A,", because the last list adds no
                                                // text.
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_1, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_1, "");
                                    }
                                }
                                break;
                            // Second card, entry index 1, bound exactly like the first with the _2
                            // ids. The loop reaches this case only when at least two entries were
                            // fetched.
                            case 1:
                                helper.setVisible(R.id.rl_content_2, true);

                                // A tap on the second card reports entry 1 with the directory URL.
                                // The index is a literal, so it must always match the slot this
                                // case fills.
                                helper.setOnClickListener(R.id.rl_content_2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 2");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(1), item.getDir().getUrl());
                                        }
                                    }
                                });
                                // The second card's function button reports entry 1 through
                                // onPlaylistFunctionClick, looked up at click time like the card's
                                // own handler.
                                helper.setOnClickListener(R.id.btn_funtion2_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 2");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(1));
                                        }
                                    }
                                });

                                // Same three-way rule for the second button: no URL hides it,
                                // "personal" entries need a size above zero, and all others show
                                // it.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(1).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion2_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(1).getType() != null && item.getSubDirContent().getEntries().get(1).getType().equals("personal")){
                                    if (item.getSubDirContent().getEntries().get(1).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion2_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion2_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    Log.i(TAG, "get(1).getUrl() IS Null hide btn funtion 2");
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion2_click)).setVisibility(View.VISIBLE);
                                }

                                // Cover for the second card. An entry with exactly three images
                                // uses the third one; an entry with one or two uses the first.
                                List<ImagesBean> images2 = item.getSubDirContent().getEntries().get(1).getImages();
                                if (images2 != null && images2.size() > 0){
                                    String url = "";
                                    if (images2.size() >= 3){
                                        url = images2.get(2).getUrl();
                                    }else {
                                        url = images2.get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "2Cover url = " + url);
                                        // The artist-section test is repeated for each card. The
                                        // directory title is the same for every card of one row,
                                        // so all cards of a row take the same branch.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_2));
                                        }else {
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion2_click)).setVisibility(View.GONE);
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_2));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(1).getTitle())){
                                    helper.setText(R.id.tv_title_2, item.getSubDirContent().getEntries().get(1).getTitle());
                                }
                                // Entry 1's caption follows the same fallback as the first card's:
                                // caption, then artist title, then an empty string.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(1).getCaption())){
                                        helper.setText(R.id.tv_caption_2, item.getSubDirContent().getEntries().get(1).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(1).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(1).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_2, item.getSubDirContent().getEntries().get(1).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_2, "");
                                    }
                                }else {
                                    if (item.getSubDirContent().getEntries().get(1).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(1).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Roles for the second card are joined the same way. Three
                                        // inner lists of two strings each, whose second strings
                                        // are A, B and C, give "A,B,C" with no comma after C.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_2, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_2, "");
                                    }
                                }
                                break;
                            // Third card, entry index 2. It is present only when at least three
                            // entries were fetched; with exactly two, this case is never reached
                            // and slot 3 stays hidden from the reset.
                            case 2:
                                helper.setVisible(R.id.rl_content_3, true);

                                helper.setOnClickListener(R.id.rl_content_3, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 3");

                                        if (onItemClickListener != null) {
                                            // Reports entry 2 together with the same directory URL
                                            // that every card of this row reports.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(2), item.getDir().getUrl());
                                        }
                                    }
                                });
                                // Function button of the third card; it hands entry 2 to
                                // onPlaylistFunctionClick.
                                helper.setOnClickListener(R.id.btn_funtion3_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 3");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(2));
                                        }
                                    }
                                });

                                // For the third button, a "personal" entry with size 1 shows the
                                // button, while size 0 or an empty URL hides it.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(2).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion3_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(2).getType() != null && item.getSubDirContent().getEntries().get(2).getType().equals("personal")){
                                    if (item.getSubDirContent().getEntries().get(2).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion3_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion3_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    Log.i(TAG, "get(2).getUrl() IS Null hide btn funtion 3");
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion3_click)).setVisibility(View.VISIBLE);
                                }

                                // The chosen image index has nothing to do with the slot number:
                                // the third card may well use its entry's first image when the
                                // entry has fewer than three.
                                List<ImagesBean> images3 = item.getSubDirContent().getEntries().get(2).getImages();
                                if (images3 != null && images3.size() > 0){
                                    String url = "";
                                    if (images3.size() >= 3){
                                        url = images3.get(2).getUrl();
                                    }else {
                                        url = images3.get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "3Cover url = " + url);
                                        // Same section test as the other cards; in an artist
                                        // section the circle-crop options are used and the third
                                        // card's button is hidden below.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_3));
                                        }else {
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion3_click)).setVisibility(View.GONE);
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_3));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(2).getTitle())){
                                    helper.setText(R.id.tv_title_3, item.getSubDirContent().getEntries().get(2).getTitle());
                                }
                                // Caption for the third card, using the same source rules as the
                                // earlier cards.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(2).getCaption())){
                                        helper.setText(R.id.tv_caption_3, item.getSubDirContent().getEntries().get(2).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(2).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(2).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_3, item.getSubDirContent().getEntries().get(2).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_3, "");
                                    }
                                }else {
                                    if (item.getSubDirContent().getEntries().get(2).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(2).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Roles loop for the third card: only the second string of
                                        // each inner list is used, so with [[x, A, z]] the caption
                                        // is "A", and z is ignored.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_3, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_3, "");
                                    }
                                }
                                break;
                            // Fourth card, entry index 3. Here the function-button handler is
                            // attached after the visibility decision, unlike in the other cards.
                            // The order changes nothing, because setOnClickListener does not alter
                            // visibility and the handler does not read it.
                            case 3:
                                helper.setVisible(R.id.rl_content_4, true);

                                helper.setOnClickListener(R.id.rl_content_4, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 4");

                                        if (onItemClickListener != null) {
                                            // Reports entry 3 with the directory URL when the
                                            // fourth card is tapped.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(3), item.getDir().getUrl());
                                        }
                                    }
                                });

                                // Visibility of the fourth button, decided by the same URL, type
                                // and size rule as the other cards.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(3).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion4_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(3).getType() != null && item.getSubDirContent().getEntries().get(3).getType().equals("personal")){
                                    if (item.getSubDirContent().getEntries().get(3).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion4_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion4_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    Log.i(TAG, "get(3).getUrl() IS Null hide btn funtion 4");
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion4_click)).setVisibility(View.VISIBLE);
                                }

                                // Handler for the fourth card's function button; it sends entry 3
                                // through onPlaylistFunctionClick.
                                helper.setOnClickListener(R.id.btn_funtion4_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 4");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(3));
                                        }
                                    }
                                });

                                // The fourth card's cover uses image index 2 when the entry has at
                                // least three images, else index 0.
                                List<ImagesBean> images4 = item.getSubDirContent().getEntries().get(3).getImages();
                                if (images4 != null && images4.size() > 0){
                                    String url = "";
                                    if (images4.size() >= 3){
                                        url = images4.get(2).getUrl();
                                    }else {
                                        url = images4.get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "4Cover url = " + url);
                                        // In an artist section the fourth cover gets the circle
                                        // crop and the fourth button is hidden, overriding the
                                        // visibility set above.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_4));
                                        }else {
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion4_click)).setVisibility(View.GONE);
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_4));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(3).getTitle())){
                                    helper.setText(R.id.tv_title_4, item.getSubDirContent().getEntries().get(3).getTitle());
                                }
                                // Caption for the fourth card, with the same fallback as the
                                // others.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(3).getCaption())){
                                        helper.setText(R.id.tv_caption_4, item.getSubDirContent().getEntries().get(3).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(3).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(3).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_4, item.getSubDirContent().getEntries().get(3).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_4, "");
                                    }
                                }else {
                                    if (item.getSubDirContent().getEntries().get(3).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(3).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Roles for the fourth card. If the roles list is empty,
                                        // the loop adds nothing and the caption becomes an empty
                                        // string.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_4, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_4, "");
                                    }
                                }
                                break;
                            // Fifth card, entry index 4. With exactly five entries this is the
                            // last card shown, and slots 6 to 10 stay hidden from the reset before
                            // the loop.
                            case 4:
                                helper.setVisible(R.id.rl_content_5, true);

                                helper.setOnClickListener(R.id.rl_content_5, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 5");

                                        if (onItemClickListener != null) {
                                            // Reports entry 4 with the directory URL.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(4), item.getDir().getUrl());
                                        }
                                    }
                                });
                                // The fifth function button sends entry 4 to
                                // onPlaylistFunctionClick.
                                helper.setOnClickListener(R.id.btn_funtion5_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 5");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(4));
                                        }
                                    }
                                });

                                // Button rule for the fifth card: the URL test comes first, so an
                                // entry of type "personal" with a positive size but an empty URL
                                // still has its button hidden.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(4).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion5_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(4).getType() != null && item.getSubDirContent().getEntries().get(4).getType().equals("personal")){
                                    if (item.getSubDirContent().getEntries().get(4).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion5_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion5_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    Log.i(TAG, "get(4).getUrl() IS Null hide btn funtion 5");
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion5_click)).setVisibility(View.VISIBLE);
                                }

                                // Cover choice for the fifth card, the same image-index rule as
                                // the other cards.
                                List<ImagesBean> images5 = item.getSubDirContent().getEntries().get(4).getImages();
                                if (images5 != null && images5.size() > 0){
                                    String url = "";
                                    if (images5.size() >= 3){
                                        url = images5.get(2).getUrl();
                                    }else {
                                        url = images5.get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "5Cover url = " + url);
                                        // The fifth cover follows the section test: rounded
                                        // corners in ordinary sections, a circle and a hidden
                                        // button in artist sections.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_5));
                                        }else {
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion5_click)).setVisibility(View.GONE);
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_5));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(4).getTitle())){
                                    helper.setText(R.id.tv_title_5, item.getSubDirContent().getEntries().get(4).getTitle());
                                }
                                // Caption for the fifth card.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(4).getCaption())){
                                        helper.setText(R.id.tv_caption_5, item.getSubDirContent().getEntries().get(4).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(4).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(4).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_5, item.getSubDirContent().getEntries().get(4).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_5, "");
                                    }
                                }else {
                                    if (item.getSubDirContent().getEntries().get(4).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(4).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Roles join for the fifth card, by the same
                                        // position-based comma rule.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_5, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_5, "");
                                    }
                                }
                                break;
                            // Sixth card, entry index 5; the loop reaches it only when at least
                            // six entries were fetched.
                            case 5:
                                helper.setVisible(R.id.rl_content_6, true);

                                helper.setOnClickListener(R.id.rl_content_6, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 6");

                                        if (onItemClickListener != null) {
                                            // Reports entry 5 with the directory URL.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(5), item.getDir().getUrl());
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.btn_funtion6_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 6");

                                        if (onItemClickListener != null) {
                                            // The sixth function button reports entry 5 through
                                            // onPlaylistFunctionClick.
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(5));
                                        }
                                    }
                                });

                                // Button rule for the sixth card; an entry whose type is null
                                // skips the "personal" test and shows the button whenever its URL
                                // is non-empty.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(5).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion6_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(5).getType() != null && item.getSubDirContent().getEntries().get(5).getType().equals("personal")){
                                    if (item.getSubDirContent().getEntries().get(5).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion6_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion6_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    Log.i(TAG, "get(5).getUrl() IS Null hide btn funtion 6");
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion6_click)).setVisibility(View.VISIBLE);
                                }

                                // Cover for the sixth card; a null images list leaves the cover
                                // view untouched.
                                List<ImagesBean> images6 = item.getSubDirContent().getEntries().get(5).getImages();
                                if (images6 != null && images6.size() > 0){
                                    String url = "";
                                    if (images6.size() >= 3){
                                        url = images6.get(2).getUrl();
                                    }else {
                                        url = images6.get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "6Cover url = " + url);
                                        // Section test for the sixth cover; choosing the options
                                        // here also decides whether the sixth button is hidden.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_6));
                                        }else {
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion6_click)).setVisibility(View.GONE);
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_6));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(5).getTitle())){
                                    helper.setText(R.id.tv_title_6, item.getSubDirContent().getEntries().get(5).getTitle());
                                }
                                // Caption for the sixth card, with the usual caption, artist title
                                // and empty-string fallback.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(5).getCaption())){
                                        helper.setText(R.id.tv_caption_6, item.getSubDirContent().getEntries().get(5).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(5).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(5).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_6, item.getSubDirContent().getEntries().get(5).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_6, "");
                                    }
                                }else {
                                    if (item.getSubDirContent().getEntries().get(5).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(5).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Roles join for the sixth card.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_6, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_6, "");
                                    }
                                }
                                break;
                            // Seventh card, entry index 6; it needs at least seven fetched
                            // entries.
                            case 6:
                                helper.setVisible(R.id.rl_content_7, true);

                                helper.setOnClickListener(R.id.rl_content_7, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 7");

                                        if (onItemClickListener != null) {
                                            // Reports entry 6 with the directory URL.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(6), item.getDir().getUrl());
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.btn_funtion7_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 7");

                                        if (onItemClickListener != null) {
                                            // The seventh function button reports entry 6 through
                                            // onPlaylistFunctionClick.
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(6));
                                        }
                                    }
                                });

                                // Button rule for the seventh card; the decision matches the other
                                // cards.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(6).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion7_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(6).getType() != null && item.getSubDirContent().getEntries().get(6).getType().equals("personal")){
                                    if (item.getSubDirContent().getEntries().get(6).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion7_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion7_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion7_click)).setVisibility(View.VISIBLE);
                                }

                                // Cover for the seventh card; an entry with four images uses the
                                // third one (index 2).
                                List<ImagesBean> images7 = item.getSubDirContent().getEntries().get(6).getImages();
                                if (images7 != null && images7.size() > 0){
                                    String url = "";
                                    if (images7.size() >= 3){
                                        url = images7.get(2).getUrl();
                                    }else {
                                        url = images7.get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "7Cover url = " + url);
                                        // Section test for the seventh cover.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_7));
                                        }else {
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion7_click)).setVisibility(View.GONE);
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_7));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(6).getTitle())){
                                    helper.setText(R.id.tv_title_7, item.getSubDirContent().getEntries().get(6).getTitle());
                                }
                                // Caption for the seventh card.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(6).getCaption())){
                                        helper.setText(R.id.tv_caption_7, item.getSubDirContent().getEntries().get(6).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(6).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(6).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_7, item.getSubDirContent().getEntries().get(6).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_7, "");
                                    }
                                }else {
                                    if (item.getSubDirContent().getEntries().get(6).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(6).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Roles join for the seventh card.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_7, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_7, "");
                                    }
                                }
                                break;
                            // Eighth card, entry index 7; it needs at least eight fetched entries.
                            case 7:
                                helper.setVisible(R.id.rl_content_8, true);

                                helper.setOnClickListener(R.id.rl_content_8, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 8");

                                        if (onItemClickListener != null) {
                                            // Reports entry 7 with the directory URL.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(7), item.getDir().getUrl());
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.btn_funtion8_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 8");

                                        if (onItemClickListener != null) {
                                            // The eighth function button reports entry 7.
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(7));
                                        }
                                    }
                                });

                                // Button rule for the eighth card, the same as the others.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(7).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion8_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(7).getType() != null && item.getSubDirContent().getEntries().get(7).getType().equals("personal")){
                                    if (item.getSubDirContent().getEntries().get(7).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion8_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion8_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion8_click)).setVisibility(View.VISIBLE);
                                }

                                // Cover for the eighth card, by the same image-index rule.
                                List<ImagesBean> images8 = item.getSubDirContent().getEntries().get(7).getImages();
                                if (images8 != null && images8.size() > 0){
                                    String url = "";
                                    if (images8.size() >= 3){
                                        url = images8.get(2).getUrl();
                                    }else {
                                        url = images8.get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "8Cover url = " + url);
                                        // Section test for the eighth cover.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_8));
                                        }else {
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion8_click)).setVisibility(View.GONE);
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_8));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(7).getTitle())){
                                    helper.setText(R.id.tv_title_8, item.getSubDirContent().getEntries().get(7).getTitle());
                                }
                                // Caption for the eighth card.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(7).getCaption())){
                                        helper.setText(R.id.tv_caption_8, item.getSubDirContent().getEntries().get(7).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(7).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(7).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_8, item.getSubDirContent().getEntries().get(7).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_8, "");
                                    }
                                }else {
                                    if (item.getSubDirContent().getEntries().get(7).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(7).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Roles join for the eighth card.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_8, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_8, "");
                                    }
                                }
                                break;
                            // Ninth card, entry index 8; it needs at least nine fetched entries.
                            case 8:
                                helper.setVisible(R.id.rl_content_9, true);

                                helper.setOnClickListener(R.id.rl_content_9, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 9");

                                        if (onItemClickListener != null) {
                                            // Reports entry 8 with the directory URL.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(8), item.getDir().getUrl());
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.btn_funtion9_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 9");

                                        if (onItemClickListener != null) {
                                            // The ninth function button reports entry 8.
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(8));
                                        }
                                    }
                                });

                                // Button rule for the ninth card.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(8).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion9_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(8).getType() != null && item.getSubDirContent().getEntries().get(8).getType().equals("personal")){
                                    if (item.getSubDirContent().getEntries().get(8).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion9_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion9_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion9_click)).setVisibility(View.VISIBLE);
                                }

                                // Cover for the ninth card.
                                List<ImagesBean> images9 = item.getSubDirContent().getEntries().get(8).getImages();
                                if (images9 != null && images9.size() > 0){
                                    String url = "";
                                    if (images9.size() >= 3){
                                        url = images9.get(2).getUrl();
                                    }else {
                                        url = images9.get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "9Cover url = " + url);
                                        // Section test for the ninth cover.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_9));
                                        }else {
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion9_click)).setVisibility(View.GONE);
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_9));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(8).getTitle())){
                                    helper.setText(R.id.tv_title_9, item.getSubDirContent().getEntries().get(8).getTitle());
                                }
                                // Caption for the ninth card.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(8).getCaption())){
                                        helper.setText(R.id.tv_caption_9, item.getSubDirContent().getEntries().get(8).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(8).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(8).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_9, item.getSubDirContent().getEntries().get(8).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_9, "");
                                    }
                                }else {
                                    if (item.getSubDirContent().getEntries().get(8).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(8).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Roles join for the ninth card.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_9, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_9, "");
                                    }
                                }
                                break;
                            // Tenth and last card, entry index 9. The loop stops before i reaches
                            // 10, so this is the highest slot, and it is filled only when at least
                            // ten entries were fetched.
                            case 9:
                                helper.setVisible(R.id.rl_content_10, true);

                                helper.setOnClickListener(R.id.rl_content_10, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 10");

                                        if (onItemClickListener != null) {
                                            // Reports entry 9 with the directory URL.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(9), item.getDir().getUrl());
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.btn_funtion10_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 10");

                                        if (onItemClickListener != null) {
                                            // The tenth function button reports entry 9 through
                                            // onPlaylistFunctionClick.
                                            onItemClickListener.onPlaylistFunctionClick(item.getSubDirContent().getEntries().get(9));
                                        }
                                    }
                                });

                                // Button rule for the tenth card.
                                if (TextUtils.isEmpty(item.getSubDirContent().getEntries().get(9).getUrl())){
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion10_click)).setVisibility(View.GONE);
                                }else if (item.getSubDirContent().getEntries().get(9).getType() != null && item.getSubDirContent().getEntries().get(9).getType().equals("personal")){
                                    if (item.getSubDirContent().getEntries().get(9).getSize() <= 0){
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion10_click)).setVisibility(View.GONE);
                                    }else {
                                        ((RelativeLayout)helper.getView(R.id.btn_funtion10_click)).setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    ((RelativeLayout)helper.getView(R.id.btn_funtion10_click)).setVisibility(View.VISIBLE);
                                }

                                // Cover for the tenth card.
                                List<ImagesBean> images10 = item.getSubDirContent().getEntries().get(9).getImages();
                                if (images10 != null && images10.size() > 0){
                                    String url = "";
                                    if (images10.size() >= 3){
                                        url = images10.get(2).getUrl();
                                    }else {
                                        url = images10.get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "10Cover url = " + url);
                                        // Section test for the tenth cover.
                                        if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                            Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_image_10));
                                        }else {
                                            ((RelativeLayout)helper.getView(R.id.btn_funtion10_click)).setVisibility(View.GONE);
                                            Glide.with(mContext).load(url).apply(options2).into((ImageView) helper.getView(R.id.iv_image_10));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(9).getTitle())){
                                    helper.setText(R.id.tv_title_10, item.getSubDirContent().getEntries().get(9).getTitle());
                                }
                                // Caption for the tenth card.
                                if(!item.getDir().getTitle().equals("Artists") && !item.getDir().getTitle().equals("Similar artists")){
                                    if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(9).getCaption())){
                                        helper.setText(R.id.tv_caption_10, item.getSubDirContent().getEntries().get(9).getCaption());
                                    }else if (item.getSubDirContent().getEntries().get(9).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(9).getArtist().getTitle())){
                                        helper.setText(R.id.tv_caption_10, item.getSubDirContent().getEntries().get(9).getArtist().getTitle());
                                    }else {
                                        helper.setText(R.id.tv_caption_10, "");
                                    }
                                }else {
                                    if (item.getSubDirContent().getEntries().get(9).getRoles() != null){
                                        List<List<String>> roles = item.getSubDirContent().getEntries().get(9).getRoles();
                                        String rolesStr = "";
                                        int index = 0;

                                        // Roles join for the tenth card.
                                        for (List<String> list : roles){
                                            if(list != null && list.size() > 1){
                                                if(index == roles.size()-1){
                                                    rolesStr = rolesStr + list.get(1);
                                                }else {
                                                    rolesStr = rolesStr + list.get(1) + ",";
                                                }
                                            }
                                            index ++;
                                        }
                                        Log.i(TAG, "Artists roles = " + rolesStr);
                                        helper.setText(R.id.tv_caption_10, rolesStr);
                                    }else {
                                        Log.i(TAG, "Artists is = null");
                                        helper.setText(R.id.tv_caption_10, "");
                                    }
                                }
                                break;
                        }
                    }
                }
                // End of the playlist row. Without fetched entries, only the header title and,
                // when a collection is present, the view-all link were bound.
                break;
            // Plain directory row: shows the directory title, and a tap anywhere on the row passes
            // the directory to onRecyclerViewAllClick, the same callback the view-all links of the
            // playlist and track rows use.
            case 5:
                helper.setText(R.id.tv_title, item.getDir().getTitle());
                helper.setOnClickListener(R.id.rl_stream_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "you click DIR");
                        if (onItemClickListener != null) {
                            onItemClickListener.onRecyclerViewAllClick(item.getDir());
                        }
                    }
                });
                break;
            // Genre-style row: the directory title plus up to twenty tappable text views showing
            // entry titles, tv_content_1 to tv_content_10 for the first row and tv_content_11 to
            // tv_content_20 for the second.
            case 4:
                helper.setText(R.id.tv_title, item.getDir().getTitle());

                // When entries exist, all twenty text views are hidden first, so a reused holder
                // shows only this item's titles. With null or empty entries, both that reset and
                // the filling are skipped.
                if (item.getSubDirContent() != null && item.getSubDirContent().getEntries() != null
                        && item.getSubDirContent().getEntries().size() >0){

                    ((TextView)helper.getView(R.id.tv_content_1)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_2)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_3)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_4)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_5)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_6)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_7)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_8)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_9)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_10)).setVisibility(View.GONE);

                    ((TextView)helper.getView(R.id.tv_content_11)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_12)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_13)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_14)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_15)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_16)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_17)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_18)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_19)).setVisibility(View.GONE);
                    ((TextView)helper.getView(R.id.tv_content_20)).setVisibility(View.GONE);

                    ((FlowLayout)helper.getView(R.id.flow_1)).setVisibility(View.GONE);
                    ((FlowLayout)helper.getView(R.id.flow_1)).setVisibility(View.GONE);

                    // Splits the entries into two rows, the first taking the larger half: size / 2
                    // plus size % 2 is size divided by two, rounded up. Seven entries give 3 + 1 =
                    // 4 for the first row.
                    int flow1 = item.getSubDirContent().getEntries().size()/2 + item.getSubDirContent().getEntries().size()%2;
                    // The second row takes the rest, size / 2 rounded down. Seven entries give 3,
                    // so 4 + 3 covers all seven.
                    int flow2 = item.getSubDirContent().getEntries().size()/2;
                    Log.i(TAG, "Row 1 = " + flow1);
                    Log.i(TAG, "Row 2 = " + flow2);
                    // Each row has only ten text views, so each count is capped at ten. With 25
                    // entries, the counts 13 and 12 become 10 and 10, and entries 20 to 24 are not
                    // shown.
                    if(flow1 > 10){
                        flow1 = 10;
                    }
                    // Capping only ever lowers the counts, so flow1 + flow2 never exceeds the
                    // entry count, and every index flow1 + i read by the second row exists. With
                    // the cap, the second row starts at index 10 at most and ends at index 19.
                    if(flow2 > 10){
                        flow2 = 10;
                    }
                    // entries of the second row start right after the first row
                    final int row2Start = flow1;

                    // More than four entries use both rows. One to four entries all go into the
                    // first row's text views through the branch below. Five entries, for example,
                    // split as 3 and 2.
                    if(item.getSubDirContent().getEntries().size() > 4){
                        ((FlowLayout)helper.getView(R.id.flow_1)).setVisibility(View.VISIBLE);
                        ((FlowLayout)helper.getView(R.id.flow_1)).setVisibility(View.VISIBLE);
                        // First-row loop: i is both the entry index and the text-view number minus
                        // one, so entry i appears in tv_content_(i+1).
                        for (int i = 0; i < flow1; i ++){

                            //flow1
                            switch (i){
                                // Each case shows its text view, sets the entry's title when the
                                // entry is non-null, and attaches a handler that reports that
                                // entry with the directory URL.
                                case 0:
                                    ((TextView)helper.getView(R.id.tv_content_1)).setVisibility(View.VISIBLE);
                                    // Only the title depends on the null check; the text view was
                                    // already made visible, whatever the entry holds.
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_1, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_1, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 1");
                                            if (onItemClickListener != null) {
                                                // Each handler uses a literal index equal to its
                                                // case number rather than i, so it names the same
                                                // entry the text view shows.
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(0), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // Second text view of the first row, entry 1. Any split in this
                                // branch puts at least three entries in the first row, so this
                                // case always runs here.
                                case 1:
                                    ((TextView)helper.getView(R.id.tv_content_2)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_2, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_2, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 2");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(1), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // Third text view of the first row, entry 2; five entries already
                                // give the first row three.
                                case 2:
                                    ((TextView)helper.getView(R.id.tv_content_3)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_3, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_3, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 2");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(2), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // Fourth text view, entry 3; the first row needs four entries,
                                // which means at least seven in total (7 gives 4 and 3).
                                case 3:
                                    ((TextView)helper.getView(R.id.tv_content_4)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_4, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_4, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 2");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(3), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // Fifth text view, entry 4; it needs at least nine entries in
                                // total, since nine split as 5 and 4.
                                case 4:
                                    ((TextView)helper.getView(R.id.tv_content_5)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_5, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_5, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 5");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(4), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // Sixth text view, entry 5; it needs at least eleven entries (6
                                // and 5).
                                case 5:
                                    ((TextView)helper.getView(R.id.tv_content_6)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_6, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_6, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 6");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(5), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // Seventh text view, entry 6; it needs at least thirteen entries.
                                case 6:
                                    ((TextView)helper.getView(R.id.tv_content_7)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_7, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_7, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 7");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(6), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // Eighth text view, entry 7; it needs at least fifteen entries.
                                case 7:
                                    ((TextView)helper.getView(R.id.tv_content_8)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_8, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_8, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 8");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(7), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // Ninth text view, entry 8; it needs at least seventeen entries.
                                case 8:
                                    ((TextView)helper.getView(R.id.tv_content_9)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_9, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_9, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 9");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(8), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // Tenth text view, entry 9; it needs at least nineteen entries,
                                // which split as 10 and 9.
                                case 9:
                                    ((TextView)helper.getView(R.id.tv_content_10)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_10, item.getSubDirContent().getEntries().get(i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_10, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 2");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(9), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                            }
                        }

                        // Second-row loop: text view 11 + i shows entry row2Start + i, the entries
                        // right after the first row. Seven entries put entries 4, 5 and 6 into
                        // tv_content_11 to tv_content_13.
                        for (int i = 0; i < flow2; i ++){
                            //flow2
                            switch (i){
                                case 0:
                                    ((TextView)helper.getView(R.id.tv_content_11)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        // flow1 already holds the capped value here, so the text
                                        // comes from the same entry the handler below reports
                                        // through row2Start.
                                        helper.setText(R.id.tv_content_11, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_11, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 11");
                                            if (onItemClickListener != null) {
                                                // The handler uses row2Start because the cap
                                                // reassigns flow1, so flow1 is not effectively
                                                // final, and Java lets an anonymous class capture
                                                // only final or effectively final locals. row2Start
                                                // is a final copy of the capped value.
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // tv_content_12 shows entry row2Start + 1. The second row holds at
                                // least two entries whenever this branch runs, so it is always
                                // filled here.
                                case 1:
                                    ((TextView)helper.getView(R.id.tv_content_12)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_12, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_12, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 12");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start+1), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // tv_content_13 needs a second row of three, meaning at least six
                                // entries; with six, it shows entry 3 + 2 = 5.
                                case 2:
                                    ((TextView)helper.getView(R.id.tv_content_13)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_13, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_13, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 13");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start+2), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // tv_content_14 needs at least eight entries; with eight, the
                                // first row has 4 and this shows entry 7.
                                case 3:
                                    ((TextView)helper.getView(R.id.tv_content_14)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_14, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_14, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 14");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start+3), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // tv_content_15 needs at least ten entries; with ten, it shows
                                // entry 5 + 4 = 9.
                                case 4:
                                    ((TextView)helper.getView(R.id.tv_content_15)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_15, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_15, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 15");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start+4), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // tv_content_16 needs at least twelve entries; with twelve, it
                                // shows entry 11.
                                case 5:
                                    ((TextView)helper.getView(R.id.tv_content_16)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_16, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_16, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 16");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start+5), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // tv_content_17 needs at least fourteen entries; with fourteen, it
                                // shows entry 13.
                                case 6:
                                    ((TextView)helper.getView(R.id.tv_content_17)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_17, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_17, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 17");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start+6), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // tv_content_18 needs at least sixteen entries; with sixteen, it
                                // shows entry 15.
                                case 7:
                                    ((TextView)helper.getView(R.id.tv_content_18)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_18, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_18, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 18");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start+7), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // tv_content_19 needs at least eighteen entries; with eighteen, it
                                // shows entry 17.
                                case 8:
                                    ((TextView)helper.getView(R.id.tv_content_19)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_19, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_19, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 19");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start+8), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                                // tv_content_20 needs at least twenty entries; because both counts
                                // are capped, it always shows entry 19 when present.
                                case 9:
                                    ((TextView)helper.getView(R.id.tv_content_20)).setVisibility(View.VISIBLE);
                                    if(item.getSubDirContent().getEntries().get(i) != null){
                                        helper.setText(R.id.tv_content_20, item.getSubDirContent().getEntries().get(flow1 + i).getTitle());
                                    }
                                    helper.setOnClickListener(R.id.tv_content_20, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.i(TAG, "you click track 20");
                                            if (onItemClickListener != null) {
                                                onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(row2Start+9), item.getDir().getUrl());
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    }else {
                        ((FlowLayout)helper.getView(R.id.flow_1)).setVisibility(View.VISIBLE);
                        // One to four entries go, in order, into tv_content_1 onward in the single
                        // visible row; the second row's text views stay hidden from the reset.
                        for (int i = 0; i < item.getSubDirContent().getEntries().size(); i ++){
                            if(i >= 20){
                                break;
                            }
                            switch (i){
                                case 0:
                                    // Unlike the two-row branch, this one shows the text view only
                                    // for a non-null entry, so a null entry leaves its slot hidden
                                    // while the following entries keep their own slots.
                                    if(item.getSubDirContent().getEntries().get(0) != null){
                                        ((TextView)helper.getView(R.id.tv_content_1)).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.tv_content_1, item.getSubDirContent().getEntries().get(0).getTitle());
                                        helper.setOnClickListener(R.id.tv_content_1, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.i(TAG, "you click track 1");
                                                if (onItemClickListener != null) {
                                                    onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(0), item.getDir().getUrl());
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case 1:
                                    // Second entry of a short list, shown in tv_content_2 with a
                                    // handler reporting entry 1.
                                    if(item.getSubDirContent().getEntries().get(1) != null){
                                        ((TextView)helper.getView(R.id.tv_content_2)).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.tv_content_2, item.getSubDirContent().getEntries().get(1).getTitle());
                                        helper.setOnClickListener(R.id.tv_content_2, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.i(TAG, "you click track 2");
                                                if (onItemClickListener != null) {
                                                    onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(1), item.getDir().getUrl());
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case 2:
                                    // Third entry, in tv_content_3 with a handler reporting entry
                                    // 2.
                                    if(item.getSubDirContent().getEntries().get(2) != null){
                                        ((TextView)helper.getView(R.id.tv_content_3)).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.tv_content_3, item.getSubDirContent().getEntries().get(2).getTitle());
                                        helper.setOnClickListener(R.id.tv_content_3, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.i(TAG, "you click track 2");
                                                if (onItemClickListener != null) {
                                                    onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(2), item.getDir().getUrl());
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case 3:
                                    // Fourth entry, in tv_content_4 with a handler reporting entry
                                    // 3; with four entries this fills the last slot this branch
                                    // uses.
                                    if(item.getSubDirContent().getEntries().get(3) != null){
                                        ((TextView)helper.getView(R.id.tv_content_4)).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.tv_content_4, item.getSubDirContent().getEntries().get(3).getTitle());
                                        helper.setOnClickListener(R.id.tv_content_4, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.i(TAG, "you click track 4");
                                                if (onItemClickListener != null) {
                                                    onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(3), item.getDir().getUrl());
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case 4:
                                    if(item.getSubDirContent().getEntries().get(4) != null){
                                        helper.setText(R.id.tv_content_5, item.getSubDirContent().getEntries().get(4).getTitle());
                                        helper.setOnClickListener(R.id.tv_content_5, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.i(TAG, "you click track 5");
                                                if (onItemClickListener != null) {
                                                    onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(4), item.getDir().getUrl());
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case 5:
                                    if(item.getSubDirContent().getEntries().get(5) != null){
                                        helper.setText(R.id.tv_content_6, item.getSubDirContent().getEntries().get(5).getTitle());
                                        helper.setOnClickListener(R.id.tv_content_6, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.i(TAG, "you click track 20");
                                                if (onItemClickListener != null) {
                                                    onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(5), item.getDir().getUrl());
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case 6:
                                    if(item.getSubDirContent().getEntries().get(6) != null){
                                        helper.setText(R.id.tv_content_7, item.getSubDirContent().getEntries().get(6).getTitle());
                                    }
                                    break;
                                case 7:
                                    if(item.getSubDirContent().getEntries().get(7) != null){
                                        helper.setText(R.id.tv_content_8, item.getSubDirContent().getEntries().get(7).getTitle());
                                    }
                                    break;
                                case 8:
                                    if(item.getSubDirContent().getEntries().get(8) != null){
                                        helper.setText(R.id.tv_content_9, item.getSubDirContent().getEntries().get(8).getTitle());
                                    }
                                    break;
                                case 9:
                                    if(item.getSubDirContent().getEntries().get(9) != null){
                                        helper.setText(R.id.tv_content_10, item.getSubDirContent().getEntries().get(9).getTitle());
                                    }
                                    break;
                            }
                        }
                    }
                }

                break;
            // Track-list row: a header with the directory title, a view-all link when the
            // collection holds more than five items, and up to five track rows, each with a cover,
            // a title, an artist line, an explicit label and a function button.
            case 3:
                helper.setText(R.id.tv_title, item.getDir().getTitle());
                if(item.getSubDirContent() != null && item.getSubDirContent().getCollection() != null){
                    int size = item.getSubDirContent().getCollection().getSize();
                    // Five is the number of track slots: a collection of 5 hides the link, its
                    // container, label and arrow, while 6 shows them all.
                    if(size > 5){
                        ((RelativeLayout)helper.getView(R.id.rl_view_all)).setVisibility(View.VISIBLE);
                        ((RelativeLayout)helper.getView(R.id.rl_right)).setVisibility(View.VISIBLE);
                        ((TextView)helper.getView(R.id.tv_view_all)).setVisibility(View.VISIBLE);
                        ((ImageView)helper.getView(R.id.iv_more)).setVisibility(View.VISIBLE);

                        // Same callback as the playlist row's link: the directory goes to
                        // onRecyclerViewAllClick.
                        helper.setOnClickListener(R.id.rl_view_all, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i(TAG, "you click view all!");
                                if (onItemClickListener != null) {
                                    onItemClickListener.onRecyclerViewAllClick(item.getDir());
                                }
                            }
                        });

                    }else {
                        ((RelativeLayout)helper.getView(R.id.rl_view_all)).setVisibility(View.GONE);
                        ((RelativeLayout)helper.getView(R.id.rl_right)).setVisibility(View.GONE);
                        ((TextView)helper.getView(R.id.tv_view_all)).setVisibility(View.GONE);
                        ((ImageView)helper.getView(R.id.iv_more)).setVisibility(View.GONE);
                    }
                }

                // All five track rows are hidden before one is shown per entry, for the same
                // holder-reuse reason as the card rows. Null or empty entries skip both the reset
                // and the filling.
                if(item.getSubDirContent() != null && item.getSubDirContent().getEntries() != null
                        && item.getSubDirContent().getEntries().size() > 0){

                    ((RelativeLayout)helper.getView(R.id.rl_track_content_1)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_track_content_2)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_track_content_3)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_track_content_4)).setVisibility(View.GONE);
                    ((RelativeLayout)helper.getView(R.id.rl_track_content_5)).setVisibility(View.GONE);

                    // Entry i fills rl_track_content_(i+1) and the other views numbered i+1; with
                    // eight entries, the loop stops after i = 4.
                    for (int i = 0; i < item.getSubDirContent().getEntries().size(); i ++){
                        if (i >= 5){// only the first 5 entries are shown, the rest is reached through "VIEW ALL"
                            break;
                        }
                        switch (i){
                            case 0:
                                // First track row, entry 0, made visible again after the reset.
                                helper.setVisible(R.id.rl_track_content_1, true);

                                // A tap on the track row reports entry 0 with the directory URL.
                                helper.setOnClickListener(R.id.rl_track_content_1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 1");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(0), item.getDir().getUrl());
                                        }
                                    }
                                });
                                // Track rows send function-button taps to onTrackFunctionClick,
                                // while playlist cards use onPlaylistFunctionClick. This branch
                                // never changes the button's visibility.
                                helper.setOnClickListener(R.id.btn_funtion1_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click funtion 1");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onTrackFunctionClick(item.getSubDirContent().getEntries().get(0));
                                        }
                                    }
                                });

                                // Track covers always use the first image, however many there are,
                                // unlike the cards and the single-track row, which take the third
                                // image when there are at least three.
                                List<ImagesBean> images = item.getSubDirContent().getEntries().get(0).getImages();
                                if (images != null && images.size() > 0){
                                    String url = images.get(0).getUrl();
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "16Cover url = " + url);
                                        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_album_1));
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(0).getTitle())){
                                    helper.setText(R.id.tv_title_1, item.getSubDirContent().getEntries().get(0).getTitle());
                                }
                                // The artist line starts with the artist title and appends,
                                // separated by " , ", each contributor whose title differs from
                                // it. With artist "A" and contributors A, B and C it reads "A , B
                                // , C". Without a non-empty artist title, the line is cleared even
                                // when contributors exist.
                                if(item.getSubDirContent().getEntries().get(0).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(0).getArtist().getTitle())){
                                    String artistTitle = item.getSubDirContent().getEntries().get(0).getArtist().getTitle();
                                    String artisttile = artistTitle;
                                    if(item.getSubDirContent().getEntries().get(0).getContributors() != null && item.getSubDirContent().getEntries().get(0).getContributors().size() > 0){
                                        for (ContributorsBean contributorsBean : item.getSubDirContent().getEntries().get(0).getContributors()){
                                            // Contributor titles must be non-null, because equals
                                            // is called on them. Only the artist's own title is
                                            // filtered out, so two contributors with the same
                                            // title both appear.
                                            if(!contributorsBean.getTitle().equals(artistTitle)){
                                                artisttile = artisttile + " , " + contributorsBean.getTitle();
                                            }
                                        }
                                    }
                                    helper.setText(R.id.tv_artist_1, artisttile);
                                }else {
                                    helper.setText(R.id.tv_artist_1, "");
                                }
                                // A true isExplicit shows the literal label EXPLICIT; false clears
                                // it.
                                if(item.getSubDirContent().getEntries().get(0) != null && item.getSubDirContent().getEntries().get(0).isExplicit()){
                                    helper.setText(R.id.tv_explicit_1, "EXPLICIT");
                                }else {
                                    helper.setText(R.id.tv_explicit_1, "");
                                }

                                // isCurrentPlay picks one stream of the entry and compares its URL
                                // with the playing song. On a match, the title, artist line and
                                // explicit label all take the highlight colour.
                                if(isCurrentPlay(item.getSubDirContent().getEntries().get(0).getStreams())){
                                    helper.setTextColor(R.id.tv_title_1, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_artist_1, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_explicit_1, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                }else {
                                    // When the track is not playing, a title with at least one
                                    // stream uses the normal text colour and a title without
                                    // streams uses the menu colour. The artist line and explicit
                                    // label always use the menu colour. Setting the colours in
                                    // both branches resets any highlight a reused holder kept.
                                    if(item.getSubDirContent().getEntries().get(0).getStreams() != null && item.getSubDirContent().getEntries().get(0).getStreams().size() != 0){
                                        Log.i(TAG, "Url is : "+ item.getSubDirContent().getEntries().get(0).getUrl());
                                        helper.setTextColor(R.id.tv_title_1, SlidingApplication.getInstance().getResources().getColor(R.color.device_text_color));
                                    }else {
                                        Log.i(TAG, "Url is null");
                                        helper.setTextColor(R.id.tv_title_1, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    }
                                    helper.setTextColor(R.id.tv_artist_1, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    helper.setTextColor(R.id.tv_explicit_1, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                }

                                break;
                            // Second track row, entry 1, bound like the first with the _2 ids.
                            case 1:
                                helper.setVisible(R.id.rl_track_content_2, true);

                                // A tap on the second track row reports entry 1 with the directory
                                // URL.
                                helper.setOnClickListener(R.id.rl_track_content_2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 2");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(1), item.getDir().getUrl());
                                        }
                                    }
                                });
                                // btn_funtion2_click is the same id the playlist layout uses, but
                                // lookups happen within this holder's own track layout, so the two
                                // do not clash.
                                helper.setOnClickListener(R.id.btn_funtion2_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click funtion 2");

                                        if (onItemClickListener != null) {
                                            onItemClickListener.onTrackFunctionClick(item.getSubDirContent().getEntries().get(1));
                                        }
                                    }
                                });

                                // The second track's cover always uses image 0.
                                List<ImagesBean> images2 = item.getSubDirContent().getEntries().get(1).getImages();
                                if (images2 != null && images2.size() > 0){
                                    String url = images2.get(0).getUrl();
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "16Cover url = " + url);
                                        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_album_2));
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(1).getTitle())){
                                    helper.setText(R.id.tv_title_2, item.getSubDirContent().getEntries().get(1).getTitle());
                                }
                                // Artist line for the second track; with artist "A" and
                                // contributors B and A, it reads "A , B".
                                if(item.getSubDirContent().getEntries().get(1).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(1).getArtist().getTitle())){
                                    String artistTitle = item.getSubDirContent().getEntries().get(1).getArtist().getTitle();
                                    String artisttile = artistTitle;
                                    if(item.getSubDirContent().getEntries().get(1).getContributors() != null && item.getSubDirContent().getEntries().get(1).getContributors().size() > 0){
                                        for (ContributorsBean contributorsBean : item.getSubDirContent().getEntries().get(1).getContributors()){
                                            if(!contributorsBean.getTitle().equals(artistTitle)){
                                                artisttile = artisttile + " , " + contributorsBean.getTitle();
                                            }
                                        }
                                    }
                                    helper.setText(R.id.tv_artist_2, artisttile);
                                }else {
                                    helper.setText(R.id.tv_artist_2, "");
                                }
                                if(item.getSubDirContent().getEntries().get(1) != null && item.getSubDirContent().getEntries().get(1).isExplicit()){
                                    helper.setText(R.id.tv_explicit_2, "EXPLICIT");
                                }else {
                                    helper.setText(R.id.tv_explicit_2, "");
                                }

                                // Highlight check for the second track.
                                if(isCurrentPlay(item.getSubDirContent().getEntries().get(1).getStreams())){
                                    helper.setTextColor(R.id.tv_title_2, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_artist_2, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_explicit_2, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                }else {
                                    // Normal or menu colour for the second title, depending on
                                    // whether the entry has any stream.
                                    if(item.getSubDirContent().getEntries().get(1).getStreams() != null && item.getSubDirContent().getEntries().get(1).getStreams().size() != 0){
                                        helper.setTextColor(R.id.tv_title_2, SlidingApplication.getInstance().getResources().getColor(R.color.device_text_color));
                                    }else {
                                        helper.setTextColor(R.id.tv_title_2, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    }
                                    helper.setTextColor(R.id.tv_artist_2, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    helper.setTextColor(R.id.tv_explicit_2, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                }
                                break;
                            // Third track row, entry 2; it needs at least three entries.
                            case 2:
                                helper.setVisible(R.id.rl_track_content_3, true);

                                helper.setOnClickListener(R.id.rl_track_content_3, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 3");

                                        if (onItemClickListener != null) {
                                            // Reports entry 2 with the directory URL.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(2), item.getDir().getUrl());
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.btn_funtion3_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click funtion 3");

                                        if (onItemClickListener != null) {
                                            // The third function button hands entry 2 to
                                            // onTrackFunctionClick.
                                            onItemClickListener.onTrackFunctionClick(item.getSubDirContent().getEntries().get(2));
                                        }
                                    }
                                });

                                // Cover for the third track, always image 0.
                                List<ImagesBean> images3 = item.getSubDirContent().getEntries().get(2).getImages();
                                if (images3 != null && images3.size() > 0){
                                    String url = images3.get(0).getUrl();
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "16Cover url = " + url);
                                        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_album_3));
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(2).getTitle())){
                                    helper.setText(R.id.tv_title_3, item.getSubDirContent().getEntries().get(2).getTitle());
                                }
                                // Artist line for the third track; a null or empty contributor
                                // list leaves just the artist title.
                                if(item.getSubDirContent().getEntries().get(2).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(2).getArtist().getTitle())){
                                    String artistTitle = item.getSubDirContent().getEntries().get(2).getArtist().getTitle();
                                    String artisttile = artistTitle;
                                    if(item.getSubDirContent().getEntries().get(2).getContributors() != null && item.getSubDirContent().getEntries().get(2).getContributors().size() > 0){
                                        for (ContributorsBean contributorsBean : item.getSubDirContent().getEntries().get(2).getContributors()){
                                            if(!contributorsBean.getTitle().equals(artistTitle)){
                                                artisttile = artisttile + " , " + contributorsBean.getTitle();
                                            }
                                        }
                                    }
                                    helper.setText(R.id.tv_artist_3, artisttile);
                                }else {
                                    helper.setText(R.id.tv_artist_3, "");
                                }
                                // Explicit label for the third track.
                                if(item.getSubDirContent().getEntries().get(2) != null && item.getSubDirContent().getEntries().get(2).isExplicit()){
                                    helper.setText(R.id.tv_explicit_3, "EXPLICIT");
                                }else {
                                    helper.setText(R.id.tv_explicit_3, "");
                                }

                                // Highlight check for the third track.
                                if(isCurrentPlay(item.getSubDirContent().getEntries().get(2).getStreams())){
                                    helper.setTextColor(R.id.tv_title_3, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_artist_3, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_explicit_3, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                }else {
                                    if(item.getSubDirContent().getEntries().get(2).getStreams() != null && item.getSubDirContent().getEntries().get(2).getStreams().size() != 0){
                                        helper.setTextColor(R.id.tv_title_3, SlidingApplication.getInstance().getResources().getColor(R.color.device_text_color));
                                    }else {
                                        helper.setTextColor(R.id.tv_title_3, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    }
                                    helper.setTextColor(R.id.tv_artist_3, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    helper.setTextColor(R.id.tv_explicit_3, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                }

                                break;
                            // Fourth track row, entry 3; it needs at least four entries.
                            case 3:
                                helper.setVisible(R.id.rl_track_content_4, true);

                                helper.setOnClickListener(R.id.rl_track_content_4, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 4");

                                        if (onItemClickListener != null) {
                                            // Reports entry 3 with the directory URL.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(3), item.getDir().getUrl());
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.btn_funtion4_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click funtion 4");

                                        if (onItemClickListener != null) {
                                            // The fourth function button hands entry 3 to
                                            // onTrackFunctionClick.
                                            onItemClickListener.onTrackFunctionClick(item.getSubDirContent().getEntries().get(3));
                                        }
                                    }
                                });

                                // Cover for the fourth track.
                                List<ImagesBean> images4 = item.getSubDirContent().getEntries().get(3).getImages();
                                if (images4 != null && images4.size() > 0){
                                    String url = images4.get(0).getUrl();
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "16Cover url = " + url);
                                        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_album_4));
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(3).getTitle())){
                                    helper.setText(R.id.tv_title_4, item.getSubDirContent().getEntries().get(3).getTitle());
                                }
                                // Artist line for the fourth track.
                                if(item.getSubDirContent().getEntries().get(3).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(3).getArtist().getTitle())){
                                    String artistTitle = item.getSubDirContent().getEntries().get(3).getArtist().getTitle();
                                    String artisttile = artistTitle;
                                    if(item.getSubDirContent().getEntries().get(3).getContributors() != null && item.getSubDirContent().getEntries().get(3).getContributors().size() > 0){
                                        for (ContributorsBean contributorsBean : item.getSubDirContent().getEntries().get(3).getContributors()){
                                            if(!contributorsBean.getTitle().equals(artistTitle)){
                                                artisttile = artisttile + " , " + contributorsBean.getTitle();
                                            }
                                        }
                                    }
                                    helper.setText(R.id.tv_artist_4, artisttile);
                                }else {
                                    helper.setText(R.id.tv_artist_4, "");
                                }
                                // Explicit label for the fourth track.
                                if(item.getSubDirContent().getEntries().get(3) != null && item.getSubDirContent().getEntries().get(3).isExplicit()){
                                    helper.setText(R.id.tv_explicit_4, "EXPLICIT");
                                }else {
                                    helper.setText(R.id.tv_explicit_4, "");
                                }

                                // Highlight check for the fourth track.
                                if(isCurrentPlay(item.getSubDirContent().getEntries().get(3).getStreams())){
                                    helper.setTextColor(R.id.tv_title_4, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_artist_4, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_explicit_4, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                }else {
                                    if(item.getSubDirContent().getEntries().get(3).getStreams() != null && item.getSubDirContent().getEntries().get(3).getStreams().size() != 0){
                                        helper.setTextColor(R.id.tv_title_4, SlidingApplication.getInstance().getResources().getColor(R.color.device_text_color));
                                    }else {
                                        helper.setTextColor(R.id.tv_title_4, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    }
                                    helper.setTextColor(R.id.tv_artist_4, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    helper.setTextColor(R.id.tv_explicit_4, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                }
                                break;
                            // Fifth and last track row, entry 4. The loop stops before i reaches
                            // 5, so any further entries are left out of this row.
                            case 4:
                                helper.setVisible(R.id.rl_track_content_5, true);

                                helper.setOnClickListener(R.id.rl_track_content_5, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click track 5");

                                        if (onItemClickListener != null) {
                                            // Reports entry 4 with the directory URL.
                                            onItemClickListener.onRecyclerItemClick(item.getSubDirContent().getEntries().get(4), item.getDir().getUrl());
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.btn_funtion5_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "you click funtion 5");

                                        if (onItemClickListener != null) {
                                            // The fifth function button hands entry 4 to
                                            // onTrackFunctionClick.
                                            onItemClickListener.onTrackFunctionClick(item.getSubDirContent().getEntries().get(4));
                                        }
                                    }
                                });

                                // Cover for the fifth track.
                                List<ImagesBean> images5 = item.getSubDirContent().getEntries().get(4).getImages();
                                if (images5 != null && images5.size() > 0){
                                    String url = images5.get(0).getUrl();
                                    if (!TextUtils.isEmpty(url)){
                                        Log.i(TAG, "16Cover url = " + url);
                                        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_album_5));
                                    }
                                }
                                if (!TextUtils.isEmpty(item.getSubDirContent().getEntries().get(4).getTitle())){
                                    helper.setText(R.id.tv_title_5, item.getSubDirContent().getEntries().get(4).getTitle());
                                }
                                // Artist line for the fifth track.
                                if(item.getSubDirContent().getEntries().get(4).getArtist() != null && !TextUtils.isEmpty(item.getSubDirContent().getEntries().get(4).getArtist().getTitle())){
                                    String artistTitle = item.getSubDirContent().getEntries().get(4).getArtist().getTitle();
                                    String artisttile = artistTitle;
                                    if(item.getSubDirContent().getEntries().get(4).getContributors() != null && item.getSubDirContent().getEntries().get(4).getContributors().size() > 0){
                                        for (ContributorsBean contributorsBean : item.getSubDirContent().getEntries().get(4).getContributors()){
                                            if(!contributorsBean.getTitle().equals(artistTitle)){
                                                artisttile = artisttile + " , " + contributorsBean.getTitle();
                                            }
                                        }
                                    }
                                    helper.setText(R.id.tv_artist_5, artisttile);
                                }else {
                                    helper.setText(R.id.tv_artist_5, "");
                                }
                                // Explicit label for the fifth track.
                                if(item.getSubDirContent().getEntries().get(4) != null && item.getSubDirContent().getEntries().get(4).isExplicit()){
                                    helper.setText(R.id.tv_explicit_5, "EXPLICIT");
                                }else {
                                    helper.setText(R.id.tv_explicit_5, "");
                                }

                                // Highlight check for the fifth track.
                                if(isCurrentPlay(item.getSubDirContent().getEntries().get(4).getStreams())){
                                    helper.setTextColor(R.id.tv_title_5, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_artist_5, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                    helper.setTextColor(R.id.tv_explicit_5, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                                }else {
                                    // Normal or menu colour for the fifth title, decided by
                                    // whether its stream list is non-empty.
                                    if(item.getSubDirContent().getEntries().get(4).getStreams() != null && item.getSubDirContent().getEntries().get(4).getStreams().size() != 0) {
                                        helper.setTextColor(R.id.tv_title_5, SlidingApplication.getInstance().getResources().getColor(R.color.device_text_color));
                                    }else {
                                        helper.setTextColor(R.id.tv_title_5, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    }
                                    helper.setTextColor(R.id.tv_artist_5, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                    helper.setTextColor(R.id.tv_explicit_5, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                                }
                                break;
                        }
                    }
                }

                break;
            // Single-track row: binds the first fetched entry as one track with a cover, title,
            // artist line, explicit label and function button; any other entries are ignored.
            case 6:
                if(item.getSubDirContent() != null && item.getSubDirContent().getEntries() != null
                        && item.getSubDirContent().getEntries().size() > 0) {
                    // track is never reassigned, so it is effectively final, and both handlers
                    // capture this entry object itself instead of looking it up in the list at
                    // click time as the other rows do.
                    PlayListInfo.ContentBean.EntriesBean track = item.getSubDirContent().getEntries().get(0);
                    if (track != null) {
                        // A tap anywhere on the row reports the track with the directory URL.
                        helper.setOnClickListener(R.id.rl_stream_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i(TAG, "you click track 1");

                                if (onItemClickListener != null) {
                                    onItemClickListener.onRecyclerItemClick(track, item.getDir().getUrl());
                                }
                            }
                        });
                        // The function button sends the track through onTrackFunctionClick, as the
                        // track-list rows do.
                        helper.setOnClickListener(R.id.btn_funtion_click, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i(TAG, "you click funtion 1");

                                if (onItemClickListener != null) {
                                    onItemClickListener.onTrackFunctionClick(track);
                                }
                            }
                        });

                        List<ImagesBean> images = track.getImages();
                        if (images != null && images.size() > 0){
                            String url = "";
                            // Like the playlist cards and unlike the track-list rows, this cover
                            // takes the third image when there are at least three, else the first.
                            if (images.size() >= 3){
                                url = images.get(2).getUrl();
                            }else {
                                url = images.get(0).getUrl();
                            }
                            if (!TextUtils.isEmpty(url)){
                                Log.i(TAG, "track url = " + url);
                                Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_album));
                            }
                        }

                        if (!TextUtils.isEmpty(track.getTitle())){
                            helper.setText(R.id.tv_title, track.getTitle());
                        }
                        // Artist line built the same way as in the track-list rows: the artist
                        // title followed by every contributor with a different title.
                        if(track.getArtist() != null && !TextUtils.isEmpty(track.getArtist().getTitle())){
                            String artistTitle = track.getArtist().getTitle();
                            String artisttile = artistTitle;
                            if(track.getContributors() != null && track.getContributors().size() > 0){
                                for (ContributorsBean contributorsBean : track.getContributors()){
                                    if(!contributorsBean.getTitle().equals(artistTitle)){
                                        artisttile = artisttile + " , " + contributorsBean.getTitle();
                                    }
                                }
                            }
                            helper.setText(R.id.tv_artist, artisttile);
                        }else {
                            helper.setText(R.id.tv_artist, "");
                        }
                        // Explicit label: EXPLICIT or an empty string.
                        if(track != null && track.isExplicit()){
                            helper.setText(R.id.tv_explicit, "EXPLICIT");
                        }else {
                            helper.setText(R.id.tv_explicit, "");
                        }

                        // Unlike the track-list rows, the title of a track that is not playing
                        // always uses the normal text colour, whether or not the track has
                        // streams.
                        if(isCurrentPlay(track.getStreams())){
                            helper.setTextColor(R.id.tv_title, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                            helper.setTextColor(R.id.tv_artist, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                            helper.setTextColor(R.id.tv_explicit, SlidingApplication.getInstance().getResources().getColor(R.color.highlight_color));
                        }else {
                            helper.setTextColor(R.id.tv_title, SlidingApplication.getInstance().getResources().getColor(R.color.device_text_color));
                            helper.setTextColor(R.id.tv_artist, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                            helper.setTextColor(R.id.tv_explicit, SlidingApplication.getInstance().getResources().getColor(R.color.menu_color));
                        }
                    } else {
                        // A null first entry binds nothing and only logs, so the reused views keep
                        // their earlier content.
                        Log.i(TAG, "MultipleItem.TRACK ---- track  == NULL");
                    }
                }else {
                    // Missing content or an empty entry list likewise leaves every view of this
                    // row as it was.
                    Log.i(TAG, "MultipleItem.TRACK ---- item.getSubDirContent()  == NULL");
                }

                break;
            // Message row: shows the item's message.
            case 7:
                // A null or empty message leaves tv_message with its previous text.
                if (!TextUtils.isEmpty(item.getMessage())){
                    helper.setText(R.id.tv_message, item.getMessage());
                }
                break;

        }

    }

    /**
     * Tells whether the stream the user's quality level would pick for this entry is the song now
     * playing. The stored level is mapped to a stream index, and that stream's URL is compared
     * with the redirect URL of the application's current song. A null or empty stream list, a
     * missing current song or a missing redirect URL gives false.
     */
    private boolean isCurrentPlay(List<StreamsBean> streamsBeanList){
        // Besides the early false, this check keeps size - 1 at 0 or above for the clamp below, so
        // get(preQuality) always has a stream to read.
        if (streamsBeanList == null || streamsBeanList.size() <= 0){
            return false;
        }

        // The stored quality level is read through SharePreferenceUtil, with the application as
        // context, on every call, which means once for each track row at each bind.
        int preQuality = SharePreferenceUtil.getPrefInt(SlidingApplication.getInstance(), "tidalaudioquality", 0);
        Log.i(TAG, "Current user quality = " + preQuality + "-----stream size = " + streamsBeanList.size());

        // A level at or beyond the number of streams is clamped to the last stream, and no quality
        // name is searched: level 4 with three streams gives index 2.
        if(preQuality >= streamsBeanList.size()){
            preQuality = streamsBeanList.size() - 1;
        }else {
            // Otherwise levels 1 to 4 become quality names that getStreamIndex looks up, and any
            // other level is used directly as the index, so level 0 picks the first stream. With
            // qualities "medium", "high" and "lossless", level 2 looks up "high" and gives index
            // 1.
            switch (preQuality){
                case 1:
                    preQuality = getStreamIndex("medium", streamsBeanList);
                    break;
                case 2:
                    preQuality = getStreamIndex("high", streamsBeanList);
                    break;
                case 3:
                    preQuality = getStreamIndex("lossless", streamsBeanList);
                    break;
                case 4:
                    preQuality = getStreamIndex("highres", streamsBeanList);
                    break;
            }
        }

        Log.i(TAG, "finaly select  quality = " + preQuality);
        Log.i(TAG, "finaly select  url = " + streamsBeanList.get(preQuality).getUrl());

        // The current song comes from the application's shared play state. The match is exact
        // string equality between its redirectUrl and the chosen stream's URL, so only that one
        // stream URL counts as playing.
        if ((SlidingApplication.getInstance().playSongInfo.getCurSong() != null) && (SlidingApplication.getInstance().playSongInfo.getCurSong().redirectUrl != null)){
            Log.i(TAG, "Current song url = " + SlidingApplication.getInstance().playSongInfo.getCurSong().redirectUrl);
            if(SlidingApplication.getInstance().playSongInfo.getCurSong().redirectUrl.equals(streamsBeanList.get(preQuality).getUrl())){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops tap forwarding, because every handler
     * checks for null before calling it.
     */
    public void setRecyclerItemClickListener(StreamOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the index of the first stream whose quality equals searchQuality exactly, case
     * included, or 0 when none does, which falls back to the first stream. With qualities "high",
     * "lossless" and "lossless", searching for "lossless" gives 1.
     */
    private int getStreamIndex(String searchQuality, List<StreamsBean> streamsList){
        int index = 0;

        for (int i = 0; i < streamsList.size() ; i ++){
            // A stream with a null quality never matches and is skipped.
            if(streamsList.get(i).getQuality() != null){
                if(searchQuality.equals(streamsList.get(i).getQuality())){
                    index = i;
                    // Stopping at the first match makes the earliest stream win when several share
                    // a quality.
                    break;
                }
            }
        }

        return index;
    }

}
