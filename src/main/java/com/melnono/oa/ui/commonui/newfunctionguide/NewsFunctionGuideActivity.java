/*
 * Shows a transparent overlay chosen by the integer "type" extra. Type 2 shows one guide image
 * that closes on the next tap, type 3 shows a card image from a HomeCardEntity extra with a close
 * icon and a link into VideoListActivity, and type 0 closes at once. Before that branch, a GIF is
 * loaded into robotIv and robot_ll is tinted for every type. When a type 3 screen is destroyed,
 * the card's name, url and type are saved to shared preferences under keys suffixed with the user
 * id, and a REFRESH_SHOW_DIALOG event is posted. Every exit skips the transition animation.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baijiayun.glide.Glide;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsFunctionGuideActivity extends BaseActivity<INewsFunctionGuideContract.View, NewsFunctionGuidePresenter> implements INewsFunctionGuideContract.View{

    private NewsFunctionGuideViewholder newsFunctionGuideViewholder;

    /**
     * Any value other than 0, 2 or 3 gets neither branch's setup, and the overlay closes on the
     * first tap of the image.
     */
    private int type = 0;//0无显示，2报销，3活动卡片

    /**
     * Queue of drawable ids shown one per tap. clickImage takes ids from the front.
     */
    private List<Integer> srcImageList = new ArrayList<>();
    /**
     * Set only for type 3. onDestroy saves empty strings when it is null.
     */
    private HomeCardEntity homeCardEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme comes before super.onCreate so that the theme applies to views created during
        // it.
        setTheme( R.style.NoTranslucent);
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type",0);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setStatusLayout(Color.parseColor("#00000000"));
        initControl();
    }

    private void initControl() {
        // Picks one of two GIF drawables depending on TimeUtils.isTimeRange().
        if(TimeUtils.isTimeRange()){
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.jqr_new)
                    .into(newsFunctionGuideViewholder.robotIv);
        }else{
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.jqr)
                    .into(newsFunctionGuideViewholder.robotIv);
        }
        // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
        // swallows it, so a bad theme colour leaves robot_ll untinted.
        try {
            newsFunctionGuideViewholder.robot_ll.setAlhpa(255);
            // Uses the app-wide theme colour when it is set, otherwise the fixed default.
            if(StringUtils.isHaveStringValue(HomeActivity.THEME_COLOR_OF_APP)){
                newsFunctionGuideViewholder.robot_ll.setColor(Color.parseColor(HomeActivity.THEME_COLOR_OF_APP));
            }else{
                newsFunctionGuideViewholder.robot_ll.setColor(Color.parseColor("#3E94FF"));
            }

        }catch (Exception e){

        }

        if(type == 2){
            newsFunctionGuideViewholder.newsFunctionGuiderootRootRl.setBackground(null);
            // Example: the list holds one id, and clickImage(false) shows it and removes it,
            // leaving size 0. The next tap on the image then takes the empty branch below and
            // closes the screen.
            srcImageList.add(R.drawable.baoxiao_image);
            newsFunctionGuideViewholder.relaivelayout.setVisibility(View.GONE);
            newsFunctionGuideViewholder.image.setVisibility(View.VISIBLE);
            clickImage(false);
        }else if(type == 3){

            // Half-transparent black backdrop (alpha 0x7F out of 0xFF) behind the card, whereas
            // type 2 clears the background.
            newsFunctionGuideViewholder.newsFunctionGuiderootRootRl.setBackgroundColor(Color.parseColor("#7F000000"));
            newsFunctionGuideViewholder.relaivelayout.setVisibility(View.VISIBLE);
            newsFunctionGuideViewholder.image.setVisibility(View.GONE);
            // The extra must be a HomeCardEntity. The next line dereferences it, so a type 3
            // intent without "value" fails here.
            homeCardEntity = (HomeCardEntity) getIntent().getSerializableExtra("value");
            GlideUtils.setNetImage(this,homeCardEntity.image,newsFunctionGuideViewholder.srcOneIv,R.drawable.picture_empty);
            newsFunctionGuideViewholder.srcOneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tap is recorded through UmengTrack even when the card has no url and
                    // nothing opens.
                    UmengTrack.onEvent("click_activity_ad");
                    if(!TextUtils.isEmpty(homeCardEntity.url)){

                        Intent taskIntent = new Intent(NewsFunctionGuideActivity.this, VideoListActivity.class);
                        taskIntent.putExtra("url", homeCardEntity.url);
                        taskIntent.putExtra("pageSign", 30);
                        NewsFunctionGuideActivity.this.startActivity(taskIntent);
                        // Finishing after startActivity drops the overlay from the back stack.
                        // onDestroy then stores the card.
                        finish();
                        overridePendingTransition(0,0);
                    }
                }
            });
            newsFunctionGuideViewholder.closeIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(0,0);
                }
            });
        }
        // Type 0 has nothing to show, so the overlay closes straight away. onDestroy does nothing
        // for it because only type 3 saves state.
        if(type == 0){
            finish();
            overridePendingTransition(0,0);
        }else{
            // For type 3 the image view is hidden, so this listener matters only for type 2 and
            // the other non-zero types.
            newsFunctionGuideViewholder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(srcImageList == null || srcImageList.size() == 0){
                        finish();
                        overridePendingTransition(0,0);
                    }else{
                        clickImage(true);
                    }
                }
            });
        }
    }
    /**
     * Shows the front drawable and removes it from the list. Callers make sure the list is
     * non-empty, since get(0) would otherwise throw IndexOutOfBoundsException.
     */
    private void clickImage(boolean isContinue) {
        newsFunctionGuideViewholder.image.setImageResource(srcImageList.get(0));
        srcImageList.remove(0);
    }

    @Override
    protected NewsFunctionGuidePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newsfunctionguide;
    }
    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newsFunctionGuideViewholder = new NewsFunctionGuideViewholder(rootView);
        return newsFunctionGuideViewholder;
    }


    @Override
    protected void onDestroy() {
        // Runs on every type 3 exit, whether by the card link, the close icon or back.
        if(type ==3){
            if(homeCardEntity != null){
                // Keys carry the user id so each signed-in user keeps their own last card. The
                // user info must be available when the screen is destroyed.
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogTipsName" + BeanManager.getInstance().getUserInfo().userId,homeCardEntity.name);
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogTipsUrl" + BeanManager.getInstance().getUserInfo().userId,homeCardEntity.url);
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogTipsType" + BeanManager.getInstance().getUserInfo().userId,homeCardEntity.type);
            }else{
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogTipsName" + BeanManager.getInstance().getUserInfo().userId,"");
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogTipsUrl" + BeanManager.getInstance().getUserInfo().userId, "");
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogTipsType" + BeanManager.getInstance().getUserInfo().userId,"");
            }

            // Posted after the three saves, so receivers are told only once the values are
            // written.
            EventBus.getDefault().post(new EventBusEntity("REFRESH_SHOW_DIALOG", null));
        }
        super.onDestroy();
    }

    /**
     * Closes without the exit animation, matching the other exits.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0,0);
        return;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }
}
