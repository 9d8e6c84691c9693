/*
 * Loads the bills a reimbursement can be linked to by firing two queries at once: delay
 * applications, plus either OA business-trip bills (types 5 and 2) or overtime bills (type 6).
 * Each success callback tags its entries by source and merges them into one shared list, while two
 * flags record which query has answered. Only the callback that lands second reports to the view.
 * Every call to getRelateBillData resets the list and flags, and callbacks from an older
 * generation are dropped, so a fresh request is never mixed with answers from a previous one.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;
import com.melnono.oa.manage.service.impl.reimbursement.queryrelatedtravel.IQueryRelatedTravelListener;
import com.melnono.oa.manage.service.impl.reimbursement.queryrelatedtravel.QueryRelatedTravelService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RelateBillPresenter extends BasePresenter<IRelateBillContract.IRelateBillView>
        implements IRelateBillContract.IRelateBillPresenter {
    /**
     * Merged result for the current request; delay entries end up ahead of the other source's
     * entries whatever order the two answers arrive in.
     */
    private volatile List<RelatedTravelApplyEntity> mRelatedTravelApplyEntityList = new ArrayList<>();
    private QueryRelatedTravelService queryRelatedTravelService;
    /**
     * Each flag turns true when its query answers, by success or by failure; both true means the
     * current request is complete.
     */
    private volatile boolean oaResultCallback = false, delayResultCallback = false;
    /** Counts calls to getRelateBillData; answers to an earlier call are ignored. */
    private volatile int mRequestGeneration = 0;

    public RelateBillPresenter(Activity mContext) {
        super(mContext);
        queryRelatedTravelService = new QueryRelatedTravelService();
    }


    @Override
    public void getRelateBillData(int billType) {

        oaResultCallback = false;
        delayResultCallback = false;
        mRelatedTravelApplyEntityList = new ArrayList<>();
        // Captured by every callback below; the increment happens before either query is sent, so
        // even an immediate answer sees a matching generation.
        final int generation = ++mRequestGeneration;

        // billTypeOAOrDelay: 1 = delay application, 2 = OA bill
        if (billType == 5 || billType == 2) {
            //1、请求延期申请列表
            queryRelatedTravelService.queryDelayRelatedDelayApply(billType, new IQueryRelatedTravelListener() {
                @Override
                public void success(List<RelatedTravelApplyEntity> relatedDelayApplyEntityList) {
                    if (generation != mRequestGeneration) { return; }
                    // Set before the check below so that whichever of the two callbacks runs
                    // second sees both flags true and reports.
                    delayResultCallback = true;
                    if (relatedDelayApplyEntityList != null) {
                        for (int index = 0; index < relatedDelayApplyEntityList.size(); index++) {
                            RelatedTravelApplyEntity relatedTravelApplyEntity = relatedDelayApplyEntityList.get(index);
                            if (relatedTravelApplyEntity != null) {
                                relatedTravelApplyEntity.billTypeOAOrDelay = 1;
                            }
                        }

                        if (mRelatedTravelApplyEntityList != null) {
                            // The current list, possibly already holding OA entries, is appended
                            // to the delay list, which then becomes the shared list. Example: OA
                            // answers [A, B] first and delay answers [D], giving [D, A, B]; in the
                            // other order D becomes the list and OA appends, giving the same [D,
                            // A, B].
                            relatedDelayApplyEntityList.addAll(mRelatedTravelApplyEntityList);
                        }

                        mRelatedTravelApplyEntityList = relatedDelayApplyEntityList;
                    }
                    // Only the second callback to arrive reaches the view; a null list still
                    // counts as an answer but adds nothing.
                    if (oaResultCallback && delayResultCallback && mView != null) {
                        mView.getRelateBillDataSuccess(mRelatedTravelApplyEntityList);
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    if (generation != mRequestGeneration) { return; }
                    delayResultCallback = true;
                    // Failure reaches the view only when this is the second answer; if this query
                    // fails first and the other then succeeds, the view gets success with only the
                    // other side's entries.
                    if (oaResultCallback && delayResultCallback && mView != null) {
                        mView.getRelateBillDataFailure(errorMsg);
                    }
                }
            });

            //2、请求OA出差单列表
            queryRelatedTravelService.queryRelatedTravelOa(new IQueryRelatedTravelListener() {
                @Override
                public void success(List<RelatedTravelApplyEntity> relatedTravelApplyEntityList) {
                    if (generation != mRequestGeneration) { return; }
                    oaResultCallback = true;
                    if (relatedTravelApplyEntityList != null) {
                        for (int index = 0; index < relatedTravelApplyEntityList.size(); index++) {
                            RelatedTravelApplyEntity relatedTravelApplyEntity = relatedTravelApplyEntityList.get(index);
                            if (relatedTravelApplyEntity != null) {
                                relatedTravelApplyEntity.billTypeOAOrDelay = 2;
                            }
                        }
                        // Appends after any delay entries already present; if delay has not
                        // answered yet, its callback will later put its own entries in front.
                        mRelatedTravelApplyEntityList.addAll(relatedTravelApplyEntityList);
                    }
                    if (oaResultCallback && delayResultCallback && mView != null) {
                        mView.getRelateBillDataSuccess(mRelatedTravelApplyEntityList);
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    if (generation != mRequestGeneration) { return; }
                    oaResultCallback = true;
                    if (oaResultCallback && delayResultCallback && mView != null) {
                        mView.getRelateBillDataFailure(errorMsg);
                    }
                }
            });
            return;
        }

        // Type 6 follows the same two-query merge, pairing delay applications with overtime bills,
        // which are tagged 2 like OA bills. Any type other than 2, 5 or 6 sends no query, so the
        // view receives no callback.
        if (billType == 6) {

            //1、请求延期申请列表
            queryRelatedTravelService.queryDelayRelatedDelayApply(billType, new IQueryRelatedTravelListener() {
                @Override
                public void success(List<RelatedTravelApplyEntity> relatedDelayApplyEntityList) {
                    if (generation != mRequestGeneration) { return; }
                    delayResultCallback = true;
                    if (relatedDelayApplyEntityList != null) {
                        for (int index = 0; index < relatedDelayApplyEntityList.size(); index++) {
                            RelatedTravelApplyEntity relatedTravelApplyEntity = relatedDelayApplyEntityList.get(index);
                            if (relatedTravelApplyEntity != null) {
                                relatedTravelApplyEntity.billTypeOAOrDelay = 1;
                            }
                        }

                        if (mRelatedTravelApplyEntityList != null) {
                            relatedDelayApplyEntityList.addAll(mRelatedTravelApplyEntityList);
                        }

                        mRelatedTravelApplyEntityList = relatedDelayApplyEntityList;
                    }

                    if (oaResultCallback && delayResultCallback && mView != null) {
                        mView.getRelateBillDataSuccess(mRelatedTravelApplyEntityList);
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    if (generation != mRequestGeneration) { return; }
                    delayResultCallback = true;
                    if (oaResultCallback && delayResultCallback && mView != null) {
                        mView.getRelateBillDataFailure(errorMsg);
                    }
                }
            });

            //2、请求工作加班列表
            queryRelatedTravelService.queryRelatedWorkOverTimeOa(new IQueryRelatedTravelListener() {
                @Override
                public void success(List<RelatedTravelApplyEntity> relatedTravelApplyEntityList) {
                    if (generation != mRequestGeneration) { return; }
                    oaResultCallback = true;
                    if (relatedTravelApplyEntityList != null) {
                        for (int index = 0; index < relatedTravelApplyEntityList.size(); index++) {
                            RelatedTravelApplyEntity relatedTravelApplyEntity = relatedTravelApplyEntityList.get(index);
                            if (relatedTravelApplyEntity != null) {
                                relatedTravelApplyEntity.billTypeOAOrDelay = 2;
                            }
                        }
                        // Overtime entries go after delay entries, by the same merge as the OA
                        // branch.
                        mRelatedTravelApplyEntityList.addAll(relatedTravelApplyEntityList);
                    }
                    if (oaResultCallback && delayResultCallback && mView != null) {
                        mView.getRelateBillDataSuccess(mRelatedTravelApplyEntityList);
                    }

                }

                @Override
                public void failure(String errorMsg) {
                    if (generation != mRequestGeneration) { return; }
                    oaResultCallback = true;
                    if (oaResultCallback && delayResultCallback && mView != null) {
                        // As above, a failure is shown only if the delay query has already
                        // answered.
                        mView.getRelateBillDataFailure(errorMsg);
                    }
                }
            });
        }
    }
}
