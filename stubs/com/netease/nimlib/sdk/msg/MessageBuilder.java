// Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry serves: only the members the chat screens call.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MsgThreadOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/** Builds outgoing messages: a new message is "sending" until its sender marks it. */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new LocalMessage(sessionId, sessionType, MsgTypeEnum.text, text);
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new LocalMessage(sessionId, sessionType, MsgTypeEnum.tip, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return fileMessage(sessionId, sessionType, MsgTypeEnum.image, new ImageAttachment(), file, displayName);
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        AudioAttachment attachment = new AudioAttachment();
        attachment.setDuration(duration);
        return fileMessage(sessionId, sessionType, MsgTypeEnum.audio, attachment, file, file.getName());
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        VideoAttachment attachment = new VideoAttachment();
        attachment.setDuration(duration);
        attachment.setWidth(width);
        attachment.setHeight(height);
        return fileMessage(sessionId, sessionType, MsgTypeEnum.video, attachment, file, displayName);
    }

    private static IMMessage fileMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type,
                                         FileAttachment attachment, File file, String displayName) {
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName);
        String name = file.getName();
        attachment.setExtension(name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        IMMessage message = new LocalMessage(sessionId, sessionType, type, null);
        message.setAttachment(attachment);
        return message;
    }

    private static class LocalMessage implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final long time = System.currentTimeMillis();
        private String content, fromAccount, env, pushContent, yidun;
        private MsgStatusEnum status = MsgStatusEnum.sending;
        private MsgDirectionEnum direct = MsgDirectionEnum.Out;
        private MsgAttachment attachment;
        private AttachStatusEnum attachStatus = AttachStatusEnum.def;
        private Map<String, Object> localExtension, remoteExtension, pushPayload;
        private CustomMessageConfig config;
        private MemberPushOption memberPushOption;
        private NIMAntiSpamOption antiSpamOption;
        private Boolean checked;
        private boolean msgAck, sessionUpdate;
        private int subtype;

        LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
        }

        public String getUuid() { return uuid; }
        public String getSessionId() { return sessionId; }
        public SessionTypeEnum getSessionType() { return sessionType; }
        public MsgTypeEnum getMsgType() { return msgType; }
        public MsgStatusEnum getStatus() { return status; }
        public void setStatus(MsgStatusEnum status) { this.status = status; }
        public MsgDirectionEnum getDirect() { return direct; }
        public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public long getTime() { return time; }
        public boolean needMsgAck() { return false; }
        public boolean hasSendAck() { return msgAck; }
        public void setMsgAck() { msgAck = true; }
        /**
         * getServerId always returns 0 in this stub, even after sending; the SDK fills in the id
         * the server gave the message once it has been sent.
         */
        public long getServerId() { return 0; }
        public String getFromAccount() { return fromAccount; }
        public void setFromAccount(String s) { fromAccount = s; }
        /**
         * getFromNick returns the account here, while the SDK returns the sender's nickname.
         */
        public String getFromNick() { return fromAccount; }
        public int getFromClientType() { return 1; }
        public MsgAttachment getAttachment() { return attachment; }
        public void setAttachment(MsgAttachment a) { attachment = a; }
        public String getAttachStr() { return attachment == null ? null : attachment.toString(); }
        public AttachStatusEnum getAttachStatus() { return attachStatus; }
        public void setAttachStatus(AttachStatusEnum s) { attachStatus = s; }
        public Map<String, Object> getLocalExtension() { return localExtension; }
        public void setLocalExtension(Map<String, Object> map) { localExtension = map; }
        public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        public void setRemoteExtension(Map<String, Object> map) { remoteExtension = map; }
        public void setEnv(String s) { env = s; }
        public String getEnv() { return env; }
        public String getPushContent() { return pushContent; }
        public void setPushContent(String s) { pushContent = s; }
        public Map<String, Object> getPushPayload() { return pushPayload; }
        public void setPushPayload(Map<String, Object> map) { pushPayload = map; }
        public CustomMessageConfig getConfig() { return config; }
        public void setConfig(CustomMessageConfig c) { config = c; }
        public int getSubtype() { return subtype; }
        public void setSubtype(int i) { subtype = i; }
        public boolean isInBlackList() { return false; }
        /**
         * setClientAntiSpam ignores its argument in this stub, as setForceUploadFile does below;
         * the SDK keeps both settings on the message and applies them when it is sent.
         */
        public void setClientAntiSpam(boolean b) { }
        public boolean isRemoteRead() { return false; }
        public Boolean isChecked() { return checked; }
        public void setChecked(Boolean b) { checked = b; }
        public NIMAntiSpamOption getNIMAntiSpamOption() { return antiSpamOption; }
        public void setNIMAntiSpamOption(NIMAntiSpamOption o) { antiSpamOption = o; }
        public String getCallbackExtension() { return null; }
        public void setForceUploadFile(boolean b) { }
        public int getTeamMsgAckCount() { return 0; }
        public int getTeamMsgUnAckCount() { return 0; }
        public MemberPushOption getMemberPushOption() { return memberPushOption; }
        public void setMemberPushOption(MemberPushOption o) { memberPushOption = o; }
        public void setSessionUpdate(boolean b) { sessionUpdate = b; }
        public boolean isSessionUpdate() { return sessionUpdate; }
        public boolean isTheSame(IMMessage other) { return other != null && uuid.equals(other.getUuid()); }
        public String getYidunAntiCheating() { return yidun; }
        public void setYidunAntiCheating(String s) { yidun = s; }
        public MsgThreadOption getThreadOption() { return null; }
        /**
         * setThreadOption ignores the parent here, so getThreadOption stays null and isThread
         * stays false; in the SDK, setting a parent makes the message a reply in that thread.
         */
        public void setThreadOption(IMMessage parent) { }
        public boolean isThread() { return false; }
        public long getQuickCommentUpdateTime() { return 0; }
        public boolean isDeleted() { return false; }
    }
}
