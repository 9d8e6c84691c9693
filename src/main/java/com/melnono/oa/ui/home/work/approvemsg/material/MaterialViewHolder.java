/*
 * Holds the views of an approval list screen with a filter drawer, and keeps the filter choices
 * made in that drawer. Three approval types (0, 1, 2) are picked by two text buttons and an
 * or-sign row. Each type keeps its own flow status (0 to 5) and its own selected position in the
 * grid built from mFlowTypeList, so switching types brings back that type's earlier choices.
 * initFilterTextView reinstalls listeners, restyles buttons and rebuilds the grid whenever the
 * type or the list changes, and it restores stored choices through performClick. Callers read the
 * current filter from getReqType, getWorkflowStatus and getWorkflow, which all branch on
 * mApprovalType.
 */
package com.melnono.oa.ui.home.work.approvemsg.material;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Built with a starting approval type. Every stored filter int starts at 0, which means the first
 * status button, the first grid item and the waiting handle status.
 */
public class MaterialViewHolder extends BaseViewHolder {

    /**
     * 通用
     */
    public ImageView mRightIv;
    public TextView mLeftTv;
    public TextView mBackTv;
    public TextView mConfirmTv;
    public FrameLayout mFrameLayout;

    /**
     * 抽屉
     */
    public DrawerLayout mDrawerLayout;
    public GridLayout mGridLayout;

    /**
     * 数据区域
     */
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;

    /**
     * 数据为空Layout
     */
    public RelativeLayout mEmptyLayout;

    /**
     * 状态切换
     */
    private int mApprovalType;
    /**
     * mApprovalType (0, 1 or 2) selects which of the per-type fields below the getters and click
     * handlers use. The three mFlowType fields hold a grid child position for types 0, 1 and 2 in
     * that order.
     */
    private int mFlowTypeStart;
    private int mFlowTypeApprove;
    private int mFlowTypeOrSign;
    /**
     * The flow status codes for types 0, 1 and 2. Only the six status buttons write them, and only
     * with values 0 to 5.
     */
    private int mFlowStatusStart;
    private int mFlowStatusApprove;
    private int mFlowStatusOrSign;
    private int mHandleStatus;//我的待办(0)是待办理，我的已办理时(1)是已办理，我的申请(0)和抄送(2)不需要filter
    public TextView mHandleStatusTitle;
    public LinearLayout orSignerLl;
    public ImageView shuomingIv;
    public TextView orSignerTv;

    /**
     * 流程类型
     */
    private List<String> mFlowTypeList = Arrays.asList("全部");

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * initView has to run first, because when approvalType is 2 initFilterTextView styles
     * orSignerTv and shuomingIv, and initView is what assigns them.
     */
    protected MaterialViewHolder(View view, Context context, int approvalType) {
        super(view);
        mContext = context;
        mApprovalType = approvalType;

        initView();
        initFilterTextView(mApprovalType);
    }

    private void initView() {
        mFrameLayout = (FrameLayout) $$(R.id.frame_layout);

        mLeftTv = (TextView) $$(R.id.left_title_tv);
        mRightIv = (ImageView) $$(R.id.right_icon_iv);

        mBackTv = (TextView) $$(R.id.botton_ll_back_tv);
        mConfirmTv = (TextView) $$(R.id.botton_ll_comfirm_tv);
        mDrawerLayout = (DrawerLayout) $$(R.id.main);

        mRecyclerView = (RecyclerView) $$(R.id.recycler_view);
        mEmptyLayout = (RelativeLayout) $$(R.id.approval_empty_layout_rl);
        mRefreshLayout = (SmartRefreshLayout) $$(R.id.refreshLayout);

        orSignerLl = (LinearLayout) $$( R.id.or_signer_ll );
        shuomingIv = (ImageView) $$( R.id.shuoming_iv );
        orSignerTv = (TextView) $$( R.id.or_signer_tv );
        // The info icon inside the or-sign row shows a short toast that explains what the or-sign
        // filter covers.
        shuomingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastAlert.showShortForNewOa ( "我的或签人审批的：指您所在的或签节点中，由其他人员审批的流程(不包含您本人发起的流程)；\n或签：指一个节点有N个审批人，任意一人进行通过/驳回/拒绝操作，则该节点被审批通过/驳回/拒绝。" );
            }
        });
    }

    /**
     * 设置筛选信息数据
     *
     * @param list
     */
    public void setMaterialWorkflow(List<String> list) {
        // Setting a new list rebuilds the grid for the current type and highlights that type's
        // stored position again.
        mFlowTypeList = list;
        initFilterTextView(mApprovalType);
    }

    /**
     * 请求类型(由审批类型及办理状态决定)
     *
     * @return
     */

    public int getReqType() {
        // Maps the current filter to a request code. Type 0 gives 1, type 2 gives 3, and any other
        // type falls back to 1. Type 1 gives 0 while waiting and 2 once handled, so type 1 with
        // mHandleStatus 1 returns 2.
        if (mApprovalType == 0) {
            return 1;
        } else if (mApprovalType == 1) {
            if (mHandleStatus == 0) {
                return 0;
            } else {
                return 2;
            }
        } else if (mApprovalType == 2) {
            return 3;
        }
        return 1;
    }

    /**
     * 流程状态
     *
     * @return
     */

    public int getWorkflowStatus() {
        // Each type has its own status slot, so switching from type 1 to type 0 and back returns
        // type 1's earlier status. An unknown type gives 0.
        if (mApprovalType == 0) {
            return mFlowStatusStart;
        } else if (mApprovalType == 1) {
            return mFlowStatusApprove;
        } else if (mApprovalType == 2) {
            return mFlowStatusOrSign;
        }
        return 0;
    }

    /**
     * 流程类型
     *
     * @return
     */
    public int getWorkflow() {
        // Returns the grid position chosen for the current type, not the title text. An unknown
        // type gives 0.
        if (mApprovalType == 0) {
            return mFlowTypeStart;
        } else if (mApprovalType == 1) {
            return mFlowTypeApprove;
        } else if (mApprovalType == 2) {
            return mFlowTypeOrSign;
        }
        return 0;
    }

    private void addItem(String title) {
        // The item is inflated with no parent and is attached only by the addView call at the end.
        View view = View.inflate(mContext, R.layout.material_filter_item, null);
        TextView tv = (TextView) view.findViewById(R.id.apploval_type_for_material_tv);
        tv.setText(title);
        // count is read before the view is added, so it equals this item's position in the grid.
        // Clicking the third item, for example, stores 2.
        int count = mGridLayout.getChildCount();
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item is cleared first so that only one grid item stays highlighted.
                resetGridLayout();
                pressTextViewStyle(tv);
                // The branch reads the field mApprovalType when the click happens, so the position
                // goes to whichever type is active at that moment.
                if (mApprovalType == 0) {
                    mFlowTypeStart = count;
                } else if (mApprovalType == 1) {
                    mFlowTypeApprove = count;
                } else if (mApprovalType == 2) {
                    mFlowTypeOrSign = count;
                }
            }
        });
        mGridLayout.addView(view);
    }

    /**
     * 重置GridLayout
     */
    private void resetGridLayout() {
        int count = mGridLayout.getChildCount();
        // Each child is an inflated item layout, so the TextView is looked up by id inside it.
        for (int i = 0; i < count; ++i) {
            defaultTextViewStyle((TextView) mGridLayout.getChildAt(i).findViewById(R.id.apploval_type_for_material_tv));
        }
    }

    /**
     * 切换抽屉供选择
     *
     * @param approvalType
     */
    private void initFilterTextView(final int approvalType) {
        // Runs again on every type switch and list change. setOnClickListener replaces the earlier
        // listeners, so every handler installed here sees the approvalType of the latest call.
        TextView startByMe = (TextView) $$(R.id.start_by_me); // 我发起的；
        TextView needApprovalByMe = (TextView) $$(R.id.need_approval_by_me); // 我审批的
        // This local looks up the same id as the field orSignerLl and hides it inside this method.
        LinearLayout orSignerLl = (LinearLayout) $$( R.id.or_signer_ll );

        TextView flowStatusAll = (TextView) $$(R.id.flow_status_for_ehr_all);// 全部
        TextView flowStatusWaitApploval = (TextView) $$(R.id.flow_status_for_ehr_waitapploval);
        TextView flowStatusHadpassed = (TextView) $$(R.id.flow_status_for_ehr_hadpassed);
        TextView flowStatusHadCancel = (TextView) $$(R.id.flow_status_for_ehr_hadcancel);
        TextView flowStatusHadReCall = (TextView) $$(R.id.flow_status_for_ehr_hadrecall);
        TextView flowStatusRefuse = (TextView) $$(R.id.flow_status_for_ehr_refuse);

        TextView handleStatusWaitHandle = (TextView) $$(R.id.handle_status_for_ehr_wait_handle);
        TextView handleStatusHadHandle = (TextView) $$(R.id.handle_status_for_ehr_had_handle);

        LinearLayout handleStatusLl = (LinearLayout) $$(R.id.handle_status_for_ehr_ll);
        mHandleStatusTitle = (TextView) $$(R.id.handle_status_for_ehr_title);

        mGridLayout = (GridLayout) $$(R.id.grid_layout);

        startByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is set before the rebuild so the getters and grid clicks see the new
                // type. The recursive call then reinstalls every listener for type 0.
                mApprovalType = 0;
                pressTextViewStyle(startByMe);
                defaultTextViewStyle(needApprovalByMe);
                defaultLinearLayoutStyle(orSignerLl);
                initFilterTextView(0);
            }
        });

        needApprovalByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApprovalType = 1;
                pressTextViewStyle(needApprovalByMe);
                defaultTextViewStyle(startByMe);
                defaultLinearLayoutStyle(orSignerLl);
                initFilterTextView(1);
            }
        });

        orSignerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is the or-sign row, a layout rather than a TextView, so it uses the
                // LinearLayout style helpers, which also switch its text colour and icon.
                mApprovalType = 2;
                pressLinearLayoutStyle(orSignerLl);
                defaultTextViewStyle(needApprovalByMe);
                defaultTextViewStyle(startByMe);
                initFilterTextView(2);
            }
        });

        // 办理状态仅在我审批的(1)时显示
        if (approvalType == 0) {
            // For types 0 and 2 the handle-status block is hidden. mHandleStatus keeps its last
            // value, but getReqType only reads it for type 1.
            mHandleStatusTitle.setVisibility(View.GONE);
            handleStatusLl.setVisibility(View.GONE);
            pressTextViewStyle(startByMe);
        } else if (approvalType == 1) {
            mHandleStatusTitle.setVisibility(View.VISIBLE);
            handleStatusLl.setVisibility(View.VISIBLE);
            pressTextViewStyle(needApprovalByMe);
            // These listeners are installed only on the type 1 pass, the only pass where this
            // block is visible.
            handleStatusWaitHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandleStatus = 0;
                    pressTextViewStyle(handleStatusWaitHandle);
                    defaultTextViewStyle(handleStatusHadHandle);
                }
            });
            handleStatusHadHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandleStatus = 1;
                    pressTextViewStyle(handleStatusHadHandle);
                    defaultTextViewStyle(handleStatusWaitHandle);
                }
            });
            // Replaying the stored choice through performClick runs the listener above, which
            // restores the highlight and writes back the same value. Values other than 0 and 1
            // highlight nothing.
            if (mHandleStatus == 0) {
                handleStatusWaitHandle.performClick();
            } else if (mHandleStatus == 1) {
                handleStatusHadHandle.performClick();
            }
        } else if (approvalType == 2) {
            mHandleStatusTitle.setVisibility(View.GONE);
            handleStatusLl.setVisibility(View.GONE);
            pressLinearLayoutStyle(orSignerLl);
        }

        // 流程状态(0全部、1待审批、2已通过、3已撤回、4已取消、5已拒绝)
        flowStatusAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each status listener writes its code only into the slot of the type captured in
                // approvalType. It then highlights its own button and clears the other five.
                if (approvalType == 0) {
                    mFlowStatusStart = 0;
                } else if (approvalType == 1) {
                    mFlowStatusApprove = 0;
                } else if (approvalType == 2) {
                    mFlowStatusOrSign = 0;
                }
                pressTextViewStyle(flowStatusAll);
                defaultTextViewStyle(flowStatusWaitApploval);
                defaultTextViewStyle(flowStatusHadpassed);
                defaultTextViewStyle(flowStatusHadCancel);
                defaultTextViewStyle(flowStatusHadReCall);
                defaultTextViewStyle(flowStatusRefuse);
            }
        });
        flowStatusWaitApploval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalType == 0) {
                    mFlowStatusStart = 1;
                } else if (approvalType == 1) {
                    mFlowStatusApprove = 1;
                } else if (approvalType == 2) {
                    mFlowStatusOrSign = 1;
                }
                defaultTextViewStyle(flowStatusAll);
                pressTextViewStyle(flowStatusWaitApploval);
                defaultTextViewStyle(flowStatusHadpassed);
                defaultTextViewStyle(flowStatusHadCancel);
                defaultTextViewStyle(flowStatusHadReCall);
                defaultTextViewStyle(flowStatusRefuse);
            }
        });
        flowStatusHadpassed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalType == 0) {
                    mFlowStatusStart = 2;
                } else if (approvalType == 1) {
                    mFlowStatusApprove = 2;
                } else if (approvalType == 2) {
                    mFlowStatusOrSign = 2;
                }
                defaultTextViewStyle(flowStatusAll);
                defaultTextViewStyle(flowStatusWaitApploval);
                pressTextViewStyle(flowStatusHadpassed);
                defaultTextViewStyle(flowStatusHadCancel);
                defaultTextViewStyle(flowStatusHadReCall);
                defaultTextViewStyle(flowStatusRefuse);
            }
        });
        // Recall stores 3 and cancel stores 4, even though the cancel button is looked up before
        // the recall button.
        flowStatusHadReCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalType == 0) {
                    mFlowStatusStart = 3;
                } else if (approvalType == 1) {
                    mFlowStatusApprove = 3;
                } else if (approvalType == 2) {
                    mFlowStatusOrSign = 3;
                }
                defaultTextViewStyle(flowStatusAll);
                defaultTextViewStyle(flowStatusWaitApploval);
                defaultTextViewStyle(flowStatusHadpassed);
                defaultTextViewStyle(flowStatusHadCancel);
                pressTextViewStyle(flowStatusHadReCall);
                defaultTextViewStyle(flowStatusRefuse);
            }
        });
        flowStatusHadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalType == 0) {
                    mFlowStatusStart = 4;
                } else if (approvalType == 1) {
                    mFlowStatusApprove = 4;
                } else if (approvalType == 2) {
                    mFlowStatusOrSign = 4;
                }
                defaultTextViewStyle(flowStatusAll);
                defaultTextViewStyle(flowStatusWaitApploval);
                defaultTextViewStyle(flowStatusHadpassed);
                defaultTextViewStyle(flowStatusHadReCall);
                defaultTextViewStyle(flowStatusRefuse);
                pressTextViewStyle(flowStatusHadCancel);
            }
        });

        View.OnClickListener flowStatusRefuseListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalType == 0) {
                    mFlowStatusStart = 5;
                } else if (approvalType == 1) {
                    mFlowStatusApprove = 5;
                } else if (approvalType == 2) {
                    mFlowStatusOrSign = 5;
                }
                defaultTextViewStyle(flowStatusAll);
                defaultTextViewStyle(flowStatusWaitApploval);
                defaultTextViewStyle(flowStatusHadpassed);
                defaultTextViewStyle(flowStatusHadReCall);
                pressTextViewStyle(flowStatusRefuse);
                defaultTextViewStyle(flowStatusHadCancel);
            }
        };
        flowStatusRefuse.setOnClickListener(flowStatusRefuseListener);
        // Stored statuses only ever hold 0 to 5, so exactly one of these clicks fires and
        // highlights the saved status again.
        if (approvalType == 0) {
            if (mFlowStatusStart == 0) {
                flowStatusAll.performClick();
            } else if (mFlowStatusStart == 1) {
                flowStatusWaitApploval.performClick();
            } else if (mFlowStatusStart == 2) {
                flowStatusHadpassed.performClick();
            } else if (mFlowStatusStart == 3) {
                flowStatusHadReCall.performClick();
            } else if (mFlowStatusStart == 4) {
                flowStatusHadCancel.performClick();
            } else if (mFlowStatusStart == 5) {
                flowStatusRefuse.performClick();
            }
        } else if (approvalType == 1) {
            if (mFlowStatusApprove == 0) {
                flowStatusAll.performClick();
            } else if (mFlowStatusApprove == 1) {
                flowStatusWaitApploval.performClick();
            } else if (mFlowStatusApprove == 2) {
                flowStatusHadpassed.performClick();
            } else if (mFlowStatusApprove == 3) {
                flowStatusHadReCall.performClick();
            } else if (mFlowStatusApprove == 4) {
                flowStatusHadCancel.performClick();
            } else if (mFlowStatusApprove == 5) {
                flowStatusRefuse.performClick();
            }
        } else if (approvalType == 2) {
            if (mFlowStatusOrSign == 0) {
                flowStatusAll.performClick();
            } else if (mFlowStatusOrSign == 1) {
                flowStatusWaitApploval.performClick();
            } else if (mFlowStatusOrSign == 2) {
                flowStatusHadpassed.performClick();
            } else if (mFlowStatusOrSign == 3) {
                flowStatusHadReCall.performClick();
            } else if (mFlowStatusOrSign == 4) {
                flowStatusHadCancel.performClick();
            } else if (mFlowStatusOrSign == 5) {
                flowStatusRefuse.performClick();
            }
        }

        // Grid items are recreated on every call, so their positions and click handlers match the
        // current mFlowTypeList.
        mGridLayout.removeAllViews();
        for (String title : mFlowTypeList) {
            addItem(title);
        }

        // The stored value is used directly as a child position, so it must be below the size of
        // the current list. With the default one-item list, only 0 fits.
        if (approvalType == 0) {
            pressTextViewStyle((TextView) mGridLayout.getChildAt(mFlowTypeStart).findViewById(R.id.apploval_type_for_material_tv));
        } else if (approvalType == 1) {
            pressTextViewStyle((TextView) mGridLayout.getChildAt(mFlowTypeApprove).findViewById(R.id.apploval_type_for_material_tv));
        } else if (approvalType == 2) {
            pressTextViewStyle((TextView) mGridLayout.getChildAt(mFlowTypeOrSign).findViewById(R.id.apploval_type_for_material_tv));
        }
    }

    /**
     * 按钮默认状态
     *
     * @param tv
     */
    private void defaultTextViewStyle(TextView tv) {
        // A null view is ignored and nothing changes.
        if (tv == null) {
            return;
        }
        tv.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_unselect);
        tv.setTextColor(Color.parseColor("#FF373D46"));
    }

    private void defaultTextViewStyle(List<TextView> tvs) {
        // This list overload does nothing for a null or empty list and skips null entries.
        if (tvs == null || tvs.size() == 0) {
            return;
        }
        for (TextView tv : tvs) {
            if (tv == null) {
                continue;
            }
            tv.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_unselect);
            tv.setTextColor(Color.parseColor("#FF373D46"));
        }
    }

    /**
     * 按钮选中状态
     *
     * @param tv
     */
    private void pressTextViewStyle(TextView tv) {
        if (tv == null) {
            return;
        }
        tv.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_select);
        tv.setTextColor(Color.parseColor("#FF00C792"));
    }

    /**
     * Only the row's background comes from the parameter. The text colour and icon go through the
     * fields orSignerTv and shuomingIv, so initView must have assigned them first.
     */
    private void pressLinearLayoutStyle( LinearLayout orSignerLl ) {
        if (orSignerLl == null) {
            return;
        }
        orSignerLl.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_select);
        orSignerTv.setTextColor(Color.parseColor("#FF00C792"));
        shuomingIv.setBackgroundResource(R.drawable.icon_explanation_selected);
    }

    /**
     * Reverses pressLinearLayoutStyle, including switching the info icon back to its unselected
     * drawable.
     */
    private void defaultLinearLayoutStyle( LinearLayout orSignerLl) {
        if (orSignerLl == null) {
            return;
        }
        orSignerLl.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_unselect);
        orSignerTv.setTextColor(Color.parseColor("#FF373D46"));
        shuomingIv.setBackgroundResource(R.drawable.shuoming);
    }
}
