/*
 * List-view adapter over DbInfoParam entries. getView inflates database_item_layout only when no
 * recycled view is offered, and otherwise just rewrites the name text. setDataList swaps the list
 * without notifying, so the caller triggers the refresh.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.sollenex.protocol.DbInfoParam;

import java.util.List;

/**
 * Rows of the device's music databases by name. The row's check box is toggled by the caller's
 * item click.
 */
public class DatabaseAdapter extends BaseAdapter {

    private Context context;
    private List<DbInfoParam> dataList;

    public DatabaseAdapter(Context context, List<DbInfoParam> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setDataList(List<DbInfoParam> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row gets layout params from its
            // XML root and the list view attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.database_item_layout, parent, false);
        }
        // Looked up on every call, since this adapter keeps no holder in the view's tag.
        TextView tvDatabase = convertView.findViewById(R.id.tv_database);
        tvDatabase.setText(dataList.get(position).realmGet$name());
        return convertView;
    }
}
