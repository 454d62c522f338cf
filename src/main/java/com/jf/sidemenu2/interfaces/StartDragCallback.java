/*
 * Single callback handing the dragged ViewHolder to its implementer when a drag begins.
 */
package com.jf.sidemenu2.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragCallback {
    //当用户长按并开启拖拽时，该方法会被调用。这个方法的参数是当前用户操作的ViewHolder
    //你可以在该方法中让该ViewHolder做出震动之类的反馈，让用户知道他可以拖动该item至新位置。
    void onStartDrag(RecyclerView.ViewHolder holder);
}
