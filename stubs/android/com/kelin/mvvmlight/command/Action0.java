// Stand-in for kelin MVVMLight's Action0 (com.kelin.mvvmlight:library).
package com.kelin.mvvmlight.command;

public interface Action0 {
    void call();
}
