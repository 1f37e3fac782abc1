// Stand-in for the company backend's attendance endpoints: the company's working hours and punch rules
// (table "signin_config", one row per company), its attendance machines, its calendar of work and rest days,
// the punches the machines send (POST /machinePunch, the call an attendance machine makes) and the day and
// month statistics computed from those punches, the rules, the calendar and the approved applications.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static backend.Server.json;

class Attendance {

    private static final String[] CONFIG = {"tolerant_time", "card_times", "start_time", "end_time", "start_time_pm", "end_time_pm", "late_time",
            "late_time_pm", "leave_early", "leave_early_pm", "late_minute", "early_minute", "absence_minute"};

    /** The day's categories in the app's order: 1 已打卡 ... 8 缺勤 (the fields of the day statistics). */
    private static final String[] DAY_FIELDS = {"punch_clock", "late_time", "leave_early", "go_out", "not_clock", "leaves", "business_travel", "absence"};

    private static final long DAY = 24 * 60 * 60 * 1000L;

    static void register(Server s) {
        Server.Table configs = s.table("signin_config"); // mech_id + CONFIG
        Server.Table machines = s.table("signin_sn");    // mech_id, name, sn, create_time
        Server.Table calendar = s.table("signin_calendar"); // mech_id, time (yyyy-MM-dd), type (1 rest, 2 work)
        Server.Table punches = s.table("punches");       // sn, mech_id, user_id, card_time (millis)

        // data null: the company has not set its working hours yet.
        s.handlers.put("queryConfig", r -> json("code", 200, "errorMsg", "", "data", configs.first("mech_id", r.get("mechId"))));

        // id "0" creates the company's rules, another id changes them.
        s.handlers.put("insertConfig", r -> {
            JSONObject config = "0".equals(r.get("id")) ? configs.first("mech_id", r.get("mechId")) : configs.get(r.get("id"));
            if (config == null) config = configs.insert(json("mech_id", r.get("mechId")));
            else if (!config.getString("mech_id").equals(r.get("mechId"))) return json("code", 1, "errorMsg", "考勤设置不存在");
            for (String field : CONFIG) config.put(field, r.get(field));
            return json("code", 200, "errorMsg", "", "data", config.getString("id"));
        });

        s.handlers.put("queryConfigSn", r -> ok(machines.where(m -> m.getString("mech_id").equals(r.get("mechId")))));

        // The company's whole list: rows left out are unbound, rows with id 0 are bound anew.
        s.handlers.put("insertConfigSn", r -> {
            JSONObject form = JSON.parseObject(r.get("configSn"));
            String mechId = form.getString("mech_id");
            JSONArray rows = form.getJSONArray("appCardSnConfigs");
            List<String> sns = new ArrayList<>();
            for (Object o : rows) {
                JSONObject row = (JSONObject) o;
                String sn = row.getString("sn");
                if (row.getString("name") == null || row.getString("name").isEmpty() || sn == null || sn.isEmpty()) return fail("请将信息填写完整后提交");
                JSONObject bound = machines.first("sn", sn);
                if (sns.contains(sn) || bound != null && !bound.getString("mech_id").equals(mechId)) return fail("考勤机" + sn + "已被绑定");
                sns.add(sn);
            }
            for (JSONObject m : machines.where(m -> m.getString("mech_id").equals(mechId) && !sns.contains(m.getString("sn")))) machines.remove(m.getString("id"));
            for (Object o : rows) {
                JSONObject row = (JSONObject) o;
                JSONObject m = machines.first("sn", row.getString("sn"));
                if (m == null) m = machines.insert(json("mech_id", mechId, "sn", row.getString("sn"), "create_time", System.currentTimeMillis(), "status", 0));
                m.put("name", row.getString("name"));
            }
            return ok(mechId);
        });

        // What an attendance machine sends for each punch: its serial number, the user's id and the time.
        s.handlers.put("machinePunch", r -> {
            JSONObject machine = machines.first("sn", r.get("sn"));
            JSONObject user = s.table("users").get(r.get("userId"));
            if (machine == null) return fail("考勤机未绑定");
            if (user == null || !machine.getString("mech_id").equals(user.getString("jrq_mechanism_id"))) return fail("用户不存在");
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.get("time")).getTime();
            return ok(punches.insert(json("sn", machine.getString("sn"), "mech_id", machine.getString("mech_id"), "user_id", user.getString("id"), "card_time", time)).getString("id"));
        });

        // Every day of the month asked ("" = this month); a day never set has id 0 and its weekday's type.
        s.handlers.put("queryCalendar", r -> {
            String month = r.get("time") == null || r.get("time").isEmpty() ? new SimpleDateFormat("yyyy-MM").format(new Date()) : r.get("time");
            JSONArray days = new JSONArray();
            for (String date : days(month)) {
                JSONObject set = calendar.where(c -> c.getString("mech_id").equals(r.get("mechId")) && c.getString("time").equals(date)).stream().findFirst().orElse(null);
                days.add(json("id", set == null ? 0 : set.getIntValue("id"), "time", millis(date), "type", dayType(s, r.get("mechId"), date)));
            }
            return ok(days);
        });

        s.handlers.put("insertCalendar", r -> {
            String mechId = r.get("mechId"), date = r.get("time");
            if (!"1".equals(r.get("type")) && !"2".equals(r.get("type"))) return fail("类型不正确");
            JSONObject day = calendar.get(r.get("id"));
            if (day == null) day = calendar.where(c -> c.getString("mech_id").equals(mechId) && c.getString("time").equals(date)).stream().findFirst().orElse(null);
            if (day == null) day = calendar.insert(json("mech_id", mechId, "time", date));
            else if (!day.getString("mech_id").equals(mechId)) return fail("日期不存在");
            day.put("type", Integer.parseInt(r.get("type")));
            return ok(day.getString("id"));
        });

        // The user's own punches on the day asked (null = today), with the day's type.
        s.handlers.put("queryCardSign", r -> {
            String date = r.get("date") == null || r.get("date").isEmpty() ? Server.today() : r.get("date");
            JSONArray cardSign = new JSONArray();
            for (long time : punchTimes(s, r.get("userId"), r.get("mechId"), date)) cardSign.add(json("card_time", time, "user_id", Integer.parseInt(r.get("userId"))));
            return ok(json("type", dayType(s, r.get("mechId"), date), "time", millis(date), "cardSign", cardSign));
        });

        s.handlers.put("queryDayAttendance", r -> {
            List<JSONObject> members = members(s, r);
            if (members == null) return fail("部门不存在");
            JSONObject counts = json("deptCount", members.size());
            for (String field : DAY_FIELDS) counts.put(field, 0);
            for (JSONObject u : members) {
                int category = day(s, u, r.get("date")).category;
                if (category > 0) counts.put(DAY_FIELDS[category - 1], counts.getIntValue(DAY_FIELDS[category - 1]) + 1);
            }
            return ok(counts);
        });

        s.handlers.put("queryDayAttendanceInfo", r -> {
            List<JSONObject> members = members(s, r);
            if (members == null) return fail("部门不存在");
            JSONArray list = new JSONArray();
            for (JSONObject u : members) {
                Day d = day(s, u, r.get("date"));
                if (!String.valueOf(d.category).equals(r.get("signInType"))) continue;
                JSONObject a = d.approval == null ? new JSONObject() : d.approval;
                JSONObject leaveType = s.table("leaveTypes").first("code", a.getInteger("leave_type_id"));
                list.add(json("icon", u.getString("icon"), "real_name", u.getString("real_name"), "businessAddress", a.getString("businessAddress"),
                        "leave_type_name", leaveType == null ? null : leaveType.getString("name"), "leave_reason", a.getString("leave_reason")));
            }
            return ok(list);
        });

        // Per member: normal days, late / early punches, absent half days, missed punches, leave and
        // business-travel hours, go-out days and overtime hours, over the month's days up to today.
        s.handlers.put("queryMonthAttendance", r -> {
            List<JSONObject> members = members(s, r);
            if (members == null) return fail("部门不存在");
            JSONArray rows = new JSONArray();
            for (JSONObject u : members) rows.add(month(s, u, r.get("time")));
            return ok(rows);
        });

        s.handlers.put("queryMonthAttendanceRanking", r -> {
            List<JSONObject> members = members(s, r);
            if (members == null) return fail("部门不存在");
            JSONArray rows = new JSONArray();
            for (JSONObject u : members) rows.add(json("icon", u.getString("icon"), "name", u.getString("real_name"), "count", month(s, u, r.get("time")).getIntValue("Normal")));
            return ok(rows);
        });

        // The month's work days by the company's calendar.
        s.handlers.put("queryMonthAttendanceRanBasics", r -> {
            int workDays = 0;
            for (String date : days(r.get("time"))) if (dayType(s, r.get("mechId"), date) == 2) workDays++;
            return ok(json("Normal", workDays, "today", Server.today()));
        });
    }

    /** One member's day: its category (1..8; 0 for a rest day without punches) and what the month adds up. */
    private static class Day {
        int category, late, early, absentHalves, missed;
        JSONObject approval;
    }

    private static Day day(Server s, JSONObject user, String date) throws ParseException {
        Day d = new Day();
        String mechId = user.getString("jrq_mechanism_id");
        List<Long> times = punchTimes(s, user.getString("id"), mechId, date);
        boolean rest = dayType(s, mechId, date) == 1;
        if (rest && times.isEmpty()) return d;
        long from = millis(date);
        for (JSONObject a : s.table("approvals").where(a -> user.getString("id").equals(a.getString("user_id")) && a.getIntValue("state_type") == 5
                && a.getLongValue("start_time") < from + DAY && a.getLongValue("end_time") >= from)) {
            int category = "2".equals(a.getString("application_id")) ? 6 : "6".equals(a.getString("application_id")) ? 7 : "10".equals(a.getString("application_id")) ? 4 : 0;
            if (category > 0) {
                d.category = category;
                d.approval = a;
                return d;
            }
        }
        if (times.isEmpty()) {
            d.category = 5;
            d.absentHalves = 2;
            return d;
        }
        if (!rest) {
            JSONObject c = s.table("signin_config").first("mech_id", mechId);
            c = c == null ? new JSONObject() : c;
            List<Integer> minutes = new ArrayList<>();
            for (long t : times) minutes.add(minute(t));
            if (c.getIntValue("card_times") == 4) {
                Integer end = hm(c.getString("end_time")), startPm = hm(c.getString("start_time_pm"));
                int noon = end == null || startPm == null ? 12 * 60 : (end + startPm) / 2;
                List<Integer> am = new ArrayList<>(), pm = new ArrayList<>();
                for (int m : minutes) (m < noon ? am : pm).add(m);
                session(d, am, hm(c.getString("tolerant_time")), hm(c.getString("late_time")), end, hm(c.getString("leave_early")), 1);
                Integer lateMinute = c.getInteger("late_minute");
                session(d, pm, startPm == null || lateMinute == null ? null : startPm + lateMinute, hm(c.getString("late_time_pm")),
                        hm(c.getString("end_time_pm")), hm(c.getString("leave_early_pm")), 1);
            } else {
                session(d, minutes, hm(c.getString("tolerant_time")), hm(c.getString("late_time")), hm(c.getString("end_time_pm")), hm(c.getString("leave_early_pm")), 2);
            }
        }
        d.category = d.absentHalves > 0 ? 8 : d.missed > 0 ? 5 : d.late > 0 ? 2 : d.early > 0 ? 3 : 1;
        return d;
    }

    /**
     * One shift's punches (minutes of the day): the first after the tolerance is late, after the late limit absent;
     * the last before the end is early, before the leave-early limit absent; a single punch misses the other one.
     */
    private static void session(Day d, List<Integer> minutes, Integer tolerant, Integer lateLimit, Integer end, Integer earlyLimit, int halves) {
        if (minutes.isEmpty()) {
            d.absentHalves += halves;
            return;
        }
        int in = minutes.get(0), out = minutes.get(minutes.size() - 1);
        boolean absent = lateLimit != null && in > lateLimit;
        if (!absent && tolerant != null && in > tolerant) d.late++;
        if (minutes.size() < 2) d.missed++;
        else if (earlyLimit != null && out < earlyLimit) absent = true;
        else if (end != null && out < end) d.early++;
        if (absent) d.absentHalves += halves;
    }

    private static JSONObject month(Server s, JSONObject user, String month) throws ParseException {
        int normal = 0, late = 0, early = 0, absence = 0, notClock = 0;
        float leaves = 0, travel = 0, goOut = 0, overtime = 0;
        for (String date : days(month)) {
            if (date.compareTo(Server.today()) > 0) break;
            Day d = day(s, user, date);
            if (d.category == 1) normal++;
            if (d.category == 6) leaves += 8;
            else if (d.category == 7) travel += 8;
            else if (d.category == 4) goOut++;
            else {
                late += d.late;
                early += d.early;
                absence += d.absentHalves;
                notClock += d.missed;
            }
        }
        for (JSONObject a : s.table("approvals").where(a -> user.getString("id").equals(a.getString("user_id")) && a.getIntValue("state_type") == 5
                && "5".equals(a.getString("application_id")) && new SimpleDateFormat("yyyy-MM").format(new Date(a.getLongValue("start_time"))).equals(month))) {
            overtime += (a.getLongValue("end_time") - a.getLongValue("start_time")) / 3600000f;
        }
        return json("name", user.getString("real_name"), "icon", user.getString("icon"), "Normal", normal, "late_time", late, "leave_early", early,
                "absence", absence, "not_clock", notClock, "leaves_time", leaves, "business_travel", travel, "go_out", goOut, "overtime", overtime);
    }

    /** The members of the department asked, or null when it is not the company's. */
    private static List<JSONObject> members(Server s, Server.Request r) {
        JSONObject dept = s.table("depts").get(r.get("deptId"));
        if (dept == null || !dept.getString("mechId").equals(r.get("mechId"))) return null;
        return s.table("users").where(u -> dept.getString("id").equals(u.getString("dept_id")) && r.get("mechId").equals(u.getString("jrq_mechanism_id")));
    }

    private static List<Long> punchTimes(Server s, String userId, String mechId, String date) {
        List<Long> times = new ArrayList<>();
        for (JSONObject p : s.table("punches").where(p -> p.getString("user_id").equals(userId) && p.getString("mech_id").equals(mechId)
                && new SimpleDateFormat("yyyy-MM-dd").format(new Date(p.getLongValue("card_time"))).equals(date))) times.add(p.getLongValue("card_time"));
        Collections.sort(times);
        return times;
    }

    /** 1 rest, 2 work: as the company set the day, else Saturday and Sunday rest. */
    private static int dayType(Server s, String mechId, String date) throws ParseException {
        for (JSONObject c : s.table("signin_calendar").where(c -> c.getString("mech_id").equals(mechId) && c.getString("time").equals(date))) return c.getIntValue("type");
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis(date));
        return day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : 2;
    }

    /** The dates (yyyy-MM-dd) of a month (yyyy-MM). */
    private static List<String> days(String month) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM").parse(month));
        List<String> dates = new ArrayList<>();
        for (int m = day.get(Calendar.MONTH); day.get(Calendar.MONTH) == m; day.add(Calendar.DAY_OF_MONTH, 1)) dates.add(format.format(day.getTime()));
        return dates;
    }

    private static long millis(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
    }

    private static int minute(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private static Integer hm(String time) {
        if (time == null || !time.matches("\\d{1,2}:\\d{2}")) return null;
        return Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
    }

    private static JSONObject ok(Object data) {
        return json("code", 200, "errorMsg", "", "data", data);
    }

    private static JSONObject fail(String errorMsg) {
        return json("code", 1, "errorMsg", errorMsg);
    }
}
