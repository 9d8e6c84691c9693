/*
 * Turns the item list of a material application into one card per item. The activity calls setData
 * with a display type, then setMaterialDetailsResponse, and attaches the adapter after both. The
 * response fixes the list and getItemCount, while the type decides in onBindViewHolder which field
 * group is filled. Type 1 fills material fields, 2 intangible-asset fields and 3 service fields,
 * and any other value fills none of them. Quantity, price, department and invoice rows are filled
 * for every type, and each row shows only when its value is present.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.response.MaterialDetailsResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails.item.MaterialDetailholder;
import com.melnono.oa.ui.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MaterialDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The only view type: getItemViewType returns it for every position, so onCreateViewHolder
     * always takes its single case and every row is a MaterialDetailholder.
     */
    private static final int TYPE = 0;

    /**
     * Used only to get a LayoutInflater for the item rows.
     */
    private Context context;
    private MaterialDetailsResponse materialDetailsResponse;
    /**
     * One card per element. It stays null until setMaterialDetailsResponse finds a non-empty
     * response, and getItemCount reports zero until then.
     */
    private List<MaterialDetailsResponse.MaterialDetails> data;
    /**
     * Set by setData. It defaults to 0, which matches no case in onBindViewHolder, so only the
     * common rows are bound.
     */
    private int type;

    public MaterialDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Picks the list the activity also uses for its summary, so the count and total above match
     * the cards: the first data entry's expDetail when present, else its expServiceDetailList. It
     * does not notify observers; the activity calls it before setAdapter, so the list is read when
     * the adapter is attached.
     */
    public void setMaterialDetailsResponse(MaterialDetailsResponse materialDetailsResponse) {
        this.materialDetailsResponse = materialDetailsResponse;
        // A null or empty data list leaves data as it was.
        if(materialDetailsResponse.data!=null && !materialDetailsResponse.data.isEmpty()){
            MaterialDetailsResponse.DataDetail dataDetail = this.materialDetailsResponse.data.get(0);
            if(dataDetail!=null){
                if(dataDetail.expDetail!=null){
                    data = dataDetail.expDetail;
                }else {
                    data = dataDetail.expServiceDetailList;
                }
            }
        }
    }

    /**
     * Stores the display type and calls notifyDataSetChanged so bound rows are redrawn with the
     * new field group.
     */
    public void setData(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // viewType always equals TYPE because getItemViewType returns nothing else.
        switch (viewType) {
            case TYPE:
                // Inflating with the parent and false gives the row the parent's layout params and
                // leaves attaching it to RecyclerView.
                View itemView = LayoutInflater.from(context).inflate(R.layout.material_apply_item, parent, false);
                baseViewHolder = new MaterialDetailholder(itemView);
                break;

        }
        return baseViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Guards the cast; every holder created in onCreateViewHolder is a MaterialDetailholder.
        if (holder instanceof MaterialDetailholder) {
            MaterialDetailholder materialDetailholder = (MaterialDetailholder) holder;
            // The holder receives the same type that the switch below uses.
            materialDetailholder.setType(type);
            // Cards are numbered from 1, so position 0 is titled 明细1 and position 2 明细3.
            materialDetailholder.titleTv.setText("明细" + (position + 1));
            if (data != null) {
                // position is in range because getItemCount returns data.size().
                MaterialDetailsResponse.MaterialDetails materialDetails = data.get(position);
                // Each case fills only its own group of rows. A type outside 1 to 3 fills none and
                // goes straight to the common rows.
                switch (type) {
                    case 1:
                        // Every row follows one pattern: VISIBLE with its text when
                        // StringUtils.isHaveStringValue accepts the value, GONE otherwise. The
                        // GONE branch matters because holders are recycled and would otherwise
                        // keep a row filled for an earlier item.
                        if (StringUtils.isHaveStringValue(materialDetails.assetCode)) {
                            materialDetailholder.wzbmLl.setVisibility(View.VISIBLE);
                            materialDetailholder.wzbmTv.setText(materialDetails.assetCode);
                        } else {
                            materialDetailholder.wzbmLl.setVisibility(View.GONE);
                        }
                        // Only material cards show assetType; the other types have no row for it.
                        if (StringUtils.isHaveStringValue(materialDetails.assetType)) {
                            materialDetailholder.wzlxLl.setVisibility(View.VISIBLE);
                            materialDetailholder.wzlxTv.setText(materialDetails.assetType);
                        } else {
                            materialDetailholder.wzlxLl.setVisibility(View.GONE);
                        }
                        if (StringUtils.isHaveStringValue(materialDetails.assetCat)) {
                            materialDetailholder.wzflLl.setVisibility(View.VISIBLE);
                            materialDetailholder.wzflTv.setText(materialDetails.assetCat);
                        } else {
                            materialDetailholder.wzflLl.setVisibility(View.GONE);
                        }
                        if (StringUtils.isHaveStringValue(materialDetails.assetName)) {
                            materialDetailholder.wzmcLl.setVisibility(View.VISIBLE);
                            materialDetailholder.wzmcTv.setText(materialDetails.assetName);
                        } else {
                            materialDetailholder.wzmcLl.setVisibility(View.GONE);
                        }
                        // brand, smodel and sn go into the pp, ggxh and snm rows, which all three
                        // types share, so each case repeats these three blocks.
                        if (StringUtils.isHaveStringValue(materialDetails.brand)) {
                            materialDetailholder.ppLl.setVisibility(View.VISIBLE);
                            materialDetailholder.ppTv.setText(materialDetails.brand);
                        } else {
                            materialDetailholder.ppLl.setVisibility(View.GONE);
                        }
                        if (StringUtils.isHaveStringValue(materialDetails.smodel)) {
                            materialDetailholder.ggxhLl.setVisibility(View.VISIBLE);
                            materialDetailholder.ggxhTv.setText(materialDetails.smodel);
                        } else {
                            materialDetailholder.ggxhLl.setVisibility(View.GONE);
                        }
                        if (StringUtils.isHaveStringValue(materialDetails.sn)) {
                            materialDetailholder.snmLl.setVisibility(View.VISIBLE);
                            materialDetailholder.snmTv.setText(materialDetails.sn);
                        } else {
                            materialDetailholder.snmLl.setVisibility(View.GONE);
                        }
                        break;
                    // Intangible-asset cards reuse assetCode, assetCat and assetName but write
                    // them into the type2 rows, and they show no assetType.
                    case 2:
                        if (StringUtils.isHaveStringValue(materialDetails.assetCode)) {
                            materialDetailholder.type2WxzcbmLl.setVisibility(View.VISIBLE);
                            materialDetailholder.type2WxzcbmTv.setText(materialDetails.assetCode);
                        } else {
                            materialDetailholder.type2WxzcbmLl.setVisibility(View.GONE);
                        }

                        if (StringUtils.isHaveStringValue(materialDetails.assetCat)) {
                            materialDetailholder.type2WxzcflLl.setVisibility(View.VISIBLE);
                            materialDetailholder.type2WxzcflTv.setText(materialDetails.assetCat);
                        } else {
                            materialDetailholder.type2WxzcflLl.setVisibility(View.GONE);
                        }

                        if (StringUtils.isHaveStringValue(materialDetails.assetName)) {
                            materialDetailholder.type2WxzcmcLl.setVisibility(View.VISIBLE);
                            materialDetailholder.type2WxzcmcTv.setText(materialDetails.assetName);
                        } else {
                            materialDetailholder.type2WxzcmcLl.setVisibility(View.GONE);
                        }

                        // Same shared brand, model and serial rows as in case 1.
                        if (StringUtils.isHaveStringValue(materialDetails.brand)) {
                            materialDetailholder.ppLl.setVisibility(View.VISIBLE);
                            materialDetailholder.ppTv.setText(materialDetails.brand);
                        } else {
                            materialDetailholder.ppLl.setVisibility(View.GONE);
                        }
                        if (StringUtils.isHaveStringValue(materialDetails.smodel)) {
                            materialDetailholder.ggxhLl.setVisibility(View.VISIBLE);
                            materialDetailholder.ggxhTv.setText(materialDetails.smodel);
                        } else {
                            materialDetailholder.ggxhLl.setVisibility(View.GONE);
                        }
                        if (StringUtils.isHaveStringValue(materialDetails.sn)) {
                            materialDetailholder.snmLl.setVisibility(View.VISIBLE);
                            materialDetailholder.snmTv.setText(materialDetails.sn);
                        } else {
                            materialDetailholder.snmLl.setVisibility(View.GONE);
                        }
                        break;
                    // Service cards put assetCat and assetName into the type3 rows, add serviceMsg
                    // as the description, and show start and end dates; they have no asset code.
                    case 3:
                        if (StringUtils.isHaveStringValue(materialDetails.assetCat)) {
                            materialDetailholder.type3FwflLl.setVisibility(View.VISIBLE);
                            materialDetailholder.type3FwflTv.setText(materialDetails.assetCat);
                        } else {
                            materialDetailholder.type3FwflLl.setVisibility(View.GONE);
                        }

                        if (StringUtils.isHaveStringValue(materialDetails.assetName)) {
                            materialDetailholder.type3FwmcLl.setVisibility(View.VISIBLE);
                            materialDetailholder.type3FwmcTv.setText(materialDetails.assetName);
                        } else {
                            materialDetailholder.type3FwmcLl.setVisibility(View.GONE);
                        }

                        if (StringUtils.isHaveStringValue(materialDetails.serviceMsg)) {
                            materialDetailholder.type3FwmsLl.setVisibility(View.VISIBLE);
                            materialDetailholder.type3FwmsTv.setText(materialDetails.serviceMsg);
                        } else {
                            materialDetailholder.type3FwmsLl.setVisibility(View.GONE);
                        }

                        if (StringUtils.isHaveStringValue(materialDetails.brand)) {
                            materialDetailholder.ppLl.setVisibility(View.VISIBLE);
                            materialDetailholder.ppTv.setText(materialDetails.brand);
                        } else {
                            materialDetailholder.ppLl.setVisibility(View.GONE);
                        }

                        if (StringUtils.isHaveStringValue(materialDetails.smodel)) {
                            materialDetailholder.ggxhLl.setVisibility(View.VISIBLE);
                            materialDetailholder.ggxhTv.setText(materialDetails.smodel);
                        } else {
                            materialDetailholder.ggxhLl.setVisibility(View.GONE);
                        }

                        if (StringUtils.isHaveStringValue(materialDetails.sn)) {
                            materialDetailholder.snmLl.setVisibility(View.VISIBLE);
                            materialDetailholder.snmTv.setText(materialDetails.sn);
                        } else {
                            materialDetailholder.snmLl.setVisibility(View.GONE);
                        }
                        // A startTime of 0 or below hides the row, and larger values are formatted
                        // by TimeUtils.timeStampToYMD. The end date follows the same rule.
                        if (materialDetails.startTime > 0) {
                            materialDetailholder.fwksrqLl.setVisibility(View.VISIBLE);
                            materialDetailholder.fwksrqTv.setText(TimeUtils.timeStampToYMD(materialDetails.startTime));
                        } else {
                            materialDetailholder.fwksrqLl.setVisibility(View.GONE);
                        }
                        if (materialDetails.endTime > 0) {
                            materialDetailholder.fwjsrqLl.setVisibility(View.VISIBLE);
                            materialDetailholder.fwjsrqTv.setText(TimeUtils.timeStampToYMD(materialDetails.endTime));
                        } else {
                            materialDetailholder.fwjsrqLl.setVisibility(View.GONE);
                        }
                        break;
                }

                //数量
                if (StringUtils.isHaveStringValue(materialDetails.num)) {
                    materialDetailholder.slLl.setVisibility(View.VISIBLE);
                    materialDetailholder.slTv.setText(materialDetails.num);
                } else {
                    materialDetailholder.slLl.setVisibility(View.GONE);
                }

                //实际购买单价
                DecimalFormat df = new DecimalFormat("##.##");
                // A null price hides the row; otherwise it is shown with two decimals, e.g. 12.5
                // as "¥ 12.50" and 3.456 as "¥ 3.46".
                if (materialDetails.price != null) {
                    materialDetailholder.sjgmdjLl.setVisibility(View.VISIBLE);
                    double price = materialDetails.price;
                    String temp = String.format("%.2f", price);
                    materialDetailholder.sjgmdjTv.setText("¥ " + temp);
                } else {
                    materialDetailholder.sjgmdjLl.setVisibility(View.GONE);
                }
                //实际购买总价
                if (materialDetails.totalPrice != null) {
                    materialDetailholder.sjgmzjLl.setVisibility(View.VISIBLE);
                    double totalPrice = materialDetails.totalPrice;
                    String temp = String.format("%.2f", totalPrice);
                    materialDetailholder.sjgmzjTv.setText("¥ " + temp);
                } else {
                    materialDetailholder.sjgmzjLl.setVisibility(View.GONE);
                }
                //公司部门
                if (StringUtils.isHaveStringValue(materialDetails.firstDeptment) || StringUtils.isHaveStringValue(materialDetails.secondDeptment)) {
                    materialDetailholder.gsbmLl.setVisibility(View.VISIBLE);
                    materialDetailholder.gsbmTv.setText(materialDetails.firstDeptment + "/" + materialDetails.secondDeptment);
                } else {
                    materialDetailholder.gsbmLl.setVisibility(View.GONE);
                }
                //公司名称
                if (StringUtils.isHaveStringValue(materialDetails.company)) {
                    materialDetailholder.gsLl.setVisibility(View.VISIBLE);
                    materialDetailholder.gsTv.setText(materialDetails.company);
                } else {
                    materialDetailholder.gsLl.setVisibility(View.GONE);
                }
                //财务系统部门
                if (StringUtils.isHaveStringValue(materialDetails.fincialDeptment)) {
                    materialDetailholder.cwxtbmLl.setVisibility(View.VISIBLE);
                    materialDetailholder.cwxtbmTv.setText(materialDetails.fincialDeptment);
                } else {
                    materialDetailholder.cwxtbmLl.setVisibility(View.GONE);
                }
                //事业部
                if (StringUtils.isHaveStringValue(materialDetails.businessUnit)) {
                    materialDetailholder.sybLl.setVisibility(View.VISIBLE);
                    materialDetailholder.sybTv.setText(materialDetails.businessUnit);
                } else {
                    materialDetailholder.sybLl.setVisibility(View.GONE);
                }
                //发票号码
                if (StringUtils.isHaveStringValue(materialDetails.invoiceNumber)) {
                    materialDetailholder.fphmLl.setVisibility(View.VISIBLE);
                    materialDetailholder.fphmTv.setText(materialDetails.invoiceNumber);
                } else {
                    materialDetailholder.fphmLl.setVisibility(View.GONE);
                }
                //发票日期
                if (materialDetails.invoiceTime > 0) {
                    materialDetailholder.fprqLl.setVisibility(View.VISIBLE);
                    materialDetailholder.fprqTv.setText(TimeUtils.timeStampToYMD(materialDetails.invoiceTime));
                } else {
                    materialDetailholder.fprqLl.setVisibility(View.GONE);
                }
                //发票抬头
                if (StringUtils.isHaveStringValue(materialDetails.invoiceCompany)) {
                    materialDetailholder.fpttLl.setVisibility(View.VISIBLE);
                    materialDetailholder.fpttTv.setText(materialDetails.invoiceCompany);
                } else {
                    materialDetailholder.fpttLl.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // With no list yet, or after an empty response, the adapter reports zero rows.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

}
