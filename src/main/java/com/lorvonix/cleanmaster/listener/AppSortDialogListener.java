package com.lorvonix.cleanmaster.listener;

public interface AppSortDialogListener {
    /**
     * Receives the newly selected position together with its title text.
     */
    void selectPosition(int newPos, String title);
}
