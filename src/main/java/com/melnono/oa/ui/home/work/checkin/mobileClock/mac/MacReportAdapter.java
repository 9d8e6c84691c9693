/*
 * Builds a form of MAC address entries for the current user and hands the result to a listener as
 * a ClockMacCenterRequest. The adapter exposes one row, of view type 38, whose holder is a
 * container view. The first bind fills that container with four item views in styles 1 to 4 and
 * keeps the holder in a field. Item callbacks then insert a style 2 item into that container or
 * remove one from it, and clickSubmit reads the status 2 items from it. Because they share that
 * field, addItem, deleteItem and clickSubmit only work after the row has been bound once.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock.mac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MacReportAdapter extends BaseApprovalAdapter implements MacItemViewHolder.MacListener {
    private SubmitListener submitListener;
    private Context mContext;
    private List<Integer> typeList = new ArrayList<>();
    private HashMap<Integer, Integer> hashMap = new HashMap<>();
    /**
     * Container holder captured in onBindViewHolder. Every later add, delete and submit goes
     * through it, so it stays null until the single row is first bound.
     */
    private MacInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private int type = -1;
    private boolean isFristInto = true;
    /**
     * Guards the one-time filling of the container, so binding the same row again does not add a
     * second set of four items.
     */
    private boolean isFristInto1 = true;

    private LogFristDataObjectResponse logFristDataObjectResponse;
    private LogFristDataObjectResponse leaderInfo;

    private boolean isForEdit = false;
    private boolean isJusEdit = false;

    public void setJusEdit(boolean jusEdit) {
        isJusEdit = jusEdit;
    }

    public MacReportAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    public boolean isForEdit() {
        return isForEdit;
    }

    public void setForEdit(boolean forEdit) {
        isForEdit = forEdit;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;

        // Only view type 38 inflates a holder here, and it is the sole type createTypeList puts in
        // the list. For any other type the method returns null.
        switch (viewType) {
            case 38:
                View view4 = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new MacInsertViewGroupViewHolder(view4);
                break;
            default:

                break;
        }
        return holder;
    }

    /**
     * Replacing the list changes both getItemCount and getItemViewType, so every value in it has
     * to be a type that onCreateViewHolder handles.
     */
    public void setTypeList(List<Integer> typeList) {
        this.typeList = typeList;

        notifyDataSetChanged();
    }

    private List<LogFristApply.WeeklyReport> weeklyReports = new ArrayList<>();
    private HashMap<String, Integer> cannotDelete = new HashMap<>();


    public List<LogFristApply.WeeklyReport> getWeeklyReports() {
        return weeklyReports;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof MacInsertViewGroupViewHolder) {
            MacInsertViewGroupViewHolder newOaInsertViewGroupViewHolder4 = (MacInsertViewGroupViewHolder) holder;
            newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder4;

            if (isFristInto1) {
                isFristInto1 = false;
                initViewItemView(newOaInsertViewGroupViewHolder4);
            }
        }
    }

    /**
     * Inflates one item with no parent, so the item gets no layout params from a parent; they are
     * set here to full width and wrapped height. The holder is stored under the tag_position key
     * of its root view.
     */
    private MacItemViewHolder getMacItemViewHolder() {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.write_mac_item, null);
        view.setLayoutParams(params);
        final MacItemViewHolder writeLogItemViewHolder = new MacItemViewHolder(view);
        view.setTag(R.id.tag_position, writeLogItemViewHolder);
        return writeLogItemViewHolder;
    }


    /**
     * Creates four items and gives item i style i. It makes this adapter their listener, tags each
     * root view with its holder and appends it to the container in order. The returned holder is
     * the last one created, the style 4 item.
     */
    private MacItemViewHolder initViewItemView(MacInsertViewGroupViewHolder newOaInsertViewGroupViewHolder4) {
        MacItemViewHolder macItemViewHolder = null;
        for (int i = 1; i <= 4; i++) {
            macItemViewHolder = getMacItemViewHolder();
            macItemViewHolder.setMacListener(this);
            switch (i) {
                case 1:
                    macItemViewHolder.setStyle(1);
                    break;
                case 2:
                    macItemViewHolder.setStyle(2);
                    break;
                case 3:
                    macItemViewHolder.setStyle(3);
                    break;
                case 4:
                    macItemViewHolder.setStyle(4);

                    break;
                default:
                    break;
            }
            View view = macItemViewHolder.getRootView();
            view.setTag(macItemViewHolder);
            newOaInsertViewGroupViewHolder4.insertView(view);
        }
        return macItemViewHolder;
    }

    /**
     * Removes the item's root view from the container captured in onBindViewHolder.
     */
    @Override
    public void deleteItem(MacItemViewHolder writeLogItemViewHolder) {
        View v = writeLogItemViewHolder.getRootView();
        newOaInsertViewGroupViewHolderForUseDetail.removeView(v);
    }

    /**
     * Tells the submit listener first, then creates a new style 2 item. The new item goes into the
     * container at the index whitchIndex returns for the clicked item's root view. Unlike the
     * initial items, the new root view gets no unkeyed holder tag here.
     */
    @Override
    public void addItem(MacItemViewHolder writeLogItemViewHolder) {

        if (submitListener != null) {
            submitListener.addItem();
        }

        int index = newOaInsertViewGroupViewHolderForUseDetail.whitchIndex(writeLogItemViewHolder.getRootView());
        MacItemViewHolder macItemViewHolder = getMacItemViewHolder();
        macItemViewHolder.setMacListener(this);
        macItemViewHolder.setStyle(2);
        newOaInsertViewGroupViewHolderForUseDetail.insertView(index, macItemViewHolder.getRootView());
    }


    /**
     * Validates and collects the form in one pass over the container's children. The first failing
     * field shows a toast and returns, so nothing reaches the listener unless every status 2 item
     * passes. The staff id comes from the logged-in user in BeanManager.
     */
    public void clickSubmit() {

        ClockMacCenterRequest head = new ClockMacCenterRequest();
        head.staffId = BeanManager.getInstance().getUserInfo().userId + "";
        head.macList = new ArrayList<>();
        int index = 0;
        for (MacItemViewHolder writeLogItemViewHolder : newOaInsertViewGroupViewHolderForUseDetail.getChilds()) {
            // Only status 2 items are checked and sent, and index counts just those. The number in
            // a toast is therefore the item's position among status 2 items: if only the second
            // and third children have status 2, the third is reported as number 2.
            if (writeLogItemViewHolder.status == 2) {
                index++;
                // Each of the six fields is checked in order. It must have a value, and that value
                // must be at least two characters long, so a one-character field such as "A" fails
                // the second check.
                if (!EditTextUtils.isHaveValueForEditText(writeLogItemViewHolder.in_1_et)) {
                    ToastAlert.showShort("请填写第" + index + "条MAC地址");
                    return;
                }
                if (EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_1_et).value.length() < 2) {
                    ToastAlert.showShort("第"+index+"条MAC地址有误");
                    return;
                }
                if (!EditTextUtils.isHaveValueForEditText(writeLogItemViewHolder.in_2_et)) {
                    ToastAlert.showShort("请填写第" + index + "条MAC地址");
                    return;
                }
                if (EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_2_et).value.length() < 2) {
                    ToastAlert.showShort("第"+index+"条MAC地址有误");
                    return;
                }
                if (!EditTextUtils.isHaveValueForEditText(writeLogItemViewHolder.in_3_et)) {
                    ToastAlert.showShort("请填写第" + index + "条MAC地址");
                    return;
                }
                if (EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_3_et).value.length() < 2) {
                    ToastAlert.showShort("第"+index+"条MAC地址有误");
                    return;
                }
                if (!EditTextUtils.isHaveValueForEditText(writeLogItemViewHolder.in_4_et)) {
                    ToastAlert.showShort("请填写第" + index + "条MAC地址");
                    return;
                }
                if (EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_4_et).value.length() < 2) {
                    ToastAlert.showShort("第"+index+"条MAC地址有误");
                    return;
                }
                if (!EditTextUtils.isHaveValueForEditText(writeLogItemViewHolder.in_5_et)) {
                    ToastAlert.showShort("请填写第" + index + "条MAC地址");
                    return;
                }
                if (EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_5_et).value.length() < 2) {
                    ToastAlert.showShort("第"+index+"条MAC地址有误");
                    return;
                }
                if (!EditTextUtils.isHaveValueForEditText(writeLogItemViewHolder.in_6_et)) {
                    ToastAlert.showShort("请填写第" + index + "条MAC地址");
                    return;
                }
                if (EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_6_et).value.length() < 2) {
                    ToastAlert.showShort("第"+index+"条MAC地址有误");
                    return;
                }
                // Joins the six field values with colons in field order, so fields AA, BB, CC, DD,
                // EE and FF give AA:BB:CC:DD:EE:FF.
                ClockMacCenterRequest.MacEntity macEntity = new ClockMacCenterRequest.MacEntity();
                macEntity.macAddress = EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_1_et).value + ":" +
                        EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_2_et).value + ":" +
                        EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_3_et).value + ":" +
                        EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_4_et).value + ":" +
                        EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_5_et).value + ":" +
                        EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.in_6_et).value;
                head.macList.add(macEntity);
            }
        }
        // Reached only when no item failed validation. If there are no status 2 items, the
        // listener still receives a request with an empty macList.
        if (submitListener != null) {
            submitListener.submitData(head);
        }


    }


    /**
     * Seeds a single row of view type 38, so the adapter starts with exactly one item, the
     * container.
     */
    private void createTypeList() {

        typeList = new ArrayList<>();
        typeList.add(38);
    }

    @Override
    public int getItemViewType(int position) {

        return typeList.get(position);
    }

    @Override
    public int getItemCount() {

        return typeList.size();
    }


    public interface SubmitListener {
        void submitData(ClockMacCenterRequest head);

        void addItem();
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }


    /**
     * Makes the field focusable in touch mode and requests focus, then asks the input method
     * service to show the keyboard with SHOW_FORCED. A null field is ignored.
     */
    public void showSoftInputFromWindow(final EditText editText) {

        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }


}
