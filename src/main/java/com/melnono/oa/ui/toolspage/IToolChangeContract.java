/*
 * Declares empty marker interfaces that pair the tool page's presenter and view.
 */
package com.melnono.oa.ui.toolspage;

public interface IToolChangeContract {

    interface IToolChangePresenter{

    }

    interface IToolChangeView{

    }
}
