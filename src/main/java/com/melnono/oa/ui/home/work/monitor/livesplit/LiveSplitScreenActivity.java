/*
 * Full-screen split view that shows a location's camera devices four to a ViewPager page and sends
 * toolbar actions to the SplitLiveFragment on the current page. onCreate reads the device list and
 * the permission flags from the intent. initData splits the device list into groups of four and
 * creates one fragment per group. initView then sets up the pager and shows the capture, talk and
 * record buttons according to the permission flags. Fragments fetch their device group through
 * getInfoToFragment. Talk, record and capture first request runtime permissions through
 * AndPermission, and the success callback picks the action by request code, 301 to 303.
 */
package com.melnono.oa.ui.home.work.monitor.livesplit;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveSplitScreenActivity extends BaseActivity {

  private static final String TAG = "LiveSplitScreenActivity";

  @BindView(R.id.vp_live_split_screen)
  ViewPager vpLiveSplitScreen;

  @BindView(R.id.iv_live_dpi)
  TextView ivLiveDpi;
  @BindView(R.id.iv_live_paly_enable)
  ImageView ivLivePalyEnable;
  @BindView(R.id.iv_live_voice_enable)
  ImageView ivLiveVoiceEnable;

  @BindView(R.id.iv_split_screen_talking)
  ImageView ivSplitScreenTalking;

  @BindView(R.id.iv_split_screen_talk)
  ImageView ivSplitScreenTalk;
  @BindView(R.id.rl_split_screen_talk)
  AutoRelativeLayout rlSplitScreenTalk;
  @BindView(R.id.iv_split_screen_record)
  ImageView ivSplitScreenRecord;
  @BindView(R.id.iv_split_screen_caupter)
  ImageView ivSplitScreenCaupter;


  private MyFragmentPagerAdapter myFragmentPagerAdapter;
  private ArrayList<Fragment> fragmentList = new ArrayList<>();
  /**
   * Entry i holds the devices for page i, at the same index as fragmentList.
   */
  private ArrayList<LeChengDeviceResponse.DeviceListData> iPlaceEntityList = new ArrayList<>();

  /**
   * Fragment 的个数
   */
  private int fragmentNum = 0;
  /**
   * 当前 Fragment 的位置
   */
  private int currentFragmentPosition;
  /**
   * 传入的设备列表数据
   */
  private LeChengDeviceResponse.DeviceListData placeEntity;
  /**
   * 截图、对讲、录像权限
   */
  private AddressDetailResponse.AddressDetail.PermissionsBean permission;
  /**
   * 是否正在对讲
   */
  private boolean isTalking;
  /**
   * 正在对讲的 Fragment
   */
  private SplitLiveFragment talkingFragment;
  /**
   * 对讲声音来源切换状态
   */
  private boolean switchTalking;

  @Override
  protected int setLayoutResouceID() {
    return R.layout.activity_live_split_screen;
  }

  @Override
  protected void handleEventBus(EventBusEntity eventBusMsg) {

  }

  @Override
  protected BaseViewHolder initViewBean(View view) {
    return null;
  }

  @Override
  protected BasePresenter initPresenter() {
    return null;
  }

  @Override
  protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    placeEntity = (LeChengDeviceResponse.DeviceListData) getIntent().getSerializableExtra("liveplayActivity_to_livesplitactivity");
    Bundle bundle = getIntent().getExtras();
    permission = (AddressDetailResponse.AddressDetail.PermissionsBean) bundle.getSerializable("liveplayActivity_to_playbackactivity_01");

    // initData must run first, because initView builds the pager adapter from fragmentList.
    initData();
    initView();

  }

  @Override
  protected void onResume() {
    super.onResume();
    // The full-screen flag is reapplied on each resume and cleared in onDestroy before the
    // superclass call.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

  }

  @Override
  protected void onStop() {
    super.onStop();

  }

  @Override
  protected void onDestroy() {

    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onDestroy();

  }

  private void initView() {

    myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
    myFragmentPagerAdapter.addFragments(fragmentList, true);
    vpLiveSplitScreen.setAdapter(myFragmentPagerAdapter);

    vpLiveSplitScreen.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Starts at 0 and changes only when a page is selected; every toolbar action targets the
        // fragment at this index.
        currentFragmentPosition = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    ivSplitScreenTalking.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Switches the talk audio source on the fragment that started talking, which may differ
        // from the page now shown.
        SplitLiveFragment splitLiveFragment = talkingFragment;
        if (switchTalking) {
          switchTalking = false;
          splitLiveFragment.soundFromDevice();
        } else {
          switchTalking = true;
          splitLiveFragment.soundFromCustomer();
        }
      }
    });

    // With null permissions, none of the three buttons are made visible here; each stays as the
    // layout sets it unless its flag is true.
    if (permission != null) {
      if (permission.screenshot) {
        ivSplitScreenCaupter.setVisibility(View.VISIBLE);
      }

      if (permission.talkback) {
        rlSplitScreenTalk.setVisibility(View.VISIBLE);
      }

      if (permission.video) {
        ivSplitScreenRecord.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * 设置 ViewPager 的数据，每页 4 个设备
   */
  private void initData() {
    // With no devices, no pages or fragments are created, and the toolbar handlers skip their work
    // because fragmentList is empty.
    if (placeEntity == null || placeEntity.data == null || placeEntity.data.size() <= 0) {
      return;
    }
    List iStationEntityList = placeEntity.data;
    // Ceiling division: 8 devices give 2 pages, and 10 devices give 10 / 4 + 1 = 3 pages.
    if (iStationEntityList.size() % 4 == 0) {
      fragmentNum = iStationEntityList.size() / 4;
    } else {
      fragmentNum = iStationEntityList.size() / 4 + 1;
    }
    // m is a 1-based device index that carries over between pages. With 10 devices, page 0 gets
    // devices 1 to 4, page 1 gets 5 to 8, and page 2 gets 9 and 10. m is incremented before the
    // break, so the next page starts at the next device.
    for (int i = 0, m = 1; i < fragmentNum; i++) {
      LeChengDeviceResponse.DeviceListData iPlace = new LeChengDeviceResponse.DeviceListData();
      List iStations = new ArrayList<>();
      while (m <= iStationEntityList.size()) {
        iStations.add(iStationEntityList.get(m - 1));
        if (m % 4 == 0 || m == iStationEntityList.size()) {
          m++;
          iPlace.data = iStations;
          iPlaceEntityList.add(iPlace);
          // Each fragment receives its page index, matching its device group's position in
          // iPlaceEntityList.
          fragmentList.add(SplitLiveFragment.newInstance(i));
          break;
        }
        m++;
      }
    }
  }

  public LeChengDeviceResponse.DeviceListData getInfoToFragment() {
    // Returns the group at currentFragmentPosition, which is 0 until a page has been selected.
    return iPlaceEntityList.get(currentFragmentPosition);
  }

  @OnClick({R.id.iv_live_paly_enable, R.id.iv_live_voice_enable, R.id.iv_live_dpi, R.id.tv_split_live_back, R.id.iv_split_screen_talk,
          R.id.iv_split_screen_record, R.id.iv_split_screen_caupter})
  public void onViewClicked(View view) {
    // The size checks guard the case where initData built no pages.
    switch (view.getId()) {
      case R.id.iv_live_paly_enable:
        if (fragmentList != null && fragmentList.size() > 0) {
          ((SplitLiveFragment) fragmentList.get(currentFragmentPosition)).switchStartOrStopRealPlay();
        }
        break;
      case R.id.iv_live_voice_enable:
        if (fragmentList != null && fragmentList.size() > 0) {
          ((SplitLiveFragment) fragmentList.get(currentFragmentPosition)).controlSoundChange();
        }
        break;
      case R.id.iv_live_dpi:
        if (fragmentList != null && fragmentList.size() > 0) {
          ((SplitLiveFragment) fragmentList.get(currentFragmentPosition)).showQualityModePopw();
        }
        break;
      // Because every case ends with break, placing default before other cases does not change
      // which branch runs.
      default:
        break;
      case R.id.tv_split_live_back:
        if (fragmentList != null && fragmentList.size() > 0) {
          ((SplitLiveFragment) fragmentList.get(currentFragmentPosition)).finishActivityOrFullScreen();
        }
        break;
      case R.id.iv_split_screen_talk:
        // 对讲
        checkPermission(301, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        break;
      case R.id.iv_split_screen_record:
        // 录像
        checkPermission(302, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        break;
      case R.id.iv_split_screen_caupter:
        // 抓拍
        checkPermission(303, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        break;
    }
  }

  private void checkPermission(int requestCode, String... permissions) {
    // The rationale listener shows the library's explanation dialog when one is needed, and
    // listener receives the grant or denial.
    AndPermission.with(this)
            .requestCode(requestCode)
            .permission(permissions)
            .rationale(rationaleListener)
            .callback(listener)
            .start();
  }

  //与请求权限的对话框有关系，可以复写自己的事件，
  RationaleListener rationaleListener = new RationaleListener() {
    @Override
    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
      AndPermission.rationaleDialog(LiveSplitScreenActivity.this, rationale).show();
    }
  };

  private PermissionListener listener = new PermissionListener() {
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
      if (fragmentList == null || fragmentList.size() <= 0) {
        return;
      }
      SplitLiveFragment splitLiveFragment = (SplitLiveFragment) fragmentList.get(currentFragmentPosition);
      // 301 toggles talking. If talking is already on, it is stopped on the fragment that started
      // it, even after a page swipe, and the indicator is hidden. Otherwise talking starts on the
      // current page's fragment, which is remembered for later.
      if (requestCode == 301) {
        if (isTalking) {
          isTalking = false;
          ivSplitScreenTalking.setVisibility(View.INVISIBLE);
          talkingFragment.stopVoiceTalk();
          talkingFragment = null;
        } else {
          isTalking = true;
          ivSplitScreenTalking.setVisibility(View.VISIBLE);
          talkingFragment = splitLiveFragment;
          splitLiveFragment.startVoiceTalk();
        }
      } else if (requestCode == 302) {
        splitLiveFragment.onRecordBtnClick();
      } else if (requestCode == 303) {
        splitLiveFragment.onCapturePicBtnClick();
      }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {

    }
  };
}
