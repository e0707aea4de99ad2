// Stand-in for ShareSDK's WeChat Moments platform (not rebuilt).
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
