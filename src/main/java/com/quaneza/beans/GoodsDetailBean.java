/*
 * Models a nested tree of mutable holders: a status string and one DataBean that groups an
 * AuctionInfoBean, a GoodsInfoBean, a list of SpecInfoBean rows and a list of string lists.
 * GoodsInfoBean holds lists of BuyshowBean and CommentListBean rows. BuyshowBean adds nothing to
 * GoodsCommentListBean's ShowlistBean, so both trees share one row shape. Getters hand back the
 * stored references and setters store them without copying, so each nested list stays shared with
 * its setter's caller, and every reference field reads null until set.
 */
package com.quaneza.beans;

import java.util.List;

public class GoodsDetailBean {
    /**
     * A String, as in GoodsCommentListBean, so tests against it need equals rather than ==.
     */
    private String status;
    /**
     * Null until setData runs; every path into the nested beans starts here and needs a null
     * check.
     */
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Each of the four DataBean parts is set on its own, so any of them may be null while the
         * others are filled.
         */
        private AuctionInfoBean auctionInfo;
        private GoodsInfoBean goodsInfo;
        /**
         * Kept in the order given to setSpecInfo; nothing here ties its size or order to specList.
         */
        private List<SpecInfoBean> specInfo;
        /**
         * A list of lists with no shape rule: the outer list may be empty and inner lists may
         * differ in length or be null, so indexed reads need bounds checks at both levels.
         */
        private List<List<String>> specList;

        public AuctionInfoBean getAuctionInfo() { return auctionInfo; }
        public void setAuctionInfo(AuctionInfoBean auctionInfo) { this.auctionInfo = auctionInfo; }
        public GoodsInfoBean getGoodsInfo() { return goodsInfo; }
        public void setGoodsInfo(GoodsInfoBean goodsInfo) { this.goodsInfo = goodsInfo; }
        /**
         * Returns the stored list itself, so removing a row through it also changes this DataBean.
         */
        public List<SpecInfoBean> getSpecInfo() { return specInfo; }
        public void setSpecInfo(List<SpecInfoBean> specInfo) { this.specInfo = specInfo; }
        public List<List<String>> getSpecList() { return specList; }
        public void setSpecList(List<List<String>> specList) { this.specList = specList; }

        /**
         * All seven fields are Strings, including salecount and attention_count, so arithmetic on
         * them needs parsing first, and Integer.parseInt throws NumberFormatException on null or
         * non-numeric text.
         */
        public static class AuctionInfoBean {
            /**
             * attentionFlag and collectFlag are Strings, not booleans, so an unset flag reads null
             * rather than false.
             */
            private String attentionFlag;
            private String attention_count;
            private String auctionPic;
            private String auctionid;
            private String auctionname;
            private String collectFlag;
            private String salecount;

            public String getAttentionFlag() { return attentionFlag; }
            public void setAttentionFlag(String attentionFlag) { this.attentionFlag = attentionFlag; }
            public String getAttention_count() { return attention_count; }
            public void setAttention_count(String attention_count) { this.attention_count = attention_count; }
            public String getAuctionPic() { return auctionPic; }
            public void setAuctionPic(String auctionPic) { this.auctionPic = auctionPic; }
            public String getAuctionid() { return auctionid; }
            public void setAuctionid(String auctionid) { this.auctionid = auctionid; }
            public String getAuctionname() { return auctionname; }
            public void setAuctionname(String auctionname) { this.auctionname = auctionname; }
            public String getCollectFlag() { return collectFlag; }
            public void setCollectFlag(String collectFlag) { this.collectFlag = collectFlag; }
            public String getSalecount() { return salecount; }
            public void setSalecount(String salecount) { this.salecount = salecount; }
        }

        /**
         * Holds twenty-one fields: buyshow, commentList and spec_type are lists and the other
         * eighteen are Strings. Price and stock are therefore text and must be parsed before any
         * arithmetic.
         */
        public static class GoodsInfoBean {
            private String auctionid;
            /**
             * Declared with BuyshowBean, so a List<ShowlistBean> from GoodsCommentListBean cannot
             * be passed to setBuyshow even though the rows hold the same fields. Java generics are
             * invariant, so each row must be created as a BuyshowBean.
             */
            private List<BuyshowBean> buyshow;
            /**
             * Set separately from the buyshow list, and nothing here keeps the two in step, so
             * this count need not equal buyshow.size().
             */
            private String buyshowcount;
            private List<CommentListBean> commentList;
            /**
             * Likewise independent of commentList; a count of "5" can sit beside a list of two
             * rows.
             */
            private String comment_count;
            private String default_image;
            private String goods_id;
            private String goods_name;
            private String goodsweburl;
            private String price;
            private String sale_count;
            private String shareurl;
            /**
             * spec_type and spec_type_str are set independently; neither setter updates the other,
             * so they can disagree.
             */
            private List<String> spec_type;
            private String spec_type_str;
            private String stock;
            private String time;
            private String videodescribe;
            private String videoid;
            private String videoname;
            private String videopic;
            /**
             * videourl, videopic, videoid, videoname and videodescribe are separate Strings, each
             * null until set, so any of them may be missing while the others are present.
             */
            private String videourl;

            public String getAuctionid() { return auctionid; }
            public void setAuctionid(String auctionid) { this.auctionid = auctionid; }
            /**
             * Returns the stored list, so callers share it with this GoodsInfoBean and with
             * whoever called setBuyshow.
             */
            public List<BuyshowBean> getBuyshow() { return buyshow; }
            public void setBuyshow(List<BuyshowBean> buyshow) { this.buyshow = buyshow; }
            public String getBuyshowcount() { return buyshowcount; }
            public void setBuyshowcount(String buyshowcount) { this.buyshowcount = buyshowcount; }
            public List<CommentListBean> getCommentList() { return commentList; }
            public void setCommentList(List<CommentListBean> commentList) { this.commentList = commentList; }
            public String getComment_count() { return comment_count; }
            public void setComment_count(String comment_count) { this.comment_count = comment_count; }
            public String getDefault_image() { return default_image; }
            public void setDefault_image(String default_image) { this.default_image = default_image; }
            public String getGoods_id() { return goods_id; }
            public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
            public String getGoods_name() { return goods_name; }
            public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
            public String getGoodsweburl() { return goodsweburl; }
            public void setGoodsweburl(String goodsweburl) { this.goodsweburl = goodsweburl; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getSale_count() { return sale_count; }
            public void setSale_count(String sale_count) { this.sale_count = sale_count; }
            public String getShareurl() { return shareurl; }
            public void setShareurl(String shareurl) { this.shareurl = shareurl; }
            public List<String> getSpec_type() { return spec_type; }
            public void setSpec_type(List<String> spec_type) { this.spec_type = spec_type; }
            public String getSpec_type_str() { return spec_type_str; }
            public void setSpec_type_str(String spec_type_str) { this.spec_type_str = spec_type_str; }
            public String getStock() { return stock; }
            public void setStock(String stock) { this.stock = stock; }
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

            /** A buyer show: the same row as the goods reviews' show list. */
            public static class BuyshowBean extends GoodsCommentListBean.DataBean.ShowlistBean {
            }

            /**
             * Has four fields and no userid, so copying from GoodsCommentListBean's
             * CommentlistBean drops userid. The two classes are unrelated types despite the shared
             * field names.
             */
            public static class CommentListBean {
                private String evaluatecontent;
                private String evaluatetime;
                private String usernick;
                private String userpic;

                public String getEvaluatecontent() { return evaluatecontent; }
                public void setEvaluatecontent(String evaluatecontent) { this.evaluatecontent = evaluatecontent; }
                public String getEvaluatetime() { return evaluatetime; }
                public void setEvaluatetime(String evaluatetime) { this.evaluatetime = evaluatetime; }
                public String getUsernick() { return usernick; }
                public void setUsernick(String usernick) { this.usernick = usernick; }
                public String getUserpic() { return userpic; }
                public void setUserpic(String userpic) { this.userpic = userpic; }
            }
        }

        /**
         * images and speclist are single Strings, not lists, so each row holds one value for each.
         */
        public static class SpecInfoBean {
            private String goods_id;
            private String images;
            private String price;
            private String spec_id;
            private String speclist;
            private String stock;

            /**
             * Repeats goods_id from GoodsInfoBean, and nothing here checks that the two agree.
             */
            public String getGoods_id() { return goods_id; }
            public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
            public String getImages() { return images; }
            public void setImages(String images) { this.images = images; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getSpec_id() { return spec_id; }
            public void setSpec_id(String spec_id) { this.spec_id = spec_id; }
            public String getSpeclist() { return speclist; }
            public void setSpeclist(String speclist) { this.speclist = speclist; }
            public String getStock() { return stock; }
            public void setStock(String stock) { this.stock = stock; }
        }
    }
}
