/*
 * Declares the contract for an ad display guard: an int verdict before an ad is shown, plus hooks
 * that feed ad events back into the guard.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 广告展示控制接口
 */
public interface AdGuard {
    String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

    int checkShowAllowed(String positionId, String adId, String adContent, boolean isCsj, boolean isNative);

    void onAdEvent(String positionId, String adId, String adContent);

    /** 记录广告事件（含类型与标签） */
    void recordAdEvent(String positionId, String adId, String adContent, int type, String tag);
}
