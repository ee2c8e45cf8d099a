/*
 * Declares an empty class marked deprecated, with no fields or methods.
 */
package com.obvivan.luyang.popup;

@Deprecated
public class MapSearchPopup {
}
