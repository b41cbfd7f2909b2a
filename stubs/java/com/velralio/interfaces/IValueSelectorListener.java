/*
 * Stand-in for the host app's IValueSelectorListener: told which value a selector popup picked.
 */
package com.velralio.interfaces;

public interface IValueSelectorListener {

    void onValueSelected(int pActionID, Object... pValues);
}
