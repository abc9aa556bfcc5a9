/*
 * Runs the recommendations SDK internals under Robolectric without a host app. Covered are HTTP
 * requests against a loopback HttpServer started per test on a free port, parsing of the answer
 * into placements and items, stored event and config values, and the JavaScript bridge the SDK
 * adds to WebViews. Server handlers run on the server's threads, so results come back through a
 * CompletableFuture or a concurrent map and are awaited for at most ten seconds. Page behaviour is
 * played by pageCalls, which finds the bridge registered as "taboolaNative", invokes its methods
 * reflectively and then drains the main looper so posted callbacks run before the asserts.
 */
package com.cyratra.androidinternal;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.api.TBPlacement;
import com.cyratra.androidinternal.api.TBRecommendationItem;
import com.cyratra.androidinternal.api.TBRecommendationsResponse;
import com.cyratra.androidinternal.api.TypeAdapterTBRecommendationResponse;
import com.cyratra.androidinternal.global_components.TaboolaContextManager;
import com.cyratra.androidinternal.global_components.configuration.ConfigManager;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.global_components.network.dynamic_apis.RecommendationsAPI;
import com.cyratra.androidinternal.js.OnRenderListener;
import com.cyratra.androidinternal.js.TaboolaJs;
import com.cyratra.androidinternal.listeners.TaboolaDetectAdEventsListener;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J36: a recommendations request built by the dynamic_url layer reaches a loopback server and its answer is parsed;
 * the widget and a host WebView talk to their page through the bridge the SDK injects (no JavaScript runs here, so
 * the page's calls are made on that bridge as the page makes them).
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsApiTest {

    @Test
    public void fetchGoesOutAsGetWithEncodedQueryAndTheAnswerIsParsed() throws Exception {
        // The answer holds a session and one placement keyed "rbox-r1", with a single item that
        // has a Thai name, a url and branding.
        String answer = "{\"session\":\"s-1\",\"rbox-r1\":{\"id\":\"p-1\",\"list\":[{\"id\":\"i-1\",\"name\":\"ข่าวแนะนำ\","
                + "\"url\":\"https://www.sanook.com/news/1/\",\"branding\":\"Sanook\"}]}}";
        Map<String, String> received = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Method and raw path share the map with the query pairs and are removed from it
            // before it is compared with params.
            received.put("method", exchange.getRequestMethod());
            received.put("path", exchange.getRequestURI().getRawPath());
            // The raw query is split on & and each pair only at its first =, and both halves are
            // URL-decoded, so a value holding an encoded & or = comes back whole.
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                received.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/1.2/json/sanook/";
            Map<String, String> params = new LinkedHashMap<>();
            params.put("app.type", "mobile");
            // This value contains ?, &, a space and Thai text, so it reaches the server unchanged
            // only if the SDK encodes it. Map equality ignores order, so the LinkedHashMap only
            // fixes the order in which parameters are added.
            params.put("source.url", "https://www.sanook.com/news/1/?a=1&b=ข่าว สด");
            params.put("rec.rbox-r1.rec-count", "1");
            CompletableFuture<String> body = new CompletableFuture<>();
            // The request goes to base plus recommendations.multiple-get, as the path assert
            // shows; execute reports to the callback.
            new RecommendationsAPI(new NetworkManager(RuntimeEnvironment.getApplication()), base)
                    .fetchRecomendations(params)
                    .execute(new HttpManager.NetworkResponse() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            body.complete(response.mMessage);
                        }

                        @Override
                        public void onError(HttpError error) {
                            // An error completes the future exceptionally, so get throws at once
                            // instead of waiting out the timeout.
                            body.completeExceptionally(new AssertionError(error.toString()));
                        }
                    });
            // If no callback comes within ten seconds, get throws a TimeoutException and the test
            // fails.
            String message = body.get(10, TimeUnit.SECONDS);

            assertEquals("GET", received.remove("method"));
            assertEquals("/1.2/json/sanook/recommendations.multiple-get", received.remove("path"));
            // With method and path removed, what remains must be exactly the parameters that were
            // sent.
            assertEquals(params, received);
            // Parsed for the publisher "sanook"; placements are then looked up by the key used in
            // the answer.
            TBRecommendationsResponse response = new TypeAdapterTBRecommendationResponse()
                    .deserializeTBRecommendationsResponse("sanook", message);
            TBPlacement placement = response.getPlacementsMap().get("rbox-r1");
            TBRecommendationItem item = placement.getItems().get(0);
            // The views are built with the application context; their text shows the name and
            // branding fields were mapped.
            assertEquals("ข่าวแนะนำ", item.getTitleView(RuntimeEnvironment.getApplication()).getText().toString());
            assertEquals("Sanook", item.getBrandingView(RuntimeEnvironment.getApplication()).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void postSendsThaiTextAsUtf8() throws Exception {
        CompletableFuture<String> received = new CompletableFuture<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.complete(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // 204 with -1 answers with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            JSONObject body = new JSONObject().put("title", "ข่าวแนะนำ");
            new HttpManager(RuntimeEnvironment.getApplication())
                    .post("http://127.0.0.1:" + server.getAddress().getPort() + "/events", body);
            // The expected bytes are the JSONObject's own toString, decoded as UTF-8, so the Thai
            // title must be sent in that encoding.
            assertEquals(body.toString(), received.get(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void mobileEventStoredByAnEarlierRunIsValidWhenLoadedBack() throws Exception {
        // data is a JSON string nested in the stored object, not an object.
        JSONObject stored = new JSONObject().put("eventType", "mobile").put("sessionId", "s-1").put("appType", "mobile")
                .put("data", "{\"eventType\":\"mobile\",\"configVariant\":\"general_msdk\",\"publisher\":\"sanook\"}");
        assertTrue(new TaboolaMobileEvent(null).fromJson(stored).isValid());
    }

    @Test
    public void valueSetWithoutPlacementIsReadBack() {
        TaboolaContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        ConfigManager config = new ConfigManager(new NetworkManager(RuntimeEnvironment.getApplication()), null, null);
        config.set("useHttp", true);
        // false is only the fallback, so true shows the value set without a placement is found.
        assertTrue(config.getConfigValue("useHttp", false));
    }

    @Test
    public void widgetLoadsItsTemplateWithItsSettingsAndReportsThePagesRender() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Taboola.init(new PublisherInfo("sanook"));
        TaboolaWidget widget = new TaboolaWidget(activity);
        activity.setContentView(widget);
        List<String> events = new CopyOnWriteArrayList<>();
        widget.setPublisher("sanook").setMode("thumbnails-a").setPlacement("Below Article").setPageType("article")
                .setPageUrl("https://www.sanook.com/news/1/").setTaboolaDetectAdEventsListener(new TaboolaDetectAdEventsListener() {
                    @Override
                    public void onTaboolaDidFailAd(String errorMessage) {
                        events.add("failed " + errorMessage);
                    }

                    @Override
                    public void onTaboolaDidReceiveAd(TaboolaWidget taboolaWidget) {
                        events.add("received");
                    }
                });
        // fetchContent loads the widget's template URL; the shadow records that URL, and its query
        // carries each setting.
        widget.fetchContent();

        Uri page = Uri.parse(shadowOf(widget).getLastLoadedUrl());
        assertEquals("sanook", page.getQueryParameter("publisher"));
        assertEquals("thumbnails-a", page.getQueryParameter("mode"));
        assertEquals("Below Article", page.getQueryParameter("placement"));
        assertEquals("article", page.getQueryParameter("pageType"));
        // getQueryParameter decodes, so the page URL compares equal to the plain string.
        assertEquals("https://www.sanook.com/news/1/", page.getQueryParameter("pageUrl"));
        // The page reports a successful render of four items for the placement; the listener must
        // hear "received" once and no failure.
        pageCalls(widget, "onRenderSuccess", "Below Article", 4);
        assertEquals(List.of("received"), events);
    }

    @Test
    public void hostWebViewIsAskedToFetchOnceItsPageIsReadyAndHearsOfAFailedRender() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> scripts = new CopyOnWriteArrayList<>();
        // evaluateJavascript records scripts instead of running them, so what the SDK asks of the
        // page can be checked.
        WebView webView = new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                scripts.add(script);
            }
        };
        activity.setContentView(webView);
        List<String> renders = new CopyOnWriteArrayList<>();
        TaboolaJs.getInstance().init(activity).registerWebView(webView, new OnRenderListener() {
            @Override
            public void onRenderSuccessful(WebView view, String placementName, int itemsCount) {
                renders.add(placementName + " " + itemsCount);
            }

            @Override
            public void onRenderFailed(WebView view, String placementName, String errorMessage) {
                renders.add(placementName + ": " + errorMessage);
            }
        });
        TaboolaJs.getInstance().fetchContent(webView);
        // Idling runs everything fetchContent posted, so the absence asserted next is not just a
        // pending task.
        shadowOf(Looper.getMainLooper()).idle();
        // Held until the page has loaded its bridge and collects what was asked of it.
        assertFalse(scripts.contains("taboolaBridge.emit('fetchRbox')"));
        // The page collecting its pending events is what releases the queued fetch.
        pageCalls(webView, "collectPendingEvents");
        assertTrue(scripts.contains("taboolaBridge.emit('fetchRbox')"));
        // The failure must reach onRenderFailed with placement and message, and no success may be
        // reported.
        pageCalls(webView, "onRenderFailure", "Below Article", "no fill");
        assertEquals(List.of("Below Article: no fill"), renders);
    }

    /** The page calls a method of the object the SDK added to the WebView as "taboolaNative". */
    private static void pageCalls(WebView webView, String method, Object... args) {
        Object bridge = shadowOf(webView).getJavascriptInterface("taboolaNative");
        try {
            // Every public method with that name is invoked, overloads included. args must fit
            // each one, since an IllegalArgumentException from invoke is not a
            // ReflectiveOperationException and is not caught below.
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(method)) {
                    // Needed when the bridge's class is not public, even though the method itself
                    // is.
                    m.setAccessible(true);
                    m.invoke(bridge, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including an exception thrown by the bridge method inside an
            // InvocationTargetException, fails the test as an AssertionError.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
