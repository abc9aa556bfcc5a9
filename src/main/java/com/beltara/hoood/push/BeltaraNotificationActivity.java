/*
 * Shows the notification layout, passes the launching intent to
 * BeltaraUtils.parseNotificationActionIntent, then calls finish in the same onCreate, so the
 * screen closes right after the intent has been handed off.
 */
package com.beltara.hoood.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beltara.hoood.R;
import com.beltara.hoood.util.BeltaraUtils;

/**
 * This activity receives notification click intents and passes them on for handling.
 */
public class BeltaraNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beltara_notification);
        Intent intent = getIntent();
        BeltaraUtils.parseNotificationActionIntent(this, intent);
        finish();
    }
}
