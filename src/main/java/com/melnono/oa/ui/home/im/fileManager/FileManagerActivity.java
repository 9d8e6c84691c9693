/*
 * Shows the files shared by a chat group's members and lets the user filter and open them.
 * onCreate reads the member IDs from the intent, initControl wires the search box and list, and
 * requestData asks FilService.groupFiles for the files, keeping the result in fileInfoResponses as
 * the master list. Each text change runs search, which filters that master list in memory by
 * uploader or file name and hands the result to FileManagerAdapter. A tap on a row passes a
 * network check and a storage permission request before previewFile reports the view and opens the
 * file by its type, either in an in-app screen or after a download.
 */
package com.melnono.oa.ui.home.im.fileManager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.OpenFileUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.provider.NewOaWebViewForRongYunActivity;
import com.melnono.oa.manage.service.impl.IFilesRequestListener;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
import com.melnono.oa.manage.utils.downloadapk.manager.NetStatus;
import com.melnono.oa.manage.utils.downloadapk.manager.UpdateManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.picgallery.PicGalleryActivity;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchViewHolder;
import com.melnono.oa.ui.home.im.messagedetail.MessageDetailActivity;
import com.melnono.oa.ui.home.work.checkin.mobileClock.IMobileClock;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockPresenter;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.PdfViewActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wb.baselib.prase.GsonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * initPresenter returns null, so the presenter types named here do no work on this screen;
 * requests go straight through FilService.
 */
public class FileManagerActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter> implements View.OnClickListener, TextWatcher{

    //Title
    private String mTitle;

    /**
     * Holds the search page views. It is assigned only in initViewBean, and initControl and every
     * listener read it, so that hook has to have run before initControl.
     */
    private ContactResearchViewHolder contactResearchViewBean;

    private String keyWord;
    private String fileType;
    /**
     * Trimmed text of the search box at the last non-empty search; this, not the argument passed
     * to search, is the string rows are matched against.
     */
    private String staffMsg=null;
    private LinearLayoutManager linearLayoutManager;

    private int currentPageNum=1;
    private FileManagerAdapter fileManagerAdapter;

    private FilService filService;
    private ArrayList<String> groupMembers= new ArrayList<>();
    /**
     * Master list from the last non-empty groupFiles result. search filters from it and restores
     * it when the box is empty, and the adapter may hold this same list object.
     */
    private List<FileInfoResponse> fileInfoResponses = new ArrayList<>();


    private RefreshLayout refreshLayout;
    private int isHaveGetDataInt=0;


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_file_manager;
    }

    @Override
    protected MobileClockPresenter initPresenter() {
        return null;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent=getIntent();
        mTitle =intent.getStringExtra("title");

        // Entries must be user IDs written in decimal; requestData runs Long.parseLong on each,
        // which throws NumberFormatException on anything else.
        groupMembers = intent.getStringArrayListExtra("groupMembers1");

        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed on entry even though the search box is on screen.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // initControl reads contactResearchViewBean, which initViewBean sets, so that view holder
        // has to exist before this call.
        initControl();
    }

    /**
     * Loads the group's files: converts each member ID to a long, posts them as userIds, and on
     * success with at least one file replaces the master list and shows it. An empty or missing
     * result, or a network error, shows the empty layout and leaves the previous master list in
     * place; a failure also toasts the server message.
     */
    private void requestData() {
        showLoadingDialog();
        FileManagerApply fileManagerApply = new FileManagerApply();
        List<Long> Longusers = new ArrayList<>();
        for (String user:groupMembers){
            Longusers.add(Long.parseLong(user));
        }
        fileManagerApply.userIds=Longusers;
        filService.groupFiles(fileManagerApply, new IFilesRequestListener() {
            @Override
            public void requestSuccess(FileInfoResponse data) {
                dismissLoadingDialog();
                if (data!=null&&data.data!=null&&data.data.size()>0){
                    showSearchContentLayout();
                    fileInfoResponses=data.data;
                    fileManagerAdapter.setFileInfoResponses(fileInfoResponses);
                }else {
                    showEmptyLayout();
                }
            }
            @Override
            public void requestFailure(NetError netError) {
                dismissLoadingDialog();
                showEmptyLayout();
                ToastAlert.showShort(netError.getmServerMessage());
            }
        });
    }


    /**
     * Tells the server that the current user opened a file, sending the user ID with the file's
     * name, size and type. Both callbacks are empty, so the outcome never affects the preview that
     * follows.
     */
    private void updateFile(FileInfoResponse fileInfoResponse) {
        FileManagerApply fileManagerApply = new FileManagerApply();
        fileManagerApply.userId=""+BeanManager.getInstance().getUserInfo().userId;
        fileManagerApply.fileName=fileInfoResponse.fileName;
        fileManagerApply.fileSize=fileInfoResponse.fileSize;
        fileManagerApply.fileType=fileInfoResponse.fileType;
        filService.showFile(fileManagerApply, new IObjectRequestListener() {
            @Override
            public void requestSuccess(Object object) {

            }

            @Override
            public void requestFailure(NetError netError) {

            }

        });
    }

    /**
     * Sets up the search page: starts the first load, then installs the keyboard, button, list,
     * scroll and refresh listeners.
     */
    private void initControl(){
        filService = new FilService();


        requestData();
        contactResearchViewBean.searchIconIv.setBackgroundResource(R.drawable.icon_search12);
        contactResearchViewBean.editText.setHint("搜索文件名或者上传者");
        // These two lines show the empty layout first; the list layout is switched back on at the
        // end of setup, and each requestData callback sets the state again.
        contactResearchViewBean.searchFragment.setVisibility(View.GONE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and stores the text in the recent search
                // history; the list itself is filtered by afterTextChanged, which has already run
                // for the typed text.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideSoftKeyword();
                        if (EditTextUtils.isHaveValueForEditText(contactResearchViewBean.editText)) {
                            recentSearch(EditTextUtils.getHaveValueForEditText(contactResearchViewBean.editText).value);
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        contactResearchViewBean.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileManagerActivity.this.finish();
            }
        });
        contactResearchViewBean.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileManagerActivity.this.finish();
            }
        });
        // Emptying the box fires afterTextChanged, which calls search with an empty string and so
        // restores the full list.
        contactResearchViewBean.cleanCleanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactResearchViewBean.editText.setText("");
            }
        });
        // Pull-to-refresh and load-more are both off, and the listener below only stores the
        // layout it is given, so the list is loaded once, by requestData.
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        fileManagerAdapter = new FileManagerAdapter(FileManagerActivity.this);
        fileManagerAdapter.setClickDetailListener(new FileManagerAdapter.ClickDetailListener() {
            @Override
            public void clickFile(FileInfoResponse fileInfoResponse) {
                // Mobile data asks for confirmation before authorization; Wi-Fi goes straight to
                // it; any other status shows an alert whose buttons do nothing, so the file is not
                // opened.
                NetStatus netStatus = NetStatus.getNetStatus();
                if (netStatus == NetStatus.G_STATUS) {
                    UpdateManager.showNetStatusDialog("当前非wifi环境，将使用移动流量播放，是否继续？", FileManagerActivity.this,
                            new UpdateManager.ShowNetStatusDialogListener() {
                                @Override
                                public void pressCommit() {
                                    authorization(fileInfoResponse);
                                }
                                @Override
                                public void pressCancel() {

                                }
                            });
                } else if (netStatus == NetStatus.WIFI_STATUS) {
                    authorization(fileInfoResponse);
                } else {
                    AlertDialogUtils.showAlertDialog(FileManagerActivity.this, "网络不给力,请检测网络！", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCancel() {

                        }

                        @Override
                        public void pressCommit() {

                        }
                    });
                }

            }
        });

        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, closes the keyboard.
                hideSoftKeyword();
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(fileManagerAdapter);
        // With the adapter attached the list layout is shown again, undoing the empty layout set
        // above.
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        // The activity itself is the TextWatcher, so every edit runs afterTextChanged and
        // therefore search.
        contactResearchViewBean.editText.addTextChangedListener(this);
        contactResearchViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshLayout=refreshlayout;
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout=refreshlayout;

            }
        });

        // On Enter the keyboard is hidden and search runs on the trimmed text. The key action is
        // not checked, so this happens for both press and release; returning false lets the edit
        // text still handle the key.
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
//判断是否是“回车键”
                if(keyCode == KeyEvent.KEYCODE_ENTER){
//隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = contactResearchViewBean.editText.getText().toString().trim();
                    search(content);
                }
                return false;
            }
        });
        if (keyWord!=null&&!"".equals(keyWord)){
            contactResearchViewBean.editText.setText(keyWord);
        }
    }

    // 权限申请
    protected void authorization(FileInfoResponse fileInfoResponse) {

        // Asks for storage write and read access. previewFile runs only once access is granted; a
        // denial shows a toast, and the prohibited callback does nothing.
        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String permission) {
                    }
                })
                .perform(FileManagerActivity.this, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        previewFile(fileInfoResponse);
                    }

                    @Override
                    public void onDenied() {
                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                    }
                });
    }

    /**
     * Reports the view through updateFile, then opens the file by type: PDF in PdfViewActivity,
     * common image types in PicGalleryActivity, HTML in the web view, and anything else after
     * downloading it, with plain text shown in MessageDetailActivity and other types handed to
     * OpenFileUtils.
     */
    private void previewFile(FileInfoResponse fileInfoResponse) {
        updateFile(fileInfoResponse);
        // Kept in the field rather than a local because the download callback reads it later; each
        // call overwrites it, so the callback sees the type of the most recent preview.
        fileType = fileInfoResponse.fileType;
        if (fileType==null){
            fileType="";
        }
        // A null type becomes empty and the rest is lowercased, so "PDF" and "pdf" both take the
        // PDF branch, while an empty type falls through to the download branch.
        fileType=fileType.toLowerCase();
        // PDF needs an exact match, the other branches only a suffix: a type of "xhtml" ends with
        // "html" and opens in the web view.
        if (fileType.equals("pdf")) {
            Intent intent = new Intent(mContext, PdfViewActivity.class);
            intent.putExtra("url", fileInfoResponse.filePath);
            // The title uses the type as the server sent it, not the lowercased copy.
            intent.putExtra("title", fileInfoResponse.fileName + "." + fileInfoResponse.fileType);
            mContext.startActivity(intent);
        }else if(fileType.endsWith("jpg")||fileType.endsWith("png")||fileType.endsWith("jpeg")||
                fileType.endsWith("webp")){

            Intent intent = new Intent();
            intent.setClass(this, PicGalleryActivity.class);
            Bundle bundle = new Bundle();
            // The gallery gets a one-element array holding the file's path, together with an index
            // of 1.
            String[] papth = {fileInfoResponse.filePath};
            bundle.putStringArray("image", papth);
            bundle.putInt("index", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(fileType.endsWith("html")){
            Intent intent = new Intent(mContext, NewOaWebViewForRongYunActivity.class);
            intent.putExtra("url", fileInfoResponse.filePath);
            mContext.startActivity(intent);
        }else {
            showLoadingDialog();
            // The file is saved in the Download directory under its name, a dot and the type as
            // received; the loading dialog stays up until success or failure.
            FileDownLoadService.INSTANCE.download(fileInfoResponse.fileName+"."+fileInfoResponse.fileType, fileInfoResponse.filePath,
                    "Download",new FileDownLoadService.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            dismissLoadingDialog();
                            // Reads the field, so it tests the lowercased type.
                            if (fileType.endsWith("txt")){
                                try {
                                    StringBuffer sb = new StringBuffer();
                                    BufferedReader br = new BufferedReader(new FileReader(file));
                                    String str = null;
                                    // readLine drops line terminators, so lines are joined with no
                                    // breaks: a file holding "a" and "b" on two lines is shown as
                                    // "ab".
                                    while((str = br.readLine()) != null) {
                                        sb.append(str);
                                    }
                                    br.close();
                                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                                    intent.putExtra("text",""+sb);
                                    mContext.startActivity(intent);
                                }catch (Exception e){
                                    // Any read error, or a failure while starting the detail
                                    // screen, ends in this toast.
                                    ToastAlert.showShort("打开txt文件失败");
                                }
                            }else {
                                OpenFileUtils.open(file,mContext);
                            }
                        }
                        @Override
                        public void onDownloading(int progress) {
                        }
                        @Override
                        public void onDownloadFailed() {
                            // A failed download only closes the dialog; no message is shown.
                            dismissLoadingDialog();
                        }
                    });
        }
    }


    /**
     * Stores a search term in a JSON string list saved under RECENT_SEARCH in shared preferences.
     * A new term goes to the front, a term already present leaves the list as it is, and the saved
     * list is cut to its first 20 entries.
     */
    private void recentSearch(String value) {
        List <String> lists=null;
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication
                .getContext());
        //取出最近搜索记录
        String spSearchJson = sharePreferenceUtil.getStringValue("RECENT_SEARCH", "");
        if (spSearchJson.equals("")){
            lists = new ArrayList<>();
            lists.add(value);
        }else {
            lists = GsonUtils.newInstance().parseJsonArray(spSearchJson);
            boolean isHaveSearchHistory=false;
            // The whole list is scanned without stopping at a match; one match is enough to skip
            // the insert.
            for (String str:lists){
                if (str.equals(value)){
                    isHaveSearchHistory=true;
                }
            }
            if(!isHaveSearchHistory){
                lists.add(0,value);
            }
        }
        if (lists!=null){
            // Cap example: 21 entries become entries 0 to 19; at exactly 20, subList(0, 20) keeps
            // everything.
            if (lists.size()>19){
                lists=lists.subList(0,20);
            }
            //保存最近搜索记录
            sharePreferenceUtil.putString("RECENT_SEARCH",GsonUtils.newInstance().GsonToString(lists));
        }
    }

    /**
     * Filters the master list for the given text and shows the result or the empty layout.
     */
    private void search(final String keywordTemp){
        // Spaces are stripped only to decide whether anything was typed; "   " counts as empty
        // below and restores the full list.
        final String keyword = keywordTemp.replaceAll(" ", "");
        Handler handler = new Handler();
        // If the text passed in was empty, the full list is applied again two seconds later, after
        // anything this call shows now, provided the box is still empty then. Text made only of
        // spaces is not empty here, so nothing is scheduled for it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(keywordTemp)
                        && TextUtils.isEmpty(contactResearchViewBean.editText.getText())) {
                    fileManagerAdapter.setFileInfoResponses(fileInfoResponses);
                    showSearchContentLayout();
                }
            }
        }, 2 * 1000);
        if (TextUtils.isEmpty(keyword)) {
            fileManagerAdapter.setFileInfoResponses(fileInfoResponses);
            showSearchContentLayout();
        }else{
            // The match text is the box content trimmed, not the argument: typing "a b" searches
            // for "a b" with its inner space, and " a " searches for "a".
            staffMsg = contactResearchViewBean.editText.getText().toString().trim();
            // With no master list loaded, the adapter and layout are left as they were.
            if (fileInfoResponses!=null&&fileInfoResponses.size()>0){
                List<FileInfoResponse> newFileInfoResponses = new ArrayList<>();
                for (FileInfoResponse fileInfoResponse :fileInfoResponses){
                    String operatorNameStr = fileInfoResponse.operatorName;
                    // Matching is a case-sensitive substring test on the uploader name or the file
                    // name; the file type is not checked.
                    if (operatorNameStr.contains(staffMsg)||
                            fileInfoResponse.fileName.contains(staffMsg)){
                        newFileInfoResponses.add(fileInfoResponse);
                    }
                }
                fileManagerAdapter.setFileInfoResponses(newFileInfoResponses);
                if (newFileInfoResponses.size()>0){
                    showSearchContentLayout();
                }else {
                    showEmptyLayout();
                }


            }
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Creates the view holder from the inflated layout and keeps it in contactResearchViewBean
        // for initControl and the listeners.
        contactResearchViewBean = new ContactResearchViewHolder(rootView);
        return contactResearchViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.getBackImageView().setVisibility(View.VISIBLE);
        headTitleBuilder.getMidTextView().setText("文件");
        headTitleBuilder.setLeftText("返回");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the delete icon is registered with this listener; clearing the text restores the
        // full list through afterTextChanged.
        if (id == R.id.contact_delete_icon_iv) {
            contactResearchViewBean.editText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String editStr = s.toString();
        // The clear button is shown while the box holds any text and hidden when it is empty.
        if (!TextUtils.isEmpty(s)&&contactResearchViewBean.cleanCleanIv.getVisibility()==View.GONE){
            contactResearchViewBean.cleanCleanIv.setVisibility(View.VISIBLE);
        }else if (TextUtils.isEmpty(s)){
            contactResearchViewBean.cleanCleanIv.setVisibility(View.GONE);
        }
        // search gets the raw text, spaces included, so its delayed restore is scheduled only when
        // the box is truly empty.
        search(editStr);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    /**
     * Hides the list and shows the empty layout; showSearchContentLayout below does the reverse.
     */
    private void showEmptyLayout() {
        contactResearchViewBean.searchFragment.setVisibility(View.GONE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
    }

    private void showSearchContentLayout() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);

    }

}
