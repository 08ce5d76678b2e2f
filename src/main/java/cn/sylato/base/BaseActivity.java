package cn.sylato.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the camera module's screens; each sets its own layout in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
