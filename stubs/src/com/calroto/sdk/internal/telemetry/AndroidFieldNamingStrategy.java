// Stand-in for the chat SDK's field naming helper (com.calroto.sdk, not served), written from its
// caller EnvironmentInfo: handleWords turns a name's camel-case words into lower-case words
// joined by '_' ("TalkBack" and "Talk_Back" both give "talk_back").
package com.calroto.sdk.internal.telemetry;

final class AndroidFieldNamingStrategy {

    private AndroidFieldNamingStrategy() {
    }

    static String handleWords(String name) {
        StringBuilder out = new StringBuilder(name.length() + 4);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && i > 0) {
                char previous = name.charAt(i - 1);
                if (Character.isLowerCase(previous) || Character.isDigit(previous)) out.append('_');
            }
            out.append(Character.toLowerCase(c));
        }
        return out.toString();
    }
}
