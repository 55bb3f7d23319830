// Stand-in for Fast Android Networking (not served by the registry).
package com.androidnetworking.common;

/**
 * Only MEDIUM in this stub; the library also has LOW, HIGH and IMMEDIATE.
 */
public enum Priority {
    MEDIUM
}
