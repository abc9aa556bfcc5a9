/*
 * Holds one header string fixed at construction, and intercept copies each outgoing request with
 * that string as User-Agent before passing it down the chain.
 */
package m.sanook.com.helper.okhttp;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Sends every request of the analytics client with the given User-Agent.
 */
public class UserAgentSAInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentSAInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any User-Agent already on the request rather than adding a second value.
        Request request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build();
        return chain.proceed(request);
    }
}
