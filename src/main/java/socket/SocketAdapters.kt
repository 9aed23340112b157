package socket

// OkHttp's Android socket adapters, under the names PlatformTrustManager uses.
typealias SocketAdapter = okhttp3.internal.platform.android.SocketAdapter
typealias Android10SocketAdapter = okhttp3.internal.platform.android.Android10SocketAdapter
typealias AndroidSocketAdapter = okhttp3.internal.platform.android.AndroidSocketAdapter
typealias ConscryptSocketAdapter = okhttp3.internal.platform.android.ConscryptSocketAdapter
typealias BouncyCastleSocketAdapter = okhttp3.internal.platform.android.BouncyCastleSocketAdapter
typealias DeferredSocketAdapter = okhttp3.internal.platform.android.DeferredSocketAdapter
