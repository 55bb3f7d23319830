/*
 * Integer typeface codes: 0 selects the system default and 1 through 7 the named faces.
 */
package com.mivonia.sinfrontera.model;

public class Constants {

    public interface TYPEFACE {
        int SYSTEM_DEFAULT = 0;

        int AMATICSC = 1;

        int AMATICSC_BOLD = 2;

        int MONOSPACE = 3;

        int SOFIA = 4;

        int MANROPE = 5;

        int ASAP = 6;

        int ACME = 7;
    }


}
