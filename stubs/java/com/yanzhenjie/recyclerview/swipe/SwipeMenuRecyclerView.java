// Stand-in for the yanzhenjie SwipeMenuRecyclerView: a RecyclerView whose rows can be swiped
// sideways to show menu buttons (made by a SwipeMenuCreator). The given adapter is wrapped: each row
// puts the adapter's item view in a SwipeRow beside its menus. Taps on a row go to the
// SwipeItemClickListener, taps on a menu button to the SwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeItemClickListener itemClickListener;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new Wrapper(adapter));
    }

    private static final class Holder extends ViewHolder {
        final ViewHolder inner;

        Holder(SwipeRow row, ViewHolder inner) {
            super(row);
            this.inner = inner;
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class Wrapper extends Adapter<Holder> {
        private final Adapter inner;

        Wrapper(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder innerHolder = inner.createViewHolder(parent, viewType);
            SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.onCreateMenu(left, right, viewType);
            }
            SwipeRow row = new SwipeRow(parent.getContext(), innerHolder.itemView, left, right);
            Holder holder = new Holder(row, innerHolder);
            row.holder = holder;
            if (itemClickListener != null) {
                innerHolder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (pos != NO_POSITION) {
                        itemClickListener.onItemClick(v, pos);
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ((SwipeRow) holder.itemView).closeMenu();
            inner.bindViewHolder(holder.inner, position);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        @Override
        public void onViewRecycled(Holder holder) {
            inner.onViewRecycled(holder.inner);
        }
    }

    /** One row: the item view, with its menus beside it, hidden until swiped open. */
    final class SwipeRow extends FrameLayout {
        private final View content;
        private final LinearLayout leftMenu, rightMenu;
        private final int touchSlop;
        private float downX, downY;
        private int openDirection;
        Holder holder;

        SwipeRow(Context context, View content, SwipeMenu left, SwipeMenu right) {
            super(context);
            this.content = content;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            ViewGroup.LayoutParams clp = content.getLayoutParams();
            setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    clp != null ? clp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                    clp != null && clp.height >= 0 ? clp.height : LayoutParams.WRAP_CONTENT));
            leftMenu = menuView(left, LEFT_DIRECTION, Gravity.START);
            rightMenu = menuView(right, RIGHT_DIRECTION, Gravity.END);
        }

        private LinearLayout menuView(SwipeMenu menu, int direction, int gravity) {
            LinearLayout bar = new LinearLayout(getContext());
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setVisibility(GONE);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                ImageView button = new ImageView(getContext());
                button.setScaleType(ImageView.ScaleType.CENTER);
                button.setImageDrawable(item.getImage());
                final int index = i;
                button.setOnClickListener(v -> {
                    if (menuItemClickListener != null && holder != null) {
                        menuItemClickListener.onItemClick(new SwipeMenuBridge(this, direction, index, holder.getAdapterPosition()));
                    }
                });
                bar.addView(button, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
            }
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
            return bar;
        }

        void openMenu(int direction) {
            LinearLayout bar = direction == RIGHT_DIRECTION ? rightMenu : leftMenu;
            if (bar.getChildCount() == 0) {
                return;
            }
            // Only this row's menus close. Other rows stay open, whereas the library closes an
            // open row when another row is touched.
            closeMenu();
            bar.setVisibility(VISIBLE);
            bar.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(Math.max(getHeight(), 1), MeasureSpec.EXACTLY));
            content.setTranslationX(direction == RIGHT_DIRECTION ? -bar.getMeasuredWidth() : bar.getMeasuredWidth());
            openDirection = direction;
        }

        void closeMenu() {
            leftMenu.setVisibility(GONE);
            rightMenu.setVisibility(GONE);
            content.setTranslationX(0);
            openDirection = 0;
        }

        boolean isMenuOpen() {
            return openDirection != 0;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    return false;
                case MotionEvent.ACTION_MOVE: {
                    float dx = ev.getX() - downX, dy = ev.getY() - downY;
                    return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
                }
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The menu opens or closes only when the finger lifts, and nothing follows the finger.
            // The library's menu tracks the drag and animates open and closed.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    if (isMenuOpen()) {
                        closeMenu();
                    } else {
                        openMenu(dx < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION);
                    }
                }
            }
            return true;
        }
    }
}
