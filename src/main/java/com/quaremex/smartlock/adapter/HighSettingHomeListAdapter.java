/*
 * Lists the user's homes in a settings screen and shows a check mark on the home whose id was
 * passed in with the data. addHomes stores that id and the rows together, so the mark is
 * recalculated on each refresh. A tap passes only the tapped home's id to the listener given at
 * construction. The adapter does not move the mark itself: it moves only when addHomes is called
 * again with a new current id.
 */
package com.quaremex.smartlock.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.ralnolor.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HighSettingHomeListAdapter extends RecyclerView.Adapter<HighSettingHomeListAdapter.ViewHolder> {
    private List<RspGetSettingBean.HomesBean> mList;
    private OnClickListener mListener;
    /**
     * Id of the home to mark; it stays 0 until addHomes is first called.
     */
    private long mHomeId;

    public HighSettingHomeListAdapter(OnClickListener listener){
        mList = new ArrayList<>();
        mListener = listener;
    }

    /**
     * The current id is stored before the list branch. The list is cleared and replaced, and the
     * redraw then re-evaluates the check mark on every row.
     */
    public void addHomes(List<RspGetSettingBean.HomesBean> list,long curHomeId){
        mHomeId = curHomeId;
        if(mList == null){
            mList = new ArrayList<>();
        }else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public HighSettingHomeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_setting_home,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HighSettingHomeListAdapter.ViewHolder holder, int position) {
        final RspGetSettingBean.HomesBean bean = mList.get(position);
        holder.tv_home_name.setText(bean.getHomeName());
        LogUtil.d("Adapter","bean.getHomeId:"+bean.getHomeId()+" mHomeId:"+mHomeId);
        // The check mark is shown for the current home and hidden for every other row.
        if (bean.getHomeId() == mHomeId){
            holder.iv_home_yes.setVisibility(View.VISIBLE);
        } else {
            holder.iv_home_yes.setVisibility(View.GONE);
        }
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor is the only place the listener is set, and it is called without
                // a null check, so a non-null listener must be passed in.
                mListener.onClick(bean.getHomeId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_home_name;
        ImageView iv_home_yes;
        RelativeLayout rl_main;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_home_name = itemView.findViewById(R.id.tv_home_name);
            iv_home_yes = itemView.findViewById(R.id.iv_home_yes);
            rl_main = itemView.findViewById(R.id.rl_main);
        }
    }

    public interface OnClickListener{
        void onClick(long homeId);
    }
}
