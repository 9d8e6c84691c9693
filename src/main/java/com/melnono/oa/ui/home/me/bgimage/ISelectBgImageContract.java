package com.melnono.oa.ui.home.me.bgimage;

/**
 * Declares empty view and presenter roles with no methods, used only as type markers.
 */
public interface ISelectBgImageContract {

    interface ISelectBgImageView {}

    interface ISelectBgImagePresenter {}
}
