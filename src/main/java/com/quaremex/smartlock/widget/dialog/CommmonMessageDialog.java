/*
 * Shows a centered message dialog, 85% of the screen width, that uses either a two-button card or
 * a one-button card from the same layout. Callers set text through chainable setters that only
 * store strings. onCreate inflates the layout and sizes the window, and initViews then copies
 * those strings into the views, so the setters must be called before the dialog is first shown.
 * Only the confirm button of the two-button card reaches the listener; every other button just
 * dismisses the dialog.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaremex.smartlock.R;

public class CommmonMessageDialog extends Dialog {

    /**
     * true 显示双按钮卡片，false 显示单按钮卡片
     */
    private  boolean isShowStatus;

    private Activity mActivity;


    private String title;
    private String content;

    private String positiveName;
    private String negativeName;
    private String positiveOneName;

    private TextView txvTitle,txvcancel,txvsubmit,txvcontentOne;
    private TextView txvOneOk,txvContentTwo;
    private CardView cardOne,cardTwo;

    /**
     * 点击事件的接口
     */
    public CommmonMessageDialog.CommonMessageListenter selectListenter;

    /**
     * Touching outside dismisses the dialog. The listener is called only from the two-button
     * card's confirm button, so it is never invoked when isShowStatus is false.
     */
    public CommmonMessageDialog(Activity activity, boolean isShowStatus, CommonMessageListenter selectListenter) {
        super(activity);

        this.mActivity = activity;
        this.isShowStatus = isShowStatus;
        this.selectListenter = selectListenter;
        this.setCanceledOnTouchOutside(true);

    }


    /**
     * Only stores the value; initViews copies it into the visible content view during onCreate, so
     * later calls have no visible effect.
     */
    public CommmonMessageDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommmonMessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommmonMessageDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommmonMessageDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * Label for the single button of the one-button card; ignored in two-button mode.
     */
    public CommmonMessageDialog setOneButton(String name) {
        this.positiveOneName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);

        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 85% of the display width, truncated to an int: a 1080 px wide display gives
        // 918 px.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth()  * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        // Must follow setContentView, because findViewById searches the layout that was just
        // inflated.
        initViews();

    }

    private void initViews() {
        txvTitle = findViewById(R.id.tv_title);
        txvcontentOne = findViewById(R.id.content_one);
        txvContentTwo = findViewById(R.id.content_two);

        txvcancel = findViewById(R.id.txv_cancel);
        txvsubmit = findViewById(R.id.txv_ok);
        cardOne = findViewById(R.id.car_one);
        cardTwo = findViewById(R.id.car_two);


        // The unused card is set to GONE, so it takes no space in the dialog.
        if (isShowStatus){
            cardOne.setVisibility(View.GONE);
            cardTwo.setVisibility(View.VISIBLE);

            txvContentTwo.setText(content);

            txvsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so the dialog is still showing while
                    // submitSuccess executes.
                    selectListenter.submitSuccess();
                    dismiss();
                }
            });
            txvcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }else {
            cardOne.setVisibility(View.VISIBLE);
            cardTwo.setVisibility(View.GONE);

            // Looked up only in this branch, so txvOneOk stays null in two-button mode.
            txvOneOk = findViewById(R.id.txv_one_ok);

            txvcontentOne.setText(content);

            // A null or empty name keeps the button text defined in the layout.
            if (!TextUtils.isEmpty(positiveOneName)){
                txvOneOk.setText(positiveOneName);
            }

            txvOneOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        // These run in both modes. In one-button mode the labelled buttons sit inside the hidden
        // card, so nothing visible changes.
        if(!TextUtils.isEmpty(positiveName)){
            txvsubmit.setText(positiveName);
        }
        if(!TextUtils.isEmpty(negativeName)){
            txvcancel.setText(negativeName);
        }
        // The title is replaced only when non-empty; otherwise the layout's own title text stays.
        if(!TextUtils.isEmpty(title)){
            txvTitle.setText(title);
        }

    }

    /**
     * 取消或者确定按钮的回掉
     */
    public interface CommonMessageListenter {
        void submitSuccess();
    }


}
