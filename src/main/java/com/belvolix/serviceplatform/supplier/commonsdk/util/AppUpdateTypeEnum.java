/*
 * Three update types with no fields; ordinals follow declaration order.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.util;

public enum AppUpdateTypeEnum {
    UPDATE_TYPE_NONE, UPDATE_TYPE_NORMAL, UPDATE_TYPE_FORCE
}
