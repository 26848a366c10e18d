/*
 * Row mode for DownloadAdapter; only download turns on status binding.
 */
package com.welvavan.gametools.ui.adapter;

public enum ListMode
{
    download,
    finish
}
