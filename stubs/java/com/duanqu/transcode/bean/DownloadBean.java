// Stand-in for the Qupai SDK's DownloadBean event (not rebuilt): posted when a music resource has been downloaded.
package com.duanqu.transcode.bean;

public class DownloadBean {
}
