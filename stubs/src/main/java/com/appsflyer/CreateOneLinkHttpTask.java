// Stand-in for com.appsflyer.CreateOneLinkHttpTask (AppsFlyer SDK 5.x, not served here): only its listener type is used.
package com.appsflyer;

public final class CreateOneLinkHttpTask {
    private CreateOneLinkHttpTask() {
    }

    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
