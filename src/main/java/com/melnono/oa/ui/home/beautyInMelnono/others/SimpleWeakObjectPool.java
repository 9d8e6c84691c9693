/*
 * Caches up to a fixed number of objects as a stack of weak references: put pushes on top and get
 * pops the newest entry. curPointer is the index of the top slot, with -1 meaning empty.
 */
package com.melnono.oa.ui.home.beautyInMelnono.others;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * @des 简单的基于弱引用的对象缓存池
 */
public final class SimpleWeakObjectPool<T> {
    /**
     * The array is created through Array.newInstance and an unchecked cast, because Java cannot
     * create a generic array directly.
     */
    private WeakReference<T>[] objsPool;
    private int size;
    private int curPointer = -1;

    public SimpleWeakObjectPool(int poolSize) {
        this.size = poolSize;
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    /**
     * Can return null even when the pool is not empty, if the garbage collector has already
     * cleared the referent; the slot is freed in either case.
     */
    public synchronized T get() {
        if (curPointer == -1 || curPointer > objsPool.length)
            return null;

        T obj = objsPool[curPointer].get();
        objsPool[curPointer] = null;
        --curPointer;
        return obj;
    }

    /**
     * With the default size 5, five puts raise curPointer to 4, and a sixth put returns false
     * without storing anything.
     */
    public synchronized boolean put(T obj) {
        if (curPointer == -1 || curPointer < objsPool.length - 1) {  //pointer从0开始
            ++curPointer;
            objsPool[curPointer] = new WeakReference<>(obj);
            return true;
        }
        return false;
    }

    /**
     * Clears each reference and empties every slot, so later gets return null until new puts.
     */
    public void clearPool() {
        for (int i = 0; i < objsPool.length; ++i) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * Reports the capacity of the pool, not the number of objects stored.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}
