/*
 * Callback interface: success delivers a BeltaraAdex container, failure carries no details.
 */
package com.beltara.hoood.adex;

public interface AdRequestListener {
    void onRequestSuccess(BeltaraAdex beltaraAd);
    void onRequestFail();
}
