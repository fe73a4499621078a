/*
 * Sends a POST with a body from buildBody and hands the parsed JSON reply to dispatchResponse on
 * the same path as the GET variant. The body is built on the calling thread; a null body ends the
 * request with an error before any task is created. The body is streamed with a fixed length. The
 * same retry-once rule applies to IOExceptions and async aborts through a shared attempt counter.
 * Each attempt's connection is disconnected in the finally block.
 */
package com.ralmeto.android.fishfarm2.net.request;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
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

public abstract class PostRequest extends HttpRequest {

	public PostRequest(InjectorBase injector, RequestParams session,
			boolean async) {
		super(injector, session, async);
	}

	@Override
	public void execute2() {
		try {
			super.execute2();
			final String serverUrl = getServerUrl();
			// The body is built once before the task, so a retry resends the same bytes.
			final byte[] content = buildBody();
			if (content == null) {
				dispatchResponse(new ErrorResult(
						"Did not get any data to perform the operation."));
				return;
			}

			// This counter is shared by the first run and the retry: 0 is the first try and 1 is
			// the retry.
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
						String signatureQuery = signatureQuery(mainUrl);
						connection = (HttpURLConnection) new URL(serverUrl
								+ fallbackUrl + signatureQuery).openConnection();
						outcome = dispatcher.watch(connection, PostRequest.this);

						// The declared length must match the bytes written exactly; it is set
						// before the output stream is opened.
						connection.setFixedLengthStreamingMode(content.length);
						connection.setRequestProperty("Content-Type",
								"content/unknown");
						connection.setRequestMethod("POST");
						connection.setDoInput(true);
						connection.setDoOutput(true);
						BufferedOutputStream output = new BufferedOutputStream(
								connection.getOutputStream());
						// The body is written and the stream closed before getInputStream, so the
						// whole request is sent before the reply is read.
						output.write(content);
						output.flush();
						output.close();

						BufferedInputStream input = new BufferedInputStream(
								connection.getInputStream());

						BufferedReader reader = new BufferedReader(
								new InputStreamReader(input));
						StringBuffer buffer = new StringBuffer();
						String line;
						do {
							line = reader.readLine();
							if (line != null) {
								buffer.append(line);
							}
						} while (line != null);

						String stringData = buffer.toString();
						JSONObject jsonObject = new JSONObject(stringData);
						ServerResponse response = new ServerResponse(context,
								session, secure, jsonObject);

						// A reply received after an async abort is not dispatched: the first time
						// the task runs again, and the second time a timeout message is reported.
						if (outcome.async && outcome.aborted) {
							if (attempt.code == 0) {
								attempt.code++;
								run();
								return;
							} else {
								String message = UiTextFormatter.serverTimeoutText(context);
								dispatchResponse(new ErrorResult(message));
							}
						} else {
							dispatchResponse(response);
						}
					} catch (IOException transmissionFailed) {
						// An IOException at any stage, including while writing the body, counts as
						// a failed attempt.
						if (attempt.code == 0) {
							attempt.code++;
							run();
							return;
						} else {
							// The status and message are read only from a connection that was not
							// aborted; a failure while reading them is reported as a plain
							// exception error.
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
						// This catches runtime exceptions too, such as those from buildUrls or the
						// ServerResponse constructor.
						dispatchResponse(new ErrorResult(unknownError));
					} finally {
						if (connection != null) {
							// This also runs after a nested retry returns, closing the first
							// attempt's connection.
							connection.disconnect();
						}
					}
				}
			};
			MainThreadRunner holder = appContext.getActivityInjector()
					.createStateHolder();
			holder.execute(task);
		} catch (OutOfMemoryError error) {
			dispatchResponse(new ErrorResult("The application is out of memory."));
		}
	}

	/**
	 * Returning null makes the request fail with the "no data" error, and the array length becomes
	 * the streamed content length.
	 */
	protected abstract byte[] buildBody();
}
