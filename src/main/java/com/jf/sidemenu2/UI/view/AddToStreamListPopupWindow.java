/*
 * Shows a popup listing TIDAL playlists read from an action URL, and sends an add action to one of
 * them or creates a new one through that same URL. The constructor builds the views and seeds the
 * list with a fixed create entry at index 0. loadData then requests the playlist form, parses
 * playlist ids and titles from its JSON, and posts INIT_RESOURCE to the handler, which hides the
 * loading row and attaches the adapter. A tap on row 0 opens a name dialog and sends a create
 * request; any other row sends an add request with that playlist's id, and the popup closes either
 * way. The playlists list is shared by the loader, the adapter and the click handler.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.StreamActivity;
import com.jf.sidemenu2.adapters.AddStreamPlaylistAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.PlaylistInfo;
import com.jf.sidemenu2.widget.BaseEdittextDialog;
import com.jf.sidemenu2.widget.BasePopupWindow;
import com.jf.sidemenu2.widget.RvListView;
import com.jf.utile.ClickUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.AirableUtils;
import com.sollenex.AirableApi.been.ActionInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.protocol.SheetInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own item click listener; initView registers this instance on the playlist view.
 */
public class AddToStreamListPopupWindow extends BasePopupWindow implements AdapterView.OnItemClickListener {
    private static String TAG = "AddToStreamListPopupWindow";
    private View mMenuView;
    private LinearLayout llRefreshing;
    private RvListView lvPlaylist;
    private TextView tvRefreshing;
    private ProgressBar progressBar;
    private Context mContext;
    private CallBack callBack;
    private ArrayList<SongInfo> songlist;
    private SlidingApplication application;
    private int songPosition;
    /**
     * Rows backing the adapter: index 0 is always the create entry added in initView, and loaded
     * playlists follow in response order, so a list position equals an index here.
     */
    private ArrayList<PlaylistInfo> playlists;
    private AddStreamPlaylistAdapter addStreamPlaylistAdapter;
    private static final int INIT_RESOURCE = 0; //加载资源
    private static final int INIT_REFRESH = 1; //刷新页面
    private Thread mThread = null;
    private TextView tvTitle;
    private BaseEdittextDialog createSheetDialog;
    private List<String> floderPaths = new ArrayList<String>();
    /**
     * Base URL for both the playlist query and the add or create requests; when it is empty
     * nothing is loaded.
     */
    private String actionUrl = "";
    /**
     * Handler bound to the Looper of the thread that builds the popup, used to move list updates
     * onto that thread. INIT_RESOURCE hides the loading row and attaches the adapter; INIT_REFRESH
     * shows the loading row with its progress bar and text.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    if (mThread != null) {
                        stopThread();
                    }
                    llRefreshing.setVisibility(View.GONE);
                    // The adapter is attached here rather than in initView, so the list stays
                    // empty until a load has parsed a response.
                    lvPlaylist.setAdapter(addStreamPlaylistAdapter);
                    addStreamPlaylistAdapter.notifyDataSetChanged();
                    break;

                case INIT_REFRESH:
                    llRefreshing.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    tvRefreshing.setText(R.string.load_the_song_sheet_list);
                    break;
            }
        }

        ;
    };

    public interface CallBack {
        void OnItemClick(int position, ArrayList<SongInfo> songlist,
                         ArrayList<SheetInfo> sheetlist);
    }

    /**
     * initView must run first, because it creates the playlists list and the views that loadData
     * and the handler fill. With an empty actionUrl no request is made, and since the adapter is
     * only attached on INIT_RESOURCE, the list gets no adapter.
     */
    public AddToStreamListPopupWindow(Context context, String actionUrl) {
        super(context);
        this.mContext = context;
        this.actionUrl = actionUrl;
        initView();
        if (!TextUtils.isEmpty(actionUrl)) {
            Log.i(TAG, "acticn url = " + actionUrl);
            loadData();
        } else {
            Log.i(TAG, "acticn url is null ");
        }

    }

    // Loads the existing playlists offered by the action url
    private void loadData() {
        llRefreshing.setVisibility(View.VISIBLE);
        AirableApi.getInstance().getTidalInstance().getCustomPlayList(actionUrl, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            // OrderedField keeps the JSON key order, so the options map below
                            // yields playlists in the order the server sent them.
                            JSONObject jsonObject = JSONObject.parseObject(body.string(), Feature.OrderedField);
                            if (jsonObject != null) {
                                JSONArray jsonArrayFields = jsonObject.getJSONArray("fields");
                                // Only the second entry of fields, at index 1, carries the
                                // playlists, so at least two entries are required.
                                if (jsonArrayFields != null && jsonArrayFields.size() > 1) {
                                    Log.i(TAG, "jsonArrayFields.size() = " + jsonArrayFields.size());
                                    JSONObject jsonObjectFirst = (JSONObject) jsonArrayFields.get(1);
                                    Log.i(TAG, "jsonObjectFirst.toJSONString() = " + jsonObjectFirst.toJSONString());
                                    // An empty options array means there are no playlists. A
                                    // non-empty value is read as an object keyed by playlist id,
                                    // each value holding a title. For example
                                    // {"p1":{"title":"Road"},"p2":{}} adds only Road with id p1,
                                    // because entries without a title are skipped.
                                    if (jsonObjectFirst.toJSONString().contains("\"options\":[]")) {
                                        Log.i(TAG, "NO have playlist !");
                                    } else {
                                        Log.i(TAG, "have playlist !");
                                        JSONObject jsonObjectOptions = jsonObjectFirst.getJSONObject("options");
                                        if (jsonObjectOptions != null) {
                                            Log.i(TAG, "PLAYLIST size = " + jsonObjectOptions.entrySet().size());
                                            for (Map.Entry<String, Object> entry : jsonObjectOptions.entrySet()) {
                                                String key = entry.getKey();//playlist id
                                                Object value = entry.getValue();

                                                String title = "";
                                                // Each value is turned back into text and parsed
                                                // again to read its title.
                                                JSONObject jObject = JSONObject.parseObject(value.toString());
                                                if (jObject != null) {
                                                    title = jObject.getString("title");
                                                    Log.i(TAG, "playlist title ----" + title);
                                                }
                                                Log.i(TAG, "playlist id ----" + key);

                                                if (!TextUtils.isEmpty(title)) {
                                                    PlaylistInfo playlistInfo = new PlaylistInfo(title, key);
                                                    playlists.add(playlistInfo);
                                                }
                                            }
                                        } else {
                                            Log.i(TAG, "jsonObjectOptions is null! ");
                                        }
                                    }
                                } else {
                                    Log.i(TAG, "jsonArrayFields is null! ");
                                }

                                // Posted whenever the top-level object parses, even if no playlist
                                // was found, so the create row still appears. A failed request, a
                                // null body or an IOException posts nothing and leaves the loading
                                // row visible.
                                handler.sendEmptyMessage(INIT_RESOURCE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    Log.i(TAG, "getCustomPlayListEEEEEW3333----failed!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i(TAG, "getCustomPlayList----failed!");
            }
        });


    }

    /**
     * Inflates the layout, seeds playlists with the create row and builds the adapter over that
     * same list, so rows added later by loadData appear after notifyDataSetChanged.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.add_manage_bottom_layout, null);
        application = SlidingApplication.getInstance();
        playlists = new ArrayList<PlaylistInfo>();
        llRefreshing = (LinearLayout) mMenuView.findViewById(R.id.ll_refreshing);
        progressBar = (ProgressBar) mMenuView.findViewById(R.id.progress_bar);
        tvRefreshing = (TextView) mMenuView.findViewById(R.id.tv_refreshing);
        lvPlaylist = (RvListView) mMenuView.findViewById(R.id.lv_add_manage);
        // First entry creates a new playlist
        PlaylistInfo cretsheetPlaylistInfo1 = new PlaylistInfo("New playlist's name", "");
        playlists.add(cretsheetPlaylistInfo1);
        tvTitle = (TextView) mMenuView.findViewById(R.id.tv_add_title);
        tvTitle.setText("Add to TIDAL playlist");
        addStreamPlaylistAdapter = new AddStreamPlaylistAdapter(mContext, playlists, false);
        lvPlaylist.setOnItemClickListener(this);
        lvPlaylist.requestFocus();
        setContentView(mMenuView);
    }

    /**
     * Interrupts and clears mThread if one is set; called when data arrive and on dismiss.
     */
    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Ignores a tap that ClickUtil treats as a rapid repeat, so one double tap cannot send two
        // requests.
        if (ClickUtil.isFastDoubleClick(mContext)) {
            return;
        }
        // Rejects a position beyond the rows currently held.
        if (pos >= playlists.size()) {
            return;
        }

        if (pos == 0) {
            //新建歌单
            Log.d(TAG, "----createPlaylistAddSongs-----");
            createPlaylistAddSongs();
        } else {
            //歌单添加歌曲 -  不刷新
            Log.i(TAG, "addto playlist--- = ");
            PlaylistInfo playlistInfo = playlists.get(pos);
            Log.i(TAG, "playlist id = " + playlistInfo.id);
            Log.i(TAG, "playlist title = " + playlistInfo.title);
            // The request reuses actionUrl, with the url-encoded title and the playlist id as
            // query parameters; for title Road and id p1 it becomes
            // actionUrl?title=Road&playlist=p1.
            String utf8Key = AirableUtils.urlEncode(playlistInfo.title);
            Log.i(TAG, "------addtoPlaylistAction-------utf8Key = " + utf8Key);
            String addUrl = actionUrl + "?title=" + utf8Key + "&playlist=" + playlistInfo.id;
            Log.i(TAG, "addurl =  " + addUrl);
            // Toasts go through mContext, so they still show after the popup has been dismissed
            // below.
            AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(addUrl, new MyCallback<ActionInfo>() {
                @Override
                public void onSuccess(ActionInfo actionInfo) {
                    Log.i(TAG, "addtoPlaylistAction Success");
                    Toast.makeText(mContext, "Add to playlist success!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<ActionInfo> call, Throwable t) {
                    super.onFailure(call, t);
                    Log.i(TAG, "addtoPlaylistAction failed!");
                    Toast.makeText(mContext, "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                }
            });

        }

        // The popup closes right after the tap in both branches, without waiting for the request;
        // the name dialog opened for row 0 is built on mContext and stays open.
        dismiss();
    }


    // Creates a new playlist with the entered name
    private void createPlaylistAddSongs() {
        // A new dialog is built on each call, replacing any earlier one held in createSheetDialog.
        createSheetDialog = null;
        createSheetDialog = new BaseEdittextDialog(mContext, "New playlist's name", "");
        createSheetDialog
                .setOnDialogClickListener(new BaseEdittextDialog.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener(final String name) { //add to playlist
                        //after add to playlist should refresh to -- my songs
                        Log.i(TAG, "New playlist's name = " + name);
                        // An empty name only shows a toast and leaves the dialog open for another
                        // try.
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(mContext, "Incorrect playlist name!", Toast.LENGTH_SHORT).show();
                        } else {

                            String utf8Key = AirableUtils.urlEncode(name);
                            Log.i(TAG, "------search-------utf8Key = " + utf8Key);
                            // Unlike adding to an existing playlist, no playlist parameter is sent
                            // here, only the encoded title.
                            String addUrl = actionUrl + "?title=" + utf8Key;
                            Log.i(TAG, "addUrl = " + addUrl);

                            //dialog onclick ---- press sure 才Dismiss
                            createSheetDialog.dismiss();
                            // The dialog is closed and released before the request starts, so the
                            // result appears only as a toast.
                            createSheetDialog = null;

                            AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(addUrl, new MyCallback<ActionInfo>() {
                                @Override
                                public void onSuccess(ActionInfo actionInfo) {
                                    Log.i(TAG, "addtoPlaylistAction Success");
                                    Toast.makeText(mContext, "Add to playlist success!", Toast.LENGTH_SHORT).show();
                                    // Set only on success; a failed create leaves the flag as it
                                    // was.
                                    StreamActivity.bFreshMy = true;//刷新 - 我的歌曲
                                }

                                @Override
                                public void onFailure(Call<ActionInfo> call, Throwable t) {
                                    super.onFailure(call, t);
                                    Log.i(TAG, "addtoPlaylistAction failed!");
                                    Toast.makeText(mContext, "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                    }


                });
        createSheetDialog.show();


    }

    /****消息事件接收*******/
    @Override
    public void onEventMainThread(MessageToAll messageEvent) {
        // super runs first. After that, only the language-update message is handled, by
        // re-applying the language to the views under android.R.id.content inside the popup view;
        // empty and other messages are ignored.
        super.onEventMainThread(messageEvent);
        String message = messageEvent.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }

        switch (message) {
            case "update_owner_languger": //update
                ViewUtil.updateViewLanguage(mMenuView.findViewById(android.R.id.content));
                break;
        }
    }


    @Override
    public void dismiss() {
        // After closing, this stops any worker thread and drops messages still queued on the
        // handler, so a queued INIT_RESOURCE cannot touch the views once the popup is gone. It
        // then passes full alpha, 1.0f, to setWindowBackgroundAlpha.
        super.dismiss();
        stopThread();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        setWindowBackgroundAlpha(1.0f);
    }

}
