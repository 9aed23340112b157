package ui

/**
 * Base of the forget-password screen's actions (SendSmsCodeAction, VerifySmsCodeAction), handled
 * by ForgetPasswordViewModel.dispatch.
 */
abstract class ForgetPasswordAction
