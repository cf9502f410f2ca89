package com.brinoza.business.account.view.main;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rxjava.rxlife.RxLife;
import com.sankuai.waimai.router.Router;

import account.db.AccountDatabase;
import account.network.AccountApiHolder;
import app.R;
import app.core.module.account.api.LoginService;
import app.service.CityManager;
import app.util.AppEntry;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.OrderView;
import core.net.ResponseMapper;

/**
 * Login of the account module (/start_login). A signed-in account is saved in the account
 * database, the login service is told, and the app entry opens the main screen.
 */
public class MainActivity extends AppCompatActivity implements OrderView {

    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        accountEdit = findViewById(R.id.login_account);
        passwordEdit = findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(v -> login());
        findViewById(R.id.login_forget_password).setOnClickListener(v -> Router.startUri(this, "/start_reset_password"));
        findViewById(R.id.login_agreement).setOnClickListener(v -> Router.startUri(this, "/start_agreement"));
    }

    private void login() {
        String username = accountEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showToastById(R.string.login_account_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToastById(R.string.login_password_empty);
            return;
        }
        final LoginService loginService = Router.getService(LoginService.class, "/login");
        AccountApiHolder.INSTANCE.getApi()
                .login(username, password, "1", Build.MODEL, "", "")
                .map(new ResponseMapper<>())
                .doOnNext(account -> {
                    // The server does not send these back; the local copy keeps them, the password
                    // only as a hash.
                    account.setPassword(AccountDatabase.hashPassword(password));
                    account.setTimestamp(System.currentTimeMillis());
                    AccountDatabase.getInstance().saveAccount(account);
                    // The team settings (adding members, setting levels) are for a user who may
                    // manage; the stored account does not keep the flag.
                    CityManager.getService().setShowTeamSetting("1".equals(account.getManageFlag()));
                })
                .compose(new LoadingTransformer<>())
                .as(RxLife.as(this))
                .subscribe(account -> {
                    loginService.notifyLoginSuccess();
                    AppEntry.launchEntry(this);
                    finish();
                }, throwable -> {
                    loginService.notifyLoginFailed();
                    new ErrorConsumer(this).accept(throwable);
                });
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
