package com.app.ruilanshop.ui.userinfo;

/**.
 *生日api
 */
public interface BirthdayApi {

}
