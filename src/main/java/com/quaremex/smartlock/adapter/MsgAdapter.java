/*
 * Binds message records into a RecyclerView, one item_message_list row per ResMessageListBean in
 * mList. Callers replace the rows with notifyMessages or append with addMessages, and getTime
 * reads the ctime of the last row. onBindViewHolder formats ctime and branches on mtype. Types 1
 * and 2 go through showMsgContent and then showMsgTime. Type 3 fills the system section inline.
 * When onHaveCam reports 1 for the row's device kind, a media image block replaces the plain time
 * text, and in types 1 and 2 tapping that image passes its URL to the showPhotoListenter given at
 * construction.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgHolder> {

    private Context mContext;
    /**
     * Rows in display order. The constructor creates the list empty, and the update methods clear
     * and refill it in place, reassigning it only when it is null.
     */
    private List<ResMessageListBean> mList;
    /**
     * Called directly by the image click handler in type 1 and 2 camera rows, so it must be
     * non-null if such rows can be tapped.
     */
    private showPhotoListenter mPhotoListenter;

    public MsgAdapter(Context context, showPhotoListenter photoListenter) {
        this.mContext = context;
        mList = new ArrayList<>();
        this.mPhotoListenter = photoListenter;
    }

    /**
     * Empties the rows and redraws, leaving zero items.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 替换数据
     *
     * @param messages 列表
     */
    public void notifyMessages(List<ResMessageListBean> messages) {
        // Replaces every row with messages and redraws the whole list. An empty argument leaves
        // zero rows. The argument is read with isEmpty, so it must not be null.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            LogUtil.d("L-WL","notifyMessages: ");
            if (messages.isEmpty()) {
                mList.clear();
            } else {
                mList.clear();
                mList.addAll(messages);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns ctime of the last row, in the unit the bean stores, which onBindViewHolder treats as
     * seconds. With an empty list the index is -1 and get throws IndexOutOfBoundsException, so
     * call it only after rows are loaded.
     */
    public Long getTime() {
        return mList.get(mList.size() - 1).getCtime();
    }

    /**
     * 追加数据
     *
     * @param messages 列表
     */
    public void addMessages(List<ResMessageListBean> messages) {
        // Appends after the existing rows, then redraws all rows rather than only the inserted
        // range.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.addAll(messages);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
        return new MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
        ResMessageListBean messageListBean = mList.get(position);

        // ctime is in seconds; multiplying by the long literal 1000L converts it to the
        // milliseconds SimpleDateFormat expects and keeps the product in long arithmetic, e.g. 5
        // becomes 5000.
        long messageTime = messageListBean.getCtime() * 1000L;

        // The pattern always yields 19 characters, formatted in the device's default time zone, so
        // index 10 splits it into the 10-character date part and a 9-character remainder that
        // starts with the space; both camera branches rely on this split.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(messageTime);
        // Each branch sets the visibility of both the user and system sections, because holders
        // are recycled and would otherwise keep the layout of whatever row they showed before.
        switch (messageListBean.getMtype()) {
            case 1:
                showMsgContent(holder, messageListBean);
                showMsgTime(holder, time, messageListBean);
                break;
            case 2:
                showMsgContent(holder, messageListBean);
                showMsgTime(holder, time, messageListBean);
                break;
            case 3:
                holder.rlSysContent.setVisibility(View.VISIBLE);
                holder.rlContent.setVisibility(View.GONE);
                holder.tvSysContent.setText(messageListBean.getContent());

                // Memory and disk caching are both turned off, so the picture is fetched again on
                // every bind.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_device_default)
                        .error(R.drawable.ic_device_default)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                // The stored picture path is relative and gets the domain from
                // SaveUtil.getPictureDomain() in front of it.
                Glide.with(mContext)
                        .load(SaveUtil.getPictureDomain() + messageListBean.getPicture())
                        .apply(requestOptions)
                        .into(holder.ivSysLogo);
                LogUtil.d("L-WL", "message锁类型2: " + messageListBean.getDkinds());
                LogUtil.d("L-WL", "message锁类型路径: " + messageListBean.getMediaUrl());

                // A camera kind swaps tvSysTime for the rlVideo block, which shows the date and
                // time halves over the media image; otherwise only the full time string is shown.
                if (Common.DeviceInfo.Kind.onHaveCam(messageListBean.getDkinds()) == 1) {
                    holder.rlVideo.setVisibility(View.VISIBLE);
                    holder.tvSysTime.setVisibility(View.GONE);
                    holder.mTvVideoTime1.setText(time.substring(0, 10));
                    holder.mTvVideoTime2.setText(time.substring(10, time.length()));

                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_launch)
                            .error(R.drawable.ic_launch)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    // Here the media URL is prefixed with the picture domain, unlike in
                    // showMsgTime.
                    Glide.with(mContext)
                            .load(SaveUtil.getPictureDomain() + messageListBean.getMediaUrl())
                            .apply(options)
                            .into(holder.mIvMsgPhoto);


                    holder.mIvMsgPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                } else {
                    // Hides rlVideo explicitly so a holder recycled from a camera row stops
                    // showing its image block.
                    holder.rlVideo.setVisibility(View.GONE);
                    holder.tvSysTime.setVisibility(View.VISIBLE);
                    holder.tvSysTime.setText(time);
                }

                break;
            default:
                break;
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 显示消息的内容
     *
     * @param messageListBean
     */
    private void showMsgContent(MsgHolder holder, ResMessageListBean messageListBean) {
        // Switches the row to the user-message section before filling it, for the same recycling
        // reason as in onBindViewHolder.
        holder.rlSysContent.setVisibility(View.GONE);
        holder.rlContent.setVisibility(View.VISIBLE);
        holder.tvDeviceName.setText(messageListBean.getDname());
        holder.tvUserName.setText(messageListBean.getCuName());
        holder.tvContent.setText(messageListBean.getContent());

        // mtype 1 loads the device picture through the picture domain. mtype 2 loads a local
        // drawable instead; both sides of the string comparison are the same literal, so
        // R.drawable.ic_jg is used for image, placeholder and error.
        if (messageListBean.getMtype() == 1) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext)
                    .load(SaveUtil.getPictureDomain() + messageListBean.getPicture())
                    .apply(requestOptions)
                    .into(holder.ivLogo);

        } else if (messageListBean.getMtype() == 2) {
            RequestOptions messageOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder("smartlock".equals("smartlock") ? R.drawable.ic_jg : R.drawable.ug_ic_jg)
                    .error("smartlock".equals("smartlock") ? R.drawable.ic_jg : R.drawable.ug_ic_jg)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext)
                    .load(Integer.valueOf("smartlock".equals("smartlock") ? R.drawable.ic_jg : R.drawable.ug_ic_jg))
                    .apply(messageOptions)
                    .into(holder.ivLogo);
        }

    }

    /**
     * 显示相关时间
     *
     * @param holder
     * @param time
     */
    private void showMsgTime(MsgHolder holder, String time, ResMessageListBean messageListBean) {

        // Chooses between the plain tvTime text and the rlVideoContet block with the same
        // onHaveCam test used for type 3 rows.
        LogUtil.d("L-WL", "message锁类型1: " + messageListBean.getDkinds());
        LogUtil.d("L-WL", "message锁类型2路径: " + messageListBean.getMediaUrl());
        if (Common.DeviceInfo.Kind.onHaveCam(messageListBean.getDkinds()) == 1) {
            holder.rlVideoContet.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.GONE);
            holder.mTvVideoContentTime1.setText(time.substring(0, 10));
            holder.mTvVideoContentTime2.setText(time.substring(10, time.length()));

            // The media URL is loaded exactly as stored, without the picture domain prefix, and
            // the same string is captured by the click handler below.
            String mPhotoUrl = messageListBean.getMediaUrl();

            LogUtil.d("L-WL", "图片地址" + SaveUtil.getPictureDomain() + "====" + messageListBean.getMediaUrl());
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext)
                    .load(mPhotoUrl)
                    .apply(options)
                    .into(holder.mIvMsgContentPhoto);

            holder.mIvMsgContentPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty URL makes the tap do nothing.
                    if (!TextUtils.isEmpty(mPhotoUrl)) {

                        mPhotoListenter.showPhoto(mPhotoUrl);
                    }
                }
            });
        } else {
            // Hides the video block explicitly so a recycled camera row does not keep its image.
            holder.rlVideoContet.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(time);
        }
    }

    /**
     * Looks up every view of item_message_list once per holder. One layout carries both the user
     * and the system sections, and binding toggles their visibility instead of using separate view
     * types.
     */
    class MsgHolder extends RecyclerView.ViewHolder {

        ImageView ivLogo, ivSysLogo, mIvMsgPhoto, mIvMsgContentPhoto;
        TextView tvDeviceName, tvUserName, tvTime, tvContent, tvSysContent, tvSysTime, mTvVideoTime1,
                mTvVideoTime2, mTvVideoContentTime1, mTvVideoContentTime2;
        RelativeLayout rlContent, rlSysContent, rlVideo, rlVideoContet;


        public MsgHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            rlContent = itemView.findViewById(R.id.rl_content);
            rlSysContent = itemView.findViewById(R.id.rl_sys_content);
            ivSysLogo = itemView.findViewById(R.id.iv_sys_logo);
            tvSysContent = itemView.findViewById(R.id.tv_sys_content);
            tvSysTime = itemView.findViewById(R.id.tv_sys_time);
            rlVideo = itemView.findViewById(R.id.rl_video);
            mTvVideoTime1 = itemView.findViewById(R.id.tv_video_time1);
            mTvVideoTime2 = itemView.findViewById(R.id.tv_video_time2);
            mIvMsgPhoto = itemView.findViewById(R.id.iv_msg_photo);
            rlVideoContet = itemView.findViewById(R.id.rl_video_content);
            mTvVideoContentTime1 = itemView.findViewById(R.id.tv_videocontent_time1);
            mTvVideoContentTime2 = itemView.findViewById(R.id.tv_videocontent_time2);
            mIvMsgContentPhoto = itemView.findViewById(R.id.iv_msgcontent_photo);
        }
    }

    /**
     * Receives the media URL, as stored in the bean, when the image in a type 1 or 2 camera row is
     * tapped.
     */
    public interface showPhotoListenter {
        void showPhoto(String photoUrl);
    }
}
