/*
 * Opens a share sheet, optionally after fetching a subtitle from the server. Each request-capable
 * shareViewShow overload checks four ids: if all are empty it opens the sheet at once with video
 * id 0, otherwise it requests share data through HttpApi.shareThree and opens the sheet from the
 * response, using the fetched subtitle as the title. The share overloads build and show either
 * ShareNormalDialog or VariousDialog. Each keeps the newest dialog in a static field until
 * release() clears it, and ShareNormalDialog's dismiss listener calls release(). The constants are
 * share and report type codes passed through to the dialogs.
 */
package com.quaneza.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quaneza.application.FZApplication;
import com.quaneza.beans.ShareBean;
import com.quaneza.setting.HttpApi;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ShareUtils {
    //分享
    public static final int SHARE_VIDEO = 0;
    /**
     * SHARE_TIZHU and SHARE_USER make ShareNormalDialog use content in place of title for Weibo
     * and Moments.
     */
    public static final int SHARE_TIZHU = 1;
    public static final int SHARE_USER = 2;
    public static final int SHARE_SHOP = 3;

    // 举报类别
    public static final int REPORT_VIDEO = 0;
    /**
     * These report codes reach ReportActivity unchanged, as the reportType extra, when
     * ShareNormalDialog is used.
     */
    public static final int REPORT_USER = 1;
    public static final  int REPORT_TIZHU = 2;

    /**
     * Static holders for the last dialog opened. share() overwrites them, and they keep that
     * dialog's context reachable until release().
     */
    private static ShareNormalDialog mShareNormalDialog;
    private static VariousDialog mVariousDialog;

    /**
     * Clears both holders, whichever dialog was dismissed.
     */
    public static void release() {
        mShareNormalDialog = null;
        mVariousDialog = null;
    }

    /**
     * Opens ShareNormalDialog. The title argument is used only when all four ids are empty;
     * otherwise the title comes from the server response.
     */
    public static void shareViewShow(final Context context, final int shareType, final int reportType,
                                     final String title, final String content, final String url,
                                     final String imgUrl, String videoid, String otherid,
                                     String activityid, String subjectid) {
        // 判断VID是否存在性
        if (TextUtils.isEmpty(videoid) && TextUtils.isEmpty(otherid)
                && TextUtils.isEmpty(activityid) && TextUtils.isEmpty(subjectid)) {
            share(context, shareType, reportType, title, content, url, imgUrl, 0);
        } else {
            // Concatenating with "" turns a null videoid into the text "null" in the request.
            // onError is empty, so a failed request opens nothing and shows nothing.
            HttpApi.shareThree(otherid, activityid, videoid + "", subjectid, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    // A null bean ends here without any message. Status 1 means success; any other
                    // status shows the server message as a toast on the application context.
                    ShareBean bean = JSON.parseObject(response, ShareBean.class);
                    if (bean != null) {
                        if (bean.getStatus() == 1) {
                            String tempTitle;
                            // With a subject id, the title becomes "@", then the value from
                            // UserInfoUtils.getNickName, then the subtitle. For example, "Ann" and
                            // " liked this" give "@Ann liked this".
                            if (TextUtils.isEmpty(subjectid)) {
                                tempTitle = bean.getData().getShare().getSubtitle();
                            } else {
                                tempTitle = "@" + UserInfoUtils.getNickName(context) + bean.getData().getShare().getSubtitle();
                            }

                            // A non-numeric or null videoid falls back to 0. "42" gives 42, while
                            // "" or "4a" give 0 because parseInt throws and the catch ignores it.
                            int tempVideoId = 0;
                            try {
                                tempVideoId = Integer.parseInt(videoid);
                            } catch (Exception e) {
                            }

                            share(context, shareType, reportType, tempTitle, content, url, imgUrl, tempVideoId);
                        } else {
                            CommonTools.showToast(FZApplication.getContext(), bean.getMessage());
                        }
                    }
                }
            });
        }
    }


    /**
     * Same flow as the first overload, but the sheet is opened through share(..., isShowShare),
     * which builds VariousDialog.
     */
    public static void shareViewShow(final Context context, final int shareType, final int reportType,
                                     final String title, final String content, final String url,
                                     final String imgUrl, String videoid, final boolean isShowShare,
                                     String otherid, String activityid, String subjectid) {
        if (TextUtils.isEmpty(videoid) && TextUtils.isEmpty(otherid)
                && TextUtils.isEmpty(activityid) && TextUtils.isEmpty(subjectid)) {
            share(context, shareType, reportType, title, content, url, imgUrl, 0, isShowShare);
        } else {
            HttpApi.shareThree(otherid, activityid, videoid + "", subjectid, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    ShareBean bean = JSON.parseObject(response, ShareBean.class);
                    if (bean != null) {
                        if (bean.getStatus() == 1) {
                            String tempTitle;
                            if (TextUtils.isEmpty(subjectid)) {
                                tempTitle = bean.getData().getShare().getSubtitle();
                            } else {
                                tempTitle = "@" + UserInfoUtils.getNickName(context) + bean.getData().getShare().getSubtitle();
                            }
                            int tempVideoId = 0;
                            try {
                                tempVideoId = Integer.parseInt(videoid);
                            } catch (Exception e) {
                            }

                            share(context, shareType, reportType, tempTitle, content, url, imgUrl, tempVideoId, isShowShare);
                        } else {
                            CommonTools.showToast(FZApplication.getContext(), bean.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow again, passing the extra flags and texts to the thirteen-argument share overload
     * that builds VariousDialog.
     */
    public static void shareViewShow(final Context context, final int shareType, final int reportType,
                                     final String title, final String content, final String url,
                                     final String imgUrl, String videoid, final boolean isShowShare, final boolean isShowStick,
                                     final String title_text, final String userid, final String videoUrl,
                                     String otherid, String activityid, String subjectid) {
        if (TextUtils.isEmpty(videoid) && TextUtils.isEmpty(otherid)
                && TextUtils.isEmpty(activityid) && TextUtils.isEmpty(subjectid)) {

            share(context, shareType, reportType, title, content, url, imgUrl, 0, isShowShare, isShowStick,
                    title_text, userid, videoUrl);
        } else {
            HttpApi.shareThree(otherid, activityid, videoid + "", subjectid, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }
                @Override
                public void onResponse(String response, int id) {

                    ShareBean bean = JSON.parseObject(response, ShareBean.class);
                    if (bean != null) {
                        if (bean.getStatus() == 1) {
                            String tempTitle;
                            if (TextUtils.isEmpty(subjectid)) {
                                tempTitle = bean.getData().getShare().getSubtitle();
                            } else {
                                tempTitle = "@" + UserInfoUtils.getNickName(context) + bean.getData().getShare().getSubtitle();
                            }
                            int tempVideoId = 0;
                            try {
                                tempVideoId = Integer.parseInt(videoid);
                            } catch (Exception e) {
                            }

                            share(context, shareType, reportType, tempTitle, content, url, imgUrl, tempVideoId,
                                    isShowShare, isShowStick, title_text, userid, videoUrl);
                        } else {
                            CommonTools.showToast(FZApplication.getContext(), bean.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * The id is already known, so the sheet opens at once, as share() does.
     */
    public static void shareViewShow(Context context, int shareType, int reportType, String title, String content,
                                     String url, String imgUrl, int videoId) {
        // Skips both the id check and the request. The empty-content fallback is still applied
        // inside share().
        share(context, shareType, reportType, title, content, url, imgUrl, videoId);
    }

    /**
     * Replaces content that is exactly empty with a fixed fallback text; null content passes
     * through unchanged. builder() must run before setCancelable and setCanceledOnTouchOutside,
     * because it creates the dialog they call.
     */
    public static void share(Context context, int shareType, int reportType, String title, String content,
                             String url, String imgUrl, int videoId) {
        String tempContent;
        if ("".equals(content)) {
            tempContent = "两三分钟";
        } else {
            tempContent = content;
        }
        mShareNormalDialog = new ShareNormalDialog(context);
        mShareNormalDialog.builder();
        mShareNormalDialog.setCancelable(true);
        mShareNormalDialog.setCanceledOnTouchOutside(true);
        mShareNormalDialog.setVideoId(videoId);
        mShareNormalDialog.setReportType(reportType);
        // Setting share info after builder() works because the click handlers read these fields at
        // tap time.
        mShareNormalDialog.setShareInfo(shareType, title, tempContent, url, imgUrl);
        // If context is not a running Activity, nothing is shown, but the static holder stays set
        // until release().
        mShareNormalDialog.show();
    }

    public static void share(Context context, int shareType, int reportType, String title, String content,
                             String url, String imgUrl, int videoId, boolean isShowShare) {
        // VariousDialog receives every value through its constructor, and this path applies no
        // empty-content fallback.
        mVariousDialog = new VariousDialog(context, shareType, reportType, title, content, url, imgUrl, videoId, isShowShare);
        mVariousDialog.builder();
        mVariousDialog.setCancelable(true);
        mVariousDialog.setCanceledOnTouchOutside(true);
        mVariousDialog.show();

    }

    public static void share(Context context, int shareType, int reportType, String title, String content,
                             String url, String imgUrl, int videoId, boolean isShowShare, boolean isShowStick,
                             String title_text, String userid, String videoUrl) {
        mVariousDialog = new VariousDialog(context, shareType, reportType, title, content, url, imgUrl, videoId,
                isShowShare, isShowStick, title_text, userid, videoUrl);
        mVariousDialog.builder();
        mVariousDialog.setCancelable(true);
        mVariousDialog.setCanceledOnTouchOutside(true);
        mVariousDialog.show();
    }

}
