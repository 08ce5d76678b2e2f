/*
 * Lists scanned Wi-Fi networks in a centered dialog and hands the tapped network back to the
 * caller. The constructor stores the list and the listener. onCreate then sizes the window and
 * builds a vertical RecyclerView backed by WifiListAdapter, whose item clicks call selectWifi and
 * then close the dialog.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.wifi.WifiListAdapter;

import java.util.List;

public class WifiListDialog extends Dialog {
    private Activity mActivity;
    private WifiListAdapter adapter;
    private RecyclerView rvList;
    private List<ScanResult> mWifiList;

    /**
     * The listener must not be null, because the item click handler calls it without a check. A
     * null list is allowed and leaves the list empty.
     */
    public WifiListDialog(Activity context, List<ScanResult> wifiList, WifiListListenter wifiListListenter) {
        super(context);
        this.mActivity = context;
        this.wifiListListenter = wifiListListenter;
        mWifiList = wifiList;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_wifi, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        lp.width = (int) (display.getWidth() * 0.85);
        // The window is fixed at 85% of the display width and 80% of its height, e.g. 918 by 1536
        // on a 1080 by 1920 screen.
        lp.height = (int) (display.getHeight() * 0.8);
        dialogWindow.setAttributes(lp);
        initViews();
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        rvList = findViewById(R.id.rvList);
        adapter = new WifiListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        if (mWifiList != null) {
            adapter.add(mWifiList);
        }
        // The caller is notified before dismiss, so it receives the selection even though the
        // dialog closes at once.
        adapter.setItemClickListener(result -> {
            wifiListListenter.selectWifi(result);
            dismiss();
        });

    }

    /**
     * Callback implemented by the caller to receive the ScanResult of the network the user tapped.
     */
    public interface WifiListListenter {
        void selectWifi(ScanResult result);
    }

    public WifiListListenter wifiListListenter;
}
