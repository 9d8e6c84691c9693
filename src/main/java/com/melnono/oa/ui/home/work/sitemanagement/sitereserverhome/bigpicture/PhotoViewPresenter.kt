/*
 * Presenter for the photo viewer; it adds nothing beyond what BasePresenter supplies.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.bigpicture

import android.app.Activity
import com.melnono.oa.ui.base.BasePresenter

class PhotoViewPresenter(activity: Activity) : BasePresenter<PhotoViewContract.PhotoViewView>(activity) {
}
