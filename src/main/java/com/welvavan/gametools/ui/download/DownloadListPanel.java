/*
 * Shows the download sessions picked by a SessionFilter through a DownloadAdapter. refreshSessions
 * rebuilds the items list from SessionManager, and resumeRefresh asks the adapter to redraw the
 * visible rows. Both do nothing while edit mode is on, so a selection in progress is left alone.
 * The adapter reports edit mode through onSelectionChanged, which shows a footer with cancel and
 * clear buttons, and both buttons end edit mode through finishEdit.
 */
package com.welvavan.gametools.ui.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.adapter.DownloadAdapter;
import com.welvavan.gametools.ui.adapter.ListMode;
import com.welvavan.gametools.ui.adapter.SelectionListener;
import com.welvavan.widget.downloadmanager.OperationSession;
import com.welvavan.widget.downloadmanager.SessionFilter;
import com.welvavan.widget.downloadmanager.SessionManager;
import com.welvavan.widget.listview.InnerListView;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DownloadListPanel extends LinearLayout
  implements SelectionListener
{
  InnerListView listView;
  DownloadAdapter adapter;
  private RelativeLayout footerLayout;
  private RelativeLayout cancelLayout;
  private RelativeLayout clearLayout;
  /**
   * This is the same list object the adapter receives in initViews. refreshSessions fills it in
   * place and then notifies the adapter, so the field must not be assigned a new list.
   */
  private ArrayList<Object> items = new ArrayList();
  private boolean editMode = false;
  private ListMode type;
  /**
   * Assigned after initViews, and only refreshSessions reads it.
   */
  public SessionFilter filter;

  public DownloadListPanel(Context context, SessionFilter filter, ListMode type)
  {
    super(context);
    // The layout must be inflated into this panel before initViews looks up its child views.
    LayoutInflater.from(context).inflate(R.layout.include_game_similar, this);
    // type has to be set before initViews, because the adapter is built with it there.
    this.type = type;
    initViews();
    this.filter = filter;
  }

  final void onItemClicked(AdapterView<?> adapterView, View view, int position, long rowId)
  {
  }

  private void initViews()
  {
    this.listView = ((InnerListView)findViewById(R.id.listViewData));
    this.adapter = new DownloadAdapter(getContext(), this.items, this.listView, this.type);
    this.adapter.setListener(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new DownloadListItemClickListener(this));
    this.footerLayout = ((RelativeLayout)findViewById(R.id.rly_footer));
    this.cancelLayout = ((RelativeLayout)findViewById(R.id.rly_cancle));
    this.clearLayout = ((RelativeLayout)findViewById(R.id.rly_clear));
    this.cancelLayout.setOnClickListener(new DownloadCancelListener(this));
    this.clearLayout.setOnClickListener(new DownloadClearListener(this));
  }

  public void refreshSessions()
  {
    // While editing, the list is left unchanged so the selected rows stay the same.
    if (this.editMode) {
      return;
    }

    this.items.clear();

    // An empty match leaves items empty, and the adapter is still notified.
    List sessions = Arrays.asList(SessionManager.getInstance().getSessionsMatching(this.filter));
    Iterator iterator = sessions.iterator();
    while (iterator.hasNext())
    {
      OperationSession s = (OperationSession)iterator.next();
      this.items.add(s);
    }
    this.adapter.notifyDataSetChanged();
  }

  @Override
  public void onSelectionChanged(boolean editMode)
  {
    // The adapter calls this when a selection starts or ends. Storing the flag pauses both
    // refreshSessions and resumeRefresh.
    this.editMode = editMode;
    if (editMode)
      this.footerLayout.setVisibility(View.VISIBLE);
    else
      this.footerLayout.setVisibility(View.GONE);
  }

  public void resumeRefresh()
  {
    if (!this.editMode)
      this.adapter.refreshVisibleItems(true);
  }

  public void finishEdit(boolean removeData)
  {
    // Resets the footer and edit mode directly, without waiting for onSelectionChanged. removeData
    // is passed on to the adapter's clearSelection.
    this.footerLayout.setVisibility(View.GONE);
    this.adapter.clearSelection(removeData);
    this.editMode = false;
    BroadcastHelper.sendDownloadReset();
  }

  public void setParentHeader(View header)
  {
    // Pass the outer header or scroll view on to the InnerListView, and do nothing if no list view
    // was found.
    if (this.listView != null)
      this.listView.setParentHeader(header);
  }

  public void setParentView(ScrollView scrollView)
  {
    if (this.listView != null)
      this.listView.setParentScrollView(scrollView);
  }
}
