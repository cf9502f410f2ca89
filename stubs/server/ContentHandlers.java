package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.contains;
import static server.StandInServer.matches;
import static server.StandInServer.now;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.result;
import static server.StandInServer.row;
import static server.StandInServer.str;

/**
 * Projects, collection, labels, news, messages, cities, project news ("houses dynamics"), routes,
 * the upgrade check and uploads.
 */
class ContentHandlers {

    private final StandInServer s;

    ContentHandlers(StandInServer server) {
        this.s = server;
    }

    void register() {
        registerShare();
        registerDetails();
        registerHome();
        registerBrowsing();
        s.on("commonSelect/projectList", r -> page(cards(projects(r)), r));
        s.on("commonSelect/myCollection", this::collection);
        s.on("commonUpdate/projectCollectSave", this::toggleCollect);
        s.on("commonSelect/label", r -> s.find("labels", l -> matches(r, "type", l.get("type"))
                && (!r.has("projectType") || str(l.get("projectType")).isEmpty()
                || r.get("projectType").equals(str(l.get("projectType"))))));
        s.on("commonSelect/projectCityNationlist", this::nations);
        s.on("commonSelect/newsList", r -> s.find("news", n -> matches(r, "city", n.get("city"))
                && matches(r, "projectType", n.get("projectType")) && matches(r, "arrposid", n.get("arrposid"))));
        s.on("commonSelect/messageList", r -> page(s.find("messages",
                m -> matches(r, "city", m.get("city")) && matches(r, "type", m.get("type"))), r));
        s.on("commonSelect/systemMessageList", r -> page(s.find("messages", m -> matches(r, "type", m.get("type"))), r));
        s.on("commonUpdate/updateMessage", r -> {
            Map<String, Object> message = s.need("messages", r.need("messageId"), "Message");
            message.put("isRead", "1");
            return message;
        });
        s.on("commonSelect/activityList", r -> row("listData", s.find("activities", a -> true)));
        s.on("commonSelect/appPackage", this::upgrade);
        s.on("nodeSelect/getCitiesList", r -> s.table("cities"));
        s.on("commonSelect/projectHousesDynamicsTitle", r -> s.table("dynamicTitles"));
        s.on("commonSelect/projectHousesDynamicsList", r -> page(s.find("dynamics",
                d -> matches(r, "projectId", d.get("projectId")) && matches(r, "type", d.get("type"))), r));
        s.on("specialUpdate/addHousesDynamic", this::addDynamic);
        s.on("commonUpdate/shareLogSave", r -> result("Shared", s.insert("shareLogs", row("userId",
                r.user().get("id"), "projectId", r.get("projectId"), "redbagId", r.get("redbagId"),
                "shareType", r.get("shareType"), "activityId", r.get("activityId"), "createDate", now())).get("id")));
        s.on("commonUpdate/userFeedback", r -> result("Thank you for your feedback", s.insert("feedback",
                row("userId", r.user().get("id"), "feedback", r.need("feedback"), "img", r.get("img"),
                        "createDate", now())).get("id")));
        s.on("commonSelect/batchUpload", this::upload);
        s.on("commonSelect/getDictList", r -> s.find("dicts", d -> matches(r, "type", d.get("type"))));
        s.on("commonSelect/getDictCusList", r -> row("customerClass", s.find("dicts", d -> "customerClass".equals(d.get("type")))));
        s.on("commonUpdate/addRemind", this::toggleRemind);
        s.on("commonSelect/systemMessageInfo", this::unreadSummary);
        s.on("commonSelect/checkActivity", r -> s.byId("activities", r.need("activityId")) == null
                ? row("status", 0, "message", "This activity has ended", "msg", "This activity has ended")
                : result("Open", r.get("activityId")));
        s.on("commonUpdate/shareActivity", r -> result("Shared", s.insert("shareLogs", row("userId", r.user().get("id"),
                "activityId", r.need("activityId"), "createDate", now())).get("id")));
        s.on("commonSelect/customerVisitor", r -> page(s.find("visits", v -> r.has("customerId")
                ? r.get("customerId").equals(v.get("customerId")) : r.user().get("id").equals(v.get("agentId"))), r));
        s.on("commonSelect/customerVisitorStatistics", r -> page(s.find("visits", v -> r.user().get("id").equals(v.get("agentId"))
                && contains(v.get("visitorName"), r.get("searchName"))), r));
        s.on("commonSelect/customerVisitorSumStatistics", r -> {
            List<Map<String, Object>> visits = s.find("visits", v -> r.user().get("id").equals(v.get("agentId")));
            String today = now().substring(0, 10);
            return row("listData", row("today", visits.stream().filter(v -> str(v.get("createDate")).startsWith(today)).count(),
                    "week", visits.stream().filter(v -> str(v.get("createDate")).compareTo(weekAgo()) >= 0).count(),
                    "all", visits.size()));
        });
    }

    // ---- sharing a project: share pictures, the share toolbox's tabs and talk tools ----

    private void registerShare() {
        s.on("ordinarySelect/projectShare", r -> {
            Map<String, Object> p = s.need("projects", r.need("projectId"), "Project");
            List<Object> images = new ArrayList<>();
            for (Object image : new Object[]{p.get("bigImage"), p.get("image")}) {
                if (!str(image).isEmpty()) {
                    images.add(image);
                }
            }
            for (Map<String, Object> image : s.find("shareImages", i -> p.get("id").equals(i.get("projectId")))) {
                images.add(fileUrl(image.get("image")));
            }
            return row("projectShareImagePaths", images);
        });
        // Type -1 is every kind of a channel's tools together.
        s.on("commonSelect/projectTalkToolList", r -> page(talkTools(r, r.getInt("type", -1)).stream().map(t -> {
            Map<String, Object> tool = pick(t);
            for (String key : new String[]{"img", "video", "shareIcon"}) {
                tool.put(key, fileUrl(t.get(key)));
            }
            return tool;
        }).collect(java.util.stream.Collectors.toList()), r));
        // One tab per kind of tool the project has for the channel (shareType).
        s.on("commonSelect/talkShareTitleList", r -> s.find("talkToolTypes", k -> !talkTools(r, (int) number(k.get("type"))).isEmpty())
                .stream().map(k -> row("type", k.get("type"), "shareType", r.getInt("shareType", 0),
                        "typeName", k.get("typeName"), "projectId", r.get("projectId")))
                .collect(java.util.stream.Collectors.toList()));
    }

    private List<Map<String, Object>> talkTools(StandInServer.Request r, int type) {
        return s.find("talkTools", t -> matches(r, "projectId", t.get("projectId"))
                && matches(r, "shareType", t.get("shareType")) && (type == -1 || type == (int) number(t.get("type"))));
    }

    /** The details' share channels (the shareTypes the project has talk tools for) and cover. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> shareChannels(Map<String, Object> detail, Map<String, Object> project) {
        java.util.TreeSet<Integer> channels = new java.util.TreeSet<>();
        for (Map<String, Object> tool : s.find("talkTools", t -> project.get("id").equals(t.get("projectId")))) {
            channels.add((int) number(tool.get("shareType")));
        }
        // The cover the share sheet shares: the project's picture, else its first share picture.
        Map<String, Object> info = (Map<String, Object>) detail.get("projectListVo");
        Map<String, Object> picture = s.first("shareImages", i -> project.get("id").equals(i.get("projectId")));
        if (str(info.get("projectImg")).isEmpty()) {
            info.put("projectImg", !str(project.get("image")).isEmpty() ? project.get("image")
                    : picture == null ? null : fileUrl(picture.get("image")));
        }
        detail.put("isTalkTool", channels.isEmpty() ? 0 : 1);
        detail.put("talkToolDataList", new ArrayList<>(channels));
        return detail;
    }

    /** A file this server holds ("/files/..."), as the absolute URL the app downloads. */
    private String fileUrl(Object path) {
        return str(path).startsWith("/files/") ? s.getBaseUrl() + path : str(path);
    }

    // ---- home, news, special offers, moments and the moments helper ----

    private void registerHome() {
        s.on("commonSelect/newsDetails", r -> {
            Map<String, Object> news = pick(s.need("news", r.need("id"), "News"));
            news.put("updateDate", news.get("createDate"));
            return news;
        });
        s.on("ordinarySelect/preferentialActList", r -> row("listData", s.find("coupons",
                c -> matches(r, "cityCompany", c.get("city")) && matches(r, "type", c.get("type")))
                .stream().map(c -> coupon(c, r.user())).collect(java.util.stream.Collectors.toList())));
        s.on("ordinaryUpdate/addCoupon", this::takeCoupon);
        // Moments: type 2 is the project news ("houses dynamics"), any other type the circle.
        s.on("ordinarySelect/economicCircleList", r -> page(posts("circles", r), r));
        s.on("commonSelect/housesDynamicList", r -> page(posts("dynamics", r), r));
        s.on("ordinarySelect/economicCircleDetails", r -> detail("circles", r.need("circleId"), r));
        s.on("commonSelect/housesDynamicDetails", r -> detail("dynamics", r.need("housesDynamicId"), r));
        s.on("ordinaryUpdate/economicCircleCommentLike", r -> commentOrLike("circles", r));
        s.on("commonUpdate/housesDynamicCommentLike", r -> commentOrLike("dynamics", r));
        s.on("commonUpdate/shutDynamic", r -> {
            s.need(r.getInt("type", 0) == 2 ? "dynamics" : "circles", r.need("businessId"), "Post").put("status", 0);
            return row("messageCode", "1", "message", "Closed");
        });
        s.on("ordinarySelect/friendsAssistant", r -> s.find("assistants", a -> matches(r, "classType", a.get("classType"))));
    }

    /** Project rows as list cards; count is the commission the home list shows or hides. */
    private List<Map<String, Object>> cards(List<Map<String, Object>> projects) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> p : projects) {
            Map<String, Object> card = pick(p);
            card.putIfAbsent("count", str(p.get("commissionRate")).isEmpty() ? "" : p.get("commissionRate") + "%");
            cards.add(card);
        }
        return cards;
    }

    /** A coupon as the user sees it: state 1 once taken, invalidState 1 when none is left. */
    private Map<String, Object> coupon(Map<String, Object> c, Map<String, Object> user) {
        Map<String, Object> coupon = pick(c);
        long taken = s.find("takenCoupons", t -> c.get("id").equals(t.get("couponId"))).size();
        long left = (long) number(c.get("activityNum")) - taken;
        coupon.put("lessNum", String.valueOf(left));
        coupon.put("state", s.first("takenCoupons", t -> c.get("id").equals(t.get("couponId"))
                && user.get("id").equals(t.get("userId"))) == null ? "0" : "1");
        coupon.put("invalidState", left > 0 ? "0" : "1");
        return coupon;
    }

    /** Takes the coupon (sent as projectId) for the user: once per user, while some are left. */
    private Object takeCoupon(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> coupon = coupon(s.need("coupons", r.need("projectId"), "Coupon"), user);
        if ("1".equals(coupon.get("state"))) {
            throw new StandInServer.Failure("You already have this coupon");
        }
        if ("1".equals(coupon.get("invalidState"))) {
            throw new StandInServer.Failure("No coupons left");
        }
        return result("Coupon taken", s.insert("takenCoupons", row("couponId", coupon.get("id"),
                "userId", user.get("id"), "type", r.get("type"), "createDate", now())).get("id"));
    }

    /** The open posts of the table, newest first, with the liker's mark and the first picture. */
    private List<Map<String, Object>> posts(String table, StandInServer.Request r) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> p : s.find(table, p -> !"0".equals(str(p.get("status")))
                && matches(r, "city", p.get("city")))) {
            posts.add(0, post(p, r.user()));
        }
        return posts;
    }

    private Map<String, Object> post(Map<String, Object> p, Map<String, Object> user) {
        Map<String, Object> post = pick(p);
        post.put("isLike", s.first("likes", l -> p.get("id").equals(l.get("targetId"))
                && user.get("id").equals(l.get("userId"))) == null ? "0" : "1");
        String image = str(p.get("images")).split("\\|")[0];
        if (str(post.get("imgUrl")).isEmpty() && !image.isEmpty()) {
            // The app posts the ids of its uploads; the seed's posts have addresses.
            Map<String, Object> file = s.byId("uploads", image);
            post.put("imgUrl", file != null ? file.get("url") : image.contains("://") ? image : "");
        }
        return post;
    }

    private Object detail(String table, String id, StandInServer.Request r) {
        Map<String, Object> post = post(s.need(table, id, "Post"), r.user());
        post.put("comments", s.find("comments", c -> id.equals(c.get("targetId"))));
        return post;
    }

    /** type 1 likes the post (once per user), type 2 adds the comment. */
    private Object commentOrLike(String table, StandInServer.Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> post = s.need(table, r.need("targetId"), "Post");
        if ("2".equals(r.get("type"))) {
            s.insert("comments", row("targetId", post.get("id"), "userName", user.get("name"),
                    "content", r.need("comment"), "createDate", now()));
            return row("status", 1, "message", "Commented", "likeNum", post.get("likeNum"));
        }
        if (s.first("likes", l -> post.get("id").equals(l.get("targetId")) && user.get("id").equals(l.get("userId"))) == null) {
            s.insert("likes", row("targetId", post.get("id"), "userId", user.get("id"), "createDate", now()));
            post.put("likeNum", (long) number(post.get("likeNum")) + 1);
        }
        return row("status", 1, "message", "Liked", "likeNum", post.get("likeNum"));
    }

    /** Projects of the city and type, narrowed by the list filters the app sends. */
    private List<Map<String, Object>> projects(StandInServer.Request r) {
        return sorted(s.find("projects", p -> matches(r, "city", p.get("city"))
                && matches(r, "projectType", p.get("projectType")) && matches(r, "hot", p.get("hot"))
                && matches(r, "nation", p.get("nationName")) && contains(p.get("projectName"), r.get("searchName"))
                && narrowed(p, r)
                && (!r.has("projectPriceStart") || number(p.get("price")) >= number(r.get("projectPriceStart")))
                && (!r.has("projectPriceEnd") || number(p.get("price")) <= number(r.get("projectPriceEnd")))), r);
    }

    // ---- project browsing and picking: list filters, sorting, map points ----

    /** Filters whose value is a comma-joined choice; a project field may hold several, '|'-joined. */
    private static final String[] CHOICE_FILTERS = {"apartment", "areaSection", "ffProjectTrait", "procuctType", "fitmentState"};

    private void registerBrowsing() {
        s.on("commonSelect/mapFindProjectList", r -> points(s.find("projects", p -> matches(r, "city", p.get("city"))), "projectName"));
        s.on("commonSelect/mapFindStoreList", r -> points(s.table("stores"), "storeName"));
        s.on("commonSelect/mapFindCompanyList", r -> points(s.table("companies"), "companyName"));
    }

    /**
     * A project passes a choice filter when one of the chosen values is among its own; project
     * labels may be named by their id or their text (the list's label row sends the text).
     */
    private boolean narrowed(Map<String, Object> project, StandInServer.Request r) {
        for (String key : CHOICE_FILTERS) {
            if (r.has(key) && !anyOf(project.get(key), java.util.Arrays.asList(r.get(key).split(",")))) {
                return false;
            }
        }
        if (!r.has("projectLabel")) {
            return true;
        }
        List<String> ids = new ArrayList<>();
        for (String label : r.get("projectLabel").split(",")) {
            Map<String, Object> row = s.first("labels", l -> label.equals(str(l.get("lable"))) || label.equals(str(l.get("id"))));
            ids.add(row == null ? label : str(row.get("id")));
        }
        return anyOf(project.get("projectLabel"), ids);
    }

    private static boolean anyOf(Object field, List<String> chosen) {
        for (String own : str(field).split("\\|")) {
            if (chosen.contains(own.trim())) {
                return true;
            }
        }
        return false;
    }

    /** comprehensiveSorting 1: unit price ascending, 2: descending; otherwise the store's order. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> projects, StandInServer.Request r) {
        java.util.Comparator<Map<String, Object>> byPrice = java.util.Comparator.comparingDouble(p -> number(p.get("price")));
        if ("1".equals(r.get("comprehensiveSorting"))) {
            projects.sort(byPrice);
        } else if ("2".equals(r.get("comprehensiveSorting"))) {
            projects.sort(byPrice.reversed());
        }
        return projects;
    }

    /** Map points {id, name, latitude, longitude} of the rows that have a position. */
    private static List<Map<String, Object>> points(List<Map<String, Object>> rows, String nameKey) {
        List<Map<String, Object>> points = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Object latitude = row.get("latitude");
            Object longitude = row.get("longitude");
            // A store keeps its position as "longitude,latitude".
            if (latitude == null && str(row.get("location")).matches("[-0-9.]+,[-0-9.]+")) {
                String[] parts = str(row.get("location")).split(",");
                longitude = parts[0];
                latitude = parts[1];
            }
            if (latitude != null && longitude != null) {
                points.add(row("id", row.get("id"), "name", row.get(nameKey),
                        "latitude", number(latitude), "longitude", number(longitude)));
            }
        }
        return points;
    }

    private Object collection(StandInServer.Request r) {
        Object userId = r.user().get("id");
        List<Map<String, Object>> projects = new ArrayList<>();
        for (Map<String, Object> c : s.find("collections", c -> userId.equals(c.get("userId")))) {
            Map<String, Object> project = s.byId("projects", str(c.get("projectId")));
            if (project != null && (!r.has("projectType") || r.get("projectType").equals(str(c.get("type")))
                    || r.get("projectType").equals(str(project.get("projectType"))))) {
                projects.add(project);
            }
        }
        return page(projects, r);
    }

    /** Collects the project, or drops it when already collected; status 1 = now collected. */
    private Object toggleCollect(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> project = s.need("projects", r.need("projectId"), "Project");
        Map<String, Object> existing = collected(user, project);
        if (existing != null) {
            s.table("collections").remove(existing);
            return row("status", 0, "message", "Removed from favorites", "msg", "Removed from favorites");
        }
        s.insert("collections", row("userId", user.get("id"), "projectId", project.get("id"),
                "type", r.get("type"), "createDate", now()));
        return result("Added to favorites", project.get("id"));
    }

    private Map<String, Object> collected(Map<String, Object> user, Map<String, Object> project) {
        return s.first("collections", c -> user.get("id").equals(c.get("userId"))
                && str(project.get("id")).equals(str(c.get("projectId"))));
    }

    /** Turns the price (remindType 1) or opening (2) reminder on or off; status 1 = now on. */
    private Object toggleRemind(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> project = s.need("projects", r.need("projectId"), "Project");
        Map<String, Object> existing = remind(user, project, r.get("remindType"));
        if (existing != null) {
            s.table("reminders").remove(existing);
            return row("status", 0, "message", "Reminder off");
        }
        s.insert("reminders", row("userId", user.get("id"), "projectId", project.get("id"),
                "remindType", r.get("remindType"), "createDate", now()));
        return row("status", 1, "message", "Reminder on");
    }

    private Map<String, Object> remind(Map<String, Object> user, Map<String, Object> project, String type) {
        return s.first("reminders", x -> user.get("id").equals(x.get("userId"))
                && project.get("id").equals(x.get("projectId")) && type.equals(str(x.get("remindType"))));
    }

    static String weekAgo() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 6 * 86400000L));
    }

    /** The distinct nations of the projects of the city and type. */
    private Object nations(StandInServer.Request r) {
        Map<String, Map<String, Object>> nations = new LinkedHashMap<>();
        for (Map<String, Object> p : projects(r)) {
            if (!str(p.get("nationName")).isEmpty()) {
                nations.putIfAbsent(str(p.get("nationName")),
                        row("nationName", p.get("nationName"), "nationImg", p.get("nationImg")));
            }
        }
        return new ArrayList<>(nations.values());
    }

    /** type 1 with the newest package when it is newer than the app's version, else type 0. */
    private Object upgrade(StandInServer.Request r) {
        Map<String, Object> newest = null;
        for (Map<String, Object> p : s.find("appPackages", p -> matches(r, "appType", p.get("appType"))
                && matches(r, "appPackage", p.get("appPackage")))) {
            if (newest == null || compareVersions(str(p.get("version")), str(newest.get("version"))) > 0) {
                newest = p;
            }
        }
        if (newest == null || compareVersions(str(newest.get("version")), r.get("appVeriosn")) <= 0) {
            return row("type", 0);
        }
        Map<String, Object> info = pick(newest);
        info.put("type", 1);
        return info;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (int) (number(i < x.length ? x[i] : "0") - number(i < y.length ? y[i] : "0"));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private Object addDynamic(StandInServer.Request r) {
        Map<String, Object> project = s.need("projects", r.need("projectId"), "Project");
        Map<String, Object> title = s.byId("dynamicTitles", r.get("type"));
        Map<String, Object> dynamic = s.insert("dynamics", row("projectId", project.get("id"),
                "type", r.get("type"), "title", r.need("title"), "content", r.get("content"),
                "images", r.get("img"), "status", 1, "statusText", title == null ? "" : title.get("title"),
                "userId", r.user().get("id"), "createDate", now()));
        return dynamic.get("id");
    }

    /**
     * The unread messages of the city (cityCompany): their total, and per type the count with the
     * newest one's title and time (epoch milliseconds), as app.model.UnreadSummary reads them.
     */
    private Object unreadSummary(StandInServer.Request r) {
        List<Map<String, Object>> unread = s.find("messages", m -> !"1".equals(m.get("isRead"))
                && matches(r, "cityCompany", m.get("city")));
        Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
        for (Map<String, Object> m : unread) {
            Map<String, Object> item = byType.computeIfAbsent(str(m.get("type")),
                    type -> row("type", m.get("type"), "count", 0L, "content", "", "date", 0L));
            item.put("count", (long) item.get("count") + 1);
            long date = time(m.get("createDate"));
            if (date >= (long) item.get("date")) {
                item.put("date", date);
                item.put("content", m.get("title"));
            }
        }
        return row("totalUnread", unread.size(), "data", new ArrayList<>(byType.values()));
    }

    private static long time(Object date) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(date)).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** Keeps every file part; answers [{id, url}] with URLs this server serves. */
    private Object upload(StandInServer.Request r) {
        if (r.parts.isEmpty()) {
            throw new StandInServer.Failure("No file uploaded");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (StandInServer.Part part : r.parts) {
            Map<String, Object> file = s.insert("uploads", row("userId", r.get("userId"),
                    "uploadPath", r.get("uploadPath"), "fileName", part.fileName,
                    "contentType", part.contentType, "createDate", now()));
            file.put("part", part);
            file.put("url", s.getBaseUrl() + "/files/" + file.get("id"));
            items.add(row("id", file.get("id"), "url", file.get("url")));
        }
        return items;
    }

    static double number(Object value) {
        try {
            return Double.parseDouble(str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- project details and what opens from them (A6) ----

    private void registerDetails() {
        s.on("commonSelect/projectDetails", this::projectDetails);
        s.on("commonUpdate/addServiceNumber", r -> {
            Map<String, Object> consultant = consultant(r.need("projectId"), r.need("propertyConsultantId"));
            s.insert("consultantContacts", row("agentId", r.user().get("id"), "projectId", r.get("projectId"),
                    "consultantId", consultant.get("id"), "createDate", now()));
            return str(serviceNumber(consultant));
        });
        s.on("commonSelect/projectMoreInfo", this::moreInfo);
        s.on("commonSelect/projectPhoto", r -> list(details(r.need("projectId")), "photos"));
        s.on("commonSelect/familyInfo", r -> familyPlan(r.need("familyId")));
        s.on("commonSelect/projectBuildingInfo", r -> list(details(r.need("id")), "buildings"));
        s.on("commonSelect/projectHousesTrendList", this::trend);
    }

    /** The details record of a project (seed table projectDetails), empty when it has none. */
    private Map<String, Object> details(String projectId) {
        s.need("projects", projectId, "Project");
        Map<String, Object> details = s.first("projectDetails", d -> projectId.equals(d.get("projectId")));
        return details == null ? row() : details;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    /** The project for this user: its details, the user's collection and reminders, its news, consultants and red envelope. */
    private Object projectDetails(StandInServer.Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> project = s.need("projects", r.need("id"), "Project");
        Map<String, Object> details = details(str(project.get("id")));
        project.put("browseNum", (long) number(project.get("browseNum")) + 1);
        Map<String, Object> info = pick(project);
        info.putAll(pick(details, "referenceToatlPrice", "referenceToatlUnit", "saleDiscounts", "awardRules",
                "commissionRules", "isPriceTrend"));
        info.put("projectImg", project.get("image"));
        info.put("productUnitPrice", project.get("price"));
        info.put("monetaryUnit", project.get("priceUnit"));
        info.put("areaInterval", project.get("square"));
        info.put("detailAddress", project.get("location"));
        info.put("location", details.get("coordinates"));
        info.put("endLocation", details.get("salesOffice"));
        info.put("ffAttacheList", list(details, "contacts"));
        List<String> features = new ArrayList<>();
        for (String id : str(project.get("projectLabel")).split("\\|")) {
            Map<String, Object> label = s.byId("labels", id);
            if (label != null) {
                features.add(str(label.get("lable")));
            }
        }
        info.put("productFeature", String.join(",", features));
        info.put("forwardingAmount", s.find("shareLogs", l -> str(project.get("id")).equals(str(l.get("projectId")))).size());
        info.put("reportAmount", s.find("preparations", x -> str(project.get("id")).equals(str(x.get("projectId")))).size());
        info.put("isgroup", s.find("landLines", l -> project.get("id").equals(l.get("projectId"))).isEmpty() ? 0 : 1);
        info.put("isCollection", collected(user, project) == null ? 0 : 1);
        info.put("remindstatus1", remind(user, project, "1") == null ? 0 : 1);
        info.put("remindstatus2", remind(user, project, "2") == null ? 0 : 1);
        Map<String, Object> redbag = s.first("redbags", b -> project.get("id").equals(b.get("projectId"))
                && "1".equals(b.get("state")));
        if (redbag != null) {
            info.put("redbagId", redbag.get("id"));
            info.put("redbagType", (long) number(redbag.get("type")));
            info.put("denomination", str(redbag.get("denomination")));
            info.put("redbagLessNum", str((long) (number(redbag.get("quantity")) - number(redbag.get("converted")))));
            info.put("redbagName", redbag.get("name"));
            info.put("redbagStr", redbag.get("description"));
            info.put("activityType", redbag.get("activityType"));
            info.put("requiredNum", redbag.get("requiredNum"));
            // The user's envelope of a task: "1" while the task runs, "2" once completed (state "1").
            Map<String, Object> use = s.first("redbagUses", u -> redbag.get("id").equals(u.get("redbagId"))
                    && user.get("id").equals(u.get("userId")));
            info.put("redbagUseId", use == null ? "" : use.get("id"));
            info.put("redbagUseState", use == null ? "" : "1".equals(str(use.get("state"))) ? "2" : "1");
        }
        List<Map<String, Object>> news = s.find("dynamics", d -> project.get("id").equals(d.get("projectId"))
                && !"0".equals(str(d.get("status"))));
        List<Map<String, Object>> consultants = new ArrayList<>();
        for (Map<String, Object> c : list(details, "consultants")) {
            Map<String, Object> consultant = pick(c);
            consultant.put("serviceNumber", str(serviceNumber(c)));
            consultants.add(consultant);
        }
        return shareChannels(row("projectListVo", info, "amountIncentiveList", project.get("commissions") == null
                        ? new ArrayList<>() : project.get("commissions"),
                "guideRules", list(details, "guideRules"), "familyInfomations", list(details, "families"),
                "buildingInfoStatus", list(details, "buildings").isEmpty() ? 0 : 1,
                "buildingList", list(details, "buildings"), "buildingSize", list(details, "buildings").size(),
                "buildingImg", details.get("buildingImg"), "propertyConsultantList", consultants,
                "housesDynamics", news.subList(0, Math.min(2, news.size())), "housesDynamicsStatus", news.size() > 2 ? 1 : 0,
                "houseImgCountNum", list(details, "photos").stream().mapToInt(g -> list(g, "dataList").size()).sum(),
                "remarks", details.get("remarks"), "schoolDistrictsList", list(details, "schools"), "url", details.get("buildingImg")), project);
    }

    private Map<String, Object> consultant(String projectId, String consultantId) {
        for (Map<String, Object> c : list(details(projectId), "consultants")) {
            if (consultantId.equals(str(c.get("id")))) {
                return c;
            }
        }
        throw new StandInServer.Failure("Consultant not found");
    }

    /** The consultant's seeded service number plus the contacts agents made through the app. */
    private long serviceNumber(Map<String, Object> consultant) {
        return (long) number(consultant.get("serviceNumber"))
                + s.find("consultantContacts", c -> consultant.get("id").equals(c.get("consultantId"))).size();
    }

    /** One group: the project's facts and then its seeded facts, in the KeyValueGroup keys. */
    private Object moreInfo(StandInServer.Request r) {
        Map<String, Object> project = s.need("projects", r.need("id"), "Project");
        List<Map<String, Object>> basics = new ArrayList<>();
        basics.add(row("key", "Project", "value", project.get("projectName")));
        basics.add(row("key", "Address", "value", project.get("location")));
        basics.add(row("key", "Average price", "value", str(project.get("price")) + " " + str(project.get("priceUnit"))));
        basics.add(row("key", "Areas", "value", project.get("square")));
        List<Map<String, Object>> lists = new ArrayList<>();
        lists.add(row("key", "Basic information", "value", basics));
        List<Map<String, Object>> more = list(details(str(project.get("id"))), "moreInfo");
        if (!more.isEmpty()) {
            lists.add(row("key", "Building and property", "value", more));
        }
        return java.util.Collections.singletonList(row("key", project.get("projectName"), "value", lists));
    }

    private Object familyPlan(String familyId) {
        for (Map<String, Object> details : s.table("projectDetails")) {
            for (Map<String, Object> family : list(details, "families")) {
                for (Map<String, Object> plan : list(family, "value")) {
                    if (familyId.equals(str(plan.get("id")))) {
                        return row("key", family.get("key"), "value", java.util.Collections.singletonList(plan));
                    }
                }
            }
        }
        throw new StandInServer.Failure("House type not found");
    }

    /** Each product type's monthly prices, and its latest price against the month before. */
    private Object trend(StandInServer.Request r) {
        Map<String, Object> project = s.need("projects", r.need("projectId"), "Project");
        List<Map<String, Object>> months = list(details(str(project.get("id"))), "trend");
        List<Map<String, Object>> ratios = new ArrayList<>();
        for (Map<String, Object> m : months) {
            @SuppressWarnings("unchecked")
            List<Object> prices = (List<Object>) m.get("monthPriceList");
            double last = number(prices.get(prices.size() - 1));
            double before = prices.size() > 1 ? number(prices.get(prices.size() - 2)) : last;
            ratios.add(row("id", m.get("procuctType"), "procuctType", m.get("procuctType"),
                    "averagePrice", str(last), "upLow", last > before ? "1" : last < before ? "-1" : "0",
                    "compareLastMonth", String.format("%.2f%%", before == 0 ? 0 : (last - before) * 100 / before)));
        }
        return row("houseTrendResult", row("projectName", project.get("projectName"),
                "houseTrendRatioVoList", ratios, "houseTrendVoList", months));
    }
}
