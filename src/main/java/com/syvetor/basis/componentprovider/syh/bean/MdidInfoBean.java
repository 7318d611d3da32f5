package com.syvetor.basis.componentprovider.syh.bean;

/** The device's advertising ids (OAID, CDID); empty where no id service gave one. */
public class MdidInfoBean {
    private String oaid = "";
    private String cdid = "";

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
