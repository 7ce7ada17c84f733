/*
 * Implements List<Activity> by forwarding each call to one static Stack, so all instances and
 * subclasses share a single list. Most forwarders add guards. add, set and add(index) refuse null
 * elements. get and remove(index) return null for an index at or past size(). indexOf and
 * lastIndexOf return -1 for null. Bulk calls return false without touching the stack when
 * Collections.isEmpty reports the argument empty. Iterators are the stack's own, so edits through
 * them change the shared stack directly.
 */
package com.lorvonix.cleanmaster.manager;

import android.app.Activity;

import com.lorvonix.cleanmaster.util.Collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

/**
 * activity栈管理封装
 */
class BaseActivityManager implements List<Activity> {

    /**
     * Index 0 is the bottom (oldest entry) and the last index is the top; being static, this stack
     * outlives any manager instance.
     */
    protected static final Stack<Activity> activityStack = new Stack<>();

    @Override
    public int size() {
        return activityStack.size();
    }

    @Override
    public boolean isEmpty() {
        return Collections.isEmpty(activityStack);
    }

    /**
     * 判断集合中是否包含指定对象
     */
    @Override
    public boolean contains(Object o) {
        return Collections.isContains(activityStack,o);
    }

    @Override
    public Iterator<Activity> iterator() {
        return activityStack.iterator();
    }

    @Override
    public Object[] toArray() {
        return activityStack.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        // A null array gives back null instead of throwing.
        return a == null ? a : activityStack.toArray(a);
    }

    @Override
    public boolean add(Activity activity) {
        // Null is refused and reported as false, so this method never puts a null entry on the
        // stack.
        return activity != null && activityStack.add(activity);
    }

    @Override
    public boolean remove(Object o) {
        return o != null && activityStack.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        // An empty argument gives false here; for example, containsAll of an empty list is false.
        return !Collections.isEmpty(c) && activityStack.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends Activity> c) {
        return !Collections.isEmpty(c) && activityStack.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Activity> c) {
        return !Collections.isEmpty(c) && activityStack.addAll(index, c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return !Collections.isEmpty(c) && activityStack.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return !Collections.isEmpty(c) && activityStack.retainAll(c);
    }

    @Override
    public void clear() {
        activityStack.clear();
    }

    @Override
    public Activity get(int index) {
        // Only the upper bound is checked: get(size()) returns null, but a negative index still
        // reaches the stack's own get and throws.
        return index >= size() ? null : activityStack.get(index);
    }

    @Override
    public Activity set(int index, Activity element) {
        // A null element returns null and leaves the slot unchanged.
        return element == null ? null : activityStack.set(index, element);
    }

    @Override
    public void add(int index, Activity element) {
        if (element == null) return;
        activityStack.add(index, element);
    }

    @Override
    public Activity remove(int index) {
        return index >= size() ? null : activityStack.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return o == null ? -1 : activityStack.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return o == null ? -1 : activityStack.lastIndexOf(o);
    }

    @Override
    public ListIterator<Activity> listIterator() {
        return activityStack.listIterator();
    }

    @Override
    public ListIterator<Activity> listIterator(int index) {
        return activityStack.listIterator(index);
    }

    @Override
    public List<Activity> subList(int fromIndex, int toIndex) {
        // Both bounds may reach size(), e.g. subList(0, 3) on three entries; a bound past it
        // returns null.
        return fromIndex <= size() && toIndex <= size() ? activityStack.subList(fromIndex, toIndex) : null;
    }

    /**
     * Returns the live stack itself, so callers such as ActivityManager's lastElement and
     * firstElement work on it directly without the guards above.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
