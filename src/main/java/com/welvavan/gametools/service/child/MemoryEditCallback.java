/*
 * Passes an input-window answer to the memory viewer. onSubmit stores the entered text and add
 * flag. A later setPanelVisible(true) applies them through the owner and then hides the window, so
 * onSubmit must run first. setPanelVisible(false) only hides the window.
 */
package com.welvavan.gametools.service.child;

class MemoryEditCallback implements ChildInputListener
{
    final MemoryViewer owner;

    MemoryEditCallback(MemoryViewer owner)
    {
        this.owner = owner;
    }

    private boolean add;

    private String text;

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
            this.owner.applyEditedValue(this.text, this.add);
            ChildInputWindow.getInstance().setShown(false);
        }
    }
}
