/*
 * Feedback submission callback: success carries no data, failure carries an error text.
 */
package com.melnono.oa.manage.service.impl.monitor;

public interface MineFeedBackListener {

	void getFeedbackSuccess();

	void getFeedbackFailure(String errMsg);
}
