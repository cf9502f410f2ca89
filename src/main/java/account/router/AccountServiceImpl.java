/*
 * Implements AccountService and is registered through @RouterService so that other modules obtain
 * it from Router. Storage goes to AccountDatabase, login state to LoginManager and network calls
 * to AccountApiHolder. getUserInfo chains a server request into fillAccountInfo, which copies
 * local-only values from the newest stored account onto the fresh one and then saves it.
 */
package account.router;

import android.content.Context;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.annotation.RouterService;

import account.db.AccountDatabase;
import account.db.LoginManager;
import account.model.Account;
import account.network.AccountApiHolder;
import account.service.AccountService;

import app.service.CityManager;

import common.network.model.BaseEntity;
import core.net.ResponseMapper;

import io.reactivex.Observable;

@RouterService
public class AccountServiceImpl implements AccountService {

    /**
     * 补全服务器返回的信息并保存
     * @param account 服务器返回用户信息
     */
    private void fillAccountInfo(Account account) throws Exception {
        // The newest stored row supplies password, timestamp and show; saveAccount then replaces
        // the row for that id, and without this copy those columns would be overwritten. With an
        // empty table they become null, 0 and false.
        Account localAccount = getAccount();
        account.setPassword(localAccount.getPassword());
        account.setTimestamp(localAccount.getTimestamp());
        account.setShow(localAccount.isShow());

        AccountDatabase.getInstance().saveAccount(account);
    }

    @Override
    public Account getAccount() {
        return AccountDatabase.getInstance().getLatestAccount();
    }

    @Override
    public Observable<BaseEntity> getCode(String phone, String type) {
        return AccountApiHolder.INSTANCE.getApi()
                .getCode(phone, type)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<Account> getUserInfo() {
        // Requests the newest stored account, the same one fillAccountInfo reads later, so the
        // merged local values belong to the same user; with an empty table the userId is null.
        String userId = getAccount().getUserId();
        String cityCompany = CityManager.getInstance().getCurrentCity().getCityCompany();
        // ResponseMapper unwraps the ApiResponse to its Account, and doOnNext saves it before
        // subscribers receive it. An exception thrown while saving reaches subscribers as an error
        // instead.
        return AccountApiHolder.INSTANCE.getApi()
                .getUserInfo(userId, cityCompany)
                .map(new ResponseMapper<>())
                .doOnNext(account -> fillAccountInfo(account));
    }

    @Override
    public boolean isLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public void notifyLogin() {
        LoginManager.getInstance().login();
    }

    @Override
    public void notifyLogout() {
        LoginManager.getInstance().logout();
    }

    @Override
    public void startLogin(Context context) {
        Router.startUri(context, "/start_login");
    }

    @Override
    public void updateAccountGender(String userId, String gender) {
        AccountDatabase.getInstance().updateGender(userId, gender);
    }

    @Override
    public void updateAccountHead(String userId, String photoUrl) {
        AccountDatabase.getInstance().updateHead(userId, photoUrl);
    }

    @Override
    public void updateAccountPassword(String userId, String password) {
        AccountDatabase.getInstance().updatePassword(userId, password);
    }

    @Override
    public void updateAccountPhone(String userId, String phone) {
        AccountDatabase.getInstance().updatePhone(userId, phone);
    }
}
