package com.app.ruilanshop.bean;

/**
 * Answer of the unused checkVersion call; no field of it is read.
 */
public class VersionInfoBean {
}
