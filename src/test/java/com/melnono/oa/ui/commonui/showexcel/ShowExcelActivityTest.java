package com.melnono.oa.ui.commonui.showexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A spreadsheet's preview: the viewer page is loaded for the file and shown. */
@RunWith(RobolectricTestRunner.class)
public class ShowExcelActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void theSpreadsheetsPreviewIsShown() throws Exception {
        server.login();
        String file = RuntimeEnvironment.getApplication().getString(R.string.oa_server_url) + "/file/plan.xls";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowExcelActivity.class).putExtra("url", file);
        ShowExcelActivity preview = Robolectric.buildActivity(ShowExcelActivity.class, intent).setup().get();

        WebView web = preview.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("src='" + Uri.encode(file) + "'"));
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
