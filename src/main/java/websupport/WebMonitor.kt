package websupport

/** The same listener as app.web.monitor.WebMonitor. */
typealias WebMonitor = app.web.monitor.WebMonitor
