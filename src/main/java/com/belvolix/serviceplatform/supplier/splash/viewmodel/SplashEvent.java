package com.belvolix.serviceplatform.supplier.splash.viewmodel;

/**
 * 闪屏事件基类
 */
public abstract class SplashEvent {
}
