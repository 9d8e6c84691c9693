/*
 * Shows a colleague's profile page and the actions tied to it: follow, dial, copy, open the leader
 * or the subordinates, and add or chat as a friend. onCreate reads a FollowDataItem from the
 * "personInfo" extra. Each onResume asks PersonInfoPresenter for fresh profile data and for the
 * friend relation. The presenter answers through the IPersonInfoView callbacks in this class.
 * obtainPersonalMsgSuccess swaps in the server's item and only then calls initControl, which binds
 * every view and fetches the signature. All callbacks share and mutate followDataItem and the view
 * holder, so the item must be non-null before onResume runs.
 */
package com.melnono.oa.ui.home.contacts.personinfo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.im.request.BuildRelationRequest;
import com.melnono.oa.manage.entity.request.AddressRequest;
import com.melnono.oa.manage.entity.response.DataIsStringResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.buildrelation.BuildRelationService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListActivity;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListEnum;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.watermarkbg.WaterMarkBgForPdf;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * <p/>
 * 类功能说明：个人信息界面
 */
public class PersonInfoActivity extends BaseActivity<IPersonInfoContract.IPersonInfoView, PersonInfoPresenter>
        implements IPersonInfoContract.IPersonInfoView {
    /**
     * Typed handle to the presenter; it is assigned in initPresenter and used for every network
     * request except the signature fetch.
     */
    private PersonInfoPresenter personInfoPresenter;
    /**
     * View holder built in initViewBean; every binding and listener in this class goes through it.
     */
    private PersonInfoViewHolder personInfoViewBean;
    /**
     * Profile currently shown. It starts as the intent extra, is replaced by server data in
     * obtainPersonalMsgSuccess, and has its followed flag flipped in followPersonSuccess.
     */
    private FollowDataResponse.FollowDataItem followDataItem;
    /**
     * The first four subordinate avatar views, rebuilt on each bind so index i matches the i-th
     * entry of juniors.
     */
    private List<CircleImageView> personSubordinatesCircleviewList = new ArrayList<>();

    /**
     * Gives the base class the layout to inflate for this screen.
     */
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_personinfo;
    }

    /**
     * Shrink and enlarge animations for the full-screen avatar. They are loaded once in onCreate,
     * and a new listener is attached on every tap.
     */
    private Animation smallAnimation;
    private Animation bigAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // A missing extra makes this cast yield null. An extra of another type throws
            // ClassCastException, which is caught, so followDataItem also stays null in that case.
            // The read happens before super.onCreate.
            followDataItem = (FollowDataResponse.FollowDataItem) getIntent().getSerializableExtra("personInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        smallAnimation = AnimationUtils.loadAnimation(this, R.anim.avatar_small_anim);
        bigAnimation = AnimationUtils.loadAnimation(this, R.anim.avatar_big_anim);
        // The Handler is created on the main thread, so the watermark is built there 50 ms later.
        // Any exception, such as absent user info, is printed and the watermark is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Watermark text is the signed-in user's staff number, two spaces, then the
                    // user name; each row repeats the text three times.
                    String userInfo = BeanManager.getInstance().getUserInfo().staffNo + "  " + BeanManager.getInstance().getUserInfo().userName;
                    List<String> infoStrList = new ArrayList<>();
                    infoStrList.add("  " + userInfo + "      " + userInfo + "      " + userInfo);
                    // Second watermark row: the current time in formatTime2's "yyyy-MM-dd HH:mm"
                    // form, repeated three times.
                    infoStrList.add("  " + formatTime2.format(new Date(System.currentTimeMillis())) + "      " + formatTime2.format(new Date(System.currentTimeMillis())) + "      " + formatTime2.format(new Date(System.currentTimeMillis())));
                    WaterMarkBgForPdf waterMarkBg = new WaterMarkBgForPdf(PersonInfoActivity.this, infoStrList, -30, 18);
                    personInfoViewBean.waterMakerLl.setBackground(waterMarkBg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);
    }


    /**
     * An instance field, so it already exists when the delayed watermark runnable uses it.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onResume() {
        super.onResume();

        // The call icon is greyed out when there is no number, when the number is masked with '*',
        // or when the profile is the signed-in user's own.
        if (TextUtils.isEmpty(followDataItem.mobile) || followDataItem.mobile.contains("*") || (followDataItem.userId != null && followDataItem.userId == BeanManager.getInstance().getUserInfo().userId)) {
            personInfoViewBean.phoneIconIv.setImageResource(R.drawable.dis_enable_call_phone_icon);
        }

        // The loading dialog is dismissed by obtainPersonalMsgSuccess or obtainPersonalMsgFailure,
        // which the presenter calls back.
        showLoadingDialog();
        personInfoPresenter.obtainPersonalMsg(followDataItem.userId);
        // On one's own profile, the relation check is skipped and code 1 is passed in directly, so
        // the button shows "chat" without a request.
        if (followDataItem.userId != null && followDataItem.userId == BeanManager.getInstance().getUserInfo().userId) {
            checkRelationSuccess(1);
        } else {
            personInfoPresenter.checkRelation(followDataItem.userId);
        }

        // This retry button lives on the network-error page that obtainPersonalMsgFailure shows.
        // It repeats the same profile request.
        personInfoViewBean.reUploadDataTv
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog();
                        personInfoPresenter.obtainPersonalMsg(followDataItem.userId);
                    }
                });
    }


    /**
     * Binds every profile view and click handler from followDataItem. It is called only from
     * obtainPersonalMsgSuccess, so it always runs on server data. A null item leaves the views
     * hidden or unchanged.
     */
    private void initControl() {
        /**设置详细个人信息界面与头像界面*/
        personInfoViewBean.personInfoFragment.setVisibility(View.VISIBLE);
        personInfoViewBean.avatarInfoFragment.setVisibility(View.GONE);
        if (followDataItem == null) {
            return;
        } else {
            if (followDataItem.followDataNode != null) {
                // Department path segments are joined with "/". For example, ["A","B","C"] becomes
                // "A/B/C"; an empty list gives an empty string.
                List<String> fullNames = followDataItem.followDataNode.fullNames;
                if (fullNames != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < fullNames.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(fullNames.get(i));
                        } else {
                            stringBuilder.append("/");
                            stringBuilder.append(fullNames.get(i));
                        }
                    }
                    personInfoViewBean.departmentInfoTv.setText(stringBuilder.toString());
                }
            }

            // The staff number is shown only when userId is present; a long press copies it to the
            // clipboard.
            if (followDataItem.userId != null) {
                try {
                    personInfoViewBean.staffNoTv.setText(String.valueOf(followDataItem.staffNo));
                    personInfoViewBean.staffNoTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            clipAction(followDataItem.staffNo);
                            return false;
                        }
                    });
                } catch (Exception e) {

                }
            } else {
                personInfoViewBean.staffNoTv.setText("");
            }
            // A null avatar is replaced by "", so the avatar branch below always runs.
            if (followDataItem.avatar == null) {
                followDataItem.avatar = "";
            }

            /**
             * 头像
             */
            if (followDataItem.avatar != null) {
                GlideUtils.setNetImage(this, followDataItem.avatar, personInfoViewBean.userHeadIcon);
                /**
                 * 大头像撑满屏幕宽度
                 */
                personInfoViewBean.avatarIv.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = getResources().getDisplayMetrics().widthPixels;
                        ViewGroup.LayoutParams layoutParams = personInfoViewBean.avatarIv.getLayoutParams();
                        layoutParams.height = width;
                        layoutParams.width = width;
                        personInfoViewBean.avatarIv.setLayoutParams(layoutParams);
                        GlideUtils.setNetImage(PersonInfoActivity.this, followDataItem.avatar, personInfoViewBean.avatarIv, R.drawable.morentouxiang);
                    }
                });

                /**
                 * 放大头像
                 */
                personInfoViewBean.userHeadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The small avatar is disabled while the enlarged view is open, so
                        // repeated taps cannot restart the enlarge animation. The shrink handler
                        // re-enables it.
                        personInfoViewBean.userHeadIcon.setEnabled(false);
                        personInfoViewBean.avatarInfoFragment.setVisibility(View.VISIBLE);
                        personInfoViewBean.avatarIv.startAnimation(bigAnimation);
                        bigAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The overlay turns opaque black. An empty click listener swallows
                                // taps, so they don't reach the profile views underneath.
                                personInfoViewBean.avatarLl.setBackgroundColor(Color.parseColor("#ff000000"));
                                personInfoViewBean.avatarLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 消费点击事件
                                    }
                                });
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });

                /**
                 * 大头像点击收缩小头像
                 */
                personInfoViewBean.avatarIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        personInfoViewBean.userHeadIcon.setEnabled(true);
                        personInfoViewBean.avatarIv.startAnimation(smallAnimation);
                        smallAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The overlay background becomes transparent as soon as shrinking
                                // starts. The overlay itself is hidden only in onAnimationEnd, so
                                // the shrink stays visible.
                                personInfoViewBean.avatarLl.setBackgroundColor(Color.parseColor("#00000000"));
                                personInfoViewBean.avatarLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 消费点击事件
                                    }
                                });
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                personInfoViewBean.avatarInfoFragment.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });


                    }
                });
            }

            if (followDataItem.name != null) {
                personInfoViewBean.userName.setText(followDataItem.name);//姓名
            }

            // A followed value of 0 shows the "+ follow" label; any other value shows "followed".
            if (followDataItem.followed == 0) {//是否关注：1已关注、0未关注
                personInfoViewBean.attentionDescTv.setText("+ 关注");
            } else {
                personInfoViewBean.attentionDescTv.setText("已关注");
            }

            // Only sex == 1 selects the male icon; 0 and any other value select the female icon.
            if (followDataItem.sex == 1) {//0女1男
                personInfoViewBean.userSexIv.setImageResource(R.drawable.male);
            } else {
                personInfoViewBean.userSexIv.setImageResource(R.drawable.female);
            }
            // Sends its own request and manages its own loading dialog; the result fills the
            // signature text later.
            getPersonalSignature();

            if (followDataItem.followDataPosition != null && followDataItem.followDataPosition.positionName != null) {
                personInfoViewBean.positionInfoTv.setText(followDataItem.followDataPosition.positionName);//职位
            }

            // Same three conditions as in onResume. This time the enabled phone icon is restored
            // when none of them hold, because server data may differ from the extra.
            if (TextUtils.isEmpty(followDataItem.mobile) || followDataItem.mobile.contains("*") || (followDataItem.userId != null && followDataItem.userId == BeanManager.getInstance().getUserInfo().userId)) {
                personInfoViewBean.phoneIconIv.setImageResource(R.drawable.dis_enable_call_phone_icon);
            } else {
                personInfoViewBean.phoneIconIv.setImageResource(R.drawable.phone);
            }

            if (followDataItem.workEmail != null) {
                personInfoViewBean.emialInfoTv.setText(followDataItem.workEmail);//邮箱
                personInfoViewBean.emialInfoTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        clipAction(followDataItem.workEmail);
                        return false;
                    }
                });
            }

            // INVISIBLE rather than GONE, so the follow area keeps its space in the layout on
            // one's own profile.
            if (followDataItem.userId == BeanManager.getInstance().getUserInfo().userId) {
                personInfoViewBean.attentionIconLl.setVisibility(View.INVISIBLE);//不要关注自己
            } else {
                personInfoViewBean.attentionIconLl.setVisibility(View.VISIBLE);
            }

            // Only when isJunior is exactly 1 is the "more info" entry shown. Taps go through
            // OnClickSubscribeUtils.clickSubscribe1s, and the new screen gets the name as "title"
            // and the userId as "id".
            if (followDataItem.isJunior != null && followDataItem.isJunior == 1) {
                personInfoViewBean.mMoreInfoLl.setVisibility(View.VISIBLE);
                OnClickSubscribeUtils.clickSubscribe1s(personInfoViewBean.mMoreInfoIv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PersonInfoActivity.this, PersonMoreInfoActivity.class);
                        intent.putExtra("title", followDataItem.name);
                        intent.putExtra("id", followDataItem.userId);
                        startActivity(intent);
                    }
                });
            } else {
                personInfoViewBean.mMoreInfoLl.setVisibility(View.GONE);
            }

            personInfoViewBean.attentionDescTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // longValue() throws if userId is null, so this handler assumes a loaded
                    // profile with an id.
                    if (followDataItem.userId.longValue() == BeanManager.getInstance().getUserInfo().userId) {
                        ToastAlert.showShort("您不能关注您自己！");
                        return;
                    }
                    UmengTrack.onEvent("contact_attension_click");
                    showLoadingDialog();
                    // The second argument is true when not yet followed (follow) and false
                    // otherwise (unfollow). The presenter reports back through followPersonSuccess
                    // or followPersonFailure.
                    personInfoPresenter.followPerson(followDataItem.userId, followDataItem.followed == 0);
                }
            });
            personInfoViewBean.phoneIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same guard as the icon state: a greyed-out icon does nothing when
                    // tapped.
                    if (TextUtils.isEmpty(followDataItem.mobile) || followDataItem.mobile.contains("*") || (followDataItem.userId != null && followDataItem.userId == BeanManager.getInstance().getUserInfo().userId)) {
                        return;
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intentDial = new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:"
                            + followDataItem.mobile));
                    intentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentDial);
                }
            });

            personInfoViewBean.inferiorRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the staff list in subordinate mode and passes the whole current
                    // profile under "personInfo" for that screen to read.
                    Intent intent = new Intent(mContext, IMStaffListActivity.class);
                    intent.putExtra("IMStaffListEnum", IMStaffListEnum.UNDERSTRAPPER_PAGE_FUNCTION);
                    intent.putExtra("personInfo", followDataItem);
                    mContext.startActivity(intent);
                    UmengTrack.onEvent("person_staff_click");
                }
            });
            try {
                // With no leader, all four leader views are hidden; otherwise they are shown with
                // the leader's name and avatar. Exceptions here are swallowed.
                if (followDataItem.leader == null) {
                    personInfoViewBean.directLeaderNameTv.setVisibility(View.GONE);
                    personInfoViewBean.directLeaderIconTv.setVisibility(View.GONE);
                    personInfoViewBean.directLeaderTitleTv.setVisibility(View.GONE);
                    personInfoViewBean.directLeaderContentLl.setVisibility(View.GONE);
                } else {
                    personInfoViewBean.directLeaderContentLl.setVisibility(View.VISIBLE);
                    personInfoViewBean.directLeaderNameTv.setVisibility(View.VISIBLE);
                    personInfoViewBean.directLeaderIconTv.setVisibility(View.VISIBLE);
                    personInfoViewBean.directLeaderTitleTv.setVisibility(View.VISIBLE);
                    personInfoViewBean.directLeaderNameTv.setText(followDataItem.leader.name);
                    GlideUtils.setNetImage(PersonInfoActivity.this, followDataItem.leader.avatar, personInfoViewBean.directLeaderIconTv);
                }
            } catch (Exception e) {

            }

            try {
                // The overflow view is hidden first, so it shows only when at least one
                // subordinate exists.
                personInfoViewBean.personSubordinatesCircleview5.setVisibility(View.GONE);
                if (followDataItem.juniors == null || followDataItem.juniors.size() == 0) {
                    personInfoViewBean.personSubordinatesLl.setVisibility(View.GONE);
                } else {
                    personInfoViewBean.personSubordinatesLl.setVisibility(View.VISIBLE);
                    personInfoViewBean.personSubordinatesCircleview1.setVisibility(View.GONE);
                    personInfoViewBean.personSubordinatesCircleview2.setVisibility(View.GONE);
                    personInfoViewBean.personSubordinatesCircleview3.setVisibility(View.GONE);
                    personInfoViewBean.personSubordinatesCircleview4.setVisibility(View.GONE);

                    personSubordinatesCircleviewList = new ArrayList<>();
                    personSubordinatesCircleviewList.add(personInfoViewBean.personSubordinatesCircleview1);
                    personSubordinatesCircleviewList.add(personInfoViewBean.personSubordinatesCircleview2);
                    personSubordinatesCircleviewList.add(personInfoViewBean.personSubordinatesCircleview3);
                    personSubordinatesCircleviewList.add(personInfoViewBean.personSubordinatesCircleview4);

                    // At most four avatars are shown. For example, 6 juniors show 4 avatars, while
                    // the count label reads "6人".
                    int juniorCount = followDataItem.juniors.size() > 4 ? 4 : followDataItem.juniors.size();

                    for (int i = 0; i < juniorCount; i++) {
                        personSubordinatesCircleviewList.get(i).setVisibility(View.VISIBLE);
                        GlideUtils.setNetImage(PersonInfoActivity.this, followDataItem.juniors.get(i).avatar, personSubordinatesCircleviewList.get(i));
                    }

                    personInfoViewBean.personSubordinatesAmountTv.setVisibility(View.VISIBLE);
                    personInfoViewBean.personSubordinatesCircleview5.setVisibility(View.VISIBLE);
                    personInfoViewBean.personSubordinatesAmountTv.setText(followDataItem.juniors.size() + "人");

                    // The overflow view and the count label get copies of their current
                    // LayoutParams with CENTER_VERTICAL added. Only the left margin changes below.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(personInfoViewBean.personSubordinatesCircleview5.getLayoutParams());
                    layoutParams.addRule(
                            RelativeLayout.CENTER_VERTICAL);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(personInfoViewBean.personSubordinatesAmountTv.getLayoutParams());
                    layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);

                    // Each visible avatar moves the overflow view about 25 dp right: 1 → 25 dp, 2
                    // → 50 dp, 3 → 75.5 dp. The label sits 2 to 2.5 dp further right. With 4
                    // avatars nothing is changed, so the margins from the layout file apply.
                    if (juniorCount == 1) {
                        layoutParams.setMargins(DensityUtil.dip2px(mContext, 25.0F), 0, 0, 0);
                        personInfoViewBean.personSubordinatesCircleview5.setLayoutParams(layoutParams);
                        layoutParams1.setMargins(DensityUtil.dip2px(mContext, 27.0F), 0, 0, 0);
                        personInfoViewBean.personSubordinatesAmountTv.setLayoutParams(layoutParams1);
                    } else if (juniorCount == 2) {
                        layoutParams.setMargins(DensityUtil.dip2px(mContext, 50.0F), 0, 0, 0);
                        personInfoViewBean.personSubordinatesCircleview5.setLayoutParams(layoutParams);
                        layoutParams1.setMargins(DensityUtil.dip2px(mContext, 52.0F), 0, 0, 0);
                        personInfoViewBean.personSubordinatesAmountTv.setLayoutParams(layoutParams1);
                    } else if (juniorCount == 3) {
                        layoutParams.setMargins(DensityUtil.dip2px(mContext, 75.5F), 0, 0, 0);
                        personInfoViewBean.personSubordinatesCircleview5.setLayoutParams(layoutParams);
                        layoutParams1.setMargins(DensityUtil.dip2px(mContext, 78.0F), 0, 0, 0);
                        personInfoViewBean.personSubordinatesAmountTv.setLayoutParams(layoutParams1);
                    }
                }
            } catch (Exception e) {

            }

            personInfoViewBean.directLeaderContentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only isLeave == 1 blocks navigation, with a toast naming the leader as
                    // having left. Null or other values open the leader's profile.
                    if (followDataItem.leader != null && followDataItem.leader.isLeave != null && followDataItem.leader.isLeave == 1) {
                        try {
                            ToastAlert.showShort(followDataItem.leader.name + "已离职");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Opens a new instance of this screen for the leader. The leader object is
                    // passed under the same "personInfo" key that onCreate casts to
                    // FollowDataItem.
                    Intent intent = new Intent(PersonInfoActivity.this, PersonInfoActivity.class);
                    intent.putExtra("personInfo", followDataItem.leader);
                    startActivity(intent);
                    UmengTrack.onEvent("person_leader_click");
                }
            });

            // A masked number is still displayed here and can be copied, while its icon stays
            // greyed out. An empty number hides the icon entirely.
            if (!TextUtils.isEmpty(followDataItem.mobile)) {
                personInfoViewBean.phoneNumTv.setText(followDataItem.mobile);//手机号码
                personInfoViewBean.phoneIconIv.setVisibility(View.VISIBLE);
                personInfoViewBean.phoneNumTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        clipAction(followDataItem.mobile);
                        return false;
                    }
                });
            } else {
                personInfoViewBean.phoneIconIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the deprecated android.content.ClipboardManager.setText. The "" + text concatenation
     * turns a null argument into the string "null".
     */
    @SuppressWarnings("deprecation")
    private void clipAction(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("" + text);
        ToastAlert.showShort("复制成功");
    }

    /**
     * 获取个性签名
     */
    private void getPersonalSignature() {
        // The request's id field carries the user id, and the service method named by staff id
        // receives it. The request does not go through the presenter.
        AddressRequest personalSignatureRequest = new AddressRequest();
        personalSignatureRequest.id = followDataItem.userId;
        showLoadingDialog();
        Call personalSignatureCall = ServiceFactory.getInstance().getIehrService().getPersonalSignatureByStaffId(personalSignatureRequest);
        ServiceFactory.getInstance().httpRequest(personalSignatureCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                dismissLoadingDialog();
                DataIsStringResponse dataIsStringResponse = (DataIsStringResponse) response;
                // A null or empty signature shows a placeholder. It reads "他" (he) when sex is 1
                // and "她" (she) for any other value.
                if (dataIsStringResponse.data == null || "".equals(dataIsStringResponse.data)) {
                    if (followDataItem.sex == 1) {
                        personInfoViewBean.personSignatureTv.setText("他还没有个性签名……");//个性签名
                    } else {
                        personInfoViewBean.personSignatureTv.setText("她还没有个性签名……");//个性签名
                    }
                } else {
                    personInfoViewBean.personSignatureTv.setText(dataIsStringResponse.data);//个性签名
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                dismissLoadingDialog();
                // The failure path only toasts the server message; the signature text keeps
                // whatever it held before.
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }


    @Override
    protected PersonInfoPresenter initPresenter() {
        // Keeps a typed reference because the base class only needs the return value, while this
        // class calls presenter-specific methods.
        personInfoPresenter = new PersonInfoPresenter(this);
        return personInfoPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Same reason as initPresenter: the typed holder is kept so its specific views can be
        // reached.
        personInfoViewBean = new PersonInfoViewHolder(contentView);
        return personInfoViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Back text from resources, and the fixed title "个人主页" (personal home page).
        headTitleBuilder
                .setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("个人主页");
    }

    @Override
    public void followPersonSuccess() {
        dismissLoadingDialog();
        // Flips the flag locally instead of reloading: 0 becomes 1 and any non-zero value becomes
        // 0. The label is then set to match.
        if (followDataItem.followed == 0) {
            followDataItem.followed = 1;
        } else {
            followDataItem.followed = 0;
        }
        if (followDataItem.followed == 0) {
            personInfoViewBean.attentionDescTv.setText("+ 关注");
        } else {
            personInfoViewBean.attentionDescTv.setText("已关注");
        }
        // Posts the updated item under "FOLLOW_SUCCESS_EVENT", so EventBus subscribers elsewhere
        // receive the new followed state.
        EventBus.getDefault().post(new EventBusEntity("FOLLOW_SUCCESS_EVENT", followDataItem));
    }

    @Override
    public void followPersonFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void obtainPersonalMsgSuccess(final FollowDataResponse.FollowDataItem followData) {
        dismissLoadingDialog();
        // The title bar switches to white text, a white back icon and a transparent background
        // with no separator. This is done only once data has loaded.
        mHeadTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#ffffff"));
        mHeadTitleBuilder.getMidTextView().setTextColor(Color.parseColor("#ffffff"));
        mHeadTitleBuilder.getBackImageView().setImageResource(R.drawable.white_back);
        // From here on, every handler bound by initControl reads this server copy rather than the
        // intent extra.
        followDataItem = followData;
        mHeadTitleBuilder.getRootView().setBackgroundColor(Color.parseColor("#00000000"));
        mHeadTitleBuilder.getSeperateView().setVisibility(View.INVISIBLE);
        personInfoViewBean.netErrorFragment.setVisibility(View.GONE);
        personInfoViewBean.contentFragment.setVisibility(View.VISIBLE);
        personInfoViewBean.addFriendIconIv.setVisibility(View.VISIBLE);

        // A temporary User only holds ifSpecial and the sex as a string (for example, sex 1
        // becomes "1") for the pendant choice below.
        User userTmp = new User();
        userTmp.ifSpecial = followDataItem.ifSpecial;
        userTmp.sex = followDataItem.sex + "";

        // Pendant rules: missing/empty or "3" hides it. "0" picks one of two images by sex. "1"
        // and "2" each pick a fixed image. Any other value shows the view with its previous
        // background.
        if (StringUtils.isHaveStringValue(userTmp.ifSpecial)) {
            if ("3".equals(userTmp.ifSpecial)) {
                personInfoViewBean.guajian_iv.setVisibility(View.INVISIBLE);
            } else {
                personInfoViewBean.guajian_iv.setVisibility(View.VISIBLE);
                if ("0".equals(userTmp.ifSpecial)) {
                    if ("1".equals(userTmp.sex)) {//男
                        personInfoViewBean.guajian_iv.setBackgroundResource(R.drawable.yuanqi_xinren_guajian);
                    } else {//女
                        personInfoViewBean.guajian_iv.setBackgroundResource(R.drawable.shengri_nvshen_iv);
                    }

                } else if ("1".equals(userTmp.ifSpecial)) {
                    personInfoViewBean.guajian_iv.setBackgroundResource(R.drawable.yuanqixinren);
                } else if ("2".equals(userTmp.ifSpecial)) {
                    personInfoViewBean.guajian_iv.setBackgroundResource(R.drawable.zhichangdalao);
                }
            }
        } else {
            personInfoViewBean.guajian_iv.setVisibility(View.INVISIBLE);
        }
        // initControl is called last, so the header changes and the pendant are in place before
        // the views are filled.
        initControl();
    }

    @Override
    public void obtainPersonalMsgFailure(String errorMsg) {
        dismissLoadingDialog();
        // Only this exact network-unavailable message switches to the error page with the retry
        // button. Any other error keeps the content page, hides the friend button and shows a
        // dialog.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            personInfoViewBean.netErrorFragment.setVisibility(View.VISIBLE);
            personInfoViewBean.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            personInfoViewBean.addFriendIconIv.setVisibility(View.GONE);
            personInfoViewBean.contentFragment.setVisibility(View.VISIBLE);
            personInfoViewBean.netErrorFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }
    }


    /**
     * 设置复文本内容
     *
     * @param textView   文本控件
     * @param maxCount   可见文字
     * @param contentStr 文本内容
     */
    public void setMoreOrLess(final TextView textView, final int maxCount, final String contentStr) {
        // A null text leaves the view untouched. Text up to maxCount characters is set as is, with
        // no link.
        if (contentStr == null) {
            return;
        }
        textView.setTextColor(Color.parseColor("#8F9296"));

        if (contentStr.length() > maxCount) {
            // Collapsed form: the first maxCount characters plus "...详情>". For example, maxCount 5
            // and "abcdefgh" give "abcde...详情>" (11 chars), with the link on chars 8–11.
            String subString = contentStr.substring(0, maxCount) + "...详情>";
            styleConfig(subString, textView, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Expanded form: the full text plus "收起" (collapse). Its link calls
                    // setMoreOrLess again, which returns the view to the collapsed form.
                    String tempStr = contentStr + "收起";
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            setMoreOrLess(textView, maxCount, contentStr);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Both links use the paint's link color without underline; the blue
                            // ForegroundColorSpan in styleConfig also covers the same range.
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);    //去掉下划线
                        }
                    };
                    styleConfig(tempStr, textView, clickableSpan, true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);    //去掉下划线
                }
            }, false);
        } else {
            textView.setText(contentStr);
        }
    }

    /**
     * 设置内容样式
     *
     * @param tempStr      字符串
     * @param textView     控件
     * @param clickableSpan 跳转事件
     * @param open         是否是“收起”文字
     */
    private void styleConfig(String tempStr, TextView textView, ClickableSpan clickableSpan, boolean open) {
        int length = tempStr.length();
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
        spanableInfo.append(tempStr);
        // The tail length matches the suffix that is made clickable: 2 for "收起" when expanded, 3
        // for "详情>" when collapsed. The string must be at least that long.
        int i = open ? 2 : 3;
        spanableInfo.setSpan(clickableSpan, length - i,
                length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#4A88FB")), length - i,
                length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spanableInfo);
    }

    @Override
    public void addFriendSuccess(Integer data) {
        dismissLoadingDialog();
        // Result code 1 turns the button into "chat", which opens a private chat keyed by the user
        // id string. Code 2 only reports that a request was sent, and any other value changes
        // nothing.
        if (data != null && data == 1) {
            personInfoViewBean.addFriendIconIv.setImageResource(R.drawable.detail_chat_icon);
            personInfoViewBean.addFriendIconDescTv.setText("聊天");
            personInfoViewBean.addFriendIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(mContext, String.valueOf(followDataItem.userId), followDataItem.name);
                }
            });
        } else if (data != null && data == 2) {
            ToastAlert.showShort("已经发送好友申请！");
        }

    }

    @Override
    public void addFriendFailure(String errorMsg) {
        dismissLoadingDialog();

        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void buildRelationSuccess() {

    }

    @Override
    public void buildRelationFailure(String errorMsg) {

    }

    @Override
    public void checkRelationSuccess(Integer data) {
        // Relation codes: 1 means chat, 0 or 2 means add friend, 3 means accept a pending request.
        // Null or other values leave the button as laid out.
        dismissLoadingDialog();

        if (data != null && data == 1) {
            personInfoViewBean.addFriendIconIv.setImageResource(R.drawable.detail_chat_icon);
            personInfoViewBean.addFriendIconDescTv.setText("聊天");
            personInfoViewBean.addFriendIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //建立用户间关系
                    BuildRelationRequest buildRelationRequest = new BuildRelationRequest();
                    buildRelationRequest.toUserId = followDataItem.userId;
                    BuildRelationService.getInstance().buildRelation(buildRelationRequest);
                    RongIM.getInstance().startPrivateChat(mContext, String.valueOf(followDataItem.userId), followDataItem.name);
                }
            });
        }

        if (data != null && (data == 2 || data == 0)) {
            personInfoViewBean.addFriendIconIv.setImageResource(R.drawable.detail_page_add_friend_icon);
            personInfoViewBean.addFriendIconDescTv.setText("添加好友");
            personInfoViewBean.addFriendIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    // Sends a friend request with the fixed message "添加好友"; the result arrives in
                    // addFriendSuccess or addFriendFailure.
                    personInfoPresenter.addFriend(followDataItem.userId, "添加好友");
                }
            });
        } else if (data != null && data == 3) {
            personInfoViewBean.addFriendIconIv.setImageResource(R.drawable.detail_page_add_friend_icon);
            personInfoViewBean.addFriendIconDescTv.setText("同意添加");
            personInfoViewBean.addFriendIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    // Accepts the other user's request, passing 1 as the second argument; success
                    // switches the button to chat in aggreeFriendApplySuccess.
                    personInfoPresenter.aggreeFriendApply(followDataItem.userId, 1);
                }
            });
        }
    }

    @Override
    public void checkRelationFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void aggreeFriendApplySuccess() {
        dismissLoadingDialog();
        // After accepting, the button opens the private chat directly. It does not send the
        // relation request that the code-1 path in checkRelationSuccess sends.
        personInfoViewBean.addFriendIconIv.setImageResource(R.drawable.detail_chat_icon);
        personInfoViewBean.addFriendIconDescTv.setText("聊天");
        personInfoViewBean.addFriendIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startPrivateChat(mContext, String.valueOf(followDataItem.userId), followDataItem.name);
            }
        });
    }

    @Override
    public void aggreeFriendApplyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

}
