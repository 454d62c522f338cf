/*
 * Lists DLNA devices by friendly name, each with the fixed DLNA icon and the memory label hidden,
 * inflating a single row layout. A tap reports the row position to the registered item click
 * listener.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.dream.HardItem;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;

public class FolderDlnaAdapter extends BaseRecyclerAdapter<HardItem> {
	private static final String TAG = "FolderSortAdapter";
	private Context context;
	private OnRecyclerItemClickListener onItemClickListener;

	public FolderDlnaAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public HardItem getItemData(int position) {
		return super.getItemData(position);
	}

	@Override
	protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.folder_sort_item1, viewGroup, false);
		return new CustomHolder(view);
	}

	@Override
	public void bindData(BaseRecyclerViewHolder holder, final int position) {

		CustomHolder customHolder  = (CustomHolder) holder;
		final HardItem item = mData.get(position);

		customHolder.tvFolderSort.setText(item.getFriendName());
		// Set as the background rather than the image source.
		customHolder.imageView.setBackgroundResource(R.mipmap.dlna);
		customHolder.tvMemory.setVisibility(View.GONE);

		// Taps are ignored until a listener is registered.
		customHolder.rlFolderSortItem.setOnClickListener(new View.OnClickListener() {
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

	class CustomHolder extends BaseRecyclerViewHolder {

		RelativeLayout rlFolderSortItem;
		TextView tvMemory;
		ImageView imageView;
		TextView tvFolderSort;

		public CustomHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void findView(View itemView) {
			imageView = (ImageView) itemView.findViewById(R.id.iv_folder_sort);
			tvFolderSort = (TextView) itemView.findViewById(R.id.tv_folder_sort);
			tvMemory = (TextView) itemView.findViewById(R.id.tv_memory);
			rlFolderSortItem = (RelativeLayout) itemView.findViewById(R.id.rl_folder_sort_item);
		}
	}
}
