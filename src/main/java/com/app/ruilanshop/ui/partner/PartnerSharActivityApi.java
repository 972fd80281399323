/*
 * Declares an empty API contract for the partner share screen, which PartnerSharActivityModel
 * implements.
 */
package com.app.ruilanshop.ui.partner;

public interface PartnerSharActivityApi {
}
