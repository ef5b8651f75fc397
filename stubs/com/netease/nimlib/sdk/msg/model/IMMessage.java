// Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry serves: only the members the chat screens call.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/** One chat message. */
public interface IMMessage {
    String getUuid();
    String getSessionId();
    SessionTypeEnum getSessionType();
    MsgTypeEnum getMsgType();
    MsgStatusEnum getStatus();
    MsgDirectionEnum getDirect();
    String getContent();
    long getTime();
    boolean needMsgAck();
    boolean hasSendAck();
    void setMsgAck();
    long getServerId();
    String getFromAccount();
    void setFromAccount(String s);
    String getFromNick();
    int getFromClientType();
    void setContent(String s);
    MsgAttachment getAttachment();
    void setAttachment(MsgAttachment msgAttachment);
    String getAttachStr();
    AttachStatusEnum getAttachStatus();
    void setAttachStatus(AttachStatusEnum attachStatusEnum);
    Map<String, Object> getLocalExtension();
    void setLocalExtension(Map<String, Object> map);
    Map<String, Object> getRemoteExtension();
    void setRemoteExtension(Map<String, Object> map);
    void setDirect(MsgDirectionEnum msgDirectionEnum);
    void setEnv(String s);
    String getPushContent();
    void setPushContent(String s);
    Map<String, Object> getPushPayload();
    void setPushPayload(Map<String, Object> map);
    CustomMessageConfig getConfig();
    void setConfig(CustomMessageConfig customMessageConfig);
    String getEnv();
    int getSubtype();
    void setSubtype(int i);
    boolean isInBlackList();
    void setClientAntiSpam(boolean b);
    boolean isRemoteRead();
    Boolean isChecked();
    void setChecked(Boolean aBoolean);
    NIMAntiSpamOption getNIMAntiSpamOption();
    String getCallbackExtension();
    void setForceUploadFile(boolean b);
    int getTeamMsgAckCount();
    int getTeamMsgUnAckCount();
    MemberPushOption getMemberPushOption();
    void setMemberPushOption(MemberPushOption memberPushOption);
    void setSessionUpdate(boolean b);
    boolean isSessionUpdate();
    void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption);
    boolean isTheSame(IMMessage imMessage);
    String getYidunAntiCheating();
    void setYidunAntiCheating(String s);
    MsgThreadOption getThreadOption();
    void setThreadOption(IMMessage imMessage);
    boolean isThread();
    long getQuickCommentUpdateTime();
    boolean isDeleted();

    /** Messages built by the screens themselves are read-only and keep their status. */
    default void setStatus(MsgStatusEnum status) {
    }
}
