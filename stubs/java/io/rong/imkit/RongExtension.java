// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.emoticon.IEmoticonClickListener;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.utilities.RongUtils;

/**
 * The input of the conversation screen: a text field with a send button, an emoticon board
 * (the tabs of the registered extension modules), a "+" board of plugins (picture, file and, when
 * the app sets a LocationProvider, location) and, when set, a menu bar in place of the input.
 */
public class RongExtension extends LinearLayout {
    public static final int PLUGIN_IMAGE = 1;
    public static final int PLUGIN_FILE = 2;
    public static final int PLUGIN_LOCATION = 3;

    /** The input of the conversation on screen, which the default emoji tab types into. */
    static RongExtension current;

    private final LinearLayout menuBar;
    private final LinearLayout inputBar;
    private final TextView menuToggle;
    private final EditText input;
    private final TextView pluginToggle;
    private final TextView sendButton;
    private final FrameLayout board;
    private final LinearLayout emoticonBoard;
    private final FrameLayout tabPager;
    private final LinearLayout tabBar;
    private final LinearLayout pluginBoard;
    private final Map<IEmoticonTab, View> tabPages = new IdentityHashMap<>();
    private IExtensionClickListener listener;
    private boolean tabBarAddEnable;
    private IEmoticonClickListener addClickListener;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        int pad = RongUtils.dip2px(context, 6);

        menuBar = new LinearLayout(context);
        menuBar.setVisibility(GONE);
        addView(menuBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RongUtils.dip2px(context, 48)));

        inputBar = new LinearLayout(context);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(pad, pad, pad, pad);
        menuToggle = button(context, "\u2630");
        menuToggle.setVisibility(GONE);
        inputBar.addView(menuToggle);
        input = new EditText(context);
        input.setMaxLines(4);
        input.setTextSize(16);
        inputBar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView emoticonToggle = button(context, "\u263A");
        inputBar.addView(emoticonToggle);
        pluginToggle = button(context, "+");
        inputBar.addView(pluginToggle);
        sendButton = button(context, "发送");
        sendButton.setTextColor(Color.WHITE);
        sendButton.setBackground(RongUtils.roundRect(Color.parseColor("#3E8BF7"), pad));
        sendButton.setVisibility(GONE);
        inputBar.addView(sendButton);
        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        board = new FrameLayout(context);
        board.setVisibility(GONE);
        emoticonBoard = new LinearLayout(context);
        emoticonBoard.setOrientation(VERTICAL);
        tabPager = new FrameLayout(context);
        emoticonBoard.addView(tabPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RongUtils.dip2px(context, 200)));
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabBar = new LinearLayout(context);
        tabBar.setGravity(Gravity.CENTER_VERTICAL);
        tabScroll.addView(tabBar);
        tabScroll.setBackgroundColor(Color.WHITE);
        emoticonBoard.addView(tabScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RongUtils.dip2px(context, 44)));
        board.addView(emoticonBoard);
        pluginBoard = new LinearLayout(context);
        pluginBoard.setPadding(pad, pad * 2, pad, pad * 2);
        board.addView(pluginBoard);
        addView(board, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean empty = s.toString().trim().isEmpty();
                sendButton.setVisibility(empty ? GONE : VISIBLE);
                pluginToggle.setVisibility(empty ? VISIBLE : GONE);
                if (count == 1 && s.charAt(start) == '@' && listener != null) {
                    listener.onMentionTyped();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    board.setVisibility(GONE);
                }
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (listener != null) {
                    listener.onSendToggleClick(v, text);
                }
                input.setText("");
            }
        });
        emoticonToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = !(board.getVisibility() == VISIBLE && emoticonBoard.getVisibility() == VISIBLE);
                if (open) {
                    showEmoticonBoard();
                } else {
                    board.setVisibility(GONE);
                }
                if (listener != null) {
                    listener.onEmoticonToggleClick(v, board);
                }
            }
        });
        pluginToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = !(board.getVisibility() == VISIBLE && pluginBoard.getVisibility() == VISIBLE);
                if (open) {
                    showPluginBoard();
                } else {
                    board.setVisibility(GONE);
                }
            }
        });
        menuToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseExtension();
                inputBar.setVisibility(GONE);
                menuBar.setVisibility(VISIBLE);
            }
        });
    }

    public EditText getInputEditText() {
        return input;
    }

    /** Puts a menu bar in place of the input (shown first when showFirst); a click reports onMenuClick(index, -1). */
    public void setInputMenu(List<InputMenu> menus, boolean showFirst) {
        menuBar.removeAllViews();
        if (menus == null || menus.isEmpty()) {
            menuBar.setVisibility(GONE);
            menuToggle.setVisibility(GONE);
            inputBar.setVisibility(VISIBLE);
            return;
        }
        Context context = getContext();
        TextView keyboard = button(context, "\u2328");
        keyboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuBar.setVisibility(GONE);
                inputBar.setVisibility(VISIBLE);
            }
        });
        menuBar.addView(keyboard);
        for (int i = 0; i < menus.size(); i++) {
            final int root = i;
            TextView item = button(context, menus.get(i).title);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuClick(root, -1);
                    }
                }
            });
            menuBar.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        menuToggle.setVisibility(VISIBLE);
        menuBar.setVisibility(showFirst ? VISIBLE : GONE);
        inputBar.setVisibility(showFirst ? GONE : VISIBLE);
    }

    /** Shows a "+" at the start of the emoticon tab bar. */
    public void setEmoticonTabBarAddEnable(boolean enable) {
        tabBarAddEnable = enable;
        if (board.getVisibility() == VISIBLE && emoticonBoard.getVisibility() == VISIBLE) {
            showEmoticonBoard();
        }
    }

    public void setEmoticonTabBarAddClickListener(IEmoticonClickListener listener) {
        addClickListener = listener;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    /** Closes the boards and the soft keyboard. */
    public void collapseExtension() {
        board.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        current = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (current == this) {
            current = null;
        }
    }

    /** Rebuilds the tab bar from the modules registered now and shows the first tab. */
    private void showEmoticonBoard() {
        collapseExtension();
        final Context context = getContext();
        tabBar.removeAllViews();
        if (tabBarAddEnable) {
            TextView add = button(context, "+");
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick(v);
                    }
                }
            });
            tabBar.addView(add);
        }
        final List<IEmoticonTab> tabs = new ArrayList<>();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IEmoticonTab> moduleTabs = module.getEmoticonTabs();
            if (moduleTabs != null) {
                tabs.addAll(moduleTabs);
            }
        }
        int side = RongUtils.dip2px(context, 44);
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            ImageView icon = new ImageView(context);
            int pad = RongUtils.dip2px(context, 8);
            icon.setPadding(pad, pad, pad, pad);
            Drawable drawable = tabs.get(i).obtainTabDrawable(context);
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tabs, position);
                }
            });
            tabBar.addView(icon, new LayoutParams(side, side));
        }
        pluginBoard.setVisibility(GONE);
        emoticonBoard.setVisibility(VISIBLE);
        board.setVisibility(VISIBLE);
        if (!tabs.isEmpty()) {
            selectTab(tabs, 0);
        }
    }

    private void selectTab(List<IEmoticonTab> tabs, int position) {
        IEmoticonTab tab = tabs.get(position);
        View page = tabPages.get(tab);
        if (page == null) {
            page = tab.obtainTabPager(getContext());
            tabPages.put(tab, page);
        }
        tabPager.removeAllViews();
        if (page != null) {
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            tabPager.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int offset = tabBarAddEnable ? 1 : 0;
        for (int i = 0; i < tabs.size(); i++) {
            tabBar.getChildAt(i + offset).setBackgroundColor(i == position ? Color.parseColor("#E0E0E0") : Color.TRANSPARENT);
        }
        tab.onTableSelected(position);
    }

    private void showPluginBoard() {
        collapseExtension();
        Context context = getContext();
        pluginBoard.removeAllViews();
        addPlugin(context, "图片", PLUGIN_IMAGE);
        addPlugin(context, "文件", PLUGIN_FILE);
        if (RongContext.getInstance().getLocationProvider() != null) {
            addPlugin(context, "位置", PLUGIN_LOCATION);
        }
        emoticonBoard.setVisibility(GONE);
        pluginBoard.setVisibility(VISIBLE);
        board.setVisibility(VISIBLE);
    }

    private void addPlugin(Context context, String title, final int plugin) {
        TextView item = button(context, title);
        item.setBackground(RongUtils.roundRect(Color.WHITE, RongUtils.dip2px(context, 6)));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                board.setVisibility(GONE);
                if (listener != null) {
                    listener.onPluginClick(v, plugin);
                }
            }
        });
        LayoutParams params = new LayoutParams(RongUtils.dip2px(context, 64), RongUtils.dip2px(context, 64));
        params.rightMargin = RongUtils.dip2px(context, 12);
        pluginBoard.addView(item, params);
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        int pad = RongUtils.dip2px(context, 8);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(18);
        button.setTextColor(Color.parseColor("#333333"));
        button.setText(text);
        return button;
    }
}
