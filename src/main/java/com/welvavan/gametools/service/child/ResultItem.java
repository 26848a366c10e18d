/*
 * Describes one result row, either a module title with address 0 or an address with its formatted
 * value. groupIndex is the module's index in the daemon reply, and childIndex is the 1-based
 * position within that module.
 */
package com.welvavan.gametools.service.child;

class ResultItem
{
    final ResultViewer owner;

    boolean selected;

    public int groupIndex, childIndex;
    // 0 for module title rows
    public int address;
    String value;
    public String title;

    ResultItem(ResultViewer owner, int groupIndex, int childIndex, int address, String value, String title)
    {
        this.owner = owner;

        this.selected = false;

        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.address = address;
        this.value = value;

        this.title = title;
    }

    /**
     * Only a real change is counted, and only for address rows, so the owner's selected count
     * ignores title rows and repeated calls with the same value.
     */
    public void setSelected(boolean selected)
    {
        if (this.selected != selected)
        {
            this.selected = !this.selected;

            if (this.address != 0)
            {
                this.owner.adjustSelectedCount(this.selected);
            }
        }
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    public void toggle()
    {
        setSelected(!this.selected);
    }
}
