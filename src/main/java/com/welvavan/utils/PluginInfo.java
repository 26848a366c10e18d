package com.welvavan.utils;

/**
 * Describes a tool plugin of the floating window. BbToolPanel keeps a reference to one, which no
 * code fills or reads.
 */
public class PluginInfo {
}
