package com.telmeno.core.support.functions.coin.bean;

/** One coin rule the backend hands out: its type and the coins it gives. */
public class CoinConfig {
    private int type;
    private double coin;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }
}
