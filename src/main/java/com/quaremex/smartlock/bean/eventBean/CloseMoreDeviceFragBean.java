package com.quaremex.smartlock.bean.eventBean;

public class CloseMoreDeviceFragBean {
}
