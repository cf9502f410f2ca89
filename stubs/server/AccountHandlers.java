package server;

import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.StandInServer.now;
import static server.StandInServer.pick;
import static server.StandInServer.result;
import static server.StandInServer.row;
import static server.StandInServer.str;

/**
 * Sign-in, verification codes, password reset and the user's profile (AccountApi, and the profile
 * updates of ApiService).
 */
class AccountHandlers {

    private final StandInServer s;
    private final Random random = new Random();

    AccountHandlers(StandInServer server) {
        this.s = server;
    }

    void register() {
        s.on("commonSelect/login", this::login);
        s.on("commonSelect/sendCode", this::sendCode);
        s.on("commonUpdate/findBackPassword", this::resetPassword);
        s.on("commonSelect/getUserInfo", r -> pick(r.user()));
        // The company related to a user type: the company whose type is the code sent.
        s.on("commonSelect/relevantManageDetails", r -> {
            Map<String, Object> company = s.first("companies", c -> r.need("type").equals(str(c.get("type"))));
            if (company == null) {
                throw new StandInServer.Failure("No related company");
            }
            return pick(company, "id", "companyName", "userName", "phone", "address");
        });
        s.on("commonSelect/myLoginLog", r -> {
            List<Map<String, Object>> logs = s.find("loginLogs", l -> r.user().get("id").equals(l.get("userId")));
            java.util.Collections.reverse(logs);
            return logs;
        });
        s.on("commonUpdate/updateName", r -> update(r, "name", r.need("name")));
        s.on("commonUpdate/updateSex", r -> update(r, "sex", r.need("sex")));
        s.on("commonUpdate/updateWechatNumber", r -> update(r, "wechatNumber", r.need("wechatNumber")));
        s.on("commonUpdate/updateHeadPhoto", r -> update(r, "photo", r.need("photo")));
        s.on("commonUpdate/updatePhone", r -> {
            checkCode(r.need("phone"), r.need("inputCode"));
            return update(r, "phone", r.get("phone"));
        });
        s.on("commonSelect/isWeChat", r -> str(r.user().get("wechatData")).isEmpty()
                ? row("status", 0, "message", "WeChat is not bound", "msg", "WeChat is not bound")
                : result("WeChat is bound", r.user().get("id")));
        s.on("commonSelect/wechatBinding", r -> {
            checkCode(r.need("userPhone"), r.need("captcha"));
            return update(r, "wechatData", r.need("wechatData"));
        });
        s.on("commonSelect/getPhoneByUser", r -> {
            Map<String, Object> user = s.findUser(r.need("phone"));
            if (user == null) {
                throw new StandInServer.Failure("No user with this phone number");
            }
            return pick(user, "id", "name", "phone", "photo");
        });
        s.on("ordinarySelect/findLanguage", r -> row("listData", s.find("languages",
                l -> r.need("agentId").equals(l.get("agentId")) && StandInServer.matches(r, "type", l.get("type")))));
        s.on("ordinaryUpdate/addLanguage", r -> result("Saved", s.insert("languages", row("agentId", r.need("agentId"),
                "content", r.need("content"), "type", r.has("type") ? r.get("type") : "1")).get("id")));
        s.on("ordinaryUpdate/updateLanguage", r -> {
            s.need("languages", r.need("languageId"), "Phrase").put("content", r.need("content"));
            return result("Saved", r.get("languageId"));
        });
        s.on("ordinaryUpdate/delLanguage", r -> {
            s.table("languages").remove(s.need("languages", r.need("languageId"), "Phrase"));
            return result("Deleted", r.get("languageId"));
        });
        s.on("commonUpdate/updatePassword", r -> {
            Map<String, Object> user = r.user();
            if (!str(user.get("password")).equals(r.get("oldPassword"))) {
                throw new StandInServer.Failure("The old password is wrong");
            }
            return update(r, "password", r.need("newPassword"));
        });
    }

    private Object login(StandInServer.Request r) {
        Map<String, Object> user = s.first("users", u -> r.need("username").equals(u.get("loginName"))
                || r.get("username").equals(u.get("phone")));
        if (user == null) {
            throw new StandInServer.Failure("This account does not exist");
        }
        if (!str(user.get("password")).equals(r.get("password"))) {
            throw new StandInServer.Failure("Wrong password");
        }
        if ("0".equals(str(user.get("loginFlag")))) {
            throw new StandInServer.Failure("This account is disabled");
        }
        user.put("loginDate", now());
        s.insert("loginLogs", row("userId", user.get("id"), "phoneModel", r.get("phoneModel"),
                "loginRegion", r.get("loginRegion"), "createDate", now()));
        return pick(user);
    }

    /**
     * Keeps a fresh six-digit code for the phone, a registered one or the new number of a phone
     * change; the SMS itself cannot be sent from here.
     */
    private Object sendCode(StandInServer.Request r) {
        String phone = r.need("phone");
        s.table("codes").removeIf(c -> phone.equals(c.get("phone")));
        s.insert("codes", row("phone", phone, "code", String.format("%06d", random.nextInt(1000000)),
                "createDate", now()));
        return row();
    }

    private Object resetPassword(StandInServer.Request r) {
        checkCode(r.need("phone"), r.need("inputCode"));
        Map<String, Object> user = s.findUser(r.get("phone"));
        if (user == null) {
            throw new StandInServer.Failure("This phone number is not registered");
        }
        user.put("password", r.need("password"));
        s.table("codes").removeIf(c -> r.get("phone").equals(c.get("phone")));
        return row();
    }

    private void checkCode(String phone, String code) {
        List<Map<String, Object>> codes = s.find("codes", c -> phone.equals(c.get("phone")));
        if (codes.isEmpty() || !code.equals(codes.get(0).get("code"))) {
            throw new StandInServer.Failure("Wrong verification code");
        }
    }

    private Object update(StandInServer.Request r, String key, String value) {
        Map<String, Object> user = r.user();
        user.put(key, value);
        return result("Saved", user.get("id"));
    }
}
