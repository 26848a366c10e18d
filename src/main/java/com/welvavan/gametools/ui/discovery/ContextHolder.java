/*
 * Pairs a card game activity with a context, both set by its constructor.
 */
package com.welvavan.gametools.ui.discovery;

import android.content.Context;

public class ContextHolder
{
  final CardGameActivity activity;
  Context context;

  ContextHolder(CardGameActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }
}
