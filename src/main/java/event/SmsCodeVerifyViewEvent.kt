package event

/**
 * Base of the SMS-code verify screen's events (SmsLogin, ResendSmsCode), handled by
 * SmsCodeVerifyViewModel.handleEvent.
 */
abstract class SmsCodeVerifyViewEvent
