// Stand-in for com.github.LuckSiege.PictureSelector (JitPack): the request code and selection-mode constants.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the app passes to forResult and gets back in onActivityResult. */
    public static final int CHOOSE_REQUEST = 1088;
    /** One picture per pick. */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
