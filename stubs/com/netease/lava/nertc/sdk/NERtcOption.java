// Stand-in for NetEase NERtc (com.netease.lava.nertc), which no registry serves: only the members the call screens use.
package com.netease.lava.nertc.sdk;

public class NERtcOption {
    public int logLevel;
}
