/*
 * Holder whose constructor finds every child view of its row by id and exposes each as a public
 * field for the binding code. It holds three text views with matching LinearLayouts, two more
 * layout-and-text pairs, an outer LinearLayout, and five numbered slots made of an image, a title
 * and a tips text.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WorkFlowItem extends BaseViewHolder {
    public TextView myapply;
    public TextView needMeApproval;
    public TextView copyto;
    public LinearLayout workFlowLl;
    public LinearLayout myapplyLl;
    public LinearLayout needMeApprovalLl;
    public LinearLayout copytoLl;
    public LinearLayout forwardmeLl;
    public LinearLayout agentmeLl;
    public TextView forwardmeTv;
    public TextView agentmeTv;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ImageView image4;
    public ImageView image5;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView title4;
    public TextView title5;
    public TextView tips1;
    public TextView tips2;
    public TextView tips3;
    public TextView tips4;
    public TextView tips5;

    public WorkFlowItem(View v) {
        super(v);
        initView();
    }

    private void initView() {
        // Each of these three text views has a LinearLayout of matching name looked up below.
        myapply = $$(R.id.myapply);
        needMeApproval = $$(R.id.needMeApproval);
        copyto = $$(R.id.copyto);
        workFlowLl = $$(R.id.work_flow_ll);
        myapplyLl = $$(R.id.myapply_ll);
        needMeApprovalLl = $$(R.id.needMeApproval_ll);
        copytoLl = $$(R.id.copyto_ll);
        // forwardme and agentme each pair a LinearLayout with a text view, as the first three
        // entries do.
        forwardmeLl = $$(R.id.forwardme_ll);
        agentmeLl = $$(R.id.agentme_ll);
        forwardmeTv = $$(R.id.forwardme_tv);
        agentmeTv = $$(R.id.agentme_tv);
        // Fields with the same number belong to one slot: image2, title2 and tips2 go together,
        // across ids numbered 1 to 5.
        image1 = $$(R.id.image1);
        image2 = $$(R.id.image2);
        image3 = $$(R.id.image3);
        image4 = $$(R.id.image4);
        image5 = $$(R.id.image5);
        title1 = $$(R.id.title1);
        title2 = $$(R.id.title2);
        title3 = $$(R.id.title3);
        title4 = $$(R.id.title4);
        title5 = $$(R.id.title5);
        tips1 = $$(R.id.tips1);
        tips2 = $$(R.id.tips2);
        tips3 = $$(R.id.tips3);
        tips4 = $$(R.id.tips4);
        tips5 = $$(R.id.tips5);
    }
}
