/*
 * Lists finger names for an AdapterView from the caller's list, which is kept by reference, so
 * edits to that list appear after the view refreshes. Beans whose num is 0 have their name shown
 * in gray.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;

import java.util.List;

public class SpFingerNameAdapter extends BaseAdapter {
   private List<FingerNameAndNumBean> mList;
   private Context mContext;
    public SpFingerNameAdapter(Context context, List<FingerNameAndNumBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so the gray color
        // set for num 0 cannot leak into another row.
        View itemView = null;
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_finger_name, null);
        if (itemView != null) {
            FingerNameAndNumBean model = mList.get(i);
            TextView tv = itemView.findViewById(R.id.tv_name);
            tv.setText(model.getName());
            if(model.getNum()==0){
                tv.setTextColor(Color.GRAY);
            }
        }
        return itemView;
    }
}
