/*
 * Serializable request that holds one int serviceAgreement value. The setter returns this for
 * chaining, and no toString override is given here.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

import java.io.Serializable;

public class ReqServiceAgreementBean extends BaseReqBean implements Serializable {
    private int serviceAgreement;

    public int getServiceAgreement() {
        return serviceAgreement;
    }

    public ReqServiceAgreementBean setServiceAgreement(int serviceAgreement) {
        this.serviceAgreement = serviceAgreement;
        return this;
    }
}
