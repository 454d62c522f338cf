/*
 * Shows the song sheets (playlists) stored on a connected device, plus fixed "favorite" and
 * "history" entries, and lets the user open, create, rename or delete them. Loading starts in
 * lazyLoad or an event: the list is cleared, MsgProtocol is asked for sheet names, and the
 * callback rebuilds songSheets and posts INIT_RESOURCE to the handler, which may reopen the sheet
 * last used. Opening a sheet hands its name to ReplaceSongSheetHelper, which shows it inside
 * binding.rsv, and saves the name under "lastsongsheetname". A long press opens
 * ModifySongSheetWindow, whose rename and delete callbacks show dialogs that send commands to the
 * device.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.ModifySongSheetWindow;
import com.jf.sidemenu2.adapters.SongSheetAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.TabSongSheetFragmentBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.BaseEdittextDialog;
import com.jf.sidemenu2.widget.BaseTextDialog;
import com.jf.utile.ClickUtil;
import com.jf.utile.ReplaceSongSheetHelper;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.protocol.SheetInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class TabSongSheetListFragment extends BaseFragment implements View.OnClickListener, ModifySongSheetWindow.CallBack, PopupWindow.OnDismissListener {

    private static String TAG = TabSongSheetListFragment.class.getSimpleName();
    private TabSongSheetFragmentBinding binding;
    private GridLayoutManager gridSheetLayoutManager;
    private ReplaceSongSheetHelper mReplaceSongSheetHelper;
    private BaseEdittextDialog edittextDialog;
    private SongSheetAdapter songSheetAdapter;
    /**
     * Holds one SheetInfo per name from the device's last reply; it is emptied before each
     * request, so it stays empty until the reply arrives.
     */
    private ArrayList<SheetInfo> songSheets = new ArrayList<>();
    private BaseTextDialog deleteSheetDialog;
    /**
     * Only stopThread and the handler read this; it is interrupted and cleared there.
     */
    private Thread mThread = null;
    /**
     * Static, so all instances of this fragment share it; it holds the last name confirmed in the
     * create or rename dialog.
     */
    private static String newSongSheet;
    /**
     * Name of the sheet last opened or picked for an action; the reused delete dialog reads it
     * when confirmed, so it must be set before that dialog is shown.
     */
    public String songSheetName;

    public boolean isFirstInit = true;
    public boolean needUpdate = false;

    ModifySongSheetWindow modifySongSheetWindow;
    private static final int INIT_RESOURCE = 1;

    /**
     * Receives the device's reply to getSheetNameList, and does nothing unless the status is
     * success and the list is non-null.
     */
    PlayerManage.GetListNamesCb onGetListNamesListener = new PlayerManage.GetListNamesCb() {

        @Override
        public int onGetPlaylistNames(List<String> list, IMsgModuleConstants.TransmitStatus transmitStatus) {
            Log.d(TAG, "---===onGetPlaylistNames===---");
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                if (list != null) {
                    Log.d(TAG, "---===onGetPlaylistNames===---list size = " + list.size());
                    // The old entries are replaced rather than merged, so a sheet deleted on the
                    // device drops out of the list.
                    songSheets.clear();
                    for (String name : list) {
                        SheetInfo info = new SheetInfo(name, 0);
                        songSheets.add(info);
                    }
                    // Any UI work is left to the handler, which runs on the thread that built this
                    // fragment, not the thread that delivers this callback.
                    handler.sendEmptyMessage(INIT_RESOURCE);
                } else {
                    Log.d(TAG, "---===onGetPlaylistNames===---list = null ");
                }
            } else {
                Log.d(TAG, "---===onGetPlaylistNames===---status ＝ " + transmitStatus);
            }
            return 0;
        }
    };


    @Override
    protected Object setContentView() {
        binding = TabSongSheetFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void initView() {
        mReplaceSongSheetHelper = new ReplaceSongSheetHelper(getActivity(), view, new ReplaceSongSheetHelper.Callback() {
            @Override
            public void oneBoxClick(int bId, ArrayList<SongInfo> songInfos) {

            }

            @Override
            public void longClick(RecyclerView mRecyclerView, int position) {
                Log.i(TAG, "longClick");
            }

            @Override
            public void setReModeIcon(int reMode) {

            }

            @Override
            public void replaceView(String name, int viewId, int startType) {

            }
        });

        // A span count of 1 makes the grid a single-column list.
        gridSheetLayoutManager = new GridLayoutManager(getActivity(), 1);
        songSheetAdapter = new SongSheetAdapter(getActivity(), gridSheetLayoutManager);
        songSheetAdapter.setFooterView(getActivity(), R.layout.footer_item);
        binding.rvSongSheet.setLayoutManager(gridSheetLayoutManager);
        binding.rvSongSheet.setAdapter(songSheetAdapter);
        binding.rvSongSheet.setNestedScrollingEnabled(false);

        // Makes sure no opened sheet view covers the list when the view is first built.
        setMenuViewState();
    }

    @Override
    public void initListener() {
        binding.rlAddSheet.setOnClickListener(this);
        binding.rlLoveSheet.setOnClickListener(this);
        binding.rlHistorySheet.setOnClickListener(this);

        songSheetAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                Log.i(TAG, "position=" + position + " songSheets=" + songSheets.size());
                // Taps that come too quickly after the previous one are ignored, so one double tap
                // cannot open a sheet twice.
                if (ClickUtil.isFastDoubleClick(getActivity())) {
                    return;
                }
                // A row with no matching entry in songSheets, such as a footer, does nothing.
                if (position >= songSheets.size()) {
                    return;
                }

                // The name is read from the adapter's own list, while the bounds check above used
                // songSheets.
                songSheetName = songSheetAdapter.songSheets.get(position).name;
                mReplaceSongSheetHelper.toReplaceView(binding.rsv, R.layout.replace_sheet_layout, songSheetName);
                //保存最后点击歌单在本地
                SharePreferenceUtil.setPrefString(getContext(), "lastsongsheetname", songSheetName);
            }
        });

        songSheetAdapter.setRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onRecyclerItemLongClick(int position) {
                // Returning true still consumes the long press, so an out-of-range row starts no
                // other long-click handling.
                if (position >= songSheets.size()) {
                    return true;
                }
                String songSheetName = songSheets.get(position).name;
                // This fragment is passed as the window's CallBack, so its Modify and Delete
                // buttons lead to onModifyClick and onDeleteClick with this position.
                modifySongSheetWindow = new ModifySongSheetWindow(getActivity(), TabSongSheetListFragment.this, position, songSheetName);
                modifySongSheetWindow.setOnDismissListener(TabSongSheetListFragment.this);
                modifySongSheetWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                return true;
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Both public flags are reset before the fetch starts.
        isFirstInit = false;
        needUpdate = false;
        initAllData();
    }

    /**
     * Clears the list first, so while the reply is pending the item listeners see an empty list
     * and ignore all taps.
     */
    public void initAllData() {
        songSheets.clear();
        MsgProtocol.getInstance().getSheetNameList(onGetListNamesListener);
    }

    public void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }


    /**
     * Removing every queued message drops a pending INIT_RESOURCE, so a late reply cannot run
     * switchToLastSongSheet after the view is gone.
     */
    public void stopAll() {
        stopThread();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    if (mThread != null) {
                        stopThread();
                    }

                    // Without an open client the last sheet is not restored, and the flag it
                    // checks stays set, so a later reply can still try.
                    if (!application.clientOpen) {
                        return;
                    }

                    switchToLastSongSheet();
                    break;
            }
        }
    };

    /**
     * Reopens the sheet saved under "lastsongsheetname" at most once, because the application flag
     * is cleared before any other check. The switch is skipped if a sheet view is already open or
     * nothing was saved. For example, a saved "history" is never among the device names, yet it is
     * still opened through the fixed-name branch, while a saved device sheet that was since
     * deleted is not opened.
     */
    private void switchToLastSongSheet() {
        //如果是在歌单列表页面,则恢复上次的歌单,否则不处理
        if (!SlidingApplication.getInstance().bFirstSongsheetPage) {
            return;
        }
        SlidingApplication.getInstance().bFirstSongsheetPage = false;
        boolean bfind = false;
        if (mReplaceSongSheetHelper == null || mReplaceSongSheetHelper.getView() != null) {
            Log.i(TAG, "do not switch last song sheet!");
            return;
        }

        Log.i(TAG, "this is song sheet page root!");

        String lastsongsheetname = SharePreferenceUtil.getPrefString(getContext(), "lastsongsheetname", "");
        if (TextUtils.isEmpty(lastsongsheetname)) {
            return;
        }
        Log.i(TAG, "last song sheet name =  " + lastsongsheetname);
        // songSheetName is set even when the saved sheet is not found and nothing is opened.
        songSheetName = lastsongsheetname;
        for(SheetInfo info:songSheets){
            Log.i(TAG, "songSheets name =  " + info.name);
            if(info.name.equals(lastsongsheetname)){
                bfind = true;
                break;
            }
        }
        Log.i(TAG, "find last sheet bfind =  " + bfind);
        if(bfind)
        {
            if (mReplaceSongSheetHelper != null) {
                mReplaceSongSheetHelper.toReplaceView(binding.rsv, R.layout.replace_sheet_layout, lastsongsheetname);
            }
        }else {
            if(lastsongsheetname.equals("favorite") || lastsongsheetname.equals("history"))
            {
                if (mReplaceSongSheetHelper != null) {
                    mReplaceSongSheetHelper.toReplaceView(binding.rsv, R.layout.replace_sheet_layout, lastsongsheetname);
                }
            }

        }

    }

    /**
     * Closes an open sheet view, if any, so the list itself is shown again; device update,
     * disconnect and list-type events call it too.
     */
    public void setMenuViewState() {

        if (mReplaceSongSheetHelper != null && mReplaceSongSheetHelper.getView() != null) {
            mReplaceSongSheetHelper.removeView();
        }
    }

    /**
     * Returns the helper's answer while a sheet view is open, so back closes that view first;
     * false tells the caller this fragment did not handle back.
     */
    public boolean onBackListener() {
        if (mReplaceSongSheetHelper != null && mReplaceSongSheetHelper.getView() != null) {
            Log.i(TAG, "11111111");
            return mReplaceSongSheetHelper.onBackListener();
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_sheet:  //加号按钮点击事件
                // An empty old name sends createSongSheet down the create path.
                createSongSheet(getActivity().getResources().getString(R.string.built_manage_name), "");
                break;
            case R.id.rl_love_sheet://我喜欢的歌曲
                // The two fixed sheets are opened by these name strings, which
                // switchToLastSongSheet also checks.
                songSheetName = "favorite";
                mReplaceSongSheetHelper.toReplaceView(binding.rsv, R.layout.replace_sheet_layout, songSheetName);
                //保存最后点击歌单在本地
                SharePreferenceUtil.setPrefString(getContext(), "lastsongsheetname", songSheetName);
                break;
            case R.id.rl_history_sheet://最近播放的歌曲
                songSheetName = "history";
                mReplaceSongSheetHelper.toReplaceView(binding.rsv, R.layout.replace_sheet_layout, songSheetName);
                //保存最后点击歌单在本地
                SharePreferenceUtil.setPrefString(getContext(), "lastsongsheetname", songSheetName);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops queued handler work before the views it would touch are released.
        stopAll();
        if (mReplaceSongSheetHelper != null) {
            mReplaceSongSheetHelper.onDestroy();
        }
        // The root view is detached from its parent and dropped, so the next onCreateView must
        // build it again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        view = null;
    }

    @Override
    public void onDismiss() {
        // Runs when the window is dismissed; it calls dismiss again only if the window still
        // reports it is showing.
        if (modifySongSheetWindow != null && modifySongSheetWindow.isShowing()) {
            modifySongSheetWindow.dismiss();
        }
    }


    /**
     * Shows the name dialog for both cases: an empty oldName creates a new playlist, and a
     * non-empty one renames oldName to the entered name. Nothing is shown and a toast appears when
     * no device is connected.
     */
    private void createSongSheet(String title, String oldName) {
        if (!application.clientOpen) {
            Toast.makeText(getActivity(), R.string.no_connect_device, Toast.LENGTH_SHORT).show();
            return;
        }
        edittextDialog = null;
        edittextDialog = new BaseEdittextDialog(getActivity(), title, oldName);
        edittextDialog.setOnDialogClickListener(new BaseEdittextDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener(String newName) {
                newSongSheet = newName;
                // An empty name or one with a listed symbol shows a toast and sends nothing.
                if (TextUtils.isEmpty(newSongSheet)) {
                    Toast.makeText(getActivity(), getString(R.string.input_sheet_name_error), Toast.LENGTH_SHORT).show();
                    return;
                }


                if (compileExChar(newSongSheet)) {
                    //如果包含特殊字符，相应的操作
                    Toast.makeText(getActivity(), getString(R.string.not_input_special_characters), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(oldName)) {
                    Log.i(TAG, "NEW PLAY LIST!");
                    // No result callback is passed, so the list is not reloaded here; the shown
                    // code reloads it only on the "msg_update_play_list" or "song_list_type_sheet"
                    // events.
                    MsgProtocol.getInstance().newPlaylist(newSongSheet, null);
                } else {
                    Log.i(TAG, "RENAME PLAY LIST! = oldName = " + oldName + " NEWname = " + newSongSheet);
                    MsgProtocol.getInstance().renamePlaylist(oldName, newSongSheet, null);
                }

                // The long-press window is closed only after a valid name was sent.
                if (modifySongSheetWindow != null) {
                    modifySongSheetWindow.dismiss();
                }
            }
        });
        edittextDialog.show();
    }

    //检查名称中是否包含特殊字符
    private boolean compileExChar(String string) {
        // Any single character from this class, ASCII or full-width, rejects the name. For example
        // "Rock&Roll" matches on '&' and returns true, while "My_Mix" has no listed character and
        // returns false.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(string);
        // find looks anywhere in the string, so one listed character is enough, whatever its
        // position.
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onModifyClick(int position) {
        Log.i(TAG, "songSheets.get(songSheetPosition).name = " + songSheets.get(position).name);
        // Passing the current name as oldName makes createSongSheet rename instead of create.
        createSongSheet(getActivity().getResources().getString(R.string.modify_song_sheet_name), songSheets.get(position).name);
    }

    @Override
    public void onDeleteClick(int position) {
        Log.i(TAG, "songSheetPosition =" + position + "   songSheets=" + songSheets.size());
        // Positions outside the current list are rejected here.
        if (position < 0 || position >= songSheets.size()) {
            Log.i(TAG, "position <= 0 is error");
            return;
        }
        // Stored in the field because the reused dialog's listener reads it at confirm time, not
        // at creation.
        songSheetName = songSheets.get(position).name;
        // The dialog and its listener are built once and reused, so later deletes depend on
        // songSheetName being updated above.
        if (deleteSheetDialog == null) {
            deleteSheetDialog = new BaseTextDialog(getActivity(), getString(R.string.more_delete), getString(R.string.delete_song_sheet));
            deleteSheetDialog.setOnDialogClickListener(new BaseTextDialog.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // With no open client, confirming sends nothing and leaves the window open.
                    if (application.clientOpen) {
                        //发送删除指令给设备
                        MsgProtocol.getInstance().deletePlaylist(songSheetName, null);
                        if (modifySongSheetWindow != null) {
                            modifySongSheetWindow.dismiss();
                        }
                    }
                }
            });
            deleteSheetDialog.show();
        } else {
            deleteSheetDialog.show();
        }
    }


    /**
     * Gives outside code the helper, which owns the opened sheet view.
     */
    public ReplaceSongSheetHelper getReplaceSongSheetHelper() {
        return mReplaceSongSheetHelper;
    }


    @Override
    public void onEventMainThread(MessageToAll message) {
        super.onEventMainThread(message);
        String key = message.getMessage();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "msg_update_device":
                setMenuViewState();
                break;

            case "update_owner_languger":
                // Rebinds the rows and redoes the texts of the shown views after a language
                // change.
                songSheetAdapter.notifyDataSetChanged();
                ViewUtil.updateViewLanguage(view.findViewById(android.R.id.content));
                break;
            case "msg_update_play_list":
                Log.d(TAG, "recv Constant.MSG_UPDATE_PLAY_LIST");
                // Works like initAllData: clear, then ask the device, with the reply landing in
                // onGetListNamesListener.
                songSheets.clear();
                MsgProtocol.getInstance().getSheetNameList(onGetListNamesListener);

                break;

            case "update_device_no_connect":
                setMenuViewState();
                break;
            case "song_list_type_sheet":
                Log.i(TAG, "key=" + key);
                // Any open sheet view is closed before the list reloads, so the new names are
                // shown.
                setMenuViewState();
                initAllData();
                break;

            default:
                break;
        }
    }


}
