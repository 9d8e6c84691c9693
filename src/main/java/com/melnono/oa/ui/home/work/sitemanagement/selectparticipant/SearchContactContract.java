/*
 * Defines the contract between the contact-search screen and its presenter: the presenter runs a
 * paged, date-filtered user search and reports a result bean or an error message to the view.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import com.melnono.oa.ui.home.work.sitemanagement.bean.SearchContactsBean;

public class SearchContactContract  {

  interface  View{

      void getDataSuccess(SearchContactsBean bean);

      void getDataFailure(String msg);

  }

  interface Presenter {

      void searchuser(String keywords, String choice_date,
              String start_date, String end_date, int page);

  }

}
