// Stands in for Firebase auth's PhoneAuthProvider (not served): EmailActivity only declares fields
// of its nested types.
package com.google.firebase.auth;

public class PhoneAuthProvider {

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
    }
}
