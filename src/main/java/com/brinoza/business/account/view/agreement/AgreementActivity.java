/*
 * A static screen: it shows the agreement layout, and its back button only finishes the activity,
 * returning to the screen that started it.
 */
package com.brinoza.business.account.view.agreement;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.R;

/**
 * 用户协议 (/start_agreement): the user agreement text.
 */
public class AgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
