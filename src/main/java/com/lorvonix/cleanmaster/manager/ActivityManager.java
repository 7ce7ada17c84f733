/*
 * Adds type-based lookup and finishing on top of the activity stack held by BaseActivityManager.
 * Because that stack is static, every instance reads and edits the same entries. Types are matched
 * by isEquals, which compares simple class names only. Loops that drop entries go through the
 * stack's iterator and call iterator.remove(), so the stack can shrink mid-loop without a
 * ConcurrentModificationException.
 */
package com.lorvonix.cleanmaster.manager;

import android.app.Activity;

import java.util.Iterator;

/**
 * activity有序管理类
 */
public class ActivityManager extends BaseActivityManager {

    /**
     * 获取activity
     *
     * @param cls activity的字节码的子类类型
     * @param <T> activity的字节码的子类类型
     * @return 从activity管理类中获取的activity对象
     */
    // 使用泛型，方便使用
    @SuppressWarnings("unchecked")
    public <T extends Activity> T get(Class<T> cls) {
        // The stack iterates from index 0 upward, so the oldest matching entry wins; with two
        // instances of one class, the earlier one is returned.
        if (isEmpty()) return null;

        for (Activity item : this) {
            if (item == null) {
                continue;
            }
            if (isEquals(item.getClass(), cls)) {
                return (T) item;
            }
        }
        return null;
    }

    /**
     * 拿到所有对象，进行筛除
     * 只从集合中删除，不finish
     *
     * @param cls 需要移除的activity类型
     */
    public void remove(Class<? extends Activity> cls) {
        Iterator<Activity> iterator = iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            if (item == null) {
                continue;
            }
            if (isEquals(item.getClass(), cls)) {
                // Every matching entry is dropped, and none of them is finished.
                iterator.remove();
            }
        }
    }

    /**
     * 拿到所有对象，进行筛除
     * 先删除
     * 再finish
     *
     * @param cls 指定的activity类型
     */
    public void finish(Class<? extends Activity> cls) {

        Iterator<Activity> iterator = iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            if (item == null) {
                continue;
            }
            if (isEquals(item.getClass(), cls)) {
                // Keeps looping after a match, so every instance of the type is removed and
                // finished, not just the first.
                iterator.remove();
                item.finish();
            }
        }
    }

    /**
     * 拿到所对象，相互比对
     *
     * @param target 指定的activity
     */
    public void finish(Activity target) {
        if (target == null) {
            return;
        }
        Iterator<Activity> iterator = iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            if (item == null) {
                continue;
            }
            if (item.equals(target)) {
                iterator.remove();
            }
        }
        // Runs even when no entry matched, so an activity that was never tracked is still
        // finished.
        target.finish();
    }

    /**
     * 删除集合，finish掉所有屏幕打开的activity
     */
    public void finishAll() {
        for (Activity item : this) {
            if (item == null) {
                continue;
            }
            item.finish();
        }
        // The stack is cleared after the loop instead of inside it, because a for-each loop gives
        // no iterator to remove through.
        clear();
    }

    /**
     * 拿到所有对象，相互比对
     *
     * @param cls 指定的activity类型
     */
    public void finishOtherAll(Class<? extends Activity> cls) {
        Iterator<Activity> iterator = iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            if (item == null) {
                continue;
            }
            // Entries whose simple name matches cls are kept, so several instances of that type
            // can survive. Passing null makes isEquals return false for every entry, so everything
            // is removed and finished.
            if (!isEquals(item.getClass(), cls)) {
                // 先移除
                iterator.remove();
                // 再finish
                item.finish();
            }
        }
    }

    /**
     * 判断集合是否包含指定类型的Activity
     *
     * @param cls 指定类型
     */
    public boolean isContains(Class<? extends Activity> cls) {
        for (Activity item : this) {
            if (item == null) {
                continue;
            }
            if (isEquals(item.getClass(), cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取栈顶启动的Activity
     */
    public Activity lastElement() {
        // Entries are appended at the end, so the last element is the most recently added
        // activity.
        return isEmpty() ? null : getActivityStack().lastElement();
    }

    /**
     * 获取栈底Activity
     */
    public Activity firstElement() {
        return isEmpty() ? null : getActivityStack().firstElement();
    }


    public static boolean isEquals(Class<?> cls1, Class<?> cls2) {
        if (cls1 == null || cls2 == null) {
            return false;
        }
        // Package names are ignored: a.MainActivity and b.MainActivity compare equal here.
        return (cls1.getSimpleName().equals(cls2.getSimpleName()));
    }
}
