/*
 * Row model for ListItemAdapter: a fixed label and a caller tag, plus an optional icon resource
 * whose default of 0 means no icon.
 */
package com.welvavan.widget.dialog;

public class ListItem {
  private String label;
  private int iconRes = 0;
  private Object tag;

  public ListItem(Object tag, String label) {
    this.label = label;
    this.tag = tag;
  }

  public String getLabel() {
    return label;
  }

  public void setIconRes(int icon) {
    iconRes = icon;
  }

  public int getIconRes() {
    return iconRes;
  }

  public Object getTag() {
    return tag;
  }
}
