/*
 * Lists devices by name and IP, colors offline ones differently, and marks the device remembered
 * in preferences while the client connection is open. setSheetData copies the given list into the
 * adapter's own list and hands that list to the base class. bindData reads only from that own
 * list, so data must arrive through setSheetData before rows can bind. Row clicks are passed on by
 * position to a listener set with setRecyclerItemClickListener.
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
import com.jf.sidemenu2.models.DeviceInfo;
import com.jf.utile.SharePreferenceUtil;

import java.util.ArrayList;

public class DeviceInfoAdapter extends BaseRecyclerAdapter<DeviceInfo> {

    private static String TAG = "SongSheetAdapter";
    /**
     * Adapter-owned copy of the device list; bindData indexes into it.
     */
    private ArrayList<DeviceInfo> deviceInfos = new ArrayList<>();
    private Context context;
    private OnRecyclerItemClickListener onItemClickListener;
    /**
     * Shared application object, whose clientOpen flag decides whether any choice mark is shown.
     */
    private SlidingApplication application;


    public DeviceInfoAdapter(Context context) {
        this.context = context;
        application = SlidingApplication.getInstance();
    }

    public void setSheetData(ArrayList<DeviceInfo> data) {
        // Clearing and then adding copies the elements in, so later changes to the caller's list
        // don't reach the rows; a null argument throws at addAll.
        deviceInfos.clear();
        deviceInfos.addAll(data);
        setData(deviceInfos);
    }

    @Override
    public void setData(ArrayList<DeviceInfo> data) {
        super.setData(data);
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.mediaserver_list_item, parent, false);
        return new CustomHolder(inflate);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        final CustomHolder customHolder = (CustomHolder) holder;
        customHolder.ms_friendname.setText(deviceInfos.get(position).name);
        // An offline value of 1 uses menu_color; any other value uses colorAccent.
        if (deviceInfos.get(position).offline == 1) {
            customHolder.ms_friendname.setTextColor(context.getResources().getColor(R.color.menu_color));
        } else {
            customHolder.ms_friendname.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        customHolder.ms_ip.setText(deviceInfos.get(position).ip);
        // The remembered device name and IP are read from preferences on every bind.
        String devicename = SharePreferenceUtil.getPrefString(context, "preDeviceName", "");
        String deviceip = SharePreferenceUtil.getPrefString(context, "preDeviceIp", "");
        if (application.clientOpen) {
            // A row gets the choice mark only when both name and IP match the stored pair; a row
            // with the same name but a different IP shows none.
            if (devicename.equals(deviceInfos.get(position).name) && deviceip.equals(deviceInfos.get(position).ip)) {
                customHolder.ivChoice.setVisibility(View.VISIBLE);
            } else {
                customHolder.ivChoice.setVisibility(View.GONE);
            }
        } else {
            // With the client closed, no row shows the choice mark.
            customHolder.ivChoice.setVisibility(View.GONE);
        }


        customHolder.rl_device.setOnClickListener(new View.OnClickListener() {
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


    class CustomHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        TextView ms_ip;
        TextView ms_friendname;
        ImageView ms_img, ivChoice;
        RelativeLayout rl_device;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {

            ms_friendname = itemView.findViewById(R.id.ms_friend_name);
            ms_ip = itemView.findViewById(R.id.ms_ip);
            ms_img = itemView.findViewById(R.id.ms_img);
            ivChoice = itemView.findViewById(R.id.iv_choice);
            rl_device = itemView.findViewById(R.id.rl_device);

        }
    }
}
