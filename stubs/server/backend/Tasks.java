// Stand-in for the company backend's task, execution-report and notice endpoints: tasks (list, detail, add,
// delete) with a system message (flag 5) to the people a task names; the execution report computed from the
// stored orders; the company's notice board (list, add, edit, delete) with a system message (flag 4) to its staff.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Server.json;

class Tasks {

    /** crmState of a CRM task: the customer state it asks for. */
    private static final Map<String, String> CRM_STATES = new LinkedHashMap<>();
    static {
        CRM_STATES.put("3", "已到访");
        CRM_STATES.put("4", "办理中");
        CRM_STATES.put("5", "新增CRM");
    }

    static void register(Server s) {
        // tasks: type ("1" sale, "2" CRM, "3" common), name, count, principalId, userIds (csv), content, startTime, stopTime,
        // cpId (creator), crmState, productIds (csv), mechId, createTime
        Server.Table tasks = s.table("tasks");
        Server.Table notices = s.table("notices"); // mechId, userId, name, content, createTime
        Server.Table users = s.table("users");
        Server.Table messages = s.table("messages");

        // ---- tasks

        // The tasks I created, lead or take part in, newest first.
        s.handlers.put("queryTask", r -> {
            String uid = r.get("uid");
            List<JSONObject> mine = tasks.where(t -> uid != null && people(t).contains(uid));
            Collections.reverse(mine);
            JSONArray rows = new JSONArray();
            for (JSONObject t : mine) {
                JSONObject creator = users.get(t.getString("cpId"));
                rows.add(json("id", t.getString("id"), "type", t.getString("type"), "name", t.getString("name"), "content", t.getString("content"),
                        "createTime", t.getString("createTime"), "icon", creator == null ? null : creator.getString("icon"), "cpId", t.getString("cpId")));
            }
            return rows;
        });

        s.handlers.put("taskInfo", r -> {
            JSONObject t = tasks.get(r.get("taskId"));
            if (t == null) return json("code", "1", "errorMsg", "该任务不存在");
            JSONObject principal = users.get(t.getString("principalId"));
            JSONArray products = new JSONArray(), members = new JSONArray();
            for (String id : csv(t.getString("productIds"))) {
                JSONObject p = s.table("products").get(id);
                if (p != null) products.add(json("id", id, "name", p.getString("mechProName")));
            }
            for (String id : csv(t.getString("userIds"))) {
                JSONObject u = users.get(id);
                if (u != null) members.add(json("id", id, "icon", u.getString("icon"), "real_name", u.getString("real_name"), "state", state(s, t, id)));
            }
            // the detail shows createTime as the task's start
            JSONObject info = json("name", t.getString("name"), "count", t.getString("count"), "dxState", CRM_STATES.get(t.getString("crmState")),
                    "content", t.getString("content"), "personName", principal == null ? null : principal.getString("real_name"),
                    "stopTime", t.getString("stopTime"), "createTime", t.getString("startTime"), "cpId", t.getString("cpId"));
            return json("taskInfo", info, "taskMechPro", products, "taskUser", members);
        });

        s.handlers.put("addTask", r -> {
            JSONObject creator = users.get(r.get("uid"));
            String type = r.get("type");
            if (creator == null || !Orders.holds(s, creator, "7")) return json("code", "1", "errorMsg", "您没有添加任务的权限");
            if (empty(r.get("sellName")) || empty(r.get("content"))) return json("code", "1", "errorMsg", "请输入任务名称和内容");
            if (("1".equals(type) || "2".equals(type)) && empty(r.get("num"))) return json("code", "1", "errorMsg", "请输入任务数量");
            if ("1".equals(type) && empty(r.get("ids")) || "2".equals(type) && !CRM_STATES.containsKey(r.get("crmState")))
                return json("code", "1", "errorMsg", "1".equals(type) ? "请选择指定产品" : "请选择客户状态");
            if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) return json("code", "1", "errorMsg", "任务类型不正确");
            if (users.get(r.get("principalId")) == null || empty(r.get("cuserIds"))) return json("code", "1", "errorMsg", "请选择负责人和参与人");
            if (empty(r.get("startTime")) || empty(r.get("stopTime")) || r.get("stopTime").compareTo(r.get("startTime")) < 0)
                return json("code", "1", "errorMsg", "截止时间不能小于开始时间");
            JSONObject t = tasks.insert(json("type", type, "name", r.get("sellName"), "count", "3".equals(type) ? null : r.get("num"),
                    "principalId", r.get("principalId"), "userIds", r.get("cuserIds"), "content", r.get("content"), "startTime", r.get("startTime"),
                    "stopTime", r.get("stopTime"), "cpId", creator.getString("id"), "crmState", "2".equals(type) ? r.get("crmState") : null,
                    "productIds", "1".equals(type) ? r.get("ids") : null, "mechId", creator.getString("jrq_mechanism_id"), "createTime", now()));
            for (String id : people(t)) {
                if (!id.equals(creator.getString("id"))) messages.insert(json("toUserId", id, "flag", 5, "time", System.currentTimeMillis(),
                        "message", json("id", t.getString("id"), "type", type, "name", t.getString("name"), "content", t.getString("content")).toJSONString()));
            }
            return json("code", "0", "errorMsg", "");
        });

        // The app shows errorMsg on success too.
        s.handlers.put("delTask", r -> tasks.remove(r.get("taskId")) == null
                ? json("code", "1", "errorMsg", "该任务不存在") : json("code", "0", "errorMsg", "删除任务成功"));

        // ---- execution report

        // The orders made in the time range by the company's staff, a department's (with its sub-departments) or one
        // user: their number and, per product, their number and applied amount; the approved amount split into loaned
        // (status 5 已放款 / 6 已完成) and still to be loaned (3 审批成功 / 4 已签约).
        s.handlers.put("queryExecuiton", r -> {
            String start = r.get("startTime"), end = r.get("endTime");
            Set<String> staff = new HashSet<>();
            if (r.get("userId") != null) staff.add(r.get("userId"));
            else if (r.get("deptId") != null) {
                Set<String> depts = new HashSet<>(Collections.singleton(r.get("deptId")));
                for (int size = 0; size != depts.size(); ) {
                    size = depts.size();
                    for (JSONObject d : s.table("depts").where(d -> depts.contains(d.getString("parentId")))) depts.add(d.getString("id"));
                }
                for (JSONObject u : users.where(u -> depts.contains(u.getString("dept_id")))) staff.add(u.getString("id"));
            } else for (JSONObject u : users.where(u -> r.get("mechId") != null && r.get("mechId").equals(u.getString("jrq_mechanism_id")))) staff.add(u.getString("id"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            BigDecimal loaned = BigDecimal.ZERO, toLoan = BigDecimal.ZERO;
            Map<String, BigDecimal[]> byProduct = new LinkedHashMap<>(); // name -> {count, amount}
            int total = 0;
            for (JSONObject o : s.table("orders").where(o -> staff.contains(o.getString("uid")))) {
                String made = format.format(new Date(o.getLongValue("tabCreateTime")));
                if (start != null && made.compareTo(start) < 0 || end != null && made.compareTo(end) > 0) continue;
                total++;
                JSONObject product = s.table("products").get(o.getString("mechProId"));
                BigDecimal[] sums = byProduct.computeIfAbsent(product == null ? "未知产品" : product.getString("mechProName"), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                sums[0] = sums[0].add(BigDecimal.ONE);
                sums[1] = sums[1].add(amount(o.getString("tabQuota")));
                String speed = o.getString("tabSpeed");
                if ("5".equals(speed) || "6".equals(speed)) loaned = loaned.add(amount(o.getString("tabQuota")));
                if ("3".equals(speed) || "4".equals(speed)) toLoan = toLoan.add(amount(o.getString("tabQuota")));
            }
            JSONArray orderListAll = new JSONArray(), orderList = new JSONArray();
            for (Map.Entry<String, BigDecimal[]> e : byProduct.entrySet()) {
                orderListAll.add(json("name", e.getKey(), "procount", e.getValue()[0].toPlainString()));
                orderList.add(json("name", e.getKey(), "procount", e.getValue()[0].toPlainString(), "promoney", e.getValue()[1].toPlainString()));
            }
            return json("FKmoney", loaned.toPlainString(), "DFKmoney", toLoan.toPlainString(), "totalOrder", String.valueOf(total),
                    "orderList", orderList, "orderListAll", orderListAll);
        });

        // ---- notices

        s.handlers.put("queryNotice", r -> {
            List<JSONObject> found = notices.where(n -> n.getString("mechId").equals(r.get("mechId")));
            Collections.reverse(found);
            JSONArray rows = new JSONArray();
            for (JSONObject n : found) rows.add(json("id", n.getString("id"), "name", n.getString("name"), "content", n.getString("content")));
            return rows;
        });

        s.handlers.put("addNotice", r -> {
            JSONObject user = users.get(r.get("userId"));
            if (user == null || !String.valueOf(r.get("mechId")).equals(user.getString("jrq_mechanism_id")) || !Orders.holds(s, user, "13"))
                return json("code", "1", "errorMsg", "您没有发布公告的权限");
            if (empty(r.get("name")) || empty(r.get("content"))) return json("code", "1", "errorMsg", "标题和内容不能为空");
            JSONObject n = notices.insert(json("mechId", r.get("mechId"), "userId", user.getString("id"), "name", r.get("name"), "content", r.get("content"), "createTime", now()));
            for (JSONObject u : users.where(u -> r.get("mechId").equals(u.getString("jrq_mechanism_id")) && !u.getString("id").equals(user.getString("id"))))
                messages.insert(json("toUserId", u.getString("id"), "flag", 4, "time", System.currentTimeMillis(),
                        "message", json("id", n.getString("id"), "title", n.getString("name"), "content", n.getString("content")).toJSONString()));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("updateNotice", r -> {
            JSONObject n = notices.get(r.get("id"));
            if (n == null) return json("code", "1", "errorMsg", "该公告不存在");
            if (empty(r.get("name")) || empty(r.get("content"))) return json("code", "1", "errorMsg", "标题和内容不能为空");
            n.fluentPut("name", r.get("name")).fluentPut("content", r.get("content"));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("delNotice", r -> notices.remove(r.get("id")) == null
                ? json("code", "1", "errorMsg", "该公告不存在") : json("code", "0", "errorMsg", ""));
    }

    /**
     * A member's part of a sale or CRM task: the orders the member made for its products in its time, or the
     * member's customers in the state it asks for (for 新增CRM: those the member added in its time).
     */
    private static String state(Server s, JSONObject task, String userId) {
        String start = task.getString("startTime"), stop = task.getString("stopTime"), crmState = task.getString("crmState");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int done;
        if ("1".equals(task.getString("type"))) {
            List<String> products = csv(task.getString("productIds"));
            done = s.table("orders").where(o -> userId.equals(o.getString("uid")) && products.contains(o.getString("mechProId"))
                    && within(format.format(new Date(o.getLongValue("tabCreateTime"))), start, stop)).size();
        } else if ("2".equals(task.getString("type"))) {
            done = s.table("customers").where(c -> "5".equals(crmState) ? userId.equals(c.getString("createPsId")) && within(c.getString("createTime"), start, stop)
                    : (userId.equals(c.getString("adviserId")) || userId.equals(c.getString("createPsId"))) && crmState.equals(c.getString("state"))).size();
        } else {
            return null;
        }
        return "完成 " + done + "/" + task.getString("count");
    }

    private static boolean within(String time, String start, String stop) {
        return time != null && time.compareTo(start) >= 0 && time.compareTo(stop) <= 0;
    }

    /** The creator, the principal and the participants of a task. */
    private static Set<String> people(JSONObject task) {
        Set<String> ids = new HashSet<>(csv(task.getString("userIds")));
        ids.add(task.getString("cpId"));
        ids.add(task.getString("principalId"));
        return ids;
    }

    private static List<String> csv(String text) {
        return text == null || text.isEmpty() ? Collections.emptyList() : Arrays.asList(text.split(","));
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static BigDecimal amount(String text) {
        try {
            return text == null ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
