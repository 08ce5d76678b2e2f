// Stand-in for com.github.LuckSiege.PictureSelector (JitPack), whose own gallery and crop screens are replaced by the
// system picker: forResult starts ACTION_GET_CONTENT for images with the caller's request code. The answer (from the
// user's pick on a device, or from a run or test) is RESULT_OK with an Intent whose data is the picture's Uri
// (file:// or content://, or several in its ClipData). obtainMultipleResult reads it back: a content Uri is copied
// into the cache dir; with compress(true) the picture is decoded and written again as a JPEG (centre-cropped to the
// withAspectRatio ratio when enableCrop(true)), whose path getCompressPath returns.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    // What the last request asked for, read back when its result arrives.
    private static Context sAppContext;
    private static boolean sCompress;
    private static boolean sCrop;
    private static int sAspectX, sAspectY;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public SelectionModel openGallery(int mimeType) {
        // Only images are accepted here, while the library's openGallery also takes video, audio
        // and all media.
        if (mimeType != PictureMimeType.ofImage()) {
            throw new IllegalArgumentException("PictureSelector stand-in picks images only");
        }
        return new SelectionModel(mActivity);
    }

    /** The pictures of a pick's result Intent; empty when data is null. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads a ready list from an extra of data; this stub instead copies and
        // compresses the files here, on the calling thread, with the settings of the most recent
        // forResult.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (int i = 0; i < uris.size(); i++) {
                String path = localPath(uris.get(i), i);
                result.add(new LocalMedia(sCompress ? compress(path, i) : path));
            }
        } catch (IOException e) {
            throw new IllegalStateException("picked picture could not be read", e);
        }
        return result;
    }

    private static String localPath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        File out = new File(sAppContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("no content for " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    private static String compress(String path, int index) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || sAppContext == null) {
            return path;
        }
        if (sCrop && sAspectX > 0 && sAspectY > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, h * sAspectX / sAspectY);
            int ch = Math.min(h, w * sAspectY / sAspectX);
            if (cw > 0 && ch > 0) {
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
        }
        File out = new File(sAppContext.getCacheDir(), "compressed_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return out.getAbsolutePath();
    }

    /** The pick's settings. Those for the library's own gallery, preview and crop screens have no screen here. */
    public static final class SelectionModel {
        private final Activity mActivity;
        private int mMaxSelectNum = 1;
        private boolean mCompress;
        private boolean mCrop;
        private int mAspectX, mAspectY;

        SelectionModel(Activity activity) {
            mActivity = activity;
        }

        public SelectionModel theme(int themeStyleId) {
            return this;
        }

        public SelectionModel maxSelectNum(int maxSelectNum) {
            mMaxSelectNum = maxSelectNum;
            return this;
        }

        public SelectionModel minSelectNum(int minSelectNum) {
            return this;
        }

        public SelectionModel imageSpanCount(int spanCount) {
            return this;
        }

        public SelectionModel selectionMode(int mode) {
            return this;
        }

        public SelectionModel previewImage(boolean enable) {
            return this;
        }

        public SelectionModel isCamera(boolean enable) {
            return this;
        }

        public SelectionModel isGif(boolean enable) {
            return this;
        }

        public SelectionModel sizeMultiplier(float multiplier) {
            return this;
        }

        public SelectionModel enableCrop(boolean enable) {
            mCrop = enable;
            return this;
        }

        public SelectionModel compress(boolean enable) {
            mCompress = enable;
            return this;
        }

        public SelectionModel withAspectRatio(int x, int y) {
            mAspectX = x;
            mAspectY = y;
            return this;
        }

        public SelectionModel freeStyleCropEnabled(boolean enable) {
            return this;
        }

        public SelectionModel showCropFrame(boolean show) {
            return this;
        }

        public SelectionModel showCropGrid(boolean show) {
            return this;
        }

        public SelectionModel rotateEnabled(boolean enable) {
            return this;
        }

        public SelectionModel scaleEnabled(boolean enable) {
            return this;
        }

        public SelectionModel isDragFrame(boolean drag) {
            return this;
        }

        /** Starts the system image picker; its answer arrives in the activity's onActivityResult with requestCode. */
        public void forResult(int requestCode) {
            sAppContext = mActivity.getApplicationContext();
            sCompress = mCompress;
            sCrop = mCrop;
            sAspectX = mAspectX;
            sAspectY = mAspectY;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // No cap reaches the system picker, so once more than one is allowed the user may pick
            // any number, while the library's gallery stops at maxSelectNum.
            if (mMaxSelectNum > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
