// Stand-in for com.github.zyyoona7:EasyPopup (JitPack). A builder around android.widget.PopupWindow: setContentView
// inflates the layout, apply() builds the window (size, focus/outside-dismiss, dismiss listener) and hands the content
// view to the OnViewListener; showAtLocation/showAtAnchorView show it, optionally dimming what lies behind it.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class EasyPopup {

    /** Builder callback: called once from apply() with the inflated content view. */
    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    // showAtAnchorView placements used by the app: vertical 2 = below the anchor;
    // horizontal 0 = centred on the anchor, 4 = right edges aligned.
    private static final int VERTICAL_BELOW = 2;
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mDimEnable;
    private boolean mFocusAndOutside = true;
    private OnViewListener mOnViewListener;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;

    protected EasyPopup() {
    }

    public EasyPopup(Context context) {
        mContext = context;
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        if (mPopupWindow != null) {
            mPopupWindow.setWidth(width);
        }
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        if (mPopupWindow != null) {
            mPopupWindow.setHeight(height);
        }
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean dim) {
        mDimEnable = dim;
        return this;
    }

    /** true: the popup takes focus and a touch outside it (or back) dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutside = enable;
        if (mPopupWindow != null) {
            mPopupWindow.setFocusable(enable);
            mPopupWindow.setOutsideTouchable(enable);
        }
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        mOnViewListener = listener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        if (mPopupWindow != null) {
            mPopupWindow.setOnDismissListener(listener);
        }
        return this;
    }

    public EasyPopup apply() {
        if (mContentView == null) {
            throw new IllegalStateException("EasyPopup: setContentView was not called");
        }
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setFocusable(mFocusAndOutside);
            mPopupWindow.setOutsideTouchable(mFocusAndOutside);
            mPopupWindow.setOnDismissListener(mOnDismissListener);
            if (mOnViewListener != null) {
                mOnViewListener.initViews(mContentView, this);
            }
            mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        return this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    /** The popup's width in pixels: the width set, else the measured width of its content. */
    public int getWidth() {
        if (mWidth > 0) {
            return mWidth;
        }
        return mContentView == null ? 0 : mContentView.getMeasuredWidth();
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        apply();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        dimBehind();
    }

    /** Shows the popup next to anchor; x and y are added to the placement. */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        apply();
        // Only "below" is placed, and every other vertical placement throws here; the library's
        // showAtAnchorView also places the popup above, centred on or aligned with the anchor's
        // edges.
        if (verticalGravity != VERTICAL_BELOW) {
            throw new IllegalArgumentException("EasyPopup stand-in: unsupported vertical placement " + verticalGravity);
        }
        int xOff;
        if (horizontalGravity == HORIZONTAL_CENTER) {
            xOff = (anchor.getWidth() - getWidth()) / 2;
        } else if (horizontalGravity == HORIZONTAL_ALIGN_RIGHT) {
            xOff = anchor.getWidth() - getWidth();
        } else {
            throw new IllegalArgumentException("EasyPopup stand-in: unsupported horizontal placement " + horizontalGravity);
        }
        mPopupWindow.showAsDropDown(anchor, xOff + x, y, Gravity.NO_GRAVITY);
        dimBehind();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void dimBehind() {
        if (!mDimEnable || !mPopupWindow.isShowing()) {
            return;
        }
        View root = mPopupWindow.getContentView().getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // The dim amount is fixed at 0.4 and is applied through the popup window's dim-behind
            // flag; the library lets setDimValue choose the amount.
            params.dimAmount = 0.4f;
            WindowManager wm = (WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.updateViewLayout(root, params);
        }
    }
}
