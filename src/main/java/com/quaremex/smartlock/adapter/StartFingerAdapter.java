/*
 * Shows finger-choice buttons whose look depends on each bean's status. A status of -1 hides the
 * button, 2 uses the non-clickable background, 0 the clickable one, and 1 the selected one with
 * white text. Callers replace the list with notifyFinger or append to it with addFinger. Each tap
 * reports its adapter position through the ItemListener set with setOnItemListener.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;

import java.util.ArrayList;
import java.util.List;

public class StartFingerAdapter extends RecyclerView.Adapter<StartFingerAdapter.StartFingerHolder> {

    private Context mContext;
    private List<FingerNameAndNumBean> mList;
    private  ItemListener itemListener;

    /**
     * Call this before any button can be tapped, because the click handler calls itemListener
     * directly.
     */
    public void setOnItemListener(ItemListener itemListener){
        this.itemListener = itemListener;
    }

    public StartFingerAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }
    public void clear(){
        mList.clear();
        notifyDataSetChanged();
    }
    /**
     * 替换数据
     *
     * @param numbers 列表
     */
    public void notifyFinger(List<FingerNameAndNumBean> numbers) {
        // Replaces all buttons with numbers. An empty argument leaves zero buttons.
        if(mList == null){
            mList = new ArrayList<>();
        }else{
            if (numbers.isEmpty()) {
                mList.clear();
            } else {
                mList.clear();
                mList.addAll(numbers);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 追加数据
     *
     * @param numbers 列表
     */
    public void addFinger(List<FingerNameAndNumBean> numbers) {
        if(mList == null){
            mList = new ArrayList<>();
        }else{
            // Appends after the existing buttons, then redraws all rows.
            mList.addAll(numbers);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StartFingerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_start_finger, parent, false);
        return new StartFingerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StartFingerHolder holder, final int position) {
        FingerNameAndNumBean dataBean = mList.get(position);
        // A status other than -1, 0, 1 or 2 leaves the button as the recycled holder last set it.
        // The name is still set below, even for a hidden button.
        if(dataBean.getStatus()==-1){
            holder.txvFinger.setVisibility(View.GONE);
        }else if(dataBean.getStatus()==2){//不可点击
            holder.txvFinger.setVisibility(View.VISIBLE);
            holder.txvFinger.setBackground(mContext.getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
            holder.txvFinger.setTextColor(mContext.getResources().getColor(R.color.textDark));
        }else if(dataBean.getStatus()==0){//可点击
            holder.txvFinger.setVisibility(View.VISIBLE);
            holder.txvFinger.setBackground(mContext.getResources().getDrawable(R.drawable.btn_finger_bg));
            holder.txvFinger.setTextColor(mContext.getResources().getColor(R.color.textDark));
        }else if(dataBean.getStatus()==1){//被选中
            holder.txvFinger.setVisibility(View.VISIBLE);
            holder.txvFinger.setBackground(mContext.getResources().getDrawable(R.drawable.btn_finger_select_bg));
            holder.txvFinger.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        holder.txvFinger.setText(dataBean.getName());
        // Reports the position captured at bind time. notifyFinger, addFinger and clear all call
        // notifyDataSetChanged, which rebinds the rows and so refreshes that position.
        holder.txvFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onClick(position);


            }
        });
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    class StartFingerHolder extends RecyclerView.ViewHolder {
        TextView txvFinger;
        public StartFingerHolder(View itemView) {
            super(itemView);

            txvFinger = itemView.findViewById(R.id.txv_finger);
        }
    }
    public interface ItemListener{

        void onClick(int position);
    }
}
