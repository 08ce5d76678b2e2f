// Stand-in for com.uuzuche:lib_zxing (ZXingLibrary, JCenter) CodeUtils. Decodes QR/bar codes in a Bitmap with zxing
// core (MultiFormatReader) and reports to an AnalyzeCallback; passes the custom layout to a CaptureFragment; switches
// the camera's torch through CameraManager (the context comes from the CaptureFragment that is showing).
package com.uuzuche.lib_zxing.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public final class CodeUtils {

    /** Told the text of a decoded frame, or that a frame held no code. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    static final String LAYOUT_ID = "layout_id";

    @SuppressLint("StaticFieldLeak")
    static Context sAppContext;

    private CodeUtils() {
    }

    /** The CaptureFragment shows this layout. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = captureFragment.getArguments() == null ? new Bundle() : captureFragment.getArguments();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Turns the torch of the first camera that has a flash on or off; nothing when no such camera is there. */
    public static void isLightEnable(boolean enable) {
        // This stub switches the torch with the camera2 API, only on API 23 and later, and does
        // nothing on older systems; the library's CodeUtils instead sets the torch flash mode on
        // the camera that its own preview holds open.
        if (sAppContext == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager manager = (CameraManager) sAppContext.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    manager.setTorchMode(id, enable);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // camera in use by another app or disabled: the torch stays as it is
        }
    }

    /** Decodes bitmap and tells callback the text, or that no code was found. */
    static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback callback) {
        String text = decode(bitmap);
        if (text != null) {
            callback.onAnalyzeSuccess(bitmap, text);
        } else {
            callback.onAnalyzeFailed();
        }
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
