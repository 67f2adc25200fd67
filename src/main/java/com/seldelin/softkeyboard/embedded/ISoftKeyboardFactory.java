/*
 * Empty base class that SoftKeyboardFactory extends; it declares no members.
 */
package com.seldelin.softkeyboard.embedded;

public class ISoftKeyboardFactory {
}
