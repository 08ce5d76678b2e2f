/*
 * Sends a prepared RxJava request after a one-second delay and routes the server's response code
 * either to the caller's NetCallBack or to app-wide handling. realNet runs the call on the IO
 * scheduler and handles results on the main thread. Code 61 hands the request to syncTime, which
 * replays it through doHttpPostRequest, and the shared static sSyncTimeSum caps those replays.
 */
package com.quaremex.smartlock.net;

import android.annotation.SuppressLint;

import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.eventBean.NetRequestExpiredBean;
import com.quaremex.smartlock.bean.eventBean.RepetitionLoginBean;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class NetManager {
    /**
     * Counts consecutive code-61 replies across all requests; reset by a code-0 reply, by the
     * sign-out at the limit and by any failed sync.
     */
    private static int sSyncTimeSum = 0;

    /**
     * Observable.timer emits once after 1000 ms, and only then is the request subscribed, so every
     * call, each syncTime replay included, waits a second; the Disposable is discarded, so nothing
     * here can cancel it.
     */
    @SuppressLint("CheckResult")
    public static void doHttpPostRequest(Observable observable, NetCallBack callback) {
        // 延时 1 秒后再发起请求
        Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                realNet(observable,callback);
            }
        });


    }


    /**
     * Because both consumers run on the main thread, callbacks may touch the UI; an exception
     * thrown from callback.success or backFail is routed by RxJava to the error consumer and
     * reaches callback.fail.
     */
    @SuppressLint("CheckResult")
    private static void realNet(final Observable observable, final NetCallBack callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RspBean>() {
                    @Override
                    public void accept(RspBean rspBean) throws Exception {
                        LogUtil.d("L-WL", "网络返回" + rspBean.toString());
                        if (rspBean.getCode() == 0) {
                            callback.success(rspBean.getData());
                            sSyncTimeSum =0;
                        } else if (61==rspBean.getCode()) {
                            LogUtil.d("L-WL", "同步时间接口 sSyncTimeSum: " + rspBean.toString());
                            LogUtil.d("L-WL", "同步时间接口 sSyncTimeSum: " + sSyncTimeSum);
                            sSyncTimeSum++;
                            // Starting from 0, the first three 61 replies (counts 1 to 3) each
                            // call syncTime; the fourth makes it 4, which exceeds 3, and signs out
                            // instead without invoking the callback.
                            if (sSyncTimeSum > 3) {
                                LogUtil.d("L-WL", "同步时间接口 sSyncTimeSum > 3 ");
                                sSyncTimeSum = 0;
                                ToastUtil.showToast("会话过期");
                                BaseApplication.getInstance().signOut();
                                LaunchActivity.show(BaseApplication.getContext());
                            }else {
                                syncTime(observable,callback);
                            }
                        } else if (105==rspBean.getCode()) {
                            EventBus.getDefault().post(new RepetitionLoginBean("账号被重复登录,请确认账号安全!"));
                        } else if (103==rspBean.getCode()) {
                            ToastUtil.showToast("锁用户不存在");
                            MainActivity2.show(BaseApplication.getContext());

                        } else {
                            LogUtil.d("L-WL", "服务器返回失败： ===== " + rspBean.toString());
                            // Codes 4 to 6 share the sign-out path; any other non-zero code
                            // reaches the caller via backFail with the server's message.
                            if (4==rspBean.getCode() || 5==rspBean.getCode() || 6==rspBean.getCode()) {
                                ToastUtil.showToast("会话过期");
                                BaseApplication.getInstance().signOut();
                                LaunchActivity.show(BaseApplication.getContext());

                            } else {
                                callback.backFail(rspBean,rspBean.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("L-WL", "网络 throwable：" + throwable.toString());
                        // The original throwable is only logged; callers always get a new
                        // Exception with a fixed message.
                        Exception exception = new Exception("网络异常,请检查网络");
                        callback.fail(exception);
                    }
                });
    }





    /**
     * 同步时间调用接口
     */
    @SuppressLint("CheckResult")
    private static void syncTime(final Observable observable, final NetCallBack callback) {
        LogUtil.d("L-WL", "同步时间接口");
        final BaseReqBean bean = new BaseReqBean() {
        };
        //发送请求
        Network.api().syncTime(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RspBean>() {
                    @Override
                    public void accept(RspBean rspBean) throws Exception {
                        LogUtil.d("L-WL", "同步时间接口 结果：" + rspBean.toString());
                        // statusHandle accepts only code 0; the same observable is then
                        // resubscribed through doHttpPostRequest, which for a Retrofit observable
                        // issues a fresh call a second later.
                        if (Network.statusHandle(rspBean.getCode())) {
                            doHttpPostRequest(observable, callback);
                        } else {
                            // A failed or errored sync never invokes the callback; the
                            // NetRequestExpiredBean event is the only signal, and the counter
                            // restarts at 0.
                            EventBus.getDefault().post(new NetRequestExpiredBean());
                            sSyncTimeSum = 0;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("L-WL", "同步时间接口 错误：");
                        EventBus.getDefault().post(new NetRequestExpiredBean());
                        sSyncTimeSum = 0;
                    }
                });
    }
}
