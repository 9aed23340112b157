package com.belvolix.serviceplatform.supplier.splash.viewmodel;

/**
 * ViewModel 基类
 */
public abstract class ViewModelBase {
}
