/*
 * create returns a dynamic proxy that sends every service-method call to buildRequest.
 * buildRequest reads the method's annotations and each parameter's annotations and returns a
 * DynamicRequest without sending anything.
 */
package com.cyratra.androidinternal.api.dynamic_url;

import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.dynamic_url.annotations.Body;
import com.cyratra.androidinternal.api.dynamic_url.annotations.GET;
import com.cyratra.androidinternal.api.dynamic_url.annotations.POST;
import com.cyratra.androidinternal.api.dynamic_url.annotations.Path;
import com.cyratra.androidinternal.api.dynamic_url.annotations.Query;
import com.cyratra.androidinternal.api.dynamic_url.annotations.QueryMap;
import com.cyratra.androidinternal.api.dynamic_url.annotations.TrackHeader;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Turns an interface of annotated methods into a service whose methods return DynamicRequests:
 * the URL is the base URL plus the method's path, with {name} placeholders filled from Path
 * arguments and Query / QueryMap arguments added as URL-encoded query parameters.
 */
public class NetworkExecutable {

    private final HttpManager mHttpManager;
    private final String mBaseUrl;

    /**
     * No base URL: each method's path is the whole URL.
     */
    public NetworkExecutable(HttpManager httpManager) {
        this(httpManager, "");
    }

    public NetworkExecutable(HttpManager httpManager, String baseUrl) {
        mHttpManager = httpManager;
        // A null base URL becomes "", so the concatenation below never starts with "null".
        mBaseUrl = baseUrl == null ? "" : baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals, hashCode and toString run on the handler object itself, so they never
                // try to build a request.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // The proxy passes null args for a method with no parameters; an empty array keeps
                // the loop below uniform.
                return buildRequest(method, args == null ? new Object[0] : args);
            }
        });
    }

    private DynamicRequest buildRequest(Method method, Object[] args) throws UnsupportedEncodingException {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        // GET is checked first. A method with both annotations takes GET's path but is sent as
        // POST, because post is non-null.
        if (get == null && post == null) {
            throw new IllegalArgumentException(method.getName() + " has no GET or POST annotation");
        }
        String url = mBaseUrl + (get != null ? get.value() : post.value());
        StringBuilder query = new StringBuilder();
        JSONObject body = null;

        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Path) {
                    // Every occurrence of the placeholder is replaced with the encoded value; a
                    // null argument becomes the text "null".
                    url = url.replace("{" + ((Path) annotation).value() + "}", encode(String.valueOf(args[i])));
                } else if (annotation instanceof Query) {
                    addQueryParameter(query, ((Query) annotation).value(), args[i]);
                } else if (annotation instanceof QueryMap && args[i] != null) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                        addQueryParameter(query, String.valueOf(entry.getKey()), entry.getValue());
                    }
                } else if (annotation instanceof Body) {
                    // Only the last Body argument is kept; an argument that is not a JSONObject
                    // throws ClassCastException.
                    body = (JSONObject) args[i];
                }
            }
        }
        if (query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }

        // GET and POST methods are both read here, but DynamicRequest uses the group and key only
        // for GET.
        TrackHeader trackHeader = method.getAnnotation(TrackHeader.class);
        return new DynamicRequest(mHttpManager, url, post != null, body,
                trackHeader == null ? null : trackHeader.group(),
                trackHeader == null ? null : trackHeader.headerReadKey());
    }

    private static void addQueryParameter(StringBuilder query, String name, Object value) throws UnsupportedEncodingException {
        if (value == null) {
            return;
        }
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(encode(name)).append('=').append(encode(String.valueOf(value)));
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // URLEncoder encodes for HTML forms and turns spaces into '+'. The replace changes them to
        // %20, so "a b" becomes "a%20b". A literal '+' is already encoded as %2B, so the replace
        // leaves it alone.
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }
}
