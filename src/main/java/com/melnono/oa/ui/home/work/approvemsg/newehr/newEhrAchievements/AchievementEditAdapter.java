/*
 * Shows a fixed list of seven rows for editing achievements: a template header, a select row and
 * five edit rows. The row types are held in typeList, which the constructor builds once.
 * getItemViewType and getItemCount read typeList, onCreateViewHolder inflates one layout per type,
 * and onBindViewHolder fills each holder according to its class. Edit rows show sample text that
 * ends in an inline icon, built with Html.fromHtml, imageGetter and an MTagHandler. The handler
 * carries the row's index from nodesMap so that a ClickableSpan can report which row was tapped.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.AchievementsEditItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.AchievementsSelectItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.TemplateItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.XMLReader;

public class AchievementEditAdapter extends BaseApprovalAdapter {

    private Context mContext;

    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of each edit row to its index among the edit rows, for example
     * position 2 to 0 and position 6 to 4.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    public AchievementEditAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }
    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // The three cases cover every value createTypeList puts into typeList; any other type
        // would return a null holder.
        switch (viewType){
            case 92:
                View templateView = LayoutInflater.from(context).inflate(R.layout.template_item_head, parent, false);
                baseViewHolder = new TemplateItemViewHolder(templateView);
                break;
            case 93:
                View selectView = LayoutInflater.from(context).inflate(R.layout.achievement_select_item, parent, false);
                baseViewHolder = new AchievementsSelectItemViewHolder(selectView);
                break;
            case 94:
                View editView = LayoutInflater.from(context).inflate(R.layout.achievement_edit_item, parent, false);
                baseViewHolder = new AchievementsEditItemViewHolder(editView);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The template header receives no data when bound.
        if(holder instanceof TemplateItemViewHolder){
            TemplateItemViewHolder templateItemViewHolder = (TemplateItemViewHolder) holder;

        }else if(holder instanceof AchievementsSelectItemViewHolder){
            ((AchievementsSelectItemViewHolder) holder).assessmentSartTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the select row's start-time field only shows a short toast.
                    ToastAlert.showShortForNewOa("测试");
                }
            });
        }else if(holder instanceof AchievementsEditItemViewHolder){
                // Every type-94 position has a nodesMap entry, so this lookup always finds a row
                // index; position 4 gives 2. The icon is then appended as an img tag whose src is
                // the resource id written in decimal.
                int nodesMapPos = nodesMap.get(position);
                ((AchievementsEditItemViewHolder) holder).noContentLl.setVisibility(View.GONE);
                ((AchievementsEditItemViewHolder) holder).haveContentTv.setVisibility(View.VISIBLE);

                ((AchievementsEditItemViewHolder) holder).haveContentTv.setText("我是多行文字，我末尾需要添加一张图片" +
                        "我是多行文字，我末尾需要添加一张图片" +
                        "我是多行文字，我末尾需要添加一张图片" +
                        "我是多行文字，我末尾需要添加一张图片" +
                        "我是多行文字，我末尾需要添加一张图片" +
                        "我是多行文字，我末尾需要添加一张图片" + " ");
                ((AchievementsEditItemViewHolder) holder).haveContentTv.append(Html.fromHtml("<img src='" + R.mipmap.audit_employee_list_complete + "'/>",
                        imageGetter, new MTagHandler(context, nodesMapPos)));
            //点击无效，需要设置该方法
            ((AchievementsEditItemViewHolder) holder).haveContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Turns an img src back into a drawable by parsing the decimal resource id that
     * onBindViewHolder wrote into the tag.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable drawable = context.getResources().getDrawable(id);
            // The bounds are set to the intrinsic size because a drawable with empty bounds draws
            // nothing inside the text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };


    /**
     * Marks the text between an img tag's opening and closing with an MSpan that carries the row
     * index given at construction; onBindViewHolder creates a new handler on each bind.
     */
    public class MTagHandler implements Html.TagHandler {
        private final Context mContext;
        /**
         * sIndex holds the output length at the moment the tag opened, so each closing is matched
         * with the most recent opening.
         */
        private int sIndex = 0;
        private int eIndex = 0;
        private int position = -1;

        public MTagHandler(Context context, int position) {
            super();
            this.mContext = context;
            this.position = position;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Tag names are compared in lower case, so IMG and img both match.
            if (tag.toLowerCase().equals("img")) {
                if (opening) {
                    sIndex = output.length();
                } else {
                    eIndex = output.length();
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added later at either edge outside the
                    // span.
                    output.setSpan(new MSpan(position), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        private class MSpan extends ClickableSpan implements View.OnClickListener {
            private int position = -1;
            public MSpan(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View widget) {
                // position here is the edit-row index, from 0 to 4, not the adapter position.
                Log.e("test", "aaaaaaaaaaaa" + position);
                Toast.makeText(context, "sdfdsfsdfdsf" + position, 1000).show();
            }
        }


    }

    /**
     * The order fixes the positions: 92 at 0, 93 at 1, then 94 at 2 to 6, each mapped to i from 0
     * to 4, so getItemCount returns 7.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(92);
        typeList.add(93);
        for(int i=0;i<5;i++){
            typeList.add(94);
            nodesMap.put(typeList.size()-1,i);
        }
    }
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
