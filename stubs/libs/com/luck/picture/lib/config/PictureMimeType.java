// Stand-in for com.github.LuckSiege.PictureSelector (JitPack): which kind of media the gallery offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
