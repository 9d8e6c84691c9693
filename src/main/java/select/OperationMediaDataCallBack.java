package select;

/**
 * 选择/取消选择一项时通知选择页
 */
public interface OperationMediaDataCallBack {
    void addSelectMediaData(MediaData mediaData, int position);

    void delSelectMediaData(MediaData mediaData, int position);
}
