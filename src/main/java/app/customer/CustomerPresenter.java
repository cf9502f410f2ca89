/*
 * Picks which tab layout the customer screen shows by classifying the signed-in account's
 * identity, and turns picker choices into add or import navigation. loadData only stores its
 * arguments, so it must come before start, which replays them into at most one show method.
 */
package app.customer;

import account.role.RoleClassifier;
import account.service.AccountManager;

import app.customer.data.CustomerModel;

import core.mvp.BasePresenter;

public class CustomerPresenter extends BasePresenter implements TabView {
    public final StatusView view;
    public int position;
    public String type;
    public String start;
    public String end;

    public CustomerPresenter(StatusView view, CustomerModel model) {
        this.view = view;
    }

    @Override
    public void loadData(int position, String type, String start, String end) {
        this.position = position;
        this.type = type;
        this.start = start;
        this.end = end;
    }

    @Override
    public void start() {
        super.start();
        // identity is parsed as a decimal int, so a non-numeric value throws NumberFormatException
        // here. A role code outside 1 to 4 matches no case, and no tabs are shown.
        int classifyCode = RoleClassifier.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
        switch (classifyCode) {
            case 1:
                view.showRoleOneTabs(position, type, start, end);
                break;
            case 2:
                view.showRoleTwoTabs(position, type, start, end);
                break;
            case 3:
                view.showRoleThreeTabs(position, type, start, end);
                break;
            case 4:
                view.showRoleFourTabs(position, type, start, end);
                break;
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Picker index 0 opens adding a customer; any other index opens importing.
        if (position == 0) {
            view.openCustomerAdd();
        } else {
            view.openImportCustomer();
        }
    }
}
