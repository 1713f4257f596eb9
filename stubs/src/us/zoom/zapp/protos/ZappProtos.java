// Stand-in for the Zapp engine's generated protos (ZappProtos; the engine is a native host that is
// not rebuilt), written from its callers: the parameters handed to the engine, written in protobuf
// wire format by the protobuf runtime, and the lab app info it answers with (its fields are not
// read here; a malformed answer is refused).
// ZappOpenAppParam: appId = 1, action = 2, runningEnv = 3, allowAllWhiteDomains = 4,
// invitationUUID = 5, openPurpose = 6, isTransferredApp = 7, targetUrl = 8, needNavigate = 9,
// type = 10, navigationCheckType = 11, map<string, string> exTraParas = 12.
// ZappOpenLauncherParam: runningEnv = 1, purpose = 2, needNavigate = 3, extraParas = 4.
// OpenLauncherExtraPara: appId = 1, channelId = 2, inClientOauthUrl = 3.
// ZappContext, ZappAuthorizeResult, ZappAuthInfo: the engine's answers as the Zapp pages read them.
package us.zoom.zapp.protos;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the builders' settings into protobuf wire bytes for the engine, and gives its answers as
 * default values. Unlike generated protobuf classes, each builder's build() hands back the very
 * object the builder keeps editing, so a setter called after build() also changes the message
 * already built.
 */
public final class ZappProtos {

    private ZappProtos() {
    }

    /** The Zapp app that an in-meeting chat message shares (the chat reads it only to pass it on). */
    public static final class ZappShareInfo {
    }

    private interface Writer {
        void writeTo(CodedOutputStream out) throws IOException;
    }

    private static byte[] bytes(Writer writer) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(buffer);
            writer.writeTo(out);
            out.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void string(CodedOutputStream out, int field, String value) throws IOException {
        // A null string set through a builder is left out here, whereas a generated protobuf
        // setter throws NullPointerException on null.
        if (value != null && !value.isEmpty()) {
            out.writeString(field, value);
        }
    }

    public static final class ZappOpenAppParam {
        private String appId = "";
        private int action;
        private int runningEnv;
        private boolean allowAllWhiteDomains;
        private String invitationUUID = "";
        private int openPurpose;
        private boolean isTransferredApp;
        private String targetUrl = "";
        private boolean needNavigate;
        private int type;
        private int navigationCheckType;
        private final Map<String, String> exTraParas = new LinkedHashMap<>();

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                string(out, 1, appId);
                out.writeInt32(2, action);
                out.writeInt32(3, runningEnv);
                out.writeBool(4, allowAllWhiteDomains);
                string(out, 5, invitationUUID);
                out.writeInt32(6, openPurpose);
                out.writeBool(7, isTransferredApp);
                string(out, 8, targetUrl);
                out.writeBool(9, needNavigate);
                out.writeInt32(10, type);
                out.writeInt32(11, navigationCheckType);
                for (Map.Entry<String, String> entry : exTraParas.entrySet()) {
                    byte[] pair = bytes(o -> {
                        o.writeString(1, entry.getKey());
                        o.writeString(2, entry.getValue());
                    });
                    out.writeByteArray(12, pair);
                }
            });
        }

        public static final class Builder {
            private final ZappOpenAppParam message = new ZappOpenAppParam();

            public Builder setAppId(String value) { message.appId = value; return this; }
            public Builder setAction(int value) { message.action = value; return this; }
            public Builder setRunningEnv(int value) { message.runningEnv = value; return this; }
            public Builder setAllowAllWhiteDomains(boolean value) { message.allowAllWhiteDomains = value; return this; }
            public Builder setInvitationUUID(String value) { message.invitationUUID = value; return this; }
            public Builder setOpenPurpose(int value) { message.openPurpose = value; return this; }
            public Builder setIsTransferredApp(boolean value) { message.isTransferredApp = value; return this; }
            public Builder setTargetUrl(String value) { message.targetUrl = value; return this; }
            public Builder setNeedNavigate(boolean value) { message.needNavigate = value; return this; }
            public Builder setType(int value) { message.type = value; return this; }
            public Builder setNavigationCheckType(int value) { message.navigationCheckType = value; return this; }
            public Builder putAllExTraParas(Map<String, String> values) { message.exTraParas.putAll(values); return this; }

            public ZappOpenAppParam build() {
                return message;
            }
        }
    }

    public static final class OpenLauncherExtraPara {
        private String appId = "";
        private String channelId = "";
        private String inClientOauthUrl = "";

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                string(out, 1, appId);
                string(out, 2, channelId);
                string(out, 3, inClientOauthUrl);
            });
        }

        public static final class Builder {
            private final OpenLauncherExtraPara message = new OpenLauncherExtraPara();

            public Builder setAppId(String value) { message.appId = value; return this; }
            public Builder setChannelId(String value) { message.channelId = value; return this; }
            public Builder setInClientOauthUrl(String value) { message.inClientOauthUrl = value; return this; }

            public OpenLauncherExtraPara build() {
                return message;
            }
        }
    }

    public static final class ZappOpenLauncherParam {
        private int runningEnv;
        private int purpose;
        private boolean needNavigate;
        private OpenLauncherExtraPara extraParas;

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                out.writeInt32(1, runningEnv);
                out.writeInt32(2, purpose);
                out.writeBool(3, needNavigate);
                if (extraParas != null) {
                    out.writeByteArray(4, extraParas.toByteArray());
                }
            });
        }

        public static final class Builder {
            private final ZappOpenLauncherParam message = new ZappOpenLauncherParam();

            public Builder setRunningEnv(int value) { message.runningEnv = value; return this; }
            public Builder setPurpose(int value) { message.purpose = value; return this; }
            public Builder setNeedNavigate(boolean value) { message.needNavigate = value; return this; }
            public Builder setExtraParas(OpenLauncherExtraPara value) { message.extraParas = value; return this; }

            public ZappOpenLauncherParam build() {
                return message;
            }
        }
    }

    public static final class ZoomLabAppInfo {

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Only checks that the bytes read as well-formed fields, then drops them all, so the info
         * returned holds nothing; a generated parser keeps the fields it reads.
         */
        public static ZoomLabAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            try {
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    if (!in.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return new ZoomLabAppInfo();
        }

        public static final class Builder {
            public ZoomLabAppInfo build() {
                return new ZoomLabAppInfo();
            }
        }
    }

    /** An app's context as the engine answers it: its pages, state and the headers its pages load with. */
    public static final class ZappContext {
        private String appId = "";
        private String displayName = "";
        private String homeUrl = "";
        private String installUrl = "";
        private boolean disabled;
        private int errorCode;
        private int launchMode;
        private int approvalState;
        private final Map<String, String> httpsHeaders = new LinkedHashMap<>();

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getAppId() { return appId; }
        public String getDisplayName() { return displayName; }
        public String getHomeUrl() { return homeUrl; }
        public String getInstallUrl() { return installUrl; }
        public boolean isDisabled() { return disabled; }
        public int getErrorCode() { return errorCode; }
        public int getLaunchMode() { return launchMode; }
        public int getApprovalState() { return approvalState; }
        public Map<String, String> getHttpsHeadersMap() { return java.util.Collections.unmodifiableMap(httpsHeaders); }

        public static final class Builder {
            private final ZappContext message = new ZappContext();

            public Builder setAppId(String value) { message.appId = value; return this; }
            public Builder setDisplayName(String value) { message.displayName = value; return this; }
            public Builder setHomeUrl(String value) { message.homeUrl = value; return this; }
            public Builder setInstallUrl(String value) { message.installUrl = value; return this; }

            /**
             * Only these four fields can be set, so disabled, errorCode, launchMode, approvalState
             * and the headers stay false, 0 or empty, where a generated builder has a setter for
             * every field.
             */
            public ZappContext build() {
                return message;
            }
        }
    }

    /** The engine's answer to an app's authorization. */
    public static final class ZappAuthorizeResult {
        /**
         * Nothing sets these fields, so each getter returns its initial value ("", false or 0);
         * the same holds for ZappAuthInfo.
         */
        private String appId = "";
        private boolean result;
        private int state;
        private String reason = "";
        private String targetUrl = "";
        private String redirectUri = "";

        public String getAppId() { return appId; }
        public boolean getResult() { return result; }
        public int getState() { return state; }
        public String getReason() { return reason; }
        public String getTargetUrl() { return targetUrl; }
        public String getRedirectUri() { return redirectUri; }
    }

    /** The engine's answer that an app must be installed first. */
    public static final class ZappAuthInfo {
        private int launchMode;
        private String installUrl = "";

        public int getLaunchMode() { return launchMode; }
        public String getInstallUrl() { return installUrl; }
    }
}
