/*
 * Declares mineFragment2, an empty class with no fields or methods.
 */
package com.app.ruilanshop.ui.mine;

public class mineFragment2  {

}
