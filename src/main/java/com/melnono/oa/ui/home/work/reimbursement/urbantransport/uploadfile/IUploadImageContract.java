package com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile;

import java.util.List;

/**
 * 主界面的接口 （IView  and  IPresenter ）
 */
public class IUploadImageContract {

    /**
     * The activity implements this. success receives the paths returned for the uploaded files.
     */
    interface IUploadImageView {

        /**
         * 提交成功（返回图片路径）
         *
         * @param o
         */

        void success(List<String> o);

        /**
         * 提交失败
         *
         * @param error
         */
        void failure(String error);
    }

    interface IUploadImagePresenter {

        /**
         * 发起上传文件请求
         */
        void commitImageFile(final List<String> filePathList);
    }

}
