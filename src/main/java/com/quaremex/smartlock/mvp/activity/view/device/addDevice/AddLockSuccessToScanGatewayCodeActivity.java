/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

public class AddLockSuccessToScanGatewayCodeActivity {
}
