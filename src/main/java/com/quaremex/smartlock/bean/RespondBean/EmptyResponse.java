/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class EmptyResponse  {
}
