/*
 * Callback interface that delivers an animation progress value as a float.
 */
package com.lorvonix.cleanmaster.view.homeclear;

public interface OnAnimatorChangeListener {

    void onProgressChanged(float progress);

}
