/*
 * Mirrors a JSON reply of status, message and data.list. Each list entry carries musicid,
 * musicname and musiczip values. The load and play flags on each entry are plain settable
 * booleans, so they can hold per-row state next to the parsed fields.
 */
package com.duanqu.qupaicustomuidemo.eyeopen.bean;

import java.util.List;

public class RecommendBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private int musicid;
            private String musicname;
            private String musiczip;
            /**
             * Both flags are false on a freshly parsed entry unless the JSON sets them.
             */
            private boolean load;
            private boolean play;

            public int getMusicid() { return musicid; }
            public void setMusicid(int musicid) { this.musicid = musicid; }
            public String getMusicname() { return musicname; }
            public void setMusicname(String musicname) { this.musicname = musicname; }
            public String getMusiczip() { return musiczip; }
            public void setMusiczip(String musiczip) { this.musiczip = musiczip; }
            public boolean isLoad() { return load; }
            public void setLoad(boolean load) { this.load = load; }
            public boolean isPlay() { return play; }
            public void setPlay(boolean play) { this.play = play; }
        }
    }
}
