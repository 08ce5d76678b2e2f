/*
 * Shows a single image, fetched from the URL passed to the constructor, in a centered dialog that
 * closes when the user taps outside it. onCreate sizes the window first and then fills the
 * ImageView.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quaremex.smartlock.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MessageImageDialog extends Dialog {
    private Activity mActivity;
    private String mVideoUrl;
    private ImageView imagePhoto;

    public MessageImageDialog(Activity context, String url) {
        super(context);
        mActivity = context;
        mVideoUrl = url;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_image, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window takes 90% of the screen width while its height follows the content, so on a
        // 1080-pixel-wide display it is 972 pixels wide.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        initViews();
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        imagePhoto = (ImageView) findViewById(R.id.iv_photo);
        // An empty or null URL skips loading and shows the launcher icon as the view's background
        // instead.
        if (!TextUtils.isEmpty(mVideoUrl))
            ImageLoader.getInstance().displayImage(mVideoUrl, imagePhoto);
        else
            imagePhoto.setBackground(mActivity.getDrawable(R.mipmap.ic_launcher));

    }
}
