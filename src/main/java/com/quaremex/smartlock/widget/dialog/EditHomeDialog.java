/*
 * Shows a centered dialog with a single text field for renaming, prefilled with the name given to
 * setName. On confirm, checkIsNull checks the entry and records whether it differs from the
 * original. The listener's submitSuccess fires only for a changed, non-empty name, always with an
 * empty address, and the dialog then closes. An empty entry shows a toast and keeps the dialog
 * open, while cancel or an outside touch just dismisses it.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.ralnolor.common.utils.ToastUtil;

public class EditHomeDialog extends Dialog {

    private Activity mActivity;


    private String editName;
    private String editAddress;

    private EditText mEditHomeName,mEditHomeAddress;
    private TextView mTxvCancel,mTxvOK;

    /**
     * 1 表示名称未修改，此时不回调提交
     */
    private int type = 0;
    /**
     * 点击事件的接口
     */
    public EditHomeDialog.EditHomeListenter selectListenter;

    public EditHomeDialog(Activity activity, EditHomeDialog.EditHomeListenter selectListenter) {
        super(activity);
        this.mActivity = activity;
        this.selectListenter = selectListenter;
        this.setCanceledOnTouchOutside(true);

    }


    /**
     * Must be called before the first show, because initViews reads editName during onCreate; it
     * is also the value that checkIsNull compares against.
     */
    public EditHomeDialog setName(String name){
        this.editName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_home_edit, null);

        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth()  * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        initViews();

    }

    private void initViews() {
        mEditHomeName = findViewById(R.id.ed_home_name);

        mTxvCancel = findViewById(R.id.txv_cancel);
        mTxvOK = findViewById(R.id.txv_ok);

        if (!TextUtils.isEmpty(editName)){
            mEditHomeName.setText(editName);
            // Moves the cursor to the end of the prefilled text.
            mEditHomeName.setSelection(mEditHomeName.getText().length());
        }

        mTxvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTxvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open when the check fails. An unchanged name still closes it,
                // but skips the callback.
                if (checkIsNull()){
                    if (type==0){
                        // The address argument is always an empty string here.
                        selectListenter.submitSuccess(edName,"");
                    }
                    dismiss();

                }

            }
        });

    }

    private String edName,edAddress;
    /**
     * Returns true when the entry is usable, despite its name. It also sets edName and type, which
     * the OK handler reads right after. Example with editName "Home": entry "Home" gives type 1
     * and no callback; "Office" gives type 0 and submitSuccess("Office", ""); an empty entry shows
     * a toast and returns false.
     */
    public boolean checkIsNull(){

        edName = mEditHomeName.getText().toString();

        if (TextUtils.isEmpty(edName)){
            ToastUtil.showToast("请输入修改的名称");
            return false;
        }

        // If setName was never called, editName is null, so any non-empty entry counts as changed.
        if (edName.equals(editName)){
            type=1;
        }else {
            type =0;
        }
        return true;
    }


    public interface EditHomeListenter {
        /**
         * 提交的成功的回调
         * @param name
         * @param address
         */
        void submitSuccess(String name,String address);
    }
}
