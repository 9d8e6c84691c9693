/*
 * Drives the shooting and editing screens with Robolectric shadows for device media. Before each
 * test the camera, microphone and storage permissions are granted, and every MediaPlayer gets a
 * registered empty source. Clips are empty temp files whose duration is registered with the
 * metadata shadow. Paths covered are ShootInfoActivity to the album or the sound list,
 * EditNextActivity's trim tools, and EditActivity's compile, with assertions that pin what the
 * screens show without a preview or a compiled file.
 */
package com.example.module_employees_world.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.shoot.view.NvsTimelineTimeSpan;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import select.SelectResoureActivity;

/**
 * Shooting a community video. The video-editing stand-in has no camera and can't compile video:
 * the shooting screen opens without a preview and leads to the phone's album; editing a chosen clip
 * and going on ends back on the editor when compiling fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ShootInfoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The phone's media player, which the shooting screen creates before any sound is chosen. */
    @Before
    public void mediaPlayer() {
        // the camera, microphone and storage were allowed earlier
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // One shared source with zero duration and zero preparation delay. The create listener
        // sets it on each player at creation, so players made before a sound is chosen already
        // have a source the shadow knows.
        DataSource nothing = DataSource.toDataSource("nothing");
        ShadowMediaPlayer.addMediaInfo(nothing, new ShadowMediaPlayer.MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(nothing));
    }

    @After
    public void noMediaPlayer() {
        // The listener is static in ShadowMediaPlayer, so it is cleared after each test to keep it
        // out of later ones.
        ShadowMediaPlayer.setCreateListener(null);
    }

    @Test
    public void withoutACameraTheAlbumIsTheWayToAVideo() {
        ShootInfoActivity shoot = Robolectric.buildActivity(ShootInfoActivity.class).setup().get();

        shoot.findViewById(R.id.shootPreviewLL).performClick();
        // Clicking the preview area leaves the compile overlay hidden.
        assertEquals(View.GONE, shoot.findViewById(R.id.compilePage).getVisibility());

        shoot.findViewById(R.id.shootLocationLL).performClick();
        Intent album = shadowOf(shoot).getNextStartedActivity();
        assertEquals(SelectResoureActivity.class.getName(), album.getComponent().getClassName());
        // Opening the album leaves the shooting screen in place underneath.
        assertFalse(shoot.isFinishing());
    }

    @Test
    public void theSoundToolOpensTheSoundList() {
        ShootInfoActivity shoot = Robolectric.buildActivity(ShootInfoActivity.class).setup().get();

        shoot.findViewById(R.id.shootSoundLL).performClick();

        assertEquals(View.VISIBLE, shoot.findViewById(R.id.showEffectLL).getVisibility());
    }

    @Test
    public void cancellingATrimGivesBackTheEditingTools() throws Exception {
        File clip = anEightSecondClip();
        Intent toEdit = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditNextActivity.class)
                .putExtra("m_compilePath", clip.getAbsolutePath());
        EditNextActivity edit = Robolectric.buildActivity(EditNextActivity.class, toEdit).setup().get();

        // Entering trim mode hides the filter tool. Confirming with shootFfinshTailor hides the
        // trim panel and restores both tools.
        edit.findViewById(R.id.shootTailorLL).performClick();
        assertEquals(View.GONE, edit.findViewById(R.id.shootFilterLL).getVisibility());
        edit.findViewById(R.id.shootFfinshTailor).performClick();

        assertEquals(View.GONE, edit.findViewById(R.id.showTailorLL).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.shootTailorLL).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.shootFilterLL).getVisibility());
    }

    @Test
    public void aCancelledTrimKeepsTheWholeClip() throws Exception {
        File clip = anEightSecondClip();
        Intent toEdit = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditNextActivity.class)
                .putExtra("m_compilePath", clip.getAbsolutePath());
        EditNextActivity edit = Robolectric.buildActivity(EditNextActivity.class, toEdit).setup().get();
        TextView chosen = edit.findViewById(R.id.clipEdit_totalDuaration);
        // The 8000 ms registered for the clip shows as 00:08.
        assertEquals("已选择00:08s", chosen.getText().toString());

        edit.findViewById(R.id.shootTailorLL).performClick();
        // the start handle is dragged a quarter of the strip to the right, about 2 of the 8 seconds
        NvsTimelineTimeSpan span = find(edit.findViewById(R.id.timelineEditor), NvsTimelineTimeSpan.class);
        View start = span.getChildAt(1);
        // A quarter of the span's width stands for a quarter of 8 s, that is 2 s, leaving 6 s
        // selected.
        int dx = span.getLayoutParams().width / 4;
        long now = SystemClock.uptimeMillis();
        // obtain takes down time, event time, action, x, y and meta state. This gives a down at x
        // 0, then an up at x dx 100 ms later, relative to the handle.
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, dx, 0, 0));
        assertEquals("已选择00:06s", chosen.getText().toString());
        edit.findViewById(R.id.shootFfinshTailor).performClick();

        // Leaving trim this way drops the narrowed range and shows the full 8 s again.
        assertEquals("已选择00:08s", chosen.getText().toString());
    }

    /** The first view of this kind in the tree under root. */
    private static <T extends View> T find(View root, Class<T> kind) {
        // Depth-first, each parent before its children: root itself is returned when it matches,
        // and null when nothing in the tree does.
        if (kind.isInstance(root)) return kind.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), kind);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aChosenClipCantBeCompiledAndTheEditorStays() throws Exception {
        ShootInfoActivity shoot = Robolectric.buildActivity(ShootInfoActivity.class).setup().get();
        File clip = anEightSecondClip();
        ArrayList<String> clips = new ArrayList<>();
        clips.add(clip.getAbsolutePath());
        // actionStart only queues the start on shoot; the queued intent then builds EditActivity.
        EditActivity.actionStart(shoot, 0, clips, "", "", false);
        Intent toEdit = shadowOf(shoot).getNextStartedActivity();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, toEdit).setup().get();

        // Next attempts the compile. The wait ends once the compile overlay is hidden again, after
        // which no next screen has started and the editor is still open.
        edit.findViewById(R.id.shoot_next).performClick();

        OaServerRule.waitFor(() -> edit.findViewById(R.id.compilePage).getVisibility() == View.GONE);
        assertNull(shadowOf(edit).peekNextStartedActivity());
        assertFalse(edit.isFinishing());
    }

    /** An 8-second clip on the phone. */
    private File anEightSecondClip() throws Exception {
        // newFile throws if the name already exists in the folder, so each test may call this
        // once. The file stays empty, and its 8000 ms duration comes from the metadata shadow.
        File clip = folder.newFile("clip.mp4");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        return clip;
    }
}
