/*
 * Checks the library list and the document viewer. The first test loads the list, taps a document,
 * follows the detail lookup into the viewer, and waits until the viewer downloads the file path
 * named in the detail reply. The second test opens the viewer with an empty path and expects the
 * failure toast.
 */
package com.alrerio.www.module_main.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrerio.www.module_main.NeiXunEntry;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The knowledge library: its documents, opening one (the file is fetched and shown), and a file that can't be had. */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * A minimal one-page PDF, so the download returns real PDF content. Its exact bytes are never
     * asserted.
     */
    private static final String PDF = "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";

    @Test
    public void openADocumentFromTheLibrary() throws Exception {
        // The file path is built from the app's configured server URL, so the viewer's download
        // reaches the test server, which answers it with the PDF below.
        String base = RuntimeEnvironment.getApplication().getString(R.string.oa_server_url);
        server.answer("neixun/api/app/library/list.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":\"9\",\"name\":\"员工手册\",\"ext\":\"pdf\",\"img\":\"\"},{\"id\":\"10\",\"name\":\"报销制度\",\"ext\":\"docx\",\"img\":\"\"}]}");
        server.answer("neixun/api/app/library/detail.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"list\":"
                + "{\"file_name\":\"员工手册.pdf\",\"file_path\":\"" + base + "/neixun/files/manual.pdf\"}}}");
        server.answer("neixun/files/manual.pdf", PDF);
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class,
                NeiXunEntry.enter(server, LibraryActivity.class, "0")).setup().get();

        Ui.waitForText(library, "员工手册");
        // The list holds a pdf entry and a docx entry, and the docx entry is expected to carry the
        // WORD label.
        assertNotNull(Screens.withText(library, "[WORD]文件"));
        Ui.tapText(library, "员工手册");
        OaServerRule.waitFor(() -> shadowOf(library).peekNextStartedActivity() != null);
        Intent show = shadowOf(library).getNextStartedActivity();
        assertEquals(LibraryShowActivity.class.getName(), show.getComponent().getClassName());
        // The viewer starts only after the detail reply arrives, so the test waits for it. That
        // request names the tapped entry's id 9.
        assertTrue(server.request("neixun/api/app/library/detail").contains("id=9"));

        Robolectric.buildActivity(LibraryShowActivity.class, show).setup();
        // Building the viewer is enough to begin the download. The wait passes once the server has
        // recorded a request for the file, and the same checked-exception wrapping as above
        // applies.
        OaServerRule.waitFor(() -> {
            try {
                return server.request("neixun/files/manual.pdf") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aDocumentWithoutAFileIsTold() throws Exception {
        // An empty file_path with file_type 0 leaves nothing to download. No reply is registered,
        // so the test depends only on the failure toast.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), LibraryShowActivity.class)
                .putExtra("file_path", "").putExtra("file_type", 0);
        Robolectric.buildActivity(LibraryShowActivity.class, NeiXunEntry.enter(server, show, "0")).setup();

        OaServerRule.waitFor(() -> ShadowToast.showedToast("资料下载失败"));
    }
}
