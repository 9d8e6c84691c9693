/*
 * Empty view and presenter contracts tying OptionsActivity to OptionsPresenter.
 */
package com.melnono.oa.ui.commonui.options;

public interface IOptionsContact {
    public interface IOptionsView{
    }

    public interface IOptionsPresenter{
    }
}
