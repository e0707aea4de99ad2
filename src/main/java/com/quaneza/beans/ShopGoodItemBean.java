/*
 * Holds a String status, a message and a DataBean wrapping a list of entries. Each entry joins a
 * goods id with a video's id, name, description, picture, url, share url, counts and time, plus a
 * list of tag strings, and every field is stored and returned as given.
 */
package com.quaneza.beans;

import java.util.List;

public class ShopGoodItemBean {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String auctionname;
            /**
             * evaluatecount and playcount are text, so showing them needs no parsing, but sorting
             * or summing them does.
             */
            private String evaluatecount;
            /**
             * goods_id and videoid sit side by side, and nothing here requires either one to be
             * present.
             */
            private String goods_id;
            private String playcount;
            /**
             * shareurl and videourl are separate values, and neither is derived from the other.
             */
            private String shareurl;
            /**
             * tag_list is a real list of strings, unlike the single goods_tags string in
             * ShopGoodsBean and RecommendBean, so code that moves tags between them must split or
             * join.
             */
            private List<String> tag_list;
            private String time;
            private String videodescribe;
            private String videoid;
            private String videoname;
            private String videopic;
            private String videourl;

            public String getAuctionname() { return auctionname; }
            public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
            public String getEvaluatecount() { return evaluatecount; }
            public void setEvaluatecount(String evaluatecount) { this.evaluatecount = evaluatecount; }
            public String getGoods_id() { return goods_id; }
            public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
            public String getPlaycount() { return playcount; }
            public void setPlaycount(String playcount) { this.playcount = playcount; }
            public String getShareurl() { return shareurl; }
            public void setShareurl(String shareurl) { this.shareurl = shareurl; }
            public List<String> getTag_list() { return tag_list; }
            public void setTag_list(List<String> tag_list) { this.tag_list = tag_list; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getVideodescribe() { return videodescribe; }
            public void setVideodescribe(String videodescribe) { this.videodescribe = videodescribe; }
            public String getVideoid() { return videoid; }
            public void setVideoid(String videoid) { this.videoid = videoid; }
            public String getVideoname() { return videoname; }
            public void setVideoname(String videoname) { this.videoname = videoname; }
            public String getVideopic() { return videopic; }
            public void setVideopic(String videopic) { this.videopic = videopic; }
            public String getVideourl() { return videourl; }
            public void setVideourl(String videourl) { this.videourl = videourl; }
        }
    }
}
