/*
 * Builds a form for requesting a wedding gift (key "1") or a funeral payment (key "2"), with the
 * amount pre-filled from a seniority-based standard that the HR service returns. On first window
 * focus it places a draggable assistant button over a placeholder view and loads the HR
 * configuration. The response fills in the contract start date, the seniority, the standards table
 * used by the assistant dialog and, when the screen was opened with a serialized
 * ApplyDetailCellEntity under "value", the saved type, date, amount, linked approval id and
 * attachments. The application type and the linked approval come back from separate picker screens
 * as event-bus messages, and photos from the camera or a multi-image picker go into the
 * LeaveAdapter grid. The title bar's submit action checks the form, uploads any attachments first,
 * then posts the application and returns to HomeActivity.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.entity.response.RedAndWhiteResponse;
import com.melnono.oa.manage.service.impl.approve.ApproveStatisticService;
import com.melnono.oa.manage.service.impl.approve.IApproveNewEhrRedAndWhite;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeaveAdapter;
import com.melnono.oa.ui.home.work.vacation.IVacationContract;
import com.melnono.oa.ui.home.work.vacation.VacationPresenter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.CustomLinearLayoutManager;
import com.melnono.oa.ui.view.SonnyJackDragView;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.phone.PhoneUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：红白礼金申请界面
 */
public class RedAndWhiteGiftsActivity extends BaseActivity<IVacationContract.IVacationView, VacationPresenter> implements IVacationContract.IVacationView
{

    /**
     * Request code for the camera intent started in openCamera; onActivityResult reads the photo
     * from tempFile, not from the returned data.
     */
    private static final int REQUEST_CAPTURE = 1010; //相机
    /**
     * Matched in onActivityResult, where the image Uri is taken from the result Intent's data.
     */
    private static final int REQUEST_PICK = 1011; //相册

    private RedAndWhiteGiftsViewHolder redAndWhiteGiftsViewHolder;
    private LeaveAdapter leaveAdapter;
    /**
     * Attachment paths; before each append it is reassigned to the adapter's own list, so
     * leaveAdapter.getPicInfoList() is what submit and the picker limit actually read.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Target file of the last camera capture, set in openCamera and read back in onActivityResult;
     * null until the camera has been opened once.
     */
    private File tempFile;
    private VacationPresenter vacationPresenter;
    private ApplyDetailCellEntity applyDetailCellEntity;
    private ApproveStatisticService approveStatisticService;//HR数据
    private int dp70;
    private float x1, y1, x2, y2;
    private int phoneHeight;
    private int statusBarHeight;
    private int[] currentLocation;
    /**
     * Guards onWindowFocusChanged so the drag button is built and the HR config requested only on
     * the first gain of focus, not on every return to the screen.
     */
    private boolean isFristUse = true;
    private boolean isDrag = false;
    /**
     * Date-only format used to show the date picked in TimeDialog; submit parses the same text
     * back with TimeUtils.dateToStamp.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Seniority in display units (server value divided by 10); null until the HR config succeeds,
     * and multiplied back by 10 on submit.
     */
    private Double age;
    /**
     * Wedding and funeral amounts whose seniority range matched age; setApplyType copies one of
     * them into the amount field, and they stay null if no range matched.
     */
    private String marryMoney;
    private String funeralMoney;
    /**
     * One row per column of the HR config (age, wedding, funeral), shown by the assistant dialog;
     * clicking the button needs more than one row.
     */
    private List<GiftStandardEntity> giftStandardEntities = new ArrayList<>();
    /**
     * Key of the type last applied by setApplyType; it starts empty so the first selection always
     * pre-fills the amount and clears the linked approval.
     */
    private String historyApplyType = "";

    @Override
    protected int setLayoutResouceID()
    {
        return R.layout.activity_red_and_white_gifts;
    }

    /**
     * The "value" extra is read before super.onCreate so the re-apply data is already present, and
     * initControl runs afterwards because it uses the view holder assigned in initViewBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        applyDetailCellEntity = (ApplyDetailCellEntity) getIntent().getSerializableExtra("value");
        super.onCreate(savedInstanceState);
        initControl();
    }

    //自由移动控件实现方式
    public void setLayout(View view, int x, int y) {
        // Moves the view by its left and top margins; the cast means the view's parent must be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The placeholder's window position is only known after layout, which is why the setup runs on
     * the first focus change instead of in onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && isFristUse) {
            isFristUse = false;
            currentLocation = new int[2];
            // currentLocation[0] and [1] are the placeholder's left and top in window coordinates,
            // used as the drag button's starting point.
            redAndWhiteGiftsViewHolder.noViewIv.getLocationInWindow(currentLocation);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            //这个值是状态栏的高度
            statusBarHeight = frame.top;

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.img_assistant);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At most one row means the config has not loaded yet or held no standards, so
                    // the dialog would have nothing to show.
                    if (giftStandardEntities.size() <= 1) {
                        ToastAlert.showShortForNewOa("初始化数据失败,请退出重试");
                        return;
                    }
                    CommonSelectDialog.alertShowDialogForRedAndWhite(RedAndWhiteGiftsActivity.this, new AlertShowDialogListener() {
                        @Override
                        public void selectPosition() {

                        }
                    }, giftStandardEntities);
                }
            });
            // The top is shifted up by the status bar height so the button lands over the
            // placeholder; edge snapping starts off so it does not jump away on creation.
            final SonnyJackDragView sonnyJackDragView = new SonnyJackDragView.Builder().setActivity(this)
                    .setDefaultLeft(currentLocation[0])
                    .setDefaultTop(currentLocation[1] - statusBarHeight)
                    .setNeedNearEdge(false)
                    .setSize(DensityUtil.dip2px(this, 60))
                    .setView(imageView)
                    .build();

            // After one second the button is allowed to snap to the nearest edge once the user
            // drags it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sonnyJackDragView.setNeedNearEdge(true);
                }
            }, 1000);
            //请求HR配置
            showLoadingDialog();
            // Only staffId is set; the config call uses the logged-in user's id to look up that
            // employee's contract and seniority.
            VacationApplyRequest vacationApplyRequest = new VacationApplyRequest();
            vacationApplyRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
            approveStatisticService.getRedAndWhiteConfig(new IApproveNewEhrRedAndWhite() {
                @Override
                public void success(RedAndWhiteResponse redAndWhiteResponse) {
                    // A non-null entity means the screen was opened to re-apply, and its content
                    // field holds the earlier request as JSON.
                    if (applyDetailCellEntity != null) {
                        try {
                            String content = applyDetailCellEntity.content;
                            JSONObject jsonObject = new JSONObject(content);
                            // registerDate is turned into a timestamp and then into a
                            // year-month-day string for the date field.
                            redAndWhiteGiftsViewHolder.vacationStarttimeTv.setText(TimeUtils.timeStampToYMD(Long.valueOf(TimeUtils.dateToStampWithYMDHMS(jsonObject.optString("registerDate")))));
                            // setApplyType first puts the standard amount into the field (still
                            // null on this first load), then setMoneyEdit replaces it with the
                            // saved amount.
                            setApplyType(jsonObject.optInt("giftTypeId"));
                            setMoneyEdit(jsonObject.optString("amount"), redAndWhiteGiftsViewHolder.moneyEt);
                            // optString gives the text "null" for a JSON null, which is skipped;
                            // this runs after setApplyType because that method clears the linked
                            // approval field.
                            String applyID = jsonObject.optString("applyID");
                            if (applyID != null && !"null".equals(applyID)) {
                                redAndWhiteGiftsViewHolder.vacationTypeTv.setText(jsonObject.optString("applyID"));
                            }
                            // Saved attachment URLs are appended to pathList and handed to the
                            // adapter so they appear in the grid.
                            JSONArray jsonArray = jsonObject.optJSONArray("attachUrls");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    pathList.add(jsonArray.optString(i));
                                }
                                leaveAdapter.rechangePicInfo(pathList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    dismissLoadingDialog();
                    redAndWhiteGiftsViewHolder.startTimetv.setText(redAndWhiteResponse.contractBeginTime);
                    // seniority is in tenths: for example 35 gives 3.5, and 30 gives 3.0, which
                    // setMoneyTextView shows as "3".
                    setMoneyTextView("" + redAndWhiteResponse.seniority / 10.0, redAndWhiteGiftsViewHolder.workTimeTv);
                    age = redAndWhiteResponse.seniority / 10.0;
                    //匹配标准
                    if (redAndWhiteResponse.config != null && redAndWhiteResponse.config.size() > 0) {
                        int size = redAndWhiteResponse.config.get(0).size();
                        List<String> ageList = redAndWhiteResponse.config.get(0);
                        List<String> marryList = redAndWhiteResponse.config.get(1);
                        List<String> funeralList = redAndWhiteResponse.config.get(2);
                        List<String> rangeList = redAndWhiteResponse.config.get(3);
                        // Every index of the age column becomes a dialog row, index 0 included,
                        // while the range match below starts at index 1.
                        for (int i = 0; i < size; i++) {
                            GiftStandardEntity giftStandardEntity = new GiftStandardEntity();
                            giftStandardEntity.age = ageList.get(i);
                            giftStandardEntity.marry = marryList.get(i);
                            giftStandardEntity.funeral = funeralList.get(i);
                            giftStandardEntities.add(giftStandardEntity);
                        }
                        int rangeSize = rangeList.size();
                        // Ranges without a "-" are skipped; when several ranges match, the last
                        // one wins because each match overwrites the amounts.
                        for (int i = 1; i < rangeSize; i++) {
                            String[] rangeListStrings = rangeList.get(i).split("-");
                            if (rangeListStrings.length > 1) {
                                double start = Double.parseDouble(rangeListStrings[0]);
                                double end = Double.parseDouble(rangeListStrings[1]);
                                // A range starting at 0 includes its lower bound and the others
                                // exclude it, so a boundary age falls in the lower range. For
                                // example, with "0-1","1-3","3-5", age 3.0 matches "1-3" and age
                                // 3.5 matches "3-5", giving marryList.get(3).
                                if (start == 0) {
                                    if (age >= start && age <= end) {
                                        marryMoney = marryList.get(i);
                                        funeralMoney = funeralList.get(i);
                                    }
                                } else {
                                    if (age > start && age <= end) {
                                        marryMoney = marryList.get(i);
                                        funeralMoney = funeralList.get(i);
                                    }
                                }
                            }
                        }
                    }
                    // After the fields are filled, the standards notice dialog is shown once.
                    CommonSelectDialog.alertShowDialogForRedAndWhite(RedAndWhiteGiftsActivity.this);
                }

                @Override
                public void failure(NetError netError) {
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                    dismissLoadingDialog();
                    finish();
                }
            }, vacationApplyRequest);
        }
    }

    /**
     * Formats a decimal string for the amount field, dropping a single trailing ".0": "100.0"
     * becomes "100", while "100.50" and "100.00" are kept because the fraction is not exactly "0".
     * Input that is not a number is ignored and leaves the field unchanged.
     */
    public void setMoneyEdit(String money, EditText textView) {
        if (money != null && money.length() > 0) {
            try {
                String text = new BigDecimal(money).toPlainString();
                if (text.contains(".")) {
                    String[] split = text.split("\\.");
                    if (split != null && split.length > 1) {
                        if ("0".equals(split[1])) {
                            text = split[0];
                        }
                    }
                }
                textView.setText(text);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same formatting as setMoneyEdit, written into a TextView; used for the seniority display.
     */
    public void setMoneyTextView(String money, TextView textView) {
        if (money != null && money.length() > 0) {
            try {
                String text = new BigDecimal(money).toPlainString();
                if (text.contains(".")) {
                    String[] split = text.split("\\.");
                    if (split != null && split.length > 1) {
                        if ("0".equals(split[1])) {
                            text = split[0];
                        }
                    }
                }
                textView.setText(text);
            } catch (Exception e) {
            }
        }
    }

    private void initControl()
    {
        approveStatisticService = new ApproveStatisticService();
        dp70 = PhoneUtils.newInstance().dip2px(this, 70);
        phoneHeight = PhoneUtils.newInstance().getPhoneHeight(this); //手机高度
        leaveAdapter = new LeaveAdapter(this, null);
        // Attachments go in a grid with scrolling turned off, so the RecyclerView grows inside the
        // outer scroll instead of scrolling on its own.
        CustomLinearLayoutManager redAndWhiteGiftsLayoutManager = new CustomLinearLayoutManager(this, 4);
        redAndWhiteGiftsLayoutManager.setScrollEnabled(false);
        redAndWhiteGiftsViewHolder.recyclerView.setLayoutManager(redAndWhiteGiftsLayoutManager);
        redAndWhiteGiftsViewHolder.recyclerView.setAdapter(leaveAdapter);
        redAndWhiteGiftsViewHolder.recyclerView.setNestedScrollingEnabled(false);
        redAndWhiteGiftsViewHolder.applyUsernameTv.setText(BeanManager.getInstance().getUserInfo().userName);
        // Limits the amount field to two decimals and a bounded number of digits while typing.
        afterDotTwo(redAndWhiteGiftsViewHolder.moneyEt);
        //登记请假日期
        redAndWhiteGiftsViewHolder.vacationStarttimeTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                new TimeDialog(RedAndWhiteGiftsActivity.this, new TimeDialog.Callback()
                {
                    @Override
                    public void timeChosen(Calendar cal, String data)
                    {
                        // Seconds and milliseconds are cleared before formatting; only the
                        // year-month-day part is shown.
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        Date date = cal.getTime();
                        String format = sdf.format(date);
                        ((TextView) v).setText(format);
                    }
                }, 0, null, null).show();
            }
        });
        //申请类型
        redAndWhiteGiftsViewHolder.applyTypeTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Offers the two types as a single-select list; the choice does not come back
                // through onActivityResult but as a "SHIYEBU_HUOQU" event-bus message handled in
                // handleEventBus.
                Intent intent = new Intent(RedAndWhiteGiftsActivity.this, NewOaSingleAndMultipleSelectActivity.class);
                Bundle bundle = new Bundle();

                NewOaSealCase newOaSealCase = new NewOaSealCase();
                newOaSealCase.list = new ArrayList<>();
                for (int i = 1; i <= 2; i++)
                {
                    newOaSealCase.list.add(getNewOaSealCaseEntityWithKey(i));
                }
                bundle.putSerializable("newOaSealCase", newOaSealCase);
                intent.putExtras(bundle);
                // whitchBeSelected 0 is the single-select mode flag passed to the picker.
                intent.putExtra("whitchBeSelected", 0);
                intent.putExtra("title", "申请类型");
                startActivity(intent);
            }
        });
        //关联文档
        redAndWhiteGiftsViewHolder.vacationTypeTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The applyTypeTv tag holds the selected type entity, set only by setApplyType, so
                // a null tag means no type has been chosen.
                if (redAndWhiteGiftsViewHolder.applyTypeTv.getTag() == null)
                {
                    ToastAlert.showShortForNewOa("请选择申请类型");
                    return;
                }
                String key = ((NewOaSealCase.NewOaSealCaseEntity) redAndWhiteGiftsViewHolder.applyTypeTv.getTag()).valuekey;
                Intent intent = new Intent(mContext, AssociatedDocumentsSelectActivity.class);
                // The type key is forwarded as giftTypeId so the document picker can filter
                // approvals; the chosen id returns as a "RED_AND_WHITE_APPLY_ID" event.
                switch (key)
                {
                    case "1":
                        intent.putExtra("giftTypeId", 1);
                        break;
                    case "2":
                        intent.putExtra("giftTypeId", 2);
                        break;
                }
                intent.putExtra("title", "人事流程审批");
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Maps 1 to the wedding gift and 2 to the funeral payment; valuekey is the id sent to the
     * server as giftTypeId.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntityWithKey(int i)
    {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (i)
        {
            case 1:
                newOaSealCaseEntity.valueshow = "结婚礼金";
                newOaSealCaseEntity.valuekey = "1";
                newOaSealCaseEntity.index = 1;
                break;
            case 2:
                newOaSealCaseEntity.valueshow = "抚恤金";
                newOaSealCaseEntity.valuekey = "2";
                newOaSealCaseEntity.index = 2;
                break;
        }
        return newOaSealCaseEntity;
    }

    /**
     * Dispatches on the message type string: the two GO_OUT_OPEN_* messages open a photo source,
     * and the other two carry picker results back to this form.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg)
    {
        //打开相机
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            openPhotoAlbum();
        } else if (eventBusMsg.getTypeStr().equals("RED_AND_WHITE_APPLY_ID")) {
            long signLong = eventBusMsg.getSignLong();
            // The selected approval id is stored only as the field text; submit reads it back from
            // there as applyID.
            redAndWhiteGiftsViewHolder.vacationTypeTv.setText(signLong + "");
        } else {
            switch (eventBusMsg.getTypeStr()) {
                case "SHIYEBU_HUOQU":
                    // The picker reports a zero-based position, so adding 1 gives the keys 1 and 2
                    // used by getNewOaSealCaseEntityWithKey.
                    setApplyType(eventBusMsg.getSmgTypeSign() + 1);
                    break;
            }
        }
    }

    /**
     * Applies a type choice. Only when the key differs from historyApplyType does it replace the
     * amount with the matching standard, show or hide the required marker and tip (shown for the
     * wedding gift, which needs a photo), and clear the linked approval from the previous type.
     * Picking the same type again keeps whatever the user typed.
     */
    private void setApplyType(int position) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntityWithKey = getNewOaSealCaseEntityWithKey(position);
        if (!historyApplyType.equals(newOaSealCaseEntityWithKey.valuekey)) {
            switch (newOaSealCaseEntityWithKey.valuekey) {
                case "1":
                    redAndWhiteGiftsViewHolder.moneyEt.setText(marryMoney);
                    redAndWhiteGiftsViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    redAndWhiteGiftsViewHolder.tipTv.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    redAndWhiteGiftsViewHolder.moneyEt.setText(funeralMoney);
                    redAndWhiteGiftsViewHolder.redstarTv.setVisibility(View.GONE);
                    redAndWhiteGiftsViewHolder.tipTv.setVisibility(View.GONE);
                    break;
            }
            redAndWhiteGiftsViewHolder.vacationTypeTv.setText(null);
            historyApplyType = newOaSealCaseEntityWithKey.valuekey;
        }
        // The label and tag are always refreshed; the tag is what submit and the document picker
        // read the type from.
        redAndWhiteGiftsViewHolder.applyTypeTv.setText(newOaSealCaseEntityWithKey.valueshow);
        redAndWhiteGiftsViewHolder.applyTypeTv.setTag(newOaSealCaseEntityWithKey);
    }

    @Override
    protected BaseViewHolder initViewBean(View view)
    {
        redAndWhiteGiftsViewHolder = new RedAndWhiteGiftsViewHolder(view);
        return redAndWhiteGiftsViewHolder;
    }

    @Override
    protected VacationPresenter initPresenter()
    {
        // The presenter is also kept in a field; its IVacationView callbacks are implemented
        // below.
        vacationPresenter = new VacationPresenter(this);
        return vacationPresenter;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        mHeadTitleBuilder.getBackImageView().setImageResource(R.drawable.blue_back);
        mHeadTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).
                setMidtText("红白礼金申请").
                setRightText("提交").
                setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: type, registration date,
                // amount, linked approval (required only for key "2"), then at least one
                // attachment (required only for key "1").
                VacationApplyRequest vacationApplyRequest = new VacationApplyRequest();
                if (redAndWhiteGiftsViewHolder.applyTypeTv.getTag() == null) {
                    ToastAlert.showShortForNewOa("请选择申请类型");
                    return;
                }
                vacationApplyRequest.giftTypeId = ((NewOaSealCase.NewOaSealCaseEntity) redAndWhiteGiftsViewHolder.applyTypeTv.getTag()).valuekey;
                if (!TextViewUtil.isHaveValueForTextView(redAndWhiteGiftsViewHolder.vacationStarttimeTv)) {
                    ToastAlert.showShortForNewOa("请选择登记/请假日期");
                    return;
                }
                vacationApplyRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
                // A date that fails to parse is only logged, and the request keeps that field's
                // default value.
                try {
                    vacationApplyRequest.contractBeginTime = TimeUtils.dateToStamp(redAndWhiteGiftsViewHolder.startTimetv.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    vacationApplyRequest.registerDate = TimeUtils.dateToStamp(redAndWhiteGiftsViewHolder.vacationStarttimeTv.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Converts seniority back to the server's tenths, e.g. 3.5 becomes 35.0; age is
                // null until the HR config has loaded.
                vacationApplyRequest.seniority = age * 10.0;
                if (!EditTextUtils.isHaveValueForEditText(redAndWhiteGiftsViewHolder.moneyEt)) {
                    ToastAlert.showShortForNewOa("请输入金额");
                    return;
                }
                vacationApplyRequest.amount = EditTextUtils.getHaveValueForEditText(redAndWhiteGiftsViewHolder.moneyEt).value;

                if (!TextViewUtil.isHaveValueForTextView(redAndWhiteGiftsViewHolder.vacationTypeTv) && "2".equals(vacationApplyRequest.giftTypeId)) {
                    ToastAlert.showShortForNewOa("请选择关联婚/丧审批单");
                    return;
                }
                if (TextViewUtil.isHaveValueForTextView(redAndWhiteGiftsViewHolder.vacationTypeTv)) {
                    vacationApplyRequest.applyID = redAndWhiteGiftsViewHolder.vacationTypeTv.getText().toString();
                }
                vacationApplyRequest.attachUrls = leaveAdapter.getPicInfoList();
                if ("1".equals(vacationApplyRequest.giftTypeId) && vacationApplyRequest.attachUrls.size() <= 0) {
                    ToastAlert.showShortForNewOa("点选结婚礼金请上传结婚证！");
                    return;
                }
                //先上传附件图片再提交
                if (vacationApplyRequest.attachUrls.size() > 0) {
                    // Attachments are uploaded first, and the application is posted only from
                    // uploadImageSuccess, so a failed upload never submits.
                    NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(RedAndWhiteGiftsActivity.this);
                    List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
                    // Each path becomes a PicInfo with both url and name set to the path before
                    // the upload.
                    for (String path : vacationApplyRequest.attachUrls) {
                        NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                        picInfo.url = path;
                        picInfo.name = path;
                        picInfos.add(picInfo);
                    }
                    showLoadingDialog();
                    newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(picInfos, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            // attachUrls is rebuilt from the same PicInfo objects that were passed
                            // to the uploader, so the url each one holds after the upload is what
                            // gets submitted.
                            List<String> attachUrlsList = new ArrayList<>();
                            for (NewOaEngravingStampReApply.PicInfo picInfo : picInfos) {
                                attachUrlsList.add(picInfo.url);
                            }
                            vacationApplyRequest.attachUrls = attachUrlsList;
                            approveStatisticService.applyRedAndWhiteGifts(new IApproveNewEhrRedAndWhite() {
                                @Override
                                public void success(RedAndWhiteResponse redAndWhiteResponse) {
                                    dismissLoadingDialog();
                                    ToastAlert.showShortForNewOa("提交成功");
                                    RedAndWhiteGiftsActivity.this.finish();
                                    // On success the form closes and HomeActivity is opened; on
                                    // failure the screen stays so the user can retry.
                                    startActivityWithOutExtras(HomeActivity.class);

                                }

                                @Override
                                public void failure(NetError netError) {
                                    dismissLoadingDialog();
                                    ToastAlert.showShortForNewOa(netError.getmServerMessage());

                                }
                            }, vacationApplyRequest);
                        }

                        @Override
                        public void uploadImageFailure() {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                } else {
                    // Without attachments the application is posted directly.
                    approveStatisticService.applyRedAndWhiteGifts(new IApproveNewEhrRedAndWhite() {
                        @Override
                        public void success(RedAndWhiteResponse redAndWhiteResponse) {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("提交成功");
                            RedAndWhiteGiftsActivity.this.finish();
                            startActivityWithOutExtras(HomeActivity.class);

                        }

                        @Override
                        public void failure(NetError netError) {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                        }
                    }, vacationApplyRequest);
                }
            }
        });
    }

    @Override
    protected void clickComfirm()
    {

    }

    @Override
    protected void clickCancel()
    {

    }

    @Override
    public void callBackTime(double callBackTime)
    {

    }

    @Override
    public void callBackTimeFailure(String message)
    {
        // Errors from the presenter's time request are shown in a dialog.
        AlertDialogUtils.showAlertDialog(this, message);
    }

    @Override
    public void commitSuccess()
    {

    }

    @Override
    public void commitFailure(String message)
    {
        // The loading dialog is dismissed before the message so the alert is not hidden behind it.
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, message);
    }

    /**
     * 小数点后两位
     *
     * @param editText
     */
    public void afterDotTwo(final EditText editText)
    {
        // Each setText inside this watcher fires it again; the second pass sees text that already
        // passes every check and changes nothing.
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                //删掉了小数点由于前面已经处理过第一个字符不为小数点，故不用考虑第一个是小数点的情况
                if (s.toString().contains("."))
                {
                    // A decimal point after the ninth character means the integer part is too
                    // long, so the text is cut to its first 9 characters, which also drops the
                    // point; "1234567890.5" becomes "123456789".
                    if (s.toString().indexOf(".") > 8)
                    {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else if (s.toString().length() > 10)
                {
                    // Without a point the text is capped at 10 characters.
                    s = s.toString().subSequence(0, 10);
                    editText.setText(s);
                    editText.setSelection(10);
                }
                if (s.toString().contains("."))
                {
                    // More than two digits after the point are cut: "12.345" becomes "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2)
                    {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A leading zero followed by anything except a point is reset to "0", so "05"
                // becomes "0" while "0.5" stays.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals("."))
                {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // A leading point gets a zero in front: ".5" becomes "0.5", with the cursor placed
                // after "0.".
                Editable editable = editText.getText();
                if (editable == null) return;
                String str = editable.toString().trim();
                if (str == null || str.equals("")) return;
                if (str.substring(0, 1).equals("."))
                {
                    editText.setText("0" + str);
                    editText.setSelection(2);
                }
            }
        });
    }

    private void openCamera()
    {
        //创建临时用来存储照相图片的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // From Android 7.0 on, a file Uri cannot be handed to another app, so a FileProvider
            // content Uri is used and the camera is given write permission to it.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //兼容android7.0 使用共享文件的形式
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else
        {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                    .fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum()
    {

        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The picker may add at most 6 minus the attachments already present; with 4 pictures it
        // allows 2 more.
        BJCommonImageCropHelper.openImageMulti(this, 6 - leaveAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback()
        {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList)
            {
                List<String> listPath = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList)
                {
                    String picPath = photoInfo.getPhotoPath();
                    listPath.add(picPath);
                }
                // New paths are appended to the adapter's current list and passed back through
                // rechangePicInfo so the grid shows them.
                pathList = leaveAdapter.getPicInfoList();
                pathList.addAll(listPath);
                leaveAdapter.rechangePicInfo(pathList);

            }

            @Override
            public void onHandlerFailure(String errorMsg)
            {
                ToastAlert.showShort(errorMsg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // uri stays null when the result was not OK, and that case returns without touching the
        // attachments.
        Uri uri = null;
        switch (requestCode)
        {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK && tempFile != null)
                {
                    // The photo is read from tempFile, the path passed as EXTRA_OUTPUT, not from
                    // the returned data. A cancelled capture, or a screen recreated while the
                    // camera was open, leaves uri null and returns.
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null)
                {
                    return;
                }
                String picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // The real file path from the Uri is added to the adapter's list, in the same way
                // as for album picks.
                pathList = leaveAdapter.getPicInfoList();
                pathList.add(picPath);
                leaveAdapter.rechangePicInfo(pathList);
                break;

            case REQUEST_PICK:
                if (resultCode == RESULT_OK)
                {
                    // For REQUEST_PICK the image Uri is the result Intent's data.
                    uri = data.getData();
                }
                if (uri == null)
                {
                    return;
                }
                String imgPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = leaveAdapter.getPicInfoList();
                pathList.add(imgPath);
                leaveAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }

    }

    /**
     * Callback handed to the standards dialog when the assistant button is clicked; the
     * implementation given there does nothing.
     */
    public interface AlertShowDialogListener {
        void selectPosition();
    }
}
