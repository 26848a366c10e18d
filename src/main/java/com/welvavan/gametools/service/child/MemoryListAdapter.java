/*
 * Supplies the memory viewer's list rows straight from the owner's entries list, which is null
 * until data arrives, and reports zero rows while it is. Each row shows its offset from the viewed
 * address, the address in hex with its value, an add image or an added label, and an edit image.
 * Both images share the owner's click listener and carry the row position as their tag.
 */
package com.welvavan.gametools.service.child;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.noroot.gametools.R;

class MemoryListAdapter extends BaseAdapter
{
    final MemoryViewer owner;

    MemoryListAdapter(MemoryViewer owner)
    {
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        return this.owner.entries == null ? 0 : this.owner.entries.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.owner.entries == null ? null : this.owner.entries.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MemoryEntry entry = (MemoryEntry) getItem(position);
        if (entry == null)
        {
            return null;
        }

        if (convertView == null)
        {
            // Rows are inflated with the owner's root view context, so the owner's setupView must
            // have run before the list asks for views.
            convertView = LayoutInflater.from(this.owner.rootView.getContext()).inflate(R.layout.item_listview_hexmem,
                    null);
        }

        int txtColor = 0xff333333;

        // The row at the viewed address is drawn red and marked selected, so it shows the added
        // label instead of the add image.
        if (entry.address == this.owner.address)
        {
            txtColor = 0xffcc3333;
            entry.selected = true;
        }

        // Offset label example: with owner address 0x1000, entry 0x0FF8 shows "-8", entry 0x1008
        // shows "+8", and the entry at 0x1000 keeps the fixed label.
        String offsetBig = entry.address < this.owner.address ? "-" + (this.owner.address - entry.address) : "偏移";
        String offsetSmall = entry.address > this.owner.address ? "+" + (entry.address - this.owner.address)
                : offsetBig;

        TextView offsetTxt = (TextView) convertView.findViewById(R.id.ListItemMemChildOffset);
        offsetTxt.setText(offsetSmall);
        offsetTxt.setTextColor(txtColor);

        TextView txt = (TextView) convertView.findViewById(R.id.ListItemMemChildAddrVal);
        txt.setText(String.format("%08X : %s", entry.address, entry.value));
        txt.setTextColor(txtColor);

        TextView addTxt = (TextView) convertView.findViewById(R.id.ListItemMemChildAddText);
        ImageView addImage = (ImageView) convertView.findViewById(R.id.ListItemMemChildAddImage);
        addTxt.setVisibility(entry.selected ? View.VISIBLE : View.GONE);
        addImage.setVisibility(entry.selected ? View.GONE : View.VISIBLE);
        addImage.setOnClickListener(this.owner.clickListener);
        // The tag is the list position, which the click listener casts back to Integer to find the
        // entry.
        addImage.setTag(position);

        ImageView exportImage = (ImageView) convertView.findViewById(R.id.ListItemMemChildEditImage);
        exportImage.setOnClickListener(this.owner.clickListener);
        exportImage.setTag(position);

        return convertView;
    }
}
