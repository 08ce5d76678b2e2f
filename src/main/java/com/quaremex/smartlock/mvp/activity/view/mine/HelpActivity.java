/*
 * Shows the static help page. show starts it with an explicit intent from any Context, and the
 * base title activity lays out activity_help under a title bar whose text initWidget sets after
 * the base setup.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;

/**
 * 帮助: a page of short instructions for the app's main tasks, opened from the drawer menus.
 */
public class HelpActivity extends BaseTitleActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("帮助");
    }

    @Override
    protected int childView() {
        return R.layout.activity_help;
    }
}
