// Stand-in for com.github.wenjian:LoopBanner (JitPack) LoopAdapter. A ViewPager PagerAdapter over a list of items: each
// page inflates the item layout and is bound by the subclass's onBindView with the item's real position. With more
// than one item the page count is a large multiple of the item count, so the banner can scroll round and round.
package com.wenjian.loopbanner;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopAdapter<T> extends PagerAdapter {

    static final int LOOP_TIMES = 300;

    private final int mItemResId;
    private final List<T> mData = new ArrayList<>();

    public LoopAdapter(int itemResId) {
        mItemResId = itemResId;
    }

    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    protected abstract void onBindView(ViewHolder holder, T item, int position);

    int getDataSize() {
        return mData.size();
    }

    @Override
    public int getCount() {
        return mData.size() > 1 ? mData.size() * LOOP_TIMES : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int real = position % mData.size();
        View view = LayoutInflater.from(container.getContext()).inflate(mItemResId, container, false);
        onBindView(new ViewHolder(view), mData.get(real), real);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE; // rebind every page on setNewData
    }

    /** One page's views. */
    public static class ViewHolder {
        public final View itemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int id, CharSequence text) {
            TextView textView = getView(id);
            textView.setText(text);
            return this;
        }
    }
}
