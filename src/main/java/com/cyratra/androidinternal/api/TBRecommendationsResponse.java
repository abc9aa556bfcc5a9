/*
 * Holds the outcome of a recommendations fetch: placements keyed by name plus a session string,
 * filled through package-private setters and read through the public map getter.
 */
package com.cyratra.androidinternal.api;

import java.util.HashMap;
import java.util.Map;

public class TBRecommendationsResponse implements PublicApi.PublicTBRecommendationsResponse {

	private Map<String, TBPlacement> mPlacementsMap = new HashMap<String, TBPlacement>();
    private String session;

	public TBRecommendationsResponse() { }

	/**
	 * @see PublicApi.PublicTBRecommendationsResponse#getPlacementsMap()
	 */
	@Override
	public Map<String, TBPlacement> getPlacementsMap() {
		return mPlacementsMap;
	}
	
	/**
	 * Replaces the map reference without copying it, so the caller's map becomes this response's
	 * map.
	 */
	void setPlacementsMap(Map<String, TBPlacement> placements) {
		mPlacementsMap = placements;
	}

    String getSession() {
        return session;
    }


    void setSession(String session) {
        this.session = session;
    }
}
