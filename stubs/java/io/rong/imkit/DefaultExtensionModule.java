// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;

/** The module that is registered from the start: one tab of Unicode emoji that type into the input. */
public class DefaultExtensionModule implements IExtensionModule {
    private static final String DELETE = "\u232B";

    private final IEmoticonTab emojiTab = new EmojiTab();

    /**
     * Only emoticon tabs come from this module; IMKit's DefaultExtensionModule also supplies the
     * plugins of the "+" board, such as image and location.
     */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> tabs = new ArrayList<>();
        tabs.add(emojiTab);
        return tabs;
    }

    private static class EmojiTab implements IEmoticonTab {

        @Override
        public Drawable obtainTabDrawable(Context context) {
            return new TextDrawable(new String(Character.toChars(0x1F600)), context.getResources().getDisplayMetrics().density * 20);
        }

        @Override
        public View obtainTabPager(Context context) {
            final List<String> items = new ArrayList<>();
            for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
                items.add(new String(Character.toChars(codePoint)));
            }
            items.add(DELETE);
            GridView grid = new GridView(context);
            grid.setNumColumns(8);
            grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(22);
                    return view;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EditText input = RongExtension.current == null ? null : RongExtension.current.getInputEditText();
                    if (input == null) {
                        return;
                    }
                    String item = items.get(position);
                    if (DELETE.equals(item)) {
                        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        int start = Math.max(input.getSelectionStart(), 0);
                        input.getText().insert(start, item);
                    }
                }
            });
            return grid;
        }

        @Override
        public void onTableSelected(int position) {
        }
    }

    /** The tab icon: one emoji drawn as text. */
    private static class TextDrawable extends Drawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TextDrawable(String text, float size) {
            this.text = text;
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) (paint.getTextSize() * 1.4f);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) (paint.getTextSize() * 1.4f);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
