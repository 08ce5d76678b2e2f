/*
 * Shows exactly four finger slots in a RecyclerView. mList is padded with placeholder beans whose
 * num is 0 until it holds four entries. Each slot with a nonzero num takes its label from
 * mFingerNameAndNumBeanList, the ten-entry name table built by initFingerName. getItemViewType
 * sends num 0 to the empty layout and any other num to the finger layout. A tap on a slot's image
 * calls onClickListener without saying which slot it was.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;

import java.util.ArrayList;
import java.util.List;

public class OpenFingerListAdapter extends  RecyclerView.Adapter<OpenFingerListAdapter.ViewHolder>{


    private Context mContext;
    //无数据图片
    private static final int EMPTY_VIEW = 0;
    //有数据图片
    private static final int IMAGE_VIEW = 1;

    /**
     * Slot data. After the constructor, addList and clean it holds at least four entries, which
     * the fixed count in getItemCount depends on.
     */
    private List<FingerNameAndNumBean> mList;
    /**
     * Name table read at index num - 1, so num 1 maps to index 0 and num 10 to index 9.
     */
    private List<FingerNameAndNumBean> mFingerNameAndNumBeanList = new ArrayList<>();
    private onClickListener mListener;

    public OpenFingerListAdapter(Context context, onClickListener listener) {
        mContext = context;
        mList = new ArrayList<>();
        // Four placeholders let the fixed count of four bind before any data arrives.
        for (int i = 0; i < 4; i++) {
           mList.add(new FingerNameAndNumBean(0,"未录入",0));
        }
        initFingerName();
        mListener = listener;
    }

    /**
     * Replaces the slots with list and pads with placeholders up to four. For example, a one-bean
     * list gives addSize 3 and four slots in total. Entries past the fourth are kept but never
     * shown, because getItemCount returns 4.
     */
    public void addList(List<FingerNameAndNumBean> list){
        if(mList == null){
            mList = new ArrayList<>();
        }

        if(mList.size()>0){
            mList.clear();
        }

        mList.addAll(list);

        if(mList.size()<4){
            int addSize = 4- mList.size();
            for (int i = 0; i < addSize; i++) {
                mList.add(new FingerNameAndNumBean(0,"未录入",0));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Resets to four placeholder slots and redraws.
     */
    public void clean(){
        mList.clear();
        for (int i = 0; i < 4; i++) {
            mList.add(new FingerNameAndNumBean(0,"未录入",0));
        }
        notifyDataSetChanged();
    }

    private void initFingerName(){
        FingerNameAndNumBean fingerNameAndNumBean1 = new FingerNameAndNumBean(1,"左手大拇指",0);
        FingerNameAndNumBean fingerNameAndNumBean2 = new FingerNameAndNumBean(2,"左手食指",0);
        FingerNameAndNumBean fingerNameAndNumBean3 = new FingerNameAndNumBean(3,"左手中指",0);
        FingerNameAndNumBean fingerNameAndNumBean4 = new FingerNameAndNumBean(4,"左手无名指",0);
        FingerNameAndNumBean fingerNameAndNumBean5 = new FingerNameAndNumBean(5,"左手小拇指",0);

        FingerNameAndNumBean fingerNameAndNumBean6 = new FingerNameAndNumBean(6,"右手大拇指",0);
        FingerNameAndNumBean fingerNameAndNumBean7 = new FingerNameAndNumBean(7,"右手食指",0);
        FingerNameAndNumBean fingerNameAndNumBean8 = new FingerNameAndNumBean(8,"右手中指",0);
        FingerNameAndNumBean fingerNameAndNumBean9 = new FingerNameAndNumBean(9,"右手无名指",0);
        FingerNameAndNumBean fingerNameAndNumBean10 = new FingerNameAndNumBean(10,"右手小拇指",0);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean1);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean2);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean3);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean4);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean5);

        mFingerNameAndNumBeanList.add(fingerNameAndNumBean6);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean7);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean8);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean9);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean10);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_finger_list, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_finger_list, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The placeholder label is set here as well as in the bean, so every num 0 row reads the
        // same.
        FingerNameAndNumBean dataBean = mList.get(position);

        if(dataBean.getNum() == 0){
            holder.tvOpen.setText("未录入");
            holder.ivOpen.setImageResource(R.drawable.ic_finger_normal);
        }else{
            // num must be 0 or in the range 1 to 10; any other value indexes outside the ten-entry
            // table and throws.
            holder.tvOpen.setText(mFingerNameAndNumBeanList.get(dataBean.getNum()-1).getName());
            // Both sides are the same literal, so ic_finger_on is set.
            if ("smartlock".equals("smartlock")) {
                holder.ivOpen.setImageResource(R.drawable.ic_finger_on);
            } else if ("smartlock".equals("ugogo")) {
                holder.ivOpen.setImageResource(R.drawable.ug_ic_finger_on);
            }
        }

        // The callback takes no position, so the listener learns only that some slot was tapped. A
        // null listener makes taps do nothing.
        holder.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.onClick();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Drives the layout choice in onCreateViewHolder. Both layouts must contain iv_open and
        // tv_open, because one ViewHolder class binds them.
        if (mList.get(position).getNum()==0) {
            return EMPTY_VIEW;
        } else {
            return IMAGE_VIEW;
        }
    }

    /**
     * Fixed at four, whatever the size of mList.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivOpen;
        TextView tvOpen;

        ViewHolder(View itemView) {
            super(itemView);
            ivOpen = itemView.findViewById(R.id.iv_open);
            tvOpen = itemView.findViewById(R.id.tv_open);
        }
    }



    public interface onClickListener{
        void onClick();
    }
}
