package com.syvetor.basis.componentprovider.syh.bean;

/** The device's advertising ids (OAID, CDID); empty where no id service gave one. */
public class MdidInfoBean {
    private final String oaid;
    private final String cdid;

    public MdidInfoBean(String oaid, String cdid) {
        this.oaid = oaid == null ? "" : oaid;
        this.cdid = cdid == null ? "" : cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
