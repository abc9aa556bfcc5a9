/*
 * Copies an uncaught exception's message and filtered stack trace when constructed. It then adds
 * both to the base fields from KustoRequest and marks the event type as UncaughtException. Because
 * the strings are taken up front, getJsonBody can run later without the throwable.
 */
package com.cyratra.androidinternal.global_components.network.requests.kusto;

import android.content.Context;

import com.cyratra.androidinternal.utils.JSONUtils;
import com.cyratra.androidinternal.utils.Logger;

import org.json.JSONObject;

public class GlobalExceptionKustoReport extends KustoRequest {
  private static final String TAG = "GlobalExceptionReport";
  private static final String UNCAUGHT_EXCEPTION_EVENT = "UncaughtException";
  private static final String EXCEPTION_MESSAGE = "exceptionMessage";
  private static final String EXCEPTION_STACK_TRACE = "exceptionStackTrace";

  private final String mMessage;
  private final String mStackTrace;

  public GlobalExceptionKustoReport(Context context, Throwable throwable) {
    super(context);
    // getMessage may return null; the value is stored as it is and passed through
    // getJsonNullIfNeeded when serialized.
    mMessage = throwable.getMessage();
    mStackTrace = ExceptionStackTraceUtil.getProcessedStackTrace(throwable);
  }

  @Override
  public JSONObject getJsonBody() {
    // Any failure, including the base class's package lookup throwing, is logged and produces an
    // empty object rather than a partly filled one.
    try {
      JSONObject jsonObject = super.getJsonBody();
      jsonObject.put(EXCEPTION_MESSAGE, JSONUtils.getJsonNullIfNeeded(mMessage));
      jsonObject.put(EXCEPTION_STACK_TRACE, JSONUtils.getJsonNullIfNeeded(mStackTrace));
      return jsonObject;
    } catch (Exception e) {
      Logger.e(TAG, "GlobalExceptionReport | getJsonBody | Failed to extract Json from object.");
    }
    return new JSONObject();
  }

  @Override
  String getEventType() {
    return UNCAUGHT_EXCEPTION_EVENT;
  }

  @Override
  String getTag() {
    return TAG;
  }
}
