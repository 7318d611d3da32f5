package com.syvetor.basis.componentprovider.account;

/** The signed-in user as the backend describes it. */
public class UserInfo {
    public String userId;
    public boolean bindWx;
    public boolean bindAli;
    /** When the user registered, in milliseconds. */
    public long registerTime;
}
