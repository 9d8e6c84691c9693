/*
 * Lets the user pick videos and photos on two pager tabs and collects the picks in mediaDataList,
 * along with running counts and a total duration. The photo and video fragments report each pick
 * or un-pick through addSelectMediaData and delSelectMediaData. Those calls update the totals, the
 * horizontal strip of selected items and the enabled state of the next button. On next, photo-only
 * and mixed picks go to EditTransitionsActivity with the list. Video-only picks are first joined
 * into one mp4 by the streaming engine, and onCompileFinished then opens EditActivity with that
 * file. A FinishBean posted on EventBus closes the screen.
 */
package select;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.FinishBean;
import com.example.module_employees_world.shoot.BaseShootActivity;
import com.example.module_employees_world.shoot.EditActivity;
import com.example.module_employees_world.shoot.EditTransitionsActivity;
import com.example.module_employees_world.shoot.view.CompileVideo;
import com.example.module_employees_world.common.Util;
import com.liuxiaoji.module_contacts.selectparticipant.utils.ToastUtils;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import select.adapter.SeleceDisposeResoureMediaAdapter;
import select.adapter.SelectResoureViewPagerAdapter;
import select.fragment.SelectPhotoFragment;
import select.fragment.SelectVideoFragment;
import select.utils.TransformDateStringUtil;

/**
 * Acts as the listener for clicks, pager changes, fragment selection callbacks, strip item clicks
 * and engine compile progress, so each of these events comes back into this one class.
 */
public class SelectResoureActivity extends BaseShootActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OperationMediaDataCallBack, SeleceDisposeResoureMediaAdapter.ItemClickListener, NvsStreamingContext.CompileCallback {

    ImageButton mImageButton;
    View selectVideoView;

    EmptyRecyclerView mRecyclerView;
    ViewPager select_mRecyclerView;
    View selectVhotoView;

    LinearLayout llSelectHead;
    RelativeLayout disposeTopView;

    TextView selectMediaDurationTV,tv_title_photo,tv_title_video;

    Button mNextButton;

    private List<Fragment> fragments;
    private SelectResoureViewPagerAdapter selectViewPager;

    private SelectPhotoFragment selectPhotoFragment;
    private SelectVideoFragment selectVideoFragment;

    /**
     * Running total of the selection in milliseconds: each video adds its own duration and each
     * photo adds MEDIACONSTANT_IMAGE_DURATION. The next-button rules in clickNextBtn read it.
     */
    private long media_duration = 0;
    /**
     * Counts of selected photos and videos, kept up by upDataSelectMediaDurationTV_UI;
     * clickNextBtn picks its branch from their signs.
     */
    private int media_photo_sum = 0;
    private long media_video_sum = 0;
    /**
     * Both values are read from the launching intent and passed unchanged to whichever editor is
     * opened next.
     */
    private boolean is_activity = false;
    private String is_acitivityID = "";
    /**
     * Fixed time each photo counts for in the total; two photos give 6000 ms.
     */
    public static long MEDIACONSTANT_IMAGE_DURATION = 3000;//单位：毫秒

    /**
     * Alpha used on the next button while nothing is selected.
     */
    public static float NEXT_BUTTON_BG_ALPHA = 0.6f;
    /**
     * Items in selection order; each carries the position it had in its fragment, which
     * delSelectMediaData matches on together with its type.
     */
    private ArrayList<MediaData> mediaDataList;
    private LinearLayoutManager mManagerLayout;


    ImageView shootTimeIV;
    View v_1,v_2;

    // 合成
    CompileVideo  compileLinearLayout;
    LinearLayout compilePage;
    /**
     * The engine context and timeline are only set up in the video-only branch of clickNextBtn;
     * the compile callbacks and compileVideo depend on them.
     */
    NvsStreamingContext m_streamingContext;
    NvsTimeline m_timeline;
    /**
     * Output file for the joined video, set by getStorageFilePath just before each compile and
     * handed to EditActivity when it finishes.
     */
    private String m_compilePath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_resoure;
    }

    @Override
    protected void setListener() {
        mImageButton.setOnClickListener(this);
        selectVideoView.setOnClickListener(this);
        selectVhotoView.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The list is created here before upDataNextButtonUi reads it, so the button starts
        // disabled at reduced alpha.
        if(mediaDataList==null){
            mediaDataList=new ArrayList<MediaData>();
        }

        is_activity = getIntent().getBooleanExtra("is_activity", false);
        is_acitivityID = getIntent().getStringExtra("is_acitivityID");

        upDataNextButtonUi();

        fragments = new ArrayList<Fragment>();
        selectPhotoFragment = new SelectPhotoFragment();
        selectVideoFragment = new SelectVideoFragment();
        // The video fragment is added first, so pager page 0 is videos and page 1 is photos;
        // onClick and onPageSelected rely on this order.
        fragments.add(selectVideoFragment);
        fragments.add(selectPhotoFragment);

        // Each fragment gets this activity as its callback so that its picks reach
        // addSelectMediaData and delSelectMediaData.
        selectPhotoFragment.transmitCallBack(this);
        selectVideoFragment.transmitCallBack(this);
        selectViewPager = new SelectResoureViewPagerAdapter(this.getSupportFragmentManager(), fragments);
        select_mRecyclerView.setAdapter(selectViewPager);
        select_mRecyclerView.setOnPageChangeListener(this);

        mManagerLayout = new LinearLayoutManager(this);
        // The selected-items strip scrolls horizontally.
        mManagerLayout.setOrientation(mManagerLayout.HORIZONTAL);
        mRecyclerView.setLayoutManager(mManagerLayout);

        mRecyclerView.setHasFixedSize(true);

        // Resets the compile progress view to 0 before any compile starts.
        compileLinearLayout.updateCompileProgress(0);
    }

    @Override
    protected void initView() {

        // All view fields are looked up here; setListener and initData dereference them, so they
        // need this to have run first.
        mImageButton = ((ImageButton) findViewById(R.id.ib_select_back));
        selectVideoView = findViewById(R.id.selectVideoView);
        selectVhotoView = findViewById(R.id.selectPhotoView);
        select_mRecyclerView = (ViewPager) findViewById(R.id.select_mViewPager);
        mRecyclerView = ((EmptyRecyclerView) findViewById(R.id.mRecyclerView));
        selectMediaDurationTV = (TextView) findViewById(R.id.selectMediaDurationTV);
        mNextButton = (Button) findViewById(R.id.select_next_btn);
        llSelectHead = (LinearLayout) findViewById(R.id.ll_select_head);
        shootTimeIV = (ImageView) findViewById(R.id.shootTimeIV);
        disposeTopView = (RelativeLayout) findViewById(R.id.disposeTopView);

        compileLinearLayout = findViewById(R.id.compileLinearLayout);
        compilePage = findViewById(R.id.compilePage);
        tv_title_video = findViewById(R.id.tv_title_video);
        tv_title_photo = findViewById(R.id.tv_title_photo);
        v_1 = findViewById(R.id.v_1);
        v_2 = findViewById(R.id.v_2);
    }

    //--------------------参数更新;视图更新-----------------------

    public void setRecyclerViewAdatper(List<MediaData>  mData){
        if(mData==null && mData.size()==0){
            mRecyclerView.setVisibility(View.GONE);
        }
        // The adapter is built on the first call and reused after that, with the whole list
        // swapped in and redrawn each time.
        if(seleceDisposeResoureMediaAdapter==null){
            seleceDisposeResoureMediaAdapter = new SeleceDisposeResoureMediaAdapter(this, mData);
            seleceDisposeResoureMediaAdapter.setItemClickListener(this);
            mRecyclerView.setAdapter(seleceDisposeResoureMediaAdapter);
        }else{
            seleceDisposeResoureMediaAdapter.setMediaDataModels(mData);
            seleceDisposeResoureMediaAdapter.notifyDataSetChanged();
        }
    }

    private SeleceDisposeResoureMediaAdapter seleceDisposeResoureMediaAdapter;

    /**
     * 更新已选数量与已选时长显示
     *
     * @param mediaData
     * @param status 0 选中，1 取消选中
     */
    public void upDataSelectMediaDurationTV_UI(MediaData mediaData, final int status) {
        // Type 1 is a video and type 2 a photo. For example, picking a 4000 ms video and then a
        // photo takes the total from 0 to 4000 and then to 7000. Any other type leaves the
        // counters unchanged but still refreshes the text.
        switch (mediaData.getType()) {
            case 1: // 视频
                if (status == 0) {
                    media_video_sum+=1;
                    media_duration=media_duration+mediaData.getDuration();
                }else if (status==1){
                    media_video_sum-=1;
                    media_duration=media_duration-mediaData.getDuration();
                }

                break;
            case 2: // 图片

                if (status == 0) {
                    media_photo_sum+=1;
                    media_duration=media_duration+MEDIACONSTANT_IMAGE_DURATION;
                }else if(status==1){
                    media_photo_sum-=1;
                    media_duration=media_duration-MEDIACONSTANT_IMAGE_DURATION;
                }
                break;
        }


        // The text update is posted to the view's queue, so it runs after the current callback
        // returns.
        selectMediaDurationTV.post(new Runnable() {
            @Override
            public void run() {
                selectMediaDurationTV.setText(TransformDateStringUtil.transformDate(media_duration,"mm:ss"));
            }
        });

    }

    /**
     * 点击下一步：纯图片进入转场编辑，纯视频先合成，混合选择进入转场编辑
     *
     */
    public void clickNextBtn() {
        // The length check comes first. One photo alone gives 3000 ms and gets the "one photo"
        // toast, and any other total under 5000 ms gets the second toast. For example, 4000 ms +
        // 3000 ms = 7000 ms passes on to the type branches.
        if(media_duration<5000){
            if(media_photo_sum==1){
                ToastUtils.showToast(this,"\u4e00\u5f20\u56fe\u7247\u592a\u5c11\u4e86\uff0c\u518d\u52a0\u70b9\u5427");
            }else{
                ToastUtils.showToast(this,"\u89c6\u9891\u592a\u77ed\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            }
        }else if(media_video_sum <= 0 && media_photo_sum <= 0){
            return ;
        }else if(media_video_sum <= 0  && media_photo_sum > 0){
            // Photos only: the whole list goes to the transition editor with start index 0.
            EditTransitionsActivity.actionStart(this,getIntent().getIntExtra("come_from",0),mediaDataList,0,is_activity,is_acitivityID);
        }else if(media_video_sum > 0  && media_photo_sum <= 0){
            // Videos only: the clips are joined in list order on a 720x1280 timeline at 25 fps
            // with 48 kHz stereo audio, and the result is written out by compileVideo.
            compileLinearLayout.compileVideoInitState();
            m_streamingContext = NvsStreamingContext.getInstance();
            NvsVideoResolution videoResolution = new NvsVideoResolution();
            videoResolution.imageWidth = 720;
            videoResolution.imageHeight = 1280;
            videoResolution.imagePAR = new NvsRational(1, 1);
            NvsRational videoFps = new NvsRational(25, 1);
            NvsAudioResolution audioResolution = new NvsAudioResolution();
            audioResolution.sampleRate = 48000;
            audioResolution.channelCount = 2;

            // A new timeline is created on every press, replacing any earlier one held in
            // m_timeline.
            m_timeline = m_streamingContext.createTimeline(videoResolution, videoFps, audioResolution);
            NvsVideoTrack videoTrack = m_timeline.appendVideoTrack();
            ArrayList<String> arrlist = new ArrayList<>();
            for (int i =0;i<mediaDataList.size();i++){
                videoTrack.appendClip(mediaDataList.get(i).getPath());

            }
            // The callback is registered before compiling so that progress, finish and failure
            // come back to this activity.
            m_streamingContext.setCompileCallback(this);
            compileVideo();

        }else if(media_video_sum > 0  && media_photo_sum > 0){
            // Mixed picks have a 60-second cap. For example, a 58000 ms video plus one photo gives
            // 61000 ms and is refused, while 50000 + 3000 goes on to the transition editor.
            if(media_duration > 60 * 1000){
                ToastUtils.showToast(this,"\u603b\u957f\u4e0d\u5f97\u8d85\u8fc71\u5206\u949f");
            }else{
                EditTransitionsActivity.actionStart(this,getIntent().getIntExtra("come_from",0),mediaDataList,0,is_activity,is_acitivityID);
            }

        }
    }

    /**
     * Maps the given items to their file paths in the same order.
     */
    public ArrayList<String> transitionStringPath(List<MediaData> mediaDataList){

        ArrayList<String> transitionStringList=new ArrayList<>();
        for (MediaData mediaData : mediaDataList) {
            transitionStringList.add(mediaData.getPath());
        }
        return transitionStringList;
    }

    //NEXT更新UI
    public void upDataNextButtonUi(){
        float alpha=1;
        // The next button is enabled exactly when at least one item is selected, and it is dimmed
        // otherwise.
        if(mediaDataList==null||mediaDataList.size()==0){
            alpha=NEXT_BUTTON_BG_ALPHA;
            mNextButton.setEnabled(false);
        }else{
            alpha=1;
            mNextButton.setEnabled(true);
        }
        final float finalAlpha = alpha;
        // The alpha change is posted to the button's queue, while the enabled flag is set at once.
        mNextButton.post(new Runnable() {
            @Override
            public void run() {
                mNextButton.setAlpha(finalAlpha);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ib_select_back){
            finish();
        }else if(view.getId() == R.id.selectVideoView){  //视频选中按钮
            // Page indices follow the fragment order set in initData.
            select_mRecyclerView.setCurrentItem(0);

        }else if(view.getId() == R.id.selectPhotoView){      //图片选中按钮
            select_mRecyclerView.setCurrentItem(1);

        }else if(view.getId() == R.id.select_next_btn){

            clickNextBtn();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so closeActivity can receive FinishBean events
        // only while the activity exists.
        EventBus.getDefault().register(this);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(FinishBean state){
        finish();
    }

    @Override
    public void addSelectMediaData(MediaData mediaData,int positon) {
        upDataSelectMediaDurationTV_UI(mediaData,0);
        // The fragment position is stored on the item so a later delete can find it by position
        // and type.
        mediaData.setPosition(positon);
        mediaDataList.add(mediaData);
        setRecyclerViewAdatper(mediaDataList);
        upDataNextButtonUi();

    }

    @Override
    public void delSelectMediaData(MediaData mediaData,int positon) {
        for(int i=0;i<mediaDataList.size();i++){
            // An item matches only when both position and type agree, since a photo and a video
            // can share the same fragment position.
            if(mediaDataList.get(i).getPosition()==positon&&mediaDataList.get(i).getType()==mediaData.getType()){
                mediaDataList.remove(i);
            }
        }
        // The totals are reduced with the passed-in item, then the strip and the next button are
        // refreshed from the updated list.
        upDataSelectMediaDurationTV_UI(mediaData,1);
        setRecyclerViewAdatper(mediaDataList);
        upDataNextButtonUi();
    }

    public void upDataDisposeResoureRecyclerView(final int position){
        // Removes the strip entry at the given adapter position and redraws the strip.
        seleceDisposeResoureMediaAdapter.delSelectImg(position);
        seleceDisposeResoureMediaAdapter.notifyDataSetChanged();
    }

    /***
     * 点击删除
     * @param view
     */
    @Override
    public void onClick(View view, MediaData mediaData,int position) {
        // Only the delete view inside a strip item acts here. The matching fragment is told to
        // clear its selection state, then the totals and the strip are updated.
        if (view.getId() == R.id.selectMediaDelView) {
            if(mediaData.getType()==2){
                if(selectPhotoFragment!=null)
                    selectPhotoFragment.deleteSelectstate(mediaData);
            }else if(mediaData.getType()==1){
                if(selectVideoFragment!=null)
                    selectVideoFragment.deleteSelectstate(mediaData);
            }
            upDataSelectMediaDurationTV_UI(mediaData,1);
            upDataDisposeResoureRecyclerView(position);

        }
    }
    @Override
    public void onPageSelected(int position) {
        // Page 0 (videos) highlights the video title and shows its underline. Any other page
        // highlights the photo title instead.
        if(position==0){
            tv_title_video.setTextColor(getResources().getColor(R.color.FF007AFF));
            v_1.setVisibility(View.VISIBLE);
            tv_title_photo.setTextColor(getResources().getColor(R.color.FF262626));
            v_2.setVisibility(View.GONE);
        }else{
            tv_title_video.setTextColor(getResources().getColor(R.color.FF262626));
            v_1.setVisibility(View.GONE);
            tv_title_photo.setTextColor(getResources().getColor(R.color.FF007AFF));
            v_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void getStorageFilePath() {
        // The output folder sits under external storage. If it is missing and cannot be created,
        // the method returns and m_compilePath keeps its previous value, which is null before any
        // compile.
        final File dir = new File(Environment.getExternalStorageDirectory(), "Douyin" + File.separator + "Compile");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String name;
        // The file name comes from Util.getCharacterAndNumber; an existing file with that name is
        // deleted first so the compile writes a new one.
        name = Util.getCharacterAndNumber() + ".mp4";
        final File destFile = new File(dir, name);
        if (destFile.exists()) {
            destFile.delete();
        }
        m_compilePath=destFile.getAbsolutePath();

    }

    private void compileVideo() {

        // A fresh output path is chosen before every compile.
        getStorageFilePath();

        // 引擎处于播放状态时先停止
        if (m_streamingContext.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            // Playback is stopped first if the engine is playing.
            stopEngine();
        }
        compilePage.setVisibility(View.VISIBLE);
        // Compiles the whole timeline, from 0 to its duration, into m_compilePath while the
        // compile page overlay is shown.
        m_streamingContext.compileTimeline(m_timeline, 0, m_timeline.getDuration(),
                m_compilePath,
                4,
                2,
                0);
    }

    private void stopEngine() {
        if (m_streamingContext != null) {
            m_streamingContext.stop();
        }
    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int i) {
        // The engine reports progress as an int, which is passed straight to the progress view.
        compileLinearLayout.updateCompileProgress(i);
    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        ArrayList<String> arrlist = new ArrayList<>();
        // The single joined file is passed as a one-item path list. EditActivity takes the
        // activity ID before the flag, the reverse of EditTransitionsActivity.actionStart.
        arrlist.add(m_compilePath);
        EditActivity.actionStart(this,getIntent().getIntExtra("come_from",0),arrlist,"",is_acitivityID,is_activity);
        compilePage.setVisibility(View.GONE);
        compileLinearLayout.compileVideoFinishState();
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        // On failure the overlay is hidden and the progress view goes back to its initial state,
        // so the user can press next again.
        compilePage.setVisibility(View.GONE);
        compileLinearLayout.compileVideoInitState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus after the base teardown, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
