/*
 * Stand-in for ksoap2's SoapPrimitive (no registry here serves ksoap2): a small working
 * replacement written for this app, with only the members the app calls.
 */
package org.ksoap2.serialization;

/** A text value of a SOAP response; toString gives the text. */
public class SoapPrimitive {
    final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
