/*
 * Contract for the post editor with three jobs: uploading images, submitting a topic and loading
 * the tags a post may carry. Image upload sends a map of multipart RequestBody parts and yields
 * NImageListsBean, while the view is handed a List<NImageBean> through commitImage. A topic is
 * sent by commitTopicData when new, or by commitTopicUpdate, which takes the same fields plus a
 * leading topic_id. getPostTabs yields the selectable tags as TabBean items.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.NImageBean;
import com.example.module_employees_world.bean.NImageListsBean;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface EditPoatsContranct {
    interface IEditPoatsView extends MvpView {
        void commitImage(List<NImageBean> data);

        void commitTopicSuccess(String msg);

        void getPostTabs(List<TabBean> data);
    }

    interface IEditPoatsModel extends BaseModel {
        Observable<Result<NImageListsBean>> commitImage(Map<String, RequestBody> params);

        /**
         * Returns an untyped Result. The image count and both flags go as ints, and the uploaded
         * files travel together as one file_values string.
         */
        Observable<Result> commitTopicData(String title, String content, String tag, String poi_name, String file_values, int image_num, int isAnonymity, int isDepPost);

        Observable<Result> commitTopicUpdate(String topic_id, String title, String content, String tag, String poi_name, String file_values, int image_num, int isAnonymity, int isDepPost);

        Observable<Result<List<TabBean>>> getPostTabs();
    }
    /**
     * Method list matches the model's, minus return types; results reach the view through its
     * three callbacks.
     */
    abstract class EditPostsPresenter extends BasePreaenter<IEditPoatsView,IEditPoatsModel>{
        public abstract void commitImage(Map<String, RequestBody> params);
        public abstract void commitTopicData(String title, String content, String tag, String poi_name, String file_values, int image_num, int isAnonymity, int isDepPost);
        public abstract void commitTopicUpdate(String topic_id,String title, String content, String tag, String poi_name, String file_values, int image_num, int isAnonymity, int isDepPost);
        public abstract void getPostTabs();
    }
}
