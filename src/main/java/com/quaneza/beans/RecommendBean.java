/*
 * Holds a DataBean wrapping a list of entries, each a flat set of strings for an item's name,
 * pictures, id, tags, price and a video name. Unlike most sibling beans, this one has no status or
 * message field.
 */
package com.quaneza.beans;

import java.util.List;

public class RecommendBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String auctionname;
            private String auctionpic;
            /**
             * default_image and auctionpic are separate picture fields, and nothing here falls
             * back from one to the other when either is null.
             */
            private String default_image;
            private String goods_id;
            /**
             * goods_tags is one string, not a list, so any splitting into single tags happens
             * outside this class.
             */
            private String goods_tags;
            /**
             * price is text, so a caller doing arithmetic must parse it and handle null.
             */
            private String price;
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
            public String getVideoname() { return videoname; }
            public void setVideoname(String videoname) { this.videoname = videoname; }
        }
    }
}
