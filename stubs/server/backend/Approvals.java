// Stand-in for the company backend's approval endpoints: the application types and leave / expense
// categories, approval flows (a user's ordered approvers per type), applications (draft, submit, edit,
// withdraw, delete), each approver's decision with the step history and the four lists (mine, waiting for
// me, copied to me, decided by me). Pictures go through photoUpdate / deletePic_365 (in Orders).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static backend.Server.json;

class Approvals {

    private static final int PAGE_SIZE = 10;

    /** Times the form sends ("yyyy-MM-dd[ HH:mm[:ss]]"), kept as milliseconds, which the screens format back. */
    private static final List<String> TIMES = Arrays.asList("start_time", "end_time", "clock_time");

    /** Decided by the server, never taken from the form. */
    private static final List<String> SERVER_FIELDS = Arrays.asList("id", "create_time", "seq_id", "nowUserId", "history", "approvers", "nextUserId");

    static void register(Server s) {
        Server.Table users = s.table("users");
        Server.Table types = s.table("applicationTypes"); // application_name, icon, type, status (ids 1..10 are the form's types)
        Server.Table categories = s.table("leaveTypes");  // type (2 leave, 1 expense), code (the leave_type_id the form sends), name
        Server.Table flows = s.table("approvalFlows");    // user_id, mech_id, application_id, flowUser [{user_id, user_name}], deleted
        Server.Table approvals = s.table("approvals");    // the form's fields + user_id, mech_id, state_type, seq_id, approvers, nextUserId, history
        for (String name : new String[]{"报销审批", "请假审批", "离职审批", "转正审批", "加班审批", "出差审批", "补打卡审批", "采购审批", "普通审批", "外勤审批"}) {
            types.insert(json("application_name", name, "icon", null, "type", 0, "status", 0));
        }
        // The form sends the picked position + 1 for leave and + 11 for expenses.
        String[] leave = {"事假", "病假", "年假", "调休", "婚假", "产假", "丧假"};
        for (int i = 0; i < leave.length; i++) categories.insert(json("type", 2, "code", i + 1, "name", leave[i]));
        String[] expense = {"交通费", "餐费", "住宿费", "办公用品", "其他"};
        for (int i = 0; i < expense.length; i++) categories.insert(json("type", 1, "code", i + 11, "name", expense[i]));

        s.handlers.put("queryApplication", r -> ok(types.where(t -> true)));

        s.handlers.put("queryLeaveType", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : categories.where(c -> c.getString("type").equals(r.get("type")))) {
                list.add(json("id", c.getIntValue("code"), "name", c.getString("name"), "type", c.getIntValue("type"), "status", 0));
            }
            return ok(list);
        });

        s.handlers.put("queryFlow", r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject f : flows.where(f -> !f.getBooleanValue("deleted") && f.getString("user_id").equals(r.get("userId"))
                    && f.getString("mech_id").equals(r.get("mechId")) && f.getString("application_id").equals(r.get("applyType")))) {
                rows.add(json("flowId", f.getIntValue("id"), "user_name", flowNames(f), "application_id", f.getIntValue("application_id")));
            }
            return ok(json("rows", rows, "total", rows.size()));
        });

        s.handlers.put("insertflow", r -> {
            JSONObject flow = JSON.parseObject(r.get("flow"));
            JSONObject user = users.get(flow.getString("user_id"));
            JSONArray flowUser = flow.getJSONArray("flowUser");
            if (user == null || !flow.getString("mech_id").equals(user.getString("jrq_mechanism_id"))) return fail("用户不存在");
            if (flowUser == null || flowUser.isEmpty()) return fail("请添加经办人");
            for (Object o : flowUser) {
                JSONObject approver = users.get(((JSONObject) o).getString("user_id"));
                if (approver == null || !flow.getString("mech_id").equals(approver.getString("jrq_mechanism_id"))) return fail("经办人不在本企业");
            }
            return ok(flows.insert(json("user_id", user.getString("id"), "mech_id", flow.getString("mech_id"),
                    "application_id", flow.getString("application_id"), "flowUser", flowUser, "deleted", false)).getString("id"));
        });

        // Deleting a flow only retires it: applications already sent along it keep their approvers.
        s.handlers.put("updateflow", r -> {
            JSONObject flow = flows.get(r.get("flowId"));
            if (flow == null || flow.getBooleanValue("deleted")) return fail("审批流不存在");
            flow.put("deleted", true);
            return ok(flow.getString("id"));
        });

        // State 1 saves a draft, 3 submits it to the flow's first approver. An id other than 0 changes
        // the applicant's own draft, withdrawn or rejected application.
        s.handlers.put("insertApproval", r -> {
            JSONObject form = JSON.parseObject(r.get("approval"));
            JSONObject user = users.get(form.getString("user_id"));
            if (user == null || !form.getString("mech_id").equals(user.getString("jrq_mechanism_id"))) return fail("用户不存在");
            int state = form.getIntValue("state_type");
            if (state != 1 && state != 3) return fail("审批状态不正确");
            JSONObject flow = flows.get(form.getString("flow_id"));
            if (flow == null || flow.getBooleanValue("deleted") || !flow.getString("mech_id").equals(form.getString("mech_id"))) return fail("请选择审批流程");
            JSONObject row = form.getIntValue("id") == 0 ? null : approvals.get(form.getString("id"));
            if (form.getIntValue("id") != 0 && (row == null || !row.getString("user_id").equals(user.getString("id"))
                    || !Arrays.asList(1, 2, 4).contains(row.getIntValue("state_type")))) return fail("该审批不能修改");
            if (types.get(form.getString("application_id")) == null) return fail("审批类型不存在");
            if (row == null) row = approvals.insert(json("create_time", System.currentTimeMillis(), "seq_id", 0, "history", new JSONArray()));
            row.put("flow_name", flowNames(flow));
            for (String key : form.keySet()) {
                if (SERVER_FIELDS.contains(key)) continue;
                row.put(key, TIMES.contains(key) ? millis(form.getString(key)) : form.get(key));
            }
            if (state == 3) {
                JSONArray approvers = new JSONArray();
                for (Object o : flow.getJSONArray("flowUser")) approvers.add(((JSONObject) o).getString("user_id"));
                row.fluentPut("approvers", approvers).fluentPut("seq_id", 1).fluentPut("nextUserId", approvers.getString(0));
                step(row, user.getString("id"), 3, null, false);
            }
            return ok(row.getString("id"));
        });

        s.handlers.put("queryApplicationApproval", r -> {
            JSONObject row = approvals.get(r.get("id"));
            if (row == null || !row.getString("mech_id").equals(r.get("mech_id"))) return fail("该审批不存在");
            return ok(detail(s, row));
        });

        s.handlers.put("delApproval", r -> {
            JSONObject row = approvals.get(r.get("id"));
            if (row == null) return fail("该审批不存在");
            if (!Arrays.asList(1, 2, 4).contains(row.getIntValue("state_type"))) return fail("该审批不能删除");
            approvals.remove(row.getString("id"));
            return ok(row.getString("id"));
        });

        // Withdrawing is possible only while the first approver has not decided.
        s.handlers.put("updateApproval", r -> {
            JSONObject row = approvals.get(r.get("id"));
            if (row == null || !row.getString("mech_id").equals(r.get("mech_id"))) return fail("该审批不存在");
            boolean withdraw = row.getIntValue("state_type") == 3 && row.getIntValue("seq_id") == 1;
            if (withdraw) {
                row.fluentPut("state_type", 2).fluentPut("nextUserId", null);
                step(row, row.getString("user_id"), 2, null, false);
            }
            return ok(json("withdraw", withdraw));
        });

        // The approver whose turn it is approves (3: on to the next approver, or passed after the last)
        // or rejects (4).
        s.handlers.put("insertNextApproval", r -> {
            JSONObject row = approvals.get(r.get("id"));
            if (row == null || !row.getString("mech_id").equals(r.get("mech_id"))) return fail("该审批不存在");
            if (row.getIntValue("state_type") != 3 || !row.getString("seq_id").equals(r.get("seq_id")) || !r.get("userId").equals(row.getString("nextUserId")))
                return fail("该审批已处理");
            int decision = Integer.parseInt(r.get("stateType"));
            if (decision != 3 && decision != 4) return fail("审批状态不正确");
            step(row, r.get("userId"), decision, r.get("content"), true);
            JSONArray approvers = row.getJSONArray("approvers");
            int seq = row.getIntValue("seq_id");
            if (decision == 4) row.fluentPut("state_type", 4).fluentPut("nextUserId", null);
            else if (seq < approvers.size()) row.fluentPut("seq_id", seq + 1).fluentPut("nextUserId", approvers.getString(seq));
            else row.fluentPut("state_type", 5).fluentPut("nextUserId", null);
            return ok(row.getString("id"));
        });

        s.handlers.put("queryApplicationHistory", r -> {
            JSONObject row = approvals.get(r.get("applyId"));
            if (row == null || !row.getString("mech_id").equals(r.get("mechId"))) return fail("该审批不存在");
            JSONArray list = new JSONArray();
            for (Object o : row.getJSONArray("history")) {
                JSONObject step = (JSONObject) o;
                JSONObject who = users.get(step.getString("user_id"));
                list.add(json("create_time", step.getLongValue("create_time"), "icon", who.getString("icon"), "nick_name", who.getString("nick_name"),
                        "state_type", step.getIntValue("state_type"), "reason", step.getString("reason"), "approvalName", who.getString("real_name")));
            }
            return ok(list);
        });

        // key: queryMyApproval (mine), queryMyApplication (waiting for my decision), queryMyInform
        // (copied to me), queryMyApplicationList (decided by me); newest first, PAGE_SIZE a page.
        s.handlers.put("queryMyApproval", r -> {
            String key = r.get("key"), userId = r.get("userId");
            String name = r.get("searchName"), state = r.get("stateType"), type = r.get("application_id");
            String from = r.get("sTime"), to = r.get("eTime");
            List<JSONObject> found = approvals.where(a -> {
                boolean mine;
                switch (key == null ? "" : key) {
                    case "queryMyApproval": mine = userId.equals(a.getString("user_id")); break;
                    case "queryMyApplication": mine = userId.equals(a.getString("nextUserId")); break;
                    case "queryMyInform": mine = a.getIntValue("state_type") != 1 && a.getString("toUser") != null
                            && Arrays.asList(a.getString("toUser").split(",")).contains(userId); break;
                    case "queryMyApplicationList": mine = decidedBy(a, userId); break;
                    default: mine = false;
                }
                if (!mine) return false;
                if (state != null && !"0".equals(state) && !state.equals(a.getString("state_type"))) return false;
                if (type != null && !type.equals(a.getString("application_id"))) return false;
                String day = new SimpleDateFormat("yyyy-MM-dd").format(a.getLongValue("create_time"));
                if (from != null && day.compareTo(from) < 0 || to != null && day.compareTo(to) > 0) return false;
                JSONObject applicant = users.get(a.getString("user_id"));
                return name == null || applicant.getString("real_name").contains(name) || types.get(a.getString("application_id")).getString("application_name").contains(name);
            });
            List<JSONObject> newestFirst = new ArrayList<>(found);
            Collections.reverse(newestFirst);
            int page = r.get("page") == null ? 0 : Integer.parseInt(r.get("page"));
            JSONArray rows = new JSONArray();
            for (JSONObject a : newestFirst.subList(Math.min(page * PAGE_SIZE, found.size()), Math.min((page + 1) * PAGE_SIZE, found.size()))) {
                JSONObject d = detail(s, a);
                rows.add(json("id", d.get("id"), "mech_id", d.get("mech_id"), "seq_id", d.get("seq_id"), "application_id", d.get("application_id"),
                        "application_name", d.get("application_name"), "create_time", String.valueOf(d.get("create_time")), "deptName", d.get("deptName"),
                        "icon", d.get("icon"), "nick_name", d.get("nick_name"), "nextNickName", d.get("nextNickName"), "state_type", d.get("state_type")));
            }
            return ok(json("rows", rows, "total", found.size()));
        });
    }

    /** The stored application with the names the screens show. */
    private static JSONObject detail(Server s, JSONObject row) {
        JSONObject d = new JSONObject(true);
        d.putAll(row);
        d.remove("history");
        d.remove("approvers");
        JSONObject applicant = s.table("users").get(row.getString("user_id"));
        JSONObject dept = s.table("depts").get(applicant.getString("dept_id"));
        JSONObject next = s.table("users").get(row.getString("nextUserId"));
        JSONObject category = s.table("leaveTypes").first("code", row.getInteger("leave_type_id"));
        JSONObject receiver = s.table("users").get(row.getString("apply_id"));
        List<String> ccNames = new ArrayList<>();
        if (row.getString("toUser") != null) for (String id : row.getString("toUser").split(",")) {
            JSONObject cc = s.table("users").get(id);
            if (cc != null) ccNames.add(cc.getString("real_name"));
        }
        d.fluentPut("nick_name", applicant.getString("real_name")).fluentPut("icon", applicant.getString("icon"))
                .fluentPut("deptName", dept == null ? null : dept.getString("name"))
                .fluentPut("application_name", s.table("applicationTypes").get(row.getString("application_id")).getString("application_name"))
                .fluentPut("nextNickName", next == null ? row.getString("flow_name") : next.getString("real_name"))
                .fluentPut("leave_type_name", category == null ? null : category.getString("name"))
                .fluentPut("apply_name", receiver == null ? null : receiver.getString("real_name"))
                .fluentPut("toUserName", String.join("、", ccNames));
        if (d.get("iconList") == null) d.put("iconList", new JSONArray());
        return d;
    }

    private static boolean decidedBy(JSONObject row, String userId) {
        for (Object o : row.getJSONArray("history")) {
            JSONObject step = (JSONObject) o;
            if (step.getBooleanValue("decision") && userId.equals(step.getString("user_id"))) return true;
        }
        return false;
    }

    /** One entry of the history: submitted (3 by the applicant), withdrawn (2), or an approver's decision. */
    private static void step(JSONObject row, String userId, int state, String reason, boolean decision) {
        row.getJSONArray("history").add(json("user_id", userId, "state_type", state, "reason", reason,
                "decision", decision, "create_time", System.currentTimeMillis()));
    }

    private static String flowNames(JSONObject flow) {
        List<String> names = new ArrayList<>();
        for (Object o : flow.getJSONArray("flowUser")) names.add(((JSONObject) o).getString("user_name"));
        return String.join("→", names);
    }

    private static String millis(String time) throws ParseException {
        if (time == null || time.isEmpty()) return null;
        if (time.matches("\\d+")) return time;
        String pattern = time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return String.valueOf(new SimpleDateFormat(pattern).parse(time).getTime());
    }

    private static JSONObject ok(Object data) {
        return json("code", 200, "errorMsg", "", "data", data);
    }

    private static JSONObject fail(String errorMsg) {
        return json("code", 1, "errorMsg", errorMsg);
    }
}
