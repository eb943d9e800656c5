// Stand-in for the Facebook SDK's FacebookCallback under the short name of the shrunk build.
package com.facebook;

public interface l<T> {
    /** onCancel */
    void a();
    /** onSuccess */
    void a(T result);
    /** onError */
    void a(n error);
}
