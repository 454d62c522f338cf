// Stand-in for the yanzhenjie SwipeRecyclerView's SwipeItemClickListener: a tap on a list row.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
