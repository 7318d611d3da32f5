package com.syvetor.basis.componentprovider.account;

/** The user's basic profile as the backend describes it. */
public class UserProfile {
    public String userId;
    public String nickname;
}
