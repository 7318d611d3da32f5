package com.syvetor.basis.componentprovider.syh;

/** The user's current {@link RewardInfo}, one shared record that the reward side fills in. */
public final class RewardInfoProvider {
    private static final RewardInfo REWARD_INFO = new RewardInfo();

    private RewardInfoProvider() {
    }

    public static RewardInfo getRewardInfo() {
        return REWARD_INFO;
    }
}
