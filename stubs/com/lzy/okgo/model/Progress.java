// Stand-in for OkGo's transfer progress (com.lzy.okgo.model.Progress): the share of the request
// body sent so far.
package com.lzy.okgo.model;

public class Progress {
    /** 0..1 */
    public float fraction;
}
