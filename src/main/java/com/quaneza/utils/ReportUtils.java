package com.quaneza.utils;

/** What ReportActivity reports: the other user's id, the target's id and its type. */
public class ReportUtils {
    public static String sOtherId = "";
    public static String sTargetId = "";
    public static String sType = "";

    public static void setReportInfo(String otherId, String targetId, String type) {
        sOtherId = otherId;
        sTargetId = targetId;
        sType = type;
    }

    public static void clearReportInfo() {
        setReportInfo("", "", "");
    }
}
