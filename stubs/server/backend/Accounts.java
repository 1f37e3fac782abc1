// Stand-in for the company backend's account and company endpoints: sign-up with an identifying code,
// login, password and mobile changes, the area list, the app release, and creating, finding and
// joining a company (with the company's paid service: vipStopTime and paid seats).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.Server.json;

class Accounts {

    /** The functions (power ids) the app checks, with their names; a company's creator holds all of them. */
    static final Map<String, String> FUNS = new LinkedHashMap<>();
    static {
        String[] funs = {"1", "产品", "2", "任务", "4", "权限", "5", "CRM", "6", "订单", "7", "新增任务", "8", "修改任务", "9", "删除任务",
                "10", "新增产品", "11", "修改产品", "12", "公告", "13", "新增公告", "14", "修改公告", "15", "删除公告",
                "16", "新增客户", "17", "修改客户", "18", "删除客户", "19", "修改客户状态", "20", "客户生成订单", "21", "分配订单",
                "25", "部门管理", "28", "执行力", "30", "推送产品", "31", "推送订单", "33", "删除友好企业", "34", "添加友好企业",
                "36", "考勤设置", "37", "员工管理", "38", "企业财务", "39", "员工档案", "40", "员工薪资"};
        for (int i = 0; i < funs.length; i += 2) FUNS.put(funs[i], funs[i + 1]);
    }

    /** The area list the app caches: id, name, first_char, shortpinyin, reid (parent id), type 0/1/2. Id 1 is the app's "全国". */
    private static final Object[][] AREAS = {
            {2, "北京", "B", "beijing", 0, "0"}, {3, "北京市", "B", "beijingshi", 2, "1"}, {4, "东城区", "D", "dongchengqu", 3, "2"}, {5, "朝阳区", "C", "chaoyangqu", 3, "2"},
            {6, "广东省", "G", "guangdongsheng", 0, "0"}, {7, "广州市", "G", "guangzhoushi", 6, "1"}, {8, "天河区", "T", "tianhequ", 7, "2"}, {9, "越秀区", "Y", "yuexiuqu", 7, "2"},
            {10, "深圳市", "S", "shenzhenshi", 6, "1"}, {11, "南山区", "N", "nanshanqu", 10, "2"}, {12, "福田区", "F", "futianqu", 10, "2"},
            {13, "浙江省", "Z", "zhejiangsheng", 0, "0"}, {14, "杭州市", "H", "hangzhoushi", 13, "1"}, {15, "西湖区", "X", "xihuqu", 14, "2"}, {16, "上城区", "S", "shangchengqu", 14, "2"},
    };

    private static final Random RANDOM = new Random();

    static void register(Server s) {
        Server.Table users = s.table("users");           // mobile, pwd, real_name, nick_name, icon, token, jrq_mechanism_id, dept_id, level, isCrps, powerId, ...
        Server.Table mechs = s.table("mechs");           // name, user_id (creator), type, invitationCode, proId, cityId, personSize (paid seats), vipStopTime
        Server.Table depts = s.table("depts");           // name, mechId, managerId, parentId
        Server.Table powers = s.table("powers");         // powerName, mechId, funIds, userIds
        Server.Table applications = s.table("applications"); // userId, mechId: requests to join a company
        Server.Table messages = s.table("messages");     // toUserId, flag, message (JSON text): system messages for the IM side
        Map<String, String> codes = new LinkedHashMap<>(); // mobile -> identifying code last sent
        s.table("releases").insert(json("version", 1, "name", "financeteam", "versionShort", "1.0", "changelog", "", "installUrl", ""));

        s.handlers.put("validateMobile", r -> users.first("mobile", r.get("mobile")) != null
                ? json("code", 1, "errorMsg", "该手机号码已经被注册") : json("code", 200, "errorMsg", ""));

        s.handlers.put("getIdentifyCode", r -> {
            String mobile = r.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return json("errorMsg", "手机号码格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(mobile, code);
            return json("vcode", code);
        });

        s.handlers.put("register", r -> {
            String phone = r.get("phone"), pwd = r.get("pwd"), name = r.get("name");
            if (r.get("vcode") == null || !r.get("vcode").equals(codes.get(phone))) return fail("验证码不正确");
            if (users.first("mobile", phone) != null) return fail("该手机号码已经被注册");
            if (name == null || name.isEmpty()) return fail("请输入真实姓名");
            if (pwd == null || pwd.length() < 6 || pwd.length() > 20) return fail("请输入6-20位密码");
            codes.remove(phone);
            JSONObject user = users.insert(json("mobile", phone, "pwd", pwd, "real_name", name, "nick_name", name, "ishide", "0"));
            user.put("token", user.getString("id") + ":" + UUID.randomUUID());
            return user(s, user, 0);
        });

        s.handlers.put("login", r -> {
            JSONObject user = users.first("mobile", r.get("phone"));
            if (user == null) return fail("该手机号码未注册");
            if (!user.getString("pwd").equals(r.get("pwd"))) return fail("密码错误");
            return user(s, user, 0);
        });

        s.handlers.put("updatePassword", r -> {
            String phone = r.get("phone"), pwd = r.get("pwd");
            JSONObject user = users.first("mobile", phone);
            if (user == null) return json("code", "1", "errorMsg", "该手机号码未注册");
            if (!codes.containsKey(phone)) return json("code", "1", "errorMsg", "请先获取验证码");
            if (pwd == null || pwd.length() < 6 || pwd.length() > 20) return json("code", "1", "errorMsg", "请输入6-20位密码");
            codes.remove(phone);
            user.put("pwd", pwd);
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("updateMobile", r -> {
            String newMobile = r.get("newMobile");
            JSONObject user = users.first("mobile", r.get("mobile"));
            if (user == null) return json("code", 1, "errorMsg", "该手机号码未注册");
            if (r.get("vcode") == null || !r.get("vcode").equals(codes.get(newMobile))) return json("code", 1, "errorMsg", "验证码不正确");
            if (users.first("mobile", newMobile) != null) return json("code", 1, "errorMsg", "该手机号码已经被注册");
            codes.remove(newMobile);
            user.put("mobile", newMobile);
            return json("code", 200, "errorMsg", "", "data", newMobile);
        });

        // A flat list (the area picker reads it by type and reid); provinces and cities also carry their
        // children in adList (the address dialog walks down that way).
        s.handlers.put("getCity", r -> {
            JSONArray all = new JSONArray();
            Map<Integer, JSONArray> children = new LinkedHashMap<>();
            for (Object[] a : AREAS) {
                JSONArray adList = new JSONArray();
                children.put((Integer) a[0], adList);
                JSONObject area = json("id", a[0], "name", a[1], "first_char", a[2], "shortpinyin", a[3], "reid", a[4], "type", a[5]);
                if (!"2".equals(a[5])) area.put("adList", adList);
                if (children.containsKey(a[4])) children.get(a[4]).add(area);
                all.add(area);
            }
            return all;
        });

        s.handlers.put("queryVersion", r -> {
            List<JSONObject> releases = s.table("releases").where(x -> true);
            return json("code", 200, "errorMsg", "", "data", releases.get(releases.size() - 1));
        });

        s.handlers.put("searchCo", r -> {
            String input = r.get("input") == null ? "" : r.get("input").trim();
            JSONArray found = new JSONArray();
            for (JSONObject mech : mechs.where(m -> !input.isEmpty() && (m.getString("name").contains(input) || m.getString("id").equals(input)))) {
                JSONObject creator = users.get(mech.getString("user_id"));
                found.add(json("id", mech.getString("id"), "name", mech.getString("name"), "user_id", mech.getString("user_id"),
                        "real_name", creator == null ? null : creator.getString("real_name")));
            }
            return found;
        });

        // The request goes to the company's creator as a system message (flag 1) whose putId is the
        // applicant's mobile, which agreeToJoin then sends back as tel.
        s.handlers.put("applyJoinCo", r -> {
            JSONObject user = users.get(r.get("userId"));
            JSONObject mech = mechs.get(r.get("mechId"));
            if (user == null) return fail("用户不存在");
            if (mech == null) return fail("企业不存在");
            if (user.getString("jrq_mechanism_id") != null) return fail("您已加入企业");
            if (applications.where(a -> a.getString("userId").equals(user.getString("id")) && a.getString("mechId").equals(mech.getString("id"))).isEmpty()) {
                JSONObject application = applications.insert(json("userId", user.getString("id"), "mechId", mech.getString("id")));
                messages.insert(json("toUserId", mech.getString("user_id"), "flag", 1, "time", System.currentTimeMillis(),
                        "message", json("putId", user.getString("mobile"), "mechId", mech.getString("id"), "id", application.getString("id"),
                                "icon", user.getString("icon"), "content", user.getString("real_name")).toJSONString()));
            }
            return json("code", 0, "errorMsg", "");
        });

        // "2": the company's paid service is not in force; "3": its paid seats are all taken.
        s.handlers.put("agreeToJoin", r -> {
            JSONObject mech = mechs.get(r.get("mechId"));
            JSONObject user = users.first("mobile", r.get("tel"));
            if (mech == null) return json("code", "1", "errorMsg", "企业不存在");
            List<JSONObject> pending = applications.where(a -> user != null && a.getString("userId").equals(user.getString("id")) && a.getString("mechId").equals(mech.getString("id")));
            if (pending.isEmpty()) return json("code", "1", "errorMsg", "该申请不存在或已处理");
            if (user.getString("jrq_mechanism_id") != null) {
                applications.remove(pending.get(0).getString("id"));
                return json("code", "1", "errorMsg", "该用户已加入其他企业");
            }
            if (!paid(mech)) return json("code", "2", "errorMsg", "软件付费已过期");
            if (members(s, mech) >= mech.getIntValue("personSize")) return json("code", "3", "errorMsg", "企业付费人数已满");
            applications.remove(pending.get(0).getString("id"));
            JSONObject root = depts.first("mechId", mech.getString("id"));
            user.fluentPut("jrq_mechanism_id", mech.getString("id")).fluentPut("dept_id", root.getString("id")).fluentPut("level", "3").fluentPut("isCrps", "0");
            return json("code", "0", "errorMsg", "");
        });

        // The creator heads the company (level 1, isCrps 1), its first department and a role with every
        // function. A new company has no paid time and no paid seats.
        s.handlers.put("createCo", r -> {
            JSONObject user = users.get(r.get("userId"));
            String name = r.get("name");
            if (user == null || !user.getString("pwd").equals(r.get("pwd"))) return json("code", 1, "errorMsg", "账号或密码错误,请重新登录");
            if (name == null || name.trim().isEmpty()) return json("code", 1, "errorMsg", "请输入企业名称");
            if (user.getString("jrq_mechanism_id") != null) return json("code", 1, "errorMsg", "您已加入企业");
            if (mechs.first("name", name) != null) return json("code", 1, "errorMsg", "该企业名称已存在");
            JSONObject mech = mechs.insert(json("name", name, "user_id", user.getString("id"), "type", r.get("type"), "invitationCode", r.get("invitationCode"),
                    "proId", r.get("proId"), "cityId", r.get("cityId"), "personSize", 0, "createTime", Server.today()));
            JSONObject dept = depts.insert(json("name", name, "mechId", mech.getString("id"), "managerId", user.getString("id"), "parentId", "0"));
            JSONObject power = powers.insert(json("powerName", "管理员", "mechId", mech.getString("id"), "funIds", String.join(",", FUNS.keySet()), "userIds", user.getString("id")));
            user.fluentPut("jrq_mechanism_id", mech.getString("id")).fluentPut("dept_id", dept.getString("id")).fluentPut("level", "1")
                    .fluentPut("isCrps", "1").fluentPut("powerId", power.getString("id"));
            return user(s, user, 200);
        });
    }

    private static JSONObject fail(String errorMsg) {
        return json("code", 1, "errorMsg", errorMsg);
    }

    /** The company's paid service is in force until its vipStopTime (yyyy-MM-dd) has passed. */
    static boolean paid(JSONObject mech) {
        String stop = mech.getString("vipStopTime");
        return stop != null && Server.today().compareTo(stop) <= 0;
    }

    static int members(Server s, JSONObject mech) {
        return s.table("users").where(u -> mech.getString("id").equals(u.getString("jrq_mechanism_id"))).size();
    }

    /** The reply the app parses as User: code, errorMsg, auInfo (the account with its company) and powerList. */
    static JSONObject user(Server s, JSONObject user, int code) {
        JSONObject mech = s.table("mechs").get(user.getString("jrq_mechanism_id"));
        JSONObject auInfo = json("id", user.getString("id"), "real_name", user.getString("real_name"), "nick_name", user.getString("nick_name"),
                "mobile", user.getString("mobile"), "icon", user.getString("icon"), "dept_id", user.getString("dept_id"), "level", user.getString("level"),
                "jrq_mechanism_id", user.getString("jrq_mechanism_id"), "powerId", user.getString("powerId"), "isCrps", user.getString("isCrps"),
                "ishide", user.getString("ishide"), "orderExists", user.getIntValue("orderExists"), "currentTime", Server.today(),
                "token", json("code", 200, "userId", user.getString("id"), "token", user.getString("token")).toJSONString());
        if (mech != null) {
            auInfo.fluentPut("mechName", mech.getString("name")).fluentPut("type", mech.getString("type"))
                    .fluentPut("vipStopTime", mech.getString("vipStopTime")).fluentPut("isVip", paid(mech) ? 1 : 0)
                    .fluentPut("mechSize", members(s, mech)).fluentPut("personSize", mech.getIntValue("personSize"));
        }
        JSONArray powerList = new JSONArray();
        JSONObject power = s.table("powers").get(user.getString("powerId"));
        if (power != null) for (String funId : power.getString("funIds").split(",")) {
            if (FUNS.containsKey(funId)) powerList.add(json("funId", funId, "funName", FUNS.get(funId)));
        }
        return json("code", code, "errorMsg", "", "auInfo", auInfo, "powerList", powerList);
    }
}
