package com.cyratra.android.plus.common.network;

import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.api.dynamic_url.annotations.GET;

import java.util.Map;

/**
 * Config API Service - Take care for all requests need to be sent to SDK config service
 * The service strategy and configuration is taken care in this class and it's responsibility of the client to use the
 * API service as it desired. (include the relative url parts)
 */
public interface ConfigApiService {

    ApiService getApiService();

    /**
     * relUrl is appended to baseUrl by the caller's choice; additionalParams become request
     * parameters.
     */
    DynamicRequest getConfigRequest(String baseUrl, String relUrl, Map<String, String> additionalParams);

    DynamicRequest getLanguagesConfigRequest(String baseUrl, Map<String, String> additionalParams);

    interface ApiService {

        /**
         * Dynamically set the BaseURL in the service builder with the the {@link ConfigApiService#getConfigRequest(String, String, Map)}
         * @return {@link DynamicRequest} that can be executed on {@link com.cyratra.androidinternal.api.HttpManager}
         */
        @GET
        DynamicRequest getConfig();

        /**
         * This API is to fetch all supported SDK languages
         * @return {@link DynamicRequest} that can be executed on {@link com.cyratra.androidinternal.api.HttpManager}
         */
        @GET
        DynamicRequest getLanguagesConfig();

    }

}
