/*
 * Stand-in for Firebase Auth's AuthResult (a sign-in service, not rebuilt here): the app only
 * receives it as the result of a sign-in or sign-up and reads nothing from it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
