/*
 * Gives the module's fragments two hooks: initArgs, fed the arguments each time the fragment
 * attaches, and onKeyDown, to which a host activity may forward keys.
 */
package cn.sylato.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * Base of the camera module's fragments: they build their own view; the arguments are handed to
 * initArgs() when the fragment is attached, and the host may pass key presses to onKeyDown().
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before the fragment is added, because they are read here on
        // attach.
        initArgs(getArguments());
    }

    /**
     * @param bundle the fragment's arguments, null when none were set
     */
    protected void initArgs(Bundle bundle) {
    }

    /**
     * @return true when the fragment consumed the key
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
