package com.welvavan.gametools.widget;

/**
 * Kind of a downloaded file. Sessions store the ordinal, FileTypes.EXTENSIONS is indexed by it,
 * and callers treat rmvb through mp4 as the media range, so the order must stay.
 */
public enum FileSuffix {
    other,
    rmvb,
    mp4,
    apk,
    hpk
}
