/*
 * Lists Wi-Fi networks from WifiItem objects, each row showing the SSID and a signal icon. The
 * icon's image shows whether the network is open or secured, and its level shows signal strength.
 * bindData parses the item's signal value as an integer, scales it to five steps and picks the
 * image from the item's security flags. Row taps and long presses go, by position, to listeners
 * set through the setters.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.sollenex.blue.WifiItem;

public class ScanWiFiAdapter extends BaseRecyclerAdapter<WifiItem> {

    private static final String TAG = "ScanWiFiAdapter" ;
    private Context context;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private GridLayoutManager mLayoutManager;
    private int spanCount;
    private boolean hideCheckBox;

    public ScanWiFiAdapter(Context context, GridLayoutManager mLayoutManager,boolean hideCheckBox) {
        this.context = context;
        this.hideCheckBox = hideCheckBox;
        this.mLayoutManager = mLayoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for the view type before creating a holder, so spanCount here tracks
        // the layout manager's current column count.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    public WifiItem getItemData(int position) {
        return super.getItemData(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_wifilist_item, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder baseHolder, final int position) {
        final CustomHolder holder = (CustomHolder) baseHolder;
        final WifiItem item = mData.get(position);

        Log.d(TAG, "");
        holder.tv_ssid.setText(item.getSsid());
        // Rows for a network that is connecting get blue text. Other rows get no colour set here.
        if(item.isConnecting()){
            holder.tv_ssid.setTextColor(Color.BLUE);
        }
        // The signal string is parsed as an integer RSSI, and a non-numeric value throws
        // NumberFormatException. calculateSignalLevel with 5 maps it onto 0 to 4, with stronger
        // signals giving higher levels.
        int level = WifiManager.calculateSignalLevel(Integer.parseInt(item.getSignalLevel()), 5);

        // A network counts as open only when its flags exist and mention none of WEP, PSK or EAP.
        // For example, "[ESS]" gives the open icon and "[WPA2-PSK-CCMP][ESS]" gives the lock. Null
        // flags also give the lock.
        if(item.getFlags()!=null && !item.getFlags().contains("WEP") && !item.getFlags().contains("PSK") && !item.getFlags().contains("EAP")){
            holder.iv_signal.setImageResource(R.drawable.wifi_signal_open);
        }else{
            holder.iv_signal.setImageResource(R.drawable.wifi_signal_lock);
        }
        // The level is applied after the image is chosen, so it reaches whichever drawable was
        // just set.
        holder.iv_signal.setImageLevel(level);

        holder.ll_WifiItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });

        holder.ll_WifiItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null){
                    onItemLongClickListener.onRecyclerItemLongClick(position);
                }
                // Returning false leaves the long press unconsumed, so a normal click on the row
                // also follows when the finger lifts.
                return false;
            }
        });
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener){
        this.onItemLongClickListener = onItemLongClickListener;
    }

    class CustomHolder extends BaseRecyclerViewHolder {

        ImageView iv_signal;
        TextView  tv_ssid;

        RelativeLayout ll_WifiItem;


        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {
                // These three views are all that bindData touches for a Wi-Fi row.
                iv_signal = (ImageView)itemView.findViewById(R.id.wifi_level);
                tv_ssid = (TextView)itemView.findViewById(R.id.ssid);
                ll_WifiItem = (RelativeLayout)itemView.findViewById(R.id.ll_wificontent);
        }
    }
}
