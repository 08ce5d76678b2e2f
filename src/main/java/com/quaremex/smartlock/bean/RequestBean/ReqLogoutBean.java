/*
 * Token-only request: it has no fields of its own, and toString prints just the inherited token.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqLogoutBean extends BaseReqBean {
	@Override
	public String toString() {
		return "ReqLogoutBean{" +
				"token='" + token + '\'' +
				'}';
	}
}
