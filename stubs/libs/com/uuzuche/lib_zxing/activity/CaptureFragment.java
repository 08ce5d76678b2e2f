// Stand-in for com.uuzuche:lib_zxing (ZXingLibrary, JCenter) CaptureFragment. Shows the layout given by
// CodeUtils.setFragmentArgs. The camera preview is a device part and is not built here: each camera frame is handed
// in as a Bitmap through onPreviewFrame (by a run or a test), decoded with zxing and reported to the AnalyzeCallback
// on the main thread.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback mAnalyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CodeUtils.sAppContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        // A missing layout id gives an empty FrameLayout in this stub, unlike the library's
        // CaptureFragment, which inflates its own default capture layout in that case.
        if (layoutId == 0) {
            return new FrameLayout(inflater.getContext());
        }
        return inflater.inflate(layoutId, container, false);
    }

    /** One camera frame: decoded, and the result goes to the AnalyzeCallback. */
    public void onPreviewFrame(final Bitmap frame) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onPreviewFrame(frame);
                }
            });
            return;
        }
        if (mAnalyzeCallback != null && isAdded()) {
            CodeUtils.analyzeBitmap(frame, mAnalyzeCallback);
        }
    }
}
