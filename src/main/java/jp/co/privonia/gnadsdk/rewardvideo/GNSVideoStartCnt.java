/*
 * Counts reward video starts within a fixed time window, keeping the window start and the count in
 * preferences through GNSPrefUtil. addCnt either adds one or opens a new window at the current
 * time, and getCnt reports the count only while that window is open, so both should get the same
 * interval.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import android.content.Context;

/**
 * 再生回数操作クラス
 */
public class GNSVideoStartCnt {

	// 動画起動時指定時間内カウント用のpref
	private static final String VIDEO_START_CNT = "video_start_cnt";
	// カウント開始時（最初に再生された時間）を保持する
	private static final String VIDEO_START_CNT_FIRST_UNIXTIME = "video_start_cnt_first_unixtime";

	/**
	 * コンストラクタ
	 */
	private GNSVideoStartCnt() {}

    /**
     * 再生回数加算
     * @param applicationContext アプリのContext
     * @param videoStartCheckIntervalMS リワード動画再生の許可期間(ミリ秒）
     */
	public static void addCnt(Context applicationContext, long videoStartCheckIntervalMS) {
        // カウント開始時（最初に再生された時間）を取得する
        long videoStartCntFirstTime = GNSPrefUtil.getPrefLongValue(applicationContext, VIDEO_START_CNT_FIRST_UNIXTIME, 0);
		// The window is open while start plus interval is still after now; for example, start
		// 10000 and interval 5000 count calls made before 15000.
		if (videoStartCntFirstTime + videoStartCheckIntervalMS > System.currentTimeMillis()) {
			// 保持した時間から videoStartCheckIntervalMS ミリ秒以内の場合、カウント数＋１しておく
			GNSPrefUtil.setPrefIntValue(applicationContext, VIDEO_START_CNT, GNSPrefUtil.getPrefIntValue(applicationContext, VIDEO_START_CNT, 0) + 1);
		} else {
			// カウントリセット＆保持された時間を現在の時間に変更
			GNSPrefUtil.setPrefLongValue(applicationContext, VIDEO_START_CNT_FIRST_UNIXTIME, System.currentTimeMillis());
			// The call that opens the window is itself the first start, so the count begins at 1.
			GNSPrefUtil.setPrefIntValue(applicationContext, VIDEO_START_CNT, 1);
		}
	}

    /**
     * 再生回数の保持時間超過チェック
     * @param applicationContext アプリのContext
     * @param videoStartCheckIntervalMS リワード動画再生の許可期間(ミリ秒）
     * @return videoStartCheckIntervalMS期間内の動画再生回数
     */
	public static int getCnt(Context applicationContext, long videoStartCheckIntervalMS) {
        int videoStartCnt = 0;
        long videoStartCntFirstTime = GNSPrefUtil.getPrefLongValue(applicationContext, VIDEO_START_CNT_FIRST_UNIXTIME, 0);
		// After the window has passed, 0 is returned, though the stored count stays until the next
		// addCnt.
		if (videoStartCntFirstTime + videoStartCheckIntervalMS > System.currentTimeMillis()) {
            // 保持した時間から videoStartCheckIntervalMS ミリ秒以内の場合、カウント数を返す
            videoStartCnt = GNSPrefUtil.getPrefIntValue(applicationContext, VIDEO_START_CNT, 0);
		}
        return videoStartCnt;
	}
}
