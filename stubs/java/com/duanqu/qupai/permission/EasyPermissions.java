// Stand-in for the video SDK's copy of EasyPermissions (com.duanqu.qupai.permission): the same as pub.devrel.easypermissions.EasyPermissions.
package com.duanqu.qupai.permission;

public class EasyPermissions extends pub.devrel.easypermissions.EasyPermissions {
}
