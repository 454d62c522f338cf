/*
 * Shows a pop-up list of song sheets that the user can save into; position 0 is always a "create
 * new sheet" entry. Tapping that entry opens a name dialog and checks the name. A valid name goes
 * to MsgProtocol along with the pending song list, and onSetPlaylistListener reports the outcome
 * as a toast. The Handler's two message codes switch the view between a loading indicator and the
 * adapter-backed list. Closing stops any worker thread, clears pending handler messages and
 * restores the window alpha. A public variant builds a new sheet from folder paths and skips the
 * reserved-name check.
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

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.AddSongSheetAdapter;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.BaseEdittextDialog;
import com.jf.sidemenu2.widget.BasePopupWindow;
import com.jf.sidemenu2.widget.RvListView;
import com.jf.utile.ClickUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.protocol.SheetInfo;

import java.util.ArrayList;
import java.util.List;

public class SaveEqualizerPopupWindow extends BasePopupWindow implements AdapterView.OnItemClickListener {

    private static String TAG = "SaveEqualizerPopupWindow";

    private Context mContext;
    private View mMenuView;

    private String newSongSheet;
    private SlidingApplication application;
    private AppTextView tvTitle;
    private RvListView lvEqualizer;
    private AddSongSheetAdapter addSongSheetAdapter;
    /**
     * Index 0 holds the placeholder added in initView; every name in the list takes part in
     * duplicate checks when a sheet is created.
     */
    private ArrayList<SheetInfo> songSheets;
    private BaseEdittextDialog createSheetDialog;
    /**
     * The list handed to newAddToPlaylist when the user creates a sheet from entry 0.
     */
    private ArrayList<SongInfo> songlist = new ArrayList<>();
    private int songPosition;
    /**
     * Interrupted and cleared by stopThread, which both INIT_RESOURCE handling and dismiss call.
     */
    private Thread mThread = null;
    private ProgressBar progressBar;
    private TextView tvRefreshing;
    private LinearLayout llRefreshing;

    private CallBack callBack;

    private static final int INIT_RESOURCE = 0;
    private static final int INIT_REFRESH = 1;
    /**
     * onItemClick starts sheet creation only while this is 0.
     */
    private int addFlag = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the popup.
     * INIT_RESOURCE hides the loading row and attaches the adapter, and INIT_REFRESH shows the
     * spinner with the loading text.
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
                    lvEqualizer.setAdapter(addSongSheetAdapter);
                    addSongSheetAdapter.notifyDataSetChanged();
                    break;
                case INIT_REFRESH:
                    llRefreshing.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    tvRefreshing.setText(R.string.load_the_song_sheet_list);
                    break;
            }
        }
    };

    public SaveEqualizerPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        application = SlidingApplication.getInstance();
        songSheets = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.add_manage_bottom_layout, null);
        llRefreshing = mMenuView.findViewById(R.id.ll_refreshing);
        progressBar = mMenuView.findViewById(R.id.progress_bar);
        tvRefreshing = mMenuView.findViewById(R.id.tv_refreshing);

        lvEqualizer = mMenuView.findViewById(R.id.lv_add_manage);
        tvTitle = mMenuView.findViewById(R.id.tv_add_title);
        tvTitle.setText(mContext.getString(R.string.eq_save_to));
        // 添加自定义歌单
        SheetInfo sheet = new SheetInfo(mContext.getString(R.string.built_manage_name), 0);
        // This placeholder sits at position 0, which onItemClick treats as "create a new sheet".
        songSheets.add(sheet);
        getSongSheet();
        lvEqualizer.setOnItemClickListener(this);
        lvEqualizer.requestFocus();
        setContentView(mMenuView);
    }

    /**
     * interrupt only asks the thread to stop; clearing the reference makes repeated calls no-ops.
     */
    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A rapid second tap returns before dismiss, so the popup stays open.
        if (ClickUtil.isFastDoubleClick(mContext)) return;
        // A position past the end returns without closing. Position 0 opens the name dialog and
        // then closes the popup. Any other valid position just closes it.
        if (position >= songSheets.size()) {
            return;
        } else {
            if (position == 0) {
                // 新建的歌单列表
                if (addFlag == 0) {
                    Log.d(TAG, "----createSongSheetAddSongs-----");
                    createSongSheetAddSongs(songlist);
                }
            }
        }
        dismiss();
    }

    /*
     * 创建歌单并添加歌曲
     */
    private void createSongSheetAddSongs(final ArrayList<SongInfo> addSonglist) {
        createSheetDialog = null;
        // Snapshot of names taken when the dialog is built. It includes the placeholder's own
        // name, so typing that name is reported as a duplicate.
        ArrayList<String> sheet = new ArrayList<String>();
        for (int i = 0; i < songSheets.size(); i++) {
            sheet.add(songSheets.get(i).getName());
        }
        createSheetDialog = new BaseEdittextDialog(mContext, mContext.getString(R.string.built_manage_name), "");
        createSheetDialog.setOnDialogClickListener(new BaseEdittextDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener(String name) {
                newSongSheet = name;
                // Each rejection below returns before dismissing the dialog, so the user can
                // correct the name.
                if (TextUtils.isEmpty(newSongSheet)) {
                    Toast.makeText(mContext, mContext.getString(R.string.input_sheet_name_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (application.mToolsUtil.compileExChar(newSongSheet)) {
                    Toast.makeText(mContext, mContext.getString(R.string.not_input_special_characters), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Existing names and the reserved names "favorite" and "history" are refused. For
                // example, "history" shows the already-exists toast and the dialog stays open.
                if (sheet.contains(newSongSheet) ||
                        newSongSheet.equals("favorite") ||
                        newSongSheet.equals("history")) {
                    Toast.makeText(mContext, mContext.getString(R.string.sheet_already_exist),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Log.i(TAG, "NEW PLAY LIST!");
                    Log.i(TAG, "new sheet name = " + newSongSheet);
                    Log.i(TAG, "new sheet add num = " + addSonglist.size());
                    // The request is asynchronous. Its result arrives in onSetPlaylistListener,
                    // while the dialog closes right away.
                    MsgProtocol.getInstance().newAddToPlaylist(newSongSheet, 0, addSonglist, onSetPlaylistListener);
                    createSheetDialog.dismiss();
                    createSheetDialog = null;
                }
            }
        });
        createSheetDialog.show();
    }

    /**
     * Builds a new sheet from the given folder paths. This variant resets newSongSheet, compares
     * names against songSheets directly with no reserved names, and sends only when the client is
     * open.
     */
    public void createSongSheetAddFolderSongs(final List<String> pathList) {
        newSongSheet = "";
        createSheetDialog = null;
        ArrayList<String> sheet = new ArrayList<String>();
        for (int i = 0; i < songSheets.size(); i++) {
            sheet.add(songSheets.get(i).getName());
        }
        createSheetDialog = new BaseEdittextDialog(mContext, mContext.getString(R.string.built_manage_name), "");
        createSheetDialog.setOnDialogClickListener(new BaseEdittextDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener(String name) {
                newSongSheet = name;
                if (TextUtils.isEmpty(newSongSheet)) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.input_sheet_name_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (application.mToolsUtil.compileExChar(newSongSheet)) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.not_input_special_characters), Toast.LENGTH_SHORT).show();
                    return;
                }

                for (int i = 0; i < songSheets.size(); i++) {
                    if (songSheets.get(i).getName().equals(newSongSheet)) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.sheet_already_exist),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // When the client is not open nothing is sent and no toast appears, yet the dialog
                // below still closes as if the sheet had been created.
                if (application.clientOpen) {
                    Log.i(TAG, "Create sheet name = " + newSongSheet);
                    MsgProtocol.getInstance().newAddFolderToPlaylist(newSongSheet, pathList, onSetPlaylistListener);
                }
                createSheetDialog.dismiss();
                createSheetDialog = null;
            }
        });
        createSheetDialog.show();
    }

    /*
     * 添加歌曲到歌单返回的结果
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {

        // Toasts use the application context, so they can still show after this popup is gone; the
        // method returns 0 whatever the status.
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {

            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(application,
                        mContext.getResources().getString(R.string.successfully_added), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(application,
                        mContext.getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }

            return 0;
        }
    };

    public void getSongSheet() {

    }


    public interface CallBack {
        void OnItemClick(int flag, ArrayList<SongInfo> musicList, ArrayList<SheetInfo> songSheetInfos);
    }

    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String msg = messageToAll.getMessage();
        if (TextUtils.isEmpty(msg)) return;
        switch (msg) {
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(mMenuView.findViewById(android.R.id.content));
                break;
            // This message re-runs getSongSheet to reload the sheet list.
            case "song_list_type_sheet":
                getSongSheet();
                break;
        }
    }

    /**
     * The order here is super.dismiss, then stopping the thread, then removing every queued
     * handler message (a null token matches all), so no queued INIT_RESOURCE reaches the views
     * after the popup closes. The alpha is reset to 1 on every dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        stopThread();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        setWindowBackgroundAlpha(1.0f);
    }

}
