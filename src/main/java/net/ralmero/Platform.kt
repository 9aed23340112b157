package net.ralmero

typealias Platform = okhttp3.internal.platform.Platform
