// Stands in for Firebase auth's FirebaseAuth (not served): EmailActivity only declares a field of it.
package com.google.firebase.auth;

public class FirebaseAuth {
}
