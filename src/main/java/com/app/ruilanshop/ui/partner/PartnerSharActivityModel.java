/*
 * Gives the share screen a model with only BaseModel behaviour plus the empty
 * PartnerSharActivityApi contract.
 */
package com.app.ruilanshop.ui.partner;

import cn.com.velveno.core.base.mvp.BaseModel;

public class PartnerSharActivityModel extends BaseModel implements PartnerSharActivityApi{
  
  
}
