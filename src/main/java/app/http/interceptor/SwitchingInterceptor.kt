// Modes other than 0 run the exchange themselves, on OkHttp's internal members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.http.interceptor

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.checkOffsetAndCount
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http.RealInterceptorChain
import okio.buffer
import java.net.ProtocolException

class SwitchingInterceptor(val mode: Int) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		// Mode 0 only rewrites form posts and passes them down the chain. Any other mode performs
		// the exchange itself and returns without calling proceed, so the chain must already carry
		// an exchange, or the !! below throws.
		return when(mode) {
			0 -> {
				var request = chain.request() // Gets the request.

				// region 将参数转成json格式。
				val body = request.body // Gets the request body.
				if (body != null && "POST" == request.method && body is FormBody) {
					// Duplicate form keys keep only the last value: a=1&a=2 becomes {"a":"2"}. Key
					// order follows the HashMap, not the form.
					val params = HashMap<String, String>()

					for (i in 0 until body.size) {
						val key = body.name(i)
						val value = body.value(i)

						params[key] = value
					}

					val json = Gson().toJson(params) // 转成json。
					val jsonType = "application/json;charset=utf-8".toMediaType()
					var mediaType: MediaType? = jsonType
					var charset = Charsets.UTF_8

					// jsonType already declares charset=utf-8, so charset stays UTF-8 and the
					// appending branch runs only for a type without a charset.
					val originCharset = jsonType.charset(null)
					if (originCharset == null) {
						mediaType = try {
							"$jsonType; charset=utf-8".toMediaType()
						} catch (_: IllegalArgumentException) {
							null
						}
					} else {
						charset = originCharset
					}

					val bytes = json.toByteArray(charset)
					// With offset 0 and the full length, this range check always passes.
					checkOffsetAndCount(bytes.size.toLong(), 0, bytes.size.toLong())

					val newBody = bytes.toRequestBody(mediaType, 0, bytes.size)
					val builder = request.newBuilder()
					// Other requests, including POSTs with non-form bodies, pass through
					// unchanged.
					builder.method("POST", newBody)
					request = builder.build()
				}
				// endregion


				chain.proceed(request)
			}
			else -> {
				val realChain = chain as RealInterceptorChain

				// The exchange owns the codec: its writes and reads record each IO failure before
				// rethrowing it.
				val exchange = realChain.exchange!!

				// ========================================================================
				//                               outStream 写入
				// ========================================================================

				// Request.
				val request = realChain.request

				// The time is taken before the headers are written and is reused for both response
				// builds below.
				val sentRequestMillis = System.currentTimeMillis()

				// Request.headers 写入至 HttpOutputStream:requestHeaders
				exchange.writeRequestHeaders(request)

				// ========================================================================
				//                               HttpChannel
				// ========================================================================

				var responseBuilder: Response.Builder? = null
				// 是否有请求正文
				val permitsRequestBody = HttpMethod.permitsRequestBody(request.method)

				val connection = exchange.connection // RealConnection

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
					val expect = request.header("Expect") ?: ""
					// The flush makes the headers reach the server before the wait. A null builder
					// means the server sent 100 Continue, so the body is written. A non-null
					// builder already holds the final response.
					if ("100-continue".equals(expect, ignoreCase = true)) {
						exchange.flushRequest()
						responseBuilder = exchange.readResponseHeaders(true)
					}

					if (responseBuilder == null) {
						val contentBody = request.body!!

						// requestBodyOut: the exchange's sink counts what is written.
						val bufferedRequestBody = exchange.createRequestBody(request, false).buffer() // BufferedSink.
						contentBody.writeTo(bufferedRequestBody)
						bufferedRequestBody.close()
					} else {
						// The "Expect: 100-continue" expectation was not met, so the request body is not sent.
						exchange.noRequestBody()
						// On a non-multiplexed connection the unsent body leaves the stream
						// unusable, so the connection takes no further exchanges. Multiplexed
						// connections stay open.
						if (!connection.isMultiplexed) {
							exchange.noNewExchangesOnConnection()
						}
					}
				} else {
					exchange.noRequestBody()
				}

				// The request must be finished before any response headers are read.
				exchange.finishRequest()

				// codec read
				var response: Response
				if (responseBuilder == null) {
					// The !! relies on readResponseHeaders(false) never returning null.
					responseBuilder = exchange.readResponseHeaders(false)!!
				}

				responseBuilder.request(request)
				responseBuilder.handshake(connection.handshake())
				responseBuilder.sentRequestAtMillis(sentRequestMillis)
				responseBuilder.receivedResponseAtMillis(System.currentTimeMillis())
				response = responseBuilder.build()

				var code = response.code
				// An interim 100 is read past once, so code holds the status that the 204/205
				// check uses.
				if (code == 100) {
					// Server sent a 100-continue. Try again to read the actual response status.
					responseBuilder = exchange.readResponseHeaders(false)!!

					responseBuilder.request(request)
					responseBuilder.handshake(connection.handshake())
					responseBuilder.sentRequestAtMillis(sentRequestMillis)
					responseBuilder.receivedResponseAtMillis(System.currentTimeMillis())
					response = responseBuilder.build()
					code = response.code
				}
				exchange.responseHeadersEnd(response)

				val builder = response.newBuilder()
				// The body becomes a stream read from the connection through the exchange.
				builder.body(exchange.openResponseBody(response))

				response = builder.build()

				// A "Connection: close" on either the request or the response stops the connection
				// from being reused after this response.
				if ("close".equals(response.request.header("Connection"), ignoreCase = true)
					|| "close".equals(response.header("Connection"), ignoreCase = true)) {
					exchange.noNewExchangesOnConnection()
				}

				// For example, a 204 with Content-Length 5 throws. An unknown length (-1) or 0
				// passes.
				if ((code == 204 || code == 205) && (response.body?.contentLength() ?: -1L) > 0L) {
					throw ProtocolException("HTTP $code had non-zero Content-Length: ${response.body?.contentLength()}")
				}

				response
			}
		}

	}
}
