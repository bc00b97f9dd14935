/*
 * Declares a class with no fields or methods, so instances hold no state.
 */
package com.brivivan.model.MobilePhone;

public class busiRegisterRet {
}
