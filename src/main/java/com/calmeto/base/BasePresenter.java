package com.calmeto.base;

/**
 * Presenter of a screen, the type createPresenter returns. The screens here work without one.
 */
public class BasePresenter {
}
