/*
 * Holds a user id with that user's coin balance as a double. CoinService.getUserCoinInfo passes
 * one of these to its success listener.
 */
package com.telmeno.core.support.functions.coin.bean;

/** A user's coin account. */
public class UserCoinInfo {
    private String userId;
    private double userCoin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(double userCoin) {
        this.userCoin = userCoin;
    }
}
