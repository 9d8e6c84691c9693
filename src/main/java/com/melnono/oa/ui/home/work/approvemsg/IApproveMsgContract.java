/*
 * Groups two empty package-private marker interfaces, one for the view and one for the presenter.
 */
package com.melnono.oa.ui.home.work.approvemsg;

public class IApproveMsgContract {
	interface IApproveMsgView {

	}

	interface IApproveMsgPresenter{

	}
}
