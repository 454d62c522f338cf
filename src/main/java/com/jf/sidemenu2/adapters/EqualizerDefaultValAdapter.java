/*
 * Shows one row per Equalizer in the given list, using the language settings row layout, and
 * passes row clicks by position to an optional listener. It extends RecyclerView.Adapter directly
 * and looks up the row views once, in the holder constructor. The list is kept by reference, so
 * the item count follows whatever the caller's list holds when the RecyclerView asks.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.media.audiofx.Equalizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;

import java.util.ArrayList;

public class EqualizerDefaultValAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final String TAG = "EqualizerDefaultValAdapter";
    private ArrayList<Equalizer> eqlist;
    private Context context;
    private OnRecyclerItemClickListener onItemClickListener;

    public EqualizerDefaultValAdapter(Context context,ArrayList<Equalizer> eqlist)
    {
        this.context = context;
        this.eqlist = eqlist;
    }

    @Override
    public int getItemCount()
    {
        // eqlist must be non-null, because a null list throws here.
        return eqlist.size();
    }

    @Override
    public int getItemViewType(int position)
    {

        return super.getItemViewType(position);
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener)
    {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View inflate = LayoutInflater.from(context).inflate(R.layout.language_layout, parent, false);
        return new CustomHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        CustomHolder customHolder = (CustomHolder) holder;
        Equalizer equalizer = eqlist.get(position);
        // A null entry binds nothing and attaches no click listener.
        if (equalizer == null) {
            return;
        }
        // position is captured at bind time and reported on click.
        customHolder.rleqItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onItemClickListener != null)
                {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
    }

    /**
     * Finds the check icon, the name text and the row container in language_layout once per
     * holder.
     */
    class CustomHolder extends RecyclerView.ViewHolder
    {

        ImageView iveqSel;
        TextView tveqName;
        RelativeLayout rleqItem;
        CustomHolder(View itemView)
        {
            super(itemView);
            iveqSel = itemView.findViewById(R.id.iv_language_check);
            tveqName = itemView.findViewById(R.id.tv_language_settings);
            rleqItem = itemView.findViewById(R.id.rl_language_settings);
        }
    }


}
