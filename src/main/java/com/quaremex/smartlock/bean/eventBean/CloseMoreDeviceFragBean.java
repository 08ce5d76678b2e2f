package com.quaremex.smartlock.bean.eventBean;

/**
 * Posted by MoreDeviceFragment to close the drawer it stands in: DeviceActivity's, or the home
 * screen's, which closes its drawer on any CloseMoreFragBean.
 */
public class CloseMoreDeviceFragBean extends CloseMoreFragBean {
}
