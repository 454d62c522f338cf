// Stand-in for the yanzhenjie SwipeRecyclerView's SwipeMenuItemClickListener: a tap on a menu item.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
