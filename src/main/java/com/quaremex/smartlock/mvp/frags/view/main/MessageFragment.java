/*
 * Hosts three message pages in a ViewPager with matching tabs, and a popup for picking one of the
 * current home's devices. initData attaches a DevicePresenter and asks for the home's device list.
 * getDeviceListOnSuccess keeps that list for the popup and shows its first device as the title.
 * Once a device is picked, its lock id, the shown page's type and the home id are posted on
 * EventBus as a MessagePostBean, and while a lock stays picked each page change posts again. A
 * MessageDevicePostBean event rereads the home id, clears the picked lock and fetches the device
 * list again.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.DevicesPupAdapter;
import com.quaremex.smartlock.adapter.VpMessageAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.eventBean.MessageDevicePostBean;
import com.quaremex.smartlock.bean.eventBean.MessagePostBean;
import com.quaremex.smartlock.mvp.frags.contract.main.DeviceContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.DevicePresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.TriangleDrawable;
import com.ralnolor.common.utils.LogUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MessageFragment extends BaseMvpFragment<DevicePresenter> implements DeviceContract.View {
    @BindView(R.id.vp_message)
    ViewPager mVpMessage;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.tl_title)
    TabLayout mTlTitle;
    @BindView(R.id.rl_main)
    RelativeLayout mRlMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.iv_device_choice)
    ImageView mIvDeviceChoice;
    @BindView(R.id.ll_title_choice)
    LinearLayout mLlTitleChoice;
    /**
     * Index of the shown page, 0 to 2, starting at 0 for the first page; postFilter adds one to
     * turn it into a message type.
     */
    public int mPosition;

    /**
     * Devices of the current home from the last successful load. The popup adapter is filled from
     * this list, and index 0 supplies the default title and the saved user lock id.
     */
    private List<ResDeviceBean> mResDeviceBeans;
    private List<String> mTitles;
    private List<BaseFragment> mFragments;
    private EasyPopup mPopup;

    private DevicesPupAdapter mDevicesPupAdapter;
    /**
     * Home id sent with each filter post; initData and onChangHome set it from SaveUtil.
     */
    private long homeId;
    /**
     * The lock picked in the device popup, null until one is picked; -1 is the home.
     */
    private Long mFilterLockId;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();

        mTitles.add(getResources().getString(R.string.label_messagefragment_tl_1));
        mTitles.add(getResources().getString(R.string.label_messagefragment_tl_2));
        mTitles.add(getResources().getString(R.string.label_messagefragment_tl_3));

        MsgFragment message1 = new MsgFragment();
        Bundle bundle1 = new Bundle();
        // Tab order is TYPE 1, 2, then 3; the TYPE argument, not the position, tells each
        // MsgFragment what it lists.
        bundle1.putInt("TYPE", 1);
        message1.setArguments(bundle1);
        MsgFragment message2 = new MsgFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("TYPE", 2);
        message2.setArguments(bundle2);
        // Only the second page gets a user-visible hint here; the other two keep the default.
        message2.setUserVisibleHint(true);

        MsgFragment message3 = new MsgFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("TYPE", 3);
        message3.setArguments(bundle3);

        mFragments.add(message1);
        mFragments.add(message2);
        mFragments.add(message3);


        // Uses the child fragment manager, so the pages belong to this fragment.
        VpMessageAdapter vpMessageAdapter = new VpMessageAdapter(getChildFragmentManager(), mFragments, mTitles);
        mVpMessage.setAdapter(vpMessageAdapter);
        // With three pages, a limit of 3 keeps all of them attached, so switching tabs does not
        // rebuild a page.
        mVpMessage.setOffscreenPageLimit(3);
        mVpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                LogUtil.d("L-WL", "vp position：" + i);
                // Stored before postFilter runs, so the posted type matches the page just
                // selected.
                mPosition = i;
                // As in MessageActivity: once a lock is picked, the page shown asks for its type.
                if (mFilterLockId != null) {
                    postFilter();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tab titles come from the adapter, which was given mTitles in the same order as
        // mFragments.
        mTlTitle.setupWithViewPager(mVpMessage);
        // Created once here and reused by every popup, so each popup shares the same adapter
        // instance.
        mDevicesPupAdapter = new DevicesPupAdapter(getContext());
    }


    @Override
    protected void initData() {
        super.initData();
        // The presenter is made here, not in initWidget, so getDeviceList and onChangHome need
        // initData to have run first.
        mPresenter = new DevicePresenter(getActivity());
        mPresenter.attachView(this);
        long id = SaveUtil.loadHomeId();
        // Caches the home id at load time; onChangHome reloads from SaveUtil and updates this
        // field.
        homeId = id;
        getDeviceList(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void getDeviceList(Long id) {
        ReqDeviceListBean bean = new ReqDeviceListBean(2, id);
        // showLoading is empty in this class, so no indicator appears; hideLoading is the method
        // that calls dismissLoading.
        showLoading();
        mPresenter.getDeviceList(bean);
    }

    @OnClick(R.id.ll_title_choice)
    public void onTitleChoiceClicked() {

        showHomePopupWindow();

    }

    private void showHomePopupWindow() {
        easyPop();
    }


    private void easyPop() {
        // A new popup is built on every click, and the shared adapter is handed the current device
        // list each time.
        mPopup = EasyPopup.create().setContentView(getContext(), R.layout.layout_message_pupwindow).setOnViewListener(new EasyPopup.OnViewListener() {
            @Override
            public void initViews(View view, EasyPopup popup) {
                view.findViewById(R.id.v_arrow).setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));
                RecyclerView rcDevice = view.findViewById(R.id.rc_device);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rcDevice.setLayoutManager(layoutManager);
                // mResDeviceBeans is null until the first successful load.
                mDevicesPupAdapter.addHomes(mResDeviceBeans);
                // A picked lock filters the messages, as in MessageActivity.
                mDevicesPupAdapter.setOnItemClickListener(bean -> {
                    mTxtTitle.setText(bean.getName());
                    mFilterLockId = bean.getLockId();
                    postFilter();
                    popup.dismiss();
                });
                rcDevice.setAdapter(mDevicesPupAdapter);
            }
        })
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        int width = mPopup.getWidth();
        LogUtil.d(TAG, "width: " + width);
        // The horizontal offset is 20dp in pixels minus half the popup width. For example, at
        // density 2, 20dp is 40px, and a 300px popup gives 40 - 150 = -110.
        int offsetX = (int) (Ui.dipToPx(getResources(), 20) - width / 2);
        mPopup.showAtAnchorView(mIvDeviceChoice, 2, 0, offsetX, 0);
    }

    /**
     * Asks the message pages (MsgPresenter) for the picked lock's messages of the shown page's type.
     */
    private void postFilter() {
        MessagePostBean postBean = new MessagePostBean();
        postBean.setLockId(mFilterLockId);
        // Page index 0, 1 or 2 maps to type 1, 2 or 3, matching the TYPE argument each MsgFragment
        // was given.
        postBean.setType(mPosition + 1);
        postBean.setHomeId(homeId);
        EventBus.getDefault().post(postBean);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void getDeviceListOnSuccess(List<ResDeviceBean> resDeviceBeans) {
        // The list is kept even when empty, so a later popup shows an empty list.
        mResDeviceBeans = resDeviceBeans;
        if (!mResDeviceBeans.isEmpty()) {
            // The first device becomes both the saved user lock and the shown title.
            SaveUtil.saveUserLockID(mResDeviceBeans.get(0).getLockId());
            mTxtTitle.setText(mResDeviceBeans.get(0).getName());
            if (mDevicesPupAdapter != null) {
                mDevicesPupAdapter.notifyDataSetChanged();
            }
        } else {
            // With no devices, a fixed placeholder text replaces the title.
            mTxtTitle.setText("空");
        }
    }


    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangHome(MessageDevicePostBean bean) {
        long id = SaveUtil.loadHomeId();
        homeId = id;
        mFilterLockId = null;
        getDeviceList(id);
    }
}
