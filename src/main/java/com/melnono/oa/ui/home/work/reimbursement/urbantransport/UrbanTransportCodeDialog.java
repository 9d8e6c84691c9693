/*
 * Bottom-anchored dialog that lets the user search application codes for a given type and related
 * type and pick several of them. Arguments from newInstance seed chooseList with earlier picks.
 * onCreateDialog builds the views, binds the adapter to list and starts the first query. Each
 * query result replaces list and re-marks the entries whose applicationCode is already in
 * chooseList, so picks survive new searches. OK hands chooseList to the OnChooseListener and
 * dismisses the dialog.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliCodeRequest;
import com.melnono.oa.manage.service.impl.urbantransport.IGetNewOaAppliCodeDataListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择code
 **/
public class UrbanTransportCodeDialog extends DialogFragment implements View.OnClickListener {

    private LinearLayout llEmpty;
    private RecyclerView rvList;
    private EditText etCode;
    private TextView tvSearch, tvOk, tvCancel;
    private ImageView ivDeleteCode;
    private OnChooseListener chooseListener;
    private UrbanQueryCodeDialogAdapter dialogCodeAdapter;
    private String selectNewOaType;
    private String type;
    /**
     * Rows currently shown. The adapter holds this same object, so it is cleared and refilled in
     * place; assigning a new list would detach it from the adapter.
     */
    private List<ReimbursementDetailEntity.ApplyIdListForOa> list = new ArrayList<>();
    /**
     * Selection gathered across all searches, matched by applicationCode. It can hold codes that
     * are not in the current list.
     */
    private List<ReimbursementDetailEntity.ApplyIdListForOa> chooseList = new ArrayList<>();
    private UrbanTransportQueryPresenter urbanTransportQueryPresenter;
    /**
     * Never changes in this class. With pageSize 1000, each query fetches only the first page of
     * up to 1000 codes.
     */
    private int pageNum = 1;

    /**
     * Values travel through the arguments Bundle so they survive re-creation of the fragment. The
     * list is cast to Serializable, so the list passed in must be Serializable at runtime (an
     * ArrayList is).
     */
    public static UrbanTransportCodeDialog newInstance(List<ReimbursementDetailEntity.ApplyIdListForOa> applyIdListForOas, String type, String selectNewOaType) {
        UrbanTransportCodeDialog codeDialog = new UrbanTransportCodeDialog();
        Bundle args = new Bundle();
        args.putString("selectNewOaType", selectNewOaType);
        args.putString("type", type);
        args.putSerializable("chooseList", (Serializable) applyIdListForOas);
        codeDialog.setArguments(args);
        return codeDialog;
    }

    /**
     * Missing strings default to an empty string. A null list leaves chooseList empty. Entries are
     * appended rather than the field being reassigned, so chooseList stays the same object.
     */
    protected void parserParams(Bundle args) {
        selectNewOaType = args.getString("selectNewOaType", "");
        type = args.getString("type", "");
        List<ReimbursementDetailEntity.ApplyIdListForOa> applyIdListForOas = (List<ReimbursementDetailEntity.ApplyIdListForOa>) args.getSerializable("chooseList");
        if (applyIdListForOas != null) {
            chooseList.addAll(applyIdListForOas);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parserParams(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Makes the dialog window background transparent so only the inflated layout draws a
        // background. onStart sets the same background again.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The views are found here because the content is set on a plain Dialog. getQuery runs
        // last because its callback uses the adapter, the list views and the presenter, so all of
        // them must exist first.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_select_urban_code, null);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        llEmpty = view.findViewById(R.id.ll_empty);
        rvList = view.findViewById(R.id.rv_list);
        etCode = view.findViewById(R.id.et_code);
        tvSearch = view.findViewById(R.id.tv_search);
        ivDeleteCode = view.findViewById(R.id.iv_delete_code);
        tvOk = view.findViewById(R.id.tv_ok);
        tvCancel = view.findViewById(R.id.tv_cancel);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        dialogCodeAdapter = new UrbanQueryCodeDialogAdapter(getActivity(), list);
        rvList.setAdapter(dialogCodeAdapter);
        tvOk.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDeleteCode.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Toggles the tapped row. If the row was deselected, the first chooseList entry with the
        // same applicationCode is removed. The break right after remove stops the for-each from
        // continuing over a list it has just changed.
        dialogCodeAdapter.setItemClickListener(position -> {
            list.get(position).isSelect = !list.get(position).isSelect;
            if (!list.get(position).isSelect) {
                for (ReimbursementDetailEntity.ApplyIdListForOa applyIdListForOa : chooseList) {
                    if (list.get(position).applicationCode.equals(applyIdListForOa.applicationCode)) {
                        chooseList.remove(applyIdListForOa);
                        break;
                    }
                }
            }
            // Adds each selected row in list to chooseList unless an entry with the same code is
            // already there, so selecting a row again never creates a duplicate. Example:
            // chooseList [A] and list [A selected, B selected] give chooseList [A, B].
            for (ReimbursementDetailEntity.ApplyIdListForOa applyIdListForOa2 : list) {
                if (applyIdListForOa2.isSelect) {
                    if (chooseList.isEmpty()) {
                        chooseList.add(applyIdListForOa2);
                    } else {
                        boolean isAdded = false;
                        for (ReimbursementDetailEntity.ApplyIdListForOa applyIdListForOa1 : chooseList) {
                            if (applyIdListForOa2.applicationCode.equals(applyIdListForOa1.applicationCode)) {
                                isAdded = true;
                                break;
                            }
                        }
                        if (!isAdded) {
                            chooseList.add(applyIdListForOa2);
                        }
                    }
                }
            }
            // One full refresh redraws every row's colour, since a single tap can affect the state
            // of more than one row.
            dialogCodeAdapter.notifyDataSetChanged();
        });
        urbanTransportQueryPresenter = new UrbanTransportQueryPresenter(getActivity());
        getQuery();
        return dialog;
    }


    /**
     * Sizes the window once the dialog starts: full screen width and 80% of the screen height. For
     * example, a display 2000 pixels tall gives a window height of 1600. Any exception is only
     * printed, so a sizing failure does not stop the dialog from showing.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = UrbanTransportCodeDialog.getWindowWidth(getActivity());
                lp.height = (int) (UrbanTransportCodeDialog.getWindowHeight(getActivity()) * 0.8);
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request from the type arguments and the trimmed search text. An empty search box
     * sends an empty applicationCode.
     */
    private void getQuery() {
        QueryNewOaAppliCodeRequest request = new QueryNewOaAppliCodeRequest();
        request.newOaAppliType = selectNewOaType;
        request.relatedTypes = String.valueOf(type);
        request.applicationCode = etCode.getText().toString().trim();
        request.pageDto = new PageDto();
        request.pageDto.pageNum = pageNum;
        request.pageDto.pageSize = 1000;
        urbanTransportQueryPresenter.getQueryData(request, new IGetNewOaAppliCodeDataListener() {
            @Override
            public void getReimbursementApplyUserDataSuccess(List<ReimbursementDetailEntity.ApplyIdListForOa> reimbursementApplyUserDataEntity) {
                // The list is cleared before the empty check, so a search with no hits also
                // removes the old rows. The empty panel is then shown in place of the list.
                list.clear();
                if (reimbursementApplyUserDataEntity == null || reimbursementApplyUserDataEntity.isEmpty()) {
                    llEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                    return;
                }
                llEmpty.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                list.addAll(reimbursementApplyUserDataEntity);
                // Restores the selected flag for any code already in chooseList. This is a nested
                // scan costing list size times chooseList size. It only sets flags to true.
                for (ReimbursementDetailEntity.ApplyIdListForOa applyIdListForOa : list) {
                    for (ReimbursementDetailEntity.ApplyIdListForOa applyIdListForOaResult : chooseList) {
                        if (applyIdListForOa.applicationCode.equals(applyIdListForOaResult.applicationCode)) {
                            applyIdListForOa.isSelect = true;
                        }
                    }
                }
                dialogCodeAdapter.notifyDataSetChanged();
            }

            @Override
            public void getReimbursementApplyUserDataFailure(String errorMsg) {
                // On failure, list and its visibility are left as they were and only a toast shows
                // the message.
                ToastAlert.showShort(errorMsg);
            }
        });

    }

    /**
     * OK passes the chooseList object itself, not a copy, and then dismisses. Cancel dismisses
     * without calling the listener. The delete icon only clears the search text; results refresh
     * only when tv_search is tapped.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ok) {
            if (chooseListener != null) {
                chooseListener.choose(chooseList);
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.iv_delete_code) {
            etCode.setText("");
        } else if (id == R.id.tv_search) {
            getQuery();
        }
    }

    /**
     * OK delivers a result only if a listener is set. The listener is a plain field and is not
     * stored in the arguments, so it is lost if the fragment is re-created.
     */
    public void setOnChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public interface OnChooseListener {
        void choose(List<ReimbursementDetailEntity.ApplyIdListForOa> text);
    }

    /**
     * Returns the pixel height of the default display, which onStart uses to size the dialog.
     */
    public static int getWindowHeight(Activity acitvity) {
        Display display = acitvity.getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Returns the pixel width of the default display, which onStart uses as the dialog width.
     */
    protected static int getWindowWidth(Activity acitvity) {
        Display display = acitvity.getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }
}
