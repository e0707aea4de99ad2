/*
 * Holds a three-level tree. The outer object carries content and type of any type, an int status,
 * a message and a Data; Data holds a Share and a url string; Share holds 51 fields of Strings,
 * ints, longs and one double. Every level is a plain holder whose getters and setters read or
 * overwrite one field with no checks. A full value is assembled by setting a Share on a Data and
 * that Data on a ShareBean, in any order, since setters only store references. Both nested classes
 * are static, so unlike ServerConfigBean.Data they need no enclosing instance.
 */
package com.quaneza.beans;

public class ShareBean {
    /**
     * Declared Object, so getters return whatever was stored and callers must cast. A wrong cast
     * fails with ClassCastException.
     */
    private Object content;
    private Object type;
    /**
     * Null until setData runs, so reaching a Share takes two null checks: getData() and then
     * getShare().
     */
    private Data data;
    /**
     * Primitive int defaulting to 0, so an unset status cannot be told apart from a real 0.
     */
    private int status;
    private String message;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created as new ShareBean.Data() with no ShareBean
     * instance, and it keeps no link to any outer object.
     */
    public static class Data {
        /**
         * share and url are independent; setting one never changes the other.
         */
        private Share share;
        private String url;

        public Share getShare() {
            return share;
        }

        public void setShare(Share share) {
            this.share = share;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Static nested inside Data and created as new ShareBean.Data.Share(). None of its 51
         * fields is final, validated or derived from another.
         */
        public static class Share {
            /**
             * subtitle and publictime are declared apart from the other fields, with their
             * accessors in between, but they behave like every other field.
             */
            private String subtitle;
            /**
             * A long field, as are adddate and publishdate; an unset one reads 0.
             */
            private long publictime;

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public long getPublictime() {
                return publictime;
            }

            public void setPublictime(long publictime) {
                this.publictime = publictime;
            }

            /**
             * The counters and ids below are ints, so values above 2147483647 cannot be stored.
             * Size-like values such as width, high, videosize and transcodesize are Strings and
             * are never parsed here.
             */
            private String cityrecommend;
            private long adddate;
            private int score;
            /**
             * userid is an int, while username and usernick are Strings. The three are set
             * independently and never checked against each other.
             */
            private int userid;
            private int videosource;
            private long publishdate;
            private String version;
            private String city;
            private String username;
            private String time;
            private int boxtype;
            private String province;
            private String dimensionality;
            /**
             * longitude is stored as a String, so numeric use needs the caller to parse it and
             * handle NumberFormatException.
             */
            private String longitude;
            private int videotype;
            private String district;
            private int subjectid;
            /**
             * Flag-like fields are not booleans: videoisdel and videoishot are ints, while
             * isrecommend and isslot are Strings. Any check must match each field's own type.
             */
            private int videoisdel;
            private String videoname;
            private int cateid;
            private String isrecommend;
            private int videoorigin;
            private String definition;
            private String usernick;
            private int activityid;
            /**
             * width and high are Strings, so any arithmetic on them needs parsing first.
             */
            private String width;
            /**
             * playcount, treadcount, evaluatecount and praisecount are plain ints. Nothing here
             * increments them, so each holds whatever was last set.
             */
            private int playcount;
            private int publishtype;
            private int treadcount;
            private String userpic;
            private String transcodesize;
            /**
             * ip is kept as a raw String with no format check.
             */
            private String ip;
            private String isslot;
            private String videodescribe;
            private String videopic;
            private String videourl;
            private int auctionid;
            private String videosize;
            private String watermark;
            /**
             * price is a double, so decimal amounts may not be exact; for example, 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double price;
            private int sortorder;
            private int goodsid;
            /**
             * sorthot7 and sorthot3 are separate ints with no link between them, and neither is
             * computed here.
             */
            private int sorthot7;
            private int videoishot;
            private int evaluatecount;
            private int praisecount;
            private int sorthot3;
            private String high;
            /**
             * videoid is an int in Share but a String in PasteradBean, so matching the two needs
             * an explicit conversion such as String.valueOf(videoid).
             */
            private int videoid;

            public String getCityrecommend() {
                return cityrecommend;
            }

            public void setCityrecommend(String cityrecommend) {
                this.cityrecommend = cityrecommend;
            }

            public long getAdddate() {
                return adddate;
            }

            public void setAdddate(long adddate) {
                this.adddate = adddate;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public int getVideosource() {
                return videosource;
            }

            public void setVideosource(int videosource) {
                this.videosource = videosource;
            }

            public long getPublishdate() {
                return publishdate;
            }

            public void setPublishdate(long publishdate) {
                this.publishdate = publishdate;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getBoxtype() {
                return boxtype;
            }

            public void setBoxtype(int boxtype) {
                this.boxtype = boxtype;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getDimensionality() {
                return dimensionality;
            }

            public void setDimensionality(String dimensionality) {
                this.dimensionality = dimensionality;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public int getVideotype() {
                return videotype;
            }

            public void setVideotype(int videotype) {
                this.videotype = videotype;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public int getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(int subjectid) {
                this.subjectid = subjectid;
            }

            public int getVideoisdel() {
                return videoisdel;
            }

            public void setVideoisdel(int videoisdel) {
                this.videoisdel = videoisdel;
            }

            public String getVideoname() {
                return videoname;
            }

            public void setVideoname(String videoname) {
                this.videoname = videoname;
            }

            public int getCateid() {
                return cateid;
            }

            public void setCateid(int cateid) {
                this.cateid = cateid;
            }

            public String getIsrecommend() {
                return isrecommend;
            }

            public void setIsrecommend(String isrecommend) {
                this.isrecommend = isrecommend;
            }

            public int getVideoorigin() {
                return videoorigin;
            }

            public void setVideoorigin(int videoorigin) {
                this.videoorigin = videoorigin;
            }

            public String getDefinition() {
                return definition;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public int getActivityid() {
                return activityid;
            }

            public void setActivityid(int activityid) {
                this.activityid = activityid;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public int getPublishtype() {
                return publishtype;
            }

            public void setPublishtype(int publishtype) {
                this.publishtype = publishtype;
            }

            public int getTreadcount() {
                return treadcount;
            }

            public void setTreadcount(int treadcount) {
                this.treadcount = treadcount;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public String getTranscodesize() {
                return transcodesize;
            }

            public void setTranscodesize(String transcodesize) {
                this.transcodesize = transcodesize;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getIsslot() {
                return isslot;
            }

            public void setIsslot(String isslot) {
                this.isslot = isslot;
            }

            public String getVideodescribe() {
                return videodescribe;
            }

            public void setVideodescribe(String videodescribe) {
                this.videodescribe = videodescribe;
            }

            public String getVideopic() {
                return videopic;
            }

            public void setVideopic(String videopic) {
                this.videopic = videopic;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public int getAuctionid() {
                return auctionid;
            }

            public void setAuctionid(int auctionid) {
                this.auctionid = auctionid;
            }

            public String getVideosize() {
                return videosize;
            }

            public void setVideosize(String videosize) {
                this.videosize = videosize;
            }

            public String getWatermark() {
                return watermark;
            }

            public void setWatermark(String watermark) {
                this.watermark = watermark;
            }

            /**
             * Returns the stored double unchanged; no rounding or formatting happens here.
             */
            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getSortorder() {
                return sortorder;
            }

            public void setSortorder(int sortorder) {
                this.sortorder = sortorder;
            }

            public int getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(int goodsid) {
                this.goodsid = goodsid;
            }

            public int getSorthot7() {
                return sorthot7;
            }

            public void setSorthot7(int sorthot7) {
                this.sorthot7 = sorthot7;
            }

            public int getVideoishot() {
                return videoishot;
            }

            public void setVideoishot(int videoishot) {
                this.videoishot = videoishot;
            }

            public int getEvaluatecount() {
                return evaluatecount;
            }

            public void setEvaluatecount(int evaluatecount) {
                this.evaluatecount = evaluatecount;
            }

            public int getPraisecount() {
                return praisecount;
            }

            public void setPraisecount(int praisecount) {
                this.praisecount = praisecount;
            }

            public int getSorthot3() {
                return sorthot3;
            }

            public void setSorthot3(int sorthot3) {
                this.sorthot3 = sorthot3;
            }

            public String getHigh() {
                return high;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            /**
             * Returns 0 when no id was set, since the field is a primitive int.
             */
            public int getVideoid() {
                return videoid;
            }

            public void setVideoid(int videoid) {
                this.videoid = videoid;
            }
        }
    }
}
