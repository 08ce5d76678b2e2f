/*
 * Supplies the shared media folder path and shrinks pictures to fit a bounding box.
 */
package cn.sylato.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Files of the camera module: the folder where the live view keeps its snapshots and recordings, and
 * picture scaling for the snapshots.
 */
public class FileUtils {
    /** Start of the name of every snapshot and recording the live view saves (the flavour's name). */
    public static final String MEDIA_PREFIX = "UBell_";

    /**
     * The folder of the snapshots (CameraGlViewFragment.savePhoto) and recordings (MyCamera):
     * DCIM/Camera on the external storage.
     */
    public static File getMediaDir() {
        // Built from the external storage root and not created here; listing it gives null while
        // it does not exist.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
    }

    /**
     * Scales the picture to fit into pixelW x pixelH, keeping its proportions; returns it unchanged when
     * it already fits.
     */
    public static Bitmap ratio(Bitmap image, int pixelW, int pixelH) {
        int w = image.getWidth();
        int h = image.getHeight();
        if (w <= pixelW && h <= pixelH) {
            return image;
        }
        // The smaller ratio keeps both sides inside the box: 1920x1080 into 640x480 gives
        // min(0.333, 0.444), so the result is 640x360.
        float scale = Math.min((float) pixelW / w, (float) pixelH / h);
        // Math.max keeps at least one pixel on each side for very thin pictures.
        return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }
}
