package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.contains;
import static server.StandInServer.inRange;
import static server.StandInServer.matches;
import static server.StandInServer.now;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.result;
import static server.StandInServer.row;
import static server.StandInServer.str;

/**
 * Teams and agents, commission ratios, companies and stores, clock-in, and the statistics counted
 * from the stored reports.
 */
class TeamHandlers {

    private final StandInServer s;

    TeamHandlers(StandInServer server) {
        this.s = server;
    }

    void register() {
        s.on("layersSelect/myTeam", this::myTeam);
        s.on("layersSelect/myData", this::myTeam);
        s.on("layersSelect/dataStatistics", r -> counts(scope(r)));
        s.on("commissionerSelect/dataStatistics", r -> counts(scope(r)));
        s.on("layersSelect/teamCommissions", this::teamCommissions);
        s.on("commissionerSelect/moneyData", r -> money(scope(r)));
        s.on("layersSelect/agentList", this::agents);
        s.on("layersSelect/agentDetails", r -> row("agentInfo", memberInfo(s.need("users", r.need("agentId"), "Agent")),
                "agentDataStatistics", counts(prepsOf(s.teamIds(r.get("agentId")), r)),
                "gsonOption", dayChart(prepsOf(s.teamIds(r.get("agentId")), r))));
        s.on("layersSelect/getSysUser", this::sysUser);
        s.on("layersUpdate/brokerSave", this::saveBroker);
        s.on("layersSelect/getTeamLeaderLevel", r -> s.find("ratios", x -> str(x.get("ownerId")).isEmpty()));
        s.on("layersSelect/getRatioByOwnerId", r -> s.find("ratios", x -> r.get("ownerId").equals(str(x.get("ownerId")))));
        s.on("layersUpdate/saveRatio", r -> {
            Map<String, Object> ratio = s.need("ratios", r.need("id"), "Ratio");
            ratio.put("percent", r.need("percent"));
            ratio.put("ratio", r.get("percent"));
            return result("Saved", ratio.get("id"));
        });
        s.on("layersUpdate/setLevel", r -> {
            s.need("ratios", r.need("ratioId"), "Ratio");
            for (String id : r.need("ids").split("[,|]")) {
                s.need("users", id, "Agent").put("ratioId", r.get("ratioId"));
            }
            return result("Saved", r.get("ratioId"));
        });
        s.on("layersSelect/teamLeaderAmount", this::projectAmounts);
        s.on("nodeSelect/timeRange", this::timeRanges);
        s.on("commissionerSelect/agentList", r -> page(s.find("users", u -> !str(u.get("storeId")).isEmpty()
                && matches(r, "storeId", u.get("storeId")) && matches(r, "status", u.get("loginFlag"))
                && (!r.has("companyId") || r.get("companyId").equals(str(store(u).get("companyId"))))
                && contains(u.get("name"), r.get("search"))).stream().map(this::agentSummary)
                .collect(java.util.stream.Collectors.toList()), r));
        s.on("commissionerSelect/agentDetails", r -> {
            Map<String, Object> agent = s.need("users", r.need("agentId"), "Agent");
            List<Map<String, Object>> preps = prepsOf(Collections.singletonList(str(agent.get("id"))), r);
            return row("agentInfo", agentSummary(agent), "agentDataStatistics", counts(preps),
                    "agentMoneyData", money(preps), "gsonOption", chart(preps));
        });
        s.on("commissionerSelect/storeDetails", r -> {
            Map<String, Object> store = s.need("stores", r.need("storeId"), "Store");
            List<Map<String, Object>> preps = s.find("preparations", p -> store.get("id").equals(str(p.get("storeId"))));
            Map<String, Object> counts = counts(preps);
            // A store counts its agents, not only those who reported.
            counts.put("agentNum", s.find("users", u -> store.get("id").equals(u.get("storeId"))).size());
            return row("storeInfo", storeDetail(store, r.user()), "storeDataStatistics", counts,
                    "storeMoneyData", money(preps), "gsonOption", chart(preps));
        });
        s.on("commissionerSelect/getStoreManage", r -> {
            Map<String, Object> store = pick(s.need("stores", r.need("storeId"), "Store"));
            Map<String, Object> company = s.byId("companies", str(store.get("companyId")));
            store.put("company", company == null ? null : pick(company, "id", "companyName"));
            return row("storeManage", store);
        });
        s.on("commissionerUpdate/storeSave", this::saveStore);
        s.on("commissionerSelect/storeList", r -> page(s.find("stores", x -> matches(r, "companyId", x.get("companyId"))
                && contains(x.get("storeName"), r.get("search"))).stream().map(this::storeInfo)
                .collect(java.util.stream.Collectors.toList()), r));
        s.on("commissionerSelect/companyList", r -> page(s.find("companies",
                c -> contains(c.get("companyName"), r.get("search"))).stream().map(this::companyInfo)
                .collect(java.util.stream.Collectors.toList()), r));
        s.on("commissionerUpdate/companyAdd", this::saveCompany);
        s.on("layersSelect/dailyTurnover", this::ranking);
        s.on("layersSelect/commissionList", r -> page(receivables(r), r));
        s.on("specialSelect/findReceivableMoneyList", r -> page(receivables(r), r));
        s.on("specialSelect/findReceivableMoneyCount", this::receivableCount);
        // The projects whose owner (special) is the caller, known by the owner's phone.
        s.on("specialSelect/specialList", r -> page(s.find("projects", p -> matches(r, "projectType", p.get("projectType"))
                        && r.user().get("phone").equals(p.get("specialPhone")))
                .stream().map(p -> project(p, r)).collect(java.util.stream.Collectors.toList()), r));
        s.on("specialSelect/specialDetail", this::specialDetail);
        s.on("specialSelect/businessTrendSingle", r -> chart(projectPreps(r)));
        s.on("specialSelect/operationSingle", r -> operation(projectPreps(r)));
        s.on("specialSelect/receivableMoneySingle", r -> receivableMoney(projectPreps(r)));
        s.on("commissionerSelect/companyDetails", r -> company(r, true));
        s.on("commissionerSelect/getComapnyManage", r -> row("companyManage", company(r, false)));
        s.on("commissionerSelect/getCompanyById", r -> company(r, false));
        s.on("commissionerSelect/companyData", r -> {
            period(r);
            List<Map<String, Object>> preps = s.find("preparations", p -> r.need("companyId")
                    .equals(str(store(row("storeId", p.get("storeId"))).get("companyId"))) && inRange(p.get("date"), r));
            return row("dataStatistics", counts(preps), "moneyData", money(preps));
        });
        // The app's QR code, at the path the About screen shows it from.
        s.on("commissionerSelect/getQRCode", r -> row("qrCode", s.getBaseUrl() + "/portal/static/down/appTwoCode.png"));
        s.on("commissionerSelect/getAgent", r -> {
            Map<String, Object> agent = s.need("users", r.need("agentId"), "Agent");
            Map<String, Object> store = store(agent);
            return row("company", row("id", store.get("companyId"), "name", company(store).get("companyName")),
                    "store", row("id", store.get("id"), "name", store.get("storeName")),
                    "identity", agent.containsKey("storeIdentity") ? agent.get("storeIdentity") : "1",
                    "name", agent.get("name"), "phone", agent.get("phone"), "loginName", agent.get("loginName"));
        });
        s.on("commissionerUpdate/sysUserSave", this::saveStoreAgent);
        s.on("commissionerUpdate/newReference", r -> {
            Map<String, Object> company = s.need("companies", r.need("companyId"), "Company");
            company.put("reference", "REF" + s.newId());
            return company.get("reference");
        });
        s.on("commissionerUpdate/storeClock", this::clockIn);
        s.on("commissionerSelect/storeClockRecord", this::clockRecords);
    }

    // ---- statistics ----

    /** The reports of the agent, the store, or else the caller's team, inside the date range. */
    private List<Map<String, Object>> scope(StandInServer.Request r) {
        period(r);
        if (r.has("storeId")) {
            return s.find("preparations", p -> r.get("storeId").equals(str(p.get("storeId"))) && inRange(p.get("date"), r));
        }
        return prepsOf(s.teamIds(r.has("agentId") ? r.get("agentId") : str(r.user().get("id"))), r);
    }

    private List<Map<String, Object>> prepsOf(List<String> agentIds, StandInServer.Request r) {
        Set<String> ids = new HashSet<>(agentIds);
        return s.find("preparations", p -> ids.contains(str(p.get("agentId"))) && inRange(p.get("date"), r));
    }

    /** The counts the statistics screens read, from the reports' stages. */
    static Map<String, Object> counts(List<Map<String, Object>> preps) {
        int visited = 0, island = 0, landing = 0, earnest = 0, traded = 0, invalid = 0;
        Set<Object> agents = new HashSet<>();
        for (Map<String, Object> p : preps) {
            int reached = (int) ContentHandlers.number(p.get("reached"));
            visited += reached >= 20 ? 1 : 0;
            island += reached >= 40 ? 1 : 0;
            landing += str(p.get("islandId")).isEmpty() ? 0 : 1;
            earnest += reached >= 50 ? 1 : 0;
            traded += "61".equals(str(p.get("status"))) ? 1 : 0;
            invalid += "0".equals(str(p.get("status"))) || "6".equals(str(p.get("status"))) ? 1 : 0;
            agents.add(p.get("agentId"));
        }
        return row("reportNumber", preps.size(), "accessingNumber", visited, "isIslandNumber", island,
                "landingNumber", landing, "earnestMoneyNumber", earnest, "tradeNumber", traded,
                "InvalidNum", invalid, "agentNum", agents.size());
    }

    /** Trade amounts: total of approved trades, paid out after a chargeback-free settlement (none here). */
    static Map<String, Object> money(List<Map<String, Object>> preps) {
        double total = 0;
        double paid = 0;
        for (Map<String, Object> p : preps) {
            if ("61".equals(str(p.get("status")))) {
                total += ContentHandlers.number(p.get("price"));
            }
            paid += "1".equals(str(p.get("settled"))) ? ContentHandlers.number(p.get("price")) : 0;
        }
        return row("totalAmount", String.format("%.2f", total), "alreadyAmount", String.format("%.2f", paid),
                "notAmount", String.format("%.2f", total - paid));
    }

    /** Reports per day over the last seven days: {xAxis{data}, series[{data}]}. */
    private static Map<String, Object> chart(List<Map<String, Object>> preps) {
        List<String> days = new ArrayList<>();
        List<String> values = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            days.add(date);
            values.add(String.valueOf(preps.stream().filter(p -> str(p.get("date")).startsWith(date)).count()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return row("xAxis", row("data", days), "series", Collections.singletonList(row("data", values)));
    }

    private Object myTeam(StandInServer.Request r) {
        String userId = str(r.user().get("id"));
        List<String> team = s.teamIds(userId);
        List<Map<String, Object>> preps = prepsOf(team, r);
        // Each banner counts the members of the level list it opens (agents, by type), as the
        // caller's tabs place them: a director's sales and consultants open types 1 and 2, a team
        // leader's leaders, sales and consultants types 2, 1 and 3, identity 61's consultants type 1.
        String identity = str(r.user().get("identity"));
        String[] types = "60".equals(identity) ? new String[]{"", "1", "2"}
                : "63".equals(identity) ? new String[]{"2", "1", "3"} : new String[]{"", "", "1"};
        int[] members = new int[3];
        for (String id : team.subList(1, team.size())) {
            String type = str(s.byId("users", id).get("type"));
            for (int i = 0; i < 3; i++) {
                members[i] += type.equals(types[i]) ? 1 : 0;
            }
        }
        return row("moneyData", money(preps), "dataStatistics", counts(preps), "leaderNum", members[0],
                "salesNum", members[1], "counselorNum", members[2]);
    }

    // ---- agents ----

    /** The members of agentId's team (all levels below it) of one type, by login flag and name. */
    private Object agents(StandInServer.Request r) {
        String leader = r.has("agentId") ? r.get("agentId") : str(r.user().get("id"));
        Set<String> team = new HashSet<>(s.teamIds(leader));
        team.remove(leader);
        List<Map<String, Object>> agents = new ArrayList<>();
        for (Map<String, Object> u : s.find("users", u -> team.contains(str(u.get("id")))
                && matches(r, "type", u.get("type")) && matches(r, "loginFlag", u.get("loginFlag"))
                && contains(u.get("name"), r.get("searcName")))) {
            agents.add(agentInfo(u));
        }
        return page(agents, r);
    }

    /**
     * One member as the member detail reads it: its level is its type (1 to 3), teamId the team it
     * leads (its own id) and memberId the leader above it.
     */
    private Map<String, Object> memberInfo(Map<String, Object> u) {
        Map<String, Object> info = agentInfo(u);
        info.put("level", (int) ContentHandlers.number(u.get("type")));
        info.put("teamId", u.get("id"));
        info.put("memberId", u.get("parentId"));
        return info;
    }

    /** The chart of the member detail: reports per day, each day by its day of the month. */
    private static Map<String, Object> dayChart(List<Map<String, Object>> preps) {
        Map<String, Object> chart = chart(preps);
        @SuppressWarnings("unchecked")
        Map<String, Object> xAxis = (Map<String, Object>) chart.get("xAxis");
        List<String> days = new ArrayList<>();
        for (Object date : (List<?>) xAxis.get("data")) {
            days.add(String.valueOf(Integer.parseInt(str(date).substring(8, 10))));
        }
        xAxis.put("data", days);
        return chart;
    }

    private Map<String, Object> agentInfo(Map<String, Object> u) {
        Map<String, Object> info = pick(u, "id", "identity", "parentId", "loginFlag", "photo", "name", "phone",
                "loginDate", "type");
        Map<String, Object> ratio = s.byId("ratios", str(u.get("ratioId")));
        Map<String, Object> parent = s.byId("users", str(u.get("parentId")));
        info.put("ratioName", ratio == null ? "" : ratio.get("name"));
        info.put("levelName", ratio == null ? "" : ratio.get("title"));
        info.put("leaderName", parent == null ? "" : parent.get("name"));
        info.put("teamLeaderId", parent == null ? "" : parent.get("id"));
        info.put("saleNum", s.teamIds(str(u.get("id"))).size() - 1);
        info.put("counselorNum", s.find("users", c -> u.get("id").equals(c.get("parentId"))).size());
        return info;
    }

    private Object sysUser(StandInServer.Request r) {
        Map<String, Object> u = s.need("users", r.has("sysUserId") ? r.get("sysUserId") : str(r.user().get("id")), "User");
        Map<String, Object> user = pick(u);
        Map<String, Object> ratio = s.byId("ratios", str(u.get("ratioId")));
        Map<String, Object> parent = s.byId("users", str(u.get("parentId")));
        user.put("level", ratio == null ? null : pick(ratio, "id", "name"));
        user.put("parent", parent == null ? null : pick(parent, "id", "name"));
        user.put("manager", parent == null ? null : pick(parent, "name", "phone"));
        // The Mine tab's figures: the user type is the identity, the department the user's store,
        // and the bound referrer is that store's company with its referral code (newReference).
        Map<String, Object> store = s.byId("stores", str(u.get("storeId")));
        Map<String, Object> company = store == null ? null : s.byId("companies", str(store.get("companyId")));
        user.put("userType", u.get("identity"));
        user.put("companyName", company == null ? "" : company.get("companyName"));
        user.put("departmentName", store == null ? "" : store.get("storeName"));
        user.put("bindInfo", row("name", company == null ? "" : company.get("companyName"),
                "code", company == null ? "" : str(company.get("reference"))));
        return row("ratioId", u.get("ratioId"), "ratioName", ratio == null ? "" : ratio.get("name"), "sysUser", user);
    }

    /** Creates (empty id) or updates an agent under ownerId; login names and phones stay unique. */
    private Object saveBroker(StandInServer.Request r) {
        Map<String, Object> caller = r.user();
        String id = r.get("id");
        for (String key : new String[]{"loginName", "phone"}) {
            if (r.has(key) && s.first("users", u -> r.get(key).equals(str(u.get(key))) && !id.equals(str(u.get("id")))) != null) {
                throw new StandInServer.Failure("This " + (key.equals("phone") ? "phone number" : "login name")
                        + " is already used");
            }
        }
        Map<String, Object> user = id.isEmpty() ? s.insert("users", row("parentId",
                r.has("ownerId") ? r.get("ownerId") : caller.get("id"), "loginFlag", "1", "cityId", caller.get("cityId"),
                "createDate", now())) : s.need("users", id, "Agent");
        for (String key : new String[]{"industry", "name", "phone", "loginName", "password", "loginFlag",
                "manageFlag", "ascriptionArea", "type", "identity"}) {
            if (r.has(key)) {
                user.put(key, r.get(key));
            }
        }
        if (r.has("levelId") || r.has("ratioId")) {
            user.put("ratioId", r.has("levelId") ? r.get("levelId") : r.get("ratioId"));
        }
        return row("status", 1, "message", "Saved", "id", user.get("id"));
    }

    private Object projectAmounts(StandInServer.Request r) {
        List<Map<String, Object>> amounts = new ArrayList<>();
        for (Map<String, Object> p : s.find("projects", p -> contains(p.get("projectName"), r.get("search")))) {
            if (p.get("commissions") != null) {
                amounts.add(row("projectName", p.get("projectName"), "amount", p.get("commissions")));
            }
        }
        return amounts;
    }

    private Map<String, Object> agentSummary(Map<String, Object> u) {
        Map<String, Object> store = store(u);
        return row("id", u.get("id"), "agentId", u.get("id"), "agentName", u.get("name"), "agentPhone", u.get("phone"),
                "identity", u.get("identity"), "storeId", u.get("storeId"), "storeName", store.get("storeName"),
                "status", u.get("loginFlag"), "companyId", store.get("companyId"),
                "companyName", company(store).get("companyName"), "createDate", u.get("createDate"));
    }

    private Map<String, Object> store(Map<String, Object> user) {
        Map<String, Object> store = s.byId("stores", str(user.get("storeId")));
        return store == null ? row() : store;
    }

    private Map<String, Object> company(Map<String, Object> store) {
        Map<String, Object> company = s.byId("companies", str(store.get("companyId")));
        return company == null ? row() : company;
    }

    private Map<String, Object> storeInfo(Map<String, Object> store) {
        Map<String, Object> info = pick(store);
        info.put("storeId", store.get("id"));
        info.put("companyName", company(store).get("companyName"));
        info.put("agentNum", String.valueOf(s.find("users", u -> store.get("id").equals(u.get("storeId"))).size()));
        return info;
    }

    /** Creates (no id) or updates a store; closeDownImg holds upload ids joined with "|". */
    private Object saveStore(StandInServer.Request r) {
        Map<String, Object> store = r.has("id") ? s.need("stores", r.get("id"), "Store")
                : s.insert("stores", row("createDate", now(), "userId", r.user().get("id")));
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("userId") && !e.getKey().equals("closeDownImg") && !e.getKey().equals("id")) {
                store.put(e.getKey(), e.getValue());
            }
        }
        if (r.has("closeDownImg")) {
            List<String> urls = new ArrayList<>();
            for (String imageId : r.get("closeDownImg").split("\\|")) {
                urls.add(str(s.need("uploads", imageId, "Image").get("url")));
            }
            store.put("storeImg", String.join("|", urls));
        }
        return row("message", "Saved", "id", store.get("id"));
    }

    /** The team's agents ranked by approved trades: [{id, name, photo, num}]. */
    private Object ranking(StandInServer.Request r) {
        period(r);
        List<Map<String, Object>> ranked = new ArrayList<>();
        for (String id : s.teamIds(r.has("agentId") ? r.get("agentId") : str(r.user().get("id")))) {
            Map<String, Object> u = s.byId("users", id);
            ranked.add(row("id", id, "name", u.get("name"), "photo", u.get("photo"),
                    "num", counts(prepsOf(Collections.singletonList(id), r)).get("tradeNumber")));
        }
        ranked.sort((a, b) -> (Integer) b.get("num") - (Integer) a.get("num"));
        return ranked;
    }

    private List<Map<String, Object>> projectPreps(StandInServer.Request r) {
        if (r.has("beforeDate")) {
            r.params.put("startDate", r.get("beforeDate"));
            r.params.put("endDate", r.get("afterDate"));
        }
        return s.find("preparations", p -> matches(r, "projectId", p.get("projectId")) && inRange(p.get("date"), r));
    }

    private Map<String, Object> project(Map<String, Object> p, StandInServer.Request r) {
        List<Map<String, Object>> preps = s.find("preparations", x -> p.get("id").equals(x.get("projectId")) && inRange(x.get("date"), r));
        Map<String, Object> info = pick(p);
        info.put("dataStatistics", counts(preps));
        info.put("moneyData", money(preps));
        return info;
    }

    private Map<String, Object> company(StandInServer.Request r, boolean withStats) {
        Map<String, Object> company = companyInfo(s.need("companies", r.need("companyId"), "Company"));
        List<Map<String, Object>> stores = s.find("stores", x -> company.get("id").equals(x.get("companyId")));
        company.put("storeNum", stores.size());
        if (withStats) {
            company.put("storeList", stores);
            List<Map<String, Object>> preps = s.find("preparations", p -> stores.stream()
                    .anyMatch(x -> x.get("id").equals(str(p.get("storeId")))));
            company.put("companyData", row("dataStatistics", counts(preps), "moneyData", money(preps)));
        }
        return company;
    }

    /**
     * A commissioner adds (no id) or edits an agent of a store: storeManageId is the store, and
     * identity the agent's place in it (1 agent, 2 store manager, 3 store owner).
     */
    private Object saveStoreAgent(StandInServer.Request r) {
        for (String key : new String[]{"loginName", "phone"}) {
            if (r.has(key) && s.first("users", u -> r.get(key).equals(str(u.get(key)))
                    && !r.get("id").equals(str(u.get("id")))) != null) {
                throw new StandInServer.Failure("This " + (key.equals("phone") ? "phone number" : "login name")
                        + " is already used");
            }
        }
        Map<String, Object> user = r.has("id") ? s.need("users", r.get("id"), "Agent")
                : s.insert("users", row("identity", "4", "type", "3", "loginFlag", "1", "createDate", now(),
                "cityId", r.user().get("cityId"), "password", r.need("phone")));
        for (String key : new String[]{"name", "phone", "loginName", "password"}) {
            if (r.has(key)) {
                user.put(key, r.get(key));
            }
        }
        if (r.has("storeManageId")) {
            user.put("storeId", s.need("stores", r.get("storeManageId"), "Store").get("id"));
        }
        if (r.has("identity")) {
            user.put("storeIdentity", r.get("identity"));
        }
        return row("message", "Saved", "id", user.get("id"));
    }

    // ---- companies ----

    /**
     * A company as the lists and the detail read it: companyId, its address under both keys, and
     * its contact and reference code ("" when not set).
     */
    private Map<String, Object> companyInfo(Map<String, Object> c) {
        Map<String, Object> info = pick(c);
        String address = str(c.get(c.containsKey("address") ? "address" : "companyAddress"));
        info.put("companyId", c.get("id"));
        info.put("address", address);
        info.put("companyAddress", address);
        for (String key : new String[]{"userName", "phone", "reference"}) {
            info.put(key, str(c.get(key)));
        }
        return info;
    }

    /** Adds (no id) or edits a company; closeDownImg holds the licence pictures' upload ids. */
    private Object saveCompany(StandInServer.Request r) {
        if (r.get("companyName").trim().isEmpty()) {
            throw new StandInServer.Failure("Enter the company name");
        }
        Map<String, Object> company = r.has("id") ? s.need("companies", r.get("id"), "Company")
                : s.insert("companies", row("createDate", now(), "userId", r.user().get("id")));
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("userId") && !e.getKey().equals("closeDownImg") && !e.getKey().equals("id")) {
                company.put(e.getKey(), e.getValue());
            }
        }
        if (r.has("closeDownImg")) {
            List<String> urls = new ArrayList<>();
            for (String imageId : r.get("closeDownImg").split("\\|")) {
                urls.add(str(s.need("uploads", imageId, "Image").get("url")));
            }
            company.put("licenseImg", String.join("|", urls));
        }
        return row("message", "Saved", "id", company.get("id"));
    }

    /**
     * The statistics' period (companyData, the dashboard's counts, amounts and ranking): type 1
     * today, 2 this month, 3 the dates sent (the dashboard writes them yyyy.MM.dd), otherwise all time.
     */
    private static void period(StandInServer.Request r) {
        String today = now().substring(0, 10);
        r.params.put("startDate", r.get("startDate").replace('.', '-'));
        r.params.put("endDate", r.get("endDate").replace('.', '-'));
        if ("1".equals(r.get("type"))) {
            r.params.put("startDate", today);
            r.params.put("endDate", today);
        } else if ("2".equals(r.get("type"))) {
            r.params.put("startDate", today.substring(0, 8) + "01");
            r.params.put("endDate", today);
        } else if (!"3".equals(r.get("type"))) {
            r.params.remove("startDate");
            r.params.remove("endDate");
        }
    }

    /**
     * A store as its detail reads it: isMy when the caller added it, and the user who added it as
     * its attache.
     */
    private Map<String, Object> storeDetail(Map<String, Object> store, Map<String, Object> caller) {
        Map<String, Object> info = storeInfo(store);
        Map<String, Object> attache = s.byId("users", str(store.get("userId")));
        info.put("status", store.get("state"));
        info.put("isMy", caller.get("id").equals(store.get("userId")) ? "1" : "0");
        info.put("attacheIdentity", attache == null ? "" : attache.get("identity"));
        info.put("attacheName", attache == null ? "" : attache.get("name"));
        info.put("attachePhone", attache == null ? "" : attache.get("phone"));
        info.put("shopownerName", str(store.get("shopownerName")));
        info.put("shopownerPhone", str(store.get("shopownerPhone")));
        info.put("storeIdCode", str(store.get("storeIdCode")));
        return info;
    }

    // ---- clock-in ----

    private Object clockIn(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> store = s.need("stores", r.need("storeId"), "Store");
        List<Map<String, Object>> today = today(user, str(store.get("id")));
        String type = r.need("type");
        if ("1".equals(type) != today.isEmpty()) {
            throw new StandInServer.Failure("1".equals(type) ? "Already clocked in today" : "Clock in first");
        }
        String time = now();
        s.insert("clocks", row("userId", user.get("id"), "storeId", store.get("id"), "type", type,
                "time", time, "timeStatus", "0", "address", r.get("address"), "location", r.get("location"),
                "images", r.get("img"), "timestamp", System.currentTimeMillis()));
        return result("1".equals(type) ? "Clocked in" : "Clocked out", store.get("id"));
    }

    /**
     * Today's punches of the caller at the store, newest first; total says clock in (0) or out.
     * Without a store, all the caller's punches at every store, newest first.
     */
    private Object clockRecords(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        List<Map<String, Object>> records = r.has("storeId") ? today(user, r.get("storeId"))
                : s.find("clocks", c -> user.get("id").equals(c.get("userId")));
        Collections.reverse(records);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : records) {
            Map<String, Object> record = pick(c);
            record.put("storeName", s.need("stores", str(c.get("storeId")), "Store").get("storeName"));
            rows.add(record);
        }
        return page(rows, r);
    }

    private List<Map<String, Object>> today(Map<String, Object> user, String storeId) {
        String day = now().substring(0, 10);
        return s.find("clocks", c -> user.get("id").equals(c.get("userId")) && storeId.equals(str(c.get("storeId")))
                && str(c.get("time")).startsWith(day));
    }

    // ---- commissions and receivables ----

    /**
     * The approved trades a commission list or summary covers: those of the project when one is
     * named, else those of the caller's team; of the project type when one is named.
     */
    private List<Map<String, Object>> trades(StandInServer.Request r) {
        Set<String> team = new HashSet<>(s.teamIds(str(r.user().get("id"))));
        List<Map<String, Object>> trades = s.find("preparations", p -> "61".equals(str(p.get("status")))
                && (r.has("projectId") ? r.get("projectId").equals(str(p.get("projectId")))
                : team.contains(str(p.get("agentId")))) && matches(r, "projectType", p.get("projectType")));
        Collections.reverse(trades);
        return trades;
    }

    /** A trade's commission: its price times its project's rate (a percentage). */
    private double commission(Map<String, Object> trade) {
        Map<String, Object> project = s.byId("projects", str(trade.get("projectId")));
        double rate = project == null ? 0 : ContentHandlers.number(project.get("commissionRate"));
        return ContentHandlers.number(trade.get("price")) * rate / 100;
    }

    /** The commission received for a trade: all of it once settled, none before. */
    private double received(Map<String, Object> trade) {
        return "1".equals(str(trade.get("settled"))) ? commission(trade) : 0;
    }

    /**
     * The rows of the commission lists (CommissionItem): the trades of {@link #trades}, matching the
     * search in the customer or project name, in the period and of the payment status asked for.
     */
    private List<Map<String, Object>> receivables(StandInServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : trades(r)) {
            double commission = commission(p);
            double received = received(p);
            if ((contains(p.get("customerName"), r.get("search")) || contains(p.get("projectName"), r.get("search")))
                    && inPeriod(r, p.get("tradeDate")) && hasStatus(r, commission, received)) {
                Map<String, Object> project = s.byId("projects", str(p.get("projectId")));
                rows.add(row("statusFlag", "0", "category", "", "title", p.get("projectName"),
                        "startDate", day(p.get("date")), "endDate", day(p.get("tradeDate")),
                        "totalAmount", amount(commission), "settledAmount", amount(received), "count", "1",
                        "remark", p.get("customerName"), "note", rule(project), "type", 0, "auditStatus", "0",
                        "rate", project == null ? "" : str(project.get("commissionRate")), "percent", "",
                        "orderCount", "", "code", p.get("id"), "commission", amount(commission),
                        "description", "", "label", ""));
            }
        }
        return rows;
    }

    /**
     * The period a commission list asks for, on the trade date: auditStatus "1" today, "2" this
     * month, "3" (or type "3") from startTime to endTime (yyyy.MM.dd, an empty end is open); any
     * other value all time.
     */
    private static boolean inPeriod(StandInServer.Request r, Object date) {
        String day = day(date);
        String today = now().substring(0, 10);
        String period = r.get("auditStatus");
        if ("1".equals(period)) {
            return day.equals(today);
        }
        if ("2".equals(period)) {
            return day.startsWith(today.substring(0, 8));
        }
        if ("3".equals(period) || "3".equals(r.get("type"))) {
            String start = r.get("startTime").replace('.', '-');
            String end = r.get("endTime").replace('.', '-');
            return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
        }
        return true;
    }

    /** status: "0" nothing received yet, "1" all received, "2" part received; any other value all. */
    private static boolean hasStatus(StandInServer.Request r, double commission, double received) {
        switch (r.get("status")) {
            case "0":
                return received == 0;
            case "1":
                return received > 0 && received >= commission;
            case "2":
                return received > 0 && received < commission;
            default:
                return true;
        }
    }

    /** The project's commission rules as one line, e.g. "Apartment 1.5%". */
    @SuppressWarnings("unchecked")
    private static String rule(Map<String, Object> project) {
        List<String> rules = new ArrayList<>();
        Object commissions = project == null ? null : project.get("commissions");
        if (commissions instanceof List) {
            for (Map<String, Object> c : (List<Map<String, Object>>) commissions) {
                rules.add(str(c.get("mainTitle")) + " " + str(c.get("commissionFormat")));
            }
        }
        return String.join(", ", rules);
    }

    /** A team's commission (MoneyData): of the trades closed between startDate and endDate. */
    private Object teamCommissions(StandInServer.Request r) {
        Set<String> team = new HashSet<>(s.teamIds(r.has("agentId") ? r.get("agentId") : str(r.user().get("id"))));
        double total = 0;
        double received = 0;
        for (Map<String, Object> p : s.find("preparations", p -> "61".equals(str(p.get("status")))
                && team.contains(str(p.get("agentId"))) && inRange(p.get("tradeDate"), r))) {
            total += commission(p);
            received += received(p);
        }
        return row("totalAmount", amount(total), "alreadyAmount", amount(received), "notAmount", amount(total - received));
    }

    /**
     * The receivable summary (ReportSummary) of {@link #trades} closed between startDate and
     * endDate: money still to receive, the number of deals, their prices (performance) and the
     * whole commission.
     */
    private Object receivableCount(StandInServer.Request r) {
        double total = 0;
        double received = 0;
        double prices = 0;
        int count = 0;
        for (Map<String, Object> p : trades(r)) {
            if (inRange(p.get("tradeDate"), r)) {
                total += commission(p);
                received += received(p);
                prices += ContentHandlers.number(p.get("price"));
                count++;
            }
        }
        return row("money", amount(total - received), "count", String.valueOf(count), "performance", amount(prices),
                "totalMoney", amount(total));
    }

    /** A project as its owner's detail reads it (ProjectDetail2), from its reports. */
    private Object specialDetail(StandInServer.Request r) {
        Map<String, Object> p = s.need("projects", r.need("projectId"), "Project");
        List<Map<String, Object>> preps = s.find("preparations", x -> p.get("id").equals(x.get("projectId")));
        Map<String, Object> project = row("projectId", p.get("id"), "projectName", p.get("projectName"),
                "projectImg", p.get("coverImg"), "cityName", cityName(str(p.get("city"))),
                "onlineState", str(p.get("saleStatus")), "reportAmount", String.valueOf(preps.size()),
                "browseNum", str(p.get("browseNum")),
                "collectionNum", String.valueOf(s.find("collections", c -> p.get("id").equals(str(c.get("projectId")))).size()),
                "forwardingAmount", String.valueOf(s.find("shareLogs", l -> p.get("id").equals(str(l.get("projectId")))).size()),
                "estate", row("address", p.get("location"), "location", p.get("location")));
        return row("project", project, "operation", operation(preps), "receivableMoneyMap", receivableMoney(preps),
                "gsonOption", chart(preps));
    }

    /** The operation figures (ProjectDetail2.OperationStats) of the reports. */
    private static Map<String, Object> operation(List<Map<String, Object>> preps) {
        Map<String, Object> figures = counts(preps);
        int approved = 0;
        int refunds = 0;
        int chargebacks = 0;
        for (Map<String, Object> p : preps) {
            approved += (int) ContentHandlers.number(p.get("reached")) > 10 || "11".equals(str(p.get("status"))) ? 1 : 0;
            refunds += "501".equals(str(p.get("status"))) ? 1 : 0;
            chargebacks += "602".equals(str(p.get("status"))) ? 1 : 0;
        }
        figures.put("reportOk", approved);
        figures.put("retreatMoney", refunds);
        figures.put("chargeback", chargebacks);
        figures.put("repeatVisit", 0);
        figures.put("transferOrder", 0);
        return figures;
    }

    /**
     * The money of the reports' approved trades (ProjectDetail2.MoneySummary): the commission
     * receivable, received (back), still to receive (surplus) and invoiced, which nothing records.
     */
    private Map<String, Object> receivableMoney(List<Map<String, Object>> preps) {
        double total = 0;
        double received = 0;
        for (Map<String, Object> p : preps) {
            if ("61".equals(str(p.get("status")))) {
                total += commission(p);
                received += received(p);
            }
        }
        return row("receivableMoney", amount(total), "backMoney", amount(received),
                "surplusMoney", amount(total - received), "invoiceMoney", amount(0));
    }

    private String cityName(String code) {
        for (Map<String, Object> province : s.table("cities")) {
            for (Object city : (List<?>) province.get("list")) {
                if (code.equals(str(((Map<?, ?>) city).get("code")))) {
                    return str(((Map<?, ?>) city).get("name"));
                }
            }
        }
        return "";
    }

    private static String day(Object date) {
        return str(date).length() >= 10 ? str(date).substring(0, 10) : str(date);
    }

    private static String amount(double value) {
        return String.format("%.2f", value);
    }

    /** The commission periods (CommissionConfig) of the project begun by currentDate (yyyy-MM-dd). */
    private Object timeRanges(StandInServer.Request r) {
        String projectId = str(s.need("projects", r.need("projectId"), "Project").get("id"));
        String date = r.has("currentDate") ? r.get("currentDate") : now().substring(0, 10);
        return s.find("commissionPeriods", c -> projectId.equals(str(c.get("projectId")))
                && str(c.get("startDate")).compareTo(date) <= 0);
    }
}
