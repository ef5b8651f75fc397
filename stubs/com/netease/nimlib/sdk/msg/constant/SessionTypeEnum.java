// Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry serves: only the members the chat screens call.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum { None, P2P, Team, System, ChatRoom }
