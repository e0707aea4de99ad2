/*
 * Holds a String status, a message and a DataBean with two independent lists, one of goods entries
 * and one of banner entries. Goods entries carry names, pictures, ids, a tags string, a price and
 * a video name. Banners carry an image, a type, a url and a goods id, all as strings.
 */
package com.quaneza.beans;

import java.util.List;

public class ShopGoodsBean {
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
        /**
         * list and list_banner are set separately, so either one can be null while the other is
         * filled.
         */
        private List<ListBannerBean> list_banner;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        public List<ListBannerBean> getList_banner() { return list_banner; }
        public void setList_banner(List<ListBannerBean> list_banner) { this.list_banner = list_banner; }

        public static class ListBean {
            private String auctionname;
            private String auctionpic;
            private String default_image;
            private String goods_id;
            /**
             * goods_tags is a single string, so any splitting into tags happens outside this
             * class.
             */
            private String goods_tags;
            /**
             * price is text, so arithmetic on it needs parsing and a null check.
             */
            private String price;
            private String videoid;
            private String videoname;

            public String getAuctionname() { return auctionname; }
            public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
            public String getAuctionpic() { return auctionpic; }
            public void setAuctionpic(String auctionpic) { this.auctionpic = auctionpic; }
            public String getDefault_image() { return default_image; }
            public void setDefault_image(String default_image) { this.default_image = default_image; }
            public String getGoods_id() { return goods_id; }
            public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
            public String getGoods_tags() { return goods_tags; }
            public void setGoods_tags(String goods_tags) { this.goods_tags = goods_tags; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getVideoid() { return videoid; }
            public void setVideoid(String videoid) { this.videoid = videoid; }
            public String getVideoname() { return videoname; }
            public void setVideoname(String videoname) { this.videoname = videoname; }
        }

        public static class ListBannerBean {
            private String banner_img;
            /**
             * banner_type is free text, so whether a caller uses banner_url or goods_id for a
             * banner is decided outside this class, and both may be set at once.
             */
            private String banner_type;
            private String banner_url;
            private String goods_id;

            public String getBanner_img() { return banner_img; }
            public void setBanner_img(String banner_img) { this.banner_img = banner_img; }
            public String getBanner_type() { return banner_type; }
            public void setBanner_type(String banner_type) { this.banner_type = banner_type; }
            public String getBanner_url() { return banner_url; }
            public void setBanner_url(String banner_url) { this.banner_url = banner_url; }
            public String getGoods_id() { return goods_id; }
            public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
        }
    }
}
