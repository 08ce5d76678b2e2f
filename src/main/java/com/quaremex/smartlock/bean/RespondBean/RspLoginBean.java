/*
 * Holds a single serviceAgreement int, which stays 0 when it is never set.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspLoginBean {


    /**
     * serviceAgreement : 0
     */

    private int serviceAgreement;

    public int getServiceAgreement() {
        return serviceAgreement;
    }

    public void setServiceAgreement(int serviceAgreement) {
        this.serviceAgreement = serviceAgreement;
    }
}
