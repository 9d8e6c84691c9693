/*
 * Binds a list of person items to gift rows in a list adapter; each row shows the name, staff
 * number, organization (with an optional badge image), the avatar and a two-tap send button.
 * Binding writes state back into the items: it copies the adapter type onto each one and marks the
 * current user's row as already sent. In edit mode a row tap flips its selection and notifies the
 * listener. A confirmed send posts a "SEND_IM_MSG" event and marks every entry for that staff
 * number as sent. Other helpers download an image and send it over RongIM followed by a text, or
 * play scale and translate animations that reveal a click count.
 */
package com.melnono.oa.ui.home.homePage;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.homePage.service.CenterAlignImageSpan;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

//送礼物
public class GiftListAdapter extends BaseApprovalAdapter {

    /**
     * Holds view types. createTypeList fills it with a single 0, and getItemViewType always
     * returns that first entry, so every row uses the gift item layout.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * When true, each row shows select_iv and a row tap toggles isSelected. It changes only
     * through setEdit, which rebinds every row.
     */
    private boolean isEdit = false;
    private Context mContext;
    /**
     * Backing rows. Binding writes type and isClick into these items, so that state persists
     * across rebinds until setList swaps in another list.
     */
    private List<NewPersonListResponse.NewPersonItem> list = new ArrayList<>();
    /**
     * Set by the constructor, copied onto each bound item, and passed to sendZhuFu and the
     * confirmation dialog.
     */
    private int type = -1;
    private GiftListListener giftListListener;
    /**
     * Staff number of the signed-in user. It is fetched from BeanManager on the first bind that
     * finds it without a value, then reused for the self check.
     */
    private String userNo = "";

    /**
     * The listener is called after an edit-mode row tap, once the selection has been flipped and a
     * rebind requested.
     */
    public void setGiftListListener(GiftListListener giftListListener) {
        this.giftListListener = giftListListener;
    }

    public interface GiftListListener {
        void clickGift();
    }

    /**
     * Builds the type list immediately so getItemViewType works before the first bind.
     */
    public GiftListAdapter(Context context, int type) {
        super(context);
        mContext = context;
        this.type = type;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Only view type 0 is handled; any other value would return null, but getItemViewType only
     * ever yields 0.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.home_gift_item, parent, false);
                HomeGiftItemViewHolder homeGiftItemViewHolder = new HomeGiftItemViewHolder(view);//初始化ViewHolder
                baseViewHolder = homeGiftItemViewHolder;
                break;
        }

        return baseViewHolder;
    }

    /**
     * Returns the adapter's own list, so callers see the isSelected and isClick values set here.
     */
    public List<NewPersonListResponse.NewPersonItem> getList() {
        return list;
    }

    /**
     * Holders are reused, so each bind resets the button to its initial look and recomputes the
     * select icon. In edit mode, an unsent item (isClick 0) shows gift_select or gift_no_select
     * according to isSelected; a sent item shows no_select_iv.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof HomeGiftItemViewHolder) {
            final HomeGiftItemViewHolder homeGiftItemViewHolder = (HomeGiftItemViewHolder) holder;
            final NewPersonListResponse.NewPersonItem newPersonItem = list.get(position);
            homeGiftItemViewHolder.name_tv.setText(newPersonItem.chineseName);
            homeGiftItemViewHolder.gonghao_tv.setText(newPersonItem.staffNo);
            newPersonItem.type = type;
            if (!StringUtils.isHaveStringValue(userNo)) {
                userNo = BeanManager.getInstance().getUserInfo().staffNo;
            }
            boolean isMySelf = userNo.equals(newPersonItem.staffNo);
            // The current user's own row is forced to the sent state, so it renders as done and
            // gets the unselectable icon in edit mode.
            if (isMySelf) {
                newPersonItem.isClick = 1;
            }
            // Without this reset, a recycled holder could still show the "确认送出" state left over
            // from another row.
            homeGiftItemViewHolder.button_tv.setTextColor(Color.parseColor("#F8A64A"));
            homeGiftItemViewHolder.button_tv.setText("送出祝福");
            homeGiftItemViewHolder.button_tv.setBackgroundResource(R.drawable.blue_corner_border12_1);
            if (isEdit) {
                homeGiftItemViewHolder.select_iv.setVisibility(View.VISIBLE);
                if (newPersonItem.isClick == 0) {
                    if (newPersonItem.isSelected) {
                        homeGiftItemViewHolder.select_iv.setBackgroundResource(R.drawable.gift_select);
                    } else {
                        homeGiftItemViewHolder.select_iv.setBackgroundResource(R.drawable.gift_no_select);
                    }
                } else {
                    homeGiftItemViewHolder.select_iv.setBackgroundResource(R.drawable.no_select_iv);
                }
            } else {
                homeGiftItemViewHolder.select_iv.setVisibility(View.GONE);
            }
            // Only when sameOrg is "1" is a badge appended after the organization: ziji_img for
            // the user's own row, tongbumen_img for anyone else. Otherwise plain text is shown.
            if ("1".equals(newPersonItem.sameOrg)) {
                if (isMySelf) {
                    addImage(homeGiftItemViewHolder.bumen_tv, newPersonItem.organization, R.drawable.ziji_img, 10);
                } else {
                    addImage(homeGiftItemViewHolder.bumen_tv, newPersonItem.organization, R.drawable.tongbumen_img, 10);
                }
            } else {
                homeGiftItemViewHolder.bumen_tv.setText(newPersonItem.organization);
            }
            //1.已发送  0.去发送
            if (newPersonItem.isClick == 1) {
                homeGiftItemViewHolder.sendZhuFu(false, isMySelf, type);
            } else {
                homeGiftItemViewHolder.sendZhuFu(true, isMySelf, type);
            }
            // The position is stored as a tag so the click handler reads the row it was bound for.
            // The item is toggled and all rows are rebound before the listener hears of it.
            homeGiftItemViewHolder.total_ll.setTag(position);
            homeGiftItemViewHolder.total_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside edit mode, a row tap does nothing.
                    if (isEdit) {
                        final int position = (int) v.getTag();
                        list.get(position).isSelected = !list.get(position).isSelected;
                        notifyDataSetChanged();
                        if (giftListListener != null) {
                            giftListListener.clickGift();
                        }
                    }
                }
            });
            // The button carries the item itself so the confirm branch can find its staff number.
            homeGiftItemViewHolder.button_tv.setTag(newPersonItem);
            homeGiftItemViewHolder.button_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's text is its state. On a second tap, "确认送出" posts the event,
                    // opens the dialog and marks every list entry with the same staffNo as sent
                    // (duplicates included), then rebinds so all of them show as sent.
                    final TextView textView = (TextView) v;
                    String text = textView.getText().toString();
                    if ("确认送出".equals(text)) {
                        final NewPersonListResponse.NewPersonItem newPersonItem = (NewPersonListResponse.NewPersonItem) v.getTag();
                        EventBus.getDefault().post(new EventBusEntity("SEND_IM_MSG", newPersonItem));
                        AlertDialogUtils.showShengRiDialog(mContext, type, true);
                        for (NewPersonListResponse.NewPersonItem newPersonItem1 : list) {
                            if (newPersonItem1.staffNo.equals(newPersonItem.staffNo)) {
                                newPersonItem1.isClick = 1;
                            }
                        }
                        notifyDataSetChanged();
                    }
                    // This check must come after the confirm check. Reversed, the first tap would
                    // change the text to "确认送出" and then immediately match the confirm branch,
                    // sending on a single tap.
                    if ("送出祝福".equals(text)) {
                        textView.setBackgroundResource(R.drawable.cornor_blue_12);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        textView.setText("确认送出");
                    }
                }
            });
            GlideUtils.setNetImage(mContext, newPersonItem.avatar, homeGiftItemViewHolder.icon_civ);
            // The avatar tap parses the user id tag as a long. Any exception, for example from a
            // null or non-numeric id, is caught and ignored, so no profile screen opens.
            homeGiftItemViewHolder.icon_civ.setTag(R.id.tag_1, newPersonItem.userId);
            homeGiftItemViewHolder.icon_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                        followDataItem.userId = Long.parseLong((String) v.getTag(R.id.tag_1));
                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        intent.putExtra("personInfo", followDataItem);
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    /**
     * Appends a drawable after the text as a CenterAlignImageSpan. If the text is wider than the
     * view, the text is first scanned character by character to count wrapped lines. On line
     * maxLine it is shortened so that the text, the image and "..." fit on that line.
     */
    private void addImage(final TextView textView, String text, int img_url, int maxLine) {
        textView.setMaxLines(maxLine);
        Drawable drawable = mContext.getResources().getDrawable(img_url);
        TextPaint textPaint = textView.getPaint();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The image height is the text height from top to descent plus 2 px, and its width keeps
        // the aspect ratio. Example: top -20 and descent 5 give ceil(25)+2 = 27; a 40x20 drawable
        // then gets right = 27*40/20 = 54.
        int top = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        int bottom = top;
        int right = bottom * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        // The left and top bounds are offset by 6dp and 1dp, so the drawn box is narrower than
        // right.
        drawable.setBounds(DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 1), right, bottom);
        // Wrapping is measured against the layout params width, so the view needs a fixed pixel
        // width here.
        int maxTextLineLength = textView.getLayoutParams().width;
        if (textPaint.measureText(text) > maxTextLineLength) {
            int lineCount = 1;
            int iend = 1;
            int istart = 0;
            boolean isEnd = false;
            // On the last allowed line, shrink the text until it fits together with the image and "..."
            do {
                // Measures the current line from istart to iend. Once that reaches the width, the
                // next line restarts at the last character (istart = iend - 1) and lineCount
                // increases.
                float textLength = textPaint.measureText(text.substring(istart, iend));
                if (textLength < maxTextLineLength) {
                    // Only the final allowed line accounts for the image width. If text plus image
                    // no longer fits, one character is dropped and isEnd is set.
                    if (lineCount == maxLine) {
                        textLength = textLength + right;
                        if (!(textLength < maxTextLineLength)) {
                            iend = iend - 1;
                            isEnd = true;
                            continue;
                        } else {
                            if (!(textLength + textPaint.measureText("...") < maxTextLineLength)) {
                                // Here the text fits with the image but not with "...". If the
                                // whole text has already been measured, nothing needs cutting and
                                // the loop stops without an ellipsis.
                                if (iend == text.length()) {
                                    break;
                                }
                                iend = iend - 1;
                                isEnd = true;
                                continue;
                            } else {
                                // Truncation and the "..." happen only after isEnd was set, that
                                // is, only when the image or the "..." pushed the line over.
                                if (isEnd) {
                                    text = text.substring(0, iend);
                                    text = text + "...";
                                    break;
                                }
                            }
                        }
                    }
                    // Extends the measured run by one character.
                    iend += 1;
                } else {
                    istart = iend - 1;
                    lineCount++;
                }
            } while (iend <= text.length() && lineCount <= maxLine);
        }
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
        // The "*" is a placeholder character that the span replaces, so the image appears after
        // the last character of the text.
        text = text + "*";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(centerAlignImageSpan, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

    }

    /**
     * Glide's future.get() blocks, so the download of the original-size file runs on a new thread.
     * If the download fails, the error is printed and nothing is sent.
     */
    private void sendMessage(final Context context, final String url, final String targetId, final String contentText) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> future =
                        Glide.with(context).load(url)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                try {
                    File cacheFile = future.get();
                    sendImgMessage(cacheFile, url, targetId, contentText);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A url containing ".gif" anywhere is sent as a GIFMessage; any other url is sent as an
     * ImageMessage, using the file uri for both of its uris. Both branches pass "[表情]" as push
     * content and push data.
     */
    private void sendImgMessage(File tempFil1e2, String url, final String targetId, final String contentText) {
        Uri uri2 = Uri.fromFile(tempFil1e2);

        if (url.contains(".gif")) {
            GIFMessage gifFileMessage = GIFMessage.obtain(uri2);
            Message gifMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, gifFileMessage);

            RongIM.getInstance().sendImageMessage(gifMessage, "[表情]", "[表情]", new RongIMClient.SendImageMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    //保存数据库成功
                }

                // The text is sent only after the image succeeds, so it always follows the image
                // and is skipped if the image fails.
                @Override
                public void onSuccess(Message message) {
                    //发送成功
                    setTextMsg(contentText, targetId);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    //发送失败
                }

                @Override
                public void onProgress(Message message, int progress) {
                    //发送进度
                }
            });
        } else {
            ImageMessage imgFileMessage = ImageMessage.obtain(uri2, uri2);
            Message imgMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, imgFileMessage);
            RongIM.getInstance().sendImageMessage(imgMessage, "[表情]", "[表情]", new RongIMClient.SendImageMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    //保存数据库成功
                }

                // Same ordering as the GIF branch: the text goes out only once the image has been
                // sent.
                @Override
                public void onSuccess(Message message) {
                    setTextMsg(contentText, targetId);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                }

                @Override
                public void onProgress(Message message, int progress) {
                }
            });
        }
    }

    /**
     * Sends a private text to userId. The callbacks are empty, so the outcome is ignored.
     */
    private void setTextMsg(String text, String userId) {
        TextMessage myMessage = TextMessage.obtain(text);

        RongIM.getInstance().sendMessage(Message.obtain(userId, Conversation.ConversationType.PRIVATE, myMessage), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Keeps the given list reference and rebinds every row.
     */
    public void setList(List<NewPersonListResponse.NewPersonItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Moves the image diagonally up and to the right using the inflated animator's integer value,
     * but stops applying it once the value reaches 20dp. At the same time, a 1.5s bouncing scale
     * from 0 to 1 plays. The image is disabled while this runs; when it ends, the image is hidden
     * and showCount takes over.
     */
    private void translation(final ImageView imageView, final TextView textView, final NewPersonListResponse.NewPersonItem newPersonItem) {
        final int maxTranslationX = DensityUtil.dip2px(mContext, 20);

        ValueAnimator translationX = (ValueAnimator) AnimatorInflater.loadAnimator(mContext, R.animator.xy_animator);
        translationX.setTarget(imageView);
        translationX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast requires xy_animator to produce integer values.
                int currentTransX_Y = (int) animation.getAnimatedValue();
                if (currentTransX_Y < maxTranslationX) {
                    imageView.setTranslationX(currentTransX_Y);
                    imageView.setTranslationY(-currentTransX_Y);
                }
            }
        });
        translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                imageView.setEnabled(false);
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setVisibility(View.GONE);
                showCount(imageView, textView, newPersonItem);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        translationX.start();
        final AnimatorSet zoom = new AnimatorSet();
        final ObjectAnimator zoom_X = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1.0f);
        final ObjectAnimator zoom_Y = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1.0f);
        zoom.setDuration(1500);
        zoom.setInterpolator(new BounceInterpolator());
        zoom.play(zoom_X).with(zoom_Y);
        zoom.start();
    }

    /**
     * Displays countClick + 1 without changing countClick. The text scales in with a bounce over
     * 1.5s, then hides. Re-enabling the image here ends the disabled period started in
     * translation.
     */
    private void showCount(final ImageView imageView, final TextView textView, final NewPersonListResponse.NewPersonItem newPersonItem) {
        textView.setText("" + (newPersonItem.countClick + 1));
        AnimatorSet zoom = new AnimatorSet();
        ObjectAnimator zoom_X = ObjectAnimator.ofFloat(textView, "scaleX", 0f, 1.0f);
        ObjectAnimator zoom_Y = ObjectAnimator.ofFloat(textView, "scaleY", 0f, 1.0f);
        zoom.setDuration(1500);
        zoom.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setVisibility(View.GONE);
                imageView.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        zoom.setInterpolator(new BounceInterpolator());
        zoom.play(zoom_X).with(zoom_Y);
        zoom.start();
    }

    /**
     * Switching mode rebinds every row so select_iv visibility and the row tap behavior update
     * together.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position maps to typeList's single entry, 0.
        return typeList.get(0);
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, so setList must be used to change the list and
        // trigger a rebind.
        return list.size();
    }

}
