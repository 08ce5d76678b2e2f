/*
 * Feeds a RecyclerView one row for each scanned network, showing its SSID. Scan results build up
 * in mList through add, and each bound row reports a tap on its current item to the listener.
 */
package com.quaremex.smartlock.widget.wifi;

import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaremex.smartlock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of scanned Wi-Fi networks by name; a tap hands the network to the listener.
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {
    /**
     * Only add changes the list, and it only grows; a network reported twice shows up twice.
     */
    private final List<ScanResult> mList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    /**
     * Appends the networks to the list.
     */
    public void add(List<ScanResult> results) {
        mList.addAll(results);
        // A full refresh, since any number of rows may have been appended.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScanResult result = mList.get(position);
        holder.tvWifiName.setText(result.SSID);
        // The position is read from the holder at tap time, not taken from the bind, so the tap
        // follows the row if it moved after binding.
        holder.itemView.setOnClickListener(view -> {
            // With no listener set, taps are ignored.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(mList.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWifiName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            tvWifiName = itemView.findViewById(R.id.tv_wifi_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ScanResult result);
    }
}
