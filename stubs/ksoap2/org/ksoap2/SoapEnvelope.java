/*
 * Stand-in for ksoap2's SoapEnvelope (no registry here serves ksoap2): a small working
 * replacement written for this app, with only the members the app calls.
 */
package org.ksoap2;

/** A SOAP envelope of version 1.1 (VER11) or 1.2 (VER12): what goes out and what came back. */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The envelope namespace of this version. */
    public String envelopeNamespace() {
        return version == VER12 ? ENV12 : ENV11;
    }
}
