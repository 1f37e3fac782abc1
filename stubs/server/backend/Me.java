// Stand-in for the company backend's endpoints of the Me area: a user's profile (getUserById), changing
// one's name and avatar (updateUserInfo; the picture itself goes through Orders' upLoadPic_365), hiding one's
// number (isHide), publishing a new app release (uploadRelease: the package is kept and served under
// /app/photo/, queryVersion in Accounts offers it), and the help site's quick-start page that 使用帮助 shows.
package backend;

import com.alibaba.fastjson.JSONObject;

import static backend.Server.json;

class Me {

    static void register(Server s) {
        Server.Table users = s.table("users");

        // UserDetailBean: no code on success.
        s.handlers.put("getUserById", r -> {
            JSONObject user = users.get(r.get("uid"));
            if (user == null) return json("code", "1", "errorMsg", "用户不存在");
            JSONObject mech = s.table("mechs").get(user.getString("jrq_mechanism_id"));
            JSONObject dept = s.table("depts").get(user.getString("dept_id"));
            return json("id", user.getString("id"), "real_name", user.getString("real_name"), "icon", user.getString("icon"),
                    "mobile", user.getString("mobile"), "ishide", user.getString("ishide"), "jrq_mechanism_id", user.getString("jrq_mechanism_id"),
                    "mechName", mech == null ? null : mech.getString("name"), "deptName", dept == null ? null : dept.getString("name"));
        });

        s.handlers.put("updateUserInfo", r -> {
            JSONObject user = users.get(r.get("uid"));
            String name = r.get("name");
            if (user == null) return json("code", "1", "errorMsg", "用户不存在");
            if (name == null || name.trim().isEmpty()) return json("code", "1", "errorMsg", "请输入姓名");
            user.fluentPut("real_name", name).fluentPut("icon", r.get("icon"));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("isHide", r -> {
            JSONObject user = users.get(r.get("uid"));
            if (user == null) return json("code", "1", "errorMsg", "用户不存在");
            if (!"0".equals(r.get("state")) && !"1".equals(r.get("state"))) return json("code", "1", "errorMsg", "参数错误");
            user.put("ishide", r.get("state"));
            return json("code", "0", "errorMsg", "");
        });

        s.handlers.put("usinghelpphone/quickStart.jsp", r -> "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>快速入门</title></head><body>"
                + "<h3>快速入门</h3><ol><li>注册账号并登录。</li><li>加入企业（等待管理员同意），或创建企业。</li>"
                + "<li>在工作台使用客户、订单、产品、任务、审批、考勤等功能。</li><li>在通讯录中找到同事，发起聊天。</li></ol></body></html>");

        // Multipart: version (a number above the last one), versionShort, changelog and the package as "file".
        s.handlers.put("uploadRelease", r -> {
            Server.Upload file = r.files.get("file");
            Server.Table releases = s.table("releases");
            int last = releases.where(x -> true).stream().mapToInt(x -> x.getIntValue("version")).max().orElse(0);
            int version = r.get("version") == null ? 0 : Integer.parseInt(r.get("version"));
            if (file == null) return json("code", 1, "errorMsg", "请上传安装包");
            if (version <= last) return json("code", 1, "errorMsg", "版本号须大于 " + last);
            String installUrl = "http://127.0.0.1:" + s.port() + "/app/photo" + s.savePhoto(file);
            return json("code", 200, "errorMsg", "", "data", releases.insert(json("version", version, "name", "financeteam",
                    "versionShort", r.get("versionShort"), "changelog", r.get("changelog"), "installUrl", installUrl)));
        });
    }
}
