/*
 * Stores a linked application in BeanManager, opens OAShowWebActivity, and checks that its
 * WebView's last loaded URL ends with the msgIndex route for that application.
 */
package com.melnono.oa.ui.home.work.approvemsg.oashowweb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.response.OAResponseData;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An OA application linked from a reimbursement bill opens as its New-EHR H5 detail. */
@RunWith(RobolectricTestRunner.class)
public class OAShowWebTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    @Test
    public void linkedApplicationOpensItsH5Detail() {
        server.login();
        // as the bill detail does once /apply/detail.json answered for the linked application
        OAResponseData linked = new OAResponseData();
        // 901 and 10 reappear as applyId and applyTypeId in the expected URL, which shows the
        // screen builds the URL from the stored response.
        linked.id = 901;
        linked.approveTypeId = 10;
        BeanManager.getInstance().setReponseData(linked);
        OAShowWebActivity activity = screens.open(OAShowWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OAShowWebActivity.class).putExtra("Bar_Title_View_Text", "请假申请"));

        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the suffix is checked, so the configured host does not matter; the URL itself is
        // the failure message.
        assertTrue(url, url.endsWith("/newehr/ehr-app/#/msgIndex?applyId=901&applyTypeId=10"));
    }
}
