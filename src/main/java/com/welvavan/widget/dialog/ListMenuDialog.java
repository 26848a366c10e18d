/*
 * Shows a titled list of ListItem entries in a translucent dialog without a title bar and reports
 * the tapped item to a ListMenuItemListener. setItems does all the setup: it builds the adapter,
 * inflates the menu layout, sets it as content, fills in the title and wires up the list. It must
 * therefore be called before the dialog is shown, and getListView returns null until then. The
 * inflated layout's touch listener dismisses the dialog.
 */
package com.welvavan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;

import java.util.List;

public class ListMenuDialog extends Dialog implements AdapterView.OnItemClickListener
{
	private ListView listView;
	private ListItemAdapter adapter;
	private ListMenuItemListener itemListener;
	private Context context;
	private String title;

	public ListMenuDialog(Context context, String title)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.title = title;
	}

	public ListView getListView()
	{
		return listView;
	}

	public void setItemListener(ListMenuItemListener itemListener)
	{
		this.itemListener = itemListener;
	}

	public void setItems(List<ListItem> items)
	{
		// Each call replaces the adapter and rebuilds the whole content view, so a second call
		// discards the previous list.
		adapter = new ListItemAdapter(context, R.layout.listitem_dialog, items);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_menu, (ViewGroup) findViewById(R.id.dialog_layout_root));
		setContentView(layout);

		TextView tv = (TextView) layout.findViewById(R.id.dialog_menu_title);
		tv.setText(title);

		listView = (ListView) layout.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		layout.setOnTouchListener(new ListMenuTouchListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes the adapter built in setItems, and the listener is optional: with none
		// set, a tap does nothing.
		ListItem item = adapter.getItem(position);

		if (itemListener != null)
		{
			itemListener.onItemSelected(item);
		}
	}
}
