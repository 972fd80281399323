package cn.com.velveno.core.base.mvp;

/**
 * Model基类
 */
public class BaseModel {
}
