/*
 * Empty view and presenter interfaces that serve as type parameters for the activity–presenter
 * pair.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply;

public class IAdministrativePresentationApplyContract {
    public interface IAdministrativePresentationApplyView {
    }

    public interface IAdministrativePresentationApplyPresenter {

    }
}
