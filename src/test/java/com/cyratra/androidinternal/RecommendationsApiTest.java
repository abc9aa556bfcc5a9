package com.cyratra.androidinternal;

import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.api.TBPlacement;
import com.cyratra.androidinternal.api.TBRecommendationItem;
import com.cyratra.androidinternal.api.TBRecommendationsResponse;
import com.cyratra.androidinternal.api.TypeAdapterTBRecommendationResponse;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.global_components.network.dynamic_apis.RecommendationsAPI;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** J36: a recommendations request built by the dynamic_url layer reaches a loopback server and its answer is parsed. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsApiTest {

    @Test
    public void fetchGoesOutAsGetWithEncodedQueryAndTheAnswerIsParsed() throws Exception {
        String answer = "{\"session\":\"s-1\",\"rbox-r1\":{\"id\":\"p-1\",\"list\":[{\"id\":\"i-1\",\"name\":\"ข่าวแนะนำ\","
                + "\"url\":\"https://www.sanook.com/news/1/\",\"branding\":\"Sanook\"}]}}";
        Map<String, String> received = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.put("method", exchange.getRequestMethod());
            received.put("path", exchange.getRequestURI().getRawPath());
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
            params.put("source.url", "https://www.sanook.com/news/1/?a=1&b=ข่าว สด");
            params.put("rec.rbox-r1.rec-count", "1");
            CompletableFuture<String> body = new CompletableFuture<>();
            new RecommendationsAPI(new NetworkManager(RuntimeEnvironment.getApplication()), base)
                    .fetchRecomendations(params)
                    .execute(new HttpManager.NetworkResponse() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            body.complete(response.mMessage);
                        }

                        @Override
                        public void onError(HttpError error) {
                            body.completeExceptionally(new AssertionError(error.toString()));
                        }
                    });
            String message = body.get(10, TimeUnit.SECONDS);

            assertEquals("GET", received.remove("method"));
            assertEquals("/1.2/json/sanook/recommendations.multiple-get", received.remove("path"));
            assertEquals(params, received);
            TBRecommendationsResponse response = new TypeAdapterTBRecommendationResponse()
                    .deserializeTBRecommendationsResponse("sanook", message);
            TBPlacement placement = response.getPlacementsMap().get("rbox-r1");
            TBRecommendationItem item = placement.getItems().get(0);
            assertEquals("ข่าวแนะนำ", item.getTitleView(RuntimeEnvironment.getApplication()).getText().toString());
            assertEquals("Sanook", item.getBrandingView(RuntimeEnvironment.getApplication()).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
