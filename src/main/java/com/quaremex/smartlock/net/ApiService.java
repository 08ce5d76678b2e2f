/*
 * Declares the app's HTTP API as a Retrofit interface, where each method is one POST to a path
 * relative to the base URL that Retrofit is built with. Each method serialises a request bean as
 * the JSON body and returns an RxJava Observable of RspBean wrapping the typed payload, and the
 * request is not sent until something subscribes. sessionIdObtain sends a PublicKeyBean to
 * consult/launch and gets a KeyBean back, without the encode_flag and need_sessionid headers. Many
 * lock operations come in pairs: one call, then a matching "Result" call such as addLockPwd and
 * addLockPwdResult.
 */
package com.quaremex.smartlock.net;

import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RequestBean.PublicKeyBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerToLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindGatewayBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockToControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqCloudPasswordBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDelHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteGatewayBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDiffLockUserbean;
import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEditHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGatWayHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGatewayExistToHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGatewayInfosBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGatewaysOfHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGestureBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetCycleBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetGatewayInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetNotificationsBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHandleNotificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIsExistGesturePwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIsPwdEqualBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewayListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadLockListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockControllerInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockHistoryBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserVerificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLoginBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLogoutBean;
import com.quaremex.smartlock.bean.RequestBean.ReqNetBindLock;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqObtainFingerprintNumsBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRegisterBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteNetworkingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteNetworkingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteOpenDoorBean;
import com.quaremex.smartlock.bean.RequestBean.ReqResetPWBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RequestBean.ReqServiceAgreementBean;
import com.quaremex.smartlock.bean.RequestBean.ReqStartUpgradeFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncMacBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncSettingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnBindGatWay;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateEmergencyContactBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGatewayNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateInstallSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateLockMacBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateLoginPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNickNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateReceiveVideoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateShareMsgBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserSexBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadLockBluetoothMacRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVersionNoEncryptionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqWifiSettingBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.KeyBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindControllerToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindGatewayBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockToControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspCloudPasswordBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspDiffLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayExistToHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayInfosBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetCycleBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetGatewayInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetNotificationsBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspIsExistGesturePwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspIsPwdEqualBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserVerificationBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetBindLock;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspObtainFingerprintNumsBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateWeekTimeBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every method carries the static header Content-Type:application/json plus a "log" header, which
 * mostly repeats the method name. Most methods also send encode_flag:1 and need_sessionid:1.
 * logout and versionNoEncryption send both flags as 0, and revive sends encode_flag:0 with
 * need_sessionid:1. A new endpoint must choose these flags on purpose, because they are fixed per
 * method here and not set per call. Calls that return no data use RspBean of EmptyResponse.
 * syncTime and lockKindsFunSwitcher take the plain BaseReqBean as their body.
 */
public interface ApiService {

    //******************************设备公钥******************************************

    /**
     * 设备公钥
     */
    @Headers({"Content-Type:application/json", "log:sessionIdObtain"})
    @POST("consult/launch")
    Observable<RspBean<KeyBean>> sessionIdObtain(@Body PublicKeyBean requestBean);

    /**
     * 注册
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:register"})
    @POST("user/register")
    Observable<RspBean<EmptyResponse>> register(@Body ReqRegisterBean requestBean);


    /**
     * 首页(获取首页设备列表)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:homeDeviceList"})
    @POST("userdevice/list")
    Observable<RspBean<List<ResDeviceBean>>> homeDeviceList(@Body ReqDeviceListBean requestBean);

    /**
     * 首页(获取首页消息列表)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:homeMessageList"})
    @POST("msg/list")
    Observable<RspBean<List<ResMessageListBean>>> homeMessageList(@Body ReqHomeReMessageBean requestBean);


    /**
     * 获取用户信息
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getUser"})
    @POST("user/getUser")
    Observable<RspBean<RspUserBean>> getUser(@Body ReqUserBean requestBean);


    /**
     * 更新用户昵称
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateUserName"})
    @POST("user/updateUserName")
    Observable<RspBean<EmptyResponse>> updateUserName(@Body ReqUpdateUserNameBean requestBean);

    /**
     * 用户(更新用户性别)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateUserSex"})
    @POST("user/updateUserSex")
    Observable<RspBean<EmptyResponse>> updateUserSex(@Body ReqUpdateUserSexBean requestBean);

    /**
     * 重置密码
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:resetPwd"})
    @POST("user/resetPwd")
    Observable<RspBean<EmptyResponse>> resetPwd(@Body ReqResetPWBean requestBean);

    /**
     * 更新登录密码
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateLoginPwd"})
    @POST("user/updateLoginPwd")
    Observable<RspBean<EmptyResponse>> updateLoginPwd(@Body ReqUpdateLoginPwdBean requestBean);

    /**
     * 发验证码
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:verification"})
    @POST("code/verification")
    Observable<RspBean<EmptyResponse>> verification(@Body ReqVcodeBean requestBean);

    /**
     * 用户(添加云密码)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:addGesturePwd"})
    @POST("user/addGesturePwd")
    Observable<RspBean<EmptyResponse>> addGesturePwd(@Body ReqGestureBean requestBean);

    /**
     * 用户(判断云密码是否存在)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:isExistGesturePwd"})
    @POST("user/isExistGesturePwd")
    Observable<RspBean<RspIsExistGesturePwdBean>> isExistGesturePwd(@Body ReqIsExistGesturePwdBean requestBean);

    /**
     * 用户(校验密码是否一致)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:isPwdEqual"})
    @POST("user/isPwdEqual")
    Observable<RspBean<RspIsPwdEqualBean>> isPwdEqual(@Body ReqIsPwdEqualBean requestBean);

    /**
     * 退出
     */
    @Headers({"Content-Type:application/json", "encode_flag:0", "need_sessionid:0", "log:logout"})
    @POST("user/logout")
    Observable<RspBean<EmptyResponse>> logout(@Body ReqLogoutBean requestBean);

    /**
     * 用户(用户恢复)
     */
    @Headers({"Content-Type:application/json", "encode_flag:0", "need_sessionid:1", "log:revive"})
    @POST("user/revive")
    Observable<RspBean<RspReviveBean>> revive(@Body ReqReviceBean requestBean);

    /**
     * 登录
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:login"})
    @POST("user/login")
    Observable<RspBean<RspLoginBean>> login(@Body ReqLoginBean requestBean);

    /**
     * 用户(同意服务协议)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:serviceAgreement"})
    @POST("user/serviceAgreement")
    Observable<RspBean<EmptyResponse>> serviceAgreement(@Body ReqServiceAgreementBean requestBean);


    /**
     * APP(检查更新)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateVersion"})
    @POST("app/version")
    Observable<RspBean<RespUpdateVersion>> updateVersion(@Body ReqUpdateVersion requestBean);

    /**
     * APP(版本更新)
     */
    @Headers({"Content-Type:application/json", "encode_flag:0", "need_sessionid:0", "log:versionNoEncryption"})
    @POST("app/versionNoEncryption")
    Observable<RspBean<RespUpdateVersion>> versionNoEncryption(@Body ReqVersionNoEncryptionBean requestBean);

    /**
     * 设备(更新分享消息设置)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateShareMsg"})
    @POST("lockuser/updateShareMsg")
    Observable<RspBean<EmptyResponse>> updateShareMsg(@Body ReqUpdateShareMsgBean requestBean);

    /**
     * 设备(更新是否接收视频)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateReceiveVideo"})
    @POST("lockuser/updateReceiveVideo")
    Observable<RspBean<EmptyResponse>> updateReceiveVideo(@Body ReqUpdateReceiveVideoBean requestBean);

    /**
     * 设备(更新紧急联系人)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateEmergencyContact"})
    @POST("lockuser/updateEmergencyContact")
    Observable<RspBean<EmptyResponse>> updateEmergencyContact(@Body ReqUpdateEmergencyContactBean requestBean);

    /**
     * 锁连接网关
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:netBindLock"})
    @POST("lock/bindLock")
    Observable<RspBean<RspNetBindLock>> netBindLock(@Body ReqNetBindLock requestBean);

    /**
     * 设备(设备关联家)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateHome"})
    @POST("lockuser/updateHome")
    Observable<RspBean<EmptyResponse>> updateHome(@Body ReqUpdateHomeBean requestBean);

    /**
     * 设备(更新设备昵称)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateNickName"})
    @POST("lockuser/updateName")
    Observable<RspBean<EmptyResponse>> updateNickName(@Body ReqUpdateNickNameBean requestBean);

    /**
     * 设备(更新设备组)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateGroup"})
    @POST("lockuser/updateGroup")
    Observable<RspBean<RspUpdateGroupBean>> updateGroup(@Body ReqUpdateGroupBean requestBean);

    /**
     * 设备(更新设备分组结果(更新设备信息))
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateGroupResult"})
    @POST("lockuser/updateGroupResult")
    Observable<RspBean<EmptyResponse>> updateGroupResult(@Body ReqUpdateGroupResultBean requestBean);

    /**
     * 获取锁信息
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getLockInformation"})
    @POST("lock/getLockInformation")
    Observable<RspBean<RspGetLockInfoBean>> getLockInformation(@Body ReqGetUserLockInfoBean requestBean);

    /**
     * 锁(生成数据密文)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:encryptForLock"})
    @POST("lock/encryptForLock")
    Observable<RspBean<RspEncryptForLockBean>> encryptForLock(@Body ReqEncryptForLockBean requestBean);

    /**
     * 同步时间
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:syncTime"})
    @POST("consult/syncTime")
    Observable<RspBean<EmptyResponse>> syncTime(@Body BaseReqBean requestBean);

    /**
     * 锁(远程开锁)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:remoteOpenDoor"})
    @POST("lockuser/remoteOpenDoor")
    Observable<RspBean<EmptyResponse>> remoteOpenDoor(@Body ReqRemoteOpenDoorBean requestBean);

    /**
     * 锁(开锁记录)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:lockHistory"})
    @POST("lock/lockHistory")
    Observable<RspBean<EmptyResponse>> lockHistory(@Body ReqLockHistoryBean requestBean);

    /**
     * 设备(更新开锁限制)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateOpenConfine"})
    @POST("lockuser/updateOpenConfine")
    Observable<RspBean<RspUpdateOpenConfineBean>> updateOpenConfine(@Body ReqUpdateOpenConfineBean requestBean);

    /**
     * 设备(更新开锁限制结果(更新设备信息))
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateOpenConfineResult"})
    @POST("lockuser/updateOpenConfineResult")
    Observable<RspBean<EmptyResponse>> updateOpenConfineResult(@Body ReqUpdateOpenConfineResultBean requestBean);

    /**
     * 设备(锁用户列表)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:lockUser"})
    @POST("lockuser/list")
    Observable<RspBean<RspLockUserBean>> lockUser(@Body ReqLockUserBean requestBean);

    /**
     * 设备(同步用户列表)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:syncLockUser"})
    @POST("lockuser/syncLockUser")
    Observable<RspBean<RspSyncLockUserBean>> syncLockUser(@Body ReqSyncLockUserBean requestBean);

    /**
     * 设备(同步用户列表结果)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:syncLockUserResult"})
    @POST("lockuser/syncLockUserResult")
    Observable<RspBean<EmptyResponse>> syncLockUserResult(@Body ReqSyncLockUserResultBean requestBean);

    /**
     * 设备(获取锁信息)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getOnceLockInfo"})
    @POST("lock/onceLockInfo")
    Observable<RspBean<RspGetUserLockInfoBean>> getOnceLockInfo(@Body ReqGetUserLockInfoBean requestBean);


    /**
     * 设备(添加锁普通用户)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:addLockUser"})
    @POST("lockuser/addLockUser")
    Observable<RspBean<RspAddLockUserBean>> addLockUser(@Body ReqAddLockUserBean requestBean);

    /**
     * 设备(获取锁内普通用户的开锁列表)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getLockUser"})
    @POST("lockuser/getLockUser")
    Observable<RspBean<RspGetLockUserBean>> getLockUser(@Body ReqGetLockUserBean requestBean);


    /**
     * 锁(对比锁用户差异)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:diffLockUser"})
    @POST("lockuser/diffLockUser")
    Observable<RspBean<RspDiffLockUserBean>> diffLockUser(@Body ReqDiffLockUserbean requestBean);

    /**
     * 设备(发布新的蓝牙开锁列表)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:issueLockUserResult"})
    @POST("lockuser/issueLockUserResult")
    Observable<RspBean<EmptyResponse>> issueLockUserResult(@Body ReqIssueLockUserResultBean requestBean);

    /**
     * 设备(通过蓝牙获取开锁密钥)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getBluetoothOpenKeys"})
    @POST("lockuser/getBluetoothOpenKeys")
    Observable<RspBean<RspGetBluetoothOpenKeysBean>> getBluetoothOpenKeys(@Body ReqGetBluetoothOpenKeysBean requestBean);

    /**
     * 锁(云端密码)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:cloudPassword"})
    @POST("lock/cloudPassword")
    Observable<RspBean<RspCloudPasswordBean>> cloudPassword(@Body ReqCloudPasswordBean requestBean);

    /**
     * 更新锁蓝牙MAC地址
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateLockMac"})
    @POST("lock/updateLockMac")
    Observable<RspBean<EmptyResponse>> updateLockMac(@Body ReqUpdateLockMacBean requestBean);

    /**
     * 锁(校验超级用户密码)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:checkSuperPwd"})
    @POST("lock/checkSuperPwd")
    Observable<RspBean<RspCheckSuperPwdBean>> checkSuperPwd(@Body ReqCheckSuperPwdBean requestBean);

    /**
     * 锁(校验普通用户密码)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:lockUserVerification"})
    @POST("lockuser/lockUserVerification")
    Observable<RspBean<RspLockUserVerificationBean>> lockUserVerification(@Body ReqLockUserVerificationBean requestBean);

    /**
     * 设备(添加普通用户所设置的密码)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:addLockPwd"})
    @POST("lockuser/addLockPwd")
    Observable<RspBean<RspAddLockPwdBean>> addLockPwd(@Body ReqAddLockPwdBean requestBean);

    /**
     * 设备(添加普通用户所设置的密码结果(更新设备信息))
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:addLockPwdResult"})
    @POST("lockuser/addLockPwdResult")
    Observable<RspBean<EmptyResponse>> addLockPwdResult(@Body ReqAddLockPwdResultBean requestBean);

    /**
     * 更新锁名
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateName"})
    @POST("lock/updateName")
    Observable<RspBean<EmptyResponse>> updateName(@Body ReqUpdateNameBean requestBean);

    /**
     * 处理消息
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:handleNotification"})
    @POST("notification/handleNotification")
    Observable<RspBean<EmptyResponse>> handleNotification(@Body ReqHandleNotificationBean requestBean);

    /**
     * 删除设备
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteLock"})
    @POST("lock/deleteLock")
    Observable<RspBean<EmptyResponse>> deleteLock(@Body ReqDeleteLockBean requestBean);

    /**
     * 删除普通用户
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteLockUser"})
    @POST("lockuser/deleteLockUser")
    Observable<RspBean<RspDeleteLockUserBean>> deleteLockUser(@Body ReqDeleteLockUserBean requestBean);

    /**
     * 删除普通用户结果(更新设备信息)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteLockUserResult"})
    @POST("lockuser/deleteLockUserResult")
    Observable<RspBean<EmptyResponse>> deleteLockUserResult(@Body ReqDeleteLockUserResultBean requestBean);

    /**
     * 同步设置
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:syncSetting"})
    @POST("lock/syncSetting")
    Observable<RspBean<RspSyncSettingBean>> syncSetting(@Body ReqSyncSettingBean requestBean);

    /**
     * 更新设置
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateSetting"})
    @POST("lock/updateSetting")
    Observable<RspBean<RspUpdateSettingBean>> updateSetting(@Body ReqUpdateSettingBean requestBean);

    /**
     * 同步设置结果(更新设置)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:syncSettingResult"})
    @POST("lock/syncSettingResult")
    Observable<RspBean<RspSyncSettingResultBean>> syncSettingResult(@Body ReqSyncSettingResultBean requestBean);

    /**
     * 更新设置结果
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateSettingResult"})
    @POST("lock/updateSettingResult")
    Observable<RspBean<EmptyResponse>> updateSettingResult(@Body ReqUpdateSettingResultBean requestBean);

    /**
     * 设备(更新开锁方式周次或时间段)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateWeekTime"})
    @POST("servicecycle/updateWeekTime")
    Observable<RspBean<RspUpdateWeekTimeBean>> updateWeekTime(@Body ReqUpdateWeekTimeBean requestBean);

    /**
     * 设备(更新开锁方式周次或时间段结果)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateWeekTimeResult"})
    @POST("servicecycle/updateWeekTimeResult")
    Observable<RspBean<EmptyResponse>> updateWeekTimeResult(@Body ReqUpdateWeekTimeResultBean requestBean);

    /**
     * 设备(更新安装设置)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateInstallSetting"})
    @POST("lock/updateInstallSetting")
    Observable<RspBean<EmptyResponse>> updateInstallSetting(@Body ReqUpdateInstallSettingBean requestBean);

    /**
     * 设备(设置网络)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:wifiSetting"})
    @POST("lock/wifiSetting")
    Observable<RspBean<EmptyResponse>> wifiSetting(@Body ReqWifiSettingBean requestBean);

    /**
     * 删除锁内卡片
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteIDCard"})
    @POST("lockuser/deleteIDCard")
    Observable<RspBean<RspDeleteIDCardBean>> deleteIDCard(@Body ReqDeleteIDCardBean requestBean);

    /**
     * 删除卡片结果
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteIDCardResult"})
    @POST("lockuser/deleteIDCardResult")
    Observable<RspBean<EmptyResponse>> deleteIDCardResult(@Body ReqDeleteIDCardResultBean requestBean);

    /**
     * 添加家庭
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:addHome"})
    @POST("home/add")
    Observable<RspBean<EmptyResponse>> addHome(@Body ReqAddHomeBean requestBean);

    /**
     * 获取锁内卡片信息
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getIDCard"})
    @POST("lockuser/getIDCard")
    Observable<RspBean<RspGetIDCardBean>> getIDCard(@Body ReqGetIDCardBean requestBean);

    /**
     * 设备(家庭名称列表)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:homeList"})
    @POST("home/list")
    Observable<RspBean<List<ResHomeBean>>> homeList(@Body ReqHomeBean requestBean);

    /**
     * 更新家名称
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateHomeName"})
    @POST("home/updateHomeName")
    Observable<RspBean<EmptyResponse>> editHome(@Body ReqEditHomeBean requestBean);

    /**
     * 删除家
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:delHome"})
    @POST("home/delete")
    Observable<RspBean<EmptyResponse>> delHome(@Body ReqDelHomeBean requestBean);

    /**
     * 删除锁用户密码
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteLockPwd"})
    @POST("lockuser/deleteLockPwd")
    Observable<RspBean<RspDeleteLockPwdBean>> deleteLockPwd(@Body ReqDeleteLockPwdBean requestBean);

    /**
     * 删除锁用户密码结果
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteLockPwdResult"})
    @POST("lockuser/deleteLockPwdResult")
    Observable<RspBean<EmptyResponse>> deleteLockPwdResult(@Body ReqDeleteLockPwdResultBean requestBean);

    /**
     * 添加卡片
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:addIDCard"})
    @POST("lockuser/addIDCard")
    Observable<RspBean<RspAddIDCardBean>> addIDCard(@Body ReqAddIDCardBean requestBean);

    /**
     * 添加卡片结果
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:addIDCardResult"})
    @POST("lockuser/addIDCardResult")
    Observable<RspBean<EmptyResponse>> addIDCardResult(@Body ReqAddIDCardResultBean requestBean);

    /**
     * 远程联网(执行远程联网)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:remoteNetworking"})
    @POST("gateway/remoteNetworking")
    Observable<RspBean<RspRemoteNetworkingBean>> remoteNetworking(@Body ReqRemoteNetworkingBean requestBean);

    /**
     * 远程联网结果（更新设备信息）
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:remoteNetworkingResult"})
    @POST("gateway/remoteNetworkingResult")
    Observable<RspBean<RspRemoteNetworkingResultBean>> remoteNetworkingResult(@Body ReqRemoteNetworkingResultBean requestBean);

    /**
     * 获取网关类型列表
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:loadGatewayList"})
    @POST("gateway/gatewayKinds")
    Observable<RspBean<List<RspLoadGatewayListBean>>> loadGatewayList(@Body ReqLoadGatewayListBean requestBean);

    /**
     * 获取锁类型列表
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:loadLockList"})
    @POST("lock/lockKinds")
    Observable<RspBean<RspLoadLockListBean>> loadLockList(@Body ReqLoadLockListBean requestBean);

    /**
     * 绑定网关
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:bindGateway"})
    @POST("gateway/bindGateway")
    Observable<RspBean<RspBindGatewayBean>> bindGateway(@Body ReqBindGatewayBean requestBean);

    /**
     * 绑定锁结果（更新设备信息）
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:bindLockResult"})
    @POST("lock/bindLockResult")
    Observable<RspBean<RspBindLockResultBean>> bindLockResult(@Body ReqBindLockResultBean requestBean);

    /**
     * 添加指纹次数(1)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:obtainFingerprintNums"})
    @POST("fingerprint/obtainFingerprintNums")
    Observable<RspBean<RspObtainFingerprintNumsBean>> obtainFingerprintNums(@Body ReqObtainFingerprintNumsBean requestBean);

    /**
     * 添加指纹(2)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:addFingerprint"})
    @POST("fingerprint/addFingerprint")
    Observable<RspBean<RspAddFingerprintBean>> addFingerprint(@Body ReqAddFingerprintBean requestBean);

    /**
     * 添加指纹结果（更新服务器指纹信息）(3)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:addFingerprintResult"})
    @POST("fingerprint/addFingerprintResult")
    Observable<RspBean<RspAddFingerprintResultBean>> addFingerprintResult(@Body ReqAddFingerprintResultBean requestBean);

    /**
     * 删除指纹UI(1)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteFingerprint"})
    @POST("fingerprint/deleteFingerprint")
    Observable<RspBean<RspDeleteFingerprintBean>> deleteFingerprint(@Body ReqDeleteFingerprintBean requestBean);

    /**
     * 删除指纹UI结果（删除服务器指纹信息）(2)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteFingerprintResult"})
    @POST("fingerprint/deleteFingerprintResult")
    Observable<RspBean<RspAddFingerprintResultBean>> deleteFingerprintResult(@Body ReqDeleteFingerprintResultBean requestBean);

    /**
     * 获取锁内指纹信息
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getLockFingerprint"})
    @POST("fingerprint/list")
    Observable<RspBean<List<RspGetLockFingerprintBean>>> getLockFingerprint(@Body ReqGetLockFingerprintBean requestBean);

    /**
     * 获取家下的网关列表
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:loadGatewaysOfHome"})
    @POST("gateway/gatewaysOfHome")
    Observable<RspBean<List<RspGatewaysOfHomeBean>>> loadGatewaysOfHome(@Body ReqGatewaysOfHomeBean requestBean);

    /**
     * 远程联网(获取数据)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:NETWORKING"})
    @POST("gateway/networking")
    Observable<RspBean<RspNetWorkingBean>> networking(@Body ReqNetworkingBean requestBean);

    /**
     * 更新网关所属家
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:serviceAgreement"})
    @POST("gateway/updateHome")
    Observable<RspBean<EmptyResponse>> updateGatWayHome(@Body ReqGatWayHomeBean requestBean);

    /**
     * 查询网关所属家
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:gatewayExistToHome"})
    @POST("gateway/gatewayExistToHome")
    Observable<RspBean<RspGatewayExistToHomeBean>> gatewayExistToHome(@Body ReqGatewayExistToHomeBean requestBean);

    /**
     * 获取已绑定网关列表
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:gatewayInfos"})
    @POST("lock/gatewayInfos")
    Observable<RspBean<RspGatewayInfosBean>> gatewayInfos(@Body ReqGatewayInfosBean requestBean);

    /**
     * 绑定控制器结果(更新设备信息)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:bindControllerResult"})
    @POST("lockController/bindResult")
    Observable<RspBean<EmptyResponse>> bindControllerResult(@Body ReqBindControllerResultBean requestBean);

    /**
     * 绑定控制器
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:bindControllerToLock"})
    @POST("lockController/bindController")
    Observable<RspBean<RspBindControllerToLockBean>> bindControllerToLock(@Body ReqBindControllerToLockBean requestBean);

    /**
     * 绑定锁到控制器
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:bindLockToController"})
    @POST("lockController/bindLock")
    Observable<RspBean<RspBindLockToControllerBean>> bindLockToController(@Body ReqBindLockToControllerBean requestBean);

    /**
     * APP(获取固件升级状态)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getFirmwareRevision"})
    @POST("lock/getFirmwareRevision")
    Observable<RspBean<RspGetFirmwareRevisionBean>> getFirmwareRevision(@Body ReqGetFirmwareRevisionBean requestBean);

    /**
     * APP(上传固件升级结果)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:uploadFirmwareRevision"})
    @POST("lock/uploadFirmwareRevision")
    Observable<RspBean<EmptyResponse>> uploadFirmwareRevision(@Body ReqUploadFirmwareRevisionBean requestBean);

    /**
     * APP(开始锁固件升级)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:startUpgradeFirmwareRevision"})
    @POST("lock/startUpgradeFirmwareRevision")
    Observable<RspBean<EmptyResponse>> startUpgradeFirmwareRevision(@Body ReqStartUpgradeFirmwareRevisionBean requestBean);

    /**
     * APP(上传蓝牙mac地址获取到的固件升级事件)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1",
            "log:uploadLockBluetoothMacRevision"})
    @POST("lock/uploadLockBluetoothMacRevision")
    Observable<RspBean<EmptyResponse>> uploadLockBluetoothMacRevision(@Body ReqUploadLockBluetoothMacRevisionBean requestBean);

    /**
     * 更新设备MAC地址
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:syncMac"})
    @POST("userdevice/syncMac")
    Observable<RspBean<EmptyResponse>> syncMac(@Body ReqSyncMacBean requestBean);

    /**
     * 获取云储存token
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:uploadToken"})
    @POST("upload/getToken")
    Observable<RspBean<RspUploadTokenBean>> uploadToken(@Body ReqUploadTokenBean requestBean);

    /**
     * APP(获取下载固件版本)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:downloadFirmwareVersion"})
    @POST("lock/updateFirmwareRevision")
    Observable<RspBean<RspDownloadFirmwareVersionBean>> downloadFirmwareVersion(@Body ReqDownloadFirmwareVersionBean requestBean);

    /**
     * APP(更新网关名称)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:updateGatewayName"})
    @POST("gateway/updateGatewayName")
    Observable<RspBean<EmptyResponse>> updateGatewayName(@Body ReqUpdateGatewayNameBean requestBean);

    /**
     * APP(解绑网关)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:unbindGateway"})
    @POST("lock/unbindGateway")
    Observable<RspBean<EmptyResponse>> unbindGateway(@Body ReqUnBindGatWay requestBean);

    /**
     * APP(删除网关)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteGateway"})
    @POST("gateway/deleteGateway")
    Observable<RspBean<EmptyResponse>> deleteGateway(@Body ReqDeleteGatewayBean requestBean);

    /**
     * 获取网关信息
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getGatewayInfo"})
    @POST("gateway/getInfo")
    Observable<RspBean<RspGetGatewayInfoBean>> getGatewayInfo(@Body ReqGetGatewayInfoBean requestBean);

    /**
     * 服务期限(获取服务周期)
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getCycle"})
    @POST("servicecycle/getCycle")
    Observable<RspBean<RspGetCycleBean>> getCycle(@Body ReqGetCycleBean requestBean);


    /**
     * 获取锁控制器信息
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:lockControllerInfo"})
    @POST("lockController/info")
    Observable<RspBean<RspLockControllerInfoBean>> lockControllerInfo(@Body ReqLockControllerInfoBean requestBean);

    /**
     * 删除锁控制器
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:deleteLockController"})
    @POST("lockController/deleteLockController")
    Observable<RspBean<RspDeleteLockControllerBean>> deleteLockController(@Body ReqDeleteLockControllerBean requestBean);

    /**
     * 获取锁自定义功能列表
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:lockKindsFunSwitcher"})
    @POST("lock/lockKindsFunSwitcher")
    Observable<RspBean<RspLockKindsFunSwitcherBean>> lockKindsFunSwitcher(@Body BaseReqBean requestBean);

    /**
     * 获取消息列表
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getNotifications"})
    @POST("notification/getNotifications")
    Observable<RspBean<RspGetNotificationsBean>> getNotifications(@Body ReqGetNotificationsBean requestBean);


    /**
     * 获取锁设置
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getSetting"})
    @POST("lock/getSetting")
    Observable<RspBean<RspGetSettingBean>> getSetting(@Body ReqGetSettingBean requestBean);


    /**
     * 获取锁信息
     */
    @Headers({"Content-Type:application/json", "encode_flag:1", "need_sessionid:1", "log:getUserLockInfo"})
    @POST("lock/lockInfo")
    Observable<RspBean<RspGetUserLockInfoBean>> getUserLockInfo(@Body ReqGetUserLockInfoBean requestBean);


}
