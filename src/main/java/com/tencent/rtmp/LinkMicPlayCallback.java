/*
 * Receives the resolved play URL for a link-mic session and starts the player with low-latency
 * settings and session auth parameters added to the query. A null URL is reported to the player's
 * listener as event 2006. If the player has no play URL any more, it is treated as stopped and
 * playback does not start.
 */
package com.tencent.rtmp;

import android.os.Bundle;

final class LinkMicPlayCallback implements TXLivePlayer.PlayUrlCallback {
	
	final TXLivePlayer	player;
	final String		txSecret;
	final String		txTime;
	final String		bizId;
	final String		sessionId;
	
	LinkMicPlayCallback(TXLivePlayer player, String txSecret, String txTime, String bizId, String sessionId){
		this.player  	= player;
		this.txSecret 	= txSecret;
		this.txTime		= txTime;
		this.bizId		= bizId;
		this.sessionId	= sessionId;
	}

	@Override
	public final void onPlayUrl( final String url ) {
		if (url == null) {
			TXLog.e("TXLivePlayer", "linkmicStartPlay, getAccelerateStreamPlayUrl failed");
			if(player.mListener != null){
				// Reports the failure with an empty Bundle, and only when a listener is set.
				player.mListener.onPlayEvent(2006, new Bundle());
			}
			return;
		}

		// A null or empty mPlayUrl means the player was stopped while the URL was being resolved.
		if (player.mPlayUrl != null && player.mPlayUrl.length() != 0) {	
			if(player.mConfig != null){
				player.mConfig.enableAEC(true);
				//连麦时固定缓存 0.2s
				player.mConfig.setAutoAdjustCacheTime(true);
				// Equal min and max values fix the auto-adjusted cache at 0.2 s.
				player.mConfig.setMinAutoAdjustCacheTime(0.2f);
				player.mConfig.setMaxAutoAdjustCacheTime(0.2f);
			}
			
			player.enableHardwareDecode(true);
			
			String tempUrl = url;
			
			// Any existing query is removed before the session parameters are added, so for
			// example a/b?k=v becomes a/b?txSecret=….
			if ( tempUrl.indexOf("?") != -1 ) {
				tempUrl = tempUrl.substring( 0, tempUrl.indexOf("?") );
			}
			
			tempUrl += ("?txSecret=" + txSecret
						+"&txTime="  + txTime
						+"&bizid="   + bizId
						+"&session_id=" + sessionId);
			
			// The play type is worked out from the final URL, including its new query.
			player.normalStartPlay(tempUrl, player.getPlayType(tempUrl));
		} else {
			TXLog.e("TXLivePlayer", "linkmicStartPlay, livePlayer have been stopped");
		}
	}

}
