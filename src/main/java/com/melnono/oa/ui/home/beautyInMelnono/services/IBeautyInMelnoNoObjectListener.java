/*
 * Callback pair: success gets a whole object response, failure a message.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

public interface IBeautyInMelnoNoObjectListener {
    void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse);
    void getBeautyObjectFailure(String errMsg);
}
