/*
 * Binds a list of NoticeEntity objects to notice cards, each two thirds of the screen wide,
 * showing a shortened title with an optional hot badge, the author name, time and avatar, and
 * sending title taps to a ClickActionListener. Callers replace the list through setNoticeEntities
 * or change the voice state through stopOrIng. Both redraw every item and open a 1.5 second window
 * in which binding also shrinks items by the offsets in the caller's position map. stopOrIng
 * leaves at most one playing notice id in voiceIngHashMap beside the static isVoiceIng flag, and
 * the voice helpers build HTML titles whose icon taps start or stop playback through the listener.
 */
package com.melnono.oa.ui.home.homePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.NoticeEntity;
import com.melnono.oa.ui.home.homePage.service.CenterAlignImageSpan;
import com.melnono.oa.ui.home.work.workorder.DimensUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.MyTagHandler;
import com.thefinestartist.utils.content.ContextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    /**
     * Replaced by reference in setNoticeEntities, so the caller's list and this adapter share one
     * object.
     */
    private ArrayList<NoticeEntity> noticeEntities = new ArrayList<>();
    /**
     * Pixel bounds for the inline title icons, converted from 45 and 16 once in the constructor.
     */
    private int dp48;
    private Context context;
    private int dp15;
    /**
     * Supplied by the caller and only read here: maps an adapter position to the offset passed to
     * setViewScale as its current value.
     */
    private HashMap<Integer, Integer> position;
    /**
     * Maps a notice id to 1 for the notice being played; stopOrIng clears it before adding, and
     * getVoiceIngHashMap hands out this same map.
     */
    private HashMap<String, Integer> voiceIngHashMap = new HashMap<>();
    private ClickActionListener clickActionListener;
    /**
     * True for 1500 ms after a refresh; only then does binding apply the scaling.
     */
    private boolean isRefreshIng = false;
    /**
     * Static, so every adapter instance sees and changes the same flag.
     */
    public static boolean isVoiceIng = false;
    private TextView currentSelectTextView;
    public GalleryAdapter(Context context,HashMap<Integer, Integer> position) {
        this.context = context;
        this.position = position;
        dp48 = DensityUtil.dip2px(context,45);
        dp15 = DensityUtil.dip2px(context,16);
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's XML layout params, which is why
        // onBindViewHolder sets fresh params on every bind.
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
        return new RecyclerHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int tempPosition) {
        // Holders are kept out of the recycle pool, so a bound view is not handed to another
        // position.
        holder.setIsRecyclable(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (tempPosition == 0){
            params.setMargins(DensityUtil.dip2px(context,15),0,0,0);
        }
        // Integer division comes first: on a 1000 px wide screen, 1000 / 3 = 333, times 2 gives
        // 666 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 3 * 2;
        holder.view.setLayoutParams(params);
        TextView title_tv = holder.view.findViewById(R.id.title_tv);
        // Only the first card gets the 15dp left margin; every card carries its adapter position
        // under glide_tag.
        title_tv.setTag(R.id.glide_tag, tempPosition);
        CircleImageView me_circleview = holder.view.findViewById(R.id.me_circleview);
        TextView name_tv = holder.view.findViewById(R.id.name_tv);
        TextView time_tv = holder.view.findViewById(R.id.time_tv);
        LinearLayout itemLl = holder.view.findViewById(R.id.gallery_item_ll);
        if (noticeEntities.size() > tempPosition){
            NoticeEntity noticeEntity = noticeEntities.get(tempPosition);
            String title = noticeEntity.title;
            // A 20 character title keeps its first 16 characters plus "...", giving 19 characters.
            if (title.length() > 16){
                title = title.substring(0,16) + "...";
            }
            // The plain tag carries the notice id, which the voice icon handlers read back with a
            // String cast.
            title_tv.setTag(noticeEntity.id);
            title_tv.setTag(R.id.tag_1, title);
            title_tv.setTag(R.id.tag_object, noticeEntity);


            // The literal comes first, so a null is_hot simply counts as not hot.
            if ("1".equals(noticeEntity.is_hot)) {
                // The first character is replaced by the "hot" badge image
                SpannableString spannableString = new SpannableString("图"+title);
                Drawable drawable = ContextUtil.getResources().getDrawable(R.drawable.hot_tag);
                // Fixed pixel bounds, not scaled by screen density like dp48 and dp15.
                drawable.setBounds(0, 0, 100, 40);
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // append adds the badge and title after any text the view already holds.
                title_tv.append(spannableString);

            } else {
                title_tv.setText(title);
            }
            title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is read from the view's tag at tap time, so the tap reports the
                    // notice from the latest bind.
                    NoticeEntity noticeEntity = (NoticeEntity) v.getTag(R.id.tag_object);
                    if (clickActionListener != null && noticeEntity != null) {
                        clickActionListener.clickDetails(noticeEntity);
                    }
                }
            });
            name_tv.setText(noticeEntity.user_name);
            time_tv.setText(noticeEntity.created_at);
            GlideUtils.setNetImageWithCorner(context, noticeEntity.avatar, me_circleview,R.drawable.picture_empty);
            itemLl.setTag(R.id.tag_object,noticeEntity);
        }

        // A position missing from the map makes get return null, and unboxing it throws; the empty
        // catch then leaves the item unscaled.
        if (isRefreshIng){
            try {
                int currentPosition = position.get(tempPosition);
                Log.i("1221", currentPosition +"");
                setViewScale(0,currentPosition, DimensUtils.getScreenWidth(context),itemLl,title_tv,name_tv,time_tv,me_circleview);
            }catch (Exception e){

            }

        }
    }

    // Shrinks the item by its distance from the left edge, down to 80% at most
    private void setViewScale(float start, int current, int end, View v, TextView title_tv, TextView name_tv, TextView time_tv, CircleImageView me_circleview) {
        // With end 1080 and current 108, rate is 0.1 and scale 0.9; with current 540, scale 0.5 is
        // raised to 0.8, while a negative current gives a scale above 1.
        float rate = (float) current / end;
        float scale = 1 - rate;
        if (scale < 0.8){
            scale = 0.8f;
        }
        // The card shrinks only vertically and its children only horizontally.
        v.setScaleY(scale);
        // Title and name shrink toward their left edge; time and avatar keep their default pivot.
        title_tv.setPivotX(0);
        name_tv.setPivotX(0);

        title_tv.setScaleX(scale);
        name_tv.setScaleX(scale);
        time_tv.setScaleX(scale);
        me_circleview.setScaleX(scale);
    }
    public void setClickActionListener(ClickActionListener clickActionListener) {
        this.clickActionListener = clickActionListener;
    }

    /**
     * A false isFrist turns on refresh mode before notifyDataSetChanged, so the bindings it
     * triggers apply scaling. Each call posts its own timer: calls at 0 ms and 1000 ms both end
     * the window at 1500 ms. new Handler() binds to the calling thread's Looper, so this needs a
     * Looper thread.
     */
    public void setNoticeEntities(ArrayList<NoticeEntity> noticeEntities, boolean isFrist) {
        this.noticeEntities = noticeEntities;
        if (!isFrist){
            isRefreshIng = true;
        }

        notifyDataSetChanged();
        if (!isFrist){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRefreshIng = false;
                }
            },500 * 3);
        }

    }

    private void setIsNotVoice(String title, TextView title_tv) {
        // The drawable resource id goes into the src attribute as decimal text, and the image
        // getter parses it back.
        String notice_title = "<img src='" + R.drawable.no_voice + "'>" + title;
        MyTagHandler myTagHandler = new MyTagHandler(context);
        myTagHandler.setImgClickListener(new MyTagHandler.ImgClickListener() {
            @Override
            public void clickImg() {
                String id = (String) title_tv.getTag();
                currentSelectTextView = title_tv;
                if (clickActionListener != null) {
                    // The flag changes only when a listener is set.
                    isVoiceIng = true;
                    clickActionListener.clickActionStart(id);
                }
            }

            @Override
            public void clickStr() {
                NoticeEntity noticeEntity = (NoticeEntity) title_tv.getTag(R.id.tag_object);
                if (clickActionListener != null && noticeEntity != null) {
                    clickActionListener.clickDetails(noticeEntity);
                }
            }
        });
        title_tv.setText(Html.fromHtml(
                notice_title,
                imageSource -> {
                    int i = Integer.parseInt(imageSource);
                    Drawable d = ResourcesCompat.getDrawable(ContextUtil.getResources(), i, null);
                    // Every inline icon gets the same dp48 by dp15 bounds, whatever the drawable's
                    // own size.
                    d.setBounds(0, 0, dp48, dp15);
                    return d;
                },
                myTagHandler
        ));
        // LinkMovementMethod lets clickable spans in the text receive taps.
        title_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starting playback replaces any earlier id with this one; stopping clears all ids regardless
     * of the id passed. Both then redraw with the same 1.5 second refresh window as
     * setNoticeEntities.
     */
    public void stopOrIng(boolean isIng, String id) {
        if (isIng){
            isVoiceIng = true;
            voiceIngHashMap.clear();
            voiceIngHashMap.put(id,1);
        }else {
            isVoiceIng = false;
            voiceIngHashMap.clear();
        }

        isRefreshIng = true;
        notifyDataSetChanged();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefreshIng = false;
            }
        },500 * 3);
    }

    private void setIsVoice(String title, TextView title_tv) {
        // Unlike setIsNotVoice, the playing icon follows the title rather than leading it.
        String notice_title = title + "<img src='" + R.drawable.qp_voice_tap_playing + "'>";
        MyTagHandler myTagHandler = new MyTagHandler(context);
        myTagHandler.setImgClickListener(new MyTagHandler.ImgClickListener() {
            @Override
            public void clickImg() {
                String id = (String) title_tv.getTag();
                currentSelectTextView = title_tv;

                if (voiceIngHashMap.get(id) != null){
                    voiceIngHashMap.remove(id);
                }

                if (clickActionListener != null) {
                    // As with start, the flag changes only when a listener is set, though the id
                    // is removed from the map either way.
                    isVoiceIng = false;
                    clickActionListener.clickActionStop(id);
                }
            }

            @Override
            public void clickStr() {
                NoticeEntity noticeEntity = (NoticeEntity) title_tv.getTag(R.id.tag_object);
                if (clickActionListener != null && noticeEntity != null) {
                    clickActionListener.clickDetails(noticeEntity);
                }
            }
        });
        title_tv.setText(Html.fromHtml(
                notice_title,
                imageSource -> {
                    int i = Integer.parseInt(imageSource);
                    Drawable d = ResourcesCompat.getDrawable(ContextUtil.getResources(), i, null);
                    d.setBounds(0, 0, dp48, dp15);
                    return d;
                },
                myTagHandler
        ));
        title_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the live map, so a caller's changes alter the adapter's voice state.
     */
    public HashMap<String, Integer> getVoiceIngHashMap() {
        return voiceIngHashMap;
    }

    @Override
    public int getItemCount() {
        // setNoticeEntities can store null, which counts as an empty list here.
        if (noticeEntities == null) {
            return 0;
        }
        return noticeEntities.size();

    }

    /**
     * clickDetails receives title taps; clickActionStart and clickActionStop receive the notice id
     * from voice icon taps.
     */
    public interface ClickActionListener {
        void clickDetails(NoticeEntity entity);

        void clickActionStart(String id);

        void clickActionStop(String id);

    }
}
