package com.jf.sidemenu2.interfaces;

//将拖拽与滑动的监听与具体业务实现进行了分离，只需要在Adapter中实现ItemTouchMoveCallback接口的相关方法即可。

public interface ItemTouchMoveCallback {
    //当用户将item从原始位置拖动至新位置后释放手指，该方法会被调用
    boolean onItemMove(int fromPosition, int toPosition);
    //当用户将item删除后，该方法会被调用
    boolean onItemRemove(int position);
}
