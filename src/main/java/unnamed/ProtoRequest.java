/*
 * Builds Volley requests whose body is a protobuf message and whose response bytes are parsed into
 * the protobuf type of a caller-supplied template. A caller starts with newRequest, which binds a
 * Builder to the context's request queue and the template, then sets url, method, message,
 * listeners and optionally raw mode before build or create produces the ProtoRequest.
 * createRequest copies that state into a ProtobufRequest whose listeners route into notifySuccess
 * and notifyError, which log in debug mode and then forward to the listeners held by the base
 * class. At delivery, ProtobufRequest either parses the bytes directly or unwraps a
 * NetProtobuf.Response envelope, where code 0 yields the data and any other code becomes a
 * StarbabaServerError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 对PB封装的请求.
 * 
 * @param <T>
 *            服务端响应的PB对象
 */
public class ProtoRequest<T extends Message> extends BaseNetRequest<ProtoRequest<T>, T> {
	/**
	 * Serialized as the HTTP body by ProtobufRequest.getBody; when null no body is sent and the
	 * debug log prints an empty string for it.
	 */
	private final Message requestMessage;

	/**
	 * Prototype whose newBuilderForType builds every parsed response, so its concrete type decides
	 * which class the success listener receives.
	 */
	private final T responseTemplate;

	// 是否直接解析响应数据, 不经过NetProtobuf.Response包装
	private boolean rawResponse;

	/**
	 * Builder's constructor and setTemplate are private, so this is the only way to obtain a
	 * Builder and the only place the response template is set.
	 */
	public static <T extends Message> Builder<T> newRequest(Context context, T t) {
		long currentTimeMillis = System.currentTimeMillis();
		Builder<T> builder = new Builder<T>(context, RequestQueueProvider.getRequestQueue(context)).setTemplate(t);
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1693280909481L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return builder;
	}

	/**
	 * 构造发起请求的请求类
	 * 
	 * @param builder
	 *            配置
	 */
	/** Sends the request message (the same as {@link #execute}). */
	public void requestMessage() {
		execute();
	}

	/**
	 * Copies the builder's values once into this request, so setters called on the builder
	 * afterwards do not reach a request that was already built.
	 */
	protected ProtoRequest(Builder<T> builder) {
		super(builder);
		requestMessage = builder.requestMessage;
		responseTemplate = builder.template;
		rawResponse = builder.raw;
		dataType = 0;
	}

	@Override
	protected Request<?> createRequest(final String requestTag, JSONObject params) {
		long currentTimeMillis = System.currentTimeMillis();

		// Both listeners capture requestTag so that success and error logging report the same tag
		// the request was created with.
		Response.Listener<Message> l = new Response.Listener<Message>() {
			@Override
			public void onResponse(Message response) {
				notifySuccess(requestTag, response);
			}
		};
		Response.ErrorListener el = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				notifyError(requestTag, error);
			}
		};
		// method and url come from the base builder; requestTag is passed as the token that
		// ProtobufRequest.getHeaders sends as a header value.
		ProtoRequest.ProtobufRequest<Message> request = new ProtoRequest.ProtobufRequest<Message>(method, url, requestTag, requestMessage, responseTemplate, rawResponse, l, el);

		// The default policy allows one retry with a 30000 ms initial timeout; with backoff
		// multiplier 1.0 Volley grows the timeout by 30000 * 1.0, so the retry waits up to 60000
		// ms.
		if (retryPolicy != null) {
			request.setRetryPolicy(retryPolicy);
		} else {
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		}

		// 打印访问的URL
		if (Logger.isDebugEnabled()) {
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
			// The parameter JSON is logged when present; otherwise the protobuf request message is
			// printed as JSON.
			if (requestData != null) {
				Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
			} else {
				Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
			}

			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTag);
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1693280909481L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return request;
	}

	/**
	 * 请求成功时触发
	 * 
	 * @param requestTag
	 *            设置的tag
	 * @param response
	 *            Protobuf的响应对象
	 */
	private void notifySuccess(String requestTag, Message response) {
		long currentTimeMillis = System.currentTimeMillis();
		if (Logger.isDebugEnabled()) {
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTag);
			// The response is printed as JSON unless it is null or its simple class name equals
			// one fixed name.
			if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? JsonFormat.printToString(response) : ""));
			}

			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		// successListener is cast to a raw Listener so the parsed Message can be passed without a
		// generic check; with no listener set the result is dropped.
		if (successListener != null) {
			((Response.Listener) successListener).onResponse(response);
		}
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1693280909481L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 请求失败时触发
	 * 
	 * @param requestTag
	 *            设置的tag
	 * @param error
	 *            失败响应的错误对象. 该对象不一定为服务端返回的错误!! 可能是由于传输过程中失败导致
	 */
	private void notifyError(String requestTag, VolleyError error) {
		long currentTimeMillis = System.currentTimeMillis();
		if (Logger.isDebugEnabled()) {
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTag);
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
			Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		// With no error listener set, the failure is only logged.
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1693280909481L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 发送Protobuf请求的操作类, 继承自Volley的Request
	 * 
	 */
	public static class ProtobufRequest<T extends Message> extends com.android.volley.Request<byte[]> {
		/**
		 * Guards the read of listener in parseAndDeliver.
		 */
		private final Object lock = new Object();
		/**
		 * Holds the requestTag from createRequest; getHeaders sends it as the value of a single
		 * header when it is non-empty.
		 */
		private final String token;
		/**
		 * May be null, in which case getBody returns null.
		 */
		private final MessageLite requestBody;
		private final Response.Listener<T> listener;
		/**
		 * Template whose builder type is used to parse each successful payload.
		 */
		private final T prototype;
		// 是否直接解析响应数据, 不经过NetProtobuf.Response包装
		private final boolean rawResponse;
		public static final int DEFAULT_FLAGS = 0;

		/**
		 * The error listener goes to Volley's Request, which hands it the errors passed to
		 * deliverError in deliverBytes.
		 */
		public ProtobufRequest(int method, String url, String token, MessageLite requestBody, T prototype, boolean rawResponse, Response.Listener<T> listener, Response.ErrorListener errorListener) {
			super(method, url, errorListener);
			this.token = token;
			this.requestBody = requestBody;
			this.listener = listener;
			this.prototype = prototype;
			this.rawResponse = rawResponse;
		}

		/**
		 * Replaces Volley's default form-encoded content type with one fixed value.
		 */
		@Override
		public String getBodyContentType()

		{
			long currentTimeMillis = System.currentTimeMillis();
			String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return contentType;
		}

		/**
		 * A non-empty token yields a new map holding only the token header; a null or empty token
		 * falls back to the superclass headers, so the two cases never merge.
		 */
		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			long currentTimeMillis = System.currentTimeMillis();
			if (!TextUtils.isEmpty(token)) {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1693280909480L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return headers;
			}
			Map<String, String> headers = super.getHeaders();
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return headers;
		}

		/**
		 * Serializes the message again on every call rather than caching the bytes.
		 */
		@Override
		public byte[] getBody() {
			long currentTimeMillis = System.currentTimeMillis();
			if (requestBody != null) {
				byte[] body = requestBody.toByteArray();
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1693280909480L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return body;
			}
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}

		/**
		 * Passes the raw bytes through untouched, so protobuf parsing and envelope checks happen
		 * later in deliverBytes, where a bad payload can still be turned into an error delivery.
		 */
		@Override
		protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
			long currentTimeMillis = System.currentTimeMillis();
			Response<byte[]> result;
			try {
				// Cache headers are parsed from the response so Volley can apply its caching rules
				// to these bytes; any exception here becomes a ParseError.
				result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
			} catch (Exception e) {
				Response<byte[]> errorResult = Response.error(new ParseError(e));
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1693280909480L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return errorResult;
			}
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}

		@Override
		protected void deliverResponse(byte[] response) {
			long currentTimeMillis = System.currentTimeMillis();
			deliverBytes(response);
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * In raw mode the whole body is parsed as T; otherwise it must first parse as a
		 * NetProtobuf.Response envelope.
		 */
		protected void deliverBytes(byte[] bytes) {
			long currentTimeMillis = System.currentTimeMillis();
			try {
				if (rawResponse) {
					parseAndDeliver(ByteString.copyFrom(bytes));
				} else {
					NetProtobuf.Response netWrapper = NetProtobuf.Response.parseFrom(bytes);
					if (Logger.isDebugEnabled()) {
						Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(netWrapper));
					}

					// Code 0 means success and only the envelope's data field is parsed; for
					// example code 1001 with a message produces a StarbabaServerError carrying
					// 1001 and that message, and the success listener is not called.
					if (netWrapper.getCode() == 0) {
						parseAndDeliver(netWrapper.getData());
					} else {
						StarbabaServerError starbabaServerError = new StarbabaServerError();
						starbabaServerError.setErrorCode(netWrapper.getCode());
						starbabaServerError.setMessage(netWrapper.getMsg());

						deliverError(starbabaServerError);
					}
				}
			} catch (InvalidProtocolBufferException e) {
				if (Logger.isDebugEnabled()) {
					e.printStackTrace();
				}

				ParseError parseError = new ParseError(e);
				parseError.setStackTrace(e.getStackTrace());
				deliverError(parseError);
			}
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * Builds a fresh T from the prototype's builder and merges data into it; when no listener
		 * is set, parsing is skipped entirely and nothing is delivered.
		 */
		private void parseAndDeliver(ByteString data) throws InvalidProtocolBufferException {
			long currentTimeMillis = System.currentTimeMillis();
			Response.Listener<T> l;
			synchronized (lock) {
				l = listener;
			}
			if (l != null) {
				l.onResponse((T) prototype.newBuilderForType().mergeFrom(data).build());
			}
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	/**
	 * Proto请求的配置类
	 * 
	 * @param <T>
	 *            响应的Proto对象
	 */
	public static class Builder<T extends Message> extends BaseNetRequest.BaseBuilder {
		/**
		 * Set only through setTemplate, which newRequest calls.
		 */
		private T template;
		/**
		 * Any Message type is accepted here, independent of the response type T.
		 */
		private Message requestMessage;
		// 是否直接解析响应数据, 不经过NetProtobuf.Response包装
		private boolean raw = false;


		/**
		 * Private so that construction goes through newRequest, which also supplies the template.
		 */
		private Builder(Context context, RequestQueue requestQueue) {
			super(context, requestQueue);
		}



		/** 设置消息内容 **/
		public <M extends Message> Builder<T> setMessage(M message) {
			long currentTimeMillis = System.currentTimeMillis();
			this.requestMessage = message;
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		/**
		 * 设置响应数据不经过NetProtobuf.Response包装, 直接解析
		 */
		public Builder<T> setRaw() {
			long currentTimeMillis = System.currentTimeMillis();
			this.raw = true;
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		/** 设置响应内容 **/
		private Builder<T> setTemplate(T template) {
			long currentTimeMillis = System.currentTimeMillis();
			this.template = template;
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		/**
		 * Defaults the parameter JSON to an empty object and requires a url; a null url throws
		 * IllegalArgumentException, while an empty string passes this check.
		 */
		public ProtoRequest<T> create() {
			long currentTimeMillis = System.currentTimeMillis();
			if (requestData == null) {
				requestData = new JSONObject();
			}
			if (url == null) {
				IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1693280909480L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				throw exception;
			}
			ProtoRequest<T> request = new ProtoRequest<T>(this);
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return request;
		}

		/**
		 * These setters delegate to the base builder and return this typed Builder so that calls
		 * can be chained without losing T.
		 */
		public Builder<T> setUrl(String url) {
			url(url);
			return this;
		}

		public Builder<T> setMethod(int method) {
			method(method);
			return this;
		}

		public Builder<T> setSuccessListener(Response.Listener<T> listener) {
			success(listener);
			return this;
		}

		public Builder<T> setErrorListener(Response.ErrorListener listener) {
			fail(listener);
			return this;
		}

		/**
		 * Same result as create, exposed through the base builder's build contract.
		 */
		@Override
		public ProtoRequest<T> build() {
			long currentTimeMillis = System.currentTimeMillis();
			ProtoRequest<T> request = create();
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1693280909480L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return request;
		}

	}

}
