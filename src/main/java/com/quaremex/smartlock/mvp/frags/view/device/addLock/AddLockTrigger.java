/*
 * AddStartFragment casts its host context to this type and calls adding() when Bluetooth is on.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.os.Bundle;

/**
 * 一个用于传递事件到activity中的触发器
 */

public interface AddLockTrigger {

    void adding();
    void inputPwd(int state);
    void addSucceed(long device,long id,String sc,String keyCode);
    void addError(Bundle bundle);
    void addNeting();
}
