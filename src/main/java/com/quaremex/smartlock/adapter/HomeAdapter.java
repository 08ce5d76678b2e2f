/*
 * Lists homes by name and passes the tapped home's bean to the listener given in the constructor,
 * which is the only place it is set and is called without a null check.
 */
package com.quaremex.smartlock.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHolder> {
    private List<ResHomeBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public HomeAdapter(OnItemClickListener onItemClickListener) {
        mList = new ArrayList<>();
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends without clearing the existing rows, so passing the same list twice shows each home
     * twice.
     */
    public void addHomes(List<ResHomeBean> list){
        if(mList == null){
            mList = new ArrayList<>();
        }else {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list,parent,false);
        return new HomeHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHolder holder, int position) {
        final ResHomeBean bean = mList.get(position);
        holder.tvHomeName.setText(bean.getHomeName());
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class HomeHolder extends RecyclerView.ViewHolder {
        TextView tvHomeName;
        RelativeLayout rlMain;

        public HomeHolder(View itemView) {
            super(itemView);
            tvHomeName = itemView.findViewById(R.id.tv_home_name);
            rlMain = itemView.findViewById(R.id.rl_main);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ResHomeBean bean);
    }
}
