/*
 * Shows an editable list of electronic invoice rows followed by one footer row that appends a
 * blank invoice. The backing list of ElectronicInvoiceUiLogicEntity objects is the shared state:
 * binding copies each entity into its row, and text watchers, the type picker and the delete
 * button write changes straight back into that same entity. Picture URLs per row are held apart in
 * integerListMap, keyed by row position, filled by setData or setIntegerListMap and pushed into a
 * fresh NewOaAddPicAdapter1 on each bind. Callers read the edited entities back through
 * getElectronicInvoiceUiLogicEntityList and hear about deletions through ActionListener.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter1;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronicInvoiceAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private HashMap<Integer, View> viewMap = new HashMap<>();
    /**
     * Its size decides where the footer sits, since the footer always takes the index just past
     * the last entity.
     */
    private List<ElectronicInvoiceUiLogicEntity> electronicInvoiceUiLogicEntityList = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Seeds one blank entity so a fresh screen opens with one empty invoice row above the footer;
     * the RecyclerView is kept only to scroll to the footer after an add.
     */
    public  ElectronicInvoiceAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        this.recyclerView = recyclerView;
        electronicInvoiceUiLogicEntityList.add(new ElectronicInvoiceUiLogicEntity());
    }

    /**
     * Returns the live list, not a copy, so the caller sees every edit made in the rows.
     */
    public List<ElectronicInvoiceUiLogicEntity> getElectronicInvoiceUiLogicEntityList() {
        return electronicInvoiceUiLogicEntityList;
    }

    private final String DEFAULT_STR = "KKLKJH#$4343";
    private Map<Integer, List<String>> integerListMap = new HashMap<>();


    /**
     * Replaces the whole map; keys are row positions, and each row reads its entry at its next
     * bind.
     */
    public void setIntegerListMap(Map<Integer, List<String>> integerListMap) {
        this.integerListMap = integerListMap;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.electronicinvoice_item, parent, false);
                holder = new ElectronicInvoiceItemViewholder(view);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.borrowapply_item_footer, parent, false);
                holder = new BorrowApplyItemFooterViewHolder(view);
                break;
        }

        return holder;
    }

    private ActionListener actionListener;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        viewMap.put(position,holder.itemView);
        if (holder instanceof ElectronicInvoiceItemViewholder) {
            // Keeps the holder out of the reuse pool, since the listeners and text watchers added
            // below on every bind capture this row's entity.
            holder.setIsRecyclable(false);
            ElectronicInvoiceItemViewholder electronicInvoiceItemViewholder = (ElectronicInvoiceItemViewholder) holder;
            ElectronicInvoiceUiLogicEntity electronicInvoiceUiLogicEntity = electronicInvoiceUiLogicEntityList.get(position);
            // Labels count from 1, so position 0 reads 电子发票1.
            electronicInvoiceItemViewholder.indexTv.setText("电子发票" + (position + 1));
            electronicInvoiceItemViewholder.deleteTv.setVisibility(View.VISIBLE);
            // The index is stored in the tag at bind time and read back on click, so it is the
            // position this row had when last bound.
            electronicInvoiceItemViewholder.deleteTv.setTag(position);
            electronicInvoiceItemViewholder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        int index = (int) v.getTag();
                        actionListener.deleteAction(index);
                    }

                    // Removal goes by the captured entity rather than the index; the entity class
                    // does not override equals, so contains and remove match this exact object,
                    // and notifyDataSetChanged then rebinds every row, renumbering labels and
                    // delete tags.
                    if (electronicInvoiceUiLogicEntityList != null && electronicInvoiceUiLogicEntityList.contains(electronicInvoiceUiLogicEntity)) {
                        electronicInvoiceUiLogicEntityList.remove(electronicInvoiceUiLogicEntity);
                        notifyDataSetChanged();
                    }

                }
            });

            //设置类型
            if (!TextUtils.isEmpty(electronicInvoiceUiLogicEntity.type)) {//有值
                electronicInvoiceItemViewholder.tvType.setText(electronicInvoiceUiLogicEntity.type);
            }
            electronicInvoiceItemViewholder.rlSelectType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Picking a type resets the invoice code in both the entity and the field, and
                    // choosing 全电子 hides the code section.
                    SelectBtnUtils.showSelectPage(Arrays.asList( "普通", "全电子"), mContext, (position, name) -> {
                        electronicInvoiceItemViewholder.tvType.setText(name);
                        electronicInvoiceUiLogicEntity.type = name;
                        //清空发票代码
                        electronicInvoiceUiLogicEntity.invoiceCode="";
                        // Clearing the field also fires the watcher added further down, which
                        // writes the empty string into invoiceCode and shows the hint.
                        electronicInvoiceItemViewholder.invoiceEt.setText("");


                        //全电子类型，不显示发票代码
                        if (electronicInvoiceItemViewholder.tvType.getText().equals("全电子")) {
                            electronicInvoiceItemViewholder.llInvoice.setVisibility(View.GONE);

                        } else {
                            electronicInvoiceItemViewholder.llInvoice.setVisibility(View.VISIBLE);

                        }
                    });
                }
            });

                //全电子类型，不显示发票代码
                if (electronicInvoiceItemViewholder.tvType.getText().equals("全电子")) {
                    electronicInvoiceItemViewholder.llInvoice.setVisibility(View.GONE);
                } else {
                    electronicInvoiceItemViewholder.llInvoice.setVisibility(View.VISIBLE);

                }

            // The stored code is written into the field before this bind's watcher is attached, so
            // restoring it does not reach that new watcher; the hint shows only when no code is
            // stored.
            if (TextUtils.isEmpty(electronicInvoiceUiLogicEntity.invoiceCode)) {
                electronicInvoiceItemViewholder.invoiceHintTv.setVisibility(View.VISIBLE);
                electronicInvoiceItemViewholder.invoiceEt.setText("");
            } else {
                electronicInvoiceItemViewholder.invoiceHintTv.setVisibility(View.GONE);
                electronicInvoiceItemViewholder.invoiceEt.setText(electronicInvoiceUiLogicEntity.invoiceCode);
            }

            // Every change copies the whole field text into invoiceCode and toggles the hint;
            // watchers are only ever added, so a rebind of the same holder adds another.
            setMyEditTextChangeListener(electronicInvoiceItemViewholder.invoiceEt, new MyEditTextChangeListener() {
                @Override
                public void result(String s) {
                    electronicInvoiceUiLogicEntity.invoiceCode=s;
                    if (TextUtils.isEmpty(s)) {
                        electronicInvoiceItemViewholder.invoiceHintTv.setVisibility(View.VISIBLE);
                    } else {
                        electronicInvoiceItemViewholder.invoiceHintTv.setVisibility(View.GONE);
                    }
                }
            });


            // Caps the code at 30 characters together with the shared filter from
            // TextWatcherUtils.
            electronicInvoiceItemViewholder.invoiceEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilterForElectronicInvoice, new InputFilter.LengthFilter(30)});

            if (TextUtils.isEmpty(electronicInvoiceUiLogicEntity.invoiceNo)) {
                electronicInvoiceItemViewholder.invoiceNoHintTv.setVisibility(View.VISIBLE);
                electronicInvoiceItemViewholder.invoiceNoEt.setText("");
            } else {
                electronicInvoiceItemViewholder.invoiceNoHintTv.setVisibility(View.GONE);
                electronicInvoiceItemViewholder.invoiceNoEt.setText(electronicInvoiceUiLogicEntity.invoiceNo);
            }

            // Same pattern as the code field, writing into invoiceNo.
            setMyEditTextChangeListener(electronicInvoiceItemViewholder.invoiceNoEt, new MyEditTextChangeListener() {
                @Override
                public void result(String s) {
                    electronicInvoiceUiLogicEntity.invoiceNo=s;
                    if (TextUtils.isEmpty(s)) {
                        electronicInvoiceItemViewholder.invoiceNoHintTv.setVisibility(View.VISIBLE);
                    } else {
                        electronicInvoiceItemViewholder.invoiceNoHintTv.setVisibility(View.GONE);
                    }
                }
            });
            electronicInvoiceItemViewholder.invoiceNoEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilterForElectronicInvoice, new InputFilter.LengthFilter(30)});
            // Records the row position on the counter view under the tag_position key for code
            // that reads it from the view.
            electronicInvoiceItemViewholder.countTv.setTag(R.id.tag_position, position);

            // A new picture adapter and grid setup are built on every bind, then seeded from
            // integerListMap only when this position has at least one URL; a missing or empty list
            // leaves the adapter as created.
            NewOaAddPicAdapter1 newOaAddPicAdapter = getNewOaAddPicAdapter(electronicInvoiceItemViewholder);

                List<String> pictureList = integerListMap.get(position);
                if (pictureList != null && pictureList.size() > 0) {
                    newOaAddPicAdapter.rechangePicInfo(pictureList);
                }
        } else if (holder instanceof BorrowApplyItemFooterViewHolder) {
            BorrowApplyItemFooterViewHolder holder1 = (BorrowApplyItemFooterViewHolder) holder;
            TextView footer_refund_tv = holder1.footerLl.findViewById(R.id.footer_refund_tv);
            footer_refund_tv.setText("添加电子发票");
            // Adds a blank entity at the end of the list and moves the footer down one slot.
            holder1.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (electronicInvoiceUiLogicEntityList == null) {
                        electronicInvoiceUiLogicEntityList = new ArrayList<>();
                    }
                    // Stops at 200 rows: with 200 entities a click only shows the toast.
                    if (electronicInvoiceUiLogicEntityList.size() >= 200) {
                        ToastAlert.showShort("添加上限超过200");
                        return;
                    }
                    ElectronicInvoiceUiLogicEntity electronicInvoiceUiLogicEntity = new ElectronicInvoiceUiLogicEntity();
                    electronicInvoiceUiLogicEntityList.add(electronicInvoiceUiLogicEntity);
                    // position is the footer's own index, equal to the old list size; with 3
                    // invoices the footer sits at 3, the new entity lands at 3 and the footer
                    // moves to 4, and notifying the range from there rebinds the footer so its
                    // listener captures the new position before the scroll to position + 1.
                    notifyItemInserted(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(position + 1);
                    }

                }
            });
        }
    }


    /**
     * Sets up a 4-column grid with LeavePicSpaceItemDecoration and a NewOaAddPicAdapter1 given the
     * row's counter view and the value 20, and returns the adapter so the caller can load
     * pictures.
     */
    private NewOaAddPicAdapter1 getNewOaAddPicAdapter(ElectronicInvoiceItemViewholder electronicInvoiceItemViewholder) {


        //图片相关
        RecyclerView recycleview = electronicInvoiceItemViewholder.recycleview;
        NewOaAddPicAdapter1 newOaPicAdapter = new NewOaAddPicAdapter1(mContext, electronicInvoiceItemViewholder.countTv, 20);

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recycleview.addItemDecoration(new LeavePicSpaceItemDecoration(mContext));
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(newOaPicAdapter);
        return newOaPicAdapter;

    }

    @Override
    public int getItemViewType(int position) {
        // The single index past the last entity is the footer; with 2 entities the types are 0, 0,
        // 1.
        return (position == electronicInvoiceUiLogicEntityList.size() ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows the add button.
        return electronicInvoiceUiLogicEntityList.size() + 1;
    }

    /**
     * Receives the index read from the delete button's tag, before the adapter removes the entity
     * itself.
     */
    public interface ActionListener {
        void deleteAction(int index);
    }

    /**
     * Adds a watcher that hands the callback the whole text after each change rather than the
     * changed span.
     */
    private void setMyEditTextChangeListener(EditText editText, MyEditTextChangeListener myEditTextChangeListener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (myEditTextChangeListener != null) {
                    myEditTextChangeListener.result(s.toString());
                }
            }
        });
    }

    public interface MyEditTextChangeListener {
        void result(String s);
    }

    /**
     * Adopts the caller's list without copying, replacing null with a new list and an empty list
     * with one blank entity so a row is always shown, then rebuilds picture URLs by position
     * before rebinding everything.
     */
    public void setData(List<ElectronicInvoiceUiLogicEntity> data) {
        this.electronicInvoiceUiLogicEntityList = data;
        if (data == null) {
            this.electronicInvoiceUiLogicEntityList = new ArrayList<>();
        }
        if (electronicInvoiceUiLogicEntityList.size() == 0) {
            electronicInvoiceUiLogicEntityList.add(new ElectronicInvoiceUiLogicEntity());
        }
        // position mirrors adapter positions so each URL list lands under its row's key; entities
        // without attachments leave their key untouched.
        int position=0;
        for (ElectronicInvoiceUiLogicEntity electronicInvoiceUiLogicEntity : electronicInvoiceUiLogicEntityList) {
            if (electronicInvoiceUiLogicEntity.invoiceAttachments != null) {
                List<String> urlList = new ArrayList<>();
                for (ElectronicInvoiceUiLogicEntity.Attachment invoiceAttachment : electronicInvoiceUiLogicEntity.invoiceAttachments) {
                    urlList.add(invoiceAttachment.url);
                }
                integerListMap.put(position, urlList);
            }
            position++;
        }
        notifyDataSetChanged();
    }
}
