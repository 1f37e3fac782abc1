// Stand-in for the company backend's chat endpoints (user info and groups) and for the IM cloud that the
// in-process IM client (stubs/io/rong) talks to: imConnect checks the token that login handed out and opens the
// user's session (a newer one takes over from an older device), imSend relays a message to the other side's
// inbox (table "messages"), imPull hands a user what waits there, or 409 to a session taken over.
// Rows of "messages" without a "type" are system messages (flag, message) for the user's system conversation.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static backend.Server.json;

class Chat {

    static void register(Server s) {
        Server.Table users = s.table("users");
        Server.Table groups = s.table("groups");     // name, hostId, members (user ids)
        Server.Table messages = s.table("messages"); // toUserId; type, targetId, senderId, objectName, content | flag, message; delivered

        s.handlers.put("getUserInfo", r -> {
            JSONObject user = users.get(r.get("userId"));
            return user == null ? json("code", 1, "errorMsg", "用户不存在")
                    : json("id", user.getString("id"), "real_name", user.getString("real_name"), "icon", user.getString("icon"));
        });

        s.handlers.put("createGroup", r -> {
            if (users.get(r.get("userId")) == null || r.get("name") == null || r.get("name").isEmpty()) return json("code", "1", "errorMsg", "创建失败");
            JSONArray members = new JSONArray();
            for (String id : r.get("userIds").split(",")) if (users.get(id) != null && !members.contains(id)) members.add(id);
            groups.insert(json("name", r.get("name"), "hostId", r.get("userId"), "members", members));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("queryGroupList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject g : groups.where(g -> g.getJSONArray("members").contains(r.get("userId")))) {
                list.add(json("Id", g.getString("id"), "name", g.getString("name")));
            }
            return list;
        });

        // The members, the host marked isCp "1"; each row also names the group.
        s.handlers.put("queryGroupDetail", r -> {
            JSONObject g = groups.get(r.get("groupId"));
            JSONArray list = new JSONArray();
            if (g != null) for (Object id : g.getJSONArray("members")) {
                JSONObject user = users.get((String) id);
                list.add(json("id", id, "real_name", user.getString("real_name"), "icon", user.getString("icon"),
                        "isCp", id.equals(g.getString("hostId")) ? "1" : "0", "groupname", g.getString("name")));
            }
            return list;
        });

        s.handlers.put("joinGroup", r -> {
            JSONObject g = groups.get(r.get("groupId"));
            if (g == null) return json("code", "1", "errorMsg", "群组不存在");
            for (String id : r.get("userIds").split(",")) {
                if (users.get(id) != null && !g.getJSONArray("members").contains(id)) g.getJSONArray("members").add(id);
            }
            if (r.get("groupName") != null && !r.get("groupName").isEmpty()) g.put("name", r.get("groupName"));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("quitGroup", r -> {
            JSONObject g = groups.get(r.get("groupId"));
            if (g == null) return json("code", "1", "errorMsg", "群组不存在");
            for (String id : r.get("userIds").split(",")) g.getJSONArray("members").remove(id);
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("dismissGroup", r -> {
            JSONObject g = groups.get(r.get("groupId"));
            if (g == null || !g.getString("hostId").equals(r.get("hostId"))) return json("code", "1", "errorMsg", "只有群主可以解散该群");
            groups.remove(g.getString("id"));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("imConnect", r -> {
            JSONObject user = users.first("token", r.get("token"));
            if (user == null) return json("code", 401);
            user.put("imSession", user.getIntValue("imSession") + 1);
            return json("code", 200, "userId", user.getString("id"), "session", user.getString("imSession"));
        });

        // A private message goes to its target, a group message to the group's other members.
        s.handlers.put("imSend", r -> {
            JSONObject sender = users.first("token", r.get("token"));
            if (sender == null) return json("code", 401);
            String type = r.get("type"), targetId = r.get("targetId"), from = sender.getString("id");
            List<Object> to = new JSONArray();
            if ("private".equals(type)) {
                if (users.get(targetId) != null) to.add(targetId);
            } else if ("group".equals(type) && groups.get(targetId) != null) {
                to.addAll(groups.get(targetId).getJSONArray("members"));
            }
            for (Object id : to) {
                if (id.equals(from)) continue;
                messages.insert(json("toUserId", id, "type", type, "targetId", "private".equals(type) ? from : targetId, "senderId", from,
                        "objectName", r.get("objectName"), "content", r.get("content"), "time", System.currentTimeMillis()));
            }
            return json("code", 200);
        });

        s.handlers.put("imPull", r -> {
            JSONObject user = users.first("token", r.get("token"));
            if (user == null) return json("code", 401);
            if (r.get("session") != null && !r.get("session").equals(user.getString("imSession"))) return json("code", 409);
            JSONArray list = new JSONArray();
            for (JSONObject m : messages.where(m -> user.getString("id").equals(m.getString("toUserId")) && !m.getBooleanValue("delivered"))) {
                m.put("delivered", true);
                list.add(m.getString("type") != null ? m : json("type", "system", "targetId", "-1", "senderId", "-1", "objectName", "crwMessage",
                        "content", json("flag", m.getIntValue("flag"), "message", m.getString("message")).toJSONString(), "time", m.getLongValue("time")));
            }
            return json("code", 200, "data", list);
        });
    }
}
