// Stand-in for the company backend's CRM endpoints: a company's customers (list with its filter, detail,
// add, edit, state, star rating, delete) and turning a customer into an order. (The materials' pictures
// go through upLoadPic_365 / deletePic_365 in Orders.)
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.json;

class Crm {

    /** Parameters of addCus / updateCustomer whose stored (and replied) name differs: crmInfo's field names. */
    private static final Map<String, String> FIELDS = new HashMap<>();
    static {
        String[] pairs = {"cusName", "user_name", "cusMobile", "user_mobile", "occType", "occ_type", "grbxTermRange", "grbx_term_range",
                "grbxSum", "grbx_sum", "cusState", "state", "idCardNum", "user_id_number", "refundNum", "user_house_money", "fundNum", "cpfMoney",
                "houseTotalRange", "asset_house_totalPrice", "houseTotal", "asset_house_totalval", "houseMonthlyRange", "asset_house_monRange",
                "houseDateRange", "asset_house_dateRange", "carType", "asset_car_type", "carTotalRange", "asset_car_totalRange",
                "carMonthlyRange", "asset_car_monRange", "carDateRange", "asset_car_dateRange"};
        for (int i = 0; i < pairs.length; i += 2) FIELDS.put(pairs[i], pairs[i + 1]);
    }

    private static final String[] STATES = {"", "待处理", "邀约中", "已到访", "办理中", "公司放弃", "客户放弃"};

    static void register(Server s) {
        Server.Table customers = s.table("customers"); // crmInfo fields, jrq_mechanism_id, createTime, userSign, remarks, records
        Server.Table users = s.table("users");

        // Customers of the user's company, newest first, matching the filter (a CRMQueryBean as JSON), one page.
        s.handlers.put("queryCRM", r -> {
            JSONObject user = users.get(r.get("uid"));
            if (user == null) return json("code", 1, "errorMsg", "用户不存在");
            JSONObject q = r.get("query") == null ? new JSONObject() : JSON.parseObject(r.get("query"));
            List<JSONObject> found = customers.where(c -> c.getString("jrq_mechanism_id").equals(user.getString("jrq_mechanism_id")) && matches(c, q));
            Collections.reverse(found);
            int page = Integer.parseInt(r.get("page")), rows = Integer.parseInt(r.get("rows"));
            JSONArray list = new JSONArray();
            for (JSONObject c : found.subList(Math.min(page * rows, found.size()), Math.min((page + 1) * rows, found.size()))) {
                JSONObject creator = users.get(c.getString("createPsId"));
                list.add(copy(c).fluentPut("real_name", creator == null ? null : creator.getString("real_name")));
            }
            return json("code", 200, "errorMsg", "", "data", json("total", found.size(), "rows", list));
        });

        // crmInfo carries the adviser's name (real_name) and the creator's icon; proList the applied products.
        s.handlers.put("queryCRMInfo", r -> {
            JSONObject c = customers.get(r.get("customerId"));
            if (c == null) return json("code", "1", "errorMsg", "该客户不存在");
            JSONObject adviser = users.get(c.getString("adviserId")), creator = users.get(c.getString("createPsId"));
            JSONArray proList = new JSONArray();
            if (c.getString("mechProId") != null) for (String id : c.getString("mechProId").split(",")) {
                JSONObject product = s.table("products").get(id);
                if (product != null) proList.add(json("mechProId", Integer.parseInt(id), "name", product.getString("mechProName")));
            }
            return json("crmInfo", copy(c).fluentPut("real_name", adviser == null ? null : adviser.getString("real_name"))
                            .fluentPut("icon", creator == null ? null : creator.getString("icon")),
                    "proList", proList, "cusrecordList", c.get("records"), "remarkMaps", c.get("remarks"));
        });

        s.handlers.put("addCus", r -> {
            JSONObject creator = users.get(r.get("createPsId"));
            if (creator == null || creator.getString("jrq_mechanism_id") == null) return json("code", "1", "errorMsg", "登录信息异常,请重新登录!");
            JSONObject c = json("jrq_mechanism_id", creator.getString("jrq_mechanism_id"), "createTime", now(), "userSign", 0,
                    "remarks", new JSONArray(), "records", new JSONArray());
            put(c, r.params);
            customers.insert(c);
            remark(c, creator, r.get("remark"));
            return json("code", "0", "errorMsg", "");
        });

        // Only the fields sent change; the pictures change as a set when any of them is sent, and those whose
        // file was deleted (deletePic_365) go.
        s.handlers.put("updateCustomer", r -> {
            JSONObject c = customers.get(r.get("customerId"));
            if (c == null) return json("code", "1", "errorMsg", "该客户不存在");
            String before = c.getString("remark");
            boolean photos = r.params.keySet().stream().anyMatch(k -> k.startsWith("photo_"));
            c.keySet().removeIf(k -> k.startsWith("photo_") && (photos || !s.photos.containsKey(c.getString(k))));
            put(c, r.params);
            if (!String.valueOf(r.get("remark")).equals(before)) remark(c, users.get(r.get("uid")), r.get("remark"));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("updateCustomerState", r -> {
            JSONObject c = customers.get(r.get("customerId"));
            JSONObject user = users.get(r.get("uid"));
            String state = r.get("cusState");
            if (c == null) return json("code", "1", "errorMsg", "该客户不存在");
            if (user == null || state == null || !state.matches("[1-6]")) return json("code", "1", "errorMsg", "参数错误");
            c.put("state", state);
            c.getJSONArray("records").add(json("id", c.getJSONArray("records").size() + 1, "cusId", c.getIntValue("id"), "userId", user.getString("id"),
                    "time", now(), "content", user.getString("real_name") + " 将客户状态改为" + STATES[Integer.parseInt(state)]));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("updateCrmSign", r -> {
            JSONObject c = customers.get(r.get("customerId"));
            if (c == null) return json("code", 1, "errorMsg", "该客户不存在");
            if (r.get("userSign") == null || !r.get("userSign").matches("[0-6]")) return json("code", 1, "errorMsg", "参数错误");
            c.put("userSign", Integer.parseInt(r.get("userSign")));
            return json("code", 200, "errorMsg", "");
        });

        s.handlers.put("delCRM", r -> customers.remove(r.get("customerId")) == null
                ? json("code", "1", "errorMsg", "该客户不存在") : json("code", "0", "errorMsg", ""));

        // The order goes into the order list (table "orders", see Orders): its creator, company, product, the
        // applicant's name, mobile and ID number, state "1" (申请中), creation time and number.
        s.handlers.put("CRMcreateOrder", r -> {
            JSONObject c = customers.get(r.get("customerId"));
            JSONObject user = users.get(r.get("userId"));
            if (c == null) return json("code", "1", "errorMsg", "该客户不存在");
            if (user == null || !c.getString("jrq_mechanism_id").equals(user.getString("jrq_mechanism_id"))) return json("code", "1", "errorMsg", "登录信息异常,请重新登录!");
            if (c.getString("mechProId") == null || c.getString("mechProId").isEmpty()) return json("code", "1", "errorMsg", "请选择 申请产品");
            JSONObject order = s.table("orders").insert(json("uid", user.getString("id"), "mechId", user.getString("jrq_mechanism_id"),
                    "mechProId", c.getString("mechProId").split(",")[0], "tabUName", c.getString("user_name"), "tabUMobile", c.getString("user_mobile"),
                    "tabUIdNum", c.getString("user_id_number"), "tabSpeed", "1", "tabCreateTime", String.valueOf(System.currentTimeMillis())));
            order.put("number_id", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", order.getIntValue("id")));
            return json("code", "0", "errorMsg", "");
        });
    }

    private static void put(JSONObject customer, Map<String, String> params) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (!p.getKey().equals("customerId") && !p.getKey().equals("uid")) customer.put(FIELDS.getOrDefault(p.getKey(), p.getKey()), p.getValue());
        }
    }

    private static void remark(JSONObject customer, JSONObject user, String remark) {
        if (remark == null || remark.isEmpty()) return;
        JSONArray remarks = customer.getJSONArray("remarks");
        remarks.add(json("id", remarks.size() + 1, "customer_id", customer.getIntValue("id"), "remark", remark,
                "real_name", user == null ? null : user.getString("real_name"), "create_time", System.currentTimeMillis()));
    }

    /** The customer as replied: its fields without the stored lists. */
    private static JSONObject copy(JSONObject customer) {
        JSONObject c = new JSONObject(true);
        c.putAll(customer);
        c.remove("remarks");
        c.remove("records");
        return c;
    }

    /** The filter's text fields match by part, its choices exactly, its Min/Max pairs as numbers, its times by createTime. */
    private static boolean matches(JSONObject c, JSONObject q) {
        for (String[] f : new String[][]{{"name", "user_name"}, {"phone", "user_mobile"}, {"idcardNo", "user_id_number"}, {"work_name", "work_name"}}) {
            if (!empty(q.getString(f[0])) && (c.getString(f[1]) == null || !c.getString(f[1]).contains(q.getString(f[0])))) return false;
        }
        for (String f : new String[]{"iscpf", "issb", "isgrbx", "asset_house_type", "work_type", "work_money_type", "state", "asset_car_date"}) {
            if (!empty(q.getString(f)) && !q.getString(f).equals(c.getString(f))) return false;
        }
        for (String f : new String[]{"cpfMoney", "asset_house_month", "asset_car_price", "asset_car_month"}) {
            String min = q.getString(f + "Min"), max = q.getString(f + "Max"), value = c.getString(f);
            if (empty(min) && empty(max)) continue;
            if (empty(value) || !value.matches("\\d+(\\.\\d+)?")) return false;
            if (!empty(min) && Double.parseDouble(value) < Double.parseDouble(min) || !empty(max) && Double.parseDouble(value) > Double.parseDouble(max)) return false;
        }
        return (empty(q.getString("startTime")) || c.getString("createTime").compareTo(q.getString("startTime")) >= 0)
                && (empty(q.getString("endTime")) || c.getString("createTime").compareTo(q.getString("endTime")) <= 0);
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
