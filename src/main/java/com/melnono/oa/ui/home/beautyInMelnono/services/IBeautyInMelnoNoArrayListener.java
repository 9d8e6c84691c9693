/*
 * Callback pair for list requests: success gets the list, failure a message string.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

import java.util.List;

public interface IBeautyInMelnoNoArrayListener {
    void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> beautyInMelnoNoDataArrayResponses);
    void getBeautyArrayFailure(String errMsg);
}
