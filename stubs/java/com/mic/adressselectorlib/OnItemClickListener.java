/* Part of the AddressSelector stand-in (see AddressSelector): an entry of the list was tapped on tab tabPosition. */
package com.mic.adressselectorlib;

public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition);
}
