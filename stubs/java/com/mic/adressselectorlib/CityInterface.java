/* Part of the AddressSelector stand-in (see AddressSelector): an entry the selector can list. */
package com.mic.adressselectorlib;

public interface CityInterface {
    String getCityName();
}
