// Stand-in for kelin MVVMLight's Action1 (com.kelin.mvvmlight:library), which is not served.
package com.kelin.mvvmlight.command;

public interface Action1<T> {
    void call(T t);
}
