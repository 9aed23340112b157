package crash

/**
 * The app's crash-report client, made once through CrashReportClientHolder.client. The reporting
 * itself is Bugly's (CrashReport), set up in SplashViewModel.initSdks.
 */
class CrashReporter
