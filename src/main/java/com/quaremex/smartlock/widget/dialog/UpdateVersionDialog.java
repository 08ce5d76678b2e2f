/*
 * Offers an app update in a centered dialog, downloads the APK when the user accepts, and tracks
 * progress until the file is opened. Callers set the text with the chainable setters and then show
 * the dialog; onCreate copies those values into the views and wires the buttons. Accepting starts
 * updateVersionDownApp, whose progress callbacks post delayed messages to myHandler, which updates
 * the bar or closes the dialog. The cancel button clears isCancelDown, so a download that finishes
 * afterwards does not open the file.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.eventBean.VersionDownLoadOkBean;
import com.quaremex.smartlock.download.DownLoadUtils;
import com.quaremex.smartlock.download.FileDownLoadObserver;
import com.quaremex.smartlock.utils.FileUtils;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.CustomHorizontalProgresNoNum;
import com.ralnolor.common.utils.AppUtils;
import com.ralnolor.common.utils.LogUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 *   作用:   版本更新对话框
 */
public class UpdateVersionDialog extends Dialog {
    private Activity mActivity;
    private TextView txvcancel, txvsubmit;
    private TextView txvcontent;
    private TextView txvVersion;
    private int mProgress = 0;
    private String mDownloadPath;
    private String title, content,size;
    /**
     * A value of 1 gives an optional update that can be cancelled by tapping outside; 2 gives a
     * forced one that cannot. Other values change neither the layouts nor the outside-touch
     * setting.
     */
    private int mUpdateType;
    private CustomHorizontalProgresNoNum mProgressBar;
    private TextView mTvPb;
    private FrameLayout llProgress;
    private LinearLayout llNoCoerce, llCoerce;
    /**
     * Starts true and becomes false only when the user presses cancel; onDownLoadSuccess checks it
     * before opening the file.
     */
    private boolean isCancelDown;
    private TextView mTxvCoreceUpdate;
    private TextView mTxvUpdateSize;

    public UpdateVersionDialog(Activity context, int updateType, String path) {
        super(context);
        mActivity = context;
        mUpdateType = updateType;
        mDownloadPath = path;
        if (mUpdateType == 1) {
            setCanceledOnTouchOutside(true);
        } else if (mUpdateType == 2) {
            setCanceledOnTouchOutside(false);
        }
        isCancelDown = true;
    }

    /**
     * Returns this so calls can be chained. These setters must run before the dialog is first
     * shown, because onCreate copies the fields into the views only once.
     */
    public UpdateVersionDialog setContent(String txt) {
        content = (txt);
        return this;
    }

    public UpdateVersionDialog setVersion(String txt) {
        title = (txt);
        return this;
    }

    public UpdateVersionDialog setVersionSize(String txt) {
        size = (txt);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_update_version, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 85% of the display width, e.g. 918 pixels on a 1080-pixel screen.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        initViews();
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        txvVersion = findViewById(R.id.tv_update_version);
        mTxvUpdateSize = findViewById(R.id.txv_update_size);
        txvcontent = findViewById(R.id.tv_update_content);
        txvcancel = findViewById(R.id.txv_cancel);
        txvsubmit = findViewById(R.id.txv_ok);
        mProgressBar = findViewById(R.id.pb_download);
        mTvPb = findViewById(R.id.tv_pb_progress);
        llProgress = findViewById(R.id.ll_progress);
        llNoCoerce = findViewById(R.id.ll_no_coerce);
        llCoerce = findViewById(R.id.ll_coerce);
        mTxvCoreceUpdate = findViewById(R.id.txv_coerce_update);

        txvcontent.setText(content);
        // A version or size that was never set prints as the text null after the label, because
        // string concatenation converts a null reference that way.
        txvVersion.setText("版本:" + title);
        mTxvUpdateSize.setText("包大小:" + size);
        if (mUpdateType == 1) {
            llNoCoerce.setVisibility(View.VISIBLE);
            llCoerce.setVisibility(View.GONE);
        } else if (mUpdateType == 2) {
            llNoCoerce.setVisibility(View.GONE);
            llCoerce.setVisibility(View.VISIBLE);
        }
        txvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCancelDown = false;
                dismiss();
            }
        });
        txvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit button hides itself once pressed, so a second tap cannot start
                // another download.
                llProgress.setVisibility(View.VISIBLE);
                txvsubmit.setVisibility(View.GONE);
                updateVersionDownApp();
            }
        });
        llCoerce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("L-WL", "UpdateVersion:强制更新 " );
                // Posts VersionDownLoadOkBean on the default EventBus before the download begins,
                // so subscribers get it even if the download later fails.
                EventBus.getDefault().post(new VersionDownLoadOkBean());
                llProgress.setVisibility(View.VISIBLE);
                llCoerce.setVisibility(View.GONE);
                updateVersionDownApp();
            }
        });
    }

    /***
     * 下载apk文件
     */
    private void updateVersionDownApp() {
        LogUtil.d("L-WL","app 更新地址 "+SaveUtil.getPictureDomain()+mDownloadPath);
        // Saves the file as SmartLock.apk under FileUtils.PATH_APK, reusing the same name every
        // time.
        DownLoadUtils.downloadFile(mDownloadPath, FileUtils.PATH_APK, "SmartLock.apk", new FileDownLoadObserver<File>() {

            @Override
            public void onDownLoadSuccess(File file) {
                if (isCancelDown) {
                    AppUtils.openFile(file, mActivity);
                    dismiss();
                }
            }

            @Override
            public void onDownLoadFail(Throwable e) {
                LogUtil.d("L-WL", "下载进度：" + e.toString());
                // Failure closes the dialog whatever the update type, including a forced one.
                mTvPb.setText("下载文件失败");
                dismiss();
            }

            @Override
            public void onProgress(int progress, long total) {
                // Only a change in percentage is forwarded, and because mProgress starts at 0, a
                // first report of 0 is never posted. Each change reaches myHandler one second
                // later, with the percentage carried in Message.what.
                if (mProgress != progress) {
                    mProgress = progress;
                    LogUtil.d("L-WL", "下载进度：" + progress);
                    myHandler.sendEmptyMessageDelayed(mProgress, 1000);
                }

            }
        });
    }

    /**
     * Created along with the dialog, so it handles messages on the Looper of the thread that
     * constructed the dialog.
     */
    private MyHandler myHandler = new MyHandler();

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message of 100 closes the dialog. Any other value n shows n + 1, so a report of 99
            // draws the bar and label at 100%.
            if (msg.what == 100) {
                dismiss();
            } else {
                mProgressBar.setProgress(msg.what + 1);
                mTvPb.setText((msg.what + 1) + "%");
            }
        }
    }
}
