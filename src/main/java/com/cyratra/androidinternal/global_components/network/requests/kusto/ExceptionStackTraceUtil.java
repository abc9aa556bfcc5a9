/*
 * Turns a throwable's stack frames into one bracketed, comma-separated string, dropping null
 * frames and any frame whose text contains zygote in any letter case.
 */
package com.cyratra.androidinternal.global_components.network.requests.kusto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//This class extract the StackTrace without the Zygote stack trace
public class ExceptionStackTraceUtil {
  public static String getProcessedStackTrace(Throwable throwable) {
    List<StackTraceElement> updatedStackTrace = new ArrayList<>();
    // Only the throwable's own frames are read, not its causes or suppressed exceptions; if every
    // frame is filtered out the result is "[]".
    for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
      if (stackTraceElement != null && !stackTraceElement.toString().toLowerCase().contains("zygote")) {
        updatedStackTrace.add(stackTraceElement);
      }
    }
    return Arrays.toString(updatedStackTrace.toArray());
  }
}
