/*
 * Receives the number of the chooser button that was pressed.
 */
package com.welvavan.gametools.service.child;

public interface ChildChooseListener {

    void onChooseButton(int whichBtn);

}
