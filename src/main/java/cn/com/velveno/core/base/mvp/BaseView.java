package cn.com.velveno.core.base.mvp;

/**
 * View基类
 */
public interface BaseView {
    /**
     * 显示提示信息
     */
    void showPromptMessage(String message);
}
