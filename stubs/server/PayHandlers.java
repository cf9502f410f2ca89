/*
 * Registers the red envelope endpoints on the shared server and keeps their state in its tables
 * "redbags", "orders", "redbagUses", "assists", "cashes" and "webshopProjects". A recharge stores
 * an envelope in state "2" with an order, and the share, activity and statistics reads only see it
 * once it turns to state "1". Claims are cashed by marking them, and their amounts are recorded in
 * "cashes". The shop endpoints keep per-shop project rows whose "hot" and "sort" fields drive the
 * supermarket list.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StandInServer.matches;
import static server.StandInServer.now;
import static server.StandInServer.page;
import static server.StandInServer.row;
import static server.StandInServer.str;

/**
 * Red envelopes paid through WeChat. Recharging creates the red envelope and an unpaid order; the
 * payment itself is billing that cannot happen here, so the order stays unpaid until a test calls
 * {@link StandInServer#markPaid(String)}.
 */
class PayHandlers {

    private final StandInServer s;

    PayHandlers(StandInServer server) {
        this.s = server;
    }

    void register() {
        s.on("ordinarySelect/findProportion", r -> s.table("settings").get(0));
        s.on("ordinaryUpdate/rechargeRedbag", this::recharge);
        s.on("ordinarySelect/checkRedbagPay", r -> {
            Map<String, Object> order = s.first("orders", o -> r.need("redbagOrder").equals(o.get("redbagOrder")));
            if (order == null) {
                throw new StandInServer.Failure("No such order");
            }
            return row("status", "1".equals(order.get("paid")) ? 1 : 0, "redbagId", order.get("redbagId"));
        });
        s.on("ordinarySelect/redbagStatistics", r -> page(redbags(r), r));
        s.on("ordinarySelect/redbagSumStatistics", this::sums);
        s.on("ordinarySelect/amountSummary", r -> {
            Map<String, Object> sums = (Map<String, Object>) ((Map<String, Object>) sums(r)).get("listData");
            return row("money", sums.get("totalConvertedAmount"), "count", sums.get("totalCustomer"),
                    "totalMoney", sums.get("totalProvideAmount"), "performance", String.valueOf(redbags(r).size()));
        });
        s.on("commonUpdate/getRedbagActivity", r -> activity(s.need("redbags", r.need("redbagId"), "Red envelope")));
        s.on("ordinarySelect/redbagShare", r -> {
            Map<String, Object> info = activity(s.need("redbags", r.need("redbagId"), "Red envelope"));
            info.put("denomination", String.format("%.2f", ContentHandlers.number(info.get("denomination"))));
            return info;
        });
        registerReceived();
        s.on("commonUpdate/completeRedbagActivity", r -> {
            s.need("redbagUses", r.need("redbagUseId"), "Red envelope").put("state", "1");
            return StandInServer.result("Done", r.get("redbagUseId"));
        });
        s.on("ordinarySelect/supermarket", r -> page(s.find("webshopProjects", w -> r.need("webshopId").equals(w.get("webshopId"))
                && StandInServer.matches(r, "hotPush", w.get("hot"))).stream().sorted((a, b) ->
                Double.compare(ContentHandlers.number(a.get("sort")), ContentHandlers.number(b.get("sort")))).map(w -> {
                    Map<String, Object> item = StandInServer.pick(s.byId("projects", str(w.get("projectId"))));
                    item.put("hotPush", w.get("hot"));
                    return item;
                }).collect(java.util.stream.Collectors.toList()), r));
        s.on("ordinaryUpdate/projectAdd", r -> {
            s.need("projects", r.need("projectId"), "Project");
            if (shop(r, r.get("projectId")) != null) {
                throw new StandInServer.Failure("This project is already in your shop");
            }
            return StandInServer.result("Added", s.insert("webshopProjects", row("webshopId", r.need("webshopId"),
                    "projectId", r.get("projectId"), "hot", "0", "sort", s.table("webshopProjects").size())).get("id"));
        });
        s.on("ordinaryUpdate/hotPush", r -> {
            Map<String, Object> item = shop(r, r.need("projectId"));
            if (item == null) {
                throw new StandInServer.Failure("This project is not in your shop");
            }
            item.put("hot", r.get("type"));
            return StandInServer.result("Saved", item.get("id"));
        });
        s.on("ordinaryUpdate/projectSort", r -> {
            String[] ids = r.need("projects").split("[,|]");
            for (int i = 0; i < ids.length; i++) {
                Map<String, Object> item = shop(r, ids[i]);
                if (item != null) {
                    item.put("sort", i);
                }
            }
            return StandInServer.result("Saved", "");
        });
    }

    private Object recharge(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        double amount = ContentHandlers.number(r.need("denomination"));
        int quantity = (int) ContentHandlers.number(r.need("quantity"));
        if (amount <= 0 || quantity <= 0) {
            throw new StandInServer.Failure("Enter an amount and a number of red envelopes");
        }
        Map<String, Object> project = s.byId("projects", r.get("projectId"));
        double fee = ContentHandlers.number(s.table("settings").get(0).get("serviceFee"));
        Map<String, Object> redbag = s.insert("redbags", row("userId", user.get("id"), "projectId", r.get("projectId"),
                "projectName", project == null ? "" : project.get("projectName"), "webshopId", r.get("webshopId"),
                "cityCompany", r.get("cityCompanyId"), "type", "1", "denomination", amount, "quantity", quantity,
                "assistanceNum", r.get("assistanceNum"), "converted", 0, "state", "2", "startDate", now(),
                "endDate", "", "invalidState", 0));
        redbag.put("redbagId", redbag.get("id"));
        String order = "RB" + redbag.get("id") + System.currentTimeMillis();
        s.insert("orders", row("redbagOrder", order, "redbagId", redbag.get("id"), "userId", user.get("id"),
                "amount", String.format("%.2f", amount * quantity * (1 + fee)), "paid", "0", "createDate", now()));
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The prepay answer has the keys of a WeChat Pay answer, but appid, mch_id and sign are
        // empty and prepay_id is built from the order, unlike WeChat Pay, which returns them
        // filled in and signed.
        return row("return_code", "SUCCESS", "return_msg", "OK", "result_code", "SUCCESS", "appid", "",
                "mch_id", "", "nonce_str", nonce, "sign", "", "prepay_id", "prepay-" + order, "trade_type", "APP",
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "redbagId", redbag.get("id"),
                "redbagOrder", order, "package", "Sign=WXPay");
    }

    private Map<String, Object> shop(StandInServer.Request r, String projectId) {
        return s.first("webshopProjects", w -> r.get("webshopId").equals(w.get("webshopId")) && projectId.equals(w.get("projectId")));
    }

    /** A red envelope is live once paid: one whose payment is not confirmed (state "2") is refused. */
    private Map<String, Object> activity(Map<String, Object> redbag) {
        if ("2".equals(str(redbag.get("state")))) {
            throw new StandInServer.Failure("This red envelope is not paid yet");
        }
        Map<String, Object> info = StandInServer.pick(redbag);
        info.put("redbagLessNum", str((long) (ContentHandlers.number(redbag.get("quantity"))
                - ContentHandlers.number(redbag.get("converted")))));
        return info;
    }

    /** The caller's paid red envelopes (state "1") and their use, in the RedbagInfo2 keys. */
    private List<Map<String, Object>> redbags(StandInServer.Request r) {
        Object userId = r.user().get("id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : s.find("redbags", b -> userId.equals(b.get("userId"))
                && matches(r, "cityCompany", b.get("cityCompany")) && "1".equals(b.get("state")))) {
            double amount = ContentHandlers.number(b.get("denomination"));
            Map<String, Object> info = StandInServer.pick(b);
            info.put("converted", str(b.get("converted")));
            info.put("quantity", str(b.get("quantity")));
            info.put("convertedAmount", String.format("%.2f", amount * ContentHandlers.number(b.get("converted"))));
            info.put("quantityAmount", String.format("%.2f", amount * ContentHandlers.number(b.get("quantity"))));
            list.add(info);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private Object sums(StandInServer.Request r) {
        double converted = 0;
        double provided = 0;
        long customers = 0;
        for (Map<String, Object> b : redbags(r)) {
            converted += ContentHandlers.number(b.get("convertedAmount"));
            provided += ContentHandlers.number(b.get("quantityAmount"));
            customers += (long) ContentHandlers.number(b.get("converted"));
        }
        return row("listData", row("totalCustomer", String.valueOf(customers),
                "totalConvertedAmount", String.format("%.2f", converted),
                "totalProvideAmount", String.format("%.2f", provided)));
    }

    // ---- red envelopes received: the agent's claims (redbagUses of the user), their helpers
    // (assists), cashing them out (cashes), and the envelopes given for sharing ----

    private void registerReceived() {
        s.on("ordinarySelect/redbagActivityList", r -> row("listData", s.find("redbags", b -> "1".equals(b.get("state"))
                && !str(b.get("projectId")).isEmpty() && ContentHandlers.number(b.get("quantity"))
                > ContentHandlers.number(b.get("converted"))).stream().map(b -> {
                    Map<String, Object> project = s.byId("projects", str(b.get("projectId")));
                    return row("projectId", b.get("projectId"), "projectName", b.get("projectName"), "type", str(b.get("type")),
                            "productFeature", project == null ? "" : project.get("summary"), "redbagId", b.get("id"));
                }).collect(java.util.stream.Collectors.toList())));
        s.on("ordinarySelect/redbagReceiveRecord", r -> {
            Object userId = r.user().get("id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> use : s.find("redbagUses", u -> userId.equals(u.get("userId")))) {
                Map<String, Object> info = received(use);
                if ((r.getInt("redbagType", 0) == 0 || r.get("redbagType").equals(info.get("redbagType")))
                        && inPeriod(str(use.get("createDate")), r.getInt("timeType", 0))
                        && StandInServer.contains(info.get("projectName"), r.get("searchName"))) {
                    list.add(info);
                }
            }
            list.sort((a, b) -> str(b.get("claimDate")).compareTo(str(a.get("claimDate"))));
            return page(list, r);
        });
        s.on("ordinarySelect/redbagReceiveDetail", r -> received(s.need("redbagUses", r.need("redbagUseId"), "Red envelope")));
        s.on("commonSelect/redbagAssistList", r -> {
            Object userId = r.user().get("id");
            Map<String, Object> use = s.first("redbagUses", u -> userId.equals(u.get("userId"))
                    && r.need("redbagId").equals(str(u.get("redbagId"))));
            return row("assistList", use == null ? new ArrayList<>() : assists(use));
        });
        s.on("commonUpdate/redbagCash", this::cash);
        s.on("commonSelect/isShowActivity", this::entry);
    }

    /**
     * The Home red envelope entry: "1" (the cash-out) while the user holds a claim to cash out, before
     * "2" (the share-gift list) when the city has share-gift activities; else "0".
     */
    private Object entry(StandInServer.Request r) {
        Object userId = r.user().get("id");
        String entry = s.first("redbagUses", u -> userId.equals(u.get("userId")) && cashable(u)) != null ? "1"
                : s.find("activities", a -> matches(r, "cityCompany", a.get("city"))).isEmpty() ? "0" : "2";
        return row("isShowActivity", entry);
    }

    /** A claim whose task is complete and that is not cashed out yet. */
    private static boolean cashable(Map<String, Object> use) {
        return "1".equals(str(use.get("state"))) && !"1".equals(use.get("cashed"));
    }

    /** A claim in the keys of app.model.RedbagInfo; state "2" once cashed out. */
    private Map<String, Object> received(Map<String, Object> use) {
        Map<String, Object> redbag = s.byId("redbags", str(use.get("redbagId")));
        return row("redbagUseId", use.get("id"), "redbagId", use.get("redbagId"), "redbagType", str(redbag.get("type")),
                "customerName", use.get("name"), "customerImg", "", "projectId", str(redbag.get("projectId")),
                "projectName", str(redbag.get("projectName")), "webshopId", str(redbag.get("webshopId")),
                "denomination", String.format("%.2f", ContentHandlers.number(redbag.get("denomination"))),
                "randomMoney", String.format("%.2f", ContentHandlers.number(use.get("amount"))),
                "claimDate", use.get("createDate"), "state", "1".equals(use.get("cashed")) ? "2" : str(use.get("state")),
                "assistList", assists(use));
    }

    private List<Map<String, Object>> assists(Map<String, Object> use) {
        return s.find("assists", a -> str(use.get("id")).equals(str(a.get("redbagUseId"))));
    }

    /** timeType 1 today, 2 the last 7 days, 3 the last 30 days; anything else every date. */
    private static boolean inPeriod(String date, int timeType) {
        int days = timeType == 1 ? 0 : timeType == 2 ? 6 : timeType == 3 ? 29 : -1;
        if (days < 0) {
            return true;
        }
        java.time.LocalDate day = java.time.LocalDate.parse(date.substring(0, 10));
        return !day.isBefore(java.time.LocalDate.now().minusDays(days));
    }

    /**
     * Cashes the caller's completed claim of the red envelope out to WeChat: it leaves the balance
     * (the completed claims not cashed yet) and is recorded in cashes. A claim still running, or one
     * already cashed out, has nothing to cash.
     */
    private Object cash(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        String redbagId = r.need("redbagId");
        List<Map<String, Object>> claims = s.find("redbagUses", u -> user.get("id").equals(u.get("userId"))
                && redbagId.equals(str(u.get("redbagId"))) && !"1".equals(u.get("cashed")));
        Map<String, Object> use = claims.stream().filter(PayHandlers::cashable).findFirst().orElse(null);
        if (use == null) {
            throw new StandInServer.Failure(claims.isEmpty() ? "Nothing of this red envelope is left to cash out"
                    : "Complete the task of this red envelope first");
        }
        use.put("cashed", "1");
        String amount = String.format("%.2f", ContentHandlers.number(use.get("amount")));
        s.insert("cashes", row("userId", user.get("id"), "redbagId", redbagId, "redbagUseId", use.get("id"),
                "amount", amount, "createDate", now()));
        return StandInServer.result("Cashed out " + amount + " yuan", use.get("id"));
    }
}
