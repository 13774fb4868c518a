/*
 * Holds constant strings in two nested interfaces. Interface fields are implicitly public static
 * final, so callers read them as, for example, StringKeys.AnalyticsKeys.PLAY_COUNT.
 */
package com.brasavo.app.util;

public final class StringKeys {

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private StringKeys() {
    }

    /**
     * 推广弹窗相关的统计键
     */
    public interface AdDialogKeys {
        String PROMOTION = "推广相关";
        String DIALOG = "Dialog";
        String ICON = "Icon";
        String SHOW = "显示";
        String NAVIGATE = "跳转";
        String CLOSE = "关闭";
    }

    public interface AnalyticsKeys {
        String REWARDED_VIDEO = "激励视频";
        String SHOW_SOURCE = "展示来源";
        String GIFT_CLICK = "礼物点击";
        String STORE_CLICK = "商店点击";
        String PLAY_STATS = "播放统计";
        String PLAY_COUNT = "播放次数";
        String PLAY_COMPLETE = "播放完成";
    }
}
