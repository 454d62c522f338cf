/*
 * Builds the side menu's six entries, each a title from string resources paired with an icon, and
 * shows them as rows of item_nav_list. setIcon fills the list, and getView binds a row from it.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.models.NavItem;

import java.util.ArrayList;
import java.util.List;

public class NavListAdapter extends BaseAdapter {

    /**
     * Adding order is row order, so position 0 is the menu_search_device entry and position 5 the
     * settings_title_about entry.
     */
    private List<NavItem> listNavItems = new ArrayList<>();
    private Context context;

    public NavListAdapter(Context context) {
        this.context = context;
        setIcon();
    }

    /**
     * Clears first, so calling it again rebuilds the same six entries with strings reread from the
     * context's resources instead of doubling them; it does not notify, so a caller refreshing a
     * shown list must call notifyDataSetChanged.
     */
    public void setIcon() {
        listNavItems.clear();
        listNavItems.add(new NavItem(context.getResources().getString(R.string.menu_search_device), R.mipmap.menu_find_device_icon));
        listNavItems.add(new NavItem(context.getResources().getString(R.string.settings_title_scan_folder), R.mipmap.menu_scan_icon));
        listNavItems.add(new NavItem(context.getResources().getString(R.string.music_settings), R.mipmap.menu_setting));
        listNavItems.add(new NavItem(context.getResources().getString(R.string.user_helper), R.mipmap.menu_user_help));
        listNavItems.add(new NavItem(context.getResources().getString(R.string.feedback), R.mipmap.menu_feedback));
        listNavItems.add(new NavItem(context.getResources().getString(R.string.settings_title_about), R.mipmap.menu_about));
    }

    @Override
    public int getCount() {
        return listNavItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listNavItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position, not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nav_list, parent, false);
            // The holder looks up its views once when the row is inflated, so reused rows skip
            // findViewById.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NavItem navItem = listNavItems.get(position);
        holder.tvSubTitle.setText(navItem.getSubTitle());

        holder.navIcon.setImageResource(navItem.getResIcon());

        return convertView;

    }

    static class ViewHolder {
        ImageView navIcon;
        TextView tvSubTitle;

        ViewHolder(View view) {
            navIcon = view.findViewById(R.id.nav_icon);
            tvSubTitle = view.findViewById(R.id.subtitle);
        }
    }

}
