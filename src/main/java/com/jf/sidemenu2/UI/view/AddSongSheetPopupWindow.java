/*
 * Shows a bottom popup that adds either a list of songs or a list of folder paths to a song sheet.
 * Index 0 of songSheets is a fixed "create new sheet" entry. The existing sheet names are
 * requested from MsgProtocol, and its callback appends them and posts to the handler, which hides
 * the loading row and binds the adapter. Clicking row 0 opens a name dialog that checks the input
 * and creates a new sheet; any other row adds to that sheet. addFlag picks the song or folder
 * call, and every result comes back through onSetPlaylistListener as a toast.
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

public class AddSongSheetPopupWindow extends BasePopupWindow implements
        AdapterView.OnItemClickListener {
    private static String TAG = "AddSongSheetPopupWindow";
    private SlidingApplication application;
    private BaseEdittextDialog createSheetDialog;

    /**
     * Message codes for the handler: INIT_REFRESH shows the loading row and INIT_RESOURCE hides it
     * and binds the list.
     */
    private static final int INIT_RESOURCE = 0x00;
    private static final int INIT_REFRESH = 0x01;
    private ProgressBar progressBar;
    private LinearLayout llRefreshing;
    private TextView tvRefreshing;

    private Thread mThread = null;
    private RvListView lvSongSheet;
    private ArrayList<SongInfo> songlist;
    /**
     * Passed to AddSongSheetAdapter in initView, so it must be set before initView runs, as the
     * first constructor does.
     */
    public boolean hasFavorite = true;


    private int songPosition;
    private String newSongSheet;


    /**
     * Starts as an empty list and is replaced only by the folder constructor; the song
     * constructors leave it empty and the folder constructor leaves songlist null.
     */
    private List<String> floderPaths = new ArrayList<>();

    private View mMenuView;
    private Context mContext;

    public AddSongSheetPopupWindow(Context context, ArrayList<SongInfo> songlist, boolean hasVirtual) {
        super(context);
        mContext = context;
        Log.i(TAG, "songinfo add to list!");
        this.songlist = songlist;
        this.hasFavorite = hasVirtual;
        initView();
    }

    public AddSongSheetPopupWindow(Context context, ArrayList<SongInfo> songlist) {
        super(context);
        mContext = context;
        this.songlist = songlist;
        hasFavorite = true;
        initView();
    }

    /**
     * Folder mode: setting addFlag to 1 routes both row 0 and the other rows to the folder
     * variants of the protocol calls.
     */
    public AddSongSheetPopupWindow(Context context, List<String> folderpaths) {
        super(context);
        mContext = context;
        Log.i(TAG, "Folder add to list!");
        this.floderPaths = folderpaths;
        addFlag = 1;
        initView();
    }

    private AddSongSheetAdapter addSongSheetAdapter;

    private ArrayList<SheetInfo> songSheets;

    /**
     * The "= 0" initializer runs before any constructor body, so the folder constructor's addFlag
     * = 1 is not overwritten.
     */
    private int addFlag = 0;
    /**
     * Called from every constructor, after field initializers have already created handler and
     * both listeners, so getSongSheet can use them here.
     */
    private void initView() {
        application = SlidingApplication.getInstance();
        songSheets = new ArrayList<SheetInfo>();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.add_manage_bottom_layout, null);

        llRefreshing = mMenuView.findViewById(R.id.ll_refreshing);
        progressBar = mMenuView.findViewById(R.id.progress_bar);
        tvRefreshing = mMenuView.findViewById(R.id.tv_refreshing);

        lvSongSheet = mMenuView.findViewById(R.id.lv_add_manage);
        // 第一项为新建歌单
        songSheets.add(new SheetInfo(mContext.getString(R.string.built_manage_name), 0));
        // The adapter shares the songSheets list itself, so names appended later by the callback
        // appear once notifyDataSetChanged runs.
        addSongSheetAdapter = new AddSongSheetAdapter(mContext, songSheets, hasFavorite);
        getSongSheet();
        lvSongSheet.setOnItemClickListener(this);
        lvSongSheet.requestFocus();
        setContentView(mMenuView);
    }

    /**
     * Posts INIT_REFRESH first so the loading row is visible until the name-list callback posts
     * INIT_RESOURCE; also called again when a "song_list_type_sheet" event arrives.
     */
    public void getSongSheet() {
        handler.sendEmptyMessage(INIT_REFRESH);
        MsgProtocol.getInstance().getSheetNameList(onGetListNamesListener);
    }


    /**
     * 停止线程
     */
    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 防止快速双击
        if (ClickUtil.isFastDoubleClick(mContext)) {
            return;
        }
        // Ignores clicks on positions that the list does not yet hold.
        if (position >= songSheets.size()) {
            return;
        }
        // Row 0 is the "create" entry added in initView, so it opens the naming dialog instead of
        // naming an existing sheet.
        if (position == 0) {
            if(addFlag == 0){
                Log.d(TAG, "----createSongSheetAddSongs-----");
                createSongSheetAddSongs(songlist);
            } else {
                Log.d(TAG, "----createSongSheetAddFolderSongs-----");
                createSongSheetAddFolderSongs(floderPaths);
            }
        } else {
            Log.i(TAG, "addSongToSheet--- = ");
            String sheetName = songSheets.get(position).getName();
            if(addFlag ==0 ) {
                Log.d(TAG, "Create sheet name = " + sheetName + "---songs num = " + songlist.size());
                // The chosen row's name is the target sheet; the 0 argument is passed unchanged,
                // as in newAddToPlaylist.
                MsgProtocol.getInstance().addToPlaylist(sheetName, 0, songlist, onSetPlaylistListener);
            } else {
                MsgProtocol.getInstance().addFolderToPlaylist(sheetName, floderPaths, onSetPlaylistListener);
            }
        }
        // Runs on every path past the guards, so the popup closes whether a dialog was opened or a
        // request was sent.
        dismiss();
    }

    /**
     * Only a successful status with a non-null list appends names and posts INIT_RESOURCE; on
     * failure nothing is posted, so the loading row stays visible.
     */
    private PlayerManage.GetListNamesCb onGetListNamesListener = new PlayerManage.GetListNamesCb() {
        @Override
        public int onGetPlaylistNames(List<String> names, IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success && names != null) {
                for (String name : names) {
                    // Each returned name becomes a SheetInfo after the create entry, e.g. names
                    // ["Rock", "Jazz"] give rows [create, Rock, Jazz].
                    SheetInfo mySheetInfo = new SheetInfo(name, 0);
                    songSheets.add(mySheetInfo);
                }
                handler.sendEmptyMessage(INIT_RESOURCE);
            }
            return 0;
        }
    };
    /**
     * Shared by all four add and create calls; it only reports the outcome as a toast and always
     * returns 0.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                // Shows the toast through the application context while reading the text from
                // mContext resources.
                Toast.makeText(application,
                        mContext.getResources().getString(R.string.successfully_added), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(application,
                        mContext.getResources().getString(R.string.fail_to_add),
                        Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };
    /**
     * Created with no explicit Looper, so it is bound to the Looper of the thread that constructs
     * the popup; protocol callbacks reach the views only by posting here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_REFRESH:
                    llRefreshing.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    tvRefreshing.setText(R.string.load_the_song_sheet_list);
                    break;
                case INIT_RESOURCE:
                    // Stops and clears mThread only when one is set.
                    if (mThread != null) {
                        stopThread();
                    }
                    llRefreshing.setVisibility(View.GONE);
                    // Sets the adapter on each INIT_RESOURCE message, and notifyDataSetChanged
                    // then refreshes the rows from songSheets.
                    lvSongSheet.setAdapter(addSongSheetAdapter);
                    addSongSheetAdapter.notifyDataSetChanged();
                default:
                    break;
            }
        }
    };


    //编辑歌单名称dialog
    private void createSongSheetAddSongs(ArrayList<SongInfo> songlist) {
        createSheetDialog = null;
        // Takes a copy of the sheet names when the dialog opens, including the create entry's
        // label, for the duplicate check on confirm.
        ArrayList<String> mySongsheetNames = new ArrayList<String>();
        for(SheetInfo songSheet:songSheets){
            mySongsheetNames.add(songSheet.getName());
        }
        createSheetDialog = new BaseEdittextDialog(mContext, mContext.getString(R.string.built_manage_name), "");
        createSheetDialog.setOnDialogClickListener(new BaseEdittextDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener(String sheetName) {
                newSongSheet = sheetName;
                // An empty or null name keeps the dialog open with an error toast.
                if (TextUtils.isEmpty(newSongSheet)) {
                    Toast.makeText(mContext,
                            mContext.getString(R.string.input_sheet_name_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Names that compileExChar flags are rejected and the dialog stays open.
                if (application.mToolsUtil.compileExChar(newSongSheet)) {
                    Toast.makeText(mContext,
                            mContext.getString(R.string.not_input_special_characters),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rejects any name already listed plus the names "favorite" and "history"; e.g.
                // with sheets [create, Rock], typing "Rock" shows the exists toast.
                if (mySongsheetNames.contains(newSongSheet) || newSongSheet.equals("favorite") || newSongSheet.equals("history")) {
                    Toast.makeText(mContext, mContext.getString(R.string.sheet_already_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.i(TAG, "NEW PLAY LIST!");
                Log.i(TAG, "new sheet name = " + newSongSheet);
                Log.i(TAG, "new sheet add num = " + songlist.size());
                // Creates the sheet with the songs in one request; the result arrives in
                // onSetPlaylistListener.
                MsgProtocol.getInstance().newAddToPlaylist(newSongSheet, 0,
                        songlist, onSetPlaylistListener);
                createSheetDialog.dismiss();
                createSheetDialog = null;
            }
        });
        createSheetDialog.show();
    }



    /**
     * Same dialog flow as createSongSheetAddSongs, but for folder paths and with its own checks.
     */
    public void createSongSheetAddFolderSongs(List<String> folderPath) {
        // Clears newSongSheet before the dialog opens.
        newSongSheet = "";
        createSheetDialog = null;
        ArrayList<String> mySongsheetNames = new ArrayList<String>();
        for (SheetInfo songSheet : songSheets) {
            mySongsheetNames.add(songSheet.getName());
        }
        createSheetDialog = new BaseEdittextDialog(mContext, mContext.getString(R.string.built_manage_name), "");
        createSheetDialog.setOnDialogClickListener(new BaseEdittextDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener(String sheetName) {
                newSongSheet = sheetName;
                if (TextUtils.isEmpty(newSongSheet)) {
                    Toast.makeText(mContext,
                            mContext.getResources().getString(R.string.input_sheet_name_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (application.mToolsUtil.compileExChar(newSongSheet)) {
                    Toast.makeText(mContext,
                            mContext.getResources().getString(R.string.not_input_special_characters),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // 判断歌单名是否已经存在
                for (int i = 0; i < songSheets.size(); i++) {
                    if (songSheets.get(i).getName().equals(newSongSheet)) {
                        Toast.makeText(mContext,
                                mContext.getResources().getString(R.string.sheet_already_exist),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The create request is sent only while application.clientOpen is true, yet the
                // dialog below closes in either case.
                if (application.clientOpen) {
                    Log.i(TAG, "Create sheet name = " + newSongSheet);
                    MsgProtocol.getInstance().newAddFolderToPlaylist(newSongSheet,
                            folderPath, onSetPlaylistListener);
                }
                createSheetDialog.dismiss();
                createSheetDialog = null;
            }
        });
        createSheetDialog.show();
    }


    @Override
    public void onEventMainThread(MessageToAll mAction) {
        super.onEventMainThread(mAction);
        String action = mAction.getMessage();
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "song_list_type_sheet":
                getSongSheet();
                break;
            case "update_owner_languger":
                // Updates the texts under the android.R.id.content view inside the popup layout
                // for the new language.
                ViewUtil.updateViewLanguage(mMenuView.findViewById(android.R.id.content));
                break;

        }
    }

    @Override
    public void dismiss() {
        // Stops mThread and drops pending INIT_REFRESH and INIT_RESOURCE messages so the handler
        // does not update views after the popup is closed.
        super.dismiss();
        stopThread();
        if(handler!=null) handler.removeCallbacksAndMessages(null);
        // Sets the window background alpha back to 1f.
        setWindowBackgroundAlpha(1f);
    }

    /**
     * Contract for reporting a clicked row together with the song list and sheet list.
     */
    public interface CallBack {
        void OnItemClick(int position, ArrayList<SongInfo> songlist, ArrayList<SheetInfo> sheetlist);
    }

    private CallBack callBack;
}
