// Stand-in for the company backend's wallet and payment endpoints: the wallet balance and its bills, top-ups,
// VIP months, the company's software subscription (paid time, paid seats, machines), its purchase records and
// invoice requests, and the large-customer callback. Each payment is an order whose payInfo names this
// server's alipayNotify as notify_url; only that notification (which the billing stand-in posts on a paid
// answer) marks the order paid and grants what it bought.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static backend.Server.json;

class Payments {

    static void register(Server s) {
        Server.Table users = s.table("users");
        Server.Table mechs = s.table("mechs");
        Server.Table orders = s.table("payOrders");   // kind (recharge/vip/software), orderNo, userId, mechId, money, state ("2" unpaid, "0" paid), ...
        Server.Table bills = s.table("walletBills");  // uid, createTime (ms), moneyStatus (0 in, 1 out), money, operation
        Server.Table prices = s.table("softwarePrices"); // type 0 per person and month by head count (key) or, for lines, by months; 1 camera; 2 attendance machine
        Server.Table discounts = s.table("softwareDiscounts"); // time (months) -> discount; value: the total from which machines come free
        Server.Table appointments = s.table("appointments");
        for (int count = 10; count <= 100; count += 10) prices.insert(json("type", 0, "key", count, "value", 32 - count / 10 * 2));
        for (int months : new int[]{1, 3, 6, 12, 24}) prices.insert(json("type", 0, "key", months, "value", 50));
        prices.insert(json("type", 1, "key", 0, "value", 1500));
        prices.insert(json("type", 2, "key", 0, "value", 800));
        String[][] monthDiscounts = {{"1", "1"}, {"3", "1"}, {"6", "0.95"}, {"12", "0.9"}, {"24", "0.8"}};
        for (String[] d : monthDiscounts) discounts.insert(json("type", 0, "time", d[0], "discount", d[1]));
        discounts.insert(json("type", 3, "value", "5000", "attendanceMachine", "1", "projection", "1"));
        s.table("vipPrices").insert(json("value", 30));

        s.handlers.put("queryMoneyList", r -> json("code", 200, "errorMsg", "", "data", prices.where(p -> true)));
        s.handlers.put("queryDiscountList", r -> json("code", 200, "errorMsg", "", "data", discounts.where(d -> true)));
        s.handlers.put("queryVipPrice", r -> s.table("vipPrices").get("1").getString("value"));

        s.handlers.put("getRecharge", r -> users.get(r.get("uid")) == null ? fail("用户不存在")
                : order(s, json("kind", "recharge", "userId", r.get("uid"), "money", Double.valueOf(r.get("money")))));

        s.handlers.put("getPayInfo", r -> users.get(r.get("uid")) == null ? fail("用户不存在")
                : order(s, json("kind", "vip", "userId", r.get("uid"), "vipTime", Integer.parseInt(r.get("buyMonth")), "money", Double.valueOf(r.get("money")))));

        // The SoftWarePayBean JSON: flag 1 first payment, 2 more months, 3 more seats, 4 machines.
        s.handlers.put("oaRecharge", r -> {
            JSONObject bean = JSON.parseObject(r.get("payInfo"));
            JSONObject user = users.get(bean.getString("userId"));
            if (user == null || mechs.get(bean.getString("mech_id")) == null || !bean.getString("mech_id").equals(user.getString("jrq_mechanism_id")))
                return fail("企业不存在");
            JSONObject row = json("kind", "software", "userId", user.getString("id"), "mechId", bean.getString("mech_id"), "money", bean.getDoubleValue("money"),
                    "flag", bean.getIntValue("flag"), "vipTime", bean.getIntValue("vipTime"), "personSize", bean.getIntValue("personSize"),
                    "child", bean.getJSONArray("appOrderdealMachines") == null ? new JSONArray() : bean.getJSONArray("appOrderdealMachines"),
                    "userName", bean.getString("userName"), "userMobile", bean.getString("userMobile"), "address", bean.getString("address"),
                    "area_pro_id", bean.getIntValue("area_pro_id"), "area_city_id", bean.getIntValue("area_city_id"), "area_area_id", bean.getIntValue("area_area_id"),
                    "invoicing", "0", "invoicing_state", 0);
            return order(s, row);
        });

        // The payment service's notification: the only way an order becomes paid.
        s.handlers.put("alipayNotify", r -> {
            JSONObject order = orders.first("orderNo", r.get("out_trade_no"));
            if (order == null || !"TRADE_SUCCESS".equals(r.get("trade_status"))) return "fail";
            if ("0".equals(order.getString("state"))) return "success";
            order.put("state", "0");
            JSONObject user = users.get(order.getString("userId"));
            if ("recharge".equals(order.getString("kind"))) {
                user.put("money", user.getDoubleValue("money") + order.getDoubleValue("money"));
                bills.insert(json("uid", user.getString("id"), "createTime", System.currentTimeMillis(), "moneyStatus", 0, "money", order.getDoubleValue("money"), "operation", "充值"));
            } else if ("vip".equals(order.getString("kind"))) {
                user.put("memberStopTime", extend(user.getString("memberStopTime"), order.getIntValue("vipTime")));
            } else {
                JSONObject mech = mechs.get(order.getString("mechId"));
                int flag = order.getIntValue("flag");
                if (flag == 1 || flag == 2) mech.put("vipStopTime", extend(mech.getString("vipStopTime"), order.getIntValue("vipTime")));
                if (flag == 1 || flag == 3) mech.put("personSize", order.getIntValue("personSize"));
                if (flag == 1) user.put("orderExists", 1);
            }
            return "success";
        });

        s.handlers.put("queryPayState", r -> {
            JSONObject order = orders.first("orderNo", r.get("orderId"));
            return json("state", order == null ? 1 : order.getIntValue("state"));
        });

        s.handlers.put("getVipState", r -> {
            JSONObject order = orders.first("orderNo", r.get("orderNo"));
            if (order == null) return json("state", 1);
            JSONObject user = users.get(order.getString("userId"));
            return json("state", order.getIntValue("state"), "vipTime", order.getString("vipTime"), "vipStopTime", user.getString("memberStopTime"), "real_name", user.getString("real_name"));
        });

        s.handlers.put("queryMoneyRemains", r -> {
            JSONObject user = users.get(r.get("uid"));
            return user == null ? fail("用户不存在") : json("code", 200, "errorMsg", "", "data", json("money", user.getDoubleValue("money")));
        });

        // Newest first, 10 a page; page counts from 0.
        s.handlers.put("queryOrderRechargeList", r -> {
            List<JSONObject> mine = bills.where(b -> b.getString("uid").equals(r.get("uid")));
            Collections.reverse(mine);
            int from = Math.min(mine.size(), Integer.parseInt(r.get("page")) * 10);
            JSONArray rows = new JSONArray();
            for (JSONObject b : mine.subList(from, Math.min(mine.size(), from + 10))) {
                rows.add(json("Id", Integer.valueOf(b.getString("id")), "createTime", b.get("createTime"), "moneyStatus", b.get("moneyStatus"),
                        "money", b.get("money"), "operation", b.get("operation")));
            }
            return json("code", 200, "errorMsg", "", "data", json("rows", rows, "total", mine.size()));
        });

        s.handlers.put("deleteOrderRecharge", r -> {
            JSONObject bill = bills.get(r.get("id"));
            if (bill == null || !bill.getString("uid").equals(r.get("uid"))) return fail("记录不存在");
            bills.remove(bill.getString("id"));
            return json("code", 200, "errorMsg", "", "data", bill.getString("id"));
        });

        s.handlers.put("queryPayOrderList", r -> {
            List<JSONObject> found = orders.where(o -> "software".equals(o.getString("kind")) && o.getString("mechId").equals(r.get("mechId")));
            Collections.reverse(found);
            JSONArray rows = new JSONArray();
            for (JSONObject o : found) {
                rows.add(json("id", Integer.valueOf(o.getString("id")), "orderNo", o.get("orderNo"), "state", o.get("state"), "createTime", o.get("createTime"),
                        "money", o.get("money"), "personSize", o.get("personSize"), "flag", o.get("flag"), "vipTime", o.get("vipTime")));
            }
            return json("code", 200, "errorMsg", "", "data", json("rows", rows, "total", rows.size()));
        });

        s.handlers.put("queryPayOrderInfo", r -> {
            JSONObject o = orders.get(r.get("orderId"));
            if (o == null || !"software".equals(o.getString("kind"))) return fail("订单不存在");
            JSONObject user = users.get(o.getString("userId"));
            return json("code", 200, "errorMsg", "", "data", json("id", Integer.valueOf(o.getString("id")), "orderNo", o.get("orderNo"),
                    "icon", user.getString("icon"), "real_name", user.getString("real_name"), "createTime", o.get("createTime"), "money", o.get("money"),
                    "state", o.get("state"), "vipTime", o.get("vipTime"), "personSize", o.get("personSize"), "child", o.get("child"),
                    "invoicing", o.get("invoicing"), "invoicing_state", o.get("invoicing_state"), "ordIcon", o.get("ordIcon")));
        });

        s.handlers.put("updatePayOrder", r -> {
            JSONObject o = orders.get(r.get("orderId"));
            if (o == null || !"0".equals(o.getString("state"))) return fail("订单不存在");
            o.fluentPut("invoicing", r.get("invoicing")).fluentPut("title", r.get("title")).fluentPut("taxNo", r.get("taxNo"));
            return json("code", 200, "errorMsg", "", "data", o.getString("id"));
        });

        s.handlers.put("sendAppointMobile", r -> {
            appointments.insert(json("userId", r.get("userId"), "mechId", r.get("mechId"), "userName", r.get("userName"),
                    "userPhone", r.get("userPhone"), "type", r.get("type"), "time", System.currentTimeMillis()));
            return json("code", 200, "errorMsg", "", "data", "");
        });
    }

    /** Stores an unpaid order and returns its number with the order string the billing SDK takes. */
    private static JSONObject order(Server s, JSONObject row) throws Exception {
        row.fluentPut("state", "2").fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.table("payOrders").insert(row);
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + row.getString("id");
        row.put("orderNo", orderNo);
        String payInfo = "out_trade_no=" + orderNo + "&total_amount=" + row.getDoubleValue("money") + "&subject=" + row.getString("kind")
                + "&notify_url=" + URLEncoder.encode("http://127.0.0.1:" + s.port() + "/alipayNotify", "UTF-8");
        return json("orderNo", orderNo, "payInfo", payInfo);
    }

    /** Months added from the stop date while it is still ahead, else from today. */
    private static String extend(String stop, int months) {
        LocalDate from = stop != null && Server.today().compareTo(stop) <= 0 ? LocalDate.parse(stop) : LocalDate.now();
        return from.plusMonths(months).toString();
    }

    private static JSONObject fail(String errorMsg) {
        return json("code", 1, "errorMsg", errorMsg);
    }
}
