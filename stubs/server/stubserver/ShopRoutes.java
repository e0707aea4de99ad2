// Stand-in for the app's backend server (tests and the start command run it on 127.0.0.1).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.*;

/** The shop's endpoints (AdressPhpApi, under /V200/); the shop beans read status as the text "1". */
class ShopRoutes {
    static final String[] STATES = {"0", "交易关闭", "10", "待付款", "20", "待发货", "30", "待收货", "40", "交易成功"};

    static JSONObject sok(Object data) {
        return res("1", "成功", data);
    }

    static JSONObject sok(String msg) {
        return res("1", msg, null);
    }

    static JSONObject sfail(String msg) {
        return res("0", msg, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<JSONObject> specs(JSONObject g) {
        return (List) g.getJSONArray("specs");
    }

    static JSONObject spec(JSONObject g, String id) {
        for (JSONObject s : specs(g)) if (eq(s.get("spec_id"), id)) return s;
        return null;
    }

    static JSONObject goodsRow(JSONObject g) {
        JSONObject o = obj(), u = user(g.get("auctionid")), v = find("videos", "videoid", g.get("videoid"));
        o.putAll(g);
        o.remove("specs");
        o.put("auctionname", u.get("usernick"));
        o.put("auctionpic", u.get("userpic"));
        if (v != null) for (String k : new String[]{"videoname", "videopic", "videourl", "time", "videodescribe", "playcount"}) o.put(k, v.get(k));
        int stock = 0;
        for (JSONObject s : specs(g)) stock += s.getIntValue("stock");
        o.put("stock", stock);
        o.put("sale_counts", g.get("sale_count"));
        o.put("evaluatecount", comments(g, false).size());
        o.put("tag_list", Arrays.asList(g.getString("goods_tags").split(" ")));
        o.put("shareurl", host + "V200/share/goods.html?goods_id=" + g.get("goods_id"));
        return o;
    }

    /** The goods' text reviews, or its buyer shows (reviews with a video), newest first. */
    static List<JSONObject> comments(JSONObject g, boolean shows) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : desc(all("gcomments", "goods_id", g.get("goods_id")), "evaluatetime")) {
            if (c.getString("videourl").isEmpty() == shows) continue;
            JSONObject o = obj(), u = user(c.get("userid"));
            o.putAll(c);
            o.put("usernick", u.get("usernick"));
            o.put("userpic", u.get("userpic"));
            o.put("evaluatetime", date(c.getLongValue("evaluatetime")));
            l.add(o);
        }
        return l;
    }

    /**
     * The names of the region that the order's ids name, from the app's own list (its asset province_data.json);
     * a city named as its province is said once, as the app's region picker shows it.
     */
    static String region(Req r) throws IOException {
        JSONArray level = JSON.parseArray(new String(Files.readAllBytes(Paths.get("src/main/assets/province_data.json")), StandardCharsets.UTF_8));
        String[] ids = {r.s("province_id"), r.s("city_id"), r.s("county_id")}, below = {"city", "area", ""};
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ids.length && level != null; i++) {
            JSONObject a = null;
            for (Object o : level) if (eq(((JSONObject) o).get("area_id"), ids[i])) a = (JSONObject) o;
            if (a == null) break;
            if (!names.contains(a.getString("name"))) names.add(a.getString("name"));
            level = a.getJSONArray(below[i]);
        }
        return String.join(" ", names);
    }

    static List<JSONObject> rows(List<JSONObject> goods) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : goods) l.add(goodsRow(g));
        return l;
    }

    static String state(Object code) {
        for (int i = 0; i < STATES.length; i += 2) if (eq(STATES[i], code)) return STATES[i + 1];
        return "";
    }

    static List<List<String>> handles(int state) {
        String[][] h = state == 10 ? new String[][]{{"1", "取消订单", "0"}, {"2", "付款", "1"}}
                : state == 20 ? new String[][]{{"4", "联系客服", "0"}}
                : state == 30 ? new String[][]{{"3", "退款退货", "0"}, {"5", "确认收货", "1"}}
                : state == 40 ? new String[][]{{"6", "删除订单", "0"}, {"7", "评价", "1"}}
                : new String[][]{{"6", "删除订单", "0"}, {"8", "再次购买", "1"}};
        List<List<String>> l = new ArrayList<>();
        for (String[] x : h) l.add(Arrays.asList(x));
        return l;
    }

    static JSONObject orderView(JSONObject o) {
        JSONObject g = find("goods", "goods_id", o.get("goods_id")), s = spec(g, o.getString("spec_id")), u = user(g.get("auctionid"));
        JSONObject item = obj("goods_id", g.getString("goods_id"), "goods_image", g.get("default_image"), "goods_name", g.get("goods_name"),
                "goods_price", o.get("price"), "quantity", o.getString("quantity"), "specification", s == null ? "" : s.getString("speclist").replace('_', ' '));
        List<String> info = new ArrayList<>();
        info.add("订单编号：" + o.get("order_sn"));
        info.add("下单时间：" + date(o.getLongValue("add_time")));
        if (o.get("pay_time") != null) info.add("付款时间：" + date(o.getLongValue("pay_time")));
        info.add("买家留言：" + o.get("remark"));
        return obj("order_id", o.getString("order_id"), "order_sn", o.get("order_sn"), "statusstr", state(o.get("state")),
                "apphandle", handles(o.getIntValue("state")), "addressman", o.get("addressman"), "phone", o.get("phone"),
                "alladdress", o.get("alladdress"), "auctionid", u.getString("userid"), "auctionname", u.get("usernick"),
                "auctionpic", u.get("userpic"), "order_amount", o.get("amount"), "ordergoods", Arrays.asList(item), "orderinfo", info);
    }

    static JSONObject myOrder(Req r) {
        JSONObject me = r.me();
        return me == null ? null : find("orders", "order_id", r.s("order_id"), "userid", me.get("userid"), "deleted", false);
    }

    static void register() {
        on(V + "Goods/goodsDetails", r -> {
            JSONObject g = find("goods", "goods_id", r.s("goods_id")), me = r.me();
            if (g == null) return sfail("商品不存在");
            JSONObject info = goodsRow(g), u = user(g.get("auctionid"));
            List<JSONObject> cs = comments(g, false), shows = comments(g, true);
            info.put("commentList", cs.subList(0, Math.min(3, cs.size())));
            info.put("comment_count", String.valueOf(cs.size()));
            info.put("buyshow", shows.subList(0, Math.min(5, shows.size())));
            info.put("buyshowcount", String.valueOf(shows.size()));
            List<String> types = g.getJSONArray("spec_type").toJavaList(String.class);
            info.put("spec_type_str", String.join(" ", types));
            int sales = 0;
            for (JSONObject x : all("goods", "auctionid", g.get("auctionid"))) sales += x.getIntValue("sale_count");
            JSONObject auction = obj("auctionid", u.getString("userid"), "auctionname", u.get("usernick"), "auctionPic", u.get("userpic"),
                    "attentionFlag", Routes.follows(me, u.get("userid")) ? "1" : "0",
                    "collectFlag", me != null && has("goodsCollects", "userid", me.get("userid"), "videoid", g.get("videoid")) ? "1" : "0",
                    "attention_count", String.valueOf(all("follows", "to", u.get("userid")).size()), "salecount", String.valueOf(sales));
            List<JSONObject> specInfo = new ArrayList<>();
            List<List<String>> specList = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                Set<String> vals = new LinkedHashSet<>();
                for (JSONObject s : specs(g)) vals.add(s.getString("speclist").split("_")[i]);
                specList.add(new ArrayList<>(vals));
            }
            for (JSONObject s : specs(g)) {
                JSONObject o = obj("goods_id", g.getString("goods_id"));
                o.putAll(s);
                specInfo.add(o);
            }
            return sok(obj("goodsInfo", info, "auctionInfo", auction, "specInfo", specInfo, "specList", specList));
        });
        on(V + "Index/getHotList", r -> sok(obj("list", rows(page(desc(all("goods", "cate_id", r.s("cate_id")), "sale_count"), r, 6)))));
        on(V + "Index/getCateList", r -> sok(obj("list", t("shopCates"))));
        on(V + "Index/getIndexList", r -> sok(obj("list", rows(page(t("goods"), r, 10)), "list_banner", t("banners"))));
        on(V + "Index/getStoreGcategory", r -> sok(obj("list", rows(page(all("goods", "cate_id", r.s("cate_id")), r, 10)))));
        on(V + "Index/getGoodsList", r -> {
            JSONObject o = sok(obj("list", rows(page(where("goods", g -> g.getString("goods_name").contains(r.s("keyword"))), r, 10))));
            o.put("run_time", String.valueOf(now() / 1000));
            return o;
        });
        on(V + "User/changeCollect", r -> {
            JSONObject me = r.me();
            if (me == null) return sfail("请先登录");
            if (!has("goods", "videoid", r.s("videoid"))) return sfail("商品不存在");
            remove("goodsCollects", "userid", me.get("userid"), "videoid", r.s("videoid"));
            if (r.i("flag", 0) == 0) t("goodsCollects").add(obj("userid", me.get("userid"), "videoid", r.s("videoid"), "time", now()));
            return sok(r.i("flag", 0) == 0 ? "收藏成功" : "已取消收藏");
        });
        on(V + "Order/orderOneGoods", r -> {
            JSONObject me = r.me(), g = find("goods", "goods_id", r.s("goods_id"));
            if (me == null) return sfail("请先登录");
            if (g == null) return sfail("商品不存在");
            JSONObject s = spec(g, r.s("spec_id")), addr = me.getJSONObject("address");
            if (s == null && !specs(g).isEmpty()) return sfail("请选择规格");
            me.put("ad_videoid", r.s("ad_videoid"));
            int q = Math.max(1, r.i("quantity", r.i("count", 1)));
            double price = s == null ? g.getDoubleValue("price") : s.getDoubleValue("price");
            JSONObject o = obj("allmoney", money(price * q), "list", Arrays.asList(obj("auctionname", user(g.get("auctionid")).get("usernick"),
                    "auctionpic", user(g.get("auctionid")).get("userpic"), "listgoods", Arrays.asList(obj("default_image", g.get("default_image"),
                            "goods_name", g.get("goods_name"), "specstr", s == null ? "" : s.getString("speclist").replace('_', ' '),
                            "price", money(price), "quantity", String.valueOf(q))))));
            for (String k : new String[]{"addressman", "phone", "alladdress", "address", "province_id", "city_id", "county_id"})
                o.put(k, addr == null || addr.get(k) == null ? "" : addr.get(k));
            return sok(o);
        });
        on(V + "Order/createPayOrder", r -> {
            JSONObject me = r.me(), g = find("goods", "goods_id", r.s("goods_id"));
            if (me == null) return sfail("请先登录");
            if (g == null) return sfail("商品不存在");
            JSONObject s = spec(g, r.s("spec_id"));
            int q = r.i("quantity", 0);
            if (s == null && !specs(g).isEmpty()) return sfail("请选择规格");
            if (q <= 0) return sfail("购买数量不正确");
            if (r.s("addressman").isEmpty() || r.s("phone").isEmpty() || r.s("address").isEmpty()) return sfail("请填写收货地址");
            if (s != null && s.getIntValue("stock") < q) return sfail("库存不足");
            if (s != null) s.put("stock", s.getIntValue("stock") - q);
            double price = s == null ? g.getDoubleValue("price") : s.getDoubleValue("price");
            JSONObject addr = obj();
            for (String k : new String[]{"addressman", "phone", "address", "province_id", "city_id", "county_id"}) addr.put(k, r.s(k));
            addr.put("alladdress", (region(r) + " " + r.s("address")).trim());
            me.put("address", addr);
            JSONObject o = obj("userid", me.get("userid"), "goods_id", g.get("goods_id"), "spec_id", r.s("spec_id"), "quantity", q,
                    "price", money(price), "amount", money(price * q), "remark", r.s("remark"), "ad_videoid", me.get("ad_videoid"), "state", 10, "deleted", false, "add_time", now());
            o.putAll(addr);
            add("orders", "order_id", o);
            o.put("order_sn", "FZ" + now() / 1000 + o.get("order_id"));
            return sok(obj("order_id", o.getString("order_id")));
        });
        on(V + "Pay/setAppPay", r -> {
            JSONObject o = myOrder(r);
            if (o == null) return sfail("订单不存在");
            if (o.getIntValue("state") != 10) return sfail("该订单不能付款");
            o.put("paytype", r.s("paytype"));
            return sok(obj("url", "app_id=" + conf().get("aliAppId") + "&out_trade_no=" + o.get("order_sn") + "&total_amount="
                    + o.get("amount") + "&subject=" + find("goods", "goods_id", o.get("goods_id")).get("goods_name")));
        });
        on(V + "Pay/payReturn", r -> {
            JSONObject me = r.me(), o = null;
            if (me == null) return sfail("请先登录");
            for (JSONObject x : desc(all("orders", "userid", me.get("userid")), "add_time"))
                if (o == null && x.get("paytype") != null || r.s("result").contains(x.getString("order_sn"))) o = x;
            if (o == null) return sfail("订单不存在");
            if (o.getIntValue("state") == 10) return sfail("订单尚未支付");
            return sok(obj("alladdress", o.get("alladdress"), "addressman", o.get("addressman"), "phone", o.get("phone"),
                    "order_id", o.getString("order_id"), "order_sn", o.get("order_sn"), "add_time", date(o.getLongValue("add_time")),
                    "successtime", date(o.getLongValue("pay_time")), "paytypestr", "2".equals(o.get("paytype")) ? "微信支付" : "支付宝"));
        });
        on(V + "User/orderDetail", r -> {
            JSONObject o = myOrder(r);
            return o == null ? sfail("订单不存在") : sok(orderView(o));
        });
        on(V + "User/userOrderList", r -> {
            JSONObject me = r.me();
            if (me == null) return sfail("请先登录");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : page(desc(all("orders", "userid", me.get("userid"), "deleted", false), "add_time"), r, 10)) l.add(orderView(o));
            return sok(obj("list", l));
        });
        on(V + "User/orderSetStatus", r -> {
            JSONObject o = myOrder(r);
            if (o == null) return sfail("订单不存在");
            int st = o.getIntValue("state");
            switch (r.s("settype")) {
                case "1":
                    if (st != 10 && st != 20) return sfail("该订单不能取消");
                    if (r.s("whyreturn").isEmpty()) return sfail("请选择取消原因");
                    JSONObject s = spec(find("goods", "goods_id", o.get("goods_id")), o.getString("spec_id"));
                    if (s != null) s.put("stock", s.getIntValue("stock") + o.getIntValue("quantity"));
                    o.put("state", 0);
                    o.put("reason", r.s("whyreturn"));
                    return sok("订单已取消");
                case "2":
                    if (st != 30) return sfail("该订单不能确认收货");
                    o.put("state", 40);
                    return sok("已确认收货");
                case "3":
                    if (st != 0 && st != 40) return sfail("该订单不能删除");
                    o.put("deleted", true);
                    return sok("订单已删除");
                default:
                    return sfail("未知操作");
            }
        });
        on(V + "Goods/goodsCommentList", r -> {
            JSONObject g = find("goods", "goods_id", r.s("goods_id")), me = r.me();
            if (g == null) return sfail("商品不存在");
            List<JSONObject> shows = comments(g, true);
            JSONObject rec = null;
            if (me != null) for (JSONObject o : all("orders", "userid", me.get("userid"), "goods_id", g.get("goods_id"), "state", 40))
                if (!o.getBooleanValue("reviewed")) rec = o;
            JSONObject s = rec == null ? null : spec(g, rec.getString("spec_id"));
            JSONObject o = sok(obj("commentlist", page(comments(g, false), r, 10), "showlist", shows.subList(0, Math.min(10, shows.size())),
                    "buyshowcount", String.valueOf(shows.size()), "rec_id", rec == null ? "" : rec.getString("order_id"),
                    "specification", s == null ? "" : s.getString("speclist").replace('_', ' ')));
            o.put("run_time", String.valueOf(now() / 1000));
            return o;
        });
        on(V + "User/sendShow", r -> {
            JSONObject me = r.me(), g = find("goods", "goods_id", r.s("goods_id"));
            if (me == null) return sfail("请先登录");
            if (g == null) return sfail("商品不存在");
            if (r.s("content").isEmpty()) return sfail("评价内容不能为空");
            JSONObject rec = r.s("rec_id").isEmpty() ? null : find("orders", "order_id", r.s("rec_id"), "userid", me.get("userid"), "goods_id", g.get("goods_id"));
            if (!r.s("rec_id").isEmpty() && rec == null) return sfail("订单不存在");
            JSONObject s = rec == null ? null : spec(g, rec.getString("spec_id"));
            if (rec != null) rec.put("reviewed", true);
            add("gcomments", "show_id", obj("goods_id", g.get("goods_id"), "userid", me.get("userid"), "evaluatecontent", r.s("content"),
                    "evaluatetime", now(), "videourl", r.s("videourl"), "videopic", r.s("imageurl"), "time", r.s("duration"),
                    "videoid", r.s("videoid"), "specification", s == null ? "" : s.getString("speclist").replace('_', ' ')));
            return sok("发布成功");
        });
        on(V + "Goods/goodsShowList", r -> {
            JSONObject g = find("goods", "goods_id", r.s("goods_id"));
            return g == null ? sfail("商品不存在") : sok(obj("showlist", page(comments(g, true), r, 10)));
        });
        on(V + "Goods/goodsShowDetails", r -> {
            JSONObject c = find("gcomments", "show_id", r.s("video_id"));
            if (c == null || c.getString("videourl").isEmpty()) return sfail("买家秀不存在");
            for (JSONObject x : comments(find("goods", "goods_id", c.get("goods_id")), true))
                if (eq(x.get("show_id"), c.get("show_id"))) return sok(obj("showdetails", x));
            return sfail("买家秀不存在");
        });
    }
}
