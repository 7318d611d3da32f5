package com.syvetor.basis.componentprovider.account.alipay;

/** What an Alipay sign-in gives: the user's ids. */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;
}
