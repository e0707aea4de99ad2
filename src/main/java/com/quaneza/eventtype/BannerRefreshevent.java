/*
 * Wraps a list of SysAdBean; the getter returns the same list reference passed to the constructor.
 */
package com.quaneza.eventtype;

import com.quaneza.beans.SysAdBean;

import java.util.List;

public class BannerRefreshevent {
    private List<SysAdBean> sysAd;

    public BannerRefreshevent(List<SysAdBean> sysAd) {
        this.sysAd = sysAd;
    }

    public List<SysAdBean> getSysAd() { return sysAd; }
}
