/*
 * Answers the customer and report requests in memory: register binds each request path to a
 * handler over the server's tables, and every status change of a report goes through advance,
 * which sets the status, raises reached and appends a history entry. Lists come from records,
 * which filters by team or store, date range, tab and search text and returns copies without
 * history in reversed order. The waiting, mine, audits and dashboard handlers narrow or count that
 * list. Island trips, route times and plannings live in the same tables, and briefs links a route
 * time to the reports whose routeId equals its id.
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.contains;
import static server.StandInServer.inRange;
import static server.StandInServer.now;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.result;
import static server.StandInServer.row;
import static server.StandInServer.str;

/**
 * Customers and their reports ("preparations"): report, audits, visit, island trip, earnest money,
 * trade, and the lists, details and island work orders that read them.
 * <p>
 * A preparation's status is its stage code with the audit state: "10" reported, "20" visit,
 * "40" island trip, "50" earnest money, "60" trade, each waiting for audit; the stage plus 1
 * ("11", "21" ...) once approved. Besides: "6" rejected, "0" invalid, "402" no deal, "501" refund
 * applied, "602" chargeback applied. The list filter status picks a tab (see inGroup).
 * <p>
 * Someone above the report's agent in the team audits it: only they see approve and reject on its
 * progress. The audit lists take the audit state "0" waiting, "1" passed, "2" refused.
 */
class CustomerHandlers {

    static final Map<String, String> STAGE_NAMES = new HashMap<>();

    static {
        STAGE_NAMES.put("10", "Report");
        STAGE_NAMES.put("20", "Visit");
        STAGE_NAMES.put("40", "Island trip");
        STAGE_NAMES.put("50", "Earnest money");
        STAGE_NAMES.put("60", "Trade");
    }

    /** The words a progress line shows for a value, by the name the app sends it under. */
    static final Map<String, Object> LABELS = row("customerName", "Customer", "customerPhone", "Phone",
            "reason", "Reason", "price", "Price", "paymentMethod", "Payment", "accessingImg", "Visit photo",
            "locationName", "Address", "earnestImg", "Earnest money photo", "fullName", "Buyer",
            "tradeImg", "Contract photo", "route", "Route", "islandTime", "Island date", "passportImg", "Passport photo");

    private final StandInServer s;

    CustomerHandlers(StandInServer server) {
        this.s = server;
    }

    void register() {
        s.on("nodeUpdate/reportSave", this::report);
        s.on("commissionerSelect/processData", r -> page(records(r), r));
        s.on("commonSelect/reportProcessList", r -> {
            // This list sends its tab as type.
            r.params.putIfAbsent("status", r.get("type"));
            return page(records(r), r);
        });
        s.on("layersSelect/getreportProcess", r -> page(records(r), r));
        s.on("commonSelect/reportProcessDetails", r -> detail(r, prep(r)));
        s.on("shoppingSelect/customerDetails", r -> detail(r, prep(r)));
        s.on("specialUpdate/reportAndVisitAudit", this::audit);
        s.on("specialUpdate/earnestMoneyAudit", r -> approve(r, prep(r), "50"));
        s.on("specialUpdate/tradeAudit", r -> approve(r, prep(r), "60"));
        s.on("nodeUpdate/visitSave", r -> submit(r, "20", "accessingImg", r.get("accessingImg"),
                "locationName", r.get("locationName")));
        s.on("nodeUpdate/earnestMoneySave", r -> {
            prep(r).put("earnest", fields(r));
            return submit(r, "50", "earnestImg", r.get("earnestImg"), "fullName", r.get("fullName"));
        });
        s.on("nodeUpdate/tradeSave", r -> {
            prep(r).put("price", r.get("price"));
            prep(r).put("tradeImg", r.get("tradeImg"));
            prep(r).put("tradeDate", now());
            prep(r).put("trade", fields(r));
            return submit(r, "60", "tradeImg", r.get("tradeImg"), "price", r.get("price"));
        });
        s.on("specialUpdate/failureSave", r -> close(r, "0", "Invalidated", ""));
        s.on("specialUpdate/refundMoneyApply", r -> close(r, "501", "Refund applied", r.get("earnestComment")));
        s.on("specialUpdate/chargebackApply", r -> close(r, "602", "Chargeback applied", r.get("explain")));
        s.on("shoppingUpdate/noTrade", r -> {
            prep(r).put("noTrade", "1");
            return close(r, "402", "No deal", r.get("reason"));
        });
        s.on("commonSelect/customerList", r -> s.find("customers", c -> r.user().get("id").equals(c.get("userId"))
                && (contains(c.get("customerName"), r.get("searchName"))
                || contains(c.get("contactsPhone1"), r.get("searchName")))));
        s.on("commonUpdate/addCustomer", this::addCustomer);
        s.on("commonUpdate/customerImport", this::importCustomers);
        s.on("nodeSelect/isIdNumber", r -> {
            Map<String, Object> p = s.need("projects", r.need("projectId"), "Project");
            return row("certDigit", p.get("certDigit"), "isPapers", p.get("isPapers"));
        });
        s.on("nodeSelect/reportBefore", r -> s.table("reportParams").isEmpty() ? row() : s.table("reportParams").get(0));
        s.on("nodeSelect/getlandLine", r -> s.find("landLines", l -> StandInServer.matches(r, "projectId", l.get("projectId"))));
        s.on("nodeSelect/getlandLinetime", this::lineTimes);
        s.on("nodeUpdate/islandSave", r -> island(r, false));
        s.on("nodeUpdate/landUpdate", r -> island(r, true));
        s.on("nodeSelect/getLand", r -> {
            Map<String, Object> island = s.first("islands", i -> r.need("preparationId").equals(i.get("preparationId")));
            return island == null ? row() : pick(island);
        });
        s.on("specialSelect/toAuditNum", r -> row("auditNum", audits(r, r.get("type")).size()));
        s.on("specialSelect/toAuditList", r -> page(audits(r, r.params.remove("status")), r));
        s.on("specialSelect/myExaminelist", r -> {
            String state = r.params.remove("status");
            return page(examined(mine(r), state == null ? "" : state), r);
        });
        s.on("specialSelect/myExamineNum", r -> row("examineNum", examined(mine(r), r.get("type")).size()));
        s.on("specialUpdate/oneKeyTrade", this::oneKeyTrade);
        s.on("specialSelect/findData", this::dashboard);
        s.on("commonSelect/customerDetails", this::customerDetails);
        s.on("nodeSelect/findTrade", r -> trade(prep(r), "ffServerEarnestMoney", "earnest"));
        s.on("nodeSelect/findAdjustApply", r -> trade(prep(r), "ffServerTrade", "trade"));
        s.on("specialUpdate/adjustApplySave", r -> {
            Map<String, Object> prep = prep(r);
            prep.put("price", r.need("price"));
            ((Map<String, Object>) prep.computeIfAbsent("trade", k -> row())).putAll(fields(r));
            advance(prep, str(prep.get("status")), r.user(), "Price adjusted", "price", r.get("price"));
            return row("status", "1", "message", "Saved");
        });
        s.on("shoppingSelect/routetimeList", r -> page(routeTimes(r), r));
        s.on("commonSelect/routePlanningList", r -> page(routeTimes(r), r));
        s.on("commonSelect/routePlanningDetail", r -> routeTime(s.need("routeTimes", r.need("routeTimeId"), "Route")));
        s.on("shoppingSelect/routetimeDetails", this::routeTimeDetails);
        s.on("shoppingSelect/customerList", r -> page(briefs(s.need("routeTimes", r.need("routeTimeId"), "Route"),
                r.get("searchName")), r));
        s.on("shoppingUpdate/completeTask", r -> {
            Map<String, Object> planning = s.need("plannings", r.need("routePlanningId"), "Task");
            if ("1".equals(str(planning.get("isComplete")))) {
                return row("status", 0, "message", "This task is already complete", "msg", "This task is already complete");
            }
            planning.put("isComplete", 1);
            planning.put("updateDate", now());
            return result("Task complete", planning.get("id"));
        });
    }

    // ---- report and its stages ----

    private Object report(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> project = s.need("projects", r.need("projectId"), "Project");
        String phone = r.need("customerPhone");
        if (s.first("preparations", p -> phone.equals(p.get("customerPhone"))
                && project.get("id").equals(p.get("projectId")) && !isClosed(p)) != null) {
            throw new StandInServer.Failure("This customer has already been reported for this project");
        }
        Map<String, Object> customer = customer(user, r.need("customerName"), phone, r.get("idCard"));
        Map<String, Object> prep = row("customerId", customer.get("id"), "customerName", customer.get("customerName"),
                "customerPhone", phone, "oriCustomerPhone", phone, "idCard", r.get("idCard"),
                "customerImg", customer.get("customerImg"), "projectId", project.get("id"),
                "projectName", project.get("projectName"), "projectType", project.get("projectType"),
                "guideRuleId", r.has("guideRuleId") ? r.get("guideRuleId") : project.get("guideRuleId"),
                "agentId", user.get("id"), "agentName", user.get("name"), "storeId", user.get("storeId"),
                "intentionArea", r.get("areaSection"), "remark", r.get("remarks"), "isIsland", r.get("isIsland"),
                "date", now(), "isRead", "0", "history", new ArrayList<>());
        s.insert("preparations", prep);
        prep.put("preparationId", prep.get("id"));
        prep.put("dealId", prep.get("id"));
        advance(prep, "10", user, "Reported", "customerName", str(customer.get("customerName")), "customerPhone", phone);
        return row("status", 1, "message", "Reported", "progressId", prep.get("id"),
                "certDigit", project.get("certDigit"), "isPapers", project.get("isPapers"));
    }

    /** Approve (minStatus "1") or reject (minStatus "2") the stage maxStatus of the report. */
    private Object audit(StandInServer.Request r) {
        Map<String, Object> prep = prep(r);
        String stage = r.has("maxStatus") ? r.get("maxStatus") : stage(prep);
        if ("2".equals(r.get("minStatus"))) {
            if (!stage.equals(str(prep.get("status")))) {
                throw new StandInServer.Failure("Nothing of this stage waits for audit");
            }
            prep.put("reason", r.get("reason"));
            prep.put("auditorId", r.user().get("id"));
            advance(prep, "6", r.user(), STAGE_NAMES.get(stage) + " rejected", "reason", r.get("reason"));
            return row("message", "Rejected");
        }
        return approve(r, prep, stage);
    }

    private Object approve(StandInServer.Request r, Map<String, Object> prep, String stage) {
        if (!stage.equals(str(prep.get("status")))) {
            throw new StandInServer.Failure("Nothing of this stage waits for audit");
        }
        prep.put("auditorId", r.user().get("id"));
        advance(prep, stage.substring(0, 1) + "1", r.user(), STAGE_NAMES.get(stage) + " approved");
        return row("message", "Approved", "id", prep.get("id"));
    }

    /** The agent submits the next stage; it waits for audit. */
    private Object submit(StandInServer.Request r, String stage, String... details) {
        Map<String, Object> prep = prep(r);
        if (isClosed(prep)) {
            throw new StandInServer.Failure("This report is closed");
        }
        advance(prep, stage, r.user(), STAGE_NAMES.get(stage) + " submitted", details);
        return row("status", "1", "message", "Submitted", "id", prep.get("id"));
    }

    private Object close(StandInServer.Request r, String status, String what, String reason) {
        Map<String, Object> prep = prep(r);
        prep.put("reason", reason);
        advance(prep, status, r.user(), what, "reason", reason);
        return result(what, prep.get("id"));
    }

    /**
     * Sets the status and appends a process entry: {recordName, jsonDatas[{key, value, valueType}]},
     * one line for each value the app sent (details: its name, then the value).
     */
    @SuppressWarnings("unchecked")
    private void advance(Map<String, Object> prep, String status, Map<String, Object> by, String what,
                         String... details) {
        prep.put("status", status);
        int stage = Integer.parseInt(status.length() == 2 ? status.substring(0, 1) + "0" : "0");
        if (stage > (int) ContentHandlers.number(prep.get("reached"))) {
            prep.put("reached", stage);
        }
        prep.put("relatedData", what);
        prep.put("isRead", "0");
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(row("key", "Time", "value", now(), "valueType", "text"));
        data.add(row("key", "By", "value", by.get("name"), "valueType", "text"));
        for (int i = 0; i + 1 < details.length; i += 2) {
            if (details[i + 1] != null) {
                data.add(row("key", LABELS.get(details[i]), "value", details[i + 1],
                        "valueType", details[i].endsWith("Img") ? "img" : "text"));
            }
        }
        ((List<Object>) prep.computeIfAbsent("history", k -> new ArrayList<>())).add(row("recordName", what, "jsonDatas", data));
    }

    static boolean isClosed(Map<String, Object> prep) {
        return Arrays.asList("0", "6", "402", "602").contains(str(prep.get("status")));
    }

    static String stage(Map<String, Object> prep) {
        String status = str(prep.get("status"));
        return status.length() == 2 ? status.substring(0, 1) + "0" : status;
    }

    private Map<String, Object> prep(StandInServer.Request r) {
        return s.need("preparations", r.need("preparationId"), "Report");
    }

    private Map<String, Object> customer(Map<String, Object> user, String name, String phone, String idCard) {
        Map<String, Object> customer = s.first("customers", c -> user.get("id").equals(c.get("userId"))
                && phone.equals(c.get("contactsPhone1")));
        if (customer == null) {
            customer = s.insert("customers", row("userId", user.get("id"), "customerName", name,
                    "contactsPhone1", phone, "idCard", idCard, "gender", "", "customerImg", "", "createDate", now()));
        }
        return customer;
    }

    /** A new customer of the caller, or with id the caller's customer edited. */
    private Object addCustomer(StandInServer.Request r) {
        Map<String, Object> customer = r.has("id") ? s.need("customers", r.get("id"), "Customer")
                : customer(r.user(), r.need("customerName"), r.need("contactsPhone1"), r.get("idCard"));
        if (!r.user().get("id").equals(customer.get("userId"))) {
            throw new StandInServer.Failure("Customer not found");
        }
        customer.put("customerName", r.need("customerName"));
        customer.put("contactsPhone1", r.need("contactsPhone1"));
        customer.put("contacts1", r.get("contacts1"));
        customer.put("gender", r.get("gender"));
        Map<String, Object> customerClass = s.first("dicts", d -> "customerClass".equals(d.get("type"))
                && r.get("customerClass").equals(str(d.get("id"))));
        customer.put("customerClass", r.get("customerClass"));
        customer.put("customerClassStr", customerClass == null ? "" : customerClass.get("lable"));
        return result("Saved", customer.get("id"));
    }

    private Object importCustomers(StandInServer.Request r) {
        List<Map<String, Object>> list = s.gson.fromJson(r.need("jsonStr"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> c : list) {
            customer(r.user(), str(c.get("customerName")), str(c.get("contactsPhone1")), str(c.get("idCard")));
        }
        return result(list.size() + " customers imported", "");
    }

    // ---- reads ----

    /**
     * The reports the caller may see: an agent's and their team's, a store's, or the caller's team's,
     * newest first, narrowed by the customer's name or phone.
     */
    private List<Map<String, Object>> records(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        String group = r.get("status");
        Set<String> team = new HashSet<>(s.teamIds(r.has("agentId") ? r.get("agentId") : str(user.get("id"))));
        List<Map<String, Object>> found = s.find("preparations", p -> (r.has("storeId") && !r.has("agentId")
                ? r.get("storeId").equals(str(p.get("storeId"))) : team.contains(str(p.get("agentId"))))
                && inRange(p.get("date"), r) && inGroup(p, group)
                && (contains(p.get("customerName"), r.get("searchName")) || contains(p.get("customerPhone"), r.get("searchName"))));
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> p : found) {
            Map<String, Object> record = pick(p);
            record.remove("history");
            records.add(record);
        }
        Collections.reverse(records);
        return records;
    }

    /** Reports of the caller's team whose current stage waits for audit. */
    private List<Map<String, Object>> waiting(StandInServer.Request r) {
        List<Map<String, Object>> list = records(r);
        list.removeIf(p -> !(str(p.get("status")).length() == 2 && str(p.get("status")).endsWith("0")));
        return list;
    }

    /** The caller's own reports. */
    private List<Map<String, Object>> mine(StandInServer.Request r) {
        Object id = r.user().get("id");
        List<Map<String, Object>> list = records(r);
        list.removeIf(p -> !id.equals(p.get("agentId")));
        return list;
    }

    /** DashboardCounts over the team's reports between beforeDate and afterDate. */
    private Object dashboard(StandInServer.Request r) {
        r.params.put("startDate", r.get("beforeDate"));
        r.params.put("endDate", r.get("afterDate"));
        List<Map<String, Object>> preps = records(r);
        Map<String, Object> counts = TeamHandlers.counts(preps);
        Map<String, Object> money = TeamHandlers.money(preps);
        counts.put("auditNumber", waiting(r).size());
        counts.put("chargeback", preps.stream().filter(p -> "602".equals(p.get("status"))).count());
        counts.put("loseEfficacy", counts.get("InvalidNum"));
        counts.put("retreatMoney", preps.stream().filter(p -> "501".equals(p.get("status"))).count());
        counts.put("prodjectCount", preps.stream().map(p -> p.get("projectId")).distinct().count());
        counts.put("receivableMoney", money.get("totalAmount"));
        counts.put("backMoney", money.get("alreadyAmount"));
        counts.put("surplusMoney", money.get("notAmount"));
        return counts;
    }

    /** ProjectInfoResponse: the customer and the projects it was reported for. */
    private Object customerDetails(StandInServer.Request r) {
        Map<String, Object> customer = pick(s.need("customers", r.need("customerId"), "Customer"));
        List<Map<String, Object>> reports = new ArrayList<>();
        for (Map<String, Object> p : s.find("preparations", p -> customer.get("id").equals(p.get("customerId")))) {
            reports.add(row("projectName", p.get("projectName"), "projectId", p.get("projectId"),
                    "preparationId", p.get("id"), "status", p.get("status"), "statusName", p.get("relatedData"),
                    "date", p.get("date")));
        }
        customer.put("reportNum", String.valueOf(reports.size()));
        customer.put("tradeNum", String.valueOf(reports.stream().filter(p -> "61".equals(p.get("status"))).count()));
        return row("infoData", customer, "listData", reports);
    }

    /**
     * The list tabs, in the order of the customer list's tabs and as the statistics count them:
     * "1" every report, "2" visited, "3" island trip, "4" earnest money, "5" traded, "6" rejected or
     * charged back, "7" no deal, "8" invalidated, "9" refund applied; anything else all.
     */
    static boolean inGroup(Map<String, Object> prep, String group) {
        int reached = (int) ContentHandlers.number(prep.get("reached"));
        String status = str(prep.get("status"));
        switch (group) {
            case "2":
                return reached >= 20;
            case "3":
                return reached >= 40;
            case "4":
                return reached >= 50;
            case "5":
                return status.equals("61");
            case "6":
                return status.equals("6") || status.equals("602");
            case "7":
                return status.equals("402");
            case "8":
                return status.equals("0");
            case "9":
                return status.equals("501");
            default:
                return true;
        }
    }

    /** CustomerDetailResponse: infoData, processData and the menu the status allows. */
    private Object detail(StandInServer.Request r, Map<String, Object> prep) {
        prep.put("isRead", "1");
        Map<String, Object> info = pick(prep);
        info.remove("history");
        info.put("taskType", stage(prep));
        info.put("contact", prep.get("customerPhone"));
        info.put("userId", prep.get("agentId"));
        Map<String, Object> agent = s.byId("users", str(prep.get("agentId")));
        List<Map<String, Object>> attaches = new ArrayList<>();
        if (agent != null) {
            attaches.add(row("name", agent.get("name"), "phone", "tel:" + agent.get("phone")));
        }
        return row("infoData", info, "attacheList", attaches, "processData", prep.get("history"),
                "menuData", menu(str(prep.get("status")), mayAudit(r.user(), prep)));
    }

    private static List<Map<String, Object>> menu(String status, boolean auditor) {
        List<Map<String, Object>> menu = new ArrayList<>();
        if (status.length() == 2 && status.endsWith("0") && auditor) {
            menu.add(row("meunkey", "5", "menuname", "Approve"));
            menu.add(row("meunkey", "6", "menuname", "Reject"));
        } else if ("40".equals(status)) {
            menu.add(row("meunkey", "400", "menuname", "Change the island trip"));
        } else if ("60".equals(status)) {
            menu.add(row("meunkey", "500", "menuname", "Change"));
        } else if ("11".equals(status)) {
            menu.add(row("meunkey", "20", "menuname", "Visit"));
        } else if ("21".equals(status)) {
            menu.add(row("meunkey", "40", "menuname", "Island trip"));
            menu.add(row("meunkey", "50", "menuname", "Earnest money"));
        } else if ("41".equals(status)) {
            menu.add(row("meunkey", "50", "menuname", "Earnest money"));
            menu.add(row("meunkey", "402", "menuname", "No deal"));
        } else if ("51".equals(status)) {
            menu.add(row("meunkey", "60", "menuname", "Trade"));
            menu.add(row("meunkey", "501", "menuname", "Refund"));
        } else if ("61".equals(status)) {
            menu.add(row("meunkey", "602", "menuname", "Chargeback"));
        }
        if (!isClosed(row("status", status)) && !"61".equals(status)) {
            menu.add(row("meunkey", "0", "menuname", "Invalidate"));
        }
        return menu;
    }

    // ---- deals and audits: who may audit, what each side sees ----

    /** Someone above the report's agent in the team audits it; the agent does not. */
    private boolean mayAudit(Map<String, Object> user, Map<String, Object> prep) {
        String agent = str(prep.get("agentId"));
        return !agent.equals(str(user.get("id"))) && s.teamIds(str(user.get("id"))).contains(agent);
    }

    /** Audit state of a report: "0" waiting, "1" passed, "2" refused. */
    static String examState(Map<String, Object> prep) {
        String status = str(prep.get("status"));
        return "6".equals(status) ? "2" : status.length() == 2 && status.endsWith("0") ? "0" : "1";
    }

    private static List<Map<String, Object>> examined(List<Map<String, Object>> list, String state) {
        list.removeIf(p -> !state.isEmpty() && !state.equals(examState(p)));
        return list;
    }

    /** The caller's audits: "0" (or none) what waits for them, "1" what they passed, "2" refused. */
    private List<Map<String, Object>> audits(StandInServer.Request r, String state) {
        Object me = r.user().get("id");
        if (state == null || state.isEmpty() || "0".equals(state)) {
            List<Map<String, Object>> list = waiting(r);
            list.removeIf(p -> !mayAudit(r.user(), p));
            return list;
        }
        return examined(records(r), state).stream().filter(p -> me.equals(p.get("auditorId")))
                .collect(java.util.stream.Collectors.toList());
    }

    /** The trade form's data: the earnest money (findTrade) or the trade (findAdjustApply) saved. */
    private Object trade(Map<String, Object> prep, String key, String saved) {
        List<Map<String, Object>> show = new ArrayList<>();
        show.add(row("key", "Customer", "value", prep.get("customerName")));
        show.add(row("key", "Project", "value", prep.get("projectName")));
        return row(key, prep.getOrDefault(saved, row("fullName", prep.get("customerName"), "phone", prep.get("customerPhone"))),
                "showData", show, "comesBackData", row("preparationId", prep.get("id"), "projectId", prep.get("projectId"),
                        "customerId", prep.get("customerId")));
    }

    /** The agent's deal in one step: the open report of the customer's phone goes to the trade audit. */
    private Object oneKeyTrade(StandInServer.Request r) {
        Object me = r.user().get("id");
        String phone = r.need("customerPhone");
        Map<String, Object> prep = s.first("preparations", p -> me.equals(p.get("agentId"))
                && phone.equals(p.get("customerPhone")) && !isClosed(p));
        if (prep == null) {
            throw new StandInServer.Failure("No open report of this customer");
        }
        prep.put("price", r.need("price"));
        prep.put("tradeDate", now());
        prep.put("trade", fields(r));
        advance(prep, "60", r.user(), "One-key deal submitted", "price", r.get("price"),
                "paymentMethod", r.get("paymentMethod"));
        return row("status", "1", "message", "Submitted", "id", prep.get("id"));
    }

    private static Map<String, Object> fields(StandInServer.Request r) {
        Map<String, Object> fields = new java.util.LinkedHashMap<>(r.params);
        fields.remove("userId");
        return fields;
    }

    /** islandSave (new) and landUpdate (edit, map key id): the island trip record of a report. */
    private Object island(StandInServer.Request r, boolean edit) {
        Map<String, Object> prep = prep(r);
        Map<String, Object> island = edit ? s.need("islands", r.need("id"), "Island record")
                : s.first("islands", i -> prep.get("id").equals(i.get("preparationId")));
        if (island != null && !edit) {
            throw new StandInServer.Failure("This customer already has an island trip");
        }
        if (island != null && ("1".equals(island.get("auditStatus")) || "3".equals(island.get("auditStatus")))) {
            throw new StandInServer.Failure("This island trip can no longer be changed");
        }
        if (island == null) {
            island = s.insert("islands", row("auditStatus", "0"));
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("userId") && !e.getKey().equals("jsonStr")) {
                island.put(e.getKey(), e.getValue());
            }
        }
        island.put("colleagues", r.has("jsonStr") ? s.gson.fromJson(r.get("jsonStr"), List.class) : new ArrayList<>());
        Map<String, Object> time = s.byId("routeTimes", r.get("routeId"));
        island.put("oldRouteId", time == null ? "" : time.get("routeId"));
        prep.put("islandId", island.get("id"));
        prep.put("landingId", island.get("id"));
        prep.put("routeId", island.get("routeId"));
        advance(prep, "40", r.user(), edit ? "Island trip changed" : "Island trip submitted",
                "route", str(island.get("route")), "islandTime", str(island.get("islandTime")),
                "passportImg", r.get("passportImg"));
        return result("Saved", island.get("id"));
    }

    /**
     * Route times ("work orders", tasks): the departures of a line (routeId). taskStatus "1" open
     * (the current task), "2" finished (the task history). The landing form books one: the island
     * record's routeId is the route time's id and its oldRouteId the line.
     */
    private List<Map<String, Object>> routeTimes(StandInServer.Request r) {
        List<Map<String, Object>> plans = new ArrayList<>();
        for (Map<String, Object> t : s.find("routeTimes", t -> StandInServer.matches(r, "taskStatus", t.get("taskStatus"))
                && StandInServer.matches(r, "projectId", t.get("projectId")))) {
            plans.add(routeTime(t));
        }
        return plans;
    }

    /** getlandLinetime: the open departures of a line, as the landing extension picks one. */
    private List<Map<String, Object>> lineTimes(StandInServer.Request r) {
        List<Map<String, Object>> times = new ArrayList<>();
        for (Map<String, Object> t : s.find("routeTimes", t -> r.get("routeid").equals(str(t.get("routeId")))
                && !"2".equals(str(t.get("taskStatus"))))) {
            times.add(row("id", t.get("id"), "startEndTime", t.get("islandTime") + " ~ " + t.get("endTime"),
                    "expenses", t.get("expenses")));
        }
        return times;
    }

    private Map<String, Object> routeTime(Map<String, Object> time) {
        Map<String, Object> plan = pick(time);
        plan.put("planning", s.find("plannings", p -> time.get("id").equals(p.get("routeTimeId"))));
        plan.put("enrollNumber", briefs(time, "").size());
        return plan;
    }

    private Object routeTimeDetails(StandInServer.Request r) {
        Map<String, Object> time = routeTime(s.need("routeTimes", r.need("routeTimeId"), "Route"));
        List<Map<String, Object>> specials = new ArrayList<>();
        for (Map<String, Object> p : s.find("projects", p -> !str(p.get("specialName")).isEmpty())) {
            specials.add(row("projectName", p.get("projectName"), "specialName", p.get("specialName"),
                    "specialPhone", p.get("specialPhone")));
        }
        return row("routeTimeInfo", time, "routeInfo", time.get("planning"),
                "projectSpecialInfo", Collections.singletonList(row("name", "Project contacts", "bean", specials)),
                "customerList", briefs(time, ""));
    }

    /** The customers on a route time: reports whose island trip booked it. */
    private List<Map<String, Object>> briefs(Map<String, Object> time, String search) {
        List<Map<String, Object>> briefs = new ArrayList<>();
        for (Map<String, Object> p : s.find("preparations", p -> str(time.get("id")).equals(str(p.get("routeId")))
                && contains(p.get("customerName"), search))) {
            briefs.add(row("customerId", p.get("customerId"), "customerName", p.get("customerName"),
                    "customerPhone", p.get("customerPhone"), "customerImg", p.get("customerImg"),
                    "noTrade", p.containsKey("noTrade") ? p.get("noTrade") : "0",
                    "status", (int) ContentHandlers.number(p.get("status")), "statusStr", p.get("relatedData"),
                    "landingId", p.get("landingId"), "preparationId", p.get("id")));
        }
        return briefs;
    }
}
