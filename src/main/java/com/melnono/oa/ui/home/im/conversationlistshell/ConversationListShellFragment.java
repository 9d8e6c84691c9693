package com.melnono.oa.ui.home.im.conversationlistshell;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.EmailRequest;
import com.melnono.oa.manage.entity.response.EmailResponse;
import com.melnono.oa.manage.rongcloud.RongCloudHelper;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.im.ConversationListAdapterEx;
import com.melnono.oa.ui.home.im.conversationlistshell.scanqrcode.ScanQRCodeActivity;
import com.melnono.oa.ui.home.im.messagemerge.MessageMergeActivity;
import com.melnono.oa.ui.home.news.NewsActivity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.IMChatListPopupview;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationListShellFragment extends BaseFragment<IConversationListShellContract.View, ConversationListShellPresenter>
        implements IConversationListShellContract.View, RongIM.ConversationListBehaviorListener {

    private Fragment mConversationListFragment = null;
    private FragmentTransaction mFragmentTransaction;
    private ConversationListShellViewholder conversationListShellViewholder;
    private IMChatListPopupview popWindow;

    private Conversation.ConversationType[] mConversationsTypes = null;

    @Override
    protected int initLayout() {
        return R.layout.fragment_conversationlistshell;
    }

    @Override
    protected ConversationListShellPresenter initPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }


    private int emalCount = 0;

    public void setEmalCount(int emalCount) {
        this.emalCount = emalCount;
        setUnReadCount();
    }

    public void isEmailHidden() {
        ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
        approvalForwardRequest.name = "emailHidden";
        ServiceFactory.getInstance().dispatch().oaConfList(approvalForwardRequest).enqueue(new Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {
                ForwardListResponse baseResponse = response.body();
                if (baseResponse != null) {
                    List<ForwardListResponse.ForwardTypeEntity> forwardTypeEntities = baseResponse.forwardTypeEntities;
                    if (forwardTypeEntities != null && forwardTypeEntities.size() > 0) {
                        ForwardListResponse.ForwardTypeEntity data = forwardTypeEntities.get(0);
                        if (conversationListShellViewholder != null && conversationListShellViewholder.emailRl != null) {
                            if ("0".equals(data.value)) {
                                conversationListShellViewholder.emailRl.setVisibility(View.GONE);
                            } else {
                                //邮件屏蔽
                                conversationListShellViewholder.emailRl.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                ToastAlert.showShort("请求失败了~");

            }
        });
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        RongCloudHelper.modifySystemChat(getActivity());
        conversationListShellViewholder.emailRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邮件
                EventBus.getDefault().post(new EventBusEntity("GOTO_EMAIL_DETAILS", null));
            }
        });
        conversationListShellViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        RongIM.setConversationListBehaviorListener(this);
        initConversationList();
        mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.add(R.id.conversationlist, mConversationListFragment).commitAllowingStateLoss();

        //注册popWindow的listener
        popWindow = new IMChatListPopupview(getActivity(), new IMChatListPopupview.IMChatListPopupviewPopupviewListener() {
            @Override
            public void onclickStartPrivateChat() {
                Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择联系人");
                intent.putExtra("is_multiple_choice", false);
                intent.putExtra("opts", "addFriend");
                startActivity(intent);
            }

            @Override
            public void onclickStartGroupChat() {
                Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择联系人");
                intent.putExtra("is_multiple_choice", true);
                intent.putExtra("opts", "addFriend");
                startActivity(intent);
            }

            @Override
            public void onclickAddFriend() {

                PermissionManager.performWithPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .doOnProhibited(new PermissionProhibitedListener() {
                            @Override
                            public void onProhibited(String permission) {
                            }
                        }).perform((AppCompatActivity) mContext, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        ToastAlert.showLong(mContext, "如需使用，请前往设置打开读写和相机权限");
                    }
                });
            }

            @Override
            public void onclickRest() {
                ToastAlert.showShort("正在加紧开发，敬请期待");
            }
        });

        RongCloudHelper.refrashConversationListData();

        conversationListShellViewholder.homePageAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.showPopupWindow(conversationListShellViewholder.homePageAddIv);
            }
        });
        conversationListShellViewholder.homePageSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转搜索界面
                Intent intent = new Intent(mContext, ContactResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("title","通讯录");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        RongCloudHelper.conversitionSettingTop();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RongCloudHelper.systemItemPush();
            }
        }, 2000);
        RongCloudHelper.refrashConversationListData();
        setUnReadCount();
        getEmailNewsList();
        super.onResume();
    }

    private void setUnReadCount() {
        if (conversationListShellViewholder != null && conversationListShellViewholder.unreadTv != null) {
            if (emalCount == 0) {
                conversationListShellViewholder.unreadTv.setVisibility(View.INVISIBLE);
            } else {
                if (emalCount > 99) {
                    conversationListShellViewholder.unreadTv.setText("99+");
                } else {
                    conversationListShellViewholder.unreadTv.setText(emalCount + "");
                }
                conversationListShellViewholder.unreadTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载会话列表ConversationListFragment
     */
    private Fragment initConversationList() {
        if (mConversationListFragment == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            mConversationListFragment = listFragment;

            listFragment.setAdapter(new ConversationListAdapterEx(getContext()));
            Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                    //设置私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    //设置群组会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                    //设置系统会话,该会话总是聚合显示
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                    .build();

            mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.PUSH_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
            listFragment.setUri(uri);
            mConversationListFragment = listFragment;
        }
        return mConversationListFragment;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        if ("IM_HOME_CONVERSITION_RADIO_CLICK_ACTION".equals(eventBusEntity.getTypeStr())) {
            RongCloudHelper.conversitionSettingTop();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RongCloudHelper.systemItemPush();
                }
            }, 2000);
            RongCloudHelper.refrashConversationListData();
        }
    }


    //------------------------------------------------邮件---------------------------------------------------------------------

    public synchronized void getEmailNewsList() {
        String emali = BeanManager.getInstance().getUserInfo().email;
        if (emali == null || "".equals(emali)) {
            return;
        }
        String[] account = emali.split("@");
        if (account.length <= 1) {
            return;
        }
        try {
            EmailRequest emailRequest = new EmailRequest();
            emailRequest.userName = account[0];
            Call newestEmail = ServiceFactory.getInstance().getIehrService().getNewestEmail(emailRequest);
            ServiceFactory.getInstance().httpRequest(newestEmail, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T response, Call call) {
                    if (conversationListShellViewholder != null && conversationListShellViewholder.contentTv != null) {
                        EmailResponse emailResponse = (EmailResponse) response;
                        conversationListShellViewholder.contentTv.setText(emailResponse.data.subject);
                        conversationListShellViewholder.timeTv.setText(TimeUtils.timeStampToYMD(emailResponse.data.dateTimeReceived));
                    }
                }

                @Override
                public void onFailure(NetError error, Call call) {
                }
            });
        } catch (Exception e) {
        }
    }

    // -----------------------------IM内容展示-----------------------------------
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        if (conversationType == Conversation.ConversationType.PRIVATE && !TextUtils.isEmpty(targetId) && targetId.equals("SNJ")) {
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
            Intent intent = new Intent(context, NewsActivity.class);
            startActivity(intent);
            return true;
        } else if (conversationType == Conversation.ConversationType.PRIVATE && !TextUtils.isEmpty(targetId) && targetId.equals("OA")) {
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
            return true;
        }
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        if (conversation != null && conversation.getConversationType().equals(Conversation.ConversationType.SYSTEM)) {
            return true;
        } else if (conversation != null && conversation.getConversationType().equals(Conversation.ConversationType.PRIVATE) && conversation.getConversationTargetId().equals("SNJ")) {
            return true;
        } else if (conversation != null && conversation.getConversationType().equals(Conversation.ConversationType.PRIVATE) && conversation.getConversationTargetId().equals("OA")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        if (uiConversation != null && uiConversation.getConversationType().equals(Conversation.ConversationType.PRIVATE) && uiConversation.getConversationTargetId().equals("SNJ")) {
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
            Intent intent = new Intent(context, NewsActivity.class);
            startActivity(intent);
            return true;
        } else if (uiConversation != null && uiConversation.getConversationType().equals(Conversation.ConversationType.PRIVATE) && uiConversation.getConversationTargetId().equals("OA")) {
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
            Intent intent = new Intent(context, MessageMergeActivity.class);
            intent.putExtra("target_fragment", "news");
            intent.putExtra("title", uiConversation.getUIConversationTitle());
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        conversationListShellViewholder = new ConversationListShellViewholder(view);
        return conversationListShellViewholder;
    }
}
