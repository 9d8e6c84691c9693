/*
 * Pager adapter that builds one zoomable PhotoView per image URL, loads it through GlideUtils, and
 * closes the hosting activity when an image is tapped.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.bigpicture

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.melnono.oa.R
import com.melnono.oa.ui.utils.GlideUtils

class PhotoViewAdapter(imageUrls:ArrayList<String>, var activity: AppCompatActivity?):PagerAdapter()  {
    val TAG = PhotoViewAdapter::class.java.simpleName
    var imageUrls:ArrayList<String> = imageUrls;

    //销毁对应的item
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the PhotoView returned by instantiateItem, so it can be removed from the
        // container directly.
        container.removeView(`object` as View)
    }

    //设置对应的item
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var url = imageUrls.get(position);
        var photoview = PhotoView(activity);
        GlideUtils.setNetImage(activity,url,photoview, R.mipmap.ic_launcher);
        container.addView(photoview);
        photoview.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                Log.d(TAG, "onClick: ");
                // A tap on any page finishes the activity, returning to the screen that opened the
                // viewer.
                activity!!.finish();
            }

        })
        return photoview

    }

    //item的数量
    override fun getCount(): Int {
        return imageUrls.size
    }

    //判断view和object是不是同一个
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
        // all pages are rebuilt.
        return PagerAdapter.POSITION_NONE
    }

}
