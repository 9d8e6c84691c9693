/*
 * Shows a full-screen overlay with either an annual card (intent extra "type" 1) or a single
 * advert image (type 2), both read from the Serializable extra "value". Tapping the backdrop shows
 * or hides a close icon and a button row with pop animations. The field isView tracks that toggle
 * and is shared by every listener. Share and save both take a snapshot of the root layout through
 * getViewBitmap after hiding the controls, then show them again only if isView is true. Save first
 * asks for external-storage write permission.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.example.module_employees_world.ui.dialog.ShareNewDialog;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.ShotRecyclerViewUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.HomeBottmTabEntity;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.utils.ShareUtil;

import java.util.Calendar;

public class NewsFunctionGuideNewActivity extends BaseActivity<INewsFunctionGuideContract.View, NewsFunctionGuidePresenter> implements INewsFunctionGuideContract.View {
    /**
     * Holds every view this screen touches. Its only assignment is in initViewBean, and
     * initControl and all the listeners use it without a null check.
     */
    private NewsFunctionGuideNewViewholder newsFunctionGuideNewViewholder;
    /**
     * Whether the close icon and button row are showing. It starts false and is flipped by each
     * backdrop tap. Share and save read it to decide whether to show the controls again after a
     * snapshot, and both panels share this one flag.
     */
    private boolean isView = false;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newsfunctionguide_new;
    }

    /**
     * Left empty, so no header title is set up for this overlay.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder htb) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because it reads the holder field and that field has to
        // be set by initViewBean first.
        initControl();
    }


    private void initControl() {
        // ARGB 0x7F000000 is black at alpha 127 out of 255, giving a dark backdrop that is about
        // half transparent.
        newsFunctionGuideNewViewholder.newsFunctionGuiderootRootRl.setBackgroundColor(Color.parseColor("#7F000000"));
        // Picks the panel: 1 for the annual card, 2 for the advert image. A missing extra gives
        // -1, which falls to the default branch.
        int type = getIntent().getIntExtra("type", -1);
        PhoneUtils phoneUtils = PhoneUtils.newInstance();
        // PhoneUtils supplies the screen width and the dp-to-px conversion used for every size set
        // below.
        int phoneWidth = phoneUtils.getPhoneWidth(this);
        int margin = phoneUtils.dip2px(this, 10);
        // The content width is the screen width minus a 10 dp margin on each side. For example, a
        // 1080 px screen with a 30 px margin gives 1080 - 30 - 30 = 1020 px.
        int contentWidth = phoneWidth - margin - margin;
        switch (type) {
            //年度卡片
            case 1:
                // Only the year panel is shown, and the advert panel is hidden, so the two never
                // overlap.
                newsFunctionGuideNewViewholder.yearRl.setVisibility(View.VISIBLE);
                newsFunctionGuideNewViewholder.imageRl.setVisibility(View.GONE);
                Calendar time = Calendar.getInstance();
                newsFunctionGuideNewViewholder.yearTv.setText(time.get(Calendar.YEAR) + "");
                // Calendar.MONTH counts from 0, so one is added. A month index of 2 becomes 3 and
                // is shown as "03" through the leading-zero branch.
                int mon = time.get(Calendar.MONTH) + 1;
                if (mon < 10) {
                    newsFunctionGuideNewViewholder.monthTv.setText("0" + mon);
                } else {
                    newsFunctionGuideNewViewholder.monthTv.setText(mon + "");
                }
                // The day gets the same padding: 5 is shown as "05" and 12 is shown as "12".
                int day = time.get(Calendar.DATE);
                if (day < 10) {
                    newsFunctionGuideNewViewholder.dayTv.setText("0" + day);
                } else {
                    newsFunctionGuideNewViewholder.dayTv.setText(day + "");
                }
                // The caller must put an OaAnnualDto under "value", because its fields are read at
                // once with no null check. Each image falls back to picture_empty through
                // GlideUtils.
                HomeBottmTabEntity.OaAnnualDto oaAnnualDto = (HomeBottmTabEntity.OaAnnualDto) getIntent().getSerializableExtra("value");
                GlideUtils.setNetImage(this, oaAnnualDto.head_ur1, newsFunctionGuideNewViewholder.headIv, R.drawable.picture_empty);
                GlideUtils.setNetImage(this, oaAnnualDto.botton_ur1, newsFunctionGuideNewViewholder.bottomIv, R.drawable.picture_empty);
                // The avatar and name come from the user held by BeanManager, not from the intent.
                User userInfo = BeanManager.getInstance().getUserInfo();
                GlideUtils.setNetImage(this, userInfo.userAvatar, newsFunctionGuideNewViewholder.personIconIv, R.drawable.picture_empty);
                newsFunctionGuideNewViewholder.personNameTv.setText(userInfo.userName);
                newsFunctionGuideNewViewholder.personContentTv.setText(oaAnnualDto.description);
                // The head image is as wide as the content width, and its height is 1.16 times
                // that. A 1020 px width gives (int) 1183.2 = 1183 px.
                RelativeLayout.LayoutParams headIv = (RelativeLayout.LayoutParams) newsFunctionGuideNewViewholder.headIv.getLayoutParams();
                headIv.width = contentWidth;
                headIv.height = (int) (contentWidth * 1.16);
                newsFunctionGuideNewViewholder.headIv.setLayoutParams(headIv);
                // The bottom image spans the full screen width, and its height is 0.51 times that.
                // A 1080 px screen gives (int) 550.8 = 550 px.
                RelativeLayout.LayoutParams bottomIv = (RelativeLayout.LayoutParams) newsFunctionGuideNewViewholder.bottomIv.getLayoutParams();
                bottomIv.width = phoneWidth;
                bottomIv.height = (int) (phoneWidth * 0.51);
                newsFunctionGuideNewViewholder.bottomIv.setLayoutParams(bottomIv);
                // A backdrop tap shows the controls with the pop-in animation when they are
                // hidden, or hides them with pop-out when they are showing. isView is flipped last
                // so it matches what is now on screen.
                newsFunctionGuideNewViewholder.newsFunctionGuiderootRootRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isView) {
                            newsFunctionGuideNewViewholder.closeIv.setVisibility(View.VISIBLE);
                            newsFunctionGuideNewViewholder.operaLl.setVisibility(View.VISIBLE);
                            Animation pop_into = AnimationUtils.loadAnimation(NewsFunctionGuideNewActivity.this, R.anim.talk_popw_into);
                            newsFunctionGuideNewViewholder.operaLl.setAnimation(pop_into);
                        } else {
                            newsFunctionGuideNewViewholder.closeIv.setVisibility(View.GONE);
                            newsFunctionGuideNewViewholder.operaLl.setVisibility(View.GONE);
                            Animation pop_out = AnimationUtils.loadAnimation(NewsFunctionGuideNewActivity.this, R.anim.talk_popw_out);
                            newsFunctionGuideNewViewholder.operaLl.setAnimation(pop_out);
                        }
                        isView = !isView;
                    }
                });
                // Share takes a snapshot of the whole root. The controls are hidden first to keep
                // them out of the image, then shown again only if isView says they were showing.
                newsFunctionGuideNewViewholder.shareLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsFunctionGuideNewViewholder.closeIv.setVisibility(View.GONE);
                        newsFunctionGuideNewViewholder.operaLl.setVisibility(View.GONE);
                        // The snapshot is taken right away in this click handler, while the
                        // controls are still hidden.
                        Bitmap viewBitmap = getViewBitmap(newsFunctionGuideNewViewholder.newsFunctionGuiderootRootRl);
                        if (isView) {
                            newsFunctionGuideNewViewholder.closeIv.setVisibility(View.VISIBLE);
                            newsFunctionGuideNewViewholder.operaLl.setVisibility(View.VISIBLE);
                        }
                        ShareNewDialog shareNewDialog = new ShareNewDialog(NewsFunctionGuideNewActivity.this);
                        // The bitmap captured once for this tap is handed to whichever of the
                        // dialog's two callbacks, WEIXIN or WEIXIN_CIRCLE, is chosen.
                        shareNewDialog.setOnClickListenter(new ShareNewDialog.onClickListener() {
                            @Override
                            public void WEIXIN() {
                                ShareUtil.shareWEIXINwithBitMap(NewsFunctionGuideNewActivity.this, viewBitmap);
                            }

                            @Override
                            public void WEIXIN_CIRCLE() {
                                ShareUtil.shareWEIXIN_CIRCLEwithBitMap(NewsFunctionGuideNewActivity.this, viewBitmap);
                            }
                        });
                        shareNewDialog.show();
                    }
                });
                // Save needs WRITE_EXTERNAL_STORAGE. If the request is prohibited or denied, a
                // toast asks the user to turn on write permission in settings, and nothing is
                // captured.
                newsFunctionGuideNewViewholder.saveLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionManager
                                .performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                    }
                                })
                                .perform(NewsFunctionGuideNewActivity.this, new RequestPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // The controls are hidden before capture and stay hidden
                                        // until saveImageCommon reports back. Both the success and
                                        // failure callbacks show them again when isView is true,
                                        // then show a toast with the outcome.
                                        newsFunctionGuideNewViewholder.closeIv.setVisibility(View.GONE);
                                        newsFunctionGuideNewViewholder.operaLl.setVisibility(View.GONE);
                                        ShotRecyclerViewUtils.saveImageCommon(NewsFunctionGuideNewActivity.this, getViewBitmap(newsFunctionGuideNewViewholder.newsFunctionGuiderootRootRl), new ShotRecyclerViewUtils.SaveImageToGalleryListener() {
                                            @Override
                                            public void saveSuccess(String result) {
                                                if (isView) {
                                                    newsFunctionGuideNewViewholder.closeIv.setVisibility(View.VISIBLE);
                                                    newsFunctionGuideNewViewholder.operaLl.setVisibility(View.VISIBLE);
                                                }
                                                ToastAlert.showShortForNewOa("保存成功");
                                            }

                                            @Override
                                            public void saveFailure() {
                                                if (isView) {
                                                    newsFunctionGuideNewViewholder.closeIv.setVisibility(View.VISIBLE);
                                                    newsFunctionGuideNewViewholder.operaLl.setVisibility(View.VISIBLE);
                                                }
                                                ToastAlert.showShortForNewOa("保存失败");
                                            }
                                        });

                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                    }
                                });
                    }
                });
                // Closing finishes with no enter animation and the fade_out_slow exit animation,
                // unlike back, which uses none.
                newsFunctionGuideNewViewholder.closeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(0, R.anim.fade_out_slow);
                    }
                });
                break;
            //广告图片
            case 2:
                // The advert branch follows the year branch but uses the views ending in 1. Only
                // one image is loaded, from HomeCardEntity.image, and the caller must pass a
                // HomeCardEntity under "value".
                newsFunctionGuideNewViewholder.yearRl.setVisibility(View.GONE);
                newsFunctionGuideNewViewholder.imageRl.setVisibility(View.VISIBLE);
                HomeCardEntity homeCardEntity = (HomeCardEntity) getIntent().getSerializableExtra("value");
                GlideUtils.setNetImage(this, homeCardEntity.image, newsFunctionGuideNewViewholder.adIv, R.drawable.picture_empty);
                // The same toggle as the year panel, applied to close1Iv and opera1Ll. Only one
                // branch's listeners are ever attached, so the shared isView flag follows just
                // this panel.
                newsFunctionGuideNewViewholder.newsFunctionGuiderootRootRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isView) {
                            newsFunctionGuideNewViewholder.close1Iv.setVisibility(View.VISIBLE);
                            newsFunctionGuideNewViewholder.opera1Ll.setVisibility(View.VISIBLE);
                            Animation pop_into = AnimationUtils.loadAnimation(NewsFunctionGuideNewActivity.this, R.anim.talk_popw_into);
                            newsFunctionGuideNewViewholder.opera1Ll.setAnimation(pop_into);
                        } else {
                            newsFunctionGuideNewViewholder.close1Iv.setVisibility(View.GONE);
                            newsFunctionGuideNewViewholder.opera1Ll.setVisibility(View.GONE);
                            Animation pop_out = AnimationUtils.loadAnimation(NewsFunctionGuideNewActivity.this, R.anim.talk_popw_out);
                            newsFunctionGuideNewViewholder.opera1Ll.setAnimation(pop_out);
                        }
                        isView = !isView;
                    }
                });
                // The same permission-gated save as the year panel. Here close1Iv and opera1Ll are
                // hidden before capture and shown again in both callbacks when isView is true.
                newsFunctionGuideNewViewholder.save1Ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionManager
                                .performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {
                                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                    }
                                })
                                .perform(NewsFunctionGuideNewActivity.this, new RequestPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        newsFunctionGuideNewViewholder.close1Iv.setVisibility(View.GONE);
                                        newsFunctionGuideNewViewholder.opera1Ll.setVisibility(View.GONE);
                                        ShotRecyclerViewUtils.saveImageCommon(NewsFunctionGuideNewActivity.this, getViewBitmap(newsFunctionGuideNewViewholder.newsFunctionGuiderootRootRl), new ShotRecyclerViewUtils.SaveImageToGalleryListener() {
                                            @Override
                                            public void saveSuccess(String result) {
                                                if (isView) {
                                                    newsFunctionGuideNewViewholder.close1Iv.setVisibility(View.VISIBLE);
                                                    newsFunctionGuideNewViewholder.opera1Ll.setVisibility(View.VISIBLE);
                                                }
                                                ToastAlert.showShortForNewOa("保存成功");
                                            }

                                            @Override
                                            public void saveFailure() {
                                                if (isView) {
                                                    newsFunctionGuideNewViewholder.close1Iv.setVisibility(View.VISIBLE);
                                                    newsFunctionGuideNewViewholder.opera1Ll.setVisibility(View.VISIBLE);
                                                }
                                                ToastAlert.showShortForNewOa("保存失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                    }
                                });

                    }
                });
                // The same hide, capture and restore sequence as the year share. The controls come
                // back right after capture, before the dialog opens.
                newsFunctionGuideNewViewholder.share1Ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsFunctionGuideNewViewholder.close1Iv.setVisibility(View.GONE);
                        newsFunctionGuideNewViewholder.opera1Ll.setVisibility(View.GONE);
                        Bitmap viewBitmap = getViewBitmap(newsFunctionGuideNewViewholder.newsFunctionGuiderootRootRl);
                        if (isView) {
                            newsFunctionGuideNewViewholder.close1Iv.setVisibility(View.VISIBLE);
                            newsFunctionGuideNewViewholder.opera1Ll.setVisibility(View.VISIBLE);
                        }
                        ShareNewDialog shareNewDialog = new ShareNewDialog(NewsFunctionGuideNewActivity.this);
                        shareNewDialog.setOnClickListenter(new ShareNewDialog.onClickListener() {
                            @Override
                            public void WEIXIN() {
                                ShareUtil.shareWEIXINwithBitMap(NewsFunctionGuideNewActivity.this, viewBitmap);
                            }

                            @Override
                            public void WEIXIN_CIRCLE() {
                                ShareUtil.shareWEIXIN_CIRCLEwithBitMap(NewsFunctionGuideNewActivity.this, viewBitmap);
                            }
                        });
                        shareNewDialog.show();
                    }
                });
                // Finishes with the same fade_out_slow exit animation as the year panel's close
                // icon.
                newsFunctionGuideNewViewholder.close1Iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(0, R.anim.fade_out_slow);
                    }
                });
                break;
            // Any other type leaves both panels as the layout declares them and attaches no
            // listeners. Only the backdrop colour and back-press handling take effect.
            default:
                break;
        }
    }

    /**
     * Every EventBus message is ignored.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
    }

    @Override
    protected NewsFunctionGuidePresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View v) {
        // The holder is stored in the field as well as returned. This is how initControl and every
        // listener get access to the views.
        return newsFunctionGuideNewViewholder = new NewsFunctionGuideNewViewholder(v);
    }


    /**
     * 获取控件的截图
     */
    public Bitmap getViewBitmap(View view) {
        // Builds the view's drawing cache and creates a Bitmap from it before caching is turned
        // off again. The result shows the view as drawn at that moment, including any controls
        // that are visible.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // 获取控件的截图
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Touch coordinates of the latest press (x1, y1) and release (x2, y2), written by
     * dispatchTouchEvent.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the position on each press and release, then always passes the event to super so
        // that taps still reach the backdrop and buttons.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            x2 = ev.getX();
            y2 = ev.getY();
        }
        //继续传递事件，否则事件会被拦截
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back finishes with no transition in either direction, unlike the close icons, which use
        // fade_out_slow.
        finish();
        overridePendingTransition(0, 0);
    }
}
