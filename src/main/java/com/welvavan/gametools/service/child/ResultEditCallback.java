/*
 * Returns input-window answers to the result viewer. onSubmit stores the text and add flag.
 * setPanelVisible(true) then either jumps by an offset or writes the value to the selected rows,
 * depending on the owner's editingOffset.
 */
package com.welvavan.gametools.service.child;

class ResultEditCallback implements ChildInputListener
{
    final ResultViewer owner;

    ResultEditCallback(ResultViewer owner)
    {
        this.owner = owner;
    }

    private String text;

    private boolean add;

    @Override
    public void onSubmit(int type, boolean add, String text, String obj1, String obj2)
    {
        this.text = text;
        this.add = add;
    }

    @Override
    public void setPanelVisible(boolean visible)
    {
        if (!visible)
        {
            ChildInputWindow.getInstance().setShown(false);
        }
        else
        {
            boolean rt = owner.editingOffset ? owner.jumpByOffset(this.text) : owner.applyValueToSelected(this.text,
                    this.add);
            // The window stays open when the owner refuses the action, such as a zero offset or no
            // selected rows.
            if (rt)
            {
                ChildInputWindow.getInstance().setShown(false);
            }
        }
    }
}
