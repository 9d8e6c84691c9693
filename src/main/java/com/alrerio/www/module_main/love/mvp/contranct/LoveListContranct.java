/*
 * Declares the MVP contract for the donation ranking list and its like toggles. The model fetches
 * ranking rows and sends likes, and the presenter forwards both calls. The view receives the rows
 * along with a sort value, and each like result along with its row position.
 */
package com.alrerio.www.module_main.love.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.love.bean.LoveLikeCountData;

import io.reactivex.Observable;

import java.util.List;

public interface LoveListContranct {
    interface LoveDonateModel extends BaseModel {
        Observable<Result<List<LoveDonateRankData>>> getDonateRank(String donationId);

        /**
         * The third and fourth parameters are page and isflag here, but position and isLike in the
         * presenter; the view callback gets position and isLike back.
         */
        Observable<Result<LoveLikeCountData>> getDonateLike(String donation_like_date_id, String is_like, int page, boolean isflag);
    }

    interface LoveDonateView extends MvpView {
        void getSuccessData(String sort, List<LoveDonateRankData> loveList);

        /**
         * position tells the view which row to update with the returned LoveLikeCountData.
         */
        void donateLike(int position, boolean isLike, LoveLikeCountData likeCountData);
    }

    abstract class LoveDonatePresenter extends BasePreaenter<LoveDonateView, LoveDonateModel> {
        public abstract void getDonateRank(String donationId);

        public abstract void getDonateLike(String donation_like_date_id, String is_like, int position, boolean isLike);
    }
}
