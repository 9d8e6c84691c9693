/*
 * Empty view and presenter interfaces that only pair the activity with its presenter for the base
 * classes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2;

public class IAdministrativePresentationApplyContract {
    public interface IAdministrativePresentationApplyView {
    }

    public interface IAdministrativePresentationApplyPresenter {

    }
}
