/*
 * Shows a RecyclerView list of homes, one row per HomeManageBean, with the home name and delete
 * and edit icons. addList copies a new set of items into the adapter's own list and refreshes
 * every row. Tapping an icon leaves the list unchanged and only reports that row's index to the
 * HomeListenter given at construction. The caller then acts on the index, for example by passing
 * it to delHome. changeDel sets a delete flag on every item before a full refresh.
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
import com.quaremex.smartlock.bean.HomeManageBean;
import com.ralnolor.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeManageAdapter extends RecyclerView.Adapter<HomeManageAdapter.HomeManageHolder> {

    /**
     * Gets a row index from the delete or edit icon. The adapter leaves its data unchanged when it
     * calls these methods.
     */
    public interface HomeListenter {
        public void delHomeData(int pos);

        public void editHomeData(int pos);
    }

    private List<HomeManageBean> mList;
    private Context mContext;
    public HomeListenter mHomeListenter;

    public HomeManageAdapter(Context context, HomeListenter listener) {
        mContext = context;
        mHomeListenter = listener;
        mList = new ArrayList<>();
    }

    /**
     * Sets every item's delete flag to the opposite of isDel. Passing true clears the flag on all
     * items and passing false sets it. The list is then logged and every row is rebound.
     */
    public void changeDel(boolean isDel) {
        for (int i = 0; i < mList.size(); i++) {
            if (isDel) {
                mList.get(i).setDel(false);
            } else {
                mList.get(i).setDel(true);
            }
        }
        LogUtil.d("L-WL", "mList toString: " + mList.toString());
        notifyDataSetChanged();
    }

    /**
     * Removes the item at that index, so a pos outside 0 to size-1 throws
     * IndexOutOfBoundsException. The full refresh rebinds every row, so the indexes captured by
     * the click listeners match the shorter list.
     */
    public void delHome(int pos) {
        if (mList != null) {
            mList.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list. The
     * constructor always creates that list, so the else branch is the one that runs.
     */
    public void addList(List<HomeManageBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public HomeManageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_manage_list, parent, false);
        return new HomeManageHolder(view);
    }

    /**
     * The position captured here is the index handed to the listener when an icon is tapped. A row
     * keeps that index until it is bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeManageHolder holder, int position) {
        HomeManageBean homeManageBean = mList.get(position);
        holder.tvHomeName.setText(homeManageBean.getBean().getHomeName());
        holder.ivHomeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeListenter.delHomeData(position);
            }
        });
        holder.ivHomeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeListenter.editHomeData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class HomeManageHolder extends RecyclerView.ViewHolder {
        TextView tvHomeName;
        ImageView ivHomeDel, ivHomeEdit;

        public HomeManageHolder(View itemView) {
            super(itemView);
            tvHomeName = itemView.findViewById(R.id.tv_home_name);
            ivHomeDel = itemView.findViewById(R.id.iv_home_del);
            ivHomeEdit = itemView.findViewById(R.id.iv_home_edit);
        }
    }

    public interface onClickListener {
        public void onClick(int pos);
    }
}
