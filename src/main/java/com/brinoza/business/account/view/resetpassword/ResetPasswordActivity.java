/*
 * Resets a forgotten password in two user steps. sendCode asks AccountManager's service for a code
 * sent to the typed phone. resetPassword then sends the phone, the typed code and the new password
 * to the account API and closes the screen on success. Both requests run through
 * LoadingTransformer, are tied to this activity with RxLife and hand errors to ErrorConsumer.
 * Nothing is kept between the two calls; the user types the code back in.
 */
package com.brinoza.business.account.view.resetpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rxjava.rxlife.RxLife;

import account.network.AccountApiHolder;
import account.service.AccountManager;
import app.R;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.OrderView;
import core.net.ResponseMapper;

/**
 * 重置密码 (/start_reset_password): a code is sent to the phone, then phone, code and the new
 * password reset it.
 */
public class ResetPasswordActivity extends AppCompatActivity implements OrderView {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        phoneEdit = findViewById(R.id.reset_phone);
        codeEdit = findViewById(R.id.reset_code);
        passwordEdit = findViewById(R.id.reset_password);
        // The back view closes the screen without sending anything.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.reset_send_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.reset_submit).setOnClickListener(v -> resetPassword());
    }

    /**
     * Only the phone is needed here, and a phone of only spaces counts as empty. Success only
     * shows a toast and leaves the screen open so the code can be typed.
     */
    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToastById(R.string.reset_phone_empty);
            return;
        }
        AccountManager.getService().getCode(phone, "1")
                .compose(new LoadingTransformer<>())
                .as(RxLife.as(this))
                .subscribe(entity -> showToastById(R.string.reset_code_sent), new ErrorConsumer(this));
    }

    /**
     * Checks phone, code and password in that order and shows only the first missing one. The
     * password is not trimmed, so any spaces are sent as typed.
     */
    private void resetPassword() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToastById(R.string.reset_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToastById(R.string.reset_code_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToastById(R.string.reset_password_empty);
            return;
        }
        AccountApiHolder.INSTANCE.getApi()
                .resetPassword(phone, code, password)
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>())
                .as(RxLife.as(this))
                .subscribe(entity -> {
                    // On success the screen closes and the user is back on the screen that opened
                    // it.
                    showToastById(R.string.reset_password_done);
                    finish();
                }, new ErrorConsumer(this));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastById(int resId) {
        showToast(getString(resId));
    }
}
