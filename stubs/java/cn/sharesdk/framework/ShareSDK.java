// Stand-in for ShareSDK's ShareSDK (not rebuilt).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(null, name);
    }
}
