/*
 * Offers a scrolling list of years from a start year through 2099 and passes the tapped year to
 * the onClickListener given at construction.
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

import java.util.ArrayList;
import java.util.List;

public class UseTimeForYearAdapter extends RecyclerView.Adapter<UseTimeForYearAdapter.ViewHolder> {
    private Context mContext;
    private List<Integer> mList;
    private onClickListener mListener;


    public UseTimeForYearAdapter(Context context, onClickListener listener) {
        mContext = context;
        mListener = listener;
        mList = new ArrayList<>();
    }


    /**
     * Appends year and then each following year through 2099. The loop runs 2099 - year times, so
     * 2090 gives the years 2090 to 2099, ten entries. A year of 2099 or later adds only itself.
     * The list is not cleared first, so a second call appends another range after the first.
     */
    public void setYear(int year) {

        mList.add(year);

        int tempYear = year;

        for (int i = year; i < 2099; i++) {

            tempYear += 1;

            mList.add(tempYear);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_time_for_year, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Made final so the click handler reports the year this row was bound with.
        final int year = mList.get(position);

        holder.tv_year.setText(String.valueOf(year));

        holder.tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing when no listener was given.
                if (mListener != null) {
                    mListener.onClick(year);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mList.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_year;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_year = itemView.findViewById(R.id.tv_year);
        }
    }


    public interface onClickListener {
        void onClick(int year);
    }

}
