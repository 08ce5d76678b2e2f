/*
 * Asks the user whether to retry after a video fails, in a centred dialog 90% of the screen wide.
 * onCreate inflates the layout and sizes the window from the activity's display, then wires the
 * two buttons. Cancel only dismisses the dialog, while OK calls the listener's refreshVideo and
 * then dismisses.
 */
package cn.sylato.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sylato.R;

public class VideoFailDialog extends Dialog {

private TextView mTxvCancel;
private TextView mTxvOk;
private Activity      mActivity;
private videoFailListenter mVideoFailListenter;

/**
 * Sets neither the activity nor the listener, and onCreate and the OK button both read them.
 */
public VideoFailDialog(@NonNull Context context) {super(context);}

public VideoFailDialog(Activity activity,videoFailListenter listener) {
        super(activity);
        mActivity = activity;
        mVideoFailListenter = listener;
        setCanceledOnTouchOutside(true);
        }

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutInflater().inflate(R.layout.dialog_video_fail, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = mActivity.getWindowManager().getDefaultDisplay();

        // The width is 90% of the default display width, truncated to an int, so 1080 px gives 972
        // px; the height follows the content.
        lp.width = (int) (display.getWidth() * 0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        dialogWindow.setAttributes(lp);

        initViews();
        }
private void initViews() {
        mTxvCancel = (TextView) findViewById(R.id.txv_cancel);
        mTxvOk = (TextView) findViewById(R.id.txv_ok);

        mTxvCancel.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        dismiss();
        }
        });
        mTxvOk.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        // Runs the listener's callback before dismissing; the listener must be non-null or the
        // click throws.
        mVideoFailListenter.refreshVideo();
        dismiss();
        }
        });
        }

/**
 * Callback implemented by the dialog's owner to retry the video when OK is pressed.
 */
public interface videoFailListenter{
        void refreshVideo();
        }
        }
