/*
 * Lists a lock's users. addList replaces the rows and decides from the lock kinds in the response
 * whether the sync label may appear at all. Each bind loads the user's head picture, or the
 * default when there is none, and sets the name and group label. The sync label is shown only when
 * the lock is a wifi lock and the user has a pending change. A tap hands the current position to
 * the listener.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users of one lock: portrait, name and group. On a wifi lock (lock function 2) a user
 * whose change has not reached the lock yet (isDiff not SYNC_OK) also shows what is pending, the
 * same condition under which UserManagerActivity shows its sync bar. A row tap reports its
 * position.
 */
public class UserManagerAdapter extends RecyclerView.Adapter<UserManagerAdapter.ViewHolder> {
    private List<RspLockUserBean.LockUsersBean> mList;
    private Context mContext;
    private onClickListener mListener;
    /**
     * Decided once per addList for the whole list, since every user belongs to the same lock.
     */
    private boolean mShowSync;

    public UserManagerAdapter(Context context, onClickListener listener) {
        mContext = context;
        mList = new ArrayList<>();
        mListener = listener;
    }

    /**
     * Replaces the rows with the given users; the response says which lock kind they belong to.
     */
    public void addList(List<RspLockUserBean.LockUsersBean> list, RspLockUserBean bean) {
        // Example: kinds "0104" maps to wifi, so labels can show; "0102" (gateway) or an unknown
        // code hides them for every row.
        mShowSync = Common.DeviceInfo.Kind.onLockFunction(bean.getLockDto().getKinds()) == Common.DeviceInfo.Kind.FUNCTION_WIFI;
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_manager, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspLockUserBean.LockUsersBean bean = mList.get(position);
        // An empty or null head path uses the local default image without any network load.
        if (TextUtils.isEmpty(bean.getHead())) {
            holder.ivHead.setImageResource(R.drawable.ic_default);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
            Glide.with(mContext)
                    .load(SaveUtil.getLockUserHeadDomain() + bean.getHead())
                    .apply(options)
                    .into(holder.ivHead);
        }
        holder.tvName.setText(bean.getName());
        holder.tvGroupType.setText(groupTypeText(bean.getGroupType()));

        String syncText = syncText(bean.getIsDiff());
        // Both conditions are needed: a wifi lock and a pending state.
        if (mShowSync && syncText != null) {
            holder.tvSync.setVisibility(View.VISIBLE);
            holder.tvSync.setText(syncText);
        } else {
            // GONE is set explicitly because holders are recycled; a row that once showed a label
            // would otherwise keep it, and GONE collapses the label's space.
            holder.tvSync.setVisibility(View.GONE);
        }
        // The position is read at tap time and can be -1 (NO_POSITION) if the row is being
        // removed.
        holder.itemView.setOnClickListener(view -> mListener.onClick(holder.getAdapterPosition()));
    }

    /**
     * The group labels UserSettingActivity uses: 1 high administrator, 2 administrator, 3 phone
     * user, 4 user, 5 baby sitter; any other group shows no label.
     */
    private String groupTypeText(int groupType) {
        // Example: group 3 shows the phone-user label; 0 or 6 show an empty label.
        switch (groupType) {
            case 1:
                return mContext.getString(R.string.label_UserSettingActivity_high_administrator);
            case 2:
                return mContext.getString(R.string.label_UserSettingActivity_administrator);
            case 3:
                return mContext.getString(R.string.label_UserSettingActivity_phone_user);
            case 4:
                return mContext.getString(R.string.label_UserSettingActivity_user);
            case 5:
                return mContext.getString(R.string.label_UserSettingActivity_baby_sitter);
            default:
                return "";
        }
    }

    /**
     * What is still to be done on the lock for this user, or null when it is in sync.
     */
    private String syncText(int isDiff) {
        // The labels are fixed texts for a pending add, delete, disable or enable; SYNC_OK and any
        // unknown value give null, which hides the label.
        switch (isDiff) {
            case RspLockUserBean.LockUsersBean.SYNC_NEW:
                return "待同步添加";
            case RspLockUserBean.LockUsersBean.SYNC_DEL:
                return "待同步删除";
            case RspLockUserBean.LockUsersBean.SYNC_DISABLE:
                return "待同步禁用";
            case RspLockUserBean.LockUsersBean.SYNC_ENABLE:
                return "待同步启用";
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvGroupType;
        TextView tvSync;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_user_head);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvGroupType = itemView.findViewById(R.id.tv_group_type);
            tvSync = itemView.findViewById(R.id.tv_sync_state);
        }
    }

    public interface onClickListener {
        void onClick(int position);
    }
}
