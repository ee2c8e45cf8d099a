/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.obvivan.luyang.bean;

public class ActiveContent {
}
