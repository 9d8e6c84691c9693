/*
 * Loads one video file into a streaming-SDK timeline and lets the user place text captions over
 * it. The user can restyle, recolour, resize, fade, move, scale, rotate, realign and delete those
 * captions, then compile the result into a new MP4 whose path is returned to the caller.
 * getLayoutId creates mStreamingContext and initView binds the widgets, and both must happen
 * before initData and setListener, which dereference them. initData builds the timeline
 * (createTimeline, then addVideoClip, then updateSequenceView), installs the caption style
 * packages and picks the output path. Nearly every edit handler acts on the shared mCurCaption,
 * mirrors the change into mCaptionDataListClone by Z value, and then calls seekTimeline so the
 * preview redraws. Compiling ends in onCompileFinished, which starts a short timer whose onFinish
 * sets result 103 with the output path and closes the screen.
 */
package com.example.module_employees_world.shoot;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.CaptionColorInfo;
import com.example.module_employees_world.bean.CaptionInfo;
import com.example.module_employees_world.bean.FinishBean;
import com.example.module_employees_world.bean.TimeSpanInfo;
import com.example.module_employees_world.common.AppManager;
import com.example.module_employees_world.common.ColorUtil;
import com.example.module_employees_world.common.DensityUtil;
import com.example.module_employees_world.common.KeyBoardUtils;
import com.example.module_employees_world.common.TimeUtil;
import com.example.module_employees_world.shoot.adapter.CaptionColorRecyclerAdaper;
import com.example.module_employees_world.shoot.adapter.SpaceItemDecoration;
import com.example.module_employees_world.shoot.view.CompileVideo;
import com.example.module_employees_world.shoot.view.DrawRect;
import com.example.module_employees_world.shoot.view.OnItemClickListener;
import com.example.module_employees_world.common.Util;
import com.example.module_employees_world.shoot.view.NvsTimelineEditor;
import com.example.module_employees_world.shoot.view.NvsTimelineTimeSpan;
import com.example.module_employees_world.support.PercentLinearLayout;
import com.example.module_employees_world.support.PercentRelativeLayout;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.wb.baselib.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives playback, compile and engine-state callbacks from the streaming context, which
 * createTimeline registers, and touch, delete and align callbacks from the caption rectangle view,
 * which setListener registers.
 */
public class EditSubtitlesActivity extends BaseShootActivity implements NvsStreamingContext.PlaybackCallback,
        NvsStreamingContext.PlaybackCallback2, NvsStreamingContext.CompileCallback, TextView.OnEditorActionListener, DrawRect.OnTouchListener, NvsStreamingContext.StreamingEngineCallback, DrawRect.OnAlignClickListener {

    /**
     * Request code that onRequestPermissionsResult checks before building the output path.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 103;
    /**
     * Created in getLayoutId; every seek, playback, compile and asset install goes through this
     * one context.
     */
    private NvsStreamingContext mStreamingContext;
    private NvsMultiThumbnailSequenceView m_multiThumbnailSequenceView;
    /**
     * The only timeline: 720x1280, 25 fps, 48 kHz stereo. It stays null if creation fails, and
     * most methods then dereference it without a check.
     */
    private NvsTimeline m_timeline;
    private NvsVideoTrack m_videoTrack;
    private NvsAudioTrack m_audioTrack;
    private NvsVideoClip curClip;
    /**
     * Text colour captured when the colour panel is confirmed; editColorfinsh writes it back.
     * While it is still null, that button leaves the colour unchanged.
     */
    private NvsColor colorposLast;
    /**
     * Set true by onPlaybackTimelinePosition while playback drives the thumbnail scroll, and
     * cleared when the user touches the thumbnails. onScrollX bails out while it is true, so
     * playback-driven scrolling never seeks back into the timeline.
     */
    private boolean isPlayState = false;
    NvsLiveWindow liveWindow;
    PercentLinearLayout subtitleStye;
    PercentLinearLayout subtitleColor;
    PercentLinearLayout subtitleDaXiao;
    SeekBar textDXValue;
    ImageView editDXfinsh;
    ImageView editDXchoose;
    PercentLinearLayout editDXLL;
    RecyclerView colorList;
    SeekBar textTransparencyValue;
    CheckBox chooseAll;
    ImageView editColorfinsh;
    ImageView editColorchoose;
    PercentLinearLayout editColorLL;
    TextView editTimer;
    ImageView playVideo;
    NvsTimelineEditor timelineEditor;
    TextView addSubtitle;
    PercentLinearLayout editStyleLL;
    PercentLinearLayout subtitleSelectLL;//字幕类型选项(大小....)PL
    EditText mAddSubtitle;
    DrawRect mDrawRect;
    PercentRelativeLayout editSelectorTitle;
    RecyclerView characterStyleList;
    PercentLinearLayout editCharacterStyleLL;
    TextView characterStyle;
    ImageView editcharacterfinsh;
    ImageView editcharacterchoose;
    TextView styleTv;
    View styleV;
    TextView colorTv;
    View colorV;
    TextView sizeTv;
    View sizeV;
    ImageView editaddfinsh;
    ImageView editaddchoose;
    CompileVideo compileLinearLayout;
    LinearLayout compilePage;
    Button btnCancel;
    RelativeLayout rlEdit;
    /**
     * One-shot 500 ms delay between a finished compile and returning to the caller; created in
     * initData.
     */
    private CountDownTimer m_countDownTimer;
    /**
     * Never assigned, so it stays 0 and the thumbnail descriptor always starts at the clip's
     * beginning.
     */
    private long m_trimIn;
    /**
     * Set to the timeline duration by updateSequenceView and then capped at 120,000,000.
     */
    private long m_trimOut;
    private String m_compilePath; // 路径
    /**
     * Output MP4 path chosen by getStorageFilePath. It stays null until storage permission is
     * granted and the folder exists, and compileVideo passes it as is.
     */
    private String m_compilePath_next; // 路径
    private String draft_id;
    private boolean mHasAddedCaption = false;
    /**
     * The caption that every edit, drag, delete and align acts on. readdCaptionTimeSpan also walks
     * it through all captions before restoring it.
     */
    private NvsTimelineCaption mCurCaption = null;
    /**
     * Only ever set to 1; the delete, touch, drag, scale and align handlers act only in that mode.
     */
    private int mViewMode = 1;//视图模式：1：编辑模式
    /**
     * Pairs each caption with its span in timelineEditor so that span clicks and selection can map
     * between them; readdCaptionTimeSpan rebuilds it and deleteCurCaptionTimeSpan removes single
     * entries.
     */
    private List<TimeSpanInfo> mTimeSpanInfoList = new ArrayList<TimeSpanInfo>();
    /**
     * Built from mCaptionColors in the same order, so a tapped position indexes both lists alike.
     */
    private List<CaptionColorInfo> mCaptionColorList = new ArrayList<>();
    /**
     * Plain records of each caption's properties, appended in addCaption and updated by the edit
     * handlers. getCaptionIndex finds an entry by the caption's Z value.
     */
    ArrayList<CaptionInfo> mCaptionDataListClone = new ArrayList<CaptionInfo>();
    /**
     * Horizontal list of font styles taken from a position-keyed map. It paints the selected row
     * blue and reports clicks by position to one listener.
     */
    private static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements View.OnClickListener {
        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        /**
         * Holds the preview image and name of one style row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageView;
            TextView mTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                mImageView = (ImageView) itemView.findViewById(R.id.font_property_image_view);
                mTextView = (TextView) itemView.findViewById(R.id.font_property_text_view);
            }
        }

        /**
         * Keyed by adapter position, so keys must run from 0 to size-1 without gaps or
         * onBindViewHolder gets a null entry.
         */
        private Map<Integer, FontStyle> mFontStyles = null;
        private OnItemClickListener mOnItemClickListener = null;
        /**
         * Row shown as selected; starts at 0, the default style.
         */
        private int selected_position = 0;


        public RecyclerViewAdapter(Map<Integer, FontStyle> data) {
            mFontStyles = data;
        }

        /**
         * Moves the highlight back to row 0 and redraws every row.
         */
        public void resetState() {
            selected_position = 0;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One listener, the adapter itself, serves all rows; the row is identified from the
            // view's tag.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_property_recyclerview_item, parent, false);
            view.setOnClickListener(this);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The position doubles as the map key, as getFontStyles lays out keys 0 to 3.
            holder.mTextView.setText(mFontStyles.get(position).mStyleName);
            holder.mImageView.setImageResource(mFontStyles.get(position).mStyleResourceId);

            // Read back in onClick to learn which row was tapped.
            holder.itemView.setTag(position);

            // Only one row is highlighted at a time; every other row gets the grey colours.
            if (selected_position == position) {
                holder.itemView.setBackgroundColor(Color.parseColor("#5db5ff"));
                holder.mTextView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#d6d6d6"));
                holder.mTextView.setTextColor(Color.parseColor("#535353"));
            }
        }

        @Override
        public int getItemCount() {
            return mFontStyles == null ? 0 : mFontStyles.size();
        }

        /**
         * Tells the listener first, then redraws the old and new rows. With row 0 selected and row
         * 2 tapped: notifyItemChanged(0), selected_position becomes 2, then notifyItemChanged(2).
         */
        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
            }
            notifyItemChanged(selected_position);
            selected_position = (Integer) view.getTag();
            notifyItemChanged(selected_position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }
    }
    /**
     * Display name and preview image of one style entry in getFontStyles.
     */
    private class FontStyle {
        public String mStyleName;
        public Integer mStyleResourceId;
    }

    //id,设置样式key
    StringBuilder[] mCaptionStyles = {new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder()};
    /**
     * Colour swatches in list order; initCaptionColorList copies them into mCaptionColorList, and
     * captionColor converts the tapped one with ColorUtil.
     */
    private String[] mCaptionColors = {"#ffffffff", "#ff000000", "#ffd0021b", "#fff8e71c", "#ff05d109", "#ff02c9ff", "#ff9013fe"};
    /**
     * Turned on once a caption has been added, and off when deleteCaption leaves no spans. While
     * on, the caption rectangle is shown only when the playhead lies inside the current caption.
     */
    private boolean mEditCaptionBtnMode = false;
    /**
     * Together with mSelectedColorCaption, lets captionColor ignore a repeat tap of the same
     * colour on the same caption.
     */
    private int mSelectedColorPos = 0;
    private NvsTimelineCaption mSelectedColorCaption = null;
    /**
     * Value pushed to the transparency slider when a new colour is picked; 0 there means fully
     * opaque under the slider's alpha formula.
     */
    private int mCaptionColorOpacityValue = 100;
    /**
     * Lower clamp for the size slider and its starting progress.
     */
    private int mMinFont = 18;
    /**
     * Last size passed to captionSize; editDXchoose overwrites it with the caption's actual font
     * size.
     */
    private int mMinFontLast = 18;
    private RecyclerViewAdapter mFontPropertyRecyclerViewAdapter;
    private CaptionColorRecyclerAdaper mCaptionColorRecycleAdapter;
    /**
     * @param context       上一个Activity
     * @param m_compilePath 的编译的视频路径
     * @param draft_id      草稿id
     */
    public static void actionStart(Activity context, String m_compilePath, String draft_id, int requstcode) {
        // The extra keys must match the ones initData reads back.
        Intent intent = new Intent(context, EditSubtitlesActivity.class);
        intent.putExtra("m_compilePath", m_compilePath);
        intent.putExtra("draft_id", draft_id);
        context.startActivityForResult(intent, requstcode);
    }

    /**
     * Closes this screen whenever any FinishBean is posted; delivered on the main thread because
     * of the subscribe mode. Registration happens in onCreate and removal in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(FinishBean finishBean) {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //去掉标题
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus drops its reference to the activity.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this initialises the streaming context from a licence
        // asset; initData and all later engine calls depend on this having run.
        mStreamingContext = NvsStreamingContext.init(this, "assets:/1569-72-4dc8ade60bf3c131e8e516d56132bf45.lic");
        return R.layout.activity_edit_subtitles;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep delivering FinishBean events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Wires every control; it assumes initView has already bound all fields.
     */
    @Override
    protected void setListener() {
        // Switches the one button between the cancel and confirm labels depending on whether the
        // input is empty. The click handler below compares the label with the exact cancel string,
        // so both texts must stay identical.
        mAddSubtitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    btnCancel.setText("确定");
                } else {
                    btnCancel.setText("取消");
                }
            }
        });
        // Runs as the timeline strip scrolls. In edit mode it may switch the current caption to
        // one at the new time, then it seeks the preview, updates the time label and rectangle
        // visibility, and resets the play icon.
        timelineEditor.setOnScrollListener(new NvsTimelineEditor.OnScrollChangeListener() {
            @Override
            public void onScrollX(long timeStamp) {
                if (isPlayState) {
                    return;
                }
                // isSelectCur starts true and means switch to another caption. It becomes false if
                // the current caption is among those at the timestamp or its own range covers it.
                // Example: current caption 0–5 s and scrolling to 7 s where caption B spans 6–9 s
                // makes B current.
                if (mViewMode == 1 && mCurCaption != null
                        ) {
                    List<NvsTimelineCaption> captionList = m_timeline.getCaptionsByTimelinePosition(timeStamp);
                    boolean isSelectCur = true;
                    for (int i = 0; i < captionList.size(); i++) {
                        if (mCurCaption == captionList.get(i)
                                ) {
                            isSelectCur = false;
                            break;
                        }
                    }
                    if (mCurCaption.getInPoint() <= timeStamp && mCurCaption.getOutPoint() >= timeStamp) {
                        isSelectCur = false;
                    }

                    // With no caption at the timestamp, the current caption and its rectangle stay
                    // as they were.
                    if (captionList.size() != 0) {
                        if (isSelectCur) {
                            mCurCaption = captionList.get(0);
                        }
                        updateCaptionCoordinate(mCurCaption);
                        selectCaptionTimeSpan();
                    }
                }
                seekTimeline(timeStamp, 2);
                updateCurPlayTime((int) timeStamp);
                if (mEditCaptionBtnMode == true) {
                    changeCaptionViewVisible();
                }
                playVideo.setBackgroundResource(R.mipmap.edit_play);
            }
        });

        // Any touch on the thumbnails clears the playback flag so the following scroll events are
        // handled as user seeks; returning false lets the view still scroll normally.
        m_multiThumbnailSequenceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isPlayState = false;
                return false;
            }
        });
        addSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShow(0);
            }
        });
        // With the cancel label, it only hides the keyboard and returns to the tool panel.
        // Otherwise it adds the typed text as a caption at the playhead, turns on edit mode and
        // rebuilds the spans.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnCancel.getText().equals("取消")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mAddSubtitle.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    viewShow(1);
                    KeyBoardUtils.hideBoard(EditSubtitlesActivity.this);
                } else {
                    // The text must be read before viewShow(1), because that call clears the input
                    // field.
                    String caption = mAddSubtitle.getText().toString();
                    addCaption(caption);
                    mEditCaptionBtnMode = true;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    viewShow(1);
                    enterEditCaptionMode();
                }
            }
        });
        // Style editing needs a caption to apply to, so without one the user is told to add a
        // caption first.
        characterStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurCaption == null) {
                    ToastUtils.showToast(EditSubtitlesActivity.this, "请先添加字幕");
                } else {
                    viewShow(2);
                }
            }
        });
        // Applies style position 0, which clears any style on the current caption, then returns to
        // the main tools; the adapter's highlight is not reset.
        editcharacterfinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captionStyle(0);
                viewShow(3);
            }
        });
        // Leaves whatever style was last tapped in the list and just closes the panel.
        editcharacterchoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShow(3);
            }
        });
        playVideo.setVisibility(View.VISIBLE);
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play resumes from the current playhead rather than from zero as playVideo()
                // does; the icon is set here and again in onStreamingEngineStateChanged.
                int engineState = mStreamingContext.getStreamingEngineState();
                // 4：定位中，0：已停止
                if (4 == engineState ||
                        engineState == 0) {
                    //播放按钮点
                    playVideo.setBackgroundResource(R.mipmap.edit_pause);
                    mStreamingContext.playbackTimeline(m_timeline, mStreamingContext.getTimelineCurrentPosition(m_timeline), -1, 1, true, 0);
                } else if (engineState == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                    //暂停按钮点
                    playVideo.setBackgroundResource(R.mipmap.edit_play);
                    mStreamingContext.stop();
                }
            }
        });
        // Tab buttons map to viewShow panels: style is 4, colour is 6, size is 5.
        subtitleStye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShow(4);
            }
        });
        subtitleColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShow(6);
            }
        });
        subtitleDaXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShow(5);
            }
        });
        // Reapplies mMinFontLast, which captionSize keeps equal to the last slider value and
        // editDXchoose sets to the caption's size.
        editDXfinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captionSize(mMinFontLast);
                viewShow(3);
            }
        });
        // Reads mCurCaption directly, so a current caption must exist when this is tapped.
        editDXchoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMinFontLast = (int) mCurCaption.getFontSize();
                viewShow(3);
            }
        });
        // Writes back the colour captured by the last editColorchoose, undoing colour picks made
        // since then; before any such capture the colour stays.
        editColorfinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorposLast != null) {
                    mCurCaption.setTextColor(colorposLast);
                }
                viewShow(3);
            }
        });
        // Captures the current caption's colour so a later editColorfinsh can restore it.
        editColorchoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorposLast = mCurCaption.getTextColor();
                viewShow(3);
            }
        });
        // Leaves without compiling and without setting a result.
        editaddfinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the compile; the result is returned only after onCompileFinished and the timer.
        editaddchoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compileVideo();
            }
        });
        mAddSubtitle.setOnEditorActionListener(this);
        mDrawRect.SetOnTouchListener(this);
        mDrawRect.SetOnAlignClickListener(this);
        // The slider runs from 0 to 255 (max set in initCaptionColorList) and is inverted into
        // alpha as (255 − progress)/255. For example, 0 gives 1.0, 51 gives 0.8 and 255 gives 0.
        // Only user moves count, so captionColor's programmatic reset does not recolour.
        textTransparencyValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    textTransparencyValue.setProgress(progress);
                    if (mCurCaption == null) {
                        return;
                    }
                    NvsColor textColor = mCurCaption.getTextColor();
                    textColor.a = (255 - progress) / 255f;
                    mCurCaption.setTextColor(textColor);
                    seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The slider runs from 0 to 100 (InitSizeRecyclerView), and anything under mMinFont is
        // raised to it: progress 5 applies 18 and progress 40 applies 40. There is no fromUser
        // check, so programmatic setProgress calls also reach captionSize.
        textDXValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int displayProgress;
                if (progress < mMinFont) {
                    displayProgress = mMinFont;
                } else {
                    displayProgress = progress;
                }
                captionSize(displayProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Setup order matters: the input path is read before the clip is appended, the timeline and
     * track exist before addVideoClip, and the clip exists before updateSequenceView builds
     * thumbnails from it.
     */
    @Override
    protected void initData() {
        mStreamingContext.setThemeEndingEnabled(false);
        Intent intent = getIntent();
        m_compilePath = intent.getStringExtra("m_compilePath");
        draft_id = intent.getStringExtra("draft_id");
        // Taken from timelineEditor, so initView must already have bound that view.
        m_multiThumbnailSequenceView = timelineEditor.getMultiThumbnailSequenceView();
        viewShow(1);
        createTimeline();
        addVideoClip();
        updateSequenceView();
        installAssetPackage();
        //安卓版本大于等于23，需要动态获权限
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // If permission is already granted, the output path is built now; otherwise it is
            // built in onRequestPermissionsResult once the user grants it.
            if (permission == PackageManager.PERMISSION_GRANTED) {
                getStorageFilePath();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
            }
        } else {
            getStorageFilePath();
        }
        InitPropertyTabRecyclerView();
        InitColorRecyclerView();
        InitSizeRecyclerView();
        // A single 500 ms interval, so only onFinish matters. It closes the earlier
        // EditNextActivity, resets the compile overlay, returns the output path with result code
        // 103 and finishes.
        m_countDownTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                AppManager.getInstance().finishActivity(EditNextActivity.class);
                compilePage.setVisibility(View.GONE);
                compileLinearLayout.compileVideoInitState();
                Intent intent = new Intent();
                intent.putExtra("m_compilePath_next", m_compilePath_next);
                EditSubtitlesActivity.this.setResult(103, intent);
                finish();
            }
        };
        // Shows the first frame in the live window before any user action.
        seekTimeline(0, 2);
    }

    /**
     * Binds every widget field; setListener and initData dereference these, so this must run
     * first.
     */
    @Override
    protected void initView() {
        liveWindow = (NvsLiveWindow) findViewById(R.id.live_window);
        subtitleStye = (PercentLinearLayout) findViewById(R.id.subtitleStye);
        subtitleColor = (PercentLinearLayout) findViewById(R.id.subtitleColor);
        subtitleDaXiao = (PercentLinearLayout) findViewById(R.id.subtitleDaXiao);
        textDXValue = (SeekBar) findViewById(R.id.textDXValue);
        editDXfinsh = (ImageView) findViewById(R.id.editDXfinsh);
        editDXchoose = (ImageView) findViewById(R.id.editDXchoose);
        editDXLL = (PercentLinearLayout) findViewById(R.id.editDXLL);
        colorList = (RecyclerView) findViewById(R.id.colorList);
        textTransparencyValue = (SeekBar) findViewById(R.id.textTransparencyValue);
        chooseAll = (CheckBox) findViewById(R.id.chooseAll);
        editColorfinsh = (ImageView) findViewById(R.id.editColorfinsh);
        editColorchoose = (ImageView) findViewById(R.id.editColorchoose);
        editColorLL = (PercentLinearLayout) findViewById(R.id.editColorLL);
        editTimer = (TextView) findViewById(R.id.editTimer);
        playVideo = (ImageView) findViewById(R.id.playVideo);
        timelineEditor = (NvsTimelineEditor) findViewById(R.id.timelineEditor);
        addSubtitle = (TextView) findViewById(R.id.addSubtitle);
        editStyleLL = (PercentLinearLayout) findViewById(R.id.editStyleLL);
        subtitleSelectLL = (PercentLinearLayout) findViewById(R.id.subtitleSelectLL);
        mAddSubtitle = (EditText) findViewById(R.id.add_Subtitle);
        mDrawRect = (DrawRect) findViewById(R.id.draw_rect_view);
        editSelectorTitle = (PercentRelativeLayout) findViewById(R.id.editSelectorTitle);
        characterStyleList = (RecyclerView) findViewById(R.id.characterStyleList);
        editCharacterStyleLL = (PercentLinearLayout) findViewById(R.id.editCharacterStyleLL);
        characterStyle = (TextView) findViewById(R.id.characterStyle);
        editcharacterfinsh = (ImageView) findViewById(R.id.editcharacterfinsh);
        editcharacterchoose = (ImageView) findViewById(R.id.editcharacterchoose);
        styleTv = (TextView) findViewById(R.id.styleTv);
        styleV = findViewById(R.id.styleV);
        colorTv = (TextView) findViewById(R.id.colorTv);
        colorV = findViewById(R.id.colorV);
        sizeTv = (TextView) findViewById(R.id.sizeTv);
        sizeV = findViewById(R.id.sizeV);
        editaddfinsh = (ImageView) findViewById(R.id.editaddfinsh);
        editaddchoose = (ImageView) findViewById(R.id.editaddchoose);
        compileLinearLayout = (CompileVideo) findViewById(R.id.compileLinearLayout);
        compilePage = (LinearLayout) findViewById(R.id.compilePage);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        rlEdit = (RelativeLayout) findViewById(R.id.rl_edit);
    }

    /**
     * Builds a portrait 720x1280 timeline with square pixels at 25 fps and 48 kHz stereo audio. It
     * binds the timeline to the live window, registers this activity for all engine callbacks, and
     * adds one video and one audio track. When creation fails, it returns early with the tracks
     * still null.
     */
    private void createTimeline() {
        NvsVideoResolution videoEditRes = new NvsVideoResolution();
        videoEditRes.imageWidth = 720;//宽
        videoEditRes.imageHeight = 1280;//高
        videoEditRes.imagePAR = new NvsRational(1, 1);//宽，高比
        NvsRational videoFps = new NvsRational(25, 1);//帧率
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 48000;
        audioEditRes.channelCount = 2;
        m_timeline = mStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        if (m_timeline == null) {
            return;
        }

        // The window is cleared before the new timeline is connected.
        liveWindow.clearVideoFrame();
        mStreamingContext.connectTimelineWithLiveWindow(m_timeline, liveWindow);

        mStreamingContext.setCompileCallback(this);
        mStreamingContext.setPlaybackCallback(this);
        mStreamingContext.setPlaybackCallback2(this);
        mStreamingContext.setStreamingEngineCallback(this);
        // 添加视频轨和音频轨
        m_videoTrack = m_timeline.appendVideoTrack();
        m_audioTrack = m_timeline.appendAudioTrack();
        if (m_videoTrack == null) {
        }
    }

    /**
     * Appends the source file from the intent as the only clip; on failure it just shows the path
     * in a toast, and updateSequenceView later returns false because no clip is found.
     */
    private void addVideoClip() {
        NvsVideoClip srcVideoClip = m_videoTrack.appendClip(m_compilePath);
        if (srcVideoClip == null) {
            Toast.makeText(this, "视频片段错误" + m_compilePath, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets the time label to 00:00 over the timeline length and feeds timelineEditor one thumbnail
     * descriptor covering the whole clip. Durations are in microseconds, as the
     * formatTimeStrWithUs calls imply.
     */
    private boolean updateSequenceView() {
        if (m_timeline == null && m_videoTrack == null) {
            return false;
        }
        m_trimOut = m_timeline.getDuration();
        editTimer.setText("00:00" + "/" + TimeUtil.formatTimeStrWithUs((int) m_trimOut));
        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> videoThumbnailSequenceDescArray = new ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc>();
        NvsVideoClip srcVideoClip = m_videoTrack.getClipByIndex(0);
        if (srcVideoClip == null) {
            return false;
        }
        boolean isImage = false;

        NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc videoDesc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
        videoDesc.mediaFilePath = m_compilePath;
        long trimIn = m_trimIn;
        long trimOut = m_trimOut;
        long inPoint = srcVideoClip.getInPoint();
        long outPoint = srcVideoClip.getOutPoint();
        // The descriptor takes m_trimOut before the 120,000,000 cap below, so a 150,000,000
        // timeline gives thumbnails to 150,000,000 while m_trimOut becomes 120,000,000.
        videoDesc.trimIn = trimIn;
        videoDesc.trimOut = trimOut;
        videoDesc.inPoint = inPoint;
        videoDesc.outPoint = outPoint;
        videoDesc.stillImageHint = isImage;
        videoThumbnailSequenceDescArray.add(videoDesc);
        if (m_trimOut > 120000000L) {
            m_trimOut = 120000000L;
        }
        Util.dip2px(this, 15.0F);
        Util.getScreenWidth(this);

        // The editor always gets the full timeline duration, not the capped m_trimOut.
        timelineEditor.initTimelineEditor(videoThumbnailSequenceDescArray, m_timeline.getDuration(), 0);
        timelineEditor.setBackgroundColor();
        return true;
    }

    /**
     * Chooses a fixed folder under the external storage root, creating it if needed. It names the
     * file by the current time to the second, deletes any file already at that name, and stores
     * the path. If mkdirs fails it returns and the path stays unset.
     */
    public void getStorageFilePath() {
        File movieFolder = new File(Environment.getExternalStorageDirectory(), "Douyin" + File.separator + "Achieve");
        if (!movieFolder.exists()) {
            if (!movieFolder.mkdirs()) {
                return;
            }
        }
        String title = getCharacterAndNumber();
        String compileFilename = title + ".mp4";
        File compileVideoFile = new File(movieFolder, compileFilename);
        if (compileVideoFile.exists()) {
            compileVideoFile.delete();
        }
        m_compilePath_next = compileVideoFile.getAbsolutePath();
    }

    /**
     * Shows the progress overlay and stops playback first, since compiling runs on the same
     * streaming context. It then compiles the whole timeline to m_compilePath_next; progress,
     * success and failure arrive through the compile callbacks.
     */
    private void compileVideo() {
        compilePage.setVisibility(View.VISIBLE);
        int engineState = getCurrentEngineState();
        // Playback is stopped before compiling starts.
        if (NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK == engineState) {
            stopEngine();
        }
        mStreamingContext.compileTimeline(m_timeline, 0, m_timeline.getDuration(), m_compilePath_next, 4,
                2, 0);
    }

    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * Null-checked because it can be reached independently of initialisation.
     */
    private void stopEngine() {
        if (null != mStreamingContext) {
            mStreamingContext.stop();
        }
    }

    /**
     * 获取到当前的时间做文件名
     *
     * @return
     */
    protected String getCharacterAndNumber() {
        // Gives a 14-digit yyyyMMddHHmmss string; two calls in the same second give the same name,
        // and getStorageFilePath then deletes the earlier file.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * Only the first result is checked; a denial leaves the output path unset.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE) {
                getStorageFilePath();
            }
        }
    }

    /**
     * Every edit handler calls this with the current position so the preview redraws the changed
     * caption at the same frame.
     */
    private void seekTimeline(long timestamp, int seekShowMode) {
        mStreamingContext.seekTimeline(m_timeline, timestamp, 1, seekShowMode);
    }

    /**
     * Plays the whole timeline from position 0 to its end.
     */
    private void playVideo() {
        mStreamingContext.playbackTimeline(m_timeline, 0, m_timeline.getDuration(), 1, true, 0);
    }

    /**
     * The new caption starts at the playhead and lasts 5,000,000 µs (5 s), clipped at the timeline
     * end. With a 12 s timeline and the playhead at 9 s it gets 3 s; at the very end it gets 0. It
     * is added with no style.
     */
    private void addCaption(String caption) {
        long currentPos = mStreamingContext.getTimelineCurrentPosition(m_timeline);
        long duration = 5000000;
        long totalDuration = m_timeline.getDuration();
        if (currentPos + duration > totalDuration)
            duration = totalDuration - currentPos;
        mCurCaption = m_timeline.addCaption(caption, currentPos, duration, null);
        // Seeks so the preview shows the new caption immediately.
        seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);
        if (mHasAddedCaption == false) {
            mHasAddedCaption = true;
        }

        // The mirror record is later found by Z value, so the caption's Z value at creation is
        // what ties later edits to this entry.
        CaptionInfo captionDataClone = new CaptionInfo();
        captionDataClone.setInPoint(mCurCaption.getInPoint());
        captionDataClone.setDuration(duration);
        captionDataClone.setText(mCurCaption.getText());
        captionDataClone.setCaptionZVal((int) mCurCaption.getZValue());
        captionDataClone.setAnchor(mCurCaption.getAnchorPoint());
        captionDataClone.setTranslation(mCurCaption.getCaptionTranslation());
        captionDataClone.setBold(mCurCaption.getBold());
        captionDataClone.setItalic(mCurCaption.getItalic());
        captionDataClone.setCaptionSize(mCurCaption.getFontSize());
        mCaptionDataListClone.add(captionDataClone);
    }

    /**
     * Linear search returning the first record with this Z value, or -1 if none. It relies on
     * captions having distinct Z values; every caller skips the update on -1.
     */
    private int getCaptionIndex(int curZValue) {
        int curCaptionIndex = -1;
        int CaptionSize = mCaptionDataListClone.size();
        for (int i = 0; i < CaptionSize; i++) {
            if (curZValue == mCaptionDataListClone.get(i).getCaptionZVal()) {
                curCaptionIndex = i;
                break;
            }
        }
        return curCaptionIndex;
    }

    /**
     * Maps the caption's four bounding vertices from canonical timeline coordinates into
     * live-window pixels and draws them; a null caption leaves the rectangle as it was.
     */
    private void updateCaptionCoordinate(NvsTimelineCaption caption) {
        if (caption != null) {
            List<PointF> vertex = caption.getBoundingRectangleVertices();
            List<PointF> vertexOfVeiw = new ArrayList<PointF>();
            for (int i = 0; i < vertex.size(); i++) {
                vertexOfVeiw.add(liveWindow.mapCanonicalToView(vertex.get(i)));
            }
            mDrawRect.setVisibility(View.VISIBLE);
            mDrawRect.SetDrawRect(vertexOfVeiw, 1);
        }
    }

    /**
     * Removes only the first span linked to the current caption. It must run before removeCaption,
     * which replaces mCurCaption.
     */
    private void deleteCurCaptionTimeSpan() {
        for (int i = 0; i < mTimeSpanInfoList.size(); i++) {
            if (mTimeSpanInfoList.get(i).caption == mCurCaption) {
                timelineEditor.deleteSelectedTimeSpan(mTimeSpanInfoList.get(i).timeSpan);
                mTimeSpanInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Deletes the current caption and its span, and then picks a new current caption. If
     * removeCaption returns null, the first remaining span's caption becomes current. It then
     * refreshes the preview and rectangle, and clears edit mode and the rectangle when no spans
     * are left.
     */
    private void deleteCaption() {
        viewShow(3);
        deleteCurCaptionTimeSpan();//3. 删除时间线的时间段
        mCurCaption = m_timeline.removeCaption(mCurCaption);

        if (mCurCaption == null) {
            if (mTimeSpanInfoList.size() > 0) {
                mCurCaption = mTimeSpanInfoList.get(0).caption;
            }
        }
        seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);//2.更新游览区
        updateCaptionCoordinate(mCurCaption);//绘制区
        changeCaptionViewVisible();
        if (mTimeSpanInfoList.size() == 0) {
            mEditCaptionBtnMode = false;
            mDrawRect.SetDrawRect(null, 1);
        }
    }

    /**
     * Hit-tests the touch against captions visible at the playhead, but only when two or more
     * overlap; with one or none the selection is left as it is. The first caption, in list order,
     * whose quadrilateral contains the point becomes current.
     */
    private void selectCaption(PointF pointF) {
        //选择当前时间戳的字幕
        List<NvsTimelineCaption> captionList = m_timeline.getCaptionsByTimelinePosition(mStreamingContext.getTimelineCurrentPosition(m_timeline));
        if (captionList.size() <= 1) {
            return;
        }
        for (int i = 0; i < captionList.size(); i++) {
            NvsTimelineCaption caption = captionList.get(i);
            List<PointF> vertex = caption.getBoundingRectangleVertices();
            List<PointF> vertexOfVeiw = new ArrayList<PointF>();
            for (int j = 0; j < vertex.size(); j++) {
                vertexOfVeiw.add(liveWindow.mapCanonicalToView(vertex.get(j)));
            }
            RectF rectF = new RectF();
            Path path = new Path();
            // Assumes exactly four vertices in order, which traces the closed outline of the
            // possibly rotated box.
            path.moveTo(vertexOfVeiw.get(0).x, vertexOfVeiw.get(0).y);
            path.lineTo(vertexOfVeiw.get(1).x, vertexOfVeiw.get(1).y);
            path.lineTo(vertexOfVeiw.get(2).x, vertexOfVeiw.get(2).y);
            path.lineTo(vertexOfVeiw.get(3).x, vertexOfVeiw.get(3).y);
            path.close();
            path.computeBounds(rectF, true);
            Region region = new Region();
            // Region.setPath needs a clip region, and the path's own bounds are used so the whole
            // shape is kept.
            region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
            if (region.contains((int) pointF.x, (int) pointF.y)) {
                mDrawRect.SetDrawRect(vertexOfVeiw, 1);
                mCurCaption = caption;
                selectCaptionTimeSpan();
                break;
            }
        }
    }

    /**
     * Highlights the span of the current caption, matched by identity; nothing is highlighted if
     * it has no span.
     */
    private void selectCaptionTimeSpan() {
        for (int i = 0; i < mTimeSpanInfoList.size(); i++) {
            if (mTimeSpanInfoList.get(i).caption == mCurCaption) {
                timelineEditor.selectTimeSpan(mTimeSpanInfoList.get(i).timeSpan);
                break;
            }
        }
    }

    /**
     * Draws the first caption's rectangle and then rebuilds all time spans. readdCaptionTimeSpan
     * ends by selecting the caption that was current, such as a newly added one.
     */
    private void enterEditCaptionMode() {
        updateCaptionCoordinate(m_timeline.getFirstCaption());
        addCaptionView();
        readdCaptionTimeSpan();
        m_timeline.getFirstCaption();
    }

    /**
     * Puts the screen in edit mode and draws the rectangle of the timeline's first caption.
     */
    private void addCaptionView() {
        mViewMode = 1;//编辑模式
        updateCaptionCoordinate(m_timeline.getFirstCaption());
    }

    /**
     * Rebuilds every span from the timeline. mCurCaption serves as the loop cursor and is null
     * when the loop ends, so it is set again afterwards to the caption that was current before,
     * or to the last caption if there was none.
     */
    private void readdCaptionTimeSpan() {
        NvsTimelineCaption selectedCaption = mCurCaption;
        timelineEditor.deleteAllTimeSpan();
        mTimeSpanInfoList.clear();
        mCurCaption = m_timeline.getFirstCaption();
        while (mCurCaption != null) {
            // Each span copies its caption's in and out points at rebuild time; later trims are
            // written straight to the caption.
            NvsTimelineTimeSpan nvsTimelineTimeSpan = timelineEditor.addTimeSpan(mCurCaption.getInPoint(), mCurCaption.getOutPoint());
            TimeSpanInfo timeSpanInfo = new TimeSpanInfo(mCurCaption, null, nvsTimelineTimeSpan);
            mTimeSpanInfoList.add(timeSpanInfo);
            // The caption is looked up from the span each time, because mCurCaption moves on
            // during this loop and is not the caption this span belongs to. Only the drag end
            // changes the in point and the mirror record, which is located through mCurCaption's Z
            // value.
            nvsTimelineTimeSpan.setOnChangeListener(new NvsTimelineTimeSpan.OnTrimInChangeListener() {
                @Override
                public void onChange(long currentTime, boolean isDragEnd) {
                    NvsTimelineCaption caption = null;
                    for (int i = 0; i < mTimeSpanInfoList.size(); i++) {
                        if (mTimeSpanInfoList.get(i).timeSpan == nvsTimelineTimeSpan) {
                            caption = mTimeSpanInfoList.get(i).caption;
                            break;
                        }
                    }
                    if (caption != null) {
                        if (isDragEnd) {
                            caption.changeInPoint(currentTime);
                            //更新缩略图
                            seekMultiThumbnailSequenceView();
                            int curZValue = (int) mCurCaption.getZValue();
                            int curCaptionIndex = getCaptionIndex(curZValue);
                            if (curCaptionIndex >= 0) {
                                mCaptionDataListClone.get(curCaptionIndex).setInPoint(currentTime);
                            }
                        }
                    }
                    changeCaptionViewVisible();
                    // Seeks to the dragged edge so the preview shows the frame there, during the
                    // drag as well as at its end.
                    seekTimeline(currentTime, 2);//2.更新游览区

                }
            });

            // Same lookup as the trim-in listener. At drag end it sets the out point and stores
            // the duration as new out minus recorded in; for example, an in of 2,000,000 and an
            // out of 6,500,000 give 4,500,000.
            nvsTimelineTimeSpan.setOnChangeListener(new NvsTimelineTimeSpan.OnTrimOutChangeListener() {
                @Override
                public void onChange(long currentTime, boolean isDragEnd) {
                    NvsTimelineCaption caption = null;
                    for (int i = 0; i < mTimeSpanInfoList.size(); i++) {
                        if (mTimeSpanInfoList.get(i).timeSpan == nvsTimelineTimeSpan) {
                            caption = mTimeSpanInfoList.get(i).caption;
                            break;
                        }
                    }
                    if (caption != null) {
                        if (isDragEnd) {
                            caption.changeOutPoint(currentTime);
                            //更新缩略图
                            seekMultiThumbnailSequenceView();
                            int curZValue = (int) mCurCaption.getZValue();
                            int curCaptionIndex = getCaptionIndex(curZValue);
                            if (curCaptionIndex >= 0) {
                                long inPoint = mCaptionDataListClone.get(curCaptionIndex).getInPoint();
                                long outPont = currentTime;
                                mCaptionDataListClone.get(curCaptionIndex).setDuration(outPont - inPoint);
                            }
                        }
                    }
                    changeCaptionViewVisible();
                    // Seeks one microsecond before the new out point, the last position before it.
                    seekTimeline(currentTime - 1, 2);//2.更新游览区

                }
            });
            // Advances the cursor; when there is no next caption it becomes null and the loop
            // ends.
            mCurCaption = m_timeline.getNextCaption(mCurCaption);
        }

        mCurCaption = selectedCaption != null ? selectedCaption : m_timeline.getLastCaption();
        updateCaptionCoordinate(mCurCaption);
        seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);//2.更新游览区
        selectCaptionTimeSpan();
    }

    /**
     * Only acts in edit mode; shows the rectangle when the playhead lies within the current
     * caption and hides it otherwise.
     */
    private void changeCaptionViewVisible() {
        if (mEditCaptionBtnMode == true) {
            boolean inandOut = isCaptionInandOut();
            if (inandOut == false) {
                mDrawRect.setVisibility(View.INVISIBLE);
            } else {
                mDrawRect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both bounds are inclusive: for a caption from 1,000,000 to 6,000,000, a playhead at
     * 6,000,000 counts as inside. No current caption counts as outside.
     */
    private boolean isCaptionInandOut() {
        if (mCurCaption == null) {
            return false;
        }
        if (mStreamingContext.getTimelineCurrentPosition(m_timeline) >= mCurCaption.getInPoint() && mStreamingContext.getTimelineCurrentPosition(m_timeline) <= mCurCaption.getOutPoint()) {
            return true;
        }
        return false;
    }

    //更新缩略图
    private void seekMultiThumbnailSequenceView() {
        if (m_multiThumbnailSequenceView != null) {
            long currentPos = mStreamingContext.getTimelineCurrentPosition(m_timeline);
            long totalDur = m_timeline.getDuration();
            m_multiThumbnailSequenceView.scrollTo(Math.round((float) currentPos / totalDur * timelineEditor.getSequenceWidth()), 0);
        }
    }

    /**
     * The slider spans 0 to 100 and starts at the minimum font size.
     */
    private void InitSizeRecyclerView() {
        textDXValue.setMax(100);
        textDXValue.setProgress(mMinFont);
    }

    /**
     * Clicking a row applies that style position immediately through captionStyle.
     */
    private void InitPropertyTabRecyclerView() {
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(characterStyleList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        characterStyleList.setLayoutManager(linearlayoutmanager);
        mFontPropertyRecyclerViewAdapter = new RecyclerViewAdapter(getFontStyles());
        characterStyleList.setAdapter(mFontPropertyRecyclerViewAdapter);
        SpaceItemDecoration SpaceItemDecoration = new SpaceItemDecoration(2, 2);
        characterStyleList.addItemDecoration(SpaceItemDecoration);
        mFontPropertyRecyclerViewAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                captionStyle(pos);
            }
        });
    }

    /**
     * Clicking a swatch applies that colour immediately through captionColor.
     */
    private void InitColorRecyclerView() {
        initCaptionColorList();
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorList.setLayoutManager(linearlayoutmanager);
        mCaptionColorRecycleAdapter = new CaptionColorRecyclerAdaper(this);
        mCaptionColorRecycleAdapter.setCaptionColorList((ArrayList<CaptionColorInfo>) mCaptionColorList);
        colorList.setAdapter(mCaptionColorRecycleAdapter);
        SpaceItemDecoration SpaceItemDecoration = new SpaceItemDecoration(0, DensityUtil.dip2px(this, 29));
        colorList.addItemDecoration(SpaceItemDecoration);
        mCaptionColorRecycleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                captionColor(pos);
            }
        });
    }

    /**
     * The 255 maximum is what the alpha formula in the transparency listener assumes.
     */
    private void initCaptionColorList() {
        textTransparencyValue.setMax(255);
        for (int i = 0; i < mCaptionColors.length; i++) {
            mCaptionColorList.add(new CaptionColorInfo(mCaptionColors[i], false));
        }
    }

    /**
     * Installs four caption style packages, each paired by index with its licence file, as type 2.
     * Each call writes the package id into mCaptionStyles[i], which captionStyle later applies.
     * Only the last call's result is returned.
     */
    private int installAssetPackage() {
        String[] captionStylePaths = new String[]{"assets:/E81232AC-3D42-4A20-A51C-3B1680DEBA39.4.captionstyle",
                "assets:/16F0AD7A-1C59-49C5-8FFE-99025AD425CB.6.captionstyle",
                "assets:/DF34A143-A1AF-475B-A59D-3350B2E406BC.5.captionstyle",
                "assets:/A18E30E8-2DD9-4C59-B897-23698FF2F81D.4.captionstyle"};

        String[] licPaths = new String[]{"assets:/E81232AC-3D42-4A20-A51C-3B1680DEBA39.lic",
                "assets:/16F0AD7A-1C59-49C5-8FFE-99025AD425CB.lic",
                "assets:/DF34A143-A1AF-475B-A59D-3350B2E406BC.lic",
                "assets:/A18E30E8-2DD9-4C59-B897-23698FF2F81D.lic"};

        int installedCaptionPackageId = -1;
        // 2：字幕样式包
        for (int i = 0; i < captionStylePaths.length; i++) {
            installedCaptionPackageId = mStreamingContext.getAssetPackageManager().installAssetPackage(captionStylePaths[i], licPaths[i], 2, true, mCaptionStyles[i]);
        }
        return installedCaptionPackageId;
    }

    /**
     * Position 0 applies the empty style id. Other positions first clear the style and then apply
     * the id installed at that index, so style list positions must match mCaptionStyles indexes.
     * It redraws the first caption's rectangle and then the current one's, since the style can
     * change the box.
     */
    private void captionStyle(int pos) {
        if (mCurCaption == null) {
            return;
        }
        if (pos == 0) {
            mCurCaption.applyCaptionStyle("");
        } else {
            mCurCaption.applyCaptionStyle("");
            mCurCaption.applyCaptionStyle(mCaptionStyles[pos].toString());
        }
        if (m_timeline.getFirstCaption() != null) {
            updateCaptionCoordinate(m_timeline.getFirstCaption());
        }
        int curZValue = (int) mCurCaption.getZValue();
        int curCaptionIndex = getCaptionIndex(curZValue);
        if (curCaptionIndex >= 0) {
            mCaptionDataListClone.get(curCaptionIndex).setCaptionStyleUuid(mCaptionStyles[pos].toString());
        }
        seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);//2.更新游览区
        updateCaptionCoordinate(mCurCaption);//绘制区

    }


    /**
     * mMinFontLast is updated even when no caption exists. The rectangle is redrawn last because a
     * new size changes the caption's bounds.
     */
    private void captionSize(int progress) {
        mMinFontLast = progress;
        if (mCurCaption == null) {
            return;
        }
        mCurCaption.setFontSize(progress);
        seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);//2.更新游览区
        int curZValue = (int) mCurCaption.getZValue();
        int curCaptionIndex = getCaptionIndex(curZValue);
        if (curCaptionIndex >= 0) {
            mCaptionDataListClone.get(curCaptionIndex).setCaptionSize(progress);
        }
        updateCaptionCoordinate(mCurCaption);//绘制区
    }

    private void captionColor(int pos) {
        if (mCurCaption == null) {
            return;
        }
        // Tapping the colour that is already selected for this caption does nothing, including no
        // opacity reset.
        if (mSelectedColorPos == pos && mSelectedColorCaption == mCurCaption) {
            return;
        } else {
            // Moves the selected mark from the previous swatch to the tapped one so only one
            // swatch shows as selected.
            mCaptionColorList.get(mSelectedColorPos).mSelected = false;
            mCaptionColorList.get(pos).mSelected = true;
            mCaptionColorRecycleAdapter.notifyDataSetChanged();
            mSelectedColorPos = pos;
            mSelectedColorCaption = mCurCaption;
        }
        // Resetting the slider in code does not pass the fromUser check, so it does not recolour;
        // the new colour below carries its own alpha.
        mCaptionColorOpacityValue = 0;
        textTransparencyValue.setProgress(mCaptionColorOpacityValue);
        NvsColor color = ColorUtil.colorStringtoNvsColor(mCaptionColorList.get(pos).mColorValue);
        mCurCaption.setTextColor(color);
        int curZValue = (int) mCurCaption.getZValue();
        int curCaptionIndex = getCaptionIndex(curZValue);
        if (curCaptionIndex >= 0) {
            mCaptionDataListClone.get(curCaptionIndex).setCaptionColor(mCaptionColorList.get(pos).mColorValue);
        }
        seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);
    }

    /**
     * Clamps the elapsed time to the total, so a playback position past the end shows total/total.
     */
    private void updateCurPlayTime(int stamp) {
        long totalDur = m_timeline.getDuration();
        if (stamp > totalDur) {
            editTimer.setText(TimeUtil.formatTimeStrWithUs((int) totalDur) + "/" + TimeUtil.formatTimeStrWithUs((int) totalDur));
        } else {
            editTimer.setText(TimeUtil.formatTimeStrWithUs(stamp) + "/" + TimeUtil.formatTimeStrWithUs((int) totalDur));
        }
    }

    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {

    }

    /**
     * Marks playback as active before scrolling, so the onScrollX triggered by this smooth scroll
     * is ignored rather than turned into a seek.
     */
    @Override
    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long stamp) {
        if (m_multiThumbnailSequenceView != null) {
            isPlayState = true;
            m_multiThumbnailSequenceView.smoothScrollTo(Math.round((float) stamp / m_timeline.getDuration() * timelineEditor.getSequenceWidth()), 0);
        }
        updateCurPlayTime((int) stamp);
    }

    @Override
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline nvsTimeline) {

    }

    /**
     * Forwards the compile progress value to the overlay view unchanged.
     */
    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
        compileLinearLayout.updateCompileProgress(progress);
    }

    /**
     * The result is not sent here; the timer gives a 500 ms pause first.
     */
    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        compileLinearLayout.compileVideoFinishState();
        m_countDownTimer.start();
    }

    /**
     * Hides the overlay and stays on this screen; no result is set.
     */
    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        compilePage.setVisibility(View.GONE);
        compileLinearLayout.compileVideoInitState();
    }

    /**
     * The keyboard's next action adds a caption the same way the confirm button does, but without
     * the button's empty-text check.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes every editor action, including ones that do not add a caption.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            String caption = textView.getText().toString();
            addCaption(caption);
            mEditCaptionBtnMode = true;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            viewShow(1);
            enterEditCaptionMode();
        }
        return true;
    }

    /**
     * The rectangle view's align index is kept in step with the caption, and an alignment outside
     * 0–2 is left unchanged.
     */
    @Override
    public void onAlignClick() {
        if (mViewMode == 1) {//编辑模式
            int alignment = mCurCaption.getTextAlignment();
            // 对齐方式依次切换：0 -> 1 -> 2 -> 0
            switch (alignment) {
                case 0:
                    mCurCaption.setTextAlignment(1);
                    mDrawRect.setalignIndex(1);
                    break;
                case 1:
                    mCurCaption.setTextAlignment(2);
                    mDrawRect.setalignIndex(2);
                    break;
                case 2:
                    mCurCaption.setTextAlignment(0);
                    mDrawRect.setalignIndex(0);
                    break;
            }
            seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);
        }
    }

    /**
     * Both touch points are converted to canonical coordinates and the caption is translated by
     * their difference. The mirror stores the resulting total translation read back from the
     * caption, not the step.
     */
    @Override
    public void onDrag(PointF lastPointF, PointF curPoinf) {
        //1.获取上次坐标
        PointF lastCoordinate = liveWindow.mapViewToCanonical(lastPointF);
        //2.获取这次坐标
        PointF cuCoordinate = liveWindow.mapViewToCanonical(curPoinf);
        //3.移动坐标
        PointF distation = new PointF(cuCoordinate.x - lastCoordinate.x, cuCoordinate.y - lastCoordinate.y);
        if (mViewMode == 1) {//编辑模式
            mCurCaption.translateCaption(distation);
            updateCaptionCoordinate(mCurCaption);//绘制区
        }
        PointF capCur = mCurCaption.getCaptionTranslation();
        int curZValue = (int) mCurCaption.getZValue();
        int curCaptionIndex = getCaptionIndex(curZValue);
        if (curCaptionIndex >= 0) {
            mCaptionDataListClone.get(curCaptionIndex).setTranslation(capCur);
        }
        seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);//2.更新游览区
    }

    /**
     * The anchor is converted to canonical coordinates for the scale call. The mirror record
     * stores this gesture step's scale factor and rotation, the anchor in view coordinates as
     * received, and the caption's current font size and translation.
     */
    @Override
    public void onScaleAndRotate(float scaleFactor, PointF anchor, float rotation) {
        if (mViewMode == 1) {//编辑模式
            PointF pointF = liveWindow.mapViewToCanonical(anchor);
            mCurCaption.scaleCaption(scaleFactor, pointF);
            mCurCaption.rotateCaption(rotation);
            updateCaptionCoordinate(mCurCaption);
        }
        int curZValue = (int) mCurCaption.getZValue();
        int curCaptionIndex = getCaptionIndex(curZValue);
        if (curCaptionIndex >= 0) {
            mCaptionDataListClone.get(curCaptionIndex).setScaleFactor(scaleFactor);
            mCaptionDataListClone.get(curCaptionIndex).setAnchor(anchor);
            mCaptionDataListClone.get(curCaptionIndex).setRotation(rotation);
            mCaptionDataListClone.get(curCaptionIndex).setCaptionSize(mCurCaption.getFontSize());
            PointF capCur = mCurCaption.getCaptionTranslation();
            mCaptionDataListClone.get(curCaptionIndex).setTranslation(capCur);
        }
        seekTimeline(mStreamingContext.getTimelineCurrentPosition(m_timeline), 2);
    }

    @Override
    public void onStreamingEngineStateChanged(int state) {
        // 4 and 0 are treated as idle, showing the play icon and refreshing the rectangle, and
        // playback as playing, where the rectangle is hidden while captions are being edited.
        switch (state) {
            case 4:
            case 0:
                playVideo.setBackgroundResource(R.mipmap.edit_play);
                changeCaptionViewVisible();
                break;
            case NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK:
                playVideo.setBackgroundResource(R.mipmap.edit_pause);
                if (mEditCaptionBtnMode == true) {
                    mDrawRect.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Called from the rectangle's delete control; acts only in edit mode.
     */
    @Override
    public void onDel() {
        if (mViewMode == 1) {
            deleteCaption();
        }
    }

    /**
     * Lets a touch inside the preview switch between overlapping captions.
     */
    @Override
    public void onTouchDown(PointF point) {
        if (mViewMode == 1) {
            selectCaption(point);
        }
    }

    //刷新页面
    protected void viewShow(int i) {
        switch (i) {
            case 0:
                subtitleSelectLL.setVisibility(View.GONE);
                rlEdit.setVisibility(View.VISIBLE);
                // The hint is styled with spans because a plain hint would use the field's default
                // size and hint colour.
                String editText = "点击输入字幕";
//设置EditText文本为空时要显示的文字内容
                SpannableString ss = new SpannableString(editText);
//新建一个属性对象,设置文字的大小
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#ffffff"));
// 设置字体大小（true表示前面的字体大小单位为dip）
//附加属性到文本
                ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(fcs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//设置hint
                mAddSubtitle.setHint(new SpannedString(ss));
                break;
            case 1:
                subtitleSelectLL.setVisibility(View.VISIBLE);
                editStyleLL.setVisibility(View.VISIBLE);
                rlEdit.setVisibility(View.GONE);
                // Clearing the text fires the TextWatcher, which switches the button back to the
                // cancel label.
                mAddSubtitle.setText("");
                break;
            case 2:
                //选择字体属性
                editStyleLL.setVisibility(View.GONE);
                editCharacterStyleLL.setVisibility(View.VISIBLE);
                editSelectorTitle.setVisibility(View.VISIBLE);
                editDXLL.setVisibility(View.GONE);
                editColorLL.setVisibility(View.GONE);
                styleTv.setTextColor(getResources().getColor(R.color.white));
                styleV.setBackgroundColor(getResources().getColor(R.color.FF8BCFFD));
                colorTv.setTextColor(getResources().getColor(R.color.FF999999));
                colorV.setBackgroundColor(getResources().getColor(R.color.lucency));
                sizeTv.setTextColor(getResources().getColor(R.color.FF999999));
                sizeV.setBackgroundColor(getResources().getColor(R.color.lucency));
                break;
            case 3:
                //初始化显示
                editStyleLL.setVisibility(View.VISIBLE);
                editCharacterStyleLL.setVisibility(View.GONE);
                editDXLL.setVisibility(View.GONE);
                editColorLL.setVisibility(View.GONE);
                editSelectorTitle.setVisibility(View.GONE);
                break;
            case 4:
                //选择字体样式
                editSelectorTitle.setVisibility(View.VISIBLE);
                editCharacterStyleLL.setVisibility(View.VISIBLE);
                editDXLL.setVisibility(View.GONE);
                editColorLL.setVisibility(View.GONE);
                styleTv.setTextColor(getResources().getColor(R.color.white));
                styleV.setBackgroundColor(getResources().getColor(R.color.FF8BCFFD));
                colorTv.setTextColor(getResources().getColor(R.color.FF999999));
                colorV.setBackgroundColor(getResources().getColor(R.color.lucency));
                sizeTv.setTextColor(getResources().getColor(R.color.FF999999));
                sizeV.setBackgroundColor(getResources().getColor(R.color.lucency));

                break;
            case 5:
                //选择字体大小
                editSelectorTitle.setVisibility(View.VISIBLE);
                editCharacterStyleLL.setVisibility(View.GONE);
                editDXLL.setVisibility(View.VISIBLE);
                editColorLL.setVisibility(View.GONE);
                styleTv.setTextColor(getResources().getColor(R.color.FF999999));
                styleV.setBackgroundColor(getResources().getColor(R.color.lucency));
                colorTv.setTextColor(getResources().getColor(R.color.FF999999));
                colorV.setBackgroundColor(getResources().getColor(R.color.lucency));
                sizeTv.setTextColor(getResources().getColor(R.color.white));
                sizeV.setBackgroundColor(getResources().getColor(R.color.FF8BCFFD));

                break;
            case 6:
                //选择字体颜色
                editSelectorTitle.setVisibility(View.VISIBLE);
                editCharacterStyleLL.setVisibility(View.GONE);
                editDXLL.setVisibility(View.GONE);
                editColorLL.setVisibility(View.VISIBLE);
                styleTv.setTextColor(getResources().getColor(R.color.FF999999));
                styleV.setBackgroundColor(getResources().getColor(R.color.lucency));
                colorTv.setTextColor(getResources().getColor(R.color.white));
                colorV.setBackgroundColor(getResources().getColor(R.color.FF8BCFFD));
                sizeTv.setTextColor(getResources().getColor(R.color.FF999999));
                sizeV.setBackgroundColor(getResources().getColor(R.color.lucency));

                break;
        }


    }

    /**
     * Keys 0 to 3 are adapter positions and also the indexes into mCaptionStyles that captionStyle
     * applies; key 0 is the unstyled default.
     */
    private Map<Integer, FontStyle> getFontStyles() {
        Map<Integer, FontStyle> fontStyles = new HashMap<Integer, FontStyle>();
        {
            FontStyle fontStyle = new FontStyle();
            fontStyle.mStyleName = "默认";
            fontStyle.mStyleResourceId = R.mipmap.edit_default;
            fontStyles.put(0, fontStyle);
        }

        {
            FontStyle fontStyle = new FontStyle();
            fontStyle.mStyleName = "绿叶";
            fontStyle.mStyleResourceId = R.mipmap.caption_1;
            fontStyles.put(1, fontStyle);
        }
        {
            FontStyle fontStyle = new FontStyle();
            fontStyle.mStyleName = "火焰喷射";
            fontStyle.mStyleResourceId = R.mipmap.caption_2;
            fontStyles.put(2, fontStyle);
        }
        {
            FontStyle fontStyle = new FontStyle();
            fontStyle.mStyleName = "星光闪烁";
            fontStyle.mStyleResourceId = R.mipmap.caption_3;
            fontStyles.put(3, fontStyle);
        }
        return fontStyles;
    }

}
