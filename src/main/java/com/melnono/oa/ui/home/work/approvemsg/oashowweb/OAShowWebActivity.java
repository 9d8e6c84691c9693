/*
 * Opens an H5 application-detail page in the inherited web view. Before the parent's onCreate
 * runs, it reads the application stored in BeanManager and puts a replacement URL into the
 * launching intent's extras.
 */
package com.melnono.oa.ui.home.work.approvemsg.oashowweb;

import android.os.Bundle;

import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.response.OAResponseData;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;

/**
 * 报销详情里关联的 OA 申请：打开前由调用方把申请详情存进 BeanManager（setReponseData），
 * 这里按其中的申请 id 和审批类型打开 H5 的申请详情页
 */
public class OAShowWebActivity extends NewOaWebViewNewEhrActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This depends on a caller having stored the data beforehand. If nothing was stored,
        // reponseData is null and reading its fields throws.
        OAResponseData reponseData = BeanManager.getInstance().getReponseData();
        getIntent().putExtra("useOtherUrl", true);
        // For id 12 and approveTypeId 3 this builds "<ehr
        // url>/ehr-app/#/msgIndex?applyId=12&applyTypeId=3". The values are concatenated without
        // URL encoding.
        getIntent().putExtra("useOtherUrlStr", BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?applyId="
                + reponseData.id + "&applyTypeId=" + reponseData.approveTypeId);
        // This comes last so the extras are already in the intent when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
    }
}
