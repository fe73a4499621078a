/*
 * Fetches a server resource with a GET on a background Task and hands the parsed reply to
 * dispatchResponse. The request goes to the server URL plus the encoded fallback path and a
 * signature query, which is computed from the unencoded main path. The whole body is read, parsed
 * as JSON and wrapped in a ServerResponse. A counter shared across runs of the task allows exactly
 * one retry, after an IOException or after the watcher reports an async abort. A second failure
 * becomes an ErrorResult. Subclasses supply buildUrls and their own handling of the result.
 */
package com.ralmeto.android.fishfarm2.net.request;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralmeto.android.fishfarm2.net.ErrorResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.ServerResponse;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.MainThreadRunner;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public abstract class GetRequest extends HttpRequest {

	public GetRequest(InjectorBase injector, RequestParams session,
			boolean async) {
		super(injector, session, async);
	}

	@Override
	public void execute2() {

		super.execute2();
		// The server URL is read once on the calling thread, so a retry reuses the same base
		// address.
		final String serverUrl = getServerUrl();
		// This counter is shared by every run of the task below: 0 marks the first try and 1 the
		// retry, so at most two attempts are made.
		final ResponseCode attempt = new ResponseCode(0);

		Task task = new Task(appContext) {
			@Override
			protected void execute() {
				HttpURLConnection connection = null;
				TimeoutWatcher.Outcome outcome = null;

				try {

					RequestUrls urls = buildUrls();
					String fallbackUrl = urls.fallbackUrl;
					String mainUrl = urls.url;
					// The signature is computed over the unencoded main path, while the connection
					// opens the encoded fallback path.
					String signatureQuery = signatureQuery(mainUrl);
					connection = (HttpURLConnection) new URL(serverUrl
							+ fallbackUrl + signatureQuery).openConnection();
					// The connection is registered with the dispatcher before any I/O, and the
					// outcome's async and aborted flags are checked after the reply is read.
					outcome = dispatcher.watch(connection, GetRequest.this);

					connection.setDoInput(true);

					BufferedInputStream input = new BufferedInputStream(
							connection.getInputStream());
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(input));
					StringBuffer buffer = new StringBuffer();
					String line;
					// readLine drops line terminators, so lines are concatenated without
					// separators; this is harmless for JSON.
					do {
						line = reader.readLine();
						if (line != null) {
							buffer.append(line);
						}
					} while (line != null);

					String stringData = buffer.toString();
					JSONObject jsonObject = new JSONObject(stringData);
					ServerResponse recordList = new ServerResponse(context,
							session, secure, jsonObject);

					// A reply that arrives after the watcher aborted the connection is not
					// dispatched. The first time, the task runs again; the second time, a timeout
					// message is reported instead.
					if (outcome.async && outcome.aborted) {
						if (attempt.code == 0) {
							attempt.code++;
							// run() starts the task again with attempt now 1, and the return skips
							// any dispatch for this first attempt.
							run();
							return;
						} else {
							String message = UiTextFormatter.serverTimeoutText(context);
							dispatchResponse(new ErrorResult(message));
						}
					} else {
						dispatchResponse(recordList);
					}
				} catch (IOException transmissionFailed) {
					if (attempt.code == 0) {
						attempt.code++;
						run();
						return;
					} else {

						// When a connection exists and was not aborted, the HTTP status and
						// message go into the error; getResponseCode can itself throw, hence the
						// inner catch.
						if (connection != null && !outcome.aborted) {
							int responseCode;
							try {
								responseCode = connection.getResponseCode();
								String responseMessage = connection
										.getResponseMessage();
								ErrorResult errorResult = new ErrorResult(
										responseCode, responseMessage,
										transmissionFailed);
								dispatchResponse(errorResult);
							} catch (IOException e) {
								dispatchResponse(new ErrorResult(e));
							}
						} else {
							ErrorResult errorResult = new ErrorResult(
									transmissionFailed);
							dispatchResponse(errorResult);
						}
					}
				} catch (JSONException parseError) {
					dispatchResponse(new ErrorResult(parseError));
				} catch (Exception unknownError) {
					dispatchResponse(new ErrorResult(unknownError));
				} catch (OutOfMemoryError error) {
					dispatchResponse(new ErrorResult(error));
				} finally {
					// This runs on every path, including after a nested retry returns, which
					// closes the first attempt's connection; errors from disconnect are swallowed
					// so they cannot replace the result already dispatched.
					if (connection != null) {
						try {
							connection.disconnect();
						} catch (Throwable e) {
						}
					}
				}
			}
		};
		// Each call creates its own MainThreadRunner to execute the task.
		MainThreadRunner holder = appContext.getActivityInjector()
				.createStateHolder();
		holder.execute(task);
	}
	
}
