// Stand-in for the video SDK's copy of AppSettingsDialog (com.duanqu.qupai.permission): the same as pub.devrel.easypermissions.AppSettingsDialog.
package com.duanqu.qupai.permission;

public class AppSettingsDialog extends pub.devrel.easypermissions.AppSettingsDialog {
}
