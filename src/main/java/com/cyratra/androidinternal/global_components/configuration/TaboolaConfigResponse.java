/*
 * Callback that receives either the HTTP response of a configuration fetch or its error.
 */
package com.cyratra.androidinternal.global_components.configuration;

import com.cyratra.androidinternal.api.HttpResponse;

public interface TaboolaConfigResponse {

  void onSuccess(HttpResponse httpResponse);
  void onFail(ConfigError configError);

}
