package com.lorvonix.cleanmaster.view.homeclear;

/**
 * Checked exception that only passes a message string to its superclass.
 */
public class SizeNotDeterminedException extends Exception {

    public SizeNotDeterminedException(String msg) {
        super(msg);
    }
}
