package cn.com.velveno.core.downfile;

/**
 * 下载回调
 */
public interface DownLoadCallBack {
    /**
     * @param what  发起下载时传入的标识
     * @param state DownLoadOkHelper.WHAT_DOWN_FILE_LOADING / WHAT_DOWN_FILE_ERROR / WHAT_DOWN_FILE_FINISH
     * @param result 下载中为进度(Float, 0~1)，出错为Throwable，完成为下载的File
     */
    void onDownLoad(int what, int state, Object result);
}
