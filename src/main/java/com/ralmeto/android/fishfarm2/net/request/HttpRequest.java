/*
 * Base class for the game's REST calls: it holds the app context, session parameters and a
 * TimeoutWatcher, builds server URLs and signatures, and declares the start and result hooks.
 * execute2 and send queue a RequestStartTask that calls onStart. The default dispatchResponse
 * queues a ResponseHandlerTask that hands the result to onFailure, so subclasses override
 * dispatchResponse to send successful results elsewhere.
 */
package com.ralmeto.android.fishfarm2.net.request;

import android.text.TextUtils;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.SignatureHasher;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

import java.io.UnsupportedEncodingException;

public abstract class HttpRequest {

	protected static String httpPrefix = "http://";
	private static String httpsPrefix = "https://";

	protected boolean secure;
	protected static int retryCount = 30;

	private static int defaultTimeout = 10000;
	private TimeoutWatcher.ThreadMode threadPolicy = TimeoutWatcher.ThreadMode.ownThread;

	protected InjectorBase appContext;
	protected RequestParams session;
	protected TimeoutWatcher dispatcher;

	public HttpRequest(InjectorBase appContext, RequestParams session, boolean secure) {
		this.appContext = appContext;
		this.session = session;
		this.secure = secure;
		// threadPolicy comes from a field initializer, so it is already ownThread when the watcher
		// is built here.
		this.dispatcher = new TimeoutWatcher(appContext, this.threadPolicy);
	}

	private ServerHost getServer() {
		// The networkServer setting must hold a ServerHost value, or this cast throws
		// ClassCastException.
		return (ServerHost) appContext.getResourceLoader().getGameData().getSettings().get(SettingItem.networkServer).getValue();
	}

	protected int getTimeout() {
		return defaultTimeout;
	}

	public void execute2() {
		appContext.getActivityInjector().getTaskRunner().runOnMainThread(true, new RequestStartTask(this, appContext));
	}

	/**
	 * Starts the request; the same as execute2.
	 */
	public void send() {
		execute2();
	}

	protected String getServerUrl() {
		if (isSecure()) {
			return httpsPrefix + getServer().getHost();
		}
		return httpPrefix + getServer().getHost();
	}

	protected boolean isSecure() {
		// HTTPS needs both the connection setting and a secure host; with HTTPS enabled, standard
		// still gives http and fallback gives https.
		if (appContext.getActivityInjector().getConnectionSettings().isHttpsEnabled()) {
			return this.getServer().isSecure();
		}
		return false;
	}

	public class ResponseCode {
		public int code;

		ResponseCode(int code) {
			this.code = code;
		}
	}

	protected void dispatchResponse(AbstractResult response) {
		appContext.getActivityInjector().getTaskRunner().runOnMainThread(true, new ResponseHandlerTask(this, appContext, response));
	}

	public class RequestUrls {
		public String url;
		public String fallbackUrl;

		RequestUrls(String url, String fallbackUrl) {
			this.url = url;
			this.fallbackUrl = fallbackUrl;
		}
	}

	private String computeSignature(String url) throws UnsupportedEncodingException {
		// The secret follows the constructor's secure flag, which is set apart from the http or
		// https choice made in isSecure().
		return SignatureHasher.md5(url + (secure ? session.getSecureSecret()
				: session.getSecret()), this.appContext);
	}

	public String signatureQuery(String url) throws UnsupportedEncodingException {
		// Produces a query string of the form ?signature= followed by the value from
		// SignatureHasher.md5 over the URL joined with the secret.
		return String.format("?signature=%1$s", computeSignature(url));
	}

	protected String joinValues(String[] args) {
		//delimit, join elements
		return TextUtils.join(",", args);
	}

	protected abstract RequestUrls buildUrls() throws UnsupportedEncodingException;
	protected abstract void onStart();
	protected abstract void onFailure(AbstractResult response);
}
