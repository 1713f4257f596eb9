// Stand-in for the meeting SDK's SIP registration result (the native phone module is a host that is not
// rebuilt): the native side's registration message, or none when it sent none or it did not parse.
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class RegisterResult {

    @Nullable
    private final PhoneProtos.CmmSIPCallRegResultProto proto;

    public RegisterResult(@Nullable PhoneProtos.CmmSIPCallRegResultProto proto) {
        this.proto = proto;
    }

    /** The registration status (0 without a message). */
    public int a() {
        return proto == null ? 0 : proto.getRegStatus();
    }

    /** The server's response code (0 without a message). */
    public int b() {
        return proto == null ? 0 : proto.getRespCode();
    }

    /** The account that registered. */
    @NonNull
    public String c() {
        return proto == null ? "" : proto.getAccount();
    }

    /** The server's response text. */
    @NonNull
    public String d() {
        return proto == null ? "" : proto.getRespDesc();
    }
}
