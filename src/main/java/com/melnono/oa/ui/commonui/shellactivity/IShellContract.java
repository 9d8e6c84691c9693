/*
 * Empty view and presenter interfaces that give ShellActivity and ShellPresenter their types.
 */
package com.melnono.oa.ui.commonui.shellactivity;

public class IShellContract {

    interface View {
    }

    interface Presenter {
    }
}
