package com.telmeno.core.support.functions.coin.bean;

/** The result of a coin operation: the user's balance after it and the coins actually given. */
public class OperateCoinInfo {
    private double userCoin;
    private double actualCoin;

    public double getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(double userCoin) {
        this.userCoin = userCoin;
    }

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
