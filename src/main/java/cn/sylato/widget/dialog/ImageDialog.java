/*
 * Shows one image in a centred dialog that spans the screen width, wraps its height and closes on
 * a touch outside. The constructor stores the activity and the image address. onCreate inflates
 * the layout and sizes the window, then initViews binds the image view and either loads the
 * address through the shared ImageLoader or falls back to the launcher icon.
 */
package cn.sylato.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.sylato.R;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDialog extends Dialog {

    private Activity mActivity;
    private ImageView imagePhoto;
    private String mVideoUrl;
    public ImageDialog(Activity activity,String videoUrl) {
        super(activity);
        mActivity = activity;
        mVideoUrl = videoUrl;
        setCanceledOnTouchOutside(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content must be set before initViews runs, because findViewById can only find
        // iv_photo once the layout is inflated.
        setContentView(getLayoutInflater().inflate(R.layout.dialog_image, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = mActivity.getWindowManager().getDefaultDisplay();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        initViews();
    }
    private void initViews() {
        imagePhoto = (ImageView) findViewById(R.id.iv_photo);

        // A null or empty address skips loading and sets the launcher icon as the view's
        // background rather than its image.
        if (!TextUtils.isEmpty(mVideoUrl)){
            ImageLoader.getInstance().displayImage(mVideoUrl, imagePhoto);
        }else{
            imagePhoto.setBackground(mActivity.getDrawable(R.drawable.ic_launcher));
        }
    }

}
