// Stand-in for com.github.LuckSiege.PictureSelector (JitPack): one picked picture — the path of its compressed copy
// (the picked file itself when compression was not asked for or the file is no picture that decodes).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * The library leaves this unset without compression.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
