// Stand-in for the company backend's staff endpoints: employee records, departments, the employee picker,
// permission roles, the power level, friendly companies, salary groups, salary rules and salary slips.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Server.json;

class Staff {

    /** The role editor's tree: a function with its group (superiorId "0": a group itself). */
    private static final String[] GROUPS = {"7", "2", "8", "2", "9", "2", "10", "1", "11", "1", "30", "1", "13", "12", "14", "12", "15", "12",
            "16", "5", "17", "5", "18", "5", "19", "5", "20", "5", "21", "6", "31", "6", "25", "37", "39", "37", "40", "37"};

    private static final int PAGE = 10;

    static void register(Server s) {
        Server.Table users = s.table("users");             // + sex, birthday (ms), jrq_id_card, address, education, marital_status, home_address, compList, conList, performanceId
        Server.Table mechs = s.table("mechs");
        Server.Table depts = s.table("depts");
        Server.Table powers = s.table("powers");
        Server.Table messages = s.table("messages");
        Server.Table friends = s.table("mechFriends");     // mechId (asked by), targetMechId, userId, state "0" asked / "1" friends
        Server.Table groups = s.table("performances");     // mech_id, performance (name), salary, commission "1".."4", create_time
        Server.Table welfares = s.table("welfares");       // mech_id, commission, minValue, maxValue, value, unit, name

        // ---- employee records

        s.handlers.put("queryStaffList", r -> {
            String key = r.get("searchName") == null ? "" : r.get("searchName");
            List<Object> rows = new ArrayList<>();
            for (JSONObject u : users.where(u -> eq(r.get("mechId"), u.getString("jrq_mechanism_id"))
                    && (u.getString("real_name").contains(key) || u.getString("mobile").contains(key)))) {
                rows.add(json("userId", u.getIntValue("id"), "icon", u.getString("icon"), "real_name", u.getString("real_name"), "mobile", u.getString("mobile"),
                        "sex", u.getString("sex"), "status", 0, "dataFlag", u.getString("jrq_id_card") == null ? 0 : 1));
            }
            return json("code", 200, "errorMsg", "", "data", page(rows, r.get("page"), 20));
        });

        s.handlers.put("queryStaffInfo", r -> {
            JSONObject u = users.get(r.get("employeeId"));
            if (u == null) return json("code", 1, "errorMsg", "该员工不存在");
            return json("code", 200, "errorMsg", "", "data", json("userId", u.getIntValue("id"), "real_name", u.getString("real_name"), "mobile", u.getString("mobile"),
                    "sex", u.getString("sex"), "birthday", u.getString("birthday"), "jrq_id_card", u.getString("jrq_id_card"), "address", u.getString("address"),
                    "education", u.getString("education"), "marital_status", u.getString("marital_status"), "home_address", u.getString("home_address"),
                    "compList", u.get("compList"), "conList", u.get("conList")));
        });

        // The birthday comes back as the text the screen shows (yyyy-MM-dd) and is kept in ms, as it is sent.
        s.handlers.put("updateStaffInfo", r -> {
            JSONObject sent = JSON.parseObject(r.get("staff"));
            JSONObject u = users.get(sent.getString("userId"));
            if (u == null) return json("code", 1, "errorMsg", "该员工不存在");
            String birthday = sent.getString("birthday");
            if (birthday != null && birthday.contains("-")) birthday = String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime());
            for (String k : new String[]{"sex", "jrq_id_card", "address", "education", "marital_status", "home_address", "compList", "conList"}) u.put(k, sent.get(k));
            u.put("birthday", birthday);
            return json("code", 200, "errorMsg", "");
        });

        // ---- departments

        s.handlers.put("getDeptList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject d : depts.where(d -> eq(r.get("mechId"), d.getString("mechId")))) {
                list.add(json("id", d.getString("id"), "deptName", d.getString("name"), "deptcount", String.valueOf(count(users, d))));
            }
            return list;
        });

        // userMap: the head (of this department); persionList: its members, and each sub-department as its head.
        s.handlers.put("getDeptDetail", r -> {
            JSONObject dept = depts.get(r.get("deptId"));
            if (dept == null) return json("code", "1", "errorMsg", "部门不存在");
            JSONObject manager = employee(s, users.get(dept.getString("managerId")));
            if (manager != null) manager.put("dept_id", dept.getString("id"));
            JSONArray members = new JSONArray();
            for (JSONObject u : users.where(u -> eq(dept.getString("id"), u.getString("dept_id")) && !u.getString("id").equals(dept.getString("managerId")))) {
                members.add(employee(s, u));
            }
            for (JSONObject child : depts.where(d -> eq(dept.getString("id"), d.getString("parentId")))) {
                JSONObject head = employee(s, users.get(child.getString("managerId")));
                head.fluentPut("dept_id", child.getString("id")).fluentPut("deptName", child.getString("name")).fluentPut("deptcount", String.valueOf(count(users, child)));
                members.add(head);
            }
            return json("dept_id", dept.getString("id"), "name", dept.getString("name"), "userMap", manager, "persionList", members);
        });

        s.handlers.put("createDept", r -> {
            String mechId = r.get("mechId"), name = r.get("deptName");
            JSONObject manager = users.get(r.get("managerId"));
            if (manager == null || !eq(mechId, manager.getString("jrq_mechanism_id"))) return json("code", "1", "errorMsg", "请选择部门负责人");
            if (name == null || name.trim().isEmpty()) return json("code", "1", "errorMsg", "请输入部门名称");
            if (!depts.where(d -> eq(mechId, d.getString("mechId")) && name.equals(d.getString("name"))).isEmpty()) return json("code", "1", "errorMsg", "该部门名称已存在");
            JSONObject dept = depts.insert(json("name", name, "mechId", mechId, "managerId", manager.getString("id"), "parentId", r.get("creatorDeptId")));
            setMembers(s, dept, r.get("userIds"));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("updateDept", r -> {
            JSONObject dept = depts.get(r.get("deptId"));
            JSONObject manager = users.get(r.get("managerId"));
            if (dept == null || manager == null) return json("code", "1", "errorMsg", "部门不存在");
            if (r.get("deptName") == null || r.get("deptName").trim().isEmpty()) return json("code", "1", "errorMsg", "请输入部门名称");
            JSONObject old = users.get(dept.getString("managerId"));
            dept.fluentPut("name", r.get("deptName")).fluentPut("managerId", manager.getString("id"));
            for (JSONObject u : users.where(u -> eq(dept.getString("id"), u.getString("dept_id")))) u.put("dept_id", parentOf(depts, dept));
            setMembers(s, dept, r.get("userIds"));
            if (old != null && old != manager) lowerLevel(s, old);
            return json("code", "0", "errorMsg", "");
        });

        // Members go back to the parent department; the company's own (first) department stays.
        s.handlers.put("delDept", r -> {
            JSONObject dept = depts.get(r.get("deptId"));
            if (dept == null || "0".equals(dept.getString("parentId"))) return json("code", "1", "errorMsg", "该部门不能解散");
            if (!depts.where(d -> eq(dept.getString("id"), d.getString("parentId"))).isEmpty()) return json("code", "1", "errorMsg", "请先解散下属部门");
            for (JSONObject u : users.where(u -> eq(dept.getString("id"), u.getString("dept_id")))) u.put("dept_id", parentOf(depts, dept));
            depts.remove(dept.getString("id"));
            lowerLevel(s, users.get(dept.getString("managerId")));
            return json("code", "0", "errorMsg", "");
        });

        // Everyone leaves the company; its departments, roles, salary groups and rules go with it.
        s.handlers.put("disbandMech", r -> {
            String mechId = r.get("mechId");
            if (mechs.remove(mechId) == null) return json("code", "1", "errorMsg", "企业不存在");
            for (JSONObject u : users.where(u -> eq(mechId, u.getString("jrq_mechanism_id")))) {
                for (String k : new String[]{"jrq_mechanism_id", "dept_id", "level", "isCrps", "powerId", "performanceId"}) u.remove(k);
            }
            for (Server.Table t : new Server.Table[]{depts, powers}) for (JSONObject row : t.where(x -> eq(mechId, x.getString("mechId")))) t.remove(row.getString("id"));
            for (Server.Table t : new Server.Table[]{groups, welfares}) for (JSONObject row : t.where(x -> eq(mechId, x.getString("mech_id")))) t.remove(row.getString("id"));
            for (JSONObject f : friends.where(f -> eq(mechId, f.getString("mechId")) || eq(mechId, f.getString("targetMechId")))) friends.remove(f.getString("id"));
            return json("code", "0", "errorMsg", "");
        });

        // ---- the employee picker

        s.handlers.put("getEmployeeOfMechanism", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject u : users.where(u -> eq(r.get("mechId"), u.getString("jrq_mechanism_id")) && (r.get("deptId") == null || eq(r.get("deptId"), u.getString("dept_id"))))) {
                list.add(employee(s, u));
            }
            return list;
        });

        // The department and all departments under it.
        s.handlers.put("queryDepts", r -> {
            List<String> ids = new ArrayList<>();
            if (depts.get(r.get("deptId")) != null) ids.add(r.get("deptId"));
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i);
                for (JSONObject d : depts.where(d -> id.equals(d.getString("parentId")))) ids.add(d.getString("id"));
            }
            return json("code", 200, "errorMsg", "", "data", ids);
        });

        // ---- permission roles

        s.handlers.put("queryPower", r -> {
            JSONObject me = users.get(r.get("uid"));
            JSONArray list = new JSONArray();
            if (me != null) for (JSONObject p : powers.where(p -> eq(me.getString("jrq_mechanism_id"), p.getString("mechId")))) {
                list.add(json("id", p.getString("id"), "qxname", p.getString("powerName")));
            }
            return list;
        });

        // The functions the user may grant: those of the user's own role.
        s.handlers.put("getFuns", r -> {
            JSONObject me = users.get(r.get("uid"));
            JSONObject mine = me == null ? null : powers.get(me.getString("powerId"));
            List<String> held = mine == null ? new ArrayList<>() : Arrays.asList(mine.getString("funIds").split(","));
            JSONArray funList = new JSONArray();
            for (Map.Entry<String, String> f : Accounts.FUNS.entrySet()) {
                if (held.contains(f.getKey())) funList.add(json("funId", f.getKey(), "funName", f.getValue(), "superiorId", superior(f.getKey())));
            }
            return json("funList", funList);
        });

        s.handlers.put("powerInfo", r -> {
            JSONObject p = powers.get(r.get("powerId"));
            if (p == null) return json("code", "1", "errorMsg", "权限不存在");
            List<String> held = Arrays.asList(p.getString("funIds").split(","));
            JSONArray funList = new JSONArray();
            for (Map.Entry<String, String> f : Accounts.FUNS.entrySet()) {
                funList.add(json("flag", held.contains(f.getKey()) ? "1" : "0", "funId", f.getKey(), "funName", f.getValue(), "superiorId", superior(f.getKey())));
            }
            JSONArray holders = new JSONArray();
            for (JSONObject u : users.where(u -> p.getString("id").equals(u.getString("powerId")))) {
                holders.add(json("id", u.getIntValue("id"), "real_name", u.getString("real_name"), "icon", u.getString("icon")));
            }
            return json("funList", funList, "powerUser", holders);
        });

        s.handlers.put("addPower", r -> {
            JSONObject me = users.get(r.get("uid"));
            String name = r.get("powerName");
            if (me == null || me.getString("jrq_mechanism_id") == null) return json("code", "1", "errorMsg", "用户不存在");
            if (!powers.where(p -> eq(me.getString("jrq_mechanism_id"), p.getString("mechId")) && name.equals(p.getString("powerName"))).isEmpty()) {
                return json("code", "1", "errorMsg", "该权限名称已存在");
            }
            JSONObject p = powers.insert(json("powerName", name, "mechId", me.getString("jrq_mechanism_id"), "funIds", r.get("funIds"), "userIds", r.get("userIds")));
            for (String id : ids(r.get("userIds"))) if (users.get(id) != null) users.get(id).put("powerId", p.getString("id"));
            return json("code", "0", "errorMsg", "成功");
        });

        // allUserIds: the holders and those taken off the role.
        s.handlers.put("updatePower", r -> {
            JSONObject p = powers.get(r.get("powerId"));
            if (p == null) return json("code", "1", "errorMsg", "权限不存在");
            p.fluentPut("powerName", r.get("powerName")).fluentPut("funIds", r.get("funIds")).fluentPut("userIds", r.get("userIds"));
            List<String> holders = ids(r.get("userIds"));
            for (String id : ids(r.get("allUserIds"))) {
                JSONObject u = users.get(id);
                if (u != null && !holders.contains(id) && p.getString("id").equals(u.getString("powerId"))) u.remove("powerId");
            }
            for (String id : holders) if (users.get(id) != null) users.get(id).put("powerId", p.getString("id"));
            return json("code", "0", "errorMsg", "成功");
        });

        s.handlers.put("deletepower", r -> {
            JSONObject p = powers.remove(r.get("powerId"));
            if (p == null) return json("code", "1", "errorMsg", "权限不存在");
            for (JSONObject u : users.where(u -> p.getString("id").equals(u.getString("powerId")))) u.remove("powerId");
            return json("code", "0", "errorMsg", "成功");
        });

        // ---- the power level (level "1"); the creator heads the list

        s.handlers.put("queryLevel", r -> {
            JSONObject mech = mechs.get(r.get("mechId"));
            if (mech == null) return json("code", "1", "errorMsg", "企业不存在");
            JSONObject creator = users.get(mech.getString("user_id"));
            JSONArray all = new JSONArray();
            for (JSONObject u : users.where(u -> eq(mech.getString("id"), u.getString("jrq_mechanism_id")) && "1".equals(u.getString("level")) && u != creator)) {
                all.add(json("id", u.getString("id"), "icon", u.getString("icon"), "real_name", u.getString("real_name")));
            }
            return json("CJRMap", json("id", creator.getString("id"), "icon", creator.getString("icon"), "real_name", creator.getString("real_name")), "allList", all);
        });

        s.handlers.put("addLevelUser", r -> {
            JSONObject u = users.get(r.get("id"));
            if (u == null || u.getString("jrq_mechanism_id") == null) return json("code", "1", "errorMsg", "用户不存在");
            u.put("level", "1");
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("delLevelUser", r -> {
            JSONObject u = users.get(r.get("id"));
            JSONObject mech = mechs.get(r.get("mechId"));
            if (u == null || mech == null || u.getString("id").equals(mech.getString("user_id"))) return json("code", "1", "errorMsg", "不能删除");
            u.put("level", depts.first("managerId", u.getString("id")) != null ? "2" : "3");
            return json("code", "0", "errorMsg", "");
        });

        // ---- friendly companies: asked by one, accepted by the other (system message flag 10 to its creator)

        s.handlers.put("getMechanFriends", r -> {
            List<Object> rows = new ArrayList<>();
            for (JSONObject f : friends.where(f -> "1".equals(f.getString("state")) && (eq(r.get("mechId"), f.getString("mechId")) || eq(r.get("mechId"), f.getString("targetMechId"))))) {
                JSONObject other = mechs.get(eq(r.get("mechId"), f.getString("mechId")) ? f.getString("targetMechId") : f.getString("mechId"));
                if (other != null) rows.add(json("id", other.getIntValue("id"), "logo", other.getString("logo"), "name", other.getString("name")));
            }
            return json("code", 200, "errorMsg", "", "data", json("rows", rows, "total", rows.size()));
        });

        s.handlers.put("getMechanNotFriends", r -> {
            String input = r.get("input") == null ? "" : r.get("input").trim();
            JSONArray list = new JSONArray();
            for (JSONObject m : mechs.where(m -> !input.isEmpty() && (m.getString("name").contains(input) || m.getString("id").equals(input))
                    && !eq(r.get("mechId"), m.getString("id")) && friendship(friends, r.get("mechId"), m.getString("id"), "1") == null)) {
                JSONObject creator = users.get(m.getString("user_id"));
                list.add(json("id", m.getString("id"), "name", m.getString("name"), "user_id", m.getString("user_id"), "real_name", creator == null ? null : creator.getString("real_name")));
            }
            return json("code", 200, "errorMsg", "", "data", list);
        });

        s.handlers.put("addMechanFriends", r -> {
            JSONObject mine = mechs.get(r.get("mechId")), target = mechs.get(r.get("targetMechId"));
            JSONObject user = users.get(r.get("userId"));
            if (mine == null || target == null || user == null || mine == target) return json("code", 1, "errorMsg", "企业不存在");
            if (friendship(friends, mine.getString("id"), target.getString("id"), "1") != null) return json("code", 1, "errorMsg", "已是友好企业");
            JSONObject ask = friends.insert(json("mechId", mine.getString("id"), "targetMechId", target.getString("id"), "userId", user.getString("id"), "state", "0"));
            messages.insert(json("toUserId", target.getString("user_id"), "flag", 10, "time", System.currentTimeMillis(),
                    "message", json("putId", user.getString("mobile"), "mechId", mine.getString("id"), "id", ask.getString("id"),
                            "icon", mine.getString("logo"), "content", mine.getString("name")).toJSONString()));
            return json("code", 200, "errorMsg", "");
        });

        s.handlers.put("acceptAddMechanFriends", r -> {
            JSONObject ask = friends.get(r.get("preId"));
            if (ask == null || !"0".equals(ask.getString("state")) || !eq(r.get("mechId"), ask.getString("targetMechId")) || !eq(r.get("targetMechId"), ask.getString("mechId"))) {
                return json("code", 1, "errorMsg", "该申请不存在或已处理");
            }
            String a = ask.getString("mechId"), b = ask.getString("targetMechId");
            for (JSONObject f : friends.where(f -> f != ask && (a + "," + b).equals(f.getString("mechId") + "," + f.getString("targetMechId"))
                    || f != ask && (b + "," + a).equals(f.getString("mechId") + "," + f.getString("targetMechId")))) {
                friends.remove(f.getString("id"));
            }
            ask.put("state", "1");
            return json("code", 200, "errorMsg", "");
        });

        s.handlers.put("queryMechanismInfo", r -> {
            JSONObject m = mechs.get(r.get("mechId"));
            if (m == null) return json("code", 1, "errorMsg", "企业不存在");
            JSONObject creator = users.get(m.getString("user_id"));
            return json("code", 200, "errorMsg", "", "data", json("name", m.getString("name"), "leader", creator.getString("real_name"),
                    "mobile", creator.getString("mobile"), "logo", m.getString("logo"), "area", m.getString("area")));
        });

        s.handlers.put("delMechanFriends", r -> {
            JSONObject f = friendship(friends, r.get("mechId"), r.get("targetMechId"), "1");
            if (f == null) return json("code", 1, "errorMsg", "不是友好企业");
            friends.remove(f.getString("id"));
            return json("code", 200, "errorMsg", "");
        });

        // ---- salary groups (a user is in at most one: performanceId)

        s.handlers.put("queryPerformance", r -> {
            List<Object> rows = new ArrayList<>();
            for (JSONObject g : groups.where(g -> eq(r.get("mechId"), g.getString("mech_id")) && (r.get("name") == null || g.getString("performance").contains(r.get("name"))))) {
                rows.add(json("Id", g.getIntValue("id"), "performance", g.getString("performance"), "salary", g.getString("salary"), "commission", g.getIntValue("commission"),
                        "perNum", users.where(u -> g.getString("id").equals(u.getString("performanceId"))).size(), "create_time", g.getString("create_time"), "mech_id", g.getIntValue("mech_id")));
            }
            return json("code", 200, "errorMsg", "", "data", page(rows, r.get("page"), PAGE));
        });

        s.handlers.put("queryPerformanceInfo", r -> {
            JSONObject g = groups.get(r.get("groupId"));
            if (g == null) return json("code", 1, "errorMsg", "该薪资组不存在");
            JSONArray people = new JSONArray();
            for (JSONObject u : users.where(u -> g.getString("id").equals(u.getString("performanceId")))) {
                people.add(json("id", u.getIntValue("id"), "real_name", u.getString("real_name"), "icon", u.getString("icon")));
            }
            return json("code", 200, "errorMsg", "", "data", json("id", g.getIntValue("id"), "mech_id", g.getIntValue("mech_id"), "performance", g.getString("performance"),
                    "salary", g.getString("salary"), "commission", g.getString("commission"), "create_time", g.getString("create_time"), "personList", people));
        });

        s.handlers.put("insertPerformance", r -> {
            if (mechs.get(r.get("mechId")) == null) return json("code", 1, "errorMsg", "企业不存在");
            JSONObject g = groups.insert(json("mech_id", r.get("mechId"), "create_time", Server.today()));
            return saveGroup(s, g, r);
        });

        s.handlers.put("updatePerformance", r -> {
            JSONObject g = groups.get(r.get("groupId"));
            if (g == null) return json("code", 1, "errorMsg", "该薪资组不存在");
            return saveGroup(s, g, r);
        });

        s.handlers.put("delPerformance", r -> {
            JSONObject g = groups.remove(r.get("groupId"));
            if (g == null) return json("code", 1, "errorMsg", "该薪资组不存在");
            for (JSONObject u : users.where(u -> g.getString("id").equals(u.getString("performanceId")))) u.remove("performanceId");
            return json("code", 200, "errorMsg", "");
        });

        // ---- salary rules: the company's rows replaced as a whole

        s.handlers.put("queryWelfare", r -> json("code", 200, "errorMsg", "", "data",
                json("rows", welfares.where(w -> eq(r.get("mechId"), w.getString("mech_id"))), "total", 0)));

        s.handlers.put("insertWelfare", r -> {
            JSONArray sent = JSON.parseObject(r.get("welfare")).getJSONArray("appWelfares");
            if (sent == null || sent.isEmpty()) return json("code", 1, "errorMsg", "请填写薪资计算标准");
            String mechId = sent.getJSONObject(0).getString("mech_id");
            for (JSONObject w : welfares.where(w -> eq(mechId, w.getString("mech_id")))) welfares.remove(w.getString("id"));
            for (int i = 0; i < sent.size(); i++) welfares.insert(sent.getJSONObject(i));
            return json("code", 200, "errorMsg", "");
        });

        // ---- salary slips, computed from the user's salary group, the company's rules and the user's approved orders
        // Without a month: "time" now and type 0 (ask for this month). A month without a group: type 2 (no slip).
        // The current month is the real-time slip (opera 2), a past month the paid one (opera 1).

        s.handlers.put("queryWages", r -> {
            String month = r.get("date"), now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            JSONObject u = users.get(r.get("userId"));
            JSONObject g = u == null ? null : groups.get(u.getString("performanceId"));
            if (month == null || month.isEmpty()) return json("code", 200, "errorMsg", "", "data", json("time", now, "type", 0));
            if (g == null || month.compareTo(now.substring(0, 7)) > 0) return json("code", 200, "errorMsg", "", "data", json("time", now, "type", 2));
            List<JSONObject> done = s.table("orders").where(o -> u.getString("id").equals(o.getString("uid")) && "3".equals(o.getString("tabSpeed"))
                    && month.equals(new SimpleDateFormat("yyyy-MM").format(new Date(o.getLongValue("tabCreateTime")))));
            double loans = 0;
            for (JSONObject o : done) loans += o.getDoubleValue("tabQuota");
            double commission = 0;
            for (JSONObject w : welfares.where(w -> eq(r.get("mechId"), w.getString("mech_id")) && g.getString("commission").equals(w.getString("commission")))) {
                if (w.getIntValue("commission") <= 2) commission += w.getDoubleValue("value") * done.size();
                else if (loans >= w.getDoubleValue("minValue") && loans < w.getDoubleValue("maxValue")) commission += loans * w.getDoubleValue("value") / 100;
            }
            double salary = g.getDoubleValue("salary");
            return json("code", 200, "errorMsg", "", "data", json("opera", month.equals(now.substring(0, 7)) ? 2 : 1, "userId", u.getIntValue("id"),
                    "realName", u.getString("real_name"), "salary", salary, "commissionMoney", commission, "payrollMoney", salary + commission));
        });
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static List<String> ids(String text) {
        List<String> ids = new ArrayList<>();
        if (text != null) for (String id : text.split("[^0-9]+")) if (!id.isEmpty()) ids.add(id);
        return ids;
    }

    private static JSONObject page(List<Object> rows, String page, int size) {
        int from = Math.min(rows.size(), (page == null ? 0 : Integer.parseInt(page)) * size);
        return json("rows", rows.subList(from, Math.min(rows.size(), from + size)), "total", rows.size());
    }

    private static String superior(String funId) {
        for (int i = 0; i < GROUPS.length; i += 2) if (GROUPS[i].equals(funId)) return GROUPS[i + 1];
        return "0";
    }

    private static int count(Server.Table users, JSONObject dept) {
        return users.where(u -> dept.getString("id").equals(u.getString("dept_id"))).size();
    }

    private static String parentOf(Server.Table depts, JSONObject dept) {
        return depts.get(dept.getString("parentId")) == null ? dept.getString("id") : dept.getString("parentId");
    }

    /** The picker's (and department detail's) row of a user. */
    private static JSONObject employee(Server s, JSONObject u) {
        if (u == null) return null;
        JSONObject dept = s.table("depts").get(u.getString("dept_id"));
        return json("id", u.getString("id"), "real_name", u.getString("real_name"), "icon", u.getString("icon"), "dept_id", u.getString("dept_id"),
                "deptName", dept == null ? null : dept.getString("name"), "powerId", u.getString("powerId"), "performanceId", u.getString("performanceId"),
                "isCrps", u.getIntValue("isCrps"));
    }

    /** The head and the members listed join the department; the head rises to level 2 unless already above. */
    private static void setMembers(Server s, JSONObject dept, String userIds) {
        JSONObject manager = s.table("users").get(dept.getString("managerId"));
        for (String id : ids(userIds)) {
            JSONObject u = s.table("users").get(id);
            if (u != null && eq(dept.getString("mechId"), u.getString("jrq_mechanism_id"))) u.put("dept_id", dept.getString("id"));
        }
        manager.put("dept_id", dept.getString("id"));
        if (!"1".equals(manager.getString("level"))) manager.put("level", "2");
    }

    /** A head of no department any more goes back to level 3 (level 1 stays). */
    private static void lowerLevel(Server s, JSONObject user) {
        if (user != null && "2".equals(user.getString("level")) && s.table("depts").first("managerId", user.getString("id")) == null) user.put("level", "3");
    }

    private static JSONObject friendship(Server.Table friends, String a, String b, String state) {
        for (JSONObject f : friends.where(f -> (eq(a, f.getString("mechId")) && eq(b, f.getString("targetMechId")) || eq(b, f.getString("mechId")) && eq(a, f.getString("targetMechId")))
                && (state == null || state.equals(f.getString("state"))))) return f;
        return null;
    }

    private static JSONObject saveGroup(Server s, JSONObject g, Server.Request r) {
        String name = r.get("name"), money = r.get("money");
        if (name == null || name.isEmpty() || money == null || money.isEmpty()) return json("code", 1, "errorMsg", "请输入薪资组名称和基本薪资");
        g.fluentPut("performance", name).fluentPut("salary", money).fluentPut("commission", r.get("type"));
        List<String> members = ids(r.get("perStr"));
        for (JSONObject u : s.table("users").where(u -> g.getString("id").equals(u.getString("performanceId")) && !members.contains(u.getString("id")))) u.remove("performanceId");
        for (String id : members) if (s.table("users").get(id) != null) s.table("users").get(id).put("performanceId", g.getString("id"));
        return json("code", 200, "errorMsg", "");
    }
}
