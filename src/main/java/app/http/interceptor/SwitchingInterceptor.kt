package app.http.interceptor

import app.http.chain.InterceptorChain
import app.http.chain.StreamCodec
import app.http.io.SinkBuffer
import app.http.io.SourceBuffer
import app.http.util.ArrayBounds
import app.security.AppUtils2
import okhttp3.a0_2
import okhttp3.b
import okhttp3.b0_2
import okhttp3.d0_2
import okhttp3.internal.connection.d_2
import okhttp3.internal.connection.h_2
import okhttp3.internal.connection.j_2
import okhttp3.k
import okhttp3.l_2
import okhttp3.n_2
import okhttp3.q
import okhttp3.r_2
import okhttp3.y_2
import java.io.IOException
import java.net.ProtocolException

/**
 * Mode 0 rewrites form POST bodies as JSON and then proceeds down the chain. Any other mode
 * performs the exchange itself: it writes the request and reads the response.
 */
class SwitchingInterceptor(val mode: Int) : q {

	override fun a(chain: InterceptorChain): b0_2 {
		return when(mode) {
			0 -> {
				var request = chain.request // Gets the request.

				// region 将参数转成json格式。
				val body = request.body // Gets the request body.
				// Only a POST with a form body is rewritten. Every other request passes through
				// unchanged.
				if (body != null && "POST" == request.method && body is k) {
					val params = HashMap<String, String>()

					for (i in 0 until body.a.size) {
						val key = b.f(body.a[i] as String, 0, 0, 3)
						val value = b.f(body.b_3[i] as String, 0, 0, 3)

						// A repeated key keeps its last value, and the HashMap does not keep field
						// order.
						params[key] = value
					}

					val json = com.google.gson.e_2().f(params) // 转成json。
					val jsonType = l_2.e("application/json;charset=utf-8")
					var mediaType: r_2? = jsonType
					var charset = Charsets.UTF_8

					// If the media type names no charset, one is appended. If that string fails to
					// parse, the body is sent with no media type.
					val originCharset = jsonType.a(null)
					if (originCharset == null) {
						mediaType = try {
							l_2.e("$jsonType; charset=utf-8")
						} catch (_: IllegalArgumentException) {
							null
						}
					} else {
						charset = originCharset
					}

					val bytes = json.toByteArray(charset)
					ArrayBounds.checkOffsetAndCount(bytes.size.toLong(), 0, bytes.size.toLong())

					val newBody = y_2(bytes, mediaType, bytes.size)
					val builder = request.newBuilder()
					builder.method("POST", newBody)
					request = builder.build()
				}
				// endregion


				chain.proceed(request)
			}
			else -> {
				val realChain = chain

				val exchange = realChain.exchange!!

				val call = exchange.call as h_2 // RealCall

				// ========================================================================
				//                               outStream 写入
				// ========================================================================
				val codec = exchange.codec as StreamCodec // ExchangeCodec

				// Request.
				val request = realChain.request

				// Taken before the headers are written, and recorded as the request's sent time.
				val sentRequestMillis = System.currentTimeMillis()

				// Request.headers 写入至 HttpOutputStream:requestHeaders
				try {
					codec.writeRequestHeaders(request)
				} catch (e: IOException) {
					// Each IO failure is recorded on the exchange before it is rethrown.
					exchange.trackFailure(e)
					throw e
				}

				// ========================================================================
				//                               HttpChannel
				// ========================================================================

				var responseBuilder: a0_2? = null
				// 是否有请求正文
				val permitsRequestBody = AppUtils2.requiresRequestBody(request.method)

				val connection = exchange.connection as j_2 // RealConnection

				if (permitsRequestBody && request.body != null) {
					/**
					 * [Expect 需要说明]
					 *
					 * Expect请求头域主要用于指定服务器的某种特定行为，
					 * HTTP/1.1中只定义了一种期望，即"Expect: 100-continue"。
					 * 客户端在发送一个带实体的HTTP请求时，如果使用了expect 100 continue特性，
					 * 则它首先将请求头发送给服务器，并使等待服务器对期望的确认。
					 * 如果此时客户端接收到一个"100 Continue"的响应，则客户端认为可以继续发送请求正文，
					 * 如果接收到一个其它响应码的响应（如"404 Not Found"），则客户端不需要再发送请求正文。
					 */

					// 判断 Expect:100-continue
					val expect = (request.headers as n_2).a("Expect") ?: ""
					// With 100-continue, headers are flushed and response headers are read before
					// any body is written.
					if ("100-continue".equals(expect, ignoreCase = true)) {
						try {
							codec.flushRequest()
						} catch (e: IOException) {
							exchange.trackFailure(e)
							throw e
						}
						responseBuilder = exchange.readResponseHeaders(true)
					}

					// A null builder means the body should be sent. A non-null one means the
					// server answered early, so the body is skipped.
					if (responseBuilder == null) {
						val contentBody = request.body!!

						val contentLength = contentBody.a()

						// requestBodyOut
						val out = codec.createRequestBody(request, contentLength)
						val countingSink = okhttp3.internal.connection.c_2(exchange, out, contentLength)

						val bufferedRequestBody = SinkBuffer(countingSink) // BufferedSink.
						contentBody.c(bufferedRequestBody)
						// Closing flushes the buffered body through the counting sink.
						bufferedRequestBody.close()
					} else {
						// The "Expect: 100-continue" expectation was not met, so the request body is not sent.
						call.j(exchange,true,false, null)
						if (connection.f == null) {
							codec.connection().k()
						}
					}
				} else {
					call.j(exchange, true, false, null)
				}

				try {
					codec.finishRequest()
				} catch (e: IOException) {
					exchange.trackFailure(e)
					throw e
				}

				// codec read
				var response: b0_2
				// Response headers are read here only if the Expect path did not already read
				// them.
				if (responseBuilder == null) {
					responseBuilder = exchange.readResponseHeaders(false)!!
				}

				responseBuilder.a = request
				responseBuilder.e = connection.d
				responseBuilder.k = sentRequestMillis
				responseBuilder.l = System.currentTimeMillis()
				response = responseBuilder.a()

				var code = response.d
				// A 100 status is read past once. A second 100 would be returned as is.
				if (code == 100) {
					// Server sent a 100-continue. Try again to read the actual response status.
					responseBuilder = exchange.readResponseHeaders(false)!!

					responseBuilder.a = request
					responseBuilder.e = connection.d
					responseBuilder.k = sentRequestMillis
					responseBuilder.l = System.currentTimeMillis()
					response = responseBuilder.a()
					code = response.d
				}

				val builder = response.e()
				// The body is rebuilt around the exchange's source. It keeps the response's
				// Content-Type and the length the codec reports.
				builder.g = try {
					val value = b0_2.a("Content-Type", response)
					val single = codec.reportedContentLength(response)
					val source = codec.openResponseBodySource(response)
					val exchangedSource = d_2(exchange, source, single)

					d0_2(value, single, SourceBuffer(exchangedSource))
				} catch (e: IOException) {
					exchange.trackFailure(e)
					throw e
				}

				response = builder.a()

				// A Connection: close value on either the request or the response takes this path.
				if ("close".equals((response.a.headers as n_2).a("Connection"), ignoreCase = true)
					|| "close".equals(b0_2.a("Connection", response), ignoreCase = true)) {
					codec.connection().k()
				}

				// A 204 or 205 must carry no body. An unknown length (-1) passes.
				if ((code == 204 || code == 205) && (response.g?.a() ?: -1L) > 0L) {
					throw ProtocolException("HTTP $code had non-zero Content-Length: ${response.g?.a()}")
				}

				response
			}
		}

	}
}
