/*
 * Shows found devices in a RecyclerView, one row per device with its name and IP address.
 * setSheetData copies the given devices into the adapter's own list and passes that list to the
 * base adapter, while bindData reads rows from the same list by position. A tap on a row reports
 * its position to the OnRecyclerItemClickListener, if one is set.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.sollenex.msgmodule.data.DeviceId;

import java.util.ArrayList;

public class SearchDeviceAdapter extends BaseRecyclerAdapter<DeviceId> {

    private Context context;
    private static String TAG = "SongSheetAdapter";
    /**
     * The adapter's own copy, which is also handed to the base class. bindData indexes into this
     * list, so it and the base data must stay the same object.
     */
    private ArrayList<DeviceId> deviceInfos = new ArrayList<>();
    private SlidingApplication application;
    private OnRecyclerItemClickListener onItemClickListener;

    public SearchDeviceAdapter(Context context){
        this.context = context;
        application = SlidingApplication.getInstance();
    }

    /**
     * Clears and refills the same list, so later changes to the caller's list do not change the
     * rows. A null argument throws at addAll.
     */
    public void setSheetData(ArrayList<DeviceId> deviceInfos){
        this.deviceInfos.clear();
        this.deviceInfos.addAll(deviceInfos);
        setData(this.deviceInfos);
    }

    @Override
    public void setData(ArrayList<DeviceId> data) {
        super.setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mediaserver_list_item, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position) {
        CustomHolder item = (CustomHolder) holder;

        item.ms_friendname.setText(deviceInfos.get(position).name);
        item.ms_ip.setText(deviceInfos.get(position).ip);
        // The choice mark is hidden on every row bound here.
        item.ivChoice.setVisibility(View.GONE);
        // The listener captures the position at bind time, and a missing listener is checked on
        // each tap.
        item.rl_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    class CustomHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder{
        ImageView ms_img;
        TextView ms_friendname,ms_ip;
        ImageView ivChoice;
        RelativeLayout rl_device;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {
            ms_friendname = (TextView)itemView.findViewById(R.id.ms_friend_name);
            ms_ip = (TextView)itemView.findViewById(R.id.ms_ip);
            ms_img = (ImageView)itemView.findViewById(R.id.ms_img);
            ivChoice = (ImageView)itemView.findViewById(R.id.iv_choice);
            rl_device = (RelativeLayout)itemView.findViewById(R.id.rl_device);
        }
    }
}
