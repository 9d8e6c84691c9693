/*
 * Contract for the salary password gate: a single password check that ends in either success or an
 * error message.
 */
package com.melnono.oa.ui.home.me.salary;

public interface ISalaryLoginContract {
    interface ISalaryLoginPresenter {
        void checkPassword(String password);
    }

    interface ISalaryLoginView {
        void checkPasswordSuccess();

        void checkPasswordFailure(String errorMesssge);
    }
}
