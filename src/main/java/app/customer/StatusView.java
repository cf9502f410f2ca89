/*
 * Declares the callbacks the presenter drives on the screen: one tab setup for each role code from
 * 1 to 4, plus the two navigation actions reached from the picker.
 */
package app.customer;

import core.mvp.OrderView;

public interface StatusView extends OrderView {
    void showRoleOneTabs(int position, String type, String start, String end);
    void openCustomerAdd();
    void showRoleFourTabs(int position, String type, String start, String end);
    void showRoleThreeTabs(int position, String type, String start, String end);
    void showRoleTwoTabs(int position, String type, String start, String end);
    //导入客户
    void openImportCustomer();
}
