/*
 * Wraps a subclass's layout in a shared title frame. It fixes the content layout and puts the
 * child inside it during initContentView.
 */
package com.quaremex.smartlock.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;

/**
 * Screen under the common title bar: activity_base_title holds the back button (fl_back, which
 * closes the screen unless the subclass binds its own click), the title text (txt_title, set with
 * setActivityTitle) and fl_main, into which the subclass's childView() layout is inflated before
 * the fields are bound.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    private TextView mTxtTitle;

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_base_title;
    }

    protected abstract int childView();

    @Override
    protected void initContentView() {
        // super runs first so activity_base_title is in place before fl_main is looked up.
        // Inflating with attachToRoot set to true adds the child to fl_main directly.
        super.initContentView();
        FrameLayout main = findViewById(R.id.fl_main);
        getLayoutInflater().inflate(childView(), main, true);
        mTxtTitle = findViewById(R.id.txt_title);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setActivityTitle(String title) {
        // mTxtTitle is null until initContentView has run, so call this only after that.
        mTxtTitle.setText(title);
    }
}
