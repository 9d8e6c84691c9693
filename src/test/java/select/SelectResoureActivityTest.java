/*
 * Tests SelectResoureActivity, the photo picker for community videos, against a fake media store.
 * Before each test, photos creates empty files a.jpg and b.jpg in a class-wide temporary folder,
 * lists their paths in PHOTOS, and registers Media under the MediaStore authority. The picker's
 * image query therefore returns those paths and its video query returns nothing. open builds the
 * picker, switches to the photo tab and waits until there is one visible selectPhotoImg view per
 * path. The tests click those views and then read the m_compilePath list passed to
 * EditTransitionsActivity.
 */
package select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.example.module_employees_world.R;
import com.example.module_employees_world.shoot.EditTransitionsActivity;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Ui;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Picking the phone's photos for a community video: the photos show, two make a slideshow, one is too few. */
@RunWith(RobolectricTestRunner.class)
public class SelectResoureActivityTest {

    /**
     * A class rule keeps the folder for every test in the class, so files made by earlier tests
     * may still be there.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static because the resolver creates Media itself, and this is the only way the tests can
     * hand it their paths.
     */
    static final List<String> PHOTOS = new ArrayList<>();

    /** The phone's media store: the photos in PHOTOS, no videos. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Any uri containing "images" gets one row per path; every other uri, such as the video
         * ones, gets an empty cursor. addRow throws unless the projection has exactly one column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().contains("images")) {
                for (String path : PHOTOS) cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void photos() throws Exception {
        // Cleared because the list is static and some tests append extra paths.
        PHOTOS.clear();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File photo = new File(folder.getRoot(), name);
            // The folder outlives a single test, so only missing files are created.
            if (!photo.exists()) photo.createNewFile();
            PHOTOS.add(photo.getAbsolutePath());
        }
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private SelectResoureActivity open() {
        SelectResoureActivity picker = Robolectric.buildActivity(SelectResoureActivity.class,
                new Intent().putExtra("come_from", 0)).setup().get();
        // Photos load only after the photo tab is chosen.
        picker.findViewById(R.id.selectPhotoView).performClick();
        // Waits until every path has a visible thumbnail, so the tests can index into photoViews
        // by position.
        OaServerRule.waitFor(() -> photoViews(picker.getWindow().getDecorView(), new ArrayList<>()).size() == PHOTOS.size());
        return picker;
    }

    /**
     * Walks the tree depth first and skips any subtree whose root is not VISIBLE. Matching views
     * are appended to out in tree order, and out is returned.
     */
    private static List<View> photoViews(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view.getId() == R.id.selectPhotoImg) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) photoViews(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void twoPhotosGoOnToTheSlideshowEditor() {
        SelectResoureActivity picker = open();
        // With nothing chosen, next starts out disabled.
        assertFalse(picker.findViewById(R.id.select_next_btn).isEnabled());

        for (View photo : photoViews(picker.getWindow().getDecorView(), new ArrayList<>())) photo.performClick();
        OaServerRule.waitFor(() -> picker.findViewById(R.id.select_next_btn).isEnabled());
        picker.findViewById(R.id.select_next_btn).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditTransitionsActivity.class.getName(), next.getComponent().getClassName());
        // Both chosen paths must be handed on.
        assertEquals(2, ((ArrayList<?>) next.getSerializableExtra("m_compilePath")).size());
    }

    @Test
    public void aPhotoTakenOutOfTheStripIsNotHandedOn() throws Exception {
        // A third photo lets one be removed while two are still chosen.
        File third = new File(folder.getRoot(), "c.jpg");
        third.createNewFile();
        PHOTOS.add(third.getAbsolutePath());
        SelectResoureActivity picker = open();
        List<View> photos = photoViews(picker.getWindow().getDecorView(), new ArrayList<>());

        // The first pick puts a delete view in the strip. Deleting it empties the strip, then
        // photos 1 and 2 are picked, so exactly 2 must be handed on.
        photos.get(0).performClick();
        OaServerRule.waitFor(() -> picker.findViewById(R.id.selectMediaDelView) != null);
        picker.findViewById(R.id.selectMediaDelView).performClick();
        photos.get(1).performClick();
        photos.get(2).performClick();
        OaServerRule.waitFor(() -> picker.findViewById(R.id.select_next_btn).isEnabled());
        picker.findViewById(R.id.select_next_btn).performClick();

        ArrayList<?> handedOn = (ArrayList<?>) shadowOf(picker).getNextStartedActivity().getSerializableExtra("m_compilePath");
        assertEquals(2, handedOn.size());
    }

    @Test
    public void onePhotoIsTooFew() {
        SelectResoureActivity picker = open();

        // One pick enables next, but pressing it must show the too-few toast instead of starting
        // the editor.
        photoViews(picker.getWindow().getDecorView(), new ArrayList<>()).get(0).performClick();
        OaServerRule.waitFor(() -> picker.findViewById(R.id.select_next_btn).isEnabled());
        picker.findViewById(R.id.select_next_btn).performClick();

        assertEquals("\u4e00\u5f20\u56fe\u7247\u592a\u5c11\u4e86\uff0c\u518d\u52a0\u70b9\u5427", ShadowToast.getTextOfLatestToast());
        // Nothing may start with a single photo.
        assertTrue(shadowOf(picker).peekNextStartedActivity() == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // all 21 photos show
    public void aPhotoTakenOutOfTheStripMakesRoomUnderTheCapOfTwenty() throws Exception {
        // Nineteen more plus the two from photos makes 21. The tall screen from the qualifiers
        // lets every thumbnail be laid out as a view, which open's wait needs.
        for (int i = 0; i < 19; i++) {
            File photo = new File(folder.getRoot(), "p" + i + ".jpg");
            photo.createNewFile();
            PHOTOS.add(photo.getAbsolutePath());
        }
        SelectResoureActivity picker = open();
        List<View> photos = photoViews(picker.getWindow().getDecorView(), new ArrayList<>());

        // Picks 20, the cap, then deletes one strip entry and picks the 21st photo. The result is
        // 20 only if the deletion really freed a place.
        for (int i = 0; i < 20; i++) photos.get(i).performClick();
        OaServerRule.waitFor(() -> picker.findViewById(R.id.selectMediaDelView) != null);
        picker.findViewById(R.id.selectMediaDelView).performClick();
        photos.get(20).performClick();
        OaServerRule.waitFor(() -> picker.findViewById(R.id.select_next_btn).isEnabled());
        picker.findViewById(R.id.select_next_btn).performClick();

        assertEquals(20, ((ArrayList<?>) shadowOf(picker).getNextStartedActivity().getSerializableExtra("m_compilePath")).size());
    }
}
