/*
 * Callback pair: success gets a post's FieldData, failure an error message string.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

public interface IBeautyInMelnoNoDataPostDetailListener {
    void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData beautyInMelnoNoDataObjectResponse);
    void getBeautyObjectFailure(String errMsg);
}
