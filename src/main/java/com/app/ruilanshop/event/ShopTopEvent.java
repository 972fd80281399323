package com.app.ruilanshop.event;

/**
 * @ClassName: ShopTopEvent
 */
public class ShopTopEvent{}
