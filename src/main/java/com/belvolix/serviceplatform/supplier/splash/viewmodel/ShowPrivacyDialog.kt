package com.belvolix.serviceplatform.supplier.splash.viewmodel

import com.belvolix.serviceplatform.supplier.commonsdk.privacy.PrivacyPolicyConfig

/**
 * 隐私政策弹框
 */
data class ShowPrivacyDialog(val privacyConfig: PrivacyPolicyConfig) : SplashEvent()
