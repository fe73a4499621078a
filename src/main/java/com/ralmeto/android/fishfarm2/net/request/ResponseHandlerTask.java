/*
 * Delivers a result to the request's onFailure hook. HttpRequest.dispatchResponse queues it: the
 * blob and state requests reach it through super only for error results, while GiftRequest sends
 * every result this way.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ResponseHandlerTask extends Task {
    final HttpRequest request;
    private final AbstractResult response;

    ResponseHandlerTask(HttpRequest request, InjectorBase appContext, AbstractResult response) {
        super(appContext);
        this.request = request;
        this.response = response;
    }

    @Override
    protected void execute() {
        request.onFailure(response);
    }
}
