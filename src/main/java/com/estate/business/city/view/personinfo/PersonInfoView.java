/*
 * View contract of the person-info screen: it shows the signed-in account and the new avatar URL,
 * on top of OrderView's toast and loading hooks.
 */
package com.estate.business.city.view.personinfo;

import account.model.Account;

import core.mvp.OrderView;

public interface PersonInfoView extends OrderView {

    void showAccount(Account account);

    /** The new avatar, once the server has it. */
    void showAvatar(String url);
}
