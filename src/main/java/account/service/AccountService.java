/*
 * Public contract of the account module for other modules. It covers login state and its
 * notifications, opening the login screen, single-field profile updates, the verification-code and
 * user-info requests, and reading the stored account.
 */
package account.service;

import android.content.Context;

import account.model.Account;

import common.network.model.BaseEntity;

import io.reactivex.Observable;

/**
 * 用户中心对外接口
 */
public interface AccountService {

    boolean isLogin();

    void notifyLogin();

    void notifyLogout();

    void updateAccountGender(String userId, String gender);

    void updateAccountHead(String userId, String photoUrl);

    void startLogin(Context context);

    void updateAccountPhone(String userId, String phone);

    void updateAccountPassword(String userId, String password);

    Observable<Account> getUserInfo();

    Observable<BaseEntity> getCode(String phone, String type);

    Account getAccount();
}
