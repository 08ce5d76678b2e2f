/*
 * Lets a user view and edit when a lock user may use the lock: three weekly time ranges, each with
 * an on/off switch, and a start/end date window with its own switch. initData asks the presenter
 * for the stored schedule, and getCycleOnSuccess keeps the three range beans and both dates in
 * fields and renders them. The centered time dialog and the date popup change those fields in
 * place, and submit packs them with a Bluetooth flag into an update request. updateWeekTimeResult
 * then sends a second request carrying the outcome, and updateWeekTimeResultOnSuccess shows a
 * toast and may close the screen.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.UseTimeForYearAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqGetCycleBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeResultBean;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetCycleBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateWeekTimeBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UseTimeContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.UseTimePresenter;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.DateUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.wheel.WheelView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.joda.time.LocalDate;

/**
 * Receives presenter callbacks through UseTimeContract.View: getCycleOnSuccess for the loaded
 * schedule, updateWeekTimeResult and the success callbacks for the submit flow, and showLoading,
 * hideLoading, showMsg and onError for feedback.
 */
@BindEventBus
public class UseTimeActivity extends BaseMvpActivity<UseTimePresenter> implements UseTimeContract.View {

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_day1)
    TextView mTvDay1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_day2)
    TextView mTvDay2;
    @BindView(R.id.tv_time3)
    TextView mTvTime3;
    @BindView(R.id.tv_day3)
    TextView mTvDay3;
    @BindView(R.id.rl_date)
    RelativeLayout mRlDate;
    @BindView(R.id.sb_one)
    SwitchButton mSbOne;
    @BindView(R.id.sb_two)
    SwitchButton mSbTwo;
    @BindView(R.id.sb_three)
    SwitchButton mSbThree;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.sb_date)
    SwitchButton mSbDate;
    /**
     * Rebuilt on every showDatePop call, so each popup starts from the date passed in rather than
     * from the previous popup's state.
     */
    private EasyPopup mDatePop;
    /**
     * Last date the popup calendar reported, as "yyyy-MM-dd". The start and end popups share it,
     * Confirm validates it, and the year and month pickers parse it so they can keep the day when
     * jumping.
     */
    private String nowSelectedDate;
    /**
     * The three schedule rows from the load response, in response order. The time dialog edits
     * their time and weeks in place and setTimeRange writes their state from the switches, so
     * these same objects are sent in both update requests.
     */
    private RspGetCycleBean.TimeRangeBean mTimeRangeOne;
    private RspGetCycleBean.TimeRangeBean mTimeRangeTwo;
    private RspGetCycleBean.TimeRangeBean mTimeRangeThree;
    /**
     * Month labels indexed by month minus one; the calendar listener turns month 3 into
     * num2Str[2].
     */
    private static final String[] num2Str = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    private static final String[] str2Num = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Start and end of the date window as strings; shown in the two date labels and sent as sDate
     * and eDate. The date popup's dismiss listener re-reads them, so a cancelled popup leaves the
     * labels as they were.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * Bundle.getLong yields 0 when the key is absent, so a missing id is sent as 0 in every
     * request rather than failing here.
     */
    private Long mLockId;
    private Long mLockUserId;
    /**
     * Outcome passed to updateWeekTimeResult; stays -1 until then, and -1 makes
     * updateWeekTimeResultOnSuccess show no toast.
     */
    private int mResult = -1;
    /**
     * Lock details from the load response; setBleChannel reads its kinds code and firmware
     * revision.
     */
    private LockDtoBean mLockDtoBean;

    /**
     * Launches this screen with the caller's bundle as extras; initArgs reads LOCK_ID and
     * LOCK_USER_ID longs from it.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UseTimeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);

        // The presenter is created here, and initData attaches this view to it before the first
        // request, so initData relies on this having run first.
        mPresenter = new UseTimePresenter(this);

        // Each of the four switches gets the same listener: the back color becomes the sb_bg color
        // list when checked and the line color list when unchecked. Only the look changes here;
        // the checked states themselves are read later by updateWeekTime and setTimeRange.
        mSbDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Resources resources = getBaseContext().getResources();
                if (b) {
                    ColorStateList checkedBack = resources.getColorStateList(R.color.sb_bg);
                    mSbDate.setBackColor(checkedBack);
                } else {
                    ColorStateList checkedBack = resources.getColorStateList(R.color.line);
                    mSbDate.setBackColor(checkedBack);
                }
            }
        });

        // Same tinting as the date switch; this switch's checked state becomes the first time
        // range's state at submit.
        mSbOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Resources resources = getBaseContext().getResources();
                if (b) {
                    ColorStateList checkedBack = resources.getColorStateList(R.color.sb_bg);
                    mSbOne.setBackColor(checkedBack);
                } else {
                    ColorStateList checkedBack = resources.getColorStateList(R.color.line);
                    mSbOne.setBackColor(checkedBack);
                }
            }
        });
        mSbTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Resources resources = getBaseContext().getResources();
                if (b) {
                    ColorStateList checkedBack = resources.getColorStateList(R.color.sb_bg);
                    mSbTwo.setBackColor(checkedBack);
                } else {
                    ColorStateList checkedBack = resources.getColorStateList(R.color.line);
                    mSbTwo.setBackColor(checkedBack);
                }
            }
        });
        mSbThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Resources resources = getBaseContext().getResources();
                if (b) {
                    ColorStateList checkedBack = resources.getColorStateList(R.color.sb_bg);
                    mSbThree.setBackColor(checkedBack);
                } else {
                    ColorStateList checkedBack = resources.getColorStateList(R.color.line);
                    mSbThree.setBackColor(checkedBack);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // Loads the stored schedule; until getCycleOnSuccess runs the rows stay empty and submit
        // does nothing.
        getCycle();
    }

    @SuppressLint("CheckResult")
    private void getCycle() {
        ReqGetCycleBean reqGetCycleBean = new ReqGetCycleBean();
        reqGetCycleBean.setLockId(mLockId);
        reqGetCycleBean.setLockUserId(mLockUserId);
        mPresenter.getCycle(reqGetCycleBean);
    }

    @SuppressLint("SetTextI18n")
    private void setTime(RspGetCycleBean.TimeRangeBean timeRangeBean, TextView tvTime, TextView tvDay, SwitchButton sb) {
        LogUtil.d("L-WL", "setTime: TimeRangeBean:" + timeRangeBean.toString());
        // State 0 turns the switch off and 1 turns it on; any other value leaves the switch as it
        // was.
        int state = timeRangeBean.getState();
        switch (state) {
            case 0:
                sb.setChecked(false);
                break;
            case 1:
                sb.setChecked(true);
                break;
            default:
                break;
        }
        String time = timeRangeBean.getTime();
        // Splits the two hour/minute pairs around the dash: "0830-1730" becomes "08:30 至 17:30".
        // initTimeData later parses this very text back into wheel positions through locationNum,
        // so the shape of this string and that parsing must change together.
        tvTime.setText(time.substring(0, 2) + ":" + time.substring(2, 4) + " 至 " + time.substring(5, 7) + ":" + time.substring(7, 9));
        char[] weeks = timeRangeBean.getWeeks().toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        // When all seven flags are set the label shows the single every-day word instead of seven
        // day names.
        if ("1111111".equals(timeRangeBean.getWeeks())) {
            stringBuilder = new StringBuilder("每天");
        } else {
            // Index 0 is Monday through index 6 Sunday; each '1' adds its day name followed by a
            // space, so "1010000" gives "周一 周三 " with a trailing space, and all zeros give an
            // empty label.
            for (int i = 0; i < weeks.length; i++) {
                if ('1' == weeks[i]) {
                    StringBuilder stringBuilder1 = new StringBuilder();
                    stringBuilder1.append("周");
                    switch (i) {
                        case 0:
                            stringBuilder1.append("一");
                            break;
                        case 1:
                            stringBuilder1.append("二");
                            break;
                        case 2:
                            stringBuilder1.append("三");
                            break;
                        case 3:
                            stringBuilder1.append("四");
                            break;
                        case 4:
                            stringBuilder1.append("五");
                            break;
                        case 5:
                            stringBuilder1.append("六");
                            break;
                        case 6:
                            stringBuilder1.append("日");
                            break;
                        default:
                            break;
                    }
                    stringBuilder.append(stringBuilder1);
                    stringBuilder.append(" ");
                }
            }
        }

        tvDay.setText(stringBuilder.toString());
    }

    @OnClick({R.id.fl_back, R.id.tv_start_time,
            R.id.tv_end_time, R.id.rl_one,
            R.id.rl_two, R.id.rl_three,
            R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_one:
                openTimeCenter(mTvTime1, mTvDay1, mTimeRangeOne);
                break;
            case R.id.rl_two:
                openTimeCenter(mTvTime2, mTvDay2, mTimeRangeTwo);
                break;
            case R.id.rl_three:
                openTimeCenter(mTvTime3, mTvDay3, mTimeRangeThree);
                break;
            case R.id.tv_start_time:
                showDatePop(true, mStartDate);
                break;
            // Submit; it does nothing until the load response has arrived, as checked in
            // updateWeekTime.
            case R.id.btn_submit:
                updateWeekTime();
                break;
            case R.id.tv_end_time:
                // The end date can only be picked once a start date exists, because setEndDate
                // compares against mStartDate. initDate fills mStartDate from the load response,
                // so this toast mainly shows before the load returns.
                if (!TextUtils.isEmpty(mStartDate)) {
                    showDatePop(false, mEndDate);
                } else {
                    ToastUtil.showToast("请先选择开始日期");
                }
                break;
            default:
                break;
        }
    }

    //展示日期选择弹出框
    private void showDatePop(final boolean isStartDate, final String dateStr) {
        final boolean[] isShow = new boolean[1];
        isShow[0] = true;
        //获取当前系统年份
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String timeStr = sdf.format(new Date(System.currentTimeMillis()));//将Date格式转为String
        // The current year, read from the system clock, seeds the year list through setYear below.
        final int nowYear = Integer.valueOf(timeStr);
        // A new popup is created on each call and stored in mDatePop, replacing the previous
        // reference.
        mDatePop = EasyPopup.create()
                .setContentView(this, R.layout.layout_date_pop)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void initViews(View view, final EasyPopup easyPopup) {
                        final TextView tv_year = view.findViewById(R.id.tv_year);
                        final TextView tv_month = view.findViewById(R.id.tv_month);
                        final MonthCalendar mc_date = view.findViewById(R.id.mc_date);
                        final RelativeLayout rl_calendar = view.findViewById(R.id.rl_calendar);
                        Button btnCancel = view.findViewById(R.id.btn_cancel);
                        Button btnConfirm = view.findViewById(R.id.btn_confirm);
                        final LinearLayout ll_year = view.findViewById(R.id.ll_year);
                        RecyclerView rv_year = view.findViewById(R.id.rv_year);
                        TextView tv_year_back = view.findViewById(R.id.tv_year_back);
                        TextView tv_month_back = view.findViewById(R.id.tv_month_back);


                        final LinearLayout ll_month = view.findViewById(R.id.ll_month);
                        TextView tv_month_one = view.findViewById(R.id.tv_month_one);
                        TextView tv_month_two = view.findViewById(R.id.tv_month_two);
                        TextView tv_month_three = view.findViewById(R.id.tv_month_three);
                        TextView tv_month_four = view.findViewById(R.id.tv_month_four);
                        TextView tv_month_five = view.findViewById(R.id.tv_month_five);
                        TextView tv_month_six = view.findViewById(R.id.tv_month_six);
                        TextView tv_month_seven = view.findViewById(R.id.tv_month_seven);
                        TextView tv_month_eight = view.findViewById(R.id.tv_month_eight);
                        TextView tv_month_nine = view.findViewById(R.id.tv_month_nine);
                        TextView tv_month_ten = view.findViewById(R.id.tv_month_ten);
                        TextView tv_month_eleven = view.findViewById(R.id.tv_month_eleven);
                        TextView tv_month_twelve = view.findViewById(R.id.tv_month_twelve);
                        // The calendar is bounded to the same pair of dates that initDate treats
                        // as an unset window, with dateStr as its initial date.
                        mc_date.setDateInterval("2000-01-01", "2099-12-31", dateStr);

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                easyPopup.dismiss();
                            }
                        });
                        // Confirm does not dismiss by itself: setStartDate and setEndDate dismiss
                        // only when the date passes their checks, otherwise the popup stays open
                        // and a toast explains why.
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isStartDate) {
                                    setStartDate(nowSelectedDate, easyPopup);
                                } else {
                                    setEndDate(nowSelectedDate, easyPopup);
                                }
                            }
                        });
                        // Tapping the year or month title hides the calendar and shows the year
                        // list or month grid; their back buttons below reverse this.
                        tv_year.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rl_calendar.setVisibility(View.GONE);
                                ll_year.setVisibility(View.VISIBLE);

                            }
                        });
                        tv_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rl_calendar.setVisibility(View.GONE);
                                ll_month.setVisibility(View.VISIBLE);
                            }
                        });

                        // Keeps the titles in step with the shown page and records the picked date
                        // in nowSelectedDate; a null localDate updates only the titles and keeps
                        // the previous selection.
                        mc_date.setOnCalendarChangedListener(new OnCalendarChangedListener() {
                            @Override
                            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                                tv_year.setText(String.valueOf(year));
                                tv_month.setText(num2Str[month - 1]);
                                if (localDate != null) {
                                    // Stored as "yyyy-MM-dd", the form setStartDate compares
                                    // against today and the year and month handlers parse back.
                                    nowSelectedDate = DateUtils.date2Str(localDate.toDate(), "yyyy-MM-dd");
                                }
                            }
                        });

                        // Runs once on the main thread 100 ms after the views are set up. When
                        // compare_date(dateStr, today) returns 1 the calendar jumps to today,
                        // otherwise to dateStr; this is the same result 1 that setStartDate
                        // rejects.
                        Observable.timer(100, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        String s = DateUtils.date2Str(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
                                        if (DateUtils.compare_date(dateStr, s) == 1) {
                                            mc_date.jumpDate(s);
                                        } else {
                                            mc_date.jumpDate(dateStr);
                                        }
                                    }
                                });


                        tv_year_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rl_calendar.setVisibility(View.VISIBLE);
                                ll_year.setVisibility(View.GONE);
                            }
                        });
                        // Picking a year returns to the calendar and jumps to nowSelectedDate with
                        // only its year replaced. Calendar is lenient by default, so 29 February
                        // moved into a non-leap year lands on 1 March. A parse failure is printed
                        // and the calendar stays where it was.
                        UseTimeForYearAdapter useTimeForYearAdapter = new UseTimeForYearAdapter(UseTimeActivity.this, new UseTimeForYearAdapter.onClickListener() {
                            @Override
                            public void onClick(int year) {
                                LogUtil.d("L-WL", "年份跳转：");
                                rl_calendar.setVisibility(View.VISIBLE);
                                ll_year.setVisibility(View.GONE);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Date d = null;
                                try {
                                    d = sdf.parse(nowSelectedDate);
                                    Calendar instance = Calendar.getInstance();
                                    instance.setTime(d);
                                    instance.set(Calendar.YEAR, year);

                                    String s = sdf.format(instance.getTime());
                                    LogUtil.d("L-WL", "年份跳转：" + s);
                                    mc_date.jumpDate(s);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        // The adapter receives the current year; the list it builds from that year
                        // is defined by the adapter.
                        useTimeForYearAdapter.setYear(nowYear);
                        rv_year.setLayoutManager(new LinearLayoutManager(UseTimeActivity.this));
                        rv_year.setAdapter(useTimeForYearAdapter);


                        tv_month_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rl_calendar.setVisibility(View.VISIBLE);
                                ll_month.setVisibility(View.GONE);

                            }
                        });

                        // One listener serves all twelve month cells; the clicked view's id picks
                        // month 1 to 12. Only those twelve cells are wired to it, so the default
                        // branch that leaves month at 0 is not reached by them.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int month = 0;
                                switch (view.getId()) {
                                    case R.id.tv_month_one:
                                        month = 1;
                                        break;
                                    case R.id.tv_month_two:
                                        month = 2;
                                        break;
                                    case R.id.tv_month_three:
                                        month = 3;
                                        break;
                                    case R.id.tv_month_four:
                                        month = 4;
                                        break;
                                    case R.id.tv_month_five:
                                        month = 5;
                                        break;
                                    case R.id.tv_month_six:
                                        month = 6;
                                        break;
                                    case R.id.tv_month_seven:
                                        month = 7;
                                        break;
                                    case R.id.tv_month_eight:
                                        month = 8;
                                        break;
                                    case R.id.tv_month_nine:
                                        month = 9;
                                        break;
                                    case R.id.tv_month_ten:
                                        month = 10;
                                        break;
                                    case R.id.tv_month_eleven:
                                        month = 11;
                                        break;
                                    case R.id.tv_month_twelve:
                                        month = 12;
                                        break;
                                    default:
                                        break;
                                }
                                rl_calendar.setVisibility(View.VISIBLE);
                                ll_month.setVisibility(View.GONE);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Date d = null;
                                try {
                                    d = sdf.parse(nowSelectedDate);
                                    Calendar instance = Calendar.getInstance();
                                    instance.setTime(d);
                                    // Calendar months are zero-based, hence month - 1. The day is
                                    // kept, so with leniency day 31 moved into a 30-day month
                                    // rolls into the first day of the following month.
                                    instance.set(Calendar.MONTH, month - 1);

                                    String s = sdf.format(instance.getTime());
                                    LogUtil.d("L-WL", "年份跳转：" + s);
                                    mc_date.jumpDate(s);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        tv_month_one.setOnClickListener(onClickListener);
                        tv_month_two.setOnClickListener(onClickListener);
                        tv_month_three.setOnClickListener(onClickListener);
                        tv_month_four.setOnClickListener(onClickListener);
                        tv_month_five.setOnClickListener(onClickListener);
                        tv_month_six.setOnClickListener(onClickListener);
                        tv_month_seven.setOnClickListener(onClickListener);
                        tv_month_eight.setOnClickListener(onClickListener);
                        tv_month_nine.setOnClickListener(onClickListener);
                        tv_month_ten.setOnClickListener(onClickListener);
                        tv_month_eleven.setOnClickListener(onClickListener);
                        tv_month_twelve.setOnClickListener(onClickListener);
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 360))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs on every dismissal, whether by Cancel, Confirm or a touch outside,
                        // and rewrites both labels from the fields, which only an accepted Confirm
                        // changes.
                        mTvStartTime.setText(mStartDate);
                        mTvEndTime.setText(mEndDate);
                    }
                })
                .apply();
        // Shown centered over the root layout at the fixed 300 by 360 dp size set above, converted
        // to pixels for the screen density.
        mDatePop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    private String strChangeNumstr(String month) {
        for (int i = 0; i < num2Str.length; i++) {
            if (num2Str[i].equals(month)) {
                return str2Num[i];
            }
        }
        return null;
    }

    /**
     * Accepts the date as the new start only when compare_date(date, today) returns 0 or -1, then
     * closes the popup; a result of 1 shows a toast and keeps the popup open. Today is formatted
     * as "yyyy-MM-dd" to match the form the calendar listener stores.
     */
    private void setStartDate(String date, EasyPopup easyPopup) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = sdf.format(new Date(System.currentTimeMillis()));//将Date格式转为String
        LogUtil.d("L-WL", "选择开始时间：" + date + " " + timeStr);
        if (DateUtils.compare_date(date, timeStr) == 1) {
            ToastUtil.showToast("选择的日期必须大于或等于今天");
        } else if (DateUtils.compare_date(date, timeStr) == 0 || DateUtils.compare_date(date, timeStr) == -1) {
            mStartDate = date;
            easyPopup.dismiss();
        }
    }

    /**
     * Compares the stored start with the picked end: only a result of 1 stores the end date and
     * closes the popup, 0 and -1 each toast and keep it open, and any other return value does
     * nothing.
     */
    private void setEndDate(String date, EasyPopup easyPopup) {
        if (DateUtils.compare_date(mStartDate, date) == 1) {
            mEndDate = date;
            easyPopup.dismiss();
        } else if (DateUtils.compare_date(mStartDate, date) == 0) {
            ToastUtil.showToast("开始日期和结束日期不能一样");
        } else if (DateUtils.compare_date(mStartDate, date) == -1) {
            ToastUtil.showToast("结束日期必须大于开始日期");
        }
    }

    /**
     * 1 when the date switch is on, else 0. Loaded from the response and refreshed at submit;
     * updateWeekTimeResult reuses the submitted value, so both requests carry the same flag.
     */
    private int mCanDate;

    /**
     * Builds and sends the schedule update. mTimeRangeThree is the last range assigned on load, so
     * a non-null value means all three ranges are present.
     */
    private void updateWeekTime() {
        if (mLockDtoBean == null || mTimeRangeThree == null) {
            return;
        }
        // setTimeRange also writes the switch states into the shared beans before they are
        // attached to the request.
        List<RspGetCycleBean.TimeRangeBean> timeRangeBean = setTimeRange();
        ReqUpdateWeekTimeBean reqUpdateWeekTimeBean = new ReqUpdateWeekTimeBean();
        reqUpdateWeekTimeBean.setLockId(mLockId);
        reqUpdateWeekTimeBean.setLockUserId(mLockUserId);
        reqUpdateWeekTimeBean.setTimeRange(timeRangeBean);
        reqUpdateWeekTimeBean.setsDate(mStartDate);
        reqUpdateWeekTimeBean.seteDate(mEndDate);
        mCanDate = mSbDate.isChecked() ? 1 : 0;
        reqUpdateWeekTimeBean.setCanDate(mCanDate);
        LogUtil.d("L-WL", "更新时间 请求：" + reqUpdateWeekTimeBean.toString());
        // Set after the log line, so the logged request does not include the Bluetooth flag.
        reqUpdateWeekTimeBean.setHasBluetooth(setBleChannel());
        mPresenter.updateWeekTime(reqUpdateWeekTimeBean);
    }

    /**
     * Returns 1 or 0 for the request's hasBluetooth field. The lock's kinds code selects a channel
     * number; channels 8 to 15 skip the connection check and return 1, while channels 0 to 7 and
     * any unlisted code, which leaves channel at -1, return 1 only when BleManager reports
     * isConnected() == 1, otherwise 0.
     */
    private int setBleChannel() {
        //设备型号判断
        int channel = -1;
        boolean checkCanstant = false;
        String channelKiKind = mLockDtoBean.getKinds();
        String channelfirmwareRevision = mLockDtoBean.getFirmwareRevision();
        // A String switch calls hashCode on its value, so getKinds must not return null here.
        // Codes match exactly, case included: "010a" counts as unlisted.
        switch (channelKiKind) {
            case "0102":
                channel = 0;
                break;
            case "1102":
                channel = 1;
                break;
            case "0107":
                channel = 2;
                break;
            case "0108":
                channel = 3;
                break;
            case "010A":
                channel = 4;
                break;
            case "110A":
                channel = 5;
                break;
            case "1104":
                channel = 6;
                break;
            case "0104":
                channel = 7;
                break;
            case "1101":
                channel = 8;
                break;
            case "0101":
                channel = 9;
                break;
            case "0106":
                channel = 10;
                break;
            case "0109":
                channel = 11;
                break;
            case "0115":
                channel = 12;
                break;
            case "010B":
                channel = 13;
                break;
            case "010F":
                channel = 14;
                break;
            case "1109":
                channel = 15;
                break;
            default:
                break;
        }
        // The firmware comparison result is not used; these channels always need the connection check
        switch (channel) {
            case 0:
            case 1: {
                long firmwareVersion = VersionComparedUtil.ipToLong(channelfirmwareRevision);
                long minVersion = VersionComparedUtil.ipToLong("1.0.31");
                int compareResult = firmwareVersion < minVersion ? -1 : firmwareVersion == minVersion ? 0 : 1;
                checkCanstant = true;
                break;
            }
            case 2: {
                long firmwareVersion = VersionComparedUtil.ipToLong(channelfirmwareRevision);
                long minVersion = VersionComparedUtil.ipToLong("1.0.09");
                int compareResult = firmwareVersion < minVersion ? -1 : firmwareVersion == minVersion ? 0 : 1;
                checkCanstant = true;
                break;
            }
            case 3: {
                long firmwareVersion = VersionComparedUtil.ipToLong(channelfirmwareRevision);
                long minVersion = VersionComparedUtil.ipToLong("1.0.11");
                int compareResult = firmwareVersion < minVersion ? -1 : firmwareVersion == minVersion ? 0 : 1;
                checkCanstant = true;
                break;
            }
            case 4:
            case 5: {
                long firmwareVersion = VersionComparedUtil.ipToLong(channelfirmwareRevision);
                long minVersion = VersionComparedUtil.ipToLong("1.0.06");
                int compareResult = firmwareVersion < minVersion ? -1 : firmwareVersion == minVersion ? 0 : 1;
                checkCanstant = true;
                break;
            }
            case 6:
            case 7: {
                long firmwareVersion = VersionComparedUtil.ipToLong(channelfirmwareRevision);
                long minVersion = VersionComparedUtil.ipToLong("1.0.16");
                int compareResult = firmwareVersion < minVersion ? -1 : firmwareVersion == minVersion ? 0 : 1;
                checkCanstant = true;
                break;
            }
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                checkCanstant = false;
                break;
            default:
                checkCanstant = true;
                break;
        }
        //HasBluetooth
        int hasBluetooth = 0;
        // For example, kinds "0107" maps to channel 2, needs the check, and yields 0 while no lock
        // is connected; kinds "0109" maps to channel 11 and yields 1 whatever the connection
        // state.
        if (checkCanstant) {
            if (1 == BleManager.getManager().isConnected()) {
                hasBluetooth = 1;
            } else {
                hasBluetooth = 0;
            }
        } else {
            hasBluetooth = 1;
        }
        return hasBluetooth;
    }

    /**
     * Copies the three switch states into the shared range beans, checked as 1 and unchecked as 0,
     * and returns them in fixed order one, two, three. It mutates the fields rather than copying
     * them, so any later request built from the beans carries these states.
     */
    private List<RspGetCycleBean.TimeRangeBean> setTimeRange() {
        int isCheckOne = mSbOne.isChecked() ? 1 : 0;
        int isCheckTwo = mSbTwo.isChecked() ? 1 : 0;
        int isCheckThree = mSbThree.isChecked() ? 1 : 0;
        mTimeRangeOne.setState(isCheckOne);
        mTimeRangeTwo.setState(isCheckTwo);
        mTimeRangeThree.setState(isCheckThree);
        List<RspGetCycleBean.TimeRangeBean> timeRangeBeans = new ArrayList<>();
        timeRangeBeans.add(mTimeRangeOne);
        timeRangeBeans.add(mTimeRangeTwo);
        timeRangeBeans.add(mTimeRangeThree);
        return timeRangeBeans;
    }

    @Override
    @SuppressLint("CheckResult")
    public void updateWeekTimeResult(int result) {
        mResult = result;
        // The states are read from the switches again here, so this request reflects the switches
        // as they are when the callback runs.
        List<RspGetCycleBean.TimeRangeBean> timeRangeBean = setTimeRange();
        ReqUpdateWeekTimeResultBean reqUpdateWeekTimeResultBean = new ReqUpdateWeekTimeResultBean();
        reqUpdateWeekTimeResultBean.setLockId(mLockId);
        reqUpdateWeekTimeResultBean.setLockUserId(mLockUserId);
        reqUpdateWeekTimeResultBean.setResult(result);
        reqUpdateWeekTimeResultBean.setTimeRange(timeRangeBean);
        reqUpdateWeekTimeResultBean.setsDate(mStartDate);
        reqUpdateWeekTimeResultBean.seteDate(mEndDate);
        // mCanDate still holds the value updateWeekTime stored at submit, not the date switch's
        // current state.
        reqUpdateWeekTimeResultBean.setCanDate(mCanDate);
        LogUtil.d("L-WL", "更新时间 结果 请求：" + reqUpdateWeekTimeResultBean.toString());
        mPresenter.updateWeekTimeResult(reqUpdateWeekTimeResultBean);
    }

    @Override
    public void netUpdateWeekFinalSuccess() {
        // Dismisses the loading popup from the base class, shows the success toast and closes the
        // screen.
        mLoadingPop.dismiss();
        ToastUtils.show("设置成功");
        finish();
    }

    @Override
    public void getCycleOnSuccess(RspGetCycleBean rspGetCycleBean) {
        // Fills the screen from the stored schedule. Order matters: the range fields must be set
        // before setTime renders them, and initDate must run before the two date labels read
        // mStartDate and mEndDate.
        LogUtil.d("L-WL", "使用时间：" + rspGetCycleBean.toString());
        // mLockDtoBean is only set here, and setBleChannel dereferences it, so submit is ignored
        // until this response arrives.
        mLockDtoBean = rspGetCycleBean.getLockDto();
        // At least three ranges are required, since List.get throws IndexOutOfBoundsException for
        // fewer; any entries beyond three are ignored.
        List<RspGetCycleBean.TimeRangeBean> timeRange = rspGetCycleBean.getTimeRange();
        mTimeRangeOne = timeRange.get(0);
        mTimeRangeTwo = timeRange.get(1);
        mTimeRangeThree = timeRange.get(2);

        setTime(mTimeRangeOne, mTvTime1, mTvDay1, mSbOne);
        setTime(mTimeRangeTwo, mTvTime2, mTvDay2, mSbTwo);
        setTime(mTimeRangeThree, mTvTime3, mTvDay3, mSbThree);
        initDate(rspGetCycleBean);
        mTvStartTime.setText(mStartDate);
        mTvEndTime.setText(mEndDate);
        mCanDate = rspGetCycleBean.getCanDate();
        // Any nonzero canDate turns the date switch on; 0 turns it off.
        mSbDate.setChecked(!(0 == mCanDate));
    }

    /**
     * Copies the response's start and end dates. The pair "2000-01-01" and "2099-12-31", the same
     * bounds as the popup calendar, is replaced by one date built from DateUtils values and used
     * for both ends, so start and end then begin equal.
     */
    private void initDate(RspGetCycleBean rspGetCycleBean) {
        mStartDate = rspGetCycleBean.getsDate();
        mEndDate = rspGetCycleBean.geteDate();

        if ("2000-01-01".equals(mStartDate) && "2099-12-31".equals(mEndDate)) {
            int year = DateUtils.getYear();
            int month = DateUtils.getMonth();
            int dayOfMonth = DateUtils.getDayOfMonth(year, month);
            // The parts are appended as ints without zero padding: month 3 becomes "3", not "03",
            // so this string need not match the "yyyy-MM-dd" form the popup produces.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(year);
            stringBuffer.append("-");
            stringBuffer.append(month);
            stringBuffer.append("-");
            stringBuffer.append(dayOfMonth);
            mStartDate = stringBuffer.toString();
            mEndDate = stringBuffer.toString();
        }
    }

    @Override
    public void updateWeekTimeResultOnSuccess() {
        // Dismisses loading, then acts on the recorded outcome: 1 toasts success and closes the
        // screen, 0 toasts failure and stays, and -1 or any other value only dismisses.
        mLoadingPop.dismiss();
        switch (mResult) {
            case 1:
                ToastUtils.show("设置成功");
                finish();
                break;
            case 0:
                ToastUtils.show("设置失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void updateWeekTimeOnSuccess(RspUpdateWeekTimeBean rspUpdateWeekTimeBean) {

    }

    @Override
    public void showMsg(String s) {
        ToastUtil.showToast(s);
    }

    @Override
    public void showLoading() {
        // Runs the popup work on the UI thread. An existing loading popup is shown centered on the
        // root layout only when it is not already showing; when none exists, initLoading is called
        // instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop != null) {
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
                } else {
                    initLoading();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        // Keeps the base class handling, then toasts the throwable's message.
        super.onError(throwable);
        ToastUtil.showToast(throwable.getMessage());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_use_time;
    }


    /**
     * Opens the centered time editor for one row. The bean should be one of the three range
     * fields, because the dialog decides which row to update by comparing against them.
     */
    private void openTimeCenter(TextView tvTime, TextView tvDay, RspGetCycleBean.TimeRangeBean timeRangeBean) {
        CenterSheetDialog centerSheetDialog = new CenterSheetDialog(this, tvTime, tvDay, timeRangeBean);
        centerSheetDialog.show();
    }

    private void openTimeBottom(TextView tvTime, TextView tvDay, final RspGetCycleBean.TimeRangeBean timeRangeBean) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.layout_time_bottom);

        TextView mTvSubmit = dialog.findViewById(R.id.tv_submit);
        final CheckBox cb_day1 = dialog.findViewById(R.id.cb_day1);
        final CheckBox cb_day2 = dialog.findViewById(R.id.cb_day2);
        final CheckBox cb_day3 = dialog.findViewById(R.id.cb_day3);
        final CheckBox cb_day4 = dialog.findViewById(R.id.cb_day4);
        final CheckBox cb_day5 = dialog.findViewById(R.id.cb_day5);
        final CheckBox cb_day6 = dialog.findViewById(R.id.cb_day6);
        final CheckBox cb_day7 = dialog.findViewById(R.id.cb_day7);

        final WheelView wvHour1 = dialog.findViewById(R.id.wv_hour1);
        final WheelView wvHour2 = dialog.findViewById(R.id.wv_hour2);
        final WheelView wvMin1 = dialog.findViewById(R.id.wv_min1);
        final WheelView wvMin2 = dialog.findViewById(R.id.wv_min2);
        initTimeData(tvTime, wvHour1, wvHour2, wvMin1, wvMin2);
        initDayData(timeRangeBean, cb_day1, cb_day2, cb_day3, cb_day4, cb_day5, cb_day6, cb_day7);


        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("L-WL", "onClick: " + wvHour1.getSelectedItemData());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(wvHour1.getSelectedItemData());
                stringBuilder.append(wvMin1.getSelectedItemData());
                stringBuilder.append("-");
                stringBuilder.append(wvHour2.getSelectedItemData());
                stringBuilder.append(wvMin2.getSelectedItemData());

                StringBuilder stringBuilder1 = new StringBuilder();
                if (cb_day1.isChecked()) {
                    stringBuilder1.append("1");
                } else {
                    stringBuilder1.append("0");
                }
                if (cb_day2.isChecked()) {
                    stringBuilder1.append("1");
                } else {
                    stringBuilder1.append("0");
                }
                if (cb_day3.isChecked()) {
                    stringBuilder1.append("1");
                } else {
                    stringBuilder1.append("0");
                }
                if (cb_day4.isChecked()) {
                    stringBuilder1.append("1");
                } else {
                    stringBuilder1.append("0");
                }
                if (cb_day5.isChecked()) {
                    stringBuilder1.append("1");
                } else {
                    stringBuilder1.append("0");
                }
                if (cb_day6.isChecked()) {
                    stringBuilder1.append("1");
                } else {
                    stringBuilder1.append("0");
                }
                if (cb_day7.isChecked()) {
                    stringBuilder1.append("1");
                } else {
                    stringBuilder1.append("0");
                }
                if (timeRangeBean.equals(mTimeRangeOne)) {
                    mTimeRangeOne.setTime(stringBuilder.toString());
                    mTimeRangeOne.setWeeks(stringBuilder1.toString());
                    setTime(mTimeRangeOne, mTvTime1, mTvDay1, mSbOne);
                } else if (timeRangeBean.equals(mTimeRangeTwo)) {
                    mTimeRangeTwo.setTime(stringBuilder.toString());
                    mTimeRangeTwo.setWeeks(stringBuilder1.toString());
                    setTime(mTimeRangeTwo, mTvTime2, mTvDay2, mSbTwo);
                } else if (timeRangeBean.equals(mTimeRangeThree)) {
                    mTimeRangeThree.setTime(stringBuilder.toString());
                    mTimeRangeThree.setWeeks(stringBuilder1.toString());
                    setTime(mTimeRangeThree, mTvTime3, mTvDay3, mSbThree);
                }

                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        //dismiss事件的监听
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtil.d("L-WL", "onDismiss: mTimeRangeOne:" + mTimeRangeOne.toString());
                LogUtil.d("L-WL", "onDismiss: mTimeRangeTwo:" + mTimeRangeTwo.toString());
                LogUtil.d("L-WL", "onDismiss: mTimeRangeThree:" + mTimeRangeThree.toString());
            }
        });
        //展示
        dialog.show();
    }

    /**
     * Ticks the box for each '1' in weeks, Monday first: "0100001" ticks boxes 2 and 7. It only
     * ever checks boxes, so a '0' leaves that box in its layout state; the "1111111" branch ticks
     * the same seven boxes the loop would.
     */
    private void initDayData(RspGetCycleBean.TimeRangeBean timeRangeBean, CheckBox cb_day1, CheckBox cb_day2, CheckBox cb_day3, CheckBox cb_day4, CheckBox cb_day5, CheckBox cb_day6, CheckBox cb_day7) {
        char[] weeks = timeRangeBean.getWeeks().toCharArray();
        if ("1111111".equals(timeRangeBean.getWeeks())) {
            cb_day1.setChecked(true);
            cb_day2.setChecked(true);
            cb_day3.setChecked(true);
            cb_day4.setChecked(true);
            cb_day5.setChecked(true);
            cb_day6.setChecked(true);
            cb_day7.setChecked(true);
        } else {
            for (int i = 0; i < weeks.length; i++) {
                if ('1' == weeks[i]) {
                    switch (i) {
                        case 0:
                            cb_day1.setChecked(true);
                            break;
                        case 1:
                            cb_day2.setChecked(true);
                            break;
                        case 2:
                            cb_day3.setChecked(true);
                            break;
                        case 3:
                            cb_day4.setChecked(true);
                            break;
                        case 4:
                            cb_day5.setChecked(true);
                            break;
                        case 5:
                            cb_day6.setChecked(true);
                            break;
                        case 6:
                            cb_day7.setChecked(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Fills the four wheels with zero-padded numbers and selects the values shown in tvTime.
     * Because item n of initWheelData is the number n, each parsed hour or minute is used directly
     * as its wheel position.
     */
    private void initTimeData(TextView tvTime, WheelView wvHour1, WheelView wvHour2, WheelView wvMin1, WheelView wvMin2) {
        wvHour1.setData(initWheelData(24));
        wvHour2.setData(initWheelData(24));
        wvMin1.setData(initWheelData(60));
        wvMin2.setData(initWheelData(60));
        int[] ints = locationNum(tvTime.getText().toString().trim());
        String s = tvTime.getText().toString().trim();
        // For "08:30 至 17:30", locationNum gives 2, 6 and 10: hour1 from 0 to 2 is "08", min1 from
        // 3 to 5 is "30", hour2 from 8 to 10 is "17", min2 from 11 to the end is "30". The -1 and
        // +2 step over the spaces around the separator; text in another shape can throw
        // NumberFormatException or StringIndexOutOfBoundsException.
        int hour1 = Integer.valueOf(s.substring(0, ints[0]));
        int min1 = Integer.valueOf(s.substring(ints[0] + 1, ints[1] - 1));
        int hour2 = Integer.valueOf(s.substring(ints[1] + 2, ints[2]));
        int min2 = Integer.valueOf(s.substring(ints[2] + 1, s.length()));
        LogUtil.d(TAG, "hour1: " + hour1 + " min1: " + min1 + " hour2: " + hour2 + " min2: " + min2);
        wvHour1.setSelectedItemPosition(hour1, true);
        wvMin1.setSelectedItemPosition(min1, true);
        wvHour2.setSelectedItemPosition(hour2, true);
        wvMin2.setSelectedItemPosition(min2, true);
    }

    /**
     * Returns range strings counting from "00": range 24 gives "00" to "23", range 60 gives "00"
     * to "59". Values under 10 get a leading zero, so the submit code can join selected items
     * straight into "HHMM".
     */
    private ArrayList<String> initWheelData(int range) {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < range; i++) {
            if (i < 10) {
                data.add("0" + String.valueOf(i));
            } else {
                data.add(String.valueOf(i));
            }
        }
        return data;
    }

    /**
     * Returns the positions of the first colon, the separator and the last colon. indexOf returns
     * -1 when a mark is missing, and initTimeData then uses that -1 as a substring bound.
     */
    private int[] locationNum(String s) {
        int[] locationHour = new int[3];
        int index1 = s.indexOf(":");
        int index2 = s.indexOf("至");
        int index3 = s.lastIndexOf(":");
        locationHour[0] = index1;
        locationHour[1] = index2;
        locationHour[2] = index3;
        return locationHour;
    }

    /**
     * Time editor shown centered over the activity. As an inner class it reads and updates the
     * activity's range fields, row views and switches directly.
     */
    public class CenterSheetDialog extends Dialog {
        TextView mTvCancel;
        TextView mTvSubmit;
        CheckBox cb_day1, cb_day2, cb_day3, cb_day4, cb_day5, cb_day6, cb_day7;
        WheelView wvHour1, wvHour2, wvMin1, wvMin2;
        TextView tvTime, tvDay;
        RspGetCycleBean.TimeRangeBean timeRangeBean;

        /**
         * Stores the row's views and bean for onCreate; touching outside closes the dialog the
         * same way Cancel does, without saving.
         */
        public CenterSheetDialog(@NonNull Context context, TextView tvTime, TextView tvDay, RspGetCycleBean.TimeRangeBean timeRangeBean) {
            super(context);
            this.tvTime = tvTime;
            this.tvDay = tvDay;
            this.timeRangeBean = timeRangeBean;
            this.setCanceledOnTouchOutside(true);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflates layout_time_bottom with a null parent, so the layout params passed to
            // setContentView decide its size.
            View bottomDialogView = getLayoutInflater().inflate(R.layout.layout_time_bottom, null);
            this.setContentView(bottomDialogView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = getWindow();
            // Centered, with WRAP_CONTENT height so the dialog is only as tall as its content.
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is 90 percent of the display width: a 1080 px display gives 972 px. The width
            // is read from the default display each time the dialog is created.
            attributes.width = (int) (UseTimeActivity.this.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            mTvSubmit = bottomDialogView.findViewById(R.id.tv_submit);
            mTvCancel = bottomDialogView.findViewById(R.id.tv_cancel);
            cb_day1 = bottomDialogView.findViewById(R.id.cb_day1);
            cb_day2 = bottomDialogView.findViewById(R.id.cb_day2);
            cb_day3 = bottomDialogView.findViewById(R.id.cb_day3);
            cb_day4 = bottomDialogView.findViewById(R.id.cb_day4);
            cb_day5 = bottomDialogView.findViewById(R.id.cb_day5);
            cb_day6 = bottomDialogView.findViewById(R.id.cb_day6);
            cb_day7 = bottomDialogView.findViewById(R.id.cb_day7);

            wvHour1 = bottomDialogView.findViewById(R.id.wv_hour1);
            wvHour2 = bottomDialogView.findViewById(R.id.wv_hour2);
            wvMin1 = bottomDialogView.findViewById(R.id.wv_min1);
            wvMin2 = bottomDialogView.findViewById(R.id.wv_min2);
            // Wheels and boxes start from the row's current label and bean, so an edit begins from
            // what the row shows.
            initTimeData(tvTime, wvHour1, wvHour2, wvMin1, wvMin2);
            initDayData(timeRangeBean, cb_day1, cb_day2, cb_day3, cb_day4, cb_day5, cb_day6, cb_day7);


            mTvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.d("L-WL", "onClick: " + wvHour1.getSelectedItemData());
                    // Builds time as hour1, min1, "-", hour2, min2: wheel items 08, 30, 17 and 30
                    // give "0830-1730", the form setTime reads.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(wvHour1.getSelectedItemData());
                    stringBuilder.append(wvMin1.getSelectedItemData());
                    stringBuilder.append("-");
                    stringBuilder.append(wvHour2.getSelectedItemData());
                    stringBuilder.append(wvMin2.getSelectedItemData());

                    // Builds the seven-flag weeks string in box order, Monday first: only the
                    // first and last boxes ticked gives "1000001".
                    StringBuilder stringBuilder1 = new StringBuilder();
                    if (cb_day1.isChecked()) {
                        stringBuilder1.append("1");
                    } else {
                        stringBuilder1.append("0");
                    }
                    if (cb_day2.isChecked()) {
                        stringBuilder1.append("1");
                    } else {
                        stringBuilder1.append("0");
                    }
                    if (cb_day3.isChecked()) {
                        stringBuilder1.append("1");
                    } else {
                        stringBuilder1.append("0");
                    }
                    if (cb_day4.isChecked()) {
                        stringBuilder1.append("1");
                    } else {
                        stringBuilder1.append("0");
                    }
                    if (cb_day5.isChecked()) {
                        stringBuilder1.append("1");
                    } else {
                        stringBuilder1.append("0");
                    }
                    if (cb_day6.isChecked()) {
                        stringBuilder1.append("1");
                    } else {
                        stringBuilder1.append("0");
                    }
                    if (cb_day7.isChecked()) {
                        stringBuilder1.append("1");
                    } else {
                        stringBuilder1.append("0");
                    }
                    // Finds the edited row by equals against the three fields in order, updates
                    // that bean's time and weeks, and redraws the row with setTime, which also
                    // sets the row's switch from the bean's stored state.
                    if (timeRangeBean.equals(mTimeRangeOne)) {
                        mTimeRangeOne.setTime(stringBuilder.toString());
                        mTimeRangeOne.setWeeks(stringBuilder1.toString());
                        setTime(mTimeRangeOne, mTvTime1, mTvDay1, mSbOne);
                    } else if (timeRangeBean.equals(mTimeRangeTwo)) {
                        mTimeRangeTwo.setTime(stringBuilder.toString());
                        mTimeRangeTwo.setWeeks(stringBuilder1.toString());
                        setTime(mTimeRangeTwo, mTvTime2, mTvDay2, mSbTwo);
                    } else if (timeRangeBean.equals(mTimeRangeThree)) {
                        mTimeRangeThree.setTime(stringBuilder.toString());
                        mTimeRangeThree.setWeeks(stringBuilder1.toString());
                        setTime(mTimeRangeThree, mTvTime3, mTvDay3, mSbThree);
                    }

                    // Closes only after the row is updated; Cancel closes without touching the
                    // bean.
                    dismiss();
                }
            });
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

}
