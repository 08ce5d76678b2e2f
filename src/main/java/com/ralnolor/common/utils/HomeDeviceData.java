/*
 * Declares a class with no fields, methods or constructors beyond the default.
 */
package com.ralnolor.common.utils;

public class HomeDeviceData {
}
