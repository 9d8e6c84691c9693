/*
 * Runs place searches through PlaceSearchService and forwards each outcome to the bound view.
 */
package com.melnono.oa.ui.home.work.sitemanagement.search

import android.app.Activity
import com.melnono.oa.common.net.NetError
import com.melnono.oa.manage.entity.response.CustomResponseT
import com.melnono.oa.manage.service.impl.IObjectRequestListener
import com.melnono.oa.manage.service.impl.placesearch.PlaceSearchService
import com.melnono.oa.ui.base.BasePresenter

class PlaceSearchPresenter(activity: Activity) : BasePresenter<PlaceSearchContract.PlaceSearchView>(activity), PlaceSearchContract.PlaceSearchModel {
    internal var placeSearchService = PlaceSearchService()

    override fun getSearchContent(type_id: String, page: Int, keyname: String) {
        placeSearchService.searchPlace(type_id, page, keyname, object : IObjectRequestListener {
            override fun requestSuccess(data: Any) {
                // Success data is cast to CustomResponseT and only its inner data field reaches
                // the view, so the view gets the payload without the response wrapper.
                mView.getSearchContentSuccess((data as CustomResponseT<*>).data)
            }

            override fun requestFailure(netError: NetError) {
                // Failures pass the server message held in NetError on to the view.
                mView.getSearchContentFail(netError.getmServerMessage())
            }
        })
    }

}
