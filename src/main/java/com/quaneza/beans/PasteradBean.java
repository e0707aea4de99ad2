/*
 * Serializable holder for one record of 23 fields, each read or overwritten by a plain getter and
 * setter with no checks, conversion or copying. No field is derived from another, so keeping
 * related values consistent is left to callers. A value is built by calling setters in any order,
 * since each one touches only its own field.
 */
package com.quaneza.beans;

import java.io.Serializable;

public class PasteradBean implements Serializable {

    /**
     * These fields have no access modifier, so any class in com.quaneza.beans can read or assign
     * them directly and bypass the setters. Ints start at 0 and references at null until set.
     */
    int adid;
    String adtitle;
    int adpostion;
    int adtype;
    String adcontents;
    /**
     * Typed as Object, so any value fits here. For Java serialization to succeed, the stored value
     * must itself be Serializable or null, otherwise writeObject throws NotSerializableException.
     * The same holds for isclose and videourl.
     */
    Object picturesize;
    /**
     * duration and puttime are raw strings that are never parsed or format-checked, unlike the int
     * time fields such as adtime.
     */
    String duration;
    String adpicture;
    String adurl;
    int isopen;
    Object isclose;
    int isfullscreen;
    int advertiserid;
    int adtime;
    int adplaytime;
    int advideotime;
    /**
     * The only long field. Copying it into an int would drop the high bits.
     */
    long publictime;
    int videotype;
    Object videourl;
    int userid;
    /**
     * videoid is a String while adid and userid are ints, so comparing ids across these fields
     * needs an explicit conversion.
     */
    String videoid;
    String sort;
    String puttime;

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public int getAdpostion() {
        return adpostion;
    }

    public void setAdpostion(int adpostion) {
        this.adpostion = adpostion;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public String getAdcontents() {
        return adcontents;
    }

    public void setAdcontents(String adcontents) {
        this.adcontents = adcontents;
    }

    public Object getPicturesize() {
        return picturesize;
    }

    public void setPicturesize(Object picturesize) {
        this.picturesize = picturesize;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAdpicture() {
        return adpicture;
    }

    public void setAdpicture(String adpicture) {
        this.adpicture = adpicture;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    /**
     * Returns Object, so callers must cast. A cast to the wrong type fails with ClassCastException
     * at the call site.
     */
    public Object getIsclose() {
        return isclose;
    }

    public void setIsclose(Object isclose) {
        this.isclose = isclose;
    }

    public int getIsfullscreen() {
        return isfullscreen;
    }

    public void setIsfullscreen(int isfullscreen) {
        this.isfullscreen = isfullscreen;
    }

    public int getAdvertiserid() {
        return advertiserid;
    }

    public void setAdvertiserid(int advertiserid) {
        this.advertiserid = advertiserid;
    }

    public int getAdtime() {
        return adtime;
    }

    public void setAdtime(int adtime) {
        this.adtime = adtime;
    }

    public int getAdplaytime() {
        return adplaytime;
    }

    public void setAdplaytime(int adplaytime) {
        this.adplaytime = adplaytime;
    }

    public int getAdvideotime() {
        return advideotime;
    }

    public void setAdvideotime(int advideotime) {
        this.advideotime = advideotime;
    }

    public long getPublictime() {
        return publictime;
    }

    public void setPublictime(long publictime) {
        this.publictime = publictime;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    public Object getVideourl() {
        return videourl;
    }

    public void setVideourl(Object videourl) {
        this.videourl = videourl;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPuttime() {
        return puttime;
    }

    public void setPuttime(String puttime) {
        this.puttime = puttime;
    }
}
