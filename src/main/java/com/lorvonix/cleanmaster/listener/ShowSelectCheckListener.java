/*
 * Single no-argument callback; implementers must fetch any selection state themselves.
 */
package com.lorvonix.cleanmaster.listener;

/**
 * @类功能: 选择框响应监听
 */
public interface ShowSelectCheckListener {

    void selectCheck();

}
