package com.cyratra.android.plus.core;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;

import java.util.Map;

import m.sanook.com.AppTestBase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J35/J29: AppFirebaseMessagingService asks TBLPushManager.isTaboolaMessage of every message, after the
 * app has started, to route SDK pushes away from its own notifications.
 */
public class TaboolaPushMessageTest extends AppTestBase {

    @Test
    public void sdkPushIsRecognisedAndAnAppPushIsNot() {
        // The first payload nests its text in a JSON object under a "notification" key and is
        // claimed by the SDK. The second, with flat title and url keys, stays with the app.
        assertTrue(TBLPushManager.isTaboolaMessage(new RemoteMessage(Map.of("notification",
                "{\"title\":\"ข่าวด่วน\",\"n\":{\"body\":\"เนื้อหาข่าว\"}}"))));
        assertFalse(TBLPushManager.isTaboolaMessage(new RemoteMessage(Map.of("title", "ข่าว", "url", "https://www.sanook.com/news/1/"))));
    }
}
