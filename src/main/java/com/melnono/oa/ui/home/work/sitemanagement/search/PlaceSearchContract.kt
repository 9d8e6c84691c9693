/*
 * Pairs the search screen's result callbacks with the request taking type id, page and keyword.
 */
package com.melnono.oa.ui.home.work.sitemanagement.search

interface PlaceSearchContract {
    interface PlaceSearchView {
        fun getSearchContentSuccess(data: Any)
        fun getSearchContentFail(msg: String)
    }

    interface PlaceSearchModel {
        fun getSearchContent(type_id: String, page: Int, keyname: String)
    }
}
