/*
 * Handles the reply to an apply-detail request for one linked application in a reimbursement
 * detail list. Both outcomes first close the loading dialog on the adapter's context, which is
 * cast to BaseActivity. On success it opens either a web page or a shell screen, depending on the
 * returned approve type id and on the adapter's current expense type. On failure it shows the
 * server message as a short toast.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.content.Intent;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.service.impl.approve.IApplyDetailListener;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.commonui.shellactivity.ShellActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;

class ReimbursementDetailApplyListener implements IApplyDetailListener {
    final ReimbursementDetailAdapter adapter;
    final ReimbursementDetailEntity.ApplyIdListForOa applyIdListForOa;


    ReimbursementDetailApplyListener(final ReimbursementDetailAdapter adapter, final ReimbursementDetailEntity.ApplyIdListForOa applyIdListForOa){
        this.adapter = adapter;
        this.applyIdListForOa = applyIdListForOa;
    }


    @Override
    public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
        ((BaseActivity) adapter.context).dismissLoadingDialog();

        // Both bounds are strict, so only ids 15 to 98 open the web page. For example, id 20
        // builds a URL carrying this application's id and applyTypeId=20. Ids 14 and 99 fall
        // through to the shell screen.
        if (applyDetailCellEntity.approveTypeId > 14 && applyDetailCellEntity.approveTypeId < 99) {
            String msgUrl = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?applyId=" + applyIdListForOa.id + "&applyTypeId="+ applyDetailCellEntity.approveTypeId;
            Intent intent = new Intent(adapter.context, NewOaWebViewNewEhrActivity.class);
            intent.putExtra("useOtherUrl", true);
            intent.putExtra("useOtherUrlStr", msgUrl);
            adapter.context.startActivity(intent);
        }else {
            Intent intent = new Intent(adapter.context, ShellActivity.class);
            intent.putExtra("id", applyIdListForOa.id);
            // Expense types 5 and 2 open the shell with type 1, and type 6 opens it with type 2.
            // Any other expense type starts nothing, although the loading dialog has already been
            // dismissed.
            if(adapter.mReimbursementDetailEntity.expenseTypeId == 5 || adapter.mReimbursementDetailEntity.expenseTypeId == 2){
                intent.putExtra("type", 1);
                adapter.context.startActivity(intent);
            }else if(adapter.mReimbursementDetailEntity.expenseTypeId == 6){
                intent.putExtra("type", 2);
                adapter.context.startActivity(intent);
            }
        }
    }

    @Override
    public void getApplyDetailFailure(NetError netError) {
        ((BaseActivity) adapter.context).dismissLoadingDialog();
        ToastAlert.showShort(netError.getmServerMessage());
    }


}
