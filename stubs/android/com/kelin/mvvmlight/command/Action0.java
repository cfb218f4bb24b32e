// Stand-in for kelin MVVMLight's Action0 (com.kelin.mvvmlight:library), which is not served.
package com.kelin.mvvmlight.command;

public interface Action0 {
    void call();
}
