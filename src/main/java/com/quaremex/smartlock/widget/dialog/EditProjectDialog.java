/*
 * Shows a centered dialog, 85% of the screen width, that either displays a message or collects
 * text in an edit field, with one or two buttons. The constructor fixes both mode flags and makes
 * the dialog uncancelable by back press or outside touch. onCreate inflates the layout, sizes the
 * window and wires the buttons to an onClickListenter. No button handler dismisses the dialog, so
 * the listener has to close it. EditProjectListenter supplies empty defaults, letting callers
 * override only the callbacks they need.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.ralnolor.common.utils.LogUtil;

public class EditProjectDialog extends Dialog {
    private Activity mActivity;
    private TextView tvTitle, tvMessage;

    private EditText mEtContent;
    private Button mBtnOk, mBtnCancel;
    View mView;

    private String mTitle, mContent;

    private boolean mSingleButton;
    private boolean mIsEdit;

    public onClickListenter selectListenter;

    /**
     * isSingleButton hides the cancel button. mIsEdit swaps the message text for an input field
     * and routes OK to submitTXTSuccess instead of submitSuccess.
     */
    public EditProjectDialog(Activity activity, boolean isSingleButton,boolean mIsEdit,onClickListenter onClickListenter) {
        super(activity);

        this.mActivity = activity;
        this.selectListenter = onClickListenter;
        this.mSingleButton = isSingleButton;
        this.mIsEdit = mIsEdit;

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    /**
     * Only stores the text; initViews copies it into tvMessage during onCreate.
     */
    public EditProjectDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public EditProjectDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }
    /**
     * mEtContent is assigned only in initViews, so this works only after onCreate has run; before
     * that the field is null.
     */
    public EditProjectDialog setHint(String title) {
        mEtContent.setHint(title);
        return this;
    }
    public EditProjectDialog setInputType(int inputType) {
        mEtContent.setInputType(inputType);
        return this;
    }

    /**
     * Returns the message view itself, not the stored string, and is null until onCreate has run.
     */
    public TextView getContent() {
        return tvMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("L-WL","Dialog onCreate");

        mView = mActivity.getLayoutInflater().inflate(R.layout.layout_message_dialog,null);
        this.setContentView(mView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth()  * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Lookups go through the inflated view rather than the dialog, so they work right after
        // setContentView.
        initViews(mView);

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d("L-WL","Dialog onStart");
    }

    private void initViews(View mView) {
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvMessage = (TextView) mView.findViewById(R.id.tv_message);
        mBtnOk = (Button) mView.findViewById(R.id.btn_submit);
        mBtnCancel = (Button) mView.findViewById(R.id.btn_cancel);

        mEtContent = (EditText) mView.findViewById(R.id.et_content);

        // Set unconditionally, so a null title or content shows empty text instead of the layout's
        // default.
        tvTitle.setText(mTitle);
        tvMessage.setText(mContent);
        // Button labels are fixed here and replace whatever the layout defines.
        mBtnOk.setText("确定");

        // In single-button mode the cancel button gets no click handler, so only OK reaches the
        // listener.
        if (mSingleButton) {
            mBtnCancel.setVisibility(View.GONE);
        } else {
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnCancel.setText("取消");
            mBtnCancel.setOnClickListener((view)->{ selectListenter.onCancel();});
        }

        if (mIsEdit){
            tvMessage.setVisibility(View.GONE);
            mEtContent.setVisibility(View.VISIBLE);

            // Sends the field's current text, which may be empty; no validation is done here.
            mBtnOk.setOnClickListener((view)->{  selectListenter.submitTXTSuccess(mEtContent.getText().toString()); });

        }else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setGravity(Gravity.CENTER);
            mEtContent.setVisibility(View.GONE);

            // In message mode, OK carries no text and calls submitSuccess.
            mBtnOk.setOnClickListener((view)->{  selectListenter.submitSuccess(); });
        }


    }

    /**
     * 点击事件的接口
     */
    public  interface onClickListenter{
        public  void onCancel();
        public  void submitSuccess();
        public  void submitTXTSuccess(String str);
    }

    /**
     * 点击事件的接口
     */
    public  static abstract class EditProjectListenter implements onClickListenter{
        @Override
        public void onCancel() {

        }

        @Override
        public void submitSuccess() {

        }

        @Override
        public void  submitTXTSuccess(String str) {

        }
    }




}
