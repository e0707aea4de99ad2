// Stand-in for the app's backend server (tests and the start command run it on 127.0.0.1).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

/** The video app's endpoints (AddressApi, under /app/). */
class Routes {

    static void register() {
        accounts();
        videos();
        social();
        material();
        wallet();
        misc();
    }

    // ---- views ----

    static JSONObject userView(JSONObject u) {
        String id = u.getString("userid"), phone = u.getString("phone") == null ? "" : u.getString("phone");
        return obj("userid", id, "token", u.get("token"), "usernick", u.get("usernick"), "userpic", u.get("userpic"),
                "usertype", u.get("usertype"), "phone", phone, "usermobile", phone, "signature", u.get("signature"),
                "userdescription", u.get("userdescription"), "usernumber", u.get("usernumber"), "calllevel", u.get("calllevel"),
                "tip", conf().get("levelTip"), "videocount", published(v -> eq(v.get("userid"), id)).size(),
                "attentioncount", all("follows", "from", id).size(), "fanscount", all("follows", "to", id).size());
    }

    static List<JSONObject> published(java.util.function.Predicate<JSONObject> f) {
        return desc(where("videos", v -> v.getIntValue("videoisdel") == 0 && v.getString("pvideoid") == null && f.test(v)), "publishdate");
    }

    static boolean follows(JSONObject me, Object to) {
        return me != null && has("follows", "from", me.get("userid"), "to", to);
    }

    static boolean liked(JSONObject me, Object videoid) {
        return me != null && has("likes", "userid", me.get("userid"), "videoid", videoid);
    }

    static JSONObject videoRow(JSONObject v) {
        JSONObject o = new JSONObject(true), u = user(v.get("userid"));
        o.putAll(v);
        o.put("auctionid", v.get("userid"));
        for (String k : new String[]{"auctionname", "usernick", "publishusernick"}) o.put(k, u.get("usernick"));
        for (String k : new String[]{"auctionPic", "userpic", "publishuserpic"}) o.put(k, u.get("userpic"));
        o.put("account", u.get("usernumber"));
        o.put("evaluatecount", all("comments", "videoid", v.get("videoid")).size());
        o.put("shareurl", host + "app/share/video.html?videoid=" + v.get("videoid"));
        o.put("pasteradlist", all("ads", "pos", "paster", "videoid", v.get("videoid")));
        return o;
    }

    /** A list row: likeflag "0" = liked, uaflag "1" = following the author. */
    static JSONObject feedRow(JSONObject v, JSONObject me) {
        JSONObject o = videoRow(v);
        o.put("likeflag", liked(me, v.get("videoid")) ? "0" : "1");
        o.put("uaflag", follows(me, v.get("userid")) ? "1" : "0");
        o.put("advertisementType", 0);
        return o;
    }

    static List<JSONObject> feed(List<JSONObject> vs, JSONObject me) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : vs) l.add(feedRow(v, me));
        return l;
    }

    static JSONObject userRow(JSONObject u, JSONObject me) {
        JSONObject o = userView(u);
        o.remove("token");
        o.remove("phone");
        o.remove("usermobile");
        o.put("uaflag", follows(me, u.get("userid")) ? "1" : "0");
        return o;
    }

    /** The rows the search asks for: hit rows from offset start. */
    static List<JSONObject> hits(List<JSONObject> l, Req r) {
        int from = Math.min(l.size(), Math.max(0, r.i("start", 0)));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + Math.max(1, r.i("hit", 10)))));
    }

    static JSONObject signIn(JSONObject u, Req r) {
        u.put("token", Long.toHexString(RND.nextLong()) + Long.toHexString(now()));
        u.put("deviceid", r.s("deviceid"));
        return res(1, "登录成功", userView(u));
    }

    static boolean codeOk(String phone, String code) {
        if (code.isEmpty() || !code.equals(CODES.get(phone))) return false;
        CODES.remove(phone);
        return true;
    }

    static JSONObject newUser(String nick) {
        JSONObject u = obj();
        u.putAll(conf().getJSONObject("newUser"));
        u.put("usernick", nick);
        add("users", "userid", u);
        u.put("usernumber", String.valueOf(100000 + u.getIntValue("userid")));
        return u;
    }

    // ---- account ----

    static void accounts() {
        on(F + "MbUserper/getCode.json", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) return res(0, "手机号格式不正确", obj("message", "手机号格式不正确"));
            if (r.s("smstype").equals("2") && !has("users", "phone", phone)) return res(0, "该手机号未注册", obj("message", "该手机号未注册"));
            int n = SENDS.merge(phone, 1, Integer::sum);
            if (n > 3 && !r.s("imgcode").equals(CAPTCHAS.get(phone))) {
                CAPTCHAS.put(phone, digits(4));
                return res(2, "请输入图形验证码", obj("message", "captcha_" + phone + "_" + n + ".png"));
            }
            CAPTCHAS.remove(phone);
            CODES.put(phone, digits(6));
            return res(1, "验证码已发送", obj("message", "验证码已发送"));
        });
        on(F + "MbUserper/mobileLogin.json", r -> {
            JSONObject u = find("users", "phone", r.s("phone"));
            if (u == null) return fail("该手机号未注册");
            if (!r.s("password").isEmpty() ? !r.s("password").equals(u.getString("password")) : !codeOk(r.s("phone"), r.s("code")))
                return fail(r.s("password").isEmpty() ? "验证码错误" : "密码错误");
            return signIn(u, r);
        });
        on(F + "MbUserper/userRegister.json", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
            if (has("users", "phone", phone)) return fail("该手机号已注册");
            if (r.s("password").length() < 6) return fail("密码至少6位");
            if (!codeOk(phone, r.s("code"))) return fail("验证码错误");
            JSONObject u = newUser("用户" + phone.substring(7));
            u.put("phone", phone);
            u.put("password", r.s("password"));
            return signIn(u, r);
        });
        on(F + "MbUserper/threeLogin.json", r -> {
            if (r.s("useropenid").isEmpty()) return fail("授权失败");
            JSONObject u = find("users", "openid", r.s("useropenid"), "logintype", r.s("userlogintype"));
            if (u == null) {
                u = newUser(r.s("usernick").isEmpty() ? "用户" + digits(4) : r.s("usernick"));
                u.put("openid", r.s("useropenid"));
                u.put("logintype", r.s("userlogintype"));
                u.put("unionid", r.s("unionid"));
                if (!r.s("userpic").isEmpty()) u.put("userpic", r.s("userpic"));
            }
            return signIn(u, r);
        });
        on(F + "authentication/insertPhone.json", r -> {
            JSONObject u = user(r.s("userid"));
            if (u == null) return fail("请先登录");
            if (has("users", "phone", r.s("phone"))) return fail("该手机号已绑定其他账号");
            if (!codeOk(r.s("phone"), r.s("code"))) return fail("验证码错误");
            u.put("phone", r.s("phone"));
            return ok("绑定成功");
        });
        on(F + "MbUserper/alterPassword.json", r -> {
            JSONObject u = find("users", "phone", r.s("phone"));
            if (u == null) return fail("该手机号未注册");
            if (r.s("password").length() < 6) return fail("密码至少6位");
            if (!codeOk(r.s("phone"), r.s("code"))) return fail("验证码错误");
            u.put("password", r.s("password"));
            return ok("密码修改成功");
        });
        on(F + "authentication/validateCard.json", r -> {
            JSONObject u = user(r.s("userid"));
            if (u == null) return fail("请先登录");
            if (r.s("username").isEmpty() || !r.s("IDcard").matches("\\d{17}[\\dXx]")) return fail("姓名或身份证号不正确");
            u.put("realname", r.s("username"));
            u.put("idcard", r.s("IDcard"));
            u.put("usertype", "2");
            return ok("已提交审核");
        });
        on(F + "user/updateUserInfo.json", r -> {
            JSONObject u = user(r.s("userid"));
            if (u == null) return fail("请先登录");
            if (r.p.containsKey("usernick") && r.s("usernick").isEmpty()) return fail("昵称不能为空");
            for (String k : new String[]{"usernick", "signature"}) if (r.p.containsKey(k)) u.put(k, r.s(k));
            return ok("修改成功");
        });
        on(F + "manageWeb/phoneAndDevice.json", r -> {
            t("devices").add(obj("mobilenum", r.s("mobilenum"), "phonenum", r.s("phonenum"), "time", now()));
            return ok("成功");
        });
        on(F + "user/selectUserInfo.json", r -> {
            JSONObject u = find("users", "token", r.s("logintoken"));
            return u == null ? fail("登录已失效") : ok(userView(u));
        });
    }

    // ---- videos ----

    static JSONObject video(String id) {
        return find("videos", "videoid", id);
    }

    static void videos() {
        on(F + "video/videoInfoByAli.json", r -> {
            JSONObject v = video(r.s("videoid")), me = user(r.s("userid"));
            if (v == null || v.getIntValue("videoisdel") != 0) return fail("视频不存在或已删除");
            v.put("playcount", v.getIntValue("playcount") + 1);
            JSONObject o = videoRow(v);
            o.put("likeFlag", liked(me, v.get("videoid")) ? 1 : 0);
            o.put("attentionFlag", follows(me, v.get("userid")) ? 1 : 0);
            return ok(o);
        });
        on(F + "nvideo/getUserVideo.json", r -> {
            JSONObject v = video(r.s("videoid")), va = find("various", "variousid", r.s("variousid"));
            if (v == null) return fail("视频不存在");
            List<JSONObject> l = published(x -> !eq(x.get("videoid"), v.get("videoid"))
                    && (va != null ? va.getJSONArray("videoids").contains(x.getIntValue("videoid")) : eq(x.get("userid"), v.get("userid"))));
            l.add(0, v);
            return list("videoList", feed(page(l, r, 9), null));
        });
        on(F + "ulike/changeLike.json", r -> {
            JSONObject me = r.me(), v = video(r.s("videoid"));
            if (me == null) return fail("请先登录");
            if (v == null) return fail("视频不存在");
            boolean like = r.s("likeflag").equals("0"), had = liked(me, v.get("videoid"));
            if (like && !had) t("likes").add(obj("userid", me.get("userid"), "videoid", v.get("videoid"), "time", now()));
            if (!like && had) remove("likes", "userid", me.get("userid"), "videoid", v.get("videoid"));
            if (like != had) v.put("praisecount", Math.max(0, v.getIntValue("praisecount") + (like ? 1 : -1)));
            return ok(obj("praisecount", v.get("praisecount")));
        });
        on(F + "evaluate/getNewEvaluateList.json", r -> {
            List<JSONObject> all = desc(all("comments", "videoid", r.s("videoid")), "evaluateTime"), l = new ArrayList<>();
            for (JSONObject c : page(all, r, 10)) {
                JSONObject u = user(c.get("userid")), o = obj();
                o.putAll(c);
                o.put("usernick", u.get("usernick"));
                o.put("userPic", u.get("userpic"));
                l.add(o);
            }
            return ok(obj("list", l, "evaluateCount", String.valueOf(all.size())));
        });
        on(F + "evaluate/getSonEvaluateList.json", r -> {
            JSONObject c = find("comments", "videoevaluateid", r.s("evaluateid"));
            if (c == null) return fail("评论不存在");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : where("comments", x -> x == c || eq(x.get("videoid"), c.get("videoid"))
                    && eq(x.get("replayuserid"), c.get("userid")) && x.getLongValue("evaluateTime") > c.getLongValue("evaluateTime"))) {
                JSONObject o = obj(), u = user(x.get("userid"));
                o.putAll(x);
                o.put("usernick", u.get("usernick"));
                o.put("userPic", u.get("userpic"));
                l.add(o);
            }
            return ok(obj("list", page(l, r, 10), "evaluateCount", String.valueOf(l.size())));
        });
        on(F + "video/getZongYiList.json", r -> {
            List<JSONObject> l = where("videos", v -> eq(v.get("teleplayid"), r.s("teleplayid")) && v.getIntValue("videoisdel") == 0);
            l.sort((a, b) -> a.getIntValue("season") - b.getIntValue("season"));
            return list("list", feed(page(l, r, 15), r.me()));
        });
        on(F + "evaluate/insert.json", r -> {
            JSONObject me = user(r.s("userid"));
            String text = r.s("evaluateConten");
            if (me == null) return fail("请先登录");
            if (video(r.s("videoid")) == null) return fail("视频不存在");
            if (text.isEmpty()) return fail("评论不能为空");
            add("comments", "videoevaluateid", obj("videoid", r.i("videoid", 0), "userid", me.get("userid"), "evaluateContent", text,
                    "evaluateTime", now(), "replayuserid", r.s("replayuserid"), "atusers", r.s("atusers")));
            return ok("评论成功");
        });
        on(F + "ulike/activityLike.json", r -> {
            JSONObject v = video(r.s("videoid"));
            if (v == null || r.s("mobilenum").isEmpty()) return fail("投票失败");
            if (has("votes", "videoid", r.s("videoid"), "activityid", r.s("activityid"), "mobilenum", r.s("mobilenum")))
                return res(1, "您已经投过票了", obj("flag", 0));
            t("votes").add(obj("videoid", r.s("videoid"), "activityid", r.s("activityid"), "mobilenum", r.s("mobilenum"), "time", now()));
            v.put("votecount", v.getIntValue("votecount") + 1);
            return res(1, "投票成功", obj("flag", 1));
        });
        on(F + "nvideo/insertWatchRecord.json", r -> {
            if (video(r.s("videoid")) == null) return fail("视频不存在");
            t("watches").add(obj("userid", r.s("userid"), "videoid", r.s("videoid"), "duration", r.s("duration"), "time", now()));
            return ok("成功");
        });
        on(F + "video/getInfo.json", r -> {
            List<JSONObject> l = new ArrayList<>(), ws = all("watches", "userid", r.s("userid"));
            for (int i = ws.size() - 1; i >= 0; i--) {
                JSONObject v = video(ws.get(i).getString("videoid"));
                if (v != null && v.getIntValue("videoisdel") == 0 && !l.contains(v)) l.add(v);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : page(l, r, 10)) rows.add(videoRow(v));
            return list("list", rows);
        });
        on(F + "evaluate/myEvaluate.json", r -> {
            List<JSONObject> l = new ArrayList<>(), mine = where("comments", c -> eq(c.get("userid"), r.s("userid")) && video(c.getString("videoid")) != null);
            for (JSONObject c : page(desc(mine, "videoevaluateid"), r, 10)) {
                JSONObject v = video(c.getString("videoid")), u = user(c.get("userid"));
                l.add(obj("evaluatecontent", c.get("evaluateContent"), "evaluatetime", c.get("evaluateTime"), "userid", c.get("userid"),
                        "usernick", u.get("usernick"), "userpic", u.get("userpic"), "videoid", v.get("videoid"), "videopic", v.get("videopic"),
                        "videotype", v.get("videotype"), "videourl", v.get("videourl")));
            }
            return list("list", l);
        });
        on(F + "share/shareThree.json", r -> {
            JSONObject v = video(r.s("videoid")), s = find("subjects", "subjectid", r.s("subjectid")),
                    a = find("activities", "activityid", r.s("activityid")), o = user(r.s("otherid"));
            JSONObject owner = v != null ? user(v.get("userid")) : o != null ? o : r.me();
            String title = v != null ? v.getString("videoname") : s != null ? s.getString("title")
                    : a != null ? a.getString("activityname") : o != null ? o.getString("usernick") : null;
            if (title == null || owner == null) return fail("分享内容不存在");
            String pic = v != null ? v.getString("videopic") : s != null ? s.getString("cover") : owner.getString("userpic");
            String url = host + "app/share/" + (v != null ? "video.html?videoid=" + v.get("videoid") : s != null ? "subject.html?subjectid="
                    + s.get("subjectid") : a != null ? "activity.html?activityid=" + a.get("activityid") : "user.html?userid=" + o.get("userid"));
            JSONObject share = obj("subtitle", title, "videoname", title, "usernick", owner.get("usernick"), "username",
                    owner.get("usernick"), "videopic", pic);
            return ok(obj("share", share, "url", url));
        });
        on(F + "nvideo/check.json", r -> {
            if (find("users", "token", r.s("logintoken")) == null) return fail("登录已失效");
            if (r.s("usersay").length() > 60) return fail("描述不能超过60个字");
            if (r.i("activityid", 0) > 0 && find("activities", "activityid", r.s("activityid")) == null) return fail("主题不存在");
            return ok("可以发布");
        });
        on(F + "nvideo/addUserVideo.json", r -> {
            JSONObject me = find("users", "token", r.s("logintoken"));
            if (me == null) return fail("登录已失效");
            JSONObject v = find("videos", "videoid", r.s("videoid"), "userid", me.get("userid"), "videoisdel", 5);
            if (v == null) v = add("videos", "videoid", obj("userid", me.get("userid"), "videotype", 0, "playcount", 0, "praisecount", 0));
            v.put("videoname", r.s("usersay"));
            for (String k : new String[]{"videourl", "videopic", "time", "activityid", "subjectid", "videosource", "atusers", "detailids", "lng", "lat"})
                v.put(k, r.s(k));
            v.put("width", r.s("video_width"));
            v.put("high", r.s("video_high"));
            v.put("publishdate", now());
            v.put("videoisdel", r.s("operate").equals("0") ? 0 : 5);
            return res(1, r.s("operate").equals("0") ? "发布成功" : "已存入草稿箱",
                    obj("videoid", v.get("videoid"), "shareUrl", host + "app/share/video.html?videoid=" + v.get("videoid")));
        });
        on(F + "nvideo/delUserVideo.json", r -> remove("videos", "videoid", r.s("videos"), "userid", r.s("userid"))
                ? ok("删除成功") : fail("视频不存在或无权删除"));
        on(F + "report/insertReport.json", r -> {
            if (r.s("targetid").isEmpty() || r.s("reportreason").isEmpty()) return fail("请选择举报原因");
            JSONObject me = r.me();
            add("reports", "reportid", obj("otherid", r.s("otherid"), "targetid", r.s("targetid"), "content", r.s("content"),
                    "reportreason", r.s("reportreason"), "type", r.s("type"), "userid", me == null ? null : me.get("userid"), "time", now()));
            return ok("举报成功");
        });
        on(F + "recommend/getHomeRecommendation.json", r -> list("list", feed(page(published(v -> true), r, 10), r.me())));
        on(F + "video/getVideoTopList.json", r -> list("list", feed(page(desc(published(v -> true), "playcount"), r, 10), r.me())));
        on(F + "video/getVideoByKey.json", r -> {
            String k = r.s("keyword").toLowerCase();
            if (k.isEmpty()) return fail("请输入关键词");
            return list("list", feed(hits(published(v -> v.getString("videoname").toLowerCase().contains(k)), r), r.me()));
        });
        on(F + "auction/getAuctionByKeyword.json", r -> {
            String k = r.s("keyword").toLowerCase();
            if (k.isEmpty()) return fail("请输入关键词");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : hits(where("users", u -> u.getString("usernick").toLowerCase().contains(k)), r)) l.add(userRow(u, r.me()));
            return list("userList", l);
        });
        on(F + "sysAd/getAdList.json", r -> list("list", all("ads", "pos", "home")));
    }

    // ---- follows, topics, collections of videos ----

    /** Users id follows, newest first; type "3": users who follow id; type "1": mutual follows only. */
    static List<JSONObject> followRows(String id, String type) {
        List<JSONObject> l = new ArrayList<>();
        boolean fans = type.equals("3");
        for (JSONObject f : desc(all("follows", fans ? "to" : "from", id), "time")) {
            Object other = f.get(fans ? "from" : "to");
            boolean mutual = has("follows", "from", other, "to", id) && has("follows", "from", id, "to", other);
            if (type.equals("1") && !mutual) continue;
            JSONObject u = user(other);
            l.add(obj("attid", String.valueOf(other), "name", u.get("usernick"), "picture", u.get("userpic"), "describe",
                    u.get("signature"), "useraccount", u.get("usernumber"), "attentiontime", f.get("time"), "attentiontype",
                    mutual ? 1 : 0, "videoid", "", "votecount", 0, "voteflag", "0"));
        }
        return l;
    }

    static void social() {
        on(F + "nvideo/userAttention.json", r -> {
            JSONObject me = user(r.s("myuserid")), to = user(r.s("userid"));
            if (me == null || to == null || me == to) return fail("关注失败");
            boolean follow = r.i("flag", 0) == 0, had = follows(me, to.get("userid"));
            if (follow && !had) t("follows").add(obj("from", me.get("userid"), "to", to.get("userid"), "time", now()));
            if (!follow) remove("follows", "from", me.get("userid"), "to", to.get("userid"));
            return ok(follow ? "关注成功" : "已取消关注");
        });
        on(F + "attention/allUserAttention.json", r -> {
            List<JSONObject> l = followRows(r.s("userid"), r.s("type"));
            return list("list", r.s("currentPage").isEmpty() ? l : page(l, r, 10));
        });
        on(F + "minute/auctionMedia/selectuserFans.json", r -> list("list", page(followRows(r.s("topicid"), "3"), r, 10)));
        on(F + "attention/userAttention.json", r -> {
            JSONObject me = user(r.s("userid"));
            if (me == null) return fail("请先登录");
            return list("list", feed(page(published(v -> follows(me, v.get("userid"))), r, 8), me));
        });
        on(F + "gambit/getGambitList.json", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : page(desc(desc(all("gambits", "userid", r.s("userid")), "time"), "sort"), r, 8)) {
                JSONObject o = obj(), u = user(g.get("userid"));
                o.putAll(g);
                o.put("usernick", u.get("usernick"));
                o.put("userpic", u.get("userpic"));
                o.put("time", date(g.getLongValue("time")));
                o.put("createtime", g.get("time"));
                l.add(o);
            }
            return list("gambitList", l);
        });
        on(F + "gambit/addGambit.json", r -> {
            if (user(r.s("userid")) == null) return fail("请先登录");
            if (r.s("content").isEmpty()) return fail("话题内容不能为空");
            add("gambits", "gambitid", obj("userid", r.i("userid", 0), "content", r.s("content"), "sort", r.i("sort", 0), "time", now()));
            return ok("发布成功");
        });
        on(F + "auction/getRelevanceUser.json", r -> {
            // Related: the users most followed by this user's fans (besides the user), with the count as rank.
            JSONObject n = obj();
            for (JSONObject fan : all("follows", "to", r.s("userid")))
                for (JSONObject f : all("follows", "from", fan.get("from")))
                    if (!eq(f.get("to"), r.s("userid"))) n.put(f.getString("to"), n.getIntValue(f.getString("to")) + 1);
            List<JSONObject> l = new ArrayList<>();
            for (String id : n.keySet()) l.add(obj("userid", Integer.parseInt(id), "usernick", user(id).get("usernick"), "userpic", user(id).get("userpic"), "n", n.get(id)));
            return list("list", page(desc(l, "n"), r, 10));
        });
        on(F + "ulike/myLike.json", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject k : page(desc(all("likes", "userid", r.s("userid")), "time"), r, 10)) {
                JSONObject v = video(k.getString("videoid"));
                if (v != null && v.getIntValue("videoisdel") == 0) l.add(videoRow(v));
            }
            return list("list", l);
        });
        on(F + "nvideo/getMyInfo.json", r -> {
            JSONObject u = user(r.s("userid"));
            if (u == null) return fail("用户不存在");
            int plays = 0;
            for (JSONObject v : published(v -> eq(v.get("userid"), u.get("userid")))) plays += v.getIntValue("playcount");
            JSONObject vo = userRow(u, user(r.s("elseuserid")));
            vo.put("shareurl", host + "app/share/user.html?userid=" + u.get("userid"));
            return ok(obj("userInfoVo", vo, "sumplaycount", plays));
        });
        on(F + "nvideo/getMyVideoNew.json", r -> {
            // The owner also sees drafts (5) and videos still transcoding (6); a pinned video comes first.
            boolean own = eq(r.s("userid"), r.s("elseuserid"));
            List<JSONObject> l = desc(desc(where("videos", v -> eq(v.get("userid"), r.s("userid")) && (v.getIntValue("videoisdel") == 0
                    || own && (v.getIntValue("videoisdel") == 5 || v.getIntValue("videoisdel") == 6))), "publishdate"), "sortorder");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : page(l, r, 10)) {
                JSONObject o = videoRow(v);
                o.putIfAbsent("definition", v.get("videourl"));
                rows.add(o);
            }
            return list("list", rows);
        });
        on(F + "various/addVarious.json", r -> {
            if (user(r.s("createuserid")) == null) return fail("请先登录");
            if (r.s("variousname").isEmpty()) return fail("合辑名称不能为空");
            if (has("various", "userid", r.s("createuserid"), "variousname", r.s("variousname"))) return fail("合辑已存在");
            JSONArray ids = new JSONArray();
            if (video(r.s("videoid")) != null) ids.add(r.i("videoid", 0));
            add("various", "variousid", obj("userid", r.i("createuserid", 0), "variousname", r.s("variousname"), "videoids", ids, "time", now()));
            return ok("创建成功");
        });
        on(F + "various/getVariousList.json", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject va : page(desc(all("various", "userid", r.s("createuserid")), "time"), r, 10)) {
                List<Object> ids = va.getJSONArray("videoids");
                JSONObject first = ids.isEmpty() ? null : video(String.valueOf(ids.get(0)));
                l.add(obj("variousid", va.get("variousid"), "variousname", va.get("variousname"), "videocount", ids.size(),
                        "variouspic", first == null ? "" : first.get("videopic"), "videoid", first == null ? 0 : first.get("videoid"),
                        "videotype", first == null ? 0 : first.get("videotype")));
            }
            return list("list", l);
        });
        on(F + "various/getVariousVideoList.json", r -> {
            JSONObject va = find("various", "variousid", r.s("variousid"));
            if (va == null) return fail("合辑不存在");
            List<JSONObject> l = new ArrayList<>();
            for (Object id : va.getJSONArray("videoids")) {
                JSONObject v = video(String.valueOf(id));
                if (v != null && v.getIntValue("videoisdel") == 0) l.add(videoRow(v));
            }
            return list("list", page(l, r, 10));
        });
        on(F + "various/addVariousVideo.json", r -> {
            JSONObject va = find("various", "variousid", r.s("variousid"));
            if (va == null || video(r.s("videoid")) == null) return fail("合辑或视频不存在");
            if (va.getJSONArray("videoids").contains(r.i("videoid", 0))) return fail("该视频已在合辑中");
            va.getJSONArray("videoids").add(r.i("videoid", 0));
            return ok("添加成功");
        });
        on(F + "nvideo/updateVideoSort.json", r -> {
            JSONObject v = find("videos", "videoid", r.s("videoid"), "userid", r.s("userid"));
            if (v == null) return fail("视频不存在或无权操作");
            if (r.i("sort", 0) == 1) for (JSONObject o : all("videos", "userid", r.s("userid"))) o.put("sortorder", 0);
            v.put("sortorder", r.i("sort", 0));
            return ok(r.i("sort", 0) == 1 ? "置顶成功" : "已取消置顶");
        });
    }

    // ---- templates, clips, activities ----

    static JSONObject detailRow(JSONObject d, JSONObject me) {
        JSONObject o = obj();
        o.putAll(d);
        o.put("collectionFlag", me != null && has("singleCollects", "userid", me.get("userid"), "detailid", d.get("detailid")) ? "1" : "0");
        return o;
    }

    static List<JSONObject> details(List<Object> ids, JSONObject me) {
        List<JSONObject> l = new ArrayList<>();
        for (Object id : ids) l.add(detailRow(find("details", "detailid", id), me));
        return l;
    }

    static JSONObject subjectRow(JSONObject s, JSONObject me) {
        JSONObject o = obj(), type = find("types", "cateid", s.get("cateid"));
        o.putAll(s);
        o.put("catename", type == null ? "" : type.get("typename"));
        o.put("subjectDetail", details(s.getJSONArray("details"), me));
        o.put("example", detailRow(find("details", "detailid", s.get("example")), me));
        o.put("collectionFlag", me != null && has("subjectCollects", "userid", me.get("userid"), "subjectid", s.get("subjectid")) ? "1" : "0");
        o.put("shareurl", host + "app/share/subject.html?subjectid=" + s.get("subjectid"));
        return o;
    }

    /** Videos of an activity or template: hot = most liked first (rowNum is the rank), newest = below page 1's first video. */
    static JSONObject madeWith(Req r, String key, boolean hot) {
        List<JSONObject> vs = published(v -> eq(v.get(key), r.s(key)));
        JSONObject first = video(r.s("videoid"));
        if (hot) desc(vs, "praisecount");
        else if (first != null) vs.removeIf(v -> v.getLongValue("publishdate") > first.getLongValue("publishdate"));
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : page(vs, r, 10)) {
            JSONObject o = feedRow(v, r.me()), s = find("subjects", "subjectid", v.get("subjectid")), a = find("activities", "activityid", v.get("activityid"));
            o.put("rowNum", vs.indexOf(v) + 1);
            o.put("subjectcover", s == null ? "" : s.get("cover"));
            o.put("activityname", a == null ? "" : a.get("activityname"));
            l.add(o);
        }
        return list("list", l);
    }

    static JSONObject activityRow(JSONObject a) {
        JSONObject o = obj(), u = user(a.get("userid"));
        List<JSONObject> vs = published(v -> eq(v.get("activityid"), a.get("activityid")));
        o.putAll(a);
        o.put("usernick", u.get("usernick"));
        o.put("userpic", u.get("userpic"));
        o.put("activitynum", String.valueOf(vs.size()));
        o.put("time", date(a.getLongValue("time")));
        if (!vs.isEmpty()) for (String k : new String[]{"videourl", "videopic"}) o.put(k, vs.get(0).get(k));
        o.put("shareurl", host + "app/share/activity.html?activityid=" + a.get("activityid"));
        return o;
    }

    static void material() {
        on(M + "subject/type.json", r -> list("typeList", all("types", "category", "0")));
        on(M + "subject/label.json", r -> list("labelList", all("types", "category", r.s("category"))));
        H subjects = r -> {
            List<JSONObject> l = new ArrayList<>();
            String label = r.s("label").equals("0") ? "" : r.s("label");
            for (JSONObject s : page(where("subjects", s -> eq(s.get("cateid"), r.s("typeid")) && (label.isEmpty() || eq(s.get("label"), label))), r, 10))
                l.add(subjectRow(s, r.me()));
            return ok(obj("subjectList", l, "sysAd", all("ads", "pos", "subject")));
        };
        on(M + "subject/list.json", subjects);
        on(M + "subject/more.json", subjects);
        on(M + "subject/detail.json", r -> {
            JSONObject s = find("subjects", "subjectid", r.s("subjectid"));
            return s == null ? fail("模板不存在") : ok(subjectRow(s, r.me()));
        });
        on(M + "subject/freeshoot.json", r -> {
            JSONObject s = find("subjects", "free", 1);
            return s == null ? fail("暂无自由拍模板") : ok(subjectRow(s, r.me()));
        });
        on(M + "subject/search.json", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject s : page(where("subjects", s -> s.getString("title").contains(r.s("keyword"))), r, 10)) l.add(subjectRow(s, r.me()));
            return ok(obj("subjectList", l));
        });
        on(M + "subject/hotlist.json", r -> madeWith(r, "subjectid", true));
        on(M + "subject/newestlist.json", r -> madeWith(r, "subjectid", false));
        on(A + "activity/hotlist.json", r -> madeWith(r, "activityid", true));
        on(A + "activity/newestlist.json", r -> madeWith(r, "activityid", false));
        on(M + "collection/collect.json", r -> {
            JSONObject me = user(r.s("userid")), s = find("subjects", "subjectid", r.s("subjectid"));
            if (me == null) return fail("请先登录");
            if (s == null) return fail("模板不存在");
            remove("subjectCollects", "userid", me.get("userid"), "subjectid", s.get("subjectid"));
            if (r.s("operate").equals("1")) t("subjectCollects").add(obj("userid", me.get("userid"), "subjectid", s.get("subjectid"), "time", now()));
            return ok(r.s("operate").equals("1") ? "收藏成功" : "已取消收藏");
        });
        on(M + "collection/list.json", r -> {
            JSONObject me = user(r.s("userid"));
            if (me == null) return fail("请先登录");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : desc(all("subjectCollects", "userid", me.get("userid")), "time")) {
                JSONObject s = find("subjects", "subjectid", c.get("subjectid"));
                if (r.s("typeid").isEmpty() || eq(s.get("cateid"), r.s("typeid"))) l.add(subjectRow(s, me));
            }
            return list("collectionList", page(l, r, 10));
        });
        on(M + "subject/singleList.json", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject d : page(where("details", d -> eq(d.get("type"), r.s("type")) && (r.s("label").isEmpty() || eq(d.get("label"), r.s("label")))), r, 8))
                l.add(detailRow(d, r.me()));
            return list("singleList", l);
        });
        on(M + "collection/singleCollectList.json", r -> {
            JSONObject me = user(r.s("userid"));
            if (me == null) return fail("请先登录");
            String type = r.s("type").equals("1") ? "0" : "3";
            List<Object> ids = new ArrayList<>();
            for (JSONObject c : desc(all("singleCollects", "userid", me.get("userid")), "time"))
                if (has("details", "detailid", c.get("detailid"), "type", type)) ids.add(c.get("detailid"));
            return list("singleList", page(details(ids, me), r, 8));
        });
        on(M + "collection/singleCollect.json", r -> {
            JSONObject me = user(r.s("userid"));
            if (me == null) return fail("请先登录");
            if (!has("details", "detailid", r.s("detailid"))) return fail("素材不存在");
            remove("singleCollects", "userid", me.get("userid"), "detailid", r.s("detailid"));
            if (r.s("operate").equals("1")) t("singleCollects").add(obj("userid", me.get("userid"), "detailid", r.i("detailid", 0), "time", now()));
            return ok(r.s("operate").equals("1") ? "收藏成功" : "已取消收藏");
        });
        on(M + "subject/customizeList.json", r -> {
            JSONObject me = r.me();
            if (me == null) return fail("请先登录");
            List<JSONObject> l = new ArrayList<>();
            JSONObject defs = me.getJSONObject("defaults");
            for (JSONObject c : desc(all("singleCollects", "userid", me.get("userid")), "time")) {
                JSONObject d = detailRow(find("details", "detailid", c.get("detailid")), me);
                d.put("isdefault", defs != null && eq(defs.get(d.getString("type")), d.get("detailid")) ? "1" : "0");
                l.add(d);
            }
            JSONObject o = list("customizeList", page(l, r, 8));
            o.put("content", "收藏的片头和转场会出现在这里");
            return o;
        });
        on(M + "subject/setDefault.json", r -> {
            JSONObject me = r.me(), d = find("details", "detailid", r.s("detailid"));
            if (me == null) return fail("请先登录");
            if (d == null) return fail("素材不存在");
            JSONObject defs = me.getJSONObject("defaults");
            if (defs == null) me.put("defaults", defs = obj());
            if (r.s("operate").equals("1")) defs.put(d.getString("type"), d.get("detailid"));
            else defs.remove(d.getString("type"));
            return ok(r.s("operate").equals("1") ? "已设为默认" : "已取消默认");
        });
        on(M + "info/getMaterialTitle.json", r -> ok(conf().get("materialTitle")));
        on(M + "info/ready.json", r -> user(r.s("userid")) == null ? fail("请先登录") : ok("可以上传"));

        on(A + "activity/list.json", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : page(desc(where("activities", a -> r.s("activitytype").isEmpty() || eq(a.get("activitytype"), r.s("activitytype"))), "time"), r, 10))
                l.add(activityRow(a));
            return ok(obj("list", l, "sysAd", find("ads", "pos", "activity")));
        });
        on(A + "activity/search.json", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : page(where("activities", a -> a.getString("activityname").contains(r.s("keyword"))), r, 10)) l.add(activityRow(a));
            return list("list", l);
        });
        on(A + "activity/add.json", r -> {
            if (user(r.s("userid")) == null) return fail("请先登录");
            if (r.s("activityname").isEmpty()) return fail("主题名称不能为空");
            if (has("activities", "activityname", r.s("activityname"))) return fail("主题已存在");
            JSONObject a = add("activities", "activityid", obj("activityname", r.s("activityname"), "activitytype", r.s("activitytype"),
                    "activitydescribe", r.s("activitydescribe"), "userid", r.i("userid", 0), "time", now()));
            return ok(obj("activityid", a.get("activityid"), "activityname", a.get("activityname")));
        });
        on(A + "activity/detail.json", r -> {
            JSONObject a = find("activities", "activityid", r.s("activityid"));
            if (a == null) return fail("主题不存在");
            JSONObject o = activityRow(a), s = find("subjects", "subjectid", a.get("subjectid"));
            if (s != null) {
                JSONObject sr = subjectRow(s, r.me());
                for (String k : new String[]{"subjectDetail", "example", "bgmratio", "title"}) o.put(k, sr.get(k));
            }
            o.put("typeList", all("types", "category", "0"));
            return ok(o);
        });
    }

    // ---- wallet, coins, rewards ----

    static JSONObject payOrder(Req r, String kind, JSONObject extra) {
        JSONObject o = obj("orderno", "P" + now() + digits(3), "userid", r.s("userid"), "kind", kind, "payrmb", r.s("payrmb"),
                "paytype", r.s("type"), "paid", false, "settled", false, "time", now());
        o.putAll(extra);
        t("payorders").add(o);
        return o;
    }

    static JSONObject wxAnswer(JSONObject o) {
        return ok(obj("orderno", o.get("orderno"), "appid", conf().get("wxAppId"), "partnerid", conf().get("wxPartnerId"),
                "prepayid", "wx" + o.get("orderno"), "package", "Sign=WXPay", "noncestr", digits(16), "timestamp", String.valueOf(now() / 1000),
                "sign", Integer.toHexString(o.getString("orderno").hashCode())));
    }

    static JSONObject aliAnswer(JSONObject o, String subject) {
        return ok(obj("orderno", o.get("orderno"), "orderString", "app_id=" + conf().get("aliAppId") + "&out_trade_no=" + o.get("orderno")
                + "&total_amount=" + o.get("payrmb") + "&subject=" + subject));
    }

    /** An order answers paid only once something marked it paid; then its coins or reward are booked once. */
    static JSONObject query(Req r, String done) {
        JSONObject o = find("payorders", "orderno", r.s("orderno"), "userid", r.s("userid"));
        if (o == null) return fail("订单不存在");
        if (!o.getBooleanValue("paid")) return fail("订单未支付");
        if (!o.getBooleanValue("settled")) {
            o.put("settled", true);
            JSONObject u = user(o.get("userid"));
            if (o.getString("kind").equals("fzb")) {
                u.put("fzb", u.getIntValue("fzb") + o.getIntValue("number"));
                add("records", "recordid", obj("userid", u.get("userid"), "kind", "recharge", "money", o.get("payrmb"), "fzb", o.get("number"),
                        "statusstr", "已到账", "time", now()));
            } else {
                JSONObject v = video(o.getString("videoid")), owner = v == null ? null : user(v.get("userid"));
                add("records", "recordid", obj("userid", u.get("userid"), "kind", "consume", "money", o.get("payrmb"), "statusstr", "打赏", "time", now()));
                if (owner != null) {
                    owner.put("money", money(owner.getDoubleValue("money") + o.getDoubleValue("payrmb")));
                    owner.put("allgain", money(owner.getDoubleValue("allgain") + o.getDoubleValue("payrmb")));
                    add("records", "recordid", obj("userid", owner.get("userid"), "kind", "income", "money", o.get("payrmb"), "statusstr", "打赏", "time", now()));
                }
            }
        }
        return ok(done);
    }

    /** Rewards to a user (or one video of theirs) summed per giver, largest first, with rank numbers. */
    static List<JSONObject> rank(String otherid, String videoid) {
        JSONObject sums = obj();
        for (JSONObject w : t("rewards"))
            if (eq(w.get("otherid"), otherid) || eq(w.get("videoid"), videoid))
                sums.put(w.getString("userid"), sums.getDoubleValue(w.getString("userid")) + w.getDoubleValue("money"));
        List<JSONObject> l = new ArrayList<>();
        for (String id : sums.keySet()) {
            JSONObject u = user(id);
            l.add(obj("userid", u.get("userid"), "usernick", u.get("usernick"), "userpic", u.get("userpic"), "usertype", u.get("usertype"),
                    "money", money(sums.getDoubleValue(id)), "updownflag", "1"));
        }
        desc(l, "money");
        for (int i = 0; i < l.size(); i++) l.get(i).put("rownum", i + 1);
        return l;
    }

    static JSONObject rankAnswer(Req r, List<JSONObject> l, JSONObject me) {
        JSONObject info = me == null ? obj() : obj("userid", me.get("userid"), "usernick", me.get("usernick"), "userpic", me.get("userpic"),
                "usertype", me.get("usertype"), "money", "0", "rownum", 0);
        for (JSONObject x : l) if (me != null && eq(x.get("userid"), me.get("userid"))) info = x;
        return ok(obj("list", page(l, r, 10), "info", info));
    }

    static JSONObject records(Req r, JSONObject u, String kind) {
        if (u == null) return fail("请先登录");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : desc(all("records", "userid", u.get("userid"), "kind", kind), "time")) {
            JSONObject o = obj();
            o.putAll(x);
            o.put("time", date(x.getLongValue("time")));
            l.add(o);
        }
        return list("list", page(l, r, 12));
    }

    /** 加钟 received (irecord) or given (erecord) by the caller, as record rows. */
    static JSONObject zazRecords(Req r, boolean in) {
        JSONObject me = r.me();
        if (me == null) return fail("请先登录");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject w : desc(all("rewards", in ? "otherid" : "userid", me.get("userid")), "time")) {
            JSONObject u = user(w.get(in ? "userid" : "otherid"));
            l.add(obj("money", in ? w.get("num") + "个钟" : w.get("money") + "分钟币", "time", date(w.getLongValue("time")),
                    "statusstr", (in ? "来自" : "给") + (u == null ? "" : u.get("usernick"))));
        }
        return list("list", page(l, r, 8));
    }

    static JSONObject coinPay(Req r, boolean wx) {
        JSONObject g = find("coinGoods", "goodsid", r.s("goodsid"));
        if (user(r.s("userid")) == null) return fail("请先登录");
        if (g == null || r.d("payrmb") != g.getDoubleValue("price")) return fail("商品不存在或金额不符");
        JSONObject o = payOrder(r, "fzb", obj("goodsid", g.get("goodsid"), "number", g.get("number")));
        return wx ? wxAnswer(o) : aliAnswer(o, String.valueOf(g.get("goodsname")));
    }

    static JSONObject reward(Req r, boolean wx) {
        if (user(r.s("userid")) == null) return fail("请先登录");
        if (video(r.s("videoid")) == null || r.d("payrmb") <= 0) return fail("打赏金额不正确");
        JSONObject o = payOrder(r, "reward", obj("videoid", r.s("videoid")));
        return wx ? wxAnswer(o) : aliAnswer(o, "打赏");
    }

    static void wallet() {
        on(A + "live/account/getMyAccount.json", r -> {
            JSONObject u = find("users", "token", r.s("logintoken"));
            if (u == null) return r.s("logintoken").isEmpty() ? fail("请先登录") : res(2, "您的账号已在其他设备登录", null);
            return ok(obj("fzbsum", String.valueOf(u.getIntValue("fzb")), "actualmoney", money(u.getDoubleValue("money")),
                    "allgain", money(u.getDoubleValue("allgain"))));
        });
        on(A + "live/account/readyWithdraw.json", r -> {
            JSONObject u = find("users", "token", r.s("logintoken"));
            if (u == null) return fail("登录已失效");
            boolean bound = u.getString("alipayaccount") != null;
            // Name and ID card: those of the bound account, else those of the real-name certification.
            Object id = bound ? u.get("operatorid") : u.getOrDefault("idcard", ""), name = bound ? u.get("operatorname") : u.getOrDefault("realname", "");
            return ok(obj("boundflag", bound ? "1" : "0", "alipayaccount", bound ? u.get("alipayaccount") : "", "operatorid", id,
                    "operatorname", name, "withdrawMin", conf().get("withdrawMin")));
        });
        on(A + "live/account/boundAliPay.json", r -> {
            JSONObject u = user(r.s("userid"));
            if (u == null) return fail("请先登录");
            if (r.s("name").isEmpty() || !r.s("IDcard").matches("\\d{17}[\\dXx]")) return fail("请先完成实名认证");
            if (r.s("alipayaccount").isEmpty()) return fail("请填写支付宝账号");
            u.put("operatorname", r.s("name"));
            u.put("operatorid", r.s("IDcard"));
            u.put("alipayaccount", r.s("alipayaccount"));
            return ok("绑定成功");
        });
        on(A + "live/account/updateBoundAliPay.json", r -> {
            JSONObject u = user(r.s("userid"));
            if (u == null || u.getString("alipayaccount") == null) return fail("尚未绑定支付宝");
            if (r.s("alipayaccount").isEmpty()) return fail("请填写支付宝账号");
            u.put("alipayaccount", r.s("alipayaccount"));
            return ok("修改成功");
        });
        on(A + "live/account/insertWithdrawRecord.json", r -> {
            JSONObject u = user(r.s("userid"));
            double m = r.d("money");
            if (u == null) return fail("请先登录");
            if (u.getString("alipayaccount") == null) return fail("尚未绑定支付宝");
            if (!codeOk(r.s("phone"), r.s("code"))) return fail("验证码错误");
            if (m < conf().getDoubleValue("withdrawMin")) return fail("提现金额不能低于" + conf().get("withdrawMin") + "元");
            if (m > u.getDoubleValue("money")) return fail("余额不足");
            u.put("money", money(u.getDoubleValue("money") - m));
            add("records", "recordid", obj("userid", u.get("userid"), "kind", "withdraw", "money", money(m), "alipayaccount",
                    u.get("alipayaccount"), "statusstr", "处理中", "time", now()));
            return ok("提现申请已提交");
        });
        on(A + "live/account/getWithdrawRecord.json", r -> records(r, user(r.s("userid")), "withdraw"));
        on(A + "live/account/getMyRechargeRecord.json", r -> records(r, user(r.s("userid")), "recharge"));
        on(A + "user/account/recharge.json", r -> records(r, r.me(), "recharge"));
        on(A + "live/account/getMyIncomeRecord.json", r -> records(r, user(r.s("userid")), "income"));
        on(A + "live/account/getMyConsumeRecord.json", r -> records(r, user(r.s("userid")), "consume"));
        on(A + "user/account/irecord.json", r -> zazRecords(r, true));
        on(A + "user/account/erecord.json", r -> zazRecords(r, false));
        on(A + "user/account/info.json", r -> {
            JSONObject u = r.me();
            return u == null ? fail("请先登录") : ok(obj("fzbsum", String.valueOf(u.getIntValue("fzb")), "zazsum",
                    String.valueOf(u.getIntValue("zaz")), "tip", conf().get("walletTip")));
        });
        on(A + "pay/goods/fzb.json", r -> {
            JSONObject u = r.me();
            return u == null ? fail("请先登录") : ok(obj("fzb", String.valueOf(u.getIntValue("fzb")), "tip", conf().get("fzbTip"),
                    "goodslist", t("coinGoods")));
        });
        on(A + "pay/payment/wxpay.json", r -> coinPay(r, true));
        on(A + "pay/payment/alipay.json", r -> coinPay(r, false));
        on(A + "pay/order/query.json", r -> query(r, "充值成功"));
        on(A + "video/pay/wechatReward.json", r -> reward(r, true));
        on(A + "video/pay/zfbRechargeFzb.json", r -> reward(r, false));
        on(A + "video/pay/getOrderInfo.json", r -> query(r, "打赏成功"));
        on(A + "live/account/getRewardRankList.json", r -> rankAnswer(r, rank(null, r.s("videoid")), user(r.s("userid"))));
        on(A + "pay/goods/zaz.json", r -> {
            List<JSONObject> l = rank(r.s("otherid"), null);
            return ok(obj("goodslist", t("zazGoods"), "userlist", l.subList(0, Math.min(5, l.size())), "tip", conf().get("zazTip")));
        });
        on(A + "pay/virtual/rewardfzbtovideo.json", r -> {
            JSONObject me = r.me(), to = user(r.s("otherid")), g = find("zazGoods", "goodsid", r.s("goodsid"));
            int num = r.i("num", 0), n = g == null ? 0 : g.getIntValue("number");
            if (me == null) return fail("请先登录");
            if (to == null || g == null || num <= 0) return fail("加钟失败");
            if (me == to) return fail("不能给自己加钟");
            int cost = n == 0 ? num * g.getIntValue("ratio") : g.getIntValue("price");
            if (n != 0 && num != n || r.d("price") != cost) return fail("加钟数量或金额不符");
            if (me.getIntValue("fzb") < cost) return fail("分钟币余额不足");
            me.put("fzb", me.getIntValue("fzb") - cost);
            to.put("zaz", to.getIntValue("zaz") + num);
            add("rewards", "rewardid", obj("userid", me.get("userid"), "otherid", to.get("userid"), "videoid", r.s("videoid"),
                    "goodsid", g.get("goodsid"), "num", num, "money", cost, "time", now()));
            return ok("加钟成功");
        });
        on(A + "pay/virtual/rewardrank.json", r -> rankAnswer(r, rank(r.s("otherid"), null), r.me()));
    }

    // ---- configuration, ads, installs, music ----

    static void misc() {
        on(F + "manageWeb/systemConfiguration.json", r -> {
            JSONObject o = obj();
            o.putAll(conf().getJSONObject("server"));
            o.put("isUpdate", eq(o.get("code"), r.s("code")) ? 0 : 1);
            return ok(o);
        });
        on(F + "sysMessage/getIsOrNoHotRepair.json", r -> ok(obj("isOrNo", conf().get("hotRepair"))));
        on(F + "sysMessage/getServerTime.json", r -> ok(obj("serverTime", now())));
        on(F + "sysMessage/getStart.json", r -> ok(obj("serverTime", now(), "SLOGEN", conf().get("slogan"), "hotRepairTime", conf().get("hotRepairTime"))));
        on(F + "sysAd/operate.json", r -> {
            JSONObject ad = find("ads", "adid", r.s("adid"));
            if (ad == null) return fail("广告不存在");
            String k = "operate" + r.s("operate");
            ad.put(k, ad.getIntValue(k) + 1);
            return ok("成功");
        });
        on(F + "activity/generalize.json", r -> {
            if (r.s("mobilenum").isEmpty()) return fail("缺少设备号");
            t("installs").add(obj("mobilenum", r.s("mobilenum"), "channel", r.s("channel"), "phonenum", r.s("phonenum"), "time", now()));
            return ok("成功");
        });
        on(A + "demo/video/getMusicCommend.json", r -> list("list", page(t("music"), r, 15)));
    }
}
