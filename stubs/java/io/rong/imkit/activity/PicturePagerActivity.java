// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;

/**
 * Shows the picture of the image or GIF message passed as the extra "message" full screen. A tap
 * closes it; a long press goes to {@link #onPictureLongClick}.
 */
public class PicturePagerActivity extends FragmentActivity {
    private Uri thumbUri;
    private Uri largeImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Message message = getIntent().getParcelableExtra("message");
        MessageContent content = message == null ? null : message.getContent();
        if (content instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) content;
            thumbUri = image.getThumUri();
            largeImageUri = image.getMediaUrl() != null ? image.getMediaUrl() : image.getLocalUri();
        } else if (content instanceof GIFMessage) {
            GIFMessage gif = (GIFMessage) content;
            largeImageUri = gif.getMediaUrl() != null ? gif.getMediaUrl() : gif.getLocalUri();
            thumbUri = largeImageUri;
        }
        if (largeImageUri == null) {
            largeImageUri = thumbUri;
        }
        // Only the one picture passed in is shown, with no paging to the conversation's other
        // pictures as IMKit's own PicturePagerActivity offers.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        Glide.with(this).load(largeImageUri).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return largeImageUri != null && onPictureLongClick(v, thumbUri, largeImageUri);
            }
        });
    }

    /** @return true when the long press was handled */
    public boolean onPictureLongClick(View v, Uri thumbUri, Uri largeImageUri) {
        return false;
    }
}
