// Stand-in for the company backend's order, product and credit-rating endpoints: orders filled in six
// steps (with their pictures), listed, searched, audited, assigned and pushed to friendly companies;
// loan products added, edited, taken down and pushed; the bank and area lists; the loan evaluation.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import static backend.Server.json;

class Orders {

    /** The banks by id (position), as the app names them; 0 is the company's own funds. */
    static final String[] BANKS = {"自有资金", "中国工商银行", "招商银行", "中国光大银行", "中信银行", "浦发银行", "广发银行", "华夏银行", "中国建设银行",
            "交通银行", "中国银行", "中国民生银行", "兴业银行", "平安银行", "中国农业银行", "紫金农商银行", "南京银行", "宁波银行", "江苏银行", "大数金融",
            "杭州银行", "恒丰银行", "上海银行", "广州银行", "友金所", "苏州银行", "中国邮政储蓄", "小安时代", "徽商银行", "浙商银行", "浙江稠州银行"};

    /** Keys of an order's reply that come from other rows, not from what the form sent. */
    private static final String[] DERIVED = {"code", "errorMsg", "mpName", "mpIcon", "bankId", "userId", "userIcon", "tabUserId", "tabUserIcon"};

    static void register(Server s) {
        // orders: the order form's fields (OrderDetail's keys) plus uid (creator), mechId (creator's company),
        // mechProId (product), tabSpeed ("1" 申请中 .. "7" 未通过), tabCreateTime (ms), number_id, examineId.
        Server.Table orders = s.table("orders");
        Server.Table orderPushes = s.table("orderPushes");     // oid, mechId (from), mechanism_other_id (to), userId
        // products: mechId, mechProName, mechProType (type text), type (classify 1/2), bankId, state "1" on / "2" off the shelf,
        // publicity_mech_id ("0": public, a lender's product; else the owning agency), proId/cityId/areaId (where it is offered), ...
        Server.Table products = s.table("products");
        Server.Table productPushes = s.table("productPushes"); // proId, mechId (owner), mechanism_other_id (to), userId
        Server.Table users = s.table("users");
        Server.Table mechs = s.table("mechs");

        // ---- orders

        s.handlers.put("createOrChangeOrder_365", r -> {
            JSONObject user = users.get(r.get("uid"));
            JSONObject sent = JSON.parseObject(r.get("orderDetail"));
            if (user == null || sent == null) return "false";
            for (String key : DERIVED) sent.remove(key);
            JSONObject order = orders.get(sent.getString("id"));
            if (order != null) {
                order.putAll(sent);
                return "true";
            }
            sent.remove("id");
            order = orders.insert(sent);
            order.fluentPut("uid", user.getString("id")).fluentPut("mechId", user.getString("jrq_mechanism_id")).fluentPut("tabSpeed", "1")
                    .fluentPut("tabCreateTime", String.valueOf(System.currentTimeMillis()))
                    .fluentPut("number_id", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", order.getIntValue("id")));
            return "true";
        });

        // isMe: the orders I made (a distributor, power 21, sees the company's) and those pushed to my company;
        // otherwise the orders I examine. The search filter's keys narrow the list.
        s.handlers.put("getOrderExamine", r -> {
            JSONObject me = users.get(r.get("id"));
            if (me == null) return json("code", 1, "errorMsg", "用户不存在");
            String myMech = me.getString("jrq_mechanism_id");
            boolean isMe = "true".equals(r.get("isMe"));
            boolean distributor = holds(s, me, "21");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : orders.where(o -> true)) {
                JSONObject push = orderPushes.first("oid", order.getString("id"));
                boolean pushedToMe = push != null && push.getString("mechanism_other_id").equals(myMech);
                boolean mine = isMe ? me.getString("id").equals(order.getString("uid")) || pushedToMe
                        || distributor && myMech != null && myMech.equals(order.getString("mechId"))
                        : me.getString("id").equals(order.getString("examineId"));
                if (mine) rows.add(orderRow(s, order, push, myMech));
            }
            rows.removeIf(row -> !matches(r, row));
            Collections.reverse(rows);
            return json("code", 200, "errorMsg", "", "data", page(rows, r));
        });

        s.handlers.put("getOrderDetail_365", r -> {
            JSONObject order = orders.get(r.get("oid"));
            if (order == null) return json("code", "1", "errorMsg", "订单不存在");
            JSONObject detail = new JSONObject(new LinkedHashMap<>(order));
            JSONObject product = products.get(order.getString("mechProId"));
            JSONObject creator = users.get(order.getString("uid"));
            if (product != null) detail.fluentPut("mpName", product.getString("mechProName")).fluentPut("mpIcon", product.getString("mechProIcon"))
                    .fluentPut("bankId", product.getIntValue("bankId"));
            if (creator != null) detail.fluentPut("tabUserId", creator.getString("id")).fluentPut("tabUserIcon", creator.getString("icon"))
                    .fluentPut("userId", creator.getString("id")).fluentPut("userIcon", creator.getString("icon"));
            // the two keys the app's parser reads by these names
            return detail.fluentPut("adsStarTime", order.getString("adsStartTime")).fluentPut("abURegi", order.getString("tabURegi"));
        });

        // status "2" 审批中 with a remark, "3" 审批成功 with the approved quota, "7" 未通过 with its reason (sent as tabSpeed).
        s.handlers.put("updateAuditOrder_365", r -> {
            JSONObject order = orders.get(r.get("oid"));
            String status = r.get("status");
            if (order == null || !"2".equals(status) && !"3".equals(status) && !"7".equals(status)) return "false";
            order.put("tabSpeed", status);
            if ("2".equals(status)) order.put("examineInfo", r.get("content"));
            if ("3".equals(status)) order.put("tabQuota", r.get("pro"));
            if ("7".equals(status)) order.put("failureCause", r.get("tabSpeed"));
            return "true";
        });

        // examineId carries the assigner, userId the examiner chosen; the order goes under examination.
        s.handlers.put("updateExaminePeople", r -> {
            JSONObject order = orders.get(r.get("oid"));
            JSONObject examiner = users.get(r.get("userId"));
            if (order == null || examiner == null) return json("code", "1", "errorMsg", "订单或审批人不存在");
            order.fluentPut("examineId", examiner.getString("id")).fluentPut("tabSpeed", "2");
            return json("code", "0", "errorMsg", "");
        });

        // -100: the order's product is the company's own and has not been pushed to that company.
        s.handlers.put("addRelationOrder", r -> {
            JSONObject order = orders.get(r.get("orderId"));
            String mechId = r.get("mechId"), target = r.get("targetMechId");
            if (order == null || mechs.get(target) == null) return json("code", 1, "errorMsg", "订单或企业不存在");
            if (orderPushes.first("oid", order.getString("id")) != null) return json("code", 1, "errorMsg", "该订单已推送");
            JSONObject product = products.get(order.getString("mechProId"));
            if (product != null && mechId.equals(product.getString("publicity_mech_id"))
                    && productPushes.where(p -> p.getString("proId").equals(product.getString("id")) && p.getString("mechanism_other_id").equals(target)).isEmpty())
                return json("code", -100, "errorMsg", "该订单对应的产品没有推送");
            JSONObject push = orderPushes.insert(json("oid", order.getString("id"), "mechId", mechId, "mechanism_other_id", target, "userId", r.get("userId")));
            return json("code", 200, "errorMsg", "", "data", push.getString("id"));
        });

        // Withdrawn by the company that pushed it, or returned by the one it was pushed to.
        s.handlers.put("delRelationOrder", r -> {
            String mechId = r.get("mechId");
            JSONObject push = orderPushes.get(r.get("delId"));
            if (push == null || !mechId.equals(push.getString("mechId")) && !mechId.equals(push.getString("mechanism_other_id")))
                return json("code", 1, "errorMsg", "推送不存在");
            orderPushes.remove(push.getString("id"));
            return json("code", 200, "errorMsg", "");
        });

        // The order's pictures: the reply is the path; the app shows its "_min" form, served as well.
        s.handlers.put("upLoadPic_365", r -> {
            Server.Upload file = r.files.get("file");
            if (file == null) return "";
            String path = s.savePhoto(file);
            s.photos.put(min(path), file.bytes);
            return path;
        });

        s.handlers.put("deletePic_365", r -> {
            String url = r.get("url") == null ? "" : r.get("url");
            String path = url.contains("/photo/") ? url.substring(url.indexOf("/photo/") + 6) : url;
            boolean found = s.photos.remove(path) != null;
            s.photos.remove(path.replace("_min.", "."));
            return found ? "true" : "false";
        });

        // ---- products

        s.handlers.put("addProduct", r -> {
            JSONObject mech = mechs.get(r.get("eid"));
            if (mech == null || users.get(r.get("uid")) == null) return json("code", "1", "errorMsg", "企业不存在");
            JSONObject product = products.insert(json("mechId", mech.getString("id"), "userId", r.get("uid"), "state", "1",
                    "publicity_mech_id", "1".equals(mech.getString("type")) ? mech.getString("id") : "0"));
            fill(product, r);
            return json("code", "200", "errorMsg", "");
        });

        s.handlers.put("updateProduct", r -> {
            JSONObject product = products.get(r.get("id"));
            if (product == null || !product.getString("mechId").equals(r.get("eid"))) return json("code", "1", "errorMsg", "产品不存在");
            fill(product, r);
            return json("code", "200", "errorMsg", "");
        });

        s.handlers.put("updown", r -> {
            JSONObject product = products.get(r.get("id"));
            if (product == null || !product.getString("mechId").equals(r.get("eid"))) return json("code", "1", "errorMsg", "产品不存在");
            product.put("state", r.get("state"));
            return json("code", "200", "errorMsg", "");
        });

        s.handlers.put("photoUpdate", r -> {
            Server.Upload file = r.files.get("file");
            return file == null ? json("code", "1", "errorMsg", "") : json("code", "0", "errorMsg", s.savePhoto(file));
        });

        // The products a company sees where it is (proId "1" = 全国): its own, the public ones and those pushed to it.
        s.handlers.put("queryProducts2", r -> {
            String myMech = r.get("mechId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject product : products.where(p -> "1".equals(p.getString("state")) && inArea(p, r.get("proId"), r.get("cityId")))) {
                JSONObject row = productRow(s, product);
                List<JSONObject> pushes = productPushes.where(p -> p.getString("proId").equals(product.getString("id")));
                if (product.getString("mechId").equals(myMech)) {
                    if (!pushes.isEmpty()) row.put("myPushId", pushes.get(0).getString("id"));
                } else {
                    JSONObject toMe = pushes.stream().filter(p -> p.getString("mechanism_other_id").equals(myMech)).findFirst().orElse(null);
                    if (toMe != null) row.fluentPut("ptpId", toMe.getString("id")).fluentPut("ptpMechId", product.getString("mechId"))
                            .fluentPut("ptpMechUserId", toMe.getString("userId"));
                    else if (!"0".equals(product.getString("publicity_mech_id"))) continue;
                }
                rows.add(row);
            }
            Collections.reverse(rows);
            return json("code", 200, "errorMsg", "", "data", page(rows, r));
        });

        s.handlers.put("queryBanks", r -> {
            JSONArray banks = new JSONArray();
            for (int i = 0; i < BANKS.length; i++) banks.add(json("id", String.valueOf(i), "bankName", BANKS[i]));
            return json("code", 200, "errorMsg", "", "data", banks);
        });

        // The company's customer service: its creator.
        s.handlers.put("queryCustomerService", r -> {
            JSONObject mech = mechs.get(r.get("mechId"));
            JSONObject user = mech == null ? null : users.get(mech.getString("user_id"));
            if (user == null) return json("code", 1, "errorMsg", "企业不存在");
            return json("code", 200, "errorMsg", "", "data", json("id", user.getIntValue("id"), "real_name", user.getString("real_name"), "icon", user.getString("icon")));
        });

        s.handlers.put("addRelationProduct", r -> {
            JSONObject product = products.get(r.get("proId"));
            String target = r.get("targetMechId");
            if (product == null || !product.getString("mechId").equals(r.get("mechId")) || mechs.get(target) == null)
                return json("code", 1, "errorMsg", "产品或企业不存在");
            if (findPush(productPushes, product.getString("id"), r.get("mechId"), target) == null)
                productPushes.insert(json("proId", product.getString("id"), "mechId", r.get("mechId"), "mechanism_other_id", target, "userId", r.get("userId")));
            return json("code", 200, "errorMsg", "");
        });

        // Withdrawn by the owner (mechId) from targetMechId, or returned by the receiver (mechId) to its owner (targetMechId).
        s.handlers.put("delRelationProduct", r -> {
            JSONObject push = findPush(productPushes, r.get("proId"), r.get("mechId"), r.get("targetMechId"));
            if (push == null) push = findPush(productPushes, r.get("proId"), r.get("targetMechId"), r.get("mechId"));
            if (push == null) return json("code", 1, "errorMsg", "推送不存在");
            productPushes.remove(push.getString("id"));
            return json("code", 200, "errorMsg", "");
        });

        s.handlers.put("queryRelationProduct", r -> {
            JSONArray data = new JSONArray();
            for (JSONObject p : productPushes.where(p -> p.getString("proId").equals(r.get("proId")) && p.getString("mechId").equals(r.get("mechId"))))
                data.add(json("id", p.getString("id"), "mechanism_other_id", p.getIntValue("mechanism_other_id")));
            return json("code", 200, "errorMsg", "", "data", data);
        });

        // ---- credit rating

        s.handlers.put("getArea", r -> {
            JSONArray cities = new JSONArray();
            for (Object area : (JSONArray) s.handlers.get("getCity").handle(new Server.Request()))
                if ("1".equals(((JSONObject) area).getString("type"))) cities.add(json("id", ((JSONObject) area).get("id"), "name", ((JSONObject) area).get("name")));
            return cities;
        });

        s.handlers.put("getBanks", r -> {
            JSONArray banks = new JSONArray();
            for (int i = 1; i < BANKS.length; i++) banks.add(json("id", String.valueOf(i), "bankName", BANKS[i]));
            return banks;
        });

        // The products on the shelf that are offered in the borrower's city.
        s.handlers.put("loanEvaluation", r -> {
            JSONObject rule = JSON.parseObject(r.get("rule"));
            String city = rule == null ? null : rule.getString("city");
            String province = null;
            for (Object area : (JSONArray) s.handlers.get("getCity").handle(new Server.Request()))
                if (((JSONObject) area).getString("id").equals(city)) province = ((JSONObject) area).getString("reid");
            JSONArray found = new JSONArray();
            for (JSONObject p : products.where(p -> "1".equals(p.getString("state"))))
                if (city != null && inArea(p, province, city)) found.add(json("id", p.getIntValue("id"), "name", p.getString("mechProName"),
                        "proName", p.getString("mechProName"), "proIcon", p.getString("mechProIcon"), "proType", p.getString("mechProType"),
                        "proInterestRate", p.getString("tabInterestRate"), "proCash", p.getString("minCash") + "-" + p.getString("maxCash"),
                        "proDay", p.getString("minDay") + "-" + p.getString("maxDay"), "proGoods", p.getString("mechProGoodness")));
            return found;
        });
    }

    /** The row the order list shows, with the push seen from my company. */
    private static JSONObject orderRow(Server s, JSONObject order, JSONObject push, String myMech) {
        JSONObject product = s.table("products").get(order.getString("mechProId"));
        JSONObject creator = s.table("users").get(order.getString("uid"));
        JSONObject examiner = s.table("users").get(order.getString("examineId"));
        JSONObject productMech = product == null ? null : s.table("mechs").get(product.getString("mechId"));
        JSONObject row = json("id", order.getString("id"), "speed", order.getString("tabSpeed"), "number_id", order.getString("number_id"),
                "name", product == null ? null : product.getString("mechProName"), "icon", product == null ? null : product.getString("mechProIcon"),
                "bankId", product == null ? 0 : product.getIntValue("bankId"), "proId", order.getString("mechProId"),
                "publicity_mech_id", product == null ? null : product.getString("publicity_mech_id"),
                "real_name", creator == null ? null : creator.getString("real_name"), "jrq_mechanism_id", order.getString("mechId"),
                "quota", order.getString("tabQuota"), "create_time", order.getString("tabCreateTime"), "finish_time", order.getString("tableFinishTime"),
                "examineInfo", order.getString("examineInfo"), "failurecause", order.getString("failureCause"),
                // for the search filter only
                "applyName", order.getString("tabUName"), "applyNo", order.getString("tabUIdNum"),
                "mechName", productMech == null ? null : productMech.getString("name"), "examineName", examiner == null ? null : examiner.getString("real_name"));
        if (push != null && push.getString("mechId").equals(myMech)) {
            row.fluentPut("myPushId", push.getString("id")).fluentPut("delId", push.getString("id")).fluentPut("mechanism_other_id", push.getString("mechanism_other_id"));
        } else if (push != null && push.getString("mechanism_other_id").equals(myMech)) {
            JSONObject pusher = s.table("users").get(push.getString("userId"));
            row.fluentPut("ptpId", push.getString("id")).fluentPut("delId", push.getString("id")).fluentPut("ptpMechId", push.getString("mechId"))
                    .fluentPut("ptpMechUserId", push.getString("userId")).fluentPut("ptpMechUserIcon", pusher == null ? null : pusher.getString("icon"));
        }
        return row;
    }

    /** The order search (OrderSearchActivity's keys): texts contain, ranges inclusive, dates as yyyy-MM-dd. */
    private static boolean matches(Server.Request r, JSONObject row) {
        return contains(row, "number_id", r.get("orderNoSearch")) && contains(row, "mechName", r.get("mechNameSearch"))
                && contains(row, "applyName", r.get("applynameSearch")) && contains(row, "applyNo", r.get("applyNoSearch"))
                && contains(row, "real_name", r.get("agentApplySearch")) && contains(row, "examineName", r.get("examineuserNameSearch"))
                && (r.get("speedSearch") == null || r.get("speedSearch").equals(row.getString("speed")))
                && within(number(row.getString("quota")), number(r.get("quotaMinSearch")), number(r.get("quotaMaxSearch")))
                && within(day(row.getString("create_time")), r.get("createTimeMinSearch"), r.get("createTimeMaxSearch"))
                && within(day(row.getString("finish_time")), r.get("finish_timeMinSearch"), r.get("finish_timeMaxSearch"));
    }

    private static boolean contains(JSONObject row, String key, String part) {
        return part == null || row.getString(key) != null && row.getString(key).contains(part);
    }

    private static <T extends Comparable<T>> boolean within(T value, T min, T max) {
        if (min == null && max == null) return true;
        return value != null && (min == null || value.compareTo(min) >= 0) && (max == null || value.compareTo(max) <= 0);
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String day(String millis) {
        return millis == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis)));
    }

    /** One page (0-based) of rows rows; no rows parameter means all of them. */
    private static JSONObject page(List<JSONObject> rows, Server.Request r) {
        int size = r.get("rows") == null ? Math.max(rows.size(), 1) : Integer.parseInt(r.get("rows"));
        int from = Math.min(rows.size(), (r.get("page") == null ? 0 : Integer.parseInt(r.get("page"))) * size);
        for (JSONObject row : rows) for (String key : new String[]{"applyName", "applyNo", "mechName", "examineName"}) row.remove(key);
        return json("total", rows.size(), "rows", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)))));
    }

    private static void fill(JSONObject product, Server.Request r) {
        r.params.values().removeIf(String::isEmpty); // a choice left open comes as ""
        product.fluentPut("bankId", number(r.get("bankId")) == null ? 0 : number(r.get("bankId")).intValue()).fluentPut("mechProName", r.get("mechProName"))
                .fluentPut("mechProType", r.get("type")).fluentPut("type", r.get("classifyId")).fluentPut("minDay", r.get("minDay"))
                .fluentPut("maxDay", r.get("maxDay")).fluentPut("minCash", r.get("minCash")).fluentPut("maxCash", r.get("maxCash"))
                .fluentPut("mechProGoodness", r.get("mechProGoodness")).fluentPut("tabInterestRate", r.get("tabInterestRate"))
                .fluentPut("tabCustomerType", r.get("clientTypeId")).fluentPut("tabReimburSement", r.get("refundId"))
                .fluentPut("appliCondition", r.get("appliCondition")).fluentPut("appliMaterials", r.get("appliMaterials"))
                .fluentPut("costDescription", r.get("costDescription")).fluentPut("mechProtext", r.get("mechProtext"))
                .fluentPut("proId", r.get("proId")).fluentPut("cityId", r.get("cityId")).fluentPut("areaId", r.get("areaId")).fluentPut("mechProIcon", r.get("path"));
    }

    private static JSONObject productRow(Server s, JSONObject product) {
        JSONObject row = new JSONObject(new LinkedHashMap<>(product));
        JSONObject mech = s.table("mechs").get(product.getString("mechId"));
        JSONObject owner = mech == null ? null : s.table("users").get(mech.getString("user_id"));
        return row.fluentPut("mechanName", mech == null ? null : mech.getString("name")).fluentPut("mechUserid", owner == null ? null : owner.getString("id"))
                .fluentPut("mechUserIcon", owner == null ? null : owner.getString("icon"));
    }

    /** Offered where asked: province "1" (全国) asks for all; a product for "1", or for a whole province, is offered in all of it. */
    private static boolean inArea(JSONObject product, String proId, String cityId) {
        String p = product.getString("proId"), c = product.getString("cityId");
        if (proId == null || "1".equals(proId) || "1".equals(p)) return true;
        if (!proId.equals(p)) return false;
        return cityId == null || cityId.isEmpty() || c == null || c.isEmpty() || cityId.equals(c);
    }

    private static JSONObject findPush(Server.Table pushes, String proId, String mechId, String target) {
        List<JSONObject> found = pushes.where(p -> p.getString("proId").equals(proId) && p.getString("mechId").equals(mechId) && p.getString("mechanism_other_id").equals(target));
        return found.isEmpty() ? null : found.get(0);
    }

    static boolean holds(Server s, JSONObject user, String funId) {
        JSONObject power = s.table("powers").get(user.getString("powerId"));
        return power != null && ("," + power.getString("funIds") + ",").contains("," + funId + ",");
    }

    private static String min(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? path + "_min" : path.substring(0, dot) + "_min" + path.substring(dot);
    }
}
