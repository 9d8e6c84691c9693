/*
 * Holds the views of the reimbursement application form, looked up once by id when the holder is
 * built, and runs two yes/no choices on it. Each choice is a pair of row layouts. A click stores
 * the pick in whitchBeSelected1 or whitchBeSelected2, swaps the selected and unselected drawables
 * on the matching image pair through setSelected1 or setSelected2, then tells the optional
 * SelectClickListener which choice changed (1 or 2). Other code can call setSelected1 or
 * setSelected2 to show a stored pick and lock that pair against further clicks.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.inputview.CommentInputView;

public class ReimbursementApplyViewHolder extends BaseViewHolder {
    public LinearLayout reimbursementDetailLl;
    public TextView expenseDetailTv;
    public TextView teachBeginTimeTv;
    public TextView teachEndTimeTv;
    public TextView gotoUpdateTv;    //修改授课时间
    public RecyclerView classListRV;
    public TextView gotoSelectClassTv;   //加班天数选择班级

    public EditText trafficExpenseEt;     //交通费
    public TextView trafficExpenseHintTv;
    public EditText bankEt;            //银行
    public TextView bankHintTv;
    public EditText accountEt;        //开户点
    public TextView accountHintTv;
    public EditText accountNoEt;      //银行账号
    public TextView accountNoHintTv;
    public TextView reimbursementPayContentTv;    //报销项目
    public TextView commitBtn;

    public ImageView bankDeleteIv;  //清除按钮
    public ImageView accountDeleteIv;    //清除按钮
    public ImageView accountNoDeleteIv;    //清除按钮

    public TextView relevanceReceiptTv;    //关联收据
    public TextView relevanceReceiptNewTv;    //关联收据new

    public LinearLayout relevanceReceiptLl; //关联收据ll
    public LinearLayout relevanceReceiptNewLl; //关联收据ll new
    public TextView expenseStandardTv;   //报销标准
    public TextView expenseOverTv;      //超标说明
    public LinearLayout expenseOverLl; //超标说明ll
    public TextView electronicInvoiceTv;   //电子发票
    public LinearLayout electronicInvoiceLl; //电子发票ll
    public TextView supplierTv;//供应商采购单
    public CommentInputView mCommentInputView;  //备注
    public LinearLayout brachNameLl;    //支行ll
    public View brachNameView;          //支行下方的线
    public LinearLayout cityLl;         //所属城市
    public View cityView;               //所属城市下方的view


    public TextView tv_bank_card_city;    //银行所属城市
    public TextView payment_type_tv;    //付款方式
    public TextView transfer_bank_hint_tv;
    public TextView tv_bank_branch;    //银行支行
    public TextView supplier_redstar_tv;    //供应商红色*号
    public LinearLayout gotoUpdateLl;  //修改授课时间ll
    /**
     * The pair index and the stored value run opposite here: clicking btn0Ll (index 0) stores 1,
     * and clicking btn1Ll (index 1) stores 0.
     */
    public int whitchBeSelected1 = 0;   //第一个判断选中哪个 0:不修改  1:修改授课时间 默认不选中
    /**
     * Starts at -1, so neither answer counts as chosen until a click or a setSelected2 call.
     * Unlike the first pair, the stored value equals the pair index.
     */
    public int whitchBeSelected2 = -1;   //第二个判断选中哪个 0:是 1:否   表示是否修改 由于报销金额是空的 但是选中是否的按钮div背景不能为空
    /**
     * May stay null. Every click checks it first, so picks made before setSelectClickListener
     * still update the field and drawables but notify no one.
     */
    public SelectClickListener selectClickListener;
    public ImageView btn0;     //是
    public ImageView btn1;     //否
    public ImageView btn2;     //是
    public ImageView btn3;     //否

    public LinearLayout btn0Ll;    //第一个选择是
    public LinearLayout btn1Ll;    //第一个选择否
    public LinearLayout btn2Ll;    //第二个选择是
    public LinearLayout btn3Ll;    //第二个选择否

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

    //ui相互影响  一个是复选框的选择
    public interface SelectClickListener{
        /**
         * Receives 1 after either button of the first pair is clicked and 2 after either button of
         * the second. It runs after the field and drawables are updated, so an implementation can
         * read whitchBeSelected1 or whitchBeSelected2 to learn which button was chosen.
         */
        void justClick(int flag);
    }

    /**
     * initView runs right after super(convertView), so every public view field is set by the time
     * the constructor returns.
     */
    public ReimbursementApplyViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        reimbursementDetailLl = $$(R.id.reimbursement_detail_ll);
        expenseDetailTv = $$(R.id.expense_detail_tv);
        teachBeginTimeTv = $$(R.id.teach_begin_time_tv);
        tv_bank_card_city = $$(R.id.tv_bank_card_city);
        payment_type_tv= $$(R.id.payment_type_tv);    //付款方式
        transfer_bank_hint_tv= $$(R.id.transfer_bank_hint_tv);
        tv_bank_branch= $$(R.id.tv_bank_branch);    //银行支行
        supplier_redstar_tv= $$(R.id.supplier_redstar_tv);    //供应商



        teachEndTimeTv = $$(R.id.teach_end_time_tv);
        gotoUpdateTv = $$(R.id.goto_update_tv);
        // Only bound here; this holder sets no adapter or layout manager on it.
        classListRV = $$(R.id.apply_recycleview);
        gotoSelectClassTv = $$(R.id.goto_select_class_tv);

        trafficExpenseEt = $$(R.id.traffic_expense_et);
        trafficExpenseHintTv = $$(R.id.traffic_expense_hint_tv);
        bankEt = $$(R.id.bank_et);
        bankHintTv = $$(R.id.bank_hint_et);
        accountEt = $$(R.id.account_et);
        accountHintTv = $$(R.id.account_hint_et);
        accountNoEt = $$(R.id.account_no_et);
        accountNoHintTv = $$(R.id.account_no_hint_et);
        reimbursementPayContentTv = $$(R.id.reimbursement_pay_content_tv);
        commitBtn = $$(R.id.commit_btn);

        bankDeleteIv = $$(R.id.bank_delete_iv);  //清除按钮
        accountDeleteIv = $$(R.id.account_delete_iv);    //清除按钮
        accountNoDeleteIv = $$(R.id.account_no_delete_iv);    //清除按钮

        relevanceReceiptTv = $$(R.id.relevance_receipt_tv);  //关联收据
        relevanceReceiptNewTv = $$(R.id.relevance_receipt_new_tv);  //关联收据
        relevanceReceiptLl = $$(R.id.relevance_receipt_ll);  //关联收据
        relevanceReceiptNewLl = $$(R.id.relevance_receipt_new_ll);  //关联收据
        expenseStandardTv = $$(R.id.expense_standard_tv);  //报销标准
        expenseOverTv = $$(R.id.expense_over_tv);  //超标说明
        expenseOverLl = $$(R.id.expense_over_ll);  //超标说明
        electronicInvoiceTv = $$(R.id.electronic_invoice_tv);  //电子发票
        electronicInvoiceLl = $$(R.id.electronic_invoice_ll);  //电子发票
        supplierTv = $$(R.id.supplier_tv);  //供应商采购单
        mCommentInputView = $$(R.id.comment_input);
        brachNameLl = $$(R.id.brach_name_ll);
        brachNameView = $$(R.id.brach_name_view);
        cityLl = $$(R.id.city_ll);
        cityView = $$(R.id.city_view);
        gotoUpdateLl = $$(R.id.goto_update_ll);

        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);

        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);
        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the field here repeats what setSelected1(0, ...) does. Passing true
                // leaves the pair's clickability as it is.
                whitchBeSelected1 = 1;
                setSelected1(0,true);

                if(selectClickListener != null){
                    // Both buttons of the first pair report 1, so the flag says only which pair
                    // changed, not which button.
                    selectClickListener.justClick(1);
                }
            }
        });
        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whitchBeSelected1 = 0;
                setSelected1(1,true);

                if(selectClickListener != null){
                    selectClickListener.justClick(1);
                }
            }
        });


        btn2Ll = $$(R.id.btn2Ll);
        btn3Ll = $$(R.id.btn3Ll);

        btn2 = $$(R.id.btn2);
        btn3 = $$(R.id.btn3);
        btn2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whitchBeSelected2 = 0;
                setSelected2(0,true);

                if(selectClickListener != null){
                    // Both buttons of the second pair report 2.
                    selectClickListener.justClick(2);
                }
            }
        });
        btn3Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whitchBeSelected2 = 1;
                setSelected2(1,true);

                if(selectClickListener != null){
                    selectClickListener.justClick(2);
                }
            }
        });

    }

    /**
     * Maps whitchSelected 0 to stored value 1 with btn0 highlighted, and 1 to stored value 0 with
     * btn1 highlighted. Any other value changes neither the field nor the drawables. With
     * selectAble false, both row layouts stop taking clicks. With true, their clickability is left
     * as it was, so this call does not undo an earlier lock.
     */
    public void setSelected1(int whitchSelected,boolean selectAble){
        switch (whitchSelected){
            case 0:
                whitchBeSelected1 = 1;
                btn0.setBackgroundResource(R.drawable.selected_people);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected1 = 0;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.selected_people);
                break;
        }

        if(!selectAble){
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }

    }

    /**
     * Works like setSelected1 for the second pair, except the stored value equals whitchSelected:
     * 0 highlights btn2 and 1 highlights btn3. Example: setSelected2(1, false) stores 1, shows
     * btn3 as selected, and makes btn2Ll and btn3Ll ignore clicks.
     */
    public void setSelected2(int whitchSelected,boolean selectAble){
        switch (whitchSelected){
            case 0:
                whitchBeSelected2 = 0;
                btn2.setBackgroundResource(R.drawable.selected_people);
                btn3.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected2 = 1;
                btn2.setBackgroundResource(R.drawable.unselected_circle);
                btn3.setBackgroundResource(R.drawable.selected_people);
                break;
        }

        if(!selectAble){
            btn2Ll.setClickable(false);
            btn3Ll.setClickable(false);
        }

    }
}
