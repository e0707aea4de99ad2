/*
 * Holds an int status and a DataBean with a list of videos; each video reuses every field of
 * RecommendVideo.DataBean.ListBean and adds one int, isPlay.
 */
package com.quaneza.beans;

import java.util.List;

public class PgcDetailsListBean {
    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<VideoListBean> videoList;

        public List<VideoListBean> getVideoList() { return videoList; }
        public void setVideoList(List<VideoListBean> videoList) { this.videoList = videoList; }

        /**
         * Because this class extends the shared list type, any change to RecommendVideo's ListBean
         * also changes this class. isPlay reads as 0 until it is set.
         */
        public static class VideoListBean extends RecommendVideo.DataBean.ListBean {
            private int isPlay;

            public int getIsPlay() { return isPlay; }
            public void setIsPlay(int isPlay) { this.isPlay = isPlay; }
        }
    }
}
