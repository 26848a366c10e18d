/*
 * An empty public class with no fields or methods.
 */
package com.welvavan.widget.downloadmanager;

public class SpareHolder
{
}
