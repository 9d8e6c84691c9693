/*
 * Full-screen image viewer that is started with a list of image URLs, shows them in a swipeable
 * pager backed by PhotoViewAdapter, and keeps a page counter text in step with the selected page.
 * The counter reads the list stored in mImgUrls, and the adapter is handed that same list object,
 * so the count shown and the pages in the pager come from one list.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.bigpicture

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.melnono.oa.R
import com.melnono.oa.common.eventbus.EventBusEntity
import com.melnono.oa.ui.base.BaseActivity
import com.melnono.oa.ui.base.BaseViewHolder
import com.melnono.oa.ui.view.headview.HeadTitleBuilder

class PhotoViewActivity : BaseActivity<PhotoViewContract.PhotoViewView,PhotoViewPresenter>(), ViewPager.OnPageChangeListener {
    var vpViewPager: PhotoViewPager? = null
    var tvPage: TextView? = null
    var mAdapter:PhotoViewAdapter? = null

    var mImgUrls:ArrayList<String>? = null

    companion object {
        /**
         * The URL list travels under the "imgUrls" extra, the same key onCreate reads back, so
         * both must change together.
         */
        fun intentPhotoViewActivity(activity: AppCompatActivity,imgUrls:ArrayList<String>,){
            activity.startActivity(
                    Intent(
                            activity,
                            PhotoViewActivity::class.java
                    ).putExtra(
                            "imgUrls",
                            imgUrls
                    )
            )
        }
        
        
    }
    
    override fun initPresenter(): PhotoViewPresenter {
        return PhotoViewPresenter(this);
    }
    
    override fun setLayoutResouceID(): Int {
        return R.layout.activity_photo_view;
    }
  
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusLayout(Color.BLACK)
        vpViewPager= findViewById(R.id.vpViewPager) as PhotoViewPager
        tvPage = findViewById(R.id.tvPage);
        mImgUrls = intent.getStringArrayListExtra("imgUrls");
        mAdapter = PhotoViewAdapter(mImgUrls!!,this);
        vpViewPager!!.adapter = mAdapter;
        // Opens on the first image without animation, matching the initial "1/N" counter set just
        // below.
        vpViewPager!!.setCurrentItem(0, false);
        vpViewPager!!.addOnPageChangeListener(this);
        tvPage!!.setText("1/"+mImgUrls!!.size);
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Converts the zero-based position to a one-based counter: selecting position 2 of five
        // images shows "3/5".
        tvPage!!.setText(""+(position+1)+"/"+mImgUrls!!.size);
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun handleEventBus(eventBusMsg: EventBusEntity?) {

    }

    /**
     * No view holder is used; the views are looked up directly in onCreate.
     */
    override fun initViewBean(v: View?): BaseViewHolder? {
        return null
    }

    override fun setHeadTitle(headTitleBuilder: HeadTitleBuilder?) {

    }


}
