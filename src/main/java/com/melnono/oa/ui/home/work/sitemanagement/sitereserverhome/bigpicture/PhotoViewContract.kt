/*
 * Empty contract: the photo viewer's view and model declare no methods.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.bigpicture

interface PhotoViewContract {
    interface PhotoViewModel {
    }

    interface PhotoViewView {
    }
}
