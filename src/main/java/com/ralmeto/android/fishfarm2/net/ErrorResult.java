/*
 * Failed network result built from one kind of cause: an error code with a message and an I/O
 * exception, a JSON exception, an I/O exception, any throwable, or a plain text message. isError
 * is always true, and the price, reward and update are null, so callers must check isError before
 * reading them.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.time.TimeValue;

import java.io.IOException;

import org.json.JSONException;

public class ErrorResult extends AbstractResult {

    private int code;
    private Exception cause;
    private IOException ioException;
    private JSONException jsonException;
    private Throwable throwable;
    private String message;
    private String text;

    public ErrorResult(final int errorCode, final String errorMessage, final IOException exception) {
        this.code = errorCode;
        this.message = errorMessage;
        this.cause = exception;
    }

    public ErrorResult(final JSONException exception) {
        this.jsonException = exception;
    }

    public ErrorResult(final IOException exception) {
        this.ioException = exception;
    }

    public ErrorResult(final Throwable exception) {
        this.throwable = exception;
    }

    public ErrorResult(final String errorMessage) {
        this.text = errorMessage;
    }

    @Override
    public boolean isError() {
        return true;
    }

    @Override
    public String getMessage() {
        // Checks the causes in a fixed order: JSON, then I/O, then throwable, then text. The last
        // branch runs when none of these is set and reads cause.getMessage(), so it needs the
        // exception from the three-argument constructor.
        if (this.jsonException != null) {
            return "JSONException: " + this.jsonException.getMessage();
        } else if (this.ioException != null) {
            return "IOException: " + this.ioException.getMessage();
        } else if (this.throwable != null) {
            return "Exception: " + this.throwable.getMessage();
        } else if (this.text != null) {
            return this.text;
        } else {
            // Example: code 404 and message "Not Found" give "Error code: 404." and a line break,
            // then "Error message: Not Found." and a line break, then "Exception: " followed by
            // the exception's message.
            StringBuilder builder = new StringBuilder();
            builder.append("Error code: ").append(this.code).append(".\n");
            builder.append("Error message: ").append(this.message).append(".\n");
            builder.append("Exception: ").append(this.cause.getMessage());
            return builder.toString();
        }
    }

    @Override
    public ResponseList getReward() {
        return null;
    }

    @Override
    public TimeValue getPrice(boolean itemMatched) {
        return null;
    }

    @Override
    public ResponseRecord getUpdate() {
        return null;
    }
}
