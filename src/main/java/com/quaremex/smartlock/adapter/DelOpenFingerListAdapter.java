/*
 * Lists fingerprint entries by name, each with a delete control that reports its row position to
 * the listener. removeBean drops an entry from the shared list and redraws every row. Entries
 * whose number is zero render as blank rows without a delete action.
 */
package com.quaremex.smartlock.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;

import java.util.List;

public class DelOpenFingerListAdapter extends RecyclerView.Adapter<DelOpenFingerListAdapter.ViewHolder> {
    private List<FingerNameAndNumBean> mList;
    private onClickListener mListener;

    public interface onClickListener {
        void onClick(int position);
    }

    public DelOpenFingerListAdapter(List<FingerNameAndNumBean> mList, onClickListener listener) {
        this.mList = mList;
        this.mListener = listener;
    }

    /**
     * 删除集合中的对象
     */
    public void removeBean(int position) {
        // Position must lie in 0..size-1 or List.remove throws; the list belongs to the caller, so
        // the removal is visible there too.
        mList.remove(position);
        // A full refresh rebinds every row, which renews the positions captured by the delete
        // handlers; notifying only the removed item would leave later rows reporting their old
        // indices.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_del_open_finger, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FingerNameAndNumBean bean = mList.get(position);

        // A bean with num 0 gets an empty name and no click handler; a recycled holder keeps its
        // previous icon.
        if (bean.getNum() == 0) {
            //FingerAdapter 里加号图片在这是没得
            holder.tv_name.setText("");
            holder.ivDel.setOnClickListener(null);
        } else {
            holder.tv_name.setText(bean.getName());
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the index captured at bind time, e.g. tapping the third row sends 2.
                    mListener.onClick(position);
                }
            });
            if ("smartlock".equals("smartlock")) {
                holder.ivDeleteColor.setImageResource(R.drawable.ic_detele);
            } else {
                holder.ivDeleteColor.setImageResource(R.drawable.ug_ic_detele);
            }
        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the name, the delete tap area and the delete icon once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //获取子控件
        FrameLayout ivDel;
        TextView tv_name;
        ImageView ivDeleteColor;

        public ViewHolder(View itemView) {
            super(itemView);
            //获取子控件
            tv_name = itemView.findViewById(R.id.tv_name);
            ivDel = itemView.findViewById(R.id.iv_del);
            ivDeleteColor = itemView.findViewById(R.id.iv_delete_color);
        }
    }

}
