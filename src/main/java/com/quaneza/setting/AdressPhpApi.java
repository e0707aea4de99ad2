/*
 * Builds the URL strings for the shop server's endpoints. Each method joins HOST_NAME, the version
 * segment HOST_PACkAGE and an endpoint path. Some methods add query parameters, including the
 * stored login token read through UserInfoUtils with a Context. The others return a bare URL with
 * no query string.
 */
package com.quaneza.setting;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.quaneza.utils.UserInfoUtils;

/**
 * @describe 商城请求接口（PHP服务器）
 */

public class AdressPhpApi {
    /**
     * Read once when the class loads, from the api.host system property, with a default. Paths are
     * appended without a separator, so the value must end with a slash.
     */
    public static final String HOST_NAME = System.getProperty("api.host", "https://shop.app.example/");
    /**
     * Version path segment; its trailing slash separates it from each endpoint path.
     */
    public static final String HOST_PACkAGE = "V200/";


    //以下为图形验证码
    public static String RECODE_IMG = HOST_NAME + HOST_PACkAGE + "Login/verify";

    public static String getStoreGcategory() {
        return HOST_NAME + HOST_PACkAGE + "Index/getStoreGcategory";
    }


    //获取商品详情
    public static String getGoodsDetail(String goods_id, String ad_videoid ,Context context) {
        // The logged URL holds only goods_id, without ad_videoid or the token.
        Log.v("tag", HOST_NAME + HOST_PACkAGE + "Goods/goodsDetails?goods_id=" + goods_id);
        // goods_id and ad_videoid are inserted as given, without encoding, so they must already be
        // URL-safe.
        return HOST_NAME + HOST_PACkAGE + "Goods/goodsDetails?goods_id=" + goods_id +"&ad_videoid=" + ad_videoid+"&logintoken="+ UserInfoUtils.getToken( context);
    }

    //获取推荐商品

    public static String getRecommndProduct(Context context) {
        Log.v("tag", HOST_NAME + HOST_PACkAGE + "Index/getHotList?cate_id=2");
        // The category id is fixed at 2. The token is read at call time, so each call uses the
        // currently stored token.
        return HOST_NAME + HOST_PACkAGE + "Index/getHotList?cate_id=2&logintoken="+ UserInfoUtils.getToken( context);
    }

    //进入订单信息页
    public static String confirmOrderInfo() {
        // Bare endpoint URL with no query string.
        return HOST_NAME + HOST_PACkAGE + "Order/orderOneGoods";
    }

    //获取首页数据
    public static String getIndexList() {
        return HOST_NAME + HOST_PACkAGE + "Index/getIndexList";
    }
    //首页导航栏
    public static  String getCateList(){
        return HOST_NAME + HOST_PACkAGE + "Index/getCateList";
    }

    //用户登录
    public static String login() {
        return HOST_NAME + HOST_PACkAGE + "Login/login";
    }
    //登录时根据手机号验证码发送验证码
    public static String sendMobileCode() {
        return HOST_NAME + HOST_PACkAGE + "Login/sendmobile";
    }

    /**
     * Bare endpoint URL with no query string.
     */
    public static String getToken() {
        return HOST_NAME + HOST_PACkAGE + "Login/getToken";
    }

    //登录里的第三方登录
    public static String otherlogin(String userlogintype, String useropenid, String userweixintoke, String usernick, String userpic) {
        // All five values are URL-encoded, so a nickname with spaces or an avatar address with its
        // own query part stays one parameter.
        return HOST_NAME + HOST_PACkAGE + "Login/loginopen" + "?userlogintype=" + Uri.encode(userlogintype) + "&useropenid=" + Uri.encode(useropenid) + "&userweixintoke=" + Uri.encode(userweixintoke) + "&usernick=" + Uri.encode(usernick) + "&userpic=" + Uri.encode(userpic);
    }
    //忘记密码
    public static String updatePassword(){
        return HOST_NAME + HOST_PACkAGE + "Login/updatePassword";
    }

    //获取商品评价列表
    public static String goodsCommentList(){
        return HOST_NAME + HOST_PACkAGE + "Goods/goodsCommentList";
    }
    //获取用户的订单
    public static String getMyOrder(){
        return HOST_NAME + HOST_PACkAGE + "User/userOrderList";
    }

    //用户确认订单后创建订单接口
    public static String confirmOrder(){
        return HOST_NAME + HOST_PACkAGE + "Order/createPayOrder";
    };

    //付款
    public static String pay(){
        return HOST_NAME +HOST_PACkAGE + "Pay/setAppPay";
    }
    public static String payInfo(){
        return HOST_NAME +HOST_PACkAGE + "Pay/payReturn";
    };

    //提交评论信息
    public static String sendComment(){
        return HOST_NAME +HOST_PACkAGE + "User/sendEveryTalk";
    };
    //获取某一商品的晒单列表

    public static  String getShowPersonList(){
        return HOST_NAME +HOST_PACkAGE + "Goods/goodsShowList";
    }
    //发布晒单
    public static String sendShow(){
        return HOST_NAME +HOST_PACkAGE+"User/sendShow";
    }

    public static String sendUGC(){
        return HOST_NAME +HOST_PACkAGE+"User/addUserVideo";
    }


    //获取商城退货请求接口

    public static String postCancelOrderReson(){
        return HOST_NAME +HOST_PACkAGE+"User/orderSetStatus";
    }

    //获取订单详情
    public static String getOrderDetailUrl(){
        return HOST_NAME +HOST_PACkAGE+"User/orderDetail";
    }

    //获取精选拍摄甄选主播底层商品列表
    public static String getChooseProductList(){
        return HOST_NAME + HOST_PACkAGE+"Index/getGoodsList";
    }

    //收藏商品
    public static String changeCollect(){
        return HOST_NAME + HOST_PACkAGE+"User/changeCollect";
    }

    //商品晒单详情
    public static String getGoodsShowDetails(){
        return HOST_NAME + HOST_PACkAGE+  "Goods/goodsShowDetails";
    }
    //  获取用户信息 包括优惠劵个数等
    public static String getUserDetails(String logintoken){
        // The token passed in is appended unencoded. Unlike getGoodsDetail, this method does not
        // read it from UserInfoUtils.
        return HOST_NAME + HOST_PACkAGE+"User/getUserDetail?logintoken="+logintoken;

    }
    //修改用户信息
    public static String postUserInfo(){
        // The path is used exactly as written here, with the lowercase first segment.
        return HOST_NAME + HOST_PACkAGE+"user/updateUserInfo";
    }

}
