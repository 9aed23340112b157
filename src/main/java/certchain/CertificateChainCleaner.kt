package certchain

typealias CertificateChainCleaner = okhttp3.internal.tls.CertificateChainCleaner
