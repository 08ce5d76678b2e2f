/*
 * Empty-state view that inflates project_no_data into itself and lets callers show or hide the
 * block and set its image and text.
 */
package com.quaremex.smartlock.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;

public class ProjectNoDataLayout extends LinearLayout {

    private ImageView mIvNoData;
    private View view;

    private LinearLayout rlProjectNoData;

    private TextView txvNOData;

    public enum IvNoDataTypeMode {NOMESSAGE}

    /**
     * Only the AttributeSet constructor inflates the layout. With this one the view fields stay
     * null, so the setters below need the form built from XML.
     */
    public ProjectNoDataLayout(Context context) {
        super(context);
    }

    public ProjectNoDataLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.project_no_data, this);

        mIvNoData = (ImageView) view.findViewById(R.id.iv_project_no_data);
        rlProjectNoData = (LinearLayout) view.findViewById(R.id.rl_project_no_data);


        txvNOData = (TextView) view.findViewById(R.id.txv_project_no_data);

    }

    /**
     * 设置无数据布局的可见性
     *
     * @param isVisibility
     */
    public void setProjectRelativeLayoutShow(int isVisibility) {

        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        rlProjectNoData.setVisibility(isVisibility);

    }

    public void setRigthViewTypeMode(IvNoDataTypeMode typeView, String message) {
        // NOMESSAGE is the only mode. It sets the image as the background and shows the message
        // text.
        if (IvNoDataTypeMode.NOMESSAGE == typeView) {
            mIvNoData.setBackgroundResource(R.drawable.ic_message_nodata);
            txvNOData.setText(message);
        }
    }
}
