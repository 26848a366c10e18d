/*
 * Holds one row of nearby memory: its address, its value already formatted as text, and whether it
 * has been added to the result list.
 */
package com.welvavan.gametools.service.child;

class MemoryEntry
{
    final MemoryViewer owner;

    MemoryEntry(MemoryViewer owner, int address, String value)
    {
        this.owner = owner;

        this.selected = false;
        this.address = address;
        this.value = value;
    }

    boolean selected;
    int address;
    String value;
}
