/*
 * Backs an AdapterView of scan results: BluetoothGattManager feeds found devices through addDevice
 * and empties the list through clear before each scan, and each row shows a device's name and
 * address. The same callback interface also carries scan start, result and stop events, which the
 * manager raises; the adapter itself only uses the click method.
 */
package com.sollenex.blue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jf.sidemenu2.databinding.BluetoothDeviceItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Bluetooth LE devices found by the scan (name and address); a tap on one goes to the
 * callback's onBluetoothDeviceClick.
 */
public class BluetoothDeviceAdapter extends BaseAdapter {

    /**
     * Position in onLeScan and onBluetoothDeviceClick is the device's index in this adapter;
     * deviceCount in onLeScanStop is the adapter's size at that moment.
     */
    public interface BluetoothDeviceAdapterCallback {
        void onLeScanStart();

        void onLeScan(Device device, int position);

        void onLeScanStop(int deviceCount);

        void onBluetoothDeviceClick(Device device, int position);
    }

    private final List<Device> devices = new ArrayList<>();
    private BluetoothDeviceAdapterCallback callback;

    void setCallback(BluetoothDeviceAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Adds a device not listed yet (by address) and returns its position.
     */
    int addDevice(Device device) {
        // Linear search by address: a device seen again keeps its first entry unchanged, rssi
        // included, and the list is not redrawn; a new result from the address already at index 1
        // just returns 1.
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getDevice().getAddress().equals(device.getDevice().getAddress())) {
                return i;
            }
        }
        // Only a new address is appended, so positions never shift and an index handed out earlier
        // stays valid until clear.
        devices.add(device);
        notifyDataSetChanged();
        return devices.size() - 1;
    }

    void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row's binding when one is given instead of inflating a new row.
        BluetoothDeviceItemBinding binding = convertView == null
                ? BluetoothDeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : BluetoothDeviceItemBinding.bind(convertView);
        Device device = devices.get(position);
        String name = device.getDevice().getName();
        // A device with no known name shows an empty label instead of null.
        binding.tvBlue.setText(name == null ? "" : name);
        binding.tvBlueAddr.setText(device.getDevice().getAddress());
        // The listener is set again on every bind, so a recycled row reports its current device
        // and position, not the one it showed before.
        binding.getRoot().setOnClickListener(v -> {
            if (callback != null) {
                callback.onBluetoothDeviceClick(device, position);
            }
        });
        return binding.getRoot();
    }
}
