/*
 * Empty model for the donation-progress contract; it declares no network calls.
 */
package com.alrerio.www.module_main.love.mvp.model;

import com.alrerio.www.module_main.love.mvp.contranct.DonateProgressInfoContranct;

public class DonateProgressInfoModel implements DonateProgressInfoContranct.DonateProgressInfoModel {
}
