/*
 * Draws a camera's live picture with plain Canvas calls. attachCamera records the camera and
 * channel, takes the monitor's current bitmap and registers a listener. The listener swaps in each
 * new Bitmap for that camera and channel, counts it and asks for a redraw. onDraw scales the
 * latest frame into the view, stretched or letterboxed, turns it upside down for a ceiling mount
 * and writes the frame count in the lower-left corner.
 */
package cn.sylato.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ubia.IOTC.AVFrame;
import com.ubia.IOTC.Camera;
import com.ubia.IOTC.IRegisterIOTCListener;

import cn.sylato.bean.MyCamera;

/**
 * Shows a camera's live picture: the latest frame's Bitmap (Camera.startShow hands them over), scaled
 * into the view, and the count of frames shown. The fish-eye GL renderer of the SDK is not rebuilt.
 */
public class BoGLView extends View {
    /** Camera mounted on the ceiling: the picture is turned upside down. */
    public static final int PUT_MODEL_CEILING = 1;

    /**
     * Bitmap filtering smooths the picture when a frame is drawn smaller or larger than its own
     * size.
     */
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mDst = new RectF();
    /**
     * mCamera, mFrame and mFrameCount are volatile because the listener writes them while onDraw
     * reads them, and the two may run on different threads.
     */
    private volatile MyCamera mCamera;
    private int mChannel;
    private volatile Bitmap mFrame;
    private volatile int mFrameCount;
    private int mPutModel;
    private boolean mHorizontal;

    public BoGLView(Context context) {
        this(context, null);
    }

    public BoGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        // The label is 14 dp converted to pixels, for example 14 × 3.0 = 42 px on a screen with
        // density 3.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows this camera's channel from now on (null: none). The mode, the two renderer settings and the
     * flag belong to the SDK's fish-eye renderer and are not used here.
     */
    public void attachCamera(MyCamera camera, int channel, int mode, Object renderConfig, Object touchListener, boolean flag) {
        mChannel = channel;
        mCamera = camera;
        mFrameCount = 0;
        // The monitor's current bitmap is shown at once, so the view is not blank until the next
        // frame arrives; with no camera or no monitor the old frame is dropped.
        mFrame = camera == null || camera.attachedMonitor == null ? null : camera.attachedMonitor.getBitmap();
        if (camera != null) {
            // The listener filters by camera and channel, so frames of other cameras that share it
            // are ignored.
            camera.registerIOTCListener(mListener);
        }
        // postInvalidate is used because it may be called from any thread.
        postInvalidate();
    }

    /** How the camera is mounted: 0 on a wall, PUT_MODEL_CEILING on the ceiling. */
    public void setCameraPutModel(int model) {
        mPutModel = model;
        postInvalidate();
    }

    /** True: the picture fills the whole view; false: it keeps its proportions. */
    public void setHorizontal(boolean horizontal) {
        mHorizontal = horizontal;
        postInvalidate();
    }

    /** Frames shown since the camera was attached. */
    public int getFrameCount() {
        return mFrameCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is read into a local once, so a frame swapped in by the listener mid-draw
        // cannot mix two bitmaps in one pass.
        Bitmap frame = mFrame;
        if (frame != null && !frame.isRecycled()) {
            float w = getWidth();
            float h = getHeight();
            if (mHorizontal) {
                mDst.set(0, 0, w, h);
            } else {
                // Letterbox: the smaller ratio fits both sides inside the view. A 1080×600 view
                // and a 1280×720 frame give min(0.844, 0.833) = 0.833, so the drawn size is
                // 1067×600, centred with about 6.7 px on the left and right.
                float scale = Math.min(w / frame.getWidth(), h / frame.getHeight());
                float fw = frame.getWidth() * scale;
                float fh = frame.getHeight() * scale;
                mDst.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
            }
            canvas.save();
            if (mPutModel == PUT_MODEL_CEILING) {
                // Rotating about the view's centre keeps the centred picture in place and only
                // flips it.
                canvas.rotate(180, w / 2, h / 2);
            }
            // The source rectangle is the whole frame, so all of it is drawn into mDst.
            canvas.drawBitmap(frame, new Rect(0, 0, frame.getWidth(), frame.getHeight()), mDst, mPaint);
            canvas.restore();
        }
        // The count is drawn even when there is no frame, 8 px from the left and bottom edges.
        canvas.drawText("frames: " + mFrameCount, 8, getHeight() - 8, mTextPaint);
    }

    /** Takes the shown frames of the attached camera's channel. */
    private final IRegisterIOTCListener mListener = new IRegisterIOTCListener() {
        @Override
        public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
            // Frames are matched to the camera by object identity, not by UID.
            if (camera == mCamera && avChannel == mChannel) {
                mFrame = bmp;
                mFrameCount++;
                postInvalidate();
            }
        }

        @Override
        public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, AVFrame frame, int frameCount) {
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        }

        @Override
        public void receiveCameraCtl(Camera camera, int channel, int msgType, byte[] data) {
        }
    };
}
