// Stand-in for kelin MVVMLight's Action1 (com.kelin.mvvmlight:library).
package com.kelin.mvvmlight.command;

public interface Action1<T> {
    void call(T t);
}
