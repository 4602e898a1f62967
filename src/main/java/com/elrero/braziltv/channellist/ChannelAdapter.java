/*
 * Feeds a list of Channel objects into a RecyclerView, one item_layout row per channel showing its
 * name. Each view holder registers for clicks and long clicks on its row and forwards both, with
 * the adapter position, to the single ItemClickListener given to setItemClickListener. That
 * listener must be set before any row is tapped.
 */
package com.elrero.braziltv.channellist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrero.braziltv.R;
import com.elrero.braziltv.entity.Channel;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    /**
     * Stored by reference, so changes to the caller's list appear only after the adapter is
     * notified.
     */
    private List<Channel> channels;
    private Context context;
    private ItemClickListener itemClickListener;

    public ChannelAdapter(List<Channel> channels, Context context){
        this.channels = channels;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; viewType
     * is ignored, so every row uses the same layout.
     */
    public ChannelViewHolder inflateHolder(ViewGroup parent, int viewType){
        //Action to associate layout with the holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new ChannelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ChannelViewHolder holder, int position){
        holder.titleView.setText(channels.get(position).getChannelName());
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView titleView;

        ChannelViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            titleView = itemView.findViewById(R.id.textViewChannelTitle);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
            // before the click was handled, so a listener that indexes channels with it must
            // handle -1.
            itemClickListener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            itemClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning false leaves the long press unconsumed, so the view may still deliver a
            // click on release and onItemClick can fire as well.
            return false;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int pos, View v);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
