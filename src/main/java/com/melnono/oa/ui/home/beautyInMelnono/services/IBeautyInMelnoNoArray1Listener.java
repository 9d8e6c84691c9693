/*
 * Callback pair: success gets a list plus total count, failure a message string.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

import java.util.List;

public interface IBeautyInMelnoNoArray1Listener {
    void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> beautyInMelnoNoDataArrayResponses, int count);
    void getBeautyArrayFailure(String errMsg);
}
