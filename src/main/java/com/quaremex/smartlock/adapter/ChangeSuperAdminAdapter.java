/*
 * Shows each lock user from the given list as a row with the user's nickname, and hands the tapped
 * row's user bean to the listener supplied at construction. The list is held by reference, so the
 * caller must notify the adapter after changing it.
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
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;

import java.util.List;

//转让超级管理员的item适配器
public class ChangeSuperAdminAdapter extends RecyclerView.Adapter<ChangeSuperAdminAdapter.ViewHolder> {
    private List<RspLockUserBean.LockUsersBean> mList;
    private onClickListener mListener;

    public interface onClickListener {
        void onClick(RspLockUserBean.LockUsersBean bean);
    }


    public ChangeSuperAdminAdapter(List<RspLockUserBean.LockUsersBean> mList, onClickListener listener) {
        this.mList = mList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_super_admin, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The click lambda captures this bean, so a tap reports the user bound at that moment; a
        // later rebind of the holder replaces the listener with one for the new user.
        RspLockUserBean.LockUsersBean bean = mList.get(i);
        holder.mTvUserName.setText(bean.getNickName());
        holder.mRootMain.setOnClickListener(view -> {
            // With a null listener a tap does nothing instead of failing.
            if (mListener!=null){
                mListener.onClick(bean);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        //获取子控件
        RelativeLayout mRootMain;
        TextView mTvUserName;

        public ViewHolder(View itemView) {
            super(itemView);
            //获取子控件
            mRootMain = itemView.findViewById(R.id.root_main);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
        }
    }

}
