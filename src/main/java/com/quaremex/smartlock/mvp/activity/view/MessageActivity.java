/*
 * Shows a home's messages on three tabbed pages, each a message fragment given a TYPE of 1, 2 or
 * 3, and lets the user narrow them to one lock chosen from a popup list. The presenter loads the
 * home's devices. On success the list is prefixed with an entry for the whole home and handed to
 * the popup adapter. Picking an entry, or switching tabs after a pick, posts a MessagePostBean
 * with lock id, tab type and home id on the EventBus, and a MessageDevicePostBean reloads the list
 * for the newly saved home. A right-side drawer opens only from the more button and is locked
 * again each time it closes.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.DevicesPupAdapter;
import com.quaremex.smartlock.adapter.VpMessageAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.eventBean.CloseMoreMsgFragBean;
import com.quaremex.smartlock.bean.eventBean.MessageDevicePostBean;
import com.quaremex.smartlock.bean.eventBean.MessagePostBean;
import com.quaremex.smartlock.mvp.frags.contract.main.DeviceContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.DevicePresenter;
import com.quaremex.smartlock.mvp.frags.view.main.MsgFragment;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.TriangleDrawable;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.nineoldandroids.view.ViewHelper;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息
 */
@BindEventBus
public class MessageActivity extends BaseMvpActivity<DevicePresenter> implements DeviceContract.View {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.iv_device_choice)
    ImageView mIvDeviceChoice;
    @BindView(R.id.iv_device_choice_up)
    ImageView mIvDeviceChoiceUp;
    @BindView(R.id.ll_title_choice)
    LinearLayout mLlTitleChoice;
    @BindView(R.id.tl_title)
    SlidingTabLayout mTlTitle;
    @BindView(R.id.vp_message)
    ViewPager mVpMessage;
    @BindView(R.id.root_main)
    DrawerLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    /**
     * Rebuilt every time the chooser is opened, so it only refers to the most recent popup.
     */
    private EasyPopup mPopup;
    private List<BaseFragment> mFragments;
    private List<String> mTitles;
    /**
     * Popup entries. After a load, the first entry stands for the whole home with lock id -1, and
     * the loaded devices follow it. Before a load it is empty.
     */
    private List<ResDeviceBean> mResDeviceBeans = new ArrayList<>();
    private DevicesPupAdapter mDevicesPupAdapter;
    /**
     * Taken from the launching bundle and replaced by the saved home in onChangHome. The name is
     * used as the title and as the first popup entry, and the id goes into every posted filter.
     */
    private String mHomeName;
    private long mHomeId;
    /**
     * Lock picked in the popup, where -1 means no lock or the whole-home entry. Being static, it
     * is shared by all instances, which is why initWidget and onChangHome reset it.
     */
    public static long mUserLockId = -1;
    /**
     * Message type of the selected tab, 1 to 3, equal to the TYPE argument of the fragment at that
     * position. It starts at 1 because the pager opens on its first page.
     */
    private int mType = 1;
    /**
     * Becomes true on the first pick in the popup. Until then, tab changes post nothing.
     */
    private boolean isSelectLock = false;
    public int mPosition;

    /**
     * 显示当前界面
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MessageActivity.class);
        // The extras must hold the HOME_NAME string and HOME_ID long read by initArgs. A missing
        // id reads as 0, and a missing name as null, which keeps the layout's own title.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mHomeName = bundle.getString("HOME_NAME");
        mHomeId = bundle.getLong("HOME_ID");
        // Returns true for any bundle, even one without these keys.
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // Created here but attached to this view only in initData, just before the device list is
        // requested.
        mPresenter = new DevicePresenter(this);
        // Locked closed so the right drawer cannot be swiped open. OpenRightMenu unlocks it, and
        // onDrawerClosed locks it again.
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        initEvents();
        if (!TextUtils.isEmpty(mHomeName)) {
            mTxtTitle.setText(mHomeName);
        }
        // Reset because the static lock id would otherwise carry over from an earlier instance.
        mUserLockId = -1;
        isSelectLock = false;
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        // Titles, fragments and the TYPE values 1, 2 and 3 are added in the same order, so tab
        // position p shows the fragment with TYPE p + 1, the same mapping onPageSelected uses.
        mTitles.add(getResources().getString(R.string.label_messagefragment_tl_1));
        mTitles.add(getResources().getString(R.string.label_messagefragment_tl_2));
        mTitles.add(getResources().getString(R.string.label_messagefragment_tl_3));
        MsgFragment mMsgFragment1 = new MsgFragment();
        Bundle mBundle1 = new Bundle();
        mBundle1.putInt("TYPE", 1);
        mMsgFragment1.setArguments(mBundle1);

        MsgFragment mMsgFragment2 = new MsgFragment();
        Bundle mBundle2 = new Bundle();
        mBundle2.putInt("TYPE", 2);
        mMsgFragment2.setArguments(mBundle2);
        mMsgFragment2.setUserVisibleHint(true);

        MsgFragment mMsgFragment3 = new MsgFragment();
        Bundle mBundle3 = new Bundle();
        mBundle3.putInt("TYPE", 3);
        mMsgFragment3.setArguments(mBundle3);
        mFragments.add(mMsgFragment1);
        mFragments.add(mMsgFragment2);
        mFragments.add(mMsgFragment3);

        VpMessageAdapter mMessageAdapter = new VpMessageAdapter(getSupportFragmentManager(),
                mFragments, mTitles);
        mVpMessage.setAdapter(mMessageAdapter);
        // With only three pages, a limit of 3 keeps all three fragments created while the user
        // moves between tabs.
        mVpMessage.setOffscreenPageLimit(3);

        mVpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int po) {
                LogUtil.d("L-WL", "vp position：" + po);
                mPosition = po;
                // Positions outside 0 to 2 leave mType as it was.
                if (mPosition == 0) {
                    mType = 1;
                } else if (mPosition == 1) {
                    mType = 2;
                } else if (mPosition == 2) {
                    mType = 3;
                }
                // If a lock was picked before, the filter is posted again. For example, with lock
                // 42 picked and a swipe to position 2, the bean carries lock 42, type 3 and the
                // current mHomeId.
                if (isSelectLock) {
                    MessagePostBean mMessagePostBean = new MessagePostBean();
                    mMessagePostBean.setLockId(mUserLockId);
                    mMessagePostBean.setType(mType);
                    mMessagePostBean.setHomeId(mHomeId);
                    EventBus.getDefault().post(mMessagePostBean);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the pager has its adapter, because the tab layout builds its tabs from the
        // adapter's pages and titles.
        mTlTitle.setViewPager(mVpMessage);
        mDevicesPupAdapter = new DevicesPupAdapter(MessageActivity.this);
        // Starts the popup adapter with the still-empty list; getDeviceListOnSuccess later hands
        // it the loaded entries.
        mDevicesPupAdapter.addHomes(mResDeviceBeans);
    }

    public void OpenRightMenu() {
        // Opens the drawer first, then unlocks it so the open drawer can also be dragged shut;
        // closing it locks it again.
        mRootMain.openDrawer(Gravity.RIGHT);
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The activity comes back with the drawer shut and, through onDrawerClosed, locked.
        mRootMain.closeDrawer(Gravity.RIGHT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDeviceDrawerLayout(Object event) {
        // Takes Object so it is called for posted events of any class, and only
        // CloseMoreMsgFragBean closes the drawer.
        if (event instanceof CloseMoreMsgFragBean) {
            mRootMain.closeDrawer(Gravity.RIGHT);
        }
    }

    private void initEvents() {
        mRootMain.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The first child of the DrawerLayout is treated as the main content, which is
                // moved and shrunk while a drawer slides.
                View content = mRootMain.getChildAt(0);
                // scale falls from 1 to 0 as the drawer opens, so the content shrinks from full
                // size to 0.8. At slideOffset 0.5, rightScale is 0.8 + 0.5 * 0.2 = 0.9.
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;
                // Every drawer needs a tag here, since the tag is compared with equals. A LEFT
                // drawer grows from 0.7 to full size and fades in from alpha 0.6 to 1, while the
                // content slides right by the opened width and shrinks about its left edge.
                if (drawerView.getTag().equals("LEFT")) {
                    float leftScale = 1 - 0.3f * scale;
                    ViewHelper.setScaleX(drawerView, leftScale);
                    ViewHelper.setScaleY(drawerView, leftScale);
                    ViewHelper.setAlpha(drawerView, 0.6f + 0.4f * (1 - scale));
                    ViewHelper.setTranslationX(content,
                            drawerView.getMeasuredWidth() * (1 - scale));
                    ViewHelper.setPivotX(content, 0);
                    ViewHelper.setPivotY(content,
                            content.getMeasuredHeight() / 2);
                    content.invalidate();
                    ViewHelper.setScaleX(content, rightScale);
                    ViewHelper.setScaleY(content, rightScale);
                } else {
                    ViewHelper.setTranslationX(content,
                            -drawerView.getMeasuredWidth() * slideOffset);
                    ViewHelper.setPivotX(content, content.getMeasuredWidth());
                    ViewHelper.setPivotY(content,
                            content.getMeasuredHeight() / 2);
                    content.invalidate();
                    ViewHelper.setScaleX(content, rightScale);
                    ViewHelper.setScaleY(content, rightScale);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locking on every close means the right drawer can be reopened only through
                // OpenRightMenu.
                mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Attached before the request below so the presenter's result can reach this view.
        mPresenter.attachView(this);
        // The request uses the saved home id, not the HOME_ID argument kept in mHomeId.
        homeId = SaveUtil.loadHomeId();
        getDeviceList(homeId);
        // Lets the screen turn off normally while this screen is shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private long homeId;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void getDeviceList(Long homeid) {
        // The result comes back through getDeviceListOnSuccess or onError.
        ReqDeviceListBean mReqDevicesBean = new ReqDeviceListBean(2, homeid);
        showLoading();
        mPresenter.getDeviceList(mReqDevicesBean);
    }

    @OnClick({R.id.ll_title_choice, R.id.fl_back, R.id.fl_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_choice://家或设备选择
                showHomePopupWindow();
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_more:
                OpenRightMenu();
                break;
        }
    }

    private void showHomePopupWindow() {
        // The arrow switches to its up form while the popup is open. An item pick or the dismiss
        // listener switches it back.
        mIvDeviceChoice.setVisibility(View.GONE);
        mIvDeviceChoiceUp.setVisibility(View.VISIBLE);
        easyPop();
    }

    private void easyPop() {
        // A new popup is built on each call. initViews gives it the shared device adapter and
        // installs a fresh item listener on that adapter every time.
        mPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_message_pupwindow)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup popup) {
                        View mArrowView = view.findViewById(R.id.v_arrow);
                        mArrowView.setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));
                        RecyclerView mRcDevice = view.findViewById(R.id.rc_device);
                        LinearLayoutManager mDeviceLayoutManager = new LinearLayoutManager(MessageActivity.this);
                        mDeviceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRcDevice.setLayoutManager(mDeviceLayoutManager);
                        mDevicesPupAdapter.setOnItemClickListener(new DevicesPupAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ResDeviceBean resDeviceBean) {
                                mIvDeviceChoice.setVisibility(View.VISIBLE);
                                mIvDeviceChoiceUp.setVisibility(View.GONE);
                                // Picking any entry, including the whole-home one with lock id -1,
                                // turns on reposting when tabs change.
                                isSelectLock = true;
                                mUserLockId = resDeviceBean.getLockId();
                                MessagePostBean mMessagePostBean = new MessagePostBean();
                                mMessagePostBean.setLockId(resDeviceBean.getLockId());
                                mMessagePostBean.setType(mType);
                                mMessagePostBean.setHomeId(mHomeId);
                                EventBus.getDefault().post(mMessagePostBean);
                                // The title shows the chosen entry's name, which is the home name
                                // for the first entry.
                                mTxtTitle.setText(resDeviceBean.getName());
                                LogUtil.d("L-WL", "消息===： " + resDeviceBean.toString());
                                popup.dismiss();
                            }
                        });

                        mRcDevice.setAdapter(mDevicesPupAdapter);
                    }
                })
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        int x = mPopup.getWidth();
        LogUtil.d(TAG, "width: " + x);
        // Shifts the popup by 20 dp minus a quarter of its width. With a 400 px popup at density
        // 2, that is 40 - 100 = -60 px.
        int xOff = (int) (Ui.dipToPx(getResources(), 20) - (x / 4));
        mPopup.showAtAnchorView(mIvDeviceChoiceUp,
                2,
                0,
                xOff,
                0);
        // Runs however the popup closes, so the arrow is reset even when nothing was picked.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvDeviceChoice.setVisibility(View.VISIBLE);
                mIvDeviceChoiceUp.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getDeviceListOnSuccess(List<ResDeviceBean> resDeviceBeans) {
        // Builds a new list that starts with an entry for the whole home (lock id -1, current name
        // and id), followed by the loaded devices. With two devices, the popup shows three rows.
        List<ResDeviceBean> resDeviceBeanList = new ArrayList<>();
        ResDeviceBean resDeviceBean = new ResDeviceBean();
        resDeviceBean.setLockId(-1L);
        resDeviceBean.setName(mHomeName);
        resDeviceBean.setHomeId(mHomeId);
        resDeviceBeanList.add(resDeviceBean);
        resDeviceBeanList.addAll(resDeviceBeans);
        // The previous list, which was handed to the adapter earlier, is emptied before the field
        // points to the new one.
        if (mResDeviceBeans.size() > 0) {
            mResDeviceBeans.clear();
        }
        mResDeviceBeans = resDeviceBeanList;
        mDevicesPupAdapter.addHomes(mResDeviceBeans);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }

    /**
     * @param postBean 收到事件后重新获取设备列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangHome(MessageDevicePostBean postBean) {
        // When the home changes, the title, the home row and the filters follow the newly saved
        // home, with no lock chosen, and the list is reloaded for it.
        mHomeId = SaveUtil.loadHomeId();
        mHomeName = SaveUtil.loadHomeName();
        mTxtTitle.setText(mHomeName);
        mUserLockId = -1;
        // isSelectLock keeps its value. So if a lock was picked earlier, tab changes go on
        // posting, now with lock id -1 and the new home id.
        getDeviceList(mHomeId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
