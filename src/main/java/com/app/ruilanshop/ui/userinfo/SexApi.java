package com.app.ruilanshop.ui.userinfo;

/**
 * 性别api层
 */
public interface SexApi {

}
