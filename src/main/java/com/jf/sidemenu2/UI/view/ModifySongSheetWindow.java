/*
 * A bottom popup for one song list shows the list's name with rename and delete actions. The
 * constructor inflates the layout and makes this class the click handler for both rows. A click
 * dismisses the popup and then passes the stored position to the callback. Dismissing restores the
 * window background alpha to 1.0, and a language-update event refreshes the popup's texts.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.BasePopupWindow;
import com.jf.utile.ViewUtil;

public class ModifySongSheetWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView tvMusicListName;
    private LinearLayout llRefactorListName;
    private LinearLayout llDeleteListName;
    private CallBack callBack;
    /**
     * Handed back unchanged to whichever callback method fires; it is not otherwise used here.
     */
    private int songPosition;
    private String songSheetName;
    private View rootView;

    public interface CallBack{
        void onModifyClick(int pos);
        void onDeleteClick(int pos);
    }

    public ModifySongSheetWindow(Context context, CallBack callBack, int songPosition, String songSheetName){
        super(context);
        this.callBack = callBack;
        this.songPosition = songPosition;
        this.songSheetName = songSheetName;
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.manage_bottom_layout,
                null);
        tvMusicListName = (TextView) rootView.findViewById(R.id.tv_music_list_name);
        tvMusicListName.setText(songSheetName);
        llRefactorListName = (LinearLayout)rootView.findViewById(R.id.ll_refactor_list_name);
        llRefactorListName.setOnClickListener(this);
        llDeleteListName = (LinearLayout) rootView.findViewById(R.id.ll_delete_list_name);
        llDeleteListName.setOnClickListener(this);
        setContentView(rootView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup closes, so the dimmed background is returned to full opacity on
        // every dismiss path.
        setWindowBackgroundAlpha(1.0f);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the background is already restored when the callback runs.
        dismiss();
        switch (v.getId()){
            case R.id.ll_delete_list_name:
                callBack.onDeleteClick(songPosition);
                break;
            case R.id.ll_refactor_list_name:
                callBack.onModifyClick(songPosition);
                break;
        }
    }
    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String message = messageToAll.getMessage();
        // Null or empty messages are ignored, and of the rest only "update_owner_languger" has any
        // effect.
        if (TextUtils.isEmpty(message)){
            return;
        }
        switch (message){
            case "update_owner_languger":
                // Searches the popup's own root view for android.R.id.content and passes the
                // result to ViewUtil for re-translation.
                ViewUtil.updateViewLanguage(rootView.findViewById(android.R.id.content));
                break;
        }
    }
}
