/*
 * An empty public class that declares no fields, methods or constructors.
 */
package com.quaremex.smartlock.net;

public class statusHandle {

}
