/*
 * Stores signed-in accounts in a local SQLite table named account, one row per user id, through a
 * single shared helper. saveAccount replaces a user's row by deleting it and then inserting the
 * full Account. The update methods each change one column of an existing row, and getLatestAccount
 * and listAccounts read rows back newest first by timestamp. Reads and writes both go through
 * getWritableDatabase, and onCreate builds the table the first time the database file is opened.
 * hashPassword is a static helper that updatePassword uses to turn a plain password into a salted
 * stored string.
 */
package account.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.sankuai.waimai.router.Router;

import account.model.Account;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 用户数据库
 */
public class AccountDatabase extends SQLiteOpenHelper {

    public AccountDatabase() {
        // Opens the file account.db at schema version 1, using the Context the router returns for
        // the /application path; the file is only opened on first database access, which is when
        // onCreate builds the table.
        super(Router.getService(Context.class, "/application"), "account.db", null, 1);
    }

    public static AccountDatabase instance;

    /**
     * Creates the helper on the first call and returns that same object on every later call, so
     * all callers share one helper.
     */
    public static AccountDatabase getInstance() {
        if (instance == null) {
            instance = new AccountDatabase();
        }
        return instance;
    }

    /**
     * 更新用户性别
     */
    public void updateGender(String userId, String gender) {
        ContentValues values = new ContentValues();
        values.put("gender", gender);
        // Changes only the row whose id matches; if no row has this id, nothing is written and no
        // error is raised.
        getWritableDatabase().update("account", values, "id = ?", new String[]{userId});
    }

    /**
     * 更新用户头像
     */
    public void updateHead(String userId, String head) {
        ContentValues values = new ContentValues();
        values.put("head", head);
        // The head column holds the value that the read methods hand back as the account photo.
        getWritableDatabase().update("account", values, "id = ?", new String[]{userId});
    }

    /**
     * The stored form of a password: a salted PBKDF2 hash, salt and hash in Base64 joined by ":".
     */
    public static String hashPassword(String password) {
        try {
            // A fresh 16-byte random salt per call means hashing the same password twice gives
            // different strings, so a stored value can only be matched by deriving again with the
            // salt found before the colon.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit key length yields 32 bytes of
            // hash.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // NO_WRAP keeps the Base64 padding and adds no line breaks, so the 16-byte salt
            // encodes to 24 characters and the 32-byte hash to 44, giving a 69-character result:
            // 24 characters, a colon, then 44 characters.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm surfaces as an unchecked exception, so callers such as
            // updatePassword need no catch block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 更新用户密码
     */
    public void updatePassword(String userId, String password) {
        ContentValues values = new ContentValues();
        // The column receives the salted hash string from hashPassword rather than the password as
        // given.
        values.put("password", hashPassword(password));
        getWritableDatabase().update("account", values, "id = ?", new String[]{userId});
    }

    /**
     * 更新用户电话
     */
    public void updatePhone(String userId, String phone) {
        ContentValues values = new ContentValues();
        values.put("phone", phone);
        getWritableDatabase().update("account", values, "id = ?", new String[]{userId});
    }

    /**
     * 删除某个用户ID的账号
     */
    public void deleteById(String userId) {
        // Removes at most one row, since id is the table's primary key; an unknown id deletes
        // nothing.
        getWritableDatabase().delete("account", "id = ?", new String[]{userId});
    }

    /**
     * 保存账号
     */
    public void saveAccount(Account account) {
        // Deleting first lets the insert below succeed when this user id already exists, because a
        // second row with the same primary key would be rejected; the net effect is a full
        // replacement of that user's row.
        deleteById(account.getUserId());

        ContentValues values = new ContentValues();
        values.put("id", account.getUserId());
        values.put("token", account.getToken());
        // Model fields map to differently named columns: login name goes to account, identity to
        // role, webshop id to shop_id, name to nickname, sex to gender, photo to head and county
        // to district; both read methods use the same mapping.
        values.put("account", account.getLoginName());
        values.put("phone", account.getPhone());
        values.put("role", account.getIdentity());
        values.put("city_id", account.getCityId());
        values.put("city_name", account.getCityName());
        values.put("shop_id", account.getWebshopId());
        values.put("nickname", account.getName());
        values.put("gender", account.getSex());
        values.put("head", account.getPhoto());
        values.put("qr_code", account.getQrCode());
        values.put("province", account.getProvince());
        values.put("city", account.getCity());
        values.put("district", account.getCounty());
        // When company or store management is absent, these columns are left out of the values, so
        // the new row holds NULL for them.
        if (account.getCompanyManage() != null) {
            values.put("company_id", account.getCompanyManage().getCompanyId());
            values.put("company_name", account.getCompanyManage().getCompanyName());
        }
        if (account.getStoreManage() != null) {
            values.put("store_id", account.getStoreManage().getStoreId());
            values.put("store_name", account.getStoreManage().getStoreName());
        }
        values.put("store_manage_name", account.getStoreManageName());
        values.put("store_manage_phone", account.getStoreManagePhone());
        values.put("password", account.getPassword());
        values.put("timestamp", account.getTimestamp());
        // The boolean is stored as 1 or 0 in the INTEGER column; the read methods treat only 1 as
        // true.
        values.put("is_show", account.isShow() ? 1 : 0);
        getWritableDatabase().insert("account", "", values);
    }

    /**
     * 获取最近登录的账号
     */
    public Account getLatestAccount() {
        // Rows are sorted by newest timestamp first and only the first row is read, so the account
        // saved with the largest timestamp is the one returned.
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM account ORDER BY timestamp DESC", null);
        // On an empty table this object is returned with no fields filled, never null, so callers
        // must check its fields rather than the reference.
        Account account = new Account();
        if (cursor.moveToNext()) {
            account.setUserId(cursor.getString(cursor.getColumnIndex("id")));
            account.setToken(cursor.getString(cursor.getColumnIndex("token")));
            account.setLoginName(cursor.getString(cursor.getColumnIndex("account")));
            account.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            account.setIdentity(cursor.getString(cursor.getColumnIndex("role")));
            account.setCityId(cursor.getString(cursor.getColumnIndex("city_id")));
            account.setCityName(cursor.getString(cursor.getColumnIndex("city_name")));
            account.setWebshopId(cursor.getString(cursor.getColumnIndex("shop_id")));
            account.setName(cursor.getString(cursor.getColumnIndex("nickname")));
            account.setSex(cursor.getString(cursor.getColumnIndex("gender")));
            account.setPhoto(cursor.getString(cursor.getColumnIndex("head")));
            account.setQrCode(cursor.getString(cursor.getColumnIndex("qr_code")));
            account.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            account.setCity(cursor.getString(cursor.getColumnIndex("city")));
            account.setCounty(cursor.getString(cursor.getColumnIndex("district")));
            // Company and store objects are always attached, even when the row holds NULL for
            // their columns; in that case their ids and names read back as null.
            Account.Company company = new Account.Company();
            company.setCompanyId(cursor.getString(cursor.getColumnIndex("company_id")));
            company.setCompanyName(cursor.getString(cursor.getColumnIndex("company_name")));
            account.setCompanyManage(company);
            Account.Store store = new Account.Store();
            store.setStoreId(cursor.getString(cursor.getColumnIndex("store_id")));
            store.setStoreName(cursor.getString(cursor.getColumnIndex("store_name")));
            account.setStoreManage(store);
            account.setStoreManageName(cursor.getString(cursor.getColumnIndex("store_manage_name")));
            account.setStoreManagePhone(cursor.getString(cursor.getColumnIndex("store_manage_phone")));
            account.setPassword(cursor.getString(cursor.getColumnIndex("password")));
            // A NULL timestamp reads back as 0 and a NULL is_show as false.
            account.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
            account.setShow(cursor.getInt(cursor.getColumnIndex("is_show")) == 1);
        }

        cursor.close();
        return account;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column except timestamp and is_show is TEXT, and id is the primary key that
        // saveAccount and all the update and delete calls match on.
        String createAccountCommand = "CREATE TABLE account (" +
                "id TEXT PRIMARY KEY," +
                "token TEXT," +
                "account TEXT," +
                "phone TEXT," +
                "role TEXT," +
                "city_id TEXT," +
                "city_name TEXT," +
                "shop_id TEXT," +
                "nickname TEXT," +
                "gender TEXT," +
                "head TEXT," +
                "qr_code TEXT," +
                "province TEXT," +
                "city TEXT," +
                "district TEXT," +
                "company_id TEXT," +
                "company_name TEXT," +
                "store_id TEXT," +
                "store_name TEXT," +
                "store_manage_name TEXT," +
                "store_manage_phone TEXT," +
                "password TEXT," +
                "timestamp INTEGER," +
                "is_show INTEGER" +
                " )";
        sqLiteDatabase.execSQL(createAccountCommand);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * 获取前几个最近登录的账号
     *
     * @param maxCount 数量
     */
    public List<Account> listAccounts(int maxCount) {
        List<Account> accountList = new ArrayList<>();
        // LIMIT caps the list at maxCount rows, newest first. With 5 saved accounts and maxCount
        // 3, the three largest timestamps come back; a maxCount of 0 gives an empty list, and in
        // SQLite a negative value sets no upper bound.
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM account ORDER BY timestamp DESC LIMIT "+maxCount, null);
        // Each row is mapped the same way as in getLatestAccount, and an empty table yields an
        // empty list rather than null.
        while (cursor.moveToNext()) {
            Account account = new Account();
            account.setUserId(cursor.getString(cursor.getColumnIndex("id")));
            account.setToken(cursor.getString(cursor.getColumnIndex("token")));
            account.setLoginName(cursor.getString(cursor.getColumnIndex("account")));
            account.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            account.setIdentity(cursor.getString(cursor.getColumnIndex("role")));
            account.setCityId(cursor.getString(cursor.getColumnIndex("city_id")));
            account.setCityName(cursor.getString(cursor.getColumnIndex("city_name")));
            account.setWebshopId(cursor.getString(cursor.getColumnIndex("shop_id")));
            account.setName(cursor.getString(cursor.getColumnIndex("nickname")));
            account.setSex(cursor.getString(cursor.getColumnIndex("gender")));
            account.setPhoto(cursor.getString(cursor.getColumnIndex("head")));
            account.setQrCode(cursor.getString(cursor.getColumnIndex("qr_code")));
            account.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            account.setCity(cursor.getString(cursor.getColumnIndex("city")));
            account.setCounty(cursor.getString(cursor.getColumnIndex("district")));
            Account.Company company = new Account.Company();
            company.setCompanyId(cursor.getString(cursor.getColumnIndex("company_id")));
            company.setCompanyName(cursor.getString(cursor.getColumnIndex("company_name")));
            account.setCompanyManage(company);
            Account.Store store = new Account.Store();
            store.setStoreId(cursor.getString(cursor.getColumnIndex("store_id")));
            store.setStoreName(cursor.getString(cursor.getColumnIndex("store_name")));
            account.setStoreManage(store);
            account.setStoreManageName(cursor.getString(cursor.getColumnIndex("store_manage_name")));
            account.setStoreManagePhone(cursor.getString(cursor.getColumnIndex("store_manage_phone")));
            account.setPassword(cursor.getString(cursor.getColumnIndex("password")));
            account.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
            account.setShow(cursor.getInt(cursor.getColumnIndex("is_show")) == 1);

            accountList.add(account);
        }
        cursor.close();
        return accountList;
    }
}
