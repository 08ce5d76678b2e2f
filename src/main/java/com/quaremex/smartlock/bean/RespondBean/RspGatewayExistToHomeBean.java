/*
 * Wraps one int, gatewayExist, with a getter, a setter and a toString.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGatewayExistToHomeBean {
    /**
     * Defaults to 0; setGatewayExist accepts any int without checks.
     */
    private int gatewayExist;

    public int getGatewayExist() {
        return gatewayExist;
    }

    public void setGatewayExist(int gatewayExist) {
        this.gatewayExist = gatewayExist;
    }

    @Override
    public String toString() {
        return "RspGatewayExistToHomeBean{" +
                "gatewayExist=" + gatewayExist +
                '}';
    }
}
