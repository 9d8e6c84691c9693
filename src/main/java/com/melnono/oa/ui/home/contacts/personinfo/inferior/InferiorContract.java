/*
 * Empty view and presenter roles that only supply the generic types for the subordinate screen.
 */
package com.melnono.oa.ui.home.contacts.personinfo.inferior;

public interface InferiorContract {
    interface IInferiorView{

    }
    interface IInferiorPresenter{

    }
}
